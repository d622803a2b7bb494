/*
 * Downloads one or more SMB folders to local storage and then zips each one. onStartCommand takes
 * the folder list from the intent. multiThreadDownloadDir creates the local top folders, resets
 * the counters, and scans the first folder recursively into waitToDownloadList on the handler
 * thread. downFileByQueue walks that list from its head, creating subfolders directly and handing
 * each file to a BreakpointDownloader with a pool of six threads. Handler messages drive the rest:
 * what 0 advances the queue, what 1 stops after success, and any other what reports an error and
 * stops.
 */
package com.lorrabex.scan.service;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.lorrabex.scan.utils.BreakpointDownloader;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.ZipControl;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.smb.SmbFile;

public class DownFaroService extends BaseService {


    public static final String FARO_DOWN_PATH = "";

    private Handler downloadHandler;
    private List<SmbFileEntity> downList;
    private ExecutorService executorService;
    /**
     * Holds the distinct arg1 values from what-0 messages; duplicates count once, and its size is
     * compared with fileAndDirCount to tell when every file of the current folder has reported.
     */
    private Set<Integer> overThread = new HashSet<>();
    /**
     * Folders still to fetch; index 0 is the folder in progress.
     */
    List<SmbFileEntity> waitDownFileList = new ArrayList<>();
    private SmbFileEntity waitDownloadSmbFile;
    String waitDownloadDirPath;
    int fileCount;//需要下载的 文件数量
    /**
     * Flattened listing of the current folder, with files and subfolders in scan order; index 0 is
     * the entry being handled.
     */
    List<SmbFile> waitToDownloadList = new ArrayList<>();

    private Constant mConstant;
    private FaroDao mFaroDao;
    /**
     * Despite the name, it is incremented only for plain files during the scan.
     */
    int fileAndDirCount;
    /**
     * Sequence number passed with each file download of the current folder, starting at 1.
     */
    private int downloadCount;
    /**
     * Collects accepted folder names across calls; zipFiles zips each one.
     */
    private List<String> listNames = new ArrayList<>();

