/*
 * Tests WheelView under Robolectric with a five-item adapter that labels text views by their
 * index. It checks that a non-cyclic wheel ignores an out-of-range index, that a cyclic roll lands
 * on the wrapped item, and that the finish report comes after another wheel's roll ending in the
 * same frame has landed. Time moves only by idling the main looper, which runs both the animators
 * and the posted finish.
 */
package com.enovate.slotmachinedemo.wheel.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.enovate.slotmachinedemo.wheel.widget.adapters.AbstractWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private static WheelView fiveItemWheel() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new AbstractWheelAdapter() {
            @Override
            public int getItemsCount() {
                return 5;
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                // Reusing the handed-back view means bindItems keeps the same child and only its
                // text changes.
                TextView view = cachedView != null ? (TextView) cachedView : new TextView(parent.getContext());
                view.setText(String.valueOf(index));
                return view;
            }
        });
        return wheel;
    }

    @Test
    public void scrollLandsOnItsItemAndIndexesWrapWhenCyclic() {
        WheelView wheel = fiveItemWheel();
        final WheelView other = fiveItemWheel();
        other.setCyclic(true);
        // The wheel is not cyclic yet, so 5 is out of range and ignored, and the item stays at 0.
        wheel.setCurrentItem(5);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCyclic(true);

        final int[] calls = new int[3];
        wheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                calls[0]++;
            }

            public void onScrollingFinished(WheelView wheel) {
                calls[1]++;
                calls[2] = other.getCurrentItem();
            }
        });
        // From item 0, a roll of -12 lands on wrap(-12, 5) = 3; the other wheel rolls 7 from 0 and
        // lands on 2.
        wheel.scroll(-12, 1000);
        other.scroll(7, 1000);
        assertEquals(1, calls[0]);
        // Started is reported at once, but the finish waits for the animation and the posted
        // runnable.
        assertEquals(0, calls[1]);
        // Two seconds covers both 1000 ms rolls and the finish posted after them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, wheel.getCurrentItem());
        assertEquals(1, calls[1]);
        // A roll ending in the same frame has landed before the finish is reported.
        assertEquals(2, calls[2]);

        // On a cyclic wheel, 7 wraps to 2 and -1 wraps to 4.
        wheel.setCurrentItem(7);
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        assertEquals(4, wheel.getCurrentItem());
    }
}
