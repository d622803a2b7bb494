/*
 * Saves bitmaps to files, asks the media scanner to index a saved file, and moves the EXIF block
 * of one encoded image into another at the byte level. cloneExif uses ImageHeaderParser to find
 * the EXIF block and its start offset, then splices byte arrays, so the image data itself is
 * copied unchanged.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class PicUtils {
    private static final String TAG = "PicUtils";

    /**
     * Defaults to PNG, a lossless format for which the quality argument has no effect.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String filePath){
        return saveBitmapToFile(bitmap,filePath, Bitmap.CompressFormat.PNG);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat compressFormat){
        File file=new File(filePath);//将要保存图片的路径
        // Any existing file is removed first so the stream starts a fresh file.
        if(file.exists()){
            file.delete();
        }
        boolean success=false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(compressFormat, 100, out);
            out.flush();
            // success becomes true once compress and flush return without an exception.
            success=true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, and accepts the null stream left when opening the
            // file threw.
            IOUtils.safeClose(out);
        }

        return success;
    }

    public static void refreshSystemPhotos(Context context, File file, String mimeType){
        // Scans the saved file so gallery apps can list it.
        MediaScanner mediaScanner=new MediaScanner(context);
        // p1：待扫描文件，p2：文件类型
        mediaScanner.scanFile(file,null);
    }

    /**
     * 复制照片的exif信息到目标照片
     * @param srcImage 源照片字节数据
     * @param destImage 目标照片字节数据
     * @return 带有源照片exif的目标照片数据,无法复制时返回null
     */
    public static byte[] cloneExif(byte[] srcImage, byte[] destImage){


        // Null or empty input on either side yields null before any parsing.
        if(srcImage==null||srcImage.length==0
                ||destImage==null||destImage.length==0){
            return null;
        }

        ImageHeaderParser srcParser=new ImageHeaderParser(srcImage);
        byte[] srcExif=srcParser.getExifBlock();

        // A source EXIF block of 4 bytes or fewer counts as absent, and null is returned.
        if(srcExif==null||srcExif.length<=4){
            return null;
        }

        Log.d(TAG, String.format(Locale.CHINA,"pictureData src: %1$s KB; dest: %2$s KB",srcImage.length/1024,destImage.length/1024));

        Log.d(TAG,String.format(Locale.CHINA,"srcExif: %s B", srcExif.length));

        ImageHeaderParser parser=new ImageHeaderParser(destImage);
        byte[] destExif=parser.getExifBlock();
        if(destExif!=null&&destExif.length>0){

            Log.d(TAG,String.format(Locale.CHINA,"destExif: %s B", destExif.length));

            //使用源exif顶替掉目标照片exif
            int exifStart=parser.getExifStartIndex();
            //目标照片除去自身exif的长度+源照片exif的长度
            byte[] output=new byte[destImage.length-destExif.length+srcExif.length];
            //将目标照片的头部字节拷贝到output
            System.arraycopy(destImage,0,output,0,exifStart);
            //将源照片的exif字节拷贝到output
            System.arraycopy(srcExif,0,output,exifStart,srcExif.length);
            //将目标照片的body拷贝到output
            int bodyStart=exifStart+destExif.length;
            // Example: dest 10000 bytes with a 500-byte EXIF at offset 2, source EXIF 800 bytes
            // gives output 10300. Bytes 0–1 are copied, the source EXIF fills 2–801, and the dest
            // body from 502 (9498 bytes) fills 802–10299.
            System.arraycopy(destImage,bodyStart,output,exifStart+srcExif.length,destImage.length-bodyStart);

            Log.d(TAG,String.format(Locale.CHINA,"output image Data with exif: %s KB", output.length/1024));

            return output;

        }else{

            Log.d(TAG,String.format(Locale.CHINA,"destExif: %s B", 0));

            //目标照片没有exif,则直接将头部+exif+身体写入output
            byte[] output=new byte[destImage.length+srcExif.length];
            // With no EXIF in the destination, the source block is inserted after its first two
            // bytes. Example: dest 10000 bytes and source EXIF 800 bytes give 10800 bytes.
            System.arraycopy(destImage,0,output,0,2);
            System.arraycopy(srcExif,0,output,2,srcExif.length);
            System.arraycopy(destImage,2,output,2+srcExif.length,destImage.length-2);

            Log.d(TAG,String.format(Locale.CHINA,"output image Data with exif: %s KB", output.length/1024));

            return output;
        }

    }
}
