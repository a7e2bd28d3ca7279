/*
 * Shows the user's collected goods in a two-column grid, loaded ten at a time from
 * /shop/collect/goodsList. The user can select items to add to the cart, set a notice on them, or
 * remove them from the collection. The shared list datas backs the adapter: getData rebuilds it on
 * page 1 and appends to it on later pages. A successful notice or removal resets page to 1 and
 * reloads. Batch mode shows the bottom bar and the item checkboxes; a BatchEvent starts or stops
 * it while the fragment is visible, and it always stops when the fragment is hidden. A
 * refreshShopGoods event sets the category filter.
 */
package com.selvitec.live.fragment.yc;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.R;
import com.selvitec.live.activity.yc.HnMyExclusiveActivity;
import com.selvitec.live.adapter.yc.HnExclusiveCommodityAdapter;
import com.selvitec.live.dialog.yc.HnCommonDialog;
import com.selvitec.live.dialog.yc.HnNoticeAddGoodsDialog;
import com.selvitec.live.model.CollectGoodsModel;
import com.live.shoplib.ui.dialog.HnAllClassDialog;
import com.loopj.android.http.RequestParams;
import com.seldarel.marquee.bean.AddCarModel;
import com.seldarel.marquee.bean.ShoppingCarRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏－专属商品
 */

