package com.lorrabex.scan.qpsamba;

import android.net.Uri;

/**
 * SMB URLs from an IConfig.
 */
public class SambaUtil {

    /**
     * The folder browsing starts in, ending with "/": smb://[user:password@]host/folder/. The user
     * and password travel in the URL, so every file listed below it logs in the same way.
     */
    public static String getSmbRootURL(IConfig config) {
        StringBuilder url = new StringBuilder("smb://");
        if (!config.user.isEmpty()) {
            // Uri.encode escapes characters such as ':', '@' and '/' in the user and password, so
            // they cannot split the URL.
            url.append(Uri.encode(config.user)).append(':').append(Uri.encode(config.password)).append('@');
        }
        url.append(config.host).append('/');
        String folder = config.folder.startsWith("/") ? config.folder.substring(1) : config.folder;
        if (!folder.isEmpty()) {
            url.append(folder);
            if (!folder.endsWith("/")) {
                url.append('/');
            }
        }
        return url.toString();
    }
}
