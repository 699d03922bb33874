/*
 * Changes how an AppBarLayout ends nested scrolls: the base end-of-scroll handling runs only while
 * a fling flag is set. onNestedFling raises the flag, and the next non-touch pre-scroll clears it
 * after the base class has handled that step.
 */
package com.sysalio.mvvm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class WhlBehavior extends AppBarLayout.Behavior {
    private boolean isFlinging = false;

    public WhlBehavior() {
    }
    /**
     * Lets the behavior be created from a layout_behavior attribute in XML.
     */
    public WhlBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // When the flag is false the call is dropped, so the base class never sees the end of that
        // scroll.
        if(isFlinging){
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if(type== ViewCompat.TYPE_NON_TOUCH){
            isFlinging = false;
        }
    }
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
