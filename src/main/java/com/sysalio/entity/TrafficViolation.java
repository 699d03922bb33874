/*
 * Holds one traffic violation as strings for date, city code, point deduction, fine, fee, place
 * and detail, plus int and boolean support flags. The checked field lets a list of violations
 * carry which entries are selected. A fixed serialVersionUID keeps serialized copies compatible
 * across field changes.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class TrafficViolation implements Serializable {

	private static final long serialVersionUID = 1L;
	
	 
	/**
	 * Both support flags are ints rather than booleans. The class assigns no meaning to particular
	 * values, so callers interpret them.
	 */
	public int aladsupport;//integer是否支持下单
	public int isonsitesingle;//integer是否支持现场下单
	public boolean allowAgnet;//  是否允许代理

	/**
	 * The temporary ID is a string and is never generated here. It stays null until a setter
	 * assigns it.
	 */
	private String tempId;//UUID 订单临时ID,标识下单时使用的临时罚单		
	
	public String getTempId() {
		return tempId;
	}
	public void setTempId(String tempId) {
		this.tempId = tempId;
	}
	
	private String violateDate;//违章时间
	
	public String getViolateDate() {
		return violateDate;
	}
	public void setViolateDate(String violateDate) {
		this.violateDate = violateDate;
	}
	private String city;//违章城市编码
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	private String deduction;//违章减分
	
	public String getDeduction() {
		return deduction;
	}
	public void setDeduction(String deduction) {
		this.deduction = deduction;
	}
	private String fine;//罚款金额
	
	public String getFine() {
		return fine;
	}
	public void setFine(String fine) {
		this.fine = fine;
	}
	private String processingFee;//处理费用
	
	public String getProcessingFee() {
		return processingFee;
	}
	public void setProcessingFee(String processingFee) {
		this.processingFee = processingFee;
	}
	private String locale;//犯规地点
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	private String detail;
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	/**
	 * Starts false on every new or freshly built instance. It is never derived from the violation
	 * data.
	 */
	private boolean checked = false;//选中状态
	
	
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	
	
	
}
