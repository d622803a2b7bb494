/*
 * State for one floor-plan picture shown on the plane-detection screen: action data, four corner
 * matrices and points, the inverse camera rotation matrix, touch region, outline paths, standing
 * points, gesture values and upload or download details. All fields are public and are changed
 * directly by the code that draws, touches or uploads the picture. The class adds no logic beyond
 * toString. compositePictureId starts at -1, and standingPositionList, path and borderPath start
 * as empty objects. Every other reference field stays null until it is set.
 */
package com.lorrabex.scan.mvp.model.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;

import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.StandingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 用于管理 平面检测 界面 加载的户型图
 * </pre>
 */
public class PictureMatrixBitmap {
    public PictureMatrix pictureMatrix; // 模型图片动作数据
    /**
     * This is a boxed Long, so it stays null until set, unlike uploadId, which defaults to 0.
     */
    public Long floorPlanPictureId;     // 图片id
    public Matrix leftTopMatrix;        // 用于对手指点击事件操作，左上角 保存和恢复图片方向
    public Matrix rightTopMatrix;       // 用于对手指点击事件操作，右上角 保存和恢复图片方向
    public Matrix rightBottomMatrix;    // 用于对手指点击事件操作，右下角 保存和恢复图片方向
    public Matrix leftBottomMatrix;     // 用于对手指点击事件操作，左下角 保存和恢复图片方向
    public Matrix reverseMatrix;        // 相机旋转矩阵的逆矩阵
    /**
     * Starts as an empty list, so callers can add points without a null check.
     */
    public List<StandingEntity> standingPositionList = new ArrayList<>(); // 图片平面检测数据，即单个图片立点集合
    public Bitmap bitmap;//bitmap
    public Path path = new Path(); // 图片path，用于进行绘制 带边框的图片
    public Path borderPath = new Path(); // 图片边框path，用于记录边框的范围，点击时判断当前图片范围用
    public Region region; // 图片的触摸范围，用于点击图片时判断是否在边框内
    public List<PointF> points; // 图片选中状态 4条边的点Point集合，用于组成边框
    public PointF leftTopPoint;     // 图片矩阵 左上角点
    public PointF rightTopPoint;    // 图片矩阵 右上角点
    public PointF rightBottomPoint; // 图片矩阵 右下角点
    public PointF leftBottomPoint;  // 图片矩阵 左下角点
    //宽高度
    public float originWidth;   // 源文件图片宽度
    public float originHeight;  // 源文件图片高度
    /**
     * Defaults to -1 and keeps that value until an id is assigned.
     */
    public long compositePictureId = -1;    // 平面合成图片id ，在 conclusionView 或 远程平面检测界面时存在
    public float startDis;                         // 手指初始滑动距离，用于 双指滑动计算图片的放大缩小
    public PointF midPoint; // 记录图片中心点
    public float oldRotation = 0;   // 起始旋转角度
    public float rotation = 0; // 当前旋转角度
    public boolean complete;//记录是否当前户型完成（断网续传用）
    /**
     * This is a primitive long, so it reads 0 if it is never set.
     */
    public long uploadId;//记录漫游点id（文件上传中，为防止是最后一个，所以需要传入）
    public PointF intoCenter;//带建户型左边，进入界面中点
    public PointF endCenter;//带建户型左边，结束界面中点
    public String standUuid;
    public String filePath;
    public PointF moveXy;//移动距离xy数值
    public String originalFileName;     //文件的原文件名
    public String saveFileName;     //文件的保存名
    public String faroName;         //点云的名称
    public String projectName;      //项目名称
    public Long projectId;          //项目ID
    public String ossPath;          //上传OSS中 伪静态的Path，用于其他项目调用
    /**
     * Boxed like projectId, so a null value here means no id has been set.
     */
    public Long faroPlyPicId;          //被上传的图片id
    public boolean isDowning;          //是否正在下载

    @Override
    public String toString() {
        // Prints every field, including the bitmap, all matrices and the full standing-point list,
        // so the output can be long.
        return "PictureMatrixBitmap{" +
                "pictureMatrix=" + pictureMatrix +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", leftTopMatrix=" + leftTopMatrix +
                ", rightTopMatrix=" + rightTopMatrix +
                ", rightBottomMatrix=" + rightBottomMatrix +
                ", leftBottomMatrix=" + leftBottomMatrix +
                ", reverseMatrix=" + reverseMatrix +
                ", standingPositionList=" + standingPositionList +
                ", bitmap=" + bitmap +
                ", path=" + path +
                ", borderPath=" + borderPath +
                ", region=" + region +
                ", points=" + points +
                ", leftTopPoint=" + leftTopPoint +
                ", rightTopPoint=" + rightTopPoint +
                ", rightBottomPoint=" + rightBottomPoint +
                ", leftBottomPoint=" + leftBottomPoint +
                ", originWidth=" + originWidth +
                ", originHeight=" + originHeight +
                ", compositePictureId=" + compositePictureId +
                ", startDis=" + startDis +
                ", midPoint=" + midPoint +
                ", oldRotation=" + oldRotation +
                ", rotation=" + rotation +
                ", complete=" + complete +
                ", uploadId=" + uploadId +
                ", intoCenter=" + intoCenter +
                ", endCenter=" + endCenter +
                ", standUuid='" + standUuid + '\'' +
                ", filePath='" + filePath + '\'' +
                ", moveXy=" + moveXy +
                ", originalFileName='" + originalFileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", faroName='" + faroName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", ossPath='" + ossPath + '\'' +
                ", faroPlyPicId=" + faroPlyPicId +
                ", isDowning=" + isDowning +
                '}';
    }
}
