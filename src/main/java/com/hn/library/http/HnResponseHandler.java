/*
 * HnHttpUtils calls onResponse or onFailure. onResponse reads the envelope first, then parses the
 * whole answer into model, and chooses the callback by code. hnSuccess receives the raw string,
 * while the parsed object is left in model for the subclass to read.
 */
package com.hn.library.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hn.library.HnBaseApplication;
import com.hn.library.R;

/**
 * Turns the server's answer into model (by Gson, as class T) and calls hnSuccess when its code c
 * is 0; hnErr gets the code and message otherwise, and on network or parse failure.
 */
public abstract class HnResponseHandler<T> {

    /** Code given to hnErr when the request did not get through. */
    private static final int ERR_NETWORK = -1;
    /** Code given to hnErr when the answer is not the expected JSON. */
    private static final int ERR_PARSE = -2;

    private static final Gson GSON = new Gson();

    protected T model;
    private final Class<T> mClass;
    /**
     * May be null when the one-argument constructor is used; HnHttpUtils passes it to loopj as it
     * is.
     */
    final Context mContext;

    public HnResponseHandler(Class<T> clazz) {
        this(null, clazz);
    }

    /** context: the screen the request belongs to (loopj keeps requests per context). */
    public HnResponseHandler(Context context, Class<T> clazz) {
        mContext = context;
        mClass = clazz;
    }

    public abstract void hnSuccess(String response);

    public abstract void hnErr(int errCode, String msg);

    /** The server answered (HTTP 2xx) with responseString. */
    void onResponse(String responseString) {
        String response = responseString == null ? "" : responseString;
        // Starts as a parse error, so an answer with no c, or one that is not a JSON object, ends
        // in hnErr with ERR_PARSE.
        int code = ERR_PARSE;
        String msg = text(R.string.hn_err_parse);
        try {
            JsonObject envelope = JsonParser.parseString(response).getAsJsonObject();
            JsonElement c = envelope.get("c");
            JsonElement m = envelope.get("m");
            if (c != null && !c.isJsonNull()) {
                code = c.getAsInt();
                // A present c with a missing m gives an empty message.
                msg = m == null || m.isJsonNull() ? "" : m.getAsString();
            }
            model = GSON.fromJson(envelope, mClass);
        } catch (RuntimeException e) {
            // An error answer needs no model; a success answer that does not fit T is a failure.
            model = null;
            if (code == 0) {
                code = ERR_PARSE;
                msg = text(R.string.hn_err_parse);
            }
        }
        // Examples: {"c":0,"m":"ok","d":{...}} that fits T calls hnSuccess with the raw text;
        // {"c":3,"m":"no stock"} calls hnErr(3, "no stock"); a c of 0 whose d cannot become T
        // calls hnErr with ERR_PARSE.
        if (code == 0) {
            hnSuccess(response);
        } else {
            hnErr(code, msg);
        }
    }

    /** The request got no answer, or an HTTP error. */
    void onFailure() {
        hnErr(ERR_NETWORK, text(R.string.hn_err_network));
    }

    private static String text(int resId) {
        Context context = HnBaseApplication.getContext();
        // Before the application's onCreate sets the context, messages are empty strings.
        return context == null ? "" : context.getString(resId);
    }
}
