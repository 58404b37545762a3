/*
 * Base class for fragments that inflate a layout, bind ButterKnife, register with EventBus and
 * call initViews when the view is made. It keeps four flags: view created, user-visible hint,
 * hidden and loaded. Two entry points use them: dispatchVisible for hint-driven paging and
 * dispatchShown for hide/show transactions. Each one calls loadData when its conditions hold, then
 * passes the event down to nested BaseFragment children. The host must be a BaseActivity, because
 * onAttach casts to it and the loading and toast helpers go through it.
 */
package com.project.buxiaosheng.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.project.buxiaosheng.util.Toasts;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Loads data lazily. loadData runs once the view exists, the hint is visible and the parent is
 * visible, or when the fragment is shown through hide/show, once for each view made. shouldReloadOnShow
 * returning true reloads on every show.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * UI
     */
    private Unbinder unbinder;
    /**
     * Set by a cast in onAttach, so a host that is not a BaseActivity throws ClassCastException
     * there.
     */
    protected BaseActivity activity;
    private View rootView;
    /**
     * data
     */
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private boolean isLoaded;
    /**
     * Starts true, and only onHiddenChanged changes it; isParentHidden reads it for children.
     */
    private boolean isHidden = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    /**
     * 是否每次显示时都重新loadData，默认每个视图只在第一次时loadData
     */
    protected boolean shouldReloadOnShow() {
        return false;
    }

    /**
     * lazy loading data
     */
    protected abstract void loadData();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hint can arrive before the view exists, and dispatchVisible then does nothing; this
        // call loads once the view is ready, if the hint is already true.
        isViewCreated = true;
        dispatchVisible();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears every flag, including isHidden back to true, so a reused instance starts as if
        // new.
        isViewCreated = false;
        isVisibleToUser = false;
        isLoaded = false;
        isHidden = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // A view made again for this instance loads its data again.
        isViewCreated = false;
        isLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            dispatchShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is read again on each resume; for an already loaded fragment this reloads only
        // when shouldReloadOnShow returns true.
        isVisibleToUser = getUserVisibleHint();
        if (isVisibleToUser) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        dispatchVisible();

    }

    /**
     * Only a parent of another fragment type is treated as hidden, so children of such a parent
     * never load through dispatchShown.
     */
    private boolean isParentHidden() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return false;
        }
        if (parent instanceof BaseFragment) {
            return ((BaseFragment) parent).isHidden;
        }
        return true;
    }

    /**
     * Mirrors isParentHidden: no parent counts as visible, while a parent of another fragment type
     * counts as not visible, so its children never load through dispatchVisible.
     */
    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof BaseFragment) {
            return ((BaseFragment) parent).isVisibleToUser;
        }
        return false;
    }

    /**
     * called when Fragment shown to User
     */
    public void dispatchVisible() {
        // Trace for a paged fragment: the hint turns true before the view exists, so nothing
        // loads; onActivityCreated then meets all three checks, loads and sets isLoaded; a later
        // true hint skips loading unless shouldReloadOnShow is true.
        if (isViewCreated && isVisibleToUser && isParentVisible()) {
            if (shouldReloadOnShow() || !isLoaded) {
                loadData();
                isLoaded = true;
                // Children are told only after this fragment has loaded, and only those whose own
                // hint is already true.
                dispatchVisibleToChildren();
            }
        }
    }

    // 通知所有可见的子级 fragment 可见
    private void dispatchVisibleToChildren() {
        List<Fragment> childList = getChildFragmentManager().getFragments();
        if (childList.isEmpty()) {
            return;
        }
        for (Fragment subFragment : childList) {
            if (subFragment instanceof BaseFragment) {
                BaseFragment base = (BaseFragment) subFragment;
                if (base.isVisibleToUser) {
                    base.dispatchVisible();
                }
            }
        }
    }

    /**
     * Unlike dispatchVisible, this checks neither isViewCreated nor the user-visible hint, only
     * the parent's hidden flag and isLoaded.
     */
    public void dispatchShown() {
        if (isParentHidden()) {
            return;
        }
        if (shouldReloadOnShow() || !isLoaded) {
            loadData();
            isLoaded = true;
            dispatchShownToChildren();
        }
    }

    /**
     * 通知所有可见的子级 fragment 可见
     */
    private void dispatchShownToChildren() {
        List<Fragment> childList = getChildFragmentManager().getFragments();
        if (childList.isEmpty()) {
            return;
        }
        for (Fragment subFragment : childList) {
            if (subFragment instanceof BaseFragment) {
                BaseFragment base = (BaseFragment) subFragment;
                if (!base.isHidden) {
                    base.dispatchShown();
                }
            }
        }
    }

    protected void startIntent(Intent intent) {
        startActivity(intent);
    }

    protected void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String msg) {
        activity.runOnUiThread(() -> {
            Toast toast = Toast.makeText(activity,msg,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        });
    }
    protected void showTip(String tip) {
        activity.runOnUiThread(() -> Toasts.showShortToast(getActivity(), tip));
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    /**
     * The dialog is built in BaseActivity.onCreate, so this does nothing until the host has been
     * created.
     */
    protected void showLoading() {
        // 显示加载框
        if (activity.loadingDialog != null) {
            activity.showLoading();
        }
    }

    protected void dismissLoading() {
        // 关闭加载框
        if (activity.loadingDialog != null) {
            activity.dismissDialog();
        }
    }
}
