/*
 * Runs the cache-cleanup screen: it scans a Projects folder under the app's external files
 * directory for each project's "thetas" image folder, reports image counts and sizes per project
 * to the view, and deletes the folders the user checked. Both jobs run on an IO thread inside
 * Observable.create, show a spinner dialog meanwhile, and switch back to the main thread to update
 * the view. The subscriptions go through addDispose, and each dialog's dismiss listener calls
 * unDispose. The view is cast to Activity for dialogs and results, so it must be one.
 */
package com.lorrabex.scan.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.mvp.contract.ClearCacheContract;
import com.lorrabex.scan.mvp.ui.adapter.ReleaseSpaceListAdapter;
import com.lorrabex.scan.utils.FileUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ClearCachePresenter extends BasePresenter<ClearCacheContract.Model, ClearCacheContract.View> {
    /**
     * Held for the presenter's lifetime and set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public ClearCachePresenter(ClearCacheContract.Model model, ClearCacheContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, ImageLoader mImageLoader, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mImageLoader = mImageLoader;
        this.mAppManager = mAppManager;
    }


    /**
     * projectUid2Name maps folder names, which serve as project uids, to display names. Each path
     * through the scan emits one item: a String message for a failure case, or the non-empty list.
     */
    public void getSpaceUsageList(Map<String, String> projectUid2Name) {
        @SuppressLint("WrongConstant") ProgressDialog dialog = MyAlertDialog.progressDialog(((Activity) mRootView), ProgressDialog.STYLE_SPINNER, null);
        // Back press cancels the dialog, which also dismisses it, so the pending scan is
        // unsubscribed; the normal path dismisses only after the result arrives.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unDispose();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Disposable disposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
            // Each project has its own folder under this fixed path beneath the app-specific
            // external storage directory.
            String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects";

            File ROOT_DIR = new File(path);
            // The three early exits are checked in this order, and each emits a different message;
            // the subscriber treats any String as an end state and closes the screen.
            if (!ROOT_DIR.exists()) {
                e.onNext(mApplication.getString(com.lorrabex.scan.R.string.none_root_dir));
                return;
            }
            File[] projectDirs = ROOT_DIR.listFiles();
            if (projectDirs == null) {
                e.onNext(mApplication.getString(R.string.none_project_cached));
                return;
            }

            if (projectUid2Name == null) {
                e.onNext(mApplication.getString(R.string.none_project_list));
                return;
            }

            List<ReleaseSpaceListAdapter.SpaceUsageInfo> result = new ArrayList<>();
            for (int i = 0; i < projectDirs.length; i++) {
                // Plain files in the Projects folder are skipped; only subfolders count as
                // projects.
                if (!projectDirs[i].isDirectory())
                    continue;
                File[] projectEntries = projectDirs[i].listFiles();
                // projectEntries is not null-checked. This relies on projectDirs[i] being a directory that
                // can be listed.
                for (File entry : projectEntries)
                    if (entry.getName().equals("thetas") && entry.isDirectory()) { // cached images of one project
                        File[] imgs = entry.listFiles();
                        // Empty thetas folders are left out, so a project is listed only if its
                        // folder holds at least one entry.
                        if (imgs.length > 0) {
                            ReleaseSpaceListAdapter.SpaceUsageInfo si = new ReleaseSpaceListAdapter.SpaceUsageInfo();
                            si.folderName = projectDirs[i].getName();
                            si.projectUid = si.folderName;
                            // A uid missing from the map gets the not_found_in_server text instead
                            // of null.
                            si.projectName = projectUid2Name.get(si.projectUid) == null ? mApplication.getString(R.string.not_found_in_server) : projectUid2Name.get(si.projectUid);
                            si.imageCount = imgs.length;
                            double spaceUsageBytes = 0;
                            for (File f : imgs)
                                spaceUsageBytes = spaceUsageBytes + f.length();
                            // Bytes are converted to MB with one decimal, for example 5,767,168 /
                            // 1,048,576 = 5.5 gives "5.5", while 0.5 MB gives ".5" because the
                            // pattern requires no integer digit.
                            si.spaceUsage = new DecimalFormat(".0").format(spaceUsageBytes / (1024.0 * 1024.0));
                            si.isChecked = false;
                            si.thetaFolderPath = entry.getPath();

                            result.add(si);
                        }
                    }
            }
            // A root that has projects but no non-empty thetas folder ends here, so the view never
            // receives an empty list.
            if (result.size() == 0) {
                e.onNext(mApplication.getString(R.string.none_imgs_cached));
            }
            else
                e.onNext(result);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    dialog.dismiss();
                    // A String result shows its message and then closes the screen; anything else
                    // is the list built above.
                    if (o instanceof String) {
                        mRootView.showMessage((String) o);
                        mRootView.killMyself();
                    }
                    else
                        mRootView.getSpaceUsageListRet((List<ReleaseSpaceListAdapter.SpaceUsageInfo>) o);
                });
        addDispose(disposable);
    }

    public void deleteCheckedReleaseItem(List<ReleaseSpaceListAdapter.SpaceUsageInfo> data) {
        // With nothing to delete, the view closes at once without a dialog or a result.
        if (data == null || data.size() <= 0) {
            mRootView.killMyself();
            return;
        }
        @SuppressLint("WrongConstant") ProgressDialog dialog = MyAlertDialog.progressDialog(((Activity) mRootView), ProgressDialog.STYLE_SPINNER, mApplication.getString(R.string.deleting));
        // Unlike the scan dialog, dismissing this one always closes the view, both on back during
        // deletion (no result set) and on the success path below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unDispose();
                mRootView.killMyself();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Disposable disposable = Observable.create((ObservableOnSubscribe<Integer>) e -> {
            for (ReleaseSpaceListAdapter.SpaceUsageInfo item : data) {
                // Only checked items are removed, and only if their folder still exists; unchecked
                // rows are ignored.
                if (item.isChecked) {
                    File f = new File(item.thetaFolderPath);
                    if (f.exists())
                        FileUtils.deleteDirectory(f);
                }
            }
            // The emitted value is only a completion signal; the subscriber does not read it.
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ((Activity) mRootView).setResult(Activity.RESULT_OK);
                    // Result and message are set before dismiss, because dismiss fires the
                    // listener that kills the view.
                    mRootView.showMessage(mApplication.getString(R.string.delete_done));
                    dialog.dismiss();
                });
        addDispose(disposable);
    }


    /**
     * The base teardown runs first; the injected references are dropped afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;

    }
}
