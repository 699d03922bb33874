/*
 * Holds one row's views so MenuListAdapter can reuse inflated rows without repeated findViewById
 * lookups.
 */
package com.sysalio.view.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuListViewHolder {
	public LinearLayout menuItem;
	public TextView menuTitle;
	public ImageView menuArrow;
	public Button menuDelete;
}
