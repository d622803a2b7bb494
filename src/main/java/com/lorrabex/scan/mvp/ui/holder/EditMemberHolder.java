/*
 * Renders a user as a name with a checkbox and keeps the user's check flag in step with the box,
 * whether the row or the box itself is tapped.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.User;
import com.jess.arms.base.BaseHolder;

public class EditMemberHolder extends BaseHolder<User> {
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.layout)
    RelativeLayout mLayout;

    public EditMemberHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(User user, int position) {
        nameTv.setText(user.name);
        mCheckBox.setChecked(user.check);
        // A row tap flips the box by hand and stores the new state; listeners are reset on each
        // bind, so they write to the user now shown.
        mLayout.setOnClickListener((View v) -> {
            boolean check = !mCheckBox.isChecked();
            mCheckBox.setChecked(check);
            user.check = check;
        });
        mCheckBox.setOnClickListener((View v) -> {
            // A CheckBox has already toggled itself when its click listener runs, so its current
            // state is copied as is.
            user.check = mCheckBox.isChecked();
        });
    }
}
