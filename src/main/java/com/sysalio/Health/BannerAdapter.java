package com.sysalio.Health;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;

import java.util.ArrayList;

/**
 * banner类Adapter
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    ArrayList<ADEntity> mList = new ArrayList<>();


    /**
     * A null or empty list is ignored and the old items stay. Otherwise the caller's own list
     * object is kept, not a copy. A different old list is emptied first, and it may be one a caller still
     * holds. This method does not notify the adapter, so the caller must do that.
     */
    public void setmList(ArrayList<ADEntity> list) {
        if (list != null && list.size() > 0) {
            if (mList != list) {
                mList.clear();
            }
            mList = list;
        }
    }

    public ArrayList<ADEntity> getmList() {
        return mList;
    }

    private ItemOnClick itemOnClick;

    public void setOnItemClick(ItemOnClick onItemClick) {
        this.itemOnClick = onItemClick;
    }

    public interface ItemOnClick {
        void onItemClick(int position);
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.health_banner_item, parent, false);

        return new BannerHolder(v);
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        // A click is passed on only when the item has a non-empty link. The listener must be set
        // before such an item is clicked.
        holder.itemView.setOnClickListener(view -> {
            if(!TextUtils.isEmpty(mList.get(position).getLinkUrl())){
                itemOnClick.onItemClick(position);
            }
        });
        ImageUtils.getInstance().displaybanner(holder.itemView.getContext(), holder.imageView, mList.get(position).BannerUrl);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when mList is null.
        return mList == null ? 0 : mList.size();
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner_image);
        }
    }

}
