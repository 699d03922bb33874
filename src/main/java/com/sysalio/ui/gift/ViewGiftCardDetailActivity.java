/*
 * Shows the sender, the sender's mobile, the type name, the amount and the send date of the
 * TableGift passed under "gift_order". The page title says card or voucher according to the type's
 * giftCategory. It then marks the gift read through mGiftManager and sets the reload flags.
 */
package com.sysalio.ui.gift;

import android.os.Bundle;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.TableGift;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;

/**
 * 查看礼品卡详情页面
 */
public class ViewGiftCardDetailActivity extends GiftBaseActivity {

    @ViewInject(R.id.t_presenter_name)
    private TextView mPresenterName;

    @ViewInject(R.id.t_presenter_phone)
    private TextView mPresenterMobile;

    @ViewInject(R.id.t_gift_type)
    private TextView mGiftTypeName;

    @ViewInject(R.id.t_gift_price)
    private TextView mGiftPrice;

    @ViewInject(R.id.t_present_date)
    private TextView mPresentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_gift_card_detail);
        super.onCreate(savedInstanceState);
        Serializable serializable = getIntent().getSerializableExtra("gift_order");
        // The extra must be a TableGift; both list screens put one under this key.
        TableGift data = (TableGift) serializable;
        String typeCode = data.cardTypeCode;
        GiftType type = GiftManager.getInstance(this).getGiftType(typeCode);
        // The type is used without a null check, so its code must be known to GiftManager.
        // Category 0 gets the card title; any other value gets the voucher title.
        if (type.giftCategory == 0) {
            mServiceTitle.setText("查看礼品卡详情");
        } else {
            mServiceTitle.setText("查看礼品券详情");
        }
        mPresenterName.setText(data.giveName);
        String mobile = data.giveMobile;
        mPresenterMobile.setText(mobile);
        mGiftTypeName.setText(type.cardTypeName);
        mGiftPrice.setText(getString(R.string.gift_unit_price, data.giveAmount));
        mPresentTime.setText(data.sendedDate);
        // Runs after the views are filled, using the order number to identify the gift.
        mGiftManager.readGift(data.orderNumber);
        mGiftManager.setRefreshReceived(true);
        PrefFactory.getDefaultPref().setReloadGifts(true);
    }
}
