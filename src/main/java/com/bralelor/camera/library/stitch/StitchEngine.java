package com.bralelor.camera.library.stitch;

import com.velvilix.cpdemo.CommonJNIInterface;

/**
 * 此类为拼接引擎。
 */
public class StitchEngine {

    /**
     * Lazily created under the class lock in getInstance, so every caller shares one engine and
     * its two flags.
     */
    private static StitchEngine instance;

    /**
     * Kept as 0 or 1 because StitchAPic takes these flags as ints rather than booleans.
     */
    private int purpleEdgeRemoval = 0;
    private int gyroCalibrate = 0;

    /**
     * Both flags start off; callers must enable them explicitly before stitchPicture.
     */
    private StitchEngine() {
        setPurpleEdgeRemoval(false);
        setGyroCalibrate(false);
    }

    public static StitchEngine getInstance() {
        // The whole null check runs under the class lock, so two threads cannot build two engines.
        synchronized (StitchEngine.class) {
            if (instance == null) {
                instance = new StitchEngine();
            }
        }
        return instance;
    }

    /**
     * 设置是否需要陀螺仪校准
     *
     * @param needGyroCBt 是否需要陀螺仪校准
     */
    public void setGyroCalibrate(boolean needGyroCBt) {
        // Only the stored flag changes here; the value is read when stitchPicture next runs.
        if (needGyroCBt) {
            this.gyroCalibrate = 1;
        } else {
            this.gyroCalibrate = 0;
        }
    }

    /**
     * 设置是否需要去紫边
     *
     * @param needPurpleEdge 是否需要去紫边
     */
    public void setPurpleEdgeRemoval(boolean needPurpleEdge) {
        if (needPurpleEdge) {
            this.purpleEdgeRemoval = 1;
        } else {
            this.purpleEdgeRemoval = 0;
        }
    }

    /**
     * 释放拼接预览的资源
     */
    public void releaseStitchPreview() {
        CommonJNIInterface.ReleaseStitchPreview();
    }

    /**
     * 清除拼接的回调
     */
    public void clearUnpackCallback() {
        CommonJNIInterface.setUnpackProgressCallback(null);
    }

    /**
     * 释放拼接拍照的资源
     */
    public void releaseStitch() {
        // The progress callback is cleared before the native release so nothing is reported after
        // the stitch state is freed.
        CommonJNIInterface.setUnpackProgressCallback(null);
        CommonJNIInterface.ReleaseStitch();
    }

    /**
     * 把预览图片置为黑色
     */
    public void setPreviewBlackColor() {
        CommonJNIInterface.PreviewOutPutImgSetBlackColor();
    }

    /**
     * 获取sdk版本
     *
     * @return sdk 版本号
     */
    public int getSdkVersion() {
        return CommonJNIInterface.MosaicSDKVersion();
    }

    /**
     * 8k2k校准
     *
     * @param jieYaPackPath 文件包输入路径
     * @param jiaoZhunOutputPath 输出路径
     * @param previewDir 预览路径
     * @param tnWidth 预览输出的宽度
     * @param tnHeight 预览输出的高度
     * @param outputWidth 8k2k格式校准输出的宽度
     * @return 0:成功
     */
    public int unpackChart8K2K(String jieYaPackPath, String jiaoZhunOutputPath, String previewDir, int tnWidth, int tnHeight, int outputWidth) {
        // Unpacks both the 8k2k tables and the preview tables in one call; a return of 0 means
        // success.
        return CommonJNIInterface.JieYaChart8K2K(jieYaPackPath, jiaoZhunOutputPath, previewDir, tnWidth, tnHeight, outputWidth);
    }

    /**
     * 初始化拼接预览,拼接小图
     *
     * @param previewDir 预览输出路径
     * @return 0:成功
     */
    public int initStitchPreview(String previewDir) {
        return CommonJNIInterface.InitStitchPreview(previewDir);
    }

    /**
     * 2k校准
     *
     * @param jieYaPackPath 文件包输入路径
     * @param jiaoZhunOutputPath 输出路径
     * @param outputWidth 2k格式校准输出的宽度
     * @return 0:成功
     */
    public int unpackChart2K3K(String jieYaPackPath, String jiaoZhunOutputPath, int outputWidth) {
        return CommonJNIInterface.JieYaChart2k3k(jieYaPackPath, jiaoZhunOutputPath, outputWidth);
    }

