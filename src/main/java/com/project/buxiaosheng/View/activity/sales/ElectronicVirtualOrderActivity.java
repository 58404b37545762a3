/*
 * Runs the screen for entering or editing an electronic pre-order: product rows, a customer picked
 * from server search results or typed as a new name, an optional contact, photos, a remark and
 * notes. The piece total and the receivable amount are recomputed by EventBus subscribers on the
 * "update_total" and "update_price" tags, which this class posts itself when a row is added.
 * Saving follows a fixed chain: confirm dialog, validateItems, then createCustomer or
 * checkCreditLimit, then uploadImagesAndSave, whose handler calls createOrder or updateOrder once
 * every image url is known. An "id" extra other than 0 turns the screen into an editor filled by
 * loadOrderDetail and saved through updateOrder. The customer fields are shared state: every
 * change to the name text clears them, and a dropdown pick or an exact name match refills them.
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

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CreateOrderEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OrderAdvanceInfoEntity;
import com.project.buxiaosheng.Entity.VirtualOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ElectronicVirtualOrderAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.CustomerContactPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.order.OrderApi;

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

public class ElectronicVirtualOrderActivity extends BaseActivity {
    /**
     * Order rows. The same list instance is handed to the adapter in initViews, so any change made
     * here needs a notify call on orderAdapter before the list shows it.
     */
    private List<VirtualOrderEntity> virtualOrders = new ArrayList<>();
    private ElectronicVirtualOrderAdapter orderAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.tv_count_total)
    TextView tvCountTotal;
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    /**
     * Latest customer search results for the current name text. They back the dropdown and the
     * exact-name lookups done on IME done, on focus loss and in validateItems.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    @BindView(R.id.et_phone)
    EditText tvPhone;
    /**
     * 0 means no existing customer is resolved. In that case validateItems creates a customer
     * before saving.
     */
    private long customerId = 0;
    /**
     * Credit limit of the customer picked from the dropdown. Only the dropdown pick sets it;
     * typing resets it to 0. checkCreditLimit compares it with the balance.
     */
    private double quota = 0;
    /**
     * Credit policy for checkCreditLimit: "0" asks before saving, "1" refuses to save, and any
     * other value, including the empty default, saves without asking.
     */
    private String excessOperation = "";
    /**
     * Amount the picked customer already owes. checkCreditLimit uses it to work out the balance.
     */
    private double arrears = 0;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    private ImagesUploadAdapter imageAdapter;
    /**
     * Image slots. An entry is either a local file path, an http(s) url, or "" for the add-photo
     * slot. Tapping a "" entry opens the picker; tapping any other entry opens the photo viewer.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PhotoPickDialog imagePickerDialog;
    /**
     * Index of the "" slot that was tapped. onActivityResult inserts the new photo there, which
     * pushes the "" slot one place to the right.
     */
    private int clickedImagePosition = -1;
    /**
     * Remote urls gathered during one save. The list is cleared at the start of each
     * uploadImagesAndSave, and its size is what the handler compares with the expected image
     * count.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so upload results are handled on that thread's
     * looper.
     */
    private ImageUploadHandler uploadHandler = new ImageUploadHandler();
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    private long contactId = 0;
    @BindView(R.id.root_view)
    View mRootView;
    /**
     * Holds the compression subscription started in uploadImagesAndSave.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Set by the IME-done and focus-loss checks: true when the typed name has no exact match or is
     * empty.
     */
    private boolean needCreateCustomer = false;
    @BindView(R.id.et_house_attention)
    EditText etHouseAttention;

    /**
     * Recomputes the piece total by summing every row's number as decimal strings, starting from
     * "0". For example, rows of "2.5" and "3" give "5.5". The row count goes into etTotal, so two
     * rows show "2".
     */
    @Subscriber(tag = "update_total")
    private void updateNumber(String msg) {
        String total = 0 + "";
        for (int i = 0; i < virtualOrders.size(); i++) {
            total = NumberUtils.add(total, virtualOrders.get(i).getNumber());
        }

        tvCountTotal.setText(NumberUtils.format(1, total));

        etTotal.setText(String.valueOf(virtualOrders.size()));
    }

    /**
     * Recomputes the receivable amount as the sum of number times price over all rows. For
     * example, rows of 2×10 and 3×5 add 20 and 15, giving 35. An empty list leaves "0".
     */
    @Subscriber(tag = "update_price")
    private void updatePrice(String msg) {
        String amount = "0";
        for (int i = 0; i < virtualOrders.size(); i++) {
            amount = NumberUtils.add(String.valueOf(amount),
                    NumberUtils.multiply(virtualOrders.get(i).getNumber(), virtualOrders.get(i).getPrice(), 1));
        }
        tvReceivable.setText(amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAMERA reads the photo back from the fixed camera file, and REQUEST_ALBUM turns
        // the picked Uri into a file path. Both insert at the slot the user tapped.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File f = new File(FileUtils.getFilePath(ElectronicVirtualOrderActivity.this, FileUtils.cameraFileName));
            imagePickerDialog.dismiss();

            imagePaths.add(clickedImagePosition, f.getAbsolutePath());
            // The list is capped at five entries. Take four photos plus the "" slot: inserting a
            // fifth photo makes six entries, and removing the last one drops the "" slot, so no
            // add button remains.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            String path = FileUtils.getPathFromUri(ElectronicVirtualOrderActivity.this, data.getData());
            File f = new File(path);
            imagePickerDialog.dismiss();

            imagePaths.add(clickedImagePosition, f.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 0 means a new order; any other value is the id of the order being edited.
     */
    private long orderId = 0;

    @Override
    protected int getLayoutId() {
        // Set here so the flag is already on before the layout is used; the save callbacks turn it
        // off before leaving.
        needConfirmExit = true;
        return R.layout.activity_electronic_virtual_order;
    }

    @Override
    protected void initViews() {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        tvTitle.setText("预先电子码单");
        // The "id" extra decides the mode. Without it the screen is seeded for a new order; with
        // it the lists start empty and loadOrderDetail fills them.
        orderId = getIntent().getLongExtra("id", 0);
        if (orderId == 0 && virtualOrders.size() == 0) {
            virtualOrders.add(new VirtualOrderEntity());
        }

        rvList.setNestedScrollingEnabled(false);
        // The adapter gets the shared row list and the root view.
        orderAdapter = new ElectronicVirtualOrderAdapter(R.layout.item_order_need, virtualOrders, mRootView);
        orderAdapter.bindToRecyclerView(rvList);

        etName.setAdapter(new CustomerNameAdapter());
        // Selecting a suggestion replaces the name text, and the text watcher below clears every
        // customer field on that change. This listener then refills the fields from the chosen
        // entry and drops any previously chosen contact.
        etName.setOnItemClickListener((adapterView, view, position, l) -> {
            tvPhone.setText(customers.get(position).getMobile());
            customerId = customers.get(position).getId();
            quota = customers.get(position).getQuota();
            excessOperation = customers.get(position).getExcessOperation();
            arrears = customers.get(position).getArrear();
            contactId = 0;
        });

        // A new order starts with only the "" add slot.
        if (orderId == 0 && imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imageAdapter = new ImagesUploadAdapter(R.layout.item_img_upload, imagePaths);
        imageAdapter.bindToRecyclerView(rvImgs);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (imagePickerDialog.isShowing()) {
                return;
            }
            // A "" entry opens the picker at that slot. Any other entry opens PhotoActivity with
            // the whole path list and the tapped index.
            if (imagePaths.get(position).equals("")) {
                clickedImagePosition = position;
                imagePickerDialog.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startIntent(intent);
            }
        });

        imagePickerDialog = new PhotoPickDialog(this);
        // Picker type 1 opens the camera and type 2 opens the album. The results come back through
        // onActivityResult.
        imagePickerDialog.setOnPickListener(type -> {
            switch (type) {
                case 1:
                    FileUtils.openCamera(ElectronicVirtualOrderActivity.this);
                    break;
                case 2:
                    FileUtils.openAlbum(ElectronicVirtualOrderActivity.this);
                    break;
            }
        });
        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchCustomers();
                tvPhone.setText("");
                customerId = 0;
                quota = 0;
                excessOperation = "";
                arrears = 0;
                contactId = 0;
                llContact.setVisibility(View.GONE);
            }
        });
        // On IME done, looks for a customer whose name equals the text exactly. The result decides
        // whether the contact row is shown and whether a new customer will be needed. The listener
        // returns false, so the default IME handling still runs.
        etName.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    for (int i = 0; i < customers.size(); i++) {
                        if (etName.getText().toString().equals(customers.get(i).getName())) {
                            customerId = customers.get(i).getId();
                            tvPhone.setText(customers.get(i).getMobile());
                            needCreateCustomer = false;
                            llContact.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    // customerId is still 0 only when no exact match was found, because the text
                    // watcher reset it on the last edit.
                    if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                        showToast("不存在此客户，保存单据后自动创建客户");
                        needCreateCustomer = true;
                        llContact.setVisibility(View.GONE);
                    } else if (TextUtils.isEmpty(etName.getText().toString())) {
                        needCreateCustomer = true;
                        llContact.setVisibility(View.GONE);
                    } else {
                        needCreateCustomer = false;
                        llContact.setVisibility(View.VISIBLE);
                    }
                    return false;
                default:
                    return false;
            }
        });
        // Repeats the exact-name lookup when the name field loses focus, so a typed name that
        // matches a result is resolved without pressing done.
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                for (int i = 0; i < customers.size(); i++) {
                    if (etName.getText().toString().equals(customers.get(i).getName())) {
                        customerId = customers.get(i).getId();
                        tvPhone.setText(customers.get(i).getMobile());
                        break;
                    }
                }
                if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("不存在此客户，保存单据后自动创建客户");
                    needCreateCustomer = true;
                    llContact.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(etName.getText().toString())) {
                    needCreateCustomer = true;
                    llContact.setVisibility(View.GONE);
                } else {
                    needCreateCustomer = false;
                    llContact.setVisibility(View.VISIBLE);
                }
            }
        });

        // Edit mode: loads the saved order and relabels the submit button.
        if (orderId != 0) {
            loadOrderDetail();
            tvNext.setText("确认修改");
        }
    }

    /**
     * Fetches a saved order and rebuilds the rows, images and form fields from it. Rows are
     * appended to virtualOrders, which initViews left empty in edit mode.
     */
    private void loadOrderDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, param);
        new OrderApi().getOrderAdvanceInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderAdvanceInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderAdvanceInfoEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            // Each returned item becomes one VirtualOrderEntity row that carries
                            // number, price, product and color names and ids.
                            for (int i = 0; i < response.getData().getOrderNeedResults().size(); i++) {
                                VirtualOrderEntity orderEntity = new VirtualOrderEntity();
                                orderEntity.setNumber(response.getData().getOrderNeedResults().get(i).getNumber());
                                orderEntity.setPrice(response.getData().getOrderNeedResults().get(i).getPrice());
                                orderEntity.setProductColor(response.getData().getOrderNeedResults().get(i).getProductColorName());
                                orderEntity.setProductColorId(response.getData().getOrderNeedResults().get(i).getProductColorId());
                                orderEntity.setProductName(response.getData().getOrderNeedResults().get(i).getProductName());
                                orderEntity.setProductId(response.getData().getOrderNeedResults().get(i).getProductId());
                                virtualOrders.add(orderEntity);
                            }
                            orderAdapter.notifyDataSetChanged();
                            // The receivable amount is recomputed from the rows. The piece total
                            // and row count, however, are taken from the saved order as they are.
                            updatePrice("");
                            etTotal.setText(response.getData().getOrder().getTotal());
                            tvCountTotal.setText(response.getData().getOrder().getNumber());
                            // Saved images arrive as one comma-separated string of urls. An order
                            // with no images gets only the "" add slot instead.
                            if (TextUtils.isEmpty(response.getData().getOrder().getImgs())) {
                                imagePaths.add("");
                            } else {
                                imagePaths.addAll(Arrays.asList(response.getData().getOrder().getImgs().split(",")));
                            }
                            imageAdapter.notifyDataSetChanged();
                            // setText fires the text watcher, which clears customerId and
                            // contactId. The ids are assigned after it so they survive; quota,
                            // arrears and excessOperation stay at 0.
                            etName.setText(response.getData().getOrder().getCustomerName());
                            customerId = response.getData().getOrder().getCustomerId();
                            // The only place bankId changes. createOrder sends it, while
                            // updateOrder always sends 0.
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取数据失败");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_add_item, R.id.tv_contact, R.id.tv_next, R.id.iv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, ElectronicVirtualOrderListActivity.class));
                break;
            case R.id.iv_add_item:
                // The new row is a copy of the last row, made by a JSON round trip so it does not
                // share the same object. An empty list gets a blank row instead.
                if (virtualOrders.size() > 0) {
                    virtualOrders.add(JsonUtils.fromJson(
                            JsonUtils.toJson(virtualOrders.get(virtualOrders.size() - 1)),
                            VirtualOrderEntity.class));
                } else {
                    virtualOrders.add(new VirtualOrderEntity());
                }
                orderAdapter.notifyItemInserted(virtualOrders.size() - 1);
                etTotal.setText(String.valueOf(virtualOrders.size()));

                // Posts both tags so the subscribers above refresh the totals for the added row.
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
                break;
            case R.id.tv_contact:
                // The contact popup is loaded for a specific customer, so a resolved customerId is
                // required first.
                if (customerId == 0) {
                    showToast("请先选择客户");
                    return;
                }
                CustomerContactPopup customerContactPopup = new CustomerContactPopup(this, customerId);
                customerContactPopup.setOnContactSelectListener(contactEntity -> {
                    tvContact.setText(contactEntity.getContactName());
                    tvPhone.setText(contactEntity.getContactPhone());
                    contactId = contactEntity.getContactId();
                });
                customerContactPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_next:
                // An empty name stops here. Otherwise the confirm dialog starts the save chain at
                // validateItems.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请先输入客户名称");
                    return;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("确认填写信息是否正确？");
                confirmDialog.setOnConfirmListener(this::validateItems);
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.iv_add_product:
                Intent intent = new Intent(this, AddProductActivity.class);
                startIntentForResult(intent, 2);
                break;
        }
    }

    /**
     * Saves changes to the order in orderId. It builds the same fields as createOrder, plus id and
     * deposit 0, with bankId fixed at 0. It relies on uploadedImageUrls and customerId having been
     * filled by the steps before it in the save chain.
     */
    private void updateOrder() {
        Map<String, Object> param = new HashMap<>();
        param.put("customerId", customerId);
        param.put("contactId", contactId);
        if (!TextUtils.isEmpty(etHouseAttention.getText().toString())) {
            param.put("matter", etHouseAttention.getText().toString());
        }
        // Joins the urls with commas and no trailing comma; for example, two urls give "u1,u2".
        // When there are none, the imgs key is left out entirely.
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            urls.append(uploadedImageUrls.get(i));
            if (i != uploadedImageUrls.size() - 1) {
                urls.append(",");
            }
        }
        if (!TextUtils.isEmpty(urls.toString())) {
            param.put("imgs", urls.toString());
        }
        param.put("bankId", 0);
        // number comes from the shown piece total, total from the row count field, and the rows
        // are sent as JSON.
        param.put("number", tvCountTotal.getText().toString());
        param.put("total", etTotal.getText().toString());
        param.put("orderNeedItems", JsonUtils.toJson(virtualOrders));
        param.put("deposit", 0);
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            param.put("remark", etRemark.getText().toString());
        }
        // Strips a "￥" sign from the shown amount, if there is one, before sending it.
        param.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));
        param.put("id", orderId);
        param.put("electronicOrder", 1);

        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, param);
        new OrderApi().updateOrder(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreateOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<CreateOrderEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("开单成功");
                                // The flag is cleared before the print preview opens and the
                                // screen exits. The update_list event is posted only on this
                                // update path.
                                needConfirmExit = false;
                                Intent i = new Intent(context, PrintPerviewActivity.class);
                                i.putExtra("orderId", response.getData().getOrderId());
                                i.putExtra("type", 0);
                                i.putExtra("orderType", 1);
                                startIntent(i);

                                EventBus.getDefault().post("", "update_list");
                                exitWithConfirm();
                            } else
                                showToast(response.getMessage());
                        } else showToast("创建订单失败");
                    }
                });
    }

    /**
     * Creates a customer from the typed name and phone, with a quota of 0 and the current user's
     * company, member and shop ids.
     */
    private void createCustomer() {
        Map<String, Object> param = new HashMap<>();
        param.put("companyId", UserManager.getInstance()
                .getUserInfo(this).getData().getCompanyId());
        param.put("initialValue", 0);
        param.put("labelId", 0);
        param.put("quota", 0);
        param.put("memberId",
                UserManager.getInstance().getMemberId(this));
        param.put("name", etName.getText().toString());
        param.put("mobile", tvPhone.getText().toString());
        param.put("status", 0);
        param.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, param);
        new CustomerApi().addCustomer(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddClientEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AddClientEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The new id is stored for the order. The save then goes straight
                                // to the upload step, without the credit check that
                                // checkCreditLimit applies to existing customers.
                                customerId = response.getData().getCustomerId();

                                uploadImagesAndSave();
                            } else showToast(response.getMessage());
                        } else showToast("添加客户失败");
                    }
                });
    }

    /**
     * Creates a new order from the form. It sends the resolved customer and contact, the joined
     * image urls, the totals, the rows as JSON and electronicOrder 1. The receivable amount is
     * taken from the displayed text.
     */
    private void createOrder() {
        Map<String, Object> param = new HashMap<>();
        param.put("customerId", customerId);
        param.put("contactId", contactId);
        if (!TextUtils.isEmpty(etHouseAttention.getText().toString())) {
            param.put("matter", etHouseAttention.getText().toString());
        }
        // bankId is still 0 here, because only loadOrderDetail changes it and that runs only in
        // edit mode.
        param.put("bankId", bankId);
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            urls.append(uploadedImageUrls.get(i));
            if (i != uploadedImageUrls.size() - 1) {
                urls.append(",");
            }
        }
        if (!TextUtils.isEmpty(urls.toString())) {
            param.put("imgs", urls.toString());
        }
        param.put("number", tvCountTotal.getText().toString());
        param.put("total", etTotal.getText().toString());
        param.put("orderNeedItems", JsonUtils.toJson(virtualOrders));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            param.put("remark", etRemark.getText().toString());
        }
        param.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));
        param.put("electronicOrder", 1);

        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, param);
        new OrderApi().createOrder(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreateOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<CreateOrderEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("开单成功");
                                needConfirmExit = false;
                                Intent i = new Intent(context, PrintPerviewActivity.class);
                                i.putExtra("orderId", response.getData().getOrderId());
                                i.putExtra("type", 0);
                                i.putExtra("orderType", 1);
                                // Unlike updateOrder, the preview also receives the customer id.
                                i.putExtra("customerId", customerId);
                                startIntent(i);

                                exitWithConfirm();
                            } else
                                showToast(response.getMessage());
                        } else showToast("创建订单失败");
                    }
                });
    }

    private int bankId = 0;

    /**
     * Sorts the image slots, then saves. "" slots are skipped, urls starting with http or https
     * are kept as they are, and every other entry is treated as a local file to upload along with
     * its slot index.
     */
    private void uploadImagesAndSave() {
        uploadedImageUrls.clear();
        List<String> nets = new ArrayList<>();
        List<Integer> netPositions = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // The pattern "^http.*$" already matches https urls, so the second pattern adds
            // nothing to the test.
            if (!imagePaths.get(i).equals("") && (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$"))) {
                nets.add(imagePaths.get(i));
                netPositions.add(i);
            }

            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedImageUrls.add(imagePaths.get(i));
            }
        }
        // Expected number of urls once all uploads finish. For example, slots of [an http url, a
        // local path, ""] give 1 kept url plus 1 local file, so 2. The handler saves when
        // uploadedImageUrls reaches 2.
        int imagesSize = uploadedImageUrls.size() + nets.size();
        // With nothing local to upload, the kept urls are saved at once.
        if (nets.size() == 0) {
            if (orderId == 0)
                createOrder();
            else updateOrder();
            return;
        }

        // Compress the local images, then upload them one by one
        compositeDisposable.add(io.reactivex.Flowable.just(nets)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(file -> {
                    // Luban compresses the local files on the io thread. The returned files are
                    // matched to netPositions by index in the loop below.
                    Luban.Builder luban = Luban.with(ElectronicVirtualOrderActivity.this);
                    luban.load(nets);
                    return luban.get();
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(o -> showLoading())
                .subscribe(files -> {
                    for (int i = 0; i < files.size(); i++) {
                        // The slot of this file in imagePaths travels as arg2.
                        // imagesSize travels as arg1 so the handler knows when every image is in.
                        uploadImage(files.get(i), imagesSize, netPositions.get(i));
                    }
                }, throwable -> {
                    // A compression failure stops the chain, and nothing is saved.
                    dismissDialog();
                    showToast("图片压缩失败");
                }));
    }

    /**
     * Uploads one compressed file as the multipart part "file". On success it passes the returned
     * url, the expected total and the slot index to uploadHandler as message 2.
     */
    private void uploadImage(File file, int size, int position) {
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, param);
        okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        new UploadApi().uploadFile(params, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                Message msg = uploadHandler.obtainMessage();
                                msg.what = 2;
                                msg.obj = response.getData().getPath();
                                msg.arg1 = size;
                                msg.arg2 = position;
                                uploadHandler.sendMessage(msg);
                            } else {
                                // A failed upload sends no message. The url count then never
                                // reaches the expected total, so the order is not saved.
                                dismissDialog();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
    }

    // Collects the uploaded image urls and saves the order once all images are uploaded
    private class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedImageUrls.add((String) msg.obj);
                    // Replaces the local path in its slot with the url. A later save then sees
                    // this slot as already uploaded and does not upload it again.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // Fires only once, on the message that brings the count up to arg1. That
                    // message then chooses create or update by orderId.
                    if (uploadedImageUrls.size() == msg.arg1) {
                        if (orderId == 0)
                            createOrder();
                        else updateOrder();
                    }
                }
            }
        }
    }

    /**
     * Dropdown adapter for the name field. It shows the names currently in customers.
     */
    private class CustomerNameAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the name string, which is the text written into the field when a suggestion
            // is picked.
            return customers.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1,
                        null, false);
                holder = new ViewHolder();
                holder.text = contentView.findViewById(android.R.id.text1);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            holder.text.setText(customers.get(i).getName());
            return contentView;
        }

        @Override
        public Filter getFilter() {
            // The filter does no matching of its own. Its results are always the whole customers
            // list, and publishResults does nothing with them. The list changes only when
            // searchCustomers refills it and calls notifyDataSetChanged.
            return new CustomerNameFilter();
        }

        private class CustomerNameFilter extends android.widget.Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = customers;
                filterResults.count = customers.size();
                return filterResults;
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
     * Checks every row before saving and stops at the first problem. Within a row it checks the
     * product first (productId -1), then the color (color id 0), then a quantity that parses to 0.
     * For example, a second row that has a product but color id 0 shows the message for row 2's
     * color.
     */
    private void validateItems() {
        if (virtualOrders.size() <= 0) {
            showToast("请添加产品条目");
            return;
        }
        for (int i = 0; i < virtualOrders.size(); i++) {
            if (virtualOrders.get(i).getProductColorId() == 0 ||
                    virtualOrders.get(i).getProductId() == -1 ||
                    NumberUtils.toDouble(virtualOrders.get(i).getNumber()) == 0) {
                if (virtualOrders.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                } else if (virtualOrders.get(i).getProductColorId() == 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                } else if (NumberUtils.toDouble(virtualOrders.get(i).getNumber()) == 0) {
                    showToast("请输入第" + (i + 1) + "条产品数量");
                    return;
                }
            }
        }

        // A name typed without using the dropdown is still matched exactly against the last search
        // results.
        if (customerId == 0) {
            for (int i = 0; i < customers.size(); i++) {
                if (etName.getText().toString().equals(customers.get(i).getName())) {
                    customerId = customers.get(i).getId();
                    break;
                }
            }
        }
        // With no match, a customer is created and its callback continues the save. Otherwise the
        // credit check runs first.
        if (customerId == 0) {
            createCustomer();
        } else checkCreditLimit();
    }

    /**
     * Compares the balance with the customer's quota, reading an empty receivable amount as "0".
     */
    private void checkCreditLimit() {
        String amount = tvReceivable.getText().toString();
        if (TextUtils.isEmpty(tvReceivable.getText().toString())) {
            amount = "0";
        }
        // The absolute value of arrears minus the receivable amount, so the order of the two does
        // not matter. For example, arrears 300 and receivable 500 give 200; with a quota of 100,
        // the balance is over the limit.
        double balance = Math.abs(NumberUtils.difference(String.valueOf(arrears), amount));
        // Quota and arrears are filled only by a dropdown pick. For a typed name both are 0, so
        // any nonzero amount exceeds the quota, but the empty excessOperation then takes the
        // default branch and saves.
        if (balance > quota) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            switch (excessOperation) {
                case "0":
                    confirmDialog.setTitle("超过客户信用额度" + quota + "继续保存吗？");
                    confirmDialog.setOnConfirmListener(this::uploadImagesAndSave);
                    confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                    confirmDialog.show();
                    break;
                case "1":
                    confirmDialog.setTitle("超过客户信用额度" + quota + "不能保存！");
                    confirmDialog.setOnConfirmListener(confirmDialog::dismiss);
                    confirmDialog.hideCancelButton();
                    confirmDialog.show();
                    break;
                default:
                    uploadImagesAndSave();
                    break;
            }
        } else {
            uploadImagesAndSave();
        }
    }

    /**
     * Searches customers by the current name text. An empty name sends no request and leaves the
     * old results in place.
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(etName.getText().toString()))
            return;
        Map<String, Object> param = new HashMap<>();
        // Restricts the search to the user's shop when the user type is not 1 and a shop id is
        // set.
        if (UserManager.getInstance().getUserType(this) != 1 &&
                UserManager.getInstance().getCompanyShopId(ElectronicVirtualOrderActivity.this) != 0)
            param.put("companyShopId", UserManager.getInstance().getCompanyShopId(ElectronicVirtualOrderActivity.this));
        param.put("searchName", etName.getText().toString());
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, param);
        new CustomerApi().getCustomerList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> response) {
                        dismissDialog();
                        // Replies can come back out of order while the user types, which is why
                        // the reply is checked against the current text.
                        super.onNext(response);
                        // A reply for text that has since changed is dropped.
                        if (!etName.getText().toString().equals(param.get("searchName"))) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (customers.size() > 0) {
                                    customers.clear();
                                }
                                customers.addAll(response.getData());

                                CustomerNameAdapter customerNameAdapter = (CustomerNameAdapter) etName.getAdapter();
                                customerNameAdapter.notifyDataSetChanged();
                            } else showToast(response.getMessage());
                        } else {
                            showToast("获取客户数据失败");
                            // A null response also leaves the screen through exitWithConfirm.
                            exitWithConfirm();
                        }
                    }
                });
    }
}
