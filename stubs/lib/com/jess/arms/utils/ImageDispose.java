// Stand-in for com.jess.arms.utils.ImageDispose (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDispose {

    /**
     * 采样解码时，宽高都缩到不超过此值（也在 GL 纹理的上限以内）
     */
    private static final int MAX_SIDE = 2048;

    /**
     * 读取本地图片并采样缩小；文件不存在或无法解码时返回 null
     */
    public static Bitmap getDiskBitmap(String path) {
        return getDiskBitmap(path, true);
    }

    /**
     * 读取本地图片，原图大小；文件不存在或无法解码时返回 null
     */
    public static Bitmap getDiskBitmapNoInSample(String path) {
        return getDiskBitmap(path, false);
    }

    /**
     * 读取本地图片；inSample 为 true 时按 2 的幂采样，使宽高不超过 MAX_SIDE
     */
    public static Bitmap getDiskBitmap(String path, boolean inSample) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (inSample) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sampleSize = 1;
                while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
                    sampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
            }
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * 用指定颜色重新着色，保留原图透明度，返回新图
     */
    public static Bitmap tintBitmap(Bitmap inBitmap, int tintColor) {
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inBitmap, 0, 0, paint);
        return outBitmap;
    }

    /**
     * 调整色相（角度）、饱和度、亮度，返回新图
     */
    public static Bitmap handleImage(Bitmap bm, float hue, float saturation, float lum) {
        ColorMatrix hueMatrix = new ColorMatrix();
        hueMatrix.setRotate(0, hue);
        hueMatrix.setRotate(1, hue);
        hueMatrix.setRotate(2, hue);

        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);

        ColorMatrix lumMatrix = new ColorMatrix();
        lumMatrix.setScale(lum, lum, lum, 1);

        ColorMatrix imageMatrix = new ColorMatrix();
        imageMatrix.postConcat(hueMatrix);
        imageMatrix.postConcat(saturationMatrix);
        imageMatrix.postConcat(lumMatrix);

        Bitmap outBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(imageMatrix));
        canvas.drawBitmap(bm, 0, 0, paint);
        return outBitmap;
    }

    /**
     * 位图转 JPEG 字节
     */
    public static byte[] getBitmapByte(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * 位图转 PNG 字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 字节写入文件（父目录须已存在）；失败返回 null
     */
    public static File getFileFromBytes(byte[] b, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
