package com.lorrabex.scan.qpsamba;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import jcifs.smb.SmbFile;

/**
 * Listing and copying over SMB (jcifs). Both block: call them off the main thread.
 */
public class SambaHelper {

    /**
     * The entries of the folder at path (an smb:// URL ending with "/", as SambaUtil and
     * SmbFile.getPath give them); folders end with "/". Throws when the share cannot be reached.
     */
    public static List<SmbFile> listFiles(IConfig config, String path) throws IOException {
        // Credentials travel inside path (see SambaUtil), and the listed entries carry the same
        // URL prefix.
        return Arrays.asList(new SmbFile(path).listFiles());
    }

    /**
     * Copies the remote file to localPath, making its folder; false when the copy fails.
     */
    public static boolean download(String localPath, SmbFile remote) {
        File local = new File(localPath);
        File parent = local.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The target is opened directly, so a copy that fails partway can leave a partial file at
        // localPath.
        try (InputStream in = remote.getInputStream(); OutputStream out = new FileOutputStream(local)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
