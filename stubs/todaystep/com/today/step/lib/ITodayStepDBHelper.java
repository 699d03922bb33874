// Stand-in for the step counter library's store of daily step readings.
package com.today.step.lib;

import java.util.List;

public interface ITodayStepDBHelper {
    void insert(TodayStepData data);

    /** Readings of the days from startDate (yyyy-MM-dd) on, days of them, oldest first. */
    List<TodayStepData> getStepListByStartDateAndDays(String startDate, int days);
}
