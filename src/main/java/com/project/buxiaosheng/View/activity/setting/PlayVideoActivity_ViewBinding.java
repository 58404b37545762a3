/*
 * Binds PlayVideoActivity's PlayerView, back icon and title from the given source view, and routes
 * back-icon clicks to onViewClicked. The views are looked up as required views, so binding throws
 * if the layout lacks any of these ids. unbind nulls the fields, removes the back listener and
 * throws on a second call.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.project.buxiaosheng.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View viewIvBack;

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // The player view is bound first, though the order doesn't matter because each lookup is
    // independent.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.ivBack = null;
    target.tvTitle = null;

    // The listener is removed so the back view no longer references the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
