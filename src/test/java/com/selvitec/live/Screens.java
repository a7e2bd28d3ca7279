/*
 * Provides the helpers the tests use to act on screens under Robolectric: waiting for asynchronous
 * HTTP answers by running the main looper, clicking and dragging, reading rows and text, and
 * pausing or re-creating a screen. Nearly every helper ends by idling the main looper, so what an
 * action posted has already run when it returns.
 */
package com.selvitec.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests do to a screen: click it like a user, and wait for loopj's answers. */
public final class Screens {

    /**
     * Only static helpers; it is never instantiated.
     */
    private Screens() {
    }

    /** Runs the main looper until loopj's answers have made the condition true. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of idle plus 10 ms sleep, about 15 s, while answers arrive on
        // loopj's threads and post back to the main looper.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle and check, so an answer that landed during the final sleep still counts
        // before "timed out" fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks a view and runs what the click posted (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        // Runs the work the click posted before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves a screen and comes back to it, as around a screen opened on top of it. */
    public static void backTo(Activity screen) {
        // Pause then resume drives the screen's onPause and onResume, as when a screen above it
        // closes.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many rows a list's adapter holds (0 before it has one). */
    public static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so polling before the list loads does not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A list's row, after laying the list out on a screen tall enough for the rows a test reads. */
    public static View row(RecyclerView list, int position) {
        // 1080 × 8000 px, so rows far down the list get view holders; a row outside that height
        // would give null from findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Re-creates a screen as a rotation does (its fragments too, as the system does) and returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) throws ReflectiveOperationException {
        // The controller that built the screen is read through reflection from ShadowActivity's
        // field.
        Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        ActivityController<T> c = (ActivityController<T>) controller.get(shadowOf(screen));
        // recreate replaces the activity instance held by that controller.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the new activity from the controller; the screen passed in is no longer the live
        // one.
        return c.get();
    }

    /** A finger put down on view at fromY, moved in steps to toY and lifted there. */
    public static void drag(View view, float fromY, float toY) {
        // All events share one down time, as the events of a single gesture do.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, each a tenth further: from 500 to 100, step 5 is at 500 +
            // (100 − 500) × 5 / 10 = 300.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        // The finger lifts at toY 200 ms after going down; x stays at 100 throughout.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        // Throws ClassCastException if the view found is not a TextView, and NullPointerException
        // if the id is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
