/*
 * Loads one level of a remote folder tree through AlpcerApi and hands it to the view.
 * getDiskFolderFiles calls the API on an IO thread, reshapes the reply into one mixed list of
 * folders and files, and delivers it on the main thread. The subscription is passed to the base
 * class through addDispose. Unlike the other presenters here, this one takes no model and passes
 * only the view to the base constructor.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SpaceResourceContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FolderBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class SpaceResourcePresenter extends BasePresenter<SpaceResourceContract.Model, SpaceResourceContract.View> {

    private final AlpcerApi alpcerApi;
    private final Application application;

    @Inject
    public SpaceResourcePresenter(AlpcerApi alpcerApi, SpaceResourceContract.View view, Application application) {
        super(view);
        this.alpcerApi = alpcerApi;
        this.application = application;
    }

    /**
     * Lists one folder level. A null folderBean requests the top level of folderId; otherwise the
     * contents of that folder.
     */
    public void getDiskFolderFiles(long folderId, FolderBean folderBean) {
        // The second API argument is the opened folder's id, or null at the top level. The lambdas
        // below capture folderBean, so the same object reaches both the child items and the view
        // callback.
        Disposable subscribe = alpcerApi.getDiskFolderFiles(folderId, (folderBean == null ? null : folderBean.getId()))
                .map(response -> {
                    // Code, message and msg are copied across for every reply, but data is only
                    // assigned on the success path below.
                    NetResponse<List> netResponse = new NetResponse<>();
                    netResponse.code = response.code;
                    netResponse.message = response.message;
                    netResponse.msg = response.msg;
                    // Example: a reply with 2 folders and 3 files gives a 5-item list, with
                    // folders at indexes 0 and 1 and files at 2 to 4. Either part may be null in
                    // the reply, and is then skipped.
                    if (response.code == BaseResponse.SUCCESS && response.data != null) {
                        // folders first, then files; each folder remembers its parent
                        List list = new ArrayList<>();
                        if (response.data.getFolderList() != null) {
                            for (FolderBean folderBean2 : response.data.getFolderList()) {
                                // Each child folder is linked back to the folder that was opened;
                                // at the top level this link is null.
                                folderBean2.parentFolder = folderBean;
                            }
                            list.addAll(response.data.getFolderList());
                        }
                        if (response.data.getFileList() != null) {
                            list.addAll(response.data.getFileList());
                        }
                        netResponse.data = list;
                    }
                    return netResponse;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行
                .subscribe(response -> {
                    // The view receives the result for every reply code, including a failure code,
                    // where data was never assigned. The requested folderBean is passed back so
                    // the view knows which level the list belongs to.
                    mRootView.hideLoading();
                    mRootView.getDiskFolderFilesRet(folderBean, response.data);
                }, (Throwable throwable) -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(application, throwable);
                });
        addDispose(subscribe);
    }
}
