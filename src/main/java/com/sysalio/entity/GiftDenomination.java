/*
 * Maps one gift-card face value to the xUtils table table_gift_denomination, keyed by
 * denominationId. The column names match the keys of the sample payload below.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

@Table(name = "table_gift_denomination")
public class GiftDenomination {
	
	/*
	 	"denomination": "50",
        "denominationId": "3e31bfc-14f3-4f72-a922-063ceeeae530",
        "IsDefault": "1",
        "DenominationName": "50元",
        "MaxBuyCount": 5
	 */
	
	@Id
	@Column(column = "denominationId")
	public String denominationId;		//主键
	@Column(column = "denomination")
	public String denomination;			//面值
	@Column(column = "IsDefault")
	public int isDefault;				//默认面值
	@Column(column = "DenominationName")
	public String DenominationName;		//面值名称
	@Column(column = "MaxBuyCount")
	public int maxBuyCount = 1;			//限购张数
	
	@Column(column = "Sort")
	public int	Sort;//排序0

	@Column(column = "cardTypeCode")
	public String cardTypeCode;
	
	/**
	 * Marked transient, so it is kept only in memory and never written to the table.
	 */
	public @Transient boolean isDelete;

}