    @Override
    public void init() {
        KLog.e("initPicture");
        try {
            // If the stored user object cannot be read, the error is only printed and mConstant
            // stays null.
            String userInfo = SpfManager.getObject(getApplication(), "USER");
            mConstant = (Constant) SpfManager.deSerialization(userInfo);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        mFaroDao = new FaroDao();
        executorService = Executors.newFixedThreadPool(6);

        HandlerThread handlerThread = new HandlerThread("下载队列");
        handlerThread.start();
        downloadHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Example: for a folder with three files, arg1 values 1, 2 and 3 bring the
                        // set to size 3, which equals the file count. If more than one folder
                        // remains, the next one is started; for the last folder, the pool is shut
                        // down and zipping runs on this thread.
                        overThread.add(msg.arg1);
                        if (overThread.size() == fileAndDirCount) {
                            if (waitDownFileList.size() > 1) {
                                waitToDownloadList.clear();
                                downFileByQueue();
                                break;
                            }
                            //多线程下载完成，开始压缩
                            KLog.e("下载到手机完成");
                            executorService.shutdown();
                            UiUtils.snackbarText("压缩中...");
                            zipFiles();
                        } else {
                            // Otherwise the head entry is treated as done, removed, and the next
                            // one started; an empty list leaves nothing to advance.
                            if (waitToDownloadList.size() == 0) {
                                return;
                            }
                            waitToDownloadList.remove(0);

                            downFileByQueue();
                        }
                        break;
                    case 1:
                        UiUtils.snackbarText("存储完成");
                        KLog.e("存储完成");
                        stopSelf();
                        break;
                    default:
                        UiUtils.snackbarText("出现错误");
                        KLog.e("出现错误");
                        stopSelf();
                        break;
                }
                super.handleMessage(msg);

            }

        };
    }

    /**
     * 入队列需要下载的文件夹
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e("onStartCommand");
        // A null intent, as on a sticky restart, stops the service at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The list must hold at least one entry, because multiThreadDownloadDir reads index 0
        // unconditionally.
        downList = intent.getParcelableArrayListExtra("list");
        UiUtils.snackbarText("开始下载");

        multiThreadDownloadDir(downList);

        return START_STICKY;
    }

    /**
     * When the listing is empty, the current folder is done: it is dropped from waitDownFileList,
     * and if folders remain, the next one is scanned.
     */
    private void downFileByQueue() {

        if (waitToDownloadList.size() == 0) {

            waitDownFileList.remove(0);
            if (waitDownFileList.size() > 0) {
                multiThreadDownloadDir(waitDownFileList);
            }
            return;
        }
        SmbFile smbDownFile = waitToDownloadList.get(0);
        String rdpPath = waitDownloadSmbFile.name + (smbDownFile.getPath().replace(waitDownloadDirPath, ""));  //相对路径
        String store_file_path = FARO_DOWN_PATH + rdpPath; //待存储的文件路径
        try {
            // If the target resolves outside the download root, the exception is reported as an
            // error and the service stops.
            if (!isInsideDownloadDir(new File(store_file_path))) {
                throw new IOException("路径超出下载目录: " + store_file_path);
            }
            KLog.e(smbDownFile.isDirectory());
            // downloadCount rises before each file is handed over, so the first file gets 1.
            // Directories produce no message; they are created, removed and followed immediately
            // by a recursive call.
            if (!smbDownFile.isDirectory()) { //文件
                downloadCount++;
                BreakpointDownloader mBreakpoint = new BreakpointDownloader();
                mBreakpoint.download(store_file_path, smbDownFile, downloadHandler, executorService, downloadCount);
            } else {
                //文件夹 先创建对应路径下的文件夹 再移除掉列表
                File mkDir = new File(store_file_path);
                mkDir.mkdirs();
                waitToDownloadList.remove(0);
                downFileByQueue();
            }
        } catch (Exception e) {
            KLog.e(e);
            e.printStackTrace();
            // Any failure, including the path check, sends what 3, which the handler reports as an
            // error before stopping the service.
            downloadHandler.sendEmptyMessage(3);
        }
    }

    /**
     * 多线程下载文件夹
     */
    public void multiThreadDownloadDir(List<SmbFileEntity> downloadFileArray) {
        //先创建文件夹
        for (SmbFileEntity smbFileEntity : downloadFileArray) {
            // Only names whose local path stays inside the download root get a folder and a place
            // in listNames.
            File file = new File(FARO_DOWN_PATH + smbFileEntity.name);
            if (!isInsideDownloadDir(file)) {
                KLog.e("路径超出下载目录: " + smbFileEntity.name);
                continue;
            }
            listNames.add(smbFileEntity.name);
            KLog.e(smbFileEntity.name);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        this.waitDownFileList = downloadFileArray;
        SmbFileEntity data = waitDownFileList.get(0);
        // Counters and the listing are reset because this method is entered again for each
        // following folder.
        fileCount = 0;
        fileAndDirCount = 0;
        downloadCount = 0;
        overThread.clear();
        waitDownloadDirPath = data.path; //待下载文件夹路径
        waitDownloadSmbFile = data; //待下载  smbFile对象  包含文件夹文件
        waitToDownloadList.clear(); //清空待下载文件列表
        // The recursive SMB scan runs on the handler thread, filling waitToDownloadList in place,
        // and downloading starts only if the top-level scan returns true.
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                List<SmbFile> smbFiles = waitToDownloadList;
                if (getAllFileFromDir(smbFiles, data.path)) {
                    downFileByQueue();
                }else{
                    UiUtils.snackbarText("扫描文件夹失败");
                }
            }
        });
    }

    /**
     * 递归获取smb目录下的所有文件（夹）
     */
    private boolean getAllFileFromDir(List<SmbFile> smbFiles, String path) {
        try {
            SmbFile smbFile = new SmbFile(path);
            for (SmbFile smbChildFile : smbFile.listFiles()) {
                smbFiles.add(smbChildFile);
                if (!smbChildFile.isFile()) { //是文件夹
                    getAllFileFromDir(smbFiles, smbChildFile.getPath());
                } else {
                    fileAndDirCount++;
                }
            }
            return waitDownloadDirPath.equals(path); //遍历文件夹递归结束
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void zipFiles() {
        try {
            for (String lsName : listNames) {
                KLog.e(lsName);
                // Each folder is zipped beside itself with .fls replaced by .zip in the name, e.g.
                // Scan1.fls becomes Scan1.zip.
                ZipControl.ZipFolder(FARO_DOWN_PATH + lsName, FARO_DOWN_PATH + lsName.replace(".fls", ".zip"));
                saveDb(lsName, true);
            }
        } catch (Exception e) {
            KLog.e(e);
            downloadHandler.sendEmptyMessage(3);
            e.printStackTrace();
        }
        downloadHandler.sendEmptyMessage(1);
    }

    public void saveDb(String lsName, boolean success) {
    }

    /**
     * Both paths are made canonical, resolving .. segments, and a separator is appended to the
     * base. With a root of /r, /r/a/../../x resolves to /x and fails, while /rx and /r itself fail
     * against the prefix /r/. Any IOException counts as outside.
     */
    private static boolean isInsideDownloadDir(File file) {
        try {
            String base = new File(FARO_DOWN_PATH).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


}
