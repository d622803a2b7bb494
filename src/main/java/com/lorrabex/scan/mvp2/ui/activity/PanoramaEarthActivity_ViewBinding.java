/*
 * Fills the panorama earth screen's fields and routes five debounced clicks into one onClick.
 * Switch, shopping and music are both fields and click sources, so a single lookup serves each.
 * Back and send exist only as clicks held by this binding. The web view, map container, chat list
 * and message input are fields only. unbind clears the fields, then detaches all five listeners,
 * and throws on a second call.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.PanoramaEarthWebView;

/**
 * Binds the VR view, the map container, the chat room and the top bar; every click goes to
 * PanoramaEarthActivity.onClick, which tells the views apart by id.
 */
public class PanoramaEarthActivity_ViewBinding implements Unbinder {
  private PanoramaEarthActivity target;

  /**
   * These five view fields are held only so unbind can remove their listeners.
   */
  private View tvSwitchView;

  private View tvShoppingView;

  private View ivMusicView;

  private View ivBackView;

  private View tvSendView;

  public PanoramaEarthActivity_ViewBinding(PanoramaEarthActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the anonymous listeners can capture it.
   */
  public PanoramaEarthActivity_ViewBinding(final PanoramaEarthActivity target, View source) {
    this.target = target;

    View view;
    // The cast is to the custom web view class, so a plain WebView in the layout would make this
    // lookup throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PanoramaEarthWebView.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
    // One lookup gives both the field, after castView checks its type, and the view that gets the
    // click.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onClick'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    // Debounced, so a second tap before the first is handled does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping, "field 'tvShopping' and method 'onClick'");
    target.tvShopping = Utils.castView(view, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
    tvShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    ivMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chat list and message input get fields only, with no click.
    target.rvChatRoom = Utils.findRequiredViewAsType(source, R.id.rv_chat_room, "field 'rvChatRoom'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Send has no activity field, so the message text must come from etMessage inside onClick.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PanoramaEarthActivity target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled through the local copy, since this.target is already null at this point.
    target.webView = null;
    target.flMap = null;
    target.tvSwitch = null;
    target.tvShopping = null;
    target.ivMusic = null;
    target.rvChatRoom = null;
    target.etMessage = null;

    // Detaching the listeners drops the captured target, so the views stop referring to the
    // activity.
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvShoppingView.setOnClickListener(null);
    tvShoppingView = null;
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
