/*
 * Screen that gathers a position from an RTK handheld, connects to a differential (NTRIP) caster
 * and triggers a camera capture with that position. initDate restores caster host, port, mount
 * point and credentials from the "ntrip" preferences, picks up any handheld WHandManager already
 * holds, and shows the state of all three links; the click handler then drives scanning, account
 * and caster editing, camera checks and capture. NTRIP and capture callbacks are posted through
 * mainHandler before touching views, and onDestroy stops the scan, the camera check and the NTRIP
 * client.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ntrip.NtripClient;

import com.jalnevo.retrofit.ThetaApi;
import com.lanlanix.whand.Options;
import com.lanlanix.whand.WHandInfo;
import com.lanlanix.whand.WHandManager;
import com.lanlanix.whand.device.IDevice;
import com.lanlanix.whand.listener.OnDataChangeListener;
import com.lanlanix.whand.scan.ScanCallback;
import com.lorrabex.scan.R;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.event.NewLandscapeSceneEvent;
import com.lorrabex.scan.mvp2.base.BaseDialogFragment;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.ui.activity.CameraConnectActivity;
import com.lorrabex.scan.utils.ThetaManager;
import com.lorrabex.scan.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * 拍摄地面元场景：RTK手持设备（蓝牙）给出位置，差分账号（NTRIP）提高精度，THETA相机拍摄并写入位置，
 * 拍好的照片交给发布页（NewLandscapeSceneEvent）
 */
public class MetaSceneTakePicsFragment extends BaseDialogFragment<IPresenter> implements ScanCallback, OnDataChangeListener {

    /**
     * Preferences file holding the caster settings, the encoded credentials and the account name
     * shown in tvDiffAccount.
     */
    private static final String SP_NAME = "ntrip";
    /**
     * host:port[/mountpoint]: the host may not contain ':', '/' or whitespace, the port is one to
     * five digits and the mount point is optional; e.g. "abc:2101/XYZ" gives groups "abc", "2101"
     * and "XYZ", while "abc:2101" leaves group 3 null.
     */
    private static final Pattern CASTER = Pattern.compile("^([^:/\\s]+):(\\d{1,5})(?:/(\\S+))?$");

