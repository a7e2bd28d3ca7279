/*
 * A bottom dialog that lists goods linked to a topic circle or to an article, loading them ten per
 * page from one of two endpoints chosen by type. The id and type travel in the arguments, and
 * onCreate reads them back. onCreateDialog inflates and binds the views, then sets up the adapter,
 * the refresh handler and the item callbacks, and loads page 1. The page field is shared by the
 * refresh handler and the response handlers: a pull refresh resets it to 1, load-more raises it,
 * and a failed load-more lowers it again. Item taps toggle a favourite or add one unit to the
 * cart, and a successful cart add posts a ShoppingCarRefreshEvent.
 */
package com.selvitec.live.dialog.yc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.live.adapter.yc.HnCircleGoodsAdapter;
import com.selvitec.live.model.yc.HnArticleGoodsBean;
import com.selvitec.live.yacheng.R;
import com.live.shoplib.ShopRequest;
import com.loopj.android.http.RequestParams;
import com.seldarel.marquee.bean.AddCarModel;
import com.seldarel.marquee.bean.ShoppingCarRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 话题圈或文章的商品列表弹窗
 */
public class HnCircleGoodsDialog extends DialogFragment {

    /**
     * getData picks the article endpoint only for TYPE_ARTICLE and the circle endpoint for any
     * other value.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ARTICLE = 1;

    @BindView(com.hn.library.R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.selvitec.livelibrary.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout loading;
    @BindView(com.selvitec.live.R.id.mRlPer)
    RelativeLayout mRlPer;


    /**
     * One-based page of the last request, shared by the pull handler and both response callbacks.
     */
    private int page = 1;
    private static final String TAG = "HnCircleGoodsDialog";
    Unbinder unbinder;
    private Activity activity;
    private HnCircleGoodsAdapter adapter;
    /**
     * Remains "" when no arguments were supplied.
     */
    private String id = "";
    private int type = TYPE_CIRCLE;

    /**
     * No-argument constructor the framework uses when it re-creates the fragment; the state comes
     * back from the arguments.
     */
    public HnCircleGoodsDialog() {
    }

    public HnCircleGoodsDialog(String id, int type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here and used later as the context for inflating, building the dialog and
        // reading resources.
        activity = getActivity();
        if (getArguments() != null) {
            id = getArguments().getString("id");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(activity, com.selvitec.live.R.layout.dialog_circle_goods, null);
        // Binding must come before initAdapter, which uses the bound recyclerview, ptrRefresh and
        // tvTitle.
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        Dialog dialog = new Dialog(activity, com.selvitec.live.R.style.PXDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width at the bottom of the screen, with a fixed height taken from the dp450
        // dimension.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = activity.getResources().getDimensionPixelOffset(com.selvitec.live.R.dimen.dp450);
        window.setAttributes(params);
        return dialog;
    }

    private void initAdapter() {
        adapter = new HnCircleGoodsAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(adapter);
        setListener();
        if (type == TYPE_CIRCLE) {
            tvTitle.setText("话题圈商品");
        } else {
            tvTitle.setText("文章商品");
        }

        adapter.setOnClickListener(new HnCircleGoodsAdapter.ClickListener() {
            @Override
            public void clickCollect(int position) {
                // The item is fetched by position at tap time, so it reflects the adapter's
                // current list.
                HnArticleGoodsBean.DBean.ItemsBean bean = adapter.getData().get(position);
                // Sends the opposite of the current state: "1" sends "0", and any other value
                // sends "1".
                ShopRequest.collectGoods(bean.getGoods_id(), bean.getIs_collect().equals("1") ? "0" : "1", bean.getStore_id(),
                        new ShopRequest.OnRespondNothing() {
                            @Override
                            public void finishs() {
                                // On success the local flag flips the same way the request did,
                                // and only that row is redrawn.
                                adapter.getData().get(position).setIs_collect(TextUtils.equals("1", bean.getIs_collect()) ? "0" : "1");
                                adapter.notifyItemChanged(position);
                            }
                        });
            }

            @Override
            public void clickCart(int position) {
                HnArticleGoodsBean.DBean.ItemsBean bean = adapter.getData().get(position);
                // Always adds quantity "1" of the item's SKU as a "normal" cart entry.
                requestAddCar("1", bean.getSku_id(), bean.getSpec_text(), "normal", bean.getStore_id());
            }
        });

        // Resets to the first page before the initial load, so the response replaces rather than
        // appends.
        page = 1;
        getData();
    }

    private void requestAddCar(String num, String sku_id, String spec, String type, String store_id) {
        RequestParams p = new RequestParams();
        p.put("num", num);
        p.put("sku_id", sku_id);
        p.put("type", type);
        p.put("spec", spec);
        p.put("store_id", store_id);
        // Bounty and discount price are sent as 0 for every add from this dialog.
        p.put("is_bounty", 0);
        p.put("cheap_price", 0);

        HnHttpUtils.postRequest("/shop/cart/addCart", p, "添加购物车", new HnResponseHandler<AddCarModel>(AddCarModel.class) {
            @Override
            public void hnSuccess(String message) {
                HnToastUtils.showToastShort("成功加入购物车");
                // Broadcast so that any subscriber showing the cart can reload it.
                EventBus.getDefault().post(new ShoppingCarRefreshEvent());
            }

            @Override
            public void hnErr(int ecode, String emsg) {
                HnToastUtils.showToastShort(emsg);
            }
        });

    }


    private void setListener() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request; hnErr lowers it again on failure.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh starts again from page 1, so hnSuccess replaces the list.
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {
        RequestParams p = new RequestParams();
        String url = "/topic/topic/circleGoods";
        if (type == TYPE_ARTICLE) {
            url = "/topic/topic/articleGoods";
            p.put("article_id", id);
        } else {
            p.put("circle_id", id);
        }
        // Page and size are sent as strings; page 3 asks for the third block of ten.
        p.put("page", "" + page);
        p.put("pagesize", "10");
        HnHttpUtils.postRequest(url, p, TAG, new HnResponseHandler<HnArticleGoodsBean>(HnArticleGoodsBean.class) {
            @Override
            public void hnSuccess(String message) {
                // ptrRefresh is null once the views are unbound in onDestroyView, so a late
                // response is ignored.
                if (ptrRefresh == null) return;
                ptrRefresh.refreshComplete();
                loading.setStatus(HnLoadingLayout.Success);
                if (model.getD() != null && model.getD().getItems() != null) {
                    // Page 1 replaces the list and later pages append. A response with no items
                    // leaves the list unchanged.
                    if (page == 1) {
                        adapter.setNewData(model.getD().getItems());
                    } else {
                        adapter.addData(model.getD().getItems());
                    }
                }
                setEmptyView();
            }

            @Override
            public void hnErr(int ecode, String emsg) {
                // Rolled back before the null check, so the counter stays correct even if the view
                // is gone. A failed load of page 2 returns page to 1, and the next load-more asks
                // for page 2 again.
                if (page > 1) page--;
                if (ptrRefresh == null) return;
                // On error the loading layout returns to Success without the empty check.
                ptrRefresh.refreshComplete();
                loading.setStatus(HnLoadingLayout.Success);
                HnToastUtils.showToastShort(emsg);
            }
        });

    }

    /**
     * Switches to Empty only when there are no items. It never sets Success itself.
     */
    private void setEmptyView() {
        // A null adapter is treated as empty.
        if (adapter == null || adapter.getItemCount() == 0) {
            loading.setStatus(HnLoadingLayout.Empty);
        }
    }

}
