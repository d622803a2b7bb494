/*
 * Runs as a sticky foreground service that pushes pending factory project files to OSS, one
 * project at a time, on a background HandlerThread. Each message on workingHandler checks the
 * network, then runs a three-stage chain: GNSS key file, then phone_num.json, then profile_v2.txt.
 * A stage falls through to the next only when the database reports nothing left for it. Each
 * successful upload or delete marks the project as done and posts another message 100 ms later, so
 * the loop ends only when every query comes back empty. START and STOP events start and halt the
 * loop, and isUploading is shared between them and the callbacks.
 */
package com.lorrabex.scan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.FactoryAutoUploadEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.oss.OssService;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FactoryAutoUploadService extends BaseService {
    /**
     * Worker thread whose looper runs every upload step; it is created in init and quit in
     * onDestroy.
     */
    private HandlerThread handlerThread;
    /**
     * Handler on handlerThread; any message it receives means "run the next step", and the message
     * content is never read.
     */
    private Handler workingHandler;
    private FactoryProjectDb factoryProjectDb;
    /**
     * Most recent OSS upload task, kept so a STOP event can cancel it; the delete request in the
     * project-info stage is not stored here.
     */
    private OSSAsyncTask ossAsyncTask;
    /**
     * True from the moment a stage starts an OSS request until its callback fires; while it is
     * true, a START event is ignored.
     */
    private boolean isUploading = false;

    /**
     * 以前台服务方式运行
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android O and later a channel must exist before a notification bound to it can be
        // shown, so the channel is created before startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "auto_upload",
                    MyAppclication.getInstance().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(false);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(MyAppclication.getInstance(), "auto_upload").build();
            // Notification id 1 keeps the service in the foreground; the same id is used on older
            // releases with an empty notification.
            startForeground(1,notification);
        } else {
            startForeground(1, new Notification());
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }


    @Override
    public void init() {
        DaggerServiceComponent
                .builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);

        // 开启一个handler线程
        handlerThread = new HandlerThread("工厂自动上传");
        handlerThread.start();
        // Bound to handlerThread's looper, so handleMessage and every stage it calls run on that
        // thread rather than the main thread.
        workingHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                NetworkType networkType = WifiUtils.getNetworkType(FactoryAutoUploadService.this);
                // With no network or an unknown network, the message is dropped and nothing is
                // rescheduled, so the chain waits for the next START event.
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                    Log.i(TAG, "handleMessage:无网络 ");
                } else {
                    // On a network that WifiUtils reports as Theta or FlashAir, the step is
                    // skipped in the same way, without rescheduling.
                    if (WifiUtils.isTheta(FactoryAutoUploadService.this) || WifiUtils.isFlashAir(FactoryAutoUploadService.this)) {
                        Log.e(TAG, "handleMessage:isTheta isFlashAir 此类网络下不上传 ");
                    } else {
                        uploadGnsskey();
                    }
                }
            }
        };

        factoryProjectDb = new FactoryProjectDb();
    }

    /**
     * 上传gnsskey
     */
    private void uploadGnsskey() {
        // Stage one handles projects whose GNSS key is not yet on OSS; when none remain, the
        // project-info stage runs within the same call.
        List<FactoryProject> factoryProjects = factoryProjectDb.findGnsskeyNoUploadProjects();
        KLog.e("imei files: " + factoryProjects.size());

        if (factoryProjects.size() == 0) {
            KLog.e("本地的imei文件已上传完成, 开始上传project info文件");
            updateProjectInfo();
            return;
        }

        isUploading = true;

        // 上传gnss文件
        FactoryProject factoryProject = factoryProjects.get(0);
        String gnsskeyName;
        // Master projects upload their key as gnsskey.txt, and every other project type uses
        // aerialGPS.bin.
        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
            gnsskeyName = "gnsskey.txt";
        } else {
            gnsskeyName = "aerialGPS.bin";
        }
        KLog.e("开始上传%s文件", gnsskeyName);
        // The file length is logged only when a path is set.
        if (factoryProject.getGnsskeyPath() != null) {
            KLog.e("length:" + new File(factoryProject.getGnsskeyPath()).length());
        }
        // Plain concatenation with no separator added: an origin URL ending in "p1/" yields
        // "p1/gnsskey.txt".
        String ossUrl = factoryProject.getPanoramaOriginOssUrl() + gnsskeyName;
        this.ossAsyncTask = OssService.getInstance().asyncPutImageByFile(ossUrl, factoryProject.getGnsskeyPath(), new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                isUploading = false;

                // Saving the uploaded flag removes this project from the pending query, so the
                // next message moves on instead of uploading it again.
                factoryProject.setIsGnsskeyUploadedToOss(true);
                factoryProjectDb.saveProject(factoryProject);

                // 发送消息
                Message msg = Message.obtain();
                // The next step runs on the worker thread 100 ms later.
                workingHandler.sendMessageDelayed(msg, 100);
            }

            @Override
            public void onFailure(String message) {
                KLog.e("onFailure: " + message);
                // Failure only clears the flag and posts no message; the project stays pending
                // until a later START event.
                isUploading = false;
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
            }

            @Override
            public void onStart() {
            }


        });
    }

    /**
     * 更新project的项目信息(phone_num文件)
     */
    private void updateProjectInfo() {
        // Stage two handles projects whose phone-number info changed; when none remain, it moves
        // on to the profile stage.
        List<FactoryProject> factoryProjects = factoryProjectDb.findProjectInfoNeedUpdateProjects();
        KLog.e("profile files: " + factoryProjects.size());
        if (factoryProjects.size() == 0) {
            KLog.e("本地的project info文件已上传完成, 开始上传profile文件");
            updateProjectProfile();
            return;
        }

        isUploading = true;
        FactoryProject factoryProject = factoryProjects.get(0);

        // Uses the panorama OSS URL when it is set. Otherwise the URL is derived from the origin
        // URL by replacing every "panoramaOrigin" with "panorama", so "x/panoramaOrigin/p1/"
        // becomes "x/panorama/p1/".
        String phoneNumPath = (factoryProject.getPanoramaOssUrl() != null) ?
                factoryProject.getPanoramaOssUrl() :
                factoryProject.getPanoramaOriginOssUrl().replaceAll("panoramaOrigin", "panorama");

        phoneNumPath += "phone_num.json";

        // A null phone number means the remote phone_num.json is deleted rather than rewritten;
        // the update flag is cleared only after the delete succeeds.
        if (factoryProject.getPhoneNum() == null) {
            KLog.e("开始删除phone_num文件");

            OssService.getInstance().asyncDeleteFile(phoneNumPath, new OSSDeleteCallback() {
                @Override
                public void onSuccess() {
                    KLog.e("delete:" + "phone_num.json" + " in oss success!");
                    isUploading = false;
                    factoryProject.setIsProjectInfoNeedUpdate(false);
                    factoryProjectDb.saveProject(factoryProject);

                    Message msg = Message.obtain();
                    workingHandler.sendMessageDelayed(msg, 100);
                }

                @Override
                public void onFailure(String message) {
                    KLog.e("delete:" + "phone_num.json" + " in oss fail!");
                    isUploading = false;
                }
            });

            // The delete callback completes this step, so the file-writing path below must not
            // run.
            return;
        }

        KLog.e("开始生成phone_num文件");

        // 在本地创建这个文件
        String projectRootPath = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/";
        String newPanoramaPath = projectRootPath + factoryProject.getUid() + "/";
        String phoneNumFilePath = newPanoramaPath + "phone_num.json";
        File newPanoramaFile = new File(newPanoramaPath);
        if (!newPanoramaFile.exists()) {
            newPanoramaFile.mkdirs();
        }

        File phoneNumListFile = new File(phoneNumFilePath);
        try {
            // Any old file is removed and recreated empty so the write starts from a blank file;
            // creation errors are only printed.
            if (phoneNumListFile.exists()) {
                phoneNumListFile.delete();
            }
            phoneNumListFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 写文件
        RandomAccessFile randomFile = null;
        try {
            // Mode "rwd" writes the content synchronously to the device; the phone number and a
            // newline are written at offset 0 in the platform default charset.
            randomFile = new RandomAccessFile(phoneNumListFile, "rwd");
            randomFile.seek(0);
            String phoneNum = (factoryProject.getPhoneNum() != null) ? factoryProject.getPhoneNum() : "";
            phoneNum += "\n";
            randomFile.write(phoneNum.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        KLog.e("开始上传phone_num文件");

        // Success clears the project-info flag and schedules the next step, in the same way as the
        // GNSS stage.
        this.ossAsyncTask = OssService.getInstance().asyncPutImageByFile(phoneNumPath, phoneNumFilePath, new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                isUploading = false;

                factoryProject.setIsProjectInfoNeedUpdate(false);
                factoryProjectDb.saveProject(factoryProject);

                // 发送消息
                Message msg = Message.obtain();
                workingHandler.sendMessageDelayed(msg, 100);
            }

            @Override
            public void onFailure(String message) {
                KLog.e("onFailure: " + message);
                isUploading = false;
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 更新profile文件
     */
    private void updateProjectProfile() {
        // This is the last stage: when no profile needs updating, the chain ends here without
        // setting isUploading or posting another message.
        List<FactoryProject> factoryProjects = factoryProjectDb.findProfileNeedUpdateProjects();
        KLog.e("profile files: " + factoryProjects.size());
        if (factoryProjects.size() == 0) {
            KLog.e("本地的profile文件已上传完成");
            return;
        }
        KLog.e("开始生成profile文件");

        isUploading = true;
        FactoryProject factoryProject = factoryProjects.get(0);

        // 生成profile json
        JSONObject oneProject = new JSONObject();
        ThetaDao thetaDao = new ThetaDao();
        // Images are looked up by the numeric project id, while labels are looked up by the
        // project uid.
        List<ImageRow> thetas = thetaDao.getThetasByProjectId(factoryProject.getId());
        LabelDb labelDb = new LabelDb();
        List<Label> labels = labelDb.findLabelsByProjectUid(factoryProject.getUid());
        try {
            oneProject.put("type", factoryProject.getProjectType());
            oneProject.put("complete", factoryProject.getIsOperationCompleted());
            oneProject.put("activate", factoryProject.getIsActivatedSolver());
            oneProject.put("counter", factoryProject.getImageCounter());
            oneProject.put("head", factoryProject.getHeadImgName());
            oneProject.put("scale", factoryProject.getPlanScale());

            // "imgs" is added whenever the project has images, so a project whose images are all
            // not yet uploaded still gets an empty array.
            if (thetas.size() > 0) {
                JSONArray imgs = new JSONArray();
                for (ImageRow thetaItem : thetas) {
                    // 只有云端已经上传全景图片的照片，才提交信息(profile)
                    if (thetaItem.getIsOssUpdate()) {
                        JSONObject imgObject = new JSONObject();
                        imgObject.put("name", thetaItem.getSaveFileName());
                        imgObject.put("h", thetaItem.getHeight());
                        imgObject.put("n", thetaItem.getNote());
                        imgObject.put("s", thetaItem.getSceneName());

                        // The tag fields a, wp and hp are present only for images that have a tag.
                        if (thetaItem.getHasTag()) {
                            imgObject.put("a", thetaItem.getAttachImageName());
                            imgObject.put("wp", thetaItem.getWPercent());
                            imgObject.put("hp", thetaItem.getHPercent());
                        }

                        // "cg" is written only for composition projects.
                        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_COMPOSITION.ordinal()) {
                            imgObject.put("cg", thetaItem.getIsCompositeGraph());
                        }

                        imgs.put(imgObject);
                    }
                }
                oneProject.put("imgs", imgs);
            }

            // "labels" is omitted when the list is null or empty.
            if (labels != null && labels.size() > 0) {
                JSONArray labelArray = new JSONArray();
                for (Label label : labels) {
                    JSONObject labelObj = new JSONObject();
                    labelObj.put("wp", label.getWidthPercent());
                    labelObj.put("hp", label.getHeightPercent());
                    labelObj.put("in", label.getImageName());
                    labelObj.put("s", label.getLabelStyle());
                    // The optional text fields d and fd are skipped when they are null.
                    if (label.getDescription() != null) {
                        labelObj.put("d", label.getDescription());
                    }
                    labelObj.put("ft", label.getFunctionType());
                    if (label.getFunctionDescription() != null) {
                        labelObj.put("fd", label.getFunctionDescription());
                    }
                    // Plan projects also carry x and y coordinates for each label.
                    if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_PLAN.ordinal()) {
                        labelObj.put("x", label.getCoordX());
                        labelObj.put("y", label.getCoordY());
                    }
                    labelArray.put(labelObj);
                }
                oneProject.put("labels", labelArray);
            }
        } catch (JSONException e) {
            KLog.e(e);
            e.printStackTrace();
        }

        // 在本地创建这个文件
        String projectRootPath = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/";
        String newPanoramaPath = projectRootPath + factoryProject.getUid() + "/";
        String profileFilePath = newPanoramaPath + "profile_v2.txt";
        File newPanoramaFile = new File(newPanoramaPath);
        if (!newPanoramaFile.exists()) {
            newPanoramaFile.mkdirs();
        }
        File profileFile = new File(profileFilePath);
        try {
            if (profileFile.exists()) {
                profileFile.delete();
            }
            profileFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 写文件
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(profileFile, "rwd");
            randomFile.seek(0);
            String strProject = oneProject.toString();
            strProject += "\n";
            // The JSON text and a trailing newline are written in the platform default charset.
            randomFile.write(strProject.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        KLog.e("开始上传profile文件");
        // Unlike phone_num.json, the profile goes under the origin OSS URL.
        String ossUrl = factoryProject.getPanoramaOriginOssUrl() + "profile_v2.txt";
        this.ossAsyncTask = OssService.getInstance().asyncPutImageByFile(ossUrl, profileFilePath, new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                isUploading = false;

                // Clearing this flag is what eventually ends the loop, once no project needs any
                // of the three stages.
                factoryProject.setIsProfileNeedUpdate(false);
                factoryProjectDb.saveProject(factoryProject);

                // 发送消息
                Message msg = Message.obtain();
                workingHandler.sendMessageDelayed(msg, 100);
            }

            @Override
            public void onFailure(String message) {
                KLog.e("onFailure: " + message);
                isUploading = false;
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
            }

            @Override
            public void onStart() {
            }


        });
    }

    /**
     * Runs on the main thread; START is ignored while an upload is in flight, so repeated START
     * events do not start parallel chains.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FactoryAutoUploadEvent event) {
        switch (event.type) {
            case FactoryAutoUploadEvent.START:
                KLog.e("收到消息：开始上传 isUploading:" + isUploading);
                if (isUploading) {
                    break;
                }
                // Clearing queued messages first leaves exactly one pending step after a START.
                workingHandler.removeCallbacksAndMessages(null);
                Message msg = Message.obtain();
                workingHandler.sendMessage(msg);

                break;

            case FactoryAutoUploadEvent.STOP:
                KLog.e("收到消息：停止上传");
                // STOP drops queued steps and cancels the last stored upload task; isUploading is
                // left as it is.
                workingHandler.removeCallbacksAndMessages(null);
                if (ossAsyncTask != null) {
                    ossAsyncTask.cancel();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Queued steps are removed before quitSafely, so the looper has nothing pending left to
        // run when it stops.
        workingHandler.removeCallbacksAndMessages(null);
        handlerThread.quitSafely();
    }

}
