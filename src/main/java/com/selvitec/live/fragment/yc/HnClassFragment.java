/*
 * Shows one entry of a two-level category list. The constructor packs the whole top-level list and
 * an index into the fragment arguments, onCreate reads them back, and initAdapter feeds the chosen
 * entry's second-level list to an HnClassAdapter in a vertical RecyclerView. View fields are bound
 * through ButterKnife in onCreateView and released in onDestroyView. No request is made because
 * initData is empty, so the content is fixed when the fragment is created.
 */
package com.selvitec.live.fragment.yc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.BaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.live.yacheng.R;
import com.live.shoplib.adapter.HnClassAdapter;
import com.live.shoplib.bean.HnAllClassBean;

import java.util.ArrayList;
import java.util.List;

public class HnClassFragment extends BaseFragment {


    @BindView(com.selvitec.livelibrary.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout loading;
    @BindView(com.selvitec.live.R.id.mRlPer)
    RelativeLayout mRlPer;
    Unbinder unbinder;

    private List<HnAllClassBean.DBean.OneListBean> list;
    private int position;
    private HnClassAdapter adapter;

    public HnClassFragment() {
    }

    /**
     * Creates the fragment with its data; the values travel only through the arguments Bundle,
     * which is what lets the no-argument constructor above recreate it.
     */
    public HnClassFragment(List<HnAllClassBean.DBean.OneListBean> list, int position) {

        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value; the
        // elements must be Serializable too for the Bundle to be saved.
        args.putSerializable("list", new ArrayList<>(list));
        args.putInt("position", position);
        setArguments(args);
    }

    /**
     * The list and position come from the arguments, so a fragment the system restores shows them
     * again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = (List<HnAllClassBean.DBean.OneListBean>) getArguments().getSerializable("list");
        position = getArguments().getInt("position");
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initAdapter();

    }

    private void initAdapter() {

        adapter=new HnClassAdapter();

        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(adapter);
        // position indexes the top-level list, so position 2 shows the third entry's two_list; an
        // index outside the list throws IndexOutOfBoundsException.
        adapter.setNewData(list.get(position).getTwo_list());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    private void setEmptyView() {
        if (adapter == null || adapter.getItemCount() == 0) {
            loading.setStatus(HnLoadingLayout.Empty);
        }
    }

    @Override
    public int getContentViewId() {
        return com.selvitec.live.R.layout.common_loading_layout;
    }

    @Override
    protected void initData() {



    }

}
