/*
 * Shows one picture and lets the user share it to either of two platforms through the share
 * library, or save it as a JPEG under the app's external files directory. The picture comes from a
 * "bytes" extra, or else is loaded from a "url" extra. Decoded bytes set mBitmap, but a URL load
 * only fills the image view. So saving and sharing use the bitmap when it exists and otherwise the
 * URL; saving from a URL downloads the file on an IO thread. mSharing makes onResume close the
 * screen once the user returns from a share, and onDestroy disposes pending downloads and recycles
 * the bitmap.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class PictureShareActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    /**
     * Read even when bytes are given; it is used only while mBitmap is null.
     */
    private String mUrl;
    /**
     * Non-null only after the bytes extra decoded successfully; save and share check it to choose
     * between bitmap and URL.
     */
    private Bitmap mBitmap;

    /**
     * Holds the download subscription so onDestroy can cancel it.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Nothing is injected into this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pictureshare;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("url");
        byte[] bytes = getIntent().getByteArrayExtra("bytes");

        // Bytes take priority over the URL. If the bytes fail to decode, nothing is shown and the
        // URL is not tried.
        if (bytes != null) {
            getBitmap(bytes);
        } else {
            // Glide only fills the view, with memory and disk caching off. mBitmap stays null, so
            // a later save goes through saveImageFromUrl and a share sends the URL.
            if (!TextUtils.isEmpty(mUrl)) {
                //load the picture from the url
                Glide.with(this)
                        .load(mUrl)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivImage);
            }
        }

    }


    @OnClick({R.id.mask, R.id.tv_wechat, R.id.tv_save, R.id.tv_cancel, R.id.tv_wechat_circle, R.id.ll_share_panel, R.id.iv_image})
    public void onClick(final View view) {
        // Returns early on clicks that ToolUtils rejects, in addition to the binding's debounce.
        if (ToolUtils.isInvalidClick()) {
            return;
        }

        // Taps on ll_share_panel and iv_image match no case and do nothing here.
        switch (view.getId()) {
            case R.id.mask:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_save:
                // Without a decoded bitmap the picture is fetched from mUrl instead, and only when
                // the network check passes; otherwise a toast is shown and the screen stays open.
                if (mBitmap == null) {
                    if (Util.checkNetwork(this)) {
                        saveImageFromUrl();
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                    return;
                }
                // This save runs synchronously on the click. On success the screen closes; on
                // failure it stays open with a toast.
                ToolUtils.showLoadingCanCancel(this);
                if (saveImage(mBitmap)) {
                    ToolUtils.hideLoadingCanCancel();
                    ToastUtils.showShort("保存成功");
                    finish();
                } else {
                    ToolUtils.hideLoadingCanCancel();
                    ToastUtils.showShort("保存图片失败");
                }
                break;
        }


    }

    private void getBitmap(byte[] bytes) {
        if (bytes == null)
            return;

        // Leaves mBitmap null when decoding fails, which later sends save and share down the URL
        // path.
        mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (mBitmap != null) {
            ivImage.setImageBitmap(mBitmap);
        }
    }

    /**
     * Set in a share's onStart and cleared by each callback or by onResume, which closes the
     * screen if the user comes back while it is still set.
     */
    private boolean mSharing;

    private void share(SHARE_MEDIA platform) {
        if (platform == null)
            return;

        // The bitmap is preferred as share media, with the URL as the fallback. A result or a
        // cancel closes the screen; an error keeps it open and shows the error text.
        new ShareAction(this)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        ToolUtils.showLoadingCanCancel(PictureShareActivity.this);
                        mSharing = true;
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToolUtils.hideLoadingCanCancel();
                        mSharing = false;
                        PictureShareActivity.this.finish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToolUtils.hideLoadingCanCancel();
                        mSharing = false;
                        if (throwable != null)
                            ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToolUtils.hideLoadingCanCancel();
                        mSharing = false;

                        PictureShareActivity.this.finish();
                    }
                })

                .withMedia(mBitmap == null ? new UMImage(this, mUrl) : new UMImage(this, mBitmap))
                .share();
    }

    /**
     * 保存图片到sd卡
     */
    private boolean saveImage(Bitmap bitmap) {
        // 首先保存图片
        File file = getSaveFile();

        // Compresses into a new timestamped file at quality 100. Only a successful compress sends
        // the media-scan broadcast so the gallery lists the file, and an IOException yields false.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean ret = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (ret) {
                //发送广播，通知刷新图库的显示
                Uri uri = Uri.fromFile(file);
                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return true;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    private void saveImageFromUrl() {
        ToolUtils.showLoadingCanCancel(this);

        // Glide's downloadOnly(...).get() blocks until the original-size file is available, which
        // is why this runs on Schedulers.io(). The file is then copied to a new share file.
        Observable<Object> observable = Observable.create(e -> {
            try {
                File file = Glide.with(PictureShareActivity.this).load(mUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                File saveFile = getSaveFile();

                FileUtils.copy(file, saveFile);

                // No onComplete follows; the success handler acts on this single onNext.
                e.onNext(Uri.fromFile(saveFile));

            } catch (Exception error) {
                e.onError(error);
            }
        });

        // The subscription is kept so onDestroy can cancel it. Results are handled on the main
        // thread because they touch the loading dialog and call finish().
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof Uri) {
                        Uri uri = (Uri) o;
                        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                    ToolUtils.hideLoadingCanCancel();
                    ToastUtils.showShort("保存成功");
                    finish();
                }, e -> {
                    ToolUtils.hideLoadingCanCancel();
                    ToastUtils.showShort(e.getMessage());
                    e.printStackTrace();
                }));
    }

    private File getSaveFile() {

        // Files go under AlpcerFactory/Share inside the app's external files directory, created on
        // first use.
        File dir = new File(MyAppclication.getInstance().getExternalFilesDir(null) + File.separator + "AlpcerFactory" + File.separator + "Share" + File.separator);

        if (!dir.exists())
            dir.mkdirs();

        // Names take the current milliseconds, as in shareImage_<millis>.jpg. A file already
        // carrying that name is deleted below, so the caller always writes a fresh file.
        String fileName = String.format(Locale.CHINA, "shareImage_%d.jpg", System.currentTimeMillis());
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    @Override
    public void onResume() {
        // If the user returns while a share is still marked running, the dialog is hidden and the
        // screen closes.
        if (mSharing) {
            ToolUtils.hideLoadingCanCancel();
            mSharing = false;

            finish();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a running download so its callbacks do not act on a destroyed
        // activity.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }

        // The guard skips recycling when decoding never produced a bitmap or it is already
        // recycled.
        if (mBitmap != null && !mBitmap.isRecycled())
            mBitmap.recycle();

        mBitmap = null;

        super.onDestroy();
    }
}
