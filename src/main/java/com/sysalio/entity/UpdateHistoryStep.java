/*
 * Pairs an upload date with its step count, both strings. The only constructor requires both
 * values, so there is no no-argument constructor.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class UpdateHistoryStep implements Serializable {

	private String uploaddate;
	private String steps;

	public UpdateHistoryStep(String uploaddate, String steps) {
		super();
		this.uploaddate = uploaddate;
		this.steps = steps;
	}

	public String getUploaddate() {
		return uploaddate;
	}

	public void setUploaddate(String uploaddate) {
		this.uploaddate = uploaddate;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

}
