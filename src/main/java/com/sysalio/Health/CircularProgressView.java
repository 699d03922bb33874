/*
 * Draws a ring-shaped progress indicator. The constructor sets up two round-capped stroke paints,
 * each 10dp wide. setProgress stores a percentage and asks for a redraw. onDraw paints a full
 * background circle, then an arc sized by the clamped percentage, both in one oval inset from the
 * padded bounds.
 */
package com.sysalio.Health;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sysalio.mobclient.R;

/**
 * HealthMain's ring of today's steps: a grey ring with an arc over it, clockwise from the top, of the progress in
 * percent of the target (a value over 100 fills the ring).
 */
public class CircularProgressView extends View {
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint prog = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to pixels, for example 30 px at density 3. The same width is reused in
        // onDraw for the inset.
        float width = 10 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{back, prog}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(width);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        back.setColor(getResources().getColor(R.color.web_ring_back));
        prog.setColor(getResources().getColor(R.color.tab_text_color_orangecir));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the oval is pulled in by half the stroke width;
        // without this the outer half of the ring would be clipped at the view's edges.
        float inset = back.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(oval, 0, 360, false, back);
        // Start angle -90 is twelve o'clock. Progress is clamped to 0..100, so 45 sweeps 162
        // degrees, -5 draws nothing and 130 draws a full ring.
        canvas.drawArc(oval, -90, 360 * Math.min(Math.max(progress, 0), 100) / 100f, false, prog);
    }
}
