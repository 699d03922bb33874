// Stand-in for the step counter library's StepUtil (as the app's fork has it).
package com.today.step.lib;

public class StepUtil {
    /** Whether there are steps of today to upload: the counter holds a reading taken today. */
    public static boolean isUploadStep() {
        return TodayStepService.hasReadingToday();
    }
}
