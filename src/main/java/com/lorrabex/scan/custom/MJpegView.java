package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 实时预览: shows the frames of an MJPEG stream (the camera's live preview, one JPEG after the
 * other in a multipart reply) as they arrive. setSource starts reading on a thread of its own;
 * stopPlay, a new source or the end of the stream ends it, and the stream is closed.
 */
public class MJpegView extends ImageView {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Thread mReader;
    private InputStream mSource;

    public MJpegView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public MJpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Shows the frames read from source, for example HttpConnector.getLivePreview's stream.
     */
    public synchronized void setSource(InputStream source) {
        stopPlay();
        mSource = source;
        mReader = new Thread(() -> read(source), "MJpegView");
        mReader.start();
    }

    /**
     * Stops reading and closes the stream; the last frame stays on screen.
     */
    public synchronized void stopPlay() {
        if (mReader != null) {
            mReader.interrupt();
            mReader = null;
        }
        if (mSource != null) {
            try {
                mSource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSource = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private void read(InputStream source) {
        try (InputStream in = new BufferedInputStream(source)) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int prev = -1;
            boolean inFrame = false;
            int b;
            while (!Thread.currentThread().isInterrupted() && (b = in.read()) != -1) {
                if (!inFrame) {
                    // a frame starts at the JPEG start-of-image marker FF D8; part headers and
                    // boundaries before it are skipped
                    if (prev == 0xFF && b == 0xD8) {
                        frame.reset();
                        frame.write(0xFF);
                        frame.write(0xD8);
                        inFrame = true;
                        prev = -1;
                        continue;
                    }
                } else {
                    frame.write(b);
                    // and ends at the end-of-image marker FF D9
                    if (prev == 0xFF && b == 0xD9) {
                        inFrame = false;
                        show(frame.toByteArray());
                        prev = -1;
                        continue;
                    }
                }
                prev = b;
            }
        } catch (IOException e) {
            // the stream was closed by stopPlay or by the camera
        }
    }

    private void show(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap != null) {
            mMainHandler.post(() -> setImageBitmap(bitmap));
        }
    }
}
