/*
 * Fills each delivery address row for display only. convert closes and locks the row's swipe menu,
 * disables the background, and hides the checkbox and edit control. It then writes the receiver,
 * the area, and prefixed address and phone text from the ShippingAddress at that position. isTrans
 * is a flag held with a getter and setter.
 */
package com.sysalio.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.sysalio.entity.ShippingAddress;
import com.sysalio.mobclient.R;
import com.sysalio.util.BaseExpandableAdapter;
import com.sysalio.util.ViewHolder;
import com.sysalio.view.SwipeMenuLayout;

public class AddressAdapter extends BaseExpandableAdapter<ShippingAddress> {

    private boolean isTrans = false;

    public boolean isTrans() {
        return isTrans;
    }

    public void setTrans(boolean trans) {
        isTrans = trans;
    }

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.delivery_address_item;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // position indexes directly into the adapter's list, so it must be within the list's size.
        ShippingAddress entity = getList().get(position);
        ((SwipeMenuLayout) holder.getConvertView()).quickClose();  //设置侧滑item默认都是收缩的
        ((SwipeMenuLayout) holder.getConvertView()).setSwipeEnable(false);//设置侧滑item默认都是收缩的,无法滑动
        // These views are reset on every bind because a recycled row arrives with whatever state
        // its last use left.
        holder.get(R.id.layout_bg).setEnabled(false);
        holder.get(androidx.appcompat.R.id.checkbox).setVisibility(View.GONE);
        holder.get(R.id.edit_address).setVisibility(View.GONE);
        holder.setText(R.id.t_contact_name, entity.getReceiver());
        // City and location are joined by one space, so cityName "A" with locationName "B" shows
        // "A B".
        holder.setText(R.id.t_city_and_area, entity.getCityName() + " " + entity.getLocationName());
        holder.setText(R.id.t_address, "地址：" + entity.getAddress());
        holder.setText(R.id.t_contact_phone,"电话：" + entity.getMobile());


    }
}
