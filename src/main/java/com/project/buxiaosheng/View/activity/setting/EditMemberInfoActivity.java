/*
 * Screen for editing an existing member's account: name, login, optional password, department,
 * company header, a weekly schedule with a daily time window, and the member's permission list.
 * initViews reads the member id from the launching intent and then starts four independent
 * requests (departments, member detail, permission tree, company shops), whose results fill shared
 * fields and views. saveChanges validates the form and submits it. Every request signs its
 * parameters with SignedParamsBuilder, runs on the IO scheduler and delivers on the main thread.
 * The permission list is reloaded after the authority-selection screen returns and after a
 * permission request succeeds.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.MemberRootAdapter;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMemberInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.iv_add_root)
    ImageView ivAddRoot;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_wednesday)
    TextView tvWednesday;
    @BindView(R.id.tv_thurday)
    TextView tvThurday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_sunday)
    TextView tvSunday;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.ll_time_control)
    View llTimeControl;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_select_company)
    View llSelectCompany;
    @BindView(R.id.ll_company)
    View llCompany;
    /**
     * Both are created in initViews before any request starts. All member requests go through
     * memberApi except loadCompanyShops, which builds its own MemberApiImpl.
     */
    private DepartmentApi departmentApi;
    private MemberApi memberApi;

    /**
     * Filled by loadDepartments from the department list response and handed to departmentDialog
     * when that dialog is built.
     */
    private List<OptionItem> departmentItems = new ArrayList<>();
    /**
     * Stays null until the department list arrives, so clicking the department row does nothing
     * before then.
     */
    private ChoiceListDialog departmentDialog;
    /**
     * Receives the roots list itself, so loadRoots can change that list in place and call
     * notifyDataSetChanged without passing a new list to the adapter.
     */
    private MemberRootAdapter rootAdapter;

    private List<MemberRootEntity> roots = new ArrayList<>();
    /**
     * -1 means the intent carried no "id" extra. saveChanges, loadMemberDetail, loadRoots and
     * onAuthorityClick then return at once without a request.
     */
    private int memberId = -1;
    /**
     * Set from the member detail or from the department dialog. saveChanges refuses to submit
     * while it is still -1.
     */
    private int selectedDeptId = -1;
    /**
     * 0 means no company header is chosen, and saveChanges then leaves companyShopId out of the
     * request.
     */
    private int selectedCompanyShopId = 0;
    /**
     * Filled by loadCompanyShops; the company dialog is rebuilt from this list on every click, so
     * it is empty until the shops have loaded.
     */
    private List<OptionItem> companyItems = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when launching SelectAuthorityActivtiy from iv_add_root.
        // Only result code 1 from that screen reloads the permission list; any other result is
        // ignored.
        if (requestCode == 1 && resultCode == 1) {
            loadRoots(memberId);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_department, R.id.iv_add_root, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thurday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday, R.id.ll_select_start_time, R.id.ll_select_end_time, R.id.ll_select_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveChanges();
                break;
            case R.id.ll_select_department:
                // The listener is attached each time the list is shown. A null choice only shows a
                // toast and keeps the department chosen earlier.
                if (departmentDialog != null) {
                    departmentDialog.showList();
                    departmentDialog.setOnChoiceListSelectListener(item -> {
                        if (item == null) {
                            showToast("请选择部门");
                            return;
                        }
                        tvDepartment.setText(item.getText());
                        selectedDeptId = item.getValue();
                    });
                }
                break;
            case R.id.iv_add_root:
                // The member id goes out as the "id" extra, and request code 1 ties the result
                // back to onActivityResult.
                Intent intent = new Intent(context, SelectAuthorityActivtiy.class);
                intent.putExtra("id", memberId);
                startIntentForResult(intent, 1);
                break;
            // Schedule fields may only be changed by an admin editing someone else's account
            case R.id.tv_monday:
                // Each weekday toggles its own selected state, and saveChanges later reads that
                // state to build the week parameter. Under any other user or member combination
                // the click is ignored and the day keeps the state loadMemberDetail gave it.
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    tvMonday.setSelected(!tvMonday.isSelected());
                }
                break;
            case R.id.tv_tuesday:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    tvTuesday.setSelected(!tvTuesday.isSelected());
                }
                break;
            case R.id.tv_wednesday:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    tvWednesday.setSelected(!tvWednesday.isSelected());
                }
                break;
            case R.id.tv_thurday:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    tvThurday.setSelected(!tvThurday.isSelected());
                }
                break;
            case R.id.tv_friday:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    tvFriday.setSelected(!tvFriday.isSelected());
                }
                break;
            case R.id.tv_saturday:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    tvSaturday.setSelected(!tvSaturday.isSelected());
                }
                break;
            case R.id.tv_sunday:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    tvSunday.setSelected(!tvSunday.isSelected());
                }
                break;
            // The start and end rows use the same admin-only check as the weekdays. showTimePicker
            // writes the picked time straight into the TextView it is given.
            case R.id.ll_select_start_time:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    showTimePicker(tvStartTime);
                }
                break;
            case R.id.ll_select_end_time:
                if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1 && UserManager.getInstance().getUserId(EditMemberInfoActivity.this) != memberId) {
                    showTimePicker(tvEndTime);
                }
                break;
            case R.id.ll_select_company:
                // A new dialog is built on every click from whatever companyItems holds at that
                // moment. The choice updates both the label and the id that saveChanges sends.
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(EditMemberInfoActivity.this, companyItems);
                choiceListDialog.showList();
                choiceListDialog.setOnChoiceListSelectListener(item -> {
                    tvCompany.setText(item.getText());
                    selectedCompanyShopId = item.getValue();
                });
                break;
        }
    }

    private void loadDepartments() {
        // No request fields beyond what SignedParamsBuilder adds.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        departmentApi.getDepartmentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DepartmentListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<DepartmentListEntity>> listBaseResponse) {
                        // Each department becomes an option with its name as text and its id as
                        // value. The dialog is only created on code 200, so a failed code leaves
                        // the department row inactive.
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                for (DepartmentListEntity data :
                                        listBaseResponse.getData()) {
                                    OptionItem optionItem = new OptionItem(data.getName(), data.getId());
                                    departmentItems.add(optionItem);
                                }
                                departmentDialog = new ChoiceListDialog(context, departmentItems);
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            // A null response shows a toast and leaves the screen through
                            // exitWithConfirm, since the form cannot be edited without
                            // departments.
                            showToast("获取部门列表失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    private void saveChanges() {
        // Checks run in this order and stop at the first failure: missing member id (silent),
        // department, name, then login account. Only the first failing field gets a toast.
        if (memberId == -1)
            return;
        if (selectedDeptId == -1) {
            showToast("请选择部门");
            return;
        }
        if (isEmpty(etName)) {
            showToast("请输入成员名称");
            return;
        }
        if (isEmpty(etPhone)) {
            showToast("请输入成员登录账号");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", memberId);
        params.put("loginName", etPhone.getText().toString());
        params.put("realName", etName.getText().toString());
        // An empty password field leaves the password key out of the request. Otherwise the text
        // is passed through PasswordEncoder.encode and upper-cased before sending.
        if (!isEmpty(etPassword)) {
            String password = etPassword.getText().toString();
            params.put("password", PasswordEncoder.encode(password).toUpperCase());
        }
        params.put("deptId", selectedDeptId);
        // Selected weekdays as comma-separated indices, Sunday = 0
        StringBuilder week = new StringBuilder();
        if (tvSunday.isSelected())
            week.append("0,");
        if (tvMonday.isSelected())
            week.append("1,");
        if (tvTuesday.isSelected())
            week.append("2,");
        if (tvWednesday.isSelected())
            week.append("3,");
        if (tvThurday.isSelected())
            week.append("4,");
        if (tvFriday.isSelected())
            week.append("5,");
        if (tvSaturday.isSelected())
            week.append("6,");
        // Drops the trailing comma. For example, Monday and Friday selected gives "1,5," and then
        // "1,5". With no day selected the week key is not sent at all.
        if (week.length() > 0) {
            week.delete(week.length() - 1, week.length());
            params.put("week", week.toString());
        }
        // Start and end times must be both filled or both empty. Only a start time gives the
        // end-time toast, only an end time gives the start-time toast, and in both cases nothing
        // is sent.
        if (!TextUtils.isEmpty(tvStartTime.getText())) {
            if (TextUtils.isEmpty(tvEndTime.getText())) {
                showToast("请选择结束时间");
                return;
            }

            params.put("startDate", tvStartTime.getText());
        }
        if (!TextUtils.isEmpty(tvEndTime.getText())) {
            if (TextUtils.isEmpty(tvStartTime.getText())) {
                showToast("请选择开始时间");
                return;
            }
            params.put("endDate", tvEndTime.getText());
        }
        // 0 is the "none chosen" value, so a member whose detail came back with company shop 0 and
        // who picks nothing sends no companyShopId.
        if (selectedCompanyShopId != 0) {
            params.put("companyShopId", selectedCompanyShopId);
        }
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        memberApi.updateMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // On success the caller gets result code 4 before the screen closes.
                            // Any other code only shows the server message and leaves the form
                            // open for another try.
                            if (baseResponse.getCode() == 200) {
                                showToast(baseResponse.getMessage());
                                setResult(4);
                                exitWithConfirm();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("修改用户资料失败");
                        }
                    }
                });
    }

    private void loadCompanyShops() {
        // A local MemberApiImpl is used here instead of the memberApi field.
        MemberApiImpl memberApi = new MemberApiImpl();
        HashMap<String, Object> param = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, param);
        memberApi.getCompanyShopList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    // Overriding onSubscribe with an empty body means BaseObserver's own
                    // onSubscribe handling does not run for this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // The response is read without a null check, unlike the other requests.
                        // With code 200 and a null or empty list, the whole company section is
                        // hidden. Otherwise the section is shown and each shop is appended as an
                        // option of name and id.
                        if (listBaseResponse.getCode() == 200) {
                            if (listBaseResponse.getData() == null || listBaseResponse.getData().size() == 0) {
                                llCompany.setVisibility(View.GONE);
                                return;
                            }
                            llCompany.setVisibility(View.VISIBLE);
                            for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                companyItems.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                            }
                        } else {
                            showToast(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors run BaseObserver's handling first and then show a
                        // company-header-specific toast.
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }
                });
    }

    @Override
    protected void initViews() {
        // The APIs and memberId must be set before the load calls below, because each call reads
        // them. The requests deliver through the main-thread scheduler, so no callback can run
        // before initViews returns and rootAdapter is assigned.
        departmentApi = new DepartmentRepository();
        memberApi = new MemberApiImpl();
        tvTitle.setText("修改人员");
        memberId = getIntent().getIntExtra("id", -1);
        loadDepartments();
        loadMemberDetail(memberId);
        loadRoots(memberId);
        loadCompanyShops();
        rvRoot.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets memberId along with the shared roots list. Its authority click goes to
        // onAuthorityClick.
        rootAdapter = new MemberRootAdapter(R.layout.item_member_root, roots, memberId);
        rootAdapter.bindToRecyclerView(rvRoot);
        rootAdapter.setEmptyView(R.layout.view_member_root_empty);
        rootAdapter.setOnAuthorityClickListener(this::onAuthorityClick);
        // For user type 1, the add-permission button is hidden only when editing one's own
        // account, and the company and department rows are enabled. For any other type the button
        // is hidden and the company row is disabled, while the department row keeps the enabled
        // state from the layout.
        if (UserManager.getInstance().getUserType(EditMemberInfoActivity.this) == 1) {
            if (UserManager.getInstance().getUserId(EditMemberInfoActivity.this) == memberId) {
                ivAddRoot.setVisibility(View.GONE);
            } else {
                ivAddRoot.setVisibility(View.VISIBLE);
            }
            llSelectCompany.setEnabled(true);
            llSelectDepartment.setEnabled(true);
        } else {
            ivAddRoot.setVisibility(View.GONE);
            llSelectCompany.setEnabled(false);
        }
    }

    /**
     * Called by the adapter with a permission's parent id and button id. These are sent with the
     * member id through disableMember, and on code 200 the permission list is reloaded so it
     * matches the server.
     */
    private void onAuthorityClick(int parentId, int buttonId) {
        if (memberId == -1) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonId", buttonId);
        params.put("parentId", parentId);
        params.put("memberId", memberId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        memberApi.disableMember(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(EditMemberInfoActivity.this) {

            @Override
            public void onNext(BaseResponse response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        showToast(response.getMessage());
                        loadRoots(memberId);
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("删除权限失败");
                }


            }
        });
    }

    /**
     * The parameter shadows the memberId field; initViews passes the field's value.
     */
    private void loadMemberDetail(int memberId) {
        if (memberId == -1)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", memberId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        memberApi.getMemberDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MemberEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<MemberEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Fills the form and seeds selectedDeptId and
                                // selectedCompanyShopId, so saving without touching the dialogs
                                // resubmits the current department and company.
                                etName.setText(response.getData().getRealName());
                                etPhone.setText(response.getData().getLoginName());
                                tvDepartment.setText(response.getData().getDeptName());
                                selectedDeptId = response.getData().getDeptId();
                                selectedCompanyShopId = response.getData().getCompanyShopId();
                                tvCompany.setText(response.getData().getCompanyShopName());
                                // roleStatus 1 shows the time section and preselects days from
                                // weekList. The list uses the same Sunday-0 to Saturday-6 strings
                                // that saveChanges writes; for example ["1","5"] selects Monday
                                // and Friday. Any other string is ignored. For any other
                                // roleStatus the section is hidden, and its empty fields add no
                                // week or time keys when saving.
                                if (response.getData().getRoleStatus() == 1) {
                                    llTimeControl.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < response.getData().getWeekList().size(); i++) {
                                        switch (response.getData().getWeekList().get(i)) {
                                            case "0":
                                                tvSunday.setSelected(true);
                                                break;
                                            case "1":
                                                tvMonday.setSelected(true);
                                                break;
                                            case "2":
                                                tvTuesday.setSelected(true);
                                                break;
                                            case "3":
                                                tvWednesday.setSelected(true);
                                                break;
                                            case "4":
                                                tvThurday.setSelected(true);
                                                break;
                                            case "5":
                                                tvFriday.setSelected(true);
                                                break;
                                            case "6":
                                                tvSaturday.setSelected(true);
                                                break;
                                        }
                                    }
                                    tvStartTime.setText(response.getData().getStartDate());
                                    tvEndTime.setText(response.getData().getEndDate());
                                } else {
                                    llTimeControl.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-200 code or a null response closes the screen through
                                // exitWithConfirm, since there is no member to edit.
                                showToast(response.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取用户信息失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * The parameter shadows the memberId field. Callers pass the field's value.
     */
    private void loadRoots(int memberId) {
        if (memberId == -1)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        memberApi.getMemberRootTree(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MemberRootEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<MemberRootEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Replaces the whole list in place rather than merging, so a
                                // reload after adding or removing a permission shows exactly the
                                // server's tree.
                                if (roots.size() > 0)
                                    roots.clear();
                                roots.addAll(response.getData());
                                rootAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取用户权限失败");
                        }
                    }
                });
    }

    private void showTimePicker(TextView v) {
        // The picked time is written in 24-hour "HH:mm" form; for example 9:05 PM becomes "21:05".
        // saveChanges sends that text as startDate or endDate.
        TimePickerBuilder builder = new TimePickerBuilder(context, (date, pickerView) -> {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String time = format.format(date);
            v.setText(time);
        });
        // Tapping outside dismisses the picker without changing the TextView, and the cyclic
        // wheels let minutes and hours wrap around.
        builder.setOutSideCancelable(true);
        builder.setCancelText("取消");
        builder.isCyclic(true);
        builder.setSubmitText("确定");
        builder.setTitleText("时间选择");
        // Hours and minutes only
        builder.setType(new boolean[]{false, false, false, true, true, false});
        builder.build().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info_edit;
    }
}
