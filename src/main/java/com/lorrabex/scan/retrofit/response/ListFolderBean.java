package com.lorrabex.scan.retrofit.response;

import java.util.List;

/**
 * The folders and files of one cloud disk folder.
 */
public class ListFolderBean {

    /**
     * Either list is null when its key is missing, so check before iterating.
     */
    private List<FolderBean> folderList;
    private List<FileBean> fileList;

    public List<FolderBean> getFolderList() {
        return folderList;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }
}
