/*
 * Binds the speech synthesis screen. A text box and three SeekBars (sbSpeed, sbPitch, sbVolume) go
 * into the activity's fields, preview is both a field and a click source, and back and confirm are
 * click-only. All three taps reach the activity's single onClick through debouncing listeners.
 * unbind nulls the five fields, detaches the three listeners and throws if it has already run.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;

/**
 * Binds the narration text, the voice seek bars, and the back, preview and confirm clicks.
 */
public class ProjectSettingSynthesisActivity_ViewBinding implements Unbinder {
  private ProjectSettingSynthesisActivity target;

  private View btnBackView;

  private View tvPreviewView;

  private View tvConfirmView;

  public ProjectSettingSynthesisActivity_ViewBinding(ProjectSettingSynthesisActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectSettingSynthesisActivity_ViewBinding(final ProjectSettingSynthesisActivity target, View source) {
    this.target = target;

    View view;
    target.etSpeech = Utils.findRequiredViewAsType(source, R.id.et_speech, "field 'etSpeech'", EditText.class);
    // Each SeekBar lookup throws if its id is missing or the view is not a SeekBar, so all three
    // must be in the layout.
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sbSpeed'", SeekBar.class);
    target.sbPitch = Utils.findRequiredViewAsType(source, R.id.sb_pitch, "field 'sbPitch'", SeekBar.class);
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sbVolume'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Preview is found once; castView checks that it is a TextView for tvPreview, and the same
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Confirm has no activity field, so tvConfirmView is the only reference unbind can use to
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectSettingSynthesisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSpeech = null;
    target.sbSpeed = null;
    target.sbPitch = null;
    target.sbVolume = null;
    target.tvPreview = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
