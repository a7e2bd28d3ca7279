/*
 * Pulls a PtrClassicFrameLayout inflated from a real search-result layout and counts the handler's
 * refresh and load-more calls. A downward drag from y 50 to 450 starts a refresh, and an upward
 * drag from 450 to 50 starts a load-more. A pull of either kind must be ended with refreshComplete
 * before another of that kind begins. The mode limits which pulls are allowed.
 */
package com.hn.library.refresh;

import static com.selvitec.live.Screens.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
        // Idles the main looper so the inflated layout finishes its posted setup before the
        // handler is set.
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

    private void complete() {
        // refreshComplete ends a load-more as well. The two seconds of idle let the layout finish
        // returning before the next drag.
        ptr.refreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pullsRefreshAndLoadMoreUntilRefreshComplete() {
        drag(ptr, 50, 450);
        assertEquals(1, refreshes);
        assertTrue(ptr.isRefreshing());
        complete();
        assertFalse(ptr.isRefreshing());

        // The first pull up starts load-more 1, while refreshes stays at the 1 from the pull down.
        drag(ptr, 450, 50);
        assertEquals(1, loads);
        // still loading: another pull up starts nothing
        drag(ptr, 450, 50);
        assertEquals(1, loads);
        complete();
        drag(ptr, 450, 50);
        assertEquals(2, loads);
        assertEquals(1, refreshes);
    }

    @Test
    public void refreshModeLoadsNoMoreAndNoneModePullsNothing() {
        // REFRESH keeps only the pull-down, so this pull up starts nothing; NONE then turns off
        // both pulls.
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
        drag(ptr, 450, 50);
        assertEquals(0, loads);

        ptr.setMode(PtrFrameLayout.Mode.NONE);
        drag(ptr, 50, 450);
        drag(ptr, 450, 50);
        assertEquals(0, refreshes);
        assertEquals(0, loads);
    }
}
