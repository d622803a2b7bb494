// Stand-in for Matisse's MimeType (com.zhihu.matisse), written from this app's callers.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/** The picture types the picker can offer, by MIME type and file extension. */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    final String mimeType;
    final String[] extensions;

    MimeType(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }

    @Override
    public String toString() {
        return mimeType;
    }

    /** Whether a file of this name or MIME type is one of the given types. */
    public static boolean matches(Set<MimeType> types, String name, String mime) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (MimeType type : types) {
            if (type.mimeType.equals(mime)) return true;
            for (String extension : type.extensions) {
                if (lower.endsWith("." + extension)) return true;
            }
        }
        return false;
    }
}
