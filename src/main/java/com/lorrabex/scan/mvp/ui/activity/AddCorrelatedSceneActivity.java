/*
 * Loads the works that can be linked to the model once, in initData, and shows their names in a
 * plain list. A tap builds a SceneBean from the tapped work and asks the presenter to add it. The
 * presenter answers through getModelPreScenesRet and addModelSceneRet. mList and the adapter hold
 * the same works in the same order, so a list position indexes mList directly. Both network
 * requests are skipped when Util.checkNetwork reports no connection.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerAddCorrelatedSceneComponent;
import com.lorrabex.scan.di.module.AddCorrelatedSceneModule;
import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;
import com.lorrabex.scan.mvp.presenter.AddCorrelatedScenePresenter;
import com.lorrabex.scan.retrofit.response.PreSceneBean;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加关联: the works that may be linked to the model ("uid") as scenes. Tapping one links it under
 * its own name and closes with result code 959, so the scene list reloads.
 */
public class AddCorrelatedSceneActivity extends BaseActivity<AddCorrelatedScenePresenter> implements AddCorrelatedSceneContract.View {

    /**
     * Sent as the result code instead of RESULT_OK, so the screen that reads this result must test
     * for this exact value.
     */
    public static final int ADD_CORRELATED_SCENE_RESULT_CODE = 959;

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Kept in step with the adapter's names: index i here is row i in the list view.
     */
    private final List<PreSceneBean> mList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Master model uid taken from the intent extra "uid"; it is -1 when the extra is absent.
     */
    private long mModelUid;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAddCorrelatedSceneComponent.builder()
                .appComponent(appComponent)
                .addCorrelatedSceneModule(new AddCorrelatedSceneModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_correlated_scene;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mModelUid = getIntent().getLongExtra("uid", -1);
        // The adapter starts from its own empty list; names are added one at a time when the works
        // arrive.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        // tvEmpty shows whenever the adapter is empty, both before the first answer and when the
        // answer has no works.
        mListView.setEmptyView(tvEmpty);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The network is checked on each tap; with no connection, the tap sends nothing.
            if (Util.checkNetwork(this)) {
                PreSceneBean preScene = mList.get(position);
                SceneBean scene = new SceneBean();
                scene.setMasterModelUid(mModelUid);
                scene.setSlaveModelUid(preScene.getSlaveModelUid());
                // The new scene takes the tapped work's model name as its scene name.
                scene.setSceneName(preScene.getModelName());
                mPresenter.addModelScene(scene);
            }
        });
        if (Util.checkNetwork(this)) {
            mPresenter.getModelPreScenes(mModelUid);
        }
    }

    @Override
    public void getModelPreScenesRet(List<PreSceneBean> preScenes) {
        // Both lists are cleared and refilled together so that positions stay aligned. A null
        // answer leaves both lists empty, and the empty text shows.
        mList.clear();
        mAdapter.clear();
        if (preScenes != null) {
            mList.addAll(preScenes);
            for (PreSceneBean preScene : preScenes) {
                mAdapter.add(preScene.getModelName());
            }
        }
        // ArrayAdapter.add already notifies by default; this call also covers the null case, where
        // only clear ran.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addModelSceneRet(SceneBean sceneBean) {
        // The result is set before finishing so it is delivered when the screen closes.
        setResult(ADD_CORRELATED_SCENE_RESULT_CODE);
        killMyself();
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * This screen shows no loading indicator; both loading callbacks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here, before the snackbar is asked to show it.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
