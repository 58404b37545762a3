/*
 * Butter Knife binding for PrintSelectActivity. The constructor looks up the views inside the
 * inflated source view and stores them in the activity's fields. Clicks on the back icon, the
 * search icon and the confirm-print label all go to the activity's single onViewClicked(View)
 * handler. The constructor must run after the layout exists, because each required lookup throws
 * if its id is absent. unbind() reverses every assignment, detaches the listeners and may be
 * called only once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PrintSelectActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; unbind() sets it to null, and that null
   * value marks the binding as cleared.
   */
  private PrintSelectActivity target;

  /**
   * Clickable views are kept apart from the activity fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvComfirmPrint;

  @UiThread
  public PrintSelectActivity_ViewBinding(final PrintSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores repeat taps that arrive while a click is still being
    // dispatched, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComfirmPrint, "field 'tvComfirmPrint' and method 'onViewClicked'");
    target.tvComfirmPrint = Utils.castView(view, R.id.tvComfirmPrint, "field 'tvComfirmPrint'", TextView.class);
    viewTvComfirmPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSelectActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing, since the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvComfirmPrint = null;
    target.tagLayout = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvComfirmPrint.setOnClickListener(null);
    viewTvComfirmPrint = null;
  }
}
