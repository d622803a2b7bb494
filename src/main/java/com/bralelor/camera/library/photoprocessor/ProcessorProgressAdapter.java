/*
 * Bridge polled by the ProgressThread during setup. getProgress reads the engine's unpack
 * progress, or 0 without an engine, and onProgress forwards each value to the processor's delegate
 * with the device serial.
 */
package com.bralelor.camera.library.photoprocessor;

import com.bralelor.camera.library.network.ProgressThread;

class ProcessorProgressAdapter implements ProgressThread.ProgressListener {

    final HZPhotoProcessor processor;

    ProcessorProgressAdapter(HZPhotoProcessor processor) {
        this.processor = processor;
    }

    @Override
    public int getProgress() {
        int progress = 0;
        if (processor.stitcher != null) {
            progress = processor.stitcher.getUnpackProgress();
        }
        return progress;
    }

    @Override
    public void onProgress(int progress) {
        if (processor.delegate != null) {
            processor.delegate.onProcessorSetupProgress(processor.deviceSerial, progress);
        }
    }
}
