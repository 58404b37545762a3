/*
 * Home screen that loads the company's module buttons from the server into a four-column grid and
 * hosts three content fragments below it. Tapping a button either fires an Intent whose action is
 * the button's Android parameter, carrying the button id as parentId, or opens PhotoActivity with
 * an http address. loadButtons refills the buttons list in place, and the adapter renders that
 * same list. refreshData repeats the load and swaps in a fresh HomeFragment, but it leaves the
 * AnalysisFragment and SalesChartFragment alone.
 */
package com.project.buxiaosheng.View.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFuncAdapter;
import com.project.buxiaosheng.View.fragment.AnalysisFragment;
import com.project.buxiaosheng.View.fragment.HomeFragment;
import com.project.buxiaosheng.View.fragment.SalesChartFragment;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：上方为模块按钮（销售、仓库、财务、分析、设置），按钮的 Android 参数为 Intent action，
 * 打开的模块页以按钮 id 为 parentId 加载自己的按钮；下方为 HomeFragment 的统计图表、
 * AnalysisFragment 的资金合计（与 HomeFragment 同一时段）和 SalesChartFragment 的售额走势
 */
public class HomaActivity extends BaseActivity {
    List<String> dateList = new ArrayList<>();
    TextView tvDate;
    /**
     * The adapter holds this same list object, so it is always changed in place with clear and
     * addAll. Reassigning it would leave the grid showing the old buttons.
     */
    private final List<CommonButtonEntity> buttons = new ArrayList<>();
    private CommonFuncAdapter funcAdapter;
    private HomeFragment homeFragment;

    @Override
    protected int getLayoutId() {
        disableSlide();
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        tvDate = findViewById(R.id.tv_date);
        tvDate.setOnClickListener(v -> {
            // A new popup is built on every tap, and MainDateListener receives both the activity
            // and that popup.
            DateRangePopup popup = new DateRangePopup(this, dateList);
            popup.setOnDateListener(new MainDateListener(this, popup));
            popup.showAsDropDown(tvDate);
        });
        RecyclerView rvFunc = findViewById(R.id.rv_func);
        rvFunc.setLayoutManager(new GridLayoutManager(this, 4));
        funcAdapter = new CommonFuncAdapter(R.layout.item_module_function, buttons);
        rvFunc.setAdapter(funcAdapter);
        // The position indexes the same list the adapter draws, so the tapped cell and the opened
        // button always match.
        funcAdapter.setOnItemClickListener((adapter, view, position) -> openModule(buttons.get(position)));
        homeFragment = newHomeFragment();
        AnalysisFragment analysisFragment = new AnalysisFragment();
        // The Bundle copy gives AnalysisFragment its own arguments with the same type 0 period as
        // HomeFragment, without the two fragments sharing one Bundle object.
        analysisFragment.setArguments(new Bundle(homeFragment.getArguments()));
        // HomeFragment goes into fl_content, and refreshData later replaces only that container.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, homeFragment).add(R.id.fl_analysis, analysisFragment)
                .add(R.id.fl_sales_chart, SalesChartFragment.newInstance()).commit();
        loadButtons();
    }

    private void openModule(CommonButtonEntity button) {
        // A null or empty parameter does nothing on tap.
        if (TextUtils.isEmpty(button.getParamsAndroid())) return;
        // The package test runs before the http test, so a parameter containing both is treated as
        // an action, and a parameter matching neither is ignored. For example, a button with
        // parameter com.buxiaosheng.sale and id 7 fires action com.buxiaosheng.sale with parentId
        // 7.
        if (button.getParamsAndroid().contains("com.buxiaosheng")) {
            Intent intent = new Intent(button.getParamsAndroid());
            intent.putExtra("parentId", button.getId());
            startIntent(intent);
        } else if (button.getParamsAndroid().contains("http")) {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("url", button.getParamsAndroid());
            startIntent(intent);
        }
    }

    private void loadButtons() {
        HashMap<String, Object> map = new HashMap<>();
        // The list is requested for the session's company, with parameters signed the same way as
        // every other call here.
        map.put("companyId", UserManager.getInstance().getCompanyId(this));
        new HomeApiImpl().loadShortcutButtons(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CommonButtonEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<CommonButtonEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        // A 200 response with null data keeps the current buttons and shows
                        // nothing, while any other code shows the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            buttons.clear();
                            buttons.addAll(response.getData());
                            funcAdapter.notifyDataSetChanged();
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 收到推送时由 PushReceiver 调用：重新加载按钮和统计数据
     */
    public void refreshData() {
        loadButtons();
        // A new fragment is built instead of reusing the old one, so its data loads again from
        // scratch.
        homeFragment = newHomeFragment();
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws when a
        // refresh arrives after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, homeFragment).commitAllowingStateLoss();
    }

    /**
     * HomeFragment reads its period from the "type" argument (0 today)
     */
    private HomeFragment newHomeFragment() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        fragment.setArguments(args);
        return fragment;
    }
}
