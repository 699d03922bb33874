/*
 * Shows ADBean banners. onCreateViewHolder inflates home_banner_item through data binding, and
 * onBindViewHolder binds the ad at a position and attaches a click handler. When
 * ServerInfo.ENABLE_AD is set and the ad has a link, a click opens XWebViewActivity. If the title
 * is marked "-login" and no user is logged in, the click opens LoginActivity instead.
 */
package com.sysalio.mvvm.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.HomeBannerItemBinding;
import com.sysalio.mvvm.bean.ADBean;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.ui.user.LoginActivity;

import java.util.ArrayList;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.HomeBannerHolder> {
    ArrayList<ADBean> mList = new ArrayList<>();
    /**
     * A null or empty list is ignored and the current banners stay. Otherwise the old list object
     * is cleared unless it is the one passed, and the new one is kept by reference.
     */
    public void setmList(ArrayList<ADBean> list){
        if (null != list && list.size() > 0) {
            if (mList != list) {
                mList.clear();
            }
            mList = list;
        }
    }

    @Override
    public HomeBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeBannerItemBinding bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_banner_item,
                parent,
                false);
        // Only the root view is kept; onBindViewHolder gets the binding back from it with
        // DataBindingUtil.getBinding.
        return new HomeBannerHolder(bannerBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(HomeBannerHolder holder, int position) {
        HomeBannerItemBinding bannerBinding = DataBindingUtil.getBinding(holder.itemView);
        if (bannerBinding != null) {
            // Captured for this bind. Each bind replaces the click listener, so a recycled holder
            // never keeps an earlier ad's handler.
            ADBean adBean = mList.get(position);
            bannerBinding.setAdbean(mList.get(position));
            bannerBinding.getRoot().setOnClickListener(v -> {
                if (ServerInfo.ENABLE_AD && !TextUtils.isEmpty(adBean.getAdLinkUrl())) {
                    String title = adBean.getAdTitle();
                    int linkIndex = title.indexOf("-login");//标题是否 有登录跳转的标识
                    String url = adBean.getAdLinkUrl();
                    // A marked title is cut to the text before the marker, e.g. "Sale-login"
                    // becomes "Sale". For a logged-in user the member ID is appended with "&" or
                    // "?" depending on whether the link already has a query, so "a?b=1" becomes
                    // "a?b=1&userID=" plus the ID.
                    if (linkIndex > -1) {
                        //未登录，先进行登录操作
                        title = title.substring(0, linkIndex);
                        if (!FusionField.user.isUserLogin()) {
                            Intent loginIntent = new Intent(bannerBinding.getRoot().getContext(), LoginActivity.class);
                            loginIntent.putExtra("url", url);
                            loginIntent.putExtra("ad_title", title);
                            loginIntent.putExtra("redirect_page", 0x25);
                            bannerBinding.getRoot().getContext().startActivity(loginIntent);
                            // Returning skips the web view, so the link and trimmed title reach
                            // only LoginActivity.
                            return;
                        } else {
                            //已登录，直接跳转
                            url += (url.contains("?") ? "&" : "?") + "userID=" + FusionField.user.getMemberID();
                        }
                    }
                    Intent intent = new Intent(bannerBinding.getRoot().getContext(), XWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("ad_title", title);
                    bannerBinding.getRoot().getContext().startActivity(intent);
                }
            });
            // Applies the new ad to the views at once instead of on the next frame, so a recycled
            // banner does not briefly show the old one.
            bannerBinding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class HomeBannerHolder extends RecyclerView.ViewHolder{
        public HomeBannerHolder(View itemView) {
            super(itemView);
        }
    }
}
