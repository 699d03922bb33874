/*
 * Describes one sellable product of a game and orders products by salePrice, lowest first.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class GameProduct implements Serializable,Comparable<GameProduct>{
	private static final long serialVersionUID = 1L;
	public String productNo;//商品编号
	public String productName;//商品名称
	public boolean isUsable;//是否启用
	public boolean isDeleted;//是否被删除
	public int chargeType;//0：卡密，1：账号充值
	public int version;//商品版本号
	public String salePrice;//价格
	public boolean noIventory = false;//no: 无库存
	public String gameId;

	@Override
	public int compareTo(GameProduct another) {
		// salePrice is parsed as a number on each comparison, so "9.5" sorts before "12". A null
		// or non-numeric price throws.
		return new Double(salePrice).compareTo(new Double(another.salePrice)) ;
	}
}
