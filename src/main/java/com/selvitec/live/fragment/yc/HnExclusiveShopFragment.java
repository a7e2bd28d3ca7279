/*
 * Shows a paged, pull-to-refresh list of the shops the user has collected, and lets the user
 * select shops in a batch mode and remove them from the collection. getData fetches ten shops per
 * page into mDatas. The row adapter, the select-all box, the count label and cancelCollect all
 * read or change that list through each item's checked flag. Batch mode is switched on and off by
 * BatchEvent posts from the event bus while this fragment is user-visible, and switched off when
 * it is hidden. onDestroyView unbinds the views and drops the event bus registration made in
 * initView.
 */
package com.selvitec.live.fragment.yc;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseFragment;
import com.hn.library.global.HnUrl;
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
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.activity.yc.HnMyExclusiveActivity;
import com.selvitec.live.model.CollectionShopModel;
import com.selvitec.live.yacheng.R;
import com.live.shoplib.ShopActFacade;
import com.seldarel.LevelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnExclusiveShopFragment extends BaseFragment {
    @BindView(com.selvitec.livelibrary.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout loading;

    Unbinder unbinder;
    private BaseQuickAdapter adapter;
    /**
     * page is 1-based: load-more increments it before requesting, refresh resets it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    /**
     * Shared backing list: the adapter is handed this same list, and selection lives in each
     * item's checked flag rather than in the row views.
     */
    private List<CollectionShopModel.DEntity.ItemsEntity> mDatas = new ArrayList<>();


    @BindView(com.selvitec.live.R.id.mRlPer)
    RelativeLayout mRlPer;
    @BindView(com.selvitec.live.R.id.tvNum)
    TextView mTvNum;
    @BindView(com.selvitec.live.R.id.llBottom)
    LinearLayout mLlBottom;
    @BindView(com.selvitec.live.R.id.cbAll)
    CheckBox mCbAll;
    @BindView(com.selvitec.live.R.id.tvCancelCol)
    TextView mTvCancelCol;

    /**
     * showCb is read by convert for every row, so changing it only reaches rows on screen after
     * notifyDataSetChanged.
     */
    private boolean showCb;
    private boolean mIsCheckStatus;//是否在编辑状态


    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        // Registered here so onBatchEvent receives batch-mode toggles; onDestroyView unregisters.
        EventBus.getDefault().register(this);

        // Each row shows the shop name, logo, certification badge, anchor level and up to three
        // goods images, and gets new listeners on every bind because row views are reused.
        adapter = new BaseQuickAdapter<CollectionShopModel.DEntity.ItemsEntity, BaseViewHolder>(com.selvitec.live.R.layout.item_search_shop) {
            @Override
            protected void convert(BaseViewHolder helper, final CollectionShopModel.DEntity.ItemsEntity item) {
                final List<CollectionShopModel.DEntity.ItemsEntity.GoodsEntity> imgs = item.getGoods();
                int size;
                CheckBox cb = helper.getView(com.selvitec.live.R.id.cbChoose);
                if (showCb) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }
                cb.setChecked(item.isChecked());

                // A click listener rather than a checked-change listener, so the setChecked call
                // above, made while binding a reused row, does not copy the previous row's state
                // into this item; only a user tap writes the new state and refreshes the count.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setChecked(cb.isChecked());
                        updateBottom();
                    }
                });

                //商品的展示
                if (imgs == null || imgs.size() < 1) {
                    helper.getView(com.selvitec.live.R.id.mIvIco1).setVisibility(View.GONE);
                    helper.getView(com.selvitec.live.R.id.mIvIco2).setVisibility(View.GONE);
                    helper.getView(com.selvitec.live.R.id.mIvIco3).setVisibility(View.GONE);
                } else {
                    // Only the first three goods get an image; any further goods are not shown,
                    // and icons left over from a shop with more goods are hidden.
                    helper.getView(com.selvitec.live.R.id.mIvIco2).setVisibility(View.GONE);
                    helper.getView(com.selvitec.live.R.id.mIvIco3).setVisibility(View.GONE);
                    for (int i = 0; i < imgs.size(); i++) {
                        if (i == 0) {
                            helper.getView(com.selvitec.live.R.id.mIvIco1).setVisibility(View.VISIBLE);
                            ((FrescoImageView) helper.getView(com.selvitec.live.R.id.mIvIco1)).setImageURI(Uri.parse(HnUrl.setImageUrl(imgs.get(i).getGoods_img())));
                        } else if (i == 1) {
                            helper.getView(com.selvitec.live.R.id.mIvIco2).setVisibility(View.VISIBLE);
                            ((FrescoImageView) helper.getView(com.selvitec.live.R.id.mIvIco2)).setImageURI(Uri.parse(HnUrl.setImageUrl(imgs.get(i).getGoods_img())));
                        } else if (i == 2) {
                            helper.getView(com.selvitec.live.R.id.mIvIco3).setVisibility(View.VISIBLE);
                            ((FrescoImageView) helper.getView(com.selvitec.live.R.id.mIvIco3)).setImageURI(Uri.parse(HnUrl.setImageUrl(imgs.get(i).getGoods_img())));
                        }
                    }
                }

                // size is the real goods count, which the icon handlers check so a tap only opens
                // a good that exists; e.g. with two goods, tapping icon 3 does nothing.
                size = imgs == null ? 0 : imgs.size();
                helper.getView(com.selvitec.live.R.id.mIvIco1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (size >= 1) {
                            ShopActFacade.openGoodsDetails(imgs.get(0).getGoods_id(), item.getId());
                        }
                    }
                });
                helper.getView(com.selvitec.live.R.id.mIvIco2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (size >= 2) {
                            ShopActFacade.openGoodsDetails(imgs.get(1).getGoods_id(), item.getId());
                        }
                    }
                });
                helper.getView(com.selvitec.live.R.id.mIvIco3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (size >= 3) {
                            ShopActFacade.openGoodsDetails(imgs.get(2).getGoods_id(), item.getId());
                        }
                    }
                });

                ImageView icon = helper.getView(com.selvitec.live.R.id.ivShop);
                LevelView levelView = helper.getView(com.selvitec.live.R.id.mLevelView);
                // An empty level string maps to 0; otherwise the string is parsed as an integer.
                levelView.setLevelAnchor(TextUtils.isEmpty(item.getAnchor_level()) ? 0 : Integer.parseInt(item.getAnchor_level()));
                String certification_type = item.getCertification_type();
                // Each known certification type picks a badge; any other value clears the image so
                // a reused row does not keep another shop's badge.
                switch (certification_type) {
                    case "user_shop":
                        icon.setImageResource(com.selvitec.live.R.drawable.exclusive_shop);
                        break;
                    case "own_shop":
                        icon.setImageResource(com.selvitec.live.R.drawable.exclusive_ziying);
                        break;
                    case "flagship_shop":
                        icon.setImageResource(com.selvitec.live.R.drawable.exclusive_qijian);
                        break;
                    default:
                        icon.setImageDrawable(null);
                        break;
                }

                helper.setText(com.selvitec.live.R.id.mTvShopName, item.getName());
                ((FrescoImageView) helper.getView(com.selvitec.live.R.id.mIvIco)).setImageURI(HnUrl.setImageUri(item.getIcon()));
                // Tapping the rest of the row opens the shop by its id, while the goods icons open
                // a good together with the shop id.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopActFacade.openShopDetails(item.getId());
                    }
                });
            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(adapter);

        // Starts outside batch mode: bottom bar and checkboxes hidden, any selection cleared.
        stopBatchOp();
        initListener();
    }


    /**
     * Counts checked items across the whole loaded list, not just the visible rows; e.g. 3 checked
     * out of 20 loaded shows 3.
     */
    private void updateBottom() {
        int totalNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                totalNum++;
            }
        }
        mTvNum.setText("选择" + totalNum + "个店铺");
    }

    /**
     * Unchecking mCbAll also fires its listener when it was checked, which unchecks every item
     * again and redraws the list.
     */
    private void resetData() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setChecked(false);
        }
        mCbAll.setChecked(false);
        mTvNum.setText("选择0个店铺");
    }


    private void initListener() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the next page; refresh goes back to page 1, which getData
                // treats as replacing the list.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        // Select-all copies its state onto every loaded item, then redraws rows and count; it also
        // runs when setChecked is called from code.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setChecked(isChecked);
                }
                adapter.notifyDataSetChanged();
                updateBottom();
            }
        });

        mTvCancelCol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollect();
            }
        });
    }

    private void startBatchOp() {
        // Skipped when no activity is attached; the same guard is in stopBatchOp.
        if (mActivity == null) {
            return;
        }
        mLlBottom.setVisibility(View.VISIBLE);
        setShowCb(true);
        adapter.notifyDataSetChanged();
        mIsCheckStatus = true;
    }

    private void stopBatchOp() {
        if (mActivity == null) {
            return;
        }
        mLlBottom.setVisibility(View.GONE);
        setShowCb(false);
        // Leaving batch mode drops every selection, so the next batch starts empty.
        resetData();
        adapter.notifyDataSetChanged();
        mIsCheckStatus = false;
    }

    @Subscribe
    public void onBatchEvent(HnMyExclusiveActivity.BatchEvent batchEvent) {
        HnLogUtils.d(HnExclusiveShopFragment.class.getSimpleName(), "****" + getUserVisibleHint());
        // Only acts while this fragment's user-visible hint is true; status 1 enters batch mode
        // and any other value leaves it.
        if (getUserVisibleHint()) {
            if (1 == batchEvent.getStatus()) {
                startBatchOp();
            } else {
                stopBatchOp();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mActivity == null) {
            return;
        }
        // Hiding the page ends batch mode, so a selection does not carry over when the user comes
        // back.
        if (!isVisibleToUser) {
            stopBatchOp();
        }
    }


    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        RequestParam params = new RequestParam();
        // Ten shops per page; both values are sent as strings.
        params.put("page", page + "");
        params.put("pageSize", "10");


        HnHttpUtils.getRequest("/shop/collect/storeList", params, TAG, new HnResponseHandler<CollectionShopModel>(CollectionShopModel.class) {
            @Override
            public void hnSuccess(String sussess) {
                ptrRefresh.refreshComplete();
                // The loading overlay is first set to Success; setEmptyView then switches it to
                // Empty if no rows remain.
                loading.setStatus(HnLoadingLayout.Success);//隐藏加载框

                if (model.getD() != null && model.getD().getItems() != null && model.getD().getItems().size() > 0) {

                    // Page 1 replaces the list and later pages append; an empty later page leaves
                    // the list as it is, while an empty page 1 clears it.
                    if (page == 1) {
                        mDatas.clear();
                        mDatas.addAll(model.getD().getItems());
                        adapter.setNewData(mDatas);
                    } else {
                        mDatas.addAll(model.getD().getItems());
                        adapter.setNewData(mDatas);
                    }
                } else {
                    if (page == 1) {
                        mDatas.clear();
                        adapter.setNewData(mDatas);
                    }
                }

                setEmptyView();
            }

            @Override
            public void hnErr(int errType, String msg) {
                ptrRefresh.refreshComplete();
                // A failed load-more undoes its increment so the next load-more asks for the same
                // page again; e.g. a failure on page 3 leaves page at 2.
                if (page > 1) page--;
                loading.setStatus(HnLoadingLayout.Success);//隐藏加载框
                HnToastUtils.showToastShort(msg);
                setEmptyView();
            }
        });

    }


    private void setEmptyView() {
        // Empty is set only when no rows are left to show, after both success and error.
        if (adapter == null || adapter.getItemCount() == 0) {
            loading.setStatus(HnLoadingLayout.Empty);
        }
    }


    @Override
    public int getContentViewId() {
        return com.selvitec.live.R.layout.fragment_exclusive_contain_bottom;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view1 = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind uses HnExclusiveShopFragment_ViewBinding to fill the @BindView fields
        // from the inflated root.
        unbinder = ButterKnife.bind(this, view1);
        return view1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the event bus registration is dropped only if it is
        // still present.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void setShowCb(boolean showCb) {
        this.showCb = showCb;
    }

    public boolean isShowCb() {
        return showCb;
    }


    private void cancelCollect() {
        String store_ids = "";
        // Collects checked shop ids as a comma-separated string with a trailing comma; e.g. ids 5
        // and 9 give "5,9,".
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                store_ids += mDatas.get(i).getId() + ",";
            }
        }
        // An empty string means nothing is checked, so no request is sent.
        if (TextUtils.isEmpty(store_ids)) {
            HnToastUtils.showToastShort("请先选择店铺 ");
            return;
        }
        RequestParam params = new RequestParam();
        // The trailing comma is cut, so "5,9," is sent as "5,9".
        params.put("store_ids", store_ids.substring(0, store_ids.length() - 1));
        params.put("type", "0");

        HnHttpUtils.getRequest("/shop/collect/collectStore", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String sussess) {
                HnToastUtils.showToastShort("取消收藏成功");
                // On success the list is reloaded from page 1, which replaces mDatas; batch mode
                // is not left here.
                page = 1;
                getData();
            }

            @Override
            public void hnErr(int errType, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }


}
