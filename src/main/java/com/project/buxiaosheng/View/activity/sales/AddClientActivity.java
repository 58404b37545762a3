/*
 * Provides a screen for creating or editing a customer record. The incoming "id" extra picks the
 * mode: 0 means add, and any other value means edit, in which case loadClient fills the form from
 * the server. Picker callbacks and onActivityResult store the chosen ids in groupId, status,
 * memberId and excessOperation. On save, buildParams validates these ids and packs them with the
 * text fields into one map. addClient or updateClient then passes that map through
 * SignedParamsBuilder and posts it, setting result 1 or 2 on success before leaving.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CustomerEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.AddContactAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.CustomerListPopup;
import com.project.buxiaosheng.View.pop.GroupPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.api.ClientApi;
import com.project.buxiaosheng.model.api.CustomerApi;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form keeps the selected ids in fields rather than reading them back from the labels, so
 * every picker must update both the label and its field.
 */
public class AddClientActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_principal)
    TextView tvPrincipal;
    @BindView(R.id.tv_quota)
    EditText tvQuota;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_remind)
    View mLlRemind;
    @BindView(R.id.et_arrear)
    EditText etArrear;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    private ClientApi clientApi;
    /**
     * loadClient's response handler writes into the form through this reference; it is created in
     * initViews before any request starts.
     */
    private WeakReference<AddClientActivity> activityRef;
    /**
     * 0 means add mode. initViews reads it from the "id" extra, and updateClient sends it back as
     * "id".
     */
    private int clientId = 0;
    private List<OptionItem> statusList = new ArrayList<>();
    private List<OptionItem> remindList = new ArrayList<>();
    /**
     * Passed to the GroupPopup constructor. loadLabels refills this same list instance and then
     * calls groupPopup.notifyDataChanged, so the list must never be reassigned.
     */
    private List<FilterItem> labelList = new ArrayList<>();
    private GroupPopup groupPopup;
    private ChoiceListDialog statusPopup;
    private ChoiceListDialog remindPopup;
    /**
     * groupId and memberId stay 0 until a choice is made, and buildParams treats 0 as "not
     * selected" and refuses to save.
     */
    private int groupId = 0;
    /**
     * Used as an index into statusList when an existing client is loaded, so its values line up
     * with the list positions 0 and 1.
     */
    private int status = 0;
    private long memberId = 0;
    /**
     * Used as an index into remindList in loadClient, and sent only when a positive quota is
     * entered.
     */
    private int excessOperation = 0;
    private AddContactAdapter contactAdapter;
    /**
     * Backs contactAdapter, which edits these entries in place; buildParams drops entries whose
     * contact name is empty.
     */
    private List<ContactEntity> contacts = new ArrayList<>();
    @BindView(R.id.tv_applets)
    TextView tvApplets;

    /**
     * Request code 1 matches the SelectMemberActivity launch in onViewClicked. A result code of 1
     * with a non-empty "name" updates the principal label, and memberId takes "id" or 0 when that
     * extra is absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {//选择后返回负责人信息
            if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                tvPrincipal.setText(data.getStringExtra("name"));
                memberId = data.getIntExtra("id", 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_client;
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_group, R.id.tv_status, R.id.tv_principal, R.id.tv_remind,
              R.id.add_contact, R.id.expand_button, R.id.tv_applets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // buildParams shows a toast and returns null on the first validation failure;
            // addClient and updateClient ignore a null map, so nothing is sent.
            case R.id.tv_save:
                if (clientId == 0) {
                    addClient(buildParams());
                } else {
                    updateClient(buildParams());
                }
                break;
            case R.id.tv_group:
                // groupPopup is created in initViews. Its listeners are attached again on every
                // open, and the window dims to 0.7 until the popup is dismissed.
                if (groupPopup == null) {
                    return;
                }
                groupPopup.setAnimationStyle(R.style.style_7f0e00cd);
                groupPopup.showAtGravity(mRootView, Gravity.END);
                // A non-null item sets both the label and groupId; a null item only closes the
                // popup.
                groupPopup.setOnItemSelectListener(item -> {
                    if (item != null) {
                        tvGroup.setText(item.getName());
                        groupId = item.getId();
                    }
                    groupPopup.dismiss();
                });
                // addGroup reloads the label list on success, so the new group appears in this
                // same popup.
                groupPopup.setOnAddListener(name -> {
                    addGroup(name);
                });
                setBackgroundDim(0.7f);
                groupPopup.setOnDismissListener(() -> setBackgroundDim(1.0f));
                break;
            case R.id.tv_status:
                statusPopup.showList();
                // The listener is registered again on each open. Only non-null items change the
                // label and the status value.
                statusPopup.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvStatus.setText(item.getText());
                        status = item.getValue();
                    }
                });
                break;
            case R.id.tv_principal:
                // The "type" extra of 1 and request code 1 go to SelectMemberActivity; its reply
                // is handled in onActivityResult.
                Intent intent = new Intent(this, SelectMemberActivity.class);
                intent.putExtra("title", "选择负责人");
                intent.putExtra("type", 1);
                startIntentForResult(intent, 1);
                break;
            case R.id.tv_remind:
                remindPopup.showList();
                remindPopup.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvRemind.setText(item.getText());
                        excessOperation = item.getValue();
                    }
                });
                break;
            // Appends a blank row and notifies only the inserted position, which is
            // contacts.size() - 1 after the add.
            case R.id.add_contact:
                contacts.add(new ContactEntity());
                contactAdapter.notifyItemInserted(contacts.size() - 1);
                break;
            case R.id.expand_button:
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.mipmap_7f0b00c5);
                } else {
                    // When the section opens with no contacts, one blank row is added so that the
                    // expanded area always shows an editable contact.
                    if (contacts.size() == 0) {
                        contacts.add(new ContactEntity());
                        contactAdapter.notifyDataSetChanged();
                    }
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.mipmap_7f0b005d);
                }
                break;
            case R.id.tv_applets:
                // tvApplets is hidden in edit mode by initViews, so this is reached with the
                // clientId of add mode.
                new CustomerListPopup(this, clientId).showAtGravity(mRootView, Gravity.BOTTOM);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the logged-in user's companyId and the new name. On code 200 it shows the server
     * message and calls loadLabels so the popup lists the new group; otherwise it shows the server
     * message, or a generic failure text when the response is null.
     */
    private void addGroup(String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance()
                                                           .getUserInfo(context)
                                                           .getData()
                                                           .getCompanyId());
        params.put("name", name);
        Map<String, Object> map = SignedParamsBuilder.getInstance()
                                                     .buildParams(context, params);
        clientApi.addLabel(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver<BaseResponse>(this) {
                     @Override
                     public void onNext(BaseResponse response) {
                         dismissDialog();
                         super.onNext(response);
                         if (response != null) {
                             if (response.getCode() == 200) {
                                 showToast(response.getMessage());
                                 loadLabels();
                             } else {
                                 showToast(response.getMessage());
                             }
                         } else {
                             showToast("添加失败");
                         }
                     }
                 });
    }

    /**
     * Sends an empty map through SignedParamsBuilder. On code 200 it replaces the contents of
     * labelList, not the list itself, and then refreshes groupPopup.
     */
    private void loadLabels() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance()
                                                     .buildParams(this, params);
        clientApi.getLabelList(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                     @Override
                     public void onNext(BaseResponse<List<FilterItem>> response) {
                         dismissDialog();
                         super.onNext(response);
                         if (response != null) {
                             if (response.getCode() == 200) {
                                 if (labelList.size() > 0) {
                                     labelList.clear();
                                 }
                                 labelList.addAll(response.getData());
                                 groupPopup.notifyDataChanged();
                             } else {
                                 showToast(response.getMessage());
                             }
                         } else {
                             showToast("获取标签列表失败");
                         }
                     }
                 });
    }

    /**
     * Checks name, group, principal and initial arrears in that order and stops at the first
     * failure. Address, alias and mobile are added only when non-empty, while name, labelId,
     * memberId, initialValue, status, remark, companyShopId and contactItems are always included.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (isEmpty(etName)) {
            showToast("请输入客户名称");
            return null;
        }
        if (groupId == 0) {
            showToast("请选择分组");
            return null;
        }
        if (memberId == 0) {
            showToast("请选择负责人");
            return null;
        }
        if (isEmpty(etArrear)) {
            showToast("请输入初始欠款");
            return null;
        }
        if (!isEmpty(etAddress)) {
            params.put("address", etAddress.getText()
                                           .toString());
        }
        if (!isEmpty(etNickname)) {
            params.put("alias", etNickname.getText()
                                          .toString());
        }
        params.put("labelId", groupId);
        params.put("memberId", memberId);
        if (!isEmpty(etPhone)) {
            params.put("mobile", etPhone.getText()
                                        .toString());
        }
        params.put("name", etName.getText()
                                 .toString());
        if (NumberUtils.toDouble(tvQuota.getText()
                                        .toString()) > 0) {
            params.put("quota", tvQuota.getText()
                                       .toString());
            params.put("excessOperation", String.valueOf(excessOperation));
        }
        // Contacts with an empty name are skipped. When none remain, contactItems is sent as an
        // empty string instead of a JSON array.
        List<ContactEntity> list = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            if (!TextUtils.isEmpty(contacts.get(i)
                                           .getContactName())) {
                list.add(contacts.get(i));
            }
        }
        params.put("contactItems", list.size() == 0 ? "" : JsonUtils.toJson(list));
        params.put("initialValue", etArrear.getText()
                                           .toString());
        params.put("status", status);
        params.put("remark", etRemark.getText()
                                     .toString());
        params.put("companyShopId", UserManager.getInstance()
                                               .getCompanyShopId(this));
        return params;
    }

    /**
     * The option lists are filled before the ChoiceListDialogs are built over them, and the size
     * checks stop the lists from doubling if this runs again. loadClient's reply is delivered on
     * the main thread after this method returns, so contactAdapter, created at the end, already
     * exists when the reply fills contacts.
     */
    @Override
    protected void initViews() {
        clientApi = new CustomerApi();
        activityRef = new WeakReference<>(this);
        if (statusList.size() <= 0) {
            statusList.add(new OptionItem("可用", 0));
            statusList.add(new OptionItem("不可用", 1));
        }
        if (remindList.size() <= 0) {
            remindList.add(new OptionItem("提醒", 0));
            remindList.add(new OptionItem("锁定不能保存单据", 1));
        }
        groupPopup = new GroupPopup(context, labelList, 2);
        loadLabels();
        statusPopup = new ChoiceListDialog(context, statusList);
        remindPopup = new ChoiceListDialog(context, remindList);

        if (getIntent() != null) {
            clientId = getIntent().getIntExtra("id", 0);
        }
        if (clientId == 0) {
            tvTitle.setText("添加客户资料");
        } else {
            tvTitle.setText("修改客户资料");
            loadClient(clientId);
            tvApplets.setVisibility(View.GONE);
        }
        // The over-quota handling row is shown only while a positive quota is entered
        tvQuota.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (NumberUtils.toDouble(s.toString()) > 0) {
                    mLlRemind.setVisibility(View.VISIBLE);
                } else {
                    mLlRemind.setVisibility(View.GONE);
                }
            }
        });
        // In add mode the principal defaults to the current user, using the same memberId that
        // onActivityResult would otherwise set.
        if (clientId == 0) {
            tvPrincipal.setText(UserManager.getInstance()
                                           .getUserInfo(this)
                                           .getData()
                                           .getUserName());
            memberId = UserManager.getInstance()
                                  .getUserId(this);
        }
        // Only add mode starts with a blank contact row; in edit mode the rows come from the
        // server in loadClient.
        if (clientId == 0 && contacts.size() == 0) {
            contacts.add(new ContactEntity());
        }
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new AddContactAdapter(R.layout.list_item_contact, contacts);
        contactAdapter.bindToRecyclerView(rvContact);
    }

    /**
     * An id of -1 sends nothing. On code 200 every form field and selected id is filled from the
     * response; on any other code, or a null response, it shows a message and leaves the screen.
     */
    private void loadClient(int itemId) {
        if (itemId == -1) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", itemId);
        Map<String, Object> map = SignedParamsBuilder.getInstance()
                                                     .buildParams(this, params);
        clientApi.getCustomerDetail(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver<BaseResponse<CustomerEntity>>(this) {
                     @Override
                     public void onNext(BaseResponse<CustomerEntity> response) {
                         dismissDialog();
                         super.onNext(response);
                         if (response != null) {
                             if (response.getCode() == 200) {
                                 activityRef.get().etName
                                         .setText(response.getData()
                                                          .getName());
                                 activityRef.get().etPhone
                                         .setText(response.getData()
                                                          .getMobile());
                                 activityRef.get().etAddress
                                         .setText(response.getData()
                                                          .getAddress());
                                 activityRef.get().groupId = response.getData()
                                                                     .getLabelId();
                                 activityRef.get().tvGroup
                                         .setText(response.getData()
                                                          .getLabelName());
                                 activityRef.get().status = response.getData()
                                                                    .getStatus();
                                 // status has just been set from the response and picks the label
                                 // by position, so 0 gives the first entry and 1 the second.
                                 activityRef.get().tvStatus
                                         .setText(statusList.get(status)
                                                            .getText());
                                 activityRef.get().etNickname
                                         .setText(response.getData()
                                                          .getAlias());
                                 activityRef.get().memberId = response.getData()
                                                                      .getMemberId();
                                 activityRef.get().tvPrincipal
                                         .setText(response.getData()
                                                          .getMemberName());
                                 activityRef.get().tvQuota
                                         .setText(String.valueOf(response.getData()
                                                                         .getQuota()));
                                 // A non-empty initial arrears value from the server is shown and
                                 // the field is disabled, so it cannot be changed when editing;
                                 // otherwise the field stays editable.
                                 if (!TextUtils.isEmpty(response.getData()
                                                                .getInitialValue())) {
                                     activityRef.get().etArrear
                                             .setText(response.getData()
                                                              .getInitialValue());
                                     activityRef.get().etArrear
                                             .setEnabled(false);
                                 } else {
                                     activityRef.get().etArrear
                                             .setEnabled(true);
                                 }
                                 // A quota of 0 hides the over-quota row and leaves
                                 // excessOperation at its current value. Otherwise the value is
                                 // parsed from the response string, and an empty string gives 0.
                                 if (response.getData()
                                             .getQuota() == 0) {
                                     activityRef.get().mLlRemind
                                             .setVisibility(View.GONE);
                                 } else {
                                     activityRef.get().mLlRemind
                                             .setVisibility(View.VISIBLE);
                                     if (TextUtils.isEmpty(response.getData()
                                                                   .getExcessOperation())) {
                                         activityRef.get().excessOperation = 0;
                                     } else {
                                         activityRef.get().excessOperation = Integer.parseInt(response.getData()
                                                                                                      .getExcessOperation());
                                     }
                                 }
                                 // Server contacts are appended to contacts, and then the whole
                                 // list is refreshed because several rows may arrive at once.
                                 if (response.getData()
                                             .getContactList() != null) {
                                     activityRef.get().contacts.addAll(response.getData()
                                                                               .getContactList());
                                     activityRef.get().contactAdapter.notifyDataSetChanged();
                                 }
                                 // excessOperation picks the over-quota label by its position in
                                 // remindList.
                                 if (excessOperation != -1) {
                                     activityRef.get().tvRemind
                                             .setText(remindList.get(excessOperation)
                                                                .getText());
                                 }
                                 activityRef.get().etRemark
                                         .setText(response.getData()
                                                          .getRemark());
                             } else {
                                 showToast(response.getMessage());
                                 exitWithConfirm();
                             }
                         } else {
                             showToast("获取客户资料失败");
                             exitWithConfirm();
                         }
                     }
                 });
    }

    /**
     * params is null when validation failed. On code 200 it sets result 1 and leaves the screen;
     * on other codes it stays so the user can correct the input.
     */
    private void addClient(HashMap<String, Object> params) {
        if (params != null) {
            Map<String, Object> map = SignedParamsBuilder.getInstance()
                                                         .buildParams(this, params);
            clientApi.addCustomer(map)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new BaseObserver<BaseResponse<AddClientEntity>>(this) {
                         @Override
                         public void onNext(BaseResponse<AddClientEntity> response) {
                             dismissDialog();
                             super.onNext(response);
                             if (response != null) {
                                 if (response.getCode() == 200) {
                                     showToast(response.getMessage());
                                     setResult(1);
                                     exitWithConfirm();
                                 } else {
                                     showToast(response.getMessage());
                                 }
                             } else {
                                 showToast("添加客户失败");
                             }
                         }
                     });
        }
    }

    /**
     * The client id is added before the map goes through SignedParamsBuilder. Success sets result
     * 2, so the caller can tell an update (2) from an add (1).
     */
    private void updateClient(HashMap<String, Object> params) {
        if (clientId != -1 && params != null) {
            params.put("id", clientId);
            Map<String, Object> map = SignedParamsBuilder.getInstance()
                                                         .buildParams(this, params);
            clientApi.updateCustomer(map)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new BaseObserver<BaseResponse>(this) {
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
                                 showToast("修改客户资料失败");
                             }
                         }
                     });
        }
    }
}
