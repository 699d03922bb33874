package com.sysalio.view.wheel;

/**
 * Told when an item of a wheel is tapped (not dragged).
 */
public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
