// Stand-in for the step counter library's TodayStepData: one stored step reading of a day.
package com.today.step.lib;

public class TodayStepData {
    String today;
    long date;
    long step;

    public String getToday() {
        return today;
    }

    /** The day, as yyyy-MM-dd. */
    public void setToday(String today) {
        this.today = today;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }
}
