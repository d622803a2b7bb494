package com.jalnevo.model;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取JPEG里的XMP信息 (GPano pose angles written by the camera).
 */
public class XMP {
    /**
     * The trailing NUL is part of the identifier; it is matched as ISO-8859-1, one byte per char.
     */
    private static final String XMP_HEADER = "http://ns.adobe.com/xap/1.0/\0";

    private final String xmp;

    /**
     * @param jpeg the whole JPEG file; a file without an XMP segment gives null angles
     */
    public XMP(byte[] jpeg) {
        xmp = findXmp(jpeg);
    }

    public Double getPosePitchDegrees() {
        return getDouble("PosePitchDegrees");
    }

    public Double getPoseRollDegrees() {
        return getDouble("PoseRollDegrees");
    }

    /**
     * Reads GPano:name, written either as an attribute (name="1.5") or as an element
     * (&lt;GPano:name&gt;1.5&lt;/GPano:name&gt;).
     */
    private Double getDouble(String name) {
        if (xmp == null) {
            return null;
        }
        // The first match wins; "1.5e2" is accepted, and text Double.valueOf rejects, such as
        // "1.2.3", gives null.
        Matcher m = Pattern.compile("GPano:" + name + "\\s*(?:=\\s*[\"']|>)\\s*([-+0-9.eE]+)").matcher(xmp);
        if (!m.find()) {
            return null;
        }
        try {
            return Double.valueOf(m.group(1));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Walks the JPEG segments up to the image data and returns the text of the APP1 segment that
     * holds XMP, or null.
     */
    private static String findXmp(byte[] jpeg) {
        // A JPEG must open with the SOI marker FF D8.
        if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            return null;
        }
        byte[] header = XMP_HEADER.getBytes(StandardCharsets.ISO_8859_1);
        int pos = 2;
        // Each segment is FF, marker, then a big-endian length that counts its own two bytes but
        // not the marker.
        while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xFF) == 0xFF) {
            int marker = jpeg[pos + 1] & 0xFF;
            // start of scan or end of image: no more metadata segments
            if (marker == 0xDA || marker == 0xD9) {
                break;
            }
            int length = ((jpeg[pos + 2] & 0xFF) << 8) | (jpeg[pos + 3] & 0xFF);
            int start = pos + 4;
            // Example: pos 2 and length 16 give data at 6..19 and the next marker at 20.
            int end = pos + 2 + length;
            // A length under 2 or one that runs past the array stops the walk instead of reading
            // out of bounds.
            if (length < 2 || end > jpeg.length) {
                break;
            }
            // The strict > leaves at least one byte after the header and keeps startsWith inside
            // the array.
            if (marker == 0xE1 && end - start > header.length && startsWith(jpeg, start, header)) {
                return new String(jpeg, start + header.length, end - start - header.length, StandardCharsets.UTF_8);
            }
            pos = end;
        }
        return null;
    }

    private static boolean startsWith(byte[] data, int offset, byte[] prefix) {
        for (int i = 0; i < prefix.length; i++) {
            if (data[offset + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
