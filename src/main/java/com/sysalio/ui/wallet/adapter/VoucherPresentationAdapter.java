/*
 * Renders VoucherItem rows with a check box for each voucher that can be sent, and tracks the
 * selection in a static map keyed by list position. initSelected has to fill that map before rows
 * are bound, because binding and clicks unbox its values. Tapping a row flips its entry and posts
 * a MessageEvent with ISCHECKED or UNCHECKED on the default EventBus for listeners elsewhere.
 * Items whose isSupportSend is "0" get the unusable background and the send image, and they ignore
 * taps.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.VoucherItem;
import com.sysalio.event.MessageEvent;
import com.sysalio.fusion.EventType;
import com.sysalio.mobclient.R;
import com.sysalio.util.BaseExpandableAdapter;
import com.sysalio.util.ViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoucherPresentationAdapter extends BaseExpandableAdapter<VoucherItem> {

    private Context mContext;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with an empty
     * map. Keys are positions, not item identities.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private float totalValues = 0;

    public VoucherPresentationAdapter(Context context) {
        super(context);
        mContext = context;
        isSelected = new HashMap<>();
    }

    /**
     * Puts false for positions 0 to size-1. A position with no entry makes the Boolean unboxing in
     * convert or onClick throw NullPointerException.
     */
    public void initSelected(List<VoucherItem> transItems) {
        for (int i = 0; i < transItems.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        VoucherPresentationAdapter.isSelected = isSelected;
    }


    @Override
    public void convert(ViewHolder viewHolder, final int position) {
        final VoucherItem item = getList().get(position);
        viewHolder.setImageByUrl(R.id.i_voucher_logo, item.getImgUrl(), -1);
        viewHolder.setText(R.id.i_voucher_title, item.getDisplayName());
        final CheckBox checkBox = viewHolder.get(R.id.c_check_voucher);
        LinearLayout layContent = viewHolder.get(R.id.layout_content);
        // Keeps the text before the first space of the expiry date; a date with no space is shown
        // whole.
        viewHolder.setText(R.id.t_expire_time, item.getExpireDate().split(" ")[0]+" 失效");
        TextView textView = viewHolder.get(R.id.t_value);
        ImageView sendImage = viewHolder.get(R.id.ishow_send);
        textView.setText("¥" + item.getTransAmount());
        if (getList().get(position).getIsSupportSend().equals("0")) {
            sendImage.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            viewHolder.get(R.id.vouchre_lin).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_unusable_item));
        } else {
            checkBox.setVisibility(View.VISIBLE);
            sendImage.setVisibility(View.INVISIBLE);
            viewHolder.get(R.id.vouchre_lin).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_unused_item));
        }
        // The length counts the "¥" prefix, so "¥1000.00" (8) is drawn at 14 and "¥100.00" (7) at
        // 18.
        if (textView.length() > 7) {
            textView.setTextSize(14);
        } else {
            textView.setTextSize(18);
        }
        layContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag again at click time, so a voucher that cannot be sent never
                // changes the map or posts an event.
                if (getList().get(position).getIsSupportSend().equals("0")) {
                    return;
                }
                if (isSelected.get(position)) {
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                    EventBus.getDefault().post(new MessageEvent<VoucherItem>(item, EventType.UNCHECKED));
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                    EventBus.getDefault().post(new MessageEvent<VoucherItem>(item, EventType.ISCHECKED));
                }
                // Syncs the box to the value just stored, since the click lands on the row layout
                // and not on the box itself.
                checkBox.setChecked(getIsSelected().get(position));
            }
        });
        // Sets the box on every bind so that it matches this position's map entry, not a state
        // left over from an earlier bind.
        checkBox.setChecked(getIsSelected().get(position));
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.voucher_presentation_item;
    }
}
