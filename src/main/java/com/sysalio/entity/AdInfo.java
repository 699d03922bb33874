/*
 * Stores one advertisement as a row of the xUtils table table_advertisment, keyed by adId, and
 * sorts ads by adOrder.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "table_advertisment")
public class AdInfo implements Comparable<AdInfo> {
	@Id
	public String adId;
	public String adTitle;
	public int adVersion;
	public String adPicUrl;
	public String adPicName;
	public String adLinkUrl;
	public int adOrder;

	@Override
	public int compareTo(AdInfo adInfo) {
		// Sorts ascending by adOrder. For example, 2 against 5 gives -1 and 5 against 2 gives 1.
		// Equal orders give 0, whatever the ids.
		if (adOrder == adInfo.adOrder)
			return 0;
		return adOrder > adInfo.adOrder ? 1 : -1;
	}

	@Override
	public String toString() {
		return "AdInfo [adId=" + adId + ", adTitle=" + adTitle + ", adPicName=" + adPicName + "]";
	}

}
