/*
 * Drives one capture with the camera over HTTP. It reads the photo's destination and camera
 * address from the intent, then fetches device info off the main thread. Only when the model and
 * version arrive does it enable the shutter, read the current settings and start the live preview.
 * Menu choices are stored in params by numeric key and sent together, each time followed by a
 * read-back that refreshes the ISO, shutter and filter labels. The shutter stops preview, may show
 * a countdown and starts ShootTask; its file ids lead to GetThumbnailTask, and either thumbnail
 * outcome ends in returnPhoto. thetaVersion works as the readiness flag: preview and settings
 * calls return early while it is null.
 */
package com.jalnevo.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jalnevo.bean.Beans;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.GetSettingListener;
import com.jalnevo.model.DeviceInfo;
import com.jalnevo.network.HttpConnector;
import com.jalnevo.task.GetSettingTask;
import com.jalnevo.task.GetThumbnailTask;
import com.jalnevo.task.SetSettingTask;
import com.jalnevo.task.ShootTask;
import com.jalnevo.service.GetThetaService;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MJpegView;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.event.GetThetaEvent;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.ThetaManager;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * 理光相机拍照：实时预览、自动/手动参数、机位高度、自拍倒计时。拍到的照片以结果码20和IMG_DATA（ImageRow）
 * 交还调用者；调用者给了项目时，同时由GetThetaService把照片下载进项目（GetThetaEvent）。
 * Extras: thetaIp（"http://ip/"，缺省为相机自身热点的地址）、userName/password（相机作为热点客户端时的摘要认证），
 * 以及照片所属的standingPositionUUID、locationId、floorPlanPictureId、projectName、projectId。
 */
