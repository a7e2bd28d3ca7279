/*
 * Checks that HnLoadingLayout shows exactly one of its progress, empty, error and content views
 * for each status it is given. It also checks that a click on the error view calls the reload
 * listener once. The layout is built in code, given one content child and set as the activity's
 * view, so its own state views can be found by id.
 */
package com.hn.library.loadstate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvitec.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HnLoadingLayoutTest {

    @Test
    public void showsTheStateItIsGivenAndReloadsFromTheErrorState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HnLoadingLayout loading = new HnLoadingLayout(activity);
        View content = new View(activity);
        loading.addView(content);
        activity.setContentView(loading);
        View empty = loading.findViewById(R.id.hn_loading_empty);
        View error = loading.findViewById(R.id.hn_loading_error);
        View progress = loading.findViewById(R.id.hn_loading_progress);
        // A one-element array lets the anonymous listener count reloads, since a captured local
        // must be effectively final.
        final int[] reloads = {0};
        loading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reloads[0]++;
            }
        });

        loading.setStatus(HnLoadingLayout.Loading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        loading.setStatus(HnLoadingLayout.Empty);
        // The setters chain, each returning the layout, and the text is read back through the
        // empty view's own text field.
        loading.setEmptyText("购物车是空的").setEmptyImage(R.drawable.hn_badge_bg);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("购物车是空的", ((TextView) loading.findViewById(R.id.hn_loading_empty_text)).getText().toString());
        assertEquals(HnLoadingLayout.Empty, loading.getStatus());

        loading.setStatus(HnLoadingLayout.Error);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        // Idling runs anything the click posted to the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reloads[0]);

        // Success shows the child added at the start and hides all three state views.
        loading.setStatus(HnLoadingLayout.Success);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
    }
}
