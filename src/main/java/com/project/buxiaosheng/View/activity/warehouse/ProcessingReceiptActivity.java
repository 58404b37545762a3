/*
 * Drives a processing-receipt screen in one of two modes, chosen by the "isApproval" intent extra.
 * In new-receipt mode it loads a processing order's handle detail into rows and lets the user add
 * codes, a warehouse, a payment account and an approver. It then uploads new images and posts a
 * new purchase record. In approval mode it loads a stored purchase order and its product rows, and
 * on confirm it uploads images and posts the edited order; only after that succeeds does it post
 * the warehouse inbound. documentaryList and imagePaths are shared by reference with their
 * adapters, so every change is made in place and then notified, and EventBus handlers keyed by tag
 * strings recompute the totals.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.AddHouseListEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ProcessingReceiptAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @description 加工入库
 */
public class ProcessingReceiptActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bound as a plain TextView, yet it still gets a decimal watcher in initViews. Its text is the
     * payable amount, written by the update_total handler or by the loaded order, and calcArrears
     * reads it.
     */
    @BindView(R.id.et_pay)
    TextView etPay;
    @BindView(R.id.tv_arears)
    TextView tvArears;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    /**
     * Click target that toggles the extended-info section below.
     */
    @BindView(R.id.ll_expend)
    View llExpend;
    @BindView(R.id.tv_ware_house)
    TextView tvWareHouse;
    @BindView(R.id.ll_storage)
    LinearLayout llStorage;
    @BindView(R.id.et_process_num)
    EditText etProcessNum;
    @BindView(R.id.tv_process_name)
    TextView tvProcessName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_imgs_top)
    RecyclerView rvImgsTop;
    @BindView(R.id.ll_img_view)
    View mRootView;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    View llImgs;
    /**
     * Extended-info section that the ll_expend click shows and hides.
     */
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.et_pay_real)
    EditText etPayReal;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;

    /**
     * Renders documentaryList. It is created in initViews before any load starts, so every network
     * callback that notifies it finds it already built.
     */
    private ProcessingReceiptAdapter receiptAdapter;
    /**
     * Set only by loadPurchaseDetail, so only in approval mode. submitApprovedInbound reads the
     * order number from it, and aborts and closes the screen while it is still null.
     */
    private BuyDetailEntity buyDetail;
    /**
     * One entry per product and colour row. The adapter holds this same list object, so loads
     * clear and refill it rather than replace it. Each entry carries itemList, the codes to
     * submit, and an editList whose positions match itemList.
     */
    private List<NewDocumentaryEntity> documentaryList = new ArrayList<>();
    private List<OptionItem> payTypeList = new ArrayList<>();
    /**
     * 0 means no payment account is chosen. It drops back to 0 whenever the paid amount falls to
     * zero or below, and every submit with a positive paid amount refuses to go on while it is 0.
     */
    private int payTypeId = 0;
    private List<OptionItem> houseList = new ArrayList<>();
    /**
     * Settlement unit options, filled once by loadUnits and exposed through getUnitOptions.
     */
    private List<OptionItem> unitOptions = new ArrayList<>();
    /**
     * 0 means no warehouse is chosen. loadApprovers, validateAndSubmit and submitModify each stop
     * with a toast while it is 0.
     */
    private int houseId = 0;
    /**
     * Taken from whichever detail load ran. It is sent with both the new purchase and the inbound
     * request.
     */
    private int factoryId = 0;
    /**
     * From the "id" extra. It is sent as buyId for the handle detail and the new purchase, and as
     * buyOrderId for the order detail, the product items, the update and the inbound.
     */
    private long buyOrderId = 0;
    private ShowImageAdapter topImageAdapter;
    /**
     * From the "approvalId" extra. Only submitApprovedInbound sends it.
     */
    private int approvalId = 0;
    private boolean isApproval = false;
    /**
     * Set only by loadPurchaseDetail. submitApprovedInbound stops with a toast when it is still 0.
     */
    private long purchaserId = 0;
    /**
     * Set when an approver is picked in loadApprovers, and passed to submitNewPurchase.
     */
    private int approverId = 0;

    /**
     * Recomputes the payable amount as the decimal sum of every row's receivable amount. The sum
     * starts from the string "0", so an empty list shows 0. For example, rows of 12.5 and 7.5 put
     * 20 in etPay, and arrears is then refreshed.
     */
    @Subscriber(tag = "update_total")
    private void update(String str) {
        String produceNum = "0";
        for (int i = 0; i < documentaryList.size(); i++)
            produceNum = NumberUtils.add(produceNum, documentaryList.get(i).getReceivableAmount());
        etPay.setText(produceNum);
        calcArrears();
    }

    /**
     * Sums the quantity value of every code across all rows with NumberUtils.add, so quantities
     * stay decimal strings. For example, codes of 10.5 and 20 in one row and 3 in another show
     * 33.5.
     */
    @Subscriber(tag = "update_documentary_num")
    private void updateNum(String str) {
        String produceNum = "0";
        for (int i = 0; i < documentaryList.size(); i++) {
            // Rows whose itemList is still null, meaning no codes have been entered, are skipped
            // rather than dereferenced.
            if (documentaryList.get(i).getItemList() != null)
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    produceNum = NumberUtils.add(produceNum,documentaryList.get(i).getItemList().get(j).getValue());
                }
        }

        tvTotalNum.setText("总数量：" + produceNum);
    }

    /**
     * Counts pieces by adding each code's integer total. Codes added through onActivityResult
     * carry a total of 1 each, so for them the result equals the number of codes.
     */
    @Subscriber(tag = "update_documentary_total")
    private void updateTotal(String str) {
        int produceNum = 0;
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getItemList() != null)
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    produceNum += documentaryList.get(i).getItemList().get(j).getTotal();
                }
        }

        tvCountNum.setText("总条数：" + produceNum);
    }

    @Override
    protected int getLayoutId() {
        // Sets the base-class flag needConfirmExit as a side effect of supplying the layout, so it
        // is on from the start of the screen.
        needConfirmExit = true;
        return R.layout.activity_processing_receipt;
    }

    /**
     * Returns the list itself, not a copy, so a caller also sees entries that loadUnits appends
     * after the response arrives.
     */
    public List<OptionItem> getUnitOptions() {
        return unitOptions;
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0 for both ids and false for the mode flag, and false selects the
        // new-receipt path.
        buyOrderId = getIntent().getLongExtra("id", 0);
        approvalId = getIntent().getIntExtra("approvalId", 0);
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        tvTitle.setText("加工收货");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // The adapter keeps this reference to documentaryList, which is why every later change to
        // that list happens in place.
        receiptAdapter = new ProcessingReceiptAdapter(R.layout.item_processing_receipt, documentaryList, mRootView, isApproval);
        receiptAdapter.bindToRecyclerView(rvList);
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        rvImgsTop.setLayoutManager(new GridLayoutManager(this, 5));
        // displayImages holds the read-only images of the handle detail, shown in the top grid
        // only in new-receipt mode.
        topImageAdapter = new ShowImageAdapter(displayImages);
        topImageAdapter.bindToRecyclerView(rvImgsTop);
        // New-receipt mode loads the processing order and seeds imagePaths with one empty string,
        // which the grid shows as the add-picture slot.
        if (isApproval == false) {
            loadBuyDetail();
            if (imagePaths.size() == 0)
                imagePaths.add("");
            uploadImagesAdapter = new ImagesUploadAdapter(R.layout.item_images_upload, imagePaths);
            uploadImagesAdapter.bindToRecyclerView(rvImgs);
            uploadImagesAdapter.setOnItemClickListener((adapter, view, position) -> {
                // photoPopup is assigned only at the end of initViews; this listener can read it
                // because it runs on a later click, after initViews has finished.
                if (!photoPopup.isShowing())
                    if (imagePaths.get(position).equals("")) {
                        clickedIndex = position;
                        imageMode = 0;
                        photoPopup.show();
                    } else {
                        Intent intent = new Intent(this, PhotoActivity.class);
                        intent.putStringArrayListExtra("urls", imagePaths);
                        intent.putExtra("position", position);
                        startIntent(intent);
                    }
            });
        } else {
            // Approval mode hides the attention block and the top grid, and loads the stored
            // order, whose own images go into imagePaths instead.
            llAttention.setVisibility(View.GONE);
            loadPurchaseDetail();
            rvImgsTop.setVisibility(View.GONE);
            detailImagesAdapter = new ImagesUploadAdapter(R.layout.item_images_upload, imagePaths);
            detailImagesAdapter.bindToRecyclerView(rvImgs);
            detailImagesAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!photoPopup.isShowing())
                    if (imagePaths.get(position).equals("")) {
                        clickedIndex = position;
                        // imageMode 1 makes the camera or album result refresh
                        // detailImagesAdapter, the adapter built in this mode.
                        imageMode = 1;
                        photoPopup.show();
                    } else {
                        Intent intent = new Intent(this, PhotoActivity.class);
                        intent.putStringArrayListExtra("urls", imagePaths);
                        intent.putExtra("position", position);
                        startIntent(intent);
                    }
            });
        }
        // Reference data for the dialogs and the unit picker. Each list is only appended to, never
        // cleared, so each load is meant to run once.
        loadPayTypes();
        loadWarehouses();
        loadUnits();
        // Allows two decimal places. Any change to the payable amount, including the one written
        // by update_total, recomputes arrears.
        etPay.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calcArrears();
            }
        });
        etPayReal.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calcArrears();
                // With nothing paid there is no account to pay from, so the chosen payment type is
                // dropped. The account dialog also refuses to open in this state.
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    payTypeId = 0;
                    tvReceiptType.setText("");
                }
            }
        });
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calcArrears();
            }
        });
        photoPopup = new PhotoPickDialog(this);
        // Choice 1 opens the camera and choice 2 the album. The picked file comes back in
        // onActivityResult under FileUtils.REQUEST_CAMERA or FileUtils.REQUEST_ALBUM.
        photoPopup.setOnPickListener(index -> {
            switch (index) {
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_type, R.id.ll_storage, R.id.ll_expend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_expend:
                // Shows or hides the extended section, switching its label and arrow icon to
                // match.
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.icon_pack_up);
                } else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_select_type:
                // Same rule as the paid-amount watcher: an account can be picked only while the
                // paid amount is non-empty and positive.
                if (TextUtils.isEmpty(etPayReal.getText().toString()) || NumberUtils.toDouble(etPayReal.getText().toString()) <= 0) {
                    showToast("实付金额不为空或大于0才可选择付款方式");
                    return;
                }
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(context, payTypeList);
                choiceListDialog.showList();
                // A null choice keeps the previously chosen type and its label.
                choiceListDialog.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvReceiptType.setText(item.getText());
                        payTypeId = item.getValue();
                    }
                });
                break;
            case R.id.ll_storage:
                ChoiceListDialog houseDialog = new ChoiceListDialog(context, houseList);
                houseDialog.showList();
                // Sets houseId, which every submit path checks before going on.
                houseDialog.setOnChoiceListSelectListener(item -> {
                    if (item != null) {
                        tvWareHouse.setText(item.getText());
                        houseId = item.getValue();
                    }
                });

                break;
            case R.id.tv_comfirm:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("确认填写信息是否正确？");
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.setOnConfirmListener(() -> {
                    // Approval mode skips the field checks and the approver choice and goes
                    // straight to uploadImages, which then runs submitModify. New-receipt mode
                    // validates first and then asks for an approver.
                    if (isApproval == true) {
                        uploadImages();
                    } else
                        validateAndSubmit();
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Fills unitOptions, which getUnitOptions exposes. Like the other lists, it is appended to and
     * loaded once.
     */
    private void loadUnits() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProductApiImpl().getProductItemList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Each filter item becomes an option made of its name and id. A
                                // non-200 code shows the server message and leaves the list as it
                                // was.
                                for (int index = 0; index < response.getData().size(); index++) {
                                    OptionItem item = new OptionItem(response.getData().get(index).getName(), response.getData().get(index).getId());
                                    unitOptions.add(item);
                                }
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取单位列表失败");
                    }
                });
    }

    /**
     * Arrears is the payable text minus the paid text, plus the trim text. For example, payable
     * 100, paid 60 and trim 5 give 45. All three watchers call it, so editing any of those fields
     * keeps the label current.
     */
    private void calcArrears() {
        tvArears.setText(NumberUtils.add(NumberUtils.subtract(etPay.getText().toString(), etPayReal.getText().toString()),
                etTrimPrice.getText().toString()));
    }

    private void loadApprovers() {
        // Repeats the warehouse check before any network call is made.
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ApproverApi().getApprovers(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The approver list is rebuilt from member name and id on each
                                // call and is handed straight to a new dialog.
                                List<OptionItem> approvers = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++)
                                    approvers.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                ChoiceListDialog dialog = new ChoiceListDialog(ProcessingReceiptActivity.this.context, approvers);
                                dialog.setTitle("选择审批人");
                                dialog.showList();
                                dialog.setCanceledOnTouchOutside(true);
                                // Picking an approver is the only way on to uploadImages in
                                // new-receipt mode. A null choice only shows a toast.
                                dialog.setOnChoiceListSelectListener(item -> {
                                    if (item != null) {
                                        approverId = item.getValue();
                                        uploadImages();
                                    } else
                                        showToast("请选择一个审批人");
                                });
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取审批人失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 brings newly entered codes as JSON under "lists" and the target
        // row under "index". Each code is appended to both itemList and editList, so the two lists
        // stay aligned by position.
        if (requestCode == 1 && resultCode == 1) {
            List<AddCodeEntity> codeEntities = JsonUtils.fromJsonList(data.getStringExtra("lists"), AddCodeEntity.class);
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                List<NewDocumentaryEntity.ItemListBean> list, tmpList;
                // A row with no codes yet gets two fresh lists attached before anything is
                // appended.
                if (documentaryList.get(index).getItemList() != null) {
                    list = documentaryList.get(index).getItemList();
                    tmpList = documentaryList.get(index).getEditList();
                } else {
                    list = new ArrayList<>();
                    tmpList = new ArrayList<>();
                    documentaryList.get(index).setItemList(list);
                    documentaryList.get(index).setEditList(tmpList);
                }
                for (int i = 0; i < codeEntities.size(); i++) {
                    NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                    NewDocumentaryEntity.ItemListBean tmpItemListBean = new NewDocumentaryEntity.ItemListBean();
                    // Each code added here counts as one piece, which is what updateTotal adds up.
                    itemListBean.setTotal(1);
                    tmpItemListBean.setTotal(1);
                    itemListBean.setValue(codeEntities.get(i).getValue());
                    itemListBean.setPinNumber(codeEntities.get(i).getPinNumber());
                    tmpItemListBean.setValue(codeEntities.get(i).getValue());
                    tmpItemListBean.setPinNumber(codeEntities.get(i).getPinNumber());
                    list.add(itemListBean);
                    tmpList.add(tmpItemListBean);
                }
            }

            receiptAdapter.notifyDataSetChanged();
        }
        // Request 2 replaces one existing code. Only the first returned code is used, and only
        // editList at the given position changes. For storage type 1 rows, submitNewPurchase later
        // copies editList values back into itemList.
        if (requestCode == 2 && resultCode == 1) {
            List<AddCodeEntity> codeEntities = JsonUtils.fromJsonList(data.getStringExtra("lists"), AddCodeEntity.class);
            if (codeEntities.size() > 0) {
                int position = data.getIntExtra("position", -1);
                int index = data.getIntExtra("index", -1);
                documentaryList.get(index).getEditList().get(position).setValue(codeEntities.get(0).getValue());
                documentaryList.get(index).getEditList().get(position).setPinNumber(codeEntities.get(0).getPinNumber());
                receiptAdapter.notifyDataSetChanged();
            }

        }
        // The camera writes to the file named by FileUtils.cameraFileName; only RESULT_OK adds it
        // to the grid.
        if (requestCode == FileUtils.REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
                photoPopup.dismiss();
                // The new path is inserted at the add slot, which pushes the empty slot one place
                // right, so it stays last. For example, 4 images plus the slot, inserted at 4,
                // makes 6 entries. Removing the last entry, the slot, leaves 5 images, which caps
                // the grid at five.
                imagePaths.add(clickedIndex, file.getAbsolutePath());
                if (imagePaths.size() == 6)
                    imagePaths.remove(imagePaths.size() - 1);
                // imageMode tells which of the two adapters wraps imagePaths in the current mode.
                if (imageMode == 0)
                    uploadImagesAdapter.notifyDataSetChanged();
                else
                    detailImagesAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == FileUtils.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                // The album path is resolved from the returned Uri and then goes through the same
                // insert and five-image cap as a camera shot.
                File file = new File(FileUtils.getPathFromUri(this, data.getData()));
                photoPopup.dismiss();
                imagePaths.add(clickedIndex, file.getAbsolutePath());
                if (imagePaths.size() == 6)
                    imagePaths.remove(imagePaths.size() - 1);
                if (imageMode == 0)
                    uploadImagesAdapter.notifyDataSetChanged();
                else
                    detailImagesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both adapters wrap the same imagePaths list. Only one of them is created per mode, and
     * imageMode picks which one to notify.
     */
    private ImagesUploadAdapter uploadImagesAdapter;
    private ImagesUploadAdapter detailImagesAdapter;
    /**
     * Holds local file paths, remote URLs and at most one empty string, kept last, as the add
     * slot. uploadImages tells local from remote by an "http" prefix, and UploadHandler swaps each
     * uploaded local path for its URL.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PhotoPickDialog photoPopup;
    /**
     * Position of the add slot when the photo dialog opened; the picked image is inserted there.
     */
    private int clickedIndex = -1;
    /**
     * Rebuilt by uploadImages on every submit. The already-remote URLs come first in grid order,
     * then each new upload's URL in the order its response arrives.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * First step of the approval path: posts the edited order, with amounts, warehouse, images and
     * rows. Only a 200 response goes on to submitApprovedInbound.
     */
    private void submitModify() {
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // A positive paid amount needs an account and sends it as bankId. Otherwise paid is sent
        // as the number 0 and bankId is left out.
        if (!isEmpty(etPayReal) && NumberUtils.toDouble(etPayReal.getText().toString()) > 0) {
            paramsMap.put("realpayPrice", etPayReal.getText().toString());
            if (payTypeId == 0) {
                showToast("请选择付款方式");
                return;
            }
            paramsMap.put("bankId", payTypeId);
        } else
            paramsMap.put("realpayPrice", 0);
        // Blank fields are sent as the number 0, filled ones as their text.
        paramsMap.put("arrearsPrice", TextUtils.isEmpty(tvArears.getText().toString()) ? 0 : tvArears.getText().toString());
        paramsMap.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString()) ? 0 : etTrimPrice.getText().toString());
        paramsMap.put("buyOrderId", buyOrderId);
        paramsMap.put("copewithPrice", TextUtils.isEmpty(etPay.getText().toString()) ? 0 : etPay.getText().toString());
        if (!isEmpty(etProcessNum))
            paramsMap.put("factoryNo", etProcessNum.getText().toString());
        paramsMap.put("houseId", houseId);
        if (!isEmpty(etRemark))
            paramsMap.put("remark", etRemark.getText().toString());
        // Joins the uploaded URLs with commas; no "imgs" key is sent when there are none.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1)
                sb.append(",");
        }
        if (!TextUtils.isEmpty(sb.toString()))
            paramsMap.put("imgs", sb.toString());
        // Both 0 and -1 count as no settlement unit here, while validateAndSubmit checks only 0.
        for (int i = 0; i < documentaryList.size(); i++)
            if (documentaryList.get(i).getUnitId() == 0 || documentaryList.get(i).getUnitId() == -1) {
                showToast("请选择结算单位");
                return;
            }
        paramsMap.put("productItems", JsonUtils.toJson(documentaryList));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProcurementApi().updatePurchase(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("修改成功");
                                // dismissDialog is not called on this branch.
                                // submitApprovedInbound closes the loading dialog on each of its
                                // outcomes.
                                submitApprovedInbound();
                            } else {
                                dismissDialog();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("修改采购单失败");
                        }
                    }
                });
    }


    /**
     * New-receipt checks run in order and stop at the first failure, with a row number starting at
     * 1 in the toast. Each row needs at least one code and a settlement unit, a positive paid
     * amount needs an account, and a warehouse must be chosen. When all pass, the approver picker
     * opens.
     */
    private void validateAndSubmit() {
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getItemList() == null) {
                showToast("请输入第" + (i + 1) + "个产品细码信息");
                return;
            } else {
                if (documentaryList.get(i).getItemList().size() == 0) {
                    showToast("请输入第" + (i + 1) + "个产品细码信息");
                    return;
                }
            }
            if (documentaryList.get(i).getUnitId() == 0) {
                showToast("请选择第" + (i + 1) + "个产品结算单位");
                return;
            }
        }
        if (!TextUtils.isEmpty(etPayReal.getText().toString()) && NumberUtils.toDouble(etPayReal.getText().toString()) > 0)
            if (payTypeId == 0) {
                showToast("请选择付款方式");
                return;
            }
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }
        loadApprovers();

    }


    /**
     * Splits imagePaths three ways. The empty add slot is ignored, and entries starting with
     * "http" are already on the server and go straight into uploadedUrls. Everything else is a
     * local file to compress and upload, with its grid index kept in picIndex.
     */
    private void uploadImages() {
        List<String> pic = new ArrayList<>();
        List<Integer> picIndex = new ArrayList<>();
        uploadedUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("") && !(imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$"))) {
                pic.add(imagePaths.get(i));
                picIndex.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$"))
                uploadedUrls.add(imagePaths.get(i));
        }
        // total is the URL count the submit waits for. For example, 2 remote and 3 local images
        // give 5, and UploadHandler submits once uploadedUrls reaches 5.
        int total = uploadedUrls.size() + pic.size();
        // With nothing local, the mode's submit runs at once, using the remote URLs already
        // collected.
        if (pic.size() == 0) {
            if (isApproval == false)
                submitNewPurchase(approverId);
            else
                submitModify();
        } else
            // compress the local images, then upload them one by one
            disposables.add(
                    io.reactivex.Flowable.just(pic)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(strings -> {
                                // Luban compresses the picked files on the io thread. Its output
                                // list is paired with picIndex by position, so each result lines
                                // up with the local path at the same place in pic.
                                top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(ProcessingReceiptActivity.this);
                                builder.load(strings);
                                return builder.get();
                            })
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> showLoading())
                            .subscribe(strings -> {
                                for (int i = 0; i < strings.size(); i++) {
                                    // One upload per file, each told the overall total and its own
                                    // grid index.
                                    uploadFile(strings.get(i), total, picIndex.get(i));
                                }

                            }));
    }

    /**
     * New-receipt load: fills the processor header and the read-only images, then builds one row
     * for each entry in the detail's item list. Every row shares the top-level product, unit,
     * storage type and buy-product id; only colour and number come from the entry.
     */
    private void loadBuyDetail() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyId", buyOrderId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProcurementApi().getHandleDetail(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HandleDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HandleDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvAddress.setText(response.getData().getAddress());
                                tvContact.setText(response.getData().getContactName());
                                tvPhone.setText(response.getData().getMobile());
                                tvProcessName.setText(response.getData().getFactoryName());
                                factoryId = response.getData().getFactoryId();
                                // Shows "无" when the order has no remark.
                                tvAttention.setText(TextUtils.isEmpty(response.getData().getRemark()) ? "无" : response.getData().getRemark());
                                if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                    String[] urls = response.getData().getImgs().split(",");
                                    displayImages.addAll(Arrays.asList(urls));
                                    // A value made only of commas splits into no URLs, so the grid
                                    // is hidden in that case too.
                                    if (displayImages.size() != 0)
                                        topImageAdapter.notifyDataSetChanged();
                                    else
                                        rvImgsTop.setVisibility(View.GONE);
                                } else
                                    rvImgsTop.setVisibility(View.GONE);
                                if (response.getData().getItemList() != null) {
                                    for (int i = 0; i < response.getData().getItemList().size(); i++) {
                                        NewDocumentaryEntity documentaryEntity = new NewDocumentaryEntity(response.getData().getProductName(),
                                                response.getData().getProductId(),
                                                response.getData().getItemList().get(i).getProductColorId(),
                                                response.getData().getItemList().get(i).getProductColorName(),
                                                response.getData().getUnitName(),
                                                response.getData().getItemList().get(i).getNumber(),
                                                response.getData().getStorageType());
                                        // The buy-product id and bottom list are set after
                                        // construction because the constructor does not take them.
                                        documentaryEntity.setBuyProductId(response.getData().getBuyProductId());
                                        documentaryEntity.setBottomList(response.getData().getItemList().get(i).getBottomList());
                                        documentaryList.add(documentaryEntity);
                                    }
                                    receiptAdapter.notifyDataSetChanged();
                                }
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取数据失败");
                    }
                });

    }

    /**
     * Approval-mode load: copies the stored order into the form and the id fields, and adds its
     * images to imagePaths. It then chains loadProductItems, so rows load only after the order
     * itself succeeded.
     */
    private void loadPurchaseDetail() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyOrderId", buyOrderId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProcurementApi().getPurchaseDetail(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BuyDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<BuyDetailEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                buyDetail = response.getData();
                                // Each setText on a watched field runs that field's watcher.
                                // Setting the paid amount can clear payTypeId and the type label,
                                // and because the stored bank name and bankId are written
                                // afterwards, the stored values survive.
                                etPay.setText(response.getData().getCopewithPrice());
                                etPayReal.setText(response.getData().getRealpayPrice());
                                tvArears.setText(response.getData().getArrearsPrice());
                                tvReceiptType.setText(response.getData().getBankName());
                                etRemark.setText(response.getData().getRemark());
                                tvWareHouse.setText(response.getData().getHouseName());
                                etProcessNum.setText(response.getData().getFactoryNo());
                                tvProcessName.setText(response.getData().getFactoryName());
                                tvContact.setText(response.getData().getContactName());
                                tvPhone.setText(response.getData().getTel());
                                tvAddress.setText(response.getData().getAddress());
                                factoryId = response.getData().getFactoryId();
                                payTypeId = response.getData().getBankId();
                                houseId = response.getData().getHouseId();
                                purchaserId = response.getData().getPurchaserId();
                                // Setting the trim price runs calcArrears once more, so the
                                // arrears label ends up computed from the three fields, replacing
                                // the server value written above.
                                etTrimPrice.setText(response.getData().getTrimPrice());
                                if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                    String[] urls = response.getData().getImgs().split(",");
                                    imagePaths.addAll(Arrays.asList(urls));
                                    detailImagesAdapter.notifyDataSetChanged();
                                }
                                // The add slot is appended only while fewer than five images are
                                // stored, matching the five-image cap in onActivityResult.
                                if (imagePaths.size() < 5)
                                    imagePaths.add("");
                                // After the step above, imagePaths holds at least one entry, so
                                // the images block is shown.
                                if (imagePaths.size() > 0)
                                    llImgs.setVisibility(View.VISIBLE);
                                else
                                    llImgs.setVisibility(View.GONE);
                                loadProductItems();
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取详情失败");
                    }
                });
    }


    private void loadWarehouses() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Passes warehouse type 0 to the house list request.
        paramsMap.put("type", 0);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ApiService().getHouseList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                for (int index = 0; index < response.getData().size(); index++) {
                                    OptionItem item = new OptionItem(response.getData().get(index).getName(), response.getData().get(index).getId());
                                    // Options are appended to houseList, which the ll_storage
                                    // dialog shows.
                                    houseList.add(item);
                                }
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取仓库列表失败");
                    }
                });
    }

    private void loadPayTypes() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new PayListApi().getPayList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                for (int index = 0; index < response.getData().size(); index++) {
                                    OptionItem item = new OptionItem(response.getData().get(index).getName(), response.getData().get(index).getId());
                                    // Options are appended to payTypeList, which the
                                    // ll_select_type dialog shows.
                                    payTypeList.add(item);
                                }
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取收款列表失败");
                    }
                });
    }

    /**
     * New-receipt submit, reached from uploadImages or UploadHandler with the chosen approver.
     * Sends the header fields, the comma-joined image URLs and only the rows that have codes. If
     * no row has codes, it stops with a toast.
     */
    private void submitNewPurchase(int id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("approverId", id);
        paramsMap.put("buyId", buyOrderId);
        paramsMap.put("copewithPrice", TextUtils.isEmpty(etPay.getText().toString()) ? 0 : etPay.getText().toString());
        paramsMap.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString()) ? 0 : etTrimPrice.getText().toString());
        paramsMap.put("factoryId", factoryId);
        if (!isEmpty(etProcessNum))
            paramsMap.put("factoryNo", etProcessNum.getText().toString());
        paramsMap.put("houseId", houseId);
        if (!isEmpty(etRemark))
            paramsMap.put("remark", etRemark.getText().toString());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1)
                sb.append(",");
        }
        if (!TextUtils.isEmpty(sb.toString()))
            paramsMap.put("imgs", sb.toString());
        List<NewDocumentaryEntity> list = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < documentaryList.size(); i++) {
            // For storage type 1 rows with a non-empty editList, the edited total and value are
            // copied into itemList by position, so both lists must be the same length.
            if (documentaryList.get(i).getStorageType() == 1 && documentaryList.get(i).getEditList() != null && documentaryList.get(i).getEditList().size() > 0)
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    documentaryList.get(i).getItemList().get(j).setTotal(documentaryList.get(i).getEditList().get(j).getTotal());
                    documentaryList.get(i).getItemList().get(j).setValue(documentaryList.get(i).getEditList().get(j).getValue());
                }
            if (documentaryList.get(i).getItemList() != null)
                if (documentaryList.get(i).getItemList().size() > 0) {
                    list.add(documentaryList.get(i));
                    // count only marks that at least one row was added; it does not count rows.
                    count = 1;
                }
        }
        if (count == 0) {
            showToast("请至少加工一个产品");
            return;
        }
        paramsMap.put("productItems", JsonUtils.toJson(list));
        // Empty text or exactly "0" sends a paid amount of 0 with no bankId. Any other text needs
        // an account.
        if (isEmpty(etPayReal))
            paramsMap.put("realpayPrice", 0);
        else if (etPayReal.getText().toString().equals("0"))
            paramsMap.put("realpayPrice", 0);
        else {
            if (payTypeId == 0 && !etPayReal.getText().toString().equals("0")) {
                showToast("请选择付款账户");
                return;
            }
            paramsMap.put("bankId", payTypeId);
            paramsMap.put("realpayPrice", etPayReal.getText().toString());
        }
        // purchaseType 1 is sent as a fixed value for this screen.
        paramsMap.put("purchaseType", 1);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProcurementApi().addPurchase(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("新增成功");
                                // Result code 2 is returned to the screen that started this one
                                // before it closes.
                                setResult(2);
                                finish();
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("新增采购单失败");
                    }
                });
    }

    /**
     * Final step of the approval path, after submitModify succeeds. It flattens every code of
     * every row into an inbound entry carrying the row's batch, colour, product, shelves and order
     * item id. Those entries are posted with the order, warehouse, payment and approval data.
     */
    private void submitApprovedInbound() {
        if (buyDetail != null) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The arrears label is sent as shown, which is the last calcArrears result.
            paramsMap.put("arrearsPrice", tvArears.getText().toString());
            // Any non-empty paid text sends bankId here, even when the text is 0, unlike
            // submitModify, which needs a positive amount.
            if (!isEmpty(etPayReal)) {
                paramsMap.put("realpayPrice", etPayReal.getText().toString());
                paramsMap.put("bankId", payTypeId);
            } else
                paramsMap.put("realpayPrice", 0);
            if (!isEmpty(etRemark))
                paramsMap.put("remark", etRemark.getText().toString());
            if (purchaserId == 0) {
                showToast("加工人id有误");
                dismissDialog();
                return;
            }
            paramsMap.put("purchaserId", purchaserId);
            paramsMap.put("buyOrderId", buyOrderId);
            paramsMap.put("houseId", houseId);
            paramsMap.put("factoryId", factoryId);
            paramsMap.put("orderNo", buyDetail.getOrderNo());
            paramsMap.put("approvalId", approvalId);
            // The storage type for the whole request comes from the first row, so the row list
            // must not be empty at this point.
            paramsMap.put("storageType", documentaryList.get(0).getStorageType());
            List<AddHouseListEntity> list = new ArrayList<>();
            for (int i = 0; i < documentaryList.size(); i++)
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    AddHouseListEntity addHouseList = new AddHouseListEntity();
                    addHouseList.setBatchNumber(documentaryList.get(i).getBatchNumber());
                    addHouseList.setProductColorId(documentaryList.get(i).getProductColorId());
                    addHouseList.setProductId(documentaryList.get(i).getProductId());
                    addHouseList.setShelves(documentaryList.get(i).getShelves());
                    addHouseList.setBuyOrderItemIds(documentaryList.get(i).getBuyOrderItemId());
                    addHouseList.setValue(documentaryList.get(i).getItemList().get(j).getValue());
                    addHouseList.setTotal(documentaryList.get(i).getItemList().get(j).getTotal());
                    addHouseList.setStorageType(documentaryList.get(i).getStorageType());
                    list.add(addHouseList);
                }
            paramsMap.put("productItems", JsonUtils.toJson(list));
            paramsMap.put("businessId", UserManager.getInstance().getBusinessId(this));
            Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
            new ProcurementApi().approveInbound(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(this) {
                        @Override
                        public void onNext(BaseResponse response) {
                            dismissDialog();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    showToast("入库成功");
                                    // Posts an empty string under the "update_approval" tag just
                                    // before closing.
                                    EventBus.getDefault().post("", "update_approval");
                                    finish();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else
                                showToast("入库失败");
                        }
                    });
        } else {
            // Without the order detail there is no order number to send, so the screen closes.
            dismissDialog();
            showToast("审批入库失败");
            finish();
        }
    }

    /**
     * Read-only image URLs from the handle detail, backing topImageAdapter.
     */
    private List<String> displayImages = new ArrayList<>();

    /**
     * Replaces the contents of documentaryList with the order's rows, clearing in place because
     * the adapter holds this list. Each row gets its server itemList plus an editList of fresh
     * beans that copy value and total position by position. Pin numbers are not copied into
     * editList.
     */
    private void loadProductItems() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyOrderId", buyOrderId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProcurementApi().getProductItems(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BuyProductDetailEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BuyProductDetailEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                documentaryList.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    NewDocumentaryEntity entity = new NewDocumentaryEntity(response.getData().get(i).getProductName(),
                                            response.getData().get(i).getProductId(),
                                            response.getData().get(i).getProductColorId(),
                                            response.getData().get(i).getProductColorName(),
                                            response.getData().get(i).getHouseUnitName(),
                                            response.getData().get(i).getBuyNum(),
                                            response.getData().get(i).getStorageType()
                                    );
                                    entity.setBuyProductId(response.getData().get(i).getBuyProductId());
                                    entity.setItemList(response.getData().get(i).getItemList());
                                    entity.setReceivableAmount(response.getData().get(i).getReceivableAmount());
                                    entity.setSettlementNum(response.getData().get(i).getSettlementNum());
                                    entity.setBatchNumber(response.getData().get(i).getBatchNumber());
                                    entity.setShelves(response.getData().get(i).getShelves());
                                    entity.setColor(response.getData().get(i).getColor());

                                    //库存数量
                                    entity.setHouseNum(response.getData().get(i).getHouseNum());
                                    //采购数量
                                    entity.setBuyNum(response.getData().get(i).getBuyNum());

                                    entity.setName(response.getData().get(i).getName());
                                    entity.setPrice(response.getData().get(i).getPrice());
                                    entity.setUnitName(response.getData().get(i).getHouseUnitName());
                                    entity.setUnitId(response.getData().get(i).getUnitId());
                                    entity.setBuyOrderItemId(response.getData().get(i).getBuyOrderItemId());
                                    entity.setBottomList(response.getData().get(i).getBottomList());
                                    //新建tmpLists
                                    List<NewDocumentaryEntity.ItemListBean> temps = new ArrayList<>();
                                    // Assumes the server returns a non-null itemList for every
                                    // row.
                                    for (int j = 0; j < entity.getItemList().size(); j++) {
                                        NewDocumentaryEntity.ItemListBean tmpBean = new NewDocumentaryEntity.ItemListBean();

                                        tmpBean.setValue(entity.getItemList().get(j).getValue());
                                        tmpBean.setTotal(entity.getItemList().get(j).getTotal());
                                        temps.add(tmpBean);
                                    }
                                    entity.setEditList(temps);
                                    documentaryList.add(entity);
                                }
                                receiptAdapter.notifyDataSetChanged();
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取列表失败");
                    }
                });
    }

    /**
     * 0 means imagePaths is shown by uploadImagesAdapter, 1 by detailImagesAdapter; the grid click
     * listeners set it.
     */
    private int imageMode = 0;

    /**
     * Collects upload results. Each message with what 2 carries a URL in obj, the expected total
     * in arg1 and the grid index in arg2. When the collected count equals the total, it runs the
     * submit for the current mode. It is built as a field, so it uses the looper of the thread
     * that creates the activity.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                // arg2 is the index that was passed to uploadFile, which is the image's position
                // in imagePaths.
                imagePaths.set(msg.arg2, (String) msg.obj);
                // A failed upload adds nothing, so the count never reaches arg1 and nothing is
                // submitted. The next confirm starts again from uploadImages, where entries
                // already swapped for URLs count as remote and are not sent again.
                if (uploadedUrls.size() == msg.arg1)
                    if (isApproval == false)
                        submitNewPurchase(approverId);
                    else
                        submitModify();
            }
        }
    }

    /**
     * The single handler shared by all uploads of one submit.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    /**
     * Uploads one compressed file as the multipart field "file", alongside the signed empty
     * parameter map. On a 200 response it hands the returned path to uploadHandler together with
     * uploadAll and index.
     */
    private void uploadFile(File file, int uploadAll, int index) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        // Sent as application/octet-stream, named after the compressed file.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        new UploadApi().uploadFile(params, part).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
            @Override
            public void onNext(BaseResponse<ImageUploadEntity> response) {
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        Message message = uploadHandler.obtainMessage();
                        message.what = 2;
                        message.obj = response.getData().getPath();
                        message.arg1 = uploadAll;
                        message.arg2 = index;
                        uploadHandler.sendMessage(message);
                    } else {
                        // A failed upload closes the loading dialog and shows the message; the
                        // other uploads continue, but no submit follows.
                        dismissDialog();
                        showToast(response.getMessage());
                    }
                } else {
                    dismissDialog();
                    showToast("上传失败");
                }
            }

            // Replaces BaseObserver's onSubscribe with an empty body and no super call, so the
            // base class's subscription-time handling does not run for uploads.
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }
}
