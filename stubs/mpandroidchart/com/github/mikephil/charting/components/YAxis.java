// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis; its range comes from the data unless
// set.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public Float minimum, maximum;

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    /** Room under the lowest value: this chart leaves none. */
    public void setSpaceBottom(float percent) {
    }
}
