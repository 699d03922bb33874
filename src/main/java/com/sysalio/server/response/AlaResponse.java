package com.sysalio.server.response;

import com.sysalio.entity.JsonResponse;

/**
 * A reply as the managers hand it to an AlaListener: the parsed content, the server's message,
 * whether the progress dialog may close, and the event code. The module subclasses set the event
 * from the request's service name; event 1001 only asks the screen to show its progress dialog.
 */
public class AlaResponse {
	private JsonResponse responseContent;
	private String responseMessage;
	private boolean closeProgress;
	/** Null when a subclass was given a service name it doesn't map. */
	protected Integer responseEvent;

	public JsonResponse getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(JsonResponse responseContent) {
		this.responseContent = responseContent;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public boolean getCloseProgress() {
		return closeProgress;
	}

	public void setCloseProgress(boolean closeProgress) {
		this.closeProgress = closeProgress;
	}

	/** -1 when no event is set or the service name is not mapped, so it matches no event code. */
	public int getResponseEvent() {
		return responseEvent != null ? responseEvent : -1;
	}

	public void setResponseEvent(int responseEvent) {
		this.responseEvent = responseEvent;
	}
}
