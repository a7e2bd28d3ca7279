/*
 * Lifecycle glue for pages: onAttach keeps the host when it is a BaseActivity, and onCreateView
 * inflates the layout without attaching it and remembers the inflater and container. onViewCreated
 * then hands those to initView before initEvent and initData.
 */
package com.hn.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base page: onCreateView inflates getContentViewId() and returns it (subclasses bind their views
 * on it); initView, initEvent and initData then run in onViewCreated, once the view is in place.
 */
public abstract class BaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();
    /** The host screen while attached, null after onDetach. */
    protected BaseActivity mActivity;
    protected View mRootView;
    private int mContentViewId;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected void initEvent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // A host of another type leaves mActivity null, so subclasses check it before use.
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContentViewId is asked once per instance; some pages do one-time work in it.
        if (mContentViewId == 0) {
            mContentViewId = getContentViewId();
        }
        mInflater = inflater;
        mContainer = container;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(mContentViewId, container, false);
        return mRootView;
    }

    /** The page's view, for the code between onCreateView and onDestroyView. */
    public View requireView() {
        View view = getView();
        // Throws rather than returning null, so a call outside the view's lifetime fails at the
        // call site.
        if (view == null) throw new IllegalStateException(TAG + " has no view now");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView gets the inflater and container saved in onCreateView; the container may be
        // null for a page shown without one.
        initView(mInflater, mContainer, savedInstanceState);
        initEvent();
        initData();
    }
}
