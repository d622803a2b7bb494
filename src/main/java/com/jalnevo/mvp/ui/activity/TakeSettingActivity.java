/*
 * Shows and edits capture settings for a networked camera whose IP, model, version and header come
 * from the launching intent. On start it sends three GetThetaResultTask requests: remaining count,
 * battery and current media format. Each result comes back through getState, which branches on the
 * request-type constant. Tapping the media type or size row opens a single-choice dialog built
 * from per-model item tables; a new choice sends a SET_MEDIA_FORMAT request carrying both cached
 * values, and its callback refreshes the labels and the remaining count. Every task started is
 * kept in taskList so onDestroy can cancel those still running.
 */
package com.jalnevo.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseActivity;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.utils.DeviceUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.listener.GetStateListener;
import com.jalnevo.model.MediaFormat;
import com.jalnevo.model.MediaSize;
import com.jalnevo.model.MediaType;
import com.jalnevo.task.GetThetaResultTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeSettingActivity extends BaseActivity implements GetStateListener {
    @BindView(R.id.residual_num_text)
    TextView residualText;
    @BindView(R.id.battery_power_img)
    ImageView batteryPowerImg;
    @BindView(R.id.media_type_text)
    TextView mediaTypeText;
    @BindView(R.id.media_size_text)
    TextView mediaSizeText;
    @BindView(R.id.level)
    TextView levelTv;
    @BindView(R.id.switch_camera_preview)
    Switch switchCameraPreview;

    ImageLoader mImageLoader;
    private GetThetaResultTask mGetThetaResultTask;
    /**
     * Request-type codes passed to GetThetaResultTask and handed back as the type argument of
     * getState, which branches on them.
     */
    public static final int SURPLUS_IMAGE = 1, ELECTRICITY = 2, GET_MEDIA_FORMAT = 3, SET_MEDIA_FORMAT = 4;
    // model name -> {display names, values}
    private final Map<String, Object[]> mMediaTypeDispItemsKVMap = new HashMap<>();
    /**
     * Keyed by the same model strings as the type map; index 0 holds display names and index 1 the
     * matching enum values, so position i in one array names position i in the other.
     */
    private final Map<String, Object[]> mMediaSizeDispItemsKVMap = new HashMap<>();

    private final String[] imageSizeItemsZ1Disp = {"6720 x 3360"};
    private final MediaSize[] imageSizeItemsZ1Value = {MediaSize.IMAGE_SIZE_6720x3360};
    /**
     * Each item table packs display names and enum values into one array so a single map lookup
     * yields both; the two inner arrays must keep the same length and order.
     */
    private final Object[] imageSizeItemsZ1 = {imageSizeItemsZ1Disp, imageSizeItemsZ1Value};

    private final String[] imageSizeItemsVDisp = {"5376 x 2688"};
    private final MediaSize[] imageSizeItemsVValue = {MediaSize.IMAGE_SIZE_5376x2688};
    private final Object[] imageSizeItemsV = {imageSizeItemsVDisp, imageSizeItemsVValue};

    private final String[] imageTypeItemsZ1Disp = {"jpeg", "raw+jpeg"};
    private final MediaType[] imageTypeItemsZ1Value = {MediaType.IMAGE_TYPE_JPEG,
            MediaType.IMAGE_TYPE_RAW_PLUS};
    private final Object[][] imageTypeItemsZ1 = {imageTypeItemsZ1Disp, imageTypeItemsZ1Value};

    private final String[] imageTypeItemsVDisp = {"jpeg"};
    private final MediaType[] imageTypeItemsVValue = {MediaType.IMAGE_TYPE_JPEG};
    private final Object[] imageTypeItemsV = {imageTypeItemsVDisp, imageTypeItemsVValue};
    /**
     * Selected indexes into the current model's item arrays; -1 means not yet resolved, which
     * makes clicks search for the cached value and makes getState clear the label and show a
     * toast.
     */
    private int mediaTypePos = -1, mediaSizePos = -1;
    private List<GetThetaResultTask> taskList = new ArrayList<>();
    private AlertDialog itemDialog;
    /**
     * Last known format; every SET_MEDIA_FORMAT sends type and size together, and these defaults
     * stand until GET_MEDIA_FORMAT returns.
     */
    private MediaType cacheMediaType = MediaType.IMAGE_TYPE_JPEG;
    private MediaSize cacheMediaSize = MediaSize.IMAGE_SIZE_5376x2688;
    private String thetaVersion;
    private String thetaModel;
    private String thetaHeader;
    private String thetaIp;
    /**
     * Compared against the part before '#' in the ELECTRICITY result to pick the battery icon.
     */
    private static final String CHARGING = "charging";
    private static final String DISCONNECT = "disconnect";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_take_setting_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolTitle(R.string.take_setting);
        // Only touches the preview switch and its stored flag, so it does not depend on the extras
        // read below.
        initLocalSettings();
        thetaVersion = getIntent().getStringExtra("thetaVersion");
        thetaModel = getIntent().getStringExtra("thetaModel");
        thetaHeader = getIntent().getStringExtra("thetaHeader");
        thetaIp = getIntent().getStringExtra("thetaIp");
        // The item maps are filled before getResult starts, because the GET_MEDIA_FORMAT callback
        // looks thetaModel up in them.
        initMediaItemsMap();
        getResult();
    }

    private void initLocalSettings(){
        // The stored flag is applied before the listener is attached, so setting the initial state
        // does not write it back.
        switchCameraPreview.setChecked(DeviceUtils.getInstance().isShowLive());
        switchCameraPreview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceUtils.getInstance().saveShowLive(isChecked);
            }
        });
    }

    private void initMediaItemsMap() {
        String model0 = "RICOH THETA V";
        String model1 = "RICOH THETA Z1";
        // Only these two model strings have item tables; for any other thetaModel the map lookups
        // return null.
        mMediaTypeDispItemsKVMap.put(model0, imageTypeItemsV);
        mMediaTypeDispItemsKVMap.put(model1, imageTypeItemsZ1);
        mMediaSizeDispItemsKVMap.put(model0, imageSizeItemsV);
        mMediaSizeDispItemsKVMap.put(model1, imageSizeItemsZ1);
    }

    @OnClick({R.id.media_type_layout, R.id.media_size_layout})
    void clicks(View v) {
        // Without the model extra there is no item table to pick from, so taps are ignored.
        if (thetaModel == null) return;
        switch (v.getId()) {
            case R.id.media_type_layout:
                // On first open, if GET_MEDIA_FORMAT has not resolved a position, search the
                // model's values for cacheMediaType, falling back to item 0. Example: with {jpeg,
                // raw+jpeg} and a cached raw+jpeg, mediaTypePos becomes 1.
                if (mediaTypePos < 0) {
                    mediaTypePos = 0;
                    for (int i = 0; i < ((MediaType[]) mMediaTypeDispItemsKVMap.get(thetaModel)[1]).length; i++) {
                        if (((MediaType[]) mMediaTypeDispItemsKVMap.get(thetaModel)[1])[i] == cacheMediaType) {
                            mediaTypePos = i;
                            break;
                        }
                    }
                }
                // The dialog is held in a field so its own item listener can dismiss it.
                itemDialog = MyAlertDialog.itemDialog(TakeSettingActivity.this,
                        ((String[]) mMediaTypeDispItemsKVMap.get(thetaModel)[0]), mediaTypePos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Re-picking the checked item sends nothing. A new pick updates
                                // the cache and the position before the request, so the
                                // SET_MEDIA_FORMAT callback labels the new choice.
                                if (mediaTypePos != i) {
                                    cacheMediaType = ((MediaType[]) mMediaTypeDispItemsKVMap.get(thetaModel)[1])[i];
                                    mediaTypePos = i;
                                    // The request carries the unchanged cacheMediaSize alongside
                                    // the new type.
                                    mGetThetaResultTask = new GetThetaResultTask(TakeSettingActivity.this,
                                            SET_MEDIA_FORMAT, cacheMediaType, cacheMediaSize, TakeSettingActivity.this,
                                            thetaVersion, thetaHeader);
                                    mGetThetaResultTask.execute(thetaIp);
                                    taskList.add(mGetThetaResultTask);
                                }
                                itemDialog.dismiss();
                            }
                        });
                itemDialog.show();
                break;
            case R.id.media_size_layout:
                // Same lookup as for the type, this time matching cacheMediaSize.
                if (mediaSizePos < 0) {
                    mediaSizePos = 0;
                    for (int i = 0; i < ((MediaSize[]) mMediaSizeDispItemsKVMap.get(thetaModel)[1]).length; i++) {
                        if (((MediaSize[]) mMediaSizeDispItemsKVMap.get(thetaModel)[1])[i] == cacheMediaSize) {
                            mediaSizePos = i;
                            break;
                        }
                    }
                }
                itemDialog = MyAlertDialog.itemDialog(
                        TakeSettingActivity.this, ((String[]) mMediaSizeDispItemsKVMap.get(thetaModel)[0]), mediaSizePos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Mirrors the type branch: the new size is sent together with the
                                // current cacheMediaType.
                                if (mediaSizePos != i) {
                                    cacheMediaSize = ((MediaSize[]) mMediaSizeDispItemsKVMap.get(thetaModel)[1])[i];
                                    mediaSizePos = i;
                                    mGetThetaResultTask = new GetThetaResultTask(TakeSettingActivity.this,
                                            SET_MEDIA_FORMAT, cacheMediaType, cacheMediaSize, TakeSettingActivity.this,
                                            thetaVersion, thetaHeader);
                                    mGetThetaResultTask.execute(thetaIp);
                                    taskList.add(mGetThetaResultTask);
                                }
                                itemDialog.dismiss();
                            }
                        });
                itemDialog.show();
                break;
        }
    }

    public void getResult() {
        // mGetThetaResultTask holds only the most recent task, while taskList keeps all of them
        // for cancellation; callbacks are told apart by type code, not by arrival order.
        mGetThetaResultTask = new GetThetaResultTask(this, SURPLUS_IMAGE, null, null, this, thetaVersion, thetaHeader);
        mGetThetaResultTask.execute(thetaIp);
        taskList.add(mGetThetaResultTask);
        mGetThetaResultTask = new GetThetaResultTask(this, ELECTRICITY, null, null, this, thetaVersion, thetaHeader);
        mGetThetaResultTask.execute(thetaIp);
        taskList.add(mGetThetaResultTask);
        mGetThetaResultTask = new GetThetaResultTask(this, GET_MEDIA_FORMAT, null, null, this, thetaVersion, thetaHeader);
        mGetThetaResultTask.execute(thetaIp);
        taskList.add(mGetThetaResultTask);
    }

    @Override
    public void getState(Object result, int type) {
        KLog.e(type + "," + result);
        if (type == SURPLUS_IMAGE) {
            int n = (Integer) result;
            residualText.setText(String.valueOf(n));
        } else if (type == ELECTRICITY) {
            // The ELECTRICITY result is a "status#level" string with the level as a fraction. For
            // example, "charging#0.5" picks the charging icon and shows 50%.
            String str = (String) result;
            if (str == null) return;
            String status = str.split("#")[0];
            String level = str.split("#")[1];
            int power;
            if (status.equals(CHARGING)) {
                power = R.drawable.ic_battery_charging_full_black_24dp;
            } else if (status.equals(DISCONNECT)) {
                power = R.drawable.ic_battery_full_black_24dp;
            } else {
                power = R.drawable.ic_battery_unknown_black_24dp;
            }
            batteryPowerImg.setImageResource(power);
            // The int cast truncates, so 0.999 shows as 99%.
            levelTv.setText((int) (Float.parseFloat(level) * 100) + "%");
        } else if (type == GET_MEDIA_FORMAT) {
            MediaFormat format = (MediaFormat) result;

            if (format != null) {
                // The camera's format replaces the cached defaults before the model check, so
                // later SET requests start from it.
                cacheMediaType = format.type;
                cacheMediaSize = format.size;
                // No model extra means there is no item list to match against.
                if (thetaModel == null) return;

                // Positions change only on a match; otherwise they keep their previous value,
                // which is -1 unless a dialog already set it.
                for (int i = 0; i < ((MediaType[]) mMediaTypeDispItemsKVMap.get(thetaModel)[1]).length; i++) {
                    if (((MediaType[]) mMediaTypeDispItemsKVMap.get(thetaModel)[1])[i].equals(cacheMediaType)) {
                        mediaTypePos = i;
                        break;
                    }
                }

                for (int i = 0; i < ((MediaSize[]) mMediaSizeDispItemsKVMap.get(thetaModel)[1]).length; i++) {
                    if (((MediaSize[]) mMediaSizeDispItemsKVMap.get(thetaModel)[1])[i] == cacheMediaSize) {
                        mediaSizePos = i;
                        break;
                    }
                }

                // A negative position means the camera's value is not in this model's table, so
                // the label is cleared and a long toast is shown.
                if (mediaTypePos >= 0) {
                    mediaTypeText.setText(((String[]) mMediaTypeDispItemsKVMap.get(thetaModel)[0])[mediaTypePos]);
                } else {
                    mediaTypeText.setText("");
                    Toast.makeText(this, "未知的媒体类型", Toast.LENGTH_LONG).show();
                }

                if (mediaSizePos >= 0) {
                    mediaSizeText.setText(((String[]) mMediaSizeDispItemsKVMap.get(thetaModel)[0])[mediaSizePos]);
                } else {
                    mediaSizeText.setText("");
                    Toast.makeText(this, "未知的媒体大小", Toast.LENGTH_LONG).show();
                }
            } else {
                // A null format clears only the size label; the type label keeps its text.
                mediaSizeText.setText("");
                Toast.makeText(this, "文件格式信息获取失败", Toast.LENGTH_LONG).show();
            }
        } else if (type == SET_MEDIA_FORMAT) {
            // The labels use the positions stored when the item was picked; the result object is
            // not read here.
            mediaTypeText.setText(((String[]) mMediaTypeDispItemsKVMap.get(thetaModel)[0])[mediaTypePos]);
            mediaSizeText.setText(((String[]) mMediaSizeDispItemsKVMap.get(thetaModel)[0])[mediaSizePos]);
            // Choosing raw+jpeg sets result code 100 with extra filter=off for the caller; any
            // other type leaves the activity result untouched.
            if (cacheMediaType == MediaType.IMAGE_TYPE_RAW_PLUS) {
                Intent mIntent = new Intent();
                mIntent.putExtra("filter", "off");
                setResult(100, mIntent);
            }
            // The remaining count is fetched again after every format change.
            mGetThetaResultTask = new GetThetaResultTask(this, SURPLUS_IMAGE, null, null, this, thetaVersion, thetaHeader);
            mGetThetaResultTask.execute(thetaIp);
            taskList.add(mGetThetaResultTask);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only tasks still RUNNING are cancelled, with interruption allowed; pending or finished
        // ones are left as they are.
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i) != null && taskList.get(i).getStatus() == AsyncTask.Status.RUNNING) {
                taskList.get(i).cancel(true);
            }
        }
    }
}
