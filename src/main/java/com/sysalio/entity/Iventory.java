package com.sysalio.entity;

/**
 * A game card product's stock, from the "iventorys" of a product inventory reply: the product number
 * and its inventory text ("0" or empty when sold out, else comma-separated quantity ranges such
 * as "2-10").
 */
public class Iventory {
	private String productNo;
	private String inventory;

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
}
