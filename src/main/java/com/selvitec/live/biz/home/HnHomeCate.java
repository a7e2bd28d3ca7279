/*
 * Holds the live-list categories in one static list that all callers share, and refreshes it from
 * /two/home/category. getCateData replaces the list's contents on success and then tells the
 * single registered listener. On failure the old contents stay, and the listener gets the code and
 * message. Setting a listener replaces any earlier one.
 */
package com.selvitec.live.biz.home;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.selvitec.live.model.HnHomeLiveCateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-list categories, fetched once and kept for every home page.
 */
public class HnHomeCate {

    /**
     * Public and mutable: readers hold this same instance, which getCateData clears and refills in
     * place.
     */
    public static List<HnHomeLiveCateModel.DEntity> mCateData = new ArrayList<>();
    private static OnCateListener mListener;

    public interface OnCateListener {
        void onSuccess();

        void onError(int code, String message);
    }

    public static void setOnCateListener(OnCateListener listener) {
        mListener = listener;
    }

    public static void removeListener() {
        mListener = null;
    }

    public static void getCateData() {
        HnHttpUtils.postRequest("/two/home/category", null, "HnHomeCate", new HnResponseHandler<HnHomeLiveCateModel>(HnHomeLiveCateModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Cleared before adding, so a refresh replaces rather than appends; a null d
                // leaves the list empty.
                mCateData.clear();
                if (model.getD() != null) mCateData.addAll(model.getD());
                if (mListener != null) mListener.onSuccess();
            }

            @Override
            public void hnErr(int code, String message) {
                // Without a listener, a failure goes unreported and the list keeps its old
                // contents.
                if (mListener != null) mListener.onError(code, message);
            }
        });
    }
}
