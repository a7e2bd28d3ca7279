/*
 * Gson fills c and m from the answer's JSON by field name; there are no setters.
 */
package com.hn.library.http;

/**
 * The envelope every answer shares: c is the result code (0 = success), m its message.
 * Response models extend it and add their data d.
 */
public class BaseResponseModel {

    private int c;
    private String m;

    public int getC() {
        return c;
    }

    public String getM() {
        return m;
    }
}
