/*
 * Connects a ClientActivity to its layout. The constructor finds the back, search, add-client and
 * filter controls, plus the title, tab strip, pager and root view, and stores each in the
 * activity's fields. Clicks on the four controls are sent to onViewClicked. References to those
 * four clickable views are kept here so unbind can remove their listeners. Construct it on the UI
 * thread; unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class ClientActivity_ViewBinding implements Unbinder
{
    private ClientActivity target;

    /**
     * Each view field holds a clickable view so unbind can detach its listener after the
     * activity's fields are nulled.
     */
    private View viewIvBack;

    private View viewIvSearch;

    private View viewIvAddClient;

    private View viewLlFilter;

    @UiThread
    public ClientActivity_ViewBinding(final ClientActivity target, View source)
    {
        this.target = target;

        View view;
        target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debounced listener forwards to onViewClicked, which switches on the view id; the
        // same pattern repeats for the other three controls.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'"), R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.ivAddClient = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_add_client, "field 'ivAddClient' and method 'onViewClicked'"), R.id.iv_add_client, "field 'ivAddClient'", ImageView.class);
        viewIvAddClient = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tabClient = Utils.findRequiredViewAsType(source, R.id.tab_client, "field 'tabClient'", CommonTabLayout.class);
        target.llFilter = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'"), R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        viewLlFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.vpClient = Utils.findRequiredViewAsType(source, R.id.vp_client, "field 'vpClient'", ViewPager.class);
        // Looked up as a plain View with no cast. The activity uses it as the anchor for the
        // filter popup.
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ClientActivity target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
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

        // All four listeners are detached so the views no longer hold a path back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvAddClient.setOnClickListener(null);
        viewIvAddClient = null;
        viewLlFilter.setOnClickListener(null);
        viewLlFilter = null;
    }
}
