/*
 * Shows the shopping cart as a list of store groups, each with a nested list of goods lines, and
 * keeps a running selection total for checkout. getData loads the cart from /shop/cart/cartList
 * and rebuilds mDatas as server store groups, then an optional synthesized special group, then a
 * trailing failure group, and hands the list to the outer adapter, which builds a ShopAdapter for
 * each row's lines. Checkbox clicks on lines, stores and the master box set the check flags on the
 * line beans and keep allCarId, a map from cart id to line total, in step with them;
 * notifyUiChange sums that map into the total text and the 结算 count. Count and spec changes go to
 * /shop/cart/updateCart and, on success, rewrite the bean and the total of a selected line.
 * Selecting ordinary lines drops any fully checked demand group, and checking a demand store box
 * first clears every selection. A refresh event, pull to refresh, reload and deletions all reload
 * from page 1.
 */
package com.live.shoplib.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnUrl;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CommDialog;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnCenterHintDialog;
import com.live.shoplib.R;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.ShopRequest;
import com.live.shoplib.bean.GoodsCarItemBean;
import com.live.shoplib.bean.GoodsCarModel;
import com.live.shoplib.bean.GoodsCommitModel;
import com.live.shoplib.ui.dialog.HnEnterNumDialog;
import com.live.shoplib.util.FloatUtil;
import com.loopj.android.http.RequestParams;
import com.seldarel.HnShopUtil;
import com.seldarel.marquee.HnGoodsSelDialog;
import com.seldarel.marquee.bean.GoodsDiscountEntity;
import com.seldarel.marquee.bean.ShoppingCarRefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车页面
 * The title bar's subtitle (草稿单) opens the draft orders, HnDemandListActivity.
 * 结算 (mTvBug) submits the checked lines and opens the order confirmation (ShopActFacade.openGoodsCommit).
 */
@Route(path = "/shoplib/GoodsCarAct")
public class GoodsCarAct extends BaseActivity {

    protected HnLoadingLayout mLoadingLayout;
    private CheckBox mBoxAll;
    private TextView mTvAllMoney;
    private TextView mTvBug;
    /**
     * Page number sent to cartList. Every place in this class that triggers a load sets it to 1
     * first; the success handler clears the list and the selection only when it is 1, and appends
     * otherwise.
     */
    public int page = 1;//加载更多页面等于1的时候清除
    /**
     * Outer rows in load order: store groups from the server, then the group built from
     * getYacheng() with store id "0", then the failure group, on which no store id is set. An
     * empty store id is what marks a row as the failure group in the outer convert.
     */
    private List<GoodsCarModel.DEntity.ItemsEntity> mDatas = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    protected PtrClassicFrameLayout mSpring;

    protected RecyclerView mRecycler;
    /**
     * Selected lines: cart id to line total (num × price via FloatUtil.multiply). Its key count
     * and value sum drive the 结算 button and the total text; for example {A: 37.5, B: 10.0} shows
     * 47.5 and 结算（2）.
     */
    private Map<String, Float> allCarId = new HashMap<>();
    /**
     * Scratch map filled by delLostGoods(int) with the failure group's cart ids; it is cleared at
     * the start of each call and only its keys are sent.
     */
    private Map<String, Float> delMap = new HashMap<>();
    protected TextView mTvHead;

