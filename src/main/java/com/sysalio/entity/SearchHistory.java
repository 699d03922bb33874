/*
 * Pairs a search keyword with a long timestamp; it has no methods or annotations.
 */
package com.sysalio.entity;

public class SearchHistory {
	
	public String searchKeyWord;
	
	public long searchTimeStamp;
}
