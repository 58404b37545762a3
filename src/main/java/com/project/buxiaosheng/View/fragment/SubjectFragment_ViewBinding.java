/*
 * Binds SubjectFragment's RecyclerView, EditText and TextView from the inflated layout, and routes
 * taps on tvSearch to onViewClicked through a debouncing click listener. unbind clears all of this
 * again and may be called only once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  private View viewTvSearch;

  @UiThread
  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes fail here rather than later.
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rvSubject, "field 'rvSubject'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // Kept separately so unbind can remove the click listener after it has nulled the fragment's
    // fields.
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after they are destroyed.
    target.rvSubject = null;
    target.etSearch = null;
    target.tvSearch = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
