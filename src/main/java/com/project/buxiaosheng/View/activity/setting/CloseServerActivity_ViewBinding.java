/*
 * Connects a CloseServerActivity to its layout. The constructor finds the back button, the title,
 * and the freeze, close and login-time buttons, stores them in the activity's fields, and sends
 * clicks on the four buttons to onViewClicked. Each clickable view is also kept in a field here so
 * that unbind can detach its listener. unbind clears the activity's fields and listeners and may
 * run only once.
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

import com.project.buxiaosheng.R;

public class CloseServerActivity_ViewBinding implements Unbinder
{
    private CloseServerActivity target;

    private View viewIvBack;

    private View viewTvFreeze;

    private View viewTvClose;

    private View viewTvSetLogin;

    @UiThread
    public CloseServerActivity_ViewBinding(final CloseServerActivity target, View source)
    {
        this.target = target;

        View view;
        target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // Each of the three buttons uses its own local variable instead of reusing view, but the
        // steps are the same: find the required view, cast it to TextView, keep it, and attach a
        // debounced click listener.
        View warningView;
        target.tvFreeze = Utils.castView(warningView = Utils.findRequiredView(source, R.id.tv_freeze, "field 'tvFreeze' and method 'onViewClicked'"), R.id.tv_freeze, "field 'tvFreeze'", TextView.class);
        viewTvFreeze = warningView;
        warningView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        View warningView1;
        target.tvClose = Utils.castView(warningView1 = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'"), R.id.tv_close, "field 'tvClose'", TextView.class);
        viewTvClose = warningView1;
        warningView1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        View warningView2;
        target.tvSetLogin = Utils.castView(warningView2 = Utils.findRequiredView(source, R.id.tv_setLogin, "field 'tvSetLogin' and method 'onViewClicked'"), R.id.tv_setLogin, "field 'tvSetLogin'", TextView.class);
        viewTvSetLogin = warningView2;
        warningView2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CloseServerActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFreeze = null;
        target.tvClose = null;
        target.tvSetLogin = null;

        // Listeners are cleared through the saved references because the activity fields were
        // nulled just above.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvFreeze.setOnClickListener(null);
        viewTvFreeze = null;
        viewTvClose.setOnClickListener(null);
        viewTvClose = null;
        viewTvSetLogin.setOnClickListener(null);
        viewTvSetLogin = null;
    }
}
