/*
 * Lists approvers fetched from the server in a RecyclerView and lets the user add one through a
 * member picker. initViews sets up the adapter over the approvals list and requests the first
 * load; loadApprovals replaces the list contents and notifies the adapter. The top-right icon acts
 * as an add button: it opens SelectMemberActivity with request code 1, and a return with result
 * code 1 reloads the list.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ApprovalManageAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.approval.ApprovalApi;
import com.project.buxiaosheng.model.approval.ApproverApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalManageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;

    private ApprovalApi          approvalApi;
    private ApprovalManageAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<ApproverListEntity> approvals = new ArrayList<>();

    @Override
    protected void initViews() {
        tvTitle.setText("审批人管理");
        approvalApi = new ApproverApi();
        // The search icon slot shows an add icon; its click handler opens the member picker.
        ivSearch.setImageResource(R.drawable.add);
        rvApproval.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApprovalManageAdapter(R.layout.rv_item_approval, approvals);
        // Binding to the RecyclerView comes before setEmptyView, which inflates its layout by
        // resource id against that RecyclerView.
        adapter.bindToRecyclerView(rvApproval);
        adapter.setEmptyView(R.layout.layout_empty);
        loadApprovals();
    }


    /**
     * Sends a signed map built from an empty map. On code 200 it clears and refills approvals from
     * the response and redraws; otherwise it shows the server message, or a generic toast when the
     * response is null.
     */
    private void loadApprovals() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        approvalApi.getApproverList(paramsMap).subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                       @Override
                       public void onNext(BaseResponse<List<ApproverListEntity>> o) {
                           dismissDialog();
                           super.onNext(o);
                           if (o != null) {
                               if (o.getCode() == 200) {
                                   if (approvals.size() > 0) {
                                       approvals.clear();
                                   }
                                   approvals.addAll(o.getData());
                                   adapter.notifyDataSetChanged();
                               } else {
                                   showToast(o.getMessage());
                               }
                           } else {
                               showToast("获取数据失败");
                           }
                       }
                   });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_manage;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 coming back with result code 1 from the member picker triggers a reload;
        // any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            loadApprovals();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SelectMemberActivity.class);
                // The extras give the picker its title and a type of 0.
                intent.putExtra("title", "选择审批人");
                intent.putExtra("type", 0);
                startIntentForResult(intent, 1);
                break;
        }
    }
}
