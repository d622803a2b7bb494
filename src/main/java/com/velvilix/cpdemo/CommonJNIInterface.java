/*
 * Declares the Java side of a native library: static native entry points for stitching, preview
 * conversion, rectification and logo work, plus one static slot that forwards integer progress
 * values to a registered StitchProgressCallback. initJNIlib must run before any native method is
 * called; the progress callback can be set or cleared at any time and applies to all callers.
 */
package com.velvilix.cpdemo;

import com.bralelor.camera.library.stitch.StitchProgressCallback;

public class CommonJNIInterface {

    /**
     * The single listener shared by every caller; null, the starting value, means progress values
     * are dropped.
     */
    private static   StitchProgressCallback unpackProgressCallback=null;



    public static void initJNIlib() {
        // Loads libnative-lib through the platform's library search path; until this runs, every
        // native method below throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    //拼接过程回调进度给上层应用
    public static void onUnpackProgress(final int progress) {
        // Reads the field once into a local, so a concurrent setUnpackProgressCallback(null)
        // between the null check and the call cannot cause a NullPointerException.
        StitchProgressCallback callback = unpackProgressCallback;
        if(callback!=null){
            callback.onProgress(progress);
        }
    }

    //设置拼接进度回调
    public static void setUnpackProgressCallback(StitchProgressCallback callback){
        // Replaces any earlier callback rather than adding to it; passing null turns progress
        // forwarding off.
        CommonJNIInterface.unpackProgressCallback=callback;
    }


    public static native int MosaicSDKVersion();
    public static native void testopenCv();

    //逻辑层调用测试：
    public static native int methodFirst(String jpgPath, int channel);
    public static native int methodSecond(String jpgPath, int channel);

    //标准拼接：
    //jpgPath:为存图文件名，如果为空，则拼接结果不存图，没空的话存图。pixelstyle:0 bgr, 1 bayerrg, 2 bayergb, 3 bayerbg, 4 , bayergr
    public static native int StitchAPic(String jpgPath,  int result_width,  int result_height, int pixelstyle);

    //低分辨率预览转换矩阵：
    //txtpath:相机参数文件.
    public static native int InitStitchPreview(String txtpath);

    //低分辨率预览--预处理，YUV 转换成YUYV
    public static native byte[] PreviewIMGStitch(byte[] _in, int len);

    //低分辨率预览释放
    public static native void ReleaseStitchPreview();

    //初始化拼接，参数：相机参数文件路径，相机排列via
    //txtpath:相机参数文件.
    public static native int InitStitch(String txtpath, String via);

    //释放空间
    public static native void ReleaseStitch();

    public static native int methodMosaicDemo(String inputpath, int size1, int size2, int pixelstyle, int channel);

    public static native void PreviewOutPutImgSetBlackColor();

    //RectifySDK 转矩阵初始化
    public static native int InitCorrectPreview(String txtpath, int size[]); //REUSLT SIZE

    //RectifySDK 释放
    public static native void ReleaseCorrectPreview();

    //传入原图，返回矫正结果[LOW SIZE]
    public static native byte[] CorrectPreviewProcess(byte[] inputBuffer);

    //传送带项目拼接：
    //full/path/yuv2raw image.
    //path of save
    //iPixelStyle, 0 bgr, 1 rggb, 2 bggr, 3 grbg, 4 gbrg, 5 yuv(jpg).
    //iJackStyle:result 2k 3k 4k 5k 6k 7k 8k.
    public static native int JieYaChart8K2K(String pSourceRawPathStr, String pSavePathStr, String pSaveJpgName, int iPixelStyle, int iJackStyle,int isPreview);
    //BianXing:
    public static native int GenBianXingLogoTu(String pLogoPathStr, String pConfigFilePathStr, int iLogoTuSize, int iStandardWidth);
    public static native int ImageAddLogo(String pOriImgPathName, String pLogoChartPathName, String pSaveName);

    public static native int JieYaChartProgress();
	public static native int JieYaChart2k3k(String pSourceRawPathStr, String pSavePathStr, int iPixelStyle);
}
