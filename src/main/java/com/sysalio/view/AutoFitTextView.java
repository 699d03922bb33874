/*
 * Recomputes the text size on every measure, before the normal TextView measuring runs with it.
 */
package com.sysalio.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text, down to half the size given in the layout, until it
 * fits the width (voucher titles).
 */
public class AutoFitTextView extends TextView {

    private final float mMaxSize;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's size in pixels, taken once; it is the upper bound for every later fit.
        mMaxSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit or no room left after padding, the current size is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            float size = mMaxSize;
            String text = getText().toString();
            // A copy, so trial sizes never touch the view's own paint.
            Paint paint = new Paint(getPaint());
            paint.setTextSize(size);
            // Steps down one pixel at a time; e.g. from 40px it stops at 20px even if the text
            // still overflows.
            while (size > mMaxSize / 2 && paint.measureText(text) > width) {
                size -= 1;
                paint.setTextSize(size);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
