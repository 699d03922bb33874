/*
 * Holds one upload date and its step count, both as public strings.
 */
package com.sysalio.entity;

public class StepList implements Comparable<StepList> {
	 
    public String steps;
    public  String  uploaddate;
	@Override
	public int compareTo(StepList another) {
		return 0;
	}
    
 
}
