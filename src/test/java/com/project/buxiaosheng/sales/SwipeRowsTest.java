package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ColorCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Swipe menus of a list scrolled past its first rows. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRowsTest extends SalesTestBase {

    /** Drags the row's front view fully left, as a finger does, and lets it settle. */
    private static void swipeOpen(View row) {
        long t = SystemClock.uptimeMillis();
        int y = row.getHeight() / 2;
        row.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        row.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 300, y, 0));
        row.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 300, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int frontLeft(View row) {
        row.computeScroll();
        return ((ViewGroup) row).getChildAt(0).getLeft();
    }

    @Test
    public void openingASwipeMenuAfterAScrollClosesTheOneLeftOpen() {
        ColorCardActivity card = Robolectric.buildActivity(ColorCardActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 30; i++) {
            click(card.findViewById(R.id.iv_add_product));
        }
        RecyclerView list = card.findViewById(R.id.rv_produt_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 2000);
        int first = list.getChildAdapterPosition(list.getChildAt(0));
        assertTrue(first > 0);

        View open = list.getLayoutManager().findViewByPosition(first + 1);
        swipeOpen(open);
        assertTrue(frontLeft(open) < 0);
        swipeOpen(list.getLayoutManager().findViewByPosition(first + 2));
        assertEquals(0, frontLeft(open));
    }
}
