/*
 * Shows the FARO file list for one floor and drives two transfers from it: downloading files from
 * a camera Wi-Fi and uploading them over a normal network. One field, downState, holds the phase
 * of both directions, and each button click reads and changes it. The ok button asks the host
 * activity, which must implement DownloadFaroListen, to connect to a Wi-Fi, and flashWifiOk or
 * connectError resets the session afterwards. Downloads go through the presenter (checkFileRight,
 * then the fileRight callback, then startDown), while uploads are posted on EventBus as
 * UpFaroEvent. Progress and failures come back as DownFaroUiEvent, UpFaroUiEvent and DownUpError
 * events, and checkDown and checkUp mark a direction finished.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerDownloadFaroComponent;
import com.lorrabex.scan.di.module.DownloadFaroModule;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.DownFaroUiEvent;
import com.lorrabex.scan.event.DownUpError;
import com.lorrabex.scan.event.UpFaroEvent;
import com.lorrabex.scan.event.UpFaroUiEvent;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.mvp.contract.DownloadFaroContract;
import com.lorrabex.scan.mvp.presenter.DownloadFaroPresenter;
import com.lorrabex.scan.mvp.ui.adapter.DownFaroAdapter;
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * mPresenter is filled by setupFragmentComponent, and the fragment also acts as its own
 * swipe-to-refresh listener.
 */
