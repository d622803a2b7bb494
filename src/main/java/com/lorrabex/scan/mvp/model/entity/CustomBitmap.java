/*
 * Mutable state for one picture placed on a drawing canvas: position, scale, rotation, four corner
 * points and matrices, touch region, outline paths and its standing points. Fields are public and
 * are read and written directly by drawing and touch code, and only a few getters exist. The
 * Bitmap constructor creates the four corner matrices and adds them to matrixList in the order
 * left-top, right-top, right-bottom, left-bottom. The no-argument constructor leaves those
 * matrices null and matrixList empty. Two instances are equal when their ids match.
 */
package com.lorrabex.scan.mvp.model.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Region;

import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.StandingEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomBitmap {

    //自定义设置的属性
    private long id;//自定义id
    public String name;
    public String originalFileName;
    public float x;   //bitmap在画布的坐标
    public float y;
    public float scale;//bitmap缩放比例
    public File file;
    public String url;//图片的http路径
    public int imgId;
    public String px;//以文件大小替代，显示在照片旁边
    public PictureMatrix pictureMatrix;//模型图片动作数据
    public Long floorPicId;
    public double degree;//刚进入户型图的角度
    public List<PointF> points;//4条边的点Point集成合
    public PointF leftTopPoint;//左上角点
    public PointF rightTopPoint;//右上角点
    public PointF rightBottomPoint;//右下角点
    public PointF leftBottomPoint;//左下角点
    public float originWidth;//源文件图片宽度
    public float originHeight;//源文件图片高度
    public float r = 1, g = 1, b = 1;
    public Region region;//图片的触摸范围
    public float startDis;
    public PointF midPoint;//记录图片中心点
    public int scaleW;
    public int scaleH;
    public float oldRotation = 0;
    public float rotation = 0;
    public float allRotation = 0;
    public PointF startPoint = new PointF();
    public Matrix leftTopMatrix;//用于对手指点击事件操作，保存和恢复图片方向
    public Matrix rightTopMatrix;//用于对手指点击事件操作，保存和恢复图片方向
    public Matrix rightBottomMatrix;//用于对手指点击事件操作，保存和恢复图片方向
    public Matrix leftBottomMatrix;//用于对手指点击事件操作，保存和恢复图片方向
    /**
     * When built by the Bitmap constructor, index 0 holds leftTopMatrix and index 3 holds
     * leftBottomMatrix.
     */
    public List<Matrix> matrixList = new ArrayList<>();
    public List<Matrix> standsMatrices = new ArrayList<>();
    public List<Matrix> standsCurr = new ArrayList<>();
    public Matrix reverseMatrix;//相机旋转矩阵的逆矩阵
    public Path path = new Path();
    public Path borderPath = new Path();
    public Bitmap bitmap;
    public List<StandingEntity> standingPositionList = new ArrayList<>();  //图片立点
    //触控移动位置数值
    public Point startL = new Point();
    public Point startR = new Point();
    public Point endL = new Point();
    public Point endR = new Point();
    public Point startO = new Point();//原始中点
    public Point endO = new Point();//移动后中点
    public Point move = new Point();//移动的xy数据


    public CustomBitmap() {
    }

    /**
     * The order of the four add calls fixes the matrixList indexes; reordering them changes which
     * corner each index returns.
     */
    public CustomBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        leftTopMatrix = new Matrix();
        rightTopMatrix = new Matrix();
        rightBottomMatrix = new Matrix();
        leftBottomMatrix = new Matrix();
        matrixList.add(leftTopMatrix);
        matrixList.add(rightTopMatrix);
        matrixList.add(rightBottomMatrix);
        matrixList.add(leftBottomMatrix);
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Only the field is replaced; index 0 of matrixList still holds the previous matrix, so the
     * two can differ after this call.
     */
    public void setLeftTopMatrix(Matrix leftTopMatrix) {
        this.leftTopMatrix = leftTopMatrix;
    }

    /**
     * Returns the live list rather than a copy, so any change a caller makes affects this object.
     */
    public List<Matrix> getMatrixList() {
        return matrixList;
    }

    @Override
    public String toString() {
        // Lists only a subset of fields and leaves out points, region, paths and the other three
        // corner matrices.
        return "CustomBitmap{" +
                "id=" + id +
                ", startDis=" + startDis +
                ", midPoint=" + midPoint +
                ", scaleW=" + scaleW +
                ", scaleH=" + scaleH +
                ", oldRotation=" + oldRotation +
                ", rotation=" + rotation +
                ", startPoint=" + startPoint +
                ", leftTopMatrix=" + leftTopMatrix +
                ", bitmap=" + bitmap +
                ", name='" + name + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", scale=" + scale +
                ", file=" + file +
                ", url='" + url + '\'' +
                ", imgId=" + imgId +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check comes first; otherwise equality rests only on id. Two instances never
        // given an id both hold 0 and so compare equal.
        if (this == obj) return true;
        if (obj instanceof CustomBitmap) {
            CustomBitmap customBitmap = (CustomBitmap) obj;
            return customBitmap.id == this.id;
        } else {
            return false;
        }
    }
}
