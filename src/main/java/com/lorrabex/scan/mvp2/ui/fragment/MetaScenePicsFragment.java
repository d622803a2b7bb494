/*
 * Shows one filtered page of the user's meta scenes in a three-column grid. The filter state comes
 * from the fragment arguments, and the presenter loads matching scenes into the shared list. Each
 * load then asks MyMetaSceneActivity to draw markers for this fragment. Tapping a tile passes its
 * scene to the activity for marker editing, and an edited scene comes back through editMetaScene
 * for saving.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.BaseFragment;
import com.lorrabex.scan.mvp2.contract.MetaScenePicsContract;
import com.lorrabex.scan.mvp2.presenter.MetaScenePicsPresenter;
import com.lorrabex.scan.mvp2.ui.activity.MyMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.adapter.MetaScenePicsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的元场景--方景列表
 */
public class MetaScenePicsFragment extends BaseFragment<MetaScenePicsContract.Presenter> implements MetaScenePicsContract.View, MetaScenePicsAdapter.OnItemClickListener {

    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerView;

    /**
     * Final list shared with the adapter and returned by getData, so it is changed only in place.
     */
    private final List<MetaSceneBean> mList = new ArrayList<>();
    private MetaScenePicsAdapter mAdapter;

    //列表筛选的状态
    private String state;

    /**
     * Storing the state in the arguments bundle lets it be read again when the system recreates
     * the fragment; initDate expects these arguments to exist.
     */
    public static MetaScenePicsFragment newInstance(String state) {
        MetaScenePicsFragment fragment = new MetaScenePicsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initDate() {
        state = getArguments().getString("state");
        initRecyclerView();
        getMetaScenes();
    }

    @Override
    public MetaScenePicsContract.Presenter setPresenter() {
        return new MetaScenePicsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_metascenepics;
    }

    @Override
    public void onEnterMultiselectMode() {

    }

    private void initRecyclerView() {
        // The adapter is rebuilt on each setup but over the same list, so loaded data is kept.
        mAdapter = new MetaScenePicsAdapter(mList, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));//设置Grid布局
        recyclerView.setAdapter(mAdapter);
        recyclerView.setSupportsChangeAnimations(false);
    }

    private void getMetaScenes() {
        presenter.getMyMetaScenes(null, state);
    }

    /**
     * 获取当前列表数据
     */
    public List<MetaSceneBean> getData() {
        // Returns the live list rather than a copy, so callers see later reloads.
        return mList;
    }


    @Override
    public void getMyMetaScenesRet(List<MetaSceneBean> list) {
        mList.clear();
        mList.addAll(list);
        // After the grid refreshes, the host activity is asked to render map markers for this
        // fragment, which requires MyMetaSceneActivity as the host.
        mAdapter.notifyDataSetChanged();

        //渲染面板上的Marker
        ((MyMetaSceneActivity) getActivity()).requestMarkToMap(this);
    }

    @Override
    public void editMetaSceneRet() {
        showMsg("保存成功");
        mAdapter.notifyDataSetChanged();
    }

    public void editMetaScene(MetaSceneBean metaScene) {
        // A null scene is ignored. Otherwise the scene and its id go to the presenter, and
        // editMetaSceneRet then refreshes the grid.
        if (null != metaScene) {
            presenter.editMetaScene(metaScene.id, metaScene);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Only taps on the tile itself are handled; the scene at that position goes to the
            // activity's marker editor.
            case R.id.item:
                ((MyMetaSceneActivity) getActivity()).editMarker(mList.get(position));
                break;
        }
    }
}
