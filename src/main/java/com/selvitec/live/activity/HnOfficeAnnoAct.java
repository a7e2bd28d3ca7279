/*
 * Fills the parent text-list screen with the announcements from the home endpoint. load posts
 * without params and turns each official entry into a title and content pair. It hands the rows to
 * show, or the error message to showError.
 */
package com.selvitec.live.activity;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.selvitec.live.model.HnHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The official announcements the home page flips through, in full.
 */
public class HnOfficeAnnoAct extends HnTextListActivity {

    @Override
    protected String getScreenTitle() {
        return "官方公告";
    }

    @Override
    protected void load() {
        HnHttpUtils.postRequest("/two/home/index", null, TAG, new HnResponseHandler<HnHomeModel>(HnHomeModel.class) {
            @Override
            public void hnSuccess(String response) {
                List<String[]> rows = new ArrayList<>();
                // A reply without data or announcements still calls show, with no rows.
                if (model.getD() != null && model.getD().getOfficial() != null) {
                    for (HnHomeModel.DEntity.OfficialEntity item : model.getD().getOfficial()) {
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
