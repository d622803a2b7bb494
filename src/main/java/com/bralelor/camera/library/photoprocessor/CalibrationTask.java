/*
 * Background job that runs one preview frame through the engine's preview correction and hands the
 * corrected bytes, with the calibration width and height, to the receiver. It then lowers the
 * processor's pending-calibration count, which calibratePreview raised when it queued the job.
 */
package com.bralelor.camera.library.photoprocessor;

class CalibrationTask implements Runnable {

    final HZPhotoProcessor processor;
    final byte[] bytes;
    final HZPhotoProcessor.IProcessorCalibrationResult result;

    CalibrationTask(HZPhotoProcessor processor, byte[] bytes, HZPhotoProcessor.IProcessorCalibrationResult result) {
        this.processor = processor;
        this.bytes = bytes;
        this.result = result;
    }

    @Override
    public void run() {
        byte[] data = processor.stitcher.correctPreview(bytes);

        result.onPreviewCalibrated(data, processor.calibrationSize.width, processor.calibrationSize.height);

        processor.pendingCalibrations--;
    }
}
