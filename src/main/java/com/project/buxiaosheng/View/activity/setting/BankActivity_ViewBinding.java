/*
 * Connects a BankActivity to its layout. The constructor finds the back button, title, search
 * button and bank list inside the source view and stores them in the activity's fields. It also
 * sends clicks on the two buttons to the activity's onViewClicked. The two clickable views are
 * kept here as well so that unbind can detach their listeners. Construct it on the UI thread;
 * unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class BankActivity_ViewBinding implements Unbinder
{
    private BankActivity target;

    private View viewIvBack;

    private View viewIvSearch;

    @UiThread
    public BankActivity_ViewBinding(final BankActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout, and castView checks the
        // type. The found view is kept in view so that the listener below attaches to that same
        // object.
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
        target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rvBankList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BankActivity target = this.target;
        // A second unbind has no target left to clear, so it throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.rvBankList = null;

        // Listeners are removed through the saved view references, because the activity fields
        // were already nulled above.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
