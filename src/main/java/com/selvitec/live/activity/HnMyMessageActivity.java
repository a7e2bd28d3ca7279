package com.selvitec.live.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.selvitec.live.R;

/**
 * The message centre. Its lists belong to the messages screens, which are not joined yet.
 */
@Route(path = "/app/HnMyMessageActivity")
public class HnMyMessageActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("消息");
    }

    @Override
    public void getInitData() {
    }
}
