/*
 * Screen for adding a member to a department. initViews creates the member and department APIs,
 * then starts two independent requests: one fills the department choices and builds the picker
 * dialog, the other shows how many places remain. Tapping the department row opens the picker, and
 * a selection stores the department id and shows its name. Tapping confirm runs saveMember, which
 * validates the department, name, account and password in that order, then sends a signed map with
 * the encoded password and business id. On a 200 reply it sets result code 2 and calls
 * exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.department.DepartmentApi;
import com.project.buxiaosheng.model.department.DepartmentRepository;
import com.project.buxiaosheng.member.MemberApi;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.PasswordEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMemberActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    private MemberApi memberModel;
    private DepartmentApi departmentModel;
    /**
     * Filled by loadDepartments and handed to the picker dialog; each entry pairs a department
     * name with its id.
     */
    private List<OptionItem> departments = new ArrayList<>();
    /**
     * Stays null until the department list arrives with code 200, which is why the row click
     * checks it before showing.
     */
    private ChoiceListDialog departmentPopup;
    /**
     * -1 means no department has been picked yet, and saveMember refuses to send while it holds
     * this value.
     */
    private int selectedDeptId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected void initViews() {
        memberModel = new MemberApiImpl();
        departmentModel = new DepartmentRepository();
        tvTitle.setText("添加人员");
        // Both requests start together and neither waits for the other, so the remaining count may
        // appear before or after the picker is ready.
        loadDepartments();
        loadRemainingCount();
    }

    private void saveMember() {
        // Checks run in this order and only the first missing value is reported; for example, with
        // no department and an empty name only the department prompt shows.
        if (selectedDeptId == -1) {
            showToast("请选择部门");
            return;
        } else if (isEmpty(etName)) {
            showToast("请输入成员名称");
            return;
        } else if (isEmpty(etPhone)) {
            showToast("请输入成员登录账号");
            return;
        } else if (isEmpty(etPassword)) {
            showToast("请输入成员登录密码");
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("deptId",selectedDeptId);
        // Only the account is trimmed; the name and the password are used exactly as typed.
        params.put("loginName",etPhone.getText().toString().trim());
        // the password is sent encoded and upper-cased
        params.put("password",PasswordEncoder.encode(etPassword.getText().toString()).toUpperCase());
        params.put("realName",etName.getText().toString());
        // Unlike the department screen, this request carries the business id rather than the
        // company id.
        params.put("businessId",UserManager.getInstance().getBusinessId(this));
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        memberModel.saveMember(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                showToast(value.getMessage());
                                // Result code 2 is set only on a 200 reply; error replies and the
                                // back button leave the result unset.
                                setResult(2);
                                exitWithConfirm();
                            }else{
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("添加成员失败");
                        }
                    }
                });
    }

    private void loadDepartments() {
        Map<String,Object> params = new HashMap<>();
        // The list request adds no business keys of its own, only what the signing builder puts
        // in.
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        departmentModel.getDepartmentList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DepartmentListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<DepartmentListEntity>> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // Each entity becomes an option with its name as text and its id
                                // as value, and the picker later returns that id through getValue.
                                for (DepartmentListEntity entity : value.getData()) {
                                    OptionItem item = new OptionItem(entity.getName(), entity.getId());
                                    departments.add(item);
                                }
                                // The dialog is created only after the loop has filled the list,
                                // so it never shows a partial list; a non-200 reply leaves it null
                                // and the row does nothing.
                                departmentPopup = new ChoiceListDialog(AddMemberActivity.this.context, departments);
                            } else {
                                showToast(value.getMessage());
                            }
                        }else{
                            // A null reply, unlike an error code, also calls exitWithConfirm,
                            // because there are no departments to choose from.
                            showToast("获取部门列表失败");
                            exitWithConfirm();
                        }
                    }
                });
    }
    private void loadRemainingCount() {
        Map<String,Object> params = new HashMap<>();
        params.put("companyId",UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        memberModel.getMemberCount(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Integer>>(this) {
                    @Override
                    public void onNext(BaseResponse<Integer> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // For example, a data value of 3 puts the digit 3 between the
                                // fixed prefix and suffix of the remaining-places text.
                                tvNum.setText(String.valueOf("还剩"+String.valueOf(value.getData())+"个名额"));
                            } else {
                                showToast(value.getMessage());
                            }
                        }else{
                            showToast("获取数据失败");
                        }
                    }
                });
    }
    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_department})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                saveMember();
                break;
            case R.id.ll_select_department:
                // Clicks before the department list has loaded, or after it failed to load, do
                // nothing.
                if (departmentPopup == null) {
                    break;
                }
                departmentPopup.showList();
                // The listener is set again on every open; a null choice returns early and keeps
                // the previous selection.
                departmentPopup.setOnChoiceListSelectListener(entity -> {
                    if (entity == null) {
                        return;
                    }
                    // The stored id is what saveMember sends as deptId, and the label shows the
                    // chosen name.
                    selectedDeptId = entity.getValue();
                    tvDepartment.setText(entity.getText());
                });
                break;
        }
    }
}
