/*
 * Serves as a JUnit rule that gives each test a running StubServer, an optionally signed-in user
 * and the activities the test opens, and undoes all of it after the test. Before the test, idle
 * connections in the app's single HTTP client are closed and the server is started. Screens are
 * opened through launch, which records each controller; after the test, pending requests are let
 * finish, the screens are destroyed newest first, the server stops and the user and the saved
 * token and uid are cleared. start(userId) must run before start() for a signed-in session, and
 * next, started and routed consume the started intents they read.
 */
package com.selvitec.live;

import static com.selvitec.live.Screens.await;
import static com.selvitec.live.Screens.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.hn.library.HnBaseApplication;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.model.HnLoginBean;
import com.hn.library.utils.HnPrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.selvitec.live.biz.user.userinfo.HnMineFragmentBiz;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * A test's app: the stand-in server, the signed-in user, HnMainActivity and every screen
 * opened from it by taps, torn down after the test. Use as {@code @Rule public App app = new App();}.
 */
public class App extends ExternalResource {

    /**
     * Set in before(), so it is null outside a running test; tests read its url and data from
     * here.
     */
    public StubServer server;
    /**
     * Every activity opened through launch, in the order opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        // an earlier test's stopped server leaves no kept-alive connections in the app's client
        client().getHttpClient().getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
        // A new server per test, so data a test changes never reaches the next one.
        server = StubServer.start();
    }

    @Override
    protected void after() {
        // Answers must land while their screens still exist, so draining comes before the
        // controllers are destroyed.
        drain();
        // Newest screen first, the reverse of the opening order, as screens on a back stack close.
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).pause().stop().destroy();
        server.stop();
        // Clearing the user bean and the saved token and uid leaves the next test signed out
        // unless it calls start(userId).
        HnBaseApplication.setmUserBean(new HnLoginBean());
        HnPrefUtils.setString("TOKEN", "");
        HnPrefUtils.setString("UID", "");
    }

    /**
     * Lets the answers to requests still in flight, or about to be made, land while their screens
     * are alive, so that none reaches a destroyed screen during the next test.
     */
    private static void drain() {
        // The client's thread pool is read as a ThreadPoolExecutor so its active count and queue
        // can be checked.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) client().getThreadPool();
        try {
            // work a screen put off (a search box's 200 ms debounce) makes its request first
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Done when no request is running and none is queued.
            await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's HTTP client (one for the process, as on a device). */
    private static AsyncHttpClient client() {
        try {
            // The client is a static field, so it is read with a null receiver; a missing field
            // fails the test as an AssertionError.
            Field client = HnHttpUtils.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return (AsyncHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the stand-in's user in (as the login screen leaves it), then starts the app. */
    public HnMainActivity start(String userId) throws InterruptedException {
        // The token has the form "stub-token-" plus the user id; the tests build the same form
        // when calling the server as another user.
        HnPrefUtils.setString("TOKEN", "stub-token-" + userId);
        HnPrefUtils.setString("UID", userId);
        // Requesting the user info loads the profile into HnBaseApplication before any screen
        // opens.
        new HnMineFragmentBiz(null).requestToUserInfo();
        // Waits until the loaded profile belongs to this user, so the main screen starts signed
        // in.
        await(() -> userId.equals(HnBaseApplication.getmUserBean().getUser_id()));
        return start();
    }

    /** Starts the app as its launcher does, signed out unless start(userId) came first. */
    public HnMainActivity start() {
        return launch(HnMainActivity.class, null);
    }

    /** Taps a bottom-bar button and returns the tab it shows. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T tab(HnMainActivity main, int buttonId, String tag) {
        // click runs what the tap posted, so the fragment is already added under its tag when it
        // is looked up.
        click(main.findViewById(buttonId));
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens, as the system would, the screen that the given screen started last. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Takes the intent off the queue, so a second call for the same start would find nothing
        // and fail the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // The class is loaded from the intent's component name and opened with that intent, so its
        // extras reach the new screen.
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The screen a tap started, once started (a route's navigation ends on the main thread later). */
    public Intent started() throws InterruptedException {
        // Peeking leaves the intent queued while waiting; only the line below takes it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the last route (started from the application) named, which must be cls. */
    public <T extends Activity> T routed(Class<T> cls) throws InterruptedException {
        Intent intent = started();
        // Fails at once if the route opened a different screen than the test expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recording the controller is what lets after() pause, stop and destroy the screen.
        controllers.add(controller);
        return controller.get();
    }
}
