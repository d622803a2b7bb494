/*
 * Runs two queues, one for downloads and one for uploads, driven by commands from the event bus.
 * For downloads, a DownFaroEvent gathers the unfinished files of a floor and its linked pictures
 * into allDownFiles. down() then fetches the head of that list with OkDownload, and each finished
 * file bumps its entity's counter in the database and starts the next file. For uploads, an
 * UpFaroEvent queues entities into allUpFaros. zipFile compresses each one on an io thread,
 * uploadFaro sends the head zip by multipart OSS upload, and postData registers it with the server
 * API; on success the head is removed and the chain repeats. Both queues share the static
 * serviceState, which is set to NONE when a queue empties or retries run out.
 */
package com.lorrabex.scan.service;

import android.content.Intent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.DownFaroEvent;
import com.lorrabex.scan.event.DownFaroUiEvent;
import com.lorrabex.scan.event.DownUpError;
import com.lorrabex.scan.event.FaroDownUpFinishEvent;
import com.lorrabex.scan.event.UpFaroEvent;
import com.lorrabex.scan.event.UpFaroUiEvent;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFileDownDao;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.oss.PauseableUploadRequest;
import com.lorrabex.scan.oss.PauseableUploadResult;
import com.lorrabex.scan.oss.PauseableUploadTask;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.ZipControl;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DownLoadFaroService extends BaseService {
    /**
     * Set when init runs the service component; postData calls it.
     */
    @Inject
    ScanApi mScanApi;
    private DbService mDbService;
    private FaroDao mFaroDao;
    private FaroFileDownDao mFileDao;
    /**
     * The file at the head of allDownFiles that down() last requested; pause records its url and
     * onFinish marks it finished.
     */
    private FaroFile faroFilNow;
    /**
     * Retry counters: postNum counts OSS upload retries and postDataNum counts server post
     * retries. Each is capped at 10 and reset to 0 on success or when giving up.
     */
    private int postDataNum, postNum;
    private Constant mConstant;
    private Disposable mDisposable;
    /**
     * The state the last event asked for, compared with the constants below; serviceState holds
     * what the service is actually doing.
     */
    private int state;
    private int DOWN_START = 10;
    private int DOWN_PAUSE = 11;

    private int NONE = 12;

    private int DOWN_FINISH = 13;
    private int UP_START = 14;
    private int UP_PAUSE = 15;
    private int UP_FINISH = 16;
    private int DOWN_RESTART = 17;
    private int UP_RESTART = 18;
    /**
     * Static and starting at 12 (NONE), so getServiceState can read it without an instance. Both
     * queues write it, so a start is refused only while the same state is already set, e.g. a
     * second DOWN_START while DOWN_START is set.
     */
    private static int serviceState = 12;

    /**
     * Set in onFinish when the paused file finishes and another file remains; the shown code reads
     * it only in the restart log.
     */
    private boolean isPauseFinish;

    /**
     * Url of the file being fetched when pause arrived; onFinish compares it with the finished
     * file to decide whether to chain the next download.
     */
    private String pauseDownUrl;
    DownloadTask downTask;

    private PauseableUploadTask mUploadTask;
    /**
     * Download retry count used by onError; reset on each start and after each finished file.
     */
    private int downNum;


    /**
     * Upload queue; index 0 is the entity being uploaded, removed only after the server post
     * succeeds.
     */
    private List<FaroEntity> allUpFaros = new ArrayList<>();
    /**
     * Entities whose download counters onFinish updates; an entity leaves when all its files are
     * done or when a "down" finish event arrives.
     */
    private List<FaroEntity> allDownFaros = new ArrayList<>();
    /**
     * Pending download files; index 0 is the current one and stays in the list until onFinish, so
     * pause and restart fetch the same file again.
     */
    private List<FaroFile> allDownFiles = new ArrayList<>();

    @Override
    public void init() {
        // Injection must happen before postData uses mScanApi; the DAOs and DbService are created
        // right after.
        DaggerServiceComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build().inject(this);
        mFaroDao = new FaroDao();
        mFileDao = new FaroFileDownDao();
        mDbService = DbService.getInstance();

    }

    public static int getServiceState() {
        return serviceState;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownFaroEvent event) {
        try {
            // Reloads the user saved under "USER" for postData's uploader fields; if deserialising
            // fails, mConstant keeps its previous value.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        state = event.state;
        if (state == DOWN_START && serviceState != DOWN_START) {
            KLog.e("发出 down");
            serviceState = DOWN_START;
            // Resets retries so a new start gets its full ten error retries.
            downNum = 0;
            downloadFaroData(event.mFaroFiles, event.mFaroEntity, event.floorId);
        } else if (state == DOWN_PAUSE && serviceState != DOWN_PAUSE) {
            KLog.e("发出 pause:   " + faroFilNow.url);
            serviceState = DOWN_PAUSE;
            pauseDownUrl = faroFilNow.url;
            // Pausing relies on faroFilNow and downTask from an earlier down() call; the paused
            // file stays at the head of allDownFiles.
            downTask.pause();

        } else if (state == DOWN_RESTART && serviceState != DOWN_RESTART) {
            serviceState = DOWN_RESTART;
            KLog.e("发出 restart:  " + isPauseFinish + "  " + faroFilNow.url);
            // down() requests the head file again with the same url, so the saved OkDownload task
            // can continue from where it paused.
            down();
        }

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FaroDownUpFinishEvent event) {
        // A "down" finish event drops that entity from allDownFaros, so onFinish no longer matches
        // files against it.
        if (event.type.equals("down")) {
            allDownFaros.remove(event.mFaroEntity);
        }
    }

    /**
     * On an io thread it merges work into the shared lists, then runs down() on the main thread.
     * Ids are floorId plus the floorPlanPictureId of each PictureMatrix of that composite. Each
     * id's unfinished files from the DAO are appended to allDownFiles, skipping any already
     * present, so a repeated start does not queue a file twice.
     */
    private void downloadFaroData(List<FaroFile> files, List<FaroEntity> faroEntitys, long floorId) {
        Observable.create(emitter -> {
            List<Long> idLists = new ArrayList<>();
            idLists.add(floorId);

            List<PictureMatrix> pictureMatrixList = mDbService.getPictureMatrixListByCompositePictureId(floorId);
            KLog.e("pictureMatrixList.size():" + pictureMatrixList.size());
            for (PictureMatrix pictureMatrix : pictureMatrixList) {
                idLists.add(pictureMatrix.floorPlanPictureId);
            }

            for (Long picId : idLists) {
                List<FaroFile> faroFileList = mFileDao.findNoDownByPicId(picId);
                KLog.e(faroFileList.size());
                for (FaroFile faroFile : faroFileList) {
                    KLog.e(!allDownFiles.contains(faroFile) + "  " + faroFile.url);
                    if (!allDownFiles.contains(faroFile)) {
                        allDownFiles.add(faroFile);
                    }
                }
            }

            KLog.e("allDownFiles.size():" + allDownFiles.size() + "  files:" + files.size());
            for (int i = 0; i < faroEntitys.size(); i++) {
                // Resets the total, then counts the given files whose parent path contains the
                // entity's file name. For example, with file name "a.fls" and parents
                // ".../a.fls/x", ".../a.fls/y" and ".../b.fls", allDownSize becomes 2.
                faroEntitys.get(i).setAllDownSize(0);
                for (int j = 0; j < files.size(); j++) {
                    if (files.get(j).parent.contains(faroEntitys.get(i).getFileName())) {
                        faroEntitys.get(i).setAllDownSize(faroEntitys.get(i).getAllDownSize() + 1);
                    }
                }
            }

            KLog.e("faroEntity.size():" + faroEntitys.size());
            for (FaroEntity faroEntity : faroEntitys) {
                KLog.e(allDownFaros.size() + "  " + allDownFaros.contains(faroEntity));
                // Adds each entity once, so counters already in allDownFaros keep their objects.
                if (!allDownFaros.contains(faroEntity)) {
                    KLog.e(faroEntity.getOriginalFileName());
                    allDownFaros.add(faroEntity);
                }
            }

            KLog.e("allDownFaros.size():" + allDownFaros.size());

            emitter.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(t -> {
                    down();
                });

    }

    public void down() {
        KLog.e("down  allDownFiles.size():" + allDownFiles.size());
        // An empty queue ends the download run and frees serviceState for any new start.
        if (allDownFiles.size() == 0) {
            serviceState = NONE;
            return;
        }
        //开始下载
        KLog.e("down  " + allDownFiles.get(0).getUrl());

        faroFilNow = allDownFiles.get(0);
        KLog.e(faroFilNow.filePath + faroFilNow.fileName);

        // The url is both the OkDownload tag and the listener tag; onFinish later matches entity
        // file names against that tag. The file is saved to the FaroFile's folder and name.
        downTask = OkDownload.request(faroFilNow.url, OkGo.<File>get(faroFilNow.url))
                .priority(100)
                .folder(faroFilNow.filePath)
                .fileName(faroFilNow.fileName)
                .save()
                .register(new DownloadListener(faroFilNow.url) {
                    @Override
                    public void onStart(Progress progress) {
                        KLog.e("收到 onStart:   " + progress.url);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        if (progress.fraction > 0)
                            KLog.e("收到 onProgress: " + progress.url + "  " + progress.fraction);
                    }

                    @Override
                    public void onError(Progress progress) {
                        KLog.e("收到 onError: " + progress.url);
                        // Retries happen only on a FlashAir connection and at most 10 times (11
                        // attempts in all), each by calling down() on the same head file.
                        // Otherwise the run stops and a "down" DownUpError is posted.
                        if (WifiUtils.isFlashAir(getApplicationContext()) && downNum < 10) {
                            downNum++;
                            down();
                        } else {
                            serviceState = NONE;
                            EventBus.getDefault().post(new DownUpError(serviceState,"down"));
                        }
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {

                        KLog.e("收到 onFinish: " + progress.url);
                        // On an io thread it finds the first queued entity whose file name occurs
                        // in the finished url. It sets downSize from the stored row plus one
                        // rather than the in-memory value, then saves it and posts a UI event. For
                        // example, if the stored downSize is 1 and allDownSize is 2, the new value
                        // 2 marks the entity downloaded and removes it from the queue.
                        Observable.create(emitter -> {

                            for (int i = 0; i < allDownFaros.size(); i++) {
                                FaroEntity faroEntity = allDownFaros.get(i);

                                if (progress.tag.contains(faroEntity.getFileName())) {
                                    List<FaroEntity> dbFaro = mFaroDao.findFaroById(faroEntity.getId());
                                    KLog.e("dbFaro.size():" + dbFaro.size());
                                    if (dbFaro.size() > 0) {
                                        faroEntity.setDownSize(dbFaro.get(0).getDownSize() + 1);
                                        KLog.e(faroFilNow.parent + faroFilNow.fileName + ":收到完成..." + faroEntity.getDownSize() + "  " + faroEntity.getAllDownSize());

                                        mFaroDao.uploadFaro(faroEntity);

                                        EventBus.getDefault().post(new DownFaroUiEvent(faroEntity));
                                    }
                                    if (faroEntity.getDownSize() == faroEntity.getAllDownSize()) {
                                        faroEntity.setDownload(true);
                                        mFaroDao.uploadFaro(faroEntity);
                                        allDownFaros.remove(i);
                                    }
                                    break;
                                }
                            }
                            // Saving downFinish keeps findNoDownByPicId from returning this file
                            // on a later start; the head is then dropped.
                            faroFilNow.downFinish = true;
                            mFileDao.uploadFile(faroFilNow);
                            if (allDownFiles.size() > 0) {
                                allDownFiles.remove(0);
                            }

                            downNum = 0;

                            // If this is the file that was paused, the chain stops. faroFilNow
                            // moves to the next head and 0 is emitted, which the subscriber
                            // ignores, so only a restart continues. Any other case emits 1 and
                            // down() fetches the next file.
                            if (serviceState == DOWN_PAUSE && faroFilNow.url.equals(pauseDownUrl)) {
                                if (allDownFiles.size() > 0) {
                                    faroFilNow = allDownFiles.get(0);
                                    isPauseFinish = true;
                                    emitter.onNext(0);
                                }
                            } else {
                                emitter.onNext(1);
                            }


                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> {
                                    int code = (int) o;
                                    if (code == 1) {
                                        down();
                                    }

                                }, KLog::e);

                    }

                    @Override
                    public void onRemove(Progress progress) {
                        KLog.e("收到 onRemove:" + progress.url);
                    }
                });

        downTask.start();

    }

    /**
     * Same duplicate-state guard as the download handler. Pause stops mUploadTask when an upload
     * has started; before that, zipFile sees the paused state. Restart runs zipFile over the whole list again, and entities
     * already zipped are skipped there.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UpFaroEvent event) {
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        state = event.state;
        KLog.e(state + "  " + serviceState);

        // Entities are appended without duplicates, then the whole queue is zipped, including
        // entities left from an earlier run.
        if (state == UP_START && serviceState != UP_START) {
            KLog.e("收到 up start");
            serviceState = UP_START;

            for (FaroEntity faroEntity : event.mFaroEntity) {
                KLog.a(allUpFaros.contains(faroEntity) + "  " + faroEntity.getFileDirName());
                if (!allUpFaros.contains(faroEntity)) {
                    allUpFaros.add(faroEntity);
                }
            }

            zipFile(allUpFaros);

        } else if (state == UP_PAUSE && serviceState != UP_PAUSE) {
            KLog.e("收到 pause up");
            serviceState = UP_PAUSE;
            if (mUploadTask != null) {
                mUploadTask.pause();
            }

        } else if (state == UP_RESTART && serviceState != UP_RESTART) {
            serviceState = UP_RESTART;
            KLog.e("收到 restart up");
            zipFile(allUpFaros);
        }

    }

    /**
     * On an io thread it zips each queued entity in order, checking for UP_PAUSE before each one.
     * If paused, nothing is emitted, so no upload starts. Otherwise the main-thread subscriber
     * shows a snackbar and calls uploadFaro.
     */
    private void zipFile(List<FaroEntity> faroEntities) {
        Observable.create(emitter -> {

            for (int i = 0; i < faroEntities.size(); i++) {
                if (serviceState == UP_PAUSE) {
                    break;
                }

                // The source folder is PROJECT_PATH + projectName + "/faros/" + fileName.
                String path = GetFileImg.PROJECT_PATH + faroEntities.get(i).getProjectName() + "/faros/";
                String dbPath = path + faroEntities.get(i).getFileName();
                KLog.e(faroEntities.get(i).getOriginalFileName() + "  " + faroEntities.get(i).getIsZip() + "  " + dbPath);
                // check has zip
                if (faroEntities.get(i).getIsZip() && faroEntities.get(i).getZipPath() != null
                        && !faroEntities.get(i).getZipPath().isEmpty()) {

                } else {
                    //zip file

                    UiUtils.snackbarText(getString(R.string.zip_file, faroEntities.get(i).getFileName()));
                    String zipPath;
                    // Spaces are removed from the whole path. For example, ".../faros/scan 1.fls"
                    // becomes ".../faros/scan1.zip", and ".../faros/scan 1" becomes
                    // ".../faros/scan1.zip".
                    if (faroEntities.get(i).getFileName().endsWith(".fls")) {
                        zipPath = dbPath.replace(".fls", ".zip").replace(" ", "");
                    } else {
                        zipPath = dbPath.replace(" ", "") + ".zip";
                    }
                    //压缩成zip
                    ZipControl.ZipFolder(dbPath, zipPath);
                    // faroInfoId is copied from the stored row, so a row must exist for this id.
                    List<FaroEntity> dbFaro = mFaroDao.findFaroById(faroEntities.get(i).getId());
                    KLog.e(dbFaro.size() + "  " + faroEntities.get(i).getId());
                    // This is the same object held in the queue, so setting isZip and zipPath here
                    // makes a restart skip it.
                    FaroEntity newFaroEntity = faroEntities.get(i);
                    newFaroEntity.setFaroInfoId(dbFaro.get(0).getFaroInfoId());
                    newFaroEntity.setZipPath(zipPath);
                    newFaroEntity.setFilePath(dbPath);
                    newFaroEntity.setIsZip(true);
                    KLog.e(faroEntities.get(i).getFaroInfoId() + "  " + faroEntities.get(i).getId() + "  " + faroEntities.get(i).isZip() + "  " + faroEntities.get(i).getFilePath());

                    mFaroDao.uploadFaro(newFaroEntity);

                    //zip 进faro表
                }
            }
            if (serviceState != UP_PAUSE) {
                emitter.onNext(1);
            }


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            UiUtils.snackbarText(getString(R.string.start_up));
                            uploadFaro();
                        },
                        KLog::e);
    }

    private void uploadFaro() {
        KLog.e("uploadFaro");

        // An empty queue ends the upload run and sets NONE.
        if (allUpFaros.size() == 0) {
            serviceState = NONE;
            return;
        }

        // Reads the head's stored row, which holds the zip path zipFile saved, and uploads it to
        // projectName/faro/saveFileName.
        List<FaroEntity> dbFaro = mFaroDao.findFaroById(allUpFaros.get(0).getId());
        KLog.e(dbFaro.size());

        FaroEntity faroEntity = dbFaro.get(0);

        String originalFileName = faroEntity.getFileName();
        String saveFileName = faroEntity.getSaveFileName();
        String OSSPath = faroEntity.getProjectName() + "/" + "faro" + "/" + saveFileName;
        // A one-element array so the progress lambda can update it; each call starts at 0, so a
        // retry reports progress from the beginning.
        final int[] lastPercent = {0};
        KLog.e("开始上传  " + faroEntity.getOriginalFileName());
        OssService.getInstance().setContext(getApplicationContext());
        mUploadTask = OssService.getInstance().asyncMultiPartUpload(OSSPath, faroEntity.getZipPath(), new
                OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
                    @Override
                    public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                        KLog.e("上传OSS成功  " + faroEntity.getOriginalFileName());
                        postNum = 0;
                        // The server post runs only after the OSS upload succeeds; postNum is
                        // reset for the next entity.
                        postData(faroEntity, OSSPath, originalFileName, saveFileName);
                    }

                    @Override
                    public void onFailure(PauseableUploadRequest request, ClientException clientException,
                                          ServiceException serviceException) {

                        KLog.e("上传OSS失败 " + faroEntity.getOriginalFileName() + "  " + serviceException);
                        // Failures retry the same head up to 10 times through uploadFaro; after
                        // that the run stops and an "up" DownUpError is posted.
                        if (postNum < 10) {
                            postNum++;
                            uploadFaro();
                        } else {
                            serviceState = NONE;
                            postNum = 0;
                            EventBus.getDefault().post(new DownUpError(serviceState,"up"));
                        }

                    }
                }, (request, currentSize, totalSize) -> {
                    // Progress is saved and posted only when the whole percent rises. For example,
                    // 512 of 2048 gives 25, which is also logged because it is a multiple of 5.
                    // dataUpload becomes true when the current size equals the total.
                    int temp = (int) (100 * currentSize / totalSize);

                    if (temp > lastPercent[0]) {
                        if (temp % 5 == 0)
                            KLog.e("up faro progress:" + temp);
                        lastPercent[0] = temp;


                        faroEntity.setUpSize((int) currentSize);
                        faroEntity.setAllUpSize((int) totalSize);
                        if (faroEntity.getUpSize() == faroEntity.getAllUpSize()) {
                            faroEntity.setDataUpload(true);
                        }
                        mFaroDao.uploadFaro(faroEntity);
                        EventBus.getDefault().post(new UpFaroUiEvent(faroEntity));
                    }

                });

    }

    /**
     * Sends the upload's metadata as text parts. On success it saves the server's record and
     * deletes the local files, then moves to the next entity; failures retry the same post.
     */
    private void postData(FaroEntity faroEntity, String OSSPath, String originalFileName, String saveFileName) {

        Map<String, RequestBody> objectMap = new HashMap<>();

        List<FaroEntity> dbFaro = mFaroDao.findFaroById(faroEntity.getId());

        KLog.e(dbFaro.size());

        // faroInfoId is sent only when the stored row has a nonzero value.
        if (dbFaro.size() > 0 && dbFaro.get(0).getFaroInfoId() != 0) {
            objectMap.put("faroInfoId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(dbFaro.get(0).getFaroInfoId())));
        }
        objectMap.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), originalFileName));
        objectMap.put("saveFileName", RequestBody.create(MediaType.parse("text/plain"), saveFileName));
        objectMap.put("OSSPath", RequestBody.create(MediaType.parse("text/plain"), OSSPath));
        objectMap.put("faroFileCreateTime", RequestBody.create(MediaType.parse("text/plain"), "" + faroEntity.getCreateTime()));
        objectMap.put("projectName", RequestBody.create(MediaType.parse("text/plain"), faroEntity.getProjectName()));
        objectMap.put("projectId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(faroEntity.getProjectId())));
        objectMap.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(faroEntity.getStandingPositionUUID())));
        objectMap.put("floorPlanPictureId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(faroEntity.getFloorPlanPictureId())));
        // The uploader fields come from the mConstant loaded in onReceive.
        objectMap.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mConstant.userId)));
        objectMap.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"), mConstant.userName));

        mDisposable = mScanApi.postFaro(objectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.getCode() == BaseResponse.SUCCESS) {
                                FaroEntity serverFaro = response.data;
                                // The server record is saved as fully done, keeping the local id,
                                // file path and floor picture id, so the stored row is overwritten
                                // rather than duplicated. The sizes are set to 100 of 100, so the
                                // done checks that compare size pairs see it as complete.
                                serverFaro.setDataUpload(true);
                                serverFaro.setZip(true);
                                serverFaro.setDownload(true);
                                serverFaro.setFileNameUpload(true);

                                serverFaro.setDownSize(100);
                                serverFaro.setAllDownSize(100);

                                serverFaro.setUpSize(100);
                                serverFaro.setAllUpSize(100);
                                serverFaro.setFilePath(faroEntity.getFilePath());
                                serverFaro.setZipPath(serverFaro.getZipPath());
                                serverFaro.setId(faroEntity.getId());
                                serverFaro.setFloorPlanPictureId(faroEntity.getFloorPlanPictureId());

                                mFaroDao.uploadFaro(serverFaro);

                                KLog.e("上传数据成功 " + faroEntity.getOriginalFileName() + "  准备删除数据 " + faroEntity.getFilePath() + "  " + faroEntity.getZipPath());
                                // Deletes the source folder and the zip using the paths from the
                                // stored row that uploadFaro read.
                                CustomUtils.deleteDir(faroEntity.getFilePath());
                                CustomUtils.deleteDir(faroEntity.getZipPath());
                                KLog.e("删除完成");
                                // The head is removed only here, so a paused or failed upload
                                // keeps its entity queued.
                                allUpFaros.remove(0);
                                postDataNum = 0;

                                uploadFaro();
                            } else {
                                KLog.e("上传数据失败 " + faroEntity.getOriginalFileName());
                                // A non-success code and a thrown error share the same limit: up
                                // to 10 re-posts, then NONE and an "up" DownUpError.
                                if (postDataNum < 10) {
                                    postDataNum++;
                                    postData(faroEntity, OSSPath, originalFileName, saveFileName);
                                } else {
                                    serviceState = NONE;
                                    postDataNum = 0;
                                    EventBus.getDefault().post(new DownUpError(serviceState,"up"));
                                }
                            }

                        }
                        , throwable -> {
                            if (postDataNum < 10) {
                                postDataNum++;
                                postData(faroEntity, OSSPath, originalFileName, saveFileName);
                            } else {
                                serviceState = NONE;
                                postDataNum = 0;
                                EventBus.getDefault().post(new DownUpError(serviceState,"up"));
                            }
                            KLog.e("上传数据失败 " + faroEntity.getOriginalFileName() + "  " + throwable);
                        });

        // The subscription is handed to BaseService through addDispose.
        addDispose(mDisposable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed; the intent is not read, and
        // work starts only from bus events.
        return START_STICKY;
    }
}
