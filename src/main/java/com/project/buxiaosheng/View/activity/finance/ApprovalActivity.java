/*
 * Shows pending and finished approvals as two fragments in one container, switched by a segmented
 * tab bar. The intent's "status" picks the opening tab, and "page" goes only to the fragment for
 * that tab while the other gets 0. showPage adds a fragment the first time it appears and
 * afterwards only shows or hides it, so both pages keep their state across switches.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.fragment.FinishApprovedFragment;
import com.project.buxiaosheng.View.fragment.NotApprovedFragment;

/**
 * 审批：待审批与已审批两页。推送以 status 选页（0 待审批，1 已审批），page 为页内的单据类型。
 */
public class ApprovalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    private Fragment[] fragments = new Fragment[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    protected void initViews() {
        int status = getIntent().getIntExtra("status", 0);
        int page = getIntent().getIntExtra("page", 0);
        // With status 1 and page 3, the pending fragment gets 0 and the finished fragment gets 3.
        fragments[0] = NotApprovedFragment.newInstance(status == 0 ? page : 0);
        fragments[1] = FinishApprovedFragment.newInstance(status == 1 ? page : 0);
        tabLayout.setTabData(new String[]{"待审批", "已审批"});
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showPage(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Any status other than 1 opens the pending tab; showPage is then called directly to put
        // that page on screen.
        tabLayout.setCurrentTab(status == 1 ? 1 : 0);
        showPage(status == 1 ? 1 : 0);
    }

    /**
     * 两页都保留，切换时只隐藏另一页
     */
    private void showPage(int position) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                // A fragment is added only once, because the fragment manager rejects adding a
                // fragment that is already added.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fl_content, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost of the switch possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
