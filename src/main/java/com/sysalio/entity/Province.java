/*
 * A province whose toString returns its name; the constructor sets id and name to
 * FusionCode.EMT_STR and leaves provinceStatus at 0.
 */
package com.sysalio.entity;

import com.sysalio.fusion.FusionCode;

/**
 * 
 * @ClassName: Province
 * @Description: 中国 省
 */
public class Province {
	public String provinceId;

	public int provinceStatus;

	@Override
	public String toString() {
		return provinceName;
	}

	public String provinceName;

	public Province() {
		provinceId = FusionCode.EMT_STR;
		provinceName = FusionCode.EMT_STR;
	}
}
