package com.selvitec.live.activity.yc;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.selvitec.live.R;
import com.selvitec.live.adapter.yc.HnPrimaryClassAdapter;
import com.live.shoplib.adapter.HnSecondClassAdapter;

/**
 * Shows primary classes in a single-column list and second-level classes in a grid beside it.
 */
public class HnAllClassActivity extends BaseActivity {
    @BindView(R.id.rlvSign)
    RecyclerView rlvSign;
    @BindView(R.id.rlvGoods)
    RecyclerView rlvGoods;
    private HnSecondClassAdapter secondClassAdapter;
    private HnPrimaryClassAdapter primaryClassAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_all_class;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        initAdapter();



    }

    /**
     * Both adapters start empty. getInitData loads nothing on this screen.
     */
    private void initAdapter() {
        primaryClassAdapter = new HnPrimaryClassAdapter();
        rlvSign.setLayoutManager(new LinearLayoutManager(this));
        rlvSign.setAdapter(primaryClassAdapter);

        secondClassAdapter = new HnSecondClassAdapter();
        // Two columns per row in the grid.
        rlvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rlvGoods.setAdapter(secondClassAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void getInitData() {

    }

    private void setEmptyView(){
        if(secondClassAdapter != null){
            secondClassAdapter.getItemCount();
        }
    }

}
