/*
 * Binds the tab strip and pager from the inflated view into the fragment's fields by id.
 * findRequiredViewAsType throws if either view is missing or has the wrong type. unbind nulls both
 * fields and clears the target, so a second unbind throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;

public class NotApprovedFragment_ViewBinding implements Unbinder {
    private NotApprovedFragment target;

    @UiThread
    public NotApprovedFragment_ViewBinding(NotApprovedFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotApprovedFragment target = this.target;
        // A null target means unbind already ran once. That second call is rejected, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
