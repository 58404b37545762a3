package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ControlLoginTimeActivity's fields to views found under the given root and sends clicks to
 * its onViewClicked. For each of the eleven clickable views (back, seven weekdays, two time rows
 * and save), the constructor looks the view up, checks its type, stores it in the target field,
 * keeps a private reference and attaches a debouncing listener. The title and the two time texts
 * are bound without listeners. unbind nulls the target's fields and detaches every listener, and
 * it may run only once.
 */
public class ControlLoginTimeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings were already cleared.
   */
  private ControlLoginTimeActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener even after the
   * target's fields are nulled.
   */
  private View backView;

  private View mondayView;

  private View tuesdayView;

  private View wednesdayView;

  private View thurdayView;

  private View fridayView;

  private View saturdayView;

  private View sundayView;

  private View selectStartTimeView;

  private View selectEndTimeView;

  private View saveView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids
   * fails here rather than later.
   */
  @UiThread
  public ControlLoginTimeActivity_ViewBinding(final ControlLoginTimeActivity target, View source) {
    this.target = target;

    // A temporary that is reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws when the id is absent, and the description string names both the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title needs no click handling, so it is looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_monday, "field 'tvMonday' and method 'onViewClicked'");
    target.tvMonday = Utils.castView(view, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday' and method 'onViewClicked'");
    target.tvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday' and method 'onViewClicked'");
    target.tvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thurday, "field 'tvThurday' and method 'onViewClicked'");
    target.tvThurday = Utils.castView(view, R.id.tv_thurday, "field 'tvThurday'", TextView.class);
    thurdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friday, "field 'tvFriday' and method 'onViewClicked'");
    target.tvFriday = Utils.castView(view, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday' and method 'onViewClicked'");
    target.tvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday' and method 'onViewClicked'");
    target.tvSunday = Utils.castView(view, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start time text is display only. Taps go to the enclosing row bound next, which opens
    // the picker for this text.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_start_time, "field 'llSelectStartTime' and method 'onViewClicked'");
    target.llSelectStartTime = Utils.castView(view, R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    selectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // As with the start time, the end time text has no listener and is filled through its row.
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_end_time, "field 'llSelectEndTime' and method 'onViewClicked'");
    target.llSelectEndTime = Utils.castView(view, R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
    selectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor attached. It must be called on the UI thread after
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ControlLoginTimeActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above catches any later call.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds references to the views after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThurday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.tvStartTime = null;
    target.llSelectStartTime = null;
    target.tvEndTime = null;
    target.llSelectEndTime = null;
    target.tvSave = null;

    // The listeners capture the target, so they are detached as well as dropping the stored views.
    backView.setOnClickListener(null);
    backView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thurdayView.setOnClickListener(null);
    thurdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
    sundayView.setOnClickListener(null);
    sundayView = null;
    selectStartTimeView.setOnClickListener(null);
    selectStartTimeView = null;
    selectEndTimeView.setOnClickListener(null);
    selectEndTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
