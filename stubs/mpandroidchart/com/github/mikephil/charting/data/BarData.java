// Stand-in for MPAndroidChart (com.github.mikephil.charting): the bar sets a BarChart draws, and the bar width in x
// units.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Tapping highlights no bar in this chart, whatever is set. */
    public void setHighlightEnabled(boolean enabled) {
    }
}
