/*
 * Drives a screen that lists camera records, pulls files from a camera over its Wi-Fi and pushes
 * them out over an ordinary network. The presenter loads and filters records, checks files and
 * controls transfers. The fragment keeps one downState that both the download and upload buttons
 * read and write, so what one button does next depends on what the other did last. Per-file
 * progress and errors arrive as EventBus events. The host activity must implement
 * DownloadCarmeraListen, and initData seeds downState from the service so the labels match a
 * transfer that is already running.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerDownloadCameraComponent;
import com.lorrabex.scan.di.module.DownloadCameraModule;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.DownCameraUiEvent;
import com.lorrabex.scan.event.DownUpError;
import com.lorrabex.scan.event.UpCameraEvent;
import com.lorrabex.scan.event.UpCameraUiEvent;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.mvp.contract.DownloadCameraContract;
import com.lorrabex.scan.mvp.presenter.DownloadCameraPresenter;
import com.lorrabex.scan.mvp.ui.adapter.DownCameraAdapter;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registers itself as the SwipeRefreshLayout listener in initData, so a pull reloads records
 * through the presenter.
 */
public class DownloadCameraFragment extends BaseFragment<DownloadCameraPresenter> implements DownloadCameraContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ok_button)
    Button okBtn;
    @BindView(R.id.down_button)
    Button downBtn;
    @BindView(R.id.up_button)
    Button upBtn;

    /**
     * Read from the arguments in initData and replaced by refreshFloorId.
     */
    private int floorId;

    /**
     * The host activity, set in onAttach; it gets the Wi-Fi connect request and the total file
     * count.
     */
    private DownloadCarmeraListen mCameraListen;

    private DownCameraAdapter adapter;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private String projectName;

    /**
     * Spinner shown while files are checked before a download; fileRight or dismiss closes it.
     */
    private ProgressDialog mProgressDialog;

    private String CONNECT_WIFI = "CONNECT_WIFI";
    private String CONNECT_OK = "CONNECT_OK";

    private String state;

    /**
     * Transfer state codes. initData copies DownLoadCameraService.getServiceState() straight into
     * downState and compares it with these values, so they must equal the codes the service
     * returns; downControl and upControl also receive them.
     */
    private int DOWN_START = 10;
    private int DOWN_PAUSE = 11;
    private int NONE = 12;
    private int DOWN_FINISH = 13;
    private int UP_START = 14;
    private int UP_PAUSE = 15;
    private int UP_FINISH = 16;
    private int DOWN_RESTART = 17;
    private int UP_RESTART = 18;
    /**
     * One state for both directions: each button's branch reads what the other wrote, e.g.
     * DOWN_PAUSE (11) lets the upload button start an upload.
     */
    private int downState = NONE;

    private DbService mDbService;

    private Disposable mUpTimer;

    /**
     * Callbacks the host activity must provide; onAttach casts the context to this type.
     */
    public interface DownloadCarmeraListen {

        void connectCameraWifi(boolean isStartDown, List<String> listWifi);

        void cameraSize(int size);

    }

    /**
     * initData reads both values back with getArguments() and no null check, so the fragment has
     * to be created here.
     */
    public static DownloadCameraFragment newInstance(int floorId, String projectName) {
        DownloadCameraFragment fragment = new DownloadCameraFragment();
        Bundle args = new Bundle();
        args.putInt("floorId", floorId);
        args.putString("projectName", projectName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the module's view; inject supplies the
        // mPresenter used throughout.
        DaggerDownloadCameraComponent
                .builder()
                .appComponent(appComponent)
                .downloadCameraModule(new DownloadCameraModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so later calls on mCameraListen can assume a host.
        if (context instanceof DownloadCarmeraListen) {
            mCameraListen = (DownloadCarmeraListen) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DownloadCarmeraListen");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_camera, container, false);
    }

    /**
     * Hands the new id to the presenter and then reloads the records, in that order.
     */
    public void refreshFloorId(long id) {
        this.floorId = (int) id;
        mPresenter.refreshFloorPicId(id);
        mPresenter.getCameraDbData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                KLog.e("onViewAttachedToWindow  " + v);

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                KLog.e("onViewDetachedFromWindow  " + v);
            }
        });
        // The spinner shows before the first load; hideLoading is the matching call.
        showLoading();
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        floorId = getArguments().getInt("floorId");
        projectName = getArguments().getString("projectName");
        mPresenter.initAdapter();
        mPresenter.setFloorIdName(floorId, projectName);
        mPresenter.getCameraDbData();
        state = CONNECT_WIFI;

        // Restores labels when the fragment is rebuilt while the service works. For example, a
        // service state of 15 (UP_PAUSE) makes the upload button read restart and leaves the
        // download label alone. Any other value, such as 12, 13 or 16, resets both buttons to
        // their start text.
        int serviceState = DownLoadCameraService.getServiceState();
        downState = serviceState;
        KLog.e("serviceState:" + serviceState);
        if (serviceState == DOWN_START || serviceState == DOWN_RESTART) {
            downBtn.setText(R.string.pause_str);
        } else if (serviceState == DOWN_PAUSE) {
            downBtn.setText(R.string.restart_down);
        } else if (serviceState == UP_START || serviceState == UP_RESTART) {
            upBtn.setText(R.string.pause_str);
        } else if (serviceState == UP_PAUSE) {
            upBtn.setText(R.string.restart_up);
        } else {
            downBtn.setText(R.string.start_down);
            upBtn.setText(R.string.start_up);
        }

        mDbService = DbService.getInstance();
    }

    /**
     * One handler for the three bound buttons; DownloadCameraFragment_ViewBinding wires it with
     * debounced listeners.
     */
    @OnClick({R.id.ok_button, R.id.down_button, R.id.up_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // Passes the host the list from getUnDownWifi with isStartDown true.
                mCameraListen.connectCameraWifi(true, mPresenter.getUnDownWifi());
                break;
            case R.id.down_button:
                // A new download starts when idle, finished or while an upload is paused; a
                // running or paused download is toggled instead.
                if (downState == NONE || downState == DOWN_FINISH || downState == UP_FINISH || downState == UP_PAUSE) {

                    // Stops before any check unless the current Wi-Fi passes isFlashAir.
                    if (!WifiUtils.isFlashAir(getActivity())) {
                        showMessage(getString(R.string.right_wifi));
                        return;
                    }

                    mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.checking_file), true, true, null);

                    List<CameraEntity> unDownInWifi = mPresenter.getUnDownInWifi();
                    // With an empty list the dialog closes and the state returns to NONE, so no
                    // download starts.
                    if (unDownInWifi.size() > 0) {
                        mPresenter.checkFileRight(unDownInWifi);
                    } else {
                        downState = NONE;
                        dismiss();
                        showMessage(getString(R.string.no_down_file));
                    }

                } else if (downState == DOWN_START || downState == DOWN_RESTART) {
                    // A running download (10 or 17) pauses to 11, and a paused one (11) resumes as
                    // 17 rather than 10; each change is sent to downControl.
                    downState = DOWN_PAUSE;
                    KLog.e("暂停下载");
                    downBtn.setText(R.string.restart_down);

                    mPresenter.downControl(downState);

                } else if (downState == DOWN_PAUSE) {
                    downState = DOWN_RESTART;
                    KLog.e("恢复下载");
                    downBtn.setText(R.string.pause_str);

                    mPresenter.downControl(downState);
                }
                break;
            case R.id.up_button:
                // Mirrors the download rule: an upload starts when idle, finished or while a
                // download is paused.
                if (downState == NONE || downState == UP_FINISH || downState == DOWN_FINISH || downState == DOWN_PAUSE) {

                    // On either camera network the Wi-Fi is turned off and the check is delayed;
                    // on any other network it runs at once.
                    if (WifiUtils.isTheta(getActivity().getApplicationContext()) || WifiUtils.isFlashAir(getActivity().getApplicationContext())) {
                        // leave the camera's wifi first, then check the network once it has switched
                        WifiUtils.toggleWiFi(getActivity().getApplicationContext(), false);
                        // checkNetToUp runs on the main thread after 2 s, so onDestroy's dispose
                        // stops it before the fragment leaves its activity.
                        mUpTimer = Flowable.timer(2000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    checkNetToUp();
                                });
                    } else {
                        checkNetToUp();
                    }

                } else if (downState == UP_START || downState == UP_RESTART) {
                    downState = UP_PAUSE;
                    KLog.e("暂停上传");
                    upBtn.setText(R.string.restart_up);

                    mPresenter.upControl(downState);

                } else if (downState == UP_PAUSE) {
                    downState = UP_RESTART;
                    KLog.e("恢复上传");
                    upBtn.setText(R.string.pause_str);

                    mPresenter.upControl(downState);
                }

                break;
        }
    }

    /**
     * Starts an upload only if there is some network and it is not a camera network. Pictures
     * still stored locally must be sent first, and getUnUp must return at least one record. Each
     * failed check shows a message; the pending-pictures case also posts AutoUpPicEvent.START.
     */
    private void checkNetToUp() {
        NetworkType networkType = WifiUtils.getNetworkType(getActivity().getApplicationContext());
        if (networkType == NetworkType.NETWORK_NO ||
                networkType == NetworkType.NETWORK_UNKNOWN) {
            showMessage(getString(R.string.no_net));
        } else {
            if (!WifiUtils.isTheta(getActivity().getApplicationContext()) && !WifiUtils.isFlashAir(getActivity().getApplicationContext())) {

                // Leaves downState unchanged, so the user can tap again once the picture upload is
                // done.
                if (mDbService.findLocalData().size() > 0) {
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    showMessage("正在上传图片，请稍后再上传数据");
                    return;
                }

                List<CameraEntity> unUp = mPresenter.getUnUp();
                if (unUp.size() > 0) {
                    // Set before posting, so UpCameraEvent carries UP_START (14).
                    downState = UP_START;
                    getActivity().runOnUiThread(() -> {
                        upBtn.setText(R.string.pause_str);
                    });

                    //上传站立位置的接口
                    EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));

                    //执行上传image
                    EventBus.getDefault().post(new UpCameraEvent(unUp, downState));
                } else {
                    // Nothing left to upload; NONE lets either button start again.
                    downState = NONE;
                    showMessage(getString(R.string.no_up_file));
                }
            } else {
                showMessage(getString(R.string.this_net_cant_up));
            }


        }
    }

    /**
     * Presenter callback when the file check passes. It is the only place a fresh download starts,
     * with DOWN_START (10), and it also closes the checking dialog.
     */
    @Override
    public void fileRight() {
        downState = DOWN_START;
        KLog.e("开始下载");
        downBtn.setText(R.string.pause_str);

        mPresenter.downControl(downState);

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return this.bindToLifecycle();
    }

    /**
     * Forwards the presenter's file count to the host activity.
     */
    @Override
    public void allFilesSize(int size) {
        mCameraListen.cameraSize(size);
    }

    @Override
    public void setAdapter(DownCameraAdapter adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each per-file download event goes to the presenter on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownCameraUiEvent data) {
        mPresenter.notifyDown(data.mCameraEntity);
    }

    /**
     * Any transfer error resets the shared state to NONE. Type "down" resets the download label,
     * and every other type resets the upload label.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownUpError e) {
        downState = NONE;
        if (e.type.equals("down")) {
            showMessage(getString(R.string.down_error));
            downBtn.setText(R.string.start_down);
        } else {
            showMessage(getString(R.string.up_error));
            upBtn.setText(R.string.start_up);
        }
    }

    /**
     * ASYNC means notifyUp runs off the main thread, unlike the download event above.
     */
    @Subscriber(mode = ThreadMode.ASYNC)
    public void onReceive(UpCameraUiEvent data) {
        mPresenter.notifyUp(data.mCameraEntity);
    }

    /**
     * Only true marks completion; false leaves the state and the label as they were.
     */
    @Override
    public void checkDown(boolean checkDown) {
        if (checkDown) {
            downState = DOWN_FINISH;
            downBtn.setText(R.string.down_finish);
        }
    }

    /**
     * Upload counterpart of checkDown; UP_FINISH lets either button start again.
     */
    @Override
    public void checkUp(boolean checkUp) {
        if (checkUp) {
            downState = UP_FINISH;
            upBtn.setText(R.string.up_finish);
        }
    }

    /**
     * Pull-to-refresh reloads records; the spinner stays on until hideLoading.
     */
    @Override
    public void onRefresh() {
        mPresenter.getCameraDbData();
    }

    /**
     * Returns to NONE, hands model to setWifiName and restores the start-download label, so the
     * next tap begins a new file check.
     */
    public void flashWifiOk(String model) {
        downState = NONE;
        mPresenter.setWifiName(model);
        downBtn.setText(R.string.start_down);
    }

    /**
     * Resets only the state; both button labels keep their current text.
     */
    public void connectError() {
        downState = NONE;
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Rejects a null message before showing the snackbar.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * A null timer means the upload button never took the delayed path.
     */
    @Override
    public void onDestroy() {
        if (mUpTimer != null) {
            mUpTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void killMyself() {

    }
}
