package com.lorrabex.scan.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder (a Faro ".fls" scan) into one zip file for upload.
 */
public class ZipControl {

    /**
     * Zips srcFilePath into zipFilePath. A folder goes in under its own name, with its whole tree
     * (empty folders too); a single file goes in as one entry.
     */
    public static void ZipFolder(String srcFilePath, String zipFilePath) throws IOException {
        File src = new File(srcFilePath);
        if (!src.exists()) {
            throw new IOException("Nothing to zip at " + srcFilePath);
        }
        File zip = new File(zipFilePath);
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        // The try-with-resources closes the stream even when a file fails to read, and closing is
        // what writes the zip's central directory.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entry names start with the source's own name. For example, a file two levels down
            // becomes scan.fls/Scans/a.bin.
            zipFile(src, src.getName(), out);
        }
    }

    private static void zipFile(File file, String entryName, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null for a folder that cannot be listed. Such a folder, like an
            // empty one, becomes a lone "name/" entry; the trailing slash marks a directory in
            // zip.
            if (children == null || children.length == 0) {
                out.putNextEntry(new ZipEntry(entryName + "/"));
                out.closeEntry();
                return;
            }
            for (File child : children) {
                // Entry names always join with '/', whatever the platform's separator.
                zipFile(child, entryName + "/" + child.getName(), out);
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }
}
