/*
 * Shows one floor-plan picture (or a merged composite) and lets a worker place, move, delete,
 * filter and link standing positions on it. The presenter loads picture matrices and hands them
 * back through initDrawPicView and setPointViewsToPic, and the drawing view reports taps through
 * the OnPointViewListener callbacks. The activity keeps the stand list, the per-device UUID sets
 * and three mode flags: point selection, moving a stand, and line editing. A selected line-mode
 * icon marks line editing, and the shared LineManager singleton holds line state. The back press
 * and the floating menus decide which mode ends and how.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.FactoryConstant;
import com.lorrabex.scan.di.component.DaggerSiteNewComponent;
import com.lorrabex.scan.di.module.SiteNewModule;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.RefreshPicDataEvent;
import com.lorrabex.scan.event.RefreshStandEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.ColorDao;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.lorrabex.scan.manager.LineManager;
import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.mvp.presenter.SiteNewPresenter;
import com.lorrabex.scan.retrofit.response.StandingPosition;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.widget.DrawPicView;
import com.lorrabex.scan.widget.ScaleView;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Screen for adding and editing stands. Every presenter callback is expected on the main thread,
 * because each one touches views directly.
 */
public class SiteNewActivity extends BaseActivity<SiteNewPresenter>
        implements SiteNewContract.View, DrawPicView.OnPointViewListener {

    /**
     * Result code returned by the detail screen when the stand id changed. It shares the value 20
     * with ID_AND_DATA_CHANGE_CODE, so onActivityResult treats a result of 20 through whichever of
     * the two branches it tests first.
     */
    public static final int ID_CHANGE_CODE = 20; //站点id改变，界面需要刷新标示
    public static final int ID_AND_DATA_CHANGE_CODE = 20; //站点id改变，界面需要刷新标示
    /**
     * Request code for the stand detail screen, and also the result code meaning the location data
     * did not change.
     */
    public static final int LOCATION_CODE = 10; //位置信息没有更改的code
    /**
     * Used both as the request code and as the expected result code for the cross-picture screen.
     */
    public static final int CROSS_PICTURE_CODE = 30;
    @BindView(R.id.plan_img)
    ImageView planImg;
    private long projectId;
    String projectName;// 项目名称
    private String intype;
    String downloadName;
    private String saveFileName;
    long floorPlanPictureId;
    PopupWindow popupWindow;
    private FactoryConstant mConstant;
    @BindView(R.id.title_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.scaleView)
    ScaleView mScaleView;
    @BindView(R.id.fab_menu_)
    FloatingActionMenu fabMenu;
    @BindView(R.id.delete_fab)
    FloatingActionButton deleteFab;
    @Inject
    ImageLoader mImageLoader;
    @BindViews({R.id.faro_check, R.id.theta_check, R.id.camera_check})
    CheckedTextView[] mCheckedTextViews;
    ProgressDialog progressDialog;
    ProgressDialog deleteDialog;
    @BindView(R.id.toolbar_id)
    Toolbar mToolbar;
    @BindView(R.id.all_standing_tv)
    TextView allStandingTv;
    @BindView(R.id.refresh_img)
    ImageView refreshImg;
    @BindView(R.id.cb_auto)
    CheckBox mCbAuto;
    @BindView(R.id.fab_menu_line_mode)
    FloatingActionMenu mFabMenuLineMode;
    @BindView(R.id.iv_line_mode)
    ImageView mIvLineMode;
    /**
     * Server stand data from the last setPointViewsToPic call, and the source for initCheckData.
     */
    private List<StandingPosition> standingPositions = new ArrayList<>();
    /**
     * Stands shown on the picture, rebuilt without duplicates in initDrawPicView. Its size is the
     * total shown when no device filter is checked.
     */
    private List<StandingEntity> mStandingEntities = new ArrayList<>();
    private List<String> haveFaros = new ArrayList<>();
    private List<String> haveThetas = new ArrayList<>();
    private List<String> haveCameras = new ArrayList<>();
    /**
     * Maps the FARO, THETA and CAMERA keys to the UUID lists of stands that have that kind of
     * data. checkClick intersects these lists to filter the visible stands.
     */
    private Map<String, List<String>> haveMap = new ArrayMap<>();
    private String FARO = "FARO";
    private String THETA = "THETA";
    private String CAMERA = "CAMERA";
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private String sizeTypeStr;
    /**
     * Held for a check-data subscription.
     */
    Disposable checkDisposable;
    /**
     * True while the user is placing a new stand. In that mode, taps on existing stands do not
     * open the detail screen, and the back press offers to cancel the new stand.
     */
    public boolean isSelectPointMode;
    /**
     * Number of the last stand added, as reported by getLastAddNum. The draw view gets it back
     * when a pending stand is cancelled.
     */
    private int viewId;
    /**
     * Stand chosen by a long press. The delete button acts on it, and it is the stand being moved.
     */
    private StandingEntity deleteStand;
    /**
     * Count shown in allStandingTv. It is either the filtered UUID count or the full stand count.
     */
    private int size;
    /**
     * True when the floor plan exists only locally. It decides whether server calls such as
     * getPictureInfo and updateStandingPosition are made or local ones are used instead.
     */
    private boolean isLocal;
    /**
     * Set from the presenter's check of the project's worker colours. Non-workers cannot add, move
     * or delete stands.
     */
    private boolean isWorker;
    private List<UserColor> workerColors;
    private boolean isChangeStandingPositionMode;// 是否是更改站点点位置的模式。
    /**
     * Original pixel width and height of the first picture matrix, taken in initDrawPicView.
     */
    private int picX, picY;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSiteNewComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .siteNewModule(new SiteNewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_site_new;
    }

    /**
     * Order matters here: getExtra must run before anything that reads projectId,
     * floorPlanPictureId or intype. mConstant must be read before initPicture passes it to the
     * draw view, and workerColors must be loaded before isWorker is computed.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Any app status other than 1 makes BaseUrl switch its network setting for this context
        // first.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(SiteNewActivity.this);
        }
        getExtra();
        initToolBar();
        mThetaDao = new ThetaDao();
        mCameraDao = new CameraDao();
        mFaroDao = new FaroDao();
        workerColors = new ColorDao().findUserByProjectId(projectId);
        KLog.e("workerColors:" + workerColors.toString());
        // Restores the logged-in factory user from preferences. If deserialization fails, the
        // error is only printed and mConstant stays null.
        try {
            mConstant = (FactoryConstant) SpfManager.deSerialization(SpfManager.getObject(getApplicationContext(), "FACTORY_USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        isWorker = mPresenter.isWorker(workerColors);

        // The preference defaults to "2". Only "1" turns on in-sample loading, and it is applied
        // to both the presenter and the scale view so they decode images the same way.
        sizeTypeStr = PreferenceManager.getDefaultSharedPreferences(this).getString("set_size_type", "2");
        mPresenter.setInSample(sizeTypeStr.equals("1"));
        mScaleView.setInSampleSize(sizeTypeStr.equals("1"));
        initPicture();
        initFab();
        initFabLineMode();
        // Both the draw view and the LineManager singleton need the same project and picture ids,
        // so lines drawn and stands placed refer to the same plan.
        mScaleView.getDrawPicView().setProjectId(projectId);
        mScaleView.getDrawPicView().setFloorPlanPictureId(floorPlanPictureId);
        LineManager.getInstance().setProjectId(projectId);
        LineManager.getInstance().setFloorPlanPictureId(floorPlanPictureId);
        LineManager.getInstance().setOnLineListChangeListener(mOnLineListChangeListener);
        // The listener is registered before the list loads, so the first loaded list reaches the
        // draw view through mOnLineListChangeListener.
        LineManager.getInstance().loadLineList(projectId);
        initLineModeButton();
    }

    /**
     * In line mode, the line-mode menu button acts as "save". It leaves line mode, restores the
     * normal menu, commits the edit in LineManager and reloads the saved lines.
     */
    private void initFabLineMode() {
        mFabMenuLineMode.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFabMenuLineMode.setVisibility(View.GONE);
                mFabMenuLineMode.hideMenu(false);
                fabMenu.setVisibility(View.VISIBLE);
                mIvLineMode.setSelected(false);
                LineManager.getInstance().finishEditLine();
                LineManager.getInstance().loadLineList(projectId);
                Toast.makeText(SiteNewActivity.this, "保存连线", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The selected state of mIvLineMode is the line-mode flag that the other handlers test.
     * Tapping while selected asks before discarding unsaved lines. Tapping while unselected enters
     * line mode by swapping which floating menu is visible.
     */
    private void initLineModeButton() {
        mIvLineMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIvLineMode.isSelected()) {
                    new AlertDialog.Builder(SiteNewActivity.this)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.cancel_line_operate)
                            .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mFabMenuLineMode.setVisibility(View.GONE);
                                    fabMenu.setVisibility(View.VISIBLE);
                                    mIvLineMode.setSelected(false);
                                    // Discards the pending line, the unsaved new lines and the
                                    // pending deletions, then reloads the saved lines and redraws.
                                    // The back-press path repeats these steps.
                                    LineManager.getInstance().clearTempLine();
                                    LineManager.getInstance().clearTempLineList();
                                    LineManager.getInstance().clearDeleteLineList();
                                    LineManager.getInstance().loadLineList(projectId);
                                    mScaleView.getDrawPicView().invalidate();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                } else {
                    mIvLineMode.setSelected(true);
                    mFabMenuLineMode.setVisibility(View.VISIBLE);
                    fabMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * LineManager is a singleton and can report lists for other projects, so only lists whose
     * projectId matches this screen's project are pushed to the draw view.
     */
    private LineManager.OnLineListChangeListener mOnLineListChangeListener = new LineManager.OnLineListChangeListener() {
        @Override
        public void onLineListChange(long projectId, List<Line> list) {
            if (projectId == SiteNewActivity.this.projectId) {
                mScaleView.getDrawPicView().setLineList(list);
            }
        }
    };

    /***
     * 获取入参
     */
    private void getExtra() {
        // Missing ids default to -1. intype is compared with equals throughout this class, so the
        // caller must supply it. The presenter gets the same values so its loads target the same
        // plan.
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        downloadName = intent.getStringExtra("downloadName");
        saveFileName = intent.getStringExtra("saveFileName");
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", -1);
        projectId = intent.getLongExtra("projectId", -1);
        intype = intent.getStringExtra("intype");
        isLocal = intent.getBooleanExtra("isLocal", false);
        Log.e(TAG, "getExtra:isLocal " + isLocal);
        mPresenter.setExtraParam(floorPlanPictureId, projectName, projectId, intype);
    }

    /**
     * 初始化头部
     */
    private void initToolBar() {
        setSupportActionBar(mToolbar);
        setTitle(R.string.add_stand);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Gives the draw view this activity's lifecycle transformer so its own Rx work is bound to
        // this screen.
        mScaleView.getDrawPicView().setLife(life());
    }

    /**
     * 初始化平面图
     */
    public void initPicture() {
        mScaleView.getDrawPicView().setUser(mConstant);
        mScaleView.getDrawPicView().setOnPointViewClickListener(this);
        // A "merge" type shows the composite button and loads merged matrices. Any other type
        // hides the button and loads the single album picture. The first flag passed is false and
        // the second true on this initial load, while later refreshes pass false, false.
        if (intype.equals("merge")) {
            planImg.setVisibility(View.VISIBLE);
            mPresenter.getMergePictureMatrixList(false, true);
        } else {
            planImg.setVisibility(View.GONE);
            mPresenter.getAlbumPictureMatrixList(false, true);
        }
        // Local-only plans have no server copy, so the automatic server fetch is skipped.
        if (!isLocal) {
            mPresenter.getPictureInfo("auto", true);
        }
    }


    /**
     * 初始化悬浮栏
     */
    private void initFab() {
        fabMenu.setIconAnimated(false);
        // Main menu button handler. Non-workers get a message and the menu is not toggled. After
        // the unanimated toggle, a menu that reads as not opened starts placing a new stand. An
        // opened menu confirms the pending action: either saving a moved stand (to the server, or
        // locally when isLocal) or committing the newly placed stand.
        fabMenu.setOnMenuButtonClickListener(view -> {
            if (!isWorker) {
                showMessage(getString(R.string.no_worker));
                return;
            }
            fabMenu.toggle(false);
            if (!fabMenu.isOpened()) {
                deleteFab.setVisibility(View.GONE);
                addStandingEntity();
            } else {
                if (isChangeStandingPositionMode) {
                    deleteFab.setVisibility(View.GONE);
                    if (!isLocal) {
                        mPresenter.updateStandingPosition(mScaleView.getDrawPicView().getCurrentStandingEntity());
                    } else {
                        mPresenter.changeSetLocal(mScaleView.getDrawPicView().getCurrentStandingEntity());
                    }
                } else {
                    StandingEntity standingEntity = mScaleView.getDrawPicView().getLastStandingEntity();
                    // A floorPlanPictureId of -1 means the last stand was not placed on a picture,
                    // so nothing is saved and the user is told to place it.
                    if (standingEntity.getFloorPlanPictureId() == -1) {
                        Toast.makeText(this, getString(R.string.put_pic_in), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The new stand is saved locally first. The detail screen is then opened with
                    // "new" set to true, and its result comes back to onActivityResult under
                    // LOCATION_CODE.
                    mPresenter.addLocalStandingEntity(standingEntity);
                    isSelectPointMode = false;
                    hideImgs();
                    mCheckedTextViews[0].setEnabled(true);
                    mCheckedTextViews[1].setEnabled(true);
                    mCheckedTextViews[2].setEnabled(true);
                    mScaleView.setSelectPointMode(false);
                    Intent intent = new Intent(this, StandingPositionDetailActivity.class);
                    intent.putExtra("id", standingEntity.viewId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("floorPlanPictureId", standingEntity.getFloorPlanPictureId());
                    intent.putExtra("standingPositionUUID", standingEntity.getStandingPositionUUID());
                    intent.putExtra("standId", standingEntity.getStandingPositionId());
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("uploadName", standingEntity.getUploaderName());
                    intent.putExtra("time", DateTimeUtil.getTimeFromMillisecond(standingEntity.getStandingPositionCreateTime(), "MM-dd HH:mm:ss"));
                    intent.putExtra("new", true);
                    startActivityForResult(intent, LOCATION_CODE);
                    // Resets the draw view's current stand to an empty entity, so the next
                    // selection does not reuse the stand just saved. Any line started during
                    // placement is then committed and reloaded.
                    mScaleView.getDrawPicView().setCurrentStandingEntity(new StandingEntity());
                    LineManager.getInstance().finishEditLine();
                    LineManager.getInstance().loadLineList(projectId);
                }
            }
        });

        // The icon follows the menu state: a check mark while opened, meaning confirm, and the
        // location icon while closed.
        fabMenu.setOnMenuToggleListener(opened -> {
            fabMenu.getMenuIconView().setImageResource(fabMenu.isOpened()
                    ? R.drawable.ic_check_white_24dp : R.drawable.ic_location_img);
        });
    }

    /**
     * 增加站点事件
     */
    private void addStandingEntity() {
        isSelectPointMode = true;
        mScaleView.setSelectPointMode(true);
        mScaleView.getDrawPicView().setAutoMode(mCbAuto.isChecked());
        mScaleView.getDrawPicView().addStandingEntity();
        hideImgs();
    }


    /**
     * 设置选择点并来回切换图层时，需要去掉 图层切换控件
     */
    private void hideImgs() {
        if (isSelectPointMode) {
            planImg.setVisibility(View.GONE);
            refreshImg.setVisibility(View.GONE);
        } else {
            if (isChangeStandingPositionMode) {
                planImg.setVisibility(View.GONE);
                refreshImg.setVisibility(View.GONE);
            } else {
                refreshImg.setVisibility(View.VISIBLE);
                if (intype.equals("merge")) {
                    planImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * @param event 刷新站点事件
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshStandEvent event) {
        long floorPicId = event.floorPicId;
        if (floorPlanPictureId == floorPicId) {
            if (intype.equals("merge")) {
                mPresenter.getMergePictureMatrixList(false, false);
            } else {
                mPresenter.getAlbumPictureMatrixList(false, false);
            }
        } else {
            if (mPresenter.isFloorPicInCom(floorPicId)) {
                if (intype.equals("merge")) {
                    mPresenter.getMergePictureMatrixList(false, false);
                } else {
                    mPresenter.getAlbumPictureMatrixList(false, false);
                }
            }
        }
    }

    /**
     * 刷新本地平面图的id
     *
     * @param event 刷新图片通知
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshPicDataEvent event) {
        if (event.type == RefreshPicDataEvent.REFRESH) {
            long oldFloorPicId = event.oldFloorPicId;
            long newFloorPicId = event.newFloorPicId;
            if (floorPlanPictureId == oldFloorPicId) {
                floorPlanPictureId = newFloorPicId;
                mPresenter.refreshFloorId(newFloorPicId);
                isLocal = false;
                if (intype.equals("merge")) {
                    mPresenter.getMergePictureMatrixList(false, false);
                } else {
                    mPresenter.getAlbumPictureMatrixList(false, false);
                }
            } else {
                if (mPresenter.isFloorPicInCom(oldFloorPicId)) {
                    isLocal = false;
                    floorPlanPictureId = newFloorPicId;
                    mPresenter.refreshFloorId(newFloorPicId);
                    if (intype.equals("merge")) {
                        mPresenter.getMergePictureMatrixList(false, false);
                    } else {
                        mPresenter.getAlbumPictureMatrixList(false, false);
                    }
                }
            }
        }
    }


    /**
     * Only reports the auto-line state. The checkbox value is used when addStandingEntity starts a
     * new stand.
     */
    @OnCheckedChanged(R.id.cb_auto)
    public void OnCheckedChanged(CompoundButton view, boolean ischeck) {
        switch (view.getId()) {
            case R.id.cb_auto:
                if (ischeck) {
                    Toast.makeText(this, "自动连线模式已开启", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "自动连线模式已关闭", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @OnClick({R.id.faro_check, R.id.theta_check, R.id.camera_check,
            R.id.cancel_fab, R.id.refresh_img, R.id.tv_show_file_name,
            R.id.down_img, R.id.plan_img, R.id.fab_cross_picture, R.id.delete_fab, R.id.into_faro_text,
            2131297566})
    public void onCLick(View view) {
        // The cross-picture button asks the presenter for the album list, which comes back through
        // showAlbumPictureList.
        switch (view.getId()) {
            case R.id.down_img:
                Intent intent = new Intent(this, FlsDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("projectId", projectId);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.cancel_fab:
                onBackPressed();
                break;
            case R.id.tv_show_file_name:
                mScaleView.getDrawPicView().toggleShowFileName();
                break;
            // Server plans are fetched again with the "manual" type. Local plans are reloaded from
            // the local matrices only.
            case R.id.refresh_img:
                if (!isLocal) {
                    mPresenter.getPictureInfo("manual", true);
                } else {
                    if (intype.equals("merge")) {
                        mPresenter.getMergePictureMatrixList(false, false);
                    } else {
                        mPresenter.getAlbumPictureMatrixList(false, false);
                    }
                }
                break;
            // Opens the composite picture screen for the same project and plan, and finishes this
            // screen so it is not left underneath.
            case R.id.plan_img:
                Intent compositeIntent = new Intent(SiteNewActivity.this,
                        CompositePictureActivity.class);
                compositeIntent.putExtra("projectName", projectName);
                compositeIntent.putExtra("projectId", projectId);
                compositeIntent.putExtra("floorPlanPictureId", floorPlanPictureId);
                compositeIntent.putExtra("isFromNewSite", true);
                compositeIntent.putExtra("intype", intype);
                startActivity(compositeIntent);
                finish();
                break;
            // Each device checkbox passes its own index and key first and the other two after.
            // checkClick toggles it and reapplies the combined filter.
            case R.id.faro_check:
                checkClick(0, 1, 2, FARO, THETA, CAMERA, true);
                break;
            case R.id.theta_check:
                checkClick(1, 0, 2, THETA, FARO, CAMERA, true);
                break;
            case R.id.camera_check:
                checkClick(2, 0, 1, CAMERA, FARO, THETA, true);
                break;
            case R.id.delete_fab:
                showConfirmDialog(deleteStand);
                break;
            case R.id.fab_cross_picture:
                mPresenter.getAlbumPicList();
                break;
            case R.id.into_faro_text:
                Intent faroStandIntent = new Intent(this, PlanFaroStandActivity.class);
                Bundle faroStandBundle = new Bundle();
                faroStandBundle.putString("projectName", projectName);
                faroStandBundle.putLong("projectId", projectId);
                faroStandBundle.putLong("floorPlanPictureId", floorPlanPictureId);
                faroStandBundle.putString("intype", intype);
                faroStandIntent.putExtra("bundle", faroStandBundle);
                startActivity(faroStandIntent);
                break;
            default:
                break;
        }

    }

    /***
     * 显示删除
     */
    private void showConfirmDialog(StandingEntity deleteStand) {
        // A stand whose point cloud is still uploading cannot be deleted. Otherwise, after
        // confirmation, its lines are removed from LineManager before the presenter deletes the
        // stand itself.
        if (mPresenter.isStandFlsUploading(deleteStand.getStandingPositionUUID())) {
            showMessage("该站点点云上传中，请勿删除此站点");
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(getString(R.string.sure_delete_stand,
                            String.valueOf(deleteStand.viewId)))
                    .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LineManager.getInstance().deleteStandingPosition(deleteStand);
                            mPresenter.deleteStandingPosition(deleteStand.viewId,
                                    deleteStand.getUploaderId(), deleteStand.getStandingPositionUUID());
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

    }

    /**
     * Shows only the stands that have every checked kind of data, by intersecting the checked UUID
     * lists. Example: FARO={a,b,c}, THETA={b,c}, CAMERA={c}. With FARO and THETA checked, the
     * result is {b,c} and size is 2. With nothing checked, uuids stays null, every stand is shown
     * and size is the stand count. Whichever of the three orders is passed, the result is the same
     * intersection. isCheck is false when only reapplying the filter without toggling. The haveMap
     * lists are copied before retainAll, so the stored sets are not changed.
     */
    private void checkClick(int index, int index2, int index3, String isHave, String isHave2, String isHave3, boolean isCheck) {
        if (isCheck) {
            mCheckedTextViews[index].toggle();
        }
        List<String> uuids = null;
        if (mCheckedTextViews[index].isChecked()) {
            uuids = new ArrayList<>(haveMap.get(isHave));
            if (mCheckedTextViews[index2].isChecked() && mCheckedTextViews[index3].isChecked()) {
                uuids.retainAll(haveMap.get(isHave2));
                uuids.retainAll(haveMap.get(isHave3));
            } else if (mCheckedTextViews[index2].isChecked() && !mCheckedTextViews[index3].isChecked()) {
                uuids.retainAll(haveMap.get(isHave2));
            } else if (!mCheckedTextViews[index2].isChecked() && mCheckedTextViews[index3].isChecked()) {
                uuids.retainAll(haveMap.get(isHave3));
            }
        } else {
            if (mCheckedTextViews[index2].isChecked() && mCheckedTextViews[index3].isChecked()) {
                uuids = new ArrayList<>(haveMap.get(isHave2));
                uuids.retainAll(haveMap.get(isHave3));
            } else if (mCheckedTextViews[index2].isChecked() && !mCheckedTextViews[index3].isChecked()) {
                uuids = new ArrayList<>(haveMap.get(isHave2));
            } else if (!mCheckedTextViews[index2].isChecked() && mCheckedTextViews[index3].isChecked()) {
                uuids = new ArrayList<>(haveMap.get(isHave3));
            }
        }

        if (uuids != null) {
            mScaleView.getDrawPicView().setStandsVisible(uuids);
            size = uuids.size();
        } else {
            mScaleView.getDrawPicView().setStandAllVisible();
            size = mStandingEntities.size();
        }
        allStandingTv.setText(getString(R.string.piece, String.valueOf(size)));
    }

    /**
     * Despite its name, this only closes any open progress dialogs.
     */
    private void addCheckData(boolean isZoomImage) {
        hideLoading();
    }

    /**
     * Looks up each shown stand's UUID in the Theta, Faro and Camera DAOs and records it once in
     * the matching list. It then publishes the three lists in haveMap and emits a single value.
     */
    private void loadCheckData(ObservableEmitter emitter) throws Exception {
        for (int i = 0; i < mStandingEntities.size(); i++) {
            if (mThetaDao.findLocationAllByUUID(mStandingEntities.get(i).getStandingPositionUUID()).size() > 0) {
                if (!haveThetas.contains(mStandingEntities.get(i).getStandingPositionUUID())) {
                    haveThetas.add(mStandingEntities.get(i).getStandingPositionUUID());
                }
            }
            if (mFaroDao.findFaroByUUID(mStandingEntities.get(i).getStandingPositionUUID()).size() > 0) {
                if (!haveFaros.contains(mStandingEntities.get(i).getStandingPositionUUID())) {
                    haveFaros.add(mStandingEntities.get(i).getStandingPositionUUID());
                }
            }
            if (mCameraDao.findCameraByUUID(mStandingEntities.get(i).getStandingPositionUUID()).size() > 0) {
                if (!haveCameras.contains(mStandingEntities.get(i).getStandingPositionUUID())) {
                    haveCameras.add(mStandingEntities.get(i).getStandingPositionUUID());
                }
            }
        }
        haveMap.put(THETA, haveThetas);
        haveMap.put(FARO, haveFaros);
        haveMap.put(CAMERA, haveCameras);
        emitter.onNext(0);
    }

    /**
     * Resets the count to all stands, then reapplies the current filter, which may lower the
     * count. The three checkClick calls yield the same intersection, so calling all three only
     * repeats it. The dialog is closed here only for a zoom load or the special Wi-Fi case.
     */
    private void onCheckDataLoaded(boolean isZoomImage, Object o) throws Exception {
        try {
            size = mStandingEntities.size();
            allStandingTv.setText(getString(R.string.piece, String.valueOf(size)));
            checkClick(0, 1, 2, FARO, THETA, CAMERA, false);
            checkClick(1, 0, 2, THETA, FARO, CAMERA, false);
            checkClick(2, 0, 1, CAMERA, FARO, THETA, false);
            if (isZoomImage || WifiUtils.isSpecialWifi(getApplicationContext())) {
                hideLoading();
            }
            mCheckedTextViews[0].setEnabled(true);
            mCheckedTextViews[1].setEnabled(true);
            mCheckedTextViews[2].setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e);
        }
    }

    private void onCheckDataError(Throwable e) throws Exception {
        e.printStackTrace();
        KLog.e(e);
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen's result code says what changed. An id and data change reloads the
        // matrices and clears the device lists. An unchanged location clears only the device
        // lists. An id-only change only reloads.
        if (requestCode == LOCATION_CODE && resultCode == ID_AND_DATA_CHANGE_CODE) {
            if (intype.equals("merge")) {
                mPresenter.getMergePictureMatrixList(false, false);
            } else {
                mPresenter.getAlbumPictureMatrixList(false, false);
            }
            haveFaros.clear();
            haveThetas.clear();
            haveCameras.clear();
            addCheckData(true);
        } else if (requestCode == LOCATION_CODE && resultCode == LOCATION_CODE) {
            haveFaros.clear();
            haveThetas.clear();
            haveCameras.clear();
            addCheckData(true);
        } else if (requestCode == LOCATION_CODE && resultCode == ID_CHANGE_CODE) {
            if (intype.equals("merge")) {
                mPresenter.getMergePictureMatrixList(false, false);
            } else {
                mPresenter.getAlbumPictureMatrixList(false, false);
            }
        } else if (requestCode == CROSS_PICTURE_CODE && resultCode == CROSS_PICTURE_CODE) {
            // After linking across pictures, the line drawing is redrawn and the line-mode menu is
            // closed. The returned UUID is only logged.
            String standingPositionUUID = data.getStringExtra("standingPositionUUID");
            //联动过后刷新连线图
            mScaleView.getDrawPicView().invalidate();
            mFabMenuLineMode.close(false);
            KLog.d("standingPositionUUID:" + standingPositionUUID);
        }
    }

    /**
     * Back handling, by priority. Moving a stand is cancelled first, then line editing, then point
     * placement. Only when no mode is active does it ask to leave the screen. Each mode asks for
     * confirmation before undoing.
     */
    @Override
    public void onBackPressed() {
        //如果转点模式，则取消转点
        if (isChangeStandingPositionMode) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.change_this_stand)
                    .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fabMenu.toggle(false);
                            // The state reset is posted to the scale view, so it runs after the
                            // menu toggle has been handled rather than during it.
                            mScaleView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mScaleView.setSelectPointMode(false);
                                    mScaleView.getDrawPicView().cancelChangeStandingPosition();
                                    isSelectPointMode = false;
                                    isChangeStandingPositionMode = false;
                                    deleteFab.setVisibility(View.GONE);
                                    hideImgs();
                                    mCheckedTextViews[0].setEnabled(true);
                                    mCheckedTextViews[1].setEnabled(true);
                                    mCheckedTextViews[2].setEnabled(true);
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if (mIvLineMode.isSelected()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.cancel_line_operate)
                    .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mFabMenuLineMode.setVisibility(View.GONE);
                            fabMenu.setVisibility(View.VISIBLE);
                            mIvLineMode.setSelected(false);
                            LineManager.getInstance().clearTempLine();
                            LineManager.getInstance().clearTempLineList();
                            LineManager.getInstance().clearDeleteLineList();
                            LineManager.getInstance().loadLineList(projectId);
                            mScaleView.getDrawPicView().invalidate();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if (!isSelectPointMode) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.sure_out)
                    .setPositiveButton(R.string.define, (dialog, which) -> finish())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.cancel_this_stand)
                    .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling a placed stand removes its pending line and the last
                            // stand, and gives the draw view back the last add number, so
                            // numbering continues from the right value.
                            LineManager.getInstance().cancelLastLine();
                            fabMenu.toggle(false);
                            mScaleView.getDrawPicView().removeLastStandingEntity();
                            mScaleView.getDrawPicView().setStandAddLessNum(viewId);
                            mScaleView.post(new Runnable() {
                                @Override
                                public void run() {
                                    isSelectPointMode = false;
                                    mScaleView.setSelectPointMode(false);
                                    hideImgs();
                                    mCheckedTextViews[0].setEnabled(true);
                                    mCheckedTextViews[1].setEnabled(true);
                                    mCheckedTextViews[2].setEnabled(true);
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Either dialog may never have been shown, so each one is checked for null before dismiss.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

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
    public void killMyself() {
        finish();
    }

    /**
     * Replaces the server stand list and rebuilds the device UUID lists from it. The lists are
     * cleared first because initCheckData only appends.
     */
    @Override
    public void setPointViewsToPic(Vector<StandingPosition> standingPositions) {
        haveFaros.clear();
        haveThetas.clear();
        haveCameras.clear();
        this.standingPositions = standingPositions;
        initCheckData();
    }

    /**
     * A stand counts as having a device's data when that info list is non-null and non-empty. The
     * same list objects are stored in haveMap again, so checkClick sees the new contents.
     */
    private void initCheckData() {
        for (int i = 0; i < standingPositions.size(); i++) {
            if (standingPositions.get(i).faroInfos != null && standingPositions.get(i).faroInfos.size() > 0) {

                haveFaros.add(standingPositions.get(i).standingPositionUUID);
            }
            if (standingPositions.get(i).thetaInfos != null && standingPositions.get(i).thetaInfos.size() > 0)
                haveThetas.add(standingPositions.get(i).standingPositionUUID);
            if (standingPositions.get(i).cameraInfos != null && standingPositions.get(i).cameraInfos.size() > 0)
                haveCameras.add(standingPositions.get(i).standingPositionUUID);
        }
        haveMap.put(THETA, haveThetas);
        haveMap.put(FARO, haveFaros);
        haveMap.put(CAMERA, haveCameras);
    }

    /**
     * This progress dialog can be cancelled. Cancelling it also cancels the presenter's network
     * call and hides the toolbar progress bar.
     */
    @Override
    public void showDialog(String msg) {
        progressDialog = ProgressDialog.show(this, "", msg, true, true, null);
        progressDialog.setOnCancelListener(dialog -> {
            mPresenter.cancelNet(intype, false);
            mProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void showDeleteDialog(String msg) {
        // The delete dialog cannot be cancelled, so it stays until hideLoading dismisses it.
        deleteDialog = ProgressDialog.show(this, "", msg, true, false, null);
    }

    @Override
    public void addPointView(StandingEntity standingEntity) {
        // Appends without a duplicate check. initDrawPicView deduplicates later when it rebuilds
        // the list.
        mStandingEntities.add(standingEntity);
        size = mStandingEntities.size();
        allStandingTv.setText(getString(R.string.piece, String.valueOf(size)));
    }

    /**
     * Undoes a failed add. The point is removed at once, and the mode flags are reset in a post
     * after the view handles the removal.
     */
    @Override
    public void addError() {
        mScaleView.removeLastPoint();
        mScaleView.post(() -> {
            isSelectPointMode = false;
            mScaleView.setSelectPointMode(false);
        });
    }

    @Override
    public void deleteStand(int viewId, long uploaderId) {
        deleteFab.setVisibility(View.GONE);
        fabMenu.toggle(false);
        mScaleView.getDrawPicView().removeStandingEntity(viewId, uploaderId);
        isChangeStandingPositionMode = false;
        mScaleView.getDrawPicView().setChange(false);
        mScaleView.setSelectPointMode(false);
        isSelectPointMode = false;
        // Removes only the first stand matching both viewId and uploaderId. The break is needed
        // because removing during a for-each and then continuing would throw
        // ConcurrentModificationException.
        for (StandingEntity standingEntity : mStandingEntities) {
            KLog.e("viewId:" + standingEntity.viewId + " " + viewId + " ; uploadId" + standingEntity.getUploaderId() + " " + uploaderId);
            if (standingEntity.viewId == viewId && standingEntity.getUploaderId() == uploaderId) {
                mStandingEntities.remove(standingEntity);
                break;
            }
        }
        hideImgs();
        haveFaros.clear();
        haveThetas.clear();
        haveCameras.clear();
        addCheckData(true);
        // Unless the device is on the special Wi-Fi, a deletion restarts automatic picture upload.
        if (!WifiUtils.isSpecialWifi(getApplicationContext())) {
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    /**
     * A successful move ends both modes, lets the draw view finalise the new position, re-enables
     * the filters and restarts automatic upload.
     */
    @Override
    public void updateStandingPositionSuccess() {
        isSelectPointMode = false;
        isChangeStandingPositionMode = false;
        mScaleView.setSelectPointMode(false);
        mScaleView.getDrawPicView().updateStandingPositionSuccess();
        hideImgs();
        mCheckedTextViews[0].setEnabled(true);
        mCheckedTextViews[1].setEnabled(true);
        mCheckedTextViews[2].setEnabled(true);
        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
    }

    @Override
    public void updateStandingPositionFail() {

    }

    /**
     * Runs on the main thread through Rx, and compose(life()) drops the work if the screen's
     * lifecycle ends first. The emitter resets the selection mode before the subscriber loads the
     * new matrices. The first matrix supplies picX and picY, so an empty list makes get(0) throw,
     * and RxJava routes that to the error consumer, where it is only logged.
     */
    @Override
    public void initDrawPicView(List<PictureMatrixBitmap> pictureMatrixBitmapList,
                                boolean isZoomImage, boolean isFromCache) {
        KLog.e("initDrawPicView pictureMatrixBitmapList：" + pictureMatrixBitmapList.size());
        Observable.create(emitter -> {
            isSelectPointMode = false;
            mScaleView.setSelectPointMode(false);
            hideImgs();
            emitter.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).compose(life())
                .subscribe(o -> {
                    picX = (int) pictureMatrixBitmapList.get(0).originWidth;
                    picY = (int) pictureMatrixBitmapList.get(0).originHeight;
                    mScaleView.getDrawPicView().addPictureMatrixBitmapList(pictureMatrixBitmapList, isFromCache);
                    // Rebuilds the stand list from every matrix. The same stand can appear in more
                    // than one matrix, so contains (by equals) keeps one copy.
                    mStandingEntities.clear();
                    for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                        List<StandingEntity> list = pictureMatrixBitmap.standingPositionList;
                        for (StandingEntity standingPosition : list) {
                            if (!mStandingEntities.contains(standingPosition)) {
                                mStandingEntities.add(standingPosition);
                            }
                        }
                    }
                    addCheckData(isZoomImage);
                }, e -> {
                    KLog.e(e);
                    e.printStackTrace();
                });


    }

    @Override
    public void getLastAddNum(int viewId) {
        this.viewId = viewId;
        mScaleView.getDrawPicView().setStandAddLessNum(viewId);
    }

    @Override
    public void showAlbumPictureList(FrameLayout rootView) {
        LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
        if (llContainer.getChildCount() == 0) {
            showMessage("没有可选的平面图");
            return;
        }
        // The popup is 380 pixels high and focusable, and it can be closed by touching outside.
        // Elevation is set only on API 21 and later, where the method exists.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, 380, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffeeeeee));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(50.0f);
        }
        popupWindow.showAsDropDown(mToolbar);

        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View view = llContainer.getChildAt(i);
            ImageView ivPic = view.findViewById(R.id.iv_pic);
            FloorPlanPicture floorPlanPicture = (FloorPlanPicture) view.getTag();
            // Tapping a row opens the cross-picture screen for that plan with CROSS_PICTURE_CODE,
            // so onActivityResult can redraw the lines, then closes the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloorPlanPicture floorPlanPicture = (FloorPlanPicture) v.getTag();
                    Intent intent = new Intent(SiteNewActivity.this, CrossPictureActivity.class);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("floorPlanPictureId", floorPlanPicture.getFloorPlanPictureId().longValue());     //平面图id

                    startActivityForResult(intent, CROSS_PICTURE_CODE);

                    popupWindow.dismiss();
                }
            });
            // The thumbnail comes from the project's local album file when it exists, and
            // otherwise from the remote image named by the download name.
            File file = new File(GetFileImg.PROJECT_PATH + floorPlanPicture.getProjectName() + "/album/"
                    + floorPlanPicture.getSaveFileName());
            if (file.exists()) {
                Glide.with(this).load(file).into(ivPic);
            } else {
                String path = "http://images.example/" + floorPlanPicture.getDownloadName();
                Glide.with(this).load(path).into(ivPic);
            }
            Log.e(TAG, "showAlbumPictureList:file " + file.exists() + " " + floorPlanPicture.getDownloadName());
        }

    }

    @Override
    protected void onDestroy() {
        // The listener is detached first, so later LineManager list changes no longer reach this
        // screen. All temporary and project line state is then cleared, because the singleton
        // outlives this activity.
        LineManager.getInstance().setOnLineListChangeListener(null);
        LineManager.getInstance().clearTempLine();
        LineManager.getInstance().clearTempLineList();
        LineManager.getInstance().clearDeleteLineList();
        LineManager.getInstance().clearProjectLinesAndPoints();
        // Recycles the scale view's bitmaps and drops the reference before the base class tears
        // down.
        mScaleView.recycle();
        mScaleView = null;

        super.onDestroy();
    }

    @Override
    public void onPointViewClick(StandingEntity standingEntity) {
        KLog.e("onPointViewClick: " + standingEntity);
        // A stand without a project id is given this screen's id, so LineManager can file any line
        // it takes part in under this project.
        if (standingEntity.getProjectId() == null) {
            standingEntity.setProjectId(projectId);
        }
        // In line mode, a tap adds an endpoint instead of opening details. The line menu opens
        // while only the start is chosen, and closes once both ends are set or the line is reset.
        if (mIvLineMode.isSelected()) {
            //连线模式
            LineManager.getInstance().addLine(standingEntity);
            mScaleView.getDrawPicView().invalidate();
            //点击一次后未选择完成时展开mFabMenuLineMode
            Line tempLine = LineManager.getInstance().getTempLine();
            mFabMenuLineMode.setIconAnimated(false);
            if (tempLine.getFromUUID() != null && tempLine.getToUUID() == null) {
                mFabMenuLineMode.open(false);
            } else {
                mFabMenuLineMode.close(false);
            }
            return;
        }
        // While a new stand is being placed, taps on existing stands are ignored. Otherwise the
        // detail screen opens with "new" set to false.
        if (!isSelectPointMode) {
            Intent intent = new Intent(SiteNewActivity.this, StandingPositionDetailActivity.class);
            intent.putExtra("id", standingEntity.viewId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("floorPlanPictureId", standingEntity.getFloorPlanPictureId());
            intent.putExtra("standingPositionUUID", standingEntity.getStandingPositionUUID());
            intent.putExtra("standId", standingEntity.getStandingPositionId());
            intent.putExtra("projectName", projectName);
            intent.putExtra("uploadName", standingEntity.getUploaderName());
            intent.putExtra("time", DateTimeUtil.getTimeFromMillisecond(standingEntity.getStandingPositionCreateTime(), "MM-dd HH:mm:ss"));
            intent.putExtra("new", false);
            startActivityForResult(intent, LOCATION_CODE);
        }
    }

    /**
     * A long press starts moving the chosen stand, and it also makes the delete button available
     * for that stand. It does nothing in line mode and shows a message to non-workers.
     */
    @Override
    public void onPointViewLongClick(StandingEntity standingEntity) {
        if (mIvLineMode.isSelected()) {
            return;
        }
        if (!isWorker) {
            showMessage(getString(R.string.no_worker));
            return;
        }
        deleteStand = standingEntity;
        deleteFab.setVisibility(View.VISIBLE);
        fabMenu.toggle(false);
        mScaleView.setSelectPointMode(true);
        // When the draw view accepts the move, every stand is shown and the device filters are
        // unchecked and disabled, so the moved stand cannot be hidden mid-move. They are enabled
        // again when the move ends.
        if (mScaleView.getDrawPicView().changeStandingPosition(deleteStand)) {
            isChangeStandingPositionMode = true;
            hideImgs();
            mScaleView.getDrawPicView().setStandAllVisible();
            for (CheckedTextView view : mCheckedTextViews) {
                view.setChecked(false);
                view.setEnabled(false);
            }
        } else {
            Toast.makeText(this, getString(R.string.stand_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when drawing finishes. It hides the toolbar progress bar if it is showing.
     */
    @Override
    public void viewFinishDraw() {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called when a refresh is cancelled. It hides the toolbar progress bar in the same way as
     * viewFinishDraw.
     */
    @Override
    public void cancelRefresh() {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

}
