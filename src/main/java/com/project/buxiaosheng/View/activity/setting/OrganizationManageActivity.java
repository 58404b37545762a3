/*
 * Lists departments in a RecyclerView, and tapping one that isn't marked as a system entry opens
 * EditDepartmentActivity with the entity passed as "model". The list comes from a signed request
 * with no business parameters. It runs on the IO scheduler, and if the request fails the screen
 * shows a message and leaves. When an edit comes back with result code 1, the list is reloaded and
 * this screen sets result 3. OrganizationActivity checks for that result on request 3 to reload
 * its member list.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.View.adapter.DepartmentAdapter;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.department.DepartmentApi;
import com.project.buxiaosheng.model.department.DepartmentRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.department_list)
    RecyclerView departmentList;
    /**
     * This is the same list instance the adapter holds; loadDepartments refills it in place.
     */
    private List<DepartmentListEntity> departments = new ArrayList<>();
    private DepartmentAdapter departmentAdapter;
    private DepartmentApi departmentService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_manage;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("部门管理");
        departmentService = new DepartmentRepository();
        departmentList.setLayoutManager(new LinearLayoutManager(this));
        departmentAdapter = new DepartmentAdapter(R.layout.item_department, departments);
        // Adds a list divider; the meaning of the second argument is left to ListDecoration.
        departmentList.addItemDecoration(new ListDecoration(this, 1));
        departmentList.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Entries with systemItem equal to 1 ignore taps, so they can't be opened for editing;
            // any other value opens the editor.
            if (departments.get(position).getSystemItem() != 1) {
                Intent intent = new Intent(this, EditDepartmentActivity.class);
                // The entity travels as an intent extra, so DepartmentListEntity has to be
                // Serializable or Parcelable for this putExtra call to apply.
                intent.putExtra("model", departments.get(position));
                startIntentForResult(intent, 1);
            }
        });
        loadDepartments();
    }

    /**
     * 获取部门数据
     */
    private void loadDepartments() {
        HashMap<String, Object> params = new HashMap<>();
        // The params map is empty, so the request carries only whatever buildParams adds.
        Map<String, Object> objectMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        departmentService.getDepartmentList(objectMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DepartmentListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<DepartmentListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (null != listBaseResponse) {
                            if (listBaseResponse.getCode() == 200) {
                                // On code 200 the old rows are replaced entirely by the server's
                                // list.
                                if (departments.size() > 0) {
                                    departments.clear();
                                }
                                departments.addAll(listBaseResponse.getData());
                                departmentAdapter.notifyDataSetChanged();
                            } else {
                                showToast(listBaseResponse.getMessage());
                                // Unlike the member screen, a failed load closes this one rather
                                // than showing an empty list.
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取部门数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {//部门被修改了
            loadDepartments();
            // The result is set without finishing the activity, so it is delivered when the user
            // later leaves; repeated edits keep it at 3.
            setResult(3);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
