/*
 * Connects AssignDeliveryActivity's annotated fields and click handler to views found under the
 * given root. The constructor looks up each required id, casts it to the field's type and, for the
 * four clickable ids, installs a debounced listener that forwards to onViewClicked. Those four
 * views are kept so unbind can detach their listeners. unbind clears the activity's view fields
 * and throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssignDeliveryActivity_ViewBinding implements Unbinder{
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AssignDeliveryActivity target;
    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View ivSearchView;
    private View cbCheckAllView;
    private View tvComfirmView;

    /**
     * The required lookups throw, with the quoted description, when an id is missing or has the
     * wrong type, so layout and fields must match.
     */
    @UiThread
    public AssignDeliveryActivity_ViewBinding(final AssignDeliveryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
        // onViewClicked twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title has no click handler, so no view is kept for it.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll' and method 'onViewClicked'");
        target.cbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
        cbCheckAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        tvComfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssignDeliveryActivity target = this.target;
        // Throws on a second call, since the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.cbCheckAll = null;
        target.tvComfirm = null;
        target.rvList = null;
        target.refreshLayout = null;

        // Listeners are removed through the locally kept views, because the activity's fields were
        // just set to null.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        cbCheckAllView.setOnClickListener(null);
        cbCheckAllView = null;
        tvComfirmView.setOnClickListener(null);
        tvComfirmView = null;
    }
}
