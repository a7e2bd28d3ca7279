/*
 * Shows a two-pane category browser: a vertical list of primary class names and a two-column grid
 * of the selected class's second-level classes. getInitData posts to the getAllClass endpoint and
 * keeps the returned primary classes in oneList. It gives only their names to the list adapter and
 * shows the first entry's children in the grid. Taps read oneList by position, so the list
 * adapter's rows must stay in the same order as oneList.
 */
package com.selvitec.live.activity.yc;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.adapter.yc.HnPrimaryClassAdapter;
import com.live.shoplib.adapter.HnSecondClassAdapter;
import com.live.shoplib.bean.HnAllClassBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/HnAllClassActivity")
public class HnAllClassActivity extends BaseActivity {
    @BindView(R.id.rlvSign)
    RecyclerView rlvSign;
    @BindView(R.id.rlvGoods)
    RecyclerView rlvGoods;
    private HnSecondClassAdapter secondClassAdapter;
    private HnPrimaryClassAdapter primaryClassAdapter;
    /**
     * Starts empty and is replaced by the server's list on a successful response; item clicks read
     * from it by position.
     */
    private List<HnAllClassBean.DBean.OneListBean> oneList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_all_class;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        initAdapter();



    }

    /**
     * Both adapters start empty; getInitData fills the primary list, and a tap on a primary class
     * shows its second-level classes in the grid.
     */
    private void initAdapter() {
        primaryClassAdapter = new HnPrimaryClassAdapter();
        rlvSign.setLayoutManager(new LinearLayoutManager(this));
        rlvSign.setAdapter(primaryClassAdapter);
        primaryClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // secondClassAdapter is assigned a few lines below this listener; that works
                // because the listener only runs on a later tap.
                secondClassAdapter.setData(oneList.get(position).getTwo_list());
            }
        });

        secondClassAdapter = new HnSecondClassAdapter();
        rlvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rlvGoods.setAdapter(secondClassAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getInitData() {
        HnHttpUtils.postRequest("/shop/goods/getAllClass", null, TAG, new HnResponseHandler<HnAllClassBean>(HnAllClassBean.class) {
            @Override
            public void hnSuccess(String response) {
                // If d or one_list is missing, both panes stay as they were and no message is
                // shown.
                if (model.getD() == null || model.getD().getOne_list() == null) return;
                oneList = model.getD().getOne_list();
                List<String> names = new ArrayList<>();
                for (HnAllClassBean.DBean.OneListBean one : oneList) names.add(one.getName());
                primaryClassAdapter.setNewData(names);
                // Example: three primary classes give three names in the list, and the grid shows
                // the children of the first one. An empty list leaves the grid unchanged.
                if (!oneList.isEmpty()) secondClassAdapter.setData(oneList.get(0).getTwo_list());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void setEmptyView(){
        if(secondClassAdapter != null){
            secondClassAdapter.getItemCount();
        }
    }

}
