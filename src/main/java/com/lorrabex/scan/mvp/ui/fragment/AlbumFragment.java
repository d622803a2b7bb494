/*
 * Shows a project's floor plan pictures as a five-column grid with pull-to-refresh, acting as the
 * View side of ProjectContract while ProjectPresenter supplies the adapter and the data. The host
 * activity must implement ProjectListener; onAttach checks this, and the fragment then reports
 * refreshes and menu changes to it. initData reads the project name and id from the arguments set
 * by newInstance, passes them and the activity to the presenter, and asks it to build the adapter,
 * which comes back through setAdapter. Lists pushed in through setAlbumList wait by retrying until
 * the presenter is injected. Pull-to-refresh is turned off by bottomShow(true) and albumMenu and
 * turned back on by hideCheckView.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerProjectComponent;
import com.lorrabex.scan.di.module.ProjectModule;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.listen.ProjectListener;
import com.lorrabex.scan.mvp.contract.ProjectContract;
import com.lorrabex.scan.mvp.presenter.ProjectPresenter;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.adapter.AtlasAdapter;
import com.introlab.rtabmap.RTABMapActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlbumFragment extends BaseFragment<ProjectPresenter> implements ProjectContract.View, SwipeRefreshLayout.OnRefreshListener, FileChooserDialog.FileCallback {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout) RelativeLayout bottomLayout;

    private String projectName;//项目名称
    private long projectId;//项目id
    private ImageLoader mImageLoader; //用于加载图片的管理类
    /**
     * The host activity, cast in onAttach and used for the FragmentRefresh and ChangeMenu
     * callbacks.
     */
    private ProjectListener mAlbumListener;
    private ProgressDialog intentPro;

    /**
     * Stores the name and id under the keys that initData reads back; values in the arguments
     * bundle are kept when the fragment is recreated.
     */
    public static AlbumFragment newInstance(String name,long id) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString("projectName", name);
        args.putLong("projectId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException when the host lacks ProjectListener,
        // because onRefresh, refresh and albumMenu call mAlbumListener without a null check.
        if (context instanceof ProjectListener) {
            mAlbumListener = (ProjectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProjectListener");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection sets mPresenter, and the ProjectModule is given this fragment as the contract
        // View so the presenter can call back into it.
        DaggerProjectComponent
                .builder()
                .appComponent(appComponent)
                .projectModule(new ProjectModule(this))
                .build()
                .inject(this);
        this.mImageLoader = appComponent.imageLoader();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album,container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The spinner is started before any data is requested, so the first load shows progress
        // until hideLoading runs.
        showLoading();
        // Without arguments the presenter gets no project info, projectName stays null and
        // projectId stays 0.
        if (getArguments() != null) {
            projectName = getArguments().getString("projectName");
            projectId = getArguments().getLong("projectId");
            mPresenter.setProjectInfo(projectName,projectId);
        }
        // Five-column vertical grid; the decoration below is given the same span count of 5 and
        // the dp_2 spacing in pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        int pul_distance = getResources().getDimensionPixelSize(R.dimen.dp_2);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5, pul_distance, false));
        mRecyclerView.setLayoutManager(gridLayoutManager);//创建GridLayoutManager，给RecyclerView设置LayoutManager
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The activity is handed to the presenter before initAdapter is called; the adapter is
        // delivered back through setAdapter.
        mPresenter.setContext(getActivity());
        mPresenter.initAdapter();
    }

    /**
     * Starts RTABMapActivity for this project; since startActivityForResult is called on the
     * activity, the result arrives in the activity's onActivityResult under OPEN_REQUEST, not in
     * this fragment.
     */
    public void intoRtabmap() {
        showProgressDialog();
        Intent intent = new Intent(getActivity(), RTABMapActivity.class);
        intent.putExtra("projectName",projectName);
        intent.putExtra("projectId",projectId);
        getActivity().startActivityForResult(intent, ProjectActivity.OPEN_REQUEST);
    }

    public void refreshLocal() {
        mPresenter.getDBList();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setList(List<FloorPlanPicture> list) {

    }

    @Override
    public void getFlsSuccess(File file) {

    }

    /**
     * The list can arrive before injection has set mPresenter; in that case getDelay waits for it.
     * Either way the list goes to notifyData and the selection checkboxes are hidden.
     */
    public void setAlbumList(List<FloorPlanPicture> list) {
        if (mPresenter != null) {
            mPresenter.notifyData(list);
            hideCheckView();
        } else {   //presenter 尚未就绪,延迟后重试
            getDelay(list);
        }
    }

    private void getDelay(List<FloorPlanPicture> list) {
        KLog.e("getDelay");
        // Waits 500 ms on the main thread and calls itself again while mPresenter is still null;
        // life() ties each timer to the fragment's lifecycle, so a pending retry is dropped when
        // that lifecycle ends.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(life())
                .subscribe(tick -> {
                    if (mPresenter != null) {
                        mPresenter.notifyData(list);
                        hideCheckView();
                    } else {
                        getDelay(list);
                    }
                });
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading use the same WiFi check, so while connected to that network
        // the spinner is never toggled from here.
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext())) //判断是否连接到特殊WiFi
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext()))
            mSwipeRefreshLayout.setRefreshing(false);
        // The dialog opened by showDialog is also dismissed when loading ends.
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
    public void onRefresh() {
        // Reloads the local list and tells the host that the album page refreshed.
        mPresenter.getDBList();
        mAlbumListener.FragmentRefresh("album");
    }

    @Override
    public void setAdapter(AtlasAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public List<FloorPlanPicture> getLongClicks() {   //获取长按图集之后最新选中的数据
        // Returns the presenter's own list rather than a copy, so changes made by the caller also
        // change the presenter's state.
        return mPresenter.mBitmaps;
    }

    @Override
    public void bottomShow(boolean show) {
        // While the bottom bar is shown, pull-to-refresh is disabled so a swipe cannot reload the
        // list in the middle of a selection.
        bottomLayout.setVisibility(show? View.VISIBLE: View.GONE);
        mSwipeRefreshLayout.setEnabled(!show);
    }

    public void hideCheckView() {
        // Does nothing before the presenter is injected; otherwise it clears the selection and
        // turns pull-to-refresh back on after bottomShow or albumMenu turned it off.
        if (mPresenter == null)
            return;
        mPresenter.hideCheck();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void albumMenu(boolean isVisible) {
        // Whatever isVisible is, the host is told to switch to ALBUM_MENU and pull-to-refresh is
        // turned off.
        mAlbumListener.ChangeMenu("ALBUM_MENU");
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Delegates to the host, which is cast to ProjectActivity here.
     */
    @Override
    public void showFileChooseDialog() {
        ((ProjectActivity)getActivity()).showFileChooseDialog();

    }

    @Override
    public void intentPhoto() {
        // Requests the storage write permission and then opens the Matisse picker for a single
        // image; its result goes to the activity under OPEN_REQUEST, and errors from the request
        // are logged.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted ->
                            Matisse.from(getActivity())
                                    .choose(MimeType.ofImage())
                                    .theme(R.style.photo_dialog_style)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .forResult(ProjectActivity.OPEN_REQUEST),
                        KLog::e);
    }

    ProgressDialog progressDialog;

    @Override
    public void showDialog(String message) {
        // Indeterminate and cancelable with back but not by touches outside; kept in
        // progressDialog so hideLoading can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "", message, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void refresh() {
        mAlbumListener.FragmentRefresh("album");
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgress() {
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> life() {
        // Binds Rx streams such as the retry timer in getDelay to this fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {

    }

    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
        // Passes the file picked in the file chooser on to the presenter.
        mPresenter.setFile(file);
    }

    @Override
    public void deleteLocalSuccess(String projectId, boolean isDelPic) {

    }

}
