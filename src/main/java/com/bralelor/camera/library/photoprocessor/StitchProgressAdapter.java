/*
 * Forwards each native stitch progress percentage to the receiver of the StitchTask it was built
 * for.
 */
package com.bralelor.camera.library.photoprocessor;

import com.bralelor.camera.library.stitch.StitchProgressCallback;

class StitchProgressAdapter implements StitchProgressCallback {

    final StitchTask task;

    StitchProgressAdapter(StitchTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int percentage) {
        task.result.onStitchProgress(percentage);
    }
}
