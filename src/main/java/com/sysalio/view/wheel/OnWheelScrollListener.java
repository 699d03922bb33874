package com.sysalio.view.wheel;

/**
 * Told when a wheel starts and stops turning, by a drag or by an animated setCurrentItem.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
