/*
 * Row holder for adapter views. It inflates a row layout once, stores itself as that row's tag,
 * and caches child views by id, so each id goes through findViewById only once per row.
 * getViewHolder either builds a new holder or recovers the one tagged on a recycled row. The
 * setters return the holder so calls can be chained.
 */
package com.sysalio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	
	private final SparseArray<View> mViews;
	
	private View convertView;
	
	public ViewHolder(Context context, int position, int layoutId, ViewGroup parent) {
		mViews = new SparseArray<>();
		// Inflated without attaching to parent, while parent still supplies layout params. Setting
		// the tag lets getViewHolder recover this holder from a recycled row.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * 
	 * @param context
	 * @param convertView
	 * @param position
	 * @param layoutId
	 * @param parent
	 * @return 返回类型
	 */
	public static ViewHolder getViewHolder(Context context, View convertView, int position, int layoutId, ViewGroup parent) {
		if (convertView == null) {
			return new ViewHolder(context, position, layoutId, parent);
		}
		// A recycled row must have been built by this class; otherwise its tag is not a ViewHolder
		// and the cast fails.
		return (ViewHolder) convertView.getTag();
	}

	public <T extends View> T get(int viewId) {
		return bindView(viewId);
	}

	public <T extends View> T bindView(int viewId) {
		// The first lookup of an id searches the row and caches the result; later lookups read the
		// cache.
		View view = mViews.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type fails with ClassCastException
		// where the result is assigned.
		return (T)view;
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * 设置显示文本
	 *
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ViewHolder setText(int viewId, String value) {
		TextView textView = this.get(viewId);
		textView.setText(value);
		return this;
	}

	/**
	 * 设置显示图片
	 * 
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = get(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	/**
	 * 设置显示图片
	 * 
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView imageView = get(viewId);
		imageView.setImageBitmap(bitmap);
		return this;
	}

	/**
	 * 加载网络图片
	 * 
	 * @param viewId
	 * @param url
	 */
	@SuppressWarnings("unchecked")
	public ViewHolder setImageByUrl(int viewId, String url, int defaultDrawableId) {
		ImageView imageView = get(viewId);
		// Loading is handed to ImageUtils, using the image view's own context.
		ImageUtils.getInstance().display(imageView.getContext(), imageView, url);
		return this;
	}
}
