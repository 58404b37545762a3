/*
 * Shows conversion-rate pages for four periods (today, this month, quarter, full year) as a tab
 * strip above a ViewPager. initViews builds one tab entry and one ClothConversionFragment per
 * title in the same loop, so tab index i and page index i always match. Two listeners keep the
 * strip and the pager in sync in both directions.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.ClothConversionFragment;
import com.project.buxiaosheng.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 板布转化率
 */

public class ClothConversionActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tab)
	CommonTabLayout tab;
	@BindView(R.id.vp_pager)
	ViewPager vpPager;

	/**
	 * The order here fixes the index passed to each fragment: 0 for today, 1 for the month, 2 for
	 * the quarter, 3 for the year.
	 */
	private String[] titles = {"本日", "本月", "季度", "全年"};

	private List<Fragment> fragments = new ArrayList<>();
	private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

	@OnClick({R.id.iv_back})
	public void onViewClicked() {
		exitWithConfirm();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_cloth_convert;
	}

	@Override
	protected void initViews() {
		tvTitle.setText("板布转化率");
		// Keeps one page on each side of the current one alive.
		vpPager.setOffscreenPageLimit(1);
		for (int i = 0; i < titles.length; i++) {
			tabItems.add(new TabEntity(titles[i], 0, 0));
			fragments.add(ClothConversionFragment.newInstance(i));
		}
		tab.setTabData(tabItems);
		// Tab taps move the pager, and onPageSelected below moves the tab when the user swipes, so
		// the two never show different positions.
		tab.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				vpPager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
		vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				tab.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
}
