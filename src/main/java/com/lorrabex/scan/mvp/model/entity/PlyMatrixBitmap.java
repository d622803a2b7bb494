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
 *     desc   : 用于管理 点云平面扫描 界面 加载的户型图
 * </pre>
 */
public class PlyMatrixBitmap {

    public boolean backChoose;                      // 背面是否选中状态，用于记录是否进入回退界面
    public String projectName;
    public String standUuid;
    public String faroName;                         //点云的名称
    public String filePath;                         // 文件存放路径
    public String originalFileName;                 // 关联的户型图名称
    public PointF intoCenter;                       // 点云带建户型，进入界面中点
    public PointF endCenter;                        // 点云带建户型，结束界面中点
    public PointF moveXy;                           // 移动距离xy数值
    public Long projectId;                          // 项目ID
    public Long faroPlyPicId;                       //被该文件点云对应关联的 图片id
    public Long floorPlanPictureId;                    // 图片id ，当该文件对应 有关联图片时存在
    public long uploadId;          // 漫游点中心id
    public PictureMatrix pictureMatrix;              // 图片动作数据
    public Matrix leftTopMatrix;        // 用于对手指点击事件操作，左上角 保存和恢复图片方向
    public Matrix rightTopMatrix;       // 用于对手指点击事件操作，右上角 保存和恢复图片方向
    public Matrix rightBottomMatrix;    // 用于对手指点击事件操作，右下角 保存和恢复图片方向
    public Matrix leftBottomMatrix;     // 用于对手指点击事件操作，左下角 保存和恢复图片方向
    public Matrix reverseMatrix;        // 相机旋转矩阵的逆矩阵
    public List<StandingEntity> standingPositionList = new ArrayList<>(); // 图片平面检测数据，即单个图片立点集合
    public Bitmap bitmap; // bitmap
    public Path path = new Path();   // 图片path，用于进行绘制 带边框的图片
    public Path borderPath = new Path(); // 图片边框path，用于记录边框的范围，点击时判断当前图片范围用
    public Region region; // 图片的触摸范围，用于点击图片时判断是否在边框内
    public List<PointF> points; // 图片选中状态 4条边的点Point集合，用于组成边框
    public PointF leftTopPoint;     // 图片矩阵 左上角点
    public PointF rightTopPoint;    // 图片矩阵 右上角点
    public PointF rightBottomPoint; // 图片矩阵 右下角点
    public PointF leftBottomPoint;  // 图片矩阵 左下角点
    // 宽高度
    public float originWidth;   // 源文件图片宽度
    public float originHeight;  // 源文件图片高度
    /**
     * -1 means no composite picture.
     */
    public long compositePictureId = -1;    // 平面合成图片id ，在 conclusionView 或 远程平面检测界面时存在
    public float startDis;                         // 手指初始滑动距离，用于 双指滑动计算图片的放大缩小
    public PointF midPoint; //记录图片中心点
    public float oldRotation = 0;   // 起始旋转角度
    public float rotation = 0; // 当前旋转角度
    public boolean atView;                          // 当前是否显示在 平面图处（逻辑和以上图片角度无关，只用于标记在哪一处进入了回退页）
    public boolean complete;//记录是否当前户型完成（断网续传用）
    public String ossPath;     //上传OSS中 伪静态的Path，用于其他项目调用
    public boolean isDowning; // 是否正在下载


    /**
     * Identity is the pair standUuid and faroName. Both must be non-null, or equals and hashCode
     * throw NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PlyMatrixBitmap plyMatrixBitmap = (PlyMatrixBitmap) obj;
        if (!standUuid.equals(plyMatrixBitmap.standUuid)) return false;
        return faroName.equals(plyMatrixBitmap.faroName);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination, which keeps hashCode consistent with equals.
        int result = standUuid.hashCode();
        result = 31 * result + faroName.hashCode();
        return result;
    }
}
