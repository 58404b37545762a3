/*
 * Builds and saves an electronic order (码单) for one customer: a new order, an edit of an existing
 * order, or a draft. The editable data sits in orderList: entry 0 is the main order, and an
 * optional entry 1 of type 1 starts as a copy of it. orderBackupList holds JSON deep copies of
 * those entries, used to undo unit conversions and to restore products. EventBus events from the
 * list adapter keep the backups, prices and arrears in step, but only while the screen is resumed.
 * Saving runs validateAndSave, then createCustomer or checkCreditAndSave, then
 * uploadImagesThenSubmit. Once every local image is uploaded, UploadHandler calls submitOrder,
 * updateOrder or saveDraft.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.HistoryPriceRequestEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ElectronicOrderAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.BatchPriceDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.CustomerContactPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.TextTagPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.network.customer.CustomerApiImpl;
import com.project.buxiaosheng.network.order.OrderApiImpl;
import com.project.buxiaosheng.network.draft.OrderDraftApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * needConfirmExit, disposables and context are used below but not declared here, so they come from
 * BaseActivity. The confirm-on-exit flag is cleared only after a successful create.
 */
public class ElectronicOrderActivity extends BaseActivity {

    /**
     * Filled only by searchCustomers. The dropdown, the item-click handler and the name-matching
     * handlers all index it by position, so its order must match what the adapter shows.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * Entry 0 is the order the user edits, and most methods call get(0) without a size check.
     * Entry 1, when present, is a type-1 copy added by addOrderItem or loaded from the server. The
     * list object is handed to the adapter and never reassigned, so elements are swapped with
     * set() to stay visible to it.
     */
    private List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    /**
     * Kept index-aligned with orderList: backup i mirrors order i. restoreFromBackup,
     * restoreProduct and the new-order branch of batchChangeUnit copy from it, so it must be
     * updated whenever products are added.
     */
    private List<DirectBillingOrderEntity> orderBackupList = new ArrayList<>();

