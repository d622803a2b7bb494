package com.bralelor.camera.library.photoprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralelor.camera.library.cameramanager.HZCameraEnv;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The native stitch libraries are not here: setup still succeeds and a stitch ends in
 * onStitchFailed, which TakePhoto2Presenter shows and recovers from.
 */
@RunWith(RobolectricTestRunner.class)
public class HZPhotoProcessorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void stitchWithoutNativeLibraryFails() throws Exception {
        HZCameraEnv.setup(RuntimeEnvironment.getApplication());

        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        boolean queued = HZPhotoProcessor.sharedProcessor().genPanoramaPhoto(folder.getRoot().getPath(),
                new HZPhotoProcessor.IProcessorStitchPhotoResult() {
                    @Override
                    public void onStitchSucceed(String photoPath) {
                        results.add("succeed");
                    }

                    @Override
                    public void onStitchFailed() {
                        results.add("failed");
                    }

                    @Override
                    public void onStitchProgress(int percentage) {
                        results.add("progress");
                    }
                });

        assertTrue(queued);
        assertEquals("failed", results.poll(10, TimeUnit.SECONDS));
    }
}
