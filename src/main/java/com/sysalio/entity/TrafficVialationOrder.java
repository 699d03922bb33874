/*
 * Holds an order for paying traffic violations. It is stored by xUtils in table_violation_order,
 * with each field mapped to the column named in its annotation. Fee amounts are floats,
 * isNeedInvoice is a boolean, and the violation count is an int that starts at 1.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "table_violation_order")
public class TrafficVialationOrder extends SysalioOrder implements Serializable {


	/**
	 * A fixed value keeps previously serialized orders readable after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	
	@Column(column = "cityId")
	public String cityId;//违章所属城市的CityID
	
	@Column(column = "cityName")
	public String cityName;//违章所属城市的CityName
	
	@Column(column = "orderNavId")
	public String orderNavId;//导航订单编号
	
	@Column(column = "mailInvoiceFee")
	public float mailInvoiceFee;//邮寄发票费用
	
	@Column(column = "isNeedInvoice")
	public boolean isNeedInvoice;//是否需要发票
	
	@Column(column = "plateNumber")
	public String plateNumber;//车辆车牌
	
	@Column(column = "violationIds")
	public String violationIds;//违章Id号串
	
	/**
	 * New instances start at 1, not 0, until the count is set from real data.
	 */
	@Column(column = "trafficVialationAmount")
	public int trafficVialationAmount = 1;//违章数目
	
	@Column(column = "processingFee")
	public float processingFee;//处理费用
	
	@Column(column = "billPrice")
	public float billPrice;//需要缴纳的罚单部分费用
	
	@Column(column = "consigneeAddress")
	public String consigneeAddress;
	
	@Column(column = "invoiceReceiver")
	public String invoiceReceiver;
	
	@Column(column = "orderMobile")
	public String orderMobile;
	
	@Column(column = "provinceId")
	public String provinceId;//省份ID
	
	@Column(column = "provinceName")
	public String provinceName;//省份name
	
	@Column(column = "invoiceTitle")
	public String invoiceTitle;//开票抬头
}
