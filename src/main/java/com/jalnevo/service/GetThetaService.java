/*
 * Android service that fetches one camera picture when a START GetThetaEvent arrives and stores it
 * as an ImageRow record. When a factory project applies, it builds an OkHttp client from ThetaNet,
 * downloads the JPG and, if a DNG id was given, the DNG as well. Both files go into the project's
 * "thetas" folder, and then loadFinish runs. Without a project, LoadPhotoTask does the transfer
 * and reports back through uploadProgress and loadFinish. saveImgDatas then stamps EXIF tags,
 * fills and saves the row on an IO thread, posts GET_THETA and stops the service. The static
 * isGetting flag allows one fetch at a time and is cleared on success, on each error path and on
 * destroy.
 */
package com.jalnevo.service;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.GetThetaEvent;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.CustomUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.model.Photo;
import com.jalnevo.retrofit.ThetaNet;
import com.jalnevo.task.LoadPhotoTask;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GetThetaService extends BaseService implements LoadPhotoTask.LoadPhotoListener {

    /**
     * Shared between onReceive, the download callbacks and saveImgDatas; it is filled from the
     * event, then named, then saved.
     */
    private ImageRow imageRow;
    private String filePath;
    /**
     * Set only by getThetaRaw; without a DNG download it is saved into the row as whatever it
     * already holds, null for a fresh service.
     */
    private String dngFilePath;
    private String idStr;

    public String fileId;
    public String dngFileId;
    public String standUuid; //AP点的uuid
    public long floorPlanPictureId; //图片来自哪张平面图的id
    public long locationId; //AP点的id
    public String projectName;
    public long projectId;
    private String height;
    private FaroDao mFaroDao;
    private ThetaDao mThetaDao;
    /**
     * Static, so it is seen across service instances and read by other code through getIsGetting.
     */
    private static boolean isGetting = false;
    /**
     * Highest progress already posted, starting at 0, so that only rising values are reported.
     */
    private long progress_;
    private OkHttpClient mOkHttpClient;
    public String thetaVersion;
    private List<String> settings;
    private String thetaHeader;
    private String thetaIp;
    private FactoryProject factoryProject;
    private String thetaUserName;
    private String thetaPassword;

    private LoadPhotoTask mLoadPhotoTask;

    @Override
    public void init() {
        DaggerServiceComponent.builder().appComponent(((App) getApplication()).getAppComponent()).build().inject(this);
        mFaroDao = new FaroDao();
        mThetaDao = new ThetaDao();
        // Reset here as well, since a static flag can outlive an earlier instance of the service.
        isGetting = false;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(GetThetaEvent event) {
        // Event types other than START are ignored.
        if (event.type == GetThetaEvent.START) {
            // A START that arrives while a fetch is running is dropped, not queued.
            if (isGetting) {
                return;
            }
            imageRow = event.mImageRow;
            fileId = event.mImageRow.getFileId();
            dngFileId = event.mImageRow.getDngFileId();
            standUuid = event.standUuid;
            floorPlanPictureId = event.floorPlanPictureId;
            locationId = event.locationId;
            projectName = event.projectName;
            projectId = event.projectId;
            // The project is looked up once here; a shot at a standing position (older flow) has
            // none, its project being the older Scan app's.
            factoryProject = TextUtils.isEmpty(standUuid) ? new FactoryProjectDb().findProjectById(projectId) : null;
            height = event.height;
            thetaVersion = event.thetaVersion;
            settings = event.settings;
            thetaHeader = event.thetaHeader;
            thetaIp = event.thetaIp;
            thetaUserName = event.thetaUserName;
            thetaPassword = event.thetaPassword;
            isGetting = true;
            // A position's picture goes under its project's name, named after the camera's file
            if (factoryProject == null) {
                // The name after the last "/" is used, e.g. ".../R0010012.JPG" gives
                // "R0010012.JPG", then made unique for the position.
                idStr = getSingleOriginalName(fileId.substring(fileId.lastIndexOf("/") + 1));
                // This service is the listener, so the task's progress goes to uploadProgress and
                // its result to loadFinish.
                mLoadPhotoTask = new LoadPhotoTask(fileId, this, thetaVersion, projectName, idStr, thetaHeader);
                mLoadPhotoTask.execute();
                return;
            }
            ThetaNet mThetaNet = ThetaNet.getInstance();
            // The camera address and credentials are handed to the ThetaNet singleton before the
            // client is taken from it.
            mThetaNet.setThetaData(thetaIp, thetaUserName, thetaPassword);
            mOkHttpClient = mThetaNet.provideClient();
            getTheta();
        }
    }

    //获取Jpg图片
    private void getTheta() {
        // This increments and saves the project's image counter, so a number is used up even if
        // the download later fails.
        idStr = getProjectSingleOriginalName(factoryProject.getUid());
        KLog.e("idStr:" + idStr);
        // For example, counter 7 gives PROJECT_PATH + uid + "/thetas/7.JPG".
        filePath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + idStr;
        imageRow.setOriginalFileName(idStr);
        imageRow.setLocationId(locationId);
        // START_DOWN is posted before the request starts, carrying the row with its new name.
        EventBus.getDefault().post(new LoadThetaEvent(standUuid, LoadThetaEvent.START_DOWN, imageRow));
        OkGo.<byte[]>get(fileId).client(mOkHttpClient).execute(new AbsCallback<byte[]>() {
            @Override
            public byte[] convertResponse(Response response) throws Throwable {
                KLog.e("convertResponse1:"+response.body().contentLength());
                // The whole body is read into memory, and the response is closed only after the
                // bytes are copied out.
                byte[] bytes = response.body().bytes().clone();
                response.close();
                KLog.e("convertResponse2:"+bytes.length);
                return bytes;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<byte[]> response) {
                if (response.body() != null) {
                    KLog.e(filePath);
                    // Write errors are only logged, and the flow still goes on to the DNG or to
                    // loadFinish with this path.
                    GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                    BufferedOutputStream bos = null;
                    try {
                        File file = new File(filePath);
                        FileOutputStream fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos);
                        bos.write(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }

                    }
                    // Without a DNG id the JPG is finished now; otherwise finishing waits until
                    // the DNG has been saved.
                    if (dngFileId == null) {
                        Photo photo = new Photo(null, null, null, null, filePath);
                        loadFinish(photo);
                    } else {
                        getThetaRaw();
                    }
                } else {
                    KLog.e("failed to download image");
                    // A null body clears the flag, but no event is posted and the service is not
                    // stopped.
                    isGetting = false;
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<byte[]> response) {
                super.onError(response);
                KLog.e(response.getException());
                isGetting = false;
            }
        });
    }

    //获取Raw文件
    private void getThetaRaw() {
        KLog.e("filePath:" + filePath);
        // The extension is swapped, e.g. ".../thetas/7.JPG" becomes ".../thetas/7.DNG"; filePath
        // needs a "." for this.
        dngFilePath = filePath.substring(0, filePath.lastIndexOf(".")) + ".DNG";
        OkGo.<byte[]>get(dngFileId).client(mOkHttpClient).execute(new AbsCallback<byte[]>() {

            @Override
            public byte[] convertResponse(Response response) throws Throwable {
                KLog.e("convertResponse1:"+response.body().contentLength());
                byte[] bytes = response.body().bytes().clone();
                response.close();
                KLog.e("convertResponse2:"+bytes.length);
                return bytes;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<byte[]> response) {
                if (response.body() != null) {
                    KLog.e(dngFilePath);
                    GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                    BufferedOutputStream bos = null;
                    try {
                        File file = new File(dngFilePath);
                        FileOutputStream fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos);
                        bos.write(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }

                    }
                    // The Photo carries the JPG path; the DNG path reaches the row through the
                    // dngFilePath field.
                    Photo photo = new Photo(null, null, null, null, filePath);
                    loadFinish(photo);
                } else {
                    KLog.e("failed to download image");
                    isGetting = false;
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<byte[]> response) {
                super.onError(response);
                KLog.e(response.getException());
                isGetting = false;
            }
        });
    }

    //防止图片重名
    private String getSingleOriginalName(String name) {
        // The name must contain a "." or substring throws. With 2 rows already at the position,
        // "R0010012.JPG" becomes "R0010012(3).JPG".
        String lastName = name.substring(0, name.lastIndexOf("."));
        List<ImageRow> list = mThetaDao.findDataByStandUUID(standUuid);
        return list.size() > 0 ? (lastName + "(" + (list.size() + 1) + ").JPG") : name;
    }

    //防止图片重名
    private String getProjectSingleOriginalName(long uid) {
        // A fresh copy is read by uid, which shadows the field. A counter of 6 yields "7.JPG" and
        // stores 7 before returning.
        FactoryProject factoryProject = new FactoryProjectDb().findProjectByUid(uid);
        long id = factoryProject.getImageCounter() + 1;
        String name = id + ".JPG";//获取的原始文件名
        factoryProject.setImageCounter(id);
        new FactoryProjectDb().saveProject(factoryProject);
        return name;
    }

    @Override
    public void loadFinish(Photo photo) {
        // The listener's path replaces filePath, so EXIF tags and the row both point at the file
        // the task produced.
        filePath = photo.getPhotoPath();
        saveImgDatas();
    }

    private void saveImgDatas() {
        // Runs on an IO thread, while the success and error handlers run on the main thread.
        addDispose(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            ExifInterface exif;
            exif = new ExifInterface(filePath);
            exif.setAttribute(ExifInterface.TAG_ARTIST, "Alpcer");
            exif.setAttribute(ExifInterface.TAG_COPYRIGHT, "AlpcerVR");
            // saveAttributes rewrites the JPG in place. Any IOException goes to the emitter as an
            // error, whose handler only resets isGetting; code 3 is not posted.
            exif.saveAttributes();
            //填充数据库图片信息
            imageRow.setProjectId(projectId);
            imageRow.setHeight(height);
            imageRow.setStandingPositionUUID(standUuid);
            // The cast to int truncates ids beyond the int range.
            imageRow.setStandingPositionId((int) locationId);
            imageRow.setLocationId(locationId);
            imageRow.setFloorPlanPictureId(floorPlanPictureId);
            imageRow.setUpload(false);
            imageRow.setUploaderName(AlpcerLoginManager.getInstance().getPersonalInfo().getPhone());
            imageRow.setUploaderId(AlpcerLoginManager.getInstance().getPersonalInfo().getUid());
            imageRow.setProjectName(projectName);
            if (factoryProject != null) {
                imageRow.setProjectUid(factoryProject.getUid());
            }
            String sdf = CustomUtils.getNowTime("yyyyMMddHHmmss");
            imageRow.setCaptureDate(sdf);
            imageRow.setCreateTime(System.currentTimeMillis());
            // Four entries are read in order as ISO, shutter, exposure and mode; any other size
            // gets "0" values with HDR on.
            if (settings != null && settings.size() == 4) {
                imageRow.setIso(settings.get(0));
                imageRow.setShutter(settings.get(1));
                imageRow.setExposure(settings.get(2));
                // Only the exact lowercase "hdr" turns HDR on.
                if (settings.get(3) != null && settings.get(3).equals("hdr")) {
                    imageRow.setHdr(true);
                } else {
                    imageRow.setHdr(false);
                }
            } else {
                imageRow.setIso("0");
                imageRow.setShutter("0");
                imageRow.setExposure("0");
                imageRow.setHdr(true);
            }
            imageRow.setFilePath(filePath);
            imageRow.setDngFilePath(dngFilePath);
            imageRow.setFileName(idStr);
            imageRow.setOriginalFileName(idStr);
            imageRow.setSaveFileName(idStr);
            imageRow.setIsLoadingTheta(false);
            // For simplified projects the scene name is the file name without its extension, e.g.
            // "7.JPG" gives "7".
            if(factoryProject != null && factoryProject.getProjectType()==ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal()){
                imageRow.setSceneName(imageRow.getOriginalFileName().substring(0, imageRow.getOriginalFileName().lastIndexOf(".")));
            }
            mThetaDao.saveTheta(imageRow);
            // Cleared before emitting, so a new START can be accepted before GET_THETA is posted.
            isGetting = false;
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finishFlag -> {
                    EventBus.getDefault().post(new LoadThetaEvent(standUuid, LoadThetaEvent.GET_THETA, imageRow));
                    // Stopping the service leads to onDestroy, which clears the flag again.
                    stopSelf();
                }, throwable -> {
                    KLog.e(throwable);
                    isGetting = false;
                }));
    }


    @Override
    public void uploadProgress(int progress) {
        // Equal or lower values, and repeats, are not posted.
        if (progress > progress_) {
            progress_ = progress;
            imageRow.setGetProgress(progress);
            EventBus.getDefault().post(new LoadThetaEvent(standUuid, LoadThetaEvent.PROGRESS, imageRow));
        }
    }

    @Override
    public void onDestroy() {
        // Without this, a service destroyed mid-fetch would leave the static flag set and block
        // every later START.
        isGetting = false;
        super.onDestroy();
    }

    /**
     * Lets other components check whether a fetch is in progress before sending a new START.
     */
    public static boolean getIsGetting() {
        return isGetting;
    }

}
