/*
 * Shows one page of the first-run guide, choosing one of three images from the "index" argument.
 * Only the last page (index 2) reveals the go button. A tap on that button stores a done flag in
 * preferences, starts the login screen and closes the host activity.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.util.PreferenceUtil;

/**描述：引导页Fragment
 */
public class GuideFragment extends BaseFragment {

    @BindView(R.id.iv_page)
    ImageView ivPage;
    @BindView(R.id.tv_go)
    TextView tvGo;
    /**
     * Page number read from the arguments in initViews; 0, 1 and 2 are the handled values.
     */
    private int pageIndex;

    /**
     * Stores index under "index" for initViews to read; for example newInstance(2) builds the last
     * page with the go button.
     */
    public static GuideFragment newInstance(int index) {

        Bundle args = new Bundle();
        args.putInt("index",index);

        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // getArguments() is used without a null check, so the fragment has to come from
        // newInstance; a missing key gives 0.
        pageIndex = getArguments().getInt("index");
        // An index outside 0 to 2 leaves the image without a background.
        switch (pageIndex){
            case 0:
                ivPage.setBackgroundResource(R.drawable.iv_first);
                break;
            case 1:
                ivPage.setBackgroundResource(R.drawable.iv_second);
                break;
            case 2:
                ivPage.setBackgroundResource(R.drawable.iv_third);
                break;
        }
        // Only the third page shows the button; other pages keep the visibility set in the layout.
        if (pageIndex==2){
            tvGo.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        //完成新手引导
        PreferenceUtil.getInstance(activity, "GUIDE").put("isGuide", true);
        startIntent(new Intent(activity,LoginActivity.class));
        // Finishing after the login intent is started removes the guide from the back stack, so
        // Back from login does not return to it.
        activity.finish();
    }
    @Override
    protected void loadData() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }
}
