/*
 * Category picker dialog over the three-level tree from /shop/goods/getAllClass. First-level names
 * become a row of views in llOne. select stores the chosen index in position, marks that view and
 * hands its second-level list to HnClassAdapter, which calls click with the picked third-level id
 * and its positions. click builds the path from position and those positions, posts it with type
 * through EventBus and closes the dialog. The tree is requested every time the dialog is created.
 */
package com.live.shoplib.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.live.shoplib.R;
import com.live.shoplib.adapter.HnClassAdapter;
import com.live.shoplib.bean.HnAllClassBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods category tree (/shop/goods/getAllClass): a row of first-level classes, the second and
 * third levels of the chosen one below. Picking a third-level class posts "refreshShopGoods" with
 * its id and the path "A>B>C", then the dialog closes.
 */
public class HnAllClassDialog extends DialogFragment implements HnClassAdapter.CLickListener {

    /**
     * Read from the arguments in onCreate and passed on unchanged as the first value of the posted
     * event.
     */
    private int type;
    /**
     * Filled only by getData. It is indexed by select and by click through position.
     */
    private final List<HnAllClassBean.DBean.OneListBean> oneList = new ArrayList<>();
    /**
     * Index in oneList of the first-level class whose second level the adapter shows. click relies
     * on this match.
     */
    private int position;
    private HnClassAdapter adapter;
    private LinearLayout llOne;

    /**
     * The framework re-creates the fragment through this constructor and restores the arguments
     * bundle saved by the other constructor.
     */
    public HnAllClassDialog() {
    }

    /**
     * Storing type in the arguments lets it survive re-creation, which a plain field would not.
     */
    public HnAllClassDialog(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_all_class, null);
        llOne = view.findViewById(R.id.llOne);
        RecyclerView rlvClass = view.findViewById(R.id.rlvClass);
        adapter = new HnClassAdapter();
        adapter.setClickListener(this);
        rlvClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvClass.setAdapter(adapter);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        // The request starts as soon as the dialog is built, and the first class is shown when it
        // returns.
        getData();
        return dialog;
    }

    private void getData() {
        HnHttpUtils.postRequest("/shop/goods/getAllClass", null, "HnAllClassDialog", new HnResponseHandler<HnAllClassBean>(HnAllClassBean.class) {
            @Override
            public void hnSuccess(String response) {
                // The dialog may have been closed (or re-created) before the answer came.
                if (getActivity() == null) return;
                // Cleared before filling, so a second answer does not duplicate classes.
                oneList.clear();
                if (model.getD() != null && model.getD().getOne_list() != null) {
                    oneList.addAll(model.getD().getOne_list());
                }
                // Old views are removed for the same reason, keeping view i aligned with oneList
                // entry i.
                llOne.removeAllViews();
                for (int i = 0; i < oneList.size(); i++) {
                    // A final copy of i for the listener. For example, the third view calls
                    // select(2).
                    final int index = i;
                    TextView tv = (TextView) View.inflate(getActivity(), R.layout.item_class_three, null);
                    tv.setText(oneList.get(i).getName());
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select(index);
                        }
                    });
                    llOne.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                // With no first-level class nothing is selected, and the list below stays empty.
                if (!oneList.isEmpty()) {
                    select(0);
                }
            }

            @Override
            public void hnErr(int code, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    private void select(int index) {
        position = index;
        for (int i = 0; i < llOne.getChildCount(); i++) {
            // Exactly one first-level view ends up selected: the one at index.
            llOne.getChildAt(i).setSelected(i == index);
        }
        // Replaces the adapter's data with that class's second-level list.
        adapter.setNewData(oneList.get(index).getTwo_list());
    }

    @Override
    public void click(String threeId, int twoPosition, int threePosition) {
        // position names the first-level class shown, so twoPosition and threePosition index into
        // its lists.
        HnAllClassBean.DBean.OneListBean one = oneList.get(position);
        HnAllClassBean.DBean.OneListBean.TwoListBean two = one.getTwo_list().get(twoPosition);
        // For example, classes Clothes, Tops and Shirts give the path "Clothes>Tops>Shirts".
        // ShopGoodsListAct reads the id back through getObj.
        EventBus.getDefault().post(new EventBusBean(type, "refreshShopGoods", threeId,
                one.getName() + ">" + two.getName() + ">" + two.getThree_list().get(threePosition).getName()));
        // Closes only after the event has been posted.
        dismiss();
    }
}