    @BindView(R.id.rl_toolbar)
    View mToolBar;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contact_name)
    TextView tvContact;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.ll_tally_time)
    View llTallyTime;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;

    private ElectronicOrderAdapter orderAdapter;
    private ImagesUploadAdapter imagesAdapter;//图片选择列表适配器
    private double arrearAmount;//欠款金额
    private long customerId = 0;//选中客户的ID值
    private PhotoPickDialog photoPickDialog;//图片选择对话框
    private List<OptionItem> billTypes = new ArrayList<>();//出货类型
    private ArrayList<String> imagePaths = new ArrayList<>();//图片的地址集合
    /**
     * Position of the add tile that was tapped. onActivityResult inserts the picked picture's path
     * there. It stays -1 until a tile is tapped.
     */
    private int pendingImageIndex = -1;
    /**
     * Remote URLs for the current save attempt: paths that were already http(s), plus each path
     * returned by an upload. It is cleared at the start of every uploadImagesThenSubmit, and
     * UploadHandler compares its size to the expected total.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Built as a field initializer, so it is bound to the thread that creates the activity, and
     * its messages run there.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Credit limit of the selected customer. checkCreditAndSave compares it with the absolute
     * projected arrears. Every change to the customer text resets it to 0.
     */
    private double creditQuota;
    /**
     * Decides what happens when the credit limit is exceeded: "0" asks the user, "1" blocks the
     * save, and any other value, including "", saves without asking.
     */
    private String excessOperation = "";
    private long contactId = 0;//联系人Id
    private boolean customerNotFound = false;//是否需要新建客户
    /**
     * Non-zero means an existing order is being edited. It picks updateOrder over submitOrder,
     * hides the tally-time row, and changes how batchChangeUnit converts items back.
     */
    private long orderId = 0;
    /**
     * Compact yyyyMMddHHmmss text from the time picker. While empty, submitOrder and saveDraft
     * send today's date instead.
     */
    private String accountDate = "";
    /**
     * Flipped each time the batch-unit option is chosen. false runs batchChangeUnit and true runs
     * restoreFromBackup.
     */
    private boolean unitsToggled = false;
    /**
     * When true, the end of the upload chain calls saveDraft instead of creating or updating the
     * order.
     */
    private boolean pendingSubmit = false;
    private long orderDraftId = 0;
    /**
     * Passed to saveDraft as isUpdate. When true, a successful draft update leaves the screen
     * open. It is set only by the adapter's remove callback.
     */
    private boolean draftFlag = false;
    /**
     * Read from a loaded order. A value of 1 blocks batchChangeUnit and makes loadOrder add a
     * default-warehouse item to each product.
     */
    private int electronicOrder = 0;

    /**
     * 动态更新－＋按钮的方法
     */
    @Subscriber(tag = "update_direct_billing_btn")
    private void dealBtnVisit(String type) {
        // The plus button shows only while there is one order entry. When the list is back to one
        // entry, a leftover second backup is dropped so orderBackupList indexes still match
        // orderList.
        if (orderList.size() == 1) {
            ivAddItem.setVisibility(View.VISIBLE);

            // Only index 1 is removed, so this assumes at most two backup entries, which
            // addOrderItem and the loaders keep.
            if (orderBackupList.size() == 2) {
                orderBackupList.remove(1);
            }
        } else {
            ivAddItem.setVisibility(View.GONE);

        }
    }

    /**
     * 同步添加的产品记录到备份数集合中
     */
    @Subscriber(tag = "save_bill_backup")
    private void saveBackup(int productIndex) {
        // productIndex is the position in entry 0 of the product just added. The null guards let
        // this run on a fresh order whose lists were never created.
        if (orderList.get(0).getProductList() == null) {
            orderList.get(0).setProductList(new ArrayList<>());
        }
        if (orderBackupList == null) {
            orderBackupList = new ArrayList<>();
        }
        // A new order's backup may still be empty, so an entry of the same type as order 0 is
        // created before products are copied into it.
        if (orderBackupList.size() == 0) {
            orderBackupList.add(new DirectBillingOrderEntity(orderList.get(0).getType()));
        }
        if (orderBackupList.get(0).getProductList() == null) {
            orderBackupList.get(0).setProductList(new ArrayList<>());
        }
        // The second entry gets a JSON deep copy of the new product, so later edits to entry 0 do
        // not change it. An empty bean is appended and then index productIndex is overwritten.
        // This places the copy only when productIndex is the next free slot, i.e. the product was
        // appended last.
        if (orderList.size() > 1) {//添加的产品记录
            orderList.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            orderList.get(1).getProductList().set(productIndex, JsonUtils.fromJson(JsonUtils.toJson(orderList.get(0).getProductList().get(productIndex)), DirectBillingOrderEntity.ProductListBean.class));
            orderList.get(1).setOutNumber(orderList.get(0).getOutNumber());//出库数量
            orderList.get(1).setLabelNumber(orderList.get(0).getLabelNumber());
            // The settle number of entry 1 is recomputed from the raw value of every item in every
            // product. For example, item values 10.5 and 4.5 sum to 15.
            String settleNumber = "0";//结余量
            for (int i = 0; i < orderList.get(1).getProductList().size(); i++) {
                for (int j = 0; j < orderList.get(1).getProductList().get(i).getItemList().size(); j++) {
                    settleNumber = NumberUtils.add(settleNumber, orderList.get(1).getProductList().get(i).getItemList().get(j).getValue());
                }
            }
            orderList.get(1).setSettleNumber(settleNumber);
        }
        // The first backup receives the same independent copy, which keeps backup 0 aligned
        // product-for-product with entry 0 for later restores.
        orderBackupList.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        orderBackupList.get(0).getProductList().set(productIndex, JsonUtils.fromJson(JsonUtils.toJson(orderList.get(0).getProductList().get(productIndex)), DirectBillingOrderEntity.ProductListBean.class));

        // Backup 1 copies from orderList entry 1, not entry 0, so it must run after the block
        // above has filled that entry.
        if (orderBackupList.size() > 1) {
            orderBackupList.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            orderBackupList.get(1).getProductList().set(productIndex, JsonUtils.fromJson(JsonUtils.toJson(orderList.get(1).getProductList().get(productIndex)), DirectBillingOrderEntity.ProductListBean.class));
            orderBackupList.get(1).setOutNumber(orderList.get(1).getOutNumber());//出库数量
            orderBackupList.get(1).setLabelNumber(orderList.get(1).getLabelNumber());
            orderBackupList.get(1).setSettleNumber(orderList.get(1).getSettleNumber());
        }

        // The adapter is refreshed before arrears are recomputed from entry 0's receivable,
        // received and trim amounts.
        orderAdapter.notifyDataSetChanged();//刷新ui
        updateArrears();
    }

    @Override
    protected int getLayoutId() {
        // Sets the exit-confirmation flag as a side effect of supplying the layout. submitOrder
        // clears it only after a successful create.
        needConfirmExit = true;
        return R.layout.activity_electronic_order;
    }

    /**
     * 处理操作中用到startActivityForResult方法，是否需要刷新界面
     */
    @Subscriber(tag = "start_activity")
    private void startAct(Intent intent) {
        // Request code 1 routes the returned product to the branch in onActivityResult that
        // replaces the product at the "index" extra.
        startIntentForResult(intent, 1);
    }

    /**
     * 更新欠款
     */
    @Subscriber(tag = "update_arrear")
    private void updateArrear(String arr) {
        // Lets other components ask for a recount of the arrears shown on screen. The string
        // payload is ignored.
        updateArrears();
    }

    /**
     * 同步产品列表的单价
     */
    @Subscriber(tag = "update_unit_price")
    private void updatePrice(String str) {
        // Copies each product price of entry 0 into the same index of backup 0. The guard checks
        // only that the backup list is non-empty, so it expects the backup to hold at least as
        // many products as entry 0.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            if (orderBackupList.get(0) != null && orderBackupList.get(0).getProductList() != null && orderBackupList.get(0).getProductList().size() > 0)
                orderBackupList.get(0).getProductList().get(i).setPrice(orderList.get(0).getProductList().get(i).getPrice());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request REQUEST_CAMERA reads the picture from the fixed temporary file, and REQUEST_ALBUM
        // reads it from the URI in the returned intent. Both insert at the index of the placeholder
        // that was tapped.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            // The picker dialog is closed only after a successful capture. A cancelled capture
            // leaves it open.
            photoPickDialog.dismiss();
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            // The list holds at most five pictures plus the trailing add tile. Insertion happens
            // before the tile, so reaching six entries means the tile is last and is dropped.
            // Example: [a,b,c,d,""] with the tile at 4 tapped becomes [a,b,c,d,e,""], then
            // [a,b,c,d,e], and no add tile remains.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album result is a content URI, which FileUtils turns into a file path. The same
            // five-picture cap follows.
            File file = new File(FileUtils.getPathFromUri(this, data.getData()));
            photoPickDialog.dismiss();
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Code 1 comes from the start_activity event. The returned "datas" JSON is a full product
        // bean, including its item list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //处理跳转添加的产品信息，组装到订单信息里
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                orderList.get(0).getProductList().get(index).getItemList().clear();
                // The product at index is replaced by the deserialized bean. The totals below are
                // then rebuilt over every product of entry 0, not only the replaced one.
                orderList.get(0).getProductList().set(index, JsonUtils.fromJson(data.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class));
                String settleNumber = "0";//结余量
                String outNumber = "0";//出库数量
                String receivables = "0";//应收总价
                // total counts pieces (item totals). outNumber sums raw item values. number and
                // settleNumber sum showNumber, each scaled with scaleValue(1, …).
                int total = 0;
                for (int j = 0; j < orderList.get(0).getProductList().size(); j++) {
                    String number = "0";
                    int productTotal = 0;
                    for (int i = 0; i < orderList.get(0).getProductList().get(j).getItemList().size(); i++) {
                        // Each item adds to the order-wide sums and to the per-product number and
                        // piece count.
                        total += orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();
                        outNumber = NumberUtils.add(outNumber, orderList.get(0).getProductList().get(j).getItemList().get(i).getValue());
                        number = NumberUtils.add(number, NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
                        settleNumber = NumberUtils.add(settleNumber, NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));//结余量
                        productTotal += orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();//该款产品的总数量
                    }
                    // The receivable adds number × price for each product. For example,
                    // showNumbers 12.5 and 7.5 give number 20, and at price 3 that adds 60.
                    receivables = NumberUtils.add(receivables, NumberUtils.multiply(number, orderList.get(0).getProductList().get(j).getPrice()));//应收总价
                    orderList.get(0).getProductList().get(j).setNumber(number);
                    // Only products with stroageType 0 get their total replaced by the summed
                    // piece count. Other products keep the total they came with.
                    if (orderList.get(0).getProductList().get(j).getStroageType() == 0) {
                        orderList.get(0).getProductList().get(j).setTotal(productTotal);
                    }

                }
                // The label number is set to the settle number, so the two always match after this
                // recount.
                orderList.get(0).setTotal(total);//包数
                orderList.get(0).setSettleNumber(settleNumber);//结余量
                orderList.get(0).setLabelNumber(settleNumber);
                orderList.get(0).setOutNumber(outNumber);//出库数量
                // The receivable is stored through scaleValue here, while recalcTotals and
                // restoreFromBackup use formatAmount.
                orderList.get(0).setReceivablePrice(NumberUtils.scaleValue(1, receivables));

                updateArrears();
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The @Subscriber methods above receive events only between onResume and onPause. Events
        // posted while another screen is in front do not reach this one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume pairs with the unregister in onPause, so the activity is
        // registered once per resume.
        EventBus.getDefault().register(this);
    }

    @OnClick(value = {R.id.iv_back, R.id.iv_search, R.id.tv_next, R.id.iv_add_item, R.id.tv_bill_type, R.id.tv_contact_name, R.id.iv_add_product, R.id.ll_tally, R.id.iv_more})
    public void onViewClicked(View view) {
        // All toolbar and form buttons route through this switch. Each case either opens a dialog
        // whose callback changes the order state, or starts a save or navigation.
        switch (view.getId()) {
            case R.id.iv_add_item://动态添加订单Item按钮
                addOrderItem();
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, ElectronicOrderListActivity.class));
                break;
            case R.id.tv_bill_type:
                //出货类型选择
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, billTypes);
                choiceListDialog.showList();
                choiceListDialog.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        for (int i = 0; i < orderList.size(); i++) {
                            orderList.get(i).setSingleType(item.getValue());
                            tvBillType.setText(item.getText());
                        }
                    }
                });
                break;
            case R.id.iv_add_product:
                startIntentForResult(new Intent(this, AddProductActivity.class), 2);
                break;
            case R.id.iv_more:
                TextTagPopup tagPopup;
                // Both branches build the same three-label popup.
                if (orderId == 0) {
                    tagPopup = new TextTagPopup(this, "批量修改单位", "批量修改单价", "批量历史单价");
                } else {
                    tagPopup = new TextTagPopup(this, "批量修改单位", "批量修改单价", "批量历史单价");
                }
                tagPopup.showAsDropDown(ivMore);//向下弹出
                // The listener switches on the label text, so a label passed to the popup must
                // match a case string exactly to do anything.
                tagPopup.setOnClickListener(item -> {
                    switch (item) {
                        case "批量修改单位":
                            // The flag flips even when batchChangeUnit stops at a validation
                            // toast. In that case the next choice restores from backup instead of
                            // converting.
                            if (unitsToggled) {//切换到初始单位
                                restoreFromBackup();
                            } else {//转换单位
                                batchChangeUnit();
                            }
                            unitsToggled = !unitsToggled;
                            break;
                        case "批量修改单价":
                            batchSetPrice();
                            break;
                        case "批量历史单价":
                            queryHistoryPrices();
                            break;
                        case "保存草稿":
                            // Saving a draft runs the same validation and upload chain, but
                            // pendingSubmit makes it end in saveDraft.
                            pendingSubmit = true;
                            validateAndSave();
                            break;
                        case "草稿列表":
                            startIntent(new Intent(this, DirectBillDraftListActivity.class));
                            break;
                    }
                });
                break;
            case R.id.ll_tally:
                // The account time can be chosen only for new orders. The row holding it is hidden
                // when an order is edited.
                if (orderId == 0) {
                    Calendar startDate = Calendar.getInstance();
                    // The picker allows any time from the first day of 1900 up to now and opens on
                    // now.
                    startDate.set(1900, 0, 1);//设置起始时间
                    Calendar selectedDate = Calendar.getInstance();
                    com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v) -> {//选中事件回调
                        // The label shows minutes in readable form, while accountDate uses the
                        // compact form with seconds, which is the one sent to the server.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
                        tvTallyTime.setText(sdf.format(date));
                        accountDate = sdf1.format(date);
                    });
                    builder.setOutSideCancelable(true);
                    builder.setCancelText("取消");
                    builder.isCyclic(true);
                    builder.setSubmitText("确定");
                    builder.setTitleText("时间选择");
                    builder.setRangDate(startDate, selectedDate);
                    builder.setDate(selectedDate);
                    // The flags enable year, month, day, hour and minute, and turn off seconds.
                    builder.setType(new boolean[]{true, true, true, true, true, false});
                    builder.build().show();
                }
                break;
            case R.id.tv_contact_name:
                // Contacts belong to a customer, so a customer must be chosen first. Any edit to
                // the customer text resets customerId to 0 again.
                if (customerId == 0) {
                    showToast("请先选择客户");
                    return;
                }
                CustomerContactPopup contactPopup = new CustomerContactPopup(this, customerId);
                // Choosing a contact fills the contact name and phone fields and stores contactId
                // for the request.
                contactPopup.setOnContactSelectListener(entity -> {
                    tvContact.setText(entity.getContactName());
                    tvPhone.setText(entity.getContactPhone());
                    contactId = entity.getContactId();
                });
                contactPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_next:
                // The final button always submits the order, never a draft, so pendingSubmit is
                // cleared before validation starts.
                pendingSubmit = false;
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("确认填写信息是否正确？");
                // validateAndSave runs only after the user confirms. Cancel just closes the
                // dialog.
                dialog.setOnConfirmListener(this::validateAndSave);
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;

        }
    }

    /**
     * 重新计算包数、结余量、出库数量和应收总价，并更新欠款
     */
    private void recalcTotals() {
        // Recomputes the same sums as the activity-result branch: pieces, raw out quantity, scaled
        // settle quantity and number × price receivable. Unlike that branch, it never overwrites a
        // product's total.
        String settleNumber = "0";//结余量
        String outNumber = "0";
        String receivables = "0";
        int total = 0;
        // For example, one product with showNumbers 3.0 and 2.5 and price 10 gets number 5.5 and
        // adds 55 to the receivable.
        for (int j = 0; j < orderList.get(0).getProductList().size(); j++) {
            String number = "0";
            for (int i = 0; i < orderList.get(0).getProductList().get(j).getItemList().size(); i++) {
                total += orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();
                outNumber = NumberUtils.add(outNumber, orderList.get(0).getProductList().get(j).getItemList().get(i).getValue());
                number = NumberUtils.add(number, NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
                settleNumber = NumberUtils.add(settleNumber, NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
            }
            receivables = NumberUtils.add(receivables, NumberUtils.multiply(number, orderList.get(0).getProductList().get(j).getPrice()));//最终应收总价
            orderList.get(0).getProductList().get(j).setNumber(number);
        }
        orderList.get(0).setTotal(total);//包数
        orderList.get(0).setSettleNumber(settleNumber);//结余量
        orderList.get(0).setLabelNumber(settleNumber);
        orderList.get(0).setOutNumber(outNumber);//出库数量

        // The receivable is formatted with formatAmount, which updateArrears then reads to work
        // out the arrears.
        orderList.get(0).setReceivablePrice(NumberUtils.formatAmount(1, receivables));//应收总价

        // Arrears depend on the receivable just stored, so they must be recomputed after it and
        // before the list refresh.
        updateArrears();

        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 修改订单的方法
     */
    private void updateOrder() {
        // Reached only through the upload chain when orderId is non-zero. These guards return
        // before any request is built.
        if (orderId == 0) {
            showToast("订单信息有误");
            return;
        }
        if (customerId == 0) {
            showToast("请输入客户");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        params.put("orderId", orderId);
        // The joined URL string goes into entry 0. The second entry copies it only when new URLs
        // were put. Otherwise it keeps its own imgs.
        if (putUploadedImgs() && orderList.size() == 2) {
            orderList.get(1).setImgs(orderList.get(0).getImgs());
        }

        // One request entity is built per order entry. Each product's total and number are rebuilt
        // from its items rather than taken from the bean.
        List<RequestDirectBillOrderEntity> orderDetailItems = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity one = new RequestDirectBillOrderEntity();
            one.setArrearsPrice(orderList.get(i).getArrearsPrice());
            one.setLabelNumber(orderList.get(i).getLabelNumber());
            one.setBankId(orderList.get(i).getBankId());
            one.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            one.setImgs(orderList.get(i).getImgs());
            one.setOutNumber(orderList.get(i).getOutNumber());
            one.setReceivablePrice(orderList.get(i).getReceivablePrice());
            one.setRemark(orderList.get(i).getRemark());
            one.setSettleNumber(orderList.get(i).getSettleNumber());
            one.setSingleType(orderList.get(i).getSingleType());
            one.setTrimPrice(orderList.get(i).getTrimPrice());
            one.setType(orderList.get(i).getType());
            one.setTotal(orderList.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            // Every entry must have a non-null product list, with a non-null item list on each
            // product, or this loop throws.
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean two = new RequestDirectBillOrderEntity.ProductListBean();
                two.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                two.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                two.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                two.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                two.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int itemTotal = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean three = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    three.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    // Item value is the displayed quantity (showNumber), which may be
                    // unit-converted. The warehouse items below send the raw value instead.
                    three.setValue(orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber());//传递出库数量
                    three.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    three.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(three);
                    // Here showNumber is summed without scaling, whereas submitOrder and saveDraft
                    // scale each item to one place with scaleValue first.
                    number = NumberUtils.add(number, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber());
                    itemTotal += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();//该产品所有的总件数
                }
                // The product total set from the bean above is replaced by the sum of its items'
                // piece counts.
                two.setTotal(itemTotal);
                two.setNumber(number);
                two.setItemList(itemList);
                productList.add(two);
            }
            one.setProductList(productList);
            orderDetailItems.add(one);
        }
        params.put("orderDetailItems", JsonUtils.toJson(orderDetailItems));//订单的整体信息
        params.put("electronicOrder", 1);

        // Warehouse items come only from entry 0. There is one per stock item, sending the raw
        // value as number and the scaled showNumber as label number.
        List<DirectBillingOutInfoEntity> orderHouseItems = new ArrayList<>();
        for (int j = 0; j < orderList.get(0).getProductList().size(); j++) {
            for (int k = 0; k < orderList.get(0).getProductList().get(j).getItemList().size(); k++) {
                DirectBillingOutInfoEntity out = new DirectBillingOutInfoEntity();
                out.setProductId(orderList.get(0).getProductList().get(j).getProductId());
                out.setProductColorId(orderList.get(0).getProductList().get(j).getProductColorId());
                out.setPrice(orderList.get(0).getProductList().get(j).getPrice());
                out.setHouseId(orderList.get(0).getProductList().get(j).getItemList().get(k).getHouseId());
                out.setStockId(orderList.get(0).getProductList().get(j).getItemList().get(k).getStockId());
                out.setNumber(orderList.get(0).getProductList().get(j).getItemList().get(k).getValue());//传递出库数量
                out.setTotal(orderList.get(0).getProductList().get(j).getItemList().get(k).getTotal());
                out.setUnitName(orderList.get(0).getProductList().get(j).getUnitName());
                out.setLabelNumber(NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));//单据的出库长度
                out.setBatchNumber(orderList.get(0).getProductList().get(j).getItemList().get(k).getBatchNumber());
                orderHouseItems.add(out);
            }
        }
        // Validation runs after the payload is built, so putUploadedImgs has already written imgs
        // even if the request is then refused.
        boolean singleTypeEmpty = false;
        for (int i = 0; i < orderList.size(); i++)
            if (orderList.get(i).getSingleType() == -1) singleTypeEmpty = true;
        if (singleTypeEmpty) {
            showToast("请选择出货类型");
            return;
        }
        // An empty list means no product of entry 0 has any stock item, for example products added
        // without choosing stock.
        if (orderHouseItems.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        params.put("orderHouseItems", JsonUtils.toJson(orderHouseItems));//仓库的整体信息
        // The plain parameter map is passed through SignedParamsBuilder before the request. Every
        // request in this class follows that step.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApiImpl().updateOrder(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse entity) {
                        super.onNext(entity);
                        dismissDialog();
                        if (entity != null) {
                            // Success finishes with result code 1, not RESULT_OK, so a caller
                            // checking for RESULT_OK will not see it.
                            if (entity.getCode() == 200) {
                                showToast("修改订单信息成功");
                                setResult(1);
                                finish();
                            } else {
                                showToast(entity.getMessage());
                            }
                        } else {
                            showToast("修改订单信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissDialog();
                        showToast("修改订单信息失败");
                    }
                });
    }

    @Override
    protected void initViews() {
        // The composite holds the image-compression subscription started in
        // uploadImagesThenSubmit.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        if (getIntent() != null) {
            // orderId is read as an int extra and orderDraftId as a long, so callers must put them
            // with those types or the 0 default is used.
            orderId = getIntent().getIntExtra("orderId", 0);
            orderDraftId = getIntent().getLongExtra("orderDraftId", 0);
        }
        // Filled once. The option values 0, 1 and 2 become singleType on every entry when chosen.
        if (billTypes.size() == 0) {//出货类型
            billTypes.add(new OptionItem("大货", 0));
            billTypes.add(new OptionItem("板布", 1));
            billTypes.add(new OptionItem("送客户板布", 2));
        }
        // In edit mode orderList stays empty until loadOrder or loadDraft replies. Only after that
        // do handlers that call get(0) have an entry to work on.
        if (orderId != 0 || orderDraftId != 0) {
            tvTitle.setText("修改电子码单");
            ivSearch.setVisibility(View.GONE);
        } else {
            tvTitle.setText("电子码单");
            // A new order starts with one entry of type 0 holding one empty product. Its backup
            // gets only a bare entry, and saveBackup adds products to it later.
            orderList.add(new DirectBillingOrderEntity(0));
            orderBackupList.add(new DirectBillingOrderEntity(0));
            if (orderList.get(0).getProductList() == null && orderList.get(0) != null) {
                orderList.get(0).setProductList(new ArrayList<>());
                orderList.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());//默认加一个
            }
        }
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps the same list object, so swaps with set() and notifyDataSetChanged
        // calls in this class reach the UI.
        orderAdapter = new ElectronicOrderAdapter(R.layout.item_bill_out, orderList, mRootView);
        orderAdapter.bindToRecyclerView(rvList);
        // The adapter calls this when billing changes, which makes the plus button visible again.
        orderAdapter.setOnBillingChangeListener(() -> {
            ivAddItem.setVisibility(View.VISIBLE);
        });
        // When a product is removed while a draft is being edited, the draft is saved straight
        // away. draftFlag keeps the screen open after updateDraft succeeds.
        orderAdapter.setOnRemoveListener(() -> {
            if (orderDraftId != 0) {
                pendingSubmit = true;
                draftFlag = true;
                uploadImagesThenSubmit();
            }
        });
        // The adapter's filter returns customerList unchanged. Matching is done by the server
        // search that the text watcher starts.
        tvCustomer.setAdapter(new CustomerSearchAdapter());//模糊查询
        // AutoCompleteTextView replaces the text before calling this listener. The watcher's reset
        // therefore runs first, and the customer, arrears, quota and excess-operation values set
        // here are kept.
        tvCustomer.setOnItemClickListener((parent, view, position, id) -> {
            tvPhone.setText(customerList.get(position).getMobile());
            customerId = customerList.get(position).getId();
            tvPhone.setText(customerList.get(position).getMobile());
            arrearAmount = customerList.get(position).getArrear();//欠款
            excessOperation = customerList.get(position).getExcessOperation();//超过额度操作
            creditQuota = customerList.get(position).getQuota();//信用额度
            // The contact is cleared so a contact chosen for a previous customer is not sent with
            // this one.
            contactId = 0;
        });
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // An empty string is the add tile. The adapter draws it, and the click handler treats it
        // as "pick a picture".
        if (imagePaths.size() == 0) imagePaths.add("");//加图标
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_images_uplpad, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        // photoPickDialog is assigned further down, but this listener runs only on later taps,
        // when it exists. A tap while the dialog is showing is ignored.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (photoPickDialog.isShowing()) return;
            // A tapped add tile records its position for onActivityResult. Any other tile opens
            // the viewer with the whole path list, add tile included, at the tapped position.
            if (imagePaths.get(position).equals("")) {
                pendingImageIndex = position;
                photoPickDialog.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startIntent(intent);
            }
        });
        photoPickDialog = new PhotoPickDialog(this);
        // Type 1 opens the album and type 2 the camera. Both answer in onActivityResult with their
        // own request codes.
        photoPickDialog.setOnPickListener(type -> {
            switch (type) {
                case 1:
                    FileUtils.openAlbum(this);
                    break;
                case 2:
                    FileUtils.openCamera(this);
                    break;
            }
        });//获取选择的相册或者相机

        // Every edit starts a server search and clears the selected customer, phone, arrears,
        // quota and excess operation, and hides the contact row. A customer must then be chosen
        // again from the list or matched by name.
        tvCustomer.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchCustomers();//搜索客户
                tvPhone.setText("");
                customerId = 0;//客户ID清零
                arrearAmount = 0d;
                excessOperation = "";
                creditQuota = 0d;
                llContact.setVisibility(View.GONE);
            }
        });
        // The remark is copied into both order entries on every change. An emptied field stores ""
        // rather than null.
        etRemark.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    if (orderList.size() > 0) {
                        orderList.get(0).setRemark(etRemark.getText().toString());
                        if (orderList.size() > 1)
                            orderList.get(1).setRemark(etRemark.getText().toString());
                    }
                } else {
                    if (orderList.size() > 0) {
                        orderList.get(0).setRemark("");
                        if (orderList.size() > 1)
                            orderList.get(1).setRemark("");
                    }
                }
            }
        });
        // A lone "-", "." or "+" is skipped, keeping the previous trim value until the text forms
        // a number. An empty field stores "0". Both orders and both backups receive the value, and
        // arrears are recounted after every change.
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (!s.toString().equals("-") && !s.toString().equals(".") && !s.toString().equals("+")) {
                        if (orderList.size() > 0) {
                            orderList.get(0).setTrimPrice(s.toString());
                            if (orderList.size() > 1)
                                orderList.get(1).setTrimPrice(s.toString());//同步另一个订单的折零
                        }
                        if (orderBackupList.size() > 0) {
                            orderBackupList.get(0).setTrimPrice(s.toString());
                            if (orderBackupList.size() > 1)
                                orderBackupList.get(1).setTrimPrice(s.toString());//同步备份数据
                        }
                    }
                } else {
                    if (orderList.size() > 0) {
                        orderList.get(0).setTrimPrice("0");
                        if (orderList.size() > 1)
                            orderList.get(1).setTrimPrice("0");
                    }
                    if (orderBackupList.size() > 0) {
                        orderBackupList.get(0).setTrimPrice("0");
                        if (orderBackupList.size() > 1)
                            orderBackupList.get(1).setTrimPrice("0");
                    }
                }
                updateArrears();
            }
        });
        // On the keyboard's done action, the text is matched exactly against names from the last
        // search. The watcher clears customerId on each edit, so 0 here means no match. false is
        // returned so normal IME handling still runs.
        tvCustomer.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //遍历客户列表，获取该客户信息
                for (int i = 0; i < customerList.size(); i++) {
                    // A name match sets only customerId and phone. Arrears, quota and excess
                    // operation are left as the watcher reset them.
                    if (tvCustomer.getText().toString().equals(customerList.get(i).getName())) {
                        customerId = customerList.get(i).getId();
                        tvPhone.setText(customerList.get(i).getMobile());
                        customerNotFound = false;
                        llContact.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // Typed text with no match marks the customer for creation. validateAndSave then
                // calls createCustomer.
                if (customerId == 0 && !TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    customerNotFound = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                }
                if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    customerNotFound = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                }
                customerNotFound = false;
                llContact.setVisibility(View.VISIBLE);
                return false;
            }
            return false;
        });
        // Applies the same name matching when the field loses focus. Leaving the field has the
        // same effect as pressing done.
        tvCustomer.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                for (int i = 0; i < customerList.size(); i++) {
                    if (tvCustomer.getText().toString().equals(customerList.get(i).getName())) {
                        customerId = customerList.get(i).getId();
                        tvPhone.setText(customerList.get(i).getMobile());
                        llContact.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                if (customerId == 0 && !TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    customerNotFound = true;
                    llContact.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
                    customerNotFound = true;
                    llContact.setVisibility(View.GONE);
                    return;
                }
                customerNotFound = false;
                llContact.setVisibility(View.VISIBLE);
            }
        });

        // The isDraft extra picks loadDraft. Otherwise a non-zero orderId loads the saved order. A
        // plain new order loads nothing.
        if (getIntent().getBooleanExtra("isDraft", false)) {
            if (orderDraftId != 0) {
                loadDraft(orderDraftId);
            }
        } else if (orderId != 0) {
            loadOrder(orderId);
        }
        // The tally-time row is shown only for new orders, which matches the guard in the ll_tally
        // click case.
        if (orderId == 0) {
            llTallyTime.setVisibility(View.VISIBLE);
        } else {
            llTallyTime.setVisibility(View.GONE);
        }
    }

    /**
     * 批量历史查询的接口方法
     */
    private void queryHistoryPrices() {
        // The query needs at least one product, a chosen customer and a shipping type. The type is
        // checked through the label text, not through singleType.
        if (orderList.get(0).getProductList().size() == 0) {
            showToast("请添加产品");
            return;
        }
        if (customerId == 0) {
            showToast("请选择客户");
            return;
        }
        if (TextUtils.isEmpty(tvBillType.getText().toString())) {
            showToast("请选择出货类型");
            return;
        }
        List<HistoryPriceRequestEntity> entities = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        // One request entry is built per product of entry 0. A single product without a product or
        // colour id aborts the whole query.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            HistoryPriceRequestEntity entity = new HistoryPriceRequestEntity();
            if (orderList.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请选择产品");
                return;
            }
            if (orderList.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            entity.setProductId(orderList.get(0).getProductList().get(i).getProductId());
            entity.setColorId(orderList.get(0).getProductList().get(i).getProductColorId());
            entities.add(entity);
        }
        params.put("jsonStr", JsonUtils.toJson(entities));
        params.put("customerId", customerId);
        // Only entry 0's shipping type is sent, so prices are looked up for that type even when a
        // second entry exists.
        params.put("singleType", orderList.get(0).getSingleType());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().getBillHistoryPriceList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BillHistoryPriceEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BillHistoryPriceEntity>> entity) {
                        super.onNext(entity);
                        dismissDialog();
                        // Prices are assigned by position, so response item i goes to product i.
                        // The server must reply in request order, and null items keep their
                        // current price.
                        if (entity.getCode() == 200) {
                            if (entity.getData() != null) {
                                for (int i = 0; i < entity.getData().size(); i++) {
                                    if (entity.getData().get(i) == null) continue;
                                    orderList.get(0).getProductList().get(i).setPrice(entity.getData().get(i).getPrice());//按顺序赋值历史单价
                                }
                                // After the new prices, the receivable and arrears are rebuilt
                                // from the updated products.
                                recalcTotals();//重新计算订单价格
                            }
                        } else {
                            showToast("查询失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("查询错误");
                    }
                });
    }

    /**
     * 切换为默认的单位
     */
    private void restoreFromBackup() {
        // Only entry 0 is replaced, by a deep copy of backup 0, which undoes unit conversions and
        // any product edits made since the backup. Entry 1 is left as it is.
        orderList.set(0, JsonUtils.fromJson(JsonUtils.toJson(orderBackupList.get(0)), DirectBillingOrderEntity.class));
        String settleNumber = "0";//结余量
        String outNumber = "0";
        String receivables = "0";
        int total = 0;
        // The same sums as recalcTotals are redone on the restored copy, since the backup's stored
        // totals may be out of date.
        for (int j = 0; j < orderList.get(0).getProductList().size(); j++) {
            String number = "0";
            for (int i = 0; i < orderList.get(0).getProductList().get(j).getItemList().size(); i++) {
                total += orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();
                outNumber = NumberUtils.add(outNumber, orderList.get(0).getProductList().get(j).getItemList().get(i).getValue());
                number = NumberUtils.add(number, NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
                settleNumber = NumberUtils.add(settleNumber, NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));//结余量
            }
            receivables = NumberUtils.add(receivables, NumberUtils.multiply(number, orderList.get(0).getProductList().get(j).getPrice()));//最终应收总价
            orderList.get(0).getProductList().get(j).setNumber(number);
        }
        orderList.get(0).setTotal(total);//包数
        orderList.get(0).setSettleNumber(settleNumber);//结余量
        orderList.get(0).setLabelNumber(settleNumber);
        orderList.get(0).setOutNumber(outNumber);//出库数量

        orderList.get(0).setReceivablePrice(NumberUtils.formatAmount(1, receivables));//应收总价
        updateArrears();
        orderAdapter.notifyDataSetChanged();//更新UI
    }

    /**
     * 验证信息以及保存订单的方法
     */
    private void validateAndSave() {
        // An empty customer name stops the save before anything else is checked.
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            showToast("请输入客户名称");
            return;
        }

        // With no selected customer and no earlier warning, the first attempt only warns and sets
        // the flag. Confirming again then goes on to create the customer.
        if (customerId == 0 && !customerNotFound) {
            showToast("不存在此客户，保存单据后自动创建客户");
            customerNotFound = true;
            return;
        }

        // An empty product list is accepted only when editing a draft.
        if (orderDraftId == 0 && orderList.get(0).getProductList().size() == 0) {
            showToast("订单信息有误");
            return;
        }
        // A new customer is created first. That path goes straight to uploads and skips the credit
        // check. Known customers go through checkCreditAndSave.
        if (customerNotFound && customerId == 0) {
            createCustomer();//创建客户
        } else {
            checkCreditAndSave();
        }
    }

    /**
     * 批量设置单价
     */
    private void batchSetPrice() {
        // The dialog's price is applied to every product of entry 0. Entry 1 keeps its own prices.
        BatchPriceDialog dialog = new BatchPriceDialog(this);
        dialog.setOnConfirmListener(price -> {
            for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {//一次性赋值price
                orderList.get(0).getProductList().get(i).setPrice(price);
            }
            // updatePrice copies the new prices into backup 0, so a later unit restore keeps them.
            updatePrice("");
            recalcTotals();//重新计算
        });
        dialog.show();
    }

    /**
     * 批量修改计价单位
     */
    private void batchChangeUnit() {
        // Orders loaded with electronicOrder 1 use the virtual warehouse and cannot be converted.
        if (electronicOrder == 1) {
            showToast("使用虚拟仓库不能量化细码");
            return;
        }
        // Every product is validated before any item changes, so a failing check leaves all units
        // as they were.
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            if (orderList.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请先选择产品");
                return;
            }
            if (orderList.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            if (orderList.get(0).getProductList().get(i).getItemList() == null || orderList.get(0).getProductList().get(i).getItemList().size() == 0) {
                showToast("请选择产品库存");
                return;
            }
        }
        for (int i = 0; i < orderList.get(0).getProductList().size(); i++) {
            // unitBefore is the product's original unit. Each item's current unit, compared with
            // it, decides whether to convert away from the original or to return to it.
            String oldUnit = orderList.get(0).getProductList().get(i).getUnitBefore();//保存初始产品的计价单位
            for (int j = 0; j < orderList.get(0).getProductList().get(i).getItemList().size(); j++) {
                // Metres in a product that began in metres are converted to yards. The label and
                // display quantity become value × 1.0936, so 100 becomes 109.36, and conversion is
                // flagged.
                if (orderList.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("米")) {//当前单位为米
                    if (oldUnit.equals("米")) {//如果最初为米，转换为码
                        orderList.get(0).getProductList().get(i).setUnitName("码");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiply(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(1.0936)));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {
                        // Metres in a product that did not begin in metres: for a saved order, the
                        // item returns to its original unit and shows the raw value again. For a
                        // new order, the whole product is copied back from backup 0, and break
                        // leaves its item loop because the items were replaced.
                        if (orderId != 0) {
                            if (oldUnit.equals("码")) {//如果为初始单位码
                                orderList.get(0).getProductList().get(i).setUnitName("码");//更新单位名称
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                                // For a return to yards, the factor 0.9144 is stored in valueNum,
                                // while the displayed quantity is the raw value itself.
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));
                            } else if (oldUnit.equals("公斤")) {
                                orderList.get(0).getProductList().get(i).setUnitName("公斤");//更新单位名称
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                            }
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                        } else {//初始化恢复
                            String json = JsonUtils.toJson(orderBackupList.get(0).getProductList().get(i));
                            orderList.get(0).getProductList().set(i, JsonUtils.fromJson(json, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }
                    }
                } else if (orderList.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("码")) {
                    // Yards in a product that began in yards are converted to metres. The quantity
                    // becomes value × 0.9144, so 100 becomes 91.44. The returning branch below
                    // mirrors the metre case.
                    if (oldUnit.equals("码")) {//如果最初为码 转换为米
                        orderList.get(0).getProductList().get(i).setUnitName("米");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(0.9144));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiply(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue(), String.valueOf(0.9144)));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                    } else {
                        if (orderId != 0) {
                            if (oldUnit.equals("米")) {//如果最初为米
                                orderList.get(0).getProductList().get(i).setUnitName("米");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(String.valueOf(1.0936));
                            } else if (oldUnit.equals("公斤")) {
                                orderList.get(0).getProductList().get(i).setUnitName("公斤");//更新单位名称
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                                orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                            }
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                        } else {//初始化恢复
                            String json = JsonUtils.toJson(orderBackupList.get(0).getProductList().get(i));
                            orderList.get(0).getProductList().set(i, JsonUtils.fromJson(json, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }
                    }
                } else if (orderList.get(0).getProductList().get(i).getItemList().get(j).getUnitName().equals("公斤")) {
                    // Kilograms in a product that began in kilograms are converted using the
                    // product's rateValue. rateType 1 names the unit metres and rateType 2 yards;
                    // any other rateType keeps the unit names but still multiplies.
                    if (oldUnit.equals("公斤")) {
                        //公斤转换为其他单位
                        if (orderList.get(0).getProductList().get(i).getRateType() == 1) {
                            // Both the item and the product unit names change, so requests send
                            // the product unit that matches the converted quantities.
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("米");
                            orderList.get(0).getProductList().get(i).setUnitName("米");
                        } else if (orderList.get(0).getProductList().get(i).getRateType() == 2) {
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("码");
                            orderList.get(0).getProductList().get(i).setUnitName("码");
                        }
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(true);
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                        // The converted quantity is value × rateValue. For example, 20 with a
                        // rateValue of 3 shows 60.
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiply(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue(), orderList.get(0).getProductList().get(i).getRateValue()));
                        orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                    } else {//最初为其它单位 转换为公斤
                        // An item whose original unit was something else and is now in kilograms
                        // goes back to kilograms with its raw value for a saved order. A new order
                        // restores the product from backup 0 instead.
                        if (orderId != 0) {
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setUnitName("公斤");
                            orderList.get(0).getProductList().get(i).setUnitName("公斤");
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setValueNum(orderList.get(0).getProductList().get(i).getRateValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setLabelNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getValue());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setShowNumber(orderList.get(0).getProductList().get(i).getItemList().get(j).getLabelNumber());
                            orderList.get(0).getProductList().get(i).getItemList().get(j).setConversion(false);
                        } else {
                            String json = JsonUtils.toJson(orderBackupList.get(0).getProductList().get(i));
                            orderList.get(0).getProductList().set(i, JsonUtils.fromJson(json, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        }
                    }
                }
            }
        }
        // Totals are rebuilt once, after every product has been converted, using the new
        // showNumber values.
        recalcTotals();
    }

    /**
     * 新建客户的方法
     */
    private void createCustomer() {
        // A new customer is created with zero opening debt, no label and zero credit limit, taking
        // its name and phone from the form fields.
        Map<String, Object> params = new HashMap<>();
        params.put("initialValue", 0);//初始欠款
        params.put("labelId", 0);//标签Id
        params.put("quota", 0);//信用额度
        params.put("memberId", UserManager.getInstance().getMemberId(this));
        params.put("name", tvCustomer.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("status", 0);
        // The branch id and member id come from the stored session.
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));//分店id

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApiImpl().addCustomer(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddClientEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AddClientEntity> entity) {
                        dismissDialog();
                        super.onNext(entity);
                        if (entity != null) {
                            if (entity.getCode() == 200) {//创建成功 赋值customerID
                                // The new id is stored before uploads begin, so the order request
                                // carries it. arrearAmount and creditQuota stay 0, and no credit
                                // check runs on this path.
                                customerId = entity.getData().getCustomerId();
                                uploadImagesThenSubmit();
                            } else {
                                showToast(entity.getMessage());
                            }
                        } else {
                            showToast("添加客户失败");
                        }
                    }
                });
    }

    /**
     * 点击＋按钮添加订单item的方法
     */
    private void addOrderItem() {
        // Two separate JSON copies of entry 0 are made, one for the list and one for the backup,
        // so editing one never changes the other. Each copy carries entry 0's products, prices and
        // amounts at this moment.
        DirectBillingOrderEntity entity = JsonUtils.fromJson(JsonUtils.toJson(orderList.get(0)), DirectBillingOrderEntity.class);//复制第一个元素
        entity.setType(1);
        DirectBillingOrderEntity entity1 = JsonUtils.fromJson(JsonUtils.toJson(orderList.get(0)), DirectBillingOrderEntity.class);
        entity1.setType(1);
        orderList.add(entity);//新建一个订单
        orderBackupList.add(entity1);
        orderAdapter.notifyDataSetChanged();
        // The plus button stays hidden until dealBtnVisit or the billing-change callback shows it,
        // which limits the list to two entries.
        ivAddItem.setVisibility(View.GONE);
    }

    /**
     * 上传图片再提交订单的方法
     */
    private void uploadImagesThenSubmit() {
        List<String> bases = new ArrayList<>();
        List<Integer> baseIndexes = new ArrayList<>();
        // The URL list is rebuilt from imagePaths on each attempt, so URLs from an earlier failed
        // attempt are not counted twice.
        uploadedUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Paths that are neither the add tile nor http(s) are local files. Each is queued for
            // upload together with its index in imagePaths. The http pattern also matches https.
            if (!(imagePaths.get(i).equals("")) && !((imagePaths.get(i).matches("^http.*$") || (imagePaths.get(i).matches("^https.*$"))))) {
                bases.add(imagePaths.get(i));
                baseIndexes.add(i);
            }
            // Already-remote paths, such as those loaded from a saved order, count as uploaded and
            // are not sent again.
            if ((imagePaths.get(i).matches("^http.*$") || (imagePaths.get(i).matches("^https.*$")))) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // The expected URL count. For example, 2 remote and 3 local images give 5, and
        // UploadHandler submits when uploadedUrls grows from 2 to 5. If any upload fails, the
        // count never reaches the total and nothing is submitted.
        int total = uploadedUrls.size() + bases.size();
        // With nothing to upload, the same routing that UploadHandler uses runs at once: draft
        // when pendingSubmit is true, otherwise create or update depending on orderId.
        if (bases.size() == 0) {
            if (!pendingSubmit) {
                if (orderId == 0) {
                    submitOrder();
                } else {
                    updateOrder();
                }
            } else {
                saveDraft(draftFlag);
            }
        } else {
            //压缩本地图片后逐张上传
            disposables.add(io.reactivex.Flowable.just(bases)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(strings -> {
                        // Luban compresses the local files on the io thread before the uploads
                        // start.
                        Luban.Builder builder = Luban.with(this);
                        builder.load(bases);
                        return builder.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        // The loading dialog shown here is dismissed by the save callbacks or by
                        // an upload failure.
                        showLoading();
                    })
                    .subscribe(files -> {
                        // Each compressed file is uploaded with baseIndexes.get(i), relying on the
                        // compressed list keeping the input order. Uploads run in parallel and may
                        // finish in any order.
                        for (int i = 0; i < files.size(); i++) {
                            uploadImage(files.get(i), total, baseIndexes.get(i));
                        }
                    }, throwable -> {
                        // A compression error stops the chain here with a toast, and no upload is
                        // attempted.
                        dismissDialog();
                        showToast("上传失败");
                    }));
        }
    }

    /**
     * 检查信用并保存订单的方法
     */
    private void checkCreditAndSave() {
        //计算保存本单后客户的欠款金额
        double calculateArrearsPrice = NumberUtils.difference(String.valueOf(arrearAmount), NumberUtils.subtract(orderList.get(0).getReceivablePrice(), NumberUtils.subtract(orderList.get(0).getNetreceiptsPrice(), orderList.get(0).getTrimPrice())));
        // The inner expression is the same arrears that updateArrears shows, for example 500 −
        // (300 − 20) = 220, combined with the customer's current debt. Its absolute value is
        // compared with the limit. For example, a limit of 1000 and a result of −1200 exceed it.
        if (Math.abs(calculateArrearsPrice) > creditQuota) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            // Handling of an exceeded limit comes from the customer's setting.
            switch (excessOperation) {
                case "0":
                    // "0" lets the user continue past the limit by confirming.
                    dialog.setTitle("超过客户信用额度" + creditQuota + "继续保存吗？");
                    dialog.setOnConfirmListener(() -> {
                        uploadImagesThenSubmit();
                    });
                    dialog.setOnCancelListener(dialog::dismiss);
                    dialog.show();
                    break;
                case "1":
                    // "1" blocks the save. The dialog has only a dismiss button.
                    dialog.setTitle("超过客户信用额度" + creditQuota + "不能保存！");
                    dialog.setOnConfirmListener(dialog::dismiss);
                    dialog.hideCancelButton();
                    dialog.show();
                    break;
                // Any other setting, including the empty value after a reset, saves without
                // asking.
                default:
                    uploadImagesThenSubmit();
                    break;
            }
        } else {//未超过额度 直接保存
            uploadImagesThenSubmit();
        }
    }

    /**
     * Image URLs are joined with commas, for example "u1,u2", into the first order's imgs. When there
     * are none, the existing imgs value is kept; the result tells whether the URLs were put.
     */
    private boolean putUploadedImgs() {
        StringBuilder img = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            img.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                img.append(",");
            }
        }
        if (!TextUtils.isEmpty(img.toString())) {
            orderList.get(0).setImgs(String.valueOf(img));
            return true;
        }
        return false;
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // companyId is read from the stored user info, which must be present, or this throws
        // before any request.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        params.put("directType", 0);
        // A picked time is sent under the key accountsDate, while the default of today is sent
        // under accountDate.
        if (!TextUtils.isEmpty(accountDate)) {
            params.put("accountsDate", accountDate);//时间选择
        } else {
            params.put("accountDate", DateUtil.getInstance().getTodayCompact());
        }
        // The return value is ignored. With no URLs, entry 0 keeps the imgs it already had.
        putUploadedImgs();
        // Before serialization, the second entry takes the trim, bank, remark, shipping type and
        // images of the first, so both sides of the order agree on them.
        if (orderList.size() == 2) {//如果有第二个订单，同步第一个订单的信息
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
            orderList.get(1).setImgs(orderList.get(0).getImgs());
        }
        // Same structure as in updateOrder, except that each item's value and the per-product
        // number are scaled to one place with scaleValue.
        List<RequestDirectBillOrderEntity> orderDetailItems = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity one = new RequestDirectBillOrderEntity();
            one.setArrearsPrice(orderList.get(i).getArrearsPrice());
            one.setLabelNumber(orderList.get(i).getLabelNumber());
            one.setBankId(orderList.get(i).getBankId());
            one.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            one.setImgs(orderList.get(i).getImgs());
            one.setOutNumber(orderList.get(i).getOutNumber());
            one.setReceivablePrice(orderList.get(i).getReceivablePrice());
            one.setRemark(orderList.get(i).getRemark());
            one.setSettleNumber(orderList.get(i).getSettleNumber());
            one.setSingleType(orderList.get(i).getSingleType());
            one.setTrimPrice(orderList.get(i).getTrimPrice());
            one.setType(orderList.get(i).getType());
            one.setTotal(orderList.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean two = new RequestDirectBillOrderEntity.ProductListBean();
                two.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                two.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                two.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                two.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                two.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int itemTotal = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean three = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    three.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    // The item value sent is the scaled display quantity, so unit-converted
                    // quantities go to the server as shown.
                    three.setValue(NumberUtils.scaleValue(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));//传递出库数量
                    three.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    three.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(three);

                    number = NumberUtils.add(number, NumberUtils.scaleValue(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemTotal += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();//该产品所有的总件数
                }
                // The product total is rebuilt from its items' pieces, replacing the bean total
                // set a few statements earlier.
                two.setTotal(itemTotal);
                two.setNumber(number);
                two.setItemList(itemList);
                productList.add(two);
            }
            one.setProductList(productList);
            orderDetailItems.add(one);
        }
        params.put("orderDetailItems", JsonUtils.toJson(orderDetailItems));//订单的整体信息
        params.put("electronicOrder", 1);

        // Warehouse items come only from entry 0, sending raw stock value as number and the scaled
        // display quantity as label number.
        List<DirectBillingOutInfoEntity> orderHouseItems = new ArrayList<>();
        for (int j = 0; j < orderList.get(0).getProductList().size(); j++) {
            for (int k = 0; k < orderList.get(0).getProductList().get(j).getItemList().size(); k++) {
                DirectBillingOutInfoEntity out = new DirectBillingOutInfoEntity();
                out.setProductId(orderList.get(0).getProductList().get(j).getProductId());
                out.setProductColorId(orderList.get(0).getProductList().get(j).getProductColorId());
                out.setPrice(orderList.get(0).getProductList().get(j).getPrice());
                out.setHouseId(orderList.get(0).getProductList().get(j).getItemList().get(k).getHouseId());
                out.setStockId(orderList.get(0).getProductList().get(j).getItemList().get(k).getStockId());
                out.setNumber(orderList.get(0).getProductList().get(j).getItemList().get(k).getValue());//传递出库数量
                out.setTotal(orderList.get(0).getProductList().get(j).getItemList().get(k).getTotal());
                out.setUnitName(orderList.get(0).getProductList().get(j).getUnitName());
                out.setLabelNumber(NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));//单据的出库长度
                out.setBatchNumber(orderList.get(0).getProductList().get(j).getItemList().get(k).getBatchNumber());
                orderHouseItems.add(out);
            }
        }
        // These checks run after the payload is built. A failing check returns without a request,
        // but imgs on the entries have already been updated.
        boolean singleTypeEmpty = false;
        for (int i = 0; i < orderList.size(); i++)
            if (orderList.get(i).getSingleType() == -1) singleTypeEmpty = true;
        if (singleTypeEmpty) {
            showToast("请选择出货类型");
            return;
        }
        // Without stock items there is nothing to take out of stock, so the order is refused.
        if (orderHouseItems.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        params.put("orderHouseItems", JsonUtils.toJson(orderHouseItems));//仓库的整体信息
        // Submitting from a draft sends the draft id and directType 1, replacing the 0 put
        // earlier.
        if (orderDraftId != 0) {
            params.put("orderDraftId", orderDraftId);
            params.put("directType", 1);
        } else {
            params.put("directType", 0);
        }
        // Reached only with a non-empty warehouse list, so product 0 exists. Its houseType alone
        // decides the virtual-warehouse flag for the whole order.
        params.put("fictitiousOrder", orderList.get(0).getProductList().get(0).getHouseType() == 1 ? 1 : 0);//是否为虚拟仓库
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(context, params);
        new OrderApiImpl().createOrder(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(context) {
                    @Override
                    public void onNext(BaseResponse<String> entity) {
                        dismissDialog();
                        super.onNext(entity);
                        if (entity != null) {
                            // On success, the exit confirmation is turned off, the print preview
                            // is opened with the returned order number, and the screen closes with
                            // RESULT_OK.
                            if (entity.getCode() == 200) {
                                needConfirmExit = false;
                                showToast("开单成功");
                                Intent intent = new Intent(context, PrintPerviewActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("orderNo", entity.getData());
                                intent.putExtra("orderType", 2);
                                intent.putExtra("customerId", customerId);
                                startIntent(intent);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(entity.getMessage());
                            }
                        } else {
                            showToast("开单失败");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // The loading dialog is shown when the request starts, and onNext
                        // dismisses it.
                        showLoading();
                    }
                });
    }

    /**
     * 根据输入文字查询客户的方法
     */
    private void searchCustomers() {
        // Empty text sends no search, so the previous results stay in customerList.
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();//参数
        // The branch filter is added unless the user type is 1 or the stored branch id is 0.
        if (!(UserManager.getInstance().getUserType(this) == 1) && !(UserManager.getInstance().getCompanyShopId(this) == 0)) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));//分店id
        }
        params.put("searchName", tvCustomer.getText().toString());

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(context, params);
        new CustomerApiImpl().getCustomerList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(context) {

                    // The empty body replaces BaseObserver's subscribe behaviour for these
                    // searches, which start on every keystroke.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> entity) {
                        super.onNext(entity);
                        // A reply for text that has since changed is dropped.
                        if (!tvCustomer.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        // The earlier results are replaced, not merged, and the dropdown is told
                        // to redraw from the new list.
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                if (customerList.size() > 0) {
                                    customerList.clear();
                                }
                                customerList.addAll(entity.getData());
                                ((CustomerSearchAdapter) tvCustomer.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(entity.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                        }
                    }
                });
    }

    /**
     * 获取选择的用户id的方法
     */
    public long getCustomerId() {
        // Returns 0 while no customer is selected or matched.
        return customerId;
    }

    /**
     * 更新欠款文字的方法
     */
    public void updateArrears() {
        // Arrears come only from entry 0: receivable − received, plus the trim amount when it is
        // non-zero. For example, 500 − 300 + 20 = 220.
        if (orderList.size() > 0) {
            String subtraction = NumberUtils.subtract(orderList.get(0).getReceivablePrice(), orderList.get(0).getNetreceiptsPrice());//欠款金额
            if (!(NumberUtils.toDouble(orderList.get(0).getTrimPrice()) == 0)) {//折零金额不等于0才会计入欠款金额
                subtraction = NumberUtils.add(subtraction, orderList.get(0).getTrimPrice());
            }

            // When entry 0 owes nothing, a second entry is marked fully paid: arrears 0 and
            // received equal to its own receivable.
            if (NumberUtils.toDouble(subtraction) == 0) {
                if (orderList.size() == 2) {
                    orderList.get(1).setArrearsPrice("0");//另一订单赋值零
                    orderList.get(1).setNetreceiptsPrice(NumberUtils.formatAmount(1, orderList.get(1).getReceivablePrice()));//另一订单赋值结款金额
                }
            } else {
                // Otherwise the second entry copies the payment state of the first. A positive
                // received amount on entry 0 marks it fully paid, and no payment leaves its whole
                // receivable as arrears.
                if (orderList.size() == 2) {//第二个订单赋值结款，欠款金额
                    if (NumberUtils.toDouble(orderList.get(0).getNetreceiptsPrice()) > 0) {
                        orderList.get(1).setNetreceiptsPrice(orderList.get(1).getReceivablePrice());//赋值应收总价
                        orderList.get(1).setArrearsPrice("0");//赋值零
                    } else {
                        orderList.get(1).setArrearsPrice(NumberUtils.formatAmount(1, orderList.get(1).getReceivablePrice()));//未输入结款金额默认为欠款
                    }
                }
            }
            // The arrears are stored scaled to one place and shown exactly as stored.
            orderList.get(0).setArrearsPrice(NumberUtils.scaleValue(1, subtraction));//更新欠款
            tvArrearPrice.setText(orderList.get(0).getArrearsPrice());
        }
    }

    /**
     * 客户模糊查询适配器
     */
    private class CustomerSearchAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return customerList.size();
        }

        /**
         * Returns the customer name. AutoCompleteTextView uses its string form as the text written
         * into the field when a row is chosen.
         */
        @Override
        public Object getItem(int position) {
            return customerList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Rows use the platform's one-line list item and recycle views through the
                // ViewHolder tag.
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text.setText(customerList.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new filter is made on each call. It holds no state and only exposes customerList.
            return new CustomerFilter();
        }

        private class CustomerFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The current results are passed back unchanged, and publishResults does nothing.
                // The dropdown updates only through the notify call in searchCustomers.
                results.values = customerList;
                results.count = customerList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        class ViewHolder {
            public TextView text;
        }
    }

    /**
     * Receives the result of each successful upload. It is created with the activity, so it runs
     * on the thread that built the activity. what 2 carries the returned path, arg1 the expected
     * total and arg2 the image's index in imagePaths.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each success adds the URL and overwrites the local path at its index with the remote
            // one. A later attempt then treats that picture as already uploaded.
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                imagePaths.set(msg.arg2, (String) msg.obj);
                // When the last expected URL arrives, the route matches the no-upload case: draft
                // when pendingSubmit is true, otherwise create or update.
                if (uploadedUrls.size() == msg.arg1) {
                    if (!pendingSubmit) {
                        if (orderId == 0) {
                            submitOrder();
                        } else {
                            updateOrder();
                        }
                    } else {
                        saveDraft(draftFlag);
                    }
                }
            }
        }
    }

    private void uploadImage(File file, int total, int position) {
        Map<String, Object> params = new HashMap<>();
        // The upload carries only the signed base parameters, with no extra fields.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        // The file is sent as multipart field "file" under its own name, as octet-stream.
        okhttp3.MultipartBody.Part body = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        new UploadApi().uploadFile(map, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    // The empty override replaces BaseObserver's subscribe behaviour. The loading
                    // dialog shown before compression stays up.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                // The path, the expected total and the image's index go to the
                                // handler in what, obj, arg1 and arg2.
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = entity.getData().getPath();
                                message.arg1 = total;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
                            } else {
                                // A server refusal closes the dialog and shows its message. The
                                // remaining uploads still report to the handler.
                                dismissDialog();
                                showToast(entity.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }
                });
    }

    /**
     * 保存草稿订单的方法
     */
    private void saveDraft(boolean isUpdate) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        // Drafts always send directType 1. Unlike submitOrder, there is no shipping-type check and
        // no check for empty warehouse items.
        params.put("directType", 1);
        if (!TextUtils.isEmpty(accountDate)) {
            params.put("accountsDate", accountDate);//时间选择
        } else {
            params.put("accountDate", DateUtil.getInstance().getTodayCompact());
        }
        // As in submitOrder, entry 0 keeps its old imgs when no URLs were collected.
        putUploadedImgs();//赋值图片列表
        // The second entry copies trim, bank, remark, type and images from the first before
        // serialization.
        if (orderList.size() == 2) {//如果有第二个订单，同步第一个订单的信息
            orderList.get(1).setTrimPrice(orderList.get(0).getTrimPrice());
            orderList.get(1).setBankId(orderList.get(0).getBankId());
            orderList.get(1).setRemark(orderList.get(0).getRemark());
            orderList.get(1).setSingleType(orderList.get(0).getSingleType());
            orderList.get(1).setImgs(orderList.get(0).getImgs());
        }
        // The payload is built the same way as in submitOrder, with scaled item values, but
        // without the electronicOrder flag.
        List<RequestDirectBillOrderEntity> orderDetailItems = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            RequestDirectBillOrderEntity one = new RequestDirectBillOrderEntity();
            one.setArrearsPrice(orderList.get(i).getArrearsPrice());
            one.setLabelNumber(orderList.get(i).getLabelNumber());
            one.setBankId(orderList.get(i).getBankId());
            one.setNetreceiptsPrice(orderList.get(i).getNetreceiptsPrice());
            one.setImgs(orderList.get(i).getImgs());
            one.setOutNumber(orderList.get(i).getOutNumber());
            one.setReceivablePrice(orderList.get(i).getReceivablePrice());
            one.setRemark(orderList.get(i).getRemark());
            one.setSettleNumber(orderList.get(i).getSettleNumber());
            one.setSingleType(orderList.get(i).getSingleType());
            one.setTrimPrice(orderList.get(i).getTrimPrice());
            one.setType(orderList.get(i).getType());
            one.setTotal(orderList.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean two = new RequestDirectBillOrderEntity.ProductListBean();
                two.setPrice(orderList.get(i).getProductList().get(j).getPrice());
                two.setProductColorId(orderList.get(i).getProductList().get(j).getProductColorId());
                two.setProductId(orderList.get(i).getProductList().get(j).getProductId());
                two.setTotal(orderList.get(i).getProductList().get(j).getTotal());
                two.setUnitName(orderList.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int itemTotal = 0;
                for (int k = 0; k < orderList.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean three = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    three.setTotal(orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    three.setValue(NumberUtils.scaleValue(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));//传递出库数量
                    three.setBatchNumber(orderList.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    three.setStockId(orderList.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(three);

                    number = NumberUtils.add(number, NumberUtils.scaleValue(1, orderList.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemTotal += orderList.get(i).getProductList().get(j).getItemList().get(k).getTotal();//该产品所有的总件数
                }
                two.setTotal(itemTotal);
                two.setNumber(number);
                two.setItemList(itemList);
                productList.add(two);
            }
            one.setProductList(productList);
            orderDetailItems.add(one);
        }
        params.put("orderDetailItems", JsonUtils.toJson(orderDetailItems));//订单的整体信息

        // Warehouse items come only from entry 0.
        List<DirectBillingOutInfoEntity> orderHouseItems = new ArrayList<>();
        for (int j = 0; j < orderList.get(0).getProductList().size(); j++) {
            for (int k = 0; k < orderList.get(0).getProductList().get(j).getItemList().size(); k++) {
                DirectBillingOutInfoEntity out = new DirectBillingOutInfoEntity();
                out.setProductId(orderList.get(0).getProductList().get(j).getProductId());
                out.setProductColorId(orderList.get(0).getProductList().get(j).getProductColorId());
                out.setPrice(orderList.get(0).getProductList().get(j).getPrice());
                out.setHouseId(orderList.get(0).getProductList().get(j).getItemList().get(k).getHouseId());
                out.setStockId(orderList.get(0).getProductList().get(j).getItemList().get(k).getStockId());
                out.setNumber(orderList.get(0).getProductList().get(j).getItemList().get(k).getValue());//传递出库数量
                out.setTotal(orderList.get(0).getProductList().get(j).getItemList().get(k).getTotal());
                out.setUnitName(orderList.get(0).getProductList().get(j).getUnitName());
                out.setLabelNumber(NumberUtils.scaleValue(1, orderList.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()));//单据的出库长度
                out.setBatchNumber(orderList.get(0).getProductList().get(j).getItemList().get(k).getBatchNumber());
                orderHouseItems.add(out);
            }
        }
        // An existing draft is updated by sending its id under the key orderId.
        if (orderDraftId != 0) {//保存修改草稿订单
            params.put("orderId", orderDraftId);
        }
        params.put("orderHouseItems", JsonUtils.toJson(orderHouseItems));//仓库的整体信息
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(context, params);
        // A new draft is saved, the screen closes, and the draft list opens. An existing draft is
        // updated instead.
        if (orderDraftId == 0) {//保存草稿订单
            new OrderDraftApi().saveDraft(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(context) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            showLoading();
                        }

                        @Override
                        public void onNext(BaseResponse entity) {
                            dismissDialog();
                            super.onNext(entity);
                            if (entity != null) {
                                if (entity.getCode() == 200) {
                                    showToast("保存草稿成功");
                                    // finish() runs before the draft list starts. This only
                                    // schedules the close, so the next activity is still launched.
                                    finish();
                                    startIntent(new Intent(context, DirectBillDraftListActivity.class));//保存后打开草稿列表
                                } else {
                                    showToast(entity.getMessage());
                                }
                            } else {
                                showToast("保存草稿失败");
                            }
                        }
                    });
        } else {
            new OrderDraftApi().updateDraft(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(context) {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            showLoading();
                        }

                        @Override
                        public void onNext(BaseResponse entity) {
                            dismissDialog();
                            super.onNext(entity);
                            if (entity != null) {
                                if (entity.getCode() == 200) {
                                    showToast("更新草稿成功");
                                    setResult(RESULT_OK);
                                    // When a removal triggered the save, isUpdate is true and the
                                    // screen stays open for further edits.
                                    if (!isUpdate) {
                                        finish();
                                    }
                                } else {
                                    showToast(entity.getMessage());
                                }
                            } else {
                                showToast("更新草稿失败");
                            }
                        }
                    });
        }
    }

    /**
     * Undoes edits from the backup. A position of -1 restores the whole entry at outPosition, and
     * any other position restores one product. The restored data is a deep copy. Neither totals
     * nor the list are refreshed, so the caller must do that.
     */
    public void restoreProduct(int outPosition, int position) {
        if (position != -1) {//恢复item记录
            orderList.get(outPosition).getProductList().set(position, JsonUtils.fromJson(JsonUtils.toJson(orderBackupList.get(outPosition).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class));
        } else {
            orderList.set(outPosition, JsonUtils.fromJson(JsonUtils.toJson(orderBackupList.get(outPosition)), DirectBillingOrderEntity.class));
        }
    }

    /**
     * 加载订单草稿的方法
     */
    private void loadDraft(long orderDraftId) {
        Map<String, Object> params = new HashMap<>();
        // The draft is fetched by id, and its reply has the same shape as an order detail.
        params.put("id", orderDraftId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderDraftApi().getOrderDraft(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderDraftEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderDraftEntity> entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                // Setting the customer text fires the watcher, which clears phone
                                // and customerId and starts a search. That is why phone and
                                // customerId are set after it.
                                tvCustomer.setText(entity.getData().getCustomerName());
                                tvPhone.setText(entity.getData().getCustomerMobile());
                                customerId = entity.getData().getCustomerId();
                                contactId = entity.getData().getContactId();
                                tvContact.setText(entity.getData().getContactName());
                                // The customer is found only if customerList already holds it. The
                                // search started by setText replies later, so arrears, quota and
                                // excess operation can stay at 0 and "".
                                for (int i = 0; i < customerList.size(); i++) {
                                    if (customerList.get(i).getId() == customerId) {
                                        arrearAmount = customerList.get(i).getArrear();//当前客户的欠款
                                        excessOperation = customerList.get(i).getExcessOperation();//超过额度操作
                                        creditQuota = customerList.get(i).getQuota();//信用额度
                                    }
                                }
                                // Entries are appended to whatever orderList already holds. Index
                                // i is used both as the entry's type and as its position, which
                                // assumes the list started empty.
                                for (int i = 0; i < entity.getData().getOrderDetailItems().size(); i++) {
                                    orderList.add(new DirectBillingOrderEntity(i));
                                    OrderDraftEntity.OrderDetailItemsBean orderDetailItemsBean = entity.getData().getOrderDetailItems().get(i);
                                    orderList.get(i).setArrearsPrice(orderDetailItemsBean.getArrearsPrice());
                                    orderList.get(i).setBankId(orderDetailItemsBean.getBankId());
                                    orderList.get(i).setDeposi(orderDetailItemsBean.getDepositPrice());
                                    orderList.get(i).setLabelNumber(orderDetailItemsBean.getLabelNumber());
                                    orderList.get(i).setNetreceiptsPrice(orderDetailItemsBean.getNetreceiptsPrice());
                                    orderList.get(i).setReceivablePrice(orderDetailItemsBean.getReceivablePrice());
                                    orderList.get(i).setSingleType(orderDetailItemsBean.getSingleType());
                                    orderList.get(i).setTotal(orderDetailItemsBean.getTotal());
                                    orderList.get(i).setSettleNumber(orderDetailItemsBean.getSettleNumber());
                                    orderList.get(i).setImgs(orderDetailItemsBean.getImgs());
                                    orderList.get(i).setOutNumber(orderDetailItemsBean.getOutNumber());
                                    orderList.get(i).setTrimPrice(orderDetailItemsBean.getTrimPrice());
                                    orderList.get(i).setRemark(orderDetailItemsBean.getRemark());
                                    for (int j = 0; j < orderDetailItemsBean.getOrderDetailProductList().size(); j++) {
                                        OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean orderDetailProductListBean = orderDetailItemsBean.getOrderDetailProductList().get(j);
                                        // The list is created when the first product arrives, so
                                        // an entry without products keeps a null product list.
                                        if (orderList.get(i).getProductList() == null || orderList.get(i).getProductList().size() == 0)
                                            orderList.get(i).setProductList(new ArrayList<>());
                                        DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                                        productListBean.setNumber(orderDetailProductListBean.getNumber());
                                        productListBean.setOrderDetailId(orderDetailProductListBean.getOrderDetailId());
                                        productListBean.setPrice(String.valueOf(orderDetailProductListBean.getPrice()));
                                        productListBean.setProductColorId(orderDetailProductListBean.getProductColorId());
                                        productListBean.setProductColorName(orderDetailProductListBean.getProductColorName());
                                        productListBean.setProductId(orderDetailProductListBean.getProductId());
                                        productListBean.setProductName(orderDetailProductListBean.getProductName());
                                        productListBean.setTotal(orderDetailProductListBean.getTotal());
                                        productListBean.setUnitName(orderDetailProductListBean.getUnitName());
                                        // The product's original unit goes into unitBefore, which
                                        // batchChangeUnit compares against the current unit.
                                        productListBean.setUnitBefore(orderDetailProductListBean.getUnit());
                                        productListBean.setRateType(orderDetailProductListBean.getRateType());
                                        productListBean.setRateValue(orderDetailProductListBean.getRateValue());
                                        // A product without an item list keeps a null one here.
                                        if (orderDetailProductListBean.getOrderDetailProductItemList() != null) {
                                            for (int k = 0; k < orderDetailProductListBean.getOrderDetailProductItemList().size(); k++) {
                                                if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0)
                                                    productListBean.setItemList(new ArrayList<>());
                                                DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                                // The server's number becomes the raw value, and the
                                                // server's value becomes both the label and the
                                                // displayed quantity.
                                                itemListBean.setValue(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getNumber());
                                                itemListBean.setLabelNumber(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                                itemListBean.setShowNumber(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                                itemListBean.setTotal(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getTotal());
                                                itemListBean.setBatchNumber(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getBatchNumber());
                                                itemListBean.setStock(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getStockNum());
                                                itemListBean.setStockId(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getStockId());
                                                itemListBean.setHouseId(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getHouseId());
                                                itemListBean.setHouseName(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getHouseName());
                                                // Items take the product's unit name, which
                                                // batchChangeUnit reads per item.
                                                itemListBean.setUnitName(orderDetailProductListBean.getUnitName());
                                                productListBean.getItemList().add(itemListBean);
                                            }
                                        }
                                        orderList.get(i).getProductList().add(productListBean);
                                    }
                                }
                                tvArrearPrice.setText(NumberUtils.formatAmount(1, orderList.get(0).getArrearsPrice()));//欠款金额显示
                                etTrimPrice.setText(NumberUtils.formatAmount(1, orderList.get(0).getTrimPrice()));
                                etRemark.setText(orderList.get(0).getRemark());
                                // The add tile is replaced by the comma-separated URLs, and a new
                                // tile is added when fewer than five pictures are present. For
                                // example, "a,b" gives [a, b, ""]. These http URLs later count as
                                // already uploaded.
                                if (!TextUtils.isEmpty(orderList.get(0).getImgs())) {
                                    imagePaths.remove(0);
                                    imagePaths.addAll(Arrays.asList(orderList.get(0).getImgs().split(",")));
                                    if (imagePaths.size() < 5) {
                                        imagePaths.add("");
                                    }
                                    if (imagePaths.size() > 0)
                                        imagesAdapter.notifyDataSetChanged();
                                }

                                // Type 0 shows "大货". Every other type, including 2, shows the "板布"
                                // label.
                                if (orderList.get(0).getSingleType() == 0) {
                                    tvBillType.setText("大货");
                                } else {
                                    tvBillType.setText("板布");
                                }
                                // The backups are deep copies of all loaded entries, made after
                                // loading finishes, so restores return to the state as loaded.
                                orderBackupList.addAll(JsonUtils.fromJsonList(JsonUtils.toJson(orderList), DirectBillingOrderEntity.class));
                                orderAdapter.notifyDataSetChanged();
                                dismissDialog();
                            } else {
                                // An error reply shows its message as a tip and leaves orderList
                                // as it was.
                                dismissDialog();
                                showTip(entity.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showTip("获取订单信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取订单信息失败");
                    }
                });
    }

    /**
     * 加载订单数据的方法
     */
    private void loadOrder(long orderId) {
        // The order is fetched by id. The reply is read with the same entity as a draft, plus the
        // order's electronic flag and default warehouse id.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApiImpl().getOrderDetail(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderDraftEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderDraftEntity> entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                // The customer text is set before the ids, because the watcher
                                // clears them when the text changes.
                                tvCustomer.setText(entity.getData().getCustomerName());
                                tvPhone.setText(entity.getData().getCustomerMobile());
                                customerId = entity.getData().getCustomerId();
                                contactId = entity.getData().getContactId();
                                tvContact.setText(entity.getData().getContactName());
                                for (int i = 0; i < customerList.size(); i++) {
                                    if (customerList.get(i).getId() == customerId) {
                                        arrearAmount = customerList.get(i).getArrear();//当前客户的欠款
                                        excessOperation = customerList.get(i).getExcessOperation();//超过额度操作
                                        creditQuota = customerList.get(i).getQuota();//信用额度
                                    }
                                }
                                // Entries are built the same way as in loadDraft. Here, though,
                                // every product's item list is read without a null check.
                                for (int i = 0; i < entity.getData().getOrderDetailItems().size(); i++) {
                                    orderList.add(new DirectBillingOrderEntity(i));
                                    OrderDraftEntity.OrderDetailItemsBean orderDetailItemsBean = entity.getData().getOrderDetailItems().get(i);
                                    orderList.get(i).setArrearsPrice(orderDetailItemsBean.getArrearsPrice());
                                    orderList.get(i).setBankId(orderDetailItemsBean.getBankId());
                                    orderList.get(i).setDeposi(orderDetailItemsBean.getDepositPrice());
                                    orderList.get(i).setLabelNumber(orderDetailItemsBean.getLabelNumber());
                                    orderList.get(i).setNetreceiptsPrice(orderDetailItemsBean.getNetreceiptsPrice());
                                    orderList.get(i).setReceivablePrice(orderDetailItemsBean.getReceivablePrice());
                                    orderList.get(i).setSingleType(orderDetailItemsBean.getSingleType());
                                    orderList.get(i).setTotal(orderDetailItemsBean.getTotal());
                                    orderList.get(i).setSettleNumber(orderDetailItemsBean.getSettleNumber());
                                    orderList.get(i).setImgs(orderDetailItemsBean.getImgs());
                                    orderList.get(i).setOutNumber(orderDetailItemsBean.getOutNumber());
                                    orderList.get(i).setTrimPrice(orderDetailItemsBean.getTrimPrice());
                                    orderList.get(i).setRemark(orderDetailItemsBean.getRemark());
                                    for (int j = 0; j < orderDetailItemsBean.getOrderDetailProductList().size(); j++) {
                                        OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean orderDetailProductListBean = orderDetailItemsBean.getOrderDetailProductList().get(j);
                                        if (orderList.get(i).getProductList() == null || orderList.get(i).getProductList().size() == 0)
                                            orderList.get(i).setProductList(new ArrayList<>());
                                        DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                                        productListBean.setNumber(orderDetailProductListBean.getNumber());
                                        productListBean.setOrderDetailId(orderDetailProductListBean.getOrderDetailId());
                                        productListBean.setPrice(String.valueOf(orderDetailProductListBean.getPrice()));
                                        productListBean.setProductColorId(orderDetailProductListBean.getProductColorId());
                                        productListBean.setProductColorName(orderDetailProductListBean.getProductColorName());
                                        productListBean.setProductId(orderDetailProductListBean.getProductId());
                                        productListBean.setProductName(orderDetailProductListBean.getProductName());
                                        productListBean.setTotal(orderDetailProductListBean.getTotal());
                                        productListBean.setUnitName(orderDetailProductListBean.getUnitName());
                                        productListBean.setUnitBefore(orderDetailProductListBean.getUnit());
                                        productListBean.setRateType(orderDetailProductListBean.getRateType());
                                        productListBean.setRateValue(orderDetailProductListBean.getRateValue());
                                        for (int k = 0; k < orderDetailProductListBean.getOrderDetailProductItemList().size(); k++) {
                                            if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0)
                                                productListBean.setItemList(new ArrayList<>());
                                            DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                            itemListBean.setValue(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getNumber());
                                            itemListBean.setLabelNumber(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setShowNumber(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getValue());
                                            itemListBean.setTotal(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getTotal());
                                            itemListBean.setBatchNumber(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getBatchNumber());
                                            itemListBean.setStock(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getStockNum());
                                            itemListBean.setStockId(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getStockId());
                                            itemListBean.setHouseId(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getHouseId());
                                            itemListBean.setHouseName(orderDetailProductListBean.getOrderDetailProductItemList().get(k).getHouseName());
                                            itemListBean.setUnitName(orderDetailProductListBean.getUnitName());
                                            productListBean.getItemList().add(itemListBean);
                                        }
                                        orderList.get(i).getProductList().add(productListBean);
                                    }
                                }
                                // Arrears, trim and remark are shown from entry 0, formatting trim
                                // to one place. The trim watcher then writes the formatted value
                                // back to both entries and backups.
                                tvArrearPrice.setText(NumberUtils.formatAmount(1, orderList.get(0).getArrearsPrice()));//欠款金额显示
                                etTrimPrice.setText(NumberUtils.formatAmount(1, orderList.get(0).getTrimPrice()));
                                etRemark.setText(orderList.get(0).getRemark());
                                if (!TextUtils.isEmpty(orderList.get(0).getImgs())) {
                                    imagePaths.remove(0);
                                    imagePaths.addAll(Arrays.asList(orderList.get(0).getImgs().split(",")));
                                    if (imagePaths.size() < 5) {
                                        imagePaths.add("");
                                    }
                                    if (imagePaths.size() > 0)
                                        imagesAdapter.notifyDataSetChanged();
                                }

                                if (orderList.get(0).getSingleType() == 0) {
                                    tvBillType.setText("大货");
                                } else {
                                    tvBillType.setText("板布");
                                }
                                // electronicOrder decides whether batchChangeUnit is allowed and
                                // whether placeholder items are added below.
                                electronicOrder = entity.getData().getOrder().getElectronicOrder();
                                // For electronic orders, each product of every entry gets one
                                // extra item in the default warehouse, so the warehouse list used
                                // for saving is never empty.
                                if (electronicOrder == 1) {//电子码单：为每个产品补一条默认仓库的出库记录
                                    for (int i = 0; i < orderList.size(); i++) {
                                        for (int j = 0; j < orderList.get(i).getProductList().size(); j++) {
                                            if (orderList.get(i).getProductList().get(j).getItemList() == null) {
                                                orderList.get(i).getProductList().get(j).setItemList(new ArrayList<>());
                                            }
                                            orderList.get(i).getProductList().get(j).setHouseType(1);
                                            DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                            itemListBean.setValue("0");
                                            // The placeholder's display and label quantity is the
                                            // product's number. Its raw value is "0", so it takes
                                            // no stock quantity in the warehouse items.
                                            itemListBean.setShowNumber(orderList.get(i).getProductList().get(j).getNumber());
                                            itemListBean.setLabelNumber(orderList.get(i).getProductList().get(j).getNumber());
                                            itemListBean.setNumber("0");
                                            // Batch "-", stockId 0, one piece and houseType 1
                                            // identify the placeholder. submitOrder reads
                                            // houseType 1 on the product as the virtual-warehouse
                                            // flag.
                                            itemListBean.setBatchNumber("-");
                                            itemListBean.setStockId(0L);
                                            itemListBean.setTotal(1);
                                            // The warehouse comes from the order reply, so these
                                            // items point to the order's default warehouse.
                                            itemListBean.setHouseId(entity.getData().getHouseId());//设置默认仓库Id
                                            itemListBean.setHouseType(1);
                                            orderList.get(i).getProductList().get(j).getItemList().add(itemListBean);
                                        }
                                    }
                                }
                                // The backups are taken after the placeholders are added, so a
                                // restore keeps them.
                                orderBackupList.addAll(JsonUtils.fromJsonList(JsonUtils.toJson(orderList), DirectBillingOrderEntity.class));
                                orderAdapter.notifyDataSetChanged();
                                dismissDialog();
                            } else {
                                dismissDialog();
                                showTip(entity.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showTip("获取订单信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取订单信息失败");
                    }
                });
    }


}
