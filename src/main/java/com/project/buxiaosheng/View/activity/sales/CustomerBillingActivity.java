/*
 * Runs the screen where a user bills and ships goods against a customer order. On open it loads
 * the order detail, the customer's info, the payment methods and the product catalogue, and it
 * loads a distribution list too when one is passed in. The editable billing rows live in `orders`,
 * which CustomerBillingAdapter renders. Row 0 is always the main row, and `addOrderItem` can add a
 * second row of type 1 that copies row 0. `orderBackups` holds JSON deep copies that stay aligned
 * with `orders` by index and product row, so unit conversions can be undone. Field watchers, menu
 * actions, activity results and EventBus tags all update row 0, recompute its totals, refresh the
 * arrears and redraw the list. Preview and save then flatten the rows into request JSON.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.OutInfoEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.CustomerBillingAdapter;
import com.project.buxiaosheng.View.adapter.CustomerProductAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.BatchPriceDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.TextTagPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Each view is bound with ButterKnife from the layout returned by getLayoutId, so the fields are
 * only usable once the base class has bound them and initViews runs.
 */
public class CustomerBillingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.add_item)
    LinearLayout addItem;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    @BindView(R.id.et_receivable)
    EditText etReceivable;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.et_deposit)
    EditText etDeposit;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shows the `imgs` list in a five-column grid. Its data is appended when the order detail
     * arrives.
     */
    private ShowImageAdapter imageAdapter;
    /**
     * Backed by `visibleItems`, so collapsing or expanding only changes that list and then
     * notifies this adapter.
     */
    private CustomerProductAdapter productAdapter;
    /**
     * Backed by `orders` itself, so any change to a row's fields only appears after
     * notifyDataSetChanged is called on this adapter.
     */
    private CustomerBillingAdapter billingAdapter;
    /**
     * Read from the intent extra "id". The value 0 means no linked order. In that case
     * convertUnits switches a product back to its original unit by copying it from the backup
     * instead of recomputing it.
     */
    private long orderId = 0;
    /**
     * Taken from the intent extra "importId". A non-zero value starts loadDistribution and removes
     * the import entry from the more menu. It is sent as "importId" and takes priority over
     * distributionId.
     */
    private long importId;
    /**
     * Set from the list picked with request code 4. It is sent as "importId" only while importId
     * is 0.
     */
    private long distributionId;
    /**
     * Filled by loadCustomerInfo. It is passed to the distribution picker and to the print
     * preview.
     */
    private long customerId = 0;
    private List<String> imgs = new ArrayList<>();
    /**
     * The list that productAdapter shows. It holds either the first three entries of allItems or
     * all of them, depending on `expanded`.
     */
    private List<SimpleNotOutDetailEntity.ItemListBean> visibleItems = new ArrayList<>();
    /**
     * The full item list from the order detail. The expand toggle always rebuilds visibleItems
     * from this list.
     */
    private List<SimpleNotOutDetailEntity.ItemListBean> allItems = new ArrayList<>();
    private List<DirectBillingOrderEntity> orders = new ArrayList<>();
    /**
     * The JSON copies here share no objects with `orders`. Index 0 mirrors row 0 and index 1
     * mirrors the second row. recalculateTotals, restoreFromBackup and convertUnits read these
     * copies back.
     */
    private List<DirectBillingOrderEntity> orderBackups = new ArrayList<>();//备份用于切换单位
    /**
     * When true, only the first three items are listed and the number row is hidden. It starts
     * true to match the first fill in loadOrderDetail.
     */
    private boolean expanded = true;
    /**
     * Replaced as a whole on each successful loadProducts, including the reload after
     * AddProductActivity returns.
     */
    private List<FunProductListEntity> products = new ArrayList<>();
    /**
     * Each entry pairs a payment method's name with its id. The chosen id becomes bankId.
     */
    private List<OptionItem> payTypes = new ArrayList<>();

    /**
     * The value 0 means no payment method is chosen. It is reset to 0 whenever the amount received
     * drops to 0 or below. Preview and submit refuse to continue while an amount is received and
     * this is still 0.
     */
    private long bankId = 0;

    /**
     * Used together with creditLimit and creditStatus in the credit check in checkAndSubmit.
     */
    private double totalAmount = 0;
    private String creditStatus = "";
    private double creditLimit = 0;
    /**
     * The customer's deposit as parsed from loadCustomerInfo. It is copied into the deposit field
     * only when the bill is not electronic.
     */
    private double customerDeposit = 0;
    private double depositAmount = 0;

    //单位切换的开关
    private boolean unitToggled = false;

    /**
     * Filled once in initViews with three options whose values 0, 1 and 2 are written into each
     * row's singleType.
     */
    private List<OptionItem> billTypes = new ArrayList<>();

    /**
     * Read from the intent extra "isElectronic". When true, the deposit field shows the order's
     * receivable amount and is locked, and the customer's stored deposit is not applied.
     */
    private boolean electronic = false;

    /**
     * Adjusts the add button to the current number of rows. With one row left it shows the add
     * button again and drops the second backup, so orderBackups keeps the same indices as orders.
     * With two rows the button stays hidden, which limits the bill to two rows.
     */
    @Subscriber(tag = "update_direct_billing_btn")
    private void dealBtnVisit(String tips) {
        if (orders.size() == 1) {
            ivAddItem.setVisibility(View.VISIBLE);
            if (orderBackups.size() == 2)
                orderBackups.remove(1);
        } else {
            ivAddItem.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // Asks for the order's detail by orderId. The request is signed by SignedParamsBuilder,
        // like every call in this class.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);
        Map<String, Object> builder = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        // The call runs on an io thread and its result is handled on the main thread, so views can
        // be touched directly inside onNext.
        new OrderApi().getSimpleNotOutDetail(builder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SimpleNotOutDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<SimpleNotOutDetailEntity> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // An empty note is shown as "无" rather than leaving the field
                                // blank.
                                if (!TextUtils.isEmpty(value.getData().getMatter())) {
                                    tvAttention.setText(value.getData().getMatter());
                                } else {
                                    tvAttention.setText("无");
                                }
                                if (!TextUtils.isEmpty(value.getData().getImgs())) {
                                    // The images come as one comma-separated string. Its pieces
                                    // are appended to `imgs`, the list the image adapter already
                                    // holds, so only a notify is needed. Without images the grid
                                    // is hidden.
                                    imgs.addAll(Arrays.asList(value.getData().getImgs().split(",")));
                                    imageAdapter.notifyDataSetChanged();
                                } else {
                                    rvImgs.setVisibility(View.GONE);
                                }
                                // Marks every item after the first three as hidden. For five
                                // items, indices 0 to 2 get hide=false and indices 3 and 4 get
                                // hide=true.
                                for (int i = 0; i < value.getData().getItemList().size(); i++) {
                                    if (i < 3) {
                                        value.getData().getItemList().get(i).setHide(false);
                                    } else {
                                        value.getData().getItemList().get(i).setHide(true);
                                    }
                                }
                                allItems.addAll(value.getData().getItemList());
                                // Fills visibleItems to match the initial collapsed state. For two
                                // items both are shown, and for seven only the first three are.
                                if (allItems.size() > 3) {
                                    visibleItems.addAll(allItems.subList(0, 3));
                                } else {
                                    visibleItems.addAll(allItems.subList(0, allItems.size()));
                                }
                                productAdapter.notifyDataSetChanged();
                                tvTotal.setText(value.getData().getTotal());
                                tvCount.setText(value.getData().getNumber());
                                // For electronic bills the receivable amount is placed in the
                                // deposit field. This setText also fires the deposit watcher,
                                // which stores it on the rows and refreshes the arrears.
                                if (electronic) {
                                    etDeposit.setText(value.getData().getReceivableAmount());
                                    etDeposit.setEnabled(false);
                                }
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取产品资料
     */
    private void loadProducts() {
        // Requests the product catalogue for the current business id.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> builder = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        new ProductApiImpl().getProductPage(builder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(this) {
                    // This empty override replaces BaseObserver's own onSubscribe for this
                    // request. submitOrder, by contrast, uses onSubscribe to show loading.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // The list is cleared before the new data is added, so a reload
                                // after adding a product does not duplicate entries.
                                if (products.size() > 0)
                                    products.clear();
                                products.addAll(value.getData());
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取产品资料失败");
                        }
                    }
                });
    }

    /**
     * Loads the payment methods offered in the tv_bank chooser. The request has no parameters
     * beyond what SignedParamsBuilder adds. Entries are appended in server order.
     */
    private void loadPayTypes() {
        HashMap<String, Object> requestMap = new HashMap<>();
        Map<String, Object> builder = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        new PayListApi().getPayList(builder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                for (int i = 0; i < value.getData().size(); i++) {
                                    OptionItem optionItem = new OptionItem(value.getData().get(i).getName(), value.getData().get(i).getId());
                                    payTypes.add(optionItem);
                                }
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取收款方式失败");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Makes the base class ask before leaving. submitOrder sets this back to false after a
        // successful save, so the exit after saving does not prompt.
        needConfirmExit = true;
        return R.layout.activity_customer_billing;
    }

    @OnClick({R.id.iv_back, R.id.iv_expend, R.id.tv_bank, R.id.tv_next,
            R.id.iv_add_item, R.id.tv_bill_type, R.id.id_7f08015f, R.id.iv_more})
    public void onViewClicked(View view) {
        // Routes every bound click. Back, the expand toggle, the payment and bill-type choosers,
        // submit, add row, add product and the more menu each have their own case.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_expend:
                // Flips the flag first, then rebuilds visibleItems from allItems for the new
                // state. The icon and the number row change with it.
                expanded = !expanded;
                if (expanded) {
                    visibleItems.clear();
                    if (allItems.size() > 3) {
                        visibleItems.addAll(allItems.subList(0, 3));
                    } else {
                        visibleItems.addAll(allItems.subList(0, allItems.size()));
                    }
                    productAdapter.notifyDataSetChanged();
                    llNumber.setVisibility(View.GONE);
                    ivExpend.setImageResource(R.mipmap.mipmap_7f0b00c5);
                } else {
                    visibleItems.clear();
                    visibleItems.addAll(allItems);
                    productAdapter.notifyDataSetChanged();
                    llNumber.setVisibility(View.VISIBLE);
                    ivExpend.setImageResource(R.mipmap.mipmap_7f0b005d);
                }
                break;
            case R.id.tv_bank://选银行
                // A payment method can only be chosen once the amount received is a number above
                // 0. This matches the receivable watcher, which clears the choice when the amount
                // returns to 0 or below.
                if (TextUtils.isEmpty(etReceivable.getText().toString()) || NumberUtils.toDouble(etReceivable.getText().toString()) <= 0) {
                    showToast("实收不为空或大于0才可选择收款方式");
                } else {
                    ChoiceListDialog dialog = new ChoiceListDialog(context, payTypes);
                    dialog.setOnChoiceListSelectListener(item -> {
                        if (item == null)
                            return;
                        bankId = item.getValue();
                        tvBank.setText(item.getText());
                        // The chosen id is written to both rows so that they stay in step. Preview
                        // and submit still copy row 0's bankId onto row 1 before sending.
                        orders.get(0).setBankId(bankId);
                        if (orders.size() > 1)
                            orders.get(1).setBankId(bankId);
                    });
                    dialog.showList();
                }
                break;
            case R.id.tv_bill_type://选大货还是板布
                ChoiceListDialog billTypeDialog = new ChoiceListDialog(CustomerBillingActivity.this, billTypes);
                billTypeDialog.showList();
                // The listener is attached after showList. The chosen value is written to every
                // row's singleType, and the label fills tvBillType, which preview and submit check
                // for emptiness.
                billTypeDialog.setOnChoiceListSelectListener(item -> {
                    if (item == null)
                        return;
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).setSingleType(item.getValue());
                    }
                    tvBillType.setText(item.getText());
                });

                break;
            case R.id.tv_next:
                ConfirmDialog confirmDialog = new ConfirmDialog(CustomerBillingActivity.this);
                confirmDialog.setTitle("确认填写信息是否正确？");
                // Submitting always goes through this confirmation. checkAndSubmit then runs its
                // own validations and the credit check.
                confirmDialog.setOnConfirmListener(() -> checkAndSubmit());
                confirmDialog.setOnCancelListener(() -> confirmDialog.dismiss());
                confirmDialog.show();
                break;
            case R.id.iv_add_item:
                addOrderItem();
                break;
            case R.id.id_7f08015f:
                // Opens the product editor with request code 2. onActivityResult reloads the
                // catalogue only when that screen returns result code 1.
                startIntentForResult(new Intent(this, AddProductActivity.class), 2);
                break;
            case R.id.iv_more:
                TextTagPopup textTagPopup;
                // The import entry is offered only when the screen was not opened with an
                // importId.
                if (importId == 0) {
                    textTagPopup = new TextTagPopup(this, "导入配货单", "批量修改单位", "批量修改单价", "查看预览单");
                } else {
                    textTagPopup = new TextTagPopup(this, "批量修改单位", "批量修改单价", "查看预览单");
                }
                textTagPopup.showAsDropDown(ivMore);
                textTagPopup.setOnClickListener(s -> {
                    switch (s) {
                        case "导入配货单":
                            //弹出配货单
                            startIntentForResult(new Intent(context, DistributionListActivity.class).putExtra("isImport", true).putExtra("customerId", customerId), 4);
                            break;
                        case "批量修改单位":
                            // Alternates between converting units and restoring from the backup.
                            // The first tap converts, the second restores the snapshot and
                            // recomputes, the third converts again, and so on.
                            if (unitToggled) {
                                recalculateTotals();
                            } else {
                                convertUnits();
                            }
                            unitToggled = !unitToggled;
                            break;
                        case "批量修改单价":
                            batchSetPrice();
                            break;
                        case "查看预览单":
                            previewOrder();
                            break;
                        default:
                            break;
                    }
                });
                break;
        }
    }

    /**
     * 批量设置单价
     */
    private void batchSetPrice() {
        // Applies one unit price to every product in row 0. It then copies the prices into backup
        // 0 through updatePrice, so a later restore keeps them. Finally it recomputes row 0's
        // piece count, raw quantity, labelled quantity and receivable amount in the same way as
        // convertUnits.
        BatchPriceDialog update = new BatchPriceDialog(this);
        update.setOnConfirmListener((amount) -> {
            for (int k = 0; k < orders.get(0).getProductList().size(); k++) {
                orders.get(0).getProductList().get(k).setPrice(amount);
            }
            updatePrice("");
            String labelNumber = "0";
            String outNumber = "0";
            String receivable = "0";
            int total = 0;
            // For each product, productNumber sums its items' showNumber values after round(1, …).
            // Its receivable part is that sum times the new price. If the items round to 12.3 and
            // 5.1 and the price is 10, the product's number is 17.4 and it adds 174 to the
            // receivable amount.
            for (int j = 0; j < orders.get(0).getProductList().size(); j++) {
                String productNumber = "0";
                for (int k = 0; k < orders.get(0).getProductList().get(j).getItemList().size(); k++) {
                    total = total + orders.get(0).getProductList().get(j).getItemList().get(k).getTotal();
                    outNumber = NumberUtils.add(outNumber, orders.get(0).getProductList().get(j).getItemList().get(k).getValue());
                    productNumber = NumberUtils.add(productNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    labelNumber = NumberUtils.add(labelNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
                }
                receivable = NumberUtils.add(receivable, NumberUtils.multiply(productNumber, orders.get(0).getProductList().get(j).getPrice()));
                orders.get(0).getProductList().get(j).setNumber(productNumber);
            }
            orders.get(0).setTotal(total);
            orders.get(0).setSettleNumber(labelNumber);
            orders.get(0).setLabelNumber(labelNumber);
            orders.get(0).setOutNumber(outNumber);
            // Only the total of the per-product amounts is rounded. The arrears are then refreshed
            // from this new receivable amount.
            orders.get(0).setReceivablePrice(NumberUtils.round(1, receivable));
            refreshArrears();
            billingAdapter.notifyDataSetChanged();
        });
        update.show();
    }

    /**
     * 单位换算
     */
    private void convertUnits() {
        // Validates every product before any conversion. A product with no product id, no colour
        // id or no stock items stops the whole action with a toast, so nothing is converted
        // partway.
        for (int i = 0; i < orders.get(0).getProductList().size(); i++) {
            if (orders.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请先选择产品");
                return;
            }
            if (orders.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            if (orders.get(0).getProductList().get(i).getItemList() == null || orders.get(0).getProductList().get(i).getItemList().size() == 0) {
                showToast("请选择产品库存");
                return;
            }
        }
        for (int i = 0; i < orders.get(0).getProductList().size(); i++) {
            // unitBefore holds the unit the product was imported with. It decides whether each
            // item is converted away from that unit or switched back to it.
            String unitName = orders.get(0).getProductList().get(i).getUnitBefore();
            for (int j = 0; j < orders.get(0).getProductList().get(i).getItemList().size(); j++) {
                // An item in metres (米) whose original unit is metres is converted to yards (码).
                // The labelled quantity becomes value × 1.0936, so 100 becomes 109.36. showNumber
                // follows that value and the item is flagged as converted.
                if (orders.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("米")) {
                    if (unitName.equals("米")) {
                        orders.get(0).getProductList().get(i).setUnitName("码");
                        orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                        orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));
                        orders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiply(orders.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(1.0936)));
                        orders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {
                        // With no linked order, switching back replaces the whole product with a
                        // copy of its backup. The break then leaves the item loop, because the
                        // product object it was walking has been replaced.
                        if (orderId == 0) {
                            //未关联订单时直接从备份恢复该产品
                            String jsonStr = JsonUtils.toJson(orderBackups.get(0).getProductList().get(i));
                            orders.get(0).getProductList().set(i, JsonUtils.fromJson(jsonStr, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }
                        // With a linked order, the item is switched back toward the original unit
                        // by resetting its unit names and factor. Its labelled quantity is set
                        // back to the raw value, not recomputed from a factor.
                        if (unitName.equals("码")) {
                            orders.get(0).getProductList().get(i).setUnitName("码");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));
                        } else if (unitName.equals("公斤")) {
                            orders.get(0).getProductList().get(i).setUnitName("公斤");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orders.get(0).getProductList().get(i).getRateValue());
                        }
                        orders.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                        orders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                    }
                } else if (orders.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("码")) {
                    if (unitName.equals("码")) {
                        orders.get(0).getProductList().get(i).setUnitName("米");
                        orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                        orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));
                        orders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiply(orders.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(0.9144)));
                        orders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {//不是码,换回原来的
                        if (orderId == 0) {
                            String jsonStr = JsonUtils.toJson(orderBackups.get(0).getProductList().get(i));
                            orders.get(0).getProductList().set(i, JsonUtils.fromJson(jsonStr, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }
                        if (unitName.equals("米")) {
                            orders.get(0).getProductList().get(i).setUnitName("米");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));
                        } else if (unitName.equals("公斤")) {
                            orders.get(0).getProductList().get(i).setUnitName("公斤");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                            orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orders.get(0).getProductList().get(i).getRateValue());
                        }
                        orders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                    }
                } else if (orders.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("公斤")) {
                    if (unitName.equals("公斤")) {
                        if (orders.get(0).getProductList().get(i).getRateType() == 1) {
                            orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                            orders.get(0).getProductList().get(i).setUnitName("米");
                        } else if (orders.get(0).getProductList().get(i).getRateType() == 2) {
                            orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                            orders.get(0).getProductList().get(i).setUnitName("码");
                        }
                        orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orders.get(0).getProductList().get(i).getRateValue());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiply(orders.get(0).getProductList().get(i).getItemList().get(j).getValue(), orders.get(0).getProductList().get(i).getRateValue()));
                        orders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {//再换回公斤
                        if (orderId == 0) {
                            String jsonStr = JsonUtils.toJson(orderBackups.get(0).getProductList().get(i));
                            orders.get(0).getProductList().set(i, JsonUtils.fromJson(jsonStr, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }
                        orders.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                        orders.get(0).getProductList().get(i).setUnitName("公斤");
                        orders.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orders.get(0).getProductList().get(i).getRateValue());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orders.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                    }
                }
            }
        }
        // Row totals are recomputed from the items. total sums the piece counts. outNumber sums
        // raw values. labelNumber sums each showNumber after round(1, …) for the settle and
        // label numbers. amount sums each product's rounded quantity times its price. Because
        // rounded values are summed, labelNumber can differ from rounding the raw sum.
        String labelNumber = "0";
        String outNumber = "0";
        String amount = "0";
        int total = 0;
        for (int j = 0; j < orders.get(0).getProductList().size(); j++) {
            String productNumber = "0";
            for (int k = 0; k < orders.get(0).getProductList().get(j).getItemList().size(); k++) {
                total = total + orders.get(0).getProductList().get(j).getItemList().get(k).getTotal();
                outNumber = NumberUtils.add(outNumber, orders.get(0).getProductList().get(j).getItemList().get(k).getValue());
                productNumber = NumberUtils.add(productNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
                labelNumber = NumberUtils.add(labelNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
            }
            amount = NumberUtils.add(amount, NumberUtils.multiply(productNumber, orders.get(0).getProductList().get(j).getPrice()));
            orders.get(0).getProductList().get(j).setNumber(productNumber);
        }
        orders.get(0).setTotal(total);
        orders.get(0).setSettleNumber(labelNumber);
        orders.get(0).setLabelNumber(labelNumber);
        orders.get(0).setOutNumber(outNumber);
        // The receivable amount is rounded with round here. recalculateTotals uses roundUp instead
        // for the same figure.
        orders.get(0).setReceivablePrice(NumberUtils.round(1, amount));
        refreshArrears();
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * 新增一行单据
     */
    private void addOrderItem() {
        // Both the new row and its backup are made by a JSON round trip of row 0, so editing them
        // never changes row 0's objects. Both get type 1. Hiding the add button limits the bill to
        // two rows, and the adapter's row-removed listener shows the button again.
        DirectBillingOrderEntity order = JsonUtils.fromJson(JsonUtils.toJson(orders.get(0)), DirectBillingOrderEntity.class);
        order.setType(1);
        DirectBillingOrderEntity backup = JsonUtils.fromJson(JsonUtils.toJson(orders.get(0)), DirectBillingOrderEntity.class);
        backup.setType(1);
        orders.add(order);
        orderBackups.add(backup);
        billingAdapter.notifyDataSetChanged();
        ivAddItem.setVisibility(View.GONE);
    }

    /**
     * 预览单
     */
    private void previewOrder() {
        // Runs the same checks as checkAndSubmit in the same order: products present, bill type
        // chosen, a non-zero receivable amount, and a payment method whenever money is received.
        // The credit check is left out.
        if (orders.get(0).getProductList().size() == 0) {
            showToast("订单信息有误");
            return;
        }
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("请选择大货还是板布");
            return;
        }
        if (NumberUtils.toDouble(orders.get(0).getReceivablePrice()) == 0) {
            showToast("请检查品名单价是否正确");
            return;
        }
        if (NumberUtils.toDouble(etReceivable.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        requestMap.put("orderId", orderId);
        // The request carries the distribution id. An importId from the intent takes priority over
        // one picked later through the import menu.
        requestMap.put("importId", importId == 0 ? distributionId : importId);

        // The second row takes row 0's trim, payment method, remark and bill type, so both rows in
        // the request agree on these fields.
        if (orders.size() == 2) {
            orders.get(1).setTrimPrice(orders.get(0).getTrimPrice());
            orders.get(1).setBankId(orders.get(0).getBankId());
            orders.get(1).setRemark(orders.get(0).getRemark());
            orders.get(1).setSingleType(orders.get(0).getSingleType());
        }
        List<RequestDirectBillOrderEntity> orderLists = new ArrayList<>();
        // One request entry is built per row. The payment method is sent only when that row's
        // amount received parses above 0, and 0 is sent otherwise.
        for (int i = 0; i < orders.size(); i++) {
            RequestDirectBillOrderEntity requestDirectBillOrderEntity = new RequestDirectBillOrderEntity();
            requestDirectBillOrderEntity.setArrearsPrice(orders.get(i).getArrearsPrice());//欠款
            requestDirectBillOrderEntity.setLabelNumber(orders.get(i).getLabelNumber());
            requestDirectBillOrderEntity.setNetreceiptsPrice(orders.get(i).getNetreceiptsPrice());//实收
            if (NumberUtils.toDouble(requestDirectBillOrderEntity.getNetreceiptsPrice()) > 0)
                requestDirectBillOrderEntity.setBankId(orders.get(i).getBankId());//银行id
            else
                requestDirectBillOrderEntity.setBankId(0);
            requestDirectBillOrderEntity.setImgs("");
            requestDirectBillOrderEntity.setOutNumber(orders.get(i).getOutNumber());
            requestDirectBillOrderEntity.setReceivablePrice(orders.get(i).getReceivablePrice());
            requestDirectBillOrderEntity.setRemark(orders.get(i).getRemark());
            requestDirectBillOrderEntity.setSettleNumber(orders.get(i).getSettleNumber());
            requestDirectBillOrderEntity.setSingleType(orders.get(i).getSingleType());
            requestDirectBillOrderEntity.setTrimPrice(orders.get(i).getTrimPrice());
            requestDirectBillOrderEntity.setType(orders.get(i).getType());
            requestDirectBillOrderEntity.setTotal(orders.get(i).getTotal());//总件数
            requestDirectBillOrderEntity.setDepositPrice(orders.get(i).getDeposi());//存款

            List<RequestDirectBillOrderEntity.ProductListBean> productListBeans = new ArrayList<>();
            for (int j = 0; j < orders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productListBean = new RequestDirectBillOrderEntity.ProductListBean();
                productListBean.setPrice(orders.get(i).getProductList().get(j).getPrice());
                productListBean.setProductColorId(orders.get(i).getProductList().get(j).getProductColorId());
                productListBean.setProductId(orders.get(i).getProductList().get(j).getProductId());
                productListBean.setTotal(orders.get(i).getProductList().get(j).getTotal());
                productListBean.setUnitName(orders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                String productNumber = "0";
                int productTotal = 0;
                for (int k = 0; k < orders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    // Each item's value is sent as its showNumber after round(1, …), and the
                    // product's number is the sum of those rounded values. The product's piece
                    // total is then replaced by the sum of its items' piece counts.
                    itemListBean.setValue(NumberUtils.round(1, orders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    productNumber = NumberUtils.add(productNumber, itemListBean.getValue());
                    productTotal = productTotal + orders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                    itemListBeans.add(itemListBean);
                }
                productListBean.setTotal(productTotal);//总件数就是itemlist的总件数之和
                productListBean.setNumber(productNumber);
                productListBean.setItemList(itemListBeans);
                productListBeans.add(productListBean);
            }
            requestDirectBillOrderEntity.setProductList(productListBeans);
            orderLists.add(requestDirectBillOrderEntity);
        }

        requestMap.put("orderDetailItems", JsonUtils.toJson(orderLists));

        List<DirectBillingOutInfoEntity> billingOutInfoEntities = new ArrayList<>();
        // The stock-out list is built only from row 0's products. Each item contributes one entry
        // with its warehouse and stock ids, its raw value as the number and its labelled quantity.
        for (int i = 0; i < orders.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orders.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity billingOutInfoEntity = new DirectBillingOutInfoEntity();
                billingOutInfoEntity.setProductId(orders.get(0).getProductList().get(i).getProductId());
                billingOutInfoEntity.setProductColorId(orders.get(0).getProductList().get(i).getProductColorId());
                billingOutInfoEntity.setPrice(orders.get(0).getProductList().get(i).getPrice());
                billingOutInfoEntity.setHouseId(orders.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                billingOutInfoEntity.setStockId(orders.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                billingOutInfoEntity.setNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                billingOutInfoEntity.setTotal(orders.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                billingOutInfoEntity.setUnitName(orders.get(0).getProductList().get(i).getUnitName());
                billingOutInfoEntity.setLabelNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                billingOutInfoEntity.setBatchNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                billingOutInfoEntities.add(billingOutInfoEntity);
            }
        }

        // A row whose bill type is still -1 stops the request. This check runs only after both
        // lists have been built.
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }

        if (billingOutInfoEntities.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        requestMap.put("orderHouseItems", JsonUtils.toJson(billingOutInfoEntities));
        // Unlike the save request, the preview request also carries the payment method label and
        // the current user's name.
        requestMap.put("bankName", tvBank.getText().toString());
        requestMap.put("drawerName", UserManager.getInstance().getUserInfo(this).getData().getUserName());
        Map<String, Object> builder = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        new com.project.buxiaosheng.model.order.OrderApi().getPreviewOrder(builder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onNext(BaseResponse<String> value) {
                        super.onNext(value);
                        dismissDialog();
                        // A successful preview returns an identifier, which is passed as
                        // "previewOrderNo" to the print preview screen with fixed type and
                        // order-type flags.
                        if (value.getCode() == 200) {
                            Intent intent = new Intent(context, PrintPerviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("orderNo", "");
                            intent.putExtra("previewOrderNo", value.getData());
                            intent.putExtra("orderType", 2);
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("isCustomer", true);
                            startIntent(intent);
                        } else {
                            showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("查看预览单失败");
                    }
                });
    }

    /**
     * 获取客户信息
     */
    private void loadCustomerInfo() {
        // Loads the customer behind the order, using the company id from the stored user info.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        requestMap.put("orderId", orderId);
        Map<String, Object> builder = SignedParamsBuilder.getInstance().buildParams(context, requestMap);
        new com.project.buxiaosheng.model.order.OrderApi().getOutInfo(builder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OutInfoEntity>>(context) {
                    @Override
                    public void onNext(BaseResponse<OutInfoEntity> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                customerId=value.getData().getCustomerId();
                                tvCustomName.setText(value.getData().getCustomerName());
                                tvPhone.setText(value.getData().getCustomerMobile());
                                customerDeposit = NumberUtils.toDouble(value.getData().getDeposit());
                                tvContact.setText(value.getData().getContactName());
                                // For non-electronic bills the customer's deposit is copied into
                                // the field and onto row 0. The setText also fires the deposit
                                // watcher, which writes the same value to both rows and refreshes
                                // the arrears.
                                if (!electronic) {
                                    etDeposit.setText(String.valueOf(customerDeposit));
                                    depositAmount = customerDeposit;
                                    orders.get(0).setDeposi(String.valueOf(depositAmount));
                                }
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * 更新欠款数
     */
    public void refreshArrears() {
        // Computes row 0's arrears as receivable + trim − received − deposit, skipping each term
        // that parses to 0. With a receivable of 500, a trim of −20, 300 received and a deposit of
        // 50, the arrears are 130.
        if (orders.size() > 0) {
            String amt;
            amt = orders.get(0).getReceivablePrice();
            if (NumberUtils.toDouble(orders.get(0).getTrimPrice()) != 0)
                amt = NumberUtils.add(amt, orders.get(0).getTrimPrice());
            if (NumberUtils.toDouble(orders.get(0).getNetreceiptsPrice()) != 0)
                amt = NumberUtils.subtract(amt, orders.get(0).getNetreceiptsPrice());
            if (NumberUtils.toDouble(orders.get(0).getDeposi()) != 0)
                amt = NumberUtils.subtract(amt, orders.get(0).getDeposi());
            // The second row counts as fully paid, with received set to its receivable and arrears
            // set to 0, when row 0 balances to 0 or row 0 has money received. Otherwise the second
            // row's arrears equal its own receivable amount.
            if (NumberUtils.toDouble(amt) == 0) {
                if (orders.size() == 2) {
                    orders.get(1).setArrearsPrice("0");
                    orders.get(1).setNetreceiptsPrice(orders.get(1).getReceivablePrice());
                }
            } else {
                if (orders.size() == 2) {
                    if (NumberUtils.toDouble(orders.get(0).getNetreceiptsPrice()) > 0) {
                        orders.get(1).setNetreceiptsPrice(orders.get(1).getReceivablePrice());
                        orders.get(1).setArrearsPrice("0");
                    } else {
                        orders.get(1).setArrearsPrice(orders.get(1).getReceivablePrice());
                    }
                }
            }
            // Only row 0's balance is shown in tvArrear.
            orders.get(0).setArrearsPrice(amt);

            tvArrear.setText(orders.get(0).getArrearsPrice());
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("开单出货");
        electronic = getIntent().getBooleanExtra("isElectronic", false);
        if (billTypes.size() == 0) {
            billTypes.add(new OptionItem("大货", 0));
            billTypes.add(new OptionItem("板布", 1));
            billTypes.add(new OptionItem("送客户板布", 2));
        }
        orderId = getIntent().getLongExtra("id", 0);
        importId = getIntent().getLongExtra("importId", 0);
        if (importId != 0) {
            loadDistribution();
        }
        // The adapters are bound before the loaders start, so each response only needs to fill the
        // shared lists and notify.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ShowImageAdapter(imgs);
        imageAdapter.bindToRecyclerView(rvImgs);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new CustomerProductAdapter(R.layout.item_customer_report, visibleItems, true);
        productAdapter.bindToRecyclerView(rvProducts);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        billingAdapter = new CustomerBillingAdapter(R.layout.item_edit_sales_billing, orders, mRootView);
        billingAdapter.bindToRecyclerView(rvList);
        billingAdapter.setRowRemovedListener(() -> ivAddItem.setVisibility(View.VISIBLE));
        // Row 0 starts with type 0 and a single empty product as a placeholder.
        // fillFromDistribution removes this placeholder when it is the only product and has no
        // colour id.
        DirectBillingOrderEntity billing = new DirectBillingOrderEntity(0);
        orders.add(billing);
        if (orders.get(0).getProductList() == null)
            orders.get(0).setProductList(new ArrayList<>());
        orders.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        // Mirrors the remark into every row as the user types, so both rows carry the same remark.
        etRemark.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (orders.size() > 0) {
                    orders.get(0).setRemark(etRemark.getText().toString());
                    if (orders.size() > 1)
                        orders.get(1).setRemark(etRemark.getText().toString());
                }
            }
        });

        // An amount received of 0 or less clears the chosen payment method on both rows, matching
        // the rule that a method needs money received. The text is then stored as each row's
        // amount received and the arrears are recomputed.
        etReceivable.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvBank.setText("");
                    orders.get(0).setBankId(bankId);
                    if (orders.size() > 1)
                        orders.get(1).setBankId(bankId);
                }
                if (orders.size() > 0) {
                    orders.get(0).setNetreceiptsPrice(s.toString());
                    if (orders.size() > 1)
                        orders.get(1).setNetreceiptsPrice(s.toString());
                }
                refreshArrears();
            }
        });

        // The deposit typed here replaces whatever loadCustomerInfo put on the rows. Every change
        // recomputes the arrears.
        etDeposit.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (orders.size() > 0) {
                    orders.get(0).setDeposi(s.toString());
                    if (orders.size() > 1)
                        orders.get(1).setDeposi(s.toString());
                }
                refreshArrears();
            }
        });

        // A lone "-", "." or "+" is stored as trim 0, so an unfinished entry still leaves a number
        // on the rows. The trim is also written to backup 0, so restoring from the backup keeps
        // it.
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.toString().equals("-") || s.toString().equals(".") || s.toString().equals("+")) {
                    if (orders.size() > 0) {
                        orders.get(0).setTrimPrice("0");
                        if (orders.size() > 1)
                            orders.get(1).setTrimPrice("0");
                    }
                    if (orderBackups.size() > 0) {
                        orderBackups.get(0).setTrimPrice("0");
                        if (orderBackups.size() > 1)
                            orders.get(1).setTrimPrice("0");
                    }
                } else {
                    if (orders.size() > 0) {
                        orders.get(0).setTrimPrice(s.toString());
                        if (orders.size() > 1)
                            orders.get(1).setTrimPrice(s.toString());
                    }
                    if (orderBackups.size() > 0) {
                        orderBackups.get(0).setTrimPrice(s.toString());
                        if (orderBackups.size() > 1)
                            orders.get(1).setTrimPrice(s.toString());
                    }
                }
                refreshArrears();
            }
        });

        // All four requests run at once and may finish in any order. Each one fills its own part
        // of the screen.
        loadCustomerInfo();
        loadPayTypes();
        loadProducts();
        loadOrderDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // "index" is the product row that was edited and "datas" is its new JSON. Without an
            // index nothing changes.
            int row = data.getIntExtra("index", -1);
            if (row != -1) {
                orders.get(0).getProductList().get(row).getItemList().clear();
                orders.get(0).getProductList().set(row, JsonUtils.fromJson(data.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class));
                String labelNumber = "0";
                String outNumber = "0";
                String amount = "0";
                int total = 0;
                for (int j = 0; j < orders.get(0).getProductList().size(); j++) {
                    String productNumber = "0";
                    int productTotal = 0;
                    for (int k = 0; k < orders.get(0).getProductList().get(j).getItemList().size(); k++) {
                        total = total + orders.get(0).getProductList().get(j).getItemList().get(k).getTotal();
                        outNumber = NumberUtils.add(outNumber, orders.get(0).getProductList().get(j).getItemList().get(k).getValue());
                        productNumber = NumberUtils.add(productNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
                        labelNumber = NumberUtils.add(labelNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
                        productTotal = productTotal + orders.get(0).getProductList().get(j).getItemList().get(k).getTotal();
                    }
                    amount = NumberUtils.add(amount, NumberUtils.multiply(productNumber, orders.get(0).getProductList().get(j).getPrice()));
                    orders.get(0).getProductList().get(j).setNumber(productNumber);
                    // Only products whose stroageType is 0 get their piece total reset to the sum
                    // of their items' piece counts. Other products keep their own total.
                    if (orders.get(0).getProductList().get(j).getStroageType() == 0) {
                        orders.get(0).getProductList().get(j).setTotal(productTotal);
                    }
                }
                orders.get(0).setTotal(total);
                orders.get(0).setSettleNumber(labelNumber);
                orders.get(0).setLabelNumber(labelNumber);
                orders.get(0).setOutNumber(outNumber);
                orders.get(0).setReceivablePrice(NumberUtils.round(1, amount));
                refreshArrears();
                billingAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == 2 && resultCode == 1) {
            loadProducts();
        }
        // Choosing a distribution list replaces every product in row 0, unlike the first load,
        // which only replaces the placeholder.
        if (requestCode == 4 && resultCode == RESULT_OK && data.getSerializableExtra("productInfo") != null) {
            orders.get(0).getProductList().clear();
            distributionId = data.getLongExtra("id", 0);
            fillFromDistribution((DistributionEntity) data.getSerializableExtra("productInfo"));
        }
    }

    /**
     * 提交
     */
    private void checkAndSubmit() {
        // Validates the same fields as previewOrder, then applies the credit check before calling
        // submitOrder.
        if (orders.get(0).getProductList().size() == 0) {
            showToast("订单信息有误");
            return;
        }
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("请选择大货还是板布");
            return;
        }
        if (NumberUtils.toDouble(orders.get(0).getReceivablePrice()) == 0) {
            showToast("请检查品名单价是否正确");
            return;
        }
        if (NumberUtils.toDouble(etReceivable.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }
        //如果超额
        if (Math.abs(NumberUtils.addAsDouble(String.valueOf(totalAmount), NumberUtils.subtract(orders.get(0).getReceivablePrice(), NumberUtils.add(orders.get(0).getNetreceiptsPrice(), orders.get(0).getTrimPrice())))) > creditLimit) {
            ConfirmDialog confirmDialog = new ConfirmDialog(CustomerBillingActivity.this);
            switch (creditStatus) {
                case "0":
                    confirmDialog.setTitle("超过客户信用额度" + creditLimit + "继续保存吗？");
                    confirmDialog.setOnConfirmListener(this::submitOrder);
                    confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                    confirmDialog.show();
                    break;
                case "1":
                    //提示不能提交
                    confirmDialog.setTitle("超过客户信用额度" + creditLimit + "不能保存！");
                    confirmDialog.setOnConfirmListener(confirmDialog::dismiss);
                    confirmDialog.hideCancelButton();
                    confirmDialog.show();
                    break;
                default:
                    submitOrder();
                    break;
            }
        } else {
            submitOrder();
        }
    }

    /**
     * 提交
     */
    private void submitOrder() {
        // Builds the same two JSON lists as previewOrder and sends them to the save endpoint.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        requestMap.put("orderId", orderId);
        requestMap.put("importId", importId == 0 ? distributionId : importId);

        if (orders.size() == 2) {
            orders.get(1).setTrimPrice(orders.get(0).getTrimPrice());
            orders.get(1).setBankId(orders.get(0).getBankId());
            orders.get(1).setRemark(orders.get(0).getRemark());
            orders.get(1).setSingleType(orders.get(0).getSingleType());
        }
        List<RequestDirectBillOrderEntity> orderLists = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            RequestDirectBillOrderEntity requestDirectBillOrderEntity = new RequestDirectBillOrderEntity();
            requestDirectBillOrderEntity.setArrearsPrice(orders.get(i).getArrearsPrice());//欠款
            requestDirectBillOrderEntity.setLabelNumber(orders.get(i).getLabelNumber());
            requestDirectBillOrderEntity.setNetreceiptsPrice(orders.get(i).getNetreceiptsPrice());//实收
            if (NumberUtils.toDouble(requestDirectBillOrderEntity.getNetreceiptsPrice()) > 0)
                requestDirectBillOrderEntity.setBankId(orders.get(i).getBankId());//银行id
            else
                requestDirectBillOrderEntity.setBankId(0);
            requestDirectBillOrderEntity.setImgs("");
            requestDirectBillOrderEntity.setOutNumber(orders.get(i).getOutNumber());
            requestDirectBillOrderEntity.setReceivablePrice(orders.get(i).getReceivablePrice());
            requestDirectBillOrderEntity.setRemark(orders.get(i).getRemark());
            requestDirectBillOrderEntity.setSettleNumber(orders.get(i).getSettleNumber());
            requestDirectBillOrderEntity.setSingleType(orders.get(i).getSingleType());
            requestDirectBillOrderEntity.setTrimPrice(orders.get(i).getTrimPrice());
            requestDirectBillOrderEntity.setType(orders.get(i).getType());
            requestDirectBillOrderEntity.setTotal(orders.get(i).getTotal());//总件数
            requestDirectBillOrderEntity.setDepositPrice(orders.get(i).getDeposi());//存款

            List<RequestDirectBillOrderEntity.ProductListBean> productListBeans = new ArrayList<>();
            for (int j = 0; j < orders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productListBean = new RequestDirectBillOrderEntity.ProductListBean();
                productListBean.setPrice(orders.get(i).getProductList().get(j).getPrice());
                productListBean.setProductColorId(orders.get(i).getProductList().get(j).getProductColorId());
                productListBean.setProductId(orders.get(i).getProductList().get(j).getProductId());
                productListBean.setTotal(orders.get(i).getProductList().get(j).getTotal());
                productListBean.setUnitName(orders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemListBeans = new ArrayList<>();
                String productNumber = "0";
                int productTotal = 0;
                for (int k = 0; k < orders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(orders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.round(1, orders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(orders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    productNumber = NumberUtils.add(productNumber, itemListBean.getValue());
                    productTotal = productTotal + orders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                    itemListBeans.add(itemListBean);
                }
                productListBean.setTotal(productTotal);//总件数就是itemlist的总件数之和
                productListBean.setNumber(productNumber);
                productListBean.setItemList(itemListBeans);
                productListBeans.add(productListBean);
            }
            requestDirectBillOrderEntity.setProductList(productListBeans);
            orderLists.add(requestDirectBillOrderEntity);
        }

        requestMap.put("orderDetailItems", JsonUtils.toJson(orderLists));

        List<DirectBillingOutInfoEntity> billingOutInfoEntities = new ArrayList<>();
        for (int i = 0; i < orders.get(0).getProductList().size(); i++) {
            for (int j = 0; j < orders.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity billingOutInfoEntity = new DirectBillingOutInfoEntity();
                billingOutInfoEntity.setProductId(orders.get(0).getProductList().get(i).getProductId());
                billingOutInfoEntity.setProductColorId(orders.get(0).getProductList().get(i).getProductColorId());
                billingOutInfoEntity.setPrice(orders.get(0).getProductList().get(i).getPrice());
                billingOutInfoEntity.setHouseId(orders.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                billingOutInfoEntity.setStockId(orders.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                billingOutInfoEntity.setNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                billingOutInfoEntity.setTotal(orders.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                billingOutInfoEntity.setUnitName(orders.get(0).getProductList().get(i).getUnitName());
                billingOutInfoEntity.setLabelNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                billingOutInfoEntity.setBatchNumber(orders.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                billingOutInfoEntities.add(billingOutInfoEntity);
            }
        }

        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }

        if (billingOutInfoEntities.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        requestMap.put("orderHouseItems", JsonUtils.toJson(billingOutInfoEntities));
        Map<String, Object> builder = SignedParamsBuilder.getInstance().buildParams(context, requestMap);
        // This save call uses the OrderApi from the sales package, while the other calls use the
        // one from the order package.
        new com.project.buxiaosheng.model.sales.OrderApi().saveBilling(builder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // On success the exit prompt is turned off before exitWithConfirm
                                // runs, so the screen closes with RESULT_OK and no question.
                                needConfirmExit = false;
                                showToast("开单成功");
                                setResult(RESULT_OK);
                                exitWithConfirm();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else
                            showToast("开单失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("开单失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }
                });
    }

    /**
     * 读取配货单信息
     */
    private void loadDistribution() {
        // Loads the distribution list named by importId. It copies the response into a fresh
        // DistributionEntity and passes that to fillFromDistribution.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", importId);
        Map<String, Object> builder = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        new DistributionApi().getDistributionDetail(builder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<DistributionEntity>>(context) {
            @Override
            public void onNext(BaseResponse<DistributionEntity> value) {
                dismissDialog();
                super.onNext(value);
                if (value != null) {
                    if (value.getCode() == 200) {
                        DistributionEntity distributionEntity = new DistributionEntity();
                        distributionEntity.getDetailJson().clear();
                        distributionEntity.setImgs(value.getData().getImgs());
                        distributionEntity.setOrderNo(value.getData().getOrderNo());
                        distributionEntity.setOrderId(value.getData().getOrderId());
                        distributionEntity.setAssignName(value.getData().getAssignName());
                        distributionEntity.setRemark(value.getData().getRemark());
                        distributionEntity.setProductNum(value.getData().getProductNum());
                        distributionEntity.setCustomerName(value.getData().getCustomerName());
                        distributionEntity.setNumber(value.getData().getNumber());
                        distributionEntity.setCustomerId(value.getData().getCustomerId());
                        distributionEntity.setDrawerId(value.getData().getDrawerId());
                        distributionEntity.setTotal(value.getData().getTotal());
                        distributionEntity.setCustomerId(value.getData().getCustomerId());
                        distributionEntity.setDrawerName(value.getData().getDrawerName());
                        distributionEntity.setId(value.getData().getId());
                        distributionEntity.setAssignId(value.getData().getAssignId());
                        distributionEntity.setHouseNum(value.getData().getHouseNum());
                        // The unit id is copied into the product unit id on every detail line
                        // before the lines are handed on.
                        for (DistributionDetailEntity d : value.getData().getDetailJson()) {
                            d.setProductUnitId(d.getUnitId());
                        }
                        distributionEntity.getDetailJson().addAll(value.getData().getDetailJson());
                        fillFromDistribution(distributionEntity);
                    } else {
                        showToast(value.getMessage());
                    }
                } else {
                    showToast("获取配货单信息");
                }
            }
        });
    }

    /**
     * 填充订单
     */
    private void fillFromDistribution(DistributionEntity distributionEntity) {
        // Merges each detail line into row 0. A product already on the bill with the same product
        // id and colour id has its stock items replaced. Any other line is added as a new product
        // with its unit, rate and items.
        for (int i = 0; i < distributionEntity.getDetailJson().size(); i++) {
            DistributionDetailEntity detail = distributionEntity.getDetailJson().get(i);
            boolean exist = false;
            for (int j = 0; j < orders.get(0).getProductList().size(); j++) {
                if (orders.get(0).getProductList().get(j).getProductId() == detail.getProductId() && orders.get(0).getProductList().get(j).getProductColorId() == detail.getProductColorId()) {//如果订单中存在，则更改库存
                    exist = true;
                    orders.get(0).getProductList().get(j).setUnitName(detail.getUnitName());
                    orders.get(0).getProductList().get(j).setNumber(detail.getNumber());
                    List<DirectBillingOrderEntity.ProductListBean.ItemListBean> directBillingListBeans = new ArrayList<>();
                    // Items from every batch collect in one list. After each batch the product's
                    // items are replaced with the list so far, so after the last batch they hold
                    // every batch's entries.
                    for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
                        for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean itemListBean : batchJsonBean.getNumberJson()) {
                            DirectBillingOrderEntity.ProductListBean.ItemListBean directBillingListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                            directBillingListBean.setBaseValue(itemListBean.getStockOutNum());
                            directBillingListBean.setBatchNumber(itemListBean.getBatchNumber());
                            directBillingListBean.setHouseId(itemListBean.getHouseId());
                            directBillingListBean.setHouseName(itemListBean.getHouseName());
                            directBillingListBean.setLabelNumber(itemListBean.getStockOutNum());
                            directBillingListBean.setShowNumber(itemListBean.getStockOutNum());
                            directBillingListBean.setStock(itemListBean.getStockNum());
                            directBillingListBean.setStockId(itemListBean.getBhsId());
                            directBillingListBean.setTotal(itemListBean.getTotal());
                            directBillingListBean.setUnitName(itemListBean.getUnitName());
                            directBillingListBean.setValue(itemListBean.getStockOutNum());
                            directBillingListBeans.add(directBillingListBean);
                        }
                        orders.get(0).getProductList().get(j).getItemList().clear();
                        orders.get(0).getProductList().get(j).getItemList().addAll(directBillingListBeans);
                        // Posts the row index under the tag that saveBackup subscribes to, so that
                        // product is copied into the backups. The adapter's summary for row 0 is
                        // then updated.
                        EventBus.getDefault().post(j, "save_bill_backup");
                        billingAdapter.updateSummary(orders.get(0).getType(), orders.get(0), (TextView) billingAdapter.getViewByPosition(0, R.id.id_7f080572), true, true);
                    }
                }
            }
            if (!exist) {
                DirectBillingOrderEntity.ProductListBean bean = new DirectBillingOrderEntity.ProductListBean();
                bean.setUnitName(detail.getUnitName());
                bean.setNumber(detail.getNumber());
                bean.setTotal(detail.getTotal());
                bean.setProductColorId(detail.getProductColorId());
                bean.setProductColorName(detail.getProductColorName());
                bean.setProductId(detail.getProductId());
                bean.setUnitBefore(detail.getUnitName());
                bean.setProductName(detail.getProductName());
                bean.setRateType(detail.getRateType());
                bean.setRateValue(detail.getRateValue());

                List<DirectBillingOrderEntity.ProductListBean.ItemListBean> directBillingListBeans = new ArrayList<>();
                for (int j = 0; j < detail.getBatchJson().size(); j++) {
                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : detail.getBatchJson().get(j).getNumberJson()) {
                        DirectBillingOrderEntity.ProductListBean.ItemListBean directBillingListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                        // The product's unit and original unit are overwritten by each stock
                        // entry, so the last entry's unit is kept.
                        bean.setUnitName(numberJsonBean.getUnitName());
                        bean.setUnitBefore(numberJsonBean.getUnitName());
                        directBillingListBean.setBaseValue(numberJsonBean.getStockOutNum());
                        directBillingListBean.setBatchNumber(numberJsonBean.getBatchNumber());
                        directBillingListBean.setHouseId(numberJsonBean.getHouseId());
                        directBillingListBean.setHouseName(numberJsonBean.getHouseName());
                        directBillingListBean.setLabelNumber(numberJsonBean.getStockOutNum());
                        directBillingListBean.setShowNumber(numberJsonBean.getStockOutNum());
                        directBillingListBean.setStock(numberJsonBean.getStockNum());
                        directBillingListBean.setStockId(numberJsonBean.getBhsId());
                        directBillingListBean.setTotal(numberJsonBean.getTotal());
                        directBillingListBean.setUnitName(numberJsonBean.getUnitName());
                        directBillingListBean.setValue(numberJsonBean.getStockOutNum());
                        directBillingListBeans.add(directBillingListBean);
                    }
                    bean.getItemList().clear();
                    bean.getItemList().addAll(directBillingListBeans);
                }
                // The placeholder product from initViews is dropped before the first real product
                // is added. It is recognised as a single product whose colour id is 0.
                if ((orders.get(0).getProductList().size() == 1) && (orders.get(0).getProductList().get(0).getProductColorId() == 0))
                    orders.get(0).getProductList().clear();
                orders.get(0).getProductList().add(bean);

                saveBackup(i);
                billingAdapter.updateSummary(orders.get(0).getType(), orders.get(0), (TextView) billingAdapter.getViewByPosition(0, R.id.id_7f080572), true, true);
            }
        }
        billingAdapter.notifyDataSetChanged();
        refreshArrears();
    }

    @Subscriber(tag = "start_activity")
    private void startAct(Intent intent) {
        startIntentForResult(intent, 1);
    }

    @Subscriber(tag = "save_bill_backup")
    private void saveBackup(int row) {
        if (orders.get(0).getProductList() == null)
            orders.get(0).setProductList(new ArrayList<>());
        if (orderBackups == null)
            orderBackups = new ArrayList<>();
        if (orderBackups.size() == 0)
            orderBackups.add(new DirectBillingOrderEntity(orders.get(0).getType()));
        if (orderBackups.get(0).getProductList() == null)
            orderBackups.get(0).setProductList(new ArrayList<>());
        if (orders.size() > 1) {
            orders.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            // A placeholder is added before set, so the index exists when row equals the current
            // size. For a list of two products and row 2, add makes the size 3 and set then
            // replaces index 2.
            String jsonStr = JsonUtils.toJson(orders.get(0).getProductList().get(row));
            orders.get(1).getProductList().set(row, JsonUtils.fromJson(jsonStr, DirectBillingOrderEntity.ProductListBean.class));
            orders.get(1).setOutNumber(orders.get(0).getOutNumber());
            orders.get(1).setLabelNumber(orders.get(0).getLabelNumber());
            // The second row's settle number is the sum of the raw item values across all of its
            // products, without the rounding row 0 uses.
            String settleNumber = "0";
            for (int i = 0; i < orders.get(1).getProductList().size(); i++) {
                for (int j = 0; j < orders.get(1).getProductList().get(i).getItemList().size(); j++) {
                    settleNumber = NumberUtils.add(settleNumber, orders.get(1).getProductList().get(i).getItemList().get(j).getValue());
                }
            }
            orders.get(1).setSettleNumber(settleNumber);
        }
        orderBackups.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        String jsonStr = JsonUtils.toJson(orders.get(0).getProductList().get(row));
        orderBackups.get(0).getProductList().set(row, JsonUtils.fromJson(jsonStr, DirectBillingOrderEntity.ProductListBean.class));
        if (orderBackups.size() > 1) {
            orderBackups.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            String jsonStr1 = JsonUtils.toJson(orders.get(1).getProductList().get(row));
            orderBackups.get(1).getProductList().set(row, JsonUtils.fromJson(jsonStr1, DirectBillingOrderEntity.ProductListBean.class));
            orderBackups.get(1).setOutNumber(orders.get(1).getOutNumber());
            orderBackups.get(1).setLabelNumber(orders.get(1).getLabelNumber());
            orderBackups.get(1).setSettleNumber(orders.get(1).getSettleNumber());
        }
        billingAdapter.notifyDataSetChanged();
        refreshArrears();
    }

    /**
     * 从备份恢复
     */
    public void restoreFromBackup(int index, int row) {
        if (row != -1) {
            for (int i = 0; i < orders.get(index).getProductList().get(row).getItemList().size(); i++) {
                orders.get(index).getProductList().get(row).getItemList().get(i).setValue(orderBackups.get(index).getProductList().get(row).getItemList().get(i).getValue());
                orders.get(index).getProductList().get(row).getItemList().get(i).setLabelNumber(orderBackups.get(index).getProductList().get(row).getItemList().get(i).getValue());
                orders.get(index).getProductList().get(row).getItemList().get(i).setShowNumber(orderBackups.get(index).getProductList().get(row).getItemList().get(i).getShowNumber());
                orders.get(index).getProductList().get(row).setUnitName(orderBackups.get(index).getProductList().get(row).getUnitName());
                orders.get(index).getProductList().get(row).getItemList().get(i).setUnitName(orderBackups.get(index).getProductList().get(row).getItemList().get(i).getUnitName());
            }
        } else {
            for (int i = 0; i < orders.get(index).getProductList().size(); i++) {
                for (int j = 0; j < orders.get(index).getProductList().get(i).getItemList().size(); j++) {
                    orders.get(index).getProductList().get(i).getItemList().get(j).setValue(orderBackups.get(index).getProductList().get(i).getItemList().get(j).getValue());
                    orders.get(index).getProductList().get(i).getItemList().get(j).setLabelNumber(orderBackups.get(index).getProductList().get(i).getItemList().get(j).getValue());
                    orders.get(index).getProductList().get(i).getItemList().get(j).setShowNumber(orderBackups.get(index).getProductList().get(i).getItemList().get(j).getShowNumber());
                    orders.get(index).getProductList().get(i).setUnitName(orderBackups.get(index).getProductList().get(i).getUnitName());
                    orders.get(index).getProductList().get(i).getItemList().get(j).setUnitName(orderBackups.get(index).getProductList().get(i).getItemList().get(j).getUnitName());
                }
            }
        }
    }

    @Subscriber(tag = "update_unit_price")
    private void updatePrice(String msg) {
        for (int j = 0; j < orders.get(0).getProductList().size(); j++) {
            if (orderBackups.get(0) != null && orderBackups.get(0).getProductList().size() > 0)
                orderBackups.get(0).getProductList().get(j).setPrice(orders.get(0).getProductList().get(j).getPrice());
        }
    }

    @Subscriber(tag = "update_arrear")
    private void updateArrear(String msg) {
        refreshArrears();
    }

    /**
     * 单位批量修改后，重算数值
     */
    private void recalculateTotals() {
        orders.set(0, JsonUtils.fromJson(JsonUtils.toJson(orderBackups.get(0)), DirectBillingOrderEntity.class));
        String labelNumber = "0";
        String outNumber = "0";
        String amount = "0";
        int total = 0;
        for (int j = 0; j < orders.get(0).getProductList().size(); j++) {
            String productNumber = "0";
            for (int k = 0; k < orders.get(0).getProductList().get(j).getItemList().size(); k++) {
                total = total + orders.get(0).getProductList().get(j).getItemList().get(k).getTotal();
                outNumber = NumberUtils.add(outNumber, orders.get(0).getProductList().get(j).getItemList().get(k).getValue());
                productNumber = NumberUtils.add(productNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
                labelNumber = NumberUtils.add(labelNumber, NumberUtils.round(1, orders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));
            }
            amount = NumberUtils.add(amount, NumberUtils.multiply(productNumber, orders.get(0).getProductList().get(j).getPrice()));
            orders.get(0).getProductList().get(j).setNumber(productNumber);
        }
        orders.get(0).setTotal(total);
        orders.get(0).setSettleNumber(labelNumber);
        orders.get(0).setLabelNumber(labelNumber);
        orders.get(0).setOutNumber(outNumber);
        orders.get(0).setReceivablePrice(NumberUtils.roundUp(1, amount));
        refreshArrears();
        billingAdapter.notifyDataSetChanged();
    }
}
