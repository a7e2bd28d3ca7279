/*
 * Fills the shared text list with system messages. load posts /two/home/systemMsg with no
 * parameters and turns each item into a title-and-content row for show, or passes the error
 * message to showError.
 */
package com.selvitec.live.activity;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.selvitec.live.model.HnSystemMsgModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The system messages.
 */
public class HnSystemAct extends HnTextListActivity {

    @Override
    protected String getScreenTitle() {
        return "系统消息";
    }

    @Override
    protected void load() {
        HnHttpUtils.postRequest("/two/home/systemMsg", null, TAG, new HnResponseHandler<HnSystemMsgModel>(HnSystemMsgModel.class) {
            @Override
            public void hnSuccess(String response) {
                // If d or items is missing, the list stays empty and show displays the Empty
                // state.
                List<String[]> rows = new ArrayList<>();
                if (model.getD() != null && model.getD().getItems() != null) {
                    for (HnSystemMsgModel.DBean.ItemsBean item : model.getD().getItems()) {
                        rows.add(new String[]{item.getTitle(), item.getContent()});
                    }
                }
                show(rows);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                showError(msg);
            }
        });
    }
}
