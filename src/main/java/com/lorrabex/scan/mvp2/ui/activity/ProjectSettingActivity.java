/*
 * Lets the user edit a project's settings in sub-editor screens and then saves the changes one
 * request at a time. On start it loads the project's attributes, city express info and tag
 * categories through the presenter. Each sub-editor result is stored in a field, and its
 * SettingSaveType is appended once to mSaveTaskList. Nothing is sent until save is tapped. Save
 * posts a message to SettingSaveHandler, which starts the request for the head of the list. The
 * matching presenter callback calls checkNextSaveTask, which drops that head and posts again, so
 * requests run in the order the edits were made. When the list empties, the activity returns
 * PROJECT_SETTING_RESULT_CODE and finishes.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp.ui.activity.SceneCorrelationActivity;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.ProjectSettingContract;
import com.lorrabex.scan.mvp2.presenter.ProjectSettingPresenter;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.response.CategoryBean;
import com.lorrabex.scan.retrofit.response.MusicBean;
import com.lorrabex.scan.retrofit.response.ProjectEditInfoBean;
import com.lorrabex.scan.retrofit.response.TagBean;
import com.lorrabex.scan.retrofit.response.WorkExpressBean;
import com.lorrabex.scan.retrofit.response.WxStoreBean;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.MediaPlayUtils.HttpProxyCacheUtil;
import com.lorrabex.scan.utils.RxPermissionHelper;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.WiFiUtil;
import com.lorrabex.scan.utils.ss.SpeechSynthesisHelper;
import com.zachary.ffmpeg.FFmpegUtil;
import com.zachary.ffmpeg.OnFFmpegHandleListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view. Three callbacks (setProjectEditInfo, getWorkExpressInfoRet,
 * getWorksCategoriesRet) fill in loaded data. The save-result callbacks end by calling
 * checkNextSaveTask, either directly or, for a music upload, after one more request.
 */
public class ProjectSettingActivity extends BaseActivity<ProjectSettingContract.Presenter> implements ProjectSettingContract.View {

