/*
 * Backs the screen that creates a factory project. It gathers a location from a device fix or a
 * picked POI, sends it with the chosen name to the server, and saves the returned project in local
 * storage. getLocation or setPoi fill the shared location fields, and checkIMEI decides the key
 * content. Both should run before createFactoryProject, which copies those fields at call time. On
 * success, master and sky projects also get a key file written under the project's folder and an
 * auto-upload START event; the view is then told about the new uid and closed.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.event.FactoryAutoUploadEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FactoryProjectBean;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.LocationHelperV2;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@ActivityScope
public class CreateFactoryProjectPresenter extends BasePresenter<CreateFactoryProjectContract.Model, CreateFactoryProjectContract.View> {

    /**
     * Holds the latest create request so onDestroy can dispose it; it is also registered through
     * addDispose.
     */
    public Disposable mDisposable;
    /**
     * The location fields stay at 0.0 or null until getLocation's callback or setPoi fills them;
     * each later call overwrites all of them.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddress;
    private AMapLocation mLocation;
    private String mAdCode;
    private String mPoiName;

    private static final String[] IMEI_KEY = new String[]{"<IMEI_KEY>",};

    /**
     * Content of the project key file; checkIMEI sets it to the matched serial or to null, and
     * null skips key-file writing entirely.
     */
    private String mProjectImei = "<PROJECT_IMEI>";
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    private FactoryProjectDb projectDb;

    @Inject
    public CreateFactoryProjectPresenter(CreateFactoryProjectContract.Model model, CreateFactoryProjectContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, ImageLoader mImageLoader,
            AppManager mAppManager, AlpcerApi mAlpcerApi) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mImageLoader = mImageLoader;
        this.mAppManager = mAppManager;
        this.mAlpcerApi = mAlpcerApi;
        projectDb = new FactoryProjectDb();
    }

    /**
     * Drops held references and disposes any pending create request, so its callbacks stop once
     * the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Builds the request from the current location fields and the logged-in user's uid, then
     * handles the reply on the main thread because every branch calls the view.
     */
    public void createFactoryProject(String projectName, ProjectType projectType) {
        mRootView.showLoading();
        FactoryProjectBean bean = new FactoryProjectBean();
        bean.clientUid = AlpcerLoginManager.getInstance().getPersonalInfo().getUid();
        bean.modelName = projectName;
        bean.latitude = mLatitude;
        bean.longitude = mLongitude;
        bean.address = mAddress;
        bean.adCode = mAdCode;
        bean.poiName = mPoiName;
        bean.desc = null;
        mDisposable = mAlpcerApi.createFactoryProject(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(netResponse -> {
                mRootView.hideLoading();
                if (netResponse.code == BaseResponse.SUCCESS) {
                    FactoryProjectBean project = netResponse.data;
                    FactoryProject factoryProject = new FactoryProject();
                    factoryProject.setProjectName(projectName);
                    // The type is persisted as its enum ordinal, so reordering ProjectType
                    // constants would change what stored rows mean.
                    factoryProject.setProjectType(projectType.ordinal());
                    factoryProject.setProjectOSSSaveName(project.uid.toString());
                    factoryProject.setUid(project.uid);
                    // Both URLs are normalized to end in one slash, so "x/y" becomes "x/y/" while
                    // "x/y/" is kept as is.
                    if (project.panoramaOriginOssUrl.endsWith("/")) {
                        factoryProject.setPanoramaOriginOssUrl(project.panoramaOriginOssUrl);
                    }
                    else {
                        factoryProject.setPanoramaOriginOssUrl(project.panoramaOriginOssUrl + "/");
                    }
                    if (project.panoramaOssUrl.endsWith("/")) {
                        factoryProject.setPanoramaOssUrl(project.panoramaOssUrl);
                    }
                    else {
                        factoryProject.setPanoramaOssUrl(project.panoramaOssUrl + "/");
                    }

                    KLog.e("project oss url:" + factoryProject.getPanoramaOriginOssUrl());
                    factoryProject.setScanLocation(mAddress);

                    // Only master and sky projects with a non-null key get a key file; all others
                    // are saved with no path and marked as already uploaded.
                    if (mProjectImei != null && (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal() || factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SKY.ordinal())) {
                        String content;
                        String filename;
                        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                            content = mProjectImei;
                            filename = "gnsskey.txt";
                        }
                        else {
                            // Sky projects store the key as the concatenated binary digits of each character
                            char[] chars = mProjectImei.toCharArray();
                            StringBuilder bin = new StringBuilder();
                            for (char item: chars) {
                                // toBinaryString adds no leading zeros, so the number of digits
                                // per char varies: 'A' (65) gives "1000001" and '7' (55) gives
                                // "110111".
                                bin.append(Integer.toBinaryString(item));
                            }
                            content = bin.toString();
                            filename = "aerialGPS.bin";
                        }

                        // Each project gets its own folder under the app's external files
                        // directory, keyed by the server uid.
                        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/" + project.uid + "/";
                        File dir = new File(path);
                        if (!dir.exists()) dir.mkdirs();
                        String destFileName = path + filename;
                        File file = new File(destFileName);
                        try {
                            // Deleting first ensures no bytes from an older, longer file survive.
                            // Mode "rwd" makes each content write reach storage synchronously.
                            if (file.exists()) file.delete();
                            file.createNewFile();
                            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                            raf.seek(0);
                            // writeBytes keeps only the low eight bits of each char.
                            raf.writeBytes(content);
                            raf.close();

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        factoryProject.setGnsskeyPath(destFileName);
                        factoryProject.setIsGnsskeyUploadedToOss(false);
                        // Saving before the START event means the stored record already exists
                        // when the event is posted.
                        projectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                    }
                    else {
                        factoryProject.setGnsskeyPath(null);
                        factoryProject.setIsGnsskeyUploadedToOss(true);
                        projectDb.saveProject(factoryProject);
                    }

                    mRootView.showMessage(mApplication.getString(R.string.project_create_success));
                    mRootView.notifyProjectAdded(project.uid);
                    mRootView.killMyself();
                }
                else {
                    // A server rejection shows the server's message when it has one, otherwise a
                    // generic failure text.
                    if (netResponse.getMsg() != null) {
                        mRootView.showMessage(netResponse.getMsg());
                    }
                    else {
                        mRootView.showMessage(mApplication.getString(R.string.project_create_fail));
                    }
                }
            }, throwable ->{
                mRootView.hideLoading();
                KLog.e(throwable);
                throwableStr(mApplication, throwable);
            });

        addDispose(mDisposable);
    }

    /**
     * Accepts the serial only when the device reports an IMEI equal to it. A mismatch also clears
     * the key, so a later create writes no key file.
     */
    public boolean checkIMEI(String serial) {
        if (DeviceUtils.getInstance().hasImeiDevice() && DeviceUtils.getInstance().getImei().equals(serial)) {
            mProjectImei = serial;
            return true;
        }
        else {
            mProjectImei = null;
            return false;
        }
    }

    /**
     * On failure only the description text changes, and the earlier location fields are kept. On
     * success all fields are replaced by the fix.
     */
    public void getLocation() {
        LocationHelperV2.getInstance().getLocationWithFullResult(true, false, false, new LocationHelperV2.FullLocationListener() {
            @Override
            public void onFailure(String message) {
                mRootView.setLocationDesc(mApplication.getString(R.string.get_location_err));
            }

            @Override
            public void onLocation(AMapLocation location) {
                mLocation = location;
                mAddress = mLocation.getAddress();
                mAdCode = mLocation.getAdCode();
                mPoiName = mLocation.getPoiName();
                mLatitude = mLocation.getLatitude();
                mLongitude = mLocation.getLongitude();
                mRootView.setLocationDesc(mLocation.getAddress());
            }
        });
    }

    /**
     * Overrides the fix with a user-picked place: name and address come from the caller, while
     * adCode and coordinates come from the POI item.
     */
    public void setPoi(PoiItem poiItem, String name, String address) {
        mPoiName = name;
        mAddress = address;
        mRootView.setLocationDesc(mAddress);
        mAdCode = poiItem.getAdCode();
        mLatitude = poiItem.getLatLonPoint().getLatitude();
        mLongitude = poiItem.getLatLonPoint().getLongitude();
    }
}
