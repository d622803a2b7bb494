/*
 * Backs a gallery of merged floor-plan pictures for one project: it loads the finished ones from
 * the local database, shows them through AtlasAdapter and reacts to the adapter's click callbacks.
 * A single tap opens a picture after a short delay, a double tap opens its composite view, and a
 * long press turns on multi-select, which records the chosen ids in two lists split by whether the
 * picture is local. setContext and setProjectInfo must run before initAdapter, because the adapter
 * needs the activity and the database query needs projectId. The view reads the selection through
 * getPicIds, getLocalPicIds and getSelectFilePaths, and calls hideCheck to leave select mode.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewConfiguration;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.listen.ClickListener;
import com.lorrabex.scan.mvp.contract.MergeContract;
import com.lorrabex.scan.mvp.ui.activity.CompositePictureActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.SiteNewActivity;
import com.lorrabex.scan.mvp.ui.adapter.AtlasAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MergePresenter extends BasePresenter<MergeContract.Model, MergeContract.View> implements ClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private Activity mActivity;
    public static String IMG = "IMG";
    private final DbService dbService;
    /**
     * Backs the adapter directly, so it is only replaced with clear and addAll followed by
     * notifyDataSetChanged, never by assigning a new list.
     */
    public List<FloorPlanPicture> mList = new ArrayList<>();//图集数据
    private AtlasAdapter mImgPlanAdapter;//图集适配器
    private Constant mConstant;
    private long projectId;
    private String projectName;
    /**
     * True while multi-select is on; it is set by longClick and cleared only by hideCheck, and it
     * decides what click does.
     */
    private boolean isLongClick;
    @Inject
    ScanApi mScanApi;//api
    /**
     * Only ids of non-local pictures go here; a picture's id is in exactly one of the two lists,
     * depending on its isLocal flag.
     */
    private List<Long> picIds = new ArrayList<>();//选中的图片合成id在服务器上
    private List<Long> localPicIds = new ArrayList<>();//选中的图片合成id在本地

    @Inject
    public MergePresenter(MergeContract.Model model, MergeContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader image, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = image;
        this.mAppManager = appManager;
        dbService = DbService.getInstance();
    }

    /**
     * If reading or deserializing the saved "USER" record fails, the exception is only printed and
     * mConstant keeps its earlier value, which is null on the first call.
     */
    public void setContext(Activity activity) {
        this.mActivity = activity;
        try {
            String userInfo = SpfManager.getObject(mActivity, "USER");
            mConstant = (Constant) SpfManager.deSerialization(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * projectName builds the file paths in getSelectFilePaths and projectId selects the rows in
     * getDBList, so this must be called before either.
     */
    public void setProjectInfo(String projectName, long projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
    }

    public void initAdapter() {
        // The null check makes later calls no-ops, so the adapter is created, attached to the view
        // and filled only once.
        if (mImgPlanAdapter == null) {
            mImgPlanAdapter = new AtlasAdapter(mList, mActivity, mImageLoader, this, false);
            mRootView.setAdapter(mImgPlanAdapter);
            getDBList();
        }
    }

    public List<Long> getPicIds() {
        return picIds;
    }

    public List<Long> getLocalPicIds() {
        return localPicIds;
    }

    /**
     * 得到数据库中的图集
     */
    public void getDBList() {
        // Rows are gathered into this separate list on the IO thread and copied into mList only on
        // the main thread, so the adapter never sees the list change while it is being built.
        List<FloorPlanPicture> loaded = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            List<FloorPlanPicture> floorPlanPictures = dbService.getFloorPlanPictureListByProjectId(projectId);
            for (FloorPlanPicture pictures : floorPlanPictures) {
                //是否已合成
                if (!pictures.complete) {
                    continue;
                }
                // Only finished pictures reach this point; each one gets its matrix list from the
                // database before it is shown.
                pictures.pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(pictures.floorPlanPictureId);
                loaded.add(pictures);
            }
            // The value emitted is only a signal; the data travels through loaded.
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life()).subscribe(o -> {
                    mList.clear();
                    mList.addAll(loaded);
                    mImgPlanAdapter.notifyDataSetChanged();
                });
    }

    /**
     * 通知更新
     *
     * @param list
     */
    public void notifyData(List<FloorPlanPicture> list) {
        // Replaces the whole gallery with the caller's list and hides the view's loading
        // indicator; unlike getDBList it does no filtering.
        mList.clear();
        mList.addAll(list);
        mRootView.hideLoading();
        mImgPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's own loading and cancels any upload task before the presenter goes
        // away.
        if (mImgPlanAdapter != null) mImgPlanAdapter.stopGet();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (ossAsyncTask != null)
            ossAsyncTask.cancel();
    }

    private boolean waitDouble = true;//是否在等待第二次点击
    /**
     * The system double-tap window: a second click that arrives within it counts as a double tap.
     */
    private int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    /**
     * ClickListener中的方法--点击事件
     * 多选时切换选中，单击延迟打开，双击打开合成图
     *
     * @param position
     */
    @Override
    public void click(int position) {
        // In select mode a tap toggles the picture and its id, and never opens anything.
        if (isLongClick) {
            FloorPlanPicture floorPlanPicture = mList.get(position);
            mList.get(position).setChecked(!floorPlanPicture.isChecked());
            mImgPlanAdapter.notifyDataSetChanged();

            Long floorPlanPictureId = floorPlanPicture.getFloorPlanPictureId();

            KLog.e("floorPlanPicture.isLocal:" + floorPlanPicture.isLocal);
            if (floorPlanPicture.isLocal) {
                if (localPicIds.contains(floorPlanPictureId)) {
                    // floorPlanPictureId is a Long, so this calls remove(Object) and drops that
                    // id; it does not remove by index.
                    localPicIds.remove(floorPlanPictureId);
                } else {
                    localPicIds.add(floorPlanPictureId);
                }
            } else {
                if (picIds.contains(floorPlanPictureId)) {
                    picIds.remove(floorPlanPictureId);
                } else {
                    picIds.add(floorPlanPictureId);
                }
            }
            return;
        }
        // First tap: start waiting and post a message whose what field is the position, to fire
        // after the timeout. With a timeout of 300 ms, a tap at 0 ms and a second one at 200 ms
        // reach the branch below, while a single tap opens the picture at 300 ms.
        if (waitDouble) {
            waitDouble = false;
            handler.sendEmptyMessageDelayed(position, doubleTapTimeout);
            return;
        }
        // Second tap within the window: reset the flag so the delayed message, when it fires,
        // finds waitDouble true and does nothing. The picture opened is the one at the second
        // tap's position.
        waitDouble = true;
        FloorPlanPicture floorPlanPicture = mList.get(position);
        Intent intent = new Intent(mActivity, CompositePictureActivity.class);
        intent.putExtra("projectName", floorPlanPicture.getProjectName());
        // The ids are unboxed here, so they are put into the intent as long extras.
        intent.putExtra("projectId", floorPlanPicture.getProjectId().longValue());
        intent.putExtra("floorPlanPictureId", floorPlanPicture.getFloorPlanPictureId().longValue());
        mActivity.startActivityForResult(intent, ProjectActivity.OPEN_REQUEST);
    }


    /**
     * 延迟执行
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter position was carried in msg.what by click.
            int position = msg.what;
            // Runs only if no second tap came in during the window; otherwise click has already
            // reset the flag and opened the composite view.
            if (!waitDouble) {
                waitDouble = true;
                FloorPlanPicture floorPlanPicture = mList.get(position);
                Intent intent = new Intent(mActivity, SiteNewActivity.class);
                intent.putExtra("projectName", floorPlanPicture.getProjectName());
                intent.putExtra("projectId", floorPlanPicture.getProjectId());
                intent.putExtra("downloadName", floorPlanPicture.getDownloadName());
                intent.putExtra("saveFileName", floorPlanPicture.getSaveFileName());
                intent.putExtra("floorPlanPictureId", floorPlanPicture.getFloorPlanPictureId());
                // Tells SiteNewActivity that it was opened from the merge gallery, along with the
                // picture's file names and its isLocal flag.
                intent.putExtra("intype", "merge");
                intent.putExtra("isLocal", floorPlanPicture.isLocal);
                mActivity.startActivity(intent);
            }
        }
    };

    /**
     * ClickListener中的方法--长按方法
     * 长按--多选
     *
     * @param position
     */
    @Override
    public void longClick(int position) {
        // Only the first long press starts select mode; later long presses are ignored until
        // hideCheck turns it off.
        if (!isLongClick) {
            // Selection restarts from scratch: both id lists and every checked flag are cleared,
            // and only the pressed picture is then selected.
            picIds.clear();
            localPicIds.clear();

            isLongClick = true;
            mImgPlanAdapter.setCheckView(true);

            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setChecked(false);
            }
            mList.get(position).setChecked(true);
            mImgPlanAdapter.notifyDataSetChanged();
            if (mList.get(position).isLocal) {
                localPicIds.add(mList.get(position).getFloorPlanPictureId());
            } else {
                picIds.add(mList.get(position).getFloorPlanPictureId());
            }
            // Asks the view to switch to its merge menu now that something is selected.
            mRootView.mergeMenu("MERGE_MENU");
        }
    }


    /**
     * 隐藏选择图标
     */
    public void hideCheck() {
        // Checked flags and both id lists are left as they are; only select mode and the check
        // icons are turned off.
        isLongClick = false;
        mImgPlanAdapter.setCheckView(false);
        mImgPlanAdapter.notifyDataSetChanged();
    }


    /**
     * Cancelled in onDestroy if it has been set.
     */
    OSSAsyncTask ossAsyncTask;
    List<String> filePaths = new ArrayList<>();

    /**
     * 得到选中图片的集合
     *
     * @return
     */
    public List<String> getSelectFilePaths() {
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes when this is called again.
        filePaths.clear();
        for (FloorPlanPicture pictures : mList) {
            if (pictures.isChecked()) {
                // The path is built as PROJECT_PATH + projectName + "/merge/" + the saved file
                // name; for example, project "A" and file "b.jpg" give PROJECT_PATH followed by
                // "A/merge/b.jpg".
                filePaths.add(GetFileImg.PROJECT_PATH + projectName + "/merge/"
                        + pictures.getSaveFileName());
            }
        }
        Log.e(TAG, "getSelectFilePaths:选中 " + filePaths.size());
        return filePaths;
    }
}
