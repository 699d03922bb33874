/*
 * Serializable bean for one goods line: name, quantity, unit price and logo, reached only through
 * getters and setters.
 */
package com.sysalio.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape, and it changes whenever
 * the fields change.
 */
public class GoodsInfo implements Serializable{
	
	private String GoodsName;//产品名称
	private int GoodsQuantity;//数量
	private float GoodsPrice;//单价
	private String	Logo;//Icon
	
	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public int getGoodsQuantity() {
		return GoodsQuantity;
	}
	public void setGoodsQuantity(int goodsQuantity) {
		GoodsQuantity = goodsQuantity;
	}
	public float getGoodsPrice() {
		return GoodsPrice;
	}
	public void setGoodsPrice(float goodsPrice) {
		GoodsPrice = goodsPrice;
	}
	public String getLogo() {
		return Logo;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	
	
	
	

}
