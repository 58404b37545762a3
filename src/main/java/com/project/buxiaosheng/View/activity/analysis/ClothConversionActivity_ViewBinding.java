/*
 * Connects ClothConversionActivity's fields to the views under a source view and later releases
 * them. The constructor requires each id to exist and match its type, and forwards debounced taps
 * on the back button to onViewClicked. unbind nulls the fields, removes that listener and refuses
 * to run twice.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class ClothConversionActivity_ViewBinding implements Unbinder {
  private ClothConversionActivity target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View backView;

  @UiThread
  public ClothConversionActivity_ViewBinding(final ClothConversionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothConversionActivity target = this.target;
    // Clearing target first means any later call throws here rather than touching the fields of a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tab = null;
    target.vpPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
