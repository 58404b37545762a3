/*
 * Binds AddColorActivity's views: the constructor finds the back, title, confirm, list,
 * count-field, counter and batch views in the given root and stores them in the activity's fields.
 * Clicks on back, confirm and batch are routed to onViewClicked. unbind clears those fields and
 * detaches the listeners, and it can run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddColorActivity_ViewBinding implements Unbinder {
    private AddColorActivity target;

    /**
     * These views are kept so unbind can remove their click listeners, which hold the activity.
     */
    private View backView;
    private View confirmView;
    private View addColorView;

    @UiThread
    public AddColorActivity_ViewBinding(final AddColorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id, so a renamed
        // id fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_color, "field 'tvAddColor' and method 'onViewClicked'");
        target.tvAddColor = Utils.castView(view, R.id.tv_add_color, "field 'tvAddColor'", TextView.class);
        addColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddColorActivity target = this.target;
        // A second call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvComfirm = null;
        target.rvList = null;
        target.etNum = null;
        target.tvCount = null;
        target.tvAddColor = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        addColorView.setOnClickListener(null);
        addColorView = null;
    }
}
