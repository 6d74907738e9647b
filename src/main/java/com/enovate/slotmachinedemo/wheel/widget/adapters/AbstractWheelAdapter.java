package com.enovate.slotmachinedemo.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView.
 */
public abstract class AbstractWheelAdapter {

    /**
     * Returns the number of items on the wheel.
     */
    public abstract int getItemsCount();

    /**
     * Returns the view of the item at index. cachedView is a view this adapter returned before,
     * handed back for reuse, or null.
     */
    public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
