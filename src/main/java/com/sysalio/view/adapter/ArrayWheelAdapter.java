/*
 * Supplies a WheelView's rows from a fixed array: the wheel asks for the count and, for each row
 * it shows, a view built from the item at that index. Items render as single-line centred text in
 * the views_text colour at the set size, and a null element shows as empty text. Observers
 * register and unregister through a DataSetObservable.
 */
package com.sysalio.view.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysalio.mobclient.R;

/**
 * A wheel adapter over an array: each item is a centred TextView with the item's text.
 * Subclasses may restyle the TextView in configureTextView.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    protected final Context context;
    private final T[] items;
    /**
     * Default size in sp; since getItem applies it on every call, a new size shows on views built
     * after the change.
     */
    private int textSize = 18;
    private final DataSetObservable observable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /** @param textSize in sp */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected CharSequence getItemText(int index) {
        // The index must lie in 0..length-1 or the array access throws; a null element gives empty
        // text, not "null".
        T item = items[index];
        return item == null ? "" : item.toString();
    }

    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(context.getResources().getColor(R.color.views_text));
        view.setSingleLine();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // A cached TextView is reused when offered; WheelView always passes null, so each row it
        // builds is a new TextView.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText(getItemText(index));
        // Styling runs on every call after the text is set, so a reused view also picks up the
        // current size and colour.
        configureTextView(view);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // No blank-row view is supplied; WheelView puts a plain View in that place.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