    @BindView(R.id.tv_speech_setting)
    TextView tvSpeechSetting;
    @BindView(R.id.ll_speech_setting)
    LinearLayout llSpeechSetting;
    @BindView(R.id.boundary_speech_setting)
    android.view.View boundarySpeechSetting;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_project_name)
    EditText etProjectName;
    /**
     * These tv labels are switched to the selected state when their setting comes back changed
     * from a sub-editor. That marks which settings were edited in this session.
     */
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.tv_start_point)
    TextView tvStartPoint;
    @BindView(R.id.tv_default_setting)
    TextView tvDefaultSetting;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_city_express)
    TextView tvCityExpress;

    /**
     * Created together with the activity on the main thread, so it handles messages on the main
     * looper. Each empty message means "start the request for the head of mSaveTaskList". The list
     * below holds each pending SettingSaveType at most once, in first-edit order. The head stays
     * in the list while its request is running.
     */
    private Handler mHandler = new SettingSaveHandler();
    // 当前保存的类型
    private List<SettingSaveType> mSaveTaskList = new ArrayList<>();


    /**
     * Used for every sub-editor launch. onActivityResult ignores other request codes and tells the
     * editors apart by their result codes.
     */
    public static final int PROJECT_SETTING_REQUEST_CODE = 101;
    /**
     * Set for the caller once the save queue drains. A tags result without data also sets it.
     */
    public static final int PROJECT_SETTING_RESULT_CODE = 1001;

    /**
     * Keeps the speech-mixing pipeline's subscription so onDestroy can dispose it if the activity
     * goes away mid-processing.
     */
    private Disposable mSubscription;

    /**
     * Stays null until setProjectEditInfo runs. Most click cases check it, so edit buttons do
     * nothing before the project info has loaded.
     */
    private ProjectEditInfoBean mProjectEditInfoBean;
    private WorkExpressBean mWorkExpressBean;
    /**
     * Filled either by getWorksCategoriesRet or by the tags editor's result. The tags editor only
     * opens once this is non-null.
     */
    private ArrayList<CategoryEntity> mSelectedCategories;

    /**
     * Created lazily on the first speech synthesis and recycled in onDestroy.
     */
    private SpeechSynthesisHelper mSpeechSynthesisHelper; // 语音合成助手


    // 新的属性值
    private String mNewCoverPath; // 要更新的封面路径
    private String mNewPlanPath; // 要更新的平面图路径
    private String mNewLogoPath; // 要更新的商家logo路径
    private String mNewCityExpressPath; // 要更新的城市速递路径
    private String mNewPoiName; // 要更新的地址名称
    private String mNewAddress; // 要更新的地址详情
    private String mNewAdCode; // 地址编码
    private String mNewPhoneNum; // 要更新的电话号码
    /**
     * Becomes -1 when the music result carries no uid. The save step treats a negative uid as a
     * local file and a positive one as existing library music.
     */
    private long mNewMusicUid;  // 要更新的音乐uid
    private String mNewMusicUrl;  // 要更新的音乐url
    private String mNewProjectName; // 要更新的项目名称
    /**
     * Also sent back to the music library on the next visit, so the text entered there is kept
     * across visits.
     */
    private String mSpeechDesc; // 要更新的语音合成文字
    private String mNewDesc; // 要更新的项目描述
    /**
     * Boxed so that both coordinates stay null until a place is picked. They are passed as they
     * are to updateModelAttr.
     */
    private Double mLatitude; // 要更新的纬度
    private Double mLongitude; // 要更新的经度
    /**
     * Flag array from the default-setting editor. The save step reads indices 0 to 4, and the
     * array is handed back to the editor so a second visit starts from the unsaved choice.
     */
    private boolean[] mNewSettings;


    @Override
    public int getResId() {
        return R.layout.activity_projectsetting;
    }

    @Override
    public void initFragment() {
        etProjectName.clearFocus();
        etDescription.clearFocus();

        // Falls back to 0 when the caller passed no modelUid extra.
        long modelId = getIntent().getLongExtra("modelUid", 0);
        // Without a network no load request is made, so the project info stays null and the
        // screen's edit buttons stay inert.
        if (ToolUtils.checkNetwork(this)) {
            presenter.getProjectEditInfo(modelId);
            presenter.getWorkExpressInfo(modelId);
            presenter.getWorksCategories(modelId);
        }
    }

    @Override
    public ProjectSettingContract.Presenter setPresenter() {
        return new ProjectSettingPresenter(this);
    }

    @OnClick({R.id.ll_speech_setting, R.id.ll_main, R.id.ll_city_express, R.id.ll_tags_edit, R.id.ll_start_point_edit, R.id.ll_default_setting_edit,
            R.id.ll_cover_edit, R.id.ll_plan, R.id.btn_close, R.id.ll_logo, R.id.ll_location_edit, R.id.ll_phone_edit,
            R.id.ll_music_edit, R.id.tv_save, R.id.ll_scene_correlation})
    public void onClick(android.view.View v) {
        // Returns at once when ToolUtils.isInvalidClick reports true, so rapid repeated taps do
        // not open the same editor twice.
        if (ToolUtils.isInvalidClick()) return;

        Intent intent;
        switch (v.getId()) {
            case R.id.ll_main: // 切换焦点
                etProjectName.clearFocus();
                etDescription.clearFocus();
                break;
            case R.id.ll_scene_correlation: // 场景关联
                if (mProjectEditInfoBean != null) {
                    startActivity(new Intent(this, SceneCorrelationActivity.class).putExtra("uid", mProjectEditInfoBean.getUid()));
                }
                break;
            case R.id.btn_close: // 退出
                onBackPressed();
                break;
            case R.id.ll_speech_setting: // 语音设置
                if (mProjectEditInfoBean != null) {
                    // Passes the current description. The description watcher writes each edit
                    // back into the bean, so unsaved text is included.
                    startActivity(new Intent(this, ProjectSettingSynthesisActivity.class).putExtra("desc", mProjectEditInfoBean.getDesc()));
                }
                break;
            case R.id.ll_tags_edit: // 标签
                // Requires both the project info and the selected categories, because the editor
                // needs the model uid and the categories already chosen.
                if (mProjectEditInfoBean != null && mSelectedCategories != null) {
                    intent = new Intent(ProjectSettingActivity.this, ProjectEditTagsActivity.class)
                            .putExtra("modelUid", mProjectEditInfoBean.getUid())
                            .putExtra("selectedCats", mSelectedCategories);
                    // The tags extra is only added when tags exist, so the editor gets no tags
                    // list for a project without tags.
                    if (mProjectEditInfoBean.getTags() != null) {
                        intent.putStringArrayListExtra("tags", new ArrayList<>(mProjectEditInfoBean.getTags()));
                    }
                    startActivityForResult(intent, PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.ll_start_point_edit: // 起始点
                // The start-point editor is only opened when the project has a non-empty link to
                // pass it.
                if (mProjectEditInfoBean != null && !TextUtils.isEmpty(mProjectEditInfoBean.getLink())) {
                    intent = new Intent(ProjectSettingActivity.this, ProjectEditStartPointActivity.class);
                    intent.putExtra("link", mProjectEditInfoBean.getLink());
                    startActivityForResult(intent, PROJECT_SETTING_REQUEST_CODE);
                }
                break;

            case R.id.ll_default_setting_edit: // 项目默认设置
                if (mProjectEditInfoBean != null) {
                    intent = new Intent(ProjectSettingActivity.this, ProjectEditDefaultSettingActivity.class);
                    intent.putExtra("modelUid", mProjectEditInfoBean.getUid());
                    // Unsaved settings from an earlier visit are handed back, so reopening the
                    // editor does not reset them.
                    if (mNewSettings != null) {
                        intent.putExtra("settings", mNewSettings);
                    }
                    startActivityForResult(intent, PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.ll_cover_edit: // 项目封面
                if (mProjectEditInfoBean != null) {
                    // Mode 0 marks the cover and is the only mode that also passes the current
                    // width and height. The plan uses mode 1 and the logo mode 2. The same mode
                    // comes back in the result.
                    ProjectEditPicActivity.startForResult(this, 0, mProjectEditInfoBean.getCoverUrl(),
                            mProjectEditInfoBean.getCoverWidth(), mProjectEditInfoBean.getCoverHeight(),
                            PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.ll_plan: // 平面图
                if (mProjectEditInfoBean != null) {
                    ProjectEditPicActivity.startForResult(this, 1, mProjectEditInfoBean.getApartmentLogoUrl(), null,
                            null, PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.ll_logo: // 商家Logo
                if (mProjectEditInfoBean != null) {
                    ProjectEditPicActivity.startForResult(this, 2, mProjectEditInfoBean.getBusinessLogoUrl(), null,
                            null, PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.ll_location_edit: // 位置信息
                if (mProjectEditInfoBean != null) {
                    final Intent placeIntent = new Intent(ProjectSettingActivity.this, PlaceChooseActivity.class)
                            .putExtra("title", "选择地址")
                            .putExtra("mode", 2);
                    // A zero latitude or longitude counts as no stored location. Only a point with
                    // both set is passed to centre the picker.
                    if (mProjectEditInfoBean.getLatitude() != 0 && mProjectEditInfoBean.getLongitude() != 0) {
                        LatLng latLng = new LatLng(mProjectEditInfoBean.getLatitude(), mProjectEditInfoBean.getLongitude());
                        placeIntent.putExtra("latLng", latLng);
                    }
                    // The picker is launched from the subscriber once the permission helper emits.
                    // The subscription is handed to the presenter's addDispose.
                    presenter.addDispose(RxPermissionHelper.requestPermissionWithExplanation(this,
                            "android.permission.ACCESS_FINE_LOCATION",
                            "精确位置权限使用说明", "为项目添加位置信息, 以便在地图上查找或导航到自己的项目地点。")
                            .subscribe(granted -> {
                                startActivityForResult(placeIntent, PROJECT_SETTING_REQUEST_CODE);
                            }));
                }
                break;
            case R.id.ll_city_express: // 城市速递
                // The city express editor needs the express info loaded by getWorkExpressInfoRet
                // and does nothing before it arrives.
                if (mWorkExpressBean != null) {
                    ProjectEditExpressActivity.startForResult(this, mWorkExpressBean, PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.ll_phone_edit: // 电话
                if (mProjectEditInfoBean != null) {
                    intent = new Intent(ProjectSettingActivity.this, ProjectEditPhoneActivity.class);
                    intent.putExtra("phoneNum", mProjectEditInfoBean.getContact());
                    startActivityForResult(intent, PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.ll_music_edit: // 背景音乐
                if (mProjectEditInfoBean != null) {
                    intent = new Intent(ProjectSettingActivity.this, MusicLibraryActivity.class);
                    // Sends both the project description and any speech text chosen earlier, so
                    // the music library can prefill its speech input.
                    intent.putExtra("desc", mProjectEditInfoBean.getDesc()).putExtra("speechDesc", mSpeechDesc);
                    startActivityForResult(intent, PROJECT_SETTING_REQUEST_CODE);
                }
                break;
            case R.id.tv_save:
                // With no pending changes, save simply closes the screen. Otherwise a
                // non-cancellable loading dialog stays up until checkNextSaveTask drains the queue
                // or the handler finds no network.
                if (mSaveTaskList.size() > 0) {
                    ToolUtils.showLoadingNotAutoCancel(this);
                    mHandler.sendMessage(Message.obtain());
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setProjectEditInfo(ProjectEditInfoBean data) {
        // Uses null-to-empty fallbacks so that a project with no name, description, address, music
        // or contact shows blank fields.
        mProjectEditInfoBean = data;
        // 初始化UI
        etProjectName.setText(mProjectEditInfoBean.getModelName() == null ? "" : mProjectEditInfoBean.getModelName());
        etDescription.setText(mProjectEditInfoBean.getDesc() == null ? "" : mProjectEditInfoBean.getDesc());

        // The watchers are added only after setText has filled the fields, so loading the existing
        // values does not itself queue a save.
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The null check makes this lookup run only on the first edit. Later edits just
                // update the stored text. All attribute edits share the single TYPE_ATTR task.
                if (mNewDesc == null && !mSaveTaskList.contains(SettingSaveType.TYPE_ATTR)) {
                    mSaveTaskList.add(SettingSaveType.TYPE_ATTR);
                }
                mNewDesc = editable.toString().trim();
                // Writes the edited description back into the bean, so the speech-setting and
                // music screens launched later receive the new text.
                mProjectEditInfoBean.setDesc(mNewDesc);
            }
        });

        etProjectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The name also joins TYPE_ATTR, but unlike the description it is only kept in
                // mNewProjectName and not written back into the bean.
                if (mNewProjectName == null && !mSaveTaskList.contains(SettingSaveType.TYPE_ATTR)) {
                    mSaveTaskList.add(SettingSaveType.TYPE_ATTR);
                }
                mNewProjectName = editable.toString().trim();
            }
        });

        tvAddress.setText(mProjectEditInfoBean.getPoiName() == null ? "" : mProjectEditInfoBean.getPoiName());
        tvMusic.setText(mProjectEditInfoBean.getBgmName() == null ? "" : mProjectEditInfoBean.getBgmName());
        tvPhone.setText(mProjectEditInfoBean.getContact() == null ? "" : mProjectEditInfoBean.getContact()); // 电话或联系方式
    }

    @Override
    public void getWorkExpressInfoRet(WorkExpressBean data) {
        mWorkExpressBean = data;
    }

    @Override
    public void uploadMyMusicRet(MusicBean data) {
        // A non-null result means the music upload succeeded. Its new uid is then linked to the
        // project, and correlateModelBgmRet advances the queue. With a null result the music step
        // is skipped.
        if (data != null) {
            presenter.correlateModelBgm(mProjectEditInfoBean.getUid(), data.getUid());
        } else {
            checkNextSaveTask();
        }
    }

    @Override
    public void correlateModelBgmRet() {
        // Clears the cached music on an io thread and then advances the queue on the main thread.
        // The error branch advances too, so a failed cache clear does not stall the remaining
        // saves.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // 清空音乐缓存
            HttpProxyCacheUtil.clearCache();
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            checkNextSaveTask();
        }, throwable -> {
            checkNextSaveTask();
        });
    }

    /**
     * This and the following result callbacks each complete one queued step. checkNextSaveTask
     * removes that step and either starts the next one or finishes.
     */
    @Override
    public void updateModelAttrRet() {
        checkNextSaveTask();
    }

    @Override
    public void saveTagsRet() {
        checkNextSaveTask();
    }

    @Override
    public void setProjectDefaultSettingsRet() {
        checkNextSaveTask();
    }

    @Override
    public void setProjectCoverAttrRet() {
        checkNextSaveTask();
    }

    @Override
    public void uploadPlanRet() {
        checkNextSaveTask();
    }

    @Override
    public void uploadLogoRet() {
        checkNextSaveTask();
    }

    @Override
    public void uploadCityExpressRet() {
        checkNextSaveTask();
    }

    @Override
    public void saveWorkExpressInfoRet() {
        checkNextSaveTask();
    }

    @Override
    public void deleteWorkExpressRet() {
        checkNextSaveTask();
    }

    @Override
    public void saveWorkExpressWxStoreInfoRet() {
        checkNextSaveTask();
    }

    @Override
    public void getWorksCategoriesRet(List<CategoryBean> data) {
        // The list is filled on an io thread and only handed to the main thread through onNext.
        // The main thread does not touch it before the emission.
        List<CategoryBean> selectedTags = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<CategoryBean>>) emitter -> {
            // A category is kept when at least one of its tags is selected. The break adds it only
            // once. Example: A with tags t1 (not selected) and t2 (selected), B with no selected
            // tag, and C with null tags gives [A].
            for (CategoryBean bean : data) {
                if (bean.getTags() != null) {
                    for (TagBean tagBean : bean.getTags()) {
                        if (tagBean.isSelected()) {
                            selectedTags.add(bean);
                            break;
                        }
                    }
                }
            }
            emitter.onNext(selectedTags);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(categories -> {
            // The raw cast relies on the emitted list being the ArrayList created above.
            mSelectedCategories = (ArrayList) categories;
        });
    }


    /**
     * The only place the head of the queue is removed. It must run exactly once per started step,
     * on success or failure, or the next task never starts. When the list empties, the loading
     * dialog is dismissed and the result is returned.
     */
    private void checkNextSaveTask() {
        mSaveTaskList.remove(0);
        if (mSaveTaskList.size() > 0) {
            mHandler.sendMessage(Message.obtain());
        } else {
            ToolUtils.cancelLoadingNotAuto();
            setResult(PROJECT_SETTING_RESULT_CODE, new Intent());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All sub-editors share one request code. The switch below tells them apart by their own
        // result codes.
        if (requestCode != PROJECT_SETTING_REQUEST_CODE) return;
        switch (resultCode) {
            case ProjectEditExpressActivity.PROJECT_EDIT_EXPRESS_RESULT_CODE: // 拿到城市速递实体
                // The express editor may return any mix of three changes, a type, an image and a
                // mini-program store, and each one queues its own save task. A type of -1 means no
                // type was returned.
                int expressType = data.getIntExtra("type", -1);
                if (expressType != -1) {
                    mWorkExpressBean.setExpressType(expressType);
                    tvCityExpress.setSelected(true);
                    if (!mSaveTaskList.contains(SettingSaveType.TYPE_EXPRESS_ATTR)) {
                        mSaveTaskList.add(SettingSaveType.TYPE_EXPRESS_ATTR);
                    }
                }

                String imgPath = data.getStringExtra("imgPath");
                if (imgPath != null) {
                    // The path is stored in the express bean, and the QR-code save step reads it
                    // from there. An empty string later means the express should be deleted.
                    mWorkExpressBean.setExpressLogoUrl(imgPath);
                    tvCityExpress.setSelected(true);
                    if (!mSaveTaskList.contains(SettingSaveType.TYPE_CITY_EXPRESS_QR_CODE)) {
                        mSaveTaskList.add(SettingSaveType.TYPE_CITY_EXPRESS_QR_CODE);
                    }
                }

                WxStoreBean wxStoreBean = data.getParcelableExtra("wxStore");
                if (wxStoreBean != null) {
                    mWorkExpressBean.setWxStore(wxStoreBean);
                    tvCityExpress.setSelected(true);
                    if (!mSaveTaskList.contains(SettingSaveType.TYPE_CITY_EXPRESS_MINI_PROGRAM)) {
                        mSaveTaskList.add(SettingSaveType.TYPE_CITY_EXPRESS_MINI_PROGRAM);
                    }
                }
                break;
            case PlaceChooseActivity.PLACE_CHOOSE_RESULT_CODE: // 地址点选返回
                // Only a result carrying a PoiItem updates the address. The name and detail come
                // from separate extras, while the area code and coordinates come from the
                // PoiItem's point.
                PoiItem poiItem = data.getParcelableExtra("poiItem");
                if (poiItem != null) {
                    mNewPoiName = data.getStringExtra("poiName");
                    tvAddress.setText(mNewPoiName);
                    mNewAddress = data.getStringExtra("address");
                    mNewAdCode = poiItem.getAdCode();
                    mLatitude = poiItem.getLatLonPoint().getLatitude();
                    mLongitude = poiItem.getLatLonPoint().getLongitude();
                    tvAddress.setSelected(true);
                    if (!mSaveTaskList.contains(SettingSaveType.TYPE_ATTR)) {
                        mSaveTaskList.add(SettingSaveType.TYPE_ATTR);
                    }
                }
                break;
            case MusicLibraryActivity.MUSIC_EDIT_RESULT_CODE: // 获取新的背景音乐
                String musicName = data.getStringExtra("musicName");
                // Defaults to -1 when the extra is missing. A negative uid sends the save step
                // down the local-file path.
                mNewMusicUid = data.getLongExtra("musicUid", -1);
                mNewMusicUrl = data.getStringExtra("url");
                mSpeechDesc = data.getStringExtra("speechDesc");
                tvMusic.setText(musicName);
                // The name is mirrored into the bean right away. The actual linking waits for the
                // TYPE_MUSIC step.
                mProjectEditInfoBean.setBgmName(musicName);
                tvMusic.setSelected(true);
                if (!mSaveTaskList.contains(SettingSaveType.TYPE_MUSIC)) {
                    mSaveTaskList.add(SettingSaveType.TYPE_MUSIC);
                }
                break;
            case ProjectEditPicActivity.PIC_EDIT_RESULT_CODE: // 获取照片
                // Mode is the value sent when the picture editor was opened. Modes 0 to 2 match
                // the cover, plan and logo launches, and 3 is the city express QR code. An empty
                // path queues nothing.
                int mode = data.getIntExtra("mode", 0);
                // 获取要上传的图片路径
                String uploadFile = data.getStringExtra("imgPath");
                if (!TextUtils.isEmpty(uploadFile)) {
                    switch (mode) {
                        case 0: // 封面
                            mNewCoverPath = uploadFile;
                            tvCover.setSelected(true);
                            if (!mSaveTaskList.contains(SettingSaveType.TYPE_COVER)) {
                                mSaveTaskList.add(SettingSaveType.TYPE_COVER);
                            }
                            break;
                        case 1: // 平面图
                            mNewPlanPath = uploadFile;
                            tvPlan.setSelected(true);
                            if (!mSaveTaskList.contains(SettingSaveType.TYPE_PLAN)) {
                                mSaveTaskList.add(SettingSaveType.TYPE_PLAN);
                            }
                            break;
                        case 2: // logo
                            mNewLogoPath = uploadFile;
                            tvLogo.setSelected(true);
                            if (!mSaveTaskList.contains(SettingSaveType.TYPE_LOGO)) {
                                mSaveTaskList.add(SettingSaveType.TYPE_LOGO);
                            }
                            break;
                        // Mode 3 stores its path in mNewCityExpressPath, while the QR-code save
                        // step reads the path from the express bean's logo url.
                        case 3: // 城市速递二维码
                            mNewCityExpressPath = uploadFile;
                            tvCityExpress.setSelected(true);
                            if (!mSaveTaskList.contains(SettingSaveType.TYPE_CITY_EXPRESS_QR_CODE)) {
                                mSaveTaskList.add(SettingSaveType.TYPE_CITY_EXPRESS_QR_CODE);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case ProjectEditPhoneActivity.PHONE_EDIT_RESULT_CODE: // 电话
                mNewPhoneNum = data.getStringExtra("phoneNum");
                tvPhone.setText(mNewPhoneNum == null ? "" : mNewPhoneNum);
                mProjectEditInfoBean.setContact(mNewPhoneNum);
                tvPhone.setSelected(true);
                if (!mSaveTaskList.contains(SettingSaveType.TYPE_ATTR)) {
                    mSaveTaskList.add(SettingSaveType.TYPE_ATTR);
                }
                break;
            case ProjectEditTagsActivity.TAGS_EDIT_RESULT_CODE: // 获取标签
                if (data != null) {

                    ArrayList<String> tags = data.getStringArrayListExtra("tags");
                    mSelectedCategories = data.getParcelableArrayListExtra("selectedCats");
                    mProjectEditInfoBean.setTags(tags);
                    tvTags.setSelected(true);
                    if (!mSaveTaskList.contains(SettingSaveType.TYPE_TAGS)) {
                        mSaveTaskList.add(SettingSaveType.TYPE_TAGS);
                    }
                } else {
                    // A tags result without data queues nothing, but the caller still gets the
                    // result code when this screen later finishes.
                    setResult(PROJECT_SETTING_RESULT_CODE);
                }
                break;
            case ProjectEditStartPointActivity.START_POINT_RESULT_CODE: // 起始点
                // Only marks the label. No save task is queued, so tapping save sends nothing for
                // the start point.
                tvStartPoint.setSelected(true);
                break;
            case ProjectEditDefaultSettingActivity.DEFAULT_SETTING_RESULT_CODE: // 项目默认设置
                // A null array still marks the label, but queues no task, because the save step
                // indexes the array.
                mNewSettings = data.getBooleanArrayExtra("settings");
                tvDefaultSetting.setSelected(true);
                if (mNewSettings != null && !mSaveTaskList.contains(SettingSaveType.TYPE_SETTINGS)) {
                    mSaveTaskList.add(SettingSaveType.TYPE_SETTINGS);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending save message so that no queued step runs after the activity is gone.
        // The handler is then set to null.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
            mSubscription = null;
        }
        if (mSpeechSynthesisHelper != null) {
            mSpeechSynthesisHelper.recycle();
            mSpeechSynthesisHelper = null;
        }
        super.onDestroy();

    }

    /**
     * The order of these constants does not decide the save order. Tasks run in the order they
     * were appended to mSaveTaskList.
     */
    private enum SettingSaveType {
        // 保存项目设置的各种状态
        TYPE_ATTR, // 常见属性
        TYPE_MUSIC, // 背景音乐
        TYPE_TAGS, // 标签
        TYPE_SETTINGS, // 项目默认设置
        TYPE_COVER, // 封面
        TYPE_PLAN, // 平面图
        TYPE_LOGO, // 商家Logo
        TYPE_EXPRESS_ATTR, // 城市速递属性
        TYPE_CITY_EXPRESS_QR_CODE, // 城市速递二维码
        TYPE_CITY_EXPRESS_MINI_PROGRAM, // 城市速递小程序
    }

    private class SettingSaveHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Without a network the loading dialog is dismissed and the queue is left as it is.
            // Tapping save again retries from the same head task.
            if (!WiFiUtil.isOpenNetwork(ProjectSettingActivity.this)) {
                showMsg("网络连接超时");
                ToolUtils.cancelLoadingNotAuto();
                return;
            }
            if (mSaveTaskList.size() > 0) {
                // The head is only read here. Removing it is left to checkNextSaveTask once this
                // step's request completes.
                SettingSaveType type = mSaveTaskList.get(0);
                switch (type) {
                    case TYPE_ATTR: // 名称、描述、地址和电话更新
                        // Sends every attribute in one request. Fields that were never edited are
                        // passed as null, for example the coordinates when no place was picked.
                        presenter.updateModelAttr(mProjectEditInfoBean.getUid(), mNewProjectName,
                                mNewPoiName, mNewAddress, mNewAdCode, mLongitude, mLatitude, mNewDesc, mNewPhoneNum);
                        break;

                    case TYPE_MUSIC:
                        // Speech text plus a music url takes the synthesis-and-mix path, with a
                        // negative uid marking the source as local. Otherwise a local file is
                        // uploaded as it is, a positive uid only relinks existing music, and
                        // anything else skips the step.
                        if (!TextUtils.isEmpty(mSpeechDesc) && !TextUtils.isEmpty(mNewMusicUrl)) {
                            // 如果包含语音合成文字，则尝试进行语音合成混音
                            speechSynthesis(mNewMusicUrl, mSpeechDesc, mNewMusicUid < 0);
                        } else if (mNewMusicUid < 0 && new File(mNewMusicUrl).exists()) {
                            // 如果是本地新的音乐，则直接尝试上传
                            uploadMusic(mNewMusicUrl);
                        } else if (mNewMusicUid > 0) {
                            // 只是切换了已有的音乐, 则调用接口设置背景音乐
                            presenter.correlateModelBgm(mProjectEditInfoBean.getUid(), mNewMusicUid);
                        } else {
                            // 背景音乐路径不存在
                            checkNextSaveTask();
                        }
                        break;
                    case TYPE_TAGS: // 标签
                        // 拼接标签
                        if (mProjectEditInfoBean.getTags() == null || mProjectEditInfoBean.getTags().size() <= 0) {
                            presenter.saveTags(mProjectEditInfoBean.getUid(), "");
                        } else {
                            StringBuilder sb = new StringBuilder();
                            for (String dd : mProjectEditInfoBean.getTags()) {
                                sb.append(dd).append(",");
                            }
                            presenter.saveTags(mProjectEditInfoBean.getUid(), sb.toString());
                        }
                        break;
                    // The flag array is passed in the order 3, 2, 0, 1, 4 to match the presenter's
                    // parameter order.
                    case TYPE_SETTINGS: // 项目默认设置
                        // 需要上传项目设置
                        presenter.setProjectDefaultSettings(mProjectEditInfoBean.getUid(), mNewSettings[3], mNewSettings[2],
                                mNewSettings[0], mNewSettings[1], mNewSettings[4]);
                        break;
                    case TYPE_COVER: // 封面
                        // The object key is built from the project uid with a fixed locale, so the
                        // %d formatting does not depend on the device language.
                        String coverPath = String.format(Locale.CHINA, "https://media.example/panorama/%d/cover.jpg", mProjectEditInfoBean.getUid());
                        OssService.getInstance().asyncPutImageByFile(coverPath, mNewCoverPath, new OSSUploadCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("ProjectSettingActivity", "封面上传完成");
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds fills outWidth and outHeight without loading
                                // the pixels. The reported size is that of the uploaded file.
                                // setProjectCoverAttrRet then advances the queue.
                                options.inJustDecodeBounds = true;// 获取大小而不加载图片
                                BitmapFactory.decodeFile(mNewCoverPath, options);
                                presenter.setProjectCoverAttr(mProjectEditInfoBean.getUid(), options.outWidth, options.outHeight);
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize, int progress) {
                            }

                            @Override
                            public void onFailure(String msg) {
                                Log.e("ProjectSettingActivity", msg);
                                ToastUtils.showShort("封面上传失败");
                                // A failed upload skips the cover step rather than stopping the
                                // queue, so the remaining saves still run.
                                checkNextSaveTask();
                            }

                            @Override
                            public void onStart() {
                                Log.e("ProjectSettingActivity", "开始上传封面");
                            }
                        });
                        break;
                    // The braces give this case its own scope, so each file case can declare its
                    // own variable. The break inside the try leaves the switch after the step is
                    // skipped.
                    case TYPE_PLAN: { // 平面图
                        File file;
                        try {
                            file = new File(mNewPlanPath);
                            if (!file.exists()) {
                                showMsg("平面图文件不存在");
                                checkNextSaveTask();
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMsg(e.getMessage());
                            checkNextSaveTask();
                            break;
                        }
                        presenter.uploadPlan(mProjectEditInfoBean.getUid(), file);
                        break;
                    }
                    case TYPE_LOGO: { // 商家Logo
                        File file;
                        try {
                            file = new File(mNewLogoPath);
                            if (!file.exists()) {
                                showMsg("Logo文件不存在");
                                checkNextSaveTask();
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMsg(e.getMessage());
                            checkNextSaveTask();
                            break;
                        }
                        presenter.uploadLogo(mProjectEditInfoBean.getUid(), file);
                        break;
                    }
                    case TYPE_CITY_EXPRESS_QR_CODE: { // 城市速递二维码
                        // A non-null but empty logo url means the QR code was cleared, so the
                        // whole city express is deleted instead of uploading an image.
                        if (mWorkExpressBean.getExpressLogoUrl() != null && mWorkExpressBean.getExpressLogoUrl().isEmpty()) {
                            // 二维码路径为空时删除城市速递
                            presenter.deleteWorkExpress(mProjectEditInfoBean.getUid());
                            break;
                        }
                        File file;
                        try {
                            file = new File(mWorkExpressBean.getExpressLogoUrl());
                            if (!file.exists()) {
                                showMsg("图片文件不存在");
                                checkNextSaveTask();
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMsg(e.getMessage());
                            checkNextSaveTask();
                            break;
                        }
                        presenter.uploadCityExpress(mProjectEditInfoBean.getUid(), file);
                        break;
                    }
                    case TYPE_CITY_EXPRESS_MINI_PROGRAM: // 城市速递小程序
                        // Sends the app id, origin id and path from the store returned by the
                        // express editor.
                        presenter.saveWorkExpressWxStoreInfo(mProjectEditInfoBean.getUid(), mWorkExpressBean.getWxStore().getAppId(),
                                mWorkExpressBean.getWxStore().getOriginId(), mWorkExpressBean.getWxStore().getPath());
                        break;
                    case TYPE_EXPRESS_ATTR: // 城市速递属性
                        presenter.saveWorkExpressInfo(mProjectEditInfoBean.getUid(), mWorkExpressBean.getExpressType());
                        break;
                }
            }
        }
    }

    /**
     * 合成语音混音
     * @param musicUrl 音乐来源地址
     * @param speechDesc 语音合成文字描述
     * @param isLocal 音乐是否是本地的
     */
    private void speechSynthesis(final String musicUrl, String speechDesc, final boolean isLocal) {
        // Runs on an io thread: it gets the source music, synthesizes the speech, delays it, mixes
        // it with the music and emits the mixed file path. Every failing stage ends in onError,
        // which shows the message and advances the queue. Outputs go to fixed Temp file names, so
        // each run overwrites the previous one.
        mSubscription = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // 取音乐文件扩展名
            String fileName = musicUrl.contains(".") ? musicUrl.substring(musicUrl.lastIndexOf(".")) : "";
            File musicFile;
            String srcPath;
            try {
                if (isLocal) {
                    // 本地音乐直接使用
                    srcPath = musicUrl;
                    musicFile = new File(musicUrl);
                } else {
                    // 下载远程音乐到临时目录
                    srcPath = MyAppclication.getInstance().getExternalFilesDir(null)
                            + File.separator + "DemoStudio" + File.separator + "Temp"
                            + File.separator + "mixSrc" + fileName;
                    // Downloads synchronously, which is acceptable here only because this block
                    // runs on the io scheduler.
                    musicFile = FileUtils.syncDownloadFile(musicUrl, srcPath);
                }

                if (!musicFile.exists()) {
                    emitter.onError(new Throwable("music file not exists"));
                } else {
                    // Created lazily and reused for later runs. onDestroy recycles it.
                    if (mSpeechSynthesisHelper == null) mSpeechSynthesisHelper = new SpeechSynthesisHelper(this);
                    String unmixedPath = MyAppclication.getInstance().getExternalFilesDir(null)
                            + File.separator + "DemoStudio" + File.separator + "Temp"
                            + File.separator + "unmixed" + ".wav";

                    mSpeechSynthesisHelper.process(speechDesc, unmixedPath, new SpeechSynthesisHelper.OnSpeechSynthesisListener() {
                        // The synthesized speech is written to unmixed.wav. It is then passed
                        // through FFmpegUtil.delayAudio with a value of 3 into delayedUnmixed.wav
                        // before mixing, and a non-zero result code ends the chain with an error.
                        @Override
                        public void onSuccess() {
                            // 语音合成成功, 开始混音
                            String delayPath = MyAppclication.getInstance().getExternalFilesDir(null)
                                    + File.separator + "DemoStudio" + File.separator + "Temp"
                                    + File.separator + "delayedUnmixed" + ".wav";
                            // 先延迟语音
                            FFmpegUtil.delayAudio(unmixedPath, 3, delayPath, new OnFFmpegHandleListener() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onEnd(int resultCode, String resultMessage) {
                                    if (resultCode == 0) {
                                        // 开始混音
                                        String bgmusicPath = MyAppclication.getInstance().getExternalFilesDir(null)
                                                + File.separator + "DemoStudio" + File.separator + "Temp"
                                                + File.separator + "bgmusic" + ".mp3";
                                        // Mixes the source music with the delayed speech into
                                        // bgmusic.mp3. Only result code 0 emits the path, and any
                                        // other code becomes an error carrying FFmpeg's message.
                                        FFmpegUtil.mixAudio(srcPath, delayPath, bgmusicPath, new OnFFmpegHandleListener() {
                                            @Override
                                            public void onBegin() {

                                            }

                                            @Override
                                            public void onEnd(int resultCode, String resultMessage) {
                                                if (resultCode == 0) {
                                                    emitter.onNext(bgmusicPath);
                                                } else {
                                                    emitter.onError(new Throwable(resultMessage));
                                                }
                                            }
                                        });
                                    } else {
                                        emitter.onError(new Throwable(resultMessage));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(String errorMsg) {
                            emitter.onError(new Throwable(errorMsg));
                        }
                    });
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The mixed file is checked again on the main thread before uploading.
                    // uploadMyMusicRet then links the uploaded music and advances the queue.
                    if (new File(s).exists()) {
                        uploadMusic(s);
                    } else {
                        showMsg("处理失败");
                        checkNextSaveTask();
                    }
                }, throwable -> {
                    // Any failure in the pipeline skips the music step, so the remaining saves
                    // still run.
                    showMsg(throwable.getMessage());
                    throwable.printStackTrace();
                    checkNextSaveTask();
                });
    }

    /**
     * The upload's result arrives in uploadMyMusicRet, which either links the new music or skips
     * the step.
     */
    private void uploadMusic(String musicPath) {
        File bgmusicFile = new File(musicPath);
        presenter.uploadMyMusic(bgmusicFile);
    }

}
