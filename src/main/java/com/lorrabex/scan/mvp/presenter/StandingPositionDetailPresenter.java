/*
 * Presents the locally stored image list for one standing position and drives the card adapter
 * that displays it. The presenter keeps one list, thetaImgs, which is shared by reference with
 * CardAdapter, so every method that changes the list must notify the adapter afterwards. The
 * expected order is setActivity and setStandingPositionInfo, then initAdapter, and only then the
 * loading or update methods. Those methods dereference mImgPlanAdapter and rely on projectId and
 * projectName. Loading reads the local database on an IO thread, swaps the list contents on the
 * main thread, then posts an AutoUpPicEvent START on the event bus.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.mvp.contract.StandingPositionDetailContract;
import com.lorrabex.scan.mvp.ui.adapter.CardAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@ActivityScope
public class StandingPositionDetailPresenter extends BasePresenter<StandingPositionDetailContract.Model, StandingPositionDetailContract.View>
    implements CardAdapter.ImgListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private Constant mConstant;
    private Activity mActivity;
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private  List<ImageRow> thetaImgs = new ArrayList<>();
    private CardAdapter mImgPlanAdapter;
    private long floorPlanPictureId;
    private String projectName;
    /**
     * Set by setStandingPositionInfo; projectId selects which rows getLocalThetaData loads.
     */
    private long projectId,locationId;
    private ArrayList<String> setList;
    private Disposable mDisposable;

    @Inject
    public StandingPositionDetailPresenter(StandingPositionDetailContract.Model model, StandingPositionDetailContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager,ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        // The DAO is created directly here rather than injected.
        mThetaDao = new ThetaDao();
        // The user object is read from shared preferences under "USER" and deserialized. On any
        // failure the exception is printed and mConstant stays null, but construction still
        // succeeds.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, "USER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first and the references are dropped after it. Calling initAdapter
        // after this point would hand CardAdapter a null application and image loader.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Must run before initAdapter, because projectName is read when the adapter is created. It
     * must also run before getLocalThetaData, which queries by projectId.
     */
    public void setStandingPositionInfo(String floorPlanPictureName,long floorPlanPictureId,String projectName,long projectId,long locationId) {

        this.floorPlanPictureId = floorPlanPictureId;
        this.projectName = projectName;
        this.projectId = projectId;
        this.locationId = locationId;
    }
    
    public void initAdapter() {
        // The adapter gets this presenter as its image listener, so taps on a card arrive at
        // imgItemClick.
        mImgPlanAdapter = new CardAdapter(mApplication,thetaImgs,mImageLoader,projectName,this);
        mImgPlanAdapter.setActivity(mActivity);
        mRootView.setAdapter(mImgPlanAdapter);
    }
    

    public void refreshData() {
    }
    
    public void getLocalThetaData() {

       // The DAO query runs on an IO thread because of subscribeOn, and results come back on the
       // main thread because of observeOn. The order of these two calls in the chain does not
       // change that.
       Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
           @Override
           public void subscribe(ObservableEmitter<List<ImageRow>> e) throws Exception {
               List<ImageRow> thetaImgsList = mThetaDao.getThetasByProjectId(projectId);
               // The shared list is cleared and refilled on the main thread, right before
               // notifyDataSetChanged runs.
               e.onNext(thetaImgsList);
           }
       }).observeOn(AndroidSchedulers.mainThread())
       .subscribeOn(Schedulers.io())
       .subscribe(new Consumer<List<ImageRow>>() {
           @Override
           public void accept(List<ImageRow> imageRows) throws Exception {
               // Writes one log line per row, each carrying the total list size.
               for (ImageRow i:imageRows) {
                   KLog.d("getLocalThetaData: " + imageRows.size()  + " " + i.getOriginalFileName());
               }
               mRootView.hideLoading();
               // Clearing and refilling keeps the same list instance the adapter holds, and an
               // empty result leaves the adapter with no rows. Only after the refresh are
               // listeners told to start the automatic upload.
               thetaImgs.clear();
               thetaImgs.addAll(imageRows);
               mImgPlanAdapter.notifyDataSetChanged();
               EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
           }
       }, new Consumer<Throwable>() {
           // Errors from the query are only printed.
           @Override
           public void accept(Throwable throwable) throws Exception {
               throwable.printStackTrace();
           }
       });
       
    }

    /**
     * Appends one row and refreshes the whole adapter; initAdapter must already have run.
     */
    public void addThumb(ImageRow t) {
        thetaImgs.add(t);
        mImgPlanAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes only the last row and passes the marker "payload" with the change. With 4 rows
     * this is position 3, which is the row most recently added by addThumb.
     */
    public void notifyDatas() {
        mImgPlanAdapter.notifyItemChanged(thetaImgs.size() - 1,"payload");
    }

    public void setSettings(ArrayList<String> setList) {
         this.setList = setList;
    }

    /**
     * Composes the tapped image's file path from the project folder, its /thetas/ subfolder and
     * the row's original file name, for example PROJECT_PATH + projectName + "/thetas/" + name.
     */
    @Override
    public void imgItemClick(ImageRow imageRow,View v, int position) {
        String imgPath = GetFileImg.PROJECT_PATH + projectName;
        imgPath = imgPath + "/thetas/" + imageRow.getOriginalFileName();
    }
}
