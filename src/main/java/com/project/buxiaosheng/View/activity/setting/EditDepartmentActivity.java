/*
 * Edits a department's name. initViews takes the department from the "model" extra and prefills
 * the name box. The save click checks that the box is not empty, then sends the department's id
 * and the new name through DepartmentRepository. A 200 reply sets result code 1 and closes the
 * screen; any other reply keeps it open and shows the server's message.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.model.department.DepartmentApi;
import com.project.buxiaosheng.model.department.DepartmentRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改部门名称。部门由 "model" 传入，保存成功后以结果码 1 返回部门管理。
 */
public class EditDepartmentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Typed as DepartmentApi and given a DepartmentRepository in initViews, so it is set only
     * after initViews runs.
     */
    private DepartmentApi departmentModel;
    /**
     * Null when the "model" extra is missing; the name box then starts empty.
     */
    private DepartmentListEntity department;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_department;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("修改部门");
        departmentModel = new DepartmentRepository();
        department = (DepartmentListEntity) getIntent().getSerializableExtra("model");
        if (department != null) {
            etName.setText(department.getName());
        }
    }

    private void saveDepartment() {
        // When the name is empty, a toast is shown and no request is sent.
        if (isEmpty(etName)) {
            showToast("请输入部门名称");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id comes from the passed department, so saving depends on the "model" extra having
        // been supplied.
        params.put("id", department.getId());
        params.put("name", etName.getText().toString());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the io scheduler and the callback runs on the main thread.
        departmentModel.updateDepartment(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            // On success the server's own message is shown as well.
                            if (value.getCode() == 200) {
                                showToast(value.getMessage());
                                // The result code is 1 rather than RESULT_OK, so the calling
                                // screen must check for 1.
                                setResult(1);
                                finish();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            // A null reply shows a fixed failure text instead of a server message.
                            showToast("修改失败");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveDepartment();
                break;
        }
    }
}
