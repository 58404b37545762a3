/*
 * Lets the user add a new expense subject or edit an existing one, and the mode depends on whether
 * the launching intent carries an "id" extra. In edit mode, initViews starts loadSubject, whose
 * response fills subjectDetail, the name field, groupType and statusValue. The two pickers write
 * those same two fields when the user chooses an option. On save, buildParams checks the form and
 * turns it into a request map. saveSubject or updateSubject then sends the map signed, reports
 * back to the caller through a result code, and closes the screen.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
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
import com.project.buxiaosheng.Entity.SubjectDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.network.subject.SubjectApi;
import com.project.buxiaosheng.network.subject.SubjectRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSubjectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_select_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;


    /**
     * Remote calls for loading, adding and updating subjects; it is created at the start of
     * initViews, before any request can run.
     */
    private SubjectApi subjectApi;
    /**
     * Both pickers are built in initViews only after the option lists are filled, because each
     * dialog is handed its list at construction.
     */
    private ChoiceListDialog groupPicker;
    private ChoiceListDialog statusPicker;

    /**
     * Each option's position equals its value: 0 to 3 for groups and 0 to 1 for status.
     * loadSubject relies on this when it indexes these lists by the server's type and status.
     */
    private List<OptionItem> groupOptions = new ArrayList<>();
    private List<OptionItem> statusOptions = new ArrayList<>();

    /**
     * -1 means no group has been chosen yet, and buildParams then refuses to save. A picked or
     * loaded group replaces it with that group's value.
     */
    private int groupType = -1;
    /**
     * Starts at 0, the value of the first status option, so a new subject is sent with that status
     * unless the user picks another one.
     */
    private int statusValue = 0;

    /**
     * Non-null only after a successful detail load. It decides between update and add on save, and
     * it supplies the id for updates.
     */
    private SubjectDetailEntity subjectDetail;

    /**
     * Returns null after a toast when the name is empty or no group is chosen; the save methods
     * then send nothing. Otherwise the map holds companyId from the logged-in user's data plus
     * name, status and type. For example, name "Rent" with the first group and the default status
     * gives status 0 and type 0.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (isEmpty(etName)) {
            showToast("请输入消费名称");
            return null;
        }
        if (groupType == -1) {
            showToast("请选择所属分组");
            return null;
        }
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("name", etName.getText().toString());
        params.put("status", statusValue);
        params.put("type", groupType);
        return params;
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_group, R.id.ll_select_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_back:
                finish();
                break;
            // 保存
            case R.id.tv_save:
                // subjectDetail is set only once the detail load succeeds. Until then a save on the
                // edit screen is refused, and only the add screen takes the add path.
                if (subjectDetail == null) {
                    if (getIntent() != null && getIntent().getSerializableExtra("id") != null) {
                        showToast("获取数据失败");
                        break;
                    }
                    saveSubject(buildParams());
                } else {
                    updateSubject(buildParams());
                }
                break;
            // 选择所属分组
            case R.id.ll_select_group:
                groupPicker.showList();

                // Registered on every opening of the picker. The chosen item's label is shown, and
                // its value becomes the type that buildParams sends.
                groupPicker.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvGroup.setText(item.getText());
                        groupType = item.getValue();
                    }
                });
                break;
            // 选择状态
            case R.id.ll_select_status:
                statusPicker.showList();

                // The chosen item's value replaces statusValue, which is sent as the status field
                // on the next save.
                statusPicker.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvStatus.setText(item.getText());
                        statusValue = item.getValue();
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_subject;
    }

    @Override
    protected void initViews() {
        subjectApi = new SubjectRepository();
        // Filled only when empty, so the fixed entries are not added twice. Each label's value is
        // the code sent to the server as type or status.
        if (groupOptions.size() <= 0) {
            groupOptions.add(new OptionItem("管理费用", 0));
            groupOptions.add(new OptionItem("销售费用", 1));
            groupOptions.add(new OptionItem("财务费用", 2));
            groupOptions.add(new OptionItem("其他费用", 3));
        }
        if (statusOptions.size() <= 0) {
            statusOptions.add(new OptionItem("可用", 0, true));
            statusOptions.add(new OptionItem("不可用", 1));
        }
        // This is the add-mode title by default; it is overwritten when an id extra is present.
        tvTitle.setText("添加科目");

        // 是否携带id，编辑详情
        if (getIntent() != null && getIntent().getSerializableExtra("id") != null) {
            // The id is read as an int with -1 as the fallback. An id of -1 therefore cannot be
            // edited and leads to the failure toast and exit.
            int id = getIntent().getIntExtra("id", -1);
            if (id != -1) {
                loadSubject(id);
            } else {
                showToast("获取数据失败");
                exitWithConfirm();
            }
            tvTitle.setText("修改科目");

        }

        groupPicker = new ChoiceListDialog(this, groupOptions);
        statusPicker = new ChoiceListDialog(this, statusOptions);
    }


    /**
     * 加载科目详情
     * @param id 科目id
     */
    private void loadSubject(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        // Requests run on the io scheduler and the callback on the main thread, which the callback
        // needs because it writes to views.
        subjectApi.getSubjectDetail(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SubjectDetailEntity>>(context) {
                    @Override
                    public void onNext(BaseResponse<SubjectDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Storing the detail switches later saves to the update path.
                                subjectDetail = response.getData();

                                etName.setText(subjectDetail.getName());
                                statusValue = subjectDetail.getStatus();
                                groupType = subjectDetail.getType();
                                // Type and status are used directly as list positions. For
                                // example, type 2 selects the third group label and status 1
                                // selects the second status label.
                                tvGroup.setText(groupOptions.get(groupType).getText());
                                tvStatus.setText(statusOptions.get(statusValue).getText());

                                // Marks only the loaded status as selected and clears the flag on
                                // the other entry, so the status picker reflects the stored value.
                                for (int i = 0; i < statusOptions.size(); i++) {
                                    if (i == statusValue) {
                                        statusOptions.get(i).setSelect(true);
                                    } else {
                                        statusOptions.get(i).setSelect(false);
                                    }
                                }

                            } else {
                                // A non-200 code shows the server message but leaves subjectDetail
                                // null, so a later save on this edit screen is refused.
                                showToast(response.getMessage());

                            }
                        } else {
                            showToast("获取数据失败");
                            exitWithConfirm();

                        }
                    }
                });
    }

    /**
     * 保存科目
     */
    private void saveSubject(HashMap<String, Object> params) {
        // Null means the validation in buildParams failed and its toast was already shown, so no
        // request is made.
        if (params != null) {
            Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(context, params);
            subjectApi.addSubject(signParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(context) {
                        @Override
                        public void onNext(BaseResponse response) {
                            dismissDialog();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    showToast(response.getMessage());

                                    Intent intent = new Intent();
                                    // Result code 1 with the chosen group type lets the caller
                                    // tell an add apart from an edit, which returns code 2 with no
                                    // data.
                                    intent.putExtra("type", groupType);
                                    setResult(1, intent);
                                    exitWithConfirm();
                                } else {
                                    showToast(response.getMessage());

                                }
                            } else {
                                showToast("添加失败");
                            }
                        }
                    });
        }
    }

    /**
     * 修改科目
     */
    private void updateSubject(HashMap<String, Object> params) {
        if (params != null) {
            // subjectDetail is non-null here because onViewClicked only takes this path after the
            // detail has loaded. The id tells the server which subject to change.
            params.put("id", subjectDetail.getId());

            Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(context, params);
            subjectApi.updateSubject(signParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(context) {
                        @Override
                        public void onNext(BaseResponse response) {
                            dismissDialog();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    showToast(response.getMessage());
                                    setResult(2);
                                    exitWithConfirm();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("修改失败");
                            }
                        }
                    });
        }
    }

}
