/*
 * Drives a screen that connects to a camera's Wi-Fi network and fetches camera files newer than a
 * chosen start time. The hosting activity, reached through CameraFragmentListener, does the Wi-Fi
 * work and the refresh, and reports back by calling flashWifiOk or connectError. The presenter
 * supplies the RecyclerView adapter and reports through setAdapter, setViewVisible, dataChange and
 * setData. Start times are stored per standing position through TimeDao and mirrored in
 * cameraTimes, which also backs the spinner; startDate is the time handed to the presenter's
 * getFileList. initData uses both mPresenter and the bound views, so it needs injection and view
 * binding done first.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerCameraComponent;
import com.lorrabex.scan.di.module.CameraModule;
import com.lorrabex.scan.event.CameraChangeEvent;
import com.lorrabex.scan.greendao.TimeDao;
import com.lorrabex.scan.greendao.entity.CameraTime;
import com.lorrabex.scan.mvp.contract.CameraContract;
import com.lorrabex.scan.mvp.presenter.CameraPresenter;
import com.lorrabex.scan.mvp.ui.adapter.CameraAdapter;
import com.lorrabex.scan.mvp.ui.adapter.CameraTimeAdapter;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Screen for one standing position: connects to the camera's Wi-Fi, keeps a per-position list of
 * capture start times, and fetches camera files newer than the chosen time. State moves
 * CONNECT_WIFI to CONNECT_OK through flashWifiOk and back to CONNECT_WIFI through connectError.
 */
