package com.lorrabex.scan.utils;

/**
 * Finds the EXIF block (the APP1 "Exif" segment, marker and length included) in the bytes of a
 * JPEG, so PicUtils can copy it from one picture into another.
 */
public class ImageHeaderParser {
    private static final int MARKER = 0xFF;
    private static final int SOI = 0xD8;
    private static final int APP1 = 0xE1;
    private static final int SOS = 0xDA;
    private static final int EOI = 0xD9;

    private final byte[] data;
    private int exifStartIndex = -1;
    private int exifLength;

    public ImageHeaderParser(byte[] jpeg) {
        this.data = jpeg;
        parse();
    }

    private void parse() {
        if (data == null || data.length < 4 || (data[0] & 0xFF) != MARKER || (data[1] & 0xFF) != SOI) {
            return;
        }
        int pos = 2;
        while (pos + 4 <= data.length) {
            if ((data[pos] & 0xFF) != MARKER) {
                return;
            }
            int marker = data[pos + 1] & 0xFF;
            if (marker == MARKER) {
                // fill byte
                pos++;
                continue;
            }
            if (marker == SOS || marker == EOI) {
                return;
            }
            int length = ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
            if (length < 2 || pos + 2 + length > data.length) {
                return;
            }
            if (marker == APP1 && length >= 8 && data[pos + 4] == 'E' && data[pos + 5] == 'x'
                    && data[pos + 6] == 'i' && data[pos + 7] == 'f') {
                exifStartIndex = pos;
                exifLength = 2 + length;
                return;
            }
            pos += 2 + length;
        }
    }

    /**
     * The whole EXIF segment (0xFFE1, its length and the data), or null when the picture has none.
     */
    public byte[] getExifBlock() {
        if (exifStartIndex < 0) {
            return null;
        }
        byte[] block = new byte[exifLength];
        System.arraycopy(data, exifStartIndex, block, 0, exifLength);
        return block;
    }

    /**
     * Where the EXIF segment starts in the picture, or -1 when it has none.
     */
    public int getExifStartIndex() {
        return exifStartIndex;
    }
}
