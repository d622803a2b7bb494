/*
 * Lists a remote SMB folder for the control screen. setSmbConfig stores the connection settings
 * and resets the current folder to the share root. getSmsFileList then lists that folder on a
 * background thread through SambaHelper, wraps each entry in an SmbFileEntity and hands the list
 * to the view. Listings are cached per folder path in saveFileList. Settings must be set before a
 * listing starts, because the background listing reads mConfig.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.os.Parcel;

import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.mvp.contract.FaroControlContract;
import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.lorrabex.scan.qpsamba.IConfig;
import com.lorrabex.scan.qpsamba.SambaHelper;
import com.lorrabex.scan.qpsamba.SambaUtil;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jcifs.smb.SmbFile;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class FaroControlPresenter extends BasePresenter<FaroControlContract.Model, FaroControlContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Loaded in the constructor from the preference entry "USER"; if deserialization throws
     * IOException or ClassNotFoundException it stays null.
     */
    private Constant mConstant;
    private FaroDao mFaroDao;
    private IConfig mConfig;
    /**
     * Set to the root URL by setSmbConfig and to the chosen path by getSmsFileList(path, name);
     * read when the next listing starts.
     */
    private String curRemoteFolder;//当前路径

    //以路径为键保存文件夹内容 标机当前文件夹的层级
    HashMap<String, List<SmbFileEntity>> saveFileList = new HashMap<>();
    /**
     * Holds only the latest listing's subscription, since each call overwrites it; every
     * subscription is also passed to addDispose.
     */
    private Disposable subscribe;

    @Inject
    public FaroControlPresenter(FaroControlContract.Model model, FaroControlContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        try {
            // A failed read only prints the stack trace, so construction still completes.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Created directly here rather than injected like the constructor arguments.
        mFaroDao = new FaroDao();
    }

    /**
     * The path is stored first because the no-argument overload reads curRemoteFolder to decide
     * what to list.
     */
    public void getSmsFileList(String path, String name) {
        curRemoteFolder = path;
        KLog.e(curRemoteFolder);
        getSmsFileList();
    }

    public void getSmsFileList() {
        // Listing runs on the io scheduler and results are delivered on the main thread. A listing
        // failure is logged and then passed on to the error callback.
        final String folder = curRemoteFolder;
        // The folder is copied into a local variable at call time, so a later change to
        // curRemoteFolder changes neither the listed path nor the cache key the result is stored
        // under.
        subscribe = Observable.create(new ObservableOnSubscribe<List<SmbFileEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SmbFileEntity>> emitter) throws Exception {
                List<SmbFile> smbFiles = new ArrayList<>();
                try {
                    smbFiles = SambaHelper.listFiles(mConfig, folder);
                } catch (Exception e) {
                    KLog.e(e);
                    e.printStackTrace();
                    throw e;
                }
                // This local list shadows the field of the same name; the field is reached only
                // through FaroControlPresenter.this.
                List<SmbFileEntity> saveFileList = new ArrayList<>();
                for (SmbFile smbFile : smbFiles) {
                    SmbFileEntity smbFileEntity = new SmbFileEntity(Parcel.obtain());
                    smbFileEntity.name = smbFile.getName();
                    smbFileEntity.isDirectory = smbFile.isDirectory();
                    smbFileEntity.lastModifiedTime = smbFile.getLastModified();
                    smbFileEntity.length = smbFile.length();
                    smbFileEntity.path = smbFile.getPath();
                    smbFileEntity.parent = smbFile.getParent();
                    saveFileList.add(smbFileEntity);
                }
                emitter.onNext(saveFileList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SmbFileEntity>>() {
            @Override
            public void accept(List<SmbFileEntity> saveFileList) throws Exception {
                //保存当前层级的文件 先保存后变更路径
                FaroControlPresenter.this.saveFileList.put(folder, saveFileList);
                // The view receives the same list object that was just stored in the cache.
                mRootView.putFileList(saveFileList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                KLog.e(throwable);
                // Failures from the listing call, while reading entries or in the success
                // consumer reach here.
                mRootView.hideLoading();
                // The loading indicator is hidden before throwableStr reports the error to the
                // user.
                throwableStr(mApplication, throwable);
            }
        });
        addDispose(subscribe);
    }

    /**
     * Resets the current folder to the root URL that SambaUtil derives from the new settings. No
     * listing starts here, so a getSmsFileList call has to follow.
     */
    public void setSmbConfig(IConfig mConfig) {
        //如果配置改变, 所有已经保存的文件列表作废
        saveFileList.clear();
        this.mConfig = mConfig;
        curRemoteFolder = SambaUtil.getSmbRootURL(this.mConfig);
    }


    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected references are dropped; mConfig, mFaroDao
        // and the cache are kept.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void saveDb(String name, boolean isDirectory) {

    }
}
