/*
 * A bottom sheet dialog that lets the user pick a spec of one goods item and then either passes
 * the choice to a caller's callback or adds it to the cart through /shop/cart/addCart.
 * onCreateDialog builds the views with confirm disabled and starts the /shop/goods/getGoodsSpec
 * fetch. On success the handler shows the image and price range, stores the result in bean, and
 * hands it to setData. There, GoodsDetailsHelper callbacks keep the selection fields and the
 * confirm button's state in step. Constructor values travel through the fragment arguments and are
 * restored in onCreate, but the two listeners are not.
 */
package com.seldarel.marquee;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.global.HnUrl;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.loopj.android.http.RequestParams;
import com.seldarel.GoodsDetailsHelper;
import com.seldarel.R;
import com.seldarel.marquee.bean.AddCarModel;
import com.seldarel.marquee.bean.GoodsAttrBean;
import com.seldarel.marquee.bean.GoodsAttrModel;
import com.seldarel.marquee.bean.ShoppingCarRefreshEvent;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class HnGoodsSelDialog extends DialogFragment {

    /**
     * Holds the instance most recently built by any newInstance overload, and setDismissListener
     * returns this reference.
     */
    private static HnGoodsSelDialog dialog;
    private  String stock;
    private  String storeId;
    private  String goodsId;
    private  String type;
    private  String from_user_id;
    private RecyclerView mRecycler;
    private TextView mTvPrice;
    private TextView mTvNum;
    private FrescoImageView mIvIco;
    private TextView mTvSure;

    //主要用来接口回调
    private OnDismissListener dismissListener;
    /**
     * Sent as is_demand when fetching specs; it stays 0 unless the listener constructor sets it.
     */
    private int isDemand=0;
    /**
     * When set, confirm hands the selection to this instead of adding it to the cart.
     */
    private OnSureClick listner;

    /**
     * Spec data from the last successful fetch; the selection callbacks read the goods prices and
     * image from it.
     */
    private GoodsAttrBean bean;
    /**
     * mId, mNum, mSpec_text, mActivityId and mCheapPrice hold the current selection from
     * GoodsDetailsHelper and are exactly what confirm sends.
     */
    private String mId;
    private String mNum;
    private String mSpec_text;
    private String mActivityId="0";
    private String mCheapPrice;

    @SuppressLint("ValidFragment")
    public HnGoodsSelDialog(String stock, String storeId, String goodsId, String type) {
        this.stock = stock;
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.type = type;
        // Saving every value in the arguments lets onCreate restore them when the system
        // re-creates the fragment through the no-argument constructor.
        setArguments(args());
    }

    /** The system re-creates a shown dialog through this, with the arguments the constructor saved. */
    public HnGoodsSelDialog() {
    }

    @SuppressLint("ValidFragment")
    public HnGoodsSelDialog(String stock, String storeId, String goodsId, String type,int isDemand,OnSureClick listner) {
        this.stock = stock;
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.type = type;
        this.isDemand=isDemand;
        this.listner=listner;
        setArguments(args());
    }

    //拉取
    @SuppressLint("ValidFragment")
    public HnGoodsSelDialog(String stock, String storeId, String goodsId, String type,String from_user_id) {
        this.stock = stock;
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.type = type;
        this.from_user_id=from_user_id;
        setArguments(args());
    }

    /**
     * Fields a constructor did not set go in as null strings or isDemand 0, so onCreate reads back
     * the same values.
     */
    private Bundle args() {
        Bundle args = new Bundle();
        args.putString("stock", stock);
        args.putString("storeId", storeId);
        args.putString("goodsId", goodsId);
        args.putString("type", type);
        args.putString("from_user_id", from_user_id);
        args.putInt("isDemand", isDemand);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created dialog has its values back, but not the caller's listeners.
        stock = getArguments().getString("stock");
        storeId = getArguments().getString("storeId");
        goodsId = getArguments().getString("goodsId");
        type = getArguments().getString("type");
        from_user_id = getArguments().getString("from_user_id");
        isDemand = getArguments().getInt("isDemand");
    }

    public static HnGoodsSelDialog newInstance(String stock, String storeId, String goodsId, String type) {
        dialog = new HnGoodsSelDialog(stock, storeId, goodsId, type);
        return dialog;
    }

    public static HnGoodsSelDialog newInstance(String stock, String storeId, String goodsId, String type,String from_user_id) {
        dialog = new HnGoodsSelDialog(stock, storeId, goodsId, type,from_user_id);
        return dialog;
    }

    public static HnGoodsSelDialog newInstance(String stock, String storeId, String goodsId, String type,int isDemand,OnSureClick click) {
        dialog = new HnGoodsSelDialog(stock, storeId, goodsId, type,isDemand,click);
        return dialog;
    }

    public HnGoodsSelDialog setDismissListener(OnDismissListener listener){
        this.dismissListener = listener;
        return dialog;
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_good_sels, null);
        mRecycler = (RecyclerView) mView.findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTvPrice = (TextView) mView.findViewById(R.id.mTvPrice);
        mTvNum = (TextView) mView.findViewById(R.id.mTvNum);
        mIvIco = (FrescoImageView) mView.findViewById(R.id.mIvIco);

        mTvNum.setText(stock);

        mTvSure = (TextView) mView.findViewById(R.id.mTvSure);
        // Confirm stays disabled, in its unselected colours, until a spec is picked through
        // setData.
        mTvSure.setEnabled(false);
        mTvSure.setTextColor(getResources().getColor(R.color.white));
        mTvSure.setBackgroundColor(getResources().getColor(R.color.comm_text_color_black_s));
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a caller callback the price passed is the text on screen, which can be a
                // range such as 10~25 when the helper gave no item price.
                if (listner != null) {
                    listner.click(mNum, mId, mSpec_text, mTvPrice.getText().toString(),mActivityId,mCheapPrice);
                }else {
                    requestAddCar(mNum, mId, mSpec_text, type);
                }
                // Dismisses at once, so an add-to-cart result arrives after the dialog has closed.
                dismiss();
            }
        });

        // A tap on the mRlBg view closes the dialog without sending a selection.
        mView.findViewById(R.id.mRlBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnGoodsSelDialog.this.dismiss();
            }
        });
        // The fetch is asynchronous; its handler fills the views built above and first checks that
        // they still exist.
        requestData(goodsId);

        Dialog dialog = new Dialog(getActivity(), R.style.PXDialog);
        dialog.setContentView(mView);

        Window dialogWindow = dialog.getWindow();
        // Anchored at the bottom and sized to fill the screen in both directions.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * 加入购物车
     *
     * @param num
     * @param skuId
     * @param spec
     * @param type
     */
    private void requestAddCar(String num, String skuId, String spec, final String type) {
        RequestParams params = new RequestParams();
        //拉取操作 如果是别人发布的拉取就传from_user_id 如果是自己发布的拉取不传
   if (TextUtils.isEmpty(from_user_id)){
            params.put("is_bounty",0);
        }else {
            if(!TextUtils.equals(HnBaseApplication.getmUserBean().getUser_id(),from_user_id)){
                params.put("is_bounty",from_user_id);
            }

        }
        params.put("activity_id",mActivityId);
        // cheap_price carries mCheapPrice only when the activity id is "0"; for any other activity
        // it is "0".
        params.put("cheap_price",TextUtils.equals("0",mActivityId)?mCheapPrice:"0");
        params.put("num", num);//个数
        params.put("sku_id", skuId);//规格id
        params.put("type", type);//类型
        params.put("spec", spec);//规格名
        params.put("store_id", storeId);//店铺id
        HnHttpUtils.postRequest("/shop/cart/addCart", params, "添加购物车", new HnResponseHandler<AddCarModel>(AddCarModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // Only the normal type shows a toast and posts ShoppingCarRefreshEvent; other
                // types succeed without feedback.
                if (type.equals("normal")) {
                    HnToastUtils.showToastShort("成功加入购物车");
                    EventBus.getDefault().post(new ShoppingCarRefreshEvent());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    /**
     * Needs the bean field set first, because both callbacks read prices and the image from that
     * field rather than from goodsBean.
     */
    public void setData(GoodsAttrBean goodsBean) {

        new GoodsDetailsHelper(false, mRecycler, goodsBean, new GoodsDetailsHelper.OnClickStateChange() {

            @Override
            public void onItemClick(String selectIds, String spec, int selNum, final String itemPrice, String goodImgUrl,String cheapPrice,String activityId) {
                // Stock and price come from the SKU only when the selected id is new, so a repeat
                // click on the same SKU keeps them.
                if (TextUtils.isEmpty(mId) || !mId.equals(selectIds)) {
                    setChangeStoreAndPrice(goodsBean,selectIds);
                }

                mActivityId=activityId;
                mCheapPrice=cheapPrice;
                mId = selectIds;
                mSpec_text = spec;
                mNum = String.valueOf(selNum);

                mTvSure.setEnabled(true);
                // An item price, when given, replaces the SKU price set just above. Without one,
                // the goods price range from bean is shown again.
                if (TextUtils.isEmpty(itemPrice)) {
                    try {
                        if (Float.valueOf(bean.getGoods_price()) <= Float.valueOf(bean.getGoods_min_price())) {
                            mTvPrice.setText(bean.getGoods_min_price());
                        } else {
                            mTvPrice.setText(bean.getGoods_min_price() + "~" + bean.getGoods_price());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mTvPrice.setText(bean.getGoods_price());
                    }
                } else {
                    mTvPrice.setText(itemPrice);
                }
                mTvSure.setBackgroundColor(getResources().getColor(R.color.main_color));
                mTvSure.setTextColor(getResources().getColor(R.color.black));
                if (!TextUtils.isEmpty(goodImgUrl)) {
                    mIvIco.setImageURI(Uri.parse(goodImgUrl));
                }
            }

            @Override
            public void onItemClickNone() {
                // With nothing selected, this restores the starting price range, stock and goods
                // image and disables confirm. The old selection fields keep their values but
                // cannot be sent while confirm is off.
                try {
                    if (Float.valueOf(bean.getGoods_price()) <= Float.valueOf(bean.getGoods_min_price())) {
                        mTvPrice.setText(bean.getGoods_min_price());
                    } else {
                        mTvPrice.setText(bean.getGoods_min_price() + "~" + bean.getGoods_price());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    mTvPrice.setText(bean.getGoods_price());
                }
                mTvNum.setText(stock);
                mIvIco.setImageURI(Uri.parse(HnUrl.setImageUrl(bean.getGoods_img())));
                mTvSure.setEnabled(false);
                mTvSure.setBackgroundColor(getResources().getColor(R.color.comm_text_color_black_s));
                mTvSure.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * Scans every SKU without stopping, so with duplicate ids the last match sets stock and price.
     * An empty id, a null bean or a null SKU list changes nothing.
     */
    private void setChangeStoreAndPrice(GoodsAttrBean goodsBean, String selectIds) {
        if (!TextUtils.isEmpty(selectIds)&&goodsBean!=null&&goodsBean.getSku()!=null) {
            for (int i = 0; i < goodsBean.getSku().size(); i++) {
                if (selectIds.equals(goodsBean.getSku().get(i).getSku_id())) {
                    mTvNum.setText(goodsBean.getSku().get(i).getStock());
                    mTvPrice.setText(goodsBean.getSku().get(i).getPrice());
                }
            }
        }
    }

    //商品id
    private void requestData(String id) {
        RequestParams params = new RequestParams();
        params.put("goods_id", id);
        params.put("store_id", storeId);
        // is_demand comes from the arguments, so a re-created dialog fetches with the same value.
        params.put("is_demand",isDemand);
        HnHttpUtils.postRequest("/shop/goods/getGoodsSpec", params, "商品规格", new HnResponseHandler<GoodsAttrModel>(GoodsAttrModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // Stops if the views were never bound, or the dialog has left its screen (closed,
                // or re-created on a rotation).
                if (mRecycler == null || getActivity() == null) {
                    return;
                }
                updateUi(model.getD());
                // bean must be assigned before setData, whose callbacks read it.
                bean = model.getD();
                setData(model.getD());
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }

    private void updateUi(GoodsAttrBean bean) {
        mIvIco.setImageURI(Uri.parse(HnUrl.setImageUrl(bean.getGoods_img())));
        try {
            // Shows only the minimum when the goods price is not above it, so min 30 with price 30
            // gives 30, and min 10 with price 25 gives 10~25. Text that does not parse as a number
            // shows the goods price alone.
            if (Float.valueOf(bean.getGoods_price()) <= Float.valueOf(bean.getGoods_min_price())) {
                mTvPrice.setText(bean.getGoods_min_price());
            } else {
                mTvPrice.setText(bean.getGoods_min_price() + "~" + bean.getGoods_price());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mTvPrice.setText(bean.getGoods_price());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is not restored after re-creation, so it may be null here.
        if (dismissListener!=null){
            dismissListener.disMiss();
        }
    }

    //触发消失的监听器
    public interface OnDismissListener{
        void disMiss();
    }

    public interface OnSureClick {
        /**
         * num is the chosen quantity as text, sku_id the selected id string from
         * GoodsDetailsHelper, and price the displayed price text.
         */
        void click(String num, String sku_id, String spec, String price, String activityId, String cheapPrice);
    }
}
