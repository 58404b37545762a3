/*
 * Lets the user fill in an advance sales order (product rows, customer, deposit and payment
 * method, notes and photos) and either creates it or, when the intent carries a non-zero "id",
 * loads and updates that order. Rows live in orderEntities and are edited by VirtualOrderAdapter,
 * and the quantity and amount totals are recomputed whenever "update_total" or "update_price" is
 * posted on EventBus. Saving runs validateAndSave, then either createCustomer or
 * checkCreditAndSave, then uploadImagesAndSubmit. That step compresses and uploads local photos,
 * and once every image has a remote url it calls createOrder or updateOrder. Customer suggestions
 * come from a server search on each name edit and are kept in customerList, which the name field's
 * adapter shows unfiltered.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.project.buxiaosheng.Entity.CreateOrderEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OrderAdvanceInfoEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Entity.VirtualOrderEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.VirtualOrderAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.CustomerContactPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.TextTagPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

public class VirtualOrderActivity extends BaseActivity {
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    View ivMore;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shows the summed quantity of all rows and is sent as "number" when saving or previewing.
     */
    @BindView(R.id.tv_count_total)
    TextView tvCountTotal;
    /**
     * Holds the row count rather than a typed amount; updateNumber and the add-row click overwrite
     * it, and it is sent as "total".
     */
    @BindView(R.id.et_total)
    EditText etTotal;
    /**
     * Receives the summed row amounts from updatePrice, and is read both by the credit check and
     * as "receivableAmount".
     */
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.et_deposit)
    EditText etDeposit;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_house_attention)
    EditText etHouseAttention;
    /**
     * Every edit triggers a server search and clears the chosen customer; see the watcher in
     * initViews.
     */
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Only the compression stream in uploadImagesAndSubmit is added here; the request observers
     * elsewhere are not, so dispose in onDestroy stops only that stream.
     */
    private CompositeDisposable compositeDisposable;
    private VirtualOrderAdapter orderAdapter;
    /**
     * Shared with VirtualOrderAdapter, which edits the entries in place, so totals must be
     * recomputed from this list rather than cached.
     */
    private List<VirtualOrderEntity> orderEntities = new ArrayList<>();
    /**
     * Latest search reply for the typed name; the suggestion adapter, the item click and the name
     * matching in validateAndSave all index into it.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * 0 means no payment method is chosen; validateAndSave and previewOrder refuse a positive
     * deposit while it is still 0.
     */
    private int bankId = 0;
    /**
     * Credit data is filled only by the suggestion click; a customer matched by typed name keeps
     * the previous or initial values here.
     */
    private double quota = 0;
    private String excessOperation = "";
    private double arrear = 0;
    /**
     * 0 means no known customer, which makes validateAndSave create one from the typed name and
     * phone.
     */
    private long customerId = 0;
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Mixes local file paths, remote http(s) urls and at most one empty string that acts as the
     * add-photo slot in the grid.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Index of the empty add slot that was tapped; onActivityResult inserts the new photo at this
     * index.
     */
    private int clickedImagePosition = -1;
    private PhotoPickDialog imagePickPopup;
    /**
     * 0 for a new order; otherwise the id of the order being edited, which selects updateOrder
     * over createOrder.
     */
    private long orderId = 0;

    /**
     * Sums the quantity strings of all rows through NumberUtils, starting from "0", so an empty
     * list shows the formatted zero and a count of 0.
     */
    @Subscriber(tag = "update_total")
    private void updateNumber(String str) {
        String sum = "0";
        for (int i = 0; i < orderEntities.size(); i++) {
            sum = NumberUtils.add(sum, orderEntities.get(i).getNumber());
        }
        tvCountTotal.setText(NumberUtils.format(1, sum));
        etTotal.setText(String.valueOf(orderEntities.size()));
    }

    /**
     * Adds up quantity times price for each row through NumberUtils; the text is written
     * unformatted and later read back as the receivable amount.
     */
    @Subscriber(tag = "update_price")
    private void updatePrice(String str) {
        String sum = "0";
        for (int i = 0; i < orderEntities.size(); i++) {
            sum = NumberUtils.add(String.valueOf(sum), NumberUtils.multiply(orderEntities.get(i).getNumber(), orderEntities.get(i).getPrice(), 1));
        }
        tvReceivable.setText(sum);
    }

    @Override
    protected void initViews() {
        compositeDisposable = new CompositeDisposable();
        tvTitle.setText("预先开单");
        // A missing extra gives 0, which is treated as creating a new order.
        orderId = getIntent().getLongExtra("id", 0);
        if (orderId == 0) {
            // New orders start with one blank row; edit mode leaves the list empty until
            // loadOrderDetail fills it from the server.
            if (orderEntities.size() == 0) {
                orderEntities.add(new VirtualOrderEntity());
            }
        }

        rvList.setNestedScrollingEnabled(false);
        // mRootView is handed to the adapter, presumably so row popups can anchor to the screen.
        orderAdapter = new VirtualOrderAdapter(R.layout.item_virtual_product, orderEntities, mRootView);
        orderAdapter.bindToRecyclerView(rvList);

        // The adapter reads customerList directly, so refreshing it after each search reply is
        // what updates the dropdown.
        etName.setAdapter(new CustomerSuggestAdapter());
        // AutoCompleteTextView replaces the text before calling this listener, so the text
        // watcher's reset runs first and the values picked here survive.
        etName.setOnItemClickListener((parent, view, position, id) -> {
            tvPhone.setText(customerList.get(position).getMobile());
            customerId = customerList.get(position).getId();
            quota = customerList.get(position).getQuota();
            excessOperation = customerList.get(position).getExcessOperation();
            arrear = customerList.get(position).getArrear();
            contactId = 0;
        });

        // Same rule as the rows: a new order gets one empty add slot, while an edited order gets
        // its slot or photos from loadOrderDetail.
        if (orderId == 0) {
            if (imageUrls.size() == 0) {
                imageUrls.add("");
            }
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_select_images, imageUrls);
        imagesAdapter.bindToRecyclerView(rvImgs);
        // An empty entry is the add slot and opens the picker; a filled entry opens the
        // full-screen viewer at that position with the whole list.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (imagePickPopup.isShowing()) {
                return;
            } else {
                if (imageUrls.get(position).equals("")) {
                    clickedImagePosition = position;
                    imagePickPopup.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imageUrls);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            }
        });
        // Created after the click listener above, which is safe because the listener only runs on
        // a tap, after initViews has finished.
        imagePickPopup = new PhotoPickDialog(this);
        imagePickPopup.setOnPickListener(index -> {
            switch (index) {
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;
                default:
                    break;
            }
        });

        // Any change to the name, including text set by code, drops the chosen customer, contact
        // and phone, hides the contact row and starts a new search.
        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchCustomers();
                tvPhone.setText("");
                customerId = 0;
                contactId = 0;
                tvContact.setText("");
                llContact.setVisibility(View.GONE);
            }
        });
        // On the keyboard's done action the typed name is matched exactly against the last search
        // results. An unmatched non-empty name shows a notice and sets createCustomerOnSave; an
        // empty name also sets it. Returning false leaves the action unconsumed.
        etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                for (int i = 0; i < customerList.size(); i++) {
                    if (etName.getText().toString().equals(customerList.get(i).getName())) {
                        customerId = customerList.get(i).getId();
                        tvPhone.setText(customerList.get(i).getMobile());
                        createCustomerOnSave = false;
                        llContact.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // customerId can still be non-zero here when a suggestion was picked earlier, so
                // the notice appears only when no customer is known at all.
                if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                }
                createCustomerOnSave = false;
                llContact.setVisibility(View.VISIBLE);
                return false;
            }
            return false;
        });
        // Repeats the done-action matching when the name field loses focus, so leaving the field
        // without pressing done has the same effect.
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                for (int i = 0; i < customerList.size(); i++) {
                    if (etName.getText().toString().equals(customerList.get(i).getName())) {
                        customerId = customerList.get(i).getId();
                        tvPhone.setText(customerList.get(i).getMobile());
                        createCustomerOnSave = false;
                        llContact.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                    return;
                }
                createCustomerOnSave = false;
                llContact.setVisibility(View.VISIBLE);
            }
        });

        // A deposit of zero or less, including an empty field, clears the payment method, since
        // one may only be chosen for a positive deposit.
        etDeposit.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvReceiptType.setText("");
                }
            }
        });
        // Edit mode: the fields are filled asynchronously and the save button is relabelled as a
        // change confirmation.
        if (orderId != 0) {
            loadOrderDetail();
            tvNext.setText("确认修改");
        }
    }

    @Override
    protected int getLayoutId() {
        // Also sets needConfirmExit, which the success handlers switch off again before leaving.
        needConfirmExit = true;
        return R.layout.activity_virtual_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Dispatches every clickable view of the screen; the order-saving path starts at tv_next.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_add_item, R.id.tv_contact, R.id.tv_receipt_type, R.id.tv_next, R.id.iv_add_product, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_item:
                if (orderEntities.size() > 0) {
                    // The new row is a JSON round-trip copy of the last row, so it starts with the
                    // same product, colour and price but shares no object with it.
                    orderEntities.add(JsonUtils.fromJson(JsonUtils.toJson(orderEntities.get(orderEntities.size() - 1)), VirtualOrderEntity.class));
                } else {
                    orderEntities.add(new VirtualOrderEntity());
                }
                orderAdapter.notifyItemInserted(orderEntities.size() - 1);
                etTotal.setText(String.valueOf(orderEntities.size()));
                // Both totals are refreshed through the same EventBus tags the row adapter can
                // post.
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_add_product:
                startIntentForResult(new Intent(this, AddProductActivity.class), 2);
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, VirtualOrderListActivity.class));
                break;
            case R.id.iv_more:
                TextTagPopup popup = new TextTagPopup(this, "查看打印单");
                popup.showBelow(ivMore);
                popup.setOnClickListener(text -> {
                    if ("查看打印单".equals(text)) {
                        previewOrder();
                    }
                });
                break;
            case R.id.tv_contact:
                // The contact popup needs a known customer id to list that customer's contacts.
                if (customerId == 0) {
                    showToast("请先选择客户");
                    return;
                }
                CustomerContactPopup contactPopup = new CustomerContactPopup(this, customerId);
                contactPopup.setOnContactSelectListener(contactEntity -> {
                    tvContact.setText(contactEntity.getContactName());
                    tvPhone.setText(contactEntity.getContactPhone());
                    contactId = contactEntity.getContactId();
                });
                contactPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_receipt_type:
                // Matches the deposit watcher: a payment method is offered only when the deposit
                // is a positive number.
                if (TextUtils.isEmpty(etDeposit.getText().toString()) || NumberUtils.toDouble(etDeposit.getText().toString()) <= 0) {
                    showToast("预收定金不为空或大于0才可选择收款方式");
                    return;
                }
                loadPayTypes();
                break;
            case R.id.tv_next:
                // Only the name is checked here; row and payment checks run after the confirm
                // dialog, in validateAndSave.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请先输入客户名称");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("确认填写信息是否正确？");
                dialog.setOnConfirmListener(() -> {
                    validateAndSave();
                });
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
        }
    }

    /**
     * Splits imageUrls into remote urls, kept as they are, and local paths that still need
     * uploading, then submits directly or after all uploads. The empty add slot falls into neither
     * group.
     */
    private void uploadImagesAndSubmit() {
        // Cleared on each attempt so urls from a previous try are not counted twice toward the
        // total.
        uploadedUrls.clear();
        List<String> notUploadedImgs = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!imageUrls.get(i).equals("")) {
                if (!imageUrls.get(i).matches("^http.*$") && !imageUrls.get(i).matches("^https.*$")) {
                    notUploadedImgs.add(imageUrls.get(i));
                }
            }
            if (imageUrls.get(i).matches("^http.*$") || imageUrls.get(i).matches("^https.*$")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        // Target count for UploadHandler: with 2 remote urls and 3 local photos it is 5, and
        // uploadedUrls starts at 2 before the 3 uploads arrive.
        int totalUrls = uploadedUrls.size() + notUploadedImgs.size();

        if (notUploadedImgs.size() == 0) {
            if (orderId == 0) {
                createOrder();
            } else {
                updateOrder();
            }
        } else {
            // Compression runs on the io scheduler and the loading dialog is shown on subscribe;
            // the uploads are then started on the main thread.
            compositeDisposable.add(Flowable.just(notUploadedImgs)
                    .subscribeOn(Schedulers.io())
                    .map(list -> {
                        Luban.Builder builder = Luban.with(this);
                        builder.load(notUploadedImgs);
                        return builder.get();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> showLoading())
                    .subscribe(files -> {
                        for (int i = 0; i < files.size(); i++) {
                            // The i-th compressed file is paired with the i-th local path, whose
                            // index in imageUrls tells UploadHandler which entry to replace with
                            // its remote url.
                            uploadImage(files.get(i), totalUrls, imageUrls.indexOf(notUploadedImgs.get(i)));
                        }
                    }, throwable -> {
                        dismissDialog();
                        showToast("上传失败");
                    }));
        }
    }

    /**
     * Compares the customer's resulting balance against the credit limit before saving, and lets
     * the customer's excessOperation setting decide what happens on excess.
     */
    private void checkCreditAndSave() {
        String deposit = etDeposit.getText().toString();
        // An empty receivable text is treated as "0" so the subtraction below always has a number.
        String receivable = !TextUtils.isEmpty(tvReceivable.getText().toString()) ? tvReceivable.getText().toString() : "0";

        // The gap between the current arrear and the receivable amount less the deposit is
        // compared by absolute value against quota; with the initial quota of 0 any non-zero gap
        // counts as excess.
        if (Math.abs(NumberUtils.difference(String.valueOf(arrear), NumberUtils.subtract(receivable, deposit))) > quota) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            // "1" blocks saving with a single-button dialog, "0" asks before saving, and any other
            // value, including the initial empty string, saves without asking.
            switch (excessOperation) {
                case "1":
                    dialog.setTitle("超过客户信用额度" + quota + "不能保存！");
                    dialog.setOnConfirmListener(dialog::dismiss);
                    dialog.hideCancelButton();
                    dialog.show();
                    break;
                case "0":
                    dialog.setTitle("超过客户信用额度" + quota + "继续保存吗？");
                    dialog.setOnConfirmListener(() -> {
                        uploadImagesAndSubmit();
                    });
                    dialog.setOnCancelListener(dialog::dismiss);
                    dialog.show();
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
     * Checks the rows and the payment method, resolves the customer id from the typed name if
     * needed, then either creates the customer or runs the credit check.
     */
    private void validateAndSave() {
        if (orderEntities.size() <= 0) {
            showToast("请添加产品条目");
            return;
        }
        // A positive deposit needs a payment method; an empty deposit is taken as not positive.
        if (NumberUtils.toDouble(etDeposit.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }

        // Each row needs a product id other than -1, a color id other than 0 and a quantity. The
        // first failing row is reported, counted from 1.
        for (int i = 0; i < orderEntities.size(); i++) {
            if (orderEntities.get(i).getProductColorId() == 0 || orderEntities.get(i).getProductId() == -1
                    || NumberUtils.toDouble(orderEntities.get(i).getNumber()) == 0) {
                if (orderEntities.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                } else if (orderEntities.get(i).getProductColorId() == 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                } else if (NumberUtils.toDouble(orderEntities.get(i).getNumber()) == 0) {
                    showToast("请输入第" + (i + 1) + "条产品数量");
                    return;
                }
            }
        }

        // Covers a name typed exactly as a search result without picking it, since only the
        // dropdown click, done action and focus loss set the id otherwise.
        if (customerId == 0) {
            for (int i = 0; i < customerList.size(); i++) {
                if (etName.getText().toString().equals(customerList.get(i).getName())) {
                    customerId = customerList.get(i).getId();
                    break;
                }
            }
        }
        // A customer created here goes straight to image upload and order creation without the
        // credit check.
        if (customerId == 0) {
            createCustomer();
        } else {
            checkCreditAndSave();
        }
    }

    /**
     * Set by the done action and focus loss: true when the typed name matched no search result or
     * is empty.
     */
    private boolean createCustomerOnSave = false;

    /**
     * Registers the typed name and phone as a new customer with zero quota, label, initial value
     * and status, under the user's company, member and shop. On success the returned id is stored
     * and saving continues with the image upload.
     */
    private void createCustomer() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("initialValue", 0);
        params.put("labelId", 0);
        params.put("quota", 0);
        params.put("memberId", UserManager.getInstance().getMemberId(this));
        params.put("name", etName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("status", 0);
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new CustomerApi().addCustomer(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddClientEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AddClientEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                customerId = response.getData().getCustomerId();
                                uploadImagesAndSubmit();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("添加客户失败");
                        }
                    }
                });
    }

    /**
     * Sends the new order with all form fields, the comma-joined uploaded image urls and the rows
     * as JSON, then opens the print preview for the created order and leaves the screen.
     */
    private void createOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        // An empty deposit is sent as the number 0; otherwise the raw text is sent.
        params.put("deposit", TextUtils.isEmpty(etDeposit.getText().toString()) ? 0 : etDeposit.getText().toString());
        if (!TextUtils.isEmpty(etHouseAttention.getText().toString())) {
            params.put("matter", etHouseAttention.getText().toString());
        }
        params.put("bankId", bankId);
        // Joins the urls with commas and no trailing comma, so ["a", "b", "c"] gives "a,b,c"; when
        // there are none the "imgs" key is left out.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            builder.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            params.put("imgs", builder.toString());
        }
        params.put("number", tvCountTotal.getText().toString());
        params.put("total", etTotal.getText().toString());
        params.put("orderNeedItems", JsonUtils.toJson(orderEntities));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }

        // Any "￥" in the shown amount is stripped so only the number is sent.
        params.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));
        params.put("electronicOrder", 0);
        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new OrderApi().createOrder(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreateOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<CreateOrderEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("开单成功");
                                // Switched off so the exitWithConfirm call below leaves after
                                // success, the opposite of the value set in getLayoutId.
                                needConfirmExit = false;
                                Intent intent = new Intent(context, PrintPerviewActivity.class);
                                intent.putExtra("orderId", response.getData().getOrderId());
                                intent.putExtra("type", 0);
                                intent.putExtra("orderType", 1);
                                intent.putExtra("customerId", customerId);
                                startIntent(intent);
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("创建订单失败");
                        }
                    }
                });
    }

    /**
     * Asks the server for customers matching the typed name and replaces customerList with the
     * reply, which the dropdown then shows.
     */
    private void searchCustomers() {
        // Nothing is requested for an empty name, so the previous results stay in customerList.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Users whose type is not 1 are limited to their own shop when they have one; type 1 and
        // users without a shop search without that filter.
        if (UserManager.getInstance().getUserType(this) != 1) {
            if (UserManager.getInstance().getCompanyShopId(this) != 0) {
                params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
            }
        }
        params.put("searchName", etName.getText().toString());
        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new CustomerApi().searchCustomers(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {
                    // Overridden with an empty body, so the base observer's subscribe step does
                    // not run for this request; the same holds in loadPayTypes and uploadImage.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        // A reply for text that has since changed is dropped.
                        if (!etName.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The list is refilled in place rather than replaced because the
                                // adapter and the item click hold onto this same list object.
                                if (customerList.size() > 0) {
                                    customerList.clear();
                                }
                                customerList.addAll(response.getData());
                                ((CustomerSuggestAdapter) etName.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * Builds a printable preview from the current form without saving anything, using the same row
     * and payment checks as validateAndSave. Unlike saving, it does not create the customer or
     * upload photos.
     */
    private void previewOrder() {
        if (orderEntities.size() <= 0) {
            showToast("请添加产品条目");
            return;
        }
        if (NumberUtils.toDouble(etDeposit.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }

        for (int i = 0; i < orderEntities.size(); i++) {
            if (orderEntities.get(i).getProductColorId() == 0 || orderEntities.get(i).getProductId() == -1
                    || NumberUtils.toDouble(orderEntities.get(i).getNumber()) == 0) {
                if (orderEntities.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                } else if (orderEntities.get(i).getProductColorId() == 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                } else if (NumberUtils.toDouble(orderEntities.get(i).getNumber()) == 0) {
                    showToast("请输入第" + (i + 1) + "条产品数量");
                    return;
                }
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        params.put("deposit", TextUtils.isEmpty(etDeposit.getText().toString()) ? 0 : etDeposit.getText().toString());
        if (!TextUtils.isEmpty(etHouseAttention.getText().toString())) {
            params.put("matter", etHouseAttention.getText().toString());
        }
        params.put("bankId", bankId);
        StringBuilder builder = new StringBuilder();
        // uploadedUrls is filled only during a save attempt, so a preview before any save sends no
        // "imgs".
        for (int i = 0; i < uploadedUrls.size(); i++) {
            builder.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            params.put("imgs", builder.toString());
        }
        params.put("number", tvCountTotal.getText().toString());
        params.put("total", etTotal.getText().toString());
        params.put("orderNeedItems", JsonUtils.toJson(orderEntities));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }

        params.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));
        // The preview also carries display values the saved order would resolve by id: drawer,
        // customer name, optional phone and payment method name.
        params.put("drawerName", UserManager.getInstance().getUserInfo(this).getData().getUserName());
        params.put("customerName", etName.getText().toString());
        if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
            params.put("customerMobile", tvPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(tvReceiptType.getText().toString())) {
            params.put("bankName", tvReceiptType.getText().toString());
        }
        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new OrderApi().previewOrder(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            Intent intent = new Intent(context, PrintPerviewActivity.class);
                            // An orderId of 0 together with previewOrderNo tells the print screen
                            // to show the preview rather than a stored order.
                            intent.putExtra("orderId", 0L);
                            intent.putExtra("type", 0);
                            intent.putExtra("orderType", 1);
                            intent.putExtra("previewOrderNo", response.getData());
                            startIntent(intent);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("预览订单失败");
                    }
                });
    }

    /**
     * Same request as createOrder plus the order "id"; on success it opens the print preview,
     * posts "update_list" so listening screens can refresh, and leaves.
     */
    private void updateOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        params.put("deposit", TextUtils.isEmpty(etDeposit.getText().toString()) ? 0 : etDeposit.getText().toString());
        if (!TextUtils.isEmpty(etHouseAttention.getText().toString())) {
            params.put("matter", etHouseAttention.getText().toString());
        }
        params.put("bankId", bankId);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            builder.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            params.put("imgs", builder.toString());
        }
        params.put("number", tvCountTotal.getText().toString());
        params.put("total", etTotal.getText().toString());
        params.put("orderNeedItems", JsonUtils.toJson(orderEntities));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }

        params.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));
        params.put("id", orderId);
        params.put("electronicOrder", 0);
        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new OrderApi().updateOrder(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreateOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<CreateOrderEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("开单成功");
                                needConfirmExit = false;
                                Intent intent = new Intent(context, PrintPerviewActivity.class);
                                intent.putExtra("orderId", response.getData().getOrderId());
                                intent.putExtra("type", 0);
                                intent.putExtra("orderType", 1);
                                startIntent(intent);
                                // Sent before leaving so a list of orders subscribed to this tag
                                // can reload the changed entry.
                                EventBus.getDefault().post("", "update_list");
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("创建订单失败");
                        }
                    }
                });
    }

    /**
     * Fills the form from a stored order when editing. Each line of the order becomes a fresh row,
     * totals are taken from the server and the image list is rebuilt.
     */
    private void loadOrderDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new OrderApi().getOrderAdvanceInfo(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderAdvanceInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderAdvanceInfoEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            for (int i = 0; i < response.getData().getOrderNeedResults().size(); i++) {
                                VirtualOrderEntity entity = new VirtualOrderEntity();
                                entity.setNumber(response.getData().getOrderNeedResults().get(i).getNumber());
                                entity.setPrice(response.getData().getOrderNeedResults().get(i).getPrice());
                                entity.setProductColor(response.getData().getOrderNeedResults().get(i).getProductColorName());
                                entity.setProductColorId(response.getData().getOrderNeedResults().get(i).getProductColorId());
                                entity.setProductName(response.getData().getOrderNeedResults().get(i).getProductName());
                                entity.setProductId(response.getData().getOrderNeedResults().get(i).getProductId());
                                orderEntities.add(entity);
                            }
                            // Amounts are recomputed locally, while the count and total below are
                            // taken as the server sent them.
                            orderAdapter.notifyDataSetChanged();
                            updatePrice("");
                            etTotal.setText(response.getData().getOrder().getTotal());
                            tvCountTotal.setText(response.getData().getOrder().getNumber());
                            // An order without images gets the single add slot; one with images
                            // gets one entry per comma-separated url and no add slot.
                            if (TextUtils.isEmpty(response.getData().getOrder().getImgs())) {
                                imageUrls.add("");
                            } else {
                                imageUrls.addAll(Arrays.asList(response.getData().getOrder().getImgs().split(",")));
                            }
                            imagesAdapter.notifyDataSetChanged();
                            // Setting the name fires the text watcher, which clears the customer,
                            // contact and phone, so those fields must be assigned after this line.
                            etName.setText(response.getData().getOrder().getCustomerName());
                            customerId = response.getData().getOrder().getCustomerId();
                            // Setting the deposit fires its watcher, which clears the payment
                            // method when the deposit is not positive, so the bank name and id are
                            // applied afterwards.
                            etDeposit.setText(response.getData().getOrder().getDeposit());
                            tvReceiptType.setText(response.getData().getOrder().getBankName());
                            // The bank id arrives as a long and is narrowed to the int that bankId
                            // holds.
                            bankId = (int) response.getData().getOrder().getBankId();
                            contactId = response.getData().getOrder().getContactId();
                            etRemark.setText(response.getData().getOrder().getRemark());
                            etHouseAttention.setText(response.getData().getOrder().getMatter());
                            tvPhone.setText(response.getData().getOrder().getPhone());
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * Fetches the available payment methods and shows them as a choice list; the chosen one sets
     * the label and bankId.
     */
    private void loadPayTypes() {
        HashMap<String, Object> params = new HashMap<>();

        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new PayListApi().getPayList(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Each entry keeps its display name together with its id, and
                                    // that id becomes bankId on selection.
                                    items.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(context, items);
                                dialog.setOnChoiceListSelectListener(item -> {
                                    if (item != null) {
                                        tvReceiptType.setText(item.getText());
                                        bankId = item.getValue();
                                    }
                                });
                                dialog.showList();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Dropdown adapter for the name field, backed directly by customerList, which the server
     * search keeps up to date.
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        /**
         * Returns the name, which AutoCompleteTextView turns into the completion text placed in
         * the field.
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
            ViewHolder viewHolder = null;
            // Inflated rows are reused through the holder kept in the view tag, so findViewById
            // runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(customerList.get(position).getName());
            return convertView;
        }

        // Results come from the server search; the current list is returned unfiltered.
        private class CustomerFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Hands back the shared list itself, so the row count is whatever the last search
                // reply left in customerList.
                results.values = customerList;
                results.count = customerList.size();
                return results;
            }

            /**
             * Left empty; the dropdown is refreshed by notifyDataSetChanged in the search reply
             * instead.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        class ViewHolder {
            public TextView textView;
        }
    }

    /**
     * Remote urls for the current save attempt: existing http(s) urls plus each path returned by a
     * finished upload.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Collects upload results on the thread that created it, which is the main thread when the
     * activity is built, and submits the order once every image has a remote url.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 2 marks a finished upload; arg1 carries the total url count and arg2 the
            // imageUrls index of the uploaded photo.
            if (msg.what == 2) {
                if (msg.obj == null) {
                    return;
                }
                uploadedUrls.add((String) msg.obj);
                // Replacing the local path with the remote url means a retried save counts that
                // image as already uploaded.
                imageUrls.set(msg.arg2, (String) msg.obj);
                // submit once every image has a remote url
                if (uploadedUrls.size() == msg.arg1) {
                    if (orderId == 0) {
                        createOrder();
                    } else {
                        updateOrder();
                    }
                }
            }
        }
    }

    /**
     * Built as a field, so it is bound to the thread that constructs the activity.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * 0 means no contact chosen; editing the name resets it.
     */
    private long contactId = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAMERA is handled as a camera capture saved under the camera temp name.
        // REQUEST_ALBUM is handled as a gallery pick whose Uri is turned into a file path.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera writes to a fixed file name from FileUtils, so each capture is read from
            // the same path.
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            imagePickPopup.dismiss();
            // Inserting at the add slot's index pushes the empty slot one step right, keeping it
            // after the new photo.
            imageUrls.add(clickedImagePosition, file.getAbsolutePath());
            // Caps the list at five entries: with four photos and the slot, a fifth photo makes
            // six and the last entry, the slot, is removed.
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        } else if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // A gallery pick returns a content Uri, which FileUtils resolves to a file path before
            // it is stored like a camera photo.
            String imgPath = FileUtils.getPathFromUri(this, data.getData());
            File file = new File(imgPath);
            imagePickPopup.dismiss();
            imageUrls.add(clickedImagePosition, file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads one compressed file as the multipart "file" part with only the signed base
     * parameters. On success it passes the returned path, the expected total and the image index
     * to UploadHandler; on failure it hides the loading dialog, and the count never reaches the
     * total, so nothing is submitted.
     */
    private void uploadImage(File file, int totalUrls, int position) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> newParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        // Sent as raw bytes; the server is left to work out the image type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        new UploadApi().uploadFile(newParams, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Handing the result to the handler keeps uploadedUrls and
                                // imageUrls updated and counted in one place for all parallel
                                // uploads.
                                Message msg = uploadHandler.obtainMessage();
                                msg.what = 2;
                                msg.obj = response.getData().getPath();
                                msg.arg1 = totalUrls;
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
}
