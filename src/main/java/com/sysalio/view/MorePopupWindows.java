package com.sysalio.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sysalio.mobclient.R;

/**
 * The wallet's "更多" menu (layout popuwindow_ald) with the items zhu_layout (闪送记录) and
 * zhexian_layout (领取记录). Both go to the caller's single listener, which tells them apart by id.
 */
public class MorePopupWindows extends PopupWindow {

    public MorePopupWindows(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.popuwindow_ald, null);
        menuView.findViewById(R.id.zhu_layout).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.zhexian_layout).setOnClickListener(itemsOnClick);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background, even a clear one, lets the popup close on Back and on a touch outside.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
