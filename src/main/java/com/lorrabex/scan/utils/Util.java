package com.lorrabex.scan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import com.lorrabex.scan.greendao.entity.FaroFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Small helpers shared by the presenters: network check, file copy, image size, package info and
 * the FlashAir card listing parser.
 */
public class Util {

    /**
     * Same check as ToolUtils.checkNetwork: true while a network is connected. Silent; callers
     * decide what to show.
     */
    public static boolean checkNetwork(Context context) {
        return ToolUtils.checkNetwork(context);
    }

    /**
     * Same rule as ToolUtils.isValidPrice.
     */
    public static boolean isValidPrice(String price) {
        return ToolUtils.isValidPrice(price);
    }

    /**
     * Copies the file at oldPath to newPath, creating the parent folders. Returns false when the
     * source is missing or the copy fails.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File src = new File(oldPath);
        // False for a missing path and for a directory.
        if (!src.isFile()) {
            return false;
        }
        try {
            FileUtils.copy(src, new File(newPath));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Width and height of the image at path, read from its header only; {0, 0} when it cannot be
     * decoded.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // outWidth and outHeight are -1 when decoding fails; Math.max turns them into 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * This app's package info, or null if the package manager does not know it.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String InputStreamToString(InputStream is) throws IOException {
        // All bytes are collected before decoding, so a UTF-8 character split across two reads
        // stays whole.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Closed in finally, so the stream is also closed when a read throws.
            is.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * Parses one line of a FlashAir card listing (command.cgi?op=100), which reads
     * "directory,name,size,attribute,date,time": size in bytes, attribute bit 0x10 for a folder,
     * date and time packed as in FAT ((year-1980)&lt;&lt;9 | month&lt;&lt;5 | day and
     * hour&lt;&lt;11 | minute&lt;&lt;5 | second/2). The last four fields are numbers and the
     * directory has no comma, so a comma in the name is kept. createTime is the local time in
     * milliseconds. Returns null for a line that is not such an entry.
     */
    public static FaroFile FlashariData(String line) {
        if (line == null) {
            return null;
        }
        String rest = line;
        String[] tail = new String[4];
        // The four numeric fields are split from the end, so a comma in the name stays in the
        // name. Example: "/DCIM,IMG,1.JPG,1024,32,18729,34267" gives directory "/DCIM" and name
        // "IMG,1.JPG".
        for (int i = 3; i >= 0; i--) {
            int comma = rest.lastIndexOf(',');
            if (comma < 0) {
                return null;
            }
            tail[i] = rest.substring(comma + 1).trim();
            rest = rest.substring(0, comma);
        }
        // The directory ends at the first comma left.
        int first = rest.indexOf(',');
        if (first < 0) {
            return null;
        }
        try {
            int attr = Integer.parseInt(tail[1]);
            int date = Integer.parseInt(tail[2]);
            int time = Integer.parseInt(tail[3]);
            // Checks that the size is a number; it is stored as the original text.
            Long.parseLong(tail[0]);
            FaroFile file = new FaroFile();
            file.parent = rest.substring(0, first);
            file.fileName = rest.substring(first + 1);
            file.fileSize = tail[0];
            // Example: attribute 32 has no 0x10 bit, so it is a file.
            file.isDir = (attr & 0x10) != 0;
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the milliseconds and the other fields not set below.
            calendar.clear();
            // Calendar months start at 0, hence the -1. Seconds are kept in two-second steps.
            // Example: time 34267 gives 16:46:54.
            calendar.set(((date >> 9) & 0x7F) + 1980, ((date >> 5) & 0x0F) - 1, date & 0x1F,
                    (time >> 11) & 0x1F, (time >> 5) & 0x3F, (time & 0x1F) * 2);
            file.createTime = calendar.getTimeInMillis();
            return file;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
