/*
 * Builds and submits a sales demand order: a customer name with server-side suggestions, editable
 * product rows, up to five photos, an optional deposit with its pay type, and free-text notes.
 * Saving runs as a chain: the confirm dialog leads to validateAndSave, then to createCustomer or
 * checkCreditAndSave, then to uploadImagesThenSave, which compresses and uploads local photos one
 * by one, while MyHandler counts the returned URLs and calls createOrder once all have arrived.
 * previewOrder sends a similar parameter set to a preview endpoint without saving anything. State
 * is shared through fields: customerId, contactId and payTypeId use 0 for "none", orderItems feeds
 * the row adapter and the request JSON, and imagePaths feeds the photo grid. Row totals and prices
 * are recomputed by EventBus subscribers on the "update_total" and "update_price" tags.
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
import android.widget.LinearLayout;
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
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.SalesDemandAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.TextTagPopup;
import com.project.buxiaosheng.View.pop.CustomerContactPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OrderItem;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.payment.BankApi;
import com.project.buxiaosheng.model.payment.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.order.OrderService;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

public class SalesDemandActivity extends BaseActivity {

    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.rv_sales)
    RecyclerView rvSales;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.tv_count_total)
    TextView tvCountTotal;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.et_prepayment)
    EditText etPrepayment;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.et_precautions)
    EditText etPrecautions;
    @BindView(R.id.tv_phone)
    EditText tvPhone;

    /**
     * Adapter over orderItems; it is also handed mRootView, and its selected position tracks the
     * row currently swiped open.
     */
    private SalesDemandAdapter salesAdapter;
    /**
     * Order rows, serialized whole as the orderNeedItems JSON. initViews guarantees at least one
     * blank row, and iv_add_item appends copies of the last row.
     */
    private List<OrderItem> orderItems = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    private PhotoPickDialog imagePickerDialog;
    /**
     * Id of the chosen payment account, sent as bankId; 0 means none chosen. It is set by
     * showPayTypePicker and reset to 0 whenever the deposit is no longer positive.
     */
    private int payTypeId = 0;
    /**
     * Id of an existing customer, or 0 when the typed name matches none. Every edit of the name
     * resets it. It is set again by a dropdown pick, by an exact name match on Done or focus loss,
     * or by a successful createCustomer.
     */
    private long customerId = 0L;
    /**
     * Results of the most recent customer search; backs CustomerAdapter2, and dropdown positions
     * index straight into it.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * creditLimit, excessOperation and arrears are only filled when a dropdown item is picked; the
     * exact-name matching on Done or focus loss sets customerId but leaves these three unchanged.
     * checkCreditAndSave reads all three.
     */
    private double creditLimit = 0;
    private String excessOperation = "";
    private double arrears = 0;
    /**
     * Model of the photo grid: local file paths, http(s) URLs, and a "" entry that acts as the add
     * slot. After an upload succeeds, MyHandler swaps in the server path at the same index.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index of the add slot that was tapped; the picked photo is inserted there, which pushes the
     * placeholder one place to the right.
     */
    private int currentImageIndex = -1;
    /**
     * URLs joined into the imgs parameter. uploadImagesThenSave clears it and refills it, first
     * with existing URLs and then with each upload result.
     */
    private List<String> fileUrlList = new ArrayList<>();
    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity, and handleMessage runs there.
     */
    private MyHandler handler = new MyHandler();
    /**
     * Declared as BankApi but holds a PayListApi; it is used only to fetch the pay-type list.
     */
    private BankApi customerService;
    /**
     * Holds only the image compression chain, so onDestroy can stop it.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Contact chosen from CustomerContactPopup; 0 means none, and every edit of the name resets
     * it.
     */
    private long contactId = 0;
    private OrderService orderService;
    /**
     * Set by the Done and focus-loss handlers when the name matches no loaded customer.
     * validateAndSave creates a customer only if this is true and customerId is still 0.
     */
    private boolean createCustomerOnSave = false;

    /**
     * Collects the results of image uploads. arg1 is the total number of image URLs the order
     * needs and arg2 is the image's index in imagePaths. fileUrlList already holds any http(s) URLs that needed
     * no upload, so it reaches arg1 only after the last upload succeeds. For example, 2 existing
     * URLs and 3 local files give arg1 = 5, and the third success calls createOrder. If any upload
     * fails, the count is never reached and no order is created.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message code 2 is the only one sent, by uploadImage on a successful upload; other
            // codes are ignored.
            if (msg.what == 2) {
                //上传图片成功
                if (msg.obj != null) {
                    fileUrlList.add((String) msg.obj);
                    // Writing the server path back into imagePaths means a later save attempt
                    // treats this slot as already uploaded if the path starts with http, and the
                    // grid keeps pointing at the uploaded copy.
                    imagePaths.set(msg.arg2, (String) msg.obj);

                    if (fileUrlList.size() == msg.arg1) {
                        //表示所有图片都已上传成功，网络请求
                        createOrder();
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // needConfirmExit is a BaseActivity flag. It is raised here and lowered only after
        // createOrder succeeds, right before exitWithConfirm is called.
        needConfirmExit = true;
        return R.layout.activity_sales_demand;
    }

    @Override
    protected void initViews() {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        tvTitle.setText("销售需求");
        ivSearch.setImageResource(R.mipmap.icon_print);
        // Each screen gets its own API objects. Only createOrder uses orderService; the other
        // requests build their API objects inline.
        orderService = new OrderApi();
        customerService = new PayListApi();

        // Guarantees one row exists, so the list is never empty when first shown and iv_add_item
        // has a row to copy.
        if (orderItems.size() == 0) {
            orderItems.add(new OrderItem());
        }

        rvSales.setLayoutManager(new LinearLayoutManager(this));
        salesAdapter = new SalesDemandAdapter(R.layout.adapter_sales_demand_item, orderItems, mRootView);
        salesAdapter.bindToRecyclerView(rvSales);
        rvSales.setNestedScrollingEnabled(false);
        // Dragging the list closes any row left swiped open and clears the adapter's selection.
        // The cast assumes each row's root view is a SwipeEditeLayout. If the row is off screen,
        // findViewByPosition returns null and the selection is kept.
        rvSales.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && salesAdapter.getSelectedPosition() != RecyclerView.NO_POSITION) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) rvSales.getLayoutManager().findViewByPosition(salesAdapter.getSelectedPosition());
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                        salesAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
                    }
                }
            }
        });

        // Five columns, matching the five-photo cap that onActivityResult enforces.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // Adds the "" placeholder that renders as the add-photo cell; the grid click handler
        // treats "" as "pick a new photo".
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }

        imagesAdapter = new ImagesUploadAdapter(R.layout.adapter_sales_demand_images, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);

        // A tap on the placeholder records its index and opens the picker, while a tap on a photo
        // opens PhotoActivity with the whole list and the tapped position. Taps are ignored while
        // the picker is showing. imagePickerDialog is assigned further down, but clicks can only
        // arrive after initViews returns, so it is set by then.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!imagePickerDialog.isShowing()) {
                if (imagePaths.get(position).equals("")) {
                    currentImageIndex = position;
                    imagePickerDialog.show();
                } else {
                    Intent intent = new Intent(SalesDemandActivity.this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            }
        });

        imagePickerDialog = new PhotoPickDialog(SalesDemandActivity.this);
        // Type 1 opens the camera and type 2 the album; any other type does nothing. The result
        // comes back through onActivityResult.
        imagePickerDialog.setOnPickListener(type -> {
            switch (type) {
                case 1:
                    FileUtils.openCamera(SalesDemandActivity.this);
                    break;
                case 2:
                    FileUtils.openAlbum(SalesDemandActivity.this);
                    break;
            }
        });

        etName.setAdapter(new CustomerAdapter2());
        // The dropdown position indexes customerList directly, because CustomerAdapter2 renders
        // exactly that list. The pick fills the phone, the customer id and the credit fields used
        // later by checkCreditAndSave.
        etName.setOnItemClickListener((parent, view, position, id) -> {
            tvPhone.setText(customerList.get(position).getMobile());
            customerId = customerList.get(position).getId();
            creditLimit = customerList.get(position).getQuota();
            excessOperation = customerList.get(position).getExcessOperation();
            arrears = customerList.get(position).getArrear();
        });

        // Every change starts a new server search and drops any chosen customer and contact, so a
        // stale id can never be paired with an edited name. The search is asynchronous, so
        // resetting after the call does not affect it.
        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchCustomers();
                customerId = 0L;
                contactId = 0;
                tvContact.setText("");
                tvPhone.setText("");
                llContact.setVisibility(View.GONE);
            }
        });

        // On Done, an exact name match against the loaded results selects that customer and shows
        // the contact row. Returning false leaves the keyboard's default Done handling in place.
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
                // Three outcomes: a non-empty name with no match, for example "Acme" absent from
                // customerList with customerId 0, shows a toast and marks the customer for
                // creation; an empty name also sets the flag, though tv_next refuses empty names;
                // otherwise the customer is known.
                if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(etName.getText().toString())) {
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                } else {
                    createCustomerOnSave = false;
                    llContact.setVisibility(View.VISIBLE);
                }

                return false;
            }
            return false;
        });

        // Repeats the Done logic when the name field loses focus, so a user who taps elsewhere
        // still gets a match or the create-on-save flag.
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {

                for (int i = 0; i < customerList.size(); i++) {
                    if (etName.getText().toString().equals(customerList.get(i).getName())) {
                        customerId = customerList.get(i).getId();
                        tvPhone.setText(customerList.get(i).getMobile());
                        llContact.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(etName.getText().toString())) {
                    createCustomerOnSave = true;
                    llContact.setVisibility(View.GONE);
                } else {
                    createCustomerOnSave = false;
                    llContact.setVisibility(View.VISIBLE);
                }

            }
        });

        // When the parsed deposit is not positive, the chosen pay type is cleared. A pay type
        // therefore only stays selected alongside a positive deposit, which is the same rule
        // ll_select_type enforces.
        etPrepayment.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    payTypeId = 0;
                    tvPayType.setText("");
                }
            }
        });
    }

    /**
     * Triggered by posts on the "update_total" tag, such as those from iv_add_item. It sums each
     * row's count with NumberUtils.add, starting from "0", into tvCountTotal, and writes the row
     * count into etTotal. These two values are sent as number and total.
     */
    @Subscriber(tag = "update_total")
    private void updateTotal(String o) {
        String total = "0";
        for (int i = 0; i < orderItems.size(); i++) {
            total = NumberUtils.add(total, orderItems.get(i).getCount());
        }
        tvCountTotal.setText(total);
        etTotal.setText(String.valueOf(orderItems.size()));
    }

    /**
     * Triggered by "update_price". The receivable is the sum over rows of count times unit price,
     * each product computed by NumberUtils.multiply. The result is sent by previewOrder and read
     * by checkCreditAndSave.
     */
    @Subscriber(tag = "update_price")
    private void updatePrice(String o) {
        String price = "0";
        for (int i = 0; i < orderItems.size(); i++) {
            price = NumberUtils.add(price, NumberUtils.multiply(orderItems.get(i).getCount(), orderItems.get(i).getUnitPrice(), 1));
        }
        tvReceivable.setText(price);
    }

    /**
     * Camera and album results are handled the same way: the new path is inserted at the tapped
     * placeholder index. For example, with four photos plus the placeholder there are 5 entries;
     * one more makes 6, so the last entry, the placeholder, is removed, leaving five photos and no
     * add slot. Other request codes are not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            imagePickerDialog.dismiss();
            imagePaths.add(currentImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album result carries a content URI, which FileUtils.getPathFromUri turns into a
            // file path. The camera result has no data, so its path is rebuilt from
            // FileUtils.cameraFileName.
            File file = new File(FileUtils.getPathFromUri(this, data.getData()));
            imagePickerDialog.dismiss();
            imagePaths.add(currentImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a compression still in progress, so its callback cannot start uploads or
        // touch views after the activity is gone.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_next, R.id.iv_add_item, R.id.ll_select_type, R.id.tv_contact, R.id.iv_add_product, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The iv_search view shows a print icon (set in initViews) but opens
            // OrderSaleListActivity with type 0.
            case R.id.iv_search:
                Intent intent = new Intent(SalesDemandActivity.this, OrderSaleListActivity.class);
                intent.putExtra("type", 0);
                startIntent(intent);
                break;
            case R.id.iv_more:
                TextTagPopup customTextPop = new TextTagPopup(SalesDemandActivity.this, "查看打印单");
                customTextPop.showBelow(ivMore);
                customTextPop.setOnClickListener(text -> {
                    if ("查看打印单".equals(text)) {
                        previewOrder();
                    }
                });
                break;
            // An empty name is rejected before the confirm dialog appears. Confirming then starts
            // the full save chain through validateAndSave.
            case R.id.tv_next:
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请先输入客户名称");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(SalesDemandActivity.this);
                dialog.setTitle("确认填写信息是否正确？");
                dialog.setOnConfirmListener(() -> {
                    validateAndSave();
                });
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
            // The new row is a deep copy of the last row, made by a JSON round trip so the two
            // rows share no object. Its color is cleared so the user must choose one, because
            // validation rejects color id 0. The totals are then recomputed through the same
            // EventBus tags the adapter rows use.
            case R.id.iv_add_item:
                if (orderItems.size() > 0) {
                    OrderItem orderItem = JsonUtils.fromJson(JsonUtils.toJson(orderItems.get(orderItems.size() - 1)), OrderItem.class);
                    orderItem.setColor("");
                    orderItem.setColorId(0);
                    orderItems.add(orderItem);
                } else {
                    orderItems.add(new OrderItem());
                }
                salesAdapter.notifyItemInserted(orderItems.size() - 1);
                etTotal.setText(String.valueOf(orderItems.size()));
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
                break;
            // Contacts belong to an existing customer, so customerId must be set first. The
            // popup's choice fills the contact name, overwrites the phone, and sets contactId.
            case R.id.tv_contact:
                if (customerId == 0) {
                    showToast("请先选择客户");
                    return;
                }
                CustomerContactPopup contactPopup = new CustomerContactPopup(SalesDemandActivity.this, customerId);
                contactPopup.setOnContactSelectListener(contactEntity -> {
                    tvContact.setText(contactEntity.getContactName());
                    tvPhone.setText(contactEntity.getContactPhone());
                    contactId = contactEntity.getContactId();
                });
                contactPopup.showAtGravity(mRootView, Gravity.END);
                break;
            // A pay type can only be chosen while the deposit is non-empty and greater than 0,
            // which mirrors the deposit watcher that clears the pay type otherwise.
            case R.id.ll_select_type:
                if (!TextUtils.isEmpty(etPrepayment.getText().toString()) && !(NumberUtils.toDouble(etPrepayment.getText().toString()) <= 0)) {
                    showPayTypePicker();
                } else {
                    showToast("预收定金不为空或大于0才可选择收款方式");
                }
                break;
            // Opens AddProductActivity with request code 1.
            case R.id.iv_add_product:
                startIntentForResult(new Intent(SalesDemandActivity.this, AddProductActivity.class), 1);
                break;
        }
    }

    /**
     * Validates much as a save does, then asks the server to render a preview. The reply data is a
     * preview number string that PrintPerviewActivity receives with orderId 0 and orderType 1.
     * Nothing is uploaded here, so images appear only if fileUrlList was filled by an earlier save
     * attempt.
     */
    private void previewOrder() {
        if (orderItems.size() <= 0) {
            showToast("请添加产品条目");
            return;
        }

        if (NumberUtils.toDouble(etPrepayment.getText().toString()) > 0 && payTypeId == 0) {
            showToast("请选择收款方式");
            return;
        }

        //校验订单
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).getColorId() == 0 || orderItems.get(i).getProductId() == -1) {

                if (orderItems.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                }

                if (orderItems.get(i).getColorId() == 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                }

                if (NumberUtils.toDouble(orderItems.get(i).getCount()) == 0) {
                    showToast("请输入第" + (i + 1) + "条产品数量");
                    return;
                }

            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        // An empty deposit is sent as 0; otherwise the raw text is sent.
        params.put("deposit", TextUtils.isEmpty(etPrepayment.getText().toString()) ? 0 : etPrepayment.getText().toString());
        params.put("bankId", payTypeId);

        StringBuilder images = new StringBuilder();
        for (int i = 0; i < fileUrlList.size(); i++) {
            images.append(fileUrlList.get(i));
            if (i != fileUrlList.size() - 1) {
                images.append(",");
            }
        }
        if (!TextUtils.isEmpty(images.toString())) {
            params.put("imgs", images.toString());
        }
        params.put("number", tvCountTotal.getText().toString());
        params.put("total", etTotal.getText().toString());
        params.put("orderNeedItems", JsonUtils.toJson(orderItems));
        if (!TextUtils.isEmpty(etNote.getText().toString())) {
            params.put("remark", etNote.getText().toString());
        }
        // The fullwidth yen sign is stripped in case the receivable text carries a currency
        // prefix.
        params.put("receivableAmount", tvReceivable.getText().toString().replace("\uffe5", ""));

        // Display-only fields for the preview: the issuing user's name from the logged-in session,
        // plus the customer name, phone and pay-type name as typed or chosen.
        params.put("drawerName", UserManager.getInstance().getUserInfo(this).getData().getUserName());
        params.put("customerName", etName.getText().toString());
        if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
            params.put("customerMobile", tvPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(tvPayType.getText().toString())) {
            params.put("bankName", tvPayType.getText().toString());
        }

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        OrderApi orderApi = new OrderApi();
        orderApi.preview(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(SalesDemandActivity.this) {

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        dismissDialog();
                        if (stringBaseResponse.getCode() == 200) {
                            Intent intent = new Intent(context, PrintPerviewActivity.class);
                            // Order id 0 because no order exists yet; the preview number
                            // identifies what to show.
                            intent.putExtra("orderId", 0L);
                            intent.putExtra("type", 0);
                            intent.putExtra("orderType", 1);
                            intent.putExtra("previewOrderNo", stringBaseResponse.getData());
                            startIntent(intent);
                        } else {
                            showToast(stringBaseResponse.getMessage());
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
     * Runs after the user confirms. The checks run in this order: rows exist, a name exists, each
     * row has a product, a color and a non-zero count, and a positive deposit has a pay type. It
     * then either creates the customer, which leads straight to the upload and order creation, or
     * runs the credit check first.
     */
    private void validateAndSave() {
        if (orderItems.size() <= 0) {
            showToast("请添加产品条目");
            return;
        }

        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请先输入客户名称");
            return;
        }

        //校验订单
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).getColorId() <= 0 || orderItems.get(i).getProductId() == -1 || NumberUtils.toDouble(orderItems.get(i).getCount()) == 0) {

                if (orderItems.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                }

                if (orderItems.get(i).getColorId() <= 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                }

                if (NumberUtils.toDouble(orderItems.get(i).getCount()) == 0) {
                    showToast("请输入第" + (i + 1) + "条产品数量");
                    return;
                }

            }
        }

        if (NumberUtils.toDouble(etPrepayment.getText().toString()) > 0 && payTypeId == 0) {
            showToast("请选择收款方式");
            return;
        }

        //创建新客户
        if (createCustomerOnSave && customerId == 0) {
            createCustomer();
        } else {
            //检查客户信用容差
            checkCreditAndSave();
        }

    }

    /**
     * Fetches customers whose names match the typed text. An empty name sends no request and
     * leaves customerList as it is.
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();

        // Users whose role is not 1 are limited to their own shop's customers, but only when that
        // shop id is non-zero.
        if (UserManager.getInstance().getRole(this) != 1) {
            if (UserManager.getInstance().getCompanyShopId(this) != 0) {
                params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
            }
        }
        params.put("searchName", etName.getText().toString());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        CustomerApi customerApi = new CustomerApi();
        customerApi.queryCustomers(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(SalesDemandActivity.this) {
                    // An empty override, so BaseObserver's own onSubscribe step does not run for
                    // this request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        // A reply for text that has since changed is dropped.
                        if (!etName.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // The results replace the previous list rather than being added to
                                // it, so the dropdown shows only the latest search.
                                if (customerList.size() > 0) {
                                    customerList.clear();
                                }
                                customerList.addAll(listBaseResponse.getData());
                                ((CustomerAdapter2) etName.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }


    /**
     * Dropdown adapter for etName that reads customerList live. Its filter does no local matching;
     * it returns the whole list, so the dropdown shows exactly what the latest server search
     * returned.
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        public int getCount() {
            return customerList.size();
        }

        public Object getItem(int position) {
            return customerList.get(position).getName();
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Standard view-holder reuse: a recycled row keeps its TextView in the tag and only the
         * text is rebound.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                TextView textView = convertView.findViewById(android.R.id.text1);
                holder.textView = textView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(customerList.get(position).getName());
            return convertView;
        }


        class ViewHolder {
            public TextView textView;
        }


        private class CustomerFilter extends Filter {
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = customerList;
                filterResults.count = customerList.size();
                return filterResults;
            }


            /**
             * The list is refreshed only when there are results.
             */
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //在这里处理筛选结果
                if (customerList != null && customerList.size() > 0) {
                    //重新刷新列表
                    notifyDataSetChanged();
                }
            }
        }


    }

    /**
     * Creates the customer with zero initial value, label, quota and status, under the current
     * member and shop, using the typed name and phone (which may be empty). On success the new id
     * is stored and the order proceeds directly to upload and creation, so checkCreditAndSave does
     * not run on this path.
     */
    private void createCustomer() {

        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请先输入客户名称");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("initialValue", 0);
        params.put("labelId", 0);
        params.put("quota", 0);
        params.put("memberId", UserManager.getInstance().getMemberId(this));
        params.put("name", etName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("status", 0);
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        CustomerApi customerApi = new CustomerApi();
        customerApi.addCustomer(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddClientEntity>>(SalesDemandActivity.this) {
                    @Override
                    public void onNext(BaseResponse<AddClientEntity> addClientEntityBaseResponse) {
                        dismissDialog();
                        super.onNext(addClientEntityBaseResponse);
                        if (addClientEntityBaseResponse != null) {
                            if (addClientEntityBaseResponse.getCode() == 200) {
                                customerId = addClientEntityBaseResponse.getData().getCustomerId();
                                //开单
                                uploadImagesThenSave();
                            } else {
                                showToast(addClientEntityBaseResponse.getMessage());
                            }
                        } else {
                            showToast("添加客户失败");
                        }
                    }
                });
    }

    /**
     * Final step of the save chain, reached either from MyHandler after the last upload or
     * directly when there is nothing to upload. Optional fields are sent only when non-empty or
     * non-zero, and images go as one comma-separated string.
     */
    private void createOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        params.put("orderNeedItems", JsonUtils.toJson(orderItems));
        if (!isEmpty(etPrepayment)) {
            params.put("deposit", etPrepayment.getText().toString());
        }
        if (!isEmpty(etNote)) {
            params.put("remark", etNote.getText().toString());
        }
        if (!isEmpty(etPrecautions)) {
            params.put("matter", etPrecautions.getText().toString());
        }
        if (0 != payTypeId) {
            params.put("bankId", payTypeId);
        }

        // A positive deposit needs a pay type. validateAndSave checks this before a customer is
        // created or an image uploaded.
        if (NumberUtils.toDouble(etPrepayment.getText().toString()) > 0 && payTypeId == 0) {
            dismissDialog();
            showToast("请选择收款方式");
            return;
        }

        // number and total come from the displayed fields that updateTotal fills, not from
        // recounting orderItems here.
        params.put("number", tvCountTotal.getText().toString());
        params.put("total", etTotal.getText().toString());

        StringBuilder images = new StringBuilder();
        for (int i = 0; i < fileUrlList.size(); i++) {
            images.append(fileUrlList.get(i));
            if (i != fileUrlList.size() - 1) {
                images.append(",");
            }
        }
        if (!TextUtils.isEmpty(images.toString())) {
            params.put("imgs", images.toString());
        }

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        orderService.createOrder(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreateOrderEntity>>(SalesDemandActivity.this) {
                    @Override
                    public void onNext(BaseResponse<CreateOrderEntity> createOrderEntityBaseResponse) {
                        dismissDialog();
                        super.onNext(createOrderEntityBaseResponse);
                        if (createOrderEntityBaseResponse != null) {
                            // On success the exit-confirm flag is lowered first, then the print
                            // preview opens with the real order id and orderType 0, and the
                            // activity exits.
                            if (createOrderEntityBaseResponse.getCode() == 200) {
                                showToast("开单成功");
                                needConfirmExit = false;
                                Intent intent = new Intent(context, PrintPerviewActivity.class);
                                intent.putExtra("orderId", createOrderEntityBaseResponse.getData().getOrderId());
                                intent.putExtra("type", 0);
                                intent.putExtra("orderType", 0);
                                intent.putExtra("customerId", customerId);
                                startIntent(intent);
                                exitWithConfirm();
                            } else {
                                showToast(createOrderEntityBaseResponse.getMessage());
                            }
                        } else {
                            showToast("创建订单失败");
                        }
                    }
                });
    }

    /**
     * Sorts imagePaths into three groups: "" is skipped, entries starting with http are kept as
     * they are, and anything else is a local file to upload. For example, [url1, /sdcard/a.jpg,
     * ""] gives fileUrlList [url1], one upload at index 1, and size 2. MyHandler then calls
     * createOrder once the single upload brings fileUrlList to 2.
     */
    private void uploadImagesThenSave() {

        fileUrlList.clear();
        List<String> uploadImages = new ArrayList<>();
        List<Integer> uploadIndexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")
                    && (!imagePaths.get(i).matches("^http.*$")
                    && !imagePaths.get(i).matches("^https.*$"))) {
                uploadImages.add(imagePaths.get(i));
                uploadIndexes.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                fileUrlList.add(imagePaths.get(i));
            }
        }

        int size = fileUrlList.size() + uploadImages.size();

        // With no local files, every needed URL is already in fileUrlList, so the order is created
        // at once without a loading dialog.
        if (uploadImages.size() == 0) {
            createOrder();
        } else {
            // The local files are compressed with Luban off the main thread. Each resulting file
            // is then uploaded separately, and the i-th compressed file is sent with the
            // imagePaths index of its source.
            compositeDisposable.add(
                    io.reactivex.Flowable.just(uploadImages).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(paths -> {
                        Luban.Builder luban = Luban.with(SalesDemandActivity.this);
                        luban.load(uploadImages);
                        return luban.get();
                    }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
                        // The loading dialog opens when the chain starts. It is closed by
                        // createOrder's response, or by any failing step.
                        showLoading();
                    }).subscribe(fileObjs -> {
                        for (int i = 0; i < fileObjs.size(); i++) {
                            uploadImage(fileObjs.get(i), size, uploadIndexes.get(i));
                        }
                    }, throwable -> {
                        dismissDialog();
                        showToast("上传失败");
                    }));
        }
    }

    /**
     * Sends one compressed file as a multipart "file" part, with no extra fields beyond the signed
     * parameters. A success hands the returned path, the expected total and the original grid
     * index to MyHandler. A failure closes the dialog and shows a toast.
     */
    private void uploadImage(File fileObj, int size, int index) {
        File file = fileObj;
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);

        new UploadApi().uploadFile(map, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(SalesDemandActivity.this) {
                    // An empty override, so BaseObserver's onSubscribe step is skipped for uploads
                    // too.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> imageUploadEntityBaseResponse) {
                        super.onNext(imageUploadEntityBaseResponse);
                        if (imageUploadEntityBaseResponse != null) {
                            if (imageUploadEntityBaseResponse.getCode() == 200) {
                                Message message = handler.obtainMessage();
                                message.what = 2;
                                message.obj = imageUploadEntityBaseResponse.getData().getPath();
                                message.arg1 = size;
                                message.arg2 = index;
                                handler.sendMessage(message);
                            } else {
                                dismissDialog();
                                showToast(imageUploadEntityBaseResponse.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }
                });
    }

    /**
     * Compares the absolute difference between the customer's arrears and the unpaid part of this
     * order (receivable minus deposit) with the credit limit. Taking subtract as a minus b:
     * arrears 100, receivable 500 and deposit 200 give |100 - 300| = 200, which exceeds a limit of
     * 150. A customer never picked from the dropdown keeps creditLimit 0 and excessOperation "",
     * so the save goes ahead.
     */
    private void checkCreditAndSave() {
        String deposit = !isEmpty(etPrepayment) ? etPrepayment.getText().toString() : "0";
        String totalAmount = !TextUtils.isEmpty(tvReceivable.getText().toString()) ? tvReceivable.getText().toString() : "0";
        if (Math.abs(NumberUtils.subtractAsDouble(String.valueOf(arrears), NumberUtils.subtract(totalAmount, deposit))) > creditLimit) {
            //超额
            ConfirmDialog confirmDialog = new ConfirmDialog(SalesDemandActivity.this);
            // excessOperation "0" asks the user before saving, "1" blocks the save and shows a
            // dialog with only the confirm button, and any other value saves without asking.
            switch (excessOperation) {
                case "0":
                    confirmDialog.setTitle("超过客户信用额度" + creditLimit + "继续保存吗？");
                    confirmDialog.setOnConfirmListener(() -> {
                        uploadImagesThenSave();
                    });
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
                    uploadImagesThenSave();
                    break;
            }
        } else {
            uploadImagesThenSave();
        }
    }

    /**
     * Fetches the payment accounts on every open and lists them by name. A selection writes the
     * name into tvPayType and the id into payTypeId; a null selection changes nothing.
     */
    private void showPayTypePicker() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);

        customerService.getPayList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(SalesDemandActivity.this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> listData = new ArrayList<>();
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    listData.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(context, listData);
                                dialog.setOnChoiceListSelectListener(option -> {
                                    if (null != option) {
                                        tvPayType.setText(option.getText());
                                        payTypeId = option.getValue();
                                    }
                                });
                                dialog.showList();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

}
