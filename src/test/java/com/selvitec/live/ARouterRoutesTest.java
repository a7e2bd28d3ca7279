/*
 * Checks that the ARouter route table is loaded in the test application: navigating to a route
 * path starts the matching activity with the extras given on the route.
 */
package com.selvitec.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ARouterRoutesTest {

    /** The route table made at build time is in place once the application has started. */
    @Test
    public void aRoutePathOpensItsScreenWithTheExtras() {
        // The route path is resolved to HnMainActivity and the store_id extra is carried on the
        // intent.
        ARouter.getInstance().build("/app/HnMainActivity").withString("store_id", "7").navigation();
        // The start of the activity is posted to the main looper, so the looper must run before
        // the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();

        // Reads, and takes off the queue, the last intent the application started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HnMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("store_id"));
    }
}
