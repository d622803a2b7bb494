/*
 * Finds the first EXIF APP1 segment in JPEG bytes once, at construction, by walking the marker
 * segments from the start; getExifBlock then copies that segment out. The array is kept rather
 * than copied, so later changes to it show in the result.
 */
package com.lorrabex.scan.utils;

/**
 * 解析JPEG头部，找出EXIF段（APP1，"Exif\0\0"开头）在文件中的位置和字节
 */
public class ImageHeaderParser {

    private final byte[] data;
    private int exifStart = -1;
    private int exifLength;

    public ImageHeaderParser(byte[] jpeg) {
        this.data = jpeg;
        parse();
    }

    private void parse() {
        if (data == null || data.length < 4 || (data[0] & 0xFF) != 0xFF || (data[1] & 0xFF) != 0xD8) {
            return;
        }
        int i = 2;
        while (i + 4 <= data.length && (data[i] & 0xFF) == 0xFF) {
            int marker = data[i + 1] & 0xFF;
            // Start of scan or end of image ends the header, and no segment walk goes past it.
            if (marker == 0xDA || marker == 0xD9) {
                return;
            }
            // The big-endian length counts its own two bytes but not the marker, hence the +2: a
            // length of 16 at i=2 moves i to 20.
            int length = ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF);
            if (marker == 0xE1 && i + 10 <= data.length && data[i + 4] == 'E' && data[i + 5] == 'x'
                    && data[i + 6] == 'i' && data[i + 7] == 'f' && data[i + 8] == 0 && data[i + 9] == 0) {
                exifStart = i;
                exifLength = Math.min(length + 2, data.length - i);
                return;
            }
            i += length + 2;
        }
    }

    /** EXIF段（含FFE1标记和长度）的字节，没有时返回null */
    public byte[] getExifBlock() {
        if (exifStart < 0) {
            return null;
        }
        byte[] block = new byte[exifLength];
        System.arraycopy(data, exifStart, block, 0, exifLength);
        return block;
    }

    public int getExifStartIndex() {
        return exifStart;
    }
}
