package com.sysalio.view.adapter;

import android.content.Context;

/**
 * A wheel adapter over the whole numbers from minValue to maxValue.
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<Integer> {

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, range(minValue, maxValue));
    }

    private static Integer[] range(int min, int max) {
        Integer[] values = new Integer[Math.max(0, max - min + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = min + i;
        }
        return values;
    }
}
