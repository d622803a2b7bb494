/*
 * Browses a remote SMB share and downloads single files or whole folders into the local directory
 * BreakpointDownloader.DIR_PATH. setSmbConfig sets the connection and root folder. getSmsFileList
 * lists the current folder in the background and caches its entries by path in saveFileList, and
 * isTopFolder and returnToParent use that cache to move back up. Folders download either in a
 * single Rx stream (singleThreadDownloadDir) or through a queue on a HandlerThread, where the head
 * of waitToDownloadList is the entry in progress. BreakpointDownloader is handed downloadHandler,
 * and a what == 0 message there removes the finished head and starts the next entry.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.contract.FaroFileContract;
import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.lorrabex.scan.qpsamba.IConfig;
import com.lorrabex.scan.qpsamba.SambaHelper;
import com.lorrabex.scan.qpsamba.SambaUtil;
import com.lorrabex.scan.utils.BreakpointDownloader;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import jcifs.smb.SmbFile;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class FaroFilePresenter extends BasePresenter<FaroFileContract.Model, FaroFileContract.View> {
    //扫描到的文件和文件夹数量
    int fileAndDirCount;
    int fileCount;
    /**
     * Cache of listed folders keyed by folder path. Its size tracks navigation depth: each listing
     * adds a key, and returnToParent removes the current one.
     */
    HashMap<String, List<SmbFileEntity>> saveFileList = new HashMap<>();
    /**
     * Bound to the looper of the download-queue thread created in the constructor; every queue
     * step runs as a message on it.
     */
    Handler downloadHandler;
    Disposable subscribe;
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private IConfig mConfig;
    private String curRemoteFolder;//当前路径
    //等待下载的文件夹
    String waitDownloadDirPath;
    NotificationManager mNManager;

    /**
     * Thread pool handed to BreakpointDownloader for each queued file; shut down in onDestroy.
     */
    ExecutorService executorService;

    @Inject
    public FaroFilePresenter(FaroFileContract.Model model, FaroFileContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        mNManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);


        executorService = Executors.newFixedThreadPool(6);
        // getLooper is read only after start, and HandlerThread.getLooper waits until the thread
        // has prepared its looper.
        HandlerThread thread = new HandlerThread("下载队列");
        thread.start();
        // The download queue runs on one background HandlerThread, so queue steps run one after
        // another. Message what == 0 marks one queued file as finished, what == 3 a failed one.
        downloadHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // With an empty queue, the finish message and notification are shown and the
                // method returns before super.handleMessage. Otherwise the head entry, the file
                // just finished, is removed and the next entry starts on this same thread.
                if (msg.what == 0) {
                    if (waitToDownloadList.size() == 0) {
                        mRootView.showMessage("全部文件已下载完成！");
                        showNotification(fileAndDirCount + "个文件全部下载完成！");
                        return;
                    } else {
                        waitToDownloadList.remove(0);
                        downFileByQueue();
                    }
                } else if (msg.what == 3) {
                    mRootView.showMessage("下载失败");
                }
                super.handleMessage(msg);
            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts running pool tasks, and quit ends the queue thread and discards
        // messages still pending.
        executorService.shutdownNow();
        downloadHandler.getLooper().quit();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The path is stored first because the listing reads curRemoteFolder.
     */
    public void getSmsFileList(String path, String name) {
        curRemoteFolder = path;
        getSmsFileList();
    }

    public void getSmsFileList() {
        Log.e(TAG, "curRemoteFolder: " + curRemoteFolder);
        mRootView.showLoading();
        // Unlike the control presenter, this reads curRemoteFolder when the io thread runs, not at
        // call time, so both the listed path and the cache key are whatever the field holds at
        // that moment.
        subscribe = Observable.create(new ObservableOnSubscribe<List<SmbFileEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SmbFileEntity>> emitter) throws Exception {
                List<SmbFile> smbFiles = new ArrayList<>();
                try {
                    smbFiles = SambaHelper.listFiles(mConfig, curRemoteFolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                // This local list shadows the saveFileList field; the field is reached through
                // FaroFilePresenter.this.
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
                //保存当前层级的文件 先保存后变更路径
                FaroFilePresenter.this.saveFileList.put(curRemoteFolder, saveFileList);
                // The cache is written on the io thread before the list is posted to the main
                // thread.
                emitter.onNext(saveFileList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SmbFileEntity>>() {
            @Override
            public void accept(List<SmbFileEntity> saveFileList) throws Exception {
                mRootView.setData(saveFileList);
                mRootView.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                throwableStr(mApplication, throwable);
                mRootView.hideLoading();
            }
        });
        addDispose(subscribe);
    }

    /**
     * Lists the folder synchronously on the calling thread and logs each entry of the map built by
     * SmbFileToMap. For an empty folder that map is null, so the entrySet call throws and ends in
     * the catch, which prints and swallows every exception.
     */
    protected void listAndPrepare(String remoteFilePath) {
        try {
            List<SmbFile> smbFiles = SambaHelper.listFiles(mConfig, remoteFilePath);
            for (int i = 0; i < smbFiles.size(); i++) {
                SmbFile smbFile = smbFiles.get(i);
            }
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {

                }
            });
            Map<String, SmbFile> smbFileMap = SmbFileToMap(smbFiles);
            for (Map.Entry<String, SmbFile> en : smbFileMap.entrySet()) {
                Log.e(TAG, "listAndPrepare: " + en.getKey() + "  " + en.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Key prefixes that separate files from folders in the map SmbFileToMap builds.
     */
    private static final String REMOTE_FILE_PREFIX = "    ";
    private static final String REMOTE_FOLDER_PREFIX = " > ";

    protected final Map<String, SmbFile> SmbFileToMap(List<SmbFile> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        Map<String, SmbFile> allFiles = new LinkedHashMap<>();
        Map<String, SmbFile> dirMaps = new LinkedHashMap<>();

        SmbFile smbFile;
        for (int i = 0; i < items.size(); i++) {
            smbFile = items.get(i);
            try {
                String title = removeHost(smbFile.getPath());
                if (smbFile.isDirectory()) {
                    dirMaps.put(REMOTE_FOLDER_PREFIX + title, smbFile);
                } else {
                    allFiles.put(REMOTE_FILE_PREFIX + title, smbFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If removeHost or isDirectory throws, the entry is kept among the files under its
                // full path with a different marker.
                allFiles.put("  | " + smbFile.getPath(), smbFile);
            }
        }
        dirMaps.putAll(allFiles);
        return dirMaps;
    }

    protected final String removeHost(String url) {
        if (TextUtils.isEmpty(url))
            return url;

        if (url.startsWith("smb://"))
            url = url.replace("smb://", "");

        if (!url.contains("/"))
            return url;

        return url.substring(url.indexOf("/"));
    }

    public boolean isTopFolder() {
        // Fewer than two cached listings counts as top level: root listed gives size 1, and
        // opening a child gives size 2.
        return saveFileList.size() < 2;
    }

    /**
     * Drops the current folder's listing and shows the parent's cached listing without contacting
     * the server. The parent string from jcifs must equal the key used when the parent was listed,
     * otherwise setData receives null. Errors such as a malformed URL are only printed.
     */
    public void returnToParent() {
        try {
            saveFileList.remove(curRemoteFolder);
            SmbFile smbFile = new SmbFile(curRemoteFolder);
            String parent = smbFile.getParent();
            Log.e(TAG, "returnToParent: " + parent);
            curRemoteFolder = parent;
            mRootView.setData(saveFileList.get(parent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(SmbFileEntity data) {
        // The file is saved directly under DIR_PATH using the entry's name, e.g. a.txt becomes
        // DIR_PATH + "a.txt".
        String savePath = BreakpointDownloader.DIR_PATH + data.name;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(SambaHelper.download(savePath, new SmbFile(data.path)));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The message is chosen by the boolean from SambaHelper.download; an exception
                // thrown inside the stream also shows the failure message.
                if (aBoolean) {
                    mRootView.showMessage("下载成功,文件保存在" + savePath);
                } else {
                    mRootView.showMessage("下载失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mRootView.showMessage("下载失败");
            }
        });
    }

    /**
     * 同步下载文件夹
     *
     * @param data
     */
    public void singleThreadDownloadDir(SmbFileEntity data) {
        // Scans the whole tree first, then downloads the entries in scan order on one io thread.
        // Folders are created before their contents because getAllFileFromDir lists each folder
        // before descending into it.
        fileCount = 0;
        fileAndDirCount = 0;
        waitDownloadDirPath = data.path;
        //创建本地同名文件夹
        File saveDir = new File(BreakpointDownloader.DIR_PATH + data.name);
        // Only the top folder is created here; its result is logged, not checked.
        boolean mkdir = saveDir.mkdir();
        Log.e(TAG, "singleThreadDownloadDir: " + mkdir + "  " + saveDir);
        // A local list rather than the queue field, so this path leaves multiThreadDownloadDir's
        // queue untouched.
        ArrayList<SmbFile> waitToDownloadList = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean allFileFromDir = getAllFileFromDir(waitToDownloadList, data.path);
                if (!allFileFromDir) {
                    // A failed scan is turned into an exception so the error consumer reports it
                    // with this message.
                    throw new Exception("扫描失败！");
                }
                boolean isDownloadSuc = false;
                for (int i = 0; i < waitToDownloadList.size(); i++) {
                    SmbFile remoteFile = waitToDownloadList.get(i);
                    String s = data.name + remoteFile.getPath().replace(waitDownloadDirPath, "");
                    String downloadPath = BreakpointDownloader.DIR_PATH + s;
                    if (remoteFile.isDirectory()) {
                        new File(downloadPath).mkdirs();
                    } else {
                        isDownloadSuc = SambaHelper.download(downloadPath, remoteFile);
                        Log.e(TAG, "subscribe: " + downloadPath + "   下载结果：" + isDownloadSuc);
                    }
                }
                // Only the last file's result is emitted, and false if the tree holds no files;
                // the success consumer shows its message whatever the value.
                emitter.onNext(isDownloadSuc);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                mRootView.showMessage("下载完成 文件保存在 " + waitDownloadDirPath);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                mRootView.showMessage("下载失败 " + throwable.getMessage());
            }
        });
    }

    /**
     * 1-based number of the queue entry being handled. It is incremented for folders as well as
     * files, passed to BreakpointDownloader and shown in the progress notification.
     */
    private int downloadCount;
    /**
     * Root folder entity whose name prefixes every local path in the queue.
     */
    private SmbFileEntity waitDownloadSmbFile;
    //等待下载的文件列表
    List<SmbFile> waitToDownloadList = new ArrayList<>();

    /**
     * 异步下载整个文件夹
     *
     * @param data
     */
    public void multiThreadDownloadDir(SmbFileEntity data) {
        // Returns at once; scanning and the start of the queue run later on the download thread.
        fileCount = 0;
        fileAndDirCount = 0;
        downloadCount = 0;
        waitDownloadDirPath = data.path;
        waitDownloadSmbFile = data;
        // The field queue is cleared and then filled on the download thread, before the first file
        // is taken from it.
        //创建本地同名文件夹
        File saveDir = new File(BreakpointDownloader.DIR_PATH + data.name);
        boolean mkdir = saveDir.mkdir();
        Log.e(TAG, "multiThreadDownloadDir: " + mkdir + "  " + saveDir);
        // Because the clear, the scan and the first downFileByQueue run as one message, no
        // completion message is handled between them.
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                waitToDownloadList.clear();
                if (getAllFileFromDir(waitToDownloadList, data.path)) {
                    downFileByQueue();

                } else {
                    mRootView.showMessage("扫描文件夹失败 ");
                }
            }
        });
    }

    /**
     * Every call uses notification id 0, so each progress update replaces the previous one instead
     * of adding another.
     */
    private void showNotification(String message) {
        Notification.Builder builder = new Notification.Builder(mApplication);
        builder.setContentTitle("下载文件")
                .setContentText(message)
                .setTicker("下载中~")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true);
        Notification n = builder.build();
        mNManager.notify(0, n);
    }

    /**
     * 从等待队列中取出一个文件下载
     */
    private void downFileByQueue() {
        // This check and the handler's what == 0 branch both end a run once the queue is empty.
        if (waitToDownloadList.size() == 0) {
            mRootView.showMessage("文件全部下载完成！");
            showNotification(fileAndDirCount + "个文件全部下载完成！");
            return;
        }
        // Incremented before the folder check, so folders also advance the progress count.
        downloadCount++;
        SmbFile current = waitToDownloadList.get(0);
        //文件path,包含文件夹名称 相对于开始下载文件夹的相对路径
        String s = waitDownloadSmbFile.name + current.getPath().replace(waitDownloadDirPath, "");
        String localPath = BreakpointDownloader.DIR_PATH + s;
        try {
            // A folder is created and removed from the queue at once, then the method recurses on
            // the same thread, once for each folder in a run of consecutive folders.
            if (current.isDirectory()) {
                new File(localPath).mkdirs();
                waitToDownloadList.remove(0);
                downFileByQueue();//将文件夹直接创建完成，进行下一个
            } else {
                // The file stays at the head; the queue advances only when a what == 0 message
                // reaches downloadHandler.
                new BreakpointDownloader().download(localPath, current, downloadHandler, executorService, downloadCount);
                Log.e(TAG, "downFileByQueue: " + localPath + "   下载中 " + downloadCount);
            }
            // Progress text, e.g. entry 3 of 10 named a.txt reads "正在下载：3/10 a.txt".
            String mes = "正在下载：" + downloadCount + "/" + fileAndDirCount + " " + current.getName();
            showNotification(mes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as from isDirectory or starting the download, posts what == 3,
            // which only shows a failure message; the entry stays at the head and no further entry
            // is started.
            downloadHandler.sendEmptyMessage(3);
        }
    }


    /**
     * 获取当前文件夹中的所有文件
     *
     * @param saveFileList
     * @param dirPath
     * @return true 文件夹里面的所有内容都已经扫描完成
     */
    private boolean getAllFileFromDir(List<SmbFile> saveFileList, String dirPath) {
        // Depth-first: each child is appended before its contents, so a folder always precedes its
        // files in the list. fileAndDirCount rises after a child's subtree returns and counts
        // folders too; e.g. folder a holding b.txt gives [a/, a/b.txt] and a count of 2. The count
        // is not reset here; callers reset it.
        try {
            SmbFile smbFile = new SmbFile(dirPath);
            SmbFile[] files = smbFile.listFiles();
            for (SmbFile child : files) {
                saveFileList.add(child);
                // Anything that is not a plain file is descended into.
                if (!child.isFile()) {
                    if (!getAllFileFromDir(saveFileList, child.getPath())) {
                        return false;
                    }
                }
                fileAndDirCount++;
                Log.e(TAG, "getAllFileFromDir: " + fileAndDirCount + "  " + child.getPath());
            }
            // An exception at any depth returns false through every enclosing level.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Also shows the new root path in the view. No listing starts here, so a getSmsFileList call
     * has to follow.
     */
    public void setSmbConfig(IConfig mConfig) {
        //如果配置改变, 所有已经保存的文件列表作废
        saveFileList.clear();
        this.mConfig = mConfig;
        curRemoteFolder = SambaUtil.getSmbRootURL(this.mConfig);
        mRootView.showDirPath(curRemoteFolder);
        KLog.e(this.mConfig + "   " + curRemoteFolder);
    }


}
