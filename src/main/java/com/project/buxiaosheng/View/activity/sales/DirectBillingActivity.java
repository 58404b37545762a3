/*
 * Builds, edits, drafts and previews a sales bill. The user picks or types a customer, fills
 * product rows held in billOrders, and enters paid, trim and remark values that are copied into
 * every bill on screen. Index 0 of billOrders is the main bill; an optional index 1 is a type 1
 * copy of it. billOrdersBackup keeps separate copies of the bills so that unit conversions can be
 * undone, and tagged EventBus handlers, registered only while the screen is resumed, refresh the
 * arrears, the backups and the add button. Saving runs validateAndSubmit, then addCustomer or
 * checkCreditAndSubmit, then uploadImagesAndSubmit; that step compresses and uploads local images,
 * counts the results in UploadHandler and ends in submitOrder, updateOrder or submitDraft, chosen
 * by draftSaveMode and editOrderId. loadOrder and loadDraft rebuild billOrders from a server reply
 * and then copy it into the backup list.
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
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DirectBillingOutInfoEntity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.HistoryPriceRequestEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RequestDirectBillOrderEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.BatchPriceDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.CustomerContactPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.TextTagPopup;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.network.draft.OrderDraftApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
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
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//用于直接开单

public class DirectBillingActivity extends BaseActivity {

    @BindView(R.id.rlToolBar)
    View mToolBar;

    @BindView(R.id.tvNext)
    TextView tvNext;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.rootView)
    View mRootView;

    /**
     * Adapter built over the billOrders list object itself rather than a copy, so any change made
     * to billOrders shows only after notifyDataSetChanged. This is why the recompute methods all
     * end with that call.
     */
    private DirectBillingAdapter billingAdapter;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    @BindView(R.id.llContact)
    View llContact;

    @BindView(R.id.tvContact)
    TextView tvContact;

    @BindView(R.id.llSelectPayType)
    LinearLayout llSelectPayType;

    /**
     * Customer name field with a drop-down from CustomerAdapter2. Its text watcher, its Done
     * action and its focus-loss handler together decide customerId and pendingCustomerCreate, so
     * all three must stay consistent when the matching rules change.
     */
    @BindView(R.id.tvCustomer)
    AutoCompleteTextView tvCustomer;

    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @BindView(R.id.ivAddProduct)
    ImageView ivAddProduct;

    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.tvPayType)
    TextView tvPayType;

    @BindView(R.id.tvArrearPrice)
    TextView tvArrearPrice;

    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;

    @BindView(R.id.etNetreceiptsPrice)
    EditText etNetreceiptsPrice;

    /**
     * Mobile number as an editable field. It is filled from the chosen customer or contact, sent
     * as the mobile of a newly created customer in addCustomer, and sent as customerMobile in
     * previewOrder.
     */
    @BindView(R.id.tvPhone)
    EditText tvPhone;

    /**
     * Shows the shipping type picked from payTypeList; loadHistoryPrices refuses to query while
     * this text is empty.
     */
    @BindView(R.id.tvBillType)
    TextView tvBillType;

    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;

    @BindView(R.id.ivAddItem)
    ImageView ivAddItem;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Latest search results for the typed name. searchCustomers clears and refills it in place,
     * and it is read by the drop-down adapter, by the exact-name matching in the Done and focus
     * handlers, and by the credit lookup in loadOrder and loadDraft.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * Bills shown in the list. Only bill 0's products feed the totals, the stock-out rows and the
     * validation; bill 1, when present, is a type 1 copy added by addBillOrder. Many methods call
     * get(0) without a guard, so the list must hold at least one bill once initViews (new bill) or
     * loadOrder/loadDraft (existing bill) has run.
     */
    private List<DirectBillingOrderEntity> billOrders = new ArrayList<>();

    /**
     * Copy of billOrders kept index for index as separate objects. resetFromBackup,
     * batchConvertUnit and restoreOrderItem copy from it to undo unit changes; saveBackup,
     * updatePrice and the trim watcher write edits into it so that an undo keeps them.
     */
    private List<DirectBillingOrderEntity> billOrdersBackup = new ArrayList<>();

    /**
     * Id of the chosen customer, where 0 means no known customer. Every edit of the customer text
     * resets it to 0, the matching handlers set it again, and addCustomer sets it from the server
     * reply after creating a new customer.
     */
    private long customerId = 0;
    /**
     * Id of the chosen payment method. The paid-amount watcher resets it to 0 whenever the paid
     * value is 0 or below, and validateAndSubmit and previewOrder require it to be non-zero when
     * the paid value is positive.
     */
    private long bankId = 0;

    /**
     * Options for the shipping-type dialog. Each option's value is its position in the label
     * array, 0 to 2, and that value is written to every bill as singleType.
     */
    private List<OptionItem> payTypeList = new ArrayList<>();

    private PhotoPickDialog photoSourcePopup;
    /**
     * Backing list of the image grid. It holds local file paths, remote URLs and, while fewer than
     * five images are held, one empty string that acts as the add slot. A successful upload
     * overwrites a local entry with its remote URL at the same index.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Position of the add slot that was last tapped. onActivityResult inserts the new photo at
     * this index. It stays -1 until a slot is tapped.
     */
    private int currentImageIndex = -1;
    /**
     * Remote image URLs for the bill, rebuilt on every upload pass. The submit methods join them
     * with commas into the bill's imgs.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created together with the activity on the main thread, so its messages, and the submit calls
     * they trigger, run on the main thread.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    /**
     * The customer's rule for exceeding the credit limit, kept as a string. checkCreditAndSubmit
     * treats "0" as ask-then-allow, "1" as block, and any other value, including this empty
     * default, as no restriction.
     */
    private String excessHandling = "";
    /**
     * The customer's current arrears, and creditLimit just below is the customer's quota. Only
     * checkCreditAndSubmit reads them, and both reset to 0 whenever the customer text changes.
     */
    private double customerArrear;
    private double creditLimit;
    /**
     * Chosen contact of the customer, 0 when none. It is cleared whenever the customer changes and
     * is sent with every save and preview.
     */
    private long contactId = 0;

    /**
     * True once an unmatched customer name has been accepted for creation on save.
     * validateAndSubmit then calls addCustomer before uploading.
     */
    private boolean pendingCustomerCreate = false;
    /**
     * Non-zero when an existing order is being edited. It changes the title, hides search and the
     * tally time, removes import and save-draft from the menu, and routes saving to updateOrder.
     */
    private long editOrderId = 0;

    // 账单时间
    @BindView(R.id.tvTallyTime)
    TextView tvTallyTime;

    @BindView(R.id.llTallyTime)
    View llTallyTime;

    @BindView(R.id.llSeleTallyTime)
    View llSeleTallyTime;

    /**
     * Tally time picked by the user, in the yyyyMMddHHmmss form. While empty, the submit methods
     * send today's compact date instead.
     */
    private String accountsDate = "";


    /**
     * 批量转单位
     */
    private boolean batchUnitMode = false;

    /**
     * Chooses where the upload step ends: true leads to submitDraft, false to submitOrder or
     * updateOrder. The Next button clears it; save-draft and item removal on a draft set it.
     */
    private boolean draftSaveMode = false;

    /**
     * Id of the draft being reopened. Non-zero makes submitDraft update instead of create, makes
     * submitOrder and previewOrder send orderDraftId with directType 1, and skips the product-row
     * checks in validateAndSubmit.
     */
    private long draftOrderId = 0;
    /**
     * Handed to submitDraft. When true, a successful draft update keeps the screen open instead of
     * finishing. The item-removed listener sets it.
     */
    private boolean reopenDraftFlag = false;

    /**
     * Id of the imported distribution list. submitOrder and previewOrder send it as importId when
     * it is non-zero.
     */
    private long importId = 0;

    /**
     * Fictitious-order flag copied from a loaded order. A value of 1 makes loadOrder add a
     * placeholder item to each product and makes batchConvertUnit refuse to convert.
     */
    private int fictitiousFlag = 0;



    /**
     * Turns on needConfirmExit when the layout is requested. submitOrder turns it off after a
     * successful save, so the finish that follows does not prompt.
     */
    @Override
    protected int getLayoutId() {
        needConfirmExit = true;
        return R.layout.activity_direct_billing;
    }

    /**
     * 根据开单数量切换添加按钮
     */
    @Subscriber(tag = "update_direct_billing_btn")
    private void dealBtnVisit(String order){
        // Handles the update_direct_billing_btn event and ignores its string. With a single bill
        // left, the add button comes back and any second backup is dropped, so the backup list
        // stays index-aligned with billOrders. With two bills the button is hidden, so a third
        // bill cannot be added from it.
        if (billOrders.size() == 1) {
            ivAddItem.setVisibility(View.VISIBLE);
            if (billOrdersBackup.size() == 2) {
                billOrdersBackup.remove(1);
            }
        } else {
            ivAddItem.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据,原始数据赋值到备份数据中
     * @param position
     */
    @Subscriber(tag = "save_bill_backup")
    private void saveBackup(int position){
        // Handles save_bill_backup, which carries the index of the product row that changed in
        // bill 0. It first makes sure that bill 0 and backup 0 both exist with a product list, so
        // the later get(0) calls cannot hit an empty list.
        if (billOrders.get(0).getProductList() == null) {
            billOrders.get(0).setProductList(new ArrayList<>());
        }
        if (billOrdersBackup == null) {
            billOrdersBackup = new ArrayList<>();
        }
        if (billOrdersBackup.size() == 0) {
            billOrdersBackup.add(new DirectBillingOrderEntity(billOrders.get(0).getType()));
        }
        if (billOrdersBackup.get(0).getProductList() == null) {
            billOrdersBackup.get(0).setProductList(new ArrayList<>());
        }
         // With a second bill, the changed row of bill 0 is copied into bill 1 as a new object,
         // made by writing it to JSON and reading it back, together with the out and label
         // numbers. The empty bean added just before makes the list longer, so that set(position,
         // …) has an index to replace even when the row is new.
         if (billOrders.size() > 1) {
            billOrders.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            billOrders.get(1).getProductList().set(position,JsonUtils.fromJson(JsonUtils.toJson(billOrders.get(0).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class));
             billOrders.get(1).setOutNumber(billOrders.get(0).getOutNumber());
             billOrders.get(1).setLabelNumber(billOrders.get(0).getLabelNumber());
            // Bill 1's settle number is the sum of every item value over all its products. For
            // example, items of 10 and 5.5 in one product and 4 in another give 19.5.
            String number = "0";
            for (int j = 0; j < billOrders.get(1).getProductList().size(); j++) {
                for (int k = 0; k < billOrders.get(1).getProductList().get(j).getItemList().size(); k++) {
                    number = NumberUtils.add(number,billOrders.get(1).getProductList().get(j).getItemList().get(k).getValue());
                }
            }
             billOrders.get(1).setSettleNumber(number);
        }

        // Backup 0 gets its own copy of the same row, and backup 1 copies bill 1's row and
        // numbers, so a later undo brings back the values just edited rather than older ones.
        billOrdersBackup.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
        billOrdersBackup.get(0).getProductList().set(position,JsonUtils.fromJson(JsonUtils.toJson(billOrders.get(0).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class));
        if (billOrdersBackup.size() > 1) {
            billOrdersBackup.get(1).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            billOrdersBackup.get(1).getProductList().set(position,JsonUtils.fromJson(JsonUtils.toJson(billOrders.get(1).getProductList().get(position)), DirectBillingOrderEntity.ProductListBean.class));
            billOrdersBackup.get(1).setOutNumber(billOrders.get(1).getOutNumber());
            billOrdersBackup.get(1).setLabelNumber(billOrders.get(1).getLabelNumber());
            billOrdersBackup.get(1).setSettleNumber(billOrders.get(1).getSettleNumber());
        }
        // The list is refreshed first and the arrears after, because a row edit can change the
        // receivable that the arrears are computed from.
        billingAdapter.notifyDataSetChanged();

        refreshArrearDisplay();
    }


    /**
     * Handles start_activity by launching the given intent with request code 1. The result
     * therefore comes back to the unit-change branch of onActivityResult, which reads the index
     * and datas extras.
     */
    @Subscriber(tag = "start_activity")
    private void startAct(Intent intent){
        startIntentForResult(intent,1);
    }

    /**
     * Handles update_arrear. The message is ignored and only the arrears are recomputed.
     */
    @Subscriber(tag = "update_arrear")
    private void updateArrear(String msg){
        refreshArrearDisplay();
    }


    /**
     * 刷新欠款
     */
    public void refreshArrearDisplay(){
        // Arrears of bill 0 are the receivable minus the paid amount, plus the trim when the trim
        // is not zero. For example, receivable 100, paid 60 and trim 5 give 45, while paid 100
        // with trim 0 gives 0. Nothing happens when there are no bills.
        if (billOrders.size() > 0) {
            String arrear = NumberUtils.subtract(billOrders.get(0).getReceivablePrice(),billOrders.get(0).getNetreceiptsPrice());
            if (NumberUtils.toDouble(billOrders.get(0).getTrimPrice()) != 0) {
                arrear = NumberUtils.add(arrear,billOrders.get(0).getTrimPrice());
            }

            // Bill 1 follows bill 0. When bill 0 owes nothing, bill 1 is marked fully paid at its
            // own receivable. Otherwise bill 1 is fully paid only if something was paid on bill 0,
            // and else owes its whole receivable.
            if (NumberUtils.toDouble(arrear) == 0) {
                if (billOrders.size() == 2) {
                    billOrders.get(1).setArrearsPrice("0");
                    billOrders.get(1).setNetreceiptsPrice(NumberUtils.formatTo(1, billOrders.get(1).getReceivablePrice()));
                }

            } else {
                if (billOrders.size() == 2) {
                    if (NumberUtils.toDouble(billOrders.get(0).getNetreceiptsPrice()) > 0) {
                        billOrders.get(1).setNetreceiptsPrice(billOrders.get(1).getReceivablePrice());
                        billOrders.get(1).setArrearsPrice("0");
                    } else {
                        billOrders.get(1).setArrearsPrice(NumberUtils.formatTo(1, billOrders.get(1).getReceivablePrice()));
                    }
                }
            }
            // The stored arrears are passed through roundTo(1, …) and that stored string is what
            // the arrears text shows.
            billOrders.get(0).setArrearsPrice(NumberUtils.roundTo(1,arrear));
            tvArrearPrice.setText(billOrders.get(0).getArrearsPrice());

        }

    }


    @Override
    protected void initViews() {

        //回显入库单
        if ( getIntent().getBooleanExtra("isToDistributionList",false)) {
            // The import screen is opened before the intent ids are read, so customerId is still 0
            // here. Its pick returns through the request code 4 branch of onActivityResult.
            startIntentForResult(new Intent(context, DistributionListActivity.class)
                    .putExtra("isImport",true)
                    .putExtra("customerId",customerId),4);
        }


        // New CompositeDisposable; uploadImagesAndSubmit adds its compression subscription to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();

        // orderId selects edit mode and orderDraftId selects a reopened draft. Both default to 0,
        // which means a new bill.
        if (getIntent() != null) {
            editOrderId = getIntent().getLongExtra("orderId", 0);
            draftOrderId = getIntent().getLongExtra("orderDraftId", 0);
        }

        // 出货类型
        String[] types = new String[]{"大货","板布","送客户板布"};
        // Filled only while empty, so running initViews again does not duplicate the three
        // shipping options; values 0, 1 and 2 follow the array order.
        if (payTypeList.size() == 0) {
            for (int i = 0; i < types.length; i++) {
                payTypeList.add(new OptionItem(types[i],i));
            }
        }

//        新开单/修改开单
        if (editOrderId == 0 && draftOrderId == 0) {
            // New bill: one type 0 bill and a matching backup, with one blank product row for the
            // user to fill. For edits and drafts both lists stay empty until loadOrder or
            // loadDraft fills them.
            tvTitle.setText("直接开单");
            billOrders.add(new DirectBillingOrderEntity(0));
            billOrdersBackup.add(new DirectBillingOrderEntity(0));
            if (billOrders.get(0).getProductList() == null && billOrders.get(0) != null) {
                billOrders.get(0).setProductList(new ArrayList<>());
                billOrders.get(0).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            }


        } else {
            tvTitle.setText("修改开单信息");

            ivSearch.setVisibility(View.GONE);
        }

        // Nested scrolling is turned off for the bill list. The adapter wraps billOrders directly
        // and also receives mRootView.
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        billingAdapter = new DirectBillingAdapter(R.layout.item_direct_billing, billOrders,mRootView);
        billingAdapter.bindToRecyclerView(rvList);

        // Removing the second bill brings back the add button. Removing a product row from a
        // reopened draft saves the draft at once through the upload path, and reopenDraftFlag
        // keeps the screen open after that save.
        billingAdapter.setRemoveListener(() -> ivAddItem.setVisibility(View.VISIBLE));
        billingAdapter.setItemRemovedListener(() -> {
            if (draftOrderId != 0) {
                draftSaveMode = true;
                reopenDraftFlag = true;
                uploadImagesAndSubmit();
            }
        });

        // Choosing a suggestion copies mobile, id, arrears, over-limit rule and quota from
        // customerList at the chosen position. It clears any pending creation and the contact,
        // because the contact belongs to the previous customer.
        tvCustomer.setAdapter(new CustomerAdapter2());
        tvCustomer.setOnItemClickListener((adapterView, view, i, l) -> {
            tvPhone.setText(customerList.get(i).getMobile());
            customerId = customerList.get(i).getId();
            tvPhone.setText(customerList.get(i).getMobile());
            customerArrear = customerList.get(i).getArrear();
            excessHandling = customerList.get(i).getExcessOperation();
            creditLimit = customerList.get(i).getQuota();
            pendingCustomerCreate = false;
            contactId = 0;
        });

//        相册图片
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // Five images per grid row. The empty add slot is added only when the list is empty, so
        // rebuilding the views keeps images already picked.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_upload_image, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        // Taps are ignored while the picker dialog is open; the dialog is created just below,
        // before any tap can arrive. Tapping the add slot remembers its position and opens the
        // picker, and tapping an image opens the whole list in PhotoActivity at that position.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!photoSourcePopup.isShowing()) {
                if (imagePaths.get(position).equals("")) {
                    currentImageIndex = position;
                    photoSourcePopup.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            }
        });
        photoSourcePopup = new PhotoPickDialog(this);
        // Picker choice 1 opens the camera and choice 2 the album. Both results return through
        // onActivityResult under FileUtils' request codes.
        photoSourcePopup.setOnPickListener(index -> {
            switch (index) {
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;
            }
        });
        // Every change to the text, whether typed or set by code, starts a customer search and
        // clears the phone, id, arrears, rule, quota and contact. Code that sets the customer text
        // must therefore set those values after setting the text, as loadOrder and loadDraft do.
        tvCustomer.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchCustomers();
                tvPhone.setText("");
                customerId = 0;
                customerArrear = 0;
                excessHandling = "";
                creditLimit = 0;
                contactId = 0;
                tvContact.setText("");
                llContact.setVisibility(View.GONE);
            }
        });
        // The remark is copied into both bills on each change; an emptied field stores an empty
        // string rather than a stale remark.
        etRemark.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    if (billOrders.size() > 0) {
                        billOrders.get(0).setRemark(etRemark.getText().toString());
                        if (billOrders.size() > 1) {
                            billOrders.get(1).setRemark(etRemark.getText().toString());
                        }
                    }
                } else {
                    if (billOrders.size() > 0) {
                        billOrders.get(0).setRemark("");
                        if (billOrders.size() > 1) {
                            billOrders.get(1).setRemark("");
                        }
                    }
                }
            }
        });

        // A paid value of 0 or below clears the payment method and its label, because a method is
        // needed only when money is received. The text, or "0" when empty, then goes into both
        // bills, and the arrears are recomputed.
        etNetreceiptsPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvPayType.setText("");
                    billOrders.get(0).setBankId(bankId);
                    if (billOrders.size() > 1) {
                        billOrders.get(1).setBankId(bankId);
                    }
                }
                if (billOrders.size() > 0) {
                    billOrders.get(0).setNetreceiptsPrice(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                    if (billOrders.size() > 1) {
                        billOrders.get(1).setNetreceiptsPrice(!TextUtils.isEmpty(s.toString()) ? s.toString() : "0" );
                    }
                }
                refreshArrearDisplay();
            }
        });

        // A lone "-", "." or "+" is not stored until a digit follows, so half-typed input never
        // reaches the bills or the arrears. An emptied field stores "0". The trim is also written
        // into backup 0, so a later restore from the backup keeps it.
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length()>0){
                    if (!s.toString().equals("-") && !s.toString().equals(".") && !s.toString().equals("+")) {
                        if (billOrders.size() > 0) {
                            billOrders.get(0).setTrimPrice(s.toString());
                            if (billOrders.size() > 1) {
                                billOrders.get(1).setTrimPrice(s.toString());
                            }
                        }
                        if (billOrdersBackup.size() > 0) {
                            billOrdersBackup.get(0).setTrimPrice(s.toString());
                            if (billOrdersBackup.size() > 1) {
                                billOrders.get(1).setTrimPrice(s.toString());
                            }
                        }

                    }
                } else {
                    if (billOrders.size() > 0) {
                        billOrders.get(0).setTrimPrice("0");
                        if (billOrders.size() > 1) {
                            billOrders.get(1).setTrimPrice("0");
                        }
                    }
                    if (billOrdersBackup.size() > 0) {
                        billOrdersBackup.get(0).setTrimPrice("0");
                        if (billOrdersBackup.size() > 1) {
                            billOrders.get(1).setTrimPrice("0");
                        }
                    }
                }
                refreshArrearDisplay();

            }
        });


