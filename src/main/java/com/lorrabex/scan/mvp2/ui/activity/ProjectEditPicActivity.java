/*
 * Replaces one project picture. It opens the gallery picker, then crops, scales and writes the
 * chosen image on an IO thread. It shows the result and enables confirm only once writing
 * succeeds. Each mode writes to its own fixed file, so a later pick in the same mode overwrites
 * the earlier one. The crop runs through a Disposable that is disposed on destroy.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.utils.GlideUtils;
import com.lorrabex.scan.utils.ToolUtils;
import com.zachary.imageselector.utils.ImageSelector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 项目图片: one picture of the project by mode (0 cover, 1 plan, 2 business logo, 3 express QR
 * code). It shows the current one ("url"), picks a new one from the gallery and crops it around its
 * centre to the width:height given (the cover's), or keeps its proportions when none is given.
 * The result is written to a file and returned as "mode" and "imgPath" under result code 107; the
 * settings screen uploads it.
 */
public class ProjectEditPicActivity extends BaseActivity {

    public static final int PIC_EDIT_RESULT_CODE = 107;
    private static final int PIC_PICK_REQUEST_CODE = 1071;
    /** The longer side of the saved picture at most, in pixels. */
    private static final int MAX_SIDE = 1920;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private int mMode;
    private int mWidth;
    private int mHeight;
    private String mImgPath;
    private Disposable mCropping;

    public static void startForResult(Activity activity, int mode, String url, Integer width, Integer height, int requestCode) {
        Intent intent = new Intent(activity, ProjectEditPicActivity.class).putExtra("mode", mode).putExtra("url", url);
        // Width and height travel only when both are positive; otherwise mWidth and mHeight stay 0
        // and crop keeps the image's proportions.
        if (width != null && height != null && width > 0 && height > 0) {
            intent.putExtra("width", width).putExtra("height", height);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResId() {
        return R.layout.activity_projecteditpic;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        mMode = getIntent().getIntExtra("mode", 0);
        mWidth = getIntent().getIntExtra("width", 0);
        mHeight = getIntent().getIntExtra("height", 0);
        String[] titles = getResources().getStringArray(R.array.settings_pic_titles);
        // The mode is clamped into the title array; with four titles, mode 5 shows the last and
        // mode -1 the first.
        tvTitle.setText(titles[Math.max(0, Math.min(mMode, titles.length - 1))]);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageViewNoCache(this, url, ivPic);
        }
        // Nothing to return until a new picture is chosen.
        tvConfirm.setEnabled(false);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.btn_back, R.id.tv_pick, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_pick:
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(true)
                        .canPreview(true)
                        .start(this, PIC_PICK_REQUEST_CODE);
                break;
            case R.id.tv_confirm:
                // Confirm stays disabled until a crop succeeds, so mImgPath is set whenever this
                // runs.
                setResult(PIC_EDIT_RESULT_CODE, new Intent().putExtra("mode", mMode).putExtra("imgPath", mImgPath));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results change nothing; the current picture and the confirm state
        // stay as they were.
        if (requestCode != PIC_PICK_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;
        List<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
        if (paths == null || paths.isEmpty() || TextUtils.isEmpty(paths.get(0))) return;
        String source = paths.get(0);
        // The file is named by mode, for example pic0.jpg for the cover and pic2.png for the logo.
        String target = getExternalFilesDir(null) + File.separator + "DemoStudio" + File.separator + "Temp"
                + File.separator + "pic" + mMode + (mMode == 0 ? ".jpg" : ".png");
        // Decoding and writing run off the main thread; any IOException lands in the error handler
        // and leaves the previous choice in place.
        mCropping = Observable.fromCallable(() -> crop(source, target))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    mImgPath = path;
                    ivPic.setImageBitmap(BitmapFactory.decodeFile(path));
                    tvConfirm.setEnabled(true);
                }, throwable -> showMsg("图片处理失败"));
    }

    /**
     * The picture cut around its centre to mWidth:mHeight (when given), at most MAX_SIDE pixels on
     * its longer side, saved as JPEG for the cover and PNG for the others.
     */
    private String crop(String source, String target) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without loading pixels; a size of zero or less means
        // the file is not a readable image.
        BitmapFactory.decodeFile(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not a picture: " + source);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving again would still leave the longer side at least
        // MAX_SIDE. Example: 4000x3000 gives 2, because 4000/2 = 2000 ≥ 1920 but 4000/4 = 1000 is
        // not, so about 2000x1500 is decoded.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) throw new IOException("not a picture: " + source);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (mWidth > 0 && mHeight > 0) {
            // Cut the sides that are too long for the wanted proportions, keeping the middle.
            if ((long) w * mHeight > (long) h * mWidth) {
                w = (int) ((long) h * mWidth / mHeight);
            } else {
                h = (int) ((long) w * mHeight / mWidth);
            }
        }
        // The offsets centre the cut; in the example y = (1500 - 1125) / 2 = 187. Math.max keeps
        // both sides at least 1 pixel for extreme ratios.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        // Scales down only and never enlarges; in the example 1920/2000 = 0.96 gives 1920x1080.
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(cropped.getWidth(), cropped.getHeight()));
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropped.getWidth() * scale), Math.round(cropped.getHeight() * scale), true);
        }
        File file = new File(target);
        // Creates the Temp directory on first use, since FileOutputStream does not create parent
        // directories.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality of 90 affects only the JPEG cover; PNG is lossless and ignores it.
            cropped.compress(mMode == 0 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        }
        return file.getPath();
    }

    @Override
    protected void onDestroy() {
        if (mCropping != null) mCropping.dispose();
        super.onDestroy();
    }
}
