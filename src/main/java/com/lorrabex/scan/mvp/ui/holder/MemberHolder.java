/*
 * Renders a user as a name next to a colored circle and reports row taps to the supplied
 * ClickListener with the position given at bind time.
 */
package com.lorrabex.scan.mvp.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.CircleView;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.listen.ClickListener;
import com.jess.arms.base.BaseHolder;

public class MemberHolder extends BaseHolder<User> {

    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.color)
    CircleView colorView;
    @BindView(R.id.layout)
    RelativeLayout layout;
    private ClickListener mClickListener;

    public MemberHolder(View itemView, ClickListener mClickListener) {
        super(itemView);
        this.mClickListener = mClickListener;
    }

    @Override
    public void setData(User user, int position) {
        nameTv.setText(user.name);
        colorView.setColor(user.color);
        // The listener is replaced on each bind, so a recycled row reports its newest position;
        // the ClickListener passed in must not be null, or a tap throws.
        layout.setOnClickListener((View v) -> {
            mClickListener.click(position);
        });
    }
}
