/*
 * Per-device singleton in front of StitchEngine. It binds a folder tree to a camera serial, asks
 * HZCameraManager for the calibration table, then unpacks it on a background queue while reporting
 * progress to an IProcessorDelegate. After setup, callers queue preview correction, preview
 * stitching and full panorama stitching as CalibrationTask, PreviewStitchTask and StitchTask on
 * the same SerialExecutor, and each reports to its own receiver. The directory fields every
 * operation uses are set only by bindDevice, which switchToDevice calls. Fields here track which
 * native tables are loaded, and reset() releases them when the device changes or its folder is
 * removed.
 */
package com.bralelor.camera.library.photoprocessor;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.common.StringBuilders;
import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZICommandCommonResultCallback;
import com.bralelor.camera.library.network.HZFileTool;
import com.bralelor.camera.library.network.ProgressThread;
import com.bralelor.camera.library.network.SerialExecutor;
import com.bralelor.camera.library.stitch.StitchEngine;

import java.io.File;
import java.lang.ref.WeakReference;

public class HZPhotoProcessor {

    /**
     * Preview width, preview height and stitched thumbnail width, which SetupTask passes to
     * unpackChart8K2K.
     */
    public static final int DEFAULT_PREVIEW_RESOLUTION_WIDTH = 500;
    public static final int DEFAULT_PREVIEW_RESOLUTION_HEIGHT = 676;
    public static final int DEFAULT_STITCHED_THUMBNAIL_RESOLUTION_WIDTH = 2000;

    /**
     * Set by setTotalAvailableMemSize. StitchTask takes the fast stitch path only when this value
     * is at least 2.0.
     */
    static float totalMemorySize;

    /**
     * The one live processor. switchToDevice replaces it when it moves to another serial, and
     * removeProcessorEnv clears it.
     */
    private static HZPhotoProcessor instance;

    IProcessorDelegate delegate;

    /**
     * Resolution whose stitch tables the engine currently holds. Null means none are loaded, so
     * StitchTask must call initStitch first.
     */
    StitchResolution currentResolution = null;

    HZDefaultPhotoExifHelper exifHelper;

    String deviceSerial;
    String version;
    String workDir;
    String calibrationPacketDir;
    String previewCalibDir;

    /**
     * True once genThumbnail has loaded the preview-stitch tables; reset() releases them and
     * clears the flag.
     */
    private boolean thumbnailReady = false;
    private boolean calibrationReady = false;   // Preview calibration initialized.
    private boolean setupStarted = false;       // Calibration operation started, waiting for the result.
    boolean fastMode = false;                   // If true, use faster but more memory consuming mode to generate panorama image;

    private CalibrationCallback calibrationCallback;
    /**
     * Count of CalibrationTasks queued but not yet finished. calibratePreview refuses new frames
     * once it reaches 3, and each task lowers it when done.
     */
    int pendingCalibrations = 0;
    /**
     * Output size from initCorrectPreview. It is non-null exactly while calibrationReady is true,
     * and CalibrationTask reports it with each corrected frame.
     */
    StitchEngine.Dimension calibrationSize;

    StitchEngine stitcher;

    /**
     * One queue carries setup, calibration, preview and stitch tasks. reset() shuts it down and
     * sets it to null.
     */
    private SerialExecutor taskQueue;
    /**
     * Thread that polls unpack progress while SetupTask runs. It is null whenever no setup is
     * unpacking.
     */
    ProgressThread workerThread;
    ProgressThread.ProgressListener workerListener;

    /**
     * Builds an unbound processor: bindDevice must run before any call that uses workDir or the
     * calibration folders.
     */
    private HZPhotoProcessor() {
        stitcher = StitchEngine.getInstance();
        Log.w("HZPhotoProcessor", StringBuilders.create("============> Photo processor sdk version: ").append(stitcher.getSdkVersion()).toString());

        this.exifHelper = new HZDefaultPhotoExifHelper();

        if (taskQueue == null) {
            taskQueue = new SerialExecutor("HZPhotoProcessor");
        }

        // Lets the progress thread poll the engine's unpack progress and forward it to the
        // delegate.
        workerListener = new ProcessorProgressAdapter(this);
    }

