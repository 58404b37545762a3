/*
 * Binds VisitingActivity's views through ButterKnife. The constructor finds each required view in
 * source and assigns it to the matching activity field. The six clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses all of this and may be
 * called only once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class VisitingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the marker for whether bindings are still active.
     */
    private VisitingActivity target;

    /**
     * These six views are kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View confirmView;
    private View visitWayView;
    private View searchView;
    private View photoView;
    private View deleteView;

    @UiThread
    public VisitingActivity_ViewBinding(final VisitingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Each clickable view forwards to the same onViewClicked, which switches on the view id.
        // ButterKnife's debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are found and cast in one step, and no reference to them
        // is kept here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etTarget = Utils.findRequiredViewAsType(source, R.id.et_target, "field 'etTarget'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_visit_way, "field 'tvVisitWay' and method 'onViewClicked'");
        target.tvVisitWay = Utils.castView(view, R.id.tv_visit_way, "field 'tvVisitWay'", TextView.class);
        visitWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etIssues = Utils.findRequiredViewAsType(source, R.id.et_issues, "field 'etIssues'", EditText.class);
        target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitingActivity target = this.target;
        // A second call to unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvComfirm = null;
        target.etTarget = null;
        target.tvVisitWay = null;
        target.etIssues = null;
        target.etResult = null;
        target.etRemark = null;
        target.ivSearch = null;
        target.ivPhoto = null;
        target.ivDelete = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that point at the activity.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        visitWayView.setOnClickListener(null);
        visitWayView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
