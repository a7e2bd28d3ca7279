package com.selvitec.live.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.selvitec.live.R;
import com.selvitec.live.fragment.HnMsgFragment;

/**
 * The message centre: hosts the private-letter list (HnMsgFragment).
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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mMsgContent, new HnMsgFragment()).commit();
        }
    }

    @Override
    public void getInitData() {
    }
}