public class CameraFragment extends BaseFragment<CameraPresenter> implements CameraContract.View, SwipeRefreshLayout.OnRefreshListener, CameraTimeAdapter.EditTimeListener {
    /**
     * Filled by CameraFragment_MembersInjector from the component built in setupFragmentComponent.
     */
    @Inject
    Application mApplication;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.connect_wifi_layout)
    RelativeLayout wifiLayout;
    @BindView(R.id.wifi_name)
    TextView wifiNameTv;
    @BindView(R.id.file_layout)
    RelativeLayout fileLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ok_button)
    Button okBtn;
    @BindView(R.id.state_text)
    TextView stateTv;
    @BindView(R.id.time_button)
    Button timeBtn;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.clear_file)
    Button clearBtn;
    @BindView(R.id.time_spinner)
    Spinner timeSpinner;
    @BindView(R.id.wifi_check)
    CheckedTextView wifiCheck;

    /**
     * Spinner adapter over cameraTimes; every add or edit to that list is followed by
     * notifyDataSetChanged so the spinner shows it.
     */
    private CameraTimeAdapter timeAdapter;
    /**
     * Time string in "yyyy-MM-dd HH:mm:ss" form sent to getFileList. It is null until set by a
     * spinner selection, an edit, time_button, flashWifiOk or the get_file fallback.
     */
    private String startDate;
    private String CONNECT_WIFI = "CONNECT_WIFI",CONNECT_OK = "CONNECT_OK",GET_OK = "GET_OK";
    /**
     * One of the labels above; onClick compares it with equals to decide what ok_button does, so
     * it must be set before any click, which initData does.
     */
    private String state;
    /**
     * Set to true by dataChange; nothing in this class resets it.
     */
    public boolean isDataChange;
    /**
     * False until the user records a time with time_button. While false, get_file asks for
     * confirmation of startDate first and flashWifiOk prompts the user to record a time.
     */
    private boolean isTimeRight;
    private String standingPositionUUID;
    private String projectName;
    private long projectId;
    private long floorPlanPictureId;
    private TimeDao mTimeDao;
    /**
     * Replaced in initData by the DAO list for this position, and that same instance is given to
     * timeAdapter. Later adds here are therefore what the spinner shows.
     */
    private List<CameraTime> cameraTimes= new ArrayList<>();
    /**
     * Both values come from shared preferences in getSpf and are passed to the host on every
     * connect request.
     */
    private boolean wifiChecked;
    /**
     * Overwritten with the connected network's name in flashWifiOk, so a later wifi_check toggle
     * saves that name.
     */
    private String wifiNameCheckValue;

    /**
     * The four bundle keys must match the ones initData reads back.
     */
    public static CameraFragment newInstance(String standingPositionUUID, String projectName,long projectId, long floorPlanPictureId) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putString("standingPositionUUID", standingPositionUUID);
        args.putString("projectName", projectName);
        args.putLong("projectId", projectId);
        args.putLong("floorPlanPictureId", floorPlanPictureId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull-to-refresh shows the indicator and asks the host to refresh; the indicator stays on
     * until hideLoading, for example when setData receives null.
     */
    @Override
    public void onRefresh() {
        showLoading();
        mListen.cameraRefresh();

    }

    /**
     * Keeps a local copy and forwards the new id to the presenter, so both sides use the same
     * floor plan.
     */
    public void refreshFloorId(long floorPlanPictureId){
        this.floorPlanPictureId = floorPlanPictureId;
        mPresenter.refreshFloorId(floorPlanPictureId);
    }

    @Override
    public void setAdapter(CameraAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public  <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void setViewVisible(){
        fileLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataChange(){
        isDataChange = true;
    }

    /**
     * Callbacks into the hosting activity.
     */
    private CameraFragmentListener mListen;
    /**
     * Host callbacks. The first argument of connectCameraFlashAirWifi is false from the
     * CONNECT_WIFI state and true otherwise, together with the remembered-name flag and name.
     */
    public interface CameraFragmentListener{
        void connectCameraFlashAirWifi(boolean shouldConnect,boolean isCheck,String wifiName);
        void cameraRefresh();
        void cameraFinish();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CameraFragmentListener){
            mListen = (CameraFragmentListener) context;
        }else {
            throw new RuntimeException(context.toString()+" must implement CameraFragment");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCameraComponent
                .builder()
                .appComponent(appComponent)
                .cameraModule(new CameraModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //如果初始化 View 返回了 View ,就不要 return super.initView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        standingPositionUUID = getArguments().getString("standingPositionUUID");
        projectName = getArguments().getString("projectName");
        projectId = getArguments().getLong("projectId");
        floorPlanPictureId = getArguments().getLong("floorPlanPictureId");
        mTimeDao = new TimeDao();
        //刷新控件
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        showLoading();
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        state = CONNECT_WIFI;
        okBtn.setText(R.string.connect_wifi);
        stateTv.setText(R.string.click_btn_camera);
        mPresenter.initAdapter();
        mPresenter.setUUid(standingPositionUUID,projectName,projectId,floorPlanPictureId);
        mPresenter.setActivity(getActivity());
        mPresenter.getDbData();
        // Loads every saved start time for this standing position; this list becomes the spinner's
        // backing data.
        cameraTimes = mTimeDao.getTimes(standingPositionUUID);
        timeAdapter = new CameraTimeAdapter(this,cameraTimes,getContext());
        timeSpinner.setAdapter(timeAdapter);

        // Preselects the last entry, the most recently appended time. It is skipped when the list
        // is empty, where the index would be -1.
        if(cameraTimes.size() > 0){
            // The selection is set before the listener below is attached.
            timeSpinner.setSelection(cameraTimes.size() -1);
        }
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KLog.e(position+"  "+id);
                // position indexes cameraTimes directly, which holds because the adapter was built
                // over this same list.
                startDate = cameraTimes.get(position).getTime();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        getSpf();
    }

    /**
     * Restores the remembered network. The name is shown only when a saved name is non-empty, in
     * black_1, the colour connectError also uses for a remembered name.
     */
    private void getSpf(){
        wifiNameCheckValue = SpfManager.getWifiName(getContext(),"WIFI_NAME","CAMERA_WIFI_CHECK_VALUE");
        wifiChecked = SpfManager.getWifiCheck(getContext(),"WIFI_NAME","CAMERA_WIFI_CHECK");
        if (!wifiNameCheckValue.isEmpty()){
            wifiCheck.setChecked(wifiChecked);
            wifiNameTv.setText(wifiNameCheckValue);
            wifiNameTv.setVisibility(View.VISIBLE);
            wifiNameTv.setTextColor(getResources().getColor(R.color.black_1));
        }
    }

    @Override
    public void editClick(int position) {
        new MaterialDialog.Builder(getActivity())
                .title("修改时间")
                .inputType(InputType.TYPE_CLASS_DATETIME)
                .input("输入正确时间", cameraTimes.get(position).getTime(), false, (dialog, input) -> {
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive(((dialog, which) -> {
                    String s = dialog.getInputEditText().getText().toString();
                    if (!s.isEmpty()){
                        cameraTimes.get(position).setTime(s);
                        timeAdapter.notifyDataSetChanged();
                        startDate = s;
                    }
                }))
                .show();
    }

    @Override
    public void setData(Object data) {
        // A null result only stops the loading indicator; a list is handed to the presenter.
        if (data == null) {
            hideLoading();
            return;
        }
        mPresenter.refreshData((List) data);
    }

    /**
     * wifiLayout is null before binding and after unbind clears the fields, so a host callback
     * arriving then is ignored rather than touching missing views.
     */
    public void connectError(String errorMsg){
        if (wifiLayout == null){
            return;
        }
        state = CONNECT_WIFI;
        // A remembered network keeps its name visible in black_1; otherwise the name is hidden.
        if (wifiChecked){
            wifiNameTv.setTextColor(getResources().getColor(R.color.black_1));
        }else
        wifiNameTv.setVisibility(View.GONE);
        okBtn.setText(R.string.connect_wifi);
        stateTv.setText(errorMsg);
    }


    /**
     * Delivered on the main thread. A successful upload starts the same refresh path as a swipe.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(CameraChangeEvent event) {
        if (event.isUploadOk){
            showLoading();
            mListen.cameraRefresh();
        }
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // The indicator is not shown when WifiUtils.isSpecialWifi reports true.
        if (WifiUtils.isSpecialWifi(getContext())){
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        // Null after unbind, and this can be called once the views are gone.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * 显示信息
     *
     * @param message
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    /**
     * 跳转页面
     *
     * @param intent
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @OnClick({R.id.clear_file,R.id.ok_button,R.id.get_file,R.id.time_button,R.id.wifi_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // In CONNECT_WIFI this asks for a first connection. Otherwise it asks to change
                // networks, but only in GET_OK or while the file list is visible.
                if (state.equals(CONNECT_WIFI)){
                    mListen.connectCameraFlashAirWifi(false,wifiChecked,wifiNameCheckValue);
                }else if (state.equals(GET_OK)){
                    mListen.connectCameraFlashAirWifi(true,wifiChecked,wifiNameCheckValue);
                }else if (mRecyclerView.getVisibility() == View.VISIBLE){
                    mListen.connectCameraFlashAirWifi(true,wifiChecked,wifiNameCheckValue);
                }
                break;
            case R.id.get_file:
                // Fallback when nothing set startDate. With no saved times it creates, saves and
                // appends a time for now; otherwise it uses the last saved time.
                if (startDate == null || startDate.isEmpty()){
                    if (cameraTimes.size() == 0){
                        startDate = DateTimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
                        CameraTime cameraTime = new CameraTime();
                        cameraTime.setTime(startDate);
                        cameraTime.setStandUuid(standingPositionUUID);
                        mTimeDao.saveTime(cameraTime);
                        cameraTimes.add(cameraTime);
                    }else {
                        startDate = cameraTimes.get(cameraTimes.size()-1).getTime();
                    }
                }
                // Before a time has been recorded, the user must confirm that startDate is right,
                // and the fetch runs only from the dialog's positive button.
                if (!isTimeRight){
                    new AlertDialog.Builder(getActivity())
                            .setCancelable(true)
                            .setTitle(R.string.define_time)
                            .setMessage(getString(R.string.time_is_right,startDate))
                            .setPositiveButton(R.string.define, ((di, i) -> {
                                mPresenter.getFileList(startDate);
                            }))
                            .setNegativeButton(R.string.cancel,null)
                            .show();
                }else {
                    mPresenter.getFileList(startDate);
                }
                break;
            case R.id.time_button:
                // After confirmation, records now as a new saved start time, appends and selects
                // it, and marks isTimeRight, so later get_file clicks fetch without asking.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tip)
                        .setMessage(R.string.get_time_msg)
                        .setPositiveButton(R.string.define, ((di, i) -> {
                            startDate = DateTimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
                            CameraTime cameraTime = new CameraTime();
                            cameraTime.setTime(startDate);
                            cameraTime.setStandUuid(standingPositionUUID);
                            mTimeDao.saveTime(cameraTime);
                            cameraTimes.add(cameraTime);
                            timeAdapter.notifyDataSetChanged();
                            timeTv.setVisibility(View.VISIBLE);
                            timeSpinner.setVisibility(View.VISIBLE);
                            timeSpinner.setSelection(cameraTimes.size()-1);
                            showMessage(getString(R.string.save_time,startDate));
                            stateTv.setText(R.string.click_get_file);
                            if (!isTimeRight){
                                isTimeRight = true;
                            }
                        }))
                        .setNegativeButton(R.string.cancel,null)
                        .show();
                break;
            case R.id.clear_file:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tip)
                        .setMessage(R.string.claer_camera_msg)
                        .setPositiveButton(R.string.define, ((di, i) -> {
                            // Clearing proceeds only when DownLoadCameraService.getServiceState()
                            // returns 12; in any other state the user is told to wait.
                            if (DownLoadCameraService.getServiceState() == 12){
                                mPresenter.clearCamera();
                            }else {
                                showMessage(getString(R.string.after_file_down_up));
                            }
                        }))
                        .setNegativeButton(R.string.cancel,null)
                        .show();
                break;
            case R.id.wifi_check:
                // Toggling is possible only once a network name is known. Unchecking blanks the
                // saved name, so the next getSpf hides it, while the in-memory name is kept, so
                // checking again writes it back.
                if (!wifiNameCheckValue.isEmpty()){
                    wifiChecked = !wifiCheck.isChecked();
                    wifiCheck.setChecked(wifiChecked);
                    SpfManager.saveWifiCheck(wifiChecked, getContext(),"WIFI_NAME","CAMERA_WIFI_CHECK");
                    if (!wifiChecked){
                        SpfManager.saveWifiName("", getContext(),"WIFI_NAME","CAMERA_WIFI_CHECK_VALUE");
                    }else {
                        SpfManager.saveWifiName(wifiNameCheckValue,getContext(),"WIFI_NAME","CAMERA_WIFI_CHECK_VALUE");
                    }
                }
                break;
        }
    }

    /**
     * Ignored once views are unbound. Otherwise it moves to CONNECT_OK, shows the file and time
     * controls, and makes sure a start time exists and is selected.
     */
    public void flashWifiOk(String wifiName){
        if (wifiLayout == null){
            return;
        }
        state = CONNECT_OK;
        // Strips double quotes from the name, so "\"Cam\"" is shown and stored as Cam.
        String name = wifiName.replace("\"","");
        fileLayout.setVisibility(View.VISIBLE);
        wifiNameTv.setVisibility(View.VISIBLE);
        timeTv.setVisibility(View.VISIBLE);
        timeBtn.setVisibility(View.VISIBLE);
        wifiNameCheckValue = name;
        wifiNameTv.setText(name);
        wifiNameTv.setTextColor(getResources().getColor(R.color.black));
        okBtn.setText(R.string.change_wifi);
        if (isTimeRight){
            stateTv.setText(R.string.click_get_file);
        }else {
            stateTv.setText(R.string.click_get_time);
        }

        showMessage(getString(R.string.start_take));
        // With no saved time, creates and saves one for now so a fetch has a start point;
        // otherwise the last saved time becomes startDate.
        if(cameraTimes.size() == 0){
            startDate = DateTimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
            CameraTime cameraTime = new CameraTime();
            cameraTime.setTime(startDate);
            cameraTime.setStandUuid(standingPositionUUID);
            mTimeDao.saveTime(cameraTime);
            cameraTimes.add(cameraTime);
            timeAdapter.notifyDataSetChanged();
        }else {
            startDate = cameraTimes.get(cameraTimes.size()-1).getTime();
        }
        timeSpinner.setVisibility(View.VISIBLE);
        timeSpinner.setSelection(cameraTimes.size()-1);
    }

}