    /**
     * 释放预览矫正的资源
     */
    public void releaseCorrectPreview() {
        CommonJNIInterface.ReleaseCorrectPreview();
    }

    /**
     * 获取拼接解压矫正表的进度条
     *
     * @return 进度
     */
    public int getUnpackProgress() {
        return CommonJNIInterface.JieYaChartProgress();
    }

    /**
     * 初始化拼接拍照参数
     *
     * @param jiaoZhunBiao 校准表路径
     * @param previewStitchDir 对应分辨率的校准目录
     * @return 0:成功
     */
    public int initStitch(String jiaoZhunBiao, String previewStitchDir) {
        return CommonJNIInterface.InitStitch(jiaoZhunBiao, previewStitchDir);
    }

    /**
     * 拍照拼接
     *
     * @param inputStitchPath 文件包输入路径
     * @param stitch8kOr2k true时模式为1，否则为0
     * @param progressCallback 拼接进度回调
     * @return 0:成功
     */
    public int stitchPicture(String inputStitchPath, boolean stitch8kOr2k, StitchProgressCallback progressCallback) {
        // The callback stays registered after this returns, until clearUnpackCallback or
        // releaseStitch removes it.
        CommonJNIInterface.setUnpackProgressCallback(progressCallback);
        // The boolean becomes mode 1 when true and 0 when false; the purple edge and gyro flags
        // apply to both modes.
        if (stitch8kOr2k) {
            return CommonJNIInterface.StitchAPic(inputStitchPath, 1, purpleEdgeRemoval, gyroCalibrate);
        } else {
            return CommonJNIInterface.StitchAPic(inputStitchPath, 0, purpleEdgeRemoval, gyroCalibrate);
        }
    }

    /**
     * 实时预览小图拼接
     *
     * @param picData 预览图数据
     * @param cameraId 预览图序号
     * @return 拼接后的预览图
     */
    public byte[] stitchPreview(byte[] picData, int cameraId) {
        return CommonJNIInterface.PreviewIMGStitch(picData, cameraId);
    }

    /**
     * 初始化预览矫正参数
     *
     * @param jiaoZhunBiao 矫正表路径
     * @return 预览尺寸，失败时为null
     */
    public Dimension initCorrectPreview(String jiaoZhunBiao) {
        // Native code fills this two-element array as {width, height} when it returns 0.
        int[] wh = new int[2];
        int result = CommonJNIInterface.InitCorrectPreview(jiaoZhunBiao, wh);
        if (result == 0) {
            return new Dimension(wh[0], wh[1]);
        }
        // Any nonzero result yields null, and callers treat null as preview correction not ready.
        return null;
    }

    /**
     * 实时预览的矫正
     *
     * @param picData 预览图数据
     * @return 经过矫正的预览图
     */
    public byte[] correctPreview(byte[] picData) {
        return CommonJNIInterface.CorrectPreviewProcess(picData);
    }

    /**
     * 生成变形logo图
     *
     * @param path logo的输入路径
     * @param logoPath logo的输出路径
     * @param thumbnailWidth 全景图的宽度
     * @param polarAngle 角度（度）
     * @return 0:成功
     */
    public int generateBianXingLogo(String path, String logoPath, int thumbnailWidth, int polarAngle) {
        // Converts the angle in degrees to a length in pixels, for example 8000 * 15 / 360 = 333
        // with integer division. The product must fit in an int.
        int length = thumbnailWidth * polarAngle / 360;
        return CommonJNIInterface.GenBianXingLogoTu(path, logoPath, thumbnailWidth, length);
    }

    /**
     * 把logo图片添加到全景图/缩略图
     *
     * @param InputImgPath     需要添加的图片路径
     * @param smallPixelLogoPath    小图的路径
     * @param OutputImgPath    输出的图片路径
     * @return 0:成功
     */
    public int addLogo(String InputImgPath, String smallPixelLogoPath, String OutputImgPath) {
        return CommonJNIInterface.ImageAddLogo(InputImgPath, smallPixelLogoPath, OutputImgPath);
    }


    /**
     * Mutable width and height pair, built only inside this package.
     */
    public static class Dimension {
        public int width;
        public int height;

        Dimension(int w, int h) {
            width = w;
            height = h;
        }
    }
}
