/*
 * Builds a home tab for one server category. Its id and name live in the fragment arguments and
 * are sent as type "sort" with cate_id.
 */
package com.selvitec.live.fragment.home;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;

/**
 * A home tab for one live category from the server.
 */
public class HomeSortFrag extends HnHomeHotFragment {

    public HomeSortFrag() {
    }

    public HomeSortFrag(boolean big) {
        super(big);
    }

    public static HomeSortFrag getInstance(String id, String name, boolean big) {
        HomeSortFrag frag = new HomeSortFrag(big);
        // getArguments() must already return a Bundle here; otherwise putString throws a
        // NullPointerException.
        Bundle args = frag.getArguments();
        args.putString("id", id);
        args.putString("name", name);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected String getTypeName() {
        return getArguments().getString("name");
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("type", "sort");
        params.put("cate_id", getArguments().getString("id"));
    }
}
