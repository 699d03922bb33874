/*
 * Shows a dialog with a four-entry share grid and a cancel button. The constructor applies the
 * myDialog_full style and calls setCustomView. setCustomView inflates the layout, fills the grid
 * through TabAdapter and sizes the window from getDeviceWH. It also dismisses the dialog on a lift
 * above or below share_popwindow. The cancel button does nothing until setOnCancelListener is
 * called; grid taps reach callers through the public mGridView.
 */
package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.mobclient.R;

public class PresentationDialog extends Dialog {

	private Button cancelButton;

	private View mSharePopWindowView;

	/**
	 * Callers attach the item click listener here; positions 0 to 3 follow the order of
	 * nameStrings.
	 */
	public GridView mGridView;

	private LayoutInflater mInflater;

	private Context mContext;

	public PresentationDialog(Context context) {
		super(context, R.style.myDialog_full);
		setCustomView(context);
	}

	/**
	 * mInflater must be set before the adapter is created, because TabAdapter.getView inflates its
	 * rows through it.
	 */
	public void setCustomView(Context context) {

		this.mContext = context;
		mInflater = LayoutInflater.from(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSharePopWindowView = inflater.inflate(R.layout.share_popwindow_view, null);

		cancelButton = (Button) mSharePopWindowView.findViewById(R.id.cancle);

		mGridView = (GridView) mSharePopWindowView.findViewById(R.id.share_tab);
		// The transparent selector hides the grid's default pressed highlight.
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mGridView.setAdapter(new TabAdapter(context));

		mSharePopWindowView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mSharePopWindowView.findViewById(R.id.share_popwindow).getTop();
				int height2 = mSharePopWindowView.findViewById(R.id.share_popwindow).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Only the vertical position is checked: a lift above the panel's top or below
					// its bottom dismisses the dialog, and a lift beside it does not.
					if (y < height || y > height2) {
						dismiss();
					}
				}
				return true;
			}
		});

		Window win = getWindow();
		// A fresh LayoutParams replaces the window's attributes. It sets x to 0, y to the screen
		// height and width to the screen width.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		int[] wh = getDeviceWH(context);
		params.x = 0;
		params.y = wh[1];
		params.width = wh[0];
		win.setAttributes(params);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// Touches outside the window also cancel the dialog, in addition to the vertical check in
		// the touch listener.
		setCanceledOnTouchOutside(true);

		super.setContentView(mSharePopWindowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

	}

	/**
	 * Returns the default display's size in pixels as {width, height}; for example, a 1080 by 1920
	 * display gives {1080, 1920}.
	 */
	public static int[] getDeviceWH(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		wm.getDefaultDisplay().getMetrics(dm);

		int w = dm.widthPixels;
		int h = dm.heightPixels;
		int[] size = new int[2];
		size[0] = w;
		size[1] = h;
		return size;
	}

	/**
	 * This method overloads Dialog's setOnCancelListener with a click listener for the cancel
	 * button only. A back press or an outside touch does not call it. It returns this so that
	 * calls can be chained.
	 */
	public PresentationDialog setOnCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
		return this;
	}

	private class TabAdapter extends BaseAdapter {

		/**
		 * Labels and icons are paired by index, so both arrays must keep the same length and
		 * order.
		 */
		private String[] nameStrings = new String[] { "微信", "QQ", "短信", "邮件" };

		private int[] drawbles = new int[] { R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_qq,
				R.drawable.umsocial_sms, R.drawable.umsocial_email };

		private Context mContext;

		public TabAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return nameStrings.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.presentation_share_item, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.name = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image.setImageDrawable(mContext.getResources().getDrawable(drawbles[position]));
			holder.name.setText(nameStrings[position]);
			return convertView;
		}

	}

	private static class ViewHolder {
		ImageView image;
		TextView name;
	}

}
