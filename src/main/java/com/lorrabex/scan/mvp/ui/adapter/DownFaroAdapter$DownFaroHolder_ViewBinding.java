/*
 * Generated ButterKnife binder for DownFaroAdapter.DownFaroHolder. The constructor resolves all
 * eight view fields from the row at once, and unbind() nulls them, allowed only once per instance.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class DownFaroAdapter$DownFaroHolder_ViewBinding implements Unbinder {
    private DownFaroAdapter.DownFaroHolder target;

    public DownFaroAdapter$DownFaroHolder_ViewBinding(DownFaroAdapter.DownFaroHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is not the expected
        // type. The quoted string names the field in the message.
        target.downStateTv = Utils.findRequiredViewAsType(source, R.id.down_tvProgress, "field 'downStateTv'", TextView.class);
        target.upStateTv = Utils.findRequiredViewAsType(source, R.id.up_tvProgress, "field 'upStateTv'", TextView.class);
        target.mFileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mFileName'", TextView.class);
        target.downFinish = Utils.findRequiredViewAsType(source, R.id.down_finish, "field 'downFinish'", TextView.class);
        target.upFinish = Utils.findRequiredViewAsType(source, R.id.up_finish, "field 'upFinish'", TextView.class);
        target.upProgress = Utils.findRequiredViewAsType(source, R.id.up_pbProgress, "field 'upProgress'", ProgressBar.class);
        target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_pbProgress, "field 'downProgress'", ProgressBar.class);
        target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiName'", TextView.class);
    }

    @Override
    public void unbind() {
        DownFaroAdapter.DownFaroHolder target = this.target;
        // target is nulled on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the holder from holding on to the row's views after unbinding.
        target.downStateTv = null;
        target.upStateTv = null;
        target.mFileName = null;
        target.downFinish = null;
        target.upFinish = null;
        target.upProgress = null;
        target.downProgress = null;
        target.wifiName = null;
    }
}
