// Stand-in for MPAndroidChart (com.github.mikephil.charting): what an axis of a chart shows.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public int labelCount = 6;
    public int textColor = 0xff000000;
    public float textSize = 10f;
    public ValueFormatter formatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In sp, as the chart draws it. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String label(float value) {
        // Without a formatter values round to integers; the library's default formatter keeps
        // decimals suiting the interval.
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(Math.round(value));
    }
}
