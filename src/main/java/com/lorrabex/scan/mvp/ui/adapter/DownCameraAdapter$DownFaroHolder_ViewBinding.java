/*
 * Generated ButterKnife binder that fills the view fields of DownCameraAdapter.DownFaroHolder from
 * an inflated row, and clears them again on unbind. The constructor does every lookup at once.
 * unbind() may run only once per instance.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

public class DownCameraAdapter$DownFaroHolder_ViewBinding implements Unbinder {
    private DownCameraAdapter.DownFaroHolder target;

    public DownCameraAdapter$DownFaroHolder_ViewBinding(DownCameraAdapter.DownFaroHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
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
        DownCameraAdapter.DownFaroHolder target = this.target;
        // A second unbind() fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the holder's references to the row's views.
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
