/*
 * Maps one delivery address to table_delivery_address through xUtils, keyed by the _id column held
 * in addressId. Field names differ from their snake_case column names, so queries must use the
 * column names. Province, city and area each appear as an id plus a name.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "table_delivery_address")
public class ShipAddress {

	@Column(column = "_id")
	@Id
	public String addressId;

	/**
	 * A primitive boolean, so a new address is not the default until this is set.
	 */
	@Column(column = "is_default")
	public boolean isDefault;

	@Column(column = "contact_user")
	public String contactUser;

	@Column(column = "contact_phone")
	public String contactPhone;

	@Column(column = "contact_address")
	public String contactAddress;

	@Column(column = "update_time")
	public String updateTime;

	@Column(column = "province_id")
	public String provinceId;

	@Column(column = "province_name")
	public String mProvinceName;
	
	@Column(column = "city_id")
	public String cityId;
	
	@Column(column = "city_name")
	public String mCityName;
	
	@Column(column = "area_id")
	public String areaId;

	@Column(column = "area_name")
	public String mAreaName;

	@Column(column = "user_id")
	public String userId; // SysaLio UserId
}
