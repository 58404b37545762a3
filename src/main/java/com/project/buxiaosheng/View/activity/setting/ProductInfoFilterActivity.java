/*
 * Lets the user pick product filters (code type, status, source, product type and group) and hands
 * them back to the caller as int extras. initViews reads the previous choices from the launching
 * intent and marks matching items in four fixed FilterItem lists. Each list's click handler keeps
 * one item selected and copies its id into the matching field. Confirm and reset both return those
 * fields with RESULT_OK; reset first sets them all to -1. The group is chosen in
 * ProductGroupActivity under request code 1001 and read back in onActivityResult.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品资料筛选
 */
public class ProductInfoFilterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_code)
    RecyclerView rvCode;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.rv_source)
    RecyclerView rvSource;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private List<FilterItem> typeList = new ArrayList<>();
    private CommonFilterAdapter adapterType;
    private List<FilterItem> codeList = new ArrayList<>();
    private CommonFilterAdapter adapterCode;
    private List<FilterItem> statusList = new ArrayList<>();
    private CommonFilterAdapter adapterStatus;
    private List<FilterItem> sourceList = new ArrayList<>();
    private CommonFilterAdapter adapterSource;
    /**
     * In each of these five ids, -1 means no choice. It is the default when an incoming extra is
     * absent, and it is what reset writes back.
     */
    private int statusId = -1;
    private int groupId = -1;
    private int typesId = -1;
    private int sourcesId = -1;
    private int codeTypeId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_filter;
    }

    /**
     * Back leaves through exitWithConfirm without calling setResult in this branch. Confirm sets a
     * result before leaving.
     */
    @OnClick({R.id.iv_back, R.id.ll_reset, R.id.ll_comfirm, R.id.tv_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                exitWithConfirm();
                break;
            case R.id.ll_reset:
                //重置
                resetFilters();
                break;
            case R.id.ll_comfirm:
                //确定
                Intent intent = new Intent();
                intent.putExtra("statusId", statusId);
                intent.putExtra("sourcesId", sourcesId);
                intent.putExtra("typesId", typesId);
                intent.putExtra("groupId", groupId);
                // groupName is copied from the label rather than stored separately, so it is
                // whatever the label currently shows, which may be empty.
                intent.putExtra("groupName", tvGroup.getText().toString());
                intent.putExtra("codeTypeId", codeTypeId);
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.tv_group:
                //分组
                startIntentForResult(new Intent(this, ProductGroupActivity.class).putExtra("groupId", groupId),
                        1001);
                break;
        }
    }

    //重置各选项并返回结果
    private void resetFilters() {
        for (int i = 0; i < statusList.size(); i++) {
            statusList.get(i).setSelect(false);
        }
        statusId = -1;
        adapterStatus.notifyDataSetChanged();

        for (int i = 0; i < sourceList.size(); i++) {
            sourceList.get(i).setSelect(false);
        }
        sourcesId = -1;
        adapterSource.notifyDataSetChanged();

        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setSelect(false);
        }
        typesId = -1;
        adapterType.notifyDataSetChanged();

        tvGroup.setText("");
        tvGroup.setSelected(false);
        groupId = -1;

        for (int i = 0; i < codeList.size(); i++) {
            codeList.get(i).setSelect(false);
        }
        codeTypeId = -1;
        adapterCode.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra("statusId", statusId);
        intent.putExtra("sourcesId", sourcesId);
        intent.putExtra("typesId", typesId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", "");
        intent.putExtra("codeTypeId", codeTypeId);
        setResult(RESULT_OK, intent);
        exitWithConfirm();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("产品资料筛选");
        // Each list is filled only while empty, so running initViews again does not add duplicate
        // items.
        if (codeList.size() == 0) {
            codeList.add(new FilterItem(0, "总码"));
            codeList.add(new FilterItem(1, "细码"));
        }
        if (statusList.size() == 0) {
            statusList.add(new FilterItem(0, "启用中"));
            statusList.add(new FilterItem(1, "已停用"));
        }
        if (sourceList.size() == 0) {
            // Source ids are 0 and 2, so an item's id is not its list position; the id is what
            // gets returned.
            sourceList.add(new FilterItem(0, "App"));
            sourceList.add(new FilterItem(2, "小程序"));
        }
        if (typeList.size() == 0) {
            // This item has id -1, the same value as no choice, so picking it returns typesId -1.
            typeList.add(new FilterItem(-1, "全部"));
            typeList.add(new FilterItem(4, "未分类"));
            typeList.add(new FilterItem(0, "成品"));
            typeList.add(new FilterItem(1, "纱线"));
            typeList.add(new FilterItem(2, "坯布"));
            typeList.add(new FilterItem(3, "半成品"));
        }

        // A restore loop runs only when its id is not -1, and it marks just the item whose id
        // matches. For example, statusId 1 selects 已停用 and unselects 启用中. An id that matches no
        // item leaves every item in that list unselected.
        if (getIntent() != null) {
            statusId = getIntent().getIntExtra("statusId", -1);
            groupId = getIntent().getIntExtra("groupId", -1);
            typesId = getIntent().getIntExtra("typesId", -1);
            sourcesId = getIntent().getIntExtra("sourcesId", -1);
            codeTypeId = getIntent().getIntExtra("codeTypeId", -1);

            if (statusId != -1) {
                for (int i = 0; i < statusList.size(); i++) {
                    statusList.get(i).setSelect(statusList.get(i).getId() == statusId);
                }
            }
            if (sourcesId != -1) {
                for (int i = 0; i < sourceList.size(); i++) {
                    sourceList.get(i).setSelect(sourceList.get(i).getId() == sourcesId);
                }
            }
            if (typesId != -1) {
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelect(typeList.get(i).getId() == typesId);
                }
            }
            if (codeTypeId != -1) {
                for (int i = 0; i < codeList.size(); i++) {
                    codeList.get(i).setSelect(codeList.get(i).getId() == codeTypeId);
                }
            }
        }
        // Turns off each RecyclerView's own nested-scroll handling.
        rvSource.setNestedScrollingEnabled(false);
        rvType.setNestedScrollingEnabled(false);
        rvStatus.setNestedScrollingEnabled(false);
        rvCode.setNestedScrollingEnabled(false);

        // Adapters are built after the lists and their flags are set, so the first bind already
        // shows the restored selection.
        adapterType = new CommonFilterAdapter(R.layout.item_filter, typeList);
        adapterType.bindToRecyclerView(rvType);

        adapterStatus = new CommonFilterAdapter(R.layout.item_filter, statusList);
        adapterStatus.bindToRecyclerView(rvStatus);

        adapterSource = new CommonFilterAdapter(R.layout.item_filter, sourceList);
        adapterSource.bindToRecyclerView(rvSource);

        adapterCode = new CommonFilterAdapter(R.layout.item_filter, codeList);
        adapterCode.bindToRecyclerView(rvCode);

        //类型选择
        adapterType.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < typeList.size(); i++) {
                typeList.get(i).setSelect(position == i);
                if (typeList.get(i).isSelect()) {
                    typesId = typeList.get(i).getId();
                }
            }
            adapterType.notifyDataSetChanged();
        });
        //状态选择
        adapterStatus.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < statusList.size(); i++) {
                statusList.get(i).setSelect(position == i);
                if (statusList.get(i).isSelect()) {
                    statusId = statusList.get(i).getId();
                }
            }
            adapterStatus.notifyDataSetChanged();
        });
        //来源选择
        adapterSource.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < sourceList.size(); i++) {
                sourceList.get(i).setSelect(position == i);
                if (sourceList.get(i).isSelect()) {
                    sourcesId = sourceList.get(i).getId();
                }
            }
            adapterSource.notifyDataSetChanged();
        });
        //码选择
        adapterCode.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < codeList.size(); i++) {
                codeList.get(i).setSelect(position == i);
                if (codeList.get(i).isSelect()) {
                    codeTypeId = codeList.get(i).getId();
                }
            }
            adapterCode.notifyDataSetChanged();
        });
        // The label is selected only when the incoming group name is non-empty.
        tvGroup.setText(getIntent().getStringExtra("groupName"));
        tvGroup.setSelected(!TextUtils.isEmpty(tvGroup.getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the old group untouched. If the returned id is
        // missing it becomes -1, and the label stays unselected even when a name is shown.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            groupId = data.getIntExtra("id", -1);
            tvGroup.setText(data.getStringExtra("name"));
            tvGroup.setSelected(groupId != -1);
        }
    }
}
