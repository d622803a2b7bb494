/*
 * Displays a FaroFile's file name in a single text view; the field is read directly, and a null
 * name leaves the view empty.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.jess.arms.base.BaseHolder;

public class FaroListHolder extends BaseHolder<FaroFile> {
    @BindView(R.id.tv_file_name)
    TextView mFileName;

    public FaroListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(FaroFile faroEntity, int position) {
        mFileName.setText(faroEntity.fileName);
    }

}
