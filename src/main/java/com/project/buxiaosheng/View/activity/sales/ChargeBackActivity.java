/*
 * Builds and submits a customer return order, or, when opened for approval, loads an existing
 * return order, lets it be edited, and sends it for approval. A header (customer, mobile) and a
 * footer (amounts, account, warehouse, date, order type, totals, submit) are inflated by hand and
 * attached around the product rows that productList feeds to the adapter. Footer edits and
 * EventBus events recompute the total, payable and deposit fields in a chain. Submitting goes from
 * a confirm dialog to validateAndSubmit, then checkShelves walks the rows' shelf numbers one
 * server call at a time. It ends in showApproverPicker and submitRefund for a new order, or in
 * submitUpdate and then submitApproval in approval mode.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RefundAddHouseEntity;
import com.project.buxiaosheng.Entity.RefundDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.Entity.RefundUpdateListEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.View.adapter.RefundProductAdapter;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Most form state lives in plain fields, not in the views, and the submit requests read both. The
 * sentinel values (-1 or 0) mark "not chosen yet" and are what validateAndSubmit checks.
 */
public class ChargeBackActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sales)
    RecyclerView rvSales;
    /**
     * Created in initViews with the header and footer added, so adapter positions are one higher
     * than productList indexes.
     */
    private RefundProductAdapter productAdapter;
    /**
     * Shared by reference with the adapter, so every add, clear or field change here must be
     * followed by a notify call on productAdapter to show up.
     */
    private List<RefundProductList> productList = new ArrayList<>();
    /**
     * Filled only by searchCustomers and read by CustomerAdapter2 and the item-click listener, so
     * a dropdown index maps straight onto this list.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();

    /**
     * Warehouse choices for the house dialog. loadHouses appends to this list once at startup and
     * never clears it, and the dialog shows whatever it holds when it is opened.
     */
    private List<OptionItem> houseOptions = new ArrayList<>();

    /**
     * -1 means no customer is chosen. The customer text watcher resets it on every edit, and only
     * a dropdown pick or the loaded detail sets a real id.
     */
    private long customerId = -1;//客户Id
    /**
     * 0 means no account. The paid-amount watcher forces it back to 0 whenever the paid amount
     * drops to zero or below.
     */
    private int bankId = 0;//付款账户ID

    /**
     * 0 means no warehouse. validateAndSubmit rejects 0, and checkShelves sends this id with each
     * shelf lookup.
     */
    private int houseId = 0;//仓别


    //The following are headers and footers
    TextView tvMobile,//手机号
            tvSubmit,//提交
            tvTotalCount,//总条数
            tvTotalQuantity;//总数量
    ImageView ivAddProduct;
    AutoCompleteTextView acCustomer;

    EditText etRealpay,//实付金额
            etRemark,//备注
            etTrimPrice;//抹零金额

    TextView tvAmount,//退货总金额
            tvDeposit,
            tvBank,//付款账户
            tvDate;//入账日期

    LinearLayout layoutHouse;//入库仓

    TextView tvCopewithPrice,//应付金额
            tvHouse,//入库仓
            tvSingleType;//开单类型


    /**
     * Read from the launching intent in initViews. It decides whether rows can be re-picked,
     * whether rows can be added, and which branch checkShelves ends in.
     */
    private boolean isApproval = false;

    /**
     * Taken from the intent extra "id". 0 leaves the screen in new-order mode for the title. A
     * nonzero id is what loadRefundDetail, loadRefundProducts, submitUpdate and submitApproval
     * send.
     */
    private long refundOrderId = 0;//退款单id

    private long approvalId = -1;//审批ID

    /**
     * Kept as compact digits (yyyyMMddHHmmss) for the server, separate from the readable text
     * shown in tvDate. It stays empty until a date is picked or loaded.
     */
    private String accountsDate = "";

    /**
     * -1 until chosen. The dialog offers only 0 and 1, and loadRefundDetail maps those same two
     * values back to their labels.
     */
    private int singleType = -1;//开单类型

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, ChargeBackListActivity.class));
                break;

        }
    }

    /**
     * 加载退单产品列表
     */
    private void loadRefundProducts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundyOrderId", refundOrderId);
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getRefundProductList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RefundProductDetailEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<RefundProductDetailEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The list is cleared, not replaced, because the adapter holds
                                // this same list instance.
                                if (productList.size() > 0) {
                                    productList.clear();
                                }
                                for (int i = 0; i < response.getData().size(); i++) {
                                    RefundProductList model = new RefundProductList();
                                    model.setProductName(response.getData().get(i).getProductName());
                                    model.setProductColor(response.getData().get(i).getProductColorName());
                                    model.setUnitName(response.getData().get(i).getUnitName());
                                    model.setUnitBefore(response.getData().get(i).getUnitBefore());
                                    model.setBatchNumber(response.getData().get(i).getBatchNumber());
                                    model.setSettlementNum(response.getData().get(i).getSettlementNum());
                                    // The before-settlement number is turned into a string by
                                    // concatenating it with an empty string.
                                    model.setSettlementNumBefore(response.getData().get(i).getSettlementNumBefore() + "");
                                    // Rows loaded from an existing order are marked so their
                                    // settlement number cannot be changed.
                                    model.setCanUpdateSettleNum(false);
                                    model.setShelves(response.getData().get(i).getShelves());
                                    model.setHouseNum(response.getData().get(i).getHouseNum());
                                    model.setLabelNum(response.getData().get(i).getLabelNum());
                                    model.setRefundAmount(response.getData().get(i).getRefundAmount());
                                    model.setPrice(response.getData().get(i).getPrice());
                                    model.setItemList(response.getData().get(i).getItemList());
                                    model.setStorageType(response.getData().get(i).getStorageType());
                                    model.setProductId(response.getData().get(i).getProductId());
                                    model.setProductColorId(response.getData().get(i).getProductColorId());
                                    model.setRefundyOrderItemId(response.getData().get(i).getRefundyOrderItemId());
                                    model.setCostPrice(response.getData().get(i).getCostPrice());
                                    model.setRateType(response.getData().get(i).getRateType());
                                    model.setRateValue(response.getData().get(i).getRateValue());

                                    productList.add(model);
                                }
                                productAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取产品列表失败");
                        }
                    }
                });
    }

    /**
     * 计算金额
     */
    private void calculateAmounts() {
        // The payable amount must be written before the next line, because the deposit reads it
        // back from the view.
        tvCopewithPrice.setText(NumberUtils.add(tvAmount.getText().toString(), etTrimPrice.getText().toString()));
        tvDeposit.setText(NumberUtils.subtract(tvCopewithPrice.getText().toString(), etRealpay.getText().toString()));
    }


    /**
     * 显示审核人列表
     */
    private void showApproverPicker() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApproverApi().getApproverList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    list.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(context, list);
                                dialog.showList();
                                dialog.setOnChoiceListSelectListener(item -> {
                                    // The dialog can report a null item. The user is then prompted
                                    // to choose, and nothing is submitted.
                                    if (item == null) {
                                        showToast("请选择审批人");
                                        return;
                                    }
                                    submitRefund(item.getValue());
                                });
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }
                });
    }

    /**
     * 更新退单
     */
    private void submitUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("realpayPrice", TextUtils.isEmpty(etRealpay.getText().toString()) ? "0" : etRealpay.getText().toString());//实付
        params.put("bankId", bankId);//付款账户
        params.put("refundyOrderId", refundOrderId);//退货单id
        params.put("copewithPrice", TextUtils.isEmpty(tvCopewithPrice.getText().toString()) ? "0" : tvCopewithPrice.getText().toString());//应付金额
        params.put("deposit", tvDeposit.getText().toString());
        params.put("houseId", houseId);//入库仓
        params.put("amount", !isEmpty(tvAmount)?tvAmount.getText().toString():"0");//退货总金额
        if(!isEmpty(etRemark)){
            params.put("remark", etRemark.getText().toString());//备注
        }
        if(!isEmpty(etTrimPrice)){
            params.put("trimPrice",etTrimPrice.getText().toString());//抹零金额
        }
        params.put("singleType", singleType);//开单类型
        params.put("accountsDate", accountsDate);//入账日期
        List<RefundUpdateListEntity> lists = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            RefundUpdateListEntity model = new RefundUpdateListEntity();
            model.setRefundyOrderItemId(productList.get(i).getRefundyOrderItemId());
            model.setBatchNumber(productList.get(i).getBatchNumber());
            model.setHouseNum(productList.get(i).getHouseNum());
            model.setLabelNum(productList.get(i).getLabelNum());
            model.setItemList(productList.get(i).getItemList());
            model.setPrice(productList.get(i).getPrice());
            model.setShelves(productList.get(i).getShelves());
            model.setSettlementNum(productList.get(i).getSettlementNum());
            model.setRefundAmount(productList.get(i).getRefundAmount());
            lists.add(model);
        }
        // Rows go to the server as one JSON string under productItems rather than as separate
        // parameters.
        params.put("productItems", JsonUtils.toJson(lists));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().updateRefundOrder(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // dismissDialog is skipped on success, so the loading state carries on
                        // into submitApproval, which dismisses it when it finishes. Only the
                        // failure branches here dismiss it.
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("更新成功");
                                submitApproval();
                            } else {
                                dismissDialog();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("更新退货单失败");
                        }
                    }
                });

    }

    /**
     * 显示付款账户选择
     */
    private void showPayAccountPicker() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new PayListApi().getPayList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    list.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                ChoiceListDialog choiceListDialog = new ChoiceListDialog(context, list);
                                choiceListDialog.showList();
                                choiceListDialog.setOnChoiceListSelectListener(item -> {
                                    if (item != null) {
                                        tvBank.setText(item.getText());
                                        bankId = item.getValue();
                                    }
                                });
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取付款方式失败");
                        }
                    }
                });
    }

    /**
     * 提交审批
     */
    private void submitApproval() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);//审批表ID
        params.put("houseId", houseId);//仓别
        params.put("refundyOrderId", refundOrderId);//退货单id
        List<RefundAddHouseEntity> lists = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            // getItemList is not null-checked here. This relies on validateAndSubmit having
            // rejected rows without code entries before the chain reached this point.
            for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                RefundAddHouseEntity model = new RefundAddHouseEntity();
                model.setBatchNumber(productList.get(i).getBatchNumber());
                model.setProductColorId(productList.get(i).getProductColorId());
                model.setProductId(productList.get(i).getProductId());
                model.setShelves(productList.get(i).getShelves());
                model.setStorageType(productList.get(i).getStorageType());
                int total = productList.get(i).getItemList().get(j).getTotal();
                model.setValue(productList.get(i).getItemList().get(j).getValue());
                model.setTotal(total);
                model.setCostPrice(productList.get(i).getCostPrice());
                lists.add(model);
            }
        }
        params.put("accountsDate", accountsDate);//入账日期
        params.put("productItems", JsonUtils.toJson(lists));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().approveRefund(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("审批成功");
                                // Posts an empty string under the "update_approval" tag so
                                // subscribers elsewhere can refresh, then closes this screen.
                                EventBus.getDefault().post("", "update_approval");
                                finish();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("审批失败");
                        }
                    }
                });
    }

    /**
     * 表单验证
     */
    private void validateAndSubmit() {
        if (customerId == -1) {
            showToast("请输入选择客户名称");
            return;
        }
        if (productList.size() == 0) {
            showToast("请新增退单信息");
            return;
        }
        for (int i = 0; i < productList.size(); i++) {
            // -1 is treated as "no product picked" for a row. A colour is required separately,
            // because picking a product resets the colour id to 0.
            if (productList.get(i).getProductId() == -1) {
                showToast("请选择产品");
                return;
            }
            if (productList.get(i).getProductColorId() <= 0) {
                showToast("请选择产品颜色");
                return;
            }
            if (productList.get(i).getItemList() == null || productList.get(i).getItemList().size() == 0) {
                showToast("请添加细码/总码");
                return;
            }
            if (TextUtils.isEmpty(productList.get(i).getCostPrice())) {
                // The message gives a 1-based row number, so i = 0 is reported as the 1st product.
                showToast("请输入第" + (i + 1) + "个产品成本单价");
                return;
            }
        }
        if (singleType == -1) {
            showToast("请选择出货类型");
            return;
        }
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }

        // An account is required only when the paid amount parses above 0. An empty or zero paid
        // amount needs none.
        if (NumberUtils.parseDouble(etRealpay.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择付款账户");
            return;
        }
        checkShelves(0);
    }


    /**
     * 搜索客户列表
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(acCustomer.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (UserManager.getInstance().getUserType(this) != 1) {
            if (UserManager.getInstance().getCompanyShopId(this) != 0) {
                params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
            }
        }

        params.put("searchName", acCustomer.getText().toString());
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApi().getCustomerList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        // A reply for text that has since changed is dropped.
                        if (!acCustomer.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (customerList.size() > 0) {
                                    customerList.clear();
                                }
                                // The list is changed in place and the adapter is told to refresh.
                                // CustomerAdapter2's filter returns this list as-is, so the
                                // dropdown shows exactly the server's matches.
                                customerList.addAll(response.getData());
                                ((CustomerAdapter2) acCustomer.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取客户列表失败");
                        }
                    }
                });
    }

    /**
     * 查看退单单据
     */
    private void loadRefundDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundyOrderId", refundOrderId);
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getRefundDetail(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RefundDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<RefundDetailEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                etRemark.setText(response.getData().getRemark());
                                // Setting this text fires the customer watcher, which starts a
                                // search and resets customerId and the mobile field. customerId
                                // and the mobile are therefore assigned further down, after this
                                // call, so the reset does not wipe them.
                                acCustomer.setText(response.getData().getCustomerName());
                                acCustomer.setEnabled(false);
                                // Writing the total fires its watcher, which recomputes the
                                // payable and deposit fields. The values from the server then
                                // overwrite those fields as later steps set the paid, deposit and
                                // payable fields directly.
                                tvAmount.setText(response.getData().getAmount());
                                etRealpay.setText(response.getData().getRealpayPrice());
                                tvDeposit.setText(response.getData().getDeposit());
                                tvBank.setText(response.getData().getBankName());
                                tvHouse.setText(response.getData().getHouseName());
                                houseId = response.getData().getHouseId();
                                bankId = response.getData().getBankId();
                                tvBank.setText(response.getData().getBankName());
                                tvMobile.setText(response.getData().getCustomerMobile());
                                customerId = response.getData().getCustomerId();

                                etTrimPrice.setText(response.getData().getTrimPrice());
                                tvCopewithPrice.setText(response.getData().getCopewithPrice());

                                singleType = response.getData().getSingleType();
                                // Only 0 and 1 get a label. Any other value leaves the label
                                // empty, though singleType still holds it.
                                if (singleType == 0) {
                                    tvSingleType.setText("大货");
                                } else if (singleType == 1) {
                                    tvSingleType.setText("板布");
                                }
                                if (!TextUtils.isEmpty(response.getData().getAccountsDate())) {
                                    tvDate.setText(response.getData().getAccountsDate());
                                    // Strips spaces, dashes and colons so a "yyyy-MM-dd
                                    // HH:mm:ss"-shaped string becomes the compact digit form that
                                    // the date picker also produces.
                                    accountsDate = response.getData().getAccountsDate().replace(" ", "").replace("-", "").replace(":", "");
                                }
                                loadRefundProducts();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * 加载仓库数据
     */
    private void loadHouses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getHouseList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                for (int i = 0; i < response.getData().size(); i++) {
                                    houseOptions.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }
                });
    }

    /**
     * 添加细码总码回调
     *
     * @param requestCode 1.添加细码 2.修改细码
     * @param resultCode  结果码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            String lists = data.getStringExtra("lists");
            List<AddCodeEntity> codeEntityList = JsonUtils.fromJsonList(lists, AddCodeEntity.class);
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                List<RefundProductList.ItemListBean> maps;
                // A fresh row may have no item list yet, so one is created and attached before
                // appending.
                if (productList.get(index).getItemList() != null) {
                    maps = productList.get(index).getItemList();
                } else {
                    maps = new ArrayList<>();
                    productList.get(index).setItemList(maps);
                }
                for (int i = 0; i < codeEntityList.size(); i++) {
                    RefundProductList.ItemListBean model = new RefundProductList.ItemListBean();
                    // Each appended entry counts as one piece, so the total-count event adds 1 per
                    // entry added here.
                    model.setTotal(1);
                    model.setValue(codeEntityList.get(i).getValue());
                    model.setPinNumber(codeEntityList.get(i).getPinNumber());
                    // The label number is filled from the same value as the entry value, not from
                    // a separate field.
                    model.setLabelNumber(codeEntityList.get(i).getValue());
                    maps.add(model);
                }
                // Marks the row as editable after codes are added.
                productList.get(index).setCanUpdate(true);
                productList.get(index).setUnitBefore(productList.get(index).getUnitName());
            }
            productAdapter.notifyItemChanged(index + 1);
        }
        if (requestCode == 2 && resultCode == 1) {
            String lists = data.getStringExtra("lists");
            List<AddCodeEntity> codeEntityList = JsonUtils.fromJsonList(lists, AddCodeEntity.class);
            int position = data.getIntExtra("position", -1);
            int index = data.getIntExtra("index", -1);
            // Edit mode uses only the first returned entry, since one existing entry is being
            // replaced.
            productList.get(index).getItemList().get(position).setValue(codeEntityList.get(0).getValue());
            productList.get(index).getItemList().get(position).setPinNumber(codeEntityList.get(0).getPinNumber());
            productList.get(index).getItemList().get(position).setLabelNumber(codeEntityList.get(0).getValue());
            productList.get(index).setUnitBefore(productList.get(index).getUnitName());
            productAdapter.notifyItemChanged(index + 1);
        }
    }

    /**
     * Triggered by the "update_total" event. It re-sums every row's refund amount into tvAmount,
     * and that text change in turn runs calculateAmounts through the total field's watcher.
     */
    @Subscriber(tag = "update_total")
    private void update(String item) {
        double total = 0.0;
        for (int i = 0; i < productList.size(); i++) {
                // The running total goes back to text on each step because addAsDouble takes
                // string operands. Rows with no refund amount still pass through it.
                total = NumberUtils.addAsDouble(String.valueOf(total), productList.get(i).getRefundAmount());
        }
        tvAmount.setText(String.valueOf(total));
    }


    /**
     * Triggered by "update_documentary_num". It adds the values of every code entry across all
     * rows as decimal strings and shows the sum through NumberUtils.format with argument 1. Rows
     * whose item list is null are skipped.
     */
    @Subscriber(tag = "update_documentary_num")
    private void updateNum(String item) {
        String quantity = "0";
//        判断是否为空，不为空则赋值
        for (int position = 0; position < productList.size(); position++) {
            if (productList.get(position).getItemList() != null) {
                for (int i = 0; i < productList.get(position).getItemList().size(); i++) {
                    quantity = NumberUtils.add(quantity, productList.get(position).getItemList().get(i).getValue());
                }
            }
        }

        tvTotalQuantity.setText(String.format("总数量：%s", NumberUtils.format(1, quantity)));
    }

    /**
     * Triggered by "update_documentary_total". It sums the total field of every code entry across
     * all rows into an integer count. Rows with a null item list add nothing.
     */
    @Subscriber(tag = "update_documentary_total")
    private void updateTotal(String item) {
//        判断是否为空，不为空则赋值
        int totalCount = 0;
        for (int position = 0; position < productList.size(); position++) {
            if (productList.get(position).getItemList() != null) {
                for (int i = 0; i < productList.get(position).getItemList().size(); i++) {
                    totalCount += productList.get(position).getItemList().get(i).getTotal();
                }
            }
        }
        tvTotalCount.setText("总条数：" + totalCount);
    }


    /**
     * Besides giving the layout, it switches on the exit-confirmation flag, which submitRefund
     * clears before finishing.
     */
    @Override
    protected int getLayoutId() {
        this.needConfirmExit = true;
        return R.layout.activity_charge_back;
    }


    /**
     * Returns the warehouse currently chosen on this screen, 0 if none has been picked or loaded.
     */
    public int getHouseId() {
        return this.houseId;
    }

    @Override
    protected void initViews() {
        ivSearch.setImageResource(R.drawable.refund_list_ic);
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        approvalId = getIntent().getLongExtra("approvalId", -1);

        // Header and footer are inflated without a parent and added to the adapter further down,
        // so their views are reached only through these references and not through ButterKnife.
        View header = LayoutInflater.from(this).inflate(R.layout.sales_info_heaeder_layout, null);
        View footer = LayoutInflater.from(this).inflate(R.layout.sales_info_footer_layout, null);
//      header/TextView
        acCustomer = header.findViewById(R.id.ac_customer);
        tvMobile = header.findViewById(R.id.tv_mobile);

//        footer/TextView
        ivAddProduct = footer.findViewById(R.id.iv_add_product);
        tvAmount = footer.findViewById(R.id.tv_amount);
        etRealpay = footer.findViewById(R.id.et_realpay);
        tvDeposit = footer.findViewById(R.id.tv_deposit);
        tvBank = footer.findViewById(R.id.tv_bank);
        LinearLayout layout = footer.findViewById(R.id.layout);
        etRemark = footer.findViewById(R.id.et_remark);
        tvHouse = footer.findViewById(R.id.tv_house);
        layoutHouse = footer.findViewById(R.id.layout_house);
        etTrimPrice = footer.findViewById(R.id.et_trim_price);
        tvCopewithPrice = footer.findViewById(R.id.tv_copewith_price);
        tvDate = footer.findViewById(R.id.tv_date);
        tvSingleType = footer.findViewById(R.id.tv_single_type);
        tvTotalQuantity = footer.findViewById(R.id.tv_total_quantity);
        tvSubmit = footer.findViewById(R.id.tv_submit);
        tvTotalCount = footer.findViewById(R.id.tv_total_count);
        // Adds a blank row. Its default ids are what validateAndSubmit checks to demand a product
        // and colour.
        ivAddProduct.setOnClickListener(v -> {
            productList.add(new RefundProductList());
            productAdapter.notifyDataSetChanged();
        });
        tvBank.setOnClickListener(v -> {
            // Blocks choosing an account while the paid amount is blank or not above 0, matching
            // the rule in validateAndSubmit.
            if (TextUtils.isEmpty(etRealpay.getText().toString()) || NumberUtils.parseDouble(etRealpay.getText().toString()) <= 0) {
                showToast("实付不为空或大于0才可选择付款方式");
                return;
            }
            showPayAccountPicker();
        });

        //选择入库仓
        layoutHouse.setOnClickListener(v -> {
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, houseOptions);
            choiceListDialog.showList();
            // A null pick leaves the current warehouse unchanged.
            choiceListDialog.setOnChoiceListSelectListener(item -> {
                if (item != null) {
                    houseId = item.getValue();
                    tvHouse.setText(item.getText());
                }
            });
        });

        tvDate.setOnClickListener(v -> {
            //开始时间
            Calendar startDate = Calendar.getInstance();
            // The picker range runs from 1 January 1900 up to the moment the dialog opens, and it
            // opens on that current moment.
            startDate.set(1900, 0, 1);

            //结束时间
            Calendar endDate = Calendar.getInstance();
            com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v1) -> {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Two formats are kept: the readable one for the field and the compact digit one
                // that is sent as accountsDate.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
                tvDate.setText(sdf.format(date));
                accountsDate = sdf2.format(date);
            });

            pickerBuilder.setOutSideCancelable(true);
            pickerBuilder.setCancelText("取消");
            pickerBuilder.isCyclic(true);
            pickerBuilder.setSubmitText("确定");
            pickerBuilder.setTitleText("时间选择");

            pickerBuilder.setRangDate(startDate, endDate);

            pickerBuilder.setDate(endDate);

            // The six flags are year, month, day, hour, minute, second, and seconds are hidden.
            pickerBuilder.setType(new boolean[]{true, true, true, true, true, false}); // 不显示秒

            pickerBuilder.build().show();

        });


        //选择出货类型
        tvSingleType.setOnClickListener(v -> {
            List<OptionItem> list = new ArrayList<>();
            list.add(new OptionItem("大货", 0));
            list.add(new OptionItem("板布", 1));
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, list);
            choiceListDialog.showList();
            choiceListDialog.setOnChoiceListSelectListener(item -> {
                // Unlike the other dialogs, the item is used here without a null check.
                singleType = item.getValue();
                tvSingleType.setText(item.getText());
            });
        });

        tvSubmit.setOnClickListener(v -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setMessage("确认填写信息是否正确？");
            confirmDialog.setOnCancelListener(() -> confirmDialog.dismiss());
            // Confirming only starts validation. Validation, shelf checks and the approver or
            // update steps still follow before anything is saved.
            confirmDialog.setOnConfirmListener(() -> {
                validateAndSubmit();
            });
            confirmDialog.show();
        });
        refundOrderId = getIntent().getLongExtra("id", 0);//退款单Id
        if (refundOrderId == 0) {
            tvTitle.setText("客户退单");
        } else {
            tvTitle.setText("客户退单审批");
        }


        // Starts a new order with one empty row so the form never opens with no product lines.
        if (productList.size() == 0) {
            productList.add(new RefundProductList());
        }
        rvSales.setNestedScrollingEnabled(false);
        rvSales.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new RefundProductAdapter(R.layout.item_sale_info, productList, mRootView, isApproval);
        productAdapter.bindToRecyclerView(rvSales);
        productAdapter.addHeaderView(header);
        productAdapter.addFooterView(footer);
        // The listener receives the adapter position of the tapped row. In approval mode tapping
        // does nothing, so loaded rows keep their product.
        productAdapter.setListener(position -> {
            if (!isApproval) {
                ProductSelectPopup2 popup = new ProductSelectPopup2(ChargeBackActivity.this);
                popup.setOnProductSelectListener(entity -> {
                    productList.get(position).setProductName(entity.getName());
                    productList.get(position).setProductId(entity.getId());
                    productList.get(position).setStorageType(entity.getStorageType());
                    productList.get(position).setUnitName(entity.getUnitName());
                    productList.get(position).setUnitBefore(entity.getUnitName());
                    productList.get(position).setRateType(entity.getRateType());
                    productList.get(position).setRateValue(entity.getRateValue());
                    // Changing the product clears the colour (id 0, empty name), so validation
                    // asks for a colour again for this product.
                    productList.get(position).setProductColorId(0);
                    productList.get(position).setProductColor("");
                    // The row is redrawn at the same position the listener was given.
                    productAdapter.notifyItemChanged(position + 1);

                });
                popup.showAtGravity(mRootView, Gravity.END);
            }
        });
        acCustomer.setAdapter(new CustomerAdapter2());
        // Every edit, including the text written when a dropdown item is chosen, runs a new search
        // and drops the chosen customer. A real id comes back only from the item-click listener or
        // the loaded detail.
        acCustomer.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                searchCustomers();
                customerId = -1;
                tvMobile.setText("");
            }
        });
        // The AutoCompleteTextView replaces the text before calling this listener, so the
        // watcher's reset runs first and this assignment wins. The index is into customerList,
        // which backs the adapter.
        acCustomer.setOnItemClickListener((adapterView, view, i, l) -> {
            tvMobile.setText(customerList.get(i).getMobile());
            customerId = customerList.get(i).getId();
        });


        //抹零金额监听
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                calculateAmounts();
            }
        });

        //退货总金额监听
        tvAmount.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                calculateAmounts();
            }
        });

        etRealpay.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                calculateAmounts();
                // A paid amount of zero or less also clears the chosen account, so a stale account
                // is never sent with nothing paid.
                if (NumberUtils.parseDouble(editable.toString()) <= 0) {
                    tvBank.setText("");
                    bankId = 0;
                }
            }
        });
        // Warehouses load in both modes. In approval mode loadRefundDetail then also sets houseId
        // from the saved order.
        loadHouses();
        if (isApproval) {
            ivAddProduct.setVisibility(View.GONE);
            tvDate.setEnabled(false);
            loadRefundDetail();
        }
    }

    //遍历货架号
    private void checkShelves(int position) {
        if (TextUtils.isEmpty(productList.get(position).getShelves())) {
            int nextPosition = position + 1;
            if (nextPosition < productList.size()) {
                checkShelves(nextPosition);
            } else {
                if (!isApproval) {
                    showApproverPicker();
                } else {
                    submitUpdate();
                }
            }
            return;
        }
        // The lookup is scoped to the chosen warehouse, so the same shelf name can pass in one
        // warehouse and fail in another.
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("searchName", productList.get(position).getShelves());
        params.put("searchType", 1);
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ApiService().searchShelves(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShelvesEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShelvesEntity>> response) {
                        super.onNext(response);
                        // Any match counts as the shelf existing, and the name is not compared
                        // further.
                        if (response.getData().size() > 0) {
                            int nextPosition = position + 1;
                            if (nextPosition < productList.size()) {
                                checkShelves(nextPosition);
                            } else {
                                if (!isApproval) {
                                    showApproverPicker();
                                } else {
                                    submitUpdate();
                                }
                            }
                        } else {
                            // The row's shelf id is cleared so a shelf that is not found is sent
                            // by name only.
                            productList.get(position).setShelvesId(null);
                            ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setMessage("不存在第" + (position + 1) + "个产品的货架号，退单后将自动创建此货架号？");
                            confirmDialog.setConfirmText("确认继续退单");
                            confirmDialog.setCancelText("重新修改货架号");
                            confirmDialog.show();
                            // Cancelling stops the whole chain at this row so the user can correct
                            // the shelf. Submitting again restarts from row 0.
                            confirmDialog.setOnCancelListener(() -> confirmDialog.dismiss());
                            // Confirming keeps the unknown shelf and resumes at the next row,
                            // ending in the same approver or update step as the other branches.
                            confirmDialog.setOnConfirmListener(() -> {
                                int nextPosition = position + 1;
                                if (nextPosition < productList.size()) {
                                    checkShelves(nextPosition);
                                } else {
                                    if (!isApproval) {
                                        showApproverPicker();
                                    } else {
                                        submitUpdate();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 提交退货
     */
    private void submitRefund(int approverId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);//选择审核人
        params.put("bankId", bankId);//付款账户ID
        params.put("amount", TextUtils.isEmpty(tvAmount.getText().toString()) ? "0" : tvAmount.getText().toString());//退货总金额
        params.put("customerId", customerId);//客户id
        params.put("copewithPrice", TextUtils.isEmpty(tvCopewithPrice.getText().toString()) ? "0" : tvCopewithPrice.getText().toString());//应付金额
        params.put("deposit", TextUtils.isEmpty(tvDeposit.getText().toString()) ? "0" : tvDeposit.getText().toString());
        params.put("houseId", houseId);//入库仓
        params.put("productItems", JsonUtils.toJson(productList));//详情
        params.put("realpayPrice", !isEmpty(etRealpay)?etRealpay.getText().toString():"0");
        if(!isEmpty(etTrimPrice)){
            params.put("trimPrice",etTrimPrice.getText().toString());//抹零金额
        }
        if(!isEmpty(etRemark)){
            params.put("remark", etRemark.getText().toString());//备注
        }
        params.put("accountsDate", accountsDate);//入账日期
        params.put("singleType", singleType);//开单类型
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().addRefundOrder(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                needConfirmExit = false;
                                showToast("退单成功");
                                finish();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("退单失败");
                        }
                    }
                });
    }

    /**
     * 搜索客户适配器
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int position) {
            return customerList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the item-click listener looks customers up by
            // index.
            return position;
        }

        /**
         * 自定义它的过滤规则
         */
        @Override
        public Filter getFilter() {
//返回一个自定义过滤器
            return new CustomerFilter();
        }

        /**
         * Does no local filtering. performFiltering hands back customerList unchanged and
         * publishResults is empty, so what the dropdown shows is controlled by searchCustomers
         * refreshing the list and calling notifyDataSetChanged.
         */
        private class CustomerFilter extends Filter {

            /**
             * 在子线程中执行
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
//用来封装最终的过滤结果(包括过滤出来的结果和个数)
                FilterResults filterResults = new FilterResults();
                filterResults.values = customerList;
                filterResults.count = customerList.size();
                return filterResults;
            }

            /**
             * 在主线程中执行
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }

        /**
         * Reuses convertView through a ViewHolder tag, inflating the platform's single-line item
         * layout only when no recycled view is given.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(customerList.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            public TextView textView;
        }
    }
}