    @Override
    public int getContentViewId() {
        return R.layout.act_goods_car;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so a ShoppingCarRefreshEvent reloads the
        // cart for as long as the activity exists.
        EventBus.getDefault().register(this);
        setShowBack(true);
        setTitle("购物车");
        setShowSubTitle(true);
        setmSubtitle("草稿单");
        mSubtitle.setOnClickListener(v -> openActivity(HnDemandListActivity.class));
        mBoxAll = (CheckBox) findViewById(R.id.mBoxAll);
        mTvAllMoney = (TextView) findViewById(R.id.mTvAllMoney);
        mTvBug = (TextView) findViewById(R.id.mTvBug);
        // The list, header, refresh and loading views come from the com.seldarel resources, not
        // from this module's R.
        mRecycler = (RecyclerView) findViewById(com.seldarel.R.id.mRecycler);
        mTvHead = (TextView) findViewById(com.seldarel.R.id.mTvHead);
        mSpring = (PtrClassicFrameLayout) findViewById(com.seldarel.R.id.mRefresh);

        mLoadingLayout = (HnLoadingLayout) findViewById(com.seldarel.R.id.mHnLoadingLayout);

        mRecycler.setLayoutManager(new LinearLayoutManager(GoodsCarAct.this));
        mRecycler.setHasFixedSize(true);
        // Tapping the error page, which getData's error handler shows when the list is empty,
        // switches to the loading state and reloads from page 1.
        mLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                page = 1;
                // 加载中
                mLoadingLayout.setStatus(HnLoadingLayout.Loading);
                page = 1;
                getData();
            }
        });
        // Wires 结算 and the master checkbox, so it needs mTvBug and mBoxAll to be found first.
        initConfig();

        // Outer adapter with one row per group in mDatas. Each bind builds a fresh ShopAdapter for
        // the group's lines, decides whether to collapse them, and recomputes the store checkbox
        // from the line flags.
        mAdapter = new BaseQuickAdapter<GoodsCarModel.DEntity.ItemsEntity, BaseViewHolder>(R.layout.item_goods_car) {

            @Override
            protected void convert(final BaseViewHolder helper, final GoodsCarModel.DEntity.ItemsEntity item) {
                LinearLayout mLLStore = helper.getView(R.id.mLLStore);
                RelativeLayout mRlLose = helper.getView(R.id.mRlLose);
                ImageView mIvDelete = helper.getView(R.id.mIvDelete);
                final CheckBox mBoxStore = helper.getView(R.id.mBoxStore);
                FrescoImageView mIvImg = helper.getView(R.id.mIvImg);
                TextView mTvStoreName = helper.getView(R.id.mTvStoreName);

                LinearLayout llBottom = helper.getView(R.id.llBottom);
                final TextView tvBottom = helper.getView(R.id.tvBottom);
                View view = helper.getView(R.id.mLine);
                // The divider under the row is hidden for the last group only.
                if (helper.getAdapterPosition() == mDatas.size() - 1)
                    view.setVisibility(View.GONE);
                else
                    view.setVisibility(View.VISIBLE);

                //处理失效
                if (TextUtils.isEmpty(item.getStoreId())) {
                    // Rows with an empty store id are the failure group: they show the delete
                    // header instead of the store header, and the delete icon removes every line
                    // in the group at once.
                    mRlLose.setVisibility(View.VISIBLE);
                    mLLStore.setVisibility(View.GONE);
                    mIvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delLostGoods(helper.getAdapterPosition());
                        }
                    });
                    // A failure group with no lines hides its delete header as well.
                    if (mDatas.get(helper.getAdapterPosition()).getList().size() == 0)
                        mRlLose.setVisibility(View.GONE);
                } else {
                    mRlLose.setVisibility(View.GONE);
                    mLLStore.setVisibility(View.VISIBLE);
                    // Ordinary and special groups show the store icon and name; tapping the header
                    // opens the store by its id, which is "0" for the special group.
                    mIvImg.setImageURI(Uri.parse(HnUrl.setImageUrl(item.getIcon())));
                    mTvStoreName.setText(item.getStoreName());
                    mLLStore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShopActFacade.openShopDetails(item.getStoreId());
                        }
                    });
                }

                final RecyclerView mRecycler = helper.getView(R.id.mRecycler);
                // The ShopAdapter captures this row's position, its store checkbox and its store
                // id. Its lines use them to mark the group as demand or not, to sync the store box
                // and to send store_id with updates; the first argument greys out the lines and
                // hides their count controls in the failure group.
                final ShopAdapter shopAdapter = new ShopAdapter(TextUtils.isEmpty(mDatas.get(helper.getAdapterPosition()).getStoreId()), helper.getAdapterPosition(), mBoxStore, mDatas.get(helper.getAdapterPosition()).getStoreId());
                mRecycler.setLayoutManager(new LinearLayoutManager(GoodsCarAct.this));
                mRecycler.setAdapter(shopAdapter);
                final int size = item.getList().size();
                // More than two lines start collapsed to the first line; for example 5 lines show
                // one line and 5种商品，点击展开. Two or fewer lines are shown whole with no toggle. The
                // selected state of tvBottom records whether the row is collapsed.
                if (size > 2) {
                    llBottom.setVisibility(View.VISIBLE);
                    List<GoodsCarItemBean> goodsCarItemBeans = new ArrayList<>();
                    goodsCarItemBeans.add(item.getList().get(0));
                    shopAdapter.setNewData(goodsCarItemBeans);
                    tvBottom.setSelected(true);
                    tvBottom.setText(size + "种商品，点击展开");
                } else {
                    llBottom.setVisibility(View.GONE);
                    shopAdapter.setNewData(item.getList());
                }
                // Toggles between the full list and the first line alone; the label keeps the full
                // count either way.
                llBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tvBottom.isSelected()) {
                            shopAdapter.setNewData(item.getList());
                            tvBottom.setSelected(false);
                            tvBottom.setText(size + "种商品，点击收起");
                        } else {
                            List<GoodsCarItemBean> goodsCarItemBeans = new ArrayList<>();
                            goodsCarItemBeans.add(mDatas.get(helper.getAdapterPosition()).getList().get(0));
                            shopAdapter.setNewData(goodsCarItemBeans);
                            tvBottom.setSelected(true);
                            tvBottom.setText(size + "种商品，点击展开");
                        }
                    }
                });

                // Store checkbox: demand and ordinary selections are kept apart before this
                // group's lines take the box state.
                mBoxStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking a demand group first empties the whole selection and unchecks
                        // lines through setBoxState(false), so only this group ends up selected.
                        if (item.isDemand()) {
                            if (mBoxStore.isChecked()) {
                                selAllKey(false);
                                setBoxState(false);
                            }
                        } else {
                            // Touching an ordinary group drops every demand group that is fully
                            // checked, removing its lines from allCarId and clearing their flags.
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).isDemand() && mDatas.get(i).isCkecked()) {
                                    selStoreKey(i, false);
                                    for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                                        allCarId.remove(mDatas.get(i).getList().get(j).getCart_id());
                                        mDatas.get(i).getList().get(j).setCheck(false);
                                    }
                                }
                            }
                        }

                        for (GoodsCarItemBean bean : item.getList()) {
                            bean.setCheck(mBoxStore.isChecked());  // 该店铺全部
                        }

                        // Adds or removes this group's cart ids with their totals, then syncs the
                        // master box through chekAllKey.
                        selStoreKey(helper.getAdapterPosition(), mBoxStore.isChecked());
                        notifyUiChange();
                        // Rebinding every row lets each store box be recomputed from the line
                        // flags changed above.
                        mAdapter.notifyDataSetChanged();
                    }
                });

                // The store box is checked only when every line of the group is checked, and an
                // empty group counts as checked. The group flag copies it, and the demand-clearing
                // loops read that flag.
                mBoxStore.setChecked(isAll(item.getList()));
                item.setCkecked(mBoxStore.isChecked());
            }
        };
        mRecycler.setAdapter(mAdapter);
        // Pull to refresh reloads from page 1; getData ends the refresh on both success and error.
        mSpring.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void getInitData() {
        getData();
    }


    /**
     * 删除该分组的全部失效商品
     */
    private void delLostGoods(int pos) {
        // Collects every cart id of the group at pos and deletes them in one request. A group with
        // no lines sends nothing.
        delMap.clear();
        for (int i = 0; i < mDatas.get(pos).getList().size(); i++) {
            delMap.put(mDatas.get(pos).getList().get(i).getCart_id(), (FloatUtil.Companion.multiply("" + mDatas.get(pos).getList().get(i).getNum(), "" + mDatas.get(pos).getList().get(i).getPrice())));
        }
        String delCardId = "";
        for (Map.Entry<String, Float> entry : delMap.entrySet()) {
            delCardId += "," + entry.getKey();
        }
        if (TextUtils.isEmpty(delCardId)) return;
        // The ids are joined in the map's iteration order and the leading comma is cut; for
        // example ids 11 and 12 give "11,12". On success the cart reloads from page 1.
        ShopRequest.deleteLoseGoods(delCardId.substring(1), new ShopRequest.OnRespondNothing() {
            @Override
            public void finishs() {
                page = 1;
                getData();
            }
        });


    }

    /**
     * 删除商品
     */
    private void delLostGoods(String delCardId) {
        // Single-line delete used by the long-press dialog. An empty id is ignored, and success
        // reloads from page 1.
        if (TextUtils.isEmpty(delCardId)) return;
        ShopRequest.deleteLoseGoods(delCardId, new ShopRequest.OnRespondNothing() {
            @Override
            public void finishs() {
                page = 1;
                getData();
            }
        });


    }

    private void initConfig() {
        // 结算 turns the selected cart ids into a comma list and pairs each one with the demand_no
        // of its line.
        mTvBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cartId = "";
                String demand_no = "";
                // For each selected id, every line with that cart id appends its demand_no plus a
                // comma, so the demand list follows the cart-id order; a null demand_no is
                // appended as the text null. For example, selected A and B with demand_no "0" each
                // give cartId ",A,B" and demand_no "0,0,".
                for (Map.Entry<String, Float> entry : allCarId.entrySet()) {
                    cartId += "," + entry.getKey();
                    for (int i = 0; i < mDatas.size(); i++) {
                        List<GoodsCarItemBean> list = mDatas.get(i).getList();
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getCart_id().equals(entry.getKey())) {
                                demand_no += list.get(j).getDemand_no() + ",";
                            }
                        }
                    }
                }
                // Nothing is submitted when no line is selected, or when no selected id matches a
                // line in mDatas.
                if (TextUtils.isEmpty(cartId)) return;
                if (TextUtils.isEmpty(demand_no)) {
                    return;
                }
                // Trims the leading comma from the ids and the trailing comma from the demand
                // numbers, giving "A,B" and "0,0" in the example.
                requestSubCar(cartId.substring(1), demand_no.substring(0, demand_no.length() - 1));
            }
        });
        // Master box: the line flags are set first, then allCarId is rebuilt to match them, then
        // the totals and rows refresh.
        mBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBoxState(mBoxAll.isChecked());
                selAllKey(mBoxAll.isChecked());
                notifyUiChange();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Scratch flag for setBoxState. It is assumed true, cleared during the scan when any store
     * group is not a demand group, and set back to true at the end of each call.
     */
    private boolean isAllDemand = true;

    /**
     * 设置所有的选中状态
     */
    private void setBoxState(boolean isCheck) {
        // First pass: any group that has a non-null store id, at least one line and no demand mark
        // clears isAllDemand.
        for (int i = 0; i < mDatas.size(); i++) {
            for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                if (mDatas.get(i).getStoreId() == null) continue;
                if (!mDatas.get(i).isDemand()) {
                    isAllDemand = false;
                }
            }
        }

        if (isAllDemand) {   //如果全是需求单商品
            // Only demand groups are present, so every line takes the new state.
            for (int i = 0; i < mDatas.size(); i++) {
                for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                    if (mDatas.get(i).getStoreId() == null) continue;
                    mDatas.get(i).getList().get(j).setCheck(isCheck);
                }
            }
        } else {
            // Mixed cart: fully checked demand groups are unchecked and every ordinary line takes
            // the new state, so select-all never keeps a checked demand group.
            for (int i = 0; i < mDatas.size(); i++) {
                for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                    if (mDatas.get(i).getStoreId() == null) continue;
                    if (mDatas.get(i).isDemand()) {
                        if (mDatas.get(i).isCkecked()) {
                            mDatas.get(i).getList().get(j).setCheck(false);
                        }
                    } else {
                        mDatas.get(i).getList().get(j).setCheck(isCheck);
                    }
                }
            }
        }
        isAllDemand = true;
    }

    /**
     * 判断是否全选中
     */
    private boolean isAll(List<GoodsCarItemBean> list) {
        // An empty list returns true.
        for (GoodsCarItemBean bean : list) {
            if (!bean.isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断key值存不存在
     *
     * @param id
     */
    public boolean checkKey(String id) {
        // True when the line's cart id is in the selection.
        return allCarId.containsKey(id);
    }

    /**
     * 判断key值存不存在,存在且dis为true时删除
     *
     * @param carId
     * @return 存在返回true
     */
    public boolean checkKey(String carId, boolean dis) {

        // With an empty map the loop runs zero times and the method returns false; otherwise the
        // first pass answers. With dis true a found id is removed, which is how unchecking a line
        // drops its total.
        for (int i = 0; i < allCarId.size(); i++) {
            if (allCarId.containsKey(carId)) {
                if (dis)
                    allCarId.remove(carId);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断key值存不存在,存在时更新价格
     *
     * @param carId
     * @return 存在返回true
     */
    public boolean checkKey(String carId, float price) {
        // Only refreshes a total that is already selected. An unselected line returns false and
        // stays out of the totals, and callers redraw the UI only on true.
        for (int i = 0; i < allCarId.size(); i++) {
            if (allCarId.containsKey(carId)) {
                allCarId.put(carId, price);
                return true;
            }
        }
        return false;
    }

    /**
     * 加入所有的key值
     */
    public void selAllKey(boolean isCheck) {
        // Selecting all adds every ordinary line from groups with a non-null store id, with num ×
        // price as its total, and removes the lines of fully checked demand groups; demand lines
        // are never added here. Deselecting empties the map.
        if (isCheck) {
            for (int i = 0; i < mDatas.size(); i++) {
                for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                    if (mDatas.get(i).getStoreId() == null) continue;
                    if (!mDatas.get(i).isDemand()) {
                        allCarId.put(mDatas.get(i).getList().get(j).getCart_id(), FloatUtil.Companion.multiply("" + mDatas.get(i).getList().get(j).getNum(), "" + mDatas.get(i).getList().get(j).getPrice()));
                    } else {
                        if (mDatas.get(i).isCkecked()) {
                            allCarId.remove(mDatas.get(i).getList().get(j).getCart_id());
                        }
                    }
                }
            }
        } else {
            allCarId.clear();
        }
    }


    /**
     * 判断店铺的商品是否全部选中
     *
     * @return 全部选中返回true
     */
    public boolean checkStoreAllKey(int storePos) {
        // Groups with a null store id are skipped line by line and so count as fully checked, as
        // does an empty group.
        for (int i = 0; i < mDatas.get(storePos).getList().size(); i++) {
            if (mDatas.get(storePos).getStoreId() == null) continue;
            if (!mDatas.get(storePos).getList().get(i).isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断所有的key值存不存在
     */
    public boolean chekAllKey() {
        // The master box is checked only when every group passes checkStoreAllKey; the first group
        // that fails unchecks it and ends the scan.
        for (int i = 0; i < mDatas.size(); i++) {
            if (!checkStoreAllKey(i)) {
                mBoxAll.setChecked(false);
                return false;
            }
        }
        mBoxAll.setChecked(true);
        return true;
    }


    /**
     * 选中
     */
    public void selStoreKey(int storePos, boolean isCheck) {
        // Adds each line of the group with its num × price, or removes it, whatever the line's
        // check flag is; callers set the flags themselves.
        for (int i = 0; i < mDatas.get(storePos).getList().size(); i++) {
            if (isCheck) {
                allCarId.put(mDatas.get(storePos).getList().get(i).getCart_id(), FloatUtil.Companion.multiply("" + mDatas.get(storePos).getList().get(i).getNum(), "" + mDatas.get(storePos).getList().get(i).getPrice()));
            } else {
                allCarId.remove(mDatas.get(storePos).getList().get(i).getCart_id());
            }
        }

        // Keeps the master box in step after a group changes.
        chekAllKey();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Selection totals are emptied whenever the page stops; the item check flags stay, and
        // onRestart puts the checked lines back.
        allCarId.clear();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the totals from the line check flags, since onStop emptied allCarId.
        for (GoodsCarModel.DEntity.ItemsEntity store : mDatas) {
            for (GoodsCarItemBean bean : store.getList()) {
                if (bean.isCheck()) allCarId.put(bean.getCart_id(), FloatUtil.Companion.multiply("" + bean.getNum(), "" + bean.getPrice()));
            }
        }
        notifyUiChange();
    }

    /**
     * 获取购物车列表
     */
    private void getData() {
        final RequestParams params = new RequestParams();
        // pagesize is fixed at 20.
        params.put("page", page + "");
        params.put("pagesize", "20");
        // hnSuccess reads the parsed response through model.
        HnHttpUtils.postRequest("/shop/cart/cartList", params, TAG, new HnResponseHandler<GoodsCarModel>(GoodsCarModel.class) {
            @Override
            public void hnSuccess(String result) {
                // A result that arrives after the activity has started finishing is dropped.
                if (isFinishing()) return;
                mSpring.refreshComplete();
                // Only a first-page load replaces the list, and with it the selection (the new
                // lines come unchecked). Any other page appends to it.
                if (page == 1) {
                    mDatas.clear();
                    allCarId.clear();
                    mBoxAll.setChecked(false);
                }
                // With no items, or no response body, the totals reset and the empty page shows.
                // The special and failure lines of that response are then not shown.
                if (model.getD() == null || model.getD().getItems() == null || model.getD().getItems().isEmpty()) {
                    notifyUiChange();
                    setEmpty("购物车为空", R.drawable.empty_com);
                    return;
                }
                //items
                if (model.getD().getItems() != null)
                    mDatas.addAll(model.getD().getItems());
                //特殊业务
                if (model.getD().getYacheng() != null && model.getD().getYacheng().size() > 0) {
                    // Lines from getYacheng() are copied into GoodsCarItemBean objects under one
                    // synthesized group. The group takes the first entry's store name and store id
                    // "0", so it renders as an ordinary store group and not as the failure group.
                    GoodsCarModel.DEntity.ItemsEntity itemsEntity = new GoodsCarModel.DEntity.ItemsEntity();
                    //  区别是否是商家(判断标准)
                    itemsEntity.setStoreId("0");
                    itemsEntity.setStoreName(model.getD().getYacheng().get(0).getStore_name());
                    List<GoodsCarItemBean> list = new ArrayList<>();
                    for (int index = 0; index < model.getD().getYacheng().size(); index++) {
                        GoodsCarModel.DEntity.YachengEntity yachengEntity = model.getD().getYacheng().get(index);
                        GoodsCarItemBean bean = new GoodsCarItemBean();
                        bean.setCart_id(yachengEntity.getCart_id());
                        bean.setGoods_id(yachengEntity.getGoods_id());
                        bean.setDemand_no(yachengEntity.getDemand_no());
                        bean.setBook_num(yachengEntity.getBook_num());
                        bean.setGoods_img(yachengEntity.getGoods_img());
                        bean.setGoods_spec_details(yachengEntity.getGoods_spec_details());
                        bean.setSku_id(yachengEntity.getSku_id());
                        bean.setNum(yachengEntity.getNum());
                        bean.setPrice(yachengEntity.getPrice());
                        // No discount comes with these lines: a count change keeps their price.
                        bean.setNormal_price(yachengEntity.getPrice() + "");
                        bean.setGoods_name(yachengEntity.getGoods_name());

                        list.add(bean);
                    }
                    itemsEntity.setList(list);
                    mDatas.add(itemsEntity);
                }
                //失效商品
                List<GoodsCarItemBean> failureBeanList = model.getD().getFailure();
                if (failureBeanList != null && failureBeanList.size() > 0) {
                    // Failure lines go into a group on which no store id is set, and that group is
                    // added last.
                    GoodsCarModel.DEntity.ItemsEntity itemsEntity = new GoodsCarModel.DEntity.ItemsEntity();
                    itemsEntity.setList(failureBeanList);
                    mDatas.add(itemsEntity);
                }
                // Totals are refreshed before the adapter receives the list; for page 1 the
                // selection was already emptied above.
                notifyUiChange();
                //列表展示
                if (mAdapter != null)
                    mAdapter.setNewData(mDatas);
                // Chooses the empty or the content state by the adapter's row count.
                setEmpty("购物车为空", R.drawable.empty_com);
            }

            @Override
            public void hnErr(int code, String msg) {
                mSpring.refreshComplete();
                // 加载失败: an empty list shows the error page, whose tap reloads
                mLoadingLayout.setStatus(mAdapter.getItemCount() < 1 ? HnLoadingLayout.Error : HnLoadingLayout.Success);
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 设置空数据
     *
     * @param msg
     * @param resId
     */

    private void setEmpty(String msg, int resId) {
        // Does nothing before the adapter exists.
        if (mAdapter == null) return;
        if (mAdapter.getItemCount() < 1) {
            // 空数据
            mLoadingLayout.setStatus(HnLoadingLayout.Empty);
            mLoadingLayout.setEmptyText(msg)
                    .setEmptyImage(resId);
        } else {
            // 加载成功
            mLoadingLayout.setStatus(HnLoadingLayout.Success);
        }
    }

    /**
     * 修改购物车商品数量
     */
    private void requestChange(final TextView mTvNum, final int num, final String mStoreId, final String spec, final int pos, final List<GoodsCarItemBean> list,String activityId,String cheapPrice,final TextView mTvPrice,final String finalPrice) {
        // Count change for the line at pos in list. The caller works out activityId, cheapPrice
        // and finalPrice from the price type of the new count; cheap_price is sent only when
        // activityId is "0", and "0" is sent in its place otherwise.
        RequestParams params = new RequestParams();
        params.put("sku_id", list.get(pos).getSku_id());
        params.put("cart_id", list.get(pos).getCart_id());
        params.put("num", num + "");
        params.put("store_id", mStoreId);
        params.put("spec", spec);
        params.put("type", "normal");
        params.put("activity_id", activityId);
        params.put("cheap_price", TextUtils.equals("0", activityId)?cheapPrice:"0");
        HnHttpUtils.postRequest("/shop/cart/updateCart", params, "修改购物车", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String result) {
                // On success the bean takes the new count and finalPrice, which is parsed as a
                // float and so must be numeric. The texts update, and a selected line has its
                // total replaced: for example num 3 at 12.5 stores 37.5 and the totals are
                // redrawn.
                if (mTvNum == null) return;
                list.get(pos).setNum(num);
                mTvNum.setText(num + "");
                list.get(pos).setPrice(Float.parseFloat(finalPrice));
                mTvPrice.setText(finalPrice);
                if (checkKey(list.get(pos).getCart_id(), (FloatUtil.Companion.multiply("" + list.get(pos).getNum(), "" + list.get(pos).getPrice())))) {
                    notifyUiChange();
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                // On failure the bean and the texts keep their old values and a toast shows the
                // message.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 修改购物车商品规格
     */
    private void requestChange(final TextView mTvPrice, final TextView mTvGoodsSpec, final TextView mTvNum, final String num, final String cartId, final String skuId, final String spec, final String price, final String mStoreId, final int pos, final List<GoodsCarItemBean> list, final String activityId, final String cheapPrice) {
        // Spec change on the same endpoint, using the sku, spec, count and price chosen in
        // HnGoodsSelDialog.
        RequestParams params = new RequestParams();
        params.put("sku_id", skuId);
        params.put("cart_id", cartId);
        params.put("num", num);
        params.put("store_id", mStoreId);
        params.put("spec", spec);
        params.put("type", "normal");
        params.put("activity_id", activityId);
        params.put("cheap_price", TextUtils.equals("0", activityId)?cheapPrice:"0");
        HnHttpUtils.postRequest("/shop/cart/updateCart", params, "修改购物车", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String result) {
                // Each text view is updated only when it exists.
                if (mTvGoodsSpec != null)
                    mTvGoodsSpec.setText(spec);
                if (mTvNum != null)
                    mTvNum.setText(num);
                if (mTvPrice != null)
                    mTvPrice.setText(HnUtils.setTwoPoint(price));

                // An empty price keeps the old price. num must be an integer string, because
                // parseInt throws otherwise.
                if (!TextUtils.isEmpty(price)) {
                    list.get(pos).setPrice(Float.parseFloat(price));
                }

                list.get(pos).setNum(Integer.parseInt(num));
                list.get(pos).setSku_id(skuId);
                list.get(pos).setGoods_spec_details(spec);
                // As with a count change, only a selected line has its total replaced and the
                // totals redrawn.
                if (checkKey(list.get(pos).getCart_id(), (FloatUtil.Companion.multiply("" + list.get(pos).getNum(), "" + list.get(pos).getPrice())))) {
                    notifyUiChange();
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 提交购物车购买
     *
     * @param cartC
     * @param demdNo
     */
    private void requestSubCar(String cartC, String demdNo) {
        // Submits as a GET with the joined cart ids and demand numbers; the returned
        // GoodsCommitModel goes to the order confirmation page.
        RequestParam param = new RequestParam();
        param.put("cartList", cartC);
        param.put("demand_no", demdNo);
        HnHttpUtils.getRequest("/shop/order/submitCart", param, "提交购物车", new HnResponseHandler<GoodsCommitModel>(GoodsCommitModel.class) {
            @Override
            public void hnSuccess(String result) {
                ShopActFacade.openGoodsCommit(model);

            }

            @Override
            public void hnErr(int code, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 通知购物车变化
     */
    private void notifyUiChange() {

        // With no groups the master box is cleared, the total shows 0, and 结算 stays enabled with
        // no count.
        if (mDatas == null || mDatas.size() < 1) {
            mBoxAll.setChecked(false);
            mTvAllMoney.setText("0");
            mTvBug.setEnabled(true);
            mTvBug.setText("结算");
            return;
        }

        // Sums the selected line totals with FloatUtil.add on their string forms; for example 37.5
        // and 10.0 give 47.5.
        int size = allCarId.size();
        float priceAll = 0;
        for (Map.Entry<String, Float> entry : allCarId.entrySet()) {
            Float curPrice = entry.getValue();
            priceAll = FloatUtil.Companion.add("" + priceAll, "" + curPrice);
        }
        mTvAllMoney.setText(priceAll + "");
        // 结算 is enabled only while something is selected, and then shows the number of selected
        // lines, for example 结算（2）.
        if (size > 0) {
            mTvBug.setEnabled(true);
            mTvBug.setText("结算（" + size + "）");
        } else {
            mTvBug.setEnabled(false);
            mTvBug.setText("结算");
        }
    }

    /**
     * 收到刷新事件后刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCarData(ShoppingCarRefreshEvent event) {
        // Delivered on the main thread. It is ignored while the activity is finishing and
        // otherwise reloads from page 1.
        if (isFinishing()) return;
        page = 1;
        getData();
    }

    /**
     * Binds the lines of one group. pos, storeBox and storeId belong to the outer row that created
     * it, and each outer bind makes a new instance, so they match the current row.
     */
    private class ShopAdapter extends BaseQuickAdapter<GoodsCarItemBean, BaseViewHolder> {
        private boolean isLose;
        private int pos;
        private CheckBox storeBox; // 店铺的CheckBox
        private String storeId;

        public ShopAdapter(boolean isLose, int pos, CheckBox mBox, String storeId) {
            super(R.layout.item_goods_car_item);
            this.isLose = isLose;
            this.pos = pos;
            this.storeBox = mBox;
            this.storeId = storeId;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final GoodsCarItemBean item) {
            final CheckBox mBox = helper.getView(R.id.mBoxStore);
            FrescoImageView mIvImg = helper.getView(R.id.mIvImg);
            final TextView mTvGoodsName = helper.getView(R.id.mTvGoodsName);
            final TextView mTvGoodsSpec = helper.getView(R.id.mTvMsg);
            final TextView mTvUnit = helper.getView(R.id.mTvUnit);
            final TextView mTvPrice = helper.getView(R.id.mTvMoney);
            ImageView mIvMin = helper.getView(R.id.mIvMin);
            final TextView mTvNum = helper.getView(R.id.mTvNum);
            final ImageView mIvAdd = helper.getView(R.id.mIvAdd);
            final View mViewTag = helper.getView(R.id.mViewTag); // 失效
            RelativeLayout rlAvatar = helper.getView(R.id.rlAvatar);
            LinearLayout llGoods = helper.getView(R.id.llGoods);

            mIvImg.setImageURI(Uri.parse(HnUrl.setImageUrl(item.getGoods_img())));
            mTvGoodsName.setText(item.getGoods_name());
            mTvGoodsSpec.setText(item.getGoods_spec_details().replace(":", ";"));
            mTvPrice.setText(HnUtils.setTwoPoint(item.getPrice() + ""));
            mTvNum.setText(item.getNum() + "");
            // Failure lines are greyed out; other lines show the price and unit in red.
            mTvUnit.setTextColor(getResources().getColor(isLose ? R.color.comm_text_color_black_s : R.color.comm_text_color_red));
            mTvPrice.setTextColor(getResources().getColor(isLose ? R.color.comm_text_color_black_s : R.color.comm_text_color_red));
            mTvGoodsName.setTextColor(getResources().getColor(isLose ? R.color.comm_text_color_black_s : R.color.comm_text_color_black));
            mIvMin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button never takes a count below 1.
                    int num = item.getNum();
                    if (num <= 1)
                        return;
                    //获取当前商品的价格类型（ 0-原价/1-判断 ，2-活动，3-大宗）
                    int type=getPriceType(num,item);
                    // When the current count sits exactly at the activity or bulk minimum, a hint
                    // dialog asks first and the decrement is sent only on confirmation. Otherwise
                    // the count drops by one at once.
                    if ((type== 2 && item.getNum()==item.getActivityMinBookNum())||(type== 3 && item.getNum()==item.getExclusiveMinBookNum())){
                        HnShopUtil.goodsMinDiscountNumHintDialog(mContext, new HnCenterHintDialog.OkListener() {
                            @Override
                            public void onSureClick() {
                                int newNum=item.getNum()-1;
                                int type=getPriceType(newNum,item);
                                // The activity id, cheap price and final price sent are all
                                // derived from the price type of newNum, not of the current count.
                                requestChange(mTvNum, newNum, storeId, item.getGoods_spec_details(), helper.getAdapterPosition(), mData,HnShopUtil.getActivityIdByType(type,item.getActivity_id()),HnShopUtil.getCheapPriceByType(type,item.getCheap_price()),mTvPrice,HnShopUtil.getFinalPriceByTypeWithFinalActivityPrice(type,item.getNormal_price(),item.getCheap_price(),item.getDiscount_price()));
                            }
                        }).show();
                    }else {
                        //更改当前数量
                        num = num - 1;
                        //获取当前商品的价格类型（ 0-原价/1-判断 ，2-活动，3-大宗）
                        int newType=getPriceType(num,item);
                        requestChange(mTvNum, num, storeId, item.getGoods_spec_details(), helper.getAdapterPosition(), mData, HnShopUtil.getActivityIdByType(newType,item.getActivity_id()),HnShopUtil.getCheapPriceByType(newType,item.getCheap_price()),mTvPrice, HnShopUtil.getFinalPriceByTypeWithFinalActivityPrice(newType,item.getNormal_price(),item.getCheap_price(),item.getDiscount_price()));
                    }
                }
            });
            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = item.getNum();
                    // The count cannot go above goods_stock; the special group's lines come without
                    // one, and no cap.
                    if (!TextUtils.isEmpty(item.getGoods_stock()) && num >= (Integer.parseInt(item.getGoods_stock()))) {
                        HnToastUtils.showToastShort("已达最大库存");
                        return;
                    }
                    //更改当前数量
                    num = num + 1;
                    //获取当前商品的价格类型（ 0-原价/1-判断 ，2-活动，3-大宗）
                    int type=getPriceType(num,item);
                    //调接口
                    requestChange(mTvNum, num, storeId, item.getGoods_spec_details(), helper.getAdapterPosition(), mData, HnShopUtil.getActivityIdByType(type,item.getActivity_id()),HnShopUtil.getCheapPriceByType(type,item.getCheap_price()),mTvPrice, HnShopUtil.getFinalPriceByTypeWithFinalActivityPrice(type,item.getNormal_price(),item.getCheap_price(),item.getDiscount_price()));
                    // This runs before the request returns, so it shows the totals for the old
                    // count; requestChange's success handler redraws them for a selected line.
                    notifyUiChange();
                }
            });
            mTvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the bean, and the chosen count comes back through
                    // enterNum.
                    HnEnterNumDialog newInstance = new HnEnterNumDialog(item);
                    newInstance.show(getSupportFragmentManager(), "HnEnterNumDialog");
                    newInstance.setEnterNumListener(new HnEnterNumDialog.EnterNumListener() {
                        @Override
                        public void enterNum(int num) {
                            //获取当前商品的价格类型（ 0-原价/1-判断 ，2-活动，3-大宗）
                            int type=getPriceType(num,item);
                            // Like the +/- buttons, the activity id and cheap price follow the
                            // price type of the new count.
                            requestChange(mTvNum, num, storeId, item.getGoods_spec_details(), helper.getAdapterPosition(), mData, HnShopUtil.getActivityIdByType(type,item.getActivity_id()),HnShopUtil.getCheapPriceByType(type,item.getCheap_price()),mTvPrice, HnShopUtil.getFinalPriceByTypeWithFinalActivityPrice(type,item.getNormal_price(),item.getCheap_price(),item.getDiscount_price()));
                            // Redraws the totals before the request returns, as the + button does.
                            notifyUiChange();
                        }
                    });
                }
            });

            mTvGoodsSpec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is told whether the line carries a demand number: 1 when
                    // demand_no is set and not "0", otherwise 0.
                    HnGoodsSelDialog.newInstance(item.getGoods_stock(), storeId, item.getGoods_id(), "normal", item.getDemand_no() == null ? 0 : item.getDemand_no().equals("0") ? 0 : 1, new HnGoodsSelDialog.OnSureClick() {
                        @Override
                        public void click(String numStr, String skuId, String spec, String priceStr, String activityId,String cheapPrice) {
                            // Picking the same sku does nothing. Otherwise the new activity id and
                            // cheap price are stored on the bean before the update is sent.
                            if (skuId.equals(item.getSku_id())) return;
                            item.setActivity_id(activityId);
                            item.setCheap_price(cheapPrice);
                            requestChange(mTvPrice, mTvGoodsSpec, mTvNum, numStr, item.getCart_id(), skuId, spec, priceStr, storeId, helper.getAdapterPosition(), mData, item.getActivity_id(),item.getCheap_price());
                        }
                    }).show(getFragmentManager(), "HnGoodsSelDialog");
                }
            });

            // Failure lines hide the count controls and show the failure tag.
            mTvNum.setVisibility(isLose ? View.GONE : View.VISIBLE);
            mIvAdd.setVisibility(isLose ? View.GONE : View.VISIBLE);
            mIvMin.setVisibility(isLose ? View.GONE : View.VISIBLE);
            mViewTag.setVisibility(isLose ? View.VISIBLE : View.GONE);
            // Lines without a demand number mark the group as ordinary and show their checkbox,
            // which is invisible for failure lines; demand lines hide it and mark the group as
            // demand. Each bound line overwrites the group flag, so the last bound line decides
            // it, and a collapsed group is judged by its first line.
            if (item.getDemand_no() == null || item.getDemand_no().equals("0")) {
                mDatas.get(pos).setDemand(false);
                mBox.setVisibility(isLose ? View.INVISIBLE : View.VISIBLE);
            } else {
                mBox.setVisibility(View.INVISIBLE);
                mDatas.get(pos).setDemand(true);
            }

            mBox.setChecked(item.isCheck());
            // Only lines whose checkbox is visible reach this, so these are ordinary, live lines.
            mBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBox.isChecked()) {
                        // Adds the line's total only once; a line that is already selected keeps
                        // its stored total.
                        if (!checkKey(item.getCart_id())) {
                            allCarId.put(item.getCart_id(), FloatUtil.Companion.multiply("" + item.getNum(), "" + item.getPrice()));
                        }
                        mDatas.get(ShopAdapter.this.pos).getList().get(helper.getAdapterPosition()).setCheck(true);
                        // When this line completes the group, the store box is ticked and the
                        // master box is synced again.
                        if (checkStoreAllKey(ShopAdapter.this.pos)) {  // 判断店铺是否全选
                            storeBox.setChecked(true);
                            chekAllKey(); //   选中所有

                        }
                        // Then every fully checked demand group is dropped from the selection and
                        // its lines are unchecked.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).isDemand() && mDatas.get(i).isCkecked()) {
                                selStoreKey(i, false);
                                for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                                    allCarId.remove(mDatas.get(i).getList().get(j).getCart_id());
                                    mDatas.get(i).getList().get(j).setCheck(false);
                                }
                            }
                        }
                    } else {
                        // Unchecking clears the line flag, the store box and the master box, and
                        // removes the line's total.
                        mDatas.get(ShopAdapter.this.pos).getList().get(helper.getAdapterPosition()).setCheck(false);
                        mBoxAll.setChecked(false);
                        storeBox.setChecked(false);
                        checkKey(item.getCart_id(), true);
                    }
                    notifyUiChange();
                    // Rebinds all rows so that the store boxes are recomputed from the line flags.
                    mAdapter.notifyDataSetChanged();
                }
            });
            // Only live lines open the goods page on tap.
            if (!isLose) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShopActFacade.openGoodsDetails(item.getGoods_id(), storeId);
                    }
                });
            }
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommDialog.newInstance(GoodsCarAct.this)
                            .setTitle("删除商品")
                            .setContent("是否删除" + item.getGoods_name())
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    // Confirming deletes this one line and reloads from page 1.
                                    // The left button does nothing here.
                                    delLostGoods(item.getCart_id());
                                }
                            })
                            .show();
                    // The long press is consumed, so the item's click does not run when the finger
                    // lifts.
                    return true;
                }
            });
        }
    }

    /**
     * 获取当前商品的价格类型
     *
     * @param currCount
     * @param item
     * @return
     */
    private int getPriceType(int currCount, GoodsDiscountEntity item) {
        // Delegates to HnShopUtil. The +/- buttons and the count dialog use the result to pick the
        // activity id, cheap price and final price they send.
        return HnShopUtil.getPriceTypeWithFinalActivityPrice(currCount,item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
