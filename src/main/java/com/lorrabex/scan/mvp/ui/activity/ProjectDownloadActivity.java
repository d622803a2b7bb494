/*
 * Lists the user's remote projects and pulls a chosen one from cloud storage into the local
 * databases. Pages of 16 come from the presenter through setRemoteProjects and are appended as the
 * user loads more. Tapping the pull icon asks for storage permission and a confirmation, then
 * downloads the project's profile_v2.txt on an RxJava chain. processProfileJson then rewrites the
 * local project row, reconciles its image rows, rebuilds its labels and, for plan projects,
 * fetches the plan image. mList is shared by the adapter and the click handler, and currPage
 * decides whether a page replaces or extends the list.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerProjectDownloadComponent;
import com.lorrabex.scan.di.module.ProjectDownloadModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.listen.OSSIsFileExistCallback;
import com.lorrabex.scan.mvp.contract.ProjectDownloadContract;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.mvp.presenter.ProjectDownloadPresenter;
import com.lorrabex.scan.mvp.ui.adapter.RemoteProjectListAdapter;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectDownloadActivity extends
        BaseActivity<ProjectDownloadPresenter>
        implements ProjectDownloadContract.View,
        RemoteProjectListAdapter.OnItemClickListener {

    /**
     * Rows requested per page; getRemoteProjectsByPage passes it to the presenter with the page
     * number.
     */
    private static final int PAGE_SIZE = 16;
    private RemoteProjectListAdapter mAdapter;

    /**
     * Backing list handed to the adapter, so every change here must be followed by a notify call
     * on mAdapter; onItemClick also reads it by adapter position.
     */
    private List<RemoteProjectBean> mList = new ArrayList<>();
    /**
     * One-based page counter; setRemoteProjects treats page 1 as a full replace and any later page
     * as an append.
     */
    private int currPage = 1;
    private ProgressDialog mProgressDialog;
    private FactoryProjectDb mFactoryProjectDb;
    private ThetaDao mThetaDao;
    private LabelDb mLabelDb;
    /**
     * Passed to setResult after a successful sync so the launching screen can tell that local
     * project data changed.
     */
    public static final int PROJECT_DOWNLOAD_RESULT_CODE = 2001;
    /**
     * Codes the sync chain emits to its main-thread subscriber, which maps each to a message; they
     * are never shown to the user directly.
     */
    private static final int SUCCESS = 0;
    private static final int CHECK_PROFILE_EXIST_ERROR = 1;
    private static final int GET_PROFILE_ERROR = 2;
    private static final int PROFILE_NOT_EXIST = 3;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;

    @BindView(R.id.tv_wifi)
    TextView tvWifi;

    @BindView(R.id.btn_back)
    ImageView btnBack;


    /**
     * Builds the Dagger component for this screen and injects the activity, which supplies the
     * presenter used by getRemoteProjectsByPage and addToDispose.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerProjectDownloadComponent
                .builder()
                .appComponent(appComponent)
                .projectDownloadModule(new ProjectDownloadModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_project_download;
    }

    /**
     * The three database helpers are created before the list is set up, because processProfileJson
     * relies on them. The first page is requested only when a network is available; otherwise the
     * Wi-Fi prompt stays visible so the user can retry through tvWifi.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mFactoryProjectDb = new FactoryProjectDb();
        mThetaDao = new ThetaDao();
        mLabelDb = new LabelDb();
        initRecyclerview();
        initRefreshLayout();
        if (WiFiUtil.isOpenNetwork(this)) {
            getRemoteProjectsByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            showMessage("网络连接超时");
        }
    }

    private void initRecyclerview() {
        // The adapter is created once and kept, so a second call would only rebind the layout
        // manager and reuse the same adapter and list.
        if (mAdapter == null) {
            mAdapter = new RemoteProjectListAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is turned off and only load-more is used, so page 1 is loaded just once,
        // from initData or the retry prompt.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more stays off while the content does not fill the screen, so a short first page
        // does not trigger a request for page 2 on its own.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // currPage is only advanced when a request will actually be sent. Without a
                // network the spinner is stopped with a failed state and the counter stays
                // unchanged, so the next attempt asks for the same page.
                if (WiFiUtil.isOpenNetwork(ProjectDownloadActivity.this)) {
                    currPage++;
                    getRemoteProjectsByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshlayout.finishLoadMore(false);
                    showMessage("网络连接超时");
                }
            }
        });

        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the current page rather than the next one, because a failed initial load
                // left currPage untouched.
                if (WiFiUtil.isOpenNetwork(ProjectDownloadActivity.this)) {
                    getRemoteProjectsByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    showMessage("网络连接超时");
                }
            }
        });

    }

    private void getRemoteProjectsByPage(int page) {
        mPresenter.getRemoteProjects(null, page, PAGE_SIZE);
    }

    @Override
    public void showLoading() {
        // The dialog is built lazily and then reused for every sync. It cannot be cancelled by
        // back or outside touch, so it stays up until hideLoading runs from the subscriber.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, "同步过程中请勿操作手机，否则可能导致数据损坏");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Guarded so that calling it when no dialog was ever shown, or one already closed, does
        // nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setRemoteProjects(List<RemoteProjectBean> list, boolean isLastPage) {
        // Runs before the append or replace, so the final page still has its rows shown and only
        // further load-more is blocked.
        if (isLastPage) {
            refreshLayout.setEnableLoadMore(false);
        }
        // An empty later page only produces a notice and leaves existing rows untouched; the
        // load-more spinner is still finished as successful.
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                showMessage("没有数据啦");
            } else {
                int startIndex = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(startIndex, list.size());
            }
        } else {
            refreshLayout.finishRefresh();
            mList.clear();
            mRecyclerView.scrollToPosition(0);
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on the pull icon inside a row start a sync; other views in the row are
        // ignored.
        if (view.getId() == R.id.iv_pull) {
            // Storage permission is requested first because the profile and plan image are written
            // under the app's external files directory. If the user denied it before, the
            // rationale callback asks again straight away.
            PermissionUtils
                    .permissionGroup("STORAGE")
                    .rationale(
                            (activity, shouldRequest) -> {
                                // 如果曾经拒绝过该权限的申请，这里会走到
                                shouldRequest.again(true);
                            }
                    )
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // The confirmation warns that a local project with the same uid is
                            // overwritten. The row is read from mList by position only when the
                            // user confirms, inside the positive callback.
                            new MaterialDialog.Builder(ProjectDownloadActivity.this)
                                    .title("是否确定从云端拉取项目？")
                                    .content("本地已有的相同项目将会被覆盖")
                                    .negativeText("取消")
                                    .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    syncProjectFromRemote(mList.get(position));
                                }
                            }).cancelable(true)
                                    .canceledOnTouchOutside(false)
                                    .show();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("请打开存储权限");
                        }
                    })
                    .request();
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Runs the whole pull off the main thread and reports one result code to the main thread. The
     * steps are: check whether the profile exists in OSS, download it to the project folder, read
     * its first line, and let processProfileJson write the databases before SUCCESS is emitted.
     * Any of the callbacks may emit instead with an error code. The loading dialog is shown before
     * subscribing and is hidden in both the result and error handlers.
     */
    private void syncProjectFromRemote(RemoteProjectBean projectBean) {
        showLoading();
        Disposable disposable = Observable.create(emitter -> {
            String ossUrl = projectBean.getPanoramaOriginOssUrl();
            // Joins the project's OSS folder and the profile file name, adding a slash only when
            // it is missing; for example "proj/12" and "proj/12/" both give
            // "proj/12/profile_v2.txt".
            String profilePathInOss = (TextUtils.isEmpty(ossUrl) || ossUrl.endsWith("/") ? ossUrl : ossUrl + "/") + "profile_v2.txt";
            // Local target for the download, under the app's external files directory and named by
            // project uid, so a second pull of the same project overwrites the same file.
            String profileFileExist = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/" + projectBean.getUid() + "/profile_v2.txt";

            // The existence check comes first so that a missing profile is reported as
            // PROFILE_NOT_EXIST rather than as a download failure.
            OssService.getInstance().getIsFileExist(profilePathInOss, new OSSIsFileExistCallback() {
                @Override
                public void onSuccess(boolean isFileExist) {
                    if (!isFileExist) {
                        emitter.onNext(PROFILE_NOT_EXIST);
                    } else {
                        OssService.getInstance().syncGetFile(profilePathInOss,
                                profileFileExist,
                                new OSSDownloadCallback() {
                                    @Override
                                    public void onSuccess(String filePath) {
                                        String profileJson = null;
                                        File profileFile = new File(filePath);
                                        try {
                                            if (!profileFile.exists()) {
                                                KLog.e("打开本地profile文件失败，文件不存在");
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        RandomAccessFile file = null;
                                        try {
                                            file = new RandomAccessFile(profileFile, "rwd");
                                            // Only the first line is read, so the profile is
                                            // expected to be a single-line JSON document.
                                            profileJson = file.readLine();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (file != null) {
                                                try {
                                                    file.close();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        if (profileJson != null) {
                                            // RandomAccessFile.readLine turns each byte into one
                                            // char. Encoding back with ISO-8859-1 recovers the
                                            // original bytes, which are then decoded as UTF-8 so
                                            // that non-ASCII text in the profile comes out
                                            // correctly.
                                            profileJson = new String(profileJson.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                                        }
                                        if (profileJson != null) {
                                            // The databases are updated on this callback's thread
                                            // before SUCCESS is emitted, so the success message
                                            // appears only after the local data has been
                                            // rewritten.
                                            processProfileJson(projectBean, profileJson);
                                            emitter.onNext(SUCCESS);
                                        } else {
                                            emitter.onNext(-1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        KLog.e("onFailure:" + message);
                                        emitter.onNext(GET_PROFILE_ERROR);
                                    }

                                    @Override
                                    public void onFileNotFound() {
                                        emitter.onNext(PROFILE_NOT_EXIST);
                                    }
                                });
                    }
                }

                @Override
                public void onFailure(String message) {
                    emitter.onNext(CHECK_PROFILE_EXIST_ERROR);
                }
            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            hideLoading();
                            KLog.e("zachary test observe!!");
                            switch ((int) result) {
                                case SUCCESS:
                                    setResult(PROJECT_DOWNLOAD_RESULT_CODE);
                                    showMessage("同步完成");
                                    break;

                                case CHECK_PROFILE_EXIST_ERROR:
                                    showMessage("查询profile文件是否存在出错");
                                    break;

                                case GET_PROFILE_ERROR:
                                    showMessage("获取profile文件出错");
                                    break;

                                case PROFILE_NOT_EXIST:
                                    showMessage("profile文件不存在");
                                    break;
                            }
                        }
                        , throwable -> {
                            hideLoading();
                            throwable.printStackTrace();
                            KLog.e(throwable);
                        }
                );
        // Handed to the presenter's addToDispose so the subscription is tied to the presenter
        // rather than left unreferenced.
        mPresenter.addToDispose(disposable);
    }

    /**
     * Writes one remote project into the local databases. It first upserts the project row from
     * the list bean and then overlays the profile fields. Image rows are then merged with the
     * profile's image list and labels are rebuilt from scratch. For plan projects the plan image
     * file is fetched last. A failure after the first save, including a JSON parse error, is
     * caught at the end, so the project row keeps its list-bean values while the later steps are
     * skipped.
     */
    final void processProfileJson(RemoteProjectBean projectBean, String profileJson) {
        KLog.e("profileJson:" + profileJson);
        FactoryProject solverProject = mFactoryProjectDb.findProjectByUid(projectBean.getUid());
        // An existing project keeps its row, but all its labels are deleted here because the
        // labels section below recreates every label from the profile.
        if (solverProject != null) {
            mLabelDb.deleteLabelsByProjectUid(projectBean.getUid());
        } else {
            solverProject = new FactoryProject();
        }
        solverProject.setProjectName(projectBean.getModelName());
        solverProject.setProjectOSSSaveName(String.valueOf(projectBean.getUid()));
        solverProject.setUid(projectBean.getUid());
        // The stored OSS folder always ends with a slash, because new image download names below
        // are built by appending the file name to it directly.
        if (!TextUtils.isEmpty(projectBean.getPanoramaOriginOssUrl())) {
            if (projectBean.getPanoramaOriginOssUrl().substring(projectBean.getPanoramaOriginOssUrl().length() - 1).equals("/")) {
                solverProject.setPanoramaOriginOssUrl(projectBean.getPanoramaOriginOssUrl());
            } else {
                solverProject.setPanoramaOriginOssUrl(projectBean.getPanoramaOriginOssUrl() + "/");
            }
        }
        solverProject.setScanLocation(projectBean.getAddress());
        solverProject.setIsGnsskeyUploadedToOss(true);
        solverProject.setIsActivatedSolver(true);
        solverProject.setIsSolverFinished(projectBean.isFinished());
        solverProject.setPanoramaUrl(projectBean.getPanoramaUrl());
        // First save, from list data only; the project is saved again once the profile fields are
        // applied.
        mFactoryProjectDb.saveProject(solverProject);

        try {
            JSONObject rootProfileObj = new JSONObject(profileJson);
            // Missing keys fall back to defaults: master type, complete and activated true, no
            // head image and a counter of 0. The activate value overrides the true set above.
            int profileType = rootProfileObj.optInt("type", ProjectType.PROJECT_TYPE_MASTER.ordinal());
            boolean isComplete = rootProfileObj.optBoolean("complete", true);
            boolean isActivate = rootProfileObj.optBoolean("activate", true);
            String headImgName = rootProfileObj.optString("head", null);
            long counter = rootProfileObj.optLong("counter", 0);
            // Only plan projects carry a scale; it defaults to 1 when the key is absent.
            if (profileType == ProjectType.PROJECT_TYPE_PLAN.ordinal()) {
                double scale = rootProfileObj.optDouble("scale", 1);
                solverProject.setPlanScale((float) scale);
            }
            solverProject.setProjectType(profileType);
            solverProject.setIsOperationCompleted(isComplete);
            solverProject.setIsActivatedSolver(isActivate);
            solverProject.setHeadImgName(headImgName);
            solverProject.setImageCounter(counter);
            mFactoryProjectDb.saveProject(solverProject);

            // The local images are loaded once, before the merge. isInRemote[i] records whether
            // local image i was named in the profile, and unmarked images are deleted after the
            // loop.
            List<ImageRow> localImageList = mThetaDao.getThetasByProjectUid(solverProject.getUid());
            boolean[] isInRemote = new boolean[localImageList.size()];
            // 首先标记远程数据库中没有的图片
            for (int i = 0; i < isInRemote.length; i++) {
                isInRemote[i] = false;
            }

            // Each profile image is matched to a local row by save file name; only the first match
            // is updated, because of the break. A matched row gets the profile's height, note,
            // scene and composite flag. Its tag fields are set only when an attached image name
            // exists, so a profile entry without one leaves the old tag data in place.
            if (!rootProfileObj.isNull("imgs")) {
                JSONArray imgsArray = rootProfileObj.getJSONArray("imgs");
                JSONObject imgObj;
                for (int i = 0; i < imgsArray.length(); i++) {
                    imgObj = imgsArray.getJSONObject(i);
                    String name = imgObj.optString("name", null);
                    String height = imgObj.optString("h", null);
                    String note = imgObj.optString("n", null);
                    String sceneName = imgObj.optString("s", null);
                    String attachImgName = imgObj.optString("a", null);
                    String wp = imgObj.optString("wp", null);
                    String hp = imgObj.optString("hp", null);
                    boolean isCompositeGraph = imgObj.optBoolean("cg", false);
                    boolean hasTheSameItem = false;
                    // An entry with an empty or missing name can never match, so it always falls
                    // through and is stored as a new row.
                    if (!TextUtils.isEmpty(name)) {
                        for (int j = 0; j < localImageList.size(); j++) {
                            ImageRow localImage = localImageList.get(j);
                            if (localImage.getSaveFileName().equals(name)) {
                                localImage.setHeight(height);
                                localImage.setNote(note);
                                localImage.setSceneName(sceneName);
                                localImage.setIsCheckedInScene(false);
                                if (attachImgName != null) {
                                    localImage.setHasTag(true);
                                    localImage.setAttachImageName(attachImgName);
                                    localImage.setWPercent(wp);
                                    localImage.setHPercent(hp);
                                }
                                localImage.setIsCompositeGraph(isCompositeGraph);
                                mThetaDao.updateTheta(localImage);
                                isInRemote[j] = true;
                                hasTheSameItem = true;
                                break;
                            }
                        }
                    }
                    if (hasTheSameItem) {
                        continue;
                    }
                    KLog.e("new img add : " + name);
                    // A profile image with no local row becomes a new row that is marked as
                    // already uploaded, with the current user as uploader and the current time as
                    // capture and create time. Its download name is the project's OSS folder plus
                    // the file name, and its file path is null. That combination is what the plan
                    // download further down checks for.
                    ImageRow remoteImage = new ImageRow(Parcel.obtain());

                    remoteImage.setProjectId(solverProject.getId());
                    remoteImage.setHeight(height);
                    remoteImage.setNote(note);
                    remoteImage.setSceneName(sceneName);
                    remoteImage.setIsCheckedInScene(false);
                    if (attachImgName != null) {
                        remoteImage.setHasTag(true);
                        remoteImage.setAttachImageName(attachImgName);
                        remoteImage.setWPercent(wp);
                        remoteImage.setHPercent(hp);
                    }
                    remoteImage.setIsCompositeGraph(isCompositeGraph);
                    remoteImage.setUpload(true);
                    remoteImage.setUploaderName(AlpcerLoginManager.getInstance().getPersonalInfo().getPhone());
                    remoteImage.setUploaderId(AlpcerLoginManager.getInstance().getPersonalInfo().getUid());
                    remoteImage.setProjectName(solverProject.getProjectName());
                    remoteImage.setProjectUid(solverProject.getUid());
                    remoteImage.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                    remoteImage.setCreateTime(System.currentTimeMillis());

                    remoteImage.setFileName(name);
                    remoteImage.setOriginalFileName(name);
                    remoteImage.setSaveFileName(name);
                    remoteImage.setIsOssUpdate(true);
                    remoteImage.setIsLoadingTheta(false);

                    remoteImage.setDownloadName(solverProject.getPanoramaOriginOssUrl() + name);
                    remoteImage.setFilePath(null);
                    remoteImage.setThumbnail(null);
                    mThetaDao.saveTheta(remoteImage);
                }
            }

            // Local images absent from the profile are removed together with their files on disk,
            // so the profile fully decides which images the project keeps.
            for (int i = 0; i < isInRemote.length; i++) {
                if (!isInRemote[i]) {
                    if (localImageList.get(i).getFilePath() != null) {
                        File file = new File(localImageList.get(i).getFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    mThetaDao.deleteTheta(localImageList.get(i));
                }
            }

            // Labels are always inserted as new rows, which is consistent only because the old
            // ones were deleted at the start.
            if (!rootProfileObj.isNull("labels")) {
                JSONArray labelsArray = rootProfileObj.getJSONArray("labels");
                JSONObject labelObj;
                for (int i = 0; i < labelsArray.length(); i++) {
                    labelObj = labelsArray.getJSONObject(i);
                    String wp = labelObj.optString("wp", null);
                    String hp = labelObj.optString("hp", null);
                    String imageName = labelObj.optString("in", null);
                    String labelStyle = labelObj.optString("s", null);
                    String description = labelObj.optString("d", null);
                    int functionType = labelObj.optInt("ft", 0);
                    String functionDescription = labelObj.optString("fd", null);
                    Label remoteLabel = new Label();
                    remoteLabel.setProjectUid(projectBean.getUid());
                    remoteLabel.setWidthPercent(wp);
                    remoteLabel.setHeightPercent(hp);
                    remoteLabel.setImageName(imageName);
                    remoteLabel.setLabelStyle(labelStyle);
                    remoteLabel.setDescription(description);
                    remoteLabel.setFunctionType(functionType);
                    remoteLabel.setFunctionDescription(functionDescription);
                    // Plan labels also carry x and y coordinates, which default to 0. The id
                    // returned by saveLabel is written into the named image's location id, linking
                    // that image to its spot on the plan. Other project types store labels without
                    // coordinates and without this link.
                    if (profileType == ProjectType.PROJECT_TYPE_PLAN.ordinal()) {
                        float coordX = (float) labelObj.optDouble("x", 0);
                        float coordY = (float) labelObj.optDouble("y", 0);
                        remoteLabel.setCoordX(coordX);
                        remoteLabel.setCoordY(coordY);
                        long id = mLabelDb.saveLabel(remoteLabel);
                        if (remoteLabel.getImageName() != null) {
                            ImageRow image = mThetaDao.getThetaByProjectUidAndName(solverProject.getUid(), remoteLabel.getImageName());
                            if (image != null) {
                                image.setLocationId(id);
                                mThetaDao.updateTheta(image);
                            }
                        }
                    } else {
                        mLabelDb.saveLabel(remoteLabel);
                    }
                }
            }

            // The plan image is fetched only when its row has a download name but no local file
            // yet, so a plan already on the device is not downloaded again.
            if (profileType == ProjectType.PROJECT_TYPE_PLAN.ordinal()) {
                ImageRow plan = mThetaDao.getPlanByProjectUid(solverProject.getUid());
                if (plan != null && plan.getFilePath() == null && plan.getDownloadName() != null) {
                    KLog.e("download plan:" + plan.getDownloadName());
                    File thetasDir = new File(GetFileImg.PROJECT_PATH
                            + solverProject.getUid() + "/thetas/");
                    File file = new File(GetFileImg.PROJECT_PATH
                            + solverProject.getUid() + "/thetas/"
                            + plan.getOriginalFileName());
                    if (!isInsideFolder(thetasDir, file)) {
                        KLog.e("invalid plan file name:" + plan.getOriginalFileName());
                        return;
                    }
                    // 创建文件夹
                    GetFileImg.createFolder(String.valueOf(solverProject.getUid()), "thetas");
                    OssService.getInstance().syncGetFile(plan.getDownloadName(),
                            file.getAbsolutePath(),
                            new OSSDownloadCallback() {
                                // On success the row's file path is filled in and the file is
                                // announced to the system gallery. A failure is only logged and
                                // leaves the file path null.
                                @Override
                                public void onSuccess(String filePath) {
                                    plan.setIsLoadingTheta(false);
                                    plan.setFilePath(filePath);

                                    mThetaDao.updateTheta(plan);
                                    PicUtils.refreshSystemPhotos(MyAppclication.getInstance().getApplicationContext(), file, plan.getOriginalFileName());
                                }

                                @Override
                                public void onFailure(String message) {
                                    KLog.e("onFailure:" + message);
                                }

                                @Override
                                public void onFileNotFound() {
                                    KLog.e("onFileNotFound:" + plan.getDownloadName());
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve "..", and appends a separator to the folder path so
     * that a sibling such as "thetas2" is not taken as inside "thetas". For example a name
     * "../x.jpg" resolves to the project folder itself and returns false. The IOException it can
     * throw is caught by processProfileJson's outer catch.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
