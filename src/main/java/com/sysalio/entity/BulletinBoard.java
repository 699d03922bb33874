/*
 * Holds one bulletin's id, title, content and date, and orders bulletins by date.
 */
package com.sysalio.entity;

import java.io.Serializable;

/**
 * 公告类
 */
public class BulletinBoard implements Serializable , Comparable<BulletinBoard> {

	private static final long serialVersionUID = 1L;


	/**
	 *  公告ID 
	 */
	public int bulletinId;
	/**
	 *  公告标题         
	 */
	public String bulletinTitle;
	/**
	 *  公告内容       
	 */
	public String bulletinContent;
	/**
	 *  公告发布日期
	 */
	public String bulletinDate;
	
	
	
	/**
	 * Compares the other date against this one, which reverses String order, so a sort puts the
	 * lexicographically greatest date first; a null date on either side throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(BulletinBoard another) {
		return another.bulletinDate.compareTo(this.bulletinDate);
	}
}