    /**
     * Returns false for an empty serial; otherwise it returns the result of deleting the device
     * folder. If the live processor belongs to this serial, it is reset and dropped before the
     * delete, so the next sharedProcessor or switchToDevice call builds a fresh one.
     */
    public static boolean removeProcessorEnv(String parentPath, String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return false;
        }

        // If we are working on this device.
        if (instance != null && (deviceSerial.equals(instance.deviceSerial))) {
            instance.reset();
            instance = null;
        }

        String workDir = HZFileTool.joinPath(parentPath, deviceSerial);
        return HZFileTool.deleteDirectory(workDir);
    }

    public static void setTotalAvailableMemSize(float totalAvailableMemSize) {
        totalMemorySize = totalAvailableMemSize;
    }

    /**
     * Returns the live processor, creating an unbound one if none exists. An unbound processor has
     * no folders until switchToDevice binds one.
     */
    public static HZPhotoProcessor sharedProcessor() {
        synchronized (HZPhotoProcessor.class) {
            if (instance == null) {
                instance = new HZPhotoProcessor();
            }
        }
        return instance;
    }

    /**
     * Returns null only for an empty serial. A processor already bound to this serial is reused. A
     * processor bound to another serial is reset and replaced by a new one, then the new one is
     * bound. An unbound instance from sharedProcessor is replaced without a reset.
     */
    public static HZPhotoProcessor switchToDevice(String parentPath, String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return null;
        }

        synchronized (HZPhotoProcessor.class) {
            // We are working on this device.
            if (instance != null && instance.deviceSerial != null && instance.deviceSerial.equals(serialNumber)) {
                return instance;
            }

            // We have been working on another device,
            // Reset the last processor.
            if (instance != null && instance.deviceSerial != null) {
                instance.reset();
                instance = null;
            }
            instance = new HZPhotoProcessor();
            try {
                instance.bindDevice(parentPath, serialNumber);
            } catch (HZPhotoProcessorException bindError) {
                // We failed to bind processor to device,
                // Just set up this processor, it will not be operable.
            }
            return instance;
        }
    }

    /**
     * Adds the logo with the engine, then copies EXIF from the raw photo to the output whatever
     * the engine status. It returns true only when the engine returned 0.
     */
    public boolean addLogoForPanoramaImage(String rawPhotoPath, String logoPath, String finalPhotoPath) {
        int result = stitcher.addLogo(rawPhotoPath, logoPath, finalPhotoPath);

        exifHelper.copyDefaultExifInfo(rawPhotoPath, finalPhotoPath);

        return (result == 0);
    }

    /**
     * The preview-correction tables load lazily from previewCalibDir on first use, and a failed
     * load is retried on the next call. A true result only means the frame was queued; the
     * corrected frame reaches the receiver later through CalibrationTask.
     */
    public boolean calibratePreview(byte[] photoData, IProcessorCalibrationResult receiver) {
        // If calibration has not started, do it now.
        if (!calibrationReady) {
            calibrationSize = stitcher.initCorrectPreview(previewCalibDir);
            calibrationReady = (calibrationSize != null);
        }

        // Processor is not setup yet.
        if (!(calibrationReady)) {
            return false;
        }

        // We don't want too many pending preview calibrations.
        if (pendingCalibrations >= 3) {
            return false;
        }

        // We don't care about the order of preview calibration. Just do it.
        pendingCalibrations++;
        // The counter rises before queueing, so a burst of calls meets the limit at once. For
        // example, three quick calls fill it, and a fourth returns false until a task finishes.
        Runnable task = new CalibrationTask(this, photoData, receiver);
        taskQueue.execute(task);

        return true;
    }

    public String deviceId() {
        return deviceSerial;
    }

    /**
     * Full stitch at width 8000 from the photo folder at photoPath. It returns false for an empty
     * path or a null receiver; otherwise it returns true once the work is queued.
     */
    public boolean genPanoramaPhoto(String photoPath, IProcessorStitchPhotoResult receiver) {
        return stitchPanorama(photoPath, receiver, StitchResolution.k8000, false);
    }

    /**
     * Same as genPanoramaPhoto, but at width 2000, so the engine loads the 2K tables instead.
     */
    public boolean genPanoramaPhoto2k(String photoPath, IProcessorStitchPhotoResult receiver) {
        return stitchPanorama(photoPath, receiver, StitchResolution.k2000, false);
    }

    /**
     * Asks for fast mode on this call only. StitchTask still uses the normal path when
     * totalMemorySize is below 2.0.
     */
    public boolean genPanoramaPhotoWithFastMode(String photoPath, IProcessorStitchPhotoResult receiver) {
        return stitchPanorama(photoPath, receiver, StitchResolution.k8000, true);
    }

    /**
     * Loads the preview-stitch tables lazily, like calibratePreview, and retries if loading
     * failed. It returns false only when loading fails. Each call queues one PreviewStitchTask for
     * the frame at offset, and offset 0 first blanks the preview output.
     */
    public boolean genThumbnail(byte[] photoData, int offset, IProcessorStitchPreviewPhotoResult receiver) {
        if (!thumbnailReady) {
            thumbnailReady = (stitcher.initStitchPreview(previewCalibDir) == 0);
        }
        if (!thumbnailReady) {
            return false;
        }

        Runnable task = new PreviewStitchTask(this, offset, photoData, receiver);
        taskQueue.execute(task);

        return true;
    }

    public void needGYROCalibrate(boolean needCalibrate) {
        stitcher.setGyroCalibrate(needCalibrate);
    }

    public void needRemovePurpleEdge(boolean remove) {
        stitcher.setPurpleEdgeRemoval(remove);
    }

    /**
     * Stores the delegate and the argument as version on every non-empty call. The version comes
     * back to the delegate on success. The table request goes out only while setupStarted is
     * false. Either reply clears that flag in CalibrationCallback, and so does reset(), so a later
     * call can request again.
     */
    public void setupProcessor(String serialNumber, IProcessorDelegate delegate) {
        if (TextUtils.isEmpty(serialNumber)) {
            Log.w("HZPhotoProcessor", "Try to setup processor with invalid version.");
            return;
        }

        this.delegate = delegate;
        this.version = serialNumber;

        if (!setupStarted) {
            setupStarted = true;

            HZCameraManager manager = HZCameraManager.sharedManager();

            // The callback keeps only a weak reference, so a pending request does not keep a
            // discarded processor alive.
            calibrationCallback = new CalibrationCallback(this);

            manager.requestCalibrationTable(calibrationPacketDir, serialNumber, calibrationCallback);
        }
    }

    /**
     * Builds the warped logo for a panorama of width 8000. The engine turns the 15-degree angle
     * into a length of width*angle/360, here 8000*15/360 = 333 after integer division. It returns
     * true only when the engine returned 0.
     */
    public boolean transferLogo(String logoPath, String smallLogoPath) {
        StitchResolution resolution = StitchResolution.k8000;
        int width = resolution.getSize();

        int result = stitcher.generateBianXingLogo(logoPath, smallLogoPath, width, 15);

        return (result == 0);
    }

    public void turnOffFastMode() {
        fastMode = false;
    }

    /**
     * Sets the flag StitchTask reads, so it affects every later stitch.
     * genPanoramaPhotoWithFastMode affects only its own call.
     */
    public void turnOnFastMode() {
        fastMode = true;
    }

    /**
     * Releases the stitch tables only when a resolution is loaded; the engine's releaseStitch also
     * clears the progress callback. StitchTask calls this when the requested resolution differs.
     */
    final void releaseStitchState() {
        if (currentResolution != null) {
            stitcher.releaseStitch();
            currentResolution = null;
        }
    }

    /**
     * Releases all three kinds of native tables this processor loaded, clears the setup flag, and
     * shuts down the queue. With taskQueue null, calls that queue work need a new instance, so
     * both callers drop this one right after.
     */
    private void reset() {
        // Release previous stitch resolution.
        if (currentResolution != null) {
            stitcher.releaseStitch();
            currentResolution = null;
        }

        // Release thumbnail resources.
        if (thumbnailReady) {
            thumbnailReady = false;
            stitcher.releaseStitchPreview();
        }

        // Release the memory that holds the correct-params.
        if (calibrationReady) {
            calibrationReady = false;
            calibrationSize = null;
            stitcher.releaseCorrectPreview();
            pendingCalibrations = 0;
        }

        setupStarted = false;

        if (taskQueue != null) {
            taskQueue.shutdown();
            taskQueue = null;
        }
    }

    /**
     * Binding happens once. The same serial again is a no-op, another serial throws, and an empty
     * serial leaves the processor unbound. It sets workDir from parentPath and the serial, with
     * cali_packet/ and cali_preview/ below it, and creates the folders that calibrationDir names
     * with the _2k and _8k suffixes.
     */
    void bindDevice(String parentPath, String serialNumber) throws HZPhotoProcessorException {
        if (TextUtils.isEmpty(serialNumber)) {
            return;
        }

        if (this.deviceSerial != null) {
            if (this.deviceSerial.equals(serialNumber)) {
                return;
            } else {
                throw new HZPhotoProcessorException("Processor cannot bind to different devices.");
            }
        }

        this.deviceSerial = serialNumber;

        this.workDir = HZFileTool.joinPath(parentPath, serialNumber);
        this.calibrationPacketDir = this.workDir + "/cali_packet/";
        this.previewCalibDir = this.workDir + "/cali_preview/";

        // Make sure these directories exist.
        String packPath = this.calibrationDir(workDir, StitchResolution.k2000);
        HZFileTool.createDirectory(packPath);

        packPath = this.calibrationDir(workDir, StitchResolution.k8000);
        HZFileTool.createDirectory(packPath);

        HZFileTool.createDirectory(this.previewCalibDir);
    }

    /**
     * Returns true once the StitchTask is queued, before any stitching runs. The path is trimmed
     * and given a trailing separator, because StitchTask builds output names by appending to it.
     * For example, "/photos/a" becomes "/photos/a/", and the output becomes
     * "/photos/a/mosaic.jpg".
     */
    private boolean stitchPanorama(String photoPath, IProcessorStitchPhotoResult receiver, StitchResolution resolution, boolean fast) {
        if (TextUtils.isEmpty(photoPath)) {
            Log.w("HZPhotoProcessor", "Try to gen panorama image with empty source photo.");
            return false;
        }

        if (receiver == null) {
            Log.w("HZPhotoProcessor", "You must handle the stitching result.");
            return false;
        }

        String imageDir = "";
        if (!TextUtils.isEmpty(photoPath)) {
            imageDir = photoPath.trim();
            if (!imageDir.endsWith(File.separator)) {
                StringBuilder builder = StringBuilders.create(imageDir);
                builder.append(File.separator);
                imageDir = builder.toString();
            }
        }

        Runnable task = new StitchTask(this, resolution, receiver, fast, imageDir);
        taskQueue.execute(task);

        return true;
    }

    /**
     * Returns the first entry listFiles gives for a readable folder. It returns null when the path
     * is empty, missing, not a folder, unreadable or empty. listFiles gives no defined order, and
     * the entry may itself be a folder.
     */
    String findFirstImage(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return null;
        }

        String dirPath = photoPath.trim();

        File dirFile = new File(dirPath);
        if (dirFile.exists() && dirFile.isDirectory() && dirFile.canRead()) {
            File[] files = dirFile.listFiles();
            if (files != null && files.length > 0) {
                return files[0].getPath();
            }
        }

        return null;
    }

    /**
     * Builds the table folder for one resolution. For example, k8000 gives "cali_8k" joined under
     * workPath, plus a trailing slash. A null resolution joins an empty suffix instead.
     */
    String calibrationDir(String workPath, StitchResolution resolution) {
        String suffix = "";
        if (resolution != null) {
            StringBuilder builder = StringBuilders.create("cali");
            builder.append(this.resolutionSuffix(resolution));

            suffix = builder.toString();
        }

        String dirPath = HZFileTool.joinPath(workPath, suffix);
        return (dirPath + "/");
    }

    /**
     * Turns a width into a label. Whole thousands give the count of thousands, for example 8000
     * gives "_8k" and 2000 gives "_2k". Any other width uses hundreds, for example 2500 gives
     * "_25k".
     */
    String resolutionSuffix(StitchResolution resolution) {
        int size = resolution.getSize();
        String prefix = "_";
        int k = size / 1000;
        int rest = size % 1000;
        String suffix;
        if (rest == 0) {
            suffix = StringBuilders.create("").append(k).append("k").toString();
        } else {
            suffix = StringBuilders.create("").append(size / 100).append("k").toString();
        }

        return (prefix + suffix);
    }

    /**
     * Output panorama widths. StitchTask records the height as half the width.
     */
    enum StitchResolution {
        k2000(2000), k4000(4000), k8000(8000);

        private final int size;

        StitchResolution(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    /**
     * Setup lifecycle callbacks. Progress arrives from the ProgressThread through
     * ProcessorProgressAdapter. Start, success and failure come from SetupTask, and failure also
     * comes from CalibrationCallback when the table request fails.
     */
    public interface IProcessorDelegate {
        public void onProcessorSetupStart(String serialNumber);
        public void onProcessorSetupProgress(String serialNumber, int progress);
        public void onProcessorSetupFailed(String serialNumber);
        public void onProcessorSetupSucceed(String serialNumber, String version);
    }

    public interface IProcessorStitchPreviewPhotoResult {
        void onPreviewPhotoStitched(byte[] photoData, int offset);
    }

    /**
     * Stitch outcome. onStitchSucceed may carry the unrenamed mosaic.jpg path when renaming fails.
     */
    public interface IProcessorStitchPhotoResult {
        void onStitchSucceed(String photoPath);
        void onStitchFailed();
        void onStitchProgress(int percentage);
    }

    public interface IProcessorCalibrationResult {
        void onPreviewCalibrated(byte[] photoData, int width, int height);
    }

    /**
     * Handles the calibration-table reply. On success it queues SetupTask to unpack the tables; on
     * failure it tells the delegate. Both paths clear setupStarted, and events other than
     * kRequestCalibrationTable are ignored.
     */
    private static class CalibrationCallback implements HZICommandCommonResultCallback {
        private WeakReference<HZPhotoProcessor> processorRef;

        CalibrationCallback(HZPhotoProcessor processor) {
            if (processor != null) {
                processorRef = new WeakReference<>(processor);
            }
        }

        @Override
        public void onSucceed(HZCameraEvent event) {
            if (event == HZCameraEvent.kRequestCalibrationTable) {
                if (processorRef != null) {
                    HZPhotoProcessor processor = processorRef.get();

                    if (processor != null) {
                        processor.setupStarted = false;
                        // Run the setup task in the background.
                        Runnable task = new SetupTask(processor);
                        // taskQueue is null after reset(), so a reset processor ignores the reply.
                        if (processor.taskQueue != null) {
                            processor.taskQueue.execute(task);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(HZCameraEvent event, int errorCode) {
            if (event == HZCameraEvent.kRequestCalibrationTable) {
                if (processorRef != null) {
                    HZPhotoProcessor processor = processorRef.get();

                    if (processor != null) {
                        processor.setupStarted = false;
                        if (processor.delegate != null) {
                            processor.delegate.onProcessorSetupFailed(processor.deviceSerial);
                        }
                    }
                }
            }
        }
    }
}
