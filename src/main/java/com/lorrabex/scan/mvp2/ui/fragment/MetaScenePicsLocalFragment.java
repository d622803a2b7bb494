/*
 * Lists locally stored panorama pictures in a three-column grid and uploads them one at a time on
 * a background HandlerThread. initDate starts that thread, asks the presenter for the stored
 * pictures and registers for bus events; the presenter answers through getLocalPicsRet and
 * commitMetaScenesRet. Each upload step sends one file to object storage, saves its storage path,
 * then commits its metadata through the presenter, whose reply calls doUpload again to pick the
 * next picture. The volatile uploadState, shared by the UI and upload threads, drives this chain
 * and blocks editing, deleting and multiselect unless it is stopped.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.event.NewLandscapeSceneEvent;
import com.lorrabex.scan.greendao.PanoramaEarthPictureDb;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.BaseFragment;
import com.lorrabex.scan.mvp2.contract.MetaScenePicsLocalContract;
import com.lorrabex.scan.mvp2.presenter.MetaScenePicsLocalPresenter;
import com.lorrabex.scan.mvp2.ui.activity.ReleaseMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.adapter.MetaScenePicsLocalAdapter;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.ToolUtils;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.zachary.imageselector.utils.ImageSelector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MetaScenePicsLocalFragment extends BaseFragment<MetaScenePicsLocalContract.Presenter> implements MetaScenePicsLocalContract.View, MetaScenePicsLocalAdapter.OnItemClickListener {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.ll_panel_normal)
    LinearLayout llPanelNormal;
    @BindView(R.id.ll_panel_multi_delete)
    LinearLayout llPanelMultiDelete;

    private MetaScenePicsLocalAdapter mAdapter;
    /**
     * Copy-on-write so the upload thread can index and iterate it while the UI thread clears and
     * refills it in getLocalPicsRet; the adapter holds this same instance, so it is changed in
     * place rather than replaced.
     */
    private final CopyOnWriteArrayList<PanoramaEarthPicture> mList = new CopyOnWriteArrayList<>();
    private PanoramaEarthPictureDb panoramaEarthPictureDb;
    /**
     * Set by the import menu before the picker opens and read later in onActivityResult, because
     * the picker's result carries only file paths.
     */
    private String importSceneType;
    private HandlerThread handlerThread;
    /**
     * Volatile because doUpload and the upload callbacks read and write it off the UI thread while
     * clicks change it on the UI thread.
     */
    private volatile int uploadState;
    private Handler handler;
    /**
     * Marks a picture whose transfer or commit failed; doUpload skips it until the next fresh
     * start resets its progress to 0.
     */
    private static final int PROGRESS_UPLOAD_FAIL = -1;

    private static final int STATE_STOPPED = 0;
    private static final int STATE_UPLOADING = 1;
    /**
     * Means a stop was requested but the current transfer or commit has not returned yet; the next
     * doUpload call turns it into STATE_STOPPED.
     */
    private static final int STATE_STOPPING = 2;

    private static final int REQUEST_CODE_IMPORT_PIC = 17;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_STOPPED, STATE_UPLOADING, STATE_STOPPING})
    private @interface UploadState {
    }

    public static MetaScenePicsLocalFragment newInstance() {
        return new MetaScenePicsLocalFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_metascenepicslocal;
    }

    @Override
    public void initDate() {
        // The first upload step is posted to this thread's looper, so that step runs off the UI
        // thread.
        handlerThread = new HandlerThread("UploadMetaScene");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        panoramaEarthPictureDb = new PanoramaEarthPictureDb();
        initRecyclerView();
        getLocalPics();
        EventBus.getDefault().register(this);
    }

    @Override
    public MetaScenePicsLocalContract.Presenter setPresenter() {
        return new MetaScenePicsLocalPresenter(this);
    }

    private void initRecyclerView() {
        mAdapter = new MetaScenePicsLocalAdapter(mList, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setSupportsChangeAnimations(false);
    }

    /**
     * Shows a cancellable loading indicator before the request; the result arrives in
     * getLocalPicsRet.
     */
    public void getLocalPics() {
        ToolUtils.showLoadingCanCancel(getContext());
        presenter.getLocalPics();
    }

    @OnClick({R.id.tv_import, R.id.tv_upload, R.id.tv_delete, R.id.tv_cancel_delete})
    public void onClick(View view) {
        // Drops clicks that ToolUtils treats as repeated.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel_delete:
                llPanelMultiDelete.setVisibility(View.GONE);
                llPanelNormal.setVisibility(View.VISIBLE);
                mAdapter.enterMultiselect(false);
                break;
            case R.id.tv_delete:
                Set<PanoramaEarthPicture> checkedPictures = mAdapter.getCheckedPictures();
                if (checkedPictures.size() > 0) {
                    // The lambda uses the checked set taken before the dialog opened; on confirm
                    // it deletes those rows, leaves multiselect and reloads from the database so
                    // the grid and the map refresh.
                    AlpcerDialogs.showConfirmDialogSingleton(getContext(), String.format(Locale.CHINA, "是否确认删除选中场景？（%d）", checkedPictures.size()), null, null, () -> {
                        ToolUtils.showLoadingCanCancel(getContext());
                        panoramaEarthPictureDb.deletePanoramaEarthPictures(checkedPictures);
                        llPanelMultiDelete.setVisibility(View.GONE);
                        llPanelNormal.setVisibility(View.VISIBLE);
                        mAdapter.enterMultiselect(false);
                        presenter.getLocalPics();
                    });
                } else {
                    showMsg("请选择要删除的场景");
                }
                break;
            case R.id.tv_import:
                AlpcerDialogs.showItemBottomSheet(getContext(), "选择元场景", null, new AlpcerDialogs.ItemClickCallback() {
                    @Override
                    public void onItemClick(int index) {
                        // The index follows the order of the three labels passed at the end of
                        // this call: 0 opens the shooting dialog, 1 imports ground scenes, 2
                        // imports aerial scenes.
                        switch (index) {
                            case 0:
                                MetaSceneTakePicsFragment.newInstance().show(getChildFragmentManager(), "rtk");
                                break;
                            case 1:
                                importSceneType = "Landscape";
                                importPictures();
                                break;
                            case 2:
                                importSceneType = "Skyscape";
                                importPictures();
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, "拍摄地面元场景", "导入地面元场景", "导入空中元场景");
                break;
            case R.id.tv_upload:
                // Works as a three-way toggle: stopped starts a new chain, uploading requests a
                // stop, and stopping withdraws that request so the chain still running carries on.
                switch (uploadState) {
                    case STATE_STOPPED:
                        // Each fresh start gives failed pictures another try by clearing their
                        // failure mark.
                        for (PanoramaEarthPicture picture : mList) {
                            if (picture.progress == PROGRESS_UPLOAD_FAIL) {
                                picture.progress = 0;
                            }
                        }
                        setUploadState(STATE_UPLOADING);
                        // Only the first step is posted here; later steps are started from the
                        // upload and commit callbacks.
                        handler.post(() -> doUpload());
                        break;
                    case STATE_UPLOADING:
                        setUploadState(STATE_STOPPING);
                        break;
                    case STATE_STOPPING:
                        setUploadState(STATE_UPLOADING);
                        break;
                }
                break;
        }
    }

    private void importPictures() {
        // Opens a multi-select gallery for up to 1024 images; the chosen paths return to
        // onActivityResult under REQUEST_CODE_IMPORT_PIC.
        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .canPreview(true) //是否可以预览图片
                .setMaxSelectCount(1024) // 图片的最大选择数
                .canChangeOriginalDrawing(false)
                .setOriginalDrawing(true)
                .start(this, REQUEST_CODE_IMPORT_PIC); // 打开相册
    }

    /**
     * Starts at most one picture per call: it finds the first picture that is neither uploaded nor
     * marked failed, starts it and returns, and that picture's callback calls back here, directly
     * or through the presenter's commit reply. When nothing qualifies, the state returns to
     * stopped. For example, with A uploaded, B failed and C pending, only C is picked, and the
     * next call ends the run.
     */
    private void doUpload() {
        // Stop requests take effect only here, between pictures; a transfer already running is not
        // interrupted by this code.
        if (uploadState == STATE_STOPPED) {
            return;
        }
        if (uploadState == STATE_STOPPING) {
            setUploadState(STATE_STOPPED);
            return;
        }
        //按顺序进行上传
        for (int i = 0; i < mList.size(); i++) {
            PanoramaEarthPicture needUploadPic = mList.get(i);
            if (!needUploadPic.getUploaded() && needUploadPic.progress != PROGRESS_UPLOAD_FAIL) {
                // A saved storage path means an earlier transfer finished but its commit did not,
                // so only the commit is repeated.
                if (needUploadPic.getOssPath() != null) {
                    //已上传OSS，未提交到服务端，仍按顺序提交
                    commitMetaScene(needUploadPic, i);
                } else {
                    // A random UUID names each object, so importing the same file twice gives two
                    // distinct objects.
                    String ossPath = String.format(Locale.CHINA, "https://scan-bucket.oss.example/panoramaEarth/%s.jpg", UUID.randomUUID().toString());
                    // Copied into a final local so the anonymous callback can use it.
                    final int index = i;
                    OssService.getInstance().syncPutObject(ossPath, needUploadPic.getPath(), new OSSUploadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize, int progress) {
                            // Progress is stored on the picture and redrawn with a "progress"
                            // payload so only that cell updates.
                            needUploadPic.progress = progress;
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(() -> mAdapter.notifyItemChanged(index, "progress"));
                            }
                        }

                        @Override
                        public void onSuccess() {
                            needUploadPic.setOssPath(ossPath);
                            // The path is saved before the commit, so if the commit fails or the
                            // chain stops, a later run takes the commit-only branch.
                            panoramaEarthPictureDb.savePanoramaEarthPicture(needUploadPic);
                            // If a stop was requested during the transfer, the commit is skipped
                            // and doUpload ends the chain, setting the state to stopped so the
                            // next click on the upload button starts a fresh upload.
                            if (uploadState == STATE_UPLOADING) {
                                commitMetaScene(needUploadPic, index);
                            } else {
                                doUpload();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            Log.e(TAG, s);
                            // The failure mark keeps the loop from picking this picture again in
                            // the same run, so the chain moves on to the next one.
                            needUploadPic.progress = PROGRESS_UPLOAD_FAIL;
                            doUpload();
                        }
                    });
                }
                // Ends this call after starting one picture; the rest of the list is walked by
                // later calls.
                return;
            }
        }
        setUploadState(STATE_STOPPED);
    }

    /**
     * Wraps one picture's position, altitude, storage path, shooting time and type in a one-item
     * list; the presenter replies through commitMetaScenesRet with the same index.
     */
    private void commitMetaScene(PanoramaEarthPicture picture, int index) {
        MetaSceneBean bean = new MetaSceneBean();
        bean.height = picture.getAltitude();
        bean.latitude = picture.getLatitude();
        bean.longitude = picture.getLongitude();
        bean.originalUrl = picture.getOssPath();
        bean.shootingTime = picture.getShootingTime();
        bean.sceneType = picture.getSceneType();
        List<MetaSceneBean> list = new ArrayList<>();
        list.add(bean);
        presenter.commitMetaScenes(picture, index, list);
    }

    private void setUploadState(@UploadState int state) {
        // Equal states return early and skip the label update; the label is set through
        // runOnUiThread because callers also run on the upload thread.
        if (uploadState == state) {
            return;
        }
        uploadState = state;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                switch (state) {
                    case STATE_STOPPED:
                        tvUpload.setText("开始上传");
                        break;
                    case STATE_STOPPING:
                        tvUpload.setText("停止中");
                        break;
                    case STATE_UPLOADING:
                        tvUpload.setText("停止上传");
                        break;
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_preview:
                GLPhotoActivity.startActivity(getActivity(), String.valueOf(mList.get(position).index), mList.get(position).getPath());
                break;
            case R.id.item:
                // Editing goes to the host activity, which is cast to ReleaseMetaSceneActivity.
                if (uploadState == STATE_STOPPED) {
                    ((ReleaseMetaSceneActivity) getActivity()).editMarker(mList.get(position));
                } else {
                    showMsg("上传中，编辑请先取消上传");
                }
                break;
            case R.id.iv_delete:
                if (uploadState == STATE_STOPPED) {
                    // The position is read again inside the lambda, so it deletes whatever picture
                    // sits at that position when the dialog is confirmed.
                    AlpcerDialogs.showConfirmDialogSingleton(getContext(), "是否确认删除？", null, null, () -> {
                        ToolUtils.showLoadingCanCancel(getContext());
                        panoramaEarthPictureDb.deletePanoramaEarthPicture(mList.get(position));
                        presenter.getLocalPics();
                    });
                } else {
                    showMsg("上传中，编辑请先取消上传");
                }
                break;
        }
    }

    @Override
    public void onEnterMultiselectMode() {
        if (uploadState == STATE_STOPPED) {
            mAdapter.enterMultiselect(true);
            llPanelNormal.setVisibility(View.GONE);
            llPanelMultiDelete.setVisibility(View.VISIBLE);
        } else {
            showMsg("上传中，编辑请先取消上传");
        }
    }

    @Override
    public void getLocalPicsRet(List<PanoramaEarthPicture> list) {
        // Refills the list in place so the adapter and the upload thread keep the same list; the
        // host activity then gets the new list to mark on its map.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        ((ReleaseMetaSceneActivity) getActivity()).markPicsToMap(list);
    }

    @Override
    public void commitMetaScenesRet(int index, boolean ret) {
        // On success nothing is changed here; the next doUpload pass decides from getUploaded
        // whether the picture is done.
        if (!ret) {
            mList.get(index).progress = PROGRESS_UPLOAD_FAIL;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> mAdapter.notifyItemChanged(index, "progress"));
        }
        // Continues the chain, so each commit reply starts the next picture or ends the run.
        doUpload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful, non-null result for this fragment's picker request adds pictures,
        // tagged with the type chosen in the import menu.
        if (requestCode == REQUEST_CODE_IMPORT_PIC && resultCode == Activity.RESULT_OK && data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            if (path != null && path.size() > 0) {
                presenter.addLocalPics(path, importSceneType);
            }
        }
    }

    /**
     * Each event adds its single file on the main thread as a Landscape picture.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceived(NewLandscapeSceneEvent event) {
        List<String> path = new ArrayList<>();
        path.add(event.filepath);
        presenter.addLocalPics(path, "Landscape");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Forcing stopped makes any late upload or commit callback end at the first check in
        // doUpload; then pending posts are cleared and the looper thread exits.
        uploadState = STATE_STOPPED;
        handler.removeCallbacksAndMessages(null);
        handlerThread.quitSafely();
    }
}
