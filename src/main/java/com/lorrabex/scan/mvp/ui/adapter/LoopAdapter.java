/*
 * Shows rows that each draw one shared label on a background colour taken from the item bound to
 * that row. The adapter supplies the row layout and a holder per view. setName changes the label
 * used by rows bound after the call.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class LoopAdapter extends DefaultAdapter<String> {
    /**
     * The label shown in every row until setName replaces it. Rows already on screen keep the old
     * text until they are bound again.
     */
    private String name="123";
    public LoopAdapter(List infos) {
        super(infos);
    }
    public void setName(String name) {
        this.name = name;
    }
    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new MemberColorHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.loop_adapter_layout;
    }

    class MemberColorHolder extends BaseHolder<Integer> {

        @BindView(R.id.text)
        TextView mTextView;

        public MemberColorHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Integer memberColor, int position) {
            mTextView.setText(name);
            // The item is used directly as an ARGB colour int, so an item of 0 gives a fully
            // transparent background.
            mTextView.setBackgroundColor(memberColor);
        }
    }
}
