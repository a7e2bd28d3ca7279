/*
 * Shows one category's labels in a four-column grid and lets the user toggle them. The category id
 * and its children arrive as arguments; each tap flips that child's select flag, redraws the cell
 * and builds a LabelBean holding the category id and the ids of all currently selected children,
 * which goes to the ItemClickListener. The listener, set through setItemClickListener or taken
 * from the parent fragment on restore, keeps the selection; this page keeps only the flags on its
 * own children.
 */
package com.selvitec.live.fragment.yc;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.live.yacheng.R;
import com.live.shoplib.adapter.HnSignAdapter;
import com.live.shoplib.bean.HnLabelBean;
import com.live.shoplib.bean.HnLabelListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HnSignSettingFragment extends BaseFragment {
    @BindView(com.selvitec.livelibrary.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout loading;
    @BindView(com.selvitec.live.R.id.mRlPer)
    RelativeLayout mRlPer;

    Unbinder unbinder;
    private HnSignAdapter signAdapter;
    /**
     * Children of the category with their select flags; the adapter shows this same list, so a
     * flag changed here is what the grid draws.
     */
    private List<HnLabelListBean.DBean.LabelListBean.ChildrenBean> datas = new ArrayList<>();
    private ItemClickListener listener;
    private String cateId;

    public HnSignSettingFragment() {
    }

    /**
     * Puts both values into the arguments so the system can rebuild the page; the list must
     * implement Serializable or the cast throws.
     */
    public HnSignSettingFragment(String cateId, List<HnLabelListBean.DBean.LabelListBean.ChildrenBean> datas) {
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        args.putSerializable("datas", (Serializable) datas);
        setArguments(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cateId = getArguments().getString("cateId");
        datas = (List<HnLabelListBean.DBean.LabelListBean.ChildrenBean>) getArguments().getSerializable("datas");
        // A page the system restored has no listener set: the parent hosting it listens then.
        if (listener == null && getParentFragment() instanceof ItemClickListener) listener = (ItemClickListener) getParentFragment();
    }

    /**
     * Called by the parent before the page is attached; onCreate fills the listener in only when
     * it is still null.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {

    }


    private void initAdapter() {
        signAdapter = new HnSignAdapter();
        recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerview.setAdapter(signAdapter);
        signAdapter.setNewData(datas);
        // Shows the empty state with this message and image when the category has no labels,
        // otherwise the success state.
        setEmpty("暂无内容", com.selvitec.live.R.drawable.home_live);

        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the flag on the shared data, then redraws only that cell and reports the
                // whole selection.
                datas.get(position).setSelect(!datas.get(position).isSelect());
                signAdapter.notifyItemChanged(position);
                getSelect();
            }
        });
    }

    /**
     * Rebuilds the category's full selection on every tap so the parent can replace its entry.
     * Example: with children 4 and 6 selected and 5 not, it reports cateId with label ids 4 and 6;
     * with none selected it reports an empty children list, which the parent's addLabel treats as
     * removal.
     */
    private void getSelect() {

        List<HnLabelBean.DBean.LabelBean.ChildrenBean> list = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect()) {
                HnLabelBean.DBean.LabelBean.ChildrenBean bean = new HnLabelBean.DBean.LabelBean.ChildrenBean();
                bean.setLabel_id(datas.get(i).getLabel_id());
                list.add(bean);
            }
        }

        HnLabelBean.DBean.LabelBean hnSignBean = new HnLabelBean.DBean.LabelBean();
        hnSignBean.setCate_id(cateId);
        hnSignBean.setChildren(list);

        // Without a listener the tap only changes the local flag.
        if (listener != null) {
            listener.clickItem(hnSignBean);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 空视图
     */
    private void setEmpty(String msg, int emptyImage) {
        // With no adapter there is nothing to list, so the empty state is shown.
        if (signAdapter == null) {
            loading.setStatus(HnLoadingLayout.Empty);
            loading.setEmptyText(msg).setEmptyImage(emptyImage);
            return;
        }

        if (signAdapter.getItemCount() < 1) {
            loading.setStatus(HnLoadingLayout.Empty);
            loading.setEmptyText(msg).setEmptyImage(emptyImage);
        } else {
            loading.setStatus(HnLoadingLayout.Success);
        }
    }

    @Override
    public int getContentViewId() {
        return com.selvitec.live.R.layout.common_loading_layout;
    }


    /**
     * Callback for the hosting fragment; it receives a new LabelBean on each tap.
     */
    public interface ItemClickListener {
        void clickItem(HnLabelBean.DBean.LabelBean labelBean);
    }
}
