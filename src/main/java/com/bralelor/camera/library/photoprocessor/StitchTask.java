/*
 * Runs one full panorama stitch on the processor's queue. It loads the stitch tables for the
 * requested resolution, reusing them if already loaded, and stitches the source folder. It then
 * stamps EXIF on the output, renames it with a resolution suffix, and reports to the receiver.
 * Progress reaches the receiver through a StitchProgressAdapter that the engine registers while
 * stitching.
 */
package com.bralelor.camera.library.photoprocessor;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.stitch.StitchProgressCallback;

import java.io.File;

class StitchTask implements Runnable {

    final HZPhotoProcessor processor;
    final HZPhotoProcessor.StitchResolution resolution;
    final HZPhotoProcessor.IProcessorStitchPhotoResult result;
    final boolean fastMode;
    final String dir;

    StitchTask(HZPhotoProcessor processor, HZPhotoProcessor.StitchResolution resolution,
               HZPhotoProcessor.IProcessorStitchPhotoResult receiver, boolean fast, String dirPath) {
        this.processor = processor;
        this.resolution = resolution;
        this.result = receiver;
        this.fastMode = fast;
        this.dir = dirPath;
    }

    @Override
    public void run() {
        // Release previous resolution table.
        if (processor.currentResolution != null && (processor.currentResolution != this.resolution)) {
            processor.releaseStitchState();
        }

        // Init stitch with appropriate file set.
        boolean stitchReady = true;
        // Only a status of 0 records the resolution. On failure currentResolution stays null, so
        // the next task tries initStitch again.
        if (processor.currentResolution == null) {
            String packDir = processor.calibrationDir(processor.workDir, this.resolution);
            int status = processor.stitcher.initStitch(processor.calibrationPacketDir, packDir);
            stitchReady = (status == 0);
            if (stitchReady) {
                processor.currentResolution = this.resolution;
            }
        }

        // Failed to setup stitch info.
        if (!stitchReady) {
            Log.w("HZPhotoProcessor", "Prepare stitch failed.");
            // This early return skips clearUnpackCallback, nothing was registered yet.
            result.onStitchFailed();
            return;
        }

        // Proceed to stitch pictures.
        else {
            StitchProgressCallback callback = new StitchProgressAdapter(this);
            int stitchStatus = 0;
            // Fast mode, from this call or from the processor flag, passes true to stitchPicture
            // only when totalMemorySize is at least 2.0. For example, a value of 1.5 falls back to
            // the normal path.
            if (fastMode || processor.fastMode) {
                if (HZPhotoProcessor.totalMemorySize >= 2.0f) {
                    stitchStatus = processor.stitcher.stitchPicture(dir, true, callback);
                } else {
                    stitchStatus = processor.stitcher.stitchPicture(dir, false, callback);
                }
            } else {
                stitchStatus = processor.stitcher.stitchPicture(dir, false, callback);
            }

            // Stitch failed
            if (stitchStatus != 0) {
                result.onStitchFailed();
            }

            // Stitch succeed.
            else {
                // Rename stitch-result image file.
                String resolutionSuffix = processor.resolutionSuffix(this.resolution);
                // The stitched file is expected at dir plus mosaic.jpg, and the final name adds
                // the resolution label. For example, k2000 gives mosaic_2k.jpg.
                String processingPhotoPath = dir + "mosaic.jpg";
                String finalPhotoPath = dir + "mosaic" + resolutionSuffix + ".jpg";

                // The first file listed in the source folder serves as the EXIF source for the
                // stitched image.
                String commonPhotoPath = processor.findFirstImage(dir);
                processor.exifHelper.copyDefaultExifInfo(commonPhotoPath, processingPhotoPath);

                // Write photo dimension
                processor.exifHelper.writeXHWPhotoDimension(processingPhotoPath, resolution.getSize(), (resolution.getSize() / 2));

                boolean renamed = false;
                if (!TextUtils.isEmpty(processingPhotoPath) && !TextUtils.isEmpty(finalPhotoPath)) {
                    File processingPhotoFile = new File(processingPhotoPath);
                    if (processingPhotoFile.exists()) {
                        File finalPhotoFile = new File(finalPhotoPath);
                        boolean canRename = true;
                        // An existing final file is deleted first so the rename can take its name.
                        // If that delete fails, the rename is not attempted.
                        if (finalPhotoFile.exists()) {
                            canRename = finalPhotoFile.delete();
                        }

                        if (canRename) {
                            renamed = processingPhotoFile.renameTo(finalPhotoFile);
                        }
                    }
                }

                // A failed rename still counts as success, and the receiver gets the unrenamed
                // mosaic.jpg path.
                if (renamed) {
                    result.onStitchSucceed(finalPhotoPath);
                } else {
                    result.onStitchSucceed(processingPhotoPath);
                }
            }
        }

        // Unregisters the progress callback that stitchPicture installed, so later engine progress
        // does not reach this receiver.
        processor.stitcher.clearUnpackCallback();
    }
}