public class DownloadFaroFragment extends BaseFragment<DownloadFaroPresenter> implements DownloadFaroContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ok_button)
    Button okBtn;
    @BindView(R.id.down_button)
    Button downBtn;
    @BindView(R.id.up_button)
    Button upBtn;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Set in onAttach, which throws if the host does not implement the interface, so it is
     * non-null for the rest of the fragment's life.
     */
    private DownloadFaroListen mListen;
    /**
     * state becomes CONNECT_WIFI in initData.
     */
    private String CONNECT_WIFI = "CONNECT_WIFI", CONNECT_OK = "CONNECT_OK", state;
    /**
     * floorId comes from the arguments and is replaced by refreshFloorPicId; the other ints are
     * the distinct values downState takes.
     */
    private int floorId, DOWN_START = 10, DOWN_PAUSE = 11, NONE = 12,
            DOWN_FINISH = 13, UP_START = 14, UP_PAUSE = 15, UP_FINISH = 16, DOWN_RESTART = 17,
            UP_RESTART = 18;
    /**
     * downState is written only from the UI thread.
     */
    private int downState = NONE;
    /**
     * Assigned in initData and read only in checkNetToUp, to see whether local pictures still wait
     * to be uploaded.
     */
    private DbService mDbService;
    /**
     * Non-cancelable dialog shown while files are checked; it is closed by progressDismiss or by
     * the empty-list branch of the down button.
     */
    private ProgressDialog mProgressDialog;
    private String projectName;
    /**
     * Both counters are reset to zero and handed to the presenter on every Wi-Fi success or error.
     */
    private  int allDir =0,addDir=0;

    public static DownloadFaroFragment newInstance() {
        return new DownloadFaroFragment();
    }


    /**
     * A swipe reloads the file list from the database through the presenter.
     */
    @Override
    public void onRefresh() {
        mPresenter.getFaroDbData();
    }

    @Override
    public void setAdapter(DownFaroAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DownloadFaroFragment.DownloadFaroListen) {
            mListen = (DownloadFaroFragment.DownloadFaroListen) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DownloadFaroListen");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDownloadFaroComponent
                .builder()
                .appComponent(appComponent)
                .downloadFaroModule(new DownloadFaroModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_faro, container, false);
    }

    /**
     * The long id is narrowed to int for floorId, so values past Integer.MAX_VALUE wrap
     * (2147483648 becomes -2147483648); the presenter still receives the full long before the list
     * is reloaded.
     */
    public void refreshFloorPicId(long id) {
        floorId = (int) id;
        mPresenter.refreshFloorId(id);
        mPresenter.getFaroDbData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner stays on until hideLoading is called.
        showLoading();
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        floorId = getArguments().getInt("floorId");
        projectName = getArguments().getString("projectName");
        mPresenter.initAdapter();
        mPresenter.setFloorIdName(floorId, projectName);
        mPresenter.getFaroDbData();
        state = CONNECT_WIFI;
        mDbService = DbService.getInstance();
    }


    @OnClick({R.id.ok_button, R.id.down_button, R.id.up_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // true marks this as a download connection; the names are the Wi-Fi networks the
                // presenter still has undownloaded files for.
                mListen.connectFaroWifi(true, mPresenter.getUnDownWifi());
                break;
            case R.id.down_button:
                // A new download starts only from idle, either finished state, or a paused upload.
                // A running download pauses, a paused one resumes, and UP_START or UP_RESTART
                // ignore the click.
                if (downState == NONE || downState == DOWN_FINISH || downState == UP_FINISH || downState == UP_PAUSE) {
                    // Downloading needs the phone to be on the FlashAir Wi-Fi, otherwise the click
                    // only shows a hint.
                    if (!WifiUtils.isFlashAir(getActivity())) {
                        showMessage(getString(R.string.right_wifi));
                        return;
                    }
                    mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.checking_file), true, false, null);
                    List<FaroEntity> unDownInWifi = mPresenter.getUnDownInWifi();
                    if (unDownInWifi.size() > 0) {
                        // The check runs in the presenter; when the files are right, fileRight
                        // switches to DOWN_START and starts the transfer.
                        mPresenter.checkFileRight(unDownInWifi);
                    } else {
                        // Nothing to download, so the dialog is closed and the state goes back to
                        // idle.
                        mProgressDialog.dismiss();
                        downState = NONE;
                        showMessage(getString(R.string.no_down_file));
                    }
                } else if (downState == DOWN_START || downState == DOWN_RESTART) {
                    // The new state is passed to downControl, so the presenter learns whether to
                    // pause or resume.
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
                // An upload starts from idle, either finished state, or a paused download;
                // DOWN_START and DOWN_RESTART fall through with no action.
                if (downState == NONE || downState == UP_FINISH || downState == DOWN_FINISH || downState == DOWN_PAUSE) {
                    if (WifiUtils.isTheta(getActivity().getApplicationContext()) || WifiUtils.isFlashAir(getActivity().getApplicationContext())) {
                        // Leave the device Wi-Fi first, then check the network once it has switched
                        WifiUtils.toggleWiFi(getActivity().getApplicationContext(), false);
                        // The 1.5 s delay gives the Wi-Fi time to switch before the network is
                        // checked. checkNetToUp then runs on the main thread, and only while the
                        // fragment is still attached.
                        Flowable.timer(1500, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (isAdded()) checkNetToUp();
                                });
                    } else {
                        checkNetToUp();
                    }
                } else if (downState == UP_START || downState == UP_RESTART) {
                    // Pausing posts a null file list, while resuming below posts the presenter's
                    // current un-uploaded list.
                    downState = UP_PAUSE;
                    KLog.e("暂停上传");
                    upBtn.setText(R.string.restart_up);
                    EventBus.getDefault().post(new UpFaroEvent(null, downState));
                } else if (downState == UP_PAUSE) {
                    downState = UP_RESTART;
                    KLog.e("恢复上传");
                    upBtn.setText(R.string.pause_str);
                    EventBus.getDefault().post(new UpFaroEvent(mPresenter.getUnUp(), downState));
                }
                break;
        }
    }

    /**
     * Runs four checks in order: some network, not a camera Wi-Fi, no local pictures pending, and
     * files left to upload. Each failed check only shows a message; downState changes only when
     * the upload starts or the list is empty.
     */
    private void checkNetToUp() {
        NetworkType networkType = WifiUtils.getNetworkType(getActivity().getApplicationContext());
        if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
            showMessage(getString(R.string.no_net));
            return;
        }
        if (WifiUtils.isTheta(getActivity().getApplicationContext()) || WifiUtils.isFlashAir(getActivity().getApplicationContext())) {
            showMessage(getString(R.string.this_net_cant_up));
            return;
        }
        // While local pictures remain, it starts the automatic picture upload and refuses the data
        // upload, so pictures go first.
        if (mDbService.findLocalData().size() > 0) {
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
            showMessage("正在上传图片，请稍后再上传数据");
            return;
        }
        List<FaroEntity> unUp = mPresenter.getUnUp();
        if (unUp.size() > 0) {
            downState = UP_START;
            getActivity().runOnUiThread(() -> upBtn.setText(R.string.pause_str));
            // The standing-position ADD event is posted before the upload event that carries the
            // files.
            EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
            EventBus.getDefault().post(new UpFaroEvent(unUp, downState));
        } else {
            downState = NONE;
            showMessage(getString(R.string.no_up_file));
        }
    }

    /**
     * The ASYNC handlers run off the main thread. The DownUpError handler below sets button text,
     * so it runs on the main thread.
     */
    @Subscriber(mode = ThreadMode.ASYNC)
    public void onReceive(DownFaroUiEvent event) {
        mPresenter.notifyDown(event.mFaroEntity);
    }

    @Subscriber(mode = ThreadMode.ASYNC)
    public void onReceive(UpFaroUiEvent event) {
        mPresenter.notifyUp(event.mFaroEntity);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownUpError e) {
        // Any error sets the state back to idle. A type of "down" resets the download button and
        // any other type resets the upload button; a null type would throw at equals.
        downState = NONE;
        if (e.type.equals("down")) {
            showMessage(getString(R.string.down_error));
            downBtn.setText(R.string.start_down);
        } else {
            showMessage(getString(R.string.up_error));
            upBtn.setText(R.string.start_up);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void progressDismiss() {
        // Does nothing if no dialog was ever shown or it is already closed, so it can be called at
        // any time.
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return this.bindToLifecycle();
    }

    @Override
    public void checkDown(boolean haveFinish) {
        // Only true changes anything; false leaves both the state and the button text as they
        // were.
        if (haveFinish) {
            downState = DOWN_FINISH;
            downBtn.setText(R.string.down_finish);
        }
    }

    @Override
    public void checkUp(boolean haveFinish) {
        if (haveFinish) {
            downState = UP_FINISH;
            upBtn.setText(R.string.up_finish);
        }
    }

    @Override
    public void fileRight() {
        // Asks the presenter again for the undownloaded list instead of reusing the list that was
        // checked.
        downState = DOWN_START;
        KLog.e("开始下载");
        downBtn.setText(R.string.pause_str);
        mPresenter.startDown(mPresenter.getUnDownInWifi(), downState);
    }

    @Override
    public void allFilesSize(int sizes) {
        // The total file size goes straight to the host activity.
        mListen.faroSize(sizes);
    }

    /**
     * Starts a fresh download session on the named Wi-Fi: state to idle, counters to zero, and the
     * button back to its start text.
     */
    public void flashWifiOk(String wifiName) {
        downState=NONE;
        addDir =0;
        allDir =0;
        mPresenter.setWifiName(wifiName);
        mPresenter.setDirNum(allDir, addDir);
        downBtn.setText(R.string.start_down);
    }

    /**
     * Same reset as flashWifiOk, but without a Wi-Fi name and without changing the button text.
     */
    public void connectError() {
        downState=NONE;
        addDir =0;
        allDir =0;
        mPresenter.setDirNum(allDir, addDir);
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces.
     */
    public interface DownloadFaroListen {
        void connectFaroWifi(boolean isDown, List<String> wifiNames);
        void faroSize(int size);
    }

}
