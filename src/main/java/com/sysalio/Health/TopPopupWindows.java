package com.sysalio.Health;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sysalio.mobclient.R;

/**
 * HealthMain's "更多" menu (layout popuwindow_health): exchange records (zhexian_layout), sports charts (zhu_layout),
 * rules (zhexian_layout1), data source (zhexian_layout2) and help (zhexian_layout3). Every item goes to the one
 * listener the caller passes in, which tells them apart by id.
 */
public class TopPopupWindows extends PopupWindow {

    public TopPopupWindows(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popuwindow_health, null);
        int[] items = {R.id.zhexian_layout, R.id.zhu_layout, R.id.zhexian_layout1, R.id.zhexian_layout2, R.id.zhexian_layout3};
        for (int id : items) {
            menuView.findViewById(id).setOnClickListener(itemsOnClick);
        }
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background lets Back and an outside touch close the popup; a transparent one keeps the card's look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
