/*
 * Fills the grid inherited from PresentationDialog with an adapter over two parallel arrays. The
 * grid position, which is also the item id, is the only link between a row and its target, so the
 * arrays' order is fixed by what callers expect.
 */
package com.sysalio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.mobclient.R;

/**
 * The invite-friends share sheet: PresentationDialog's panel with the app's own targets, in the
 * order the callers read the grid position: 0 Weibo, 1 WeChat moments, 2 WeChat chat, 3 SMS.
 */
public class ShareDialog extends PresentationDialog {

    /**
     * Index i in NAMES and ICONS is the same target; adding one means adding to both in the same
     * place.
     */
    private static final String[] NAMES = {"新浪微博", "微信朋友圈", "微信好友", "短信"};
    private static final int[] ICONS = {R.drawable.umeng_socialize_sina, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_wechat, R.drawable.umsocial_sms};

    public ShareDialog(final Context context) {
        super(context);
        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return NAMES.length;
            }

            @Override
            public Object getItem(int position) {
                return NAMES[position];
            }

            @Override
            public long getItemId(int position) {
                // The id equals the position, so callers may read either.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row is reused; its icon and text are set again below, so it shows
                    // the current position.
                    convertView = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.umeng_share_icon)).setImageResource(ICONS[position]);
                ((TextView) convertView.findViewById(R.id.umeng_share_btn)).setText(NAMES[position]);
                return convertView;
            }
        });
    }
}
