/*
 * Drives a BaseActivity subclass through Robolectric's full setup and checks what BaseActivity
 * adds. Views bound after super.onCreate must already be set when onCreateNew runs, the title and
 * back button must show, the subtitle must stay hidden, and a back click must finish the screen.
 */
package com.hn.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hn.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen the way the app writes them: binds its views after super.onCreate, uses them in onCreateNew. */
    public static class TitledActivity extends BaseActivity {
        TextView content;
        TextView contentSeenInOnCreateNew;

        @Override
        public int getContentViewId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set after super.onCreate returns, so it is still null if BaseActivity calls
            // onCreateNew from inside its own onCreate.
            content = findViewById(android.R.id.text1);
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
            contentSeenInOnCreateNew = content;
            setShowBack(true);
            setTitle("标签设置");
        }

        @Override
        public void getInitData() {
        }
    }

    @Test
    public void showsTitleAndBackClosesTheScreen() {
        // setup takes the activity through create, start, resume and visible, so whichever step
        // runs onCreateNew has run by now.
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertNotNull(activity.contentSeenInOnCreateNew);

        TextView title = activity.findViewById(R.id.base_title);
        View back = activity.findViewById(R.id.base_back);
        assertEquals("标签设置", title.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        // No subtitle was set, so mSubtitle is expected to be GONE.
        assertEquals(View.GONE, activity.mSubtitle.getVisibility());

        assertFalse(activity.isFinishing());
        back.performClick();
        // Runs the queued main-looper work before checking, so a finish posted by the click still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
