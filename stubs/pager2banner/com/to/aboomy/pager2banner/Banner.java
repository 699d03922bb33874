// Stand-in for Pager2Banner (com.to.aboomy.pager2banner): a RelativeLayout around the real androidx ViewPager2,
// with an IndicatorView that follows the selected page.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages are handed to the pager as they are, so here they neither loop nor turn by themselves,
 * unlike Pager2Banner's Banner, which loops and auto-plays by default.
 */
public class Banner extends RelativeLayout {
    private final ViewPager2 pager;
    private IndicatorView indicator;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setSelection(position);
            }
        });
    }

    public void setIndicator(IndicatorView view) {
        if (indicator != null) removeView(indicator);
        indicator = view;
        addView(view, view.params);
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        view.setCount(adapter == null ? 0 : adapter.getItemCount());
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (indicator != null) indicator.setCount(adapter.getItemCount());
            }
        });
        if (indicator != null) indicator.setCount(adapter.getItemCount());
    }
}
