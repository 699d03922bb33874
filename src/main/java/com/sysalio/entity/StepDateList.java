package com.sysalio.entity;

public class StepDateList implements Comparable<StepDateList> {
	public String kaluli;// 卡路里
	public long sportDate;// 运动日期
	public int stepNum;// step num
	public String km;// 千米、公里
	public String today;// today date

	/**
	 * Always 0: all items compare equal, so a stable sort keeps input order.
	 */
	@Override
	public int compareTo(StepDateList past) {
		return 0;
	}

}