public class HnExclusiveCommodityFragment extends BaseFragment implements HnExclusiveCommodityAdapter.CbCheckListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout loading;
    @BindView(R.id.mRlPer)
    RelativeLayout mRlPer;
    Unbinder unbinder;
    @BindView(R.id.ivClass)
    ImageView ivClass;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    private TextView tvTitle;
    private HnExclusiveCommodityAdapter adapter;
    /**
     * Page index sent to the server, starting at 1. Load-more increments it before the request and
     * a failed request steps it back, so it only stays advanced when a page arrives.
     */
    private int page = 1;
    private View headView;
    /**
     * Category filter sent as type_id. Empty means no filter and also keeps the category title
     * hidden. It is set only by the refreshShopGoods event.
     */
    private String id = "";
    /**
     * True while batch mode is shown; written by startBatchOp and stopBatchOp.
     */
    private boolean mIsCheckStatus;
    /**
     * Count of checked items shown in tvNum. The item callback raises or lowers it by one, and the
     * select-all box and each page-1 load set it again.
     */
    private int num = 0;
    /**
     * Backing list handed to the adapter through setNewData. The selection loops in onClick read
     * the checked flags from it.
     */
    private List<CollectGoodsModel.DEntity.ItemsEntity> datas = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_exclusive_comodity;
    }

    /**
     * initAdapter must run before stopBatchOp, because stopBatchOp calls adapter.setShowCb.
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initAdapter();
        initListener();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        stopBatchOp();
    }

    @Subscribe
    public void onBatchEvent(HnMyExclusiveActivity.BatchEvent event) {
        HnLogUtils.d(HnExclusiveCommodityFragment.class.getSimpleName(), "****" + getUserVisibleHint());
        // Events that arrive while the fragment is not visible are ignored. Status 1 enters batch
        // mode and any other value leaves it.
        if (getUserVisibleHint()) {
            if (1 == event.getStatus()) {
                startBatchOp();
            } else {
                // 退出批量管理
                stopBatchOp();
            }
        }
    }

    /**
     * The mActivity guard covers calls from setUserVisibleHint, which the framework can make
     * before the view is set up. Leaving batch mode hides the checkboxes but keeps the checked
     * flags and num as they are.
     */
    private void stopBatchOp() {
        if (null == mActivity) {
            return;
        }
        llBottom.setVisibility(View.GONE);
        ivClass.setVisibility(View.VISIBLE);
        adapter.setShowCb(false);
        adapter.notifyDataSetChanged();
        mIsCheckStatus = false;
    }

    private void startBatchOp() {
        if (null == mActivity) {
            return;
        }
        llBottom.setVisibility(View.VISIBLE);
        ivClass.setVisibility(View.GONE);
        adapter.setShowCb(true);
        adapter.notifyDataSetChanged();

        mIsCheckStatus = true;
    }

    /**
     * Hiding the page always leaves batch mode, so the bottom bar does not stay open on a page the
     * user has switched away from. Becoming visible does not enter batch mode again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (null == mActivity) {
            return;
        }

        if(!isVisibleToUser){
            stopBatchOp();
        }
    }

    private void initListener() {
        // Load-more bumps page before fetching. Refresh resets page to 1, which makes getData
        // replace the list.
        ptrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page += 1;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Expired items are never checked or counted. Example: with 5 items of which 1 is
                // expired, checking the box sets 4 flags and shows 4. Unchecking clears those 4
                // flags and shows 0.
                num = 0;
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).isExpired()) {
                        datas.get(i).setChecked(isChecked);
                        if (isChecked) {
                            num++;
                        }
                    }
                }

                if(!isChecked) {
                    num = 0;
                }
                tvNum.setText("选择" + num + "个商品");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        adapter = new HnExclusiveCommodityAdapter();
        // Two items per row.
        recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerview.setAdapter(adapter);

        //选择个颜色不一样
        SpannableStringBuilder builder = new SpannableStringBuilder(tvNum.getText());
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        // The span covers index 2 up to 3, which is one character of the text tvNum starts with
        // from the layout.
        builder.setSpan(foregroundSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(builder);

        // The header holds tvTitle, the category path that getData shows only while a filter is
        // active, so it starts hidden.
        headView = View.inflate(mActivity, R.layout.goods_head_view, null);
        tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        adapter.setHeaderView(headView);
        tvTitle.setVisibility(View.GONE);
        // The fragment receives the per-item check and delete callbacks through click and delete
        // below.
        adapter.setCheckListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Fetches one page of 10 for the current page and filter. The callbacks read page when the
     * response arrives, so the replace-or-append choice depends on page not changing while the
     * request is in flight.
     */
    private void getData() {
        RequestParam params = new RequestParam();
        params.put("page", page + "");
        params.put("pageSize", "10");
        if (!TextUtils.isEmpty(id)) {
            params.put("type_id", id);
        }
        HnHttpUtils.getRequest("/shop/collect/goodsList", params, TAG, new HnResponseHandler<CollectGoodsModel>(CollectGoodsModel.class) {
            @Override
            public void hnSuccess(String message) {
                ptrRefresh.refreshComplete();
                loading.setStatus(HnLoadingLayout.Success);
                // Page 1 replaces the list and later pages are appended. An empty page 1 clears
                // the list, while an empty later page leaves the list unchanged. The items of a
                // new page 1 are all unchecked, so the count starts again at 0.
                if (page == 1) {
                    num = 0;
                    tvNum.setText("选择" + num + "个商品");
                }
                if (null != model.getD() && null != model.getD().getItems() && model.getD().getItems().size() > 0) {
                    if (page == 1) {
                        datas.clear();
                        datas.addAll(model.getD().getItems());
                        adapter.setNewData(datas);
                    } else {
                        datas.addAll(model.getD().getItems());
                        adapter.setNewData(datas);
                    }
                } else {
                    if (page == 1) {
                        datas.clear();
                        adapter.setNewData(datas);
                    }
                }

                // The title shows only when a filter id is set and the response carries a type.
                // Example: ranks A, B and C give '以下是A>B>C的全部商品'.
                if (null == model.getD() || null == model.getD().getType() || TextUtils.isEmpty(id)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    CollectGoodsModel.DEntity.TypeBean type = model.getD().getType();
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("以下是" + type.getRank1() + ">" + type.getRank2() + ">" + type.getRank3() + "的全部商品");
                }
                setEmptyView();
            }

            @Override
            public void hnErr(int code, String message) {
                ptrRefresh.refreshComplete();
                // Undoes the load-more increment so the next pull asks for the same page again.
                // Page 1 is never decremented.
                if (page > 1) page--;
                loading.setStatus(HnLoadingLayout.Success);
                HnToastUtils.showToastShort(message);
                setEmptyView();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields and click handlers onto the view that BaseFragment returns.
        // unbinder keeps the handle that onDestroyView releases.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, so unregistering here stops later events
        // from reaching handlers that touch those views.
        unbinder.unbind();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(EventBusBean bean) {
        String type = bean.getType();
        // Only refreshShopGoods is handled. Its object becomes the type_id filter and the list
        // reloads from page 1.
        switch (type) {
            case "refreshShopGoods":
                id = (String) bean.getObj();
                page = 1;
                getData();
                break;
        }
    }

    /**
     * Switches the loading layout to Empty whenever the list is empty, after the handlers have
     * set Success.
     */
    private void setEmptyView() {
        if (adapter == null || datas.size() == 0) {
            loading.setStatus(HnLoadingLayout.Empty);
        }
    }

    @OnClick({R.id.ivClass, R.id.tvAddCert, R.id.tvAddGoods, R.id.tvCancelCol})
    public void onClick(View view) {
        // Each batch action joins the ids of the checked entries of datas with commas and strips
        // the trailing comma before sending. Example: checked ids 7 and 9 give '7,9,' and then
        // '7,9'.
        String goodsIds = "";
        String storeIds = "";
        String specIds = "";
        String nums = "";
        switch (view.getId()) {
            case R.id.ivClass:
                HnAllClassDialog dialog = new HnAllClassDialog(0);
                dialog.show(getChildFragmentManager(), "HnAllClassDialog");
                break;
            case R.id.tvAddCert:
                // Every checked item is added with quantity 1. The four strings grow together,
                // with one entry for each checked item.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isChecked()) {
                        goodsIds += datas.get(i).getSku_id() + ",";
                        specIds += datas.get(i).getSpec_text() + ",";
                        nums += "1,";
                        storeIds += datas.get(i).getStore_id() + ",";
                    }
                }
                // All four strings fill together, so this check fails only when nothing is
                // checked.
                if (TextUtils.isEmpty(goodsIds) || TextUtils.isEmpty(specIds) || TextUtils.isEmpty(nums) || TextUtils.isEmpty(storeIds)) {
                    HnToastUtils.showToastShort("请先选择商品");
                    return;
                }
                addCart(goodsIds.substring(0, goodsIds.length() - 1), specIds.substring(0, specIds.length() - 1), nums.substring(0, nums.length() - 1), storeIds.substring(0, storeIds.length() - 1));
                break;
            case R.id.tvAddGoods:
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isChecked()) {
                        goodsIds += datas.get(i).getGoods_id() + ",";
                        storeIds += datas.get(i).getStore_id() + ",";
                    }
                }
                if (TextUtils.isEmpty(goodsIds) || TextUtils.isEmpty(storeIds)) {
                    HnToastUtils.showToastShort("请先选择商品");
                    return;
                }
                // The listener runs later in an inner class, which can capture only effectively
                // final locals, and goodsIds and storeIds are reassigned in the loop above.
                String goodsIdsCopy = goodsIds;
                String storeIdsCopy = storeIds;
                HnNoticeAddGoodsDialog hnAddGoodsDialog = new HnNoticeAddGoodsDialog();
                hnAddGoodsDialog.show(getChildFragmentManager(), "HnNoticeAddGoodsDialog");
                hnAddGoodsDialog.setOnClickListener(new HnNoticeAddGoodsDialog.ClickListener() {
                    @Override
                    public void click(String id) {
                        // The id chosen in the dialog is sent as the notice type.
                        setWarn(id, goodsIdsCopy.substring(0, goodsIdsCopy.length() - 1), storeIdsCopy.substring(0, storeIdsCopy.length() - 1));
                    }
                });
                break;
            case R.id.tvCancelCol:
                // Type 0 removes every checked item, and the empty id and storeId are ignored in
                // that case.
                cancelCollect(0, "", "");
                break;
        }
    }

    /**
     * Posts the notice type for the given comma-joined goods and store ids, and reloads from page
     * 1 on success.
     */
    private void setWarn(String type, String goodsIds, String storeIds) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsIds);
        params.put("store_id", storeIds);
        params.put("type", type);
        HnHttpUtils.postRequest("/shop/collect/setWarn", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String message) {
                HnToastUtils.showToastShort("设置成功");
                page = 1;
                getData();
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    /**
     * The sku ids are sent as sku_id. Success posts ShoppingCarRefreshEvent for any subscriber but
     * does not reload this list.
     */
    private void addCart(String goodsIds, String specIds, String nums, String storeIds) {
        RequestParams params = new RequestParams();
        params.put("num", nums);
        params.put("sku_id", goodsIds);
        params.put("type", "normal");
        params.put("spec", specIds);
        params.put("store_id", storeIds);
        HnHttpUtils.postRequest("/shop/cart/addCart", params, "添加购物车", new HnResponseHandler<AddCarModel>(AddCarModel.class) {
            @Override
            public void hnSuccess(String message) {
                HnToastUtils.showToastShort("成功加入购物车");
                EventBus.getDefault().post(new ShoppingCarRefreshEvent());
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    /**
     * Type 0 sends the checked items taken from adapter.getData(), and type 1 sends the single id
     * and storeId passed by delete. Both post type "0" to collectShop and reload from page 1 on
     * success; only the toast differs.
     */
    private void cancelCollect(int type, String id, String storeId) {
        String goodsIds = "";
        String storeIds = "";
        // This loop runs for type 1 too, but then its strings are not used.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isChecked()) {
                goodsIds += adapter.getData().get(i).getGoods_id() + ",";
                storeIds += adapter.getData().get(i).getStore_id() + ",";
            }
        }
        // Only type 0 needs a selection. Type 1 already carries its own id.
        if (type == 0 && (TextUtils.isEmpty(goodsIds) || TextUtils.isEmpty(storeIds))) {
            HnToastUtils.showToastShort("请先选择商品");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("goods_ids", type == 0 ? goodsIds.substring(0, goodsIds.length() - 1) : id);
        params.put("store_id", type == 0 ? storeIds.substring(0, storeIds.length() - 1) : storeId);
        params.put("type", "0");
        HnHttpUtils.postRequest("/shop/collect/collectShop", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String message) {
                if (type == 0) {
                    HnToastUtils.showToastShort("取消收藏成功");
                } else {
                    HnToastUtils.showToastShort("清除成功");
                }

                page = 1;
                getData();
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    @Override
    public void click(CollectGoodsModel.DEntity.ItemsEntity entity, boolean checked) {
        entity.setChecked(checked);
        if (checked) {
            num += 1;
        } else {
            num -= 1;
        }
        tvNum.setText("选择" + num + "个商品");
    }

    @Override
    public void delete(String id, String storeId) {
        // Asks for confirmation first. Only the sure button removes the single item through
        // cancelCollect type 1, and cancel does nothing.
        HnCommonDialog dialog = new HnCommonDialog("确认是否清除该商品", "取消", "清除");
        dialog.show(getChildFragmentManager(), "HnCommonDialog");
        dialog.setCLickListener(new HnCommonDialog.ClickListener() {
            @Override
            public void clickSure() {
                cancelCollect(1, id, storeId);
            }

            @Override
            public void clickCancel() {

            }
        });
    }
}
