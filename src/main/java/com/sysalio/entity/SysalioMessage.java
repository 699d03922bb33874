/*
 * Maps one message to a row of the xUtils table table_sysalio_msg_item, keyed by the int Id stored
 * in column id. toString prints every field except ADID.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 信息
 */
@Table(name = "table_sysalio_msg_item")
public class SysalioMessage {

	@Column(column = "id")
	@Id
	public int Id;

	public String ADID;
	@Column(column = "ADTitle")
	public String ADTitle;

	/**
	 * A boxed Boolean, so the read flag can be null when never set, not just true or false.
	 */
	@Column(column = "isRead")
	public Boolean isRead;

	@Column(column = "ADDetailLink")
	public String ADDetailLink;

	@Column(column = "ADContent")
	public String ADContent;

	@Column(column = "userid")
	public String userId;

	@Column(column = "ADCreatedOn")
	public String ADCreatedOn;

	@Override
	public String toString() {
		return "SysalioMessage " + "[Id=" + Id + ", ADTitle=" + ADTitle + ", isRead=" + isRead + ", ADDetailLink="
				+ ADDetailLink + ", ADContent=" + ADContent + ", userId=" + userId + ", ADCreatedOn=" + ADCreatedOn
				+ "]";
	}

}
