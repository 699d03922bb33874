/*
 * Binds card-package rows (logo, name, price or item name, deadline, address, status overlay) in a
 * list that extends BaseExpandableAdapter. Each bind closes the row's swipe menu and disables
 * swiping. setCardTypeType decides whether rows are interactive: with "cardclickable", the share
 * button and the row background get click handlers that open a share dialog or a detail screen;
 * otherwise the background is disabled. setTrans switches on the sending-status marker, and getPos
 * reports the row whose share button was last tapped.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.mvp.entity.TransCardRecords;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.wallet.TicketVoucherActivity1;
import com.sysalio.util.BaseExpandableAdapter;
import com.sysalio.util.DateUtil;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.util.ViewHolder;
import com.sysalio.view.SwipeMenuLayout;

public class CardDetailsAdapter extends BaseExpandableAdapter<TransCardRecords.ExchangeCardInfosBean> {

    private Context mContext;

    /**
     * Compared with "cardclickable" on every bind; it starts as "" and must not be set to null, or
     * the comparison throws.
     */
    private String CardType="";
    /**
     * Stays -1 until a share button is tapped, then holds that row's list position.
     */
    private  int  pos=-1;
    /**
     * One field is shared by all rows and overwritten on every bind. The click handlers use the
     * value it held when their own row was bound.
     */
    private Boolean ishow=false;
    public CardDetailsAdapter(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * When true, each bind shows or hides the sending-status view from the row's send status; when
     * false, that view is not touched.
     */
    private boolean isTrans=false;

    public boolean isTrans() {
        return isTrans;
    }

    public void setTrans(boolean trans) {
        isTrans = trans;
    }

    public  int getPos() {
        return pos;
    }

    public  void setPos(int pos) {
        this.pos = pos;
    }

    public String getCardTypeType() {
        return CardType;
    }

    public void setCardTypeType(String cardTypeType) {
        this.CardType = cardTypeType;
    }

    @Override
    public int getItemLayoutId() {
        return  R.layout.ticket_item;
    }

    @Override
    public void convert(ViewHolder helper,final  int position) {
        // The row data comes from the base adapter's list at the bound position.
        final TransCardRecords.ExchangeCardInfosBean cardItem= getList().get(position);
        ImageUtils.getInstance().display(mContext, (ImageView) helper.get(R.id.i_voucher_logo),cardItem.getCardPackageListPic());
        helper.setText(R.id.i_voucher_title, cardItem.getCardName());
        TextView price = (TextView) helper.get(R.id.t_value_or_tag);

        if(isTrans){
            // getSendStatus must be non-null whenever isTrans is set; "1" shows the marker and any
            // other value hides it.
            if(cardItem.getSendStatus().equals("1")){
                helper.get(R.id.sending_status).setVisibility(View.VISIBLE);//正在发送
            }else{
                helper.get(R.id.sending_status).setVisibility(View.GONE);
            }
        }
        // A non-empty ticket item name replaces the price and is drawn in black; otherwise the
        // face price is shown with a "¥" prefix in orange.
        if (!TextUtils.isEmpty(cardItem.getTicketItemName())) {
            price.setText(cardItem.getTicketItemName());
            price.setTextColor(mContext.getResources().getColor(com.sysalio.mypush.R.color.common_black));
        } else {
            price.setText("¥" + cardItem.getCardFacePrice());
            price.setTextColor(mContext.getResources().getColor(com.sysalio.mypush.R.color.text_orange));
        }
        helper.setText(R.id.t_deadline, "截止时间：" + DateUtil.getYYYYMMDD(cardItem.getUseEndTime()));
        helper.setText(R.id.txt_address,"地址："+ cardItem.getAddress());
        View view_show=helper.get(R.id.view_show);//点击后是否有遮罩效果
        RelativeLayout layout_backround=(RelativeLayout) helper.get(R.id.layout_bg);//背景
        ImageView check_status=(ImageView)helper.get(R.id.img_status);//卡内状态（已使用，已过期）
        RelativeLayout layout_arr=(RelativeLayout) helper.get(R.id.layout_arrgo);
        // In clickable mode the arrow and share button are shown; otherwise the arrow is made
        // invisible while keeping its space.
        if(getCardTypeType().equals("cardclickable")){
            layout_arr.setVisibility(View.VISIBLE);
            helper.get(R.id.img_send).setVisibility(View.VISIBLE);//分享按钮是否显示
        }else{
            layout_arr.setVisibility(View.INVISIBLE);//不显示向右箭头
        }

        ((SwipeMenuLayout)helper.getConvertView()).quickClose();
        ((SwipeMenuLayout)helper.getConvertView()).setSwipeEnable(false);
        // Status "0" clears the overlay and icon. "1", "2" and "3" each show the overlay with
        // their own icon and hide the share button. Codes outside 0–3 change none of these views.
        if (cardItem.getCardStatus().equals("0")) {//未使用
            Log.i("layout_bg", "layout_bg00000");
            view_show.setVisibility(View.INVISIBLE);//没有遮罩层
            check_status.setVisibility(View.GONE);//没有状态图标
            helper.get(R.id.img_send).setVisibility(View.VISIBLE);//分享按钮显示
        } else if (cardItem.getCardStatus().equals("1")) {//已使用
            Log.i("layout_bg", "layout_bg11111");
          view_show.setVisibility(View.VISIBLE);//有遮罩层
            check_status.setImageResource(R.drawable.icon_usedsuccess1);
            check_status.setVisibility(View.VISIBLE);
            helper.get(R.id.img_send).setVisibility(View.INVISIBLE);
        } else if (cardItem.getCardStatus().equals("2")) {//已过期
            Log.i("layout_bg", "layout_bg12222");
            view_show.setVisibility(View.VISIBLE);//有遮罩层
            check_status.setImageResource(R.drawable.icon_expired);
            check_status.setVisibility(View.VISIBLE);
            helper.get(R.id.img_send).setVisibility(View.INVISIBLE);

        } else if (cardItem.getCardStatus().equals("3")) {//已冻结
            Log.i("layout_bg", "layout_bg12222");
            view_show.setVisibility(View.VISIBLE);//有遮罩层
            check_status.setImageResource(R.drawable.icon_frezz);
            check_status.setVisibility(View.VISIBLE);
            helper.get(R.id.img_send).setVisibility(View.INVISIBLE);

        }


        // This block runs last, so it decides the share button's final visibility. For example, a
        // used card (status "1") with IsSupportSend "1" ends with the button visible. A null or
        // non-"0" value shows it; only "0" hides it.
        if(cardItem.getIsSupportSend() != null){
            if(cardItem.getIsSupportSend().equals("0")) {
                helper.get(R.id.img_send).setVisibility(View.INVISIBLE);//不显示转赠
                ishow=false;
            }else{
                helper.get(R.id.img_send).setVisibility(View.VISIBLE);
                ishow=true;
            }
        }else {
            helper.get(R.id.img_send).setVisibility(View.VISIBLE);
            ishow=true;
        }
        // The shared field is copied into a final local so each row's click handlers capture that
        // row's value.
        final boolean rowShow = ishow;



        // Click handlers are attached only in clickable mode.
        if(getCardTypeType().equals("cardclickable")) {
            helper.get(R.id.img_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos is recorded before the dialog opens, so the host can read which row was
                    // shared through getPos.
                    pos=position;
                    // mContext is cast to BaseActivity here, so a clickable adapter must be built
                    // with a BaseActivity context.
                    UmengShareUtils.getInstance(mContext).showShareTicketDialog((BaseActivity) mContext, cardItem.getCardFrom(), cardItem .getCardPackageID());
                }
            });
            layout_backround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // IsTemplate "1" opens the native voucher screen and "0" opens the web detail
                    // page; any other value makes the tap do nothing.
                    if (cardItem.getIsTemplate().equals("1")) {
                        if (cardItem.getCardFrom().equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pagefrom", "cardpackage");
                            bundle.putString("cardpackageid", cardItem.getCardPackageID());
                            bundle.putString("cardfrom", cardItem.getCardFrom());
                            bundle.putString("cardstatus", cardItem.getCardStatus());
                            // Sending is enabled only for unused cards (status "0").
                            bundle.putBoolean("enableSend", cardItem.getCardStatus().equals("0") ? true : false);
                            // isNoMoney is added only for cards whose CardFrom is "0".
                            bundle.putInt("isNoMoney", 1);
                            bundle.putBoolean("ishow",rowShow);
                            Intent intent = new Intent(mContext, TicketVoucherActivity1.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (cardItem.getCardFrom().equals("1") || cardItem.getCardFrom().equals("2")||cardItem.getCardFrom().equals("3")) {
                            // CardFrom "1", "2" and "3" get the same extras as "0" except
                            // isNoMoney; any other CardFrom leaves the tap without effect.
                            Bundle bundle = new Bundle();
                            //from cardpackage
                            bundle.putString("pagefrom", "cardpackage");
                            bundle.putString("cardpackageid", cardItem.getCardPackageID());
                            bundle.putString("cardfrom", cardItem.getCardFrom());
                            bundle.putString("cardstatus", cardItem.getCardStatus());
                            bundle.putBoolean("enableSend", cardItem.getCardStatus().equals("0") ? true : false);
                            bundle.putBoolean("ishow",rowShow);
                            Intent intent = new Intent(mContext, TicketVoucherActivity1.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    } else if (cardItem.getIsTemplate().equals("0")) {
                        // The web page opens only when the detail URL is non-empty; otherwise the
                        // tap starts nothing.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        if (!TextUtils.isEmpty(cardItem.getCardDetailUrl())) {
                            intent.putExtra("url", cardItem.getCardDetailUrl());
                            intent.putExtra("ad_title", "票券");
                            //pagefrom
                            intent.putExtra("pagefrom", "cardpackage");
                            intent.putExtra("cardpackageid", cardItem.getCardPackageID());
                            intent.putExtra("cardfrom", cardItem.getCardFrom());
                            intent.putExtra("ishow",rowShow);
                            intent.putExtra("cardstatus", cardItem.getCardStatus());
                            intent.putExtra("enableSend", cardItem.getCardStatus().equals("0") ? true : false);
                            intent.putExtra("isHighLight", true);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }else {
            // Outside clickable mode the background is disabled, so row taps are ignored.
            layout_backround.setEnabled(false);
        }
    }
}
