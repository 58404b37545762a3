/*
 * Screen for creating a department. initViews sets the header texts and creates the department
 * repository. A tap on the save view runs saveDepartment, which checks the name field, builds a
 * parameter map with the company id and the entered name, signs it and sends it through
 * addDepartment on an IO thread. The reply is handled on the main thread: a 200 code shows the
 * server message, sets result code 1 and calls exitWithConfirm, while any other code only shows
 * the message. The back view finishes without setting a result.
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
import com.project.buxiaosheng.model.department.DepartmentApi;
import com.project.buxiaosheng.model.department.DepartmentRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.HashMap;
import java.util.Map;

public class AddDepartmentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_edit_name)
    TextView tvEditName;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Assigned in initViews, so saveDepartment can only run after initViews; before that the field
     * is still null.
     */
    private DepartmentApi departmentModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_department;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("添加部门");
        tvEditName.setText("新建部门");
        departmentModel = new DepartmentRepository();
    }


    private void saveDepartment() {
        // An empty name stops here with a prompt toast, so no request is built or sent.
        if (isEmpty(etName)) {
            showToast("请输入部门名称");
            return;
        }

        Map<String,Object> params = new HashMap<>();
        params.put("companyId",UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("name",etName.getText().toString());
        // buildParams gets the complete map with both business keys, and the map it returns, not
        // the original, is the one sent.
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        departmentModel.addDepartment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                showToast(value.getMessage());
                                // Result code 1 is set only on a 200 reply; the back button and
                                // error replies leave the result unset.
                                setResult(1);
                                exitWithConfirm();
                            } else {
                                showToast(value.getMessage());
                            }
                        }else{
                            showToast("获取数据失败");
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
