// Stand-in for MPAndroidChart (com.github.mikephil.charting): a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    int getColor(int index);

    boolean isDrawValuesEnabled();
}
