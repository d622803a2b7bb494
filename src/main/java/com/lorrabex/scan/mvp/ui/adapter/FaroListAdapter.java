/*
 * Binds a list to R.layout.list_adapter_layout rows through FaroListHolder, relying on
 * DefaultAdapter for item count and binding.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.holder.FaroListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaroListAdapter extends DefaultAdapter {

    public FaroListAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new FaroListHolder(v);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.list_adapter_layout;
    }

    /**
     * Points the adapter at the given list without copying; clearData instead installs a new empty
     * list and leaves the caller's list untouched.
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
