/*
 * Shows subjects in four tabbed SubjectFragment pages, one per title, and passes each page index
 * to its fragment as the group. The "canSelect" extra is forwarded to every fragment. The
 * top-right icon, swapped to an add icon, opens AddSubjectActivity with request code 1. A result
 * code 1 from that screen makes every page reload with its current search text.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.SubjectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目：按分组分成四页 SubjectFragment，页序即分组值 0..3（与 AddSubjectActivity 的分组一致）。
 * 带 "canSelect" 打开时点选的科目以结果码 1 返回；右上角按钮添加科目。
 */
public class SubjectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.vp_subject)
    ViewPager vpSubject;

    /**
     * Order matters: index i becomes the group value given to SubjectFragment.newInstance, so 管理费用
     * is 0 and 其他费用 is 3.
     */
    private String[] titles = {"管理费用", "销售费用", "财务费用", "其他费用"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        tvTitle.setText("科目");
        ivSearch.setImageResource(R.mipmap.add_icon);
        boolean canSelect = getIntent().getBooleanExtra("canSelect", false);
        // Guard so that a repeated initViews call does not append a second set of four fragments.
        if (fragments.size() <= 0) {
            for (int i = 0; i < titles.length; i++) {
                fragments.add(SubjectFragment.newInstance(i, canSelect));
            }
        }
        // A limit of 4 keeps every page in memory while the user switches tabs, so the reload in
        // onActivityResult applies to all of them.
        vpSubject.setOffscreenPageLimit(titles.length);
        vpSubject.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        tabSubject.setViewPager(vpSubject, titles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加科目成功（结果码 1）后各页按当前搜索词重新加载
        if (requestCode == 1 && resultCode == 1) {
            for (Fragment fragment : fragments) {
                // The cast holds because every entry was created by SubjectFragment.newInstance.
                SubjectFragment subjectFragment = (SubjectFragment) fragment;
                subjectFragment.loadSubjects(subjectFragment.getSearchText());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Request code 1 matches the check in onActivityResult.
                startIntentForResult(new Intent(this, AddSubjectActivity.class), 1);
                break;
        }
    }
}
