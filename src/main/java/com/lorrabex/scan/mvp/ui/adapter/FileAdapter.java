/*
 * Binds a list to R.layout.item_list_file rows through FileHolder, with DefaultAdapter handling
 * the item count and binding.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.holder.FileHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends DefaultAdapter {

    public FileAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new FileHolder(v);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_list_file;
    }

    /**
     * Shares the caller's list rather than copying it, while clearData replaces it with a fresh
     * empty list.
     */
    public  void setData(List infos){
        mInfos=infos;
        notifyDataSetChanged();
    }

    public void clearData() {
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }
}
