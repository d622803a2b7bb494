/*
 * Holds the camera's storage figures (how many more pictures fit, the free bytes and the total
 * capacity), each zero until set.
 */
package com.jalnevo.model;

/**
 * 相机存储信息 (remainingPictures, remainingSpace, totalSpace)
 */
public class StorageInfo {
    /**
     * A count of pictures, so int. The two byte figures are long because sizes above
     * Integer.MAX_VALUE (about 2.1 GB) would overflow an int.
     */
    private int freeSpaceInImages;
    private long freeSpaceInBytes;
    private long maxCapacity;

    public StorageInfo() {
    }

    public int getFreeSpaceInImages() {
        return freeSpaceInImages;
    }

    public void setFreeSpaceInImages(int freeSpaceInImages) {
        this.freeSpaceInImages = freeSpaceInImages;
    }

    public long getFreeSpaceInBytes() {
        return freeSpaceInBytes;
    }

    public void setFreeSpaceInBytes(long freeSpaceInBytes) {
        this.freeSpaceInBytes = freeSpaceInBytes;
    }

    /**
     * Total space in bytes.
     */
    public long getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(long maxCapacity) {
        this.maxCapacity = maxCapacity;
    }
}
