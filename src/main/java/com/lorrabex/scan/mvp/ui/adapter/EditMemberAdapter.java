/*
 * Shows a list of User records in rows inflated from edit_member_layout, each bound by an
 * EditMemberHolder. DefaultAdapter takes both from these overrides, and both ignore the view type.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.mvp.ui.holder.EditMemberHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class EditMemberAdapter extends DefaultAdapter<User> {

    public EditMemberAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new EditMemberHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.edit_member_layout;
    }

}