//        输入客户
        tvCustomer.setOnEditorActionListener((v, actionId, event) -> {
            // On the keyboard's Done action the text is compared for an exact match with the names
            // in customerList. A non-empty name without a match sets pendingCustomerCreate and
            // hides the contact row; an empty name also sets it. Returning false keeps the
            // keyboard's default Done handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                for (int i = 0; i < customerList.size(); i++) {
                    if (!tvCustomer.getText().toString().equals(customerList.get(i).getName())) {
                        continue;
                    } else {
                        customerId = customerList.get(i).getId();
                        tvPhone.setText(customerList.get(i).getMobile());
                        pendingCustomerCreate = false;
                        llContact.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // The text watcher zeroed customerId on the last edit, so 0 here means the loop
                // found no exact match for the typed name.
                if (customerId == 0 && !TextUtils.isEmpty(tvCustomer.getText().toString())){
                    showToast("不存在此客户，保存单据后自动创建客户");
                    pendingCustomerCreate = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                } else if (TextUtils.isEmpty(tvCustomer.getText().toString())){
                    pendingCustomerCreate = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                } else {
                    pendingCustomerCreate = false;
                    llContact.setVisibility(View.VISIBLE);
                }
            }
            return false;
        });

        // 监听输入客户焦点事件
        tvCustomer.setOnFocusChangeListener((v, hasFocus) -> {
            // Runs the same matching when the field loses focus, so a name typed without pressing
            // Done is still resolved, or marked for creation, before the user moves on.
            if (!hasFocus) {
                for (int i = 0; i < customerList.size(); i++) {
                    if (tvCustomer.getText().toString().equals(customerList.get(i).getName())) {
                        customerId = customerList.get(i).getId();
                        tvPhone.setText(customerList.get(i).getMobile());
                        llContact.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                if (customerId == 0 && !TextUtils.isEmpty(tvCustomer.getText().toString())){
                    showToast("不存在此客户，保存单据后自动创建客户");
                    pendingCustomerCreate = true;
                    llContact.setVisibility(View.GONE);
                    return;
                } else if (TextUtils.isEmpty(tvCustomer.getText().toString())){
                    pendingCustomerCreate = true;
                    llContact.setVisibility(View.GONE);
                    return;
                } else {
                    pendingCustomerCreate = false;
                    llContact.setVisibility(View.VISIBLE);
                }
            }
        });

        // 加载草稿或订单
        if (getIntent().getBooleanExtra("isDraft", false)) {
            // A draft loads only when isDraft is set and a draft id was given; otherwise a
            // non-zero orderId loads the saved order.
            if (draftOrderId != 0) {
                loadDraft(draftOrderId);
            }
        } else if (editOrderId != 0) {
            loadOrder(editOrderId);
        }

        // 新开单时显示账单时间
        if (editOrderId == 0) {
            // The tally time row is shown only for new bills, which matches the editOrderId check
            // inside the time picker.
            llTallyTime.setVisibility(View.VISIBLE);
        } else {
            llTallyTime.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the camera and album results, request code 1 (a unit change on one row) and request
     * code 4 (a distribution list import). Each branch also checks RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera photo is read from the file that FileUtils wrote, and its path is
            // inserted at the tapped slot, which moves the add slot one place to the right. When
            // the list reaches six entries the last one is removed, so at most five images are
            // kept: four images plus the slot, with a new photo inserted at 4, gives six entries,
            // and removing the last leaves five images.
            File srcFile = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            photoSourcePopup.dismiss();
            imagePaths.add(currentImageIndex, srcFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album pick follows the same steps, after turning the returned Uri into a file
            // path.
            File srcFile = new File(FileUtils.getPathFromUri(this, data.getData()));
            photoSourcePopup.dismiss();
            imagePaths.add(currentImageIndex, srcFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 单位修改回调
            int firstPosition = data.getIntExtra("index", -1);
            // The edited row, parsed from the datas extra, replaces the row at index, and then all
            // totals of bill 0 are rebuilt from its items.
            if (firstPosition != -1) {

                billOrders.get(0).getProductList().get(firstPosition).getItemList().clear();
                DirectBillingOrderEntity.ProductListBean itemList = JsonUtils.fromJson(data.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class);
                billOrders.get(0).getProductList().set(firstPosition,itemList);
                String totalNumber = "0";
                String labelNum = "0";
                String totalSum = "0";
                // For each product, productNumber sums the rounded display numbers of its items,
                // and the receivable adds productNumber times price. For example, items showing 10
                // and 5 at price 3 give a product number of 15 and add 45. The raw item values are
                // summed separately into labelNum.
                int total = 0;
                for (int k = 0; k < billOrders.get(0).getProductList().size(); k++) {
                    String productNumber = "0";
                    int productCount = 0;
                    for (int _k = 0; _k < billOrders.get(0).getProductList().get(k).getItemList().size(); _k++) {
                        total += billOrders.get(0).getProductList().get(k).getItemList().get(_k).getTotal();
                        labelNum = NumberUtils.add(labelNum,billOrders.get(0).getProductList().get(k).getItemList().get(_k).getValue());
                        productNumber = NumberUtils.add(productNumber,NumberUtils.roundTo(1,billOrders.get(0).getProductList().get(k).getItemList().get(_k).getShowNumber()));
                        totalNumber = NumberUtils.add(totalNumber,NumberUtils.roundTo(1, billOrders.get(0).getProductList().get(k).getItemList().get(_k).getShowNumber()));
                        productCount += billOrders.get(0).getProductList().get(k).getItemList().get(_k).getTotal();
                    }
                    totalSum = NumberUtils.add(totalSum, NumberUtils.multiply(productNumber,billOrders.get(0).getProductList().get(k).getPrice()));
                    billOrders.get(0).getProductList().get(k).setNumber(productNumber);
                    // Only products with stroageType 0 take their piece count from the summed item
                    // totals; other products keep the count they already had.
                    if (billOrders.get(0).getProductList().get(k).getStroageType() == 0) {
                        billOrders.get(0).getProductList().get(k).setTotal(productCount);
                    }
                }
                // The settle number and the label number both take the rounded display total,
                // while the out number takes the raw value total.
                billOrders.get(0).setTotal(total);
                billOrders.get(0).setSettleNumber(totalNumber);
                billOrders.get(0).setLabelNumber(totalNumber);
                billOrders.get(0).setOutNumber(labelNum);
                billOrders.get(0).setReceivablePrice(NumberUtils.roundTo(1,totalSum));
                refreshArrearDisplay();
                billingAdapter.notifyDataSetChanged();

            }

        }

        // Imported distribution lines are merged into bill 0 by product and colour. A line whose
        // product and colour are already present replaces that row's items; any other line becomes
        // a new row.
        if(requestCode == 4 && resultCode == RESULT_OK && data.getSerializableExtra("productInfo") != null){
            importId = data.getLongExtra("id",0) ;
            DistributionEntity distribution = (DistributionEntity) data.getSerializableExtra("productInfo");
            for (DistributionDetailEntity detail : distribution.getDetailJson()) {
                //判断是否已经有该颜色
                boolean isAdd = false;

                for (int j = 0; j < billOrders.get(0).getProductList().size(); j++) {
                    if (billOrders.get(0).getProductList().get(j).getProductId() == detail.getProductId() && billOrders.get(0).getProductList().get(j).getProductColorId() == detail.getProductColorId()) {
                        //重复添加
                        billOrders.get(0).getProductList().get(j).setUnitName(detail.getUnitName());
                        billOrders.get(0).getProductList().get(j).setNumber(detail.getNumber());
                        // Each imported item uses stockOutNum as its base value, label number,
                        // display number and value, so imported quantities start out unconverted.
                        List<DirectBillingOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                        for (DistributionDetailEntity.BatchJsonBean batch : detail.getBatchJson()) {
                           for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJson : batch.getNumberJson()) {
                               DirectBillingOrderEntity.ProductListBean.ItemListBean item = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                               item.setBaseValue(numberJson.getStockOutNum());
                               item.setBatchNumber(numberJson.getBatchNumber());
                               item.setHouseId(numberJson.getHouseId());
                               item.setHouseName(numberJson.getHouseName());
                               item.setLabelNumber(numberJson.getStockOutNum());
                               item.setShowNumber(numberJson.getStockOutNum());
                               item.setStock(numberJson.getStockNum());
                               item.setStockId(numberJson.getBhsId());
                               item.setTotal(numberJson.getTotal());
                               item.setUnitName(numberJson.getUnitName());
                               item.setValue(numberJson.getStockOutNum());
                               itemList.add(item);
                           }
                            // Items from all batches accumulate in itemList, and the row's items
                            // are replaced after each batch, so once the loop ends the row holds
                            // the items of every batch. Each pass also posts save_bill_backup for
                            // row j and refreshes the summary text view R.id.id_7f080572 at
                            // adapter position 0.
                            billOrders.get(0).getProductList().get(j).getItemList().clear();
                            billOrders.get(0).getProductList().get(j).getItemList().addAll(itemList);
                            EventBus.getDefault().post(j,"save_bill_backup");
                            billingAdapter.refreshSummary(billOrders.get(0).getType(),billOrders.get(0), (TextView) billingAdapter.getViewByPosition(0,R.id.id_7f080572),true,true);
                        }
                        isAdd = true;
                    }
                }
                // A new row copies product, colour, rate and count from the line. Its unit name
                // and unitBefore end up as the unit of the last stock entry read.
                if (!isAdd) {
                    DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                    productListBean.setUnitName(detail.getUnitName());
                    productListBean.setNumber(detail.getNumber());
                    productListBean.setTotal(detail.getTotal());
                    productListBean.setProductColorId(detail.getProductColorId());
                    productListBean.setProductColorName(detail.getProductColorName());
                    productListBean.setProductId(detail.getProductId());
                    productListBean.setUnitBefore(detail.getUnitName());
                    productListBean.setProductName(detail.getProductName());
                    productListBean.setRateType(detail.getRateType());
                    productListBean.setRateValue(detail.getRateValue());
                    productListBean.setItemList(new ArrayList<>());
                    List<DirectBillingOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                    for (DistributionDetailEntity.BatchJsonBean batch : detail.getBatchJson()) {
                        for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJson : batch.getNumberJson()) {
                            DirectBillingOrderEntity.ProductListBean.ItemListBean item = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                            productListBean.setUnitName(numberJson.getUnitName());
                            productListBean.setUnitBefore(numberJson.getUnitName());
                            item.setBaseValue(numberJson.getStockOutNum());
                            item.setBatchNumber(numberJson.getBatchNumber());
                            item.setHouseId(numberJson.getHouseId());
                            item.setHouseName(numberJson.getHouseName());
                            item.setLabelNumber(numberJson.getStockOutNum());
                            item.setShowNumber(numberJson.getStockOutNum());
                            item.setStock(numberJson.getStockNum());
                            item.setStockId(numberJson.getBhsId());
                            item.setTotal(numberJson.getTotal());
                            item.setUnitName(numberJson.getUnitName());
                            item.setValue(numberJson.getStockOutNum());
                            itemList.add(item);
                        }
                        productListBean.getItemList().clear();
                        productListBean.getItemList().addAll(itemList);
                    }
                    // A single blank row with colour id 0, as initViews creates, is removed before
                    // the first imported row is added, so it does not block validation.
                    if (billOrders.get(0).getProductList().size() == 1 && billOrders.get(0).getProductList().get(0).getProductColorId() == 0) {
                        billOrders.get(0).getProductList().clear();
                    }
                    billOrders.get(0).getProductList().add(productListBean);
                    billingAdapter.refreshSummary(billOrders.get(0).getType(), billOrders.get(0), (TextView)billingAdapter.getViewByPosition(0,R.id.id_7f080572),true,true);
                }
            }
           billingAdapter.notifyDataSetChanged();
          }
    }

    /**
     * Subscriber methods receive events only between onResume and onPause. Registration is
     * repeated every time the screen resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.tvNext, R.id.llSelectPayType, R.id.ivAddItem,R.id.tvBillType,R.id.tvContact,R.id.ivAddProduct,R.id.llSeleTallyTime,R.id.ivMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Only for new bills. The picker allows times from 1900-01-01 up to now, starts at
            // now, and shows year to minute without seconds. The choice is displayed as yyyy-MM-dd
            // HH:mm and kept in accountsDate as yyyyMMddHHmmss.
            case R.id.ll_sele_tally_time:
                if (editOrderId == 0) {
                    Calendar minDate = Calendar.getInstance();
                    minDate.set(1900,0,1);
                    Calendar startDate = Calendar.getInstance();
                    com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v) -> {
                        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());
                        tvTallyTime.setText(format0.format(date));
                        accountsDate = format.format(date);
                    });
                    pickerBuilder.setOutSideCancelable(true);
                    pickerBuilder.setCancelText("取消");
                    pickerBuilder.isCyclic(true);
                    pickerBuilder.setSubmitText("确定");
                    pickerBuilder.setTitleText("时间选择");
                    pickerBuilder.setRangDate(minDate,startDate);
                    pickerBuilder.setDate(startDate);
                    boolean[] type = {true,true,true,true,true,false};
                    pickerBuilder.setType(type);
                    pickerBuilder.build().show();
                }

            break;

            case R.id.tv_contact:
                // Contacts need a known customer first. The chosen contact's name, phone and id
                // replace the current ones, and the phone field is overwritten with the contact's
                // number.
                if (customerId == 0) {
                    showToast("请先选择客户");
                    return;
                } else {
                    CustomerContactPopup contactPopup = new CustomerContactPopup(this,customerId);
                    contactPopup.setOnContactSelectListener(contact -> {
                        tvContact.setText(contact.getContactName());
                        tvPhone.setText(contact.getContactPhone());
                        contactId = contact.getContactId();

                    });
                    contactPopup.showAtGravity(mRootView, Gravity.END);
                }
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, DirectBillingCompeleteActivity.class));
                break;
            // Next always saves a real order, so draftSaveMode is cleared before the confirmation
            // dialog leads on to validateAndSubmit.
            case R.id.tv_next:
                draftSaveMode = false;
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("确认填写信息是否正确？");
                dialog.setOnConfirmListener(this::validateAndSubmit);
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.iv_more:
                TextTagPopup popup ;

                // In edit mode the menu leaves out importing a distribution list and saving a
                // draft.
                if (editOrderId == 0) {
                    popup = new TextTagPopup(this,"导入配货单","批量修改单位","批量修改单价","保存草稿","草稿列表","批量历史单价","查看预览单");
                } else {
                    popup = new TextTagPopup(this,"批量修改单位","批量修改单价","草稿列表","批量历史单价","查看预览单");

                }

                popup.showAsDropDown(ivMore);
                popup.setOnClickListener(it -> {
                    switch (it) {
                        case "导入配货单":
                            startIntentForResult(new Intent(context, DistributionListActivity.class).putExtra("isImport",true)
                                    .putExtra("customerId",customerId),4);
                            break;

                        case "批量修改单位":
                            // The unit toggle requires the items of bill 0 to share the first
                            // item's house type, and that type must be 0; otherwise a toast
                            // refuses it. Each accepted use flips batchUnitMode: the first use
                            // converts through batchConvertUnit, the next restores from the backup
                            // through resetFromBackup.
                            int houseType = 0;
                            for (int j = 0; j < billOrders.get(0).getProductList().size(); j++) {
                                for (int k = 0; k < billOrders.get(0).getProductList().get(j).getItemList().size(); k++) {
                                    if (j == 0 && k == 0) {
                                        houseType = billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType();
                                    }
                                    if (k != 0 && houseType != billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType()) {
                                        showToast("使用虚拟仓库不能量化细码");
                                        return;
                                    }
                                }
                            }
                            if (houseType == 0) {
                                // 批量转单位
                                if (batchUnitMode) {
                                    // 恢复转单位之前
                                    resetFromBackup();
                                } else {
                                    // 转单位操作
                                    batchConvertUnit();
                                }
                                batchUnitMode = !batchUnitMode;

                            } else {
                                showToast("使用虚拟仓库不能量化细码");
                            }
                            break;

                        case "批量修改单价":
                            batchEditPrice();
                            break;

                        case "保存草稿":
                            // Uses the same house-type check as the unit toggle. Setting
                            // draftSaveMode before validateAndSubmit makes the upload step end in
                            // submitDraft instead of submitOrder.
                            int draftHouseType = 0;
                            for (int j = 0; j < billOrders.get(0).getProductList().size(); j++) {
                                for (int k = 0; k < billOrders.get(0).getProductList().get(j).getItemList().size(); k++) {
                                    if (j == 0 && k == 0) {
                                        draftHouseType = billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType();
                                    }
                                    if (k != 0 && draftHouseType != billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType()) {
                                        showToast("使用虚拟仓库不能量化细码");
                                        return;
                                    }
                                }
                            }
                            if (draftHouseType == 0) {
                                // 保存草稿
                                draftSaveMode = true;
                                validateAndSubmit();
                            } else {
                                showToast("使用虚拟仓库不能保存草稿");
                            }

                            break;

                        case "草稿列表":
                            startIntent(new Intent(this, DirectBillDraftListActivity.class));
                            break;

                        case "批量历史单价":
                            loadHistoryPrices();

                            break;

                        case "查看预览单":
                            // 快捷预览单
                            previewOrder();
                            break;
                    }
                });
                break;

            case R.id.ll_select_pay_type:
                // Payment methods are offered only for a positive paid amount, which matches the
                // watcher that clears bankId otherwise.
                if (!TextUtils.isEmpty(etNetreceiptsPrice.getText().toString()) && NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0) {
                    loadPayTypes();
                } else {
                    showToast("实收不为空或大于0才可选择收款方式");
                }
                break;
            case R.id.iv_add_item:
                addBillOrder();
                break;
            // The chosen option's value is written as singleType to every bill, so both bills
            // always carry the same shipping type, and the label shows the option's text.
            case R.id.tv_bill_type:
                ChoiceListDialog listDialog = new ChoiceListDialog(this,payTypeList);
                listDialog.showList();
                listDialog.setOnChoiceListSelectListener(option -> {
                    if (option != null) {
                        for (int i = 0; i < billOrders.size(); i++) {
                            billOrders.get(i).setSingleType(option.getValue());
                            tvBillType.setText(option.getText());
                        }
                    }
                });
                break;
            // Opens AddProductActivity with request code 2.
            case R.id.iv_add_product:
                startIntentForResult(new Intent(this, AddProductActivity.class),2);
                break;
        }
    }

    /**
     * 恢复初始单位转化
     */
    private void resetFromBackup() {
        // 恢复备份数据
        billOrders.set(0,JsonUtils.fromJson(JsonUtils.toJson(billOrdersBackup.get(0)), DirectBillingOrderEntity.class));

        // 重新计算数值
        String totalNumber = "0";
        // Bill 0 has just been replaced by a new copy of backup 0. Its numbers are now rebuilt in
        // the same way as in recalculateTotals, so converted units, label values and totals all
        // return to the backup's state, and the backup stays separate from later edits.
        String labelNum = "0";
        String totalSum = "0";
        int total = 0;
        for (int k = 0; k < billOrders.get(0).getProductList().size(); k++) {
            String productNumber = "0";
            for (int _k = 0; _k < billOrders.get(0).getProductList().get(k).getItemList().size(); _k++) {
                total += billOrders.get(0).getProductList().get(k).getItemList().get(_k).getTotal();
                labelNum = NumberUtils.add(labelNum,billOrders.get(0).getProductList().get(k).getItemList().get(_k).getValue());
                productNumber = NumberUtils.add(productNumber,NumberUtils.roundTo(1,billOrders.get(0).getProductList().get(k).getItemList().get(_k).getShowNumber()));
                totalNumber = NumberUtils.add(totalNumber,NumberUtils.roundTo(1, billOrders.get(0).getProductList().get(k).getItemList().get(_k).getShowNumber()));
            }
            totalSum = NumberUtils.add(totalSum, NumberUtils.multiply(productNumber,billOrders.get(0).getProductList().get(k).getPrice()));
            billOrders.get(0).getProductList().get(k).setNumber(productNumber);
        }
        billOrders.get(0).setTotal(total);
        billOrders.get(0).setSettleNumber(totalNumber);
        billOrders.get(0).setLabelNumber(totalNumber);
        billOrders.get(0).setOutNumber(labelNum);
        billOrders.get(0).setReceivablePrice(NumberUtils.formatTo(1,totalSum));
        refreshArrearDisplay();
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * 校验并提交
     */
    private void validateAndSubmit() {
        // 客户校验
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            // Checks run in order and stop at the first failure with a toast. On the first save,
            // an unknown customer only gets a warning and sets pendingCustomerCreate, so the user
            // has to press save again to go on and create that customer.
            showToast("请输入客户名称");
            return;
        }
        if (customerId == 0 && !pendingCustomerCreate) {
            showToast("不存在此客户，保存单据后自动创建客户");
            pendingCustomerCreate = true;
            return;
        }

        // 明细校验
        if (draftOrderId == 0) {
            // Product rows are checked only for bills that did not come from a draft. Each row
            // needs a product, a colour and at least one item, and the toast names the row number
            // counted from 1.
            if (billOrders.get(0).getProductList().size() == 0) {
                showToast("至少需要一条产品信息,请添加产品");
                return;
            } else {
                for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
                    if (billOrders.get(0).getProductList().get(i).getProductId() == 0) {
                        showToast(String.format(Locale.getDefault(),"请输入第%d条产品品名",i + 1));
                        return;
                    } else if (billOrders.get(0).getProductList().get(i).getProductColorId() == 0) {
                        showToast(String.format(Locale.getDefault(),"请选择第%d条产品颜色",i + 1));
                        return;
                    } else if (billOrders.get(0).getProductList().get(i).getItemList().size() <= 0) {
                        showToast(String.format(Locale.getDefault(),"请完善第%d条产品细码",i + 1));
                        return;
                    }
                }
            }
        }


        // Every item of bill 0 must have the first item's house type and a display quantity above
        // 0.
        int houseType = 0;
        for (int j = 0; j < billOrders.get(0).getProductList().size(); j++) {
            for (int k = 0; k < billOrders.get(0).getProductList().get(j).getItemList().size(); k++) {
                if (j == 0 && k == 0) {
                    houseType = billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType();
                }
                if (houseType != billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType()) {
                    showToast("使用虚拟仓库不能再选择普通仓库细码");
                    return;
                } else  if (NumberUtils.toDouble(billOrders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()) <= 0) {
                    showToast("产品数量不能为0");
                    return;
                }
            }
        }

        // 收款方式校验
        if (NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0 && bankId == 0) {
            // A positive paid amount needs a payment method. The amount is read from the field,
            // not from the bill.
            showToast("请选择收款方式");
            return;
        }

        // 新客户先创建客户
        if (pendingCustomerCreate && customerId == 0) {
            // A new customer is created first. addCustomer then goes straight to the upload step
            // with the new id and does not pass through checkCreditAndSubmit.
            addCustomer();
        } else {
            checkCreditAndSubmit();
        }
    }

    /**
     * 转单位
     */
    private void batchConvertUnit() {
        // Converts each item of bill 0 between units. productUnit is the unit the product came
        // with (unitBefore). An item still in that unit is converted; an item already in another
        // unit is switched back.
        if (fictitiousFlag == 1) {
            showToast("使用虚拟仓库不能量化细码");
            return;
        }

        // Every row needs a product, a colour and at least one item; the first row that fails
        // stops the whole conversion with a toast.
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            if (billOrders.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请先选择产品");
                return;
            } else if (billOrders.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            } else if (billOrders.get(0).getProductList().get(i).getItemList() == null || billOrders.get(0).getProductList().get(i).getItemList().size() == 0) {
                showToast("请选择产品库存");
                return;
            }
        }

        for (int m = 0; m < billOrders.get(0).getProductList().size(); m++) {
            String productUnit = billOrders.get(0).getProductList().get(m).getUnitBefore();
            for (int n = 0; n < billOrders.get(0).getProductList().get(m).getItemList().size(); n++) {
                // Metres to yards: value times 1.0936 becomes the label and display number, so 100
                // metres shows as 109.36 yards, and the item is flagged as converted.
                if (billOrders.get(0).getProductList().get(m).getItemList().get(n).getUnitName().equals("米")){
                    if (productUnit.equals("米")) {
                        billOrders.get(0).getProductList().get(m).setUnitName("码");
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("码");
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(String.valueOf(1.0936));
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setLabelNumber(NumberUtils.multiply(billOrders.get(0).getProductList().get(m).getItemList().get(n).getValue(),String.valueOf(1.0936)));
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setShowNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getLabelNumber());
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setConversion(true);
                    } else {
                        // For a new bill, the whole product row is restored from backup 0, and the
                        // item loop for this product stops because the row object has just been
                        // replaced. For an edited order, the unit is set back according to
                        // productUnit, and the label and display numbers go back to the raw value.
                        if (editOrderId == 0) {
                            // 恢复到上一次的单位
                            String backupDatas = JsonUtils.toJson(billOrdersBackup.get(0).getProductList().get(m));
                            billOrders.get(0).getProductList().set(m, JsonUtils.fromJson(backupDatas, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        } else {
                            if (productUnit.equals("码")) {
                                billOrders.get(0).getProductList().get(m).setUnitName("码");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("米");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(String.valueOf(0.9144));
                            } else if (productUnit.equals("公斤")) {
                                billOrders.get(0).getProductList().get(m).setUnitName("公斤");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("公斤");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(billOrders.get(0).getProductList().get(m).getRateValue());
                            }
                        }


                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setLabelNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getValue());
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setShowNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getLabelNumber());
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setConversion(false);
                    }
                } else if (billOrders.get(0).getProductList().get(m).getItemList().get(n).getUnitName().equals("码")){
                    // Yards to metres: value times 0.9144, so 100 yards shows as 91.44 metres, and
                    // the item is flagged as converted.
                    if (productUnit.equals("码")) {
                        billOrders.get(0).getProductList().get(m).setUnitName("米");
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("米");
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(String.valueOf(0.9144));
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setLabelNumber(NumberUtils.multiply(billOrders.get(0).getProductList().get(m).getItemList().get(n).getValue(),String.valueOf(0.9144)));
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setShowNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getLabelNumber());
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setConversion(true);
                    } else {
                        if (editOrderId == 0) {
                            // 恢复到上一次的单位
                            String backupDatas = JsonUtils.toJson(billOrdersBackup.get(0).getProductList().get(m));
                            billOrders.get(0).getProductList().set(m, JsonUtils.fromJson(backupDatas, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        } else {
                            if (productUnit.equals("米")) {
                                billOrders.get(0).getProductList().get(m).setUnitName("米");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("米");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(String.valueOf(1.0936));
                            } else if (productUnit.equals("公斤")) {
                                billOrders.get(0).getProductList().get(m).setUnitName("公斤");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("公斤");
                                billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(billOrders.get(0).getProductList().get(m).getRateValue());
                            }
                        }

                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setLabelNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getValue());
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setShowNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getLabelNumber());
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setConversion(false);
                    }
                } else if (billOrders.get(0).getProductList().get(m).getItemList().get(n).getUnitName().equals("公斤")){
                    // Kilograms are converted with the product's rateValue: rateType 1 renames the
                    // unit to metres and rateType 2 to yards. For example, 20 kilograms at rate 3
                    // shows as 60. Any other rate type keeps the unit name but still scales the
                    // numbers.
                    if (productUnit.equals("公斤")) {
                        if (billOrders.get(0).getProductList().get(m).getRateType() == 1){
                            billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("米");
                            billOrders.get(0).getProductList().get(m).setUnitName("米");
                        } else if (billOrders.get(0).getProductList().get(m).getRateType() == 2) {
                            billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("码");
                            billOrders.get(0).getProductList().get(m).setUnitName("码");
                        }
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setConversion(true);
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(billOrders.get(0).getProductList().get(m).getRateValue());
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setLabelNumber(NumberUtils.multiply(billOrders.get(0).getProductList().get(m).getItemList().get(n).getValue(),billOrders.get(0).getProductList().get(m).getRateValue()));
                        billOrders.get(0).getProductList().get(m).getItemList().get(n).setShowNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getLabelNumber());
                    } else {
                        // The reverse step for kilograms: a new bill restores the row from the
                        // backup; an edited order sets the unit back to kilograms and the numbers
                        // back to the raw value.
                        if (editOrderId == 0) {
                            // 恢复到上次的单位
                            String backupDatas = JsonUtils.toJson(billOrdersBackup.get(0).getProductList().get(m));
                            billOrders.get(0).getProductList().set(m, JsonUtils.fromJson(backupDatas, DirectBillingOrderEntity.ProductListBean.class));
                            break;
                        } else {
                            billOrders.get(0).getProductList().get(m).getItemList().get(n).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(m).setUnitName("公斤");
                            billOrders.get(0).getProductList().get(m).getItemList().get(n).setValueNum(billOrders.get(0).getProductList().get(m).getRateValue());
                            billOrders.get(0).getProductList().get(m).getItemList().get(n).setLabelNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getValue());
                            billOrders.get(0).getProductList().get(m).getItemList().get(n).setShowNumber(billOrders.get(0).getProductList().get(m).getItemList().get(n).getLabelNumber());
                            billOrders.get(0).getProductList().get(m).getItemList().get(n).setConversion(false);
                        }
                    }
                }
            }
        }
        // Totals and arrears are rebuilt from the converted items.
        recalculateTotals();
    }

    /**
     * 批量修改单价
     */
    private void batchEditPrice() {
        // Every product of bill 0 gets the entered price. updatePrice then copies the prices into
        // backup 0, so a later unit restore keeps them, and the totals are recomputed.
        BatchPriceDialog dialog = new BatchPriceDialog(this);
        dialog.setOnConfirmListener(price -> {
            for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
                billOrders.get(0).getProductList().get(i).setPrice(price);
            }
            updatePrice("");
            recalculateTotals();
        });
        dialog.show();
    }

    /**
     * 预览单
     */
    private void previewOrder() {

        // 客户校验
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            // Runs the customer, quantity and payment checks of validateAndSubmit, except that
            // product rows only need to exist. It then posts the bill as a preview instead of
            // saving it, and it uploads no images.
            showToast("请输入客户名称");
            return;
        }
        if (customerId == 0 && !pendingCustomerCreate) {
            showToast("不存在此客户，保存单据后自动创建客户");
            pendingCustomerCreate = true;
            return;
        }

        // 明细校验
        if (draftOrderId == 0 && billOrders.get(0).getProductList().size() == 0) {
            showToast("订单信息有误");
            return;
        }

        int houseType = 0;
        for (int j = 0; j < billOrders.get(0).getProductList().size(); j++) {
            for (int k = 0; k < billOrders.get(0).getProductList().get(j).getItemList().size(); k++) {
                if (j == 0 && k == 0) {
                    houseType = billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType();
                }
                if (houseType != billOrders.get(0).getProductList().get(j).getItemList().get(k).getHouseType()) {
                    showToast("使用虚拟仓库不能再选择普通仓库细码");
                    return;
                } else  if (NumberUtils.toDouble(billOrders.get(0).getProductList().get(j).getItemList().get(k).getShowNumber()) <= 0) {
                    showToast("产品数量不能为0");
                    return;
                }
            }
        }


        // 收款方式校验
        if (NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }

        // 网络请求体构建
        HashMap<String,Object> params = new HashMap<>();
        // Company, customer and contact identify the bill; directType is set again further down
        // according to draftOrderId.
        params.put("companyId",UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("customerId",customerId);
        // 联系人
        params.put("contactId",contactId);
        params.put("directType",0);

        // A picked tally time is sent under accountsDate; otherwise today's compact date is sent
        // under the accountDate key.
        if(!TextUtils.isEmpty(accountsDate)){
            params.put("accountsDate",accountsDate);
        } else {
            params.put("accountDate", DateUtil.getInstance().getTodayCompact());
        }

        // 图片
        StringBuilder sb = new StringBuilder();
        // URLs from an earlier upload pass are joined with commas into bill 0's imgs; with none,
        // any imgs loaded earlier stay.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                sb.append(",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())){
            billOrders.get(0).setImgs(sb.toString());
        }
        // Bill 1 copies trim, payment method, remark, shipping type and images from bill 0, so the
        // two bills agree before they are serialized.
        if (billOrders.size() == 2) {
            billOrders.get(1).setTrimPrice(billOrders.get(0).getTrimPrice());
            billOrders.get(1).setBankId(billOrders.get(0).getBankId());
            billOrders.get(1).setRemark(billOrders.get(0).getRemark());
            billOrders.get(1).setSingleType(billOrders.get(0).getSingleType());
            billOrders.get(1).setImgs(billOrders.get(0).getImgs());
        }

        // The distribution list import is linked only when one was imported.
        if(importId != 0){
            params.put("importId",importId);
        }

        // 订单详情(单据详情)
        List<RequestDirectBillOrderEntity> detailJson = new ArrayList<>();
        // One entry per bill. Item values are the display numbers passed through roundTo(1, …),
        // and each product's number and piece total are summed from its items, replacing the total
        // set a few lines above.
        for (int i = 0; i < billOrders.size(); i++) {
            RequestDirectBillOrderEntity orderEntity = new RequestDirectBillOrderEntity();
            orderEntity.setArrearsPrice(billOrders.get(i).getArrearsPrice());
            orderEntity.setLabelNumber(billOrders.get(i).getLabelNumber());
            orderEntity.setBankId(billOrders.get(i).getBankId());
            orderEntity.setNetreceiptsPrice(billOrders.get(i).getNetreceiptsPrice());
            orderEntity.setImgs(billOrders.get(i).getImgs());
            orderEntity.setOutNumber(billOrders.get(i).getOutNumber());
            orderEntity.setReceivablePrice(billOrders.get(i).getReceivablePrice());
            orderEntity.setRemark(billOrders.get(i).getRemark());
            orderEntity.setSettleNumber(billOrders.get(i).getSettleNumber());
            orderEntity.setSingleType(billOrders.get(i).getSingleType());
            orderEntity.setTrimPrice(billOrders.get(i).getTrimPrice());
            orderEntity.setType(billOrders.get(i).getType());
            orderEntity.setTotal(billOrders.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productListBean = new RequestDirectBillOrderEntity.ProductListBean();
                productListBean.setPrice(billOrders.get(i).getProductList().get(j).getPrice());
                productListBean.setProductColorId(billOrders.get(i).getProductList().get(j).getProductColorId());
                productListBean.setProductId(billOrders.get(i).getProductList().get(j).getProductId());
                productListBean.setTotal(billOrders.get(i).getProductList().get(j).getTotal());
                productListBean.setUnitName(billOrders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int total = 0;
                for (int k = 0; k < billOrders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.roundTo(1,billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(billOrders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(billOrders.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemListBean);
                    number = NumberUtils.add(number,NumberUtils.roundTo(1,billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                productListBean.setTotal(total);
                productListBean.setNumber(number);
                productListBean.setItemList(itemList);
                productList.add(productListBean);
            }
            orderEntity.setProductList(productList);
            detailJson.add(orderEntity);
        }
        params.put("orderDetailItems",JsonUtils.toJson(detailJson));
        // Stock-out rows come from bill 0 only, one per item: the raw value as number and the
        // rounded display number as label number, with the product's unit name.
        List<DirectBillingOutInfoEntity> houseJson = new ArrayList<>();
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity orderHouseItem = new DirectBillingOutInfoEntity();
                orderHouseItem.setProductId(billOrders.get(0).getProductList().get(i).getProductId());
                orderHouseItem.setProductColorId(billOrders.get(0).getProductList().get(i).getProductColorId());
                orderHouseItem.setPrice(billOrders.get(0).getProductList().get(i).getPrice());
                orderHouseItem.setHouseId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                orderHouseItem.setStockId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                orderHouseItem.setNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                orderHouseItem.setTotal(billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                orderHouseItem.setUnitName(billOrders.get(0).getProductList().get(i).getUnitName());
                orderHouseItem.setLabelNumber(NumberUtils.roundTo(1,billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                orderHouseItem.setBatchNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                houseJson.add(orderHouseItem);
            }
        }
        // The shipping type is checked only after the payload is built; -1 means none was chosen
        // for that bill.
        for (int i = 0; i < billOrders.size(); i++) {
            if (billOrders.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }
        if (houseJson.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        params.put("orderHouseItems",JsonUtils.toJson(houseJson));
        // directType is written again here: 1 together with orderDraftId when the bill came from a
        // draft, otherwise 0.
        if (draftOrderId != 0) {
            params.put("orderDraftId", draftOrderId);
            params.put("directType", 1);
        } else {
            params.put("directType", 0);
        }
        params.put("electronicOrder", 0);
        params.put("drawerName",UserManager.getInstance().getUserInfo(this).getData().getUserName());
        params.put("customerName",tvCustomer.getText().toString());
        params.put("customerMobile",tvPhone.getText().toString());
        params.put("bankName",tvPayType.getText().toString());


        // The parameters are signed by SignedParamsBuilder before the call. On code 200 the reply
        // data is the preview number, which PrintPerviewActivity receives with an empty orderNo
        // and order type 2.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this,params);
        new OrderApi().createPreviewOrder(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(this) {
            @Override
            public void onNext(BaseResponse<String> response) {
                super.onNext(response);
                dismissDialog();
                if (response.getCode() == 200) {
                    Intent intent = new Intent(context, PrintPerviewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("orderNo", "");
                    intent.putExtra("previewOrderNo",response.getData());
                    intent.putExtra("orderType", 2);
                    intent.putExtra("customerId", customerId);
                    startIntent(intent);
                } else {
                    showToast(response.getMessage());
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
     * 批量查询历史单价
     */
    private void loadHistoryPrices() {
        // Needs product rows, a known customer and a shipping type. Each row must have a product
        // and a colour, and the request sends one product/colour pair per row, in row order.
        if (billOrders.get(0).getProductList().size() == 0) {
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


        List<HistoryPriceRequestEntity> requestData = new ArrayList<>();

        // 构建网络请求参数
        HashMap<String,Object> params = new HashMap<>();
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            HistoryPriceRequestEntity requestEntity = new HistoryPriceRequestEntity();
            if (billOrders.get(0).getProductList().get(i).getProductId() == 0) {
                showToast("请选择产品");
                return;
            }
            if (billOrders.get(0).getProductList().get(i).getProductColorId() == 0) {
                showToast("请选择产品颜色");
                return;
            }
            requestEntity.setProductId(billOrders.get(0).getProductList().get(i).getProductId());
            requestEntity.setColorId(billOrders.get(0).getProductList().get(i).getProductColorId());
            requestData.add(requestEntity);
        }
        params.put("jsonStr",JsonUtils.toJson(requestData));
        params.put("customerId",customerId);
        // The shipping type of bill 0 is sent, which is also the type of bill 1 because the type
        // dialog writes it to every bill.
        params.put("singleType",billOrders.get(0).getSingleType());


        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().getBillHistoryPriceList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<BillHistoryPriceEntity>>>(this) {
            @Override
            public void onNext(BaseResponse<List<BillHistoryPriceEntity>> baseResponse) {
                super.onNext(baseResponse);
                dismissDialog();
                if (baseResponse.getCode() == 200) {
                    if (baseResponse.getData() != null) {
                        // Prices are applied by position: the i-th result goes to the i-th product
                        // row, and a null result leaves that row's price as it was. Totals and
                        // arrears are then recomputed.
                        for (int i = 0; i < baseResponse.getData().size(); i++) {
                            if (baseResponse.getData().get(i) != null) {
                                billOrders.get(0).getProductList().get(i).setPrice(baseResponse.getData().get(i).getPrice());
                            }
                        }
                        recalculateTotals();
                    }
                } else {
                    showToast("查询失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("查询错误");
            }
        });
    }

    /**
     * Creates the typed customer with zero opening balance, label and quota, and status 0, under
     * the current member and shop. On code 200 the returned id becomes customerId and saving goes
     * on with uploadImagesAndSubmit; any other reply stops with a toast.
     */
    private void addCustomer() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("initialValue",0);
        params.put("labelId",0);
        params.put("quota",0);
        params.put("memberId",UserManager.getInstance().getMemberId(this));
        params.put("name",tvCustomer.getText().toString());
        params.put("mobile",tvPhone.getText().toString());
        params.put("status",0);
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApi().addCustomer(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<AddClientEntity>>(this) {
            @Override
            public void onNext(BaseResponse<AddClientEntity> customerEntityBaseResponse) {
                dismissDialog();

                super.onNext(customerEntityBaseResponse);
                if (customerEntityBaseResponse != null) {
                    if (customerEntityBaseResponse.getCode() == 200) {
                        customerId = customerEntityBaseResponse.getData().getCustomerId();
                        uploadImagesAndSubmit();
                    } else {
                        showToast(customerEntityBaseResponse.getMessage());
                    }
                } else {
                    showToast("添加客户失败");
                }

            }
        });
    }

    /**
     * Adds the second bill as a type 1 copy of bill 0, together with a matching backup, so both
     * lists grow by one and stay index-aligned. The copies are separate objects, so later edits to
     * bill 0 reach bill 1 only through saveBackup and the copying watchers.
     */
    private void addBillOrder() {
        DirectBillingOrderEntity billingOrder = JsonUtils.fromJson(JsonUtils.toJson(billOrders.get(0)), DirectBillingOrderEntity.class);
        billingOrder.setType(1);
        DirectBillingOrderEntity billBackup = JsonUtils.fromJson(JsonUtils.toJson(billOrders.get(0)), DirectBillingOrderEntity.class);
        billBackup.setType(1);
        billOrders.add(billingOrder);
        billOrdersBackup.add(billBackup);
        billingAdapter.notifyDataSetChanged();
        ivAddItem.setVisibility(View.GONE);
    }

    /**
     * Holds the text view of a suggestion row, so getView does not search for it again when a row
     * view is reused.
     */
    class ViewHolder {
        public TextView textView;
    }

    /**
     * Drop-down adapter over customerList. Its filter does no matching: it returns the whole list,
     * and publishResults does nothing, so the suggestions are exactly the last search results,
     * refreshed by the notify call in searchCustomers.
     */
    private class CustomerAdapter2 extends android.widget.BaseAdapter implements Filterable{

        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        private class CustomerFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                results.values = customerList;
                results.count = customerList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            }
        }

        /**
         * Returns the customer's name; the auto-complete field turns it into the text it places in
         * the field when a suggestion is chosen.
         */
        @Override
        public Object getItem(int i) {
            return customerList.get(i).getName();
        }

        /**
         * The row position doubles as the item id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row view through its ViewHolder and shows the customer name at that
         * position.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1,null,false);
                holder = new ViewHolder();
                holder.textView = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else  {
                holder  = (ViewHolder) view.getTag();
            }
            holder.textView.setText(customerList.get(i).getName());
            return view;
        }
    }

    /**
     * Splits imagePaths into remote URLs, which count as already uploaded, and local paths still
     * to upload, skipping the empty add slot. total is the number of both, and UploadHandler waits
     * for it. For example, one remote URL and two local files give total 3: uploadedUrls starts at
     * 1, and the submit runs when the second upload lands.
     */
    private void uploadImagesAndSubmit() {
        List<String> uploadUrls = new ArrayList<>();
        List<Integer> uploadIndexes = new ArrayList<>();
        uploadedUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            // 本地图片需要上传
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) {
                // uploadIndexes records where each local path sits in imagePaths, so the upload
                // result can replace it there.
                uploadUrls.add(imagePaths.get(i));
                uploadIndexes.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")){
                uploadedUrls.add(imagePaths.get(i));
            }

        }
        int total = uploadedUrls.size() + uploadUrls.size();
        // With nothing local to upload, saving goes on at once: a draft in draft mode, otherwise a
        // new order or an update of the edited one.
        if (uploadUrls.size() == 0) {
            if (!draftSaveMode) {
                if (editOrderId == 0) {
                    submitOrder();
                } else {
                    updateOrder();
                }
            } else {
                submitDraft(reopenDraftFlag);
            }

        } else {
            // Local paths are processed off the main thread. Each resulting file is then uploaded
            // along with the total and the index of its source in imagePaths.
            disposables.add(io.reactivex.Flowable.just(uploadUrls).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(paths -> {
                // Luban compresses the local images on the io thread. The resulting files are
                // paired with uploadIndexes by position, and a compression error closes the
                // loading dialog with a toast.
                top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(DirectBillingActivity.this);
                builder.load(uploadUrls);
                return builder.get();
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showLoading()).subscribe(fileList -> {
                for (int i = 0; i < fileList.size(); i++) {
                    uploadImage(fileList.get(i),total,uploadIndexes.get(i));
                }
            }, throwable -> {
                dismissDialog();
                showToast("上传失败");
            }));
        }
    }

    /**
     * Compares the customer's arrears with this bill's receivable minus (paid minus trim) through
     * NumberUtils.difference. When the absolute result is above creditLimit, the excessHandling
     * rule decides; otherwise saving goes on.
     */
    private void checkCreditAndSubmit() {
        String arrear = String.valueOf(customerArrear);
        if (Math.abs(NumberUtils.difference(arrear,NumberUtils.subtract(billOrders.get(0).getReceivablePrice(), NumberUtils.subtract(billOrders.get(0).getNetreceiptsPrice()
                ,billOrders.get(0).getTrimPrice())))) > creditLimit) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            // Rule "0" asks whether to save anyway and continues on confirm. Rule "1" shows a
            // message with only a dismiss button and stops. Any other value, including the empty
            // default, continues.
            switch (excessHandling) {
                case "0":
                    confirmDialog.setTitle("超过客户信用额度" + creditLimit + "继续保存吗？");
                    confirmDialog.setOnConfirmListener(this::uploadImagesAndSubmit);
                    confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                    confirmDialog.show();
                    break;
                case "1":
                    confirmDialog.setTitle("超过客户信用额度" + creditLimit + "不能保存！");
                    confirmDialog.setOnConfirmListener(confirmDialog::dismiss);
                    confirmDialog.hideCancelButton();
                    confirmDialog.show();
                    break;
                default:
                    uploadImagesAndSubmit();
                    break;
            }
        } else {
            uploadImagesAndSubmit();
        }
    }

    /**
     * Sends a new order. Bill data, images, the import id and the first product's fictitious flag
     * are packed into signed parameters. On code 200 the exit confirmation is turned off, the
     * print preview opens with the new order number, and the screen finishes with RESULT_OK.
     */
    private void submitOrder() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("companyId",UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("customerId",customerId);
        // 联系人
        params.put("contactId",contactId);
        params.put("directType", 0);

        if(!TextUtils.isEmpty(accountsDate)){
            params.put("accountsDate",accountsDate);
        } else {
            params.put("accountDate", DateUtil.getInstance().getTodayCompact());
        }
        // 图片
        StringBuilder sb = new StringBuilder();
        // Uploaded URLs are joined with commas into bill 0's imgs, and bill 1 then takes its
        // shared fields from bill 0.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                sb.append(",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())){
            billOrders.get(0).setImgs(sb.toString());
        }
        if (billOrders.size() == 2) {
            billOrders.get(1).setTrimPrice(billOrders.get(0).getTrimPrice());
            billOrders.get(1).setBankId(billOrders.get(0).getBankId());
            billOrders.get(1).setRemark(billOrders.get(0).getRemark());
            billOrders.get(1).setSingleType(billOrders.get(0).getSingleType());
            billOrders.get(1).setImgs(billOrders.get(0).getImgs());
        }

        if(importId != 0){
            params.put("importId",importId);
        }

        // 订单详情(单据详情)
        List<RequestDirectBillOrderEntity> detailJson = new ArrayList<>();
        // Per-bill detail entries use the rounded display numbers as item values, and each
        // product's number and piece total are summed from its items.
        for (int i = 0; i < billOrders.size(); i++) {
            RequestDirectBillOrderEntity orderEntity = new RequestDirectBillOrderEntity();
            orderEntity.setArrearsPrice(billOrders.get(i).getArrearsPrice());
            orderEntity.setLabelNumber(billOrders.get(i).getLabelNumber());
            orderEntity.setBankId(billOrders.get(i).getBankId());
            orderEntity.setNetreceiptsPrice(billOrders.get(i).getNetreceiptsPrice());
            orderEntity.setImgs(billOrders.get(i).getImgs());
            orderEntity.setOutNumber(billOrders.get(i).getOutNumber());
            orderEntity.setReceivablePrice(billOrders.get(i).getReceivablePrice());
            orderEntity.setRemark(billOrders.get(i).getRemark());
            orderEntity.setSettleNumber(billOrders.get(i).getSettleNumber());
            orderEntity.setSingleType(billOrders.get(i).getSingleType());
            orderEntity.setTrimPrice(billOrders.get(i).getTrimPrice());
            orderEntity.setType(billOrders.get(i).getType());
            orderEntity.setTotal(billOrders.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productListBean = new RequestDirectBillOrderEntity.ProductListBean();
                productListBean.setPrice(billOrders.get(i).getProductList().get(j).getPrice());
                productListBean.setProductColorId(billOrders.get(i).getProductList().get(j).getProductColorId());
                productListBean.setProductId(billOrders.get(i).getProductList().get(j).getProductId());
                productListBean.setTotal(billOrders.get(i).getProductList().get(j).getTotal());
                productListBean.setUnitName(billOrders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int total = 0;
                for (int k = 0; k < billOrders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.roundTo(1,billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(billOrders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(billOrders.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemListBean);
                    number = NumberUtils.add(number,NumberUtils.roundTo(1,billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                productListBean.setTotal(total);
                productListBean.setNumber(number);
                productListBean.setItemList(itemList);
                productList.add(productListBean);
            }
            orderEntity.setProductList(productList);
            detailJson.add(orderEntity);
        }
        params.put("orderDetailItems",JsonUtils.toJson(detailJson));
        // Stock-out rows are built from bill 0 alone, one per item, as in previewOrder.
        List<DirectBillingOutInfoEntity> houseJson = new ArrayList<>();
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity orderHouseItem = new DirectBillingOutInfoEntity();
                orderHouseItem.setProductId(billOrders.get(0).getProductList().get(i).getProductId());
                orderHouseItem.setProductColorId(billOrders.get(0).getProductList().get(i).getProductColorId());
                orderHouseItem.setPrice(billOrders.get(0).getProductList().get(i).getPrice());
                orderHouseItem.setHouseId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                orderHouseItem.setStockId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                orderHouseItem.setNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                orderHouseItem.setTotal(billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                orderHouseItem.setUnitName(billOrders.get(0).getProductList().get(i).getUnitName());
                orderHouseItem.setLabelNumber(NumberUtils.roundTo(1,billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                orderHouseItem.setBatchNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                houseJson.add(orderHouseItem);
            }
        }
        // A bill without a shipping type (-1), or a bill 0 with no items, stops the save here,
        // before anything is sent.
        for (int i = 0; i < billOrders.size(); i++) {
            if (billOrders.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }
        if (houseJson.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        params.put("orderHouseItems",JsonUtils.toJson(houseJson));
        if (draftOrderId != 0) {
            params.put("orderDraftId", draftOrderId);
            params.put("directType", 1);
        } else {
            params.put("directType", 0);
        }
        params.put("electronicOrder", 0);
        // fictitiousOrder is taken from the first product row's house type: 1 marks the order as
        // fictitious.
        params.put("fictitiousOrder",billOrders.get(0).getProductList().get(0).getHouseType() == 1 ? 1 : 0);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        // The loading dialog opens on subscribe and closes when a reply arrives.
        new OrderApi().addDirectOrder(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(context) {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                dismissDialog();
                super.onNext(response);
                if (response != null) {
                    // Exit confirmation is switched off before finish(), and RESULT_OK tells the
                    // opener that a new order exists.
                    if (response.getCode() == 200) {
                        needConfirmExit = false;
                        showToast("开单成功");
                        Intent intent = new Intent(context, PrintPerviewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("orderNo", response.getData());
                        intent.putExtra("orderType", 2);
                        intent.putExtra("customerId", customerId);
                        startIntent(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("开单失败");
                }
            }
        });

    }
    /**
     * Returns the chosen customer id, which is 0 when no known customer is set.
     */
    public long getCustomerId(){
        return this.customerId;
    }
    /**
     * Searches customers by the typed name; an empty field sends nothing. Users whose type is not
     * 1 and who have a shop id are limited to that shop.
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(tvCustomer.getText().toString())) {
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        if (UserManager.getInstance().getUserType(this) !=1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            params.put("companyShopId",UserManager.getInstance().getCompanyShopId(this));
        }
        params.put("searchName",tvCustomer.getText().toString());
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApi().getCustomerList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<CustomerFunListEntity>> customerEntityBaseResponse) {
                super.onNext(customerEntityBaseResponse);
                dismissDialog();
                // A reply for text that has since changed is dropped.
                if (!tvCustomer.getText().toString().equals(params.get("searchName"))) {
                    return;
                }
                if (customerEntityBaseResponse != null) {
                    if (customerEntityBaseResponse.getCode() == 200) {
                        // On code 200 the list is cleared and refilled in place, and the drop-down
                        // is notified so that it shows the new names.
                        if (customerList.size() > 0) {
                            customerList.clear();
                        }
                        customerList.addAll(customerEntityBaseResponse.getData());
                        ((CustomerAdapter2)tvCustomer.getAdapter()).notifyDataSetChanged();
                    } else {
                        showToast(customerEntityBaseResponse.getMessage());
                    }
                } else {
                    showToast("获取客户数据失败");
                }

            }
        });
    }

    /**
     * Completes the upload step on the main thread, one message per finished upload.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what = 2 marks a successful upload. arg1 carries the expected total and arg2 the
            // image's index in imagePaths.
            if (msg.what == 2 && msg.obj != null) {
                // Each URL is counted and also replaces the local path in imagePaths, so a later
                // upload pass treats that image as already uploaded. When uploadedUrls reaches the
                // expected total, saving continues as in uploadImagesAndSubmit.
                uploadedUrls.add((String) msg.obj);
                imagePaths.set(msg.arg2,(String) msg.obj);
                if (uploadedUrls.size() == msg.arg1) {
                    if (!draftSaveMode) {
                        if (editOrderId == 0) {
                            submitOrder();
                        } else {
                            updateOrder();
                        }

                    } else {
                        submitDraft(reopenDraftFlag);
                    }

                }
            }
        }
    }

    /**
     * Uploads one compressed file as the multipart field "file", with signed empty parameters. A
     * code 200 reply hands the returned path to uploadHandler with the total and the image index.
     * A failed reply closes the loading dialog and shows a toast, so the count never reaches the
     * total and nothing is saved.
     */
    private void uploadImage(File file,int total,int position) {
        HashMap<String,Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        new UploadApi().uploadFile(signedParams,part).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<ImageUploadEntity> response) {
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        Message msg = uploadHandler.obtainMessage();
                        msg.what = 2;
                        msg.obj = response.getData().getPath();
                        msg.arg1 = total;
                        msg.arg2 = position;
                         uploadHandler.sendMessage(msg);
                    } else {
                        dismissDialog();
                        showToast(response.getMessage());
                    }
                } else {
                    dismissDialog();
                    showToast("上传失败");
                }
            }
        });
    }

    /**
     * Loads an existing order through getOrderDraft by orderId and rebuilds billOrders from it.
     * Each detail item becomes one bill whose type is its index. Everything is then copied into
     * billOrdersBackup.
     */
    private void loadOrder(long orderId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getOrderDraft(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<OrderDraftEntity>>(this) {
            @Override
            public void onNext(BaseResponse<OrderDraftEntity> orderDetailsBeanBaseResponse) {
                super.onNext(orderDetailsBeanBaseResponse);

                if (orderDetailsBeanBaseResponse != null) {
                    if (orderDetailsBeanBaseResponse.getCode() == 200) {
                        // The customer text is set before the ids because its watcher clears
                        // customerId and contactId on every change, and it also starts a search.
                        tvCustomer.setText(orderDetailsBeanBaseResponse.getData().getCustomerName());
                        tvPhone.setText(orderDetailsBeanBaseResponse.getData().getCustomerMobile());
                        customerId = orderDetailsBeanBaseResponse.getData().getCustomerId();
                        contactId = orderDetailsBeanBaseResponse.getData().getContactId();
                        tvContact.setText(orderDetailsBeanBaseResponse.getData().getContactName());
                        // Credit data comes only from customerList, which holds the last search
                        // results. Without a match, the arrears, rule and quota keep their earlier
                        // values.
                        for (int i = 0; i < customerList.size(); i++) {
                            if (customerList.get(i).getId() ==  customerId) {
                                customerArrear = customerList.get(i).getArrear();
                                excessHandling = customerList.get(i).getExcessOperation();
                                creditLimit = customerList.get(i).getQuota();
                            }
                        }

                        // billOrders is empty in edit mode, because initViews adds a bill only for
                        // new bills, so index i here is the bill just added.
                        for (int i = 0; i < orderDetailsBeanBaseResponse.getData().getOrderDetailItems().size(); i++) {
                            billOrders.add(new DirectBillingOrderEntity(i));
                            OrderDraftEntity.OrderDetailItemsBean detailItems = orderDetailsBeanBaseResponse.getData().getOrderDetailItems().get(i);


                            billOrders.get(i).setArrearsPrice(detailItems.getArrearsPrice());
                            billOrders.get(i).setBankId(detailItems.getBankId());
                            billOrders.get(i).setDeposi(detailItems.getDepositPrice());
                            billOrders.get(i).setLabelNumber(detailItems.getLabelNumber());
                            billOrders.get(i).setNetreceiptsPrice(detailItems.getNetreceiptsPrice());
                            billOrders.get(i).setReceivablePrice(detailItems.getReceivablePrice());
                            billOrders.get(i).setSingleType(detailItems.getSingleType());
                            billOrders.get(i).setTotal(detailItems.getTotal());
                            billOrders.get(i).setSettleNumber(detailItems.getSettleNumber());
                            billOrders.get(i).setImgs(detailItems.getImgs());
                            billOrders.get(i).setOutNumber(detailItems.getOutNumber());
                            billOrders.get(i).setTrimPrice(detailItems.getTrimPrice());
                            billOrders.get(i).setRemark(detailItems.getRemark());
                            for (int j = 0; j < detailItems.getOrderDetailProductList().size(); j++) {
                                OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean orderDetailProductList = detailItems.getOrderDetailProductList().get(j);
                                if (billOrders.get(i).getProductList() == null || billOrders.get(i).getProductList().size() == 0) {
                                    billOrders.get(i).setProductList(new ArrayList<>());
                                }
                                DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                                productListBean.setNumber(orderDetailProductList.getNumber());
                                productListBean.setOrderDetailId(orderDetailProductList.getOrderDetailId());
                                productListBean.setPrice(String.valueOf(orderDetailProductList.getPrice()));
                                productListBean.setProductColorId(orderDetailProductList.getProductColorId());
                                productListBean.setProductColorName(orderDetailProductList.getProductColorName());
                                productListBean.setProductId(orderDetailProductList.getProductId());
                                productListBean.setProductName(orderDetailProductList.getProductName());
                                productListBean.setTotal(orderDetailProductList.getTotal());
                                productListBean.setUnitName(orderDetailProductList.getUnitName());
                                productListBean.setUnitBefore(orderDetailProductList.getUnit());
                                productListBean.setRateType(orderDetailProductList.getRateType());
                                productListBean.setRateValue(orderDetailProductList.getRateValue());
                                for (int k = 0; k < orderDetailProductList.getOrderDetailProductItemList().size(); k++) {
                                    if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0) {
                                        productListBean.setItemList(new ArrayList<>());
                                    }
                                    DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                    // Item mapping: the server's number becomes the raw value, and
                                    // the server's value becomes both the label and the display
                                    // number.
                                    itemListBean.setValue(orderDetailProductList.getOrderDetailProductItemList().get(k).getNumber());
                                    itemListBean.setLabelNumber(orderDetailProductList.getOrderDetailProductItemList().get(k).getValue());
                                    itemListBean.setShowNumber(orderDetailProductList.getOrderDetailProductItemList().get(k).getValue());
                                    itemListBean.setTotal(orderDetailProductList.getOrderDetailProductItemList().get(k).getTotal());
                                    itemListBean.setBatchNumber(orderDetailProductList.getOrderDetailProductItemList().get(k).getBatchNumber());
                                    itemListBean.setStock(orderDetailProductList.getOrderDetailProductItemList().get(k).getStockNum());
                                    itemListBean.setStockId(orderDetailProductList.getOrderDetailProductItemList().get(k).getStockId());
                                    itemListBean.setHouseId(orderDetailProductList.getOrderDetailProductItemList().get(k).getHouseId());
                                    itemListBean.setHouseName(orderDetailProductList.getOrderDetailProductItemList().get(k).getHouseName());
                                    itemListBean.setUnitName(orderDetailProductList.getUnitName());
                                    productListBean.getItemList().add(itemListBean);
                                }
                                billOrders.get(i).getProductList().add(productListBean);
                            }
                        }
                        // The payment label comes from the first detail item. Setting the paid and
                        // trim fields fires their watchers, which write the same values back into
                        // the bills and recompute the arrears.
                        tvPayType.setText(String.valueOf(orderDetailsBeanBaseResponse.getData().getOrderDetailItems().get(0).getBankName()));
                        tvArrearPrice.setText(NumberUtils.formatTo(1,billOrders.get(0).getArrearsPrice()));
                        etNetreceiptsPrice.setText(NumberUtils.formatTo(1,billOrders.get(0).getNetreceiptsPrice()));
                        etTrimPrice.setText(NumberUtils.formatTo(1,billOrders.get(0).getTrimPrice()));
                        etRemark.setText(billOrders.get(0).getRemark());
                        bankId = billOrders.get(0).getBankId();

                        if (!TextUtils.isEmpty(billOrders.get(0).getImgs())) {
                            // The add slot at index 0 is removed, the stored comma-separated URLs
                            // are appended, and a new add slot goes at the end while fewer than
                            // five entries are held.
                            imagePaths.remove(0);
                            imagePaths.addAll(Arrays.asList(billOrders.get(0).getImgs()
                                    .split(",")));
                            // 未满5张时保留添加位
                            if (imagePaths.size() < 5) {
                                imagePaths.add("");
                            }
                            if (imagePaths.size() > 0) {
                                imagesAdapter.notifyDataSetChanged();
                            }
                        }

                        // singleType 0 is shown as "大货" and any other value as "板布".
                        if (billOrders.get(0).getSingleType() == 0) {
                            tvBillType.setText("大货");
                        } else {
                            tvBillType.setText("板布");
                        }
                        //虚拟仓库
                        fictitiousFlag = orderDetailsBeanBaseResponse.getData().getOrder().getFictitiousOrder();
                        // For fictitious orders each product gets an extra item in house type 1:
                        // value 0, the product's number as label and display number, batch "-",
                        // stock id 0 and one piece, in the house given by the reply. The product
                        // itself is also marked as house type 1.
                        if(fictitiousFlag == 1){
                            for (int k = 0; k < billOrders.size(); k++) {
                                for (int j = 0; j < billOrders.get(k).getProductList().size(); j++) {
                                    if (billOrders.get(k).getProductList().get(j).getItemList() == null) {
                                        billOrders.get(k).getProductList().get(j).setItemList(new ArrayList<>());
                                    }
                                    billOrders.get(k).getProductList().get(j).setHouseType(1);
                                    DirectBillingOrderEntity.ProductListBean.ItemListBean item = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                    item.setValue("0");
                                    item.setShowNumber(billOrders.get(k).getProductList().get(j).getNumber());
                                    item.setLabelNumber(billOrders.get(k).getProductList().get(j).getNumber());
                                    item.setNumber("0");
                                    item.setBatchNumber("-");
                                    item.setStockId(0);
                                    item.setTotal(1);
                                    item.setHouseId(orderDetailsBeanBaseResponse.getData().getHouseId());
                                    item.setHouseType(1);
                                    billOrders.get(k).getProductList().get(j).getItemList().add(item);
                                }
                            }
                        }

                        // The backup is filled only after the bills are complete, so an undo
                        // returns to the state as loaded, including any fictitious items.
                        billOrdersBackup.addAll(JsonUtils.fromJsonList(JsonUtils.toJson(billOrders), DirectBillingOrderEntity.class));
                        billingAdapter.notifyDataSetChanged();
                        dismissDialog();
                    } else {
                        dismissDialog();
                        showTip(orderDetailsBeanBaseResponse.getMessage());
                    }
                } else {
                    dismissDialog();
                    showTip("获取订单信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取订单信息失败");
            }
        });
    }

    /**
     * Sends an edit of the existing order and requires editOrderId and customerId. On code 200 the
     * screen finishes with result code 1.
     */
    private void updateOrder() {
        if (editOrderId == 0) {
            showToast("订单信息有误");
            return;
        }
        if  (customerId == 0){
            showToast("请输入客户");
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("customerId",customerId);
        params.put("contactId",contactId);
        params.put("orderId", editOrderId);

        // 订单详情(单据详情)
        List<RequestDirectBillOrderEntity> detailJson = new ArrayList<>();
        // The detail entries match those of submitOrder, except that item values and product
        // numbers use the display numbers without roundTo.
        for (int i = 0; i < billOrders.size(); i++) {
            RequestDirectBillOrderEntity orderEntity = new RequestDirectBillOrderEntity();
            orderEntity.setArrearsPrice(billOrders.get(i).getArrearsPrice());
            orderEntity.setLabelNumber(billOrders.get(i).getLabelNumber());
            orderEntity.setBankId(billOrders.get(i).getBankId());
            orderEntity.setNetreceiptsPrice(billOrders.get(i).getNetreceiptsPrice());
            orderEntity.setImgs(billOrders.get(i).getImgs());
            orderEntity.setOutNumber(billOrders.get(i).getOutNumber());
            orderEntity.setReceivablePrice(billOrders.get(i).getReceivablePrice());
            orderEntity.setRemark(billOrders.get(i).getRemark());
            orderEntity.setSettleNumber(billOrders.get(i).getSettleNumber());
            orderEntity.setSingleType(billOrders.get(i).getSingleType());
            orderEntity.setTrimPrice(billOrders.get(i).getTrimPrice());
            orderEntity.setType(billOrders.get(i).getType());
            orderEntity.setTotal(billOrders.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productListBean = new RequestDirectBillOrderEntity.ProductListBean();
                productListBean.setPrice(billOrders.get(i).getProductList().get(j).getPrice());
                productListBean.setProductColorId(billOrders.get(i).getProductList().get(j).getProductColorId());
                productListBean.setProductId(billOrders.get(i).getProductList().get(j).getProductId());
                productListBean.setTotal(billOrders.get(i).getProductList().get(j).getTotal());
                productListBean.setUnitName(billOrders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int total = 0;
                for (int k = 0; k < billOrders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber());
                    itemListBean.setBatchNumber(billOrders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(billOrders.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemListBean);
                    number = NumberUtils.add(number,billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber());
                    total += billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                productListBean.setTotal(total);
                productListBean.setNumber(number);
                productListBean.setItemList(itemList);
                productList.add(productListBean);
            }
            orderEntity.setProductList(productList);
            detailJson.add(orderEntity);
        }
        params.put("orderDetailItems",JsonUtils.toJson(detailJson));
        // Stock-out rows come from bill 0, one per item, with the rounded display number as label
        // number.
        List<DirectBillingOutInfoEntity> houseJson = new ArrayList<>();
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity orderHouseItem = new DirectBillingOutInfoEntity();
                orderHouseItem.setProductId(billOrders.get(0).getProductList().get(i).getProductId());
                orderHouseItem.setProductColorId(billOrders.get(0).getProductList().get(i).getProductColorId());
                orderHouseItem.setPrice(billOrders.get(0).getProductList().get(i).getPrice());
                orderHouseItem.setHouseId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                orderHouseItem.setStockId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                orderHouseItem.setNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                orderHouseItem.setTotal(billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                orderHouseItem.setUnitName(billOrders.get(0).getProductList().get(i).getUnitName());
                orderHouseItem.setLabelNumber(NumberUtils.roundTo(1,billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                orderHouseItem.setBatchNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                houseJson.add(orderHouseItem);
            }
        }
        for (int i = 0; i < billOrders.size(); i++) {
            if (billOrders.get(i).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }
        if (houseJson.size() == 0) {
            showToast("出库信息有误");
            return;
        }
        params.put("orderHouseItems",JsonUtils.toJson(houseJson));
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // Unlike the create path, no date, import, draft or fictitious keys are sent; a failure
        // closes the loading dialog with a toast.
        new OrderApi().updateDirectOrder(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {
            @Override
            public void onNext(BaseResponse orderDetailsBeanBaseResponse) {
                super.onNext(orderDetailsBeanBaseResponse);
                dismissDialog();
                if (orderDetailsBeanBaseResponse != null) {
                    if (orderDetailsBeanBaseResponse.getCode() == 200) {
                        showToast("修改订单信息成功");
                        setResult(1);
                        finish();
                    } else {
                        showToast(orderDetailsBeanBaseResponse.getMessage());
                    }
                } else {
                    showToast("修改订单信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                showToast("修改订单信息失败");
            }
        });
    }

    /**
     * Fetches the payment methods and lists them by name, with each method's id as the option
     * value.
     */
    private void loadPayTypes() {
        HashMap<String,Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new PayListApi().getPayList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
            @Override
            public void onNext(BaseResponse<List<PayListEntity>> listBaseResponse) {
                dismissDialog();

                super.onNext(listBaseResponse);
                if (listBaseResponse != null) {
                    if (listBaseResponse.getCode() == 200) {
                        List<OptionItem> list = new ArrayList<>();
                        for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                            list.add(new OptionItem(listBaseResponse.getData().get(i).getName(),listBaseResponse.getData().get(i).getId()));
                        }
                        ChoiceListDialog listDialog = new ChoiceListDialog(context,list);
                        // The chosen id becomes bankId and the payment method of both bills, and
                        // its name becomes the label.
                        listDialog.setOnChoiceListSelectListener(option -> {
                            if (option != null) {
                                bankId = option.getValue();
                                tvPayType.setText(option.getText());
                                billOrders.get(0).setBankId(bankId);
                                if (billOrders.size() > 1) {
                                    billOrders.get(1).setBankId(bankId);
                                }
                            }
                        });
                        listDialog.showList();
                    } else {
                        showToast(listBaseResponse.getMessage());
                    }
                } else {
                    showToast("获取收款方式失败");
                }
            }
        });
    }

    /**
     * 数量变化,重新计算单数
     */
    private void recalculateTotals(){
        // Rebuilds bill 0's piece count, numbers and receivable from its items. For example, a
        // product with items showing 10 and 5 at price 3 and another with 4 at price 2 give a
        // settle number of 19 and a receivable of 53.
        String number = "0";
        String labelNum = "0";
        String totalSum = "0";
        int total = 0;
        for (int k = 0; k < billOrders.get(0).getProductList().size(); k++) {
            String productNumber = "0";
            for (int _k = 0; _k < billOrders.get(0).getProductList().get(k).getItemList().size(); _k++) {
                total += billOrders.get(0).getProductList().get(k).getItemList().get(_k).getTotal();
                labelNum = NumberUtils.add(labelNum,billOrders.get(0).getProductList().get(k).getItemList().get(_k).getValue());
                productNumber = NumberUtils.add(productNumber,NumberUtils.roundTo(1, billOrders.get(0).getProductList().get(k).getItemList().get(_k).getShowNumber()));
                number = NumberUtils.add(number, NumberUtils.roundTo(1, billOrders.get(0).getProductList().get(k).getItemList().get(_k).getShowNumber()));
            }
            totalSum = NumberUtils.add(totalSum,NumberUtils.multiply(productNumber,billOrders.get(0).getProductList().get(k).getPrice()));
            billOrders.get(0).getProductList().get(k).setNumber(productNumber);
        }
        billOrders.get(0).setTotal(total);
        billOrders.get(0).setSettleNumber(number);
        billOrders.get(0).setLabelNumber(number);
        billOrders.get(0).setOutNumber(labelNum);
        billOrders.get(0).setReceivablePrice(NumberUtils.formatTo(1,totalSum));
        refreshArrearDisplay();
        billingAdapter.notifyDataSetChanged();
    }

    /**
     * 同步单价到备份数据
     */
    @Subscriber(tag = "update_unit_price")
    private void updatePrice(String position) {
        // Handles update_unit_price and ignores its argument. It copies each row price of bill 0
        // into the same row of backup 0. Rows are matched by index, so backup 0 must have at least
        // as many rows as bill 0; nothing is copied when backup 0 has no rows.
        for(int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            if (billOrdersBackup.get(0) != null && billOrdersBackup.get(0).getProductList() != null && billOrdersBackup.get(0).getProductList().size() > 0) {
                billOrdersBackup.get(0).getProductList().get(i).setPrice(billOrders.get(0).getProductList().get(i).getPrice());
            }

        }
    }

    /**
     * Undo from the backup. With a row index, that single product row of the given bill is
     * restored; with -1, the whole bill. It does not notify the adapter, so callers refresh the
     * list themselves.
     */
    public void restoreOrderItem(int index,int firstPoistion) {
        if (firstPoistion != -1) {
            billOrders.get(index).getProductList().set(firstPoistion,JsonUtils.fromJson(JsonUtils.toJson(billOrdersBackup.get(index).getProductList().get(firstPoistion)), DirectBillingOrderEntity.ProductListBean.class));
        } else {
            billOrders.set(index,JsonUtils.fromJson(JsonUtils.toJson(billOrdersBackup.get(index)), DirectBillingOrderEntity.class));
        }
    }

    /**
     * Performs the same rebuild as loadOrder, but reads the draft from OrderDraftApi by id. A
     * product without an item list is added with no items, and no fictitious placeholders are
     * created.
     */
    private void loadDraft(long orderDraftId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",orderDraftId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderDraftApi().getOrderDraft(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<OrderDraftEntity>>(this) {
            @Override
            public void onNext(BaseResponse<OrderDraftEntity> orderDetailsBeanBaseResponse) {
                super.onNext(orderDetailsBeanBaseResponse);

                if (orderDetailsBeanBaseResponse != null) {
                    if (orderDetailsBeanBaseResponse.getCode() == 200) {
                        // As in loadOrder, the text goes in before the ids so that the customer
                        // watcher's reset does not wipe them.
                        tvCustomer.setText(orderDetailsBeanBaseResponse.getData().getCustomerName());
                        tvPhone.setText(orderDetailsBeanBaseResponse.getData().getCustomerMobile());
                        customerId = orderDetailsBeanBaseResponse.getData().getCustomerId();
                        contactId = orderDetailsBeanBaseResponse.getData().getContactId();
                        tvContact.setText(orderDetailsBeanBaseResponse.getData().getContactName());
                        // Credit data is read only from customers already in the last search
                        // results.
                        for (int i = 0; i < customerList.size(); i++) {
                            if (customerList.get(i).getId() ==  customerId) {
                                customerArrear = customerList.get(i).getArrear();
                                excessHandling = customerList.get(i).getExcessOperation();
                                creditLimit = customerList.get(i).getQuota();
                            }
                        }

                        for (int i = 0; i < orderDetailsBeanBaseResponse.getData().getOrderDetailItems().size(); i++) {
                            billOrders.add(new DirectBillingOrderEntity(i));
                            OrderDraftEntity.OrderDetailItemsBean detailItems = orderDetailsBeanBaseResponse.getData().getOrderDetailItems().get(i);


                            billOrders.get(i).setArrearsPrice(detailItems.getArrearsPrice());
                            billOrders.get(i).setBankId(detailItems.getBankId());
                            billOrders.get(i).setDeposi(detailItems.getDepositPrice());
                            billOrders.get(i).setLabelNumber(detailItems.getLabelNumber());
                            billOrders.get(i).setNetreceiptsPrice(detailItems.getNetreceiptsPrice());
                            billOrders.get(i).setReceivablePrice(detailItems.getReceivablePrice());
                            billOrders.get(i).setSingleType(detailItems.getSingleType());
                            billOrders.get(i).setTotal(detailItems.getTotal());
                            billOrders.get(i).setSettleNumber(detailItems.getSettleNumber());
                            billOrders.get(i).setImgs(detailItems.getImgs());
                            billOrders.get(i).setOutNumber(detailItems.getOutNumber());
                            billOrders.get(i).setTrimPrice(detailItems.getTrimPrice());
                            billOrders.get(i).setRemark(detailItems.getRemark());

                            for (int j = 0; j < detailItems.getOrderDetailProductList().size(); j++) {
                                OrderDraftEntity.OrderDetailItemsBean.OrderDetailProductListBean orderDetailProductList = detailItems.getOrderDetailProductList().get(j);
                                if (billOrders.get(i).getProductList() == null || billOrders.get(i).getProductList().size() == 0) {
                                    billOrders.get(i).setProductList(new ArrayList<>());
                                }
                                DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                                productListBean.setNumber(orderDetailProductList.getNumber());
                                productListBean.setOrderDetailId(orderDetailProductList.getOrderDetailId());
                                productListBean.setPrice(String.valueOf(orderDetailProductList.getPrice()));
                                productListBean.setProductColorId(orderDetailProductList.getProductColorId());
                                productListBean.setProductColorName(orderDetailProductList.getProductColorName());
                                productListBean.setProductId(orderDetailProductList.getProductId());
                                productListBean.setProductName(orderDetailProductList.getProductName());
                                productListBean.setTotal(orderDetailProductList.getTotal());
                                productListBean.setUnitName(orderDetailProductList.getUnitName());
                                productListBean.setUnitBefore(orderDetailProductList.getUnit());
                                productListBean.setRateType(orderDetailProductList.getRateType());
                                productListBean.setRateValue(orderDetailProductList.getRateValue());
                                // The item list of a draft product may be missing, so it is read
                                // only when present.
                                if (orderDetailProductList.getOrderDetailProductItemList() != null) {
                                    for (int k = 0; k < orderDetailProductList.getOrderDetailProductItemList().size(); k++) {
                                        if (productListBean.getItemList() == null || productListBean.getItemList().size() == 0) {
                                            productListBean.setItemList(new ArrayList<>());
                                        }
                                        DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean = new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                        itemListBean.setValue(orderDetailProductList.getOrderDetailProductItemList().get(k).getNumber());
                                        itemListBean.setLabelNumber(orderDetailProductList.getOrderDetailProductItemList().get(k).getValue());
                                        itemListBean.setShowNumber(orderDetailProductList.getOrderDetailProductItemList().get(k).getValue());
                                        itemListBean.setTotal(orderDetailProductList.getOrderDetailProductItemList().get(k).getTotal());
                                        itemListBean.setBatchNumber(orderDetailProductList.getOrderDetailProductItemList().get(k).getBatchNumber());
                                        itemListBean.setStock(orderDetailProductList.getOrderDetailProductItemList().get(k).getStockNum());
                                        itemListBean.setStockId(orderDetailProductList.getOrderDetailProductItemList().get(k).getStockId());
                                        itemListBean.setHouseId(orderDetailProductList.getOrderDetailProductItemList().get(k).getHouseId());
                                        itemListBean.setHouseName(orderDetailProductList.getOrderDetailProductItemList().get(k).getHouseName());
                                        itemListBean.setUnitName(orderDetailProductList.getUnitName());
                                        productListBean.getItemList().add(itemListBean);
                                    }
                                }

                                billOrders.get(i).getProductList().add(productListBean);
                            }
                        }
                        // The paid, trim and remark fields fire their watchers, which copy the
                        // loaded values back into both bills.
                        tvPayType.setText(String.valueOf(orderDetailsBeanBaseResponse.getData().getOrderDetailItems().get(0).getBankName()));
                        tvArrearPrice.setText(NumberUtils.formatTo(1,billOrders.get(0).getArrearsPrice()));
                        etNetreceiptsPrice.setText(NumberUtils.formatTo(1,billOrders.get(0).getNetreceiptsPrice()));
                        etTrimPrice.setText(NumberUtils.formatTo(1,billOrders.get(0).getTrimPrice()));
                        etRemark.setText(billOrders.get(0).getRemark());
                        bankId = billOrders.get(0).getBankId();

                        if (!TextUtils.isEmpty(billOrders.get(0).getImgs())) {
                            imagePaths.remove(0);
                            imagePaths.addAll(Arrays.asList(billOrders.get(0).getImgs()
                                    .split(",")));
                            // 未满5张时保留添加位
                            if (imagePaths.size() < 5) {
                                imagePaths.add("");
                            }
                            if (imagePaths.size() > 0) {
                                imagesAdapter.notifyDataSetChanged();
                            }
                        }

                        if (billOrders.get(0).getSingleType() == 0) {
                            tvBillType.setText("大货");
                        } else {
                            tvBillType.setText("板布");
                        }

                        // Backup copy taken after the rebuild, index-aligned with billOrders.
                        billOrdersBackup.addAll(JsonUtils.fromJsonList(JsonUtils.toJson(billOrders), DirectBillingOrderEntity.class));
                        billingAdapter.notifyDataSetChanged();
                        dismissDialog();
                    } else {
                        dismissDialog();
                        showTip(orderDetailsBeanBaseResponse.getMessage());
                    }
                } else {
                    dismissDialog();
                    showTip("获取订单信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取订单信息失败");
            }
        });
    }

    /**
     * Saves the bill as a draft with directType 1. The payload is built like submitOrder's, but
     * there are no shipping-type or empty stock-out checks. A new draft is created and the draft
     * list opens; an existing draft is updated, and the screen finishes unless isReopenDraft is
     * true.
     */
    private void submitDraft(boolean isReopenDraft) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("companyId",UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("customerId",customerId);
        // 联系人
        params.put("contactId",contactId);
        params.put("directType", 1);

        if(!TextUtils.isEmpty(accountsDate)){
            params.put("accountsDate",accountsDate);
        } else {
            params.put("accountDate", DateUtil.getInstance().getTodayCompact());
        }

        // 图片
        StringBuilder sb = new StringBuilder();
        // Uploaded URLs are joined into bill 0's imgs, and bill 1 copies the shared fields, as in
        // submitOrder.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                sb.append(",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())){
            billOrders.get(0).setImgs(sb.toString());
        }
        if (billOrders.size() == 2) {
            billOrders.get(1).setTrimPrice(billOrders.get(0).getTrimPrice());
            billOrders.get(1).setBankId(billOrders.get(0).getBankId());
            billOrders.get(1).setRemark(billOrders.get(0).getRemark());
            billOrders.get(1).setSingleType(billOrders.get(0).getSingleType());
            billOrders.get(1).setImgs(billOrders.get(0).getImgs());
        }

        // 订单详情(单据详情)
        List<RequestDirectBillOrderEntity> detailJson = new ArrayList<>();
        for (int i = 0; i < billOrders.size(); i++) {
            RequestDirectBillOrderEntity orderEntity = new RequestDirectBillOrderEntity();
            orderEntity.setArrearsPrice(billOrders.get(i).getArrearsPrice());
            orderEntity.setLabelNumber(billOrders.get(i).getLabelNumber());
            orderEntity.setBankId(billOrders.get(i).getBankId());
            orderEntity.setNetreceiptsPrice(billOrders.get(i).getNetreceiptsPrice());
            orderEntity.setImgs(billOrders.get(i).getImgs());
            orderEntity.setOutNumber(billOrders.get(i).getOutNumber());
            orderEntity.setReceivablePrice(billOrders.get(i).getReceivablePrice());
            orderEntity.setRemark(billOrders.get(i).getRemark());
            orderEntity.setSettleNumber(billOrders.get(i).getSettleNumber());
            orderEntity.setSingleType(billOrders.get(i).getSingleType());
            orderEntity.setTrimPrice(billOrders.get(i).getTrimPrice());
            orderEntity.setType(billOrders.get(i).getType());
            orderEntity.setTotal(billOrders.get(i).getTotal());
            List<RequestDirectBillOrderEntity.ProductListBean> productList = new ArrayList<>();
            for (int j = 0; j < billOrders.get(i).getProductList().size(); j++) {
                RequestDirectBillOrderEntity.ProductListBean productListBean = new RequestDirectBillOrderEntity.ProductListBean();
                productListBean.setPrice(billOrders.get(i).getProductList().get(j).getPrice());
                productListBean.setProductColorId(billOrders.get(i).getProductList().get(j).getProductColorId());
                productListBean.setProductId(billOrders.get(i).getProductList().get(j).getProductId());
                productListBean.setTotal(billOrders.get(i).getProductList().get(j).getTotal());
                productListBean.setUnitName(billOrders.get(i).getProductList().get(j).getUnitName());
                List<RequestDirectBillOrderEntity.ProductListBean.ItemListBean> itemList = new ArrayList<>();
                String number = "0";
                int total = 0;
                for (int k = 0; k < billOrders.get(i).getProductList().get(j).getItemList().size(); k++) {
                    RequestDirectBillOrderEntity.ProductListBean.ItemListBean itemListBean = new RequestDirectBillOrderEntity.ProductListBean.ItemListBean();
                    itemListBean.setTotal(billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal());
                    itemListBean.setValue(NumberUtils.roundTo(1,billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    itemListBean.setBatchNumber(billOrders.get(i).getProductList().get(j).getItemList().get(k).getBatchNumber());
                    itemListBean.setStockId(billOrders.get(i).getProductList().get(j).getItemList().get(k).getStockId());
                    itemList.add(itemListBean);
                    number = NumberUtils.add(number,NumberUtils.roundTo(1,billOrders.get(i).getProductList().get(j).getItemList().get(k).getShowNumber()));
                    total += billOrders.get(i).getProductList().get(j).getItemList().get(k).getTotal();
                }
                productListBean.setTotal(total);
                productListBean.setNumber(number);
                productListBean.setItemList(itemList);
                productList.add(productListBean);
            }
            orderEntity.setProductList(productList);
            detailJson.add(orderEntity);
        }
        params.put("orderDetailItems",JsonUtils.toJson(detailJson));
        List<DirectBillingOutInfoEntity> houseJson = new ArrayList<>();
        for (int i = 0; i < billOrders.get(0).getProductList().size(); i++) {
            for (int j = 0; j < billOrders.get(0).getProductList().get(i).getItemList().size(); j++) {
                DirectBillingOutInfoEntity orderHouseItem = new DirectBillingOutInfoEntity();
                orderHouseItem.setProductId(billOrders.get(0).getProductList().get(i).getProductId());
                orderHouseItem.setProductColorId(billOrders.get(0).getProductList().get(i).getProductColorId());
                orderHouseItem.setPrice(billOrders.get(0).getProductList().get(i).getPrice());
                orderHouseItem.setHouseId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getHouseId());
                orderHouseItem.setStockId(billOrders.get(0).getProductList().get(i).getItemList().get(j).getStockId());
                orderHouseItem.setNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getValue());
                orderHouseItem.setTotal(billOrders.get(0).getProductList().get(i).getItemList().get(j).getTotal());
                orderHouseItem.setUnitName(billOrders.get(0).getProductList().get(i).getUnitName());
                orderHouseItem.setLabelNumber(NumberUtils.roundTo(1,billOrders.get(0).getProductList().get(i).getItemList().get(j).getShowNumber()));
                orderHouseItem.setBatchNumber(billOrders.get(0).getProductList().get(i).getItemList().get(j).getBatchNumber());
                houseJson.add(orderHouseItem);
            }
        }
        // orderId names the draft being updated and is sent only for a reopened draft.
        if (draftOrderId != 0) {
            params.put("orderId",draftOrderId);
        }
        params.put("orderHouseItems",JsonUtils.toJson(houseJson));
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        // draftOrderId 0 means the draft is new. On success the screen closes and the draft list
        // opens.
        if (draftOrderId == 0) {
            new OrderDraftApi().saveDraft(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(context) {
                @Override
                public void onNext(BaseResponse orderDetailsBeanBaseResponse) {
                    dismissDialog();
                    super.onNext(orderDetailsBeanBaseResponse);
                    if (orderDetailsBeanBaseResponse != null) {
                        if (orderDetailsBeanBaseResponse.getCode() == 200) {
                            showToast("保存草稿成功");
                            finish();
                            startIntent(new Intent(context, DirectBillDraftListActivity.class));
                        } else {
                            showToast(orderDetailsBeanBaseResponse.getMessage());
                        }
                    } else {
                        showToast("保存草稿失败");
                    }
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    showLoading();
                }
            });
        } else {
            new OrderDraftApi().updateDraft(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(context) {
                @Override
                public void onNext(BaseResponse orderDetailsBeanBaseResponse) {
                    dismissDialog();
                    super.onNext(orderDetailsBeanBaseResponse);
                    if (orderDetailsBeanBaseResponse != null) {
                        if (orderDetailsBeanBaseResponse.getCode() == 200) {
                            showToast("更新草稿成功");
                            setResult(RESULT_OK);
                            // After a successful update the result is RESULT_OK, and the screen
                            // stays open only for the automatic save that follows removing an
                            // item.
                            if (!isReopenDraft) {
                                finish();
                            }

                        } else {
                            showToast(orderDetailsBeanBaseResponse.getMessage());
                        }
                    } else {
                        showToast("更新草稿失败");
                    }
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    showLoading();
                }
            });
        }
    }
}
