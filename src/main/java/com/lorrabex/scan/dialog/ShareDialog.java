/*
 * Builder-style share sheet bound to an Activity. of() creates it, and shareInfo, shareListener
 * and setOnDismissListener store the link, thumbnail URL, title, description and listeners for
 * show() to use. Each option in the sheet dismisses it first; then it either shares the link as a
 * web page through the Umeng ShareAction to one of two platforms, opens PictureShareActivity with
 * a QR code of the link, or copies the link. The Activity is held weakly, so show() and
 * generateQrCode do nothing once it is gone. The static onActivityResult passes activity results
 * on to UMShareAPI.
 */
package com.lorrabex.scan.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.activity.PictureShareActivity;
import com.lorrabex.scan.utils.ToolUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.utils.ImageDispose;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.lang.ref.WeakReference;

public class ShareDialog {

    public interface OnDismissListener {

        void onDismiss();
    }

    /**
     * Weak, so a stored ShareDialog does not keep its Activity alive; show() checks it before use.
     */
    private WeakReference<Activity> mActivityRef;
    private String mShareUrl;
    private String mShareImgUrl;
    private String mShareTitle;
    private String mShareDesc;
    private UMShareListener mShareListener;
    private OnDismissListener mOnDismissListener;

    /**
     * Private; instances come from of().
     */
    private ShareDialog(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public static ShareDialog of(Activity activity) {
        return new ShareDialog(activity);
    }

    /**
     * Values are only stored here; show() checks them.
     */
    public ShareDialog shareInfo(String shareUrl, String shareImgUrl, String shareTitle, String shareDesc) {
        mShareUrl = shareUrl;
        mShareImgUrl = shareImgUrl;
        mShareTitle = shareTitle;
        mShareDesc = shareDesc;
        return this;
    }

    public ShareDialog shareListener(UMShareListener shareListener) {
        mShareListener = shareListener;
        return this;
    }

    public ShareDialog setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * Shows nothing unless the Activity is alive and both the share URL and the image URL are
     * non-empty.
     */
    public void show() {
        Activity activity = mActivityRef.get();
        if (activity == null || TextUtils.isEmpty(mShareUrl) || TextUtils.isEmpty(mShareImgUrl)) {
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_panorama, null);
        TextView tvWechat = view.findViewById(R.id.tv_wechat);
        TextView tvWechatCircle = view.findViewById(R.id.tv_wechat_circle);
        TextView tvGenerateQr = view.findViewById(R.id.tv_generate_qr);
        TextView tvGenerateQrCur = view.findViewById(R.id.tv_generate_qr_cur);
        TextView tvCopyLink = view.findViewById(R.id.tv_copy_link);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismissing first means the dismiss listener fires for every option, cancel
                // included.
                dialog.dismiss();

                // Stays null for the QR, copy and cancel options, so only the two platform cases
                // reach the share block below.
                SHARE_MEDIA shareMedia = null;
                switch (v.getId()) {
                    case R.id.tv_wechat:
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.tv_wechat_circle:
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.tv_generate_qr:
                        generateQrCode(mShareUrl);
                        break;
                    case R.id.tv_copy_link:
                        ToolUtils.copy(activity, mShareUrl);
                        // Copying is confirmed with a fixed short toast.
                        ToastUtils.showShort("复制成功");
                        break;
                    case R.id.tv_cancel:
                        break;
                }

                if (shareMedia != null) {
                    if (mShareImgUrl != null) {
                        // An effectively final copy for the anonymous Glide target.
                        SHARE_MEDIA tempShareMedia = shareMedia;
                        // Loaded through the application context, without disk caching and at a
                        // fixed 300 by 300 size, for use as the thumbnail.
                        Glide.with(MyAppclication.getInstance().getApplicationContext()).load(mShareImgUrl).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(300, 300)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            UMImage umImage = new UMImage(activity, resource);
                                            UMWeb web = new UMWeb(mShareUrl);
                                            web.setTitle(mShareTitle);
                                            // An empty or null description is sent as a single
                                            // space.
                                            web.setDescription(TextUtils.isEmpty(mShareDesc) ? " " : mShareDesc);
                                            web.setThumb(umImage);
                                            // The share starts only after the thumbnail arrives,
                                            // so it runs asynchronously after the click.
                                            new ShareAction(activity).setPlatform(tempShareMedia)
                                                    .withMedia(web)
                                                    .setCallback(mShareListener)
                                                    .share();
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        // The load failure is reported through the share listener
                                        // as an error for the chosen platform, when a listener
                                        // is set.
                                        if (mShareListener != null) {
                                            mShareListener.onError(tempShareMedia, new Exception("缩略图下载失败"));
                                        }
                                    }
                                });
                    } else {
                        // Same web share as above, with no thumbnail.
                        UMWeb web = new UMWeb(mShareUrl);
                        web.setTitle(mShareTitle);
                        web.setDescription(TextUtils.isEmpty(mShareDesc) ? " " : mShareDesc);
                        new ShareAction(activity).setPlatform(shareMedia).withMedia(web).setCallback(mShareListener).share();
                    }
                }
            }
        };

        tvCancel.setOnClickListener(clickListener);
        tvWechat.setOnClickListener(clickListener);
        tvWechatCircle.setOnClickListener(clickListener);
        tvGenerateQr.setOnClickListener(clickListener);
        tvCopyLink.setOnClickListener(clickListener);
        tvGenerateQrCur.setOnClickListener(clickListener);

        // Bound only when a listener was given.
        if (mOnDismissListener != null) {
            dialog.setOnDismissListener(di -> mOnDismissListener.onDismiss());
        }

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The QR code is sized from the dp_180 dimension, has no logo, and is passed on as bytes in
     * the "bytes" extra.
     */
    private void generateQrCode(String content) {
        Activity activity = mActivityRef.get();
        if (activity == null) return;
        int size = (int) MyAppclication.getInstance().getResources().getDimension(R.dimen.dp_180);
        Bitmap logoBmp = null;
        Bitmap bitmap = CodeCreator.createQRCode(content, size, size, logoBmp);
        if (bitmap != null) {
            // Nothing opens if the QR bitmap could not be created.
            activity.startActivity(new Intent(activity, PictureShareActivity.class).putExtra("bytes", ImageDispose.Bitmap2Bytes(bitmap)));
        }
    }

    /**
     * Passes the result unchanged to the share SDK singleton.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(MyAppclication.getInstance()).onActivityResult(requestCode, resultCode, data);
    }
}
