/*
 * Runs a six-page intro carousel in a ViewPager, with a row of dot indicators that mark the
 * current page. initViews attaches the adapter and builds one dot per guide image, and
 * setupListeners then hands this activity to a page-change listener. The adapter inflates each
 * page on demand, sets its image and styled captions by position, and on the last page shows the
 * start button instead of captions. guideImageIds fixes the page count, the dot count and each
 * page's image.
 */
package com.sysalio.ui.common;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;

public class IntroduceActivity extends SysalioBaseActivity {
	private ViewPager viewPager;
	public final Integer[] guideImageIds = { R.drawable.intr_1, R.drawable.intr_2, R.drawable.intr_3, R.drawable.intr_4, R.drawable.intr_5, R.drawable.intr_6 };
	/**
	 * Sized from guideImageIds so there is exactly one dot per page; the slots stay null until
	 * initViews fills them.
	 */
	private ImageView[] indicatorViews = new ImageView[guideImageIds.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_introduce);
		initialized = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		viewPager.setOnPageChangeListener(new IntroducePageChangeListener(this));
	}

	/**
	 * Makes the dot at index solid and every other dot a ring, so an index outside 0 to length-1
	 * leaves all dots as rings. It must run only after initViews has filled indicatorViews.
	 */
	final void updateIndicator(int index) {
		for (int i = 0; i < indicatorViews.length; ++i) {
			if (i == index) {
				indicatorViews[i].setBackgroundResource(R.drawable.icon_circle_solid);
			} else {
				indicatorViews[i].setBackgroundResource(R.drawable.icon_circle_ring2);
			}
		}
	}

	/**
	 * Pages depend only on their position; spannable and styleSpan are scratch fields, overwritten
	 * while each page is filled, and carry nothing from one page to the next.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		private SpannableString spannable;
		private StyleSpan styleSpan;

		@Override
		public int getCount() {
			return guideImageIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			final View pagerView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.introduce_pager_view, null);
			ImageView pagerImage = (ImageView) pagerView.findViewById(R.id.i_pager_image);

			pagerImage.setImageResource(guideImageIds[position]);
			Button button = (Button) pagerView.findViewById(R.id.b_start_experience);
			TextView textView1 = (TextView) pagerView.findViewById(R.id.t_figure_text1);
			TextView textView2 = (TextView) pagerView.findViewById(R.id.t_figure_text2);
			TextView textView3 = (TextView) pagerView.findViewById(R.id.t_figure_text3);
			if (position == 0) {
				spannable = new SpannableString("积分不实用？积分换早餐、便当");
				styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
				// The bold-italic span runs from offset 6 to the end, so the first six characters,
				// through the full-width question mark, stay plain.
				spannable.setSpan(styleSpan, 6, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView1.setText(spannable);
				spannable = new SpannableString("或是一瓶水，太实惠啦！");
				styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
				// Only characters 0 to 4 are styled, because the end offset 5 is exclusive.
				spannable.setSpan(styleSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView2.setText(spannable);
			} else if (position == 1) {
				textView1.setText("礼券、员工福利为您解决");
				spannable = new SpannableString("一个月的早午餐");
				styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
				spannable.setSpan(styleSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView2.setText(spannable);
			} else if (position == 2) {
				spannable = new SpannableString("朋友生日送神马好？");
				styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
				spannable.setSpan(styleSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView1.setText(spannable);
				textView2.setText("亚马逊、移动、联通、电信等礼品卡");
				spannable = new SpannableString("精选礼物赠送好友");
				styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
				spannable.setSpan(styleSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView3.setText(spannable);
			} else if (position == 3) {
				textView1.setText("充值、缴费、购票、Shopping......");
				spannable = new SpannableString("便民服务e指搞定！");
				styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
				spannable.setSpan(styleSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView2.setText(spannable);
			} else if (position == 4) {
				spannable = new SpannableString("24H营业网点");
				styleSpan = new StyleSpan(Typeface.BOLD);
				spannable.setSpan(styleSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView1.setText(spannable);
				textView2.setText("随时等侯为您服务");
				textView3.setText("Anytime·Anywhere");
				textView3.setTextSize(20);
				textView3.setTextColor(getResources().getColor(R.color.yellow_two));
			} else if (position == 5) {
				// last page only shows the start button
				button.setVisibility(View.VISIBLE);
				textView1.setVisibility(View.GONE);
				textView2.setVisibility(View.GONE);
				textView3.setVisibility(View.GONE);
			}
			// Every page gets the click listener, but only the last-page branch above makes the
			// button visible.
			button.setOnClickListener(new StartExperienceClickListener(this));
			((ViewPager) container).addView(pagerView, 0);

			// The page is added as child 0 and returned as the key object that isViewFromObject
			// compares by identity.
			return pagerView;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
			// so pages are destroyed and rebuilt rather than kept.
			return POSITION_NONE;
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		viewPager = (ViewPager) findViewById(R.id.v_view_pager);
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		ViewGroup indicatorGroup = (ViewGroup) findViewById(R.id.l_indicator_group);
		for (int i = 0; i < indicatorViews.length; ++i) {
			ImageView imageView = new ImageView(this);
			// Each dot is 10 by 10 with a margin of 5 on each side, all in raw pixels rather than
			// dp.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
			layoutParams.rightMargin = 5;
			layoutParams.leftMargin = 5;
			imageView.setLayoutParams(layoutParams);
			indicatorViews[i] = imageView;
			// The first dot starts solid to match the pager opening on page 0, the same rule
			// updateIndicator applies later.
			if (i == 0) {
				indicatorViews[i].setBackgroundResource(R.drawable.icon_circle_solid);
			} else {
				indicatorViews[i].setBackgroundResource(R.drawable.icon_circle_ring2);
			}
			indicatorGroup.addView(imageView);
		}

	}

}