public class TakePhotoActivity extends BaseActivity<IPresenter> implements ShootTask.ShootTaskListener,
        GetThumbnailTask.GetThumbnailListener, GetSettingListener {

    public static final int RESULT_TAKE = 20;
    /**
     * Matched in onActivityResult to take the filter value back from TakeSettingActivity.
     */
    private static final int REQUEST_SETTING = 100;
    /**
     * Heights are digit strings because custom heights come from a text dialog and setHeight
     * compares them with equals; e.g. typing 1500 selects the indoor option again.
     */
    private static final String HEIGHT_INDOOR = "1500";
    private static final String HEIGHT_OUTDOOR = "1700";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mjpeg_view)
    MJpegView mJpegView;
    @BindView(R.id.take_photo_btn)
    Button takePhotoBtn;
    @BindView(R.id.auto_check)
    CheckedTextView autoCheck;
    @BindView(R.id.menu_setting)
    ImageView setting;
    @BindView(R.id.count_down_page)
    RelativeLayout countDownPageLayout;
    @BindView(R.id.tv_count_down_number)
    TextView countDownNumberText;
    @BindView(R.id.btn_stop_count)
    Button btnStopCount;
    @BindView(R.id.rl_panel_bottom_main_menu)
    RelativeLayout rlPanelBottomMainMenu;
    @BindView(R.id.rl_panel_bottom_height_menu)
    RelativeLayout rlPanelBottomHeightMenu;
    @BindView(R.id.rl_panel_top_auto_menu)
    RelativeLayout rlPanelTopAutoMenu;
    @BindView(R.id.rl_panel_top_manual_menu)
    RelativeLayout rlPanelTopManualMenu;
    @BindView(R.id.rl_panel_top)
    RelativeLayout rlPanelTop;
    @BindView(R.id.tv_height_indoor)
    CheckedTextView ctvHeightIndoor;
    @BindView(R.id.tv_height_outdoor)
    CheckedTextView ctvHeightOutdoor;
    @BindView(R.id.tv_height_custom)
    CheckedTextView ctvHeightCustom;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_filter_mode)
    TextView tvFilterMode;
    @BindView(R.id.tv_exposure)
    TextView tvExposure;
    @BindView(R.id.tv_self_timer)
    TextView tvSelfTimer;
    @BindView(R.id.tv_white_balance)
    TextView tvWhiteBalance;
    @BindView(R.id.tv_iso)
    TextView tvIso;
    @BindView(R.id.tv_shutter_speed)
    TextView tvShutterSpeed;
    @BindView(R.id.tv_aperture)
    TextView tvAperture;
    @BindView(R.id.ctv_filter_mode_title)
    CheckedTextView ctvFilterModeTitle;
    @BindView(R.id.ctv_exposure_title)
    CheckedTextView ctvExposureTitle;
    @BindView(R.id.ctv_self_timer_title)
    CheckedTextView ctvSelfTimerTitle;
    @BindView(R.id.ctv_white_balance_title)
    CheckedTextView ctvWhiteBalanceTitle;
    @BindView(R.id.ctv_iso_title)
    CheckedTextView ctvIsoTitle;
    @BindView(R.id.ctv_shutter_speed_title)
    CheckedTextView ctvShutterSpeedTitle;
    @BindView(R.id.ctv_aperture_title)
    CheckedTextView ctvApertureTitle;

    @Inject
    ImageLoader mImageLoader;

    private String standingPositionUUID;
    private long locationId;
    private long floorPlanPictureId;
    private String projectName;
    private long projectId;
    private String thetaIp;
    private String userName;
    private String password;

    /**
     * Null until onDeviceInfo; passed to every camera task and to the photo event.
     */
    private String thetaVersion;
    private String thetaModel;
    /**
     * Read from ThetaManager in initData and sent with every request, preview and the photo event.
     */
    private String thetaHeader;
    /**
     * Current camera height in millimetre-style digits as shown on the presets; sent with the
     * photo event.
     */
    private String height = HEIGHT_INDOOR;
    /**
     * Camera settings as SetSettingTask reads them: 0 ISO, 1 shutter, 2 aperture, 3 white balance,
     * 4 exposure, 5 filter, 6 self timer, 10 auto, 12 connection header, 13 model.
     */
    private final SparseArray<String> params = new SparseArray<>();
    /** ISO, shutter, exposure program and filter as the camera last reported them. */
    private ArrayList<String> settings;
    /**
     * Set by readTake; fileId names the picture whose thumbnail is fetched, and dngFileId is set
     * on the returned row.
     */
    private String fileId;
    private String dngFileId;
    /**
     * Kept so that the stop button and onDestroy can cancel its timer.
     */
    private ShootTask mShootTask;
    private CountDownTimer mCountDownTimer;
    private AlertDialog itemDialog;
    /**
     * Holds the device info and preview subscriptions until onDestroy clears them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        standingPositionUUID = intent.getStringExtra("standingPositionUUID");
        // Missing ids default to 0. Whether projectId is present, not its value, decides whether
        // GetThetaService is used.
        locationId = intent.getLongExtra("locationId", 0);
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", 0);
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getLongExtra("projectId", 0);
        thetaIp = intent.getStringExtra("thetaIp");
        if (thetaIp == null) {
            thetaIp = "http://" + Beans.IP_ADDRESS + "/";
        }
        userName = intent.getStringExtra("userName");
        password = intent.getStringExtra("password");
        thetaHeader = ThetaManager.getInstance().getAuthHeader();
        // 照片由GetThetaService下载进项目：拍照前服务就要在EventBus上
        if (intent.hasExtra("projectId")) {
            startService(new Intent(this, GetThetaService.class));
        }

        ivBack.setOnClickListener(v -> onBackPressed());
        autoCheck.setChecked(true);
        // CheckedTextView does not toggle itself on click, so toggle is called here; the top menu
        // then switches and the new auto flag is sent at once.
        autoCheck.setOnClickListener(v -> {
            autoCheck.toggle();
            showTopMenu();
            applySettings();
        });
        ctvHeightIndoor.setOnClickListener(v -> setHeight(HEIGHT_INDOOR));
        ctvHeightOutdoor.setOnClickListener(v -> setHeight(HEIGHT_OUTDOOR));
        ctvHeightCustom.setOnClickListener(v -> AlpcerDialogs.showTextInputDialog(this, getString(R.string.capture_height_input),
                height, null, text -> {
                    // isDigitsOnly returns true for an empty string, hence the extra isEmpty test.
                    if (TextUtils.isDigitsOnly(text) && !text.isEmpty()) {
                        setHeight(text);
                    }
                }));
        // Also resets the bottom panels so the main menu is showing.
        setHeight(HEIGHT_INDOOR);
        // Defaults for keys the read-back does not fill: the first filter value, exposure 0.0, no
        // self timer and auto white balance.
        params.put(5, getResources().getStringArray(R.array.capture_filter_values)[0]);
        params.put(4, "0.0");
        params.put(6, "0");
        params.put(3, "auto");
        tvFilterMode.setText(params.get(5));
        tvExposure.setText(params.get(4));
        tvSelfTimer.setText(params.get(6));
        tvWhiteBalance.setText(params.get(3));
        showTopMenu();

        // 先读相机型号和固件版本（决定会话方式），之后才能读参数、预览和拍照
        mDisposables.add(Observable.fromCallable(() -> new HttpConnector(thetaIp, thetaHeader).getDeviceInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceInfo, e -> {
                    KLog.e(e);
                    UiUtils.snackbarText(getString(R.string.get_theta_error));
                }));
    }

    private void onDeviceInfo(DeviceInfo info) {
        // An empty model counts as a failed connection: the shutter stays disabled and nothing
        // else starts.
        if (TextUtils.isEmpty(info.getModel())) {
            UiUtils.snackbarText(getString(R.string.get_theta_error));
            return;
        }
        thetaModel = info.getModel();
        thetaVersion = info.getDeviceVersion();
        // Header and model go into params, so SetSettingTask sends them with each settings
        // request.
        params.put(12, thetaHeader);
        params.put(13, thetaModel);
        takePhotoBtn.setEnabled(true);
        // The result comes back through getResult.
        new GetSettingTask(this, 50, this, thetaVersion, thetaHeader).execute(thetaIp);
        startLivePreview();
    }

    private void startLivePreview() {
        // Called from onDeviceInfo, onResume, the stop button and takeError. It does nothing
        // before thetaVersion is known or while DeviceUtils has live view turned off.
        if (thetaVersion == null || !DeviceUtils.getInstance().isShowLive()) {
            return;
        }
        // getLivePreview runs on an io thread; its result is passed to mJpegView.setSource on the
        // main thread.
        mDisposables.add(Observable.fromCallable(() -> new HttpConnector(thetaIp, thetaHeader).getLivePreview(thetaVersion))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mJpegView::setSource, e -> KLog.e(e)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume thetaVersion is still null, so preview actually starts from
        // onDeviceInfo.
        startLivePreview();
    }

    @Override
    protected void onPause() {
        // Preview stops while the screen is hidden and restarts in onResume.
        mJpegView.stopPlay();
        super.onPause();
    }

    @OnClick({R.id.take_photo_btn, R.id.menu_setting, R.id.btn_stop_count, R.id.tv_height, R.id.ll_filter_mode,
            R.id.ll_exposure, R.id.ll_self_timer, R.id.ll_white_balance, R.id.ll_iso, R.id.ll_shutter_speed, R.id.ll_aperture})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.take_photo_btn:
                // Stays disabled until the shot ends: takeError and the stop button enable it
                // again, while success finishes the activity.
                takePhotoBtn.setEnabled(false);
                mJpegView.stopPlay();
                // Key 6 holds the self-timer seconds, e.g. "0" from initData. A positive value
                // only shows the countdown screen; the shot task starts either way.
                int delay = Integer.parseInt(params.get(6));
                if (delay > 0) {
                    startCountDown(delay);
                }
                mShootTask = new ShootTask(this, this, this, thetaVersion, thetaHeader);
                mShootTask.execute(thetaIp);
                break;
            case R.id.menu_setting:
                Intent intent = new Intent(this, TakeSettingActivity.class);
                intent.putExtra("thetaVersion", thetaVersion);
                intent.putExtra("thetaModel", thetaModel);
                intent.putExtra("thetaHeader", thetaHeader);
                intent.putExtra("thetaIp", thetaIp);
                startActivityForResult(intent, REQUEST_SETTING);
                break;
            case R.id.btn_stop_count:
                // Sends params again, cancels the shot's timer, then restores the ready state:
                // countdown hidden, shutter enabled and preview restarted.
                new SetSettingTask(this, 56, params).execute(thetaIp);
                if (mShootTask != null) {
                    mShootTask.timerCancel();
                }
                stopCountDown();
                takePhotoBtn.setEnabled(true);
                startLivePreview();
                break;
            case R.id.tv_height:
                // The height panel replaces the main bottom menu until setHeight switches back.
                rlPanelBottomMainMenu.setVisibility(View.GONE);
                rlPanelBottomHeightMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_filter_mode:
                // Each row passes its params key, as listed on params, so the chosen value lands
                // in the right slot.
                chooseSetting(ctvFilterModeTitle, tvFilterMode, R.array.capture_filter_values, 5);
                break;
            case R.id.ll_exposure:
                chooseSetting(ctvExposureTitle, tvExposure, R.array.capture_exposure_values, 4);
                break;
            case R.id.ll_self_timer:
                chooseSetting(ctvSelfTimerTitle, tvSelfTimer, R.array.capture_self_timer_values, 6);
                break;
            case R.id.ll_white_balance:
                chooseSetting(ctvWhiteBalanceTitle, tvWhiteBalance, R.array.capture_white_balance_values, 3);
                break;
            case R.id.ll_iso:
                chooseSetting(ctvIsoTitle, tvIso, R.array.capture_iso_values, 0);
                break;
            case R.id.ll_shutter_speed:
                chooseSetting(ctvShutterSpeedTitle, tvShutterSpeed, R.array.capture_shutter_speed_values, 1);
                break;
            case R.id.ll_aperture:
                chooseSetting(ctvApertureTitle, tvAperture, R.array.capture_aperture_values, 2);
                break;
        }
    }

    private void showTopMenu() {
        // Exactly one of the auto and manual top menus is visible, following autoCheck.
        rlPanelTopAutoMenu.setVisibility(autoCheck.isChecked() ? View.VISIBLE : View.GONE);
        rlPanelTopManualMenu.setVisibility(autoCheck.isChecked() ? View.GONE : View.VISIBLE);
    }

    private void setHeight(String value) {
        height = value;
        ctvHeightIndoor.setChecked(HEIGHT_INDOOR.equals(value));
        ctvHeightOutdoor.setChecked(HEIGHT_OUTDOOR.equals(value));
        // Any value other than the two presets marks the custom option, e.g. 1600.
        ctvHeightCustom.setChecked(!HEIGHT_INDOOR.equals(value) && !HEIGHT_OUTDOOR.equals(value));
        tvHeight.setText(getString(R.string.capture_height, value));
        rlPanelBottomHeightMenu.setVisibility(View.GONE);
        rlPanelBottomMainMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Offers the values of one setting; the chosen one is sent to the camera with the others.
     */
    private void chooseSetting(CheckedTextView title, TextView value, int valuesRes, int key) {
        String[] values = getResources().getStringArray(valuesRes);
        title.setChecked(true);
        // The current label preselects its entry; indexOf gives -1 when the label is not in the
        // list, e.g. while tvIso is still empty.
        itemDialog = MyAlertDialog.itemDialog(this, values, Arrays.asList(values).indexOf(value.getText().toString()),
                (dialog, which) -> {
                    value.setText(values[which]);
                    params.put(key, values[which]);
                    dialog.dismiss();
                    applySettings();
                });
        // The title stays highlighted only while the dialog is open, whether an item was picked or
        // the dialog was cancelled.
        itemDialog.setOnDismissListener(dialog -> title.setChecked(false));
        itemDialog.show();
    }

    /**
     * Sends all settings in one request, then reads back what the camera took; the tasks run one
     * after the other.
     */
    private void applySettings() {
        // Nothing is sent before onDeviceInfo. After that, key 10 is refreshed with "true" or
        // "false" from autoCheck before every send.
        if (thetaVersion == null) {
            return;
        }
        params.put(10, String.valueOf(autoCheck.isChecked()));
        new SetSettingTask(this, 53, params).execute(thetaIp);
        new GetSettingTask(this, 50, this, thetaVersion, thetaHeader).execute(thetaIp);
    }

    @Override
    public void getResult(ArrayList<String> result) {
        // A null list leaves the labels and the stored settings as they are.
        if (result == null) {
            return;
        }
        // Indexes 0, 1 and 3 are ISO, shutter and filter; the whole list is kept for the photo
        // event and is still null if no read-back has arrived.
        settings = result;
        tvIso.setText(result.get(0));
        tvShutterSpeed.setText(result.get(1));
        tvFilterMode.setText(result.get(3));
    }

    private void startCountDown(int seconds) {
        countDownPageLayout.setVisibility(View.VISIBLE);
        countDownNumberText.setText(String.valueOf(seconds));
        // The long multiplier keeps seconds times 1000 in long arithmetic; the timer ticks every
        // second.
        mCountDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up, e.g. 2400 ms shows 3, so the first tick still shows the
                // full count.
                countDownNumberText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Only the number changes; the page stays up until returnPhoto, takeError or the
                // stop button hides it.
                countDownNumberText.setText("0");
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        // Can be called when no timer runs; the countdown page is hidden either way.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        countDownPageLayout.setVisibility(View.GONE);
    }

    @Override
    public void readTake(String[] fileIds) {
        // The first id is used for the thumbnail; the second is only stored and later set on the
        // row.
        fileId = fileIds[0];
        dngFileId = fileIds[1];
        new GetThumbnailTask(this, fileId, thetaVersion, thetaHeader).execute();
    }

    @Override
    public void takeError(String errorMessage) {
        stopCountDown();
        UiUtils.snackbarText(errorMessage);
        takePhotoBtn.setEnabled(true);
        startLivePreview();
    }

    @Override
    public void getThumbnailSuccess(ImageRow mImageRow) {
        // runOnUiThread runs returnPhoto at once when already on the UI thread and otherwise posts
        // it there, since returnPhoto touches views and finishes.
        runOnUiThread(() -> returnPhoto(mImageRow));
    }

    /**
     * The picture is on the camera even without its thumbnail: it is handed on without one.
     */
    @Override
    public void getThumbnailError() {
        runOnUiThread(() -> {
            ImageRow row = new ImageRow();
            row.setFileId(fileId);
            row.setIsLoadingTheta(true);
            returnPhoto(row);
        });
    }

    private void returnPhoto(ImageRow row) {
        stopCountDown();
        row.setDngFileId(dngFileId);
        // The event is posted only when projectId was in the intent, which matches the service
        // start in initData.
        if (getIntent().hasExtra("projectId")) {
            EventBus.getDefault().post(new GetThetaEvent(GetThetaEvent.START, row, standingPositionUUID, floorPlanPictureId,
                    locationId, projectName, projectId, height, thetaVersion, settings, thetaHeader, thetaIp, userName, password));
        }
        // The row goes back to the caller whether or not the event was posted.
        setResult(RESULT_TAKE, new Intent().putExtra("IMG_DATA", row));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RAW+JPEG was chosen in the settings: the filter has to be off
        if (requestCode == REQUEST_SETTING && resultCode == 100 && data != null) {
            // The filter value from the settings screen replaces key 5 and is sent to the camera
            // at once.
            params.put(5, data.getStringExtra("filter"));
            tvFilterMode.setText(params.get(5));
            applySettings();
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending subscriptions, so their results never reach views after
        // destruction.
        mDisposables.clear();
        if (mShootTask != null) {
            mShootTask.timerCancel();
        }
        stopCountDown();
        super.onDestroy();
    }
}
