/*
 * Holds one set of positioning and sensor values as public fields, with plain getters and setters,
 * and carries it between Android components as a Parcelable. The values are latitude, longitude,
 * altitude and its error, satellite count, solution type, two accuracy values, three-axis
 * acceleration and rotation, laser distance and its acceleration, power and differential age. A
 * Parcel stores values by position with no names, so writeToParcel and the Parcel constructor must
 * visit all 18 fields in the same order and with the same types. CREATOR rebuilds an instance
 * through that constructor.
 */
package com.lanlanix.whand;

import android.os.Parcel;
import android.os.Parcelable;

public class WHandInfo implements Parcelable {

    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 高程
     */
    public double altitude;
    /**
     * 误差
     */
    public double altitudeErr;
    /**
     * 卫星数量
     */
    public int gpsNum;
    /**
     * 固定解、浮点解
     */
    public int rtkType;
    /**
     * Stored as plain ints with no unit or range check. They are parcelled as the seventh and
     * eighth values.
     */
    public int accuracyFlat;
    public int accuracyAlt;
    /**
     * 线加速度
     */
    public long accelerationX;
    public long accelerationY;
    public long accelerationZ;
    /**
     * 转角速度
     */
    public long spinX;
    public long spinY;
    public long spinZ;
    /**
     * 激光测距测得的距离
     */
    public int laserDistance;
    /**
     * 激光测距加速度
     */
    public int accelerationLaser;
    /**
     * 电量
     */
    public int power;
    /**
     * 差分数据龄期
     */
    public double diffAge;

    /**
     * Reads fields in exactly the order writeToParcel writes them: four doubles, two ints, two
     * ints, three longs, three longs, two ints, one int, then a double. Reading accelerationX with
     * readInt instead of readLong, for example, would shift every later value.
     */
    public WHandInfo(Parcel parcel) {
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        altitude = parcel.readDouble();
        altitudeErr = parcel.readDouble();
        gpsNum = parcel.readInt();
        rtkType = parcel.readInt();

        accuracyFlat = parcel.readInt();
        accuracyAlt = parcel.readInt();

        accelerationX = parcel.readLong();
        accelerationY = parcel.readLong();
        accelerationZ = parcel.readLong();

        spinX = parcel.readLong();
        spinY = parcel.readLong();
        spinZ = parcel.readLong();

        laserDistance = parcel.readInt();
        accelerationLaser = parcel.readInt();

        power = parcel.readInt();
        // diffAge is read last, so it must also stay the last value written.
        diffAge = parcel.readDouble();
    }

    /**
     * flags is ignored, since every field is a primitive written by value with no nested objects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeDouble(altitude);
        parcel.writeDouble(altitudeErr);
        parcel.writeInt(gpsNum);
        parcel.writeInt(rtkType);

        parcel.writeInt(accuracyFlat);
        parcel.writeInt(accuracyAlt);

        parcel.writeLong(accelerationX);
        parcel.writeLong(accelerationY);
        parcel.writeLong(accelerationZ);

        parcel.writeLong(spinX);
        parcel.writeLong(spinY);
        parcel.writeLong(spinZ);

        parcel.writeInt(laserDistance);
        parcel.writeInt(accelerationLaser);

        parcel.writeInt(power);
        parcel.writeDouble(diffAge);
    }

    /**
     * 0 means the parcelled contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared with the raw Creator type, so both methods return Object and the assignment to the
     * typed field is an unchecked conversion.
     */
    public static final Parcelable.Creator<WHandInfo> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new WHandInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            // Gives a WHandInfo[] of the requested size, with every element null, for the
            // framework to fill when unparcelling arrays.
            return new WHandInfo[size];
        }
    };

    /**
     * Leaves every field at zero until it is set through setters or directly.
     */
    public WHandInfo() {
    }

    /**
     * The getters and setters below read and write the public fields directly with no check or
     * conversion, so a negative power, for example, is stored as given.
     */
    public int getAccelerationLaser() {
        return accelerationLaser;
    }

    public long getAccelerationX() {
        return accelerationX;
    }

    public long getAccelerationY() {
        return accelerationY;
    }

    public long getAccelerationZ() {
        return accelerationZ;
    }

    public int getAccuracyAlt() {
        return accuracyAlt;
    }

    public int getAccuracyFlat() {
        return accuracyFlat;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getAltitudeErr() {
        return altitudeErr;
    }

    public double getDiffAge() {
        return diffAge;
    }

    public int getGpsNum() {
        return gpsNum;
    }

    public int getLaserDistance() {
        return laserDistance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPower() {
        return power;
    }

    public int getRtkType() {
        return rtkType;
    }

    public long getSpinX() {
        return spinX;
    }

    public long getSpinY() {
        return spinY;
    }

    public long getSpinZ() {
        return spinZ;
    }

    public void setAccelerationLaser(int accelerationLaser) {
        this.accelerationLaser = accelerationLaser;
    }

    public void setAccelerationX(long accelerationX) {
        this.accelerationX = accelerationX;
    }

    public void setAccelerationY(long accelerationY) {
        this.accelerationY = accelerationY;
    }

    public void setAccelerationZ(long accelerationZ) {
        this.accelerationZ = accelerationZ;
    }

    public void setAccuracyAlt(int accuracyAlt) {
        this.accuracyAlt = accuracyAlt;
    }

    public void setAccuracyFlat(int accuracyFlat) {
        this.accuracyFlat = accuracyFlat;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAltitudeErr(double altitudeErr) {
        this.altitudeErr = altitudeErr;
    }

    public void setDiffAge(double diffAge) {
        this.diffAge = diffAge;
    }

    public void setGpsNum(int gpsNum) {
        this.gpsNum = gpsNum;
    }

    public void setLaserDistance(int laserDistance) {
        this.laserDistance = laserDistance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setRtkType(int rtkType) {
        this.rtkType = rtkType;
    }

    public void setSpinX(long spinX) {
        this.spinX = spinX;
    }

    public void setSpinY(long spinY) {
        this.spinY = spinY;
    }

    public void setSpinZ(long spinZ) {
        this.spinZ = spinZ;
    }

    @Override
    public String toString() {
        // diffAge is left out of this text.
        return "WHandInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", altitudeErr=" + altitudeErr +
                ", gpsNum=" + gpsNum +
                ", rtkType=" + rtkType +
                ", accuracyFlat=" + accuracyFlat +
                ", accuracyAlt=" + accuracyAlt +
                ", accelerationX=" + accelerationX +
                ", accelerationY=" + accelerationY +
                ", accelerationZ=" + accelerationZ +
                ", spinX=" + spinX +
                ", spinY=" + spinY +
                ", spinZ=" + spinZ +
                ", laserDistance=" + laserDistance +
                ", accelerationLaser=" + accelerationLaser +
                ", power=" + power +
                '}';
    }
}
