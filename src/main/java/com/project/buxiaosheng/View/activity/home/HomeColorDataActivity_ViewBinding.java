/*
 * Binds HomeColorDataActivity's views from the inflated layout into its fields. Clicks on the back
 * icon and the time selector row are routed to its onViewClicked. unbind clears those fields and
 * detaches both listeners. The constructor runs on the UI thread once the layout exists, and
 * unbind may be called only once.
 */
package com.project.buxiaosheng.View.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class HomeColorDataActivity_ViewBinding implements Unbinder {
    private HomeColorDataActivity target;

    /**
     * The two click-bound views are kept in their own fields so unbind can detach their listeners.
     */
    private View ivBackView;

    private View llSelectTimeView;

    @UiThread
    public HomeColorDataActivity_ViewBinding(HomeColorDataActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
        target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
        llSelectTimeView = view;
        // Both listeners call the same onViewClicked, which switches on the view id. Each
        // anonymous listener holds the activity, which is why unbind removes them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
        target.tvMa = Utils.findRequiredViewAsType(source, R.id.tv_ma, "field 'tvMa'", TextView.class);
        target.tvGj = Utils.findRequiredViewAsType(source, R.id.tv_gj, "field 'tvGj'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeColorDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llBottom = null;
        target.tvTime = null;
        target.llSelectTime = null;
        target.rvList = null;
        target.tvMi = null;
        target.tvMa = null;
        target.tvGj = null;
        target.tvTotal = null;
        target.tvCount = null;
        target.tvMoney = null;
        target.etSearch = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llSelectTimeView.setOnClickListener(null);
        llSelectTimeView = null;
    }
}
