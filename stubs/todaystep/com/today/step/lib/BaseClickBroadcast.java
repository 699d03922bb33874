// Stand-in for the step counter library's BaseClickBroadcast: the app's receiver of a tap on the step notification
// (TodayStepService.ACTION_CLICK) extends it.
package com.today.step.lib;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
