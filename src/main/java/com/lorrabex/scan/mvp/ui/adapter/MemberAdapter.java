/*
 * Lists User entities in rows built by MemberHolder, and each holder receives the click listener
 * passed to the constructor. setData and clearData replace the whole backing list and then redraw
 * every row.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.listen.ClickListener;
import com.lorrabex.scan.mvp.ui.holder.MemberHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends DefaultAdapter<User> {
    private ClickListener mClickListener;
    public MemberAdapter(List infos, ClickListener clickListener) {
        super(infos);
        mClickListener = clickListener;
    }

    @Override
    public BaseHolder<User> getHolder(View v, int viewType) {
        return new MemberHolder(v,mClickListener);
    }
    public void setData(List<User> infos) {
        // The passed list is kept by reference, not copied, so later changes the caller makes to
        // it appear on the next redraw.
        mInfos = infos;
        notifyDataSetChanged();
    }

    public void clearData() {
        // A new empty list replaces the old one, so the list last passed to setData is left
        // untouched.
        mInfos = new ArrayList();
        notifyDataSetChanged();
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.member_adapter_layout;
    }
}
