/*
 * Background job that stitches one preview frame with the engine and returns the stitched bytes,
 * with the same index, to the receiver. The frame at index 0 first sets the engine's preview
 * output to black.
 */
package com.bralelor.camera.library.photoprocessor;

class PreviewStitchTask implements Runnable {

    final HZPhotoProcessor processor;
    final int index;
    final byte[] bytes;
    final HZPhotoProcessor.IProcessorStitchPreviewPhotoResult result;

    PreviewStitchTask(HZPhotoProcessor processor, int index, byte[] bytes, HZPhotoProcessor.IProcessorStitchPreviewPhotoResult result) {
        this.processor = processor;
        this.index = index;
        this.bytes = bytes;
        this.result = result;
    }

    @Override
    public void run() {
        if (index == 0) {
            processor.stitcher.setPreviewBlackColor();
        }

        byte[] data = processor.stitcher.stitchPreview(bytes, index);

        result.onPreviewPhotoStitched(data, index);
    }
}
