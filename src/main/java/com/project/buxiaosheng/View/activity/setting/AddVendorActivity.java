/*
 * Screen for creating a vendor or editing one. When it is started with an "id" extra, it loads
 * that vendor from VendorRepository and fills the form; otherwise it starts blank. initViews sets
 * up the repository, the two option lists and their ChoiceListDialogs. onViewClicked opens those
 * dialogs, which write the chosen value into the type and status fields, and on confirm it gathers
 * the form through buildVendorParams. The vendor field picks the path: null goes to addVendor, and
 * a loaded vendor goes to updateVendor, which adds its id. Both submit, report the result code to
 * the caller and close.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Entity.VendorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.vendor.VendorRepository;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddVendorActivity extends BaseActivity {

    @BindView(R.id.et_add_vendor_address)
    EditText etAddress;
    @BindView(R.id.et_add_vendor_arrear)
    EditText etArrear;
    @BindView(R.id.et_add_vendor_contact)
    EditText etContact;
    @BindView(R.id.et_add_vendor_landline)
    EditText etLandline;
    @BindView(R.id.et_add_vendor_name)
    EditText etName;
    @BindView(R.id.et_add_vendor_nickname)
    EditText etNickname;
    @BindView(R.id.et_add_vendor_phone)
    EditText etPhone;
    @BindView(R.id.et_add_vendor_remark)
    EditText etRemark;
    @BindView(R.id.iv_add_vendor_back)
    ImageView ivBack;
    @BindView(R.id.iv_custom_expend)
    ImageView ivExpend;
    @BindView(R.id.ll_add_vendor_expend)
    View llExpend;
    @BindView(R.id.ll_add_vendor_select_status)
    LinearLayout llSelectStatus;
    @BindView(R.id.ll_add_vendor_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.ll_add_vendor_expend_view)
    View llViewExpend;
    @BindView(R.id.tv_add_vendor_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_custom_expend)
    TextView tvExpend;
    @BindView(R.id.tv_add_vendor_status)
    TextView tvStatus;
    @BindView(R.id.tv_add_vendor_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_vendor_type)
    TextView tvType;

    /**
     * Option lists for the two pickers. A loaded vendor's type and status are used as indexes into
     * them, so each item's value must equal its position.
     */
    private List<OptionItem> statusItems = new ArrayList<>();
    private List<OptionItem> typeItems = new ArrayList<>();
    /**
     * Numeric codes sent to the server. Both start at 0, the first option of each list, and are
     * replaced by dialog picks or by a loaded vendor.
     */
    private int type = 0;
    private int status = 0;
    private VendorRepository vendorApi;
    /**
     * Null while adding and set only by a successful load. Whether it is set decides if confirm
     * adds a vendor or updates one.
     */
    private VendorEntity vendor;
    private ChoiceListDialog statusPopup;
    private ChoiceListDialog typePopup;

    // Returns null when the form does not pass validation
    private HashMap<String, Object> buildVendorParams() {
        if (isEmpty(etName)) {
            showToast("请输入名称");
            return null;
        }
        if (type == -1) {
            showToast("请选择厂商类型");
            return null;
        }
        // Optional text fields are left out of the map when blank. name, alias, status, type,
        // companyId and initialValue are always sent, even when alias is empty.
        HashMap<String, Object> params = new HashMap<>();
        if (!isEmpty(etAddress)) {
            params.put("address", etAddress.getText().toString());
        }
        params.put("alias", etNickname.getText().toString());
        if (!isEmpty(etContact)) {
            params.put("contactName", etContact.getText().toString());
        }
        if (!isEmpty(etPhone)) {
            params.put("mobile", etPhone.getText().toString());
        }
        params.put("name", etName.getText().toString());
        if (!isEmpty(etRemark)) {
            params.put("remark", etRemark.getText().toString());
        }
        params.put("status", status);
        if (!isEmpty(etLandline)) {
            params.put("tel", etLandline.getText().toString());
        }
        params.put("type", type);
        // Needs a logged-in user in UserManager, because companyId comes from its cached data.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        // A blank arrears field is sent as the string "0", so initialValue is always present.
        // Otherwise the typed text is passed as it stands, without parsing.
        if (isEmpty(etArrear)) {
            params.put("initialValue", "0");
        } else {
            params.put("initialValue", etArrear.getText().toString());
        }
        return params;
    }

    @OnClick({R.id.iv_add_vendor_back, R.id.tv_add_vendor_comfirm, R.id.ll_add_vendor_select_type, R.id.ll_add_vendor_select_status, R.id.ll_add_vendor_expend})
    public void onViewClicked(View view) {
        // Every branch returns, so one click does at most one action.
        switch (view.getId()) {
            case R.id.iv_add_vendor_back:
                finish();
                return;
            case R.id.ll_add_vendor_expend:
                // Toggles the extended section. Visible becomes GONE, with the label and arrow set
                // back to their collapsed state; the next click reverses this.
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.icon_in_to);
                    return;
                } else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.icon_to_in);
                    return;
                }
            case R.id.ll_add_vendor_select_status:
                // The listener is attached after the dialog is shown. A pick updates status and
                // the label, and a null item leaves both unchanged.
                this.statusPopup.showList();
                this.statusPopup.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        this.status = item.getValue();
                        tvStatus.setText(item.getText());
                    }
                });
                return;
            case R.id.ll_add_vendor_select_type:
                // Same flow as the status picker, but the pick goes into type.
                this.typePopup.showList();
                this.typePopup.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvType.setText(item.getText());
                        type = item.getValue();
                    }
                });
                return;
            case R.id.tv_add_vendor_comfirm:
                // buildVendorParams returns null when validation fails, and then add and update
                // send nothing beyond the toast it already showed.
                if (vendor == null) {
                    addVendor(buildVendorParams());
                    return;
                } else {
                    updateVendor(buildVendorParams());
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_vendor;
    }

    @Override
    protected void initViews() {
        this.tvTitle.setText("添加厂商");
        // The repository must exist before the load below and before any submit.
        this.vendorApi = new VendorRepositoryImpl();
        // -1 is the fallback when the "id" extra is absent, so only an id other than -1 puts the
        // screen into edit mode.
        if (!(getIntent() == null || -1 == this.getIntent().getIntExtra("id", -1))) {
            int id = getIntent().getIntExtra("id", -1);
            tvTitle.setText("修改厂商");
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            // The request starts before the option lists are filled. observeOn delivers onNext on
            // the main thread after initViews has returned, so typeItems and statusItems are
            // populated by the time it indexes them.
            vendorApi.fetchVendor(SignedParamsBuilder.getInstance().buildParams(this, params)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<VendorEntity>>(this.context) {
                @Override
                public void onNext(BaseResponse<VendorEntity> response) {
                    dismissDialog();
                    if (response != null) {
                        if (response.getCode() == 200) {
                            vendor = response.getData();
                            etName.setText(vendor.getName());
                            type = vendor.getType();
                            // Looks up the label by value used as index: a vendor of type 2 shows
                            // the third entry, "加工商".
                            tvType.setText(typeItems.get(type).getText());
                            status = vendor.getStatus();
                            tvStatus.setText(statusItems.get(status).getText());
                            // Moves the selection mark from the default first entry to the loaded
                            // status, so the dialog opens on the current choice. For example,
                            // status 1 clears entry 0 and marks entry 1.
                            int i = 0;
                            while (i < statusItems.size()) {
                                statusItems.get(i).setSelect(i == status);
                                i++;
                            }
                            etNickname.setText(vendor.getAlias());
                            etContact.setText(vendor.getContactName());
                            etLandline.setText(vendor.getTel());
                            etPhone.setText(vendor.getMobile());
                            etAddress.setText(vendor.getAddress());
                            etRemark.setText(vendor.getRemark());
                            // Arrears can be typed only when the stored vendor has no initial
                            // value. An existing value is shown read-only so it cannot be changed
                            // on edit.
                            if (TextUtils.isEmpty(vendor.getInitialValue())) {
                                etArrear.setEnabled(true);
                                return;
                            }
                            etArrear.setText(vendor.getInitialValue());
                            etArrear.setEnabled(false);
                            return;
                        }
                        // A non-200 code shows the server message and keeps the screen open. A
                        // null response shows a failure toast and closes the screen.
                        showToast(response.getMessage());
                        return;
                    }
                    showToast("获取数据失败");
                    exitWithConfirm();
                }
            });
        }
        // The size check means a repeated initViews call does not add the options twice.
        if (this.statusItems.size() <= 0) {
            this.statusItems.add(new OptionItem("可用", 0, true));
            this.statusItems.add(new OptionItem("不可用", 1));
        }
        if (this.typeItems.size() <= 0) {
            this.typeItems.add(new OptionItem("供货商", 0));
            this.typeItems.add(new OptionItem("生产商", 1));
            this.typeItems.add(new OptionItem("加工商", 2));
        }
        // The dialogs are built last, after both lists hold their options.
        this.statusPopup = new ChoiceListDialog(this, this.statusItems);
        this.typePopup = new ChoiceListDialog(this, this.typeItems);
    }

    /**
     * Sends the form without an id. On code 200 it returns result code 1 with the chosen type to
     * the caller before closing. A null map from failed validation sends nothing.
     */
    private void addVendor(HashMap<String, Object> vendorParams) {
        if (vendorParams != null) {
            vendorApi.submitVendor(SignedParamsBuilder.getInstance().buildParams(this, vendorParams)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this.context) {
                @Override
                public void onNext(BaseResponse response) {
                    // The dialog is dismissed before any branch, so it closes on every response
                    // that arrives.
                    dismissDialog();
                    if (response != null) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            Intent intent = new Intent();
                            intent.putExtra("type", type);
                            setResult(1, intent);
                            exitWithConfirm();
                            return;
                        }
                        showToast(response.getMessage());
                        return;
                    }
                    showToast("添加失败");
                }
            });
        }
    }

    /**
     * Needs vendor to be loaded, because it puts vendor's id into the map before the same submit
     * call. Success returns result code 2 instead of 1, again with the type extra.
     */
    private void updateVendor(HashMap<String, Object> vendorParams) {
        if (vendorParams != null) {
            vendorParams.put("id", vendor.getId());
            vendorApi.submitVendor(SignedParamsBuilder.getInstance().buildParams(this, vendorParams)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this.context) {
                @Override
                public void onNext(BaseResponse response) {
                    dismissDialog();
                    if (response != null) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            Intent intent = new Intent();
                            intent.putExtra("type", type);
                            setResult(2, intent);
                            exitWithConfirm();
                            return;
                        }
                        showToast(response.getMessage());
                        return;
                    }
                    showToast("添加失败");
                }
            });
        }
    }
}
