/*
 * Drives HnHttpUtils against a StubServer started fresh for each test. A good reply should fill
 * the handler's model and call hnSuccess, and an error reply should call hnErr with the reply's
 * code and message. Each request is answered on loopj's thread and its callback is delivered
 * through the main looper, so every test calls awaitCallback before it reads the shared calls
 * buffer.
 */
package com.hn.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnPrefUtils;
import com.loopj.android.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HnHttpUtilsTest {

    private StubServer server;
    /**
     * Each callback appends to this buffer. An empty buffer means no answer yet, and the tests
     * compare its whole text with the one call they expect.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for loopj's thread to answer, running the main looper that delivers the callbacks. */
    private void awaitCallback() throws InterruptedException {
        // Stops as soon as a callback has written, or after 500 rounds of 10 ms, about five
        // seconds. Idling is needed because Robolectric runs posted main-thread work only when
        // told to.
        for (int i = 0; i < 500 && calls.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records each callback in calls: success as a bare word, an error with its code and message.
     */
    private class Handler extends HnResponseHandler<HnLoginModel> {
        Handler() {
            super(HnLoginModel.class);
        }

        @Override
        public void hnSuccess(String response) {
            calls.append("success");
        }

        @Override
        public void hnErr(int errCode, String msg) {
            calls.append("err ").append(errCode).append(' ').append(msg);
        }

        /**
         * Exposes the inherited model field so a test can read what the handler parsed.
         */
        HnLoginModel model() {
            return model;
        }
    }

    @Test
    public void signedInRequestFillsTheModelAndCallsSuccess() throws Exception {
        // With a token in the preferences the request is signed in; the profile reply's d carries
        // user 1001 and its store 2001.
        HnPrefUtils.setString("TOKEN", "stub-token-1001");
        Handler handler = new Handler();
        HnHttpUtils.postRequest("/user/profile/index", new RequestParams(), "test", handler);
        awaitCallback();

        assertEquals("success", calls.toString());
        assertEquals(0, handler.model().getC());
        assertEquals("1001", handler.model().getD().getUser_id());
        assertEquals("街角小店", handler.model().getD().getUser_nickname());
        assertEquals("2001", handler.model().getD().getStore().getId());
    }

    @Test
    public void errorEnvelopeCallsErrWithItsCodeAndMessage() throws Exception {
        RequestParam params = new RequestParam();
        params.put("phone", "13800000001");
        params.put("password", "wrong");
        Handler handler = new Handler();
        HnHttpUtils.getRequest("/user/login/login", params, "test", handler);
        awaitCallback();

        assertEquals("err 1 手机号或密码错误", calls.toString());
        // The error reply leaves the model's d unset, so it reads null.
        assertNull(handler.model().getD());
    }
}
