/*
 * Maps one row of table_gift_category_cardtype, which links a category id to a card type id with a
 * per-link status, data version and sort value. The key is RelaID rather than the pair, so nothing
 * here stops the same category and card type from being linked twice under different RelaIDs.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "table_gift_category_cardtype")
public class CateGoryCardType implements Serializable {

	/**
	 * RelaID	关系主键ID	数字字符型	Ｙ
	 */
	@Id
	@Column(column = "RelaID")
	public String RelaID;

	/**
	 * CategoryID	分类ID	数字字符型	Y
	 */
	@Column(column = "CategoryID")
	public String CategoryID;

	/**
	 * CardTypeID	卡种ID	数字字符型	Y
	 */
	@Column(column = "CardTypeID")
	public String CardTypeID;

	/**
	 * CategoryCardStatus	分类下卡种状态	数字字符型	Y
	 */
	@Column(column = "CategoryCardStatus")
	public String CategoryCardStatus;

	/**
	 * CardPackage及Category数据存储版本号
	 */
	@Column(column = "CardTypeVersion")
	public String CardTypeVersion;

	/**
	 * Sort is an int, so links that were never given a sort value all read 0 and tie with each
	 * other.
	 */
	@Column(column = "Sort")
	public int Sort;

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public String getCategoryID() {
		return CategoryID;
	}

	public void setCategoryID(String categoryID) {
		CategoryID = categoryID;
	}

	public String getCardTypeID() {
		return CardTypeID;
	}

	public void setCardTypeID(String cardTypeID) {
		CardTypeID = cardTypeID;
	}

	public String getCardTypeVersion() {
		return CardTypeVersion;
	}

	public void setCardTypeVersion(String cardTypeVersion) {
		CardTypeVersion = cardTypeVersion;
	}

	public String getCategoryCardStatus() {
		return CategoryCardStatus;
	}

	public void setCategoryCardStatus(String categoryCardStatus) {
		CategoryCardStatus = categoryCardStatus;
	}

	public String getRelaID() {
		return RelaID;
	}

	public void setRelaID(String relaID) {
		RelaID = relaID;
	}

}
