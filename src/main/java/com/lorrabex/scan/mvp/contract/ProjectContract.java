/*
 * Declares the view a presenter drives for a project album. The view receives an album adapter and
 * a picture list, toggles the bottom and album menus, and shows or hides progress and dialogs. It
 * is also told when a folder is found or a local file or folder is deleted, and the model adds
 * nothing to IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.mvp.ui.adapter.AtlasAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.List;

public interface ProjectContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setAdapter(AtlasAdapter adapter);

        void intentPhoto();

        void showProgressDialog();

        void hideProgress();

        /**
         * Hands the view a File for a folder; the signature alone does not promise that the folder
         * exists.
         */
        void getFlsSuccess(File flsFolder);

        //onDelete bottom_show true  onCancel false
        void bottomShow(boolean show);

        //取消刷新
        void refresh();

        //清除列表上传记录信息, String filePath 上传的文件,路径
        void deleteLocalSuccess(String filePath, boolean isFolder);

        //更新相册上传状态
        void setList(List<FloorPlanPicture> list);

        <T> LifecycleTransformer<T> life();

        //当Project相册有图时显示
        void albumMenu(boolean show);

        void showFileChooseDialog();

        void showDialog(String str);
    }

    interface Model extends IModel {

    }
}
