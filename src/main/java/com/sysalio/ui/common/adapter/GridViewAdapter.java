package com.sysalio.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.entity.GiftType;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;

import java.util.List;

/**
 * The home grid of gift cards (layout item_sudo_giftcard): each cell shows the card's picture, name
 * and lowest price with its suffix.
 */
public class GridViewAdapter extends BaseAdapter {

    private final List<GiftType> mGifts;
    private final Context mContext;

    public GridViewAdapter(List<GiftType> gifts, Context context) {
        mGifts = gifts;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mGifts == null ? 0 : mGifts.size();
    }

    @Override
    public GiftType getItem(int position) {
        return mGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sudo_giftcard, parent, false);
        }
        bind(convertView, mGifts.get(position));
        return convertView;
    }

    /** Fills a gift cell: img_giftcard, txt_giftcard_name, txt_giftcard_price, txt_giftcard_price_suffix. */
    static void bind(View cell, GiftType gift) {
        ImageView logo = (ImageView) cell.findViewById(R.id.img_giftcard);
        String url = gift.listImgUrl;
        if (url != null && url.length() > 0) {
            // An image path starting with "~/" is relative to the server.
            ImageUtils.getInstance().display(cell.getContext(), logo, url.replace("~/", ServerInfo.SERVER_URL_PATH));
        } else {
            logo.setImageResource(R.drawable.defualt_logo);
        }
        ((TextView) cell.findViewById(R.id.txt_giftcard_name)).setText(gift.cardTypeName);
        try {
            // As SudoManager's grid does, the card takes its default denomination, which the gift
            // screens open at.
            gift.defaultValue = GiftManager.getInstance(cell.getContext())
                    .getDefaultDenomination(gift.cardTypeCode, cell.getContext()).denomination;
        } catch (Exception e) {
            // no denomination stored: the gift screen says the data isn't synced yet
        }
        ((TextView) cell.findViewById(R.id.txt_giftcard_price)).setText(gift.MinPrice);
        ((TextView) cell.findViewById(R.id.txt_giftcard_price_suffix))
                .setText(gift.MinPriceSuffix == null ? "" : " " + gift.MinPriceSuffix);
    }
}
