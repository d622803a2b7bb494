package com.lorrabex.scan.mvp.model.entity;

import jcifs.smb.SmbFile;

/**
 * <pre>
 *     desc   : 服务器 SmbFile 实体封装类
 * </pre>
 */
public class SmbFileDirEntity {

    public boolean isDirectory; // 是否是文件夹
    public String name;             // 名称，文件需要带后缀
    public String path;             // 完整路径
    public String parent;           // 父级文件路径
    public long length;             // 文件大小 byte
    public long lastModifiedTime;   // 修改时间 毫秒
    /**
     * Holds the jcifs handle, which is not Parcelable, unlike SmbFileEntity.
     */
    public SmbFile smbFile;         // smbFile对象
}
