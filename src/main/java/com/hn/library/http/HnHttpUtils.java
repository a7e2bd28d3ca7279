/*
 * Both request methods build the URL as base plus path, log it under the caller's tag, add the
 * token and send through one shared client, tagging the request with that tag. loopj's text
 * handler is adapted to HnResponseHandler: a success passes the body to onResponse for parsing,
 * and any failure calls onFailure. The handler's context goes to loopj with each request.
 */
package com.hn.library.http;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.global.HnUrl;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Requests to the app's server: path is joined to HnUrl's API base, and the logged-in user's
 * token (kept under "TOKEN") goes along as access_token. The answer comes back on the calling
 * thread's looper through the handler.
 */
public class HnHttpUtils {

    /**
     * loopj hands its one HttpContext to every request, so requests running side by side read
     * each other's connection from it, one already released ("Connection has been shut down").
     * Each request gets its own context over the shared one (cookies and settings stay shared).
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    public static void postRequest(String path, RequestParams params, String tag, HnResponseHandler<?> handler) {
        // The path is appended with no separator added, so it must carry its own leading slash,
        // e.g. "/goods/list".
        String url = HnUrl.getBaseUrl() + path;
        HnLogUtils.d(tag, "post " + url);
        // setTag labels the request's handle with the same tag used for logging.
        CLIENT.post(handler.mContext, url, withToken(params), deliverTo(handler)).setTag(tag);
    }

    public static void getRequest(String path, RequestParam params, String tag, HnResponseHandler<?> handler) {
        String url = HnUrl.getBaseUrl() + path;
        HnLogUtils.d(tag, "get " + url);
        CLIENT.get(handler.mContext, url, withToken(params), deliverTo(handler)).setTag(tag);
    }

    /** loopj's callbacks, delivered on the looper of the thread that made the request. */
    private static TextHttpResponseHandler deliverTo(final HnResponseHandler<?> handler) {
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // loopj calls onSuccess only for HTTP 2xx; the body may still carry a server error
                // code, which onResponse sorts out.
                handler.onResponse(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Status, headers, body and exception are dropped; the handler sees only a network
                // failure.
                handler.onFailure();
            }
        };
    }

    private static RequestParams withToken(RequestParams params) {
        // A null params gets a fresh set so the token can still be added.
        if (params == null) params = new RequestParams();
        String token = HnPrefUtils.getString("TOKEN", "");
        // With no stored token, or an empty one, the request goes without access_token.
        if (!TextUtils.isEmpty(token)) params.put("access_token", token);
        return params;
    }
}
