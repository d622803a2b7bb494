/*
 * Turns a PLY point cloud into a floor-plan bitmap and saves it. startRead gets the vertex count
 * from the file header, then fills coordinate and color arrays through PlyLib on a worker thread.
 * drawpoint then picks a pixels-per-meter scale that keeps the bitmap under about 100 MB, plots
 * each point's x and y, mirrors the result horizontally and hands it to the view on the UI thread.
 * removeBitmap redraws at a chosen scale, saveBitmap writes the current _bitmap as a PNG and posts
 * it on the event bus, and saveLocalPic stores it in the project album with a database record.
 * setActivity must run before startRead, because the worker threads post back through the
 * activity.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.ImgFileEvent;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.PlyLib;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PicUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Keeps the point arrays, bounds, scale and canvas between calls, so a redraw from removeBitmap
 * reuses the data from the last read. These fields are written on worker threads and read on the
 * UI thread.
 */
@ActivityScope
public class DrawXyNewPresenter extends BasePresenter<DrawXyNewContract.Model, DrawXyNewContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;


    @Inject
    public DrawXyNewPresenter(DrawXyNewContract.Model model, DrawXyNewContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;

        // The database singleton backs saveLocalPic, getPictureNums and getPictureName.
        dbService = DbService.getInstance();
    }

    /**
     * The scale is pxI pixels per mI meters. With mI at 1, each coordinate in meters is multiplied
     * by pxI, so 2.5 m at 100 px/m becomes 250 px.
     */
    private float pxI = 100;//当前个像素点
    private float mI = 1;//多少m
    float[] xArr;
    float[] yArr;
    /**
     * Filled from PlyLib's result in startRead, or widened point by point through adjustMaxMin.
     */
    private float minX, maxX, minY, maxY;
    /**
     * PlyLib returns the bounds in the order maxX, minX, maxY, minY, which is how startRead
     * unpacks them.
     */
    float[] maxXY;
    /**
     * These are static, so the last drawn size is shared by every instance of this presenter.
     * drawpoint sets each one to a side of the bounding box times pxI.
     */
    public static float width = 0;//宽
    public static float height = 0;
    private int paintSize = 2;
    private Canvas mCanvas;
    /**
     * A value of -1 tells drawP to paint each point in its own file color instead of one plan
     * color.
     */
    private int colorP;//方案颜色
    private Paint paint;
    /**
     * Holds three ints per point (red, green, blue), so point i reads indices 3i to 3i+2.
     */
    int[] colorArr;
    /**
     * Candidate scales in px/m, largest first. getPx walks forward from pxPos until the estimated
     * bitmap is small enough.
     */
    private float[] pxs = new float[]{100f, 50f, 20f, 10f, 5f, 1f};
    /**
     * This is the start index into pxs for the next draw. startRead resets it to 0, and
     * removeBitmap may set it.
     */
    private int pxPos = 0;
    /**
     * True on the draw that follows a file read, and false on redraws started by removeBitmap.
     */
    private boolean isAuto;


    /**
     * Only the label changes here. drawpoint reassigns pxI from pxs through getPx, so this value
     * is replaced on the next draw.
     */
    public void setPx(float pxI) {
        this.pxI = pxI;
        mRootView.setPxText("   " + this.pxI + " px/" + mI + " m");
    }

    private Activity activity;
    private Constant mConstant;
    private DbService dbService;

    public void setActivity(Activity activity) {
        this.activity = activity;
        try {
            // The stored user object supplies uploaderId and uploaderName in saveLocalPic. If
            // deserialization fails, mConstant stays unset.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(activity, "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a localized color name to a plan color resource, and maps the "original" name to -1. A
     * name that matches none leaves colorP as it was, which is 0 before any match.
     */
    public void setColor(String colorStr) {
        if (colorStr.equals(mApplication.getString(R.string.red))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_red);
        } else if (colorStr.equals(mApplication.getString(R.string.orange))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_orange);
        } else if (colorStr.equals(mApplication.getString(R.string.yellow))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_yellow);
        } else if (colorStr.equals(mApplication.getString(R.string.green))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_green);
        } else if (colorStr.equals(mApplication.getString(R.string.cyan_blue))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_green2);
        } else if (colorStr.equals(mApplication.getString(R.string.blue))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_blue);
        } else if (colorStr.equals(mApplication.getString(R.string.purple))) {
            colorP = ContextCompat.getColor(mApplication, R.color.plan_purple);
        } else if (colorStr.equals(mApplication.getString(R.string.original))) {
            colorP = -1;
        }
    }

    /**
     * Reading and drawing run on a new thread so the file parse and bitmap work stay off the UI
     * thread. Only the failure path and drawpoint's view updates go back through the activity.
     */
    public void startRead(final String PATH) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long tl = System.currentTimeMillis();

                int fileLines = readFileLines(PATH);
                if (fileLines != -1) {
                    KLog.e("onStart read  fileLines " + fileLines + "  " + PATH);
                    xArr = new float[fileLines];
                    yArr = new float[fileLines];
                    // Sized for three color channels per vertex, matching how drawP steps through
                    // it.
                    colorArr = new int[fileLines * 3];
                    maxXY = PlyLib.readPly(PATH, xArr, yArr, colorArr);
                    maxX = maxXY[0];
                    minX = maxXY[1];
                    maxY = maxXY[2];
                    minY = maxXY[3];
                    KLog.e("读取用时：" + (System.currentTimeMillis() - tl) + " ms ");
                    Log.e(TAG, "run: r" + colorArr[colorArr.length - 3] + "  g " + colorArr[colorArr.length - 2] + " b " + colorArr[colorArr.length - 1] + "  ");
                    // A fresh file always starts at the largest scale and counts as an automatic
                    // draw, so the scale-reduced toast can show.
                    pxPos = 0;
                    isAuto = true;
                    drawpoint();
                } else {
                    // The view or application may already be cleared by onDestroy by the time this
                    // runs, hence the null check before the toast and finish.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRootView == null || mApplication == null) return;
                            mRootView.hideLoading();
                            Toast.makeText(mApplication, mApplication.getString(R.string.ply_error), Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * 获取ply文件头中 顶点数位置
     */
    private int readFileLines(String PATH) {

        FileInputStream fInputStream = null;//文件读取对象

        String str = null;
        try {

            fInputStream = new FileInputStream(PATH);//获取文件输入流
            BufferedReader bfReader = new BufferedReader(new InputStreamReader(fInputStream));//从字节到字符
            // Reads the first four header lines. The first must be exactly "ply", and the vertex
            // count is taken as the third space-separated token of the fourth line, so "element
            // vertex 5000" gives 5000.
            for (int i = 0; i < 4; i++) {
                str = bfReader.readLine();
                if (i == 0) {

                    if (str == null || !str.equals("ply")) {//判断是否为ply文件
                        KLog.e("该文件不需要读取 " + PATH);
                        return -1;
                    }
                }

            }
            // A file shorter than four lines, a missing token or a non-number throws and lands in
            // the catch, so each such failure returns -1 and startRead takes its error path.
            return Integer.parseInt(str.split(" ")[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.safeClose(fInputStream);
        }
        return -1;
    }


    /**
     * Scans a text file for lines starting with "v" and at least four tokens, widening the bounds
     * with their second and third values. It stops at the first "vn" or "vt" line that has at
     * least four tokens.
     */
    private void getObjXy(String str) {
        BufferedReader bfr = null;
        try {
            bfr = new BufferedReader(new FileReader(str));
        } catch (Exception e) {
            KLog.e(e);
            e.printStackTrace();
        }
        String line;

        try {
            while ((line = bfr.readLine()) != null) {

                String[] split = line.split(" ");
                if (split.length > 3 && split[0].equals("v")) {

                    adjustMaxMin(Float.parseFloat(split[1]), Float.parseFloat(split[2]));
                } else if ((split.length > 3 && split[0].equals("vn")) || (split.length > 3 && split[0].equals("vt"))) {
                    KLog.e("break");
                    break;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            KLog.e(e);
        }

    }

    /**
     * Only widens the current bounds and never narrows them, so the fields must hold sensible
     * starting values before the first call.
     */
    protected void adjustMaxMin(float x, float y) {
        if (x > maxX) {
            maxX = x;
        }
        if (y > maxY) {
            maxY = y;
        }
        if (x < minX) {
            minX = x;
        }
        if (y < minY) {
            minY = y;
        }

    }


    /**
     * Offsets keep the scaled points inside the bitmap. With minX -2, maxX 3 and 100 px/m, width
     * is 500 and xp becomes 200, so x -2 lands at 0 and x 3 at 500.
     */
    private void drawP(Canvas mCanvas) {
        KLog.e("minX=" + minX + " maxX=" + maxX + " minY=" + minY + " maxY=" + maxY);
        float xp = 0;
        float yP = 0;
        // For y a negative minimum gives a negative yP, and subtracting it shifts points down.
        // With minY -1 and 100 px/m, yP is -100, so y -1 lands at 0.
        if (minX / mI * pxI < 0) xp = Math.abs(minX / mI * pxI);
        if (minY / mI * pxI < 0) yP = minY / mI * pxI;
        // A positive minimum pushes the far edge past the bitmap and overrides the earlier xp.
        // With minX 1, maxX 4 and 100 px/m, width is 300, so xp is 300 - 400 = -100 and x 1 lands
        // at 0.
        if (maxX / mI * pxI > width) xp = width - maxX / mI * pxI;
        if (maxY / mI * pxI > height) yP = maxY / mI * pxI - height;

        KLog.e("drawP xArr.length:" + xArr.length + " 偏移 xp:" + xp + " yP:" + yP);
        int m = 0;
        for (int i = 0; i < xArr.length; i++) {
            // m advances by three per point in step with i, so it always points at the red channel
            // of the current point.
            if (colorP == -1) paint.setColor(Color.rgb(colorArr[m], colorArr[m + 1], colorArr[m + 2]));
            mCanvas.drawPoint(xArr[i] / mI * pxI + xp, (yArr[i] / mI * pxI) - yP, paint);
            m += 3;
        }
    }

    private void calculation() {
        // Called only inside runOnUiThread, because it updates view text.
        mRootView.setWhText(mApplication.getString(R.string.width) + width + " px  " + mApplication.getString(R.string.height) + height + " px");

        mRootView.setPxText(pxI + " px/" + mI + " m");

    }


    /**
     * Estimates the bitmap size in MB as ARGB_8888 at 4 bytes per pixel. For 60 m by 50 m, 100
     * px/m gives 6000x5000x4 bytes, about 114 MB, which is over 100, so it moves on. 50 px/m gives
     * about 28.6 MB, so pxI ends at 50.
     */
    private void getPx(final float originalW, final float originalH, int pos) {
        pxI = pxs[pos];
        float size = pxI * originalW * pxI * originalH * 4 / 1024f / 1024f;
        KLog.e("getSize=" + size);
        if (size > 100 && pos < pxs.length) getPx(originalW, originalH, ++pos);

    }

    /**
     * The order is: pick the scale, size the bitmap, report to the UI, draw every point, mirror,
     * then deliver. Each UI step is posted to the activity because this runs on a worker thread.
     */
    private void drawpoint() {
        float originalW = Math.abs(maxX - minX);
        float originalH = Math.abs(maxY - minY);
        KLog.i("画点前1  pxPos=" + pxPos + " originalW:" + originalW + "m originalH:" + originalH + "m");
        getPx(originalW, originalH, pxPos);
        width = originalW * pxI;
        height = originalH * pxI;
        // The toast and the UI change happen only on automatic draws that had to go below 100
        // px/m. Manual redraws turn isAuto off.
        if (pxI != 100 && isAuto) activity.runOnUiThread(() -> {
            if (mRootView == null) return;
            Toast.makeText(activity, activity.getString(R.string.large_wh, pxI + "px/m"), Toast.LENGTH_SHORT).show();
            mRootView.changeUi((int) pxI);
        });

        KLog.i("画点前2 width:" + width + "px " + "height:" + height + "px");

        activity.runOnUiThread(() -> {
            if (mRootView == null || mApplication == null) return;
            mRootView.setDialogStr(mApplication.getString(R.string.drawing));
            calculation();
        });

        // The casts to int truncate, so a width of 523.7 px becomes 523 and the far edge at
        // exactly width falls just outside.
        final Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        KLog.i("flipBitmap 2" + bitmap.getByteCount());
        mCanvas = new Canvas(bitmap);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorP);//默认
        paint.setStrokeWidth(paintSize);
        paint.setStrokeCap(Paint.Cap.ROUND);//笔刷 末端形状

        mCanvas.translate(0, 0);

        drawP(mCanvas);

        // 水平镜像
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors horizontally. createBitmap with this matrix produces a new,
        // mirrored copy.
        matrix.postScale(-1, 1);
        _bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // Only the mirrored copy is kept, so the source is recycled at once to free its pixels.
        bitmap.recycle();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRootView == null) return;
                mRootView.setBitmap(_bitmap);
                mRootView.hideLoading();
            }
        });

    }

    /**
     * 删除重新画
     */
    public void removeBitmap(int optimizationPos) {
        // Redraws only after a first draw has created the canvas. Otherwise the call does nothing.
        if (mCanvas != null) {

            Paint transparentPaint = new Paint();
            transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//CLEAR表示"抠透明挖掉上层(源)显示下层的"
            mCanvas.drawPaint(transparentPaint);//搞出来一块全透明的area
            transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//SRC表示"显示上层(源)舍弃下层"
            // optimizationPos is an index into pxs (2 starts at 20 px/m), and -1 keeps the
            // previous start index. getPx may still step to a smaller scale if the bitmap is too
            // large.
            if (optimizationPos != -1) pxPos = optimizationPos;
            isAuto = false;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    drawpoint();
                }
            }).start();
        }
    }

    /**
     * The latest mirrored drawing. It is replaced by each drawpoint and recycled by saveLocalPic
     * and onDestroy.
     */
    public Bitmap _bitmap;

    /**
     * Runs on the calling thread. It writes _bitmap at full PNG quality to a millisecond-named
     * file in the app's external files directory.
     */
    public void saveBitmap() {
        String savePath = MyAppclication.getInstance().getExternalFilesDir(null) + "/DrawBitmap/";

        File filePath = new File(savePath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        File file = new File(savePath, System.currentTimeMillis() + ".png");//将要保存图片的路径
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            _bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mRootView.showMessage(mApplication.getString(R.string.has_save) + file.getPath());
        // The literal tag equals XY_TAG, so subscribers to that tag receive the saved file's path.
        EventBus.getDefault().post(new ImgFileEvent(file.getPath()), "XY_TAG");
    }

    public static final String XY_TAG = "XY_TAG";

    /**
     * The file write and database insert run on the io scheduler. The result is delivered on the
     * main thread, and compose ties the stream to the view's lifecycle. Errors are only logged,
     * and mConstant must already have been loaded by setActivity.
     */
    public void saveLocalPic(long projectId, String projectName, String srcFileName, Bitmap bitmap, boolean isLocal) {


        Observable.create(e -> {

            String originalFileName = srcFileName;
            // Keeps only the text after the last underscore, so "scan_3F" becomes "3F". A name
            // without an underscore is used whole.
            if (srcFileName.contains("_")) {
                originalFileName = srcFileName.substring(srcFileName.lastIndexOf("_") + 1, srcFileName.length());
            }


            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long timeMillis = System.currentTimeMillis();
            // Produces a name of the form timestamp_original.png. absDownloadName prefixes it with
            // the project name and a slash.
            String downloadName = format.format(timeMillis) + "_" + originalFileName + ".png";
            String absDownloadName = projectName + "/" + downloadName;
            byte[] bytes = PicUtils.Bitmap2Bytes(bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            GetFileImg.createFolder(projectName, "album");
            String filePath = GetFileImg.PROJECT_PATH + projectName + "/album/" + downloadName;

            com.lorrabex.scan.utils.PicUtils.saveBitmapToFile(bitmap, filePath);

            FloorPlanPicture floorPlanPicture = new FloorPlanPicture();
            floorPlanPicture.complete = false;
            // The size recorded is the byte length from PicUtils.Bitmap2Bytes, not the size of the
            // file written to disk.
            floorPlanPicture.fileSize = (long) bytes.length;
            floorPlanPicture.projectId = projectId;
            floorPlanPicture.projectName = projectName;
            floorPlanPicture.originalFileName = originalFileName;
            floorPlanPicture.uploaderId = mConstant.userId;
            floorPlanPicture.uploaderName = mConstant.userName;
            floorPlanPicture.uploadTime = timeMillis;
            floorPlanPicture.pxEachMeter = pxI + "px/m";
            floorPlanPicture.width = width;
            floorPlanPicture.height = height;
            floorPlanPicture.downloadName = absDownloadName;
            floorPlanPicture.saveFileName = downloadName;
            floorPlanPicture.filePath = filePath;
            // The id comes from the clock at insert time, so two pictures saved within the same
            // millisecond would get the same id.
            floorPlanPicture.floorPlanPictureId = System.currentTimeMillis();
            floorPlanPicture.isLocal = true;
            KLog.e("floorPlanPicture:" + floorPlanPicture.toString());
            dbService.saveFloorPlanPicture(floorPlanPicture);
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    //上传本地数据
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    // Runs after the record is stored. The upload event is posted first, then the
                    // view closes. _bitmap is recycled and cleared here, so it cannot be drawn or
                    // saved again afterwards.
                    mRootView.hideLoading();
                    _bitmap.recycle();
                    _bitmap = null;
                    mRootView.killMyself();
                }, e -> {
                    e.printStackTrace();
                    KLog.e(e);
                });
    }

    /**
     * Returns the stored count plus one as a string, so 4 existing pictures give "5".
     */
    public String getPictureNums(long projectId) {
        long partsPictureNumsByProjectId = dbService.getPartsPictureNumsByProjectId(projectId);
        return partsPictureNumsByProjectId + 1 + "";
    }

    /**
     * Builds the next album name from the originalFileName of the first picture the database
     * returns. With no pictures, it returns the default name ending in "-1".
     */
    public String getPictureName(long projectId) {
        List<FloorPlanPicture> floorPlanPictures = dbService.getAlbumPicturesByProjectId(projectId);
        if (floorPlanPictures.size() == 0) return "散图-1";
        String originalFileName = floorPlanPictures.get(0).originalFileName;
        // An all-digit name is simply incremented, so "7" becomes "8".
        boolean isNum = Pattern.compile("[0-9]*").matcher(originalFileName).matches();
        if (isNum) return Integer.parseInt(originalFileName) + 1+"";

        // 去掉末尾的数字部分
        int tLen = originalFileName.length();
        while (tLen > 0 && originalFileName.charAt(tLen - 1) >= '0' && originalFileName.charAt(tLen - 1) <= '9') tLen--;
        String tStr = originalFileName.substring(0, tLen);
        String numStr = originalFileName.substring(tLen);
        KLog.e(TAG, "getPictureName:  " + tStr + " " + numStr);
        if (!tStr.endsWith("-")) tStr = tStr + "-";
        // The trailing digits are stripped and incremented, and a dash is added if missing.
        // "Room-3" becomes "Room-4", "A2" becomes "A-3", and a name with no trailing digits such
        // as "Hall" becomes "Hall-1".
        return tStr+"" + ((tLen == originalFileName.length()) ? 1 : (Integer.parseInt(numStr) + 1));

    }

    /**
     * Drops the held references and frees the drawing's pixels when the view is torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (_bitmap != null) _bitmap.recycle();
        _bitmap = null;


    }
}
