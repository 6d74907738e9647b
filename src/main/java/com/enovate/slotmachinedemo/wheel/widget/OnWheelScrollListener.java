package com.enovate.slotmachinedemo.wheel.widget;

/**
 * Told when an animated roll of a wheel starts and when it has landed.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /**
     * Posted to the main thread after the roll's animation has ended.
     */
    void onScrollingFinished(WheelView wheel);
}
