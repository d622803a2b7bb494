/*
 * Shows a color swatch: the bound Integer becomes the text view's background color, and the label
 * is whatever setName stored, empty by default.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.jess.arms.base.BaseHolder;

public class MemberColorHolder extends BaseHolder<Integer> {

    @BindView(R.id.text)
    TextView mTextView;
    private String name = "";

    public MemberColorHolder(View itemView) {
        super(itemView);
    }

    /**
     * setData reads this field, so a new name appears only on the next bind.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setData(Integer color, int position) {
        mTextView.setText(name);
        mTextView.setBackgroundColor(color);
    }
}
