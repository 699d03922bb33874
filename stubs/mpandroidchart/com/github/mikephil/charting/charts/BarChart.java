// Stand-in for MPAndroidChart (com.github.mikephil.charting): a view that holds its BarData and draws the bars in a
// window of x values (set by setVisibleXRange and moveViewToX, moved by dragging), with the axes' labels; without data
// it writes its no-data text. It never zooms.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis left = new YAxis(), right = new YAxis();
    /**
     * onDraw draws neither the description nor the legend, unlike the library when they are
     * enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private BarData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xff000000, maxVisibleValueCount = 100;
    private boolean barShadow, gridBackground = true, fitBars;
    private float extraBottom, maxVisibleRange = Float.MAX_VALUE, viewX = Float.NaN, lastTouchX;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return left;
    }

    public YAxis getAxisRight() {
        return right;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        viewX = Float.NaN;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawBarShadow(boolean enabled) {
        barShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        gridBackground = enabled;
    }

    /** Extra room under the chart, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    /** At most maxRange x units are shown at once; the window is never narrower than the data. */
    public void setVisibleXRange(float minRange, float maxRange) {
        // minRange is ignored; in the library it caps how far the chart can zoom in.
        maxVisibleRange = maxRange;
        invalidate();
    }

    /** Starts the window at x. */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    private boolean empty() {
        if (data == null) return true;
        for (IBarDataSet set : data.getDataSets()) if (!set.getEntries().isEmpty()) return false;
        return true;
    }

    /** {xMin, xMax, yMin, yMax} of the data. */
    private float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (IBarDataSet set : data.getDataSets())
            for (BarEntry e : set.getEntries()) {
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (empty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] b = bounds();
        float pad = fitBars ? data.getBarWidth() / 2 : 0, start = b[0] - pad, end = b[1] + pad;
        float range = Math.min(maxVisibleRange, end - start);
        if (Float.isNaN(viewX)) viewX = start;
        viewX = Math.max(start, Math.min(viewX, end - range));
        float yMin = left.minimum != null ? left.minimum : Math.min(0, b[2]);
        float yMax = left.maximum != null ? left.maximum : Math.max(b[3] * 1.1f, yMin + 1);
        float yText = left.textSize * getResources().getDisplayMetrics().scaledDensity;
        float l = 4 * yText, r = getWidth() - 4 * yText, t = yText, bottom = getHeight() - 2 * yText - extraBottom * dp;
        float sx = (r - l) / range, sy = (bottom - t) / (yMax - yMin);
        if (gridBackground) {
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(l, t, r, bottom, paint);
        }
        paint.setTextSize(yText);
        // Both axes label the left axis's range, ignoring the right axis's own minimum and
        // maximum, which the library honors.
        for (YAxis axis : new YAxis[]{left, right}) {
            if (!axis.enabled) continue;
            paint.setTextAlign(axis == left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < axis.labelCount; i++) {
                // Places exactly labelCount evenly spaced labels; the library, unless forced,
                // rounds to a readable interval and may show another count.
                float v = yMin + (yMax - yMin) * i / Math.max(1, axis.labelCount - 1), y = bottom - (v - yMin) * sy;
                paint.setColor(axis.textColor);
                canvas.drawText(axis.label(v), axis == left ? l - dp * 4 : r + dp * 4, y, paint);
                if (axis.drawGridLines) {
                    paint.setColor(0xffd0d0d0);
                    canvas.drawLine(l, y, r, y, paint);
                }
            }
        }
        int visible = 0;
        for (IBarDataSet set : data.getDataSets())
            for (BarEntry e : set.getEntries()) if (e.getX() >= viewX && e.getX() <= viewX + range) visible++;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.clipRect(l, 0, r, getHeight());
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float x0 = l + (e.getX() - data.getBarWidth() / 2 - viewX) * sx, x1 = x0 + data.getBarWidth() * sx;
                if (barShadow) {
                    paint.setColor(0x22000000);
                    canvas.drawRect(x0, t, x1, bottom, paint);
                }
                float top = bottom - (Math.min(e.getY(), yMax) - yMin) * sy;
                paint.setColor(set.getColor(i));
                canvas.drawRect(x0, top, x1, bottom, paint);
                // Values show when at most maxVisibleValueCount entries lie in the window, as raw
                // floats like 5.0; the library counts all entries, scaled by zoom.
                if (set.isDrawValuesEnabled() && visible <= maxVisibleValueCount)
                    canvas.drawText(String.valueOf(e.getY()), (x0 + x1) / 2, top - dp * 2, paint);
            }
        }
        paint.setColor(xAxis.textColor);
        paint.setTextSize(xAxis.textSize * getResources().getDisplayMetrics().scaledDensity);
        float step = Math.max(1, (float) Math.ceil(range / Math.max(1, xAxis.labelCount)));
        // Any position but BOTTOM draws labels at the plot's top; the library draws BOTH_SIDED on
        // both edges and INSIDE positions within the plot.
        float y = xAxis.position == XAxis.XAxisPosition.BOTTOM ? bottom + paint.getTextSize() * 1.2f : t;
        for (float x = Math.max(b[0], (float) Math.ceil(viewX)); x <= Math.min(b[1], viewX + range); x += step) {
            float px = l + (x - viewX) * sx;
            if (xAxis.enabled) canvas.drawText(xAxis.label(x), px, y, paint);
            if (xAxis.drawGridLines) canvas.drawLine(px, t, px, bottom, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (empty()) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(viewX)) {
            float[] b = bounds();
            float range = Math.min(maxVisibleRange, b[1] - b[0] + 1), perPx = range / Math.max(1, getWidth());
            viewX -= (e.getX() - lastTouchX) * perPx;
            invalidate();
        }
        lastTouchX = e.getX();
        return true;
    }
}
