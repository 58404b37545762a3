/*
 * Shows a print selection screen that fills a flow layout with fifteen tags labelled "标签0" to
 * "标签14", each drawn from flex_tag_item. Confirming closes this screen and opens the print success
 * screen.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印选择
 */
public class PrintSelectActivity extends BaseActivity {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.tv_comfirm_print) TextView tvComfirmPrint;
    @BindView(R.id.tag_layout) TagFlowLayout tagLayout;

    private List<String> tagLabels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_select;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("打印选择");
        ivSearch.setImageResource(R.mipmap.search);
        // Each run of initViews appends fifteen more labels, since the list is never cleared.
        for (int i = 0; i < 15; i++) {
            tagLabels.add("标签"+i);
        }
        // The adapter wraps tagLabels and inflates one TextView per label as the layout asks for
        // positions.
        tagLayout.setAdapter(new TagAdapter<String>(tagLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with no parent, so the flow layout supplies the layout params when it
                // adds the view.
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.flex_tag_item,null);
                view.setText(s);
                return view;
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_comfirm_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                break;
            case R.id.tvComfirmPrint:
                // finish only marks this screen to close, so the startIntent call after it still
                // runs.
                finish();
                startIntent(new Intent(this, PrintSuccessActivity.class));
                break;
        }
    }
}
