/*
 * Lists the company's members in an expandable list and acts on the member tapped, as chosen by
 * the "type" extra. initViews creates both APIs and the adapter over the shared members list
 * before loadMembers fetches the list for the signed-in user's company. A child tap either posts
 * the member as an approver through addApprover or returns the member's name and id to the caller.
 * Both paths end in exitWithConfirm; for addApprover that happens only on success.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.View.adapter.MemberExpandableAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.approval.ApprovalApi;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.member.MemberApi;
import com.project.buxiaosheng.member.MemberApiImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMemberActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expand_member)
    ExpandableListView expandMember;

    /**
     * Declared as ApprovalApi but filled with ApproverApi in initViews; only addApprover uses it.
     */
    private ApprovalApi approverApi;
    private MemberApi apiService;
    /**
     * 下拉列表成员
     */
    private List<MemberListEntity> members = new ArrayList<>();
    private MemberExpandableAdapter memberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_member;
    }

    /**
     * 加载成员列表
     */
    private void loadMembers() {
        HashMap<String, Object> map = new HashMap<>();
        // The company id is read through the stored user info, so that info must be present;
        // addApprover sends the same id.
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        apiService.loadMemberList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<MemberListEntity>>>(context) {
            @Override
            public void onNext(BaseResponse<List<MemberListEntity>> response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // On 200 the list is replaced, not appended, and the adapter is notified;
                        // other codes and a null response only show a toast and leave the list as
                        // it was.
                        if (members.size() > 0) {
                            members.clear();
                        }
                        members.addAll(response.getData());
                        memberAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Read from the "type" extra; -1 when missing, and then child taps do nothing.
     */
    private int selectType = -1;

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        selectType = getIntent().getIntExtra("type", -1);
        tvTitle.setText(title);
        apiService = new MemberApiImpl();
        approverApi = new ApproverApi();
        memberAdapter = new MemberExpandableAdapter(this, members, R.layout.item_member_group, R.layout.item_member_child);
        expandMember.setAdapter(memberAdapter);

        // The response is delivered on the main thread, so it cannot arrive before initViews
        // returns and the child listener below is set.
        loadMembers();
        expandMember.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
            // 0 直接添加审批人，1 和 2 把所选成员以对应的结果码返回
            switch (selectType) {
                case 0:
                    // Group and child positions index straight into members and its item list, so
                    // they match the rows only while the adapter reads that same list.
                    addApprover(members.get(groupPosition).getItemList().get(childPosition).getId());
                    break;
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("name", members.get(groupPosition).getItemList().get(childPosition).getName());
                    intent.putExtra("id", members.get(groupPosition).getItemList().get(childPosition).getId());
                    // The result code, 1 or 2, equals the type, so the caller can tell from the
                    // code which selection it received; the intent carries "name" and "id".
                    setResult(1, intent);
                    exitWithConfirm();
                    break;
                case 2:
                    Intent intent2 = new Intent();
                    intent2.putExtra("name", members.get(groupPosition).getItemList().get(childPosition).getName());
                    intent2.putExtra("id", members.get(groupPosition).getItemList().get(childPosition).getId());
                    setResult(2, intent2);
                    exitWithConfirm();
                    break;
            }
            // Returning false leaves the click unconsumed, per the ExpandableListView child-click
            // contract.
            return false;
        });
    }

    private void addApprover(int memberId) {
        // -1 sends nothing; ids passed here come from the loaded member list.
        if (memberId == -1) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("memberId", memberId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        approverApi.addApprover(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {

            @Override
            public void onNext(BaseResponse response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        showToast(response.getMessage());
                        // Result code 1 signals a successful add; failures only show a toast and
                        // stay on the list so another member can be tapped.
                        setResult(1);
                        exitWithConfirm();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("添加审批人失败");
                }
            }

        });
    }
}
