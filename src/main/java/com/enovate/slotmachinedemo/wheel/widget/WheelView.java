package com.enovate.slotmachinedemo.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.enovate.slotmachinedemo.wheel.widget.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical reel: the current item stands in the middle with its neighbours above and below.
 * It moves at once through setCurrentItem, or rolls an exact number of items through scroll.
 */
public class WheelView extends ViewGroup {

    /**
     * Items bound on each side of the current one. One more than can be seen, so a roll between
     * two items never shows a gap.
     */
    private static final int SIDE_ITEMS = 2;
    /**
     * Height fits three items; the end rows lie outside and show only mid-roll.
     */
    private static final int VISIBLE_ITEMS = 3;

    private AbstractWheelAdapter adapter;
    /**
     * Row SIDE_ITEMS holds currentItem; row r holds item currentItem + r - SIDE_ITEMS.
     */
    private final View[] rows = new View[2 * SIDE_ITEMS + 1];
    private int currentItem = 0;
    private boolean cyclic = false;
    private boolean win = false;
    /**
     * Part of an item that a roll has passed beyond currentItem, in -1..1.
     */
    private float offset = 0;
    private int itemHeight = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint winPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        winPaint.setColor(Color.rgb(255, 196, 0));
        winPaint.setStyle(Paint.Style.STROKE);
        winPaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        // The new adapter must never get the old one's views as cachedView.
        removeAllViews();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = null;
        }
        bindItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Rebinds, as rows past either end switch between hidden and wrapped items.
        bindItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index at once. A cyclic wheel wraps an index outside its items; any other wheel
     * ignores it.
     */
    public void setCurrentItem(int index) {
        // Needs an adapter; a cyclic wheel with no items throws, as wrap divides by zero.
        int count = adapter.getItemsCount();
        if (cyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        if (index == currentItem) {
            return;
        }
        int oldValue = currentItem;
        currentItem = index;
        // Rows are rebound before listeners run, so they see the new item.
        bindItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Rolls exactly itemsToScroll items over time ms, slowing to a stop. The finish is posted, so
     * wheels whose rolls end in the same frame have all landed before any of them reports it.
     */
    public void scroll(int itemsToScroll, int time) {
        // Steps count from the item current at the start, not from the last step.
        final int startItem = currentItem;
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, itemsToScroll);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float passed = (Float) animation.getAnimatedValue();
                // The cast cuts toward zero, so a backward roll has a negative offset: -2.4 gives
                // start - 2 and -0.4.
                int whole = (int) passed;
                offset = passed - whole;
                setCurrentItem(startItem + whole);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A roll that runs out ends on itemsToScroll itself, so only the part-item is left
                // to clear.
                offset = 0;
                invalidate();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingFinished(WheelView.this);
                        }
                    }
                });
            }
        });
        animator.start();
    }

    /**
     * Shows or clears the win frame around the wheel.
     */
    public void setWin(boolean win) {
        this.win = win;
        invalidate();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps index's sign, hence adding count: wrap(-12, 5) is (-2 + 5) % 5 = 3.
        return ((index % count) + count) % count;
    }

    /**
     * Binds the rows around the current item, handing each row's view back to the adapter.
     */
    private void bindItems() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int row = 0; row < rows.length; row++) {
            int index = currentItem + row - SIDE_ITEMS;
            if (cyclic) {
                index = wrap(index, count);
            }
            View cachedView = rows[row];
            // Rows past the ends of a non-cyclic wheel are hidden, but keep their views for reuse.
            if (index < 0 || index >= count) {
                if (cachedView != null) {
                    cachedView.setVisibility(INVISIBLE);
                }
                continue;
            }
            View view = adapter.getItem(index, cachedView, this);
            if (view != cachedView) {
                if (cachedView != null) {
                    removeView(cachedView);
                }
                addView(view);
                rows[row] = view;
            }
            view.setVisibility(VISIBLE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (View row : rows) {
            if (row != null) {
                // Layout-param height if set, else square rows as tall as the wheel is wide.
                int height = row.getLayoutParams().height > 0 ? row.getLayoutParams().height : width;
                row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                // Rows are taken to share one height; the last row measured sets it.
                itemHeight = height;
            }
        }
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres row SIDE_ITEMS: view 300, items 100 gives top -100, so row 2 spans 100 to 200.
        int top = (getHeight() - itemHeight) / 2 - SIDE_ITEMS * itemHeight;
        for (int row = 0; row < rows.length; row++) {
            if (rows[row] != null) {
                int rowTop = top + row * itemHeight;
                rows[row].layout(0, rowTop, getWidth(), rowTop + itemHeight);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // A positive offset lifts the rows, bringing the next item up from below.
        canvas.translate(0, -offset * itemHeight);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (win) {
            // After restore, so the frame stays still; inset half the stroke so the edges don't
            // clip it.
            float inset = winPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, winPaint);
        }
    }
}
