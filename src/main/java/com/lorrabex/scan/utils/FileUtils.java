package com.lorrabex.scan.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File operations: deleting folders, copying a file, and downloading a URL to a file on the
 * calling thread.
 */
public class FileUtils {

    /**
     * One client is reused across downloads, so OkHttp can pool connections.
     */
    private static OkHttpClient sClient;

    /**
     * Deletes everything inside the folder and keeps the folder.
     */
    public static void cleanDirectory(File directory) throws IOException {
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException(directory + " is not a directory");
        }
        // listFiles returns null on an I/O error, which becomes an IOException here.
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }
        // Deletion continues past a failure, so as much as possible is removed. Only the last
        // failure is thrown.
        IOException failure = null;
        for (File file : files) {
            try {
                forceDelete(file);
            } catch (IOException e) {
                failure = e;
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    /**
     * Deletes the folder with everything in it; a missing folder is left alone.
     */
    public static void deleteDirectory(File directory) throws IOException {
        // A missing folder is not an error.
        if (!directory.exists()) {
            return;
        }
        cleanDirectory(directory);
        // File.delete removes only an empty folder, hence the cleaning first.
        if (!directory.delete()) {
            throw new IOException("Unable to delete directory " + directory);
        }
    }

    /**
     * Deletes a file or a folder with its contents, never throwing; returns whether it is gone.
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        // Cleaning errors are swallowed. A folder left non-empty makes the delete below return
        // false.
        try {
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
        } catch (Exception ignored) {
        }
        return file.delete();
    }

    private static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else if (file.exists() && !file.delete()) {
            throw new IOException("Unable to delete file " + file);
        }
    }

    /**
     * Copies src over dst, creating dst's folder.
     */
    public static void copy(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        // mkdirs returns false when it cannot create the folders.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Unable to create " + parent);
        }
        // FileOutputStream truncates an existing dst. Both streams close even when the copy
        // throws.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // read returns -1 at the end and otherwise a count of up to 8192. Only that many bytes are
        // written.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Downloads url to path on the calling thread (never the main one) and returns the file; a
     * reply other than 2xx throws.
     */
    public static File syncDownloadFile(String url, String path) throws IOException {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked. A missing folder surfaces as a
            // FileNotFoundException when the file is opened.
            parent.mkdirs();
        }
        // execute blocks until the reply arrives, and Android throws NetworkOnMainThreadException
        // on the main thread. The response is closed on every path.
        try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A 404 or 500 throws with its status code, and no file is written.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Download failed with HTTP " + response.code() + ": " + url);
            }
            // If the copy fails midway, the partly written file stays at path.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
        }
        return file;
    }
}
