/*
 * Binds a list to R.layout.item_faro_file rows through FaroFileHolder, using DefaultAdapter's list
 * handling, and keeps the given FaroDao in mFaroDao.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.mvp.ui.holder.FaroFileHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaroFileAdapter extends DefaultAdapter {

    private FaroDao mFaroDao;

    public FaroFileAdapter(List infos,FaroDao faroDao) {
        super(infos);
        mFaroDao=faroDao;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new FaroFileHolder(v);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_faro_file;
    }

    /**
     * Replaces the list reference without copying, so the adapter then shows the caller's list
     * exactly as it is.
     */
    public  void setData(List infos){
        mInfos=infos;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Swaps in a new empty list instead of clearing the old one, so the caller's list keeps
        // its items.
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }
}
