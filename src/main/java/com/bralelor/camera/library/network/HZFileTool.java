/*
 * Static helpers for the local file system: creating and removing directory trees, joining two
 * path parts and writing bytes to a file. writeFile calls createDirectory to make a missing parent
 * folder, and deleteDirectory walks the tree through deleteRecursive. Blank input gives false, or
 * null from joinPath, instead of an exception, and I/O failures are logged and returned as false
 * rather than thrown.
 */
package com.bralelor.camera.library.network;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.common.StringBuilders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HZFileTool {

    /**
     * Returns true when the path already exists as a directory; null, empty or whitespace-only
     * input returns false. The path is trimmed before use.
     */
    public static boolean createDirectory(String dir) {
        // The second test catches whitespace-only input, since TextUtils.isEmpty only tests for
        // null or zero length.
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(dir.trim())) return false;
        
        Boolean result = true;
        String path = dir.trim();
        File file = new File(path);
        // A plain file at the path is not removed, so mkdirs then fails and false is returned.
        if (!file.exists() || !file.isDirectory()) {
            // mkdirs also creates missing parents; e.g. for "a/b/c" with only "a" present, it
            // makes b and c.
            result = file.mkdirs();
        }
        
        new StringBuilder()
                .append("Make directory: [").append(path).append("] ")
                .append(result ? "true" : "false")
                .toString();
        
        return result;
    }

    /**
     * A missing path, or a path that is not a directory, counts as success; only blank input
     * returns false.
     */
    public static boolean deleteDirectory(String dir) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(dir.trim())) return false;
        
        Boolean result = true;
        String path = dir.trim();
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            // Children are removed first because File.delete fails on a directory that still has
            // entries.
            result = deleteRecursive(file);
        }

        new StringBuilder()
                .append("Remove directory: [").append(path).append("] ")
                .append(result ? "true" : "false")
                .toString();

        return result;
    }

    /**
     * Both parts are trimmed and blank parts are skipped, so ("a ", " b") gives "a/b", ("", "b")
     * gives "b", and two blank parts give null.
     */
    public static String joinPath(String dir, String file) {
        // base stays null until a non-blank part is found, which is how two blank parts give null.
        String base = null;
        if (!TextUtils.isEmpty(dir)) {
            String trimmedDir = dir.trim();
            if (!TextUtils.isEmpty(trimmedDir)) base = trimmedDir;
        }

        if (!TextUtils.isEmpty(file)) {
            String trimmedFile = file.trim();
            if (!TextUtils.isEmpty(trimmedFile)) {
                if (TextUtils.isEmpty(base)) {
                    base = trimmedFile;
                } else {
                    base = StringBuilders.create(base).append(File.separator).append(trimmedFile).toString();
                }
            }
        }

        return base;
    }
    
    /**
     * Overwrites any existing file at filePath and syncs it to disk before returning true. The
     * path must contain a separator after its first character, so "x.bin" and "/x.bin" both return
     * false.
     */
    public static boolean writeFile(final byte[] data, String filePath) {
        // get dir path before save.
        String dirPath = null;
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(filePath.trim())) {
            String path = filePath.trim();
            // e.g. "/sdcard/a/x.bin" gives dirPath "/sdcard/a". Index 0 means the only separator
            // is the leading root one, and that path is rejected.
            int index = path.lastIndexOf(File.separator);
            if (index > 0) dirPath = path.substring(0, index);
        }
        
        if (TextUtils.isEmpty(dirPath)) return false;
        
        // 根据文件路径创建目录
        boolean result = true;
        File file = new File(filePath);
        // An existing file is deleted first so the new content fully replaces it; its directory is
        // assumed to exist then.
        if (file.exists()) {
            file.delete();
        } else if (!HZFileTool.createDirectory(dirPath)) {
            result = false;
        }
        
        if (!result) return false;
        
        // save file data
        FileOutputStream out = null;
        try {
            // createNewFile returns false when the file already exists; that result is ignored,
            // because the stream below creates or truncates the file anyway.
            file.createNewFile();
            out = new FileOutputStream(file); 
            out.write(data);
            out.flush();
            // Sync forces the bytes to storage so a crash right after the return does not lose
            // them.
            out.getFD().sync();

            // The finally block still runs after this return, so the stream is closed on success
            // as well.
            return true;
        } catch (IOException e) {
            Log.e("HZFileTool", "Save file failed.");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("HZFileTool", "Close file out stream failed.");
                }
            }
        }
        
        // Reached only after an IOException in the try block.
        return false;        
    }
    
    /**
     * Stops at the first child that cannot be deleted, so a failure can leave the tree partly
     * removed. An unreadable entry fails at once.
     */
    private static boolean deleteRecursive(File file) {
        // Checked before listing, so an unreadable directory fails here instead of at listFiles.
        if (file != null && !file.canRead()) return false;
        
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (File child : children) {
                    if (!deleteRecursive(child)) return false;
                }
            }
            
            // For a directory this runs after all children are gone; for a plain file it is the
            // only step.
            return file.delete();
        }
        
        // A null or already missing entry counts as deleted.
        return true;
    }
}
