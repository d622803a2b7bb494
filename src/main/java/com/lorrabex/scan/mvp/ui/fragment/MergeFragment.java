/*
 * Shows the project's floor plans in a three-column grid whose AtlasAdapter MergePresenter builds
 * and fills. initData reads the project name and id from the arguments and passes them to the
 * presenter before initAdapter, which returns the adapter through setAdapter. The host, which must
 * implement ProjectListener, pushes lists in through setMergeList and reads selections back
 * through getPicIds, getLocalPicIds and getSelectFilePaths. When selection starts, the presenter
 * calls mergeMenu, which turns pull-to-refresh off until hideCheckView turns it on again.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerMergeComponent;
import com.lorrabex.scan.di.module.MergeModule;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.listen.ProjectListener;
import com.lorrabex.scan.mvp.contract.MergeContract;
import com.lorrabex.scan.mvp.presenter.MergePresenter;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.adapter.AtlasAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Project plan tab: the project's merged (composite) floor plans in a grid. A tap opens the plan
 * in SiteNewActivity, a double tap in CompositePictureActivity, a long press starts selecting
 * plans for deletion; MergePresenter does the work.
 */
public class MergeFragment extends BaseFragment<MergePresenter> implements MergeContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Copied from the arguments in initData. Both stay null and 0 when no arguments were set.
     */
    private String projectName;
    private long projectId;
    /**
     * The host, required by onAttach. It swaps the menu and receives refreshes tagged "merge".
     */
    private ProjectListener mMergeListener;
    /**
     * Set by showDialog and dismissed in hideLoading.
     */
    private ProgressDialog progressDialog;

    public static MergeFragment newInstance(String name, long id) {
        MergeFragment fragment = new MergeFragment();
        Bundle args = new Bundle();
        args.putString("projectName", name);
        args.putLong("projectId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProjectListener) {
            mMergeListener = (ProjectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProjectListener");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMergeComponent
                .builder()
                .appComponent(appComponent)
                .mergeModule(new MergeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merge, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showLoading();
        if (getArguments() != null) {
            projectName = getArguments().getString("projectName");
            projectId = getArguments().getLong("projectId");
        }
        // The grid and the item decoration are both built with 3, so the column count must change
        // in both places.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        int pul_distance = getResources().getDimensionPixelSize(R.dimen.dp_2);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3, pul_distance, false));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The presenter reads the user and the project before it builds the adapter.
        mPresenter.setContext(getActivity());
        mPresenter.setProjectInfo(projectName, projectId);
        mPresenter.initAdapter();
    }

    /**
     * The host may hand the list over before injection; it is then kept and handed on once the
     * presenter exists.
     */
    public void setMergeList(List<FloorPlanPicture> list) {
        if (mPresenter != null) {
            mPresenter.notifyData(list);
            // A new list also leaves selection mode, so checks from the old list are not carried
            // over.
            hideCheckView();
        } else {
            // Without a presenter yet, the call is retried on the main thread every 500 ms until
            // injection has happened. life() drops a pending retry when the fragment's lifecycle
            // ends.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(life())
                    .subscribe(tick -> setMergeList(list));
        }
    }

    public void refreshLocal() {
        mPresenter.getDBList();
    }

    public List<Long> getPicIds() {
        return mPresenter.getPicIds();
    }

    public List<Long> getLocalPicIds() {
        return mPresenter.getLocalPicIds();
    }

    public List<String> getSelectFilePaths() {
        return mPresenter.getSelectFilePaths();
    }

    public void hideCheckView() {
        // Before injection there is no selection to clear.
        if (mPresenter == null)
            return;
        mPresenter.hideCheck();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onRefresh() {
        // Reloads the local list and also asks the host to refresh this tab.
        mPresenter.getDBList();
        mMergeListener.FragmentRefresh("merge");
    }

    @Override
    public void setAdapter(AtlasAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void mergeMenu(String hasPCFile) {
        // The host picks its menu from hasPCFile. Pull-to-refresh then stays off while plans are
        // being selected, until hideCheckView.
        mMergeListener.ChangeMenu(hasPCFile);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void refresh() {
        mMergeListener.FragmentRefresh("merge");
    }

    /**
     * Needs the host to be a ProjectActivity, not just any ProjectListener.
     */
    @Override
    public void showFileChooseDialog() {
        ((ProjectActivity) getActivity()).showFileChooseDialog();
    }

    @Override
    public void showDialog(String message) {
        // Cancelable, but not by touching outside. It stays until hideLoading or the back key.
        progressDialog = ProgressDialog.show(getActivity(), "", message, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // While WifiUtils.isSpecialWifi is true the spinner is neither shown nor hidden, and
        // hideLoading applies the same check.
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext()))
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext()))
            mSwipeRefreshLayout.setRefreshing(false);
        // hideLoading also closes the dialog from showDialog, so one call ends both indicators.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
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

    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> life() {
        // Binds the presenter's Rx streams, and the retry in setMergeList, to this fragment's
        // lifecycle.
        return this.bindToLifecycle();
    }
}
