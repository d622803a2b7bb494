/*
 * Builds the app's storage paths under the app's external files folder and does the file work on
 * them. It creates project subfolders, lists the camera's downloaded pictures as ImageRow entries,
 * reads a whole file into memory, and writes a Bitmap in the format its name asks for.
 * PROJECT_PATH and FILE_PATH both hang off ROOT, so every path here shares one base folder.
 */
package com.jalnevo.utils;

import android.graphics.Bitmap;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.utils.PicUtils;
import com.jalnevo.bean.ImageRow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地文件: the project folders and the folder the camera's pictures are downloaded to.
 */
public class GetFileImg {

    /**
     * Evaluated once, when the class is first loaded, so MyAppclication.getInstance() must already
     * be set by then.
     */
    private static final String ROOT = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/";

    /**
     * 项目文件夹根目录, ends with "/": a project's files live under PROJECT_PATH + project + "/thetas/",
     * "/album/", "/merge/" ...
     */
    public static final String PROJECT_PATH = ROOT + "Projects/";

    /**
     * 相机照片下载目录, the folder ThetaManager downloads each capture to.
     */
    public static final String FILE_PATH = ROOT + "LandscapeScene/";

    /**
     * 创建项目下的文件夹 PROJECT_PATH + project + "/" + folder; an empty folder name creates the
     * project folder itself.
     */
    public static void createFolder(String project, String folder) {
        // An empty folder gives "PROJECT_PATH/project/", which makes the project folder itself.
        File dir = new File(PROJECT_PATH + project + "/" + folder);
        if (!dir.exists()) {
            // mkdirs also creates any missing parents, PROJECT_PATH included; its boolean result
            // is ignored, so a failure passes silently.
            dir.mkdirs();
        }
    }

    /**
     * 手机里的相机照片: one row per picture in FILE_PATH, newest first.
     */
    public static List<ImageRow> getImagePathFromSD() {
        List<ImageRow> rows = new ArrayList<>();
        // listFiles returns null when FILE_PATH is missing or is not a directory, and that case
        // yields an empty list.
        File[] files = new File(FILE_PATH).listFiles();
        if (files == null) {
            return rows;
        }
        // Sorts by lastModified, newest first: for a=100 and b=200, compare(200, 100) > 0, so b
        // comes before a.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (File file : files) {
            // Lower-cased so that "IMG.JPG" matches ".jpg"; directories and any other extension
            // are skipped.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (!file.isFile() || !(name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                continue;
            }
            ImageRow row = new ImageRow();
            row.setFileName(file.getName());
            // The on-disk name fills both the name and the original name, because a listed file
            // has no other name to record.
            row.setOriginalFileName(file.getName());
            row.setFilePath(file.getAbsolutePath());
            row.setFileSize(file.length());
            row.setCaptureDate(format.format(new Date(file.lastModified())));
            row.setPhoto(true);
            rows.add(row);
        }
        return rows;
    }

    /**
     * 读取文件全部内容, or null when it cannot be read.
     */
    public static byte[] readFile4Bytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Presizes the buffer to the file length, cast to int; the loop below still grows it
            // if the file is larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buf = new byte[8192];
            int len;
            // Copies only the len bytes actually read from each 8192-byte chunk, until read
            // returns -1 at end of file.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片到path: PNG when the name ends with .png, otherwise JPEG.
     */
    public static boolean saveBitmapToSD(Bitmap bitmap, String path) {
        // Creates the target folder first so that PicUtils writes into an existing directory; a
        // bare file name has no parent and skips this step.
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The check ignores case, so "a.PNG" is written as PNG, while "a.webp" or "a" is written
        // as JPEG.
        return PicUtils.saveBitmapToFile(bitmap, path, path.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }
}
