/*
 * Shows the company's members as departments with their members in an expandable list, along with
 * the number of remaining seats. Both are fetched with signed requests that run on the IO
 * scheduler and deliver to the main thread. Four entry points open other screens with request
 * codes 1 to 4: add department, add member, department management and member edit.
 * onActivityResult reloads data only when the returned result code equals the request code.
 * Started with "isSelect" set to true, the screen returns the tapped member's name and id to its
 * caller instead of opening the edit screen.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.View.adapter.MemberExpandableAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.member.MemberApi;
import com.project.buxiaosheng.member.MemberApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_add_group)
    LinearLayout llAddGroup;
    @BindView(R.id.ll_add_memeber)
    LinearLayout llAddMemeber;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_places)
    TextView tvPlaces;
    @BindView(R.id.list_member)
    ExpandableListView listMember;
    /**
     * This is the same list instance the adapter was built with, so loadMembers clears and refills
     * it in place and then notifies the adapter; assigning a new list here would leave the adapter
     * showing stale data.
     */
    private List<MemberListEntity> members = new ArrayList<>();
    private MemberExpandableAdapter memberAdapter;
    /**
     * Fixed once from the launching intent in initViews and read by the child click listener to
     * choose between editing a member and returning one.
     */
    private boolean selectMode = false;
    private MemberApi organizationService;
    @BindView(R.id.tv_group_manage)
    TextView tvGroupManage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    @Override
    protected void initViews() {
        organizationService = new MemberApiImpl();
        // Read before the click listener is installed, so the first tap already sees the caller's
        // mode; without the extra it stays false (browse mode).
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        tvTitle.setText("组织架构");
        tvCompanyName.setText(UserManager.getInstance().getCompanyName(this));
        // Runs before the adapter exists, which is fine because its callback only writes tvPlaces.
        loadRemainingCount();
        // An authority of 0 hides the department-management entry; every other value leaves it
        // visible.
        if (UserManager.getInstance().getAuthority(context) == 0) {
            tvGroupManage.setVisibility(View.GONE);
        }
        memberAdapter = new MemberExpandableAdapter(this, members, R.layout.item_parent_department, R.layout.item_child_member);
        listMember.setAdapter(memberAdapter);
        // Group and child positions index straight into members, because the adapter renders that
        // same list. In browse mode only authority 1 opens the editor, with request code 4; any
        // other authority makes the tap do nothing. Returning true marks the click as consumed in
        // both modes.
        listMember.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (!selectMode) {
                if (UserManager.getInstance().getAuthority(context) == 1) {
                    Intent intent = new Intent(this, EditMemberInfoActivity.class);
                    intent.putExtra("id", members.get(groupPosition).getItemList().get(childPosition).getId());
                    startIntentForResult(intent, 4);
                }
            } else {
                // The result intent carries "name" and "id" and is set with RESULT_OK before
                // exitWithConfirm is called.
                Intent intent = new Intent();
                intent.putExtra("name", members.get(groupPosition).getItemList().get(childPosition).getName());
                intent.putExtra("id", members.get(groupPosition).getItemList().get(childPosition).getId());
                setResult(Activity.RESULT_OK, intent);
                exitWithConfirm();
            }
            return true;
        });
        // The same authority-0 check also hides the edit area, so those users see neither
        // management control.
        if (UserManager.getInstance().getAuthority(context) == 0) {
            llEdit.setVisibility(View.GONE);
        }

        // This is the first load; later reloads come only from onActivityResult.
        loadMembers();
    }

    /**
     * 获取所有成员
     */
    private void loadMembers() {
        // The only business parameter is the current user's companyId; SignedParamsBuilder turns
        // it into the map that is actually sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> objectMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        organizationService.loadMemberList(objectMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MemberListEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<MemberListEntity>> listBaseResponse) {
                        // The dialog is dismissed first so it closes even when the response is an
                        // error.
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (null != listBaseResponse) {
                            if (listBaseResponse.getCode() == 200) {
                                // This runs only on code 200. If the data is null, the list ends
                                // up empty and the adapter shows no groups; any other code keeps
                                // the previous members on screen.
                                if (members.size() > 0) {
                                    members.clear();
                                }
                                if (listBaseResponse.getData() != null) {
                                    members.addAll(listBaseResponse.getData());
                                }
                                memberAdapter.notifyDataSetChanged();
                            } else {
                                // On a non-200 code the server's message is shown as is.
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * 获取还剩余的名额
     */
    private void loadRemainingCount() {
        // The signed request is built the same way as in loadMembers, with only companyId added.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> objectMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        organizationService.getMemberCount(objectMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(this) {
                    @Override
                    public void onNext(BaseResponse<Integer> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (null != listBaseResponse) {
                            if (listBaseResponse.getCode() == 200) {
                                // The count is formatted into the label; for example, data 5 gives
                                // "(还剩5个名额)". On an error the previous label is kept.
                                tvPlaces.setText(String.valueOf("(还剩" + String.valueOf(listBaseResponse.getData()) + "个名额)"));
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs matching codes, for example request 2 with result 2. Adding a member
        // is the only case that also reloads the seat count, because it is the only action here
        // that uses up a seat. Department and member edits (3 and 4) refresh only the list.
        if (requestCode == 1 && resultCode == 1) {//新增部门了
            loadMembers();
        }
        if (requestCode == 2 && resultCode == 2) {//新增成员了
            loadMembers();
            loadRemainingCount();
        }
        if (requestCode == 3 && resultCode == 3) {//部门修改了
            loadMembers();
        }
        if (requestCode == 4 && resultCode == 4) {//成员修改了
            loadMembers();
        }
    }

    /**
     * The request codes passed here must match the checks in onActivityResult; otherwise the list
     * won't refresh when those screens return.
     */
    @OnClick({R.id.iv_back, R.id.ll_add_group, R.id.ll_add_memeber, R.id.tv_group_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_group:
                startIntentForResult(new Intent(this, AddDepartmentActivity.class), 1);
                break;
            case R.id.ll_add_memeber:
                startIntentForResult(new Intent(this, AddMemberActivity.class), 2);
                break;
            case R.id.tv_group_manage:
                startIntentForResult(new Intent(this, OrganizationManageActivity.class), 3);
                break;
            default:
                break;
        }
    }
}
