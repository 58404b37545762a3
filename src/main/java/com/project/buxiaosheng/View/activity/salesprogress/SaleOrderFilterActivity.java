/*
 * Restores an earlier filter from the launching Intent's extras, lets the user pick one order
 * type, one approval status, one progress status, a store, an operator and a delivery person, and
 * returns all choices as result extras. initViews builds the fixed type and status lists, binds
 * the three single-choice tag grids and starts the progress-status request, whose reply fills the
 * third list later. Store choices come from a server list shown in a dialog. Operator and delivery
 * choices come back from OrganizationActivity through onActivityResult with request codes 1001 and
 * 1002. submitResult reads the shared lists and id fields, and resetFilters clears them before
 * calling submitResult.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.sale.order.SaleOrderApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售管理-进度单列表筛选
 */
public class SaleOrderFilterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private CommonFilterAdapter typeAdapter;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_select_store)
    LinearLayout llSelectStore;
    private CommonFilterAdapter statusAdapter;
    private CommonFilterAdapter orderStatusAdapter;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.rv_order_status)
    RecyclerView rvOrderStatus;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.ll_select_operator)
    LinearLayout llSelectOperator;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.ll_select_delivery)
    LinearLayout llSelectDelivery;

    /**
     * Backing lists for the three tag grids; the click handlers in initViews leave at most one
     * entry selected in each list.
     */
    private List<FilterItem> typeItems = new ArrayList<>();
    private List<FilterItem> statusItems = new ArrayList<>();
    private List<FilterItem> orderStatusItems = new ArrayList<>();

    /**
     * The network callbacks in loadStores and loadOrderStatuses reach this activity's fields and
     * the store dialog through this reference.
     */
    private WeakReference<SaleOrderFilterActivity> activityRef = new WeakReference<>(this);
    /**
     * operatorId and deliveryId use -1 for no choice. submitResult sends them as they are, and
     * onActivityResult highlights a row only when the returned id is not -1.
     */
    private int operatorId = -1;
    private int deliveryId = -1;
    @BindView(R.id.tv_select_store)
    TextView tvSelectStore;
    /**
     * 0 is the default when no storeId extra was passed. loadStores compares it with each store id
     * to pre-check an entry, so with 0 only a store whose id is 0 would be checked.
     */
    private int storeId = 0;
    /**
     * A new dialog is created on every click on the store row, from a fresh server reply.
     */
    private ChoiceListDialog storePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_order_filter;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("筛选");
        // Filled only while empty. An entry is preselected when its id equals the typeId extra,
        // and the default -1 matches none; ids 0 to 8 are what submitResult returns as typeId.
        if (typeItems.size() == 0) {
            // 初始化筛选数据
            int typeId = getIntent().getIntExtra("typeId", -1);
            typeItems.add(new FilterItem(0, "直接开单", typeId == 0));
            typeItems.add(new FilterItem(1, "电子码单", typeId == 1));
            typeItems.add(new FilterItem(2, "预先开单\n/未开单", typeId == 2));
            typeItems.add(new FilterItem(3, "预先开单\n/已开单", typeId == 3));
            typeItems.add(new FilterItem(4, "预先电子码单\n/未收款", typeId == 4));
            typeItems.add(new FilterItem(5, "预先电子码单\n/已收款", typeId == 5));
            typeItems.add(new FilterItem(6, "预先电子码单\n/未开单", typeId == 6));
            typeItems.add(new FilterItem(7, "预先开单\n/未配货", typeId == 7));
            typeItems.add(new FilterItem(8, "预先开单\n/已配货", typeId == 8));
        }

        // Same pattern as the type list, with ids 0 to 3 returned as statusId and the statusId
        // extra choosing the preselected entry.
        if (statusItems.size() == 0) {
            // 初始化筛选数据
            int statusId = getIntent().getIntExtra("statusId", -1);
            statusItems.add(new FilterItem(0, "修改审批中", statusId == 0));
            statusItems.add(new FilterItem(1, "撤销审批中", statusId == 1));
            statusItems.add(new FilterItem(2, "已撤销", statusId == 2));
            statusItems.add(new FilterItem(3, "已完成", statusId == 3));
        }

        // 禁用列表嵌套滚动
        rvStatus.setNestedScrollingEnabled(false);
        rvOrderStatus.setNestedScrollingEnabled(false);
        rvType.setNestedScrollingEnabled(false);

        typeAdapter = new CommonFilterAdapter(R.layout.tag_text, typeItems);
        typeAdapter.bindToRecyclerView(rvType);
        // Single-choice toggle: tapping the selected tag clears it, and tapping another tag
        // selects it and clears the rest. For example, with item 2 selected, a tap on 2 leaves
        // nothing selected and a tap on 5 leaves only 5 selected.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < typeItems.size(); i++) {
                if (i == position) {
                    typeItems.get(i).setSelect(!typeItems.get(i).isSelect());
                } else {
                    typeItems.get(i).setSelect(false);
                }
            }
            typeAdapter.notifyDataSetChanged();
        });

        statusAdapter = new CommonFilterAdapter(R.layout.tag_text, statusItems);
        statusAdapter.bindToRecyclerView(rvStatus);
        // Same toggle rule as the type grid, applied to the approval statuses.
        statusAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < statusItems.size(); i++) {
                if (i == position) {
                    statusItems.get(i).setSelect(!statusItems.get(i).isSelect());
                } else {
                    statusItems.get(i).setSelect(false);
                }
            }
            statusAdapter.notifyDataSetChanged();
        });

        orderStatusAdapter = new CommonFilterAdapter(R.layout.tag_text, orderStatusItems);
        orderStatusAdapter.bindToRecyclerView(rvOrderStatus);
        // Same toggle rule again; this list stays empty until loadOrderStatuses appends the server
        // entries.
        orderStatusAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < orderStatusItems.size(); i++) {
                if (i == position) {
                    orderStatusItems.get(i).setSelect(!orderStatusItems.get(i).isSelect());
                } else {
                    orderStatusItems.get(i).setSelect(false);
                }
            }
            orderStatusAdapter.notifyDataSetChanged();
        });

        // 请求进度状态列表
        loadOrderStatuses();

        // 根据角色决定是否显示门店筛选项
        if (UserManager.getInstance().getRoleType(this) == 0) {
            // Role type 0 fixes the operator to the signed-in user and hides the store row. Role
            // type 2 only hides the store row. Any other role shows the row and restores the store
            // name and id from the extras.
            tvOperator.setText(UserManager.getInstance().getUserName(this));
            // The operator name and id set here are kept; the operator extras read below apply to
            // other roles only.
            operatorId = UserManager.getInstance().getUserId(this);
            tvSelectStore.setVisibility(View.GONE);
            llSelectStore.setVisibility(View.GONE);
        } else if (UserManager.getInstance().getRoleType(this) == 2) {
            tvSelectStore.setVisibility(View.GONE);
            llSelectStore.setVisibility(View.GONE);
        } else {
            tvSelectStore.setVisibility(View.VISIBLE);
            llSelectStore.setVisibility(View.VISIBLE);
            // The text is set before the selected check reads it, so a missing storeName extra
            // leaves the row unhighlighted while storeId still falls back to 0.
            tvStore.setText(getIntent().getStringExtra("storeName"));
            storeId = getIntent().getIntExtra("storeId", 0);
            llSelectStore.setSelected(!TextUtils.isEmpty(tvStore.getText().toString()));
        }

        // 初始化选择筛选结果
        if (UserManager.getInstance().getRoleType(this) != 0) {
            tvOperator.setText(getIntent().getStringExtra("operator"));
            operatorId = getIntent().getIntExtra("operatorId", -1);
        }
        // The row highlight follows whether a name is shown, not the id, for every role.
        llSelectOperator.setSelected(!TextUtils.isEmpty(tvOperator.getText().toString()));
        // Delivery is restored from the extras for every role, with -1 when no deliveryId was
        // passed.
        tvDelivery.setText(getIntent().getStringExtra("delivery"));
        deliveryId = getIntent().getIntExtra("deliveryId", -1);
        llSelectDelivery.setSelected(!TextUtils.isEmpty(tvDelivery.getText().toString()));
    }

    /**
     * 提交筛选结果
     */
    private void submitResult() {
        // Each list yields the id of its first selected entry, or -1 when nothing is selected.
        // Because the click rule keeps at most one selected, first and only are the same.
        int typeId = -1;
        for (int i = 0; i < typeItems.size(); i++) {
            if (typeItems.get(i).isSelect()) {
                typeId = typeItems.get(i).getId();
                break;
            }
        }
        int statusId = -1;
        for (int i = 0; i < statusItems.size(); i++) {
            if (statusItems.get(i).isSelect()) {
                statusId = statusItems.get(i).getId();
                break;
            }
        }
        int orderStatusId = -1;
        for (int i = 0; i < orderStatusItems.size(); i++) {
            if (orderStatusItems.get(i).isSelect()) {
                orderStatusId = orderStatusItems.get(i).getId();
                break;
            }
        }
        // These keys match the ones initViews and loadOrderStatuses read, so sending these extras
        // back in the launching Intent restores the same choices.
        Intent intent = new Intent();
        intent.putExtra("typeId", typeId);
        intent.putExtra("statusId", statusId);
        intent.putExtra("orderStatusId", orderStatusId);
        intent.putExtra("operatorId", operatorId);
        intent.putExtra("operator", tvOperator.getText().toString());
        intent.putExtra("deliveryId", deliveryId);
        intent.putExtra("delivery", tvDelivery.getText().toString());
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", tvStore.getText().toString());
        // The result is set before exitWithConfirm. Both confirm and reset reach this point, so
        // both return RESULT_OK.
        setResult(RESULT_OK, intent);
        exitWithConfirm();
    }


    /**
     * 请求子门店列表
     */
    private void loadStores() {
        Map<String, Object> maps = new HashMap<>();
        // The request carries no fields of its own; the empty map is passed to buildParams, and
        // its returned map is what getCompanyShopList receives.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, maps);

        new MemberApiImpl().getCompanyShopList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        // A null list or a code other than 200 only closes the progress dialog. An
                        // empty store list hides the store row instead of opening a dialog.
                        if (response.getData() != null && response.getCode() == 200) {
                            if (response.getData().size() == 0) {
                                llSelectStore.setVisibility(View.GONE);
                            } else {
                                llSelectStore.setVisibility(View.VISIBLE);
                                // Each store becomes an option checked when its id equals the
                                // current storeId, so reopening the dialog marks the store picked
                                // last time.
                                List<OptionItem> strings = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    strings.add(new OptionItem(
                                            response.getData().get(i).getName(),
                                            response.getData().get(i).getId(),
                                            activityRef.get().storeId == response.getData().get(i).getId()));
                                }
                                // Picking an entry only updates the row text, storeId and
                                // highlight. Nothing is returned until submitResult runs.
                                activityRef.get().storePopup = new ChoiceListDialog(context, strings);
                                activityRef.get().storePopup.showList();
                                activityRef.get().storePopup.setOnChoiceListSelectListener(item -> {
                                    activityRef.get().tvStore.setText(item.getText());
                                    activityRef.get().storeId = item.getValue();
                                    activityRef.get().llSelectStore.setSelected(true);
                                });
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the toast tells the user
                        // that the store list could not be loaded.
                        super.onError(e);
                        showToast("获取门店列表失败");
                    }
                });
    }


    /**
     * 请求进度状态列表
     */
    private void loadOrderStatuses() {
        Map<String, Object> maps = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, maps);

        new SaleOrderApi().getOrderButtonList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SaleOrderButtonListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<SaleOrderButtonListEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Entries are appended, not replaced, and this is called once from
                        // initViews. An entry is preselected when its id equals the orderStatusId
                        // extra; the default -1 selects none.
                        if (response.getCode() == 200) {
                            int orderStatusId = getIntent().getIntExtra("orderStatusId", -1);
                            for (int i = 0; i < response.getData().size(); i++) {
                                activityRef.get().orderStatusItems.add(new FilterItem(
                                        response.getData().get(i).getId(),
                                        response.getData().get(i).getName(),
                                        response.getData().get(i).getId() == orderStatusId));
                            }
                            // The adapter was bound in initViews before this request started, so
                            // it only needs a refresh to show the appended items.
                            activityRef.get().orderStatusAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than 200 leaves the progress-status grid empty and
                            // shows the server's message.
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the grid stays empty, so submitResult returns orderStatusId
                        // -1.
                        showToast("获取进度状态失败");
                    }
                });
    }


    /**
     * 重置筛选状态
     */
    private void resetFilters() {
        // Clears all three tag selections and the operator and delivery choices, then submits at
        // once, so reset returns the cleared filter and leaves the screen.
        for (int i = 0; i < typeItems.size(); i++) {
            typeItems.get(i).setSelect(false);
        }
        typeAdapter.notifyDataSetChanged();

        for (int i = 0; i < statusItems.size(); i++) {
            statusItems.get(i).setSelect(false);
        }
        statusAdapter.notifyDataSetChanged();

        for (int i = 0; i < orderStatusItems.size(); i++) {
            orderStatusItems.get(i).setSelect(false);
        }
        orderStatusAdapter.notifyDataSetChanged();

        // storeId and the store name are not changed here; only the store row highlight is
        // cleared, so the submitted result still carries the earlier store. For role type 0, the
        // fixed operator is also dropped.
        deliveryId = -1;
        operatorId = -1;
        tvDelivery.setText("");
        tvOperator.setText("");
        llSelectStore.setSelected(false);
        llSelectDelivery.setSelected(false);
        llSelectOperator.setSelected(false);
        submitResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 and 1002 are the request codes onViewClicked uses for the operator and delivery
        // pickers. Both read the name and id extras, and a missing id gives -1, which leaves the
        // row unhighlighted.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            tvOperator.setText(data.getStringExtra("name"));
            operatorId = data.getIntExtra("id", -1);
            llSelectOperator.setSelected(operatorId != -1);
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            tvDelivery.setText(data.getStringExtra("name"));
            deliveryId = data.getIntExtra("id", -1);
            llSelectDelivery.setSelected(deliveryId != -1);
        }
    }

    /**
     * Handles the six views that the view binding wires to this method. Back calls exitWithConfirm
     * without submitResult.
     */
    @OnClick({R.id.iv_back, R.id.ll_reset, R.id.ll_select_delivery, R.id.tv_confirm, R.id.ll_select_store, R.id.ll_select_operator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_reset:
                resetFilters();
                break;
            case R.id.tv_confirm:
                submitResult();
                break;
            case R.id.ll_select_store:
                // 获取门店列表
                loadStores();
                break;
            case R.id.ll_select_operator:
                // 经手人
                if (UserManager.getInstance().getRoleType(this) != 0) {
                    // For role type 0 the operator stays fixed to the current user, so the picker
                    // is not opened and the tap does nothing.
                    startIntentForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect", true), 1001);
                }
                break;
            case R.id.ll_select_delivery:
                // 送货人
                startIntentForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect", true), 1002);
                break;

            default:
                break;
        }
    }
}