    @BindView(R.id.tv_rtk_state)
    TextView tvRtkState;
    @BindView(R.id.tv_diff_account)
    TextView tvDiffAccount;
    @BindView(R.id.tv_bluetooth_state)
    TextView tvBluetoothState;
    @BindView(R.id.tv_camera_state)
    TextView tvCameraState;
    @BindView(R.id.tv_satellite_count)
    TextView tvSatelliteCount;
    @BindView(R.id.tv_port)
    TextView tvPort;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_gps_b)
    TextView tvGpsB;
    @BindView(R.id.tv_gps_l)
    TextView tvGpsL;
    @BindView(R.id.tv_gps_h)
    TextView tvGpsH;
    @BindView(R.id.tv_accuracy_h)
    TextView tvAccuracyH;
    @BindView(R.id.tv_accuracy_v)
    TextView tvAccuracyV;

    /**
     * Main-thread handler for the scan timeout and for callbacks that arrive on other threads;
     * onDestroy clears everything posted to it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SharedPreferences sp;
    private NtripClient ntripClient;
    // 已连接的手持设备及其最新定位（定位由设备SDK推送；没有设备就没有定位，不能拍摄）
    private IDevice device;
    private WHandInfo wHandInfo;
    /**
     * True only between startScan and the first scan result, an error, the timeout or onDestroy;
     * it blocks a second scan and makes late results be dropped.
     */
    private boolean scanning;
    /**
     * The pending camera check, kept so a new check or onDestroy can dispose it.
     */
    private Disposable cameraStateDisposable;

    public static MetaSceneTakePicsFragment newInstance() {
        return new MetaSceneTakePicsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_metascenetakepics;
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @Override
    public void initDate() {
        // Each saved setting falls back to the client's own default when absent; credentials
        // default to null, which connectNtrip treats as no account.
        sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        ntripClient = new NtripClient();
        ntripClient.host = sp.getString("host", ntripClient.host);
        ntripClient.port = sp.getInt("port", ntripClient.port);
        ntripClient.mountPoint = sp.getString("mountPoint", ntripClient.mountPoint);
        ntripClient.credentials = sp.getString("credentials", null);
        ntripClient.setListener(this);

        // A handheld connected earlier is reused, so the label can read connected without a new
        // scan.
        device = WHandManager.getInstance().getDevice();
        tvBluetoothState.setText(device == null ? "未连接" : "已连接");
        tvDiffAccount.setText(sp.getString("account", "未设置"));
        showCaster();
        showLocation();
        checkCamera();
    }

    @OnClick({R.id.tv_rtk_state, R.id.tv_diff_account, R.id.tv_bluetooth_state, R.id.tv_camera_state, R.id.tv_port, R.id.tv_back, R.id.tv_camera, R.id.tv_take})
    public void onClick(View view) {
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                dismiss();
                break;
            case R.id.tv_rtk_state:
            case R.id.tv_bluetooth_state:
                scanDevice();
                break;
            case R.id.tv_diff_account:
                AlpcerDialogs.showTextInputDialog(getContext(), "差分账号", sp.getString("account", null), "账号:密码", text -> {
                    // Both parts must be non-empty: "u:p" passes, while ":p" (colon at 0) and "u:"
                    // (colon last) are rejected; the password may itself contain ':' since only
                    // the first colon splits.
                    int colon = text.indexOf(':');
                    if (colon <= 0 || colon == text.length() - 1) {
                        showMsg("请按“账号:密码”输入");
                        return;
                    }
                    // The whole "user:password" text is Base64-encoded on one line (NO_WRAP),
                    // while only the part before the colon is stored as the displayed account.
                    String credentials = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    sp.edit().putString("account", text.substring(0, colon)).putString("credentials", credentials).apply();
                    ntripClient.credentials = credentials;
                    connectNtrip();
                });
                break;
            case R.id.tv_port:
                AlpcerDialogs.showTextInputDialog(getContext(), "差分服务", ntripClient.host + ":" + ntripClient.port + "/" + ntripClient.mountPoint, "地址:端口/挂载点", text -> {
                    Matcher m = CASTER.matcher(text);
                    // The regex caps the port at five digits but not its value, so a port such as
                    // 70000 is rejected here.
                    if (!m.matches() || Integer.parseInt(m.group(2)) > 65535) {
                        showMsg("请按“地址:端口/挂载点”输入");
                        return;
                    }
                    ntripClient.host = m.group(1);
                    ntripClient.port = Integer.parseInt(m.group(2));
                    // Input without a mount point keeps the current one, which is then saved again
                    // unchanged.
                    if (m.group(3) != null) {
                        ntripClient.mountPoint = m.group(3);
                    }
                    sp.edit().putString("host", ntripClient.host).putInt("port", ntripClient.port).putString("mountPoint", ntripClient.mountPoint).apply();
                    showCaster();
                    connectNtrip();
                });
                break;
            case R.id.tv_camera_state:
                checkCamera();
                break;
            case R.id.tv_camera:
                startActivity(new Intent(getContext(), CameraConnectActivity.class));
                break;
            case R.id.tv_take:
                takePicture();
                break;
        }
    }

    /**
     * 搜索并连接RTK手持设备；蓝牙未开启等错误经onError回报
     */
    private void scanDevice() {
        if (scanning) {
            return;
        }
        scanning = true;
        tvBluetoothState.setText("搜索中");
        WHandManager.getInstance().startScan(this);
        // scanning is checked again because startScan may already have reported a device or an
        // error; a scanPeriod of zero or less posts no timeout, and the scan runs until a result
        // or an error.
        if (scanning && Options.scanPeriod > 0) {
            mainHandler.postDelayed(() -> {
                if (scanning) {
                    scanning = false;
                    tvBluetoothState.setText("未找到设备");
                }
            }, Options.scanPeriod);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // Only the first result is used: it clears scanning, stops the scan and connects; later
        // results, or any arriving after the fragment has lost its context, are dropped.
        if (!scanning || getContext() == null) {
            return;
        }
        scanning = false;
        WHandManager.getInstance().stopScan();
        device = WHandManager.getInstance().connect(getContext(), bluetoothDevice);
        tvBluetoothState.setText(bluetoothDevice.getName());
    }

    @Override
    public void onError(int errorCode, String message) {
        scanning = false;
        tvBluetoothState.setText("未连接");
        showMsg(message);
    }

    private void connectNtrip() {
        // Without credentials there is nothing to log in with, so no connection is attempted and
        // the label stays as it is.
        if (TextUtils.isEmpty(ntripClient.credentials)) {
            return;
        }
        tvDiffAccount.setText("连接中");
        ntripClient.connect();
    }

    /**
     * 差分数据到达（网络线程）
     */
    @Override
    public void onDataChange(String data) {
        // Every arriving chunk posts the same label update again; the null check skips it once the
        // bound views have been cleared.
        mainHandler.post(() -> {
            if (tvDiffAccount != null) {
                tvDiffAccount.setText(sp.getString("account", "") + " 已连接");
            }
        });
    }

    /**
     * 差分服务连接失败或断开（网络线程）
     */
    @Override
    public void onError(Exception e) {
        mainHandler.post(() -> {
            // The error toast is shown only while the views are still bound.
            if (tvDiffAccount != null) {
                tvDiffAccount.setText("未连接");
                showMsg(e.getMessage());
            }
        });
    }

    private void showCaster() {
        // Shows only host and port; the mount point appears just in the edit dialog.
        tvPort.setText(ntripClient.host + ":" + ntripClient.port);
    }

    private void showLocation() {
        // No position yet: every field gets a placeholder instead of keeping stale values.
        if (wHandInfo == null) {
            tvRtkState.setText("无定位");
            tvSatelliteCount.setText("0");
            tvAccuracy.setText("--");
            tvGpsB.setText("--");
            tvGpsL.setText("--");
            tvGpsH.setText("--");
            tvAccuracyH.setText("--");
            tvAccuracyV.setText("--");
            return;
        }
        tvRtkState.setText(rtkTypeName(wHandInfo.rtkType));
        tvSatelliteCount.setText(String.valueOf(wHandInfo.gpsNum));
        // Locale.CHINA fixes '.' as the decimal separator whatever the device locale; e.g. an
        // altitude error of 12.3456789 is shown as "12.346", and latitude and longitude get eight
        // decimals.
        tvAccuracy.setText(String.format(Locale.CHINA, "%.3f", wHandInfo.altitudeErr));
        tvGpsB.setText(String.format(Locale.CHINA, "%.8f", wHandInfo.latitude));
        tvGpsL.setText(String.format(Locale.CHINA, "%.8f", wHandInfo.longitude));
        tvGpsH.setText(String.format(Locale.CHINA, "%.3f", wHandInfo.altitude));
        tvAccuracyH.setText(String.valueOf(wHandInfo.accuracyFlat));
        tvAccuracyV.setText(String.valueOf(wHandInfo.accuracyAlt));
    }

    /**
     * GGA定位质量
     */
    private static String rtkTypeName(int rtkType) {
        // Maps the GGA quality code; e.g. 4 is a fixed and 5 a float solution, while any other
        // value, such as 0 or 3, falls to the default.
        switch (rtkType) {
            case 1:
                return "单点解";
            case 2:
                return "差分解";
            case 4:
                return "固定解";
            case 5:
                return "浮点解";
            default:
                return "无效解";
        }
    }

    private void checkCamera() {
        // Disposing the previous check keeps a slow earlier reply from overwriting the newer
        // result.
        if (cameraStateDisposable != null) {
            cameraStateDisposable.dispose();
        }
        tvCameraState.setText("检测中");
        // The state request runs on the io scheduler and its result is shown on the main thread; a
        // non-2xx reply and a thrown error both read as not connected.
        cameraStateDisposable = ThetaApi.getInstance().getThetaState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> tvCameraState.setText(response.isSuccessful() ? "已连接" : "未连接"),
                        throwable -> tvCameraState.setText("未连接"));
    }

    /**
     * 用手持设备的定位拍摄，照片下载后交给发布页
     */
    private void takePicture() {
        // Capture needs a handheld position, since wHandInfo is what is passed to the camera
        // manager.
        if (wHandInfo == null) {
            showMsg("RTK未连接，无法获取拍摄位置");
            return;
        }
        ThetaManager.getInstance().takePicture(getContext(), wHandInfo, new ThetaManager.TakePictureListener() {
            @Override
            public void onSuccess(String filePath) {
                // Both outcomes are posted to the main thread before the event is sent and the
                // toasts are shown.
                mainHandler.post(() -> {
                    EventBus.getDefault().post(new NewLandscapeSceneEvent(filePath));
                    showMsg("拍摄成功");
                });
            }

            @Override
            public void onFailure(String message) {
                mainHandler.post(() -> showMsg(message));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the scan timeout and any pending label updates so none of them run on a
        // destroyed fragment.
        mainHandler.removeCallbacksAndMessages(null);
        if (scanning) {
            scanning = false;
            WHandManager.getInstance().stopScan();
        }
        if (cameraStateDisposable != null) {
            cameraStateDisposable.dispose();
        }
        // The listener is cleared before disconnecting so no further client callbacks reach this
        // fragment.
        ntripClient.setListener(null);
        ntripClient.disconnect();
        super.onDestroy();
    }
}
