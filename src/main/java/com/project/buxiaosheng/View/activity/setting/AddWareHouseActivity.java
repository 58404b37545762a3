/*
 * Screen for creating a warehouse or editing an existing one; which mode it uses depends on
 * whether the launching intent carries an "id" extra. In edit mode initViews calls loadWarehouse,
 * which fills in the name, status, linked vendor and shelf count from the server and keeps the
 * returned entity in warehouse. Because that field is then non-null, a later save goes to
 * updateWarehouse instead of addWarehouse. Status and vendor picks from the pop-ups are held in
 * status and factoryId, and buildParams gathers them with the name into the map that both save
 * paths extend and sign. A successful save sets result code 1 for an add or 2 for an update, then
 * exits.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.warehouse.WareHouseApi;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddWareHouseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView   ivBack;
    @BindView(R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.tv_save)
    TextView    tvSave;
    @BindView(R.id.et_name)
    EditText    etName;
    @BindView(R.id.tv_status)
    TextView    tvStatus;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    @BindView(R.id.tv_factory)
    TextView    tvFactory;
    @BindView(R.id.ll_select_factory)
    LinearLayout  llSelectFactory;
    @BindView(R.id.root_view)
    View        mRootView;
    @BindView(R.id.ll_shelves)
    View  llShelves;
    @BindView(R.id.tv_shelves)
    TextView    tvShelves;

    private WareHouseApi    warehouseApi;
    /**
     * Options whose list index equals their value (0 and 1), so status can index this list
     * directly; the first option starts selected for a new warehouse.
     */
    private List<OptionItem> statusItems = new ArrayList<>();
    private ChoiceListDialog statusPopup;
    /**
     * Status value sent as "status"; starts at 0, the first option.
     */
    private int status = 0;
    /**
     * Holds -1 when no "id" extra was passed, which selects add mode; it is also forwarded to the
     * shelves screen.
     */
    private int warehouseId;
    /**
     * A value of 0 means no vendor: no "factoryId" is sent and no confirmation dialog is shown.
     */
    private long factoryId = 0;  //关联的供应商id
    /**
     * Stays null in add mode, or until the detail request succeeds; the save handler checks it to
     * choose between update and add.
     */
    private HouseEntity warehouse;  //当前编辑的仓库信息
    /**
     * Set only when a vendor is picked in this session, so an edit that keeps the loaded vendor
     * saves without the confirmation dialog.
     */
    private boolean factoryLinked = false;

    @Override
    protected void initViews() {
        warehouseApi = new ApiService();
        statusItems.add(new OptionItem("可用", 0, true));
        statusItems.add(new OptionItem("不可用", 1));
        // A missing extra gives -1. Add mode hides the shelves row, while edit mode loads the
        // details and shows the row.
        warehouseId = getIntent().getIntExtra("id", -1);
        if (warehouseId != -1) {
            tvTitle.setText("修改仓库");
            loadWarehouse(warehouseId);
            llShelves.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("添加仓库");
            llShelves.setVisibility(View.GONE);
        }
    }

    /**
     * 加载仓库
     */
    private void loadWarehouse(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The id goes into a plain map, which SignedParamsBuilder turns into the map the API call
        // takes.
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the io scheduler and the callback on the main thread, so onNext can
        // set views directly.
        warehouseApi.getWarehouseDetail(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<HouseEntity>>(context) {
                        @Override
                        public void onNext(BaseResponse<HouseEntity> o) {
                            dismissDialog();
                            super.onNext(o);
                            if (o != null) {
                                if (o.getCode() == 200) {
                                    // Storing the entity here switches later saves to the update
                                    // path.
                                    warehouse = o.getData();
                                    etName.setText(warehouse.getName());
                                    // Status doubles as the list index: a server status of 1 shows
                                    // the label at index 1 and marks only item 1 selected, so the
                                    // status dialog opens on the current value.
                                    status = warehouse.getStatus();
                                    tvStatus.setText(statusItems.get(status).getText());
                                    for (int i = 0; i < statusItems.size(); i++) {
                                        statusItems.get(i).setSelect(status == i);
                                    }
                                    factoryId = o.getData().getFactoryId();
                                    tvFactory.setText(o.getData().getFactoryName());
                                    // A shelf count of 0 or less leaves the shelves text empty
                                    // rather than showing a zero.
                                    if (o.getData().getShelvesNumber() > 0) {
                                        tvShelves.setText(String.format(Locale.getDefault(), "货架号：%d", o.getData().getShelvesNumber()));
                                    } else {
                                        tvShelves.setText("");
                                    }
                                } else {
                                    showToast(o.getMessage());
                                }
                            } else {
                                // A null response shows a failure toast and leaves through
                                // exitWithConfirm.
                                showToast("获取数据失败");
                                exitWithConfirm();
                            }
                        }
                    });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_warehouse;
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_status, R.id.ll_select_factory,R.id.ll_shelves})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // A non-null warehouse means edit mode. When editing, the dialog appears only if a
                // vendor was picked in this session; when adding, it appears whenever any vendor
                // is set. Confirming runs the same save as the branch without a dialog.
                if (warehouse != null) {
                    if (factoryLinked && factoryId != 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setTitle("确认填写信息是否正确？(关联厂商添加后保存不可修改)");
                        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                updateWarehouse(buildParams());
                            }
                        });
                        // Cancelling only dismisses the dialog, so nothing is saved.
                        confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    } else {
                        updateWarehouse(buildParams());
                    }
                } else {
                    if (factoryId != 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setTitle("确认填写信息是否正确？(关联厂商添加后保存不可修改)");
                        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                addWarehouse(buildParams());
                            }
                        });
                        confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    } else {
                        addWarehouse(buildParams());
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_status:
                // A new dialog is built on each tap from the shared statusItems, so selection
                // flags set by loadWarehouse carry over. Picking an item copies its value into
                // status and its label into tvStatus.
                statusPopup = new ChoiceListDialog(context, statusItems);
                statusPopup.showList();
                statusPopup.setOnChoiceListSelectListener(e -> {
                    if (e != null) {
                        status = e.getValue();
                        tvStatus.setText(e.getText());
                    }
                });
                break;
            case R.id.ll_select_factory:
                VendorSelectPopup popup = new VendorSelectPopup(context);
                // Picking a vendor replaces factoryId and sets factoryLinked, which makes the next
                // save in edit mode ask for confirmation.
                popup.setOnVendorSelectListener(vendorEntity -> {
                    tvFactory.setText(vendorEntity.getName());
                    factoryId = vendorEntity.getId();
                    factoryLinked = true;
                });
                popup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.ll_shelves:
                // Opens shelf management with request code 1001, passing the current id and the
                // typed name; the returned shelf number is handled in onActivityResult.
                startIntentForResult(new Intent(this,ShelvesManageActivity.class).putExtra("id",warehouseId).putExtra
                        ("name",etName.getText().toString()),1001);
                break;
        }
    }

    /**
     * Builds the fields shared by add and update: the company id of the stored user, the name and
     * the status. Returns null after a toast when the name field is empty, and both save methods
     * then skip the request.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (isEmpty(etName)) {
            showToast("请输入仓库名");
            return null;
        }
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("name", etName.getText().toString());
        params.put("status", status);
        return params;
    }


    /**
     * 更新仓库
     */
    private void updateWarehouse(HashMap<String, Object> params) {
        // Adds the warehouse id, the business id and, when a vendor is set, factoryId to the
        // shared fields before signing; it is only called when warehouse is non-null.
        if (params != null) {
            params.put("id", warehouse.getId());
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
            if (factoryId != 0) {
                params.put("factoryId", factoryId);
            }
            Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
            warehouseApi.updateWarehouse(paramsMap).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse>(this) {
                            @Override
                            public void onNext(BaseResponse o) {
                                dismissDialog();
                                super.onNext(o);
                                if (o != null) {
                                    if (o.getCode() == 200) {
                                        showToast(o.getMessage());
                                        // Result code 2 tells the caller an update happened, as
                                        // opposed to 1 for an add.
                                        setResult(2);
                                        exitWithConfirm();
                                    } else {
                                        showToast(o.getMessage());
                                    }
                                } else {
                                    showToast("修改失败");
                                }
                            }
                        });
        }
    }


    private void addWarehouse(HashMap<String, Object> params) {

        // Same request shape as the update but without an id; on success it returns result code 1
        // and exits.
        if (params != null) {
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
            if (factoryId != 0) {
                params.put("factoryId", factoryId);
            }
            Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
            warehouseApi.addWarehouse(paramsMap).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse>(this) {
                            @Override
                            public void onNext(BaseResponse o) {
                                dismissDialog();
                                super.onNext(o);
                                if (o != null) {
                                    if (o.getCode() == 200) {
                                        showToast(o.getMessage());
                                        setResult(1);
                                        exitWithConfirm();
                                    } else {
                                        showToast(o.getMessage());
                                    }
                                } else {
                                    showToast("新增失败");
                                }
                            }
                        });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the shelves screen (request 1001) updates the label, using
        // the "num" extra with a default of 0.
        if(requestCode == 1001 && resultCode == RESULT_OK){
            int num = data.getIntExtra("num",0);
            tvShelves.setText(String.format(Locale.getDefault(),"货架号：%d",num));
        }
    }
}
