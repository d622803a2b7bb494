/*
 * Binds the photo view, toolbar and retake text of a GLPhotoActivity by id. The root is either the
 * window's decor view or a view the caller passes in. unbind() nulls those three fields and can
 * succeed only once.
 */
package com.jalnevo.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.GLPhotoView;

public class GLPhotoActivity_ViewBinding implements Unbinder {
  private GLPhotoActivity target;

  public GLPhotoActivity_ViewBinding(GLPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GLPhotoActivity_ViewBinding(GLPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is not found or the view has
    // another type.
    target.mGLPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'mGLPhotoView'", GLPhotoView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.reTake = Utils.findRequiredViewAsType(source, R.id.tv_retake, "field 'reTake'", TextView.class);
  }

  @Override
  public void unbind() {
    GLPhotoActivity target = this.target;
    // Because target was cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGLPhotoView = null;
    target.mToolbar = null;
    target.reTake = null;
  }
}
