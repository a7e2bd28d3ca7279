package com.hn.library.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selvitec.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PtrClassicFrameLayoutTest {

    private PtrClassicFrameLayout ptr;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_search_article_result);
        shadowOf(Looper.getMainLooper()).idle();
        ptr = activity.findViewById(R.id.ptr_refresh);
        ptr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes++;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loads++;
            }
        });
    }

    /** A finger put down at fromY, moved in steps to toY and lifted there. */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void complete() {
        ptr.refreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pullsRefreshAndLoadMoreUntilRefreshComplete() {
        drag(50, 450);
        assertEquals(1, refreshes);
        assertTrue(ptr.isRefreshing());
        complete();
        assertFalse(ptr.isRefreshing());

        drag(450, 50);
        assertEquals(1, loads);
        // still loading: another pull up starts nothing
        drag(450, 50);
        assertEquals(1, loads);
        complete();
        drag(450, 50);
        assertEquals(2, loads);
        assertEquals(1, refreshes);
    }

    @Test
    public void refreshModeLoadsNoMoreAndNoneModePullsNothing() {
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
        drag(450, 50);
        assertEquals(0, loads);

        ptr.setMode(PtrFrameLayout.Mode.NONE);
        drag(50, 450);
        drag(450, 50);
        assertEquals(0, refreshes);
        assertEquals(0, loads);
    }
}
