/*
 * Shows a photo file on a GL photo view. startActivity puts an object id and a file path into the
 * intent. initData reads them back, decodes the file into a bitmap, wraps the bitmap in a Photo
 * texture, and hands the texture and a fixed rotate inertia to the view. onResume and onPause
 * forward to the view, and onResume sets the texture again. onDestroy recycles the bitmaps.
 */
package com.jalnevo.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.GLPhotoView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.jalnevo.model.Photo;
import com.jalnevo.model.RotateInertia;

public class GLPhotoActivity extends BaseActivity {
    @BindView(R.id.photo_image)
    GLPhotoView mGLPhotoView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_retake)
    TextView reTake;


    private Photo mTexture = null;
    private Bitmap bitmap;
    /**
     * These keys are shared by startActivity and initData, and the two must stay equal or the
     * extras read back as null.
     */
    private static final String OBJECT_ID = "OBJECT_ID";
    private static final String FILE_PATH_ = "FILE_PATH";
    private RotateInertia mRotateInertia = RotateInertia.INERTIA_0;
    public static final int DEVICE_INTO = 20;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_glphoto;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When BaseUrl.APP_STATUS is anything but 1, BaseUrl.changeNet runs with this activity
        // before the screen is set up.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        initData();
    }

    public void initData() {
        setSupportActionBar(mToolbar);//使用此Toolbar直接替换ActionBar
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> finish());

        Intent intent = getIntent();
        String path = intent.getStringExtra(FILE_PATH_);
        String objectId = intent.getStringExtra(OBJECT_ID);

        // The title joins the standing-camera label, three line breaks and the object id. If the
        // id extra is missing, the title shows the text null.
        setTitle(getString(R.string.standing_camera) + "\n\n\n" + objectId);

        // The decoded bitmap is kept in a field so that onDestroy can recycle it as well as the
        // texture's photo.
        bitmap = ImageDispose.getDiskBitmap(path, true);
        mTexture = new Photo(bitmap);
        mGLPhotoView.setTexture(mTexture);
        mGLPhotoView.setmRotateInertia(mRotateInertia);

    }

    @Override
    protected void onDestroy() {
        // The photo bitmap is recycled first; bitmap is recycled only when it is not already
        // recycled, which stops a second recycle if both references point to the same bitmap.
        if (mTexture != null) {
            if (mTexture.getPhoto() != null) {
                mTexture.getPhoto().recycle();
            }
        }
        mGLPhotoView.destroyDrawingCache();
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLPhotoView.onResume();

        KLog.e(mTexture + "  " + mGLPhotoView);
        // The texture is handed to the view again on every resume, but only once initData has
        // created it.
        if (mTexture != null && mGLPhotoView != null)
            mGLPhotoView.setTexture(mTexture);
    }

    @Override
    protected void onPause() {
        // The GL view is paused before the activity's own onPause runs.
        mGLPhotoView.onPause();
        super.onPause();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public static void startActivity(Activity activity, String objectId, String filePath) {
        Intent intent = new Intent(activity, GLPhotoActivity.class);
        intent.putExtra(OBJECT_ID, objectId);
        intent.putExtra(FILE_PATH_, filePath);
        activity.startActivity(intent);
    }
}
