/*
 * A BaseFileBean that references its parent folder, letting callers walk up the folder chain.
 */
package com.lorrabex.scan.retrofit.response;

public class FolderBean extends BaseFileBean {
    /**
     * 上级文件夹
     */
    public FolderBean parentFolder;
}
