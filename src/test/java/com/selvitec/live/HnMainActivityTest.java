/*
 * Checks that HnMainActivity opens on its home tab and that each bottom-bar button shows its own
 * tab fragment and moves the selected state to itself.
 */
package com.selvitec.live;

import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selvitec.live.fragment.yc.HnTopicCircleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HnMainActivityTest {

    /**
     * The tag of the first fragment that is not hidden, or null when there are none; the tab
     * switch shows one fragment and hides the others, so one match names the current tab.
     */
    private static String shownTab(HnMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f.getTag();
        }
        return null;
    }

    @Test
    public void startsOnHomeAndTheBarSwitchesTheContent() {
        // Confirms the test application is HnApplication, so that application's setup has run
        // before the screen starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HnApplication);
        // Started without App, so the session is signed out and nothing is torn down by a rule.
        HnMainActivity activity = Robolectric.buildActivity(HnMainActivity.class).setup().get();
        assertEquals("home", shownTab(activity));
        assertTrue(activity.mIbHome.isSelected());

        click(activity.mIbMine);
        assertEquals("mine", shownTab(activity));
        assertTrue(activity.mIbMine.isSelected());
        assertFalse(activity.mIbHome.isSelected());

        click(activity.mIbShop);
        assertEquals("shop", shownTab(activity));
        // The shop button shows HnTopicCircleFragment under the tag "shop", and its label is
        // checked as the screen shows it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("shop") instanceof HnTopicCircleFragment);
        assertEquals("话题圈", activity.mIbShop.getText().toString());
        // Going back to home shows the home fragment again.
        click(activity.mIbHome);
        assertEquals("home", shownTab(activity));
    }
}
