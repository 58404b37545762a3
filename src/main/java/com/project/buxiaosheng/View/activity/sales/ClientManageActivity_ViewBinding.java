/*
 * Connects the views in ClientManageActivity's layout to its fields and sends taps on the back,
 * search, add and filter views to onViewClicked. The constructor looks up each view by id and
 * casts it to its field type. unbind nulls the fields and removes the four click listeners, and it
 * can succeed only once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class ClientManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ClientManageActivity target;

  /**
   * Kept so unbind can remove the listener from the exact view it was set on.
   */
  private View ivBackView;

  private View llFilterView;

  private View ivAddClientView;

  private View ivSearchView;

  @UiThread
  public ClientManageActivity_ViewBinding(final ClientManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // rather than showing up later as a null field. The message string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Forwards the tapped view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddClient, "field 'ivAddClient' and method 'onViewClicked'");
    target.ivAddClient = Utils.castView(view, R.id.ivAddClient, "field 'ivAddClient'", ImageView.class);
    ivAddClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabClient = Utils.findRequiredViewAsType(source, R.id.tabClient, "field 'tabClient'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.llFilter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpClient = Utils.findRequiredViewAsType(source, R.id.vpClient, "field 'vpClient'", ViewPager.class);
    // Bound as a plain View because the activity only uses it as the anchor for the filter popup.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivAddClient = null;
    target.tabClient = null;
    target.llFilter = null;
    target.vpClient = null;
    target.mRootView = null;

    // The listeners are cleared before the references are dropped, so the views no longer call
    // back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivAddClientView.setOnClickListener(null);
    ivAddClientView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
