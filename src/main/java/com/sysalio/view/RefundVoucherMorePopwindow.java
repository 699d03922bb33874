package com.sysalio.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sysalio.mobclient.R;

/**
 * The voucher order's "更多" menu (layout refundvoucher_more) with the items ll_bangzhu (使用规则)
 * and ll_quxiaojiaoyi (取消交易). Both go to the caller's single listener, which tells them apart by
 * id.
 */
public class RefundVoucherMorePopwindow extends PopupWindow {

    public RefundVoucherMorePopwindow(Activity context, View.OnClickListener myOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.refundvoucher_more, null);
        menuView.findViewById(R.id.ll_bangzhu).setOnClickListener(myOnClick);
        menuView.findViewById(R.id.ll_quxiaojiaoyi).setOnClickListener(myOnClick);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background, even a clear one, lets the popup close on Back and on a touch outside.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
