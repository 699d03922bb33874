// Stand-in for Pager2Banner (com.to.aboomy.pager2banner): a row of dots, one per page, the selected one in its own
// colour. Sizes are in dp; a ratio stretches a dot's width. Every style draws rounded dots.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int color = 0x88ffffff, selectedColor = 0xffffffff, count, selection;
    private float radius = 3, selectedRadius = 3, ratio = 1, selectedRatio = 1;
    RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectedColor = color;
        return this;
    }

    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float radius) {
        selectedRadius = radius;
        return this;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        selectedRatio = ratio;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        return this;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    /**
     * The selected dot jumps only when a page is selected and does not move during a swipe, unlike
     * Pager2Banner's indicator, which also follows the scroll offset.
     */
    void setSelection(int position) {
        selection = position;
        requestLayout();
        invalidate();
    }

    private float dotWidth(boolean selected) {
        return 2 * density * (selected ? selectedRadius * selectedRatio : radius * ratio);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float gap = 2 * radius * density, w = 0;
        for (int i = 0; i < count; i++) w += dotWidth(i == selection) + (i > 0 ? gap : 0);
        setMeasuredDimension((int) Math.ceil(w), (int) Math.ceil(2 * density * Math.max(radius, selectedRadius)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0, gap = 2 * radius * density, h = getHeight();
        for (int i = 0; i < count; i++) {
            boolean sel = i == selection;
            float r = density * (sel ? selectedRadius : radius), w = dotWidth(sel);
            paint.setColor(sel ? selectedColor : color);
            canvas.drawRoundRect(new RectF(x, h / 2 - r, x + w, h / 2 + r), r, r, paint);
            x += w + gap;
        }
    }
}
