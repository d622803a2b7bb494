/*
 * Presenter behind a screen that lists scans for a floor and copies their files from a remote host
 * through stringApi. getFaroDbData loads scan rows from the database for the floor and its linked
 * plan pictures into the list the adapter shows. It also fills floorsId, which the
 * pending-download and pending-upload checks query later. checkFileRight fetches the remote /Scans
 * listing to confirm that every chosen scan exists there. startDown then queues scans and lists
 * three remote directories for each, saving each file entry; once all expected listings finish,
 * the collected files go out in a DownFaroEvent, and notifyDown and notifyUp apply progress back
 * into the shown list.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.R;
import com.lorrabex.scan.event.DownFaroEvent;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFileDownDao;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.mvp.contract.DownloadFaroContract;
import com.lorrabex.scan.mvp.ui.adapter.DownFaroAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@ActivityScope
public class DownloadFaroPresenter extends BasePresenter<DownloadFaroContract.Model, DownloadFaroContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;

    /**
     * Second API client, built in the constructor against BaseUrl.FLASHAIR; every remote directory
     * listing in this class goes through it.
     */
    private ScanApi stringApi;
    private FaroDao mFaroDao;
    private FaroFileDownDao mFaroFileDao;
    private DbService dbService;

    /**
     * List handed to the adapter in initAdapter; the code only clears, refills or sets elements of
     * it and never reassigns the field.
     */
    private List<FaroEntity> mFaroEntities = new ArrayList<>();
    private DownFaroAdapter mAdapter;


    /**
     * Holds only the most recent listing subscription; each request overwrites it after the
     * previous one has been passed to addDispose.
     */
    private Disposable mDisposable;
    /**
     * allDir is the number of directory listings expected for the whole download (three per scan),
     * and addDir is the number finished so far; when they are equal the run ends.
     */
    private int allDir = 0;
    private int addDir = 0;

    private int floorId;
    private String projectName;

    /**
     * Files collected from the listings of all queued scans, kept free of duplicates by equals,
     * and sent in every DownFaroEvent.
     */
    private List<FaroFile> faroFiles = new ArrayList<>();
    /**
     * Scans of the latest startDown call; the field refers to the caller's own list.
     */
    private List<FaroEntity> faroEntities = new ArrayList<>();

    private int downState;
    private FaroEntity nowFaro;

    /**
     * The current floor id followed by the plan picture ids linked to it, rebuilt by
     * getFaroDbData. unDowns, unDownInWifi and unPosts query each of these ids, so they find
     * nothing before the first reload.
     */
    private List<Long> floorsId = new ArrayList<>();

    /**
     * Queue of scans to list; the head is the scan in progress and is removed once its three
     * listings finish.
     */
    private List<FaroEntity> allDownFiles = new ArrayList<>();

    /**
     * Listings finished for the queue head, from 0 to 3; down resets it for each scan.
     */
    private int addDown = 0;


    /**
     * SSID used to pick scans for download; while it is empty, getUnDownInWifi reads the connected
     * network instead.
     */
    private String downFaroWifiName= "";


    public void setFloorIdName(int floorId, String projectName) {
        this.floorId = floorId;
        this.projectName = projectName;
    }

    public void setWifiName(String wifiName) {
        this.downFaroWifiName = wifiName;
    }


    /**
     * Sets both listing counters directly, replacing whatever a running download had counted.
     */
    public void setDirNum(int allDirCount,int addDirCount){
        allDir=allDirCount;
        addDir=addDirCount;
    }
    public void refreshFloorId(long id) {
        // The id is narrowed to int because floorId is stored as an int.
        this.floorId = (int) id;
    }

    @Inject
    public DownloadFaroPresenter(DownloadFaroContract.Model model, DownloadFaroContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, ScanApi scanApi, Retrofit.Builder builderString, OkHttpClient client) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        mFaroDao = new FaroDao();
        mFaroFileDao = new FaroFileDownDao();
        dbService = DbService.getInstance();


        // Builds a separate ScanApi from the injected builder, using the RxJava2 call adapter and
        // the scalars converter, rooted at BaseUrl.FLASHAIR plus a slash.
        stringApi = builderString.baseUrl(BaseUrl.FLASHAIR + "/").client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).build()
                .create(ScanApi.class);
    }


    /**
     * Reloads the list shown by the adapter from the database. The rows are loaded into a separate
     * list, which is copied into the adapter's list on the main thread. It emits 0 for "redraw"
     * and 1 for "finished", so the view gets the final
     * count and the loading indicator is hidden only once.
     */
    public void getFaroDbData() {
        List<FaroEntity> loaded = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            // Runs on the io thread; floorsId is rebuilt here so the later checks cover the floor
            // and every linked plan picture.
            floorsId.clear();
            floorsId.add((long) floorId);
            List<PictureMatrix> lpic = dbService.getPictureMatrixListByCompositePictureId(floorId);
            for (PictureMatrix pic : lpic) {
                KLog.e("pic.floorPlanPictureId:" + pic.floorPlanPictureId);
                floorsId.add(pic.floorPlanPictureId);
            }

            loaded.clear();
            // An emission of 0 only redraws the adapter with the list it already holds; loaded
            // reaches mFaroEntities only at the final emission.
            e.onNext(0);
            for (Long flid : floorsId) {
                List<FaroEntity> datas = mFaroDao.findFaroByFloorId(flid);
                loaded.addAll(datas);
            }
            e.onNext(0);
            // Entries that are null or have no WiFi name sort first. Named entries are ordered by
            // the hash code of the name, so equal names compare equal and the order is not
            // alphabetical.
            Collections.sort(loaded, (lhs, rhs) -> {
                if (lhs == null && rhs == null) {
                    return 0;
                }
                if (lhs != null && lhs.getWifiName() != null) {
                    if (rhs != null && rhs.getWifiName() != null) {
                        return lhs.getWifiName().hashCode() > rhs.getWifiName().hashCode() ? 1
                                : (rhs.getWifiName().hashCode() > lhs.getWifiName().hashCode() ? -1 : 0);
                    } else {
                        return 1;
                    }
                } else {
                    return (rhs != null && rhs.getWifiName() != null) ? -1 : 0;
                }
            });

            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(o -> {
            if ((int) o == 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mFaroEntities.clear();
                mFaroEntities.addAll(loaded);
                mAdapter.notifyDataSetChanged();
                mRootView.allFilesSize(mFaroEntities.size());
                mRootView.hideLoading();
            }
        });
    }


    public void initAdapter() {
        // The adapter is created once, so the view receives setAdapter only on the first call.
        if (mAdapter == null) {
            mAdapter = new DownFaroAdapter(mFaroEntities);
            mRootView.setAdapter(mAdapter);
        }
    }

    //是否有未下载文件
    public boolean unDowns() {

        // Asks the database per id in floorsId, not mFaroEntities, and stops at the first
        // non-empty result; an empty floorsId gives false.
        for (Long flid : floorsId) {
            List<FaroEntity> datas = mFaroDao.findFaroByFloorIdDown(flid, false);
            if (datas.size() > 0) {
                return true;
            }
        }
        return false;
    }

    //是否有同一wifi下未下文件
    private boolean unDownInWifi() {
        for (Long flid : floorsId) {
            List<FaroEntity> datas = mFaroDao.findFaroByFloorIdDown(flid, false);
            for (FaroEntity faro : datas) {
                // Double quotes are stripped from the connected SSID before it is compared with
                // each stored WiFi name, so scans on another network do not count.
                if (WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "").equals(faro.getWifiName())) {
                    return true;
                }
            }

        }
        return false;
    }


    //是否有未上传文件
    private boolean unPosts() {
        for (Long flid : floorsId) {
            // Same early-return pattern as unDowns, with the query flags false and true.
            final List<FaroEntity> datas = mFaroDao.findFaroByFloorIdUpDown(flid, false, true);
            if (datas.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public void downControl(int downState) {
        this.downState = downState;
        // Posts the collections as they stand, whether or not a listing run has finished.
        EventBus.getDefault().post(new DownFaroEvent(faroFiles, faroEntities, downState, floorId));
    }


    public List<FaroEntity> getUnDown() {
        List<FaroEntity> unDowns = new ArrayList<>();
        // Filters the in-memory list rather than the database, so the result reflects the last
        // reload plus any notifyDown or notifyUp updates.
        for (FaroEntity faro : mFaroEntities) {
            if (!faro.isDownload()) {
                KLog.e(faro.getFileDirName() + "  " + faro.isDownload());
                unDowns.add(faro);
            }
        }
        return unDowns;
    }

    public List<String> getUnDownWifi() {
        List<String> wifiNames = new ArrayList<>();
        for (FaroEntity faro : mFaroEntities) {
            if (!faro.isDownload()) {
                String name = faro.getWifiName();
                // Keeps names distinct in order of first appearance; a null name is kept once like
                // any other.
                if (!wifiNames.contains(name)) {
                    wifiNames.add(name);
                }
            }
        }
        return wifiNames;
    }

    public void getConnectWifi() {
        // Stores the connected SSID with its double quotes removed.
        downFaroWifiName = WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "");
    }

    public List<FaroEntity> getUnDownInWifi() {
        // A name given through setWifiName is used as is; the connected SSID is read only while
        // the field is still empty.
        if (downFaroWifiName.isEmpty()) getConnectWifi();
        List<FaroEntity> faros = new ArrayList<>();

        for (int i = 0; i < mFaroEntities.size(); i++) {
            if (!mFaroEntities.get(i).isDownload()) {
                if (downFaroWifiName.equals(mFaroEntities.get(i).getWifiName())) {
                    faros.add(mFaroEntities.get(i));
                }
            }
        }
        return faros;
    }


    public List<FaroEntity> getUnUp() {
        List<FaroEntity> unPosts = new ArrayList<>();
        for (FaroEntity faro : mFaroEntities) {
            // Selects downloaded but not yet uploaded entities from the in-memory list.
            if (faro.isDownload() && !faro.isDataUpload()) {
                KLog.e(faro.getFileDirName() + "  " + faro.isZip() + "  " + faro.getId() + "  " + faro.getFilePath());
                unPosts.add(faro);
            }
        }
        KLog.e("unPost.size:" + unPosts.size());
        return unPosts;
    }

    /**
     * 更新当前条目
     *
     * @param faro
     */
    public void notifyDown(FaroEntity faro) {

        Observable.create((ObservableOnSubscribe<Object>) e -> {
            // Runs on the io thread and changes mFaroEntities there; the Integer 1 emitted at the
            // end makes the main-thread subscriber redraw.
            mAdapter.setType("down");
            KLog.e("notifyDown  " + faro.getFileName() + "  " + faro.getDownSize() + "  " + faro.getAllDownSize());

            // When the entity reports its full size as downloaded, a Boolean is emitted first. It
            // is true when no undownloaded scan for the connected SSID remains, and it reaches
            // checkDown before the redraw.
            if (faro.getDownSize() == faro.getAllDownSize()) {
                e.onNext(!unDownInWifi());
            }

            // Every entry with the same file name is replaced by the updated object; entries
            // without a name never match.
            for (int i = 0; i < mFaroEntities.size(); i++) {
                if (mFaroEntities.get(i).getFileName() != null) {
                    if (mFaroEntities.get(i).getFileName().equals(faro.getFileName())) {
                        mFaroEntities.set(i, faro);
                    }
                }
            }
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(o -> {
            // Integer items mean redraw and Boolean items carry the completion result; errors are
            // only logged.
            if (o instanceof Integer) {
                mAdapter.notifyDataSetChanged();
            } else {
                mRootView.checkDown((Boolean) o);
            }
        }, KLog::e);
    }

    /**
     * 更新当前条目
     *
     * @param faro
     */
    public void notifyUp(FaroEntity faro) {
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            mAdapter.setType("up");
            // Works like notifyDown, but completion compares upload sizes and the Boolean is true
            // when unPosts finds no remaining rows.
            if (faro.getUpSize() == faro.getAllUpSize()) {
                e.onNext(!unPosts());
            }

            for (int i = 0; i < mFaroEntities.size(); i++) {
                if (mFaroEntities.get(i).getFileName() != null) {
                    if (mFaroEntities.get(i).getFileName().equals(faro.getFileName())) {
                        mFaroEntities.set(i, faro);
                    }
                }
            }

            e.onNext(1);


        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(o -> {
            if (o instanceof Integer) {
                mAdapter.notifyDataSetChanged();
            } else {
                mRootView.checkUp((Boolean) o);
            }
        }, KLog::e);
    }


    /**
     * 检查下载的faro数据和现场是否匹配
     *
     * @param faroData
     */
    public void checkFileRight(List<FaroEntity> faroData) {
        KLog.e("checkFileRight");

        // Only file names are compared with the remote listing.
        List<String> faroNames = new ArrayList<>();
        for (FaroEntity faro : faroData) {
            faroNames.add(faro.getFileName());
        }


        // The counters are reset here so that a later startDown counts listings from zero.
        allDir = 0;
        addDir = 0;
        getFile(faroNames);


    }


    private void getFile(List<String> faroNames) {
        KLog.e("getFile");


        // Both the request and the parsing run on io threads; view calls are moved to the main
        // thread through a PublishSubject.
        mDisposable = stringApi.getFlashFile("/Scans").subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(responseBody -> {

            String string = responseBody.string();
            BufferedReader bufferedReader = new BufferedReader(new StringReader(string));
            List<FaroFile> files = new ArrayList<>();
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Every line except the WLANSD_FILELIST line is turned into a FaroFile by
                    // Util.FlashariData.
                    if (!line.equals("WLANSD_FILELIST")) {
                        FaroFile faro = Util.FlashariData(line);
                        files.add(faro);
                    }
                }


            } catch (IOException e) {
                e.printStackTrace();
            }
            // Counts listing entries whose name is among the chosen names. Example: names A and B
            // with a listing of A, B and C give 2, equal to the list size, so fileRight is called.
            // An empty name list passes with 0 equal to 0.
            int addNum = 0;
            for (FaroFile faro : files) {
                if (faroNames.contains(faro.fileName)) {
                    addNum++;
                }
            }
            KLog.e("addNum:" + addNum + "  " + faroNames.size());
            if (addNum == faroNames.size()) {

                // The subscriber is attached before onNext because a PublishSubject delivers only
                // items emitted after subscription; observeOn moves the view call to the main
                // thread.
                Subject<Integer> subject = PublishSubject.create();
                subject.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> mRootView.fileRight());
                subject.onNext(1);
            } else {
                Subject<Integer> subject = PublishSubject.create();
                subject.observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                    mRootView.progressDismiss();
                });

                subject.onNext(1);


            }


        }, throwable -> {
            // A failed listing request shows the same message as a mismatch and dismisses the
            // progress.
            KLog.e(throwable);


            Subject<Integer> subject = PublishSubject.create();
            subject.observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                mRootView.progressDismiss();
            });

            subject.onNext(1);


        });
        addDispose(mDisposable);

    }


    /**
     * 通知下载faro
     *
     * @param faros
     * @param downState
     */
    public void startDown(List<FaroEntity> faros, int downState) {
        KLog.e("startDown:" + faros.size());
        this.downState = downState;


        // Scans are appended to the queue, while allDir below is computed from this call's list
        // only.
        allDownFiles.addAll(faros);
        for (int i = 0; i < allDownFiles.size(); i++) {
            KLog.e(allDownFiles.get(i).getOriginalFileName());
        }


        faroEntities = faros;
        // Three listings are expected per scan: the scan folder, Bitmaps/1 and Scans/1. Example:
        // two scans give allDir 6.
        allDir = faros.size() * 3;


        down();

    }

    private void down() {
        // addDown counts only the new head's listings; an empty queue ends the chain without
        // posting an event.
        addDown = 0;
        if (allDownFiles.size() == 0) {
            return;
        }

        nowFaro = allDownFiles.get(0);
        // Local folder for the scan under the project's faros directory, created if it is missing.
        File file = new File(GetFileImg.PROJECT_PATH + "/" + projectName + "/faros/" + nowFaro.getFileName());
        KLog.e(file.toString());
        if (!file.exists()) {
            file.mkdirs();
        }

        // The three requests are issued without waiting for each other; whichever finishes third
        // advances the queue.
        getFiles("/Scans/" + nowFaro.getFileName(), nowFaro.getStandingPositionUUID());
        getFiles("/Scans/" + nowFaro.getFileName() + "/Bitmaps/1", nowFaro.getStandingPositionUUID());
        getFiles("/Scans/" + nowFaro.getFileName() + "/Scans/1", nowFaro.getStandingPositionUUID());


    }

    private void getFiles(String str, String uuid) {
        // A one-element array lets both lambdas share a flag. The success path sets it before
        // parsing, so the error path does not count the same listing twice.
        boolean[] counted = {false};
        // Unlike getFile, results are delivered on the main thread, so the parsing, database saves
        // and folder creation below run there.
        mDisposable = stringApi.getFlashFile(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            String string = responseBody.string();

            BufferedReader bufferedReader = new BufferedReader(new StringReader(string));
            try {
                String line;
                // The listing is counted before parsing, so an IOException while reading still
                // leaves it counted.
                addDir++;
                addDown++;
                counted[0] = true;

                while ((line = bufferedReader.readLine()) != null) {

                    if (!line.equals("WLANSD_FILELIST")) {
                        FaroFile faro = Util.FlashariData(line);
                        // A leading slash is added so that parent plus name forms a path, both for
                        // the url and for the local file.
                        faro.fileName = "/" + faro.fileName;
                        String url = BaseUrl.FLASHAIR + faro.parent + faro.fileName;
                        KLog.e("url:" + url);
                        // Drops the first seven characters of the parent directory and places the
                        // rest under the project's faros folder as the local directory.
                        String root = faro.parent.substring(7, faro.parent.length());

                        faro.filePath = GetFileImg.PROJECT_PATH + projectName + "/faros/" + root;
                        File faroBase = new File(GetFileImg.PROJECT_PATH + projectName + "/faros/");
                        // Entries whose directory or full path resolves outside the faros folder
                        // are skipped, and nothing is created or saved for them.
                        if (!isInsideDir(faroBase, new File(faro.filePath))
                                || !isInsideDir(faroBase, new File(faro.filePath + faro.fileName))) {
                            KLog.e("skip entry outside faros folder: " + faro.parent + faro.fileName);
                            continue;
                        }
                        faro.picId = floorId;
                        faro.url = url;
                        faro.uuid = uuid;


                        File file = new File(faro.filePath);
                        // Creates the entry's directory, for folder entries too.
                        file.mkdirs();


                        // Only entries that are neither folders nor .fls files are recorded.
                        // Duplicates by equals are kept out of faroFiles, and each such entry is
                        // passed to saveNotSaveData.
                        if (!(faro.isDir || faro.fileName.endsWith(".fls"))) {

                            if (!faroFiles.contains(faro)) {

                                faroFiles.add(faro);
                            }

                            mFaroFileDao.saveNotSaveData(faro);
                        }
                    }
                }
            } catch (IOException e) {
                KLog.e(e);
                e.printStackTrace();
            }

            KLog.e(addDir + "   " + allDir + "  filesize:" + faroFiles.size() + "  faroEntities:" + faroEntities.size());

            // Once all expected listings are done, the head is removed and the collected files are
            // posted. Example with two scans: the third finished listing makes addDown 3 and
            // starts the second scan, and the sixth makes addDir equal 6.
            if (addDir == allDir) {

                allDownFiles.remove(0);
                mRootView.progressDismiss();

                EventBus.getDefault().post(new DownFaroEvent(faroFiles, faroEntities, downState, floorId));

            } else {
                // all three directory listings of the current scan are done, continue with the next one
                if (addDown == 3) {
                    allDownFiles.remove(0);
                    down();
                }

            }

        }, throwable -> {
            KLog.e(throwable);
            throwable.printStackTrace();
            // A failed listing still counts as finished, once, so the queue moves on.
            if (!counted[0]) {
                addDir++;
                addDown++;
            }
            // Applies the same completion checks as the success path, so a failure can still end
            // the run or advance the queue.
            if (addDir == allDir) {
                allDownFiles.remove(0);
                mRootView.progressDismiss();
                EventBus.getDefault().post(new DownFaroEvent(faroFiles, faroEntities, downState, floorId));
            } else if (addDown == 3) {
                allDownFiles.remove(0);
                down();
            }
        });
        addDispose(mDisposable);
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the prefix test, and the
     * separator suffix keeps a sibling such as faros2 from passing as inside faros. Example: base
     * /p/faros with target /p/faros/../x resolves to /p/x and fails. An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            KLog.e(e);
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
