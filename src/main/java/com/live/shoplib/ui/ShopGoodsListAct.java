/*
 * Grid of goods for one category id, loaded as page 1 of size 20 from /shop/goods/goodsList. The
 * subtitle button fetches the whole category tree and shows it in an HnClassDialog, with one
 * HnShopClassFragment per first-level category. A pick comes back as a "refreshShopGoods" EventBus
 * event, which replaces typeId, closes the dialog and reloads the grid. The activity registers
 * with EventBus in onCreateNew and unregisters in onDestroy.
 */
package com.live.shoplib.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.R;
import com.live.shoplib.adapter.HnShopGoodsAdapter;
import com.live.shoplib.bean.HnAllClassBean;
import com.live.shoplib.bean.ShopGoodsBean;
import com.live.shoplib.ui.dialog.HnClassDialog;
import com.live.shoplib.ui.frag.yc.HnShopClassFragment;
import com.live.shoplib.widget.HnNewGridItemDecoration;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表: the goods of the category "type_id" (from the home tabs or the category page). "分类"
 * opens the category picker, one page per first-level category; a third-level pick shows that
 * category's goods.
 */
@Route(path = "/shoplib/ShopGoodsListAct")
public class ShopGoodsListAct extends BaseActivity {

    /**
     * Category id sent as type_id. It starts as the intent extra and is replaced by each picked
     * category.
     */
    private String typeId;
    private HnShopGoodsAdapter adapter;
    private HnLoadingLayout mLoading;
    /**
     * The picker last shown, kept so the event handler can close it. It is null until the tree has
     * loaded once.
     */
    private HnClassDialog classDialog;

    @Override
    public int getContentViewId() {
        return R.layout.loading_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        typeId = getIntent().getStringExtra("type_id");
        setTitle("商品列表");
        setShowSubTitle(true);
        setmSubtitle("分类");
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassDialog();
            }
        });
        mLoading = (HnLoadingLayout) findViewById(R.id.mLoading);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.addItemDecoration(new HnNewGridItemDecoration(8, 8));
        adapter = new HnShopGoodsAdapter();
        recycler.setAdapter(adapter);
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getInitData();
            }
        });
        // Paired with the unregister in onDestroy. Without it, the bus would keep referencing a
        // closed activity and deliver events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getInitData() {
        // Every load shows the loading state first, including a reload after an error or after a
        // new category.
        mLoading.setStatus(HnLoadingLayout.Loading);
        RequestParams params = new RequestParams();
        params.put("type_id", typeId);
        // Only page 1 is requested, and nothing asks for later pages.
        params.put("page", "1");
        params.put("pagesize", "20");
        HnHttpUtils.postRequest("/shop/goods/goodsList", params, TAG, new HnResponseHandler<ShopGoodsBean>(this, ShopGoodsBean.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                // Replaces the whole list, so goods of the previous category never remain. An
                // empty item list leads to the empty state.
                adapter.setNewData(model.getD().getItems());
                mLoading.setStatus(adapter.getData().isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (isFinishing()) return;
                // The error state offers a reload through the listener set in onCreateNew, which
                // repeats getInitData with the current typeId.
                mLoading.setStatus(HnLoadingLayout.Error);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** Loads the category tree, then shows one picker page per first-level category. */
    private void showClassDialog() {
        // The tree is fetched anew on every tap of the subtitle.
        HnHttpUtils.postRequest("/shop/goods/getAllClass", null, TAG, new HnResponseHandler<HnAllClassBean>(this, HnAllClassBean.class) {
            @Override
            public void hnSuccess(String response) {
                // A closing screen, missing data or no first-level list means no dialog is shown.
                if (isFinishing() || model.getD() == null || model.getD().getOne_list() == null) return;
                classDialog = new HnClassDialog();
                // Titles and fragments are added in the same order, so page i shows the name of
                // first-level category i. Its fragment gets the whole list together with that
                // index.
                for (int i = 0; i < model.getD().getOne_list().size(); i++) {
                    classDialog.getTitles().add(model.getD().getOne_list().get(i).getName());
                    classDialog.getFragments().add(new HnShopClassFragment(model.getD().getOne_list(), i));
                }
                classDialog.show(getSupportFragmentManager(), "HnClassDialog");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** "refreshShopGoods": the picked category's id. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        // The bus also carries other event types, and only this one is handled here.
        if (!"refreshShopGoods".equals(bean.getType())) return;
        // The event's object is taken as the picked category's id string.
        typeId = (String) bean.getObj();
        // The dialog is dismissed before reloading so the grid is visible while it loads.
        if (classDialog != null) classDialog.dismiss();
        getInitData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
