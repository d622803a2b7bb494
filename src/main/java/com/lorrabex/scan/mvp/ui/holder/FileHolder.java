/*
 * Formats an SMB file entry for a list row: its name with every slash removed, a folder or file
 * label, and an info line of the last-modified time followed, for files only, by a size.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.jess.arms.base.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHolder extends BaseHolder<SmbFileEntity> {
    @BindView(R.id.iv_avatar)
    ImageView mAvater;
    @BindView(R.id.tv_file_name)
    TextView mFileName;
    @BindView(R.id.tv_file_info)
    TextView mFileInfo;
    @BindView(R.id.tv_file_type)
    TextView mFileType;
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");


    public FileHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SmbFileEntity smbFile, int position) {
        mFileName.setText(smbFile.name.replace("/",""));
        try{
            String type="";
            if (smbFile.isDirectory) {
                mFileType.setText("文件夹");
                type="";
            }
            else {
                mFileType.setText("文件");
                // Three spaces separate the date from the size; folders get no suffix, so their
                // info line is the date alone.
                type="   ";
                // A unit is chosen only when the quotient exceeds 1: 3,145,728 bytes gives 3 MB,
                // while exactly 1,024 bytes is not above 1 KB and shows as 1024 B.
                if (smbFile.length/1024/1024/1024>1){
                    type=type+smbFile.length/1024/1024/1024+" GB";
                }else if (smbFile.length/1024/1024>1){
                    type=type+smbFile.length/1024/1024+" MB";
                }else if (smbFile.length/1024>1){
                    type=type+smbFile.length/1024+" KB";
                }else {
                    type=type+smbFile.length+" B";
                }
            }
            mFileInfo.setText(dateFormat.format(new Date(smbFile.lastModifiedTime))+type);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
