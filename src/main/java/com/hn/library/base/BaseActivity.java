/*
 * Builds every screen from one base layout: onCreate inflates the subclass's layout into the base
 * content frame, wires the back arrow to onBackPressed and shows the activity title in the bar.
 * Four flags decide which parts of the bar are visible; each setter stores its flag and reapplies
 * all four through updateTitleBar, which does nothing until onCreate has found the views.
 */
package com.hn.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.refresh.PtrClassicFrameLayout;

/**
 * Base screen: a title bar (back, title, subtitle) over the subclass's content view.
 * onCreate sets the content from getContentViewId(); onCreateNew and getInitData run in
 * onPostCreate, after the subclass's onCreate (and its ButterKnife.bind) has returned.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String TAG = getClass().getSimpleName();
    public TextView mSubtitle;
    private View mTitleBar;
    private View mBack;
    private TextView mTitle;
    private boolean mShowBack = true;
    private boolean mShowSubTitle = false;
    private boolean mShowTitleBar = true;
    private boolean mShowTitle = true;

    public abstract int getContentViewId();

    public abstract void onCreateNew(Bundle savedInstanceState);

    public abstract void getInitData();

    /** Whether the screen reserves the status bar above its title bar. */
    public boolean isAddStatusView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mTitleBar = findViewById(R.id.base_title_bar);
        mBack = findViewById(R.id.base_back);
        mTitle = findViewById(R.id.base_title);
        mSubtitle = findViewById(R.id.base_subtitle);
        // The status view's visibility is decided once here; a subclass overrides isAddStatusView
        // to hide it.
        findViewById(R.id.base_status_view).setVisibility(isAddStatusView() ? View.VISIBLE : View.GONE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FrameLayout content = findViewById(R.id.base_content);
        // The layout is attached straight into the content frame, so subclasses find their views
        // with findViewById on the activity as usual.
        LayoutInflater.from(this).inflate(getContentViewId(), content, true);
        // getTitle gives the activity's label unless a title was set earlier; later changes arrive
        // through onTitleChanged.
        mTitle.setText(getTitle());
        // Applies flags that a subclass may have set before its super.onCreate, when the views did
        // not yet exist.
        updateTitleBar();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onCreateNew(savedInstanceState);
        getInitData();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // mTitle is null before onCreate finds it, so a title change then is not drawn here;
        // onCreate copies getTitle in afterwards.
        if (mTitle != null) mTitle.setText(title);
    }

    public void setTitle(String title) {
        // Goes through the framework so that onTitleChanged updates the bar's title text.
        super.setTitle(title);
    }

    private void updateTitleBar() {
        if (mTitleBar == null) return;
        mTitleBar.setVisibility(mShowTitleBar ? View.VISIBLE : View.GONE);
        mBack.setVisibility(mShowBack ? View.VISIBLE : View.GONE);
        // A hidden title uses INVISIBLE, keeping its space in the bar, while the other parts use
        // GONE.
        mTitle.setVisibility(mShowTitle ? View.VISIBLE : View.INVISIBLE);
        mSubtitle.setVisibility(mShowSubTitle ? View.VISIBLE : View.GONE);
    }

    public boolean getShowBack() {
        return mShowBack;
    }

    public void setShowBack(boolean showBack) {
        mShowBack = showBack;
        updateTitleBar();
    }

    public boolean getShowSubTitle() {
        return mShowSubTitle;
    }

    public void setShowSubTitle(boolean showSubTitle) {
        mShowSubTitle = showSubTitle;
        updateTitleBar();
    }

    public boolean getShowTitleBar() {
        return mShowTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        mShowTitleBar = showTitleBar;
        updateTitleBar();
    }

    public boolean getShowTitle() {
        return mShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
        updateTitleBar();
    }

    public TextView getmSubtitle() {
        return mSubtitle;
    }

    public void setmSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
    }

    /** Stops the refresh layout's pull (refresh or load more). */
    public void closeRefresh(PtrClassicFrameLayout ptr) {
        // A null layout is ignored.
        if (ptr != null) ptr.refreshComplete();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen without extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
