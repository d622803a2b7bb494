/*
 * Unpacks the calibration tables the camera manager delivered; it runs on the processor's queue
 * after CalibrationCallback succeeds. It tells the delegate setup has started and runs a progress
 * thread that polls unpack progress. Then it unpacks the 8K/2K tables, followed by the 2K tables,
 * stops the thread, and reports success with the stored version or reports failure.
 */
package com.bralelor.camera.library.photoprocessor;

import com.bralelor.camera.library.network.ProgressThread;

class SetupTask implements Runnable {

    final HZPhotoProcessor processor;

    SetupTask(HZPhotoProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        if (processor.delegate != null) {
            processor.delegate.onProcessorSetupStart(processor.deviceSerial);
        }

        // Start sending out progress update notifications.
        if (processor.workerThread == null) {
            processor.workerThread = new ProgressThread(processor.workerListener);
            processor.workerThread.start();
        }

        boolean libReady = true;

        // Unpack the 8k2k calibration table.
        String packDir8k = processor.calibrationDir(processor.workDir, HZPhotoProcessor.StitchResolution.k8000);
        String packDir2k = processor.calibrationDir(processor.workDir, HZPhotoProcessor.StitchResolution.k2000);
        // Fills cali_8k and writes preview tables into previewCalibDir, which genThumbnail and
        // calibratePreview later load. Any non-zero status counts as failure.
        int unpackStatus = processor.stitcher.unpackChart8K2K(processor.calibrationPacketDir, packDir8k,
                processor.previewCalibDir, HZPhotoProcessor.DEFAULT_PREVIEW_RESOLUTION_WIDTH,
                HZPhotoProcessor.DEFAULT_PREVIEW_RESOLUTION_HEIGHT, HZPhotoProcessor.DEFAULT_STITCHED_THUMBNAIL_RESOLUTION_WIDTH);
        if (unpackStatus != 0) {
            libReady = false;
        }

        // Unpack the 2k calibration table.
        int unpack2kStatus = 0;
        // The 2K step runs only after the 8K/2K step returned 0, so a first failure goes straight
        // to the failure report.
        if (libReady) {
            unpack2kStatus = processor.stitcher.unpackChart2K3K(processor.calibrationPacketDir, packDir2k, HZPhotoProcessor.StitchResolution.k2000.getSize());
            libReady = (unpack2kStatus == 0);
        }

        // Unpacked the library successfully.
        if (libReady) {
            if (processor.workerThread != null) {
                processor.workerThread.cancel();
                processor.workerThread = null;
            }
            if (processor.delegate != null) {
                processor.delegate.onProcessorSetupSucceed(processor.deviceSerial, processor.version);
            }
        }

        // Unpacking the calibration tables failed.
        else {
            if (processor.workerThread != null) {
                processor.workerThread.cancel();
                processor.workerThread = null;
            }
            if (processor.delegate != null) {
                processor.delegate.onProcessorSetupFailed(processor.deviceSerial);
            }
        }
    }
}
