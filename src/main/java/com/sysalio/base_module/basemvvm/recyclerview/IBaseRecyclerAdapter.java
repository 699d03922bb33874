/*
 * Adapter that feeds entries of an observable list to view holders. onBindViewHolder hands the
 * item at a position to the holder's setData and, when a click listener is set, attaches it to the
 * item view. getItemCount reports zero until setmList supplies a list, and setmList redraws every
 * row.
 */
package com.sysalio.base_module.basemvvm.recyclerview;

import android.view.ViewGroup;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

//自定义adapter
public class IBaseRecyclerAdapter<D extends BaseEntity> extends RecyclerView.Adapter<IBaseRecyclerViewHolder<D>> {
    //数据
    protected ObservableList<D> mList;
    //item点击事件
    private IRecyclerView.ItemOnClickListener listener;

    @Override
    public IBaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * The click callback gets the position passed to this bind, captured when the lambda is built.
     */
    @Override
    public void onBindViewHolder(IBaseRecyclerViewHolder holder, int position) {
        //设置数据
        holder.setData(mList.get(position));
        //判断是否设置了监听器
        if (listener != null) {
            //设置监听器
            holder.itemView.setOnClickListener(v -> {
                //自定义监听的方法
                listener.onItemClick(position);
            });
        }

    }

    @Override
    public int getItemCount() {
        //判断当前数据是否为空
        if (mList == null) {
            // A null list counts as empty, so RecyclerView can ask for the count before setmList
            // is called.
            return 0;
        }
        return mList.size();
    }

    /**
     * 获取列表
     *
     * @return mList
     */
    public ObservableList<D> getmList() {
        return mList;
    }

    /**
     * 设置列表
     *
     * @param mList 列表
     */
    public void setmList(ObservableList<D> mList) {
        this.mList = mList;
        // This class registers no callback on the list, so later changes inside the same list
        // object are not reported by it.
        notifyDataSetChanged();
    }

    /**
     * 设置item点击事件
     *
     * @param listener listener
     */
    public void setListener(IRecyclerView.ItemOnClickListener listener) {
        this.listener = listener;
    }
}
