/*
 * Shows one sent gift from the GiftOrder passed under the "order" extra. It displays the type's
 * logo, name and unit price, the receiver inside a wish prefix, the wishes text, the sender and
 * the sending channel. The GiftType comes from mGiftManager using the order's card type code.
 */
package com.sysalio.ui.gift;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 查看送礼详情
 */
@Deprecated
public class ViewPresentDetailActivity extends GiftBaseActivity {

    @ViewInject(R.id.i_gift_logo)
    private ImageView mGiftLogoIV;
    @ViewInject(R.id.r_gift_type)
    private RelativeLayout mGiftTypeRL;
    @ViewInject(R.id.t_gift_name)
    private TextView mGiftTypeNameTV;
    @ViewInject(R.id.t_gift_price)
    private TextView mGiftPriceTV;
    @ViewInject(R.id.t_receiver_name)
    private TextView mGiftReceiverTV;
    @ViewInject(R.id.t_gift_wishes)
    private TextView mGiftWishesTV;
    @ViewInject(R.id.t_presenter_name)
    private TextView mGiftPresenterTV;
    @ViewInject(R.id.t_present_method)
    private TextView mGiftPresentMethodTV;
    private GiftOrder mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_present_detail);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle and its "order" entry must be present and must hold a GiftOrder.
        mOrder = (GiftOrder) bundle.getSerializable("order");
        mServiceTitle.setText("查看送礼详情");
        // The type must exist, because imagePath and cardTypeName are read from it directly.
        GiftType type = mGiftManager.getGiftType(mOrder.giftCardTypeCode);
        String giftImageUrl = type.imagePath;
        // Every "~/" in the path is replaced by ServerInfo.SERVER_URL_PATH, so "~/img/a.png"
        // becomes that base followed by "img/a.png".
        giftImageUrl = giftImageUrl.replace("~/", ServerInfo.SERVER_URL_PATH);
        ImageUtils.getInstance().display(this, mGiftLogoIV, giftImageUrl);
        mGiftTypeNameTV.setText(type.cardTypeName);
        // The raw denomination goes through StringUtil.formatPrice before it fills the
        // gift_unit_price format.
        mGiftPriceTV.setText(getString(R.string.gift_unit_price,
                StringUtil.formatPrice(mOrder.giftDenamination)));
        mGiftReceiverTV
                .setText(getString(R.string.gift_wish_prefix, mOrder.giftReceiverName));
        mGiftWishesTV.setText(mOrder.giftPresentWishes);
        mGiftPresenterTV.setText(mOrder.giftPresenterName);
        String method = "";
        // Code 0 maps to the SMS label, 1 to the email label and 2 to a third channel label; any
        // other code leaves the field empty.
        if (mOrder.giftPresentMethod == 0) {
            method = "短信";
        } else if (mOrder.giftPresentMethod == 1) {
            method = "邮件";
        } else if (mOrder.giftPresentMethod == 2) {
            method = "微信";
        }
        mGiftPresentMethodTV.setText(method);
    }

    @OnClick(R.id.r_gift_type)
    private void onGiftTypeClick(ViewGroup group) {
    }
}
