/*
 * An EditText that puts a delete icon in its right compound-drawable slot only while it is focused
 * and non-empty. The state is re-checked after every text change and focus change, and a tap
 * released over the icon's area clears the text.
 */
package com.sysalio.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.sysalio.mobclient.R;

/**
 * An EditText that shows a clear icon at its right end while it has focus and text; tapping the icon
 * empties the field.
 */
public class EditTextWithDelete extends EditText {

    private final Drawable mDelete;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bounds are set by hand because setCompoundDrawables draws each drawable at its own
        // bounds.
        mDelete = getResources().getDrawable(R.drawable.views_edit_delete);
        mDelete.setBounds(0, 0, mDelete.getIntrinsicWidth(), mDelete.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        // Sets the first state. A new field is not focused, so this clears the right slot,
        // including any drawable given there in XML.
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right one is swapped.
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? mDelete : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width just inside the right padding, and the Y position is
        // not checked.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mDelete.getIntrinsicWidth()) {
            setText("");
            // The tap is consumed, so super never sees it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
