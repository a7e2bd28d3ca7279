/*
 * Three callbacks report a request: one with no arguments, a success carrying the raw answer and
 * an object, and a failure carrying a numeric code and a message.
 */
package com.hn.library.base;

/**
 * Callbacks of a request made on a screen's behalf; requestCode tells the requests apart.
 */
public interface BaseRequestStateListener {

    void requesting();

    void requestSuccess(String requestCode, String response, Object obj);

    void requestFail(String requestCode, int code, String msg);
}
