/*
 * Renders voucher rows, choosing the amount, background, status badge and date line from the
 * item's status string. "0" is unused, "1" is used, "3" is frozen, and any other value is treated
 * as expired. The amount text is then sized by its length, restoring a size cached on the view so
 * recycled rows do not keep a shrunk font. When voucherType equals "voucherclickable", tapping a
 * row opens VoucherDetailsActivity with the order number and status.
 */
package com.sysalio.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.mvp.entity.TransVoucherRecords;
import com.sysalio.ui.wallet.VoucherDetailsActivity;
import com.sysalio.util.BaseExpandableAdapter;
import com.sysalio.util.ViewHolder;
import com.sysalio.view.SwipeMenuLayout;

public class VoucherFaceAdapter extends BaseExpandableAdapter<TransVoucherRecords.ExchangeVoucherInfosBean> {

    private Context mContext;

    /**
     * Compared against "voucherclickable" in convert. The empty default means rows get no click
     * handler.
     */
    private String VoucherType = "";

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    public VoucherFaceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.voucher_item;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        final TransVoucherRecords.ExchangeVoucherInfosBean item = getList().get(position);
        // -1 is the third argument to setImageByUrl.
        holder.setImageByUrl(R.id.i_voucher_logo, item.getImgUrl(), -1);
        holder.setText(R.id.i_voucher_title,item.getDisplayName());
        TextView textView = (TextView) holder.get(R.id.t_value);
        ImageView imageView = (ImageView) holder.get(R.id.img_status);
        RelativeLayout relativeLayout = (RelativeLayout) holder.get(R.id.relativeLayout);
        LinearLayout linearLayout = (LinearLayout) holder.get(R.id.layout_content);
        ((SwipeMenuLayout) holder.getConvertView()).quickClose();  //设置侧滑item默认都是收缩的
        ((SwipeMenuLayout) holder.getConvertView()).setSwipeEnable(false);//设置侧滑item默认都是收缩的,无法滑动
        // Only unused vouchers show the transaction amount. The other states show the original
        // face price and a badge image.
        if (item.getStatus().equals("0")) {//未使用
            imageView.setVisibility(View.GONE);
            holder.setText(R.id.t_value, item.getTransAmount());
            relativeLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_unused_item));
            // Keeps only the text before the first space, so an expireDate "d t" is shown as "d
            // 失效".
            holder.setText(R.id.t_expire_time,item.getExpireDate().split(" ")[0]+" 失效");
        } else if (item.getStatus().equals("1")) {//已使用
            imageView.setVisibility(View.VISIBLE);
            holder.setText(R.id.t_value, item.getOriginalFacePrice());
            relativeLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_unusable_item));
            // Same trim as above, applied to the transaction date.
            holder.setText(R.id.t_expire_time,"使用时间：" + item.getTransDate().split(" ")[0]);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_usedsuccess1));
        }else if (item.getStatus().equals("3")){//冻结
            imageView.setVisibility(View.VISIBLE);
            holder.setText(R.id.t_value, item.getOriginalFacePrice());
            relativeLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_unusable_item));
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_frezz));
            // Frozen and expired rows clear the date line so a recycled row does not keep the
            // previous text.
            holder.setText(R.id.t_expire_time, "");
        }else {//过期
            imageView.setVisibility(View.VISIBLE);
            holder.setText(R.id.t_value, item.getOriginalFacePrice());
            relativeLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_unusable_item));
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_expired));
            holder.setText(R.id.t_expire_time, "");
        }
        // The first bind of each view caches its original size in pixels, from getTextSize, under
        // the key R.id.t_value. Later binds restore from this cache.
        if (textView.getTag(R.id.t_value) == null) {
            textView.setTag(R.id.t_value, textView.getTextSize());
        }
        // length counts the characters just set. "1234.50" has 7, so it drops to 20, while "12.00"
        // has 5 and gets the cached size back.
        if (textView.length() > 6) {
            // The one-argument setTextSize takes scaled pixels, whereas the restore below passes
            // COMPLEX_UNIT_PX to match the getTextSize value.
            textView.setTextSize(20);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) textView.getTag(R.id.t_value));
        }
        if (getVoucherType().equals("voucherclickable")) {
            //voucherType为voucherclickable代表代金券可点击，进入详情页面
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, VoucherDetailsActivity.class);
                    intent.putExtra("ordernumber", item.getOrderNumber());
                    // Status goes out as a string extra, beside the order number, for the details
                    // screen.
                    intent.putExtra("voucherstatus",String.valueOf(item.getStatus()));
                    mContext.startActivity(intent);
                }
            });
        }

    }

}
