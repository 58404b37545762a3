/*
 * Builds a bill for an existing order. On start it loads the order detail and the company's
 * payment accounts in parallel, and turns the order's products into a first bill entry in
 * billingItems. The deposit, received-amount, rounding and remark fields write their values into
 * entries 0 and 1. updateArrears then recomputes the outstanding amount shown on screen.
 * Confirming the bill compresses and uploads local photos one at a time. uploadHandler counts the
 * finished uploads and calls submitBill once every image has a URL. submitBill flattens each
 * product's batch items, serialises the entries and the order's storage locations, and sends the
 * create request. previewBill sends the same payload without images to open a print preview.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.app.Activity;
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.EventBillingObject;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ListOutProcuctInfoEntity;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.BillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.TextTagPopup;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * Through the UI, billingItems holds at most two entries. Index 0 is built from the order and
 * cannot be deleted. The optional second entry is a copy of it added by addBillItem, and the add
 * button stays hidden while that copy exists.
 */
public class BillingActivity extends BaseActivity {

    @BindView(R.id.et_custom_name)
    TextView etCustomName;
    @BindView(R.id.tv_billType)
    TextView tvBillType;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.ll_expand_layout)
    LinearLayout llExpandLayout;
    @BindView(R.id.et_preMoney)
    EditText etPreMoney;
    @BindView(R.id.ll_selectReceiptType)
    LinearLayout llSelectReceiptType;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.et_adjustMoney)
    EditText etAdjustMoney;
    @BindView(R.id.et_arrears)
    TextView etArrears;
    @BindView(R.id.et_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.rv_kaidan)
    RecyclerView rvKaidan;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.addItem)
    View addItem;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;
    @BindView(R.id.root)
    View mRootView;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.iv_more)
    View ivMore;
    /**
     * Only the image-compression subscription is added here, and it is disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Created near the end of initViews. The image grid's click listener only reads it once the
     * user taps, so it exists by then.
     */
    private PhotoPickDialog photoPopup;
    private ImagesUploadAdapter imagesAdapter;
    private BillingAdapter billingAdapter;
    private ChoiceListDialog receiptPopup;
    /**
     * Comes from the "id" intent extra and defaults to 0. It is sent with the detail, preview and
     * create requests.
     */
    private long orderId = 0;
    private String orderNo;
    /**
     * Starts null and is accumulated with NumberUtils.add in loadOrderDetail. It is never reset,
     * so it assumes the detail is loaded once.
     */
    private String receivableTotal; //应收费用总和
    /**
     * Entry 0 carries the authoritative money values. updateArrears reads only entry 0 and then
     * derives entry 1's paid and arrears values from it.
     */
    private List<ListOutProcuctInfoEntity> billingItems = new ArrayList<>(); //出库项列表
    /**
     * Independent deep copies of the billing entries, made by a JSON round trip. They are exposed
     * through getOutItems and copied back field by field in syncItemsFromOutList.
     */
    private List<ListOutProcuctInfoEntity> outItems = new ArrayList<>(); //出库项列表
    /**
     * Filled from the order detail. updateData refreshes each location's labelNumber, and the
     * whole list is sent as orderHouseJson.
     */
    private List<OrderTrackingOutProductEntity.OrderHouseListBean> orderHouses = new ArrayList<>(); //订单库位列表
    private List<OptionItem> payList = new ArrayList<>(); //付款方式列表
    /**
     * Zero means no receipt account is chosen. Preview and submit both stop while the received
     * amount is positive and this is still zero.
     */
    private int selectedBankId = 0;
    private List<OptionItem> billTypes = new ArrayList<>(); //单据类型列表
    /**
     * Mixes local file paths, remote URLs and one empty string that acts as the add-photo tile.
     * After an upload, the entry at the uploaded index is replaced with the returned path.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set when the empty tile is tapped. It becomes the insert index for the photo returned by the
     * camera or the album.
     */
    private int clickedImagePosition = -1; //当前点击事件图片在图片列表中的位置
    private String drawerName = ""; //开单人
    private int customerId = 0;
    /**
     * Cleared at the start of every uploadImages call. It first receives any remote URLs and then
     * the path from each successful upload, in completion order.
     */
    private List<String> uploadedUrls = new ArrayList<>(); //已经上传成功的图片链接

    /**
     * The order's deposit. The deposit field rejects any value above it.
     */
    private double depositLimit; //可收定金最大限额
    private double depositValue; //定金

    /**
     * Created on the main thread, so its messages run there and uploadedUrls needs no locking. For
     * a message with what 2, obj carries the uploaded path, arg1 the total number of image URLs
     * expected and arg2 the index in imagePaths to overwrite.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                updateArrears();
            }
            if (msg.what == 2) {
                if (msg.obj != null) {  //上传单张图片后回调
                    uploadedUrls.add((String) msg.obj);
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // Example: with one remote URL already collected and two local photos, arg1 is
                    // 3. The first upload makes the size 2 and the second makes it 3, which
                    // triggers the submit. If any upload fails, the size never reaches arg1 and
                    // nothing is submitted.
                    if (uploadedUrls.size() == msg.arg1) {
                        //图片上传完成，提交数据
                        submitBill();
                    }
                }
            }
        }
    };

    /**
     * Receives edits through the event bus and copies each edited item's labelNumber onto the
     * storage locations with the same stockId. A childPosition of -1 means a whole product entry.
     * In that case every colour of that entry is scanned, and a location is considered only when
     * its productColorId matches the colour.
     */
    @Subscriber(tag = "update_billing_data")
    private void updateData(EventBillingObject object) {
        // Example: parentPosition 0 with childPosition -1 checks every colour of entry 0. With
        // childPosition 2, only colour 2's batches are checked, and they are matched by stockId
        // alone.
        if (object.getChildPosition() == -1) { //单品
            for (int i = 0; i < billingItems.get(object.getParentPosition()).getProductList().size(); i++) {
                for (int j = 0; j < orderHouses.size(); j++) {
                    if (orderHouses.get(j).getProductColorId() == billingItems.get(object.getParentPosition()).getProductList().get(i).getProductColorId()) {
                        for (int k = 0; k < billingItems.get(object.getParentPosition()).getProductList().get(i).getBatchNumberList().size(); k++) {
                            for (int m = 0; m < billingItems.get(object.getParentPosition()).getProductList().get(i).getBatchNumberList().get(k).getItemList().size(); m++) {
                                if (orderHouses.get(j).getStockId() == billingItems.get(object.getParentPosition()).getProductList().get(i).getBatchNumberList().get(k).getItemList().get(m).getStockId()) {
                                    orderHouses.get(j).setLabelNumber(billingItems.get(object.getParentPosition()).getProductList().get(i).getBatchNumberList().get(k).getItemList().get(m).getLabelNumber());
                                }
                            }
                        }
                    }

                }
            }
        } else { //颜色
            // In the single-colour case, every location is checked against every item of that
            // colour's batches. When several items share a stockId, the label of the last match
            // wins.
            for (int k = 0; k < billingItems.get(object.getParentPosition()).getProductList().get(object.getChildPosition()).getBatchNumberList().size(); k++) {
                for (int s = 0; s < billingItems.get(object.getParentPosition()).getProductList().get(object.getChildPosition()).getBatchNumberList().get(k).getItemList().size(); s++) {
                    for (int h = 0; h < orderHouses.size(); h++) {
                        if (orderHouses.get(h).getStockId() == billingItems.get(object.getParentPosition()).getProductList().get(object.getChildPosition()).getBatchNumberList().get(k).getItemList().get(s).getStockId()) {
                            orderHouses.get(h).setLabelNumber(billingItems.get(object.getParentPosition()).getProductList().get(object.getChildPosition()).getBatchNumberList().get(k).getItemList().get(s).getLabelNumber());
                        }
                    }
                }

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to a fixed file name, so the photo is read back from that path rather
        // than from the result intent.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {  //照相返回时
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            photoPopup.dismiss();
            // The tapped tile is always the empty one, so inserting at its index keeps the empty
            // tile after the new photo.
            imagePaths.add(clickedImagePosition, file.getAbsolutePath()); //把新添加的图片放在点击加号的位置
            // A size of six means five photos plus the empty tile. The last element, which is the
            // tile, is dropped so that no more photos can be added.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1); //图片数量达到五张时去掉加号按钮
            }
            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) { //相册返回时
            // Relies on the album result carrying a content URI that FileUtils can resolve to a
            // file path.
            @SuppressWarnings("ConstantConditions") String picturePath = FileUtils.getPathFromUri(this, data.getData());
            File file = new File(picturePath);
            photoPopup.dismiss();
            imagePaths.add(clickedImagePosition, file.getAbsolutePath()); //把新添加的图片放在点击加号的位置
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1); //图片数量达到五张时去掉加号按钮
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        // Sets the base-class flag before the layout is returned, and the back button calls
        // exitWithConfirm.
        needConfirmExit = true;
        return R.layout.activity_billing;
    }

    @Override
    protected void initViews() {
        compositeDisposable = new CompositeDisposable();
        tvTitle.setText("开单");
        // Both values come from the launching intent. orderNo is used only to open the print
        // preview after a successful create.
        orderId = getIntent().getLongExtra("id", 0);
        orderNo = getIntent().getStringExtra("orderNo");

        // The guard keeps the three bill types from being added again if initViews runs more than
        // once. Their values 0, 1 and 2 become singleType on every entry.
        if (billTypes.size() == 0) {
            billTypes.add(new OptionItem("大货", 0));
            billTypes.add(new OptionItem("板布", 1));
            billTypes.add(new OptionItem("送客户板布", 2));
        }

        billingAdapter = new BillingAdapter(R.layout.item_kaidan, billingItems, mRootView, this);
        rvKaidan.setLayoutManager(new LinearLayoutManager(context));
        rvKaidan.setNestedScrollingEnabled(false);
        billingAdapter.bindToRecyclerView(rvKaidan);
        // The listener receives the entry index. Index 0 is refused. Removing the second entry
        // shows the add button again, so another copy can be made.
        billingAdapter.setOnItemDeleteListener(billingItem -> {
            if (billingItem == 0) {
                showToast("不能删除真单");
            } else {
                billingItems.remove(billingItem);
                billingAdapter.notifyDataSetChanged();
                ivAddItem.setVisibility(View.VISIBLE);
            }
        });

        //初始化图片按钮
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // Adds the empty add-photo tile only once, before the adapter binds to the list.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_images, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // Ignores taps while the picker is already open, so two pickers never stack.
            if (photoPopup.isShowing()) {
                return;
            }
            // The empty tile opens the picker. Any other tile opens the viewer with the whole path
            // list, which still includes the empty tile if fewer than five photos exist.
            if (imagePaths.get(position).equals("")) {
                clickedImagePosition = position;
                photoPopup.show();
            } else {  //查看图片
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startIntent(intent);
            }
        });


        //照片选择弹窗
        photoPopup = new PhotoPickDialog(this);
        photoPopup.setOnPickListener(which -> {
            // The picker reports 1 for the album and 2 for the camera. Both results come back
            // through onActivityResult.
            switch (which) {
                case 1:
                    FileUtils.openAlbum(this);
                    break;
                case 2:
                    FileUtils.openCamera(this);
                    break;
            }
        });

        //获取订单详情
        loadOrderDetail(orderId);
        loadPayList();

        etRemark.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The remark is mirrored to entries 0 and 1. Clearing the field clears it on both.
                if (s.length() > 0) {
                    if (billingItems.size() > 0) {
                        billingItems.get(0).setRemark(etRemark.getText().toString());
                        if (billingItems.size() > 1) {
                            billingItems.get(1).setRemark(etRemark.getText().toString());
                        }
                    }
                } else {
                    if (billingItems.size() > 0) {
                        billingItems.get(0).setRemark("");
                        if (billingItems.size() > 1) {
                            billingItems.get(1).setRemark("");
                        }
                    }
                }
            }
        });
        etMoney.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // A zero, negative or empty received amount clears the chosen account on screen,
                // in selectedBankId and on both entries. This keeps an account from being sent
                // with no payment.
                if (NumberUtils.parseDouble(s.toString()) <= 0) {
                    tvReceipt.setText("");
                    selectedBankId = 0;  //选择的银行帐号
                    billingItems.get(0).setBankId(0);
                    if (billingItems.size() > 1) {
                        billingItems.get(1).setBankId(0);
                    }
                }
                if (billingItems.size() > 0) {
                    // An empty field is stored as "0", so updateArrears can parse it.
                    billingItems.get(0).setNetreceiptsPrice(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                    if (billingItems.size() > 1) {
                        billingItems.get(1).setNetreceiptsPrice(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                    }

                }
                updateArrears();
            }
        });

        etPreMoney.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (billingItems.size() > 0) {
                    if (s.length() > 0) {
                        // Example: with a limit of 100.0, typing 150 shows a toast and resets the
                        // field to "0". That setText runs this watcher again with "0", so the
                        // stored deposit becomes 0.
                        if (Double.parseDouble(s.toString()) > depositLimit) {
                            showToast("定金需小于" + depositLimit);
                            etPreMoney.setText("0");
                            return;
                        }
                        depositValue = NumberUtils.parseDouble(s.toString());
                    } else {
                        depositValue = 0;
                    }
                    // Stored as the text of the double, so 80 becomes "80.0" on both entries.
                    billingItems.get(0).setDepositPrice(depositValue + "");
                    if (billingItems.size() > 1) {
                        billingItems.get(1).setDepositPrice(depositValue + "");
                    }
                    updateArrears();
                }
            }
        });

        etAdjustMoney.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // A lone "-" is not stored, so the user can start typing a negative rounding
                    // without it being written or parsed too early.
                    if (billingItems.size() > 0 && !etAdjustMoney.getText().toString().equals("-")) {
                        billingItems.get(0).setTrimPrice(etAdjustMoney.getText().toString());
                        if (billingItems.size() > 1) {
                            billingItems.get(1).setTrimPrice(etAdjustMoney.getText().toString());
                        }
                    }
                } else {
                    if (billingItems.size() > 0) {
                        // An empty field stores "0" on both entries, so updateArrears skips the
                        // rounding.
                        billingItems.get(0).setTrimPrice("0");
                        if (billingItems.size() > 1) {
                            billingItems.get(1).setTrimPrice("0");
                        }
                    }
                }
                updateArrears();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @OnClick({R.id.iv_back, R.id.iv_add_item, R.id.ll_selectReceiptType, R.id.ll_expand, R.id.tv_next, R.id.tv_billType, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_add_item:
                addBillItem();
                break;
            case R.id.ll_expand:   //展开或收起更多信息
                // The current label text decides the direction, so the label and the panel's
                // visibility must stay in step.
                if (tvExpand.getText().toString().equals("收起")) {
                    llExpandLayout.setVisibility(View.GONE);
                    tvExpand.setText("展开");
                    ivExpand.setImageResource(R.mipmap.icon_triangle_down);
                } else {
                    llExpandLayout.setVisibility(View.VISIBLE);
                    tvExpand.setText("收起");
                    ivExpand.setImageResource(R.mipmap.icon_triangle_up);
                }
                break;

            case R.id.ll_select_receipt_type: //选择付款方式
                // An account can be chosen only when the received amount is positive. This matches
                // the watcher on etMoney, which clears the account otherwise.
                if (TextUtils.isEmpty(etMoney.getText().toString()) || NumberUtils.parseDouble(etMoney.getText().toString()) <= 0) {
                    showToast("实收不为空或大于0才可选择收款方式");
                    return;
                }
                // The dialog exists only after loadPayList has succeeded, so before that a tap
                // does nothing. The select listener is set again on every open.
                if (receiptPopup != null) {
                    receiptPopup.showList();
                    receiptPopup.setOnChoiceListSelectListener(option -> {
                        if (option != null) {
                            selectedBankId = option.getValue();
                            tvReceipt.setText(option.getText());
                            billingItems.get(0).setBankId(selectedBankId);
                            if (billingItems.size() > 1) {
                                billingItems.get(1).setBankId(selectedBankId);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_next:  //开单
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle("确认填写信息是否正确？");
                // Confirming starts uploadImages, which leads to submitBill once the images are
                // done.
                dialog.setOnConfirmListener(this::uploadImages);
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.tv_bill_type:  //单据类型选择
                ChoiceListDialog billTypeDialog = new ChoiceListDialog(this, billTypes);
                billTypeDialog.showList();
                billTypeDialog.setOnChoiceListSelectListener(option -> {
                    if (option != null) {
                        // The chosen type is written to every entry. The label is set inside the
                        // loop, so it changes only when at least one entry exists.
                        for (int i = 0; i < billingItems.size(); i++) {
                            billingItems.get(i).setSingleType(option.getValue());
                            tvBillType.setText(option.getText());
                        }
                    }
                });
                break;
            case R.id.iv_more:  //更多
                TextTagPopup popup = new TextTagPopup(this, "查看预览单");
                popup.setOnClickListener(title -> {
                    if (title.equals("查看预览单")) {
                        previewBill();
                    }
                });
                popup.showAsDropDown(ivMore);
                break;

        }
    }

    /**
     * 查看预览单
     */
    private void previewBill() {
        // Copies the remark text onto entry 0 before the checks, in the same way as submitBill.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            billingItems.get(0).setRemark(etRemark.getText().toString());
        } else {
            billingItems.get(0).setRemark("");
        }
        // This first check uses the stored netreceipts value on entry 0. The later check uses the
        // live field text.
        if (NumberUtils.parseDouble(billingItems.get(0).getNetreceiptsPrice()) != 0 && selectedBankId == 0) {
            showToast("请选择收款方式");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        //需要把单品内的数据处理一下
        for (int m = 0; m < billingItems.size(); m++) {
            List<OrderTrackingOutProductEntity.OutProductResultListBean> productLists = billingItems.get(m).getProductList();
            for (int n = 0; n < productLists.size(); n++) {
                List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> batchLists = productLists.get(n).getBatchNumberList();
                List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> itemLists = new ArrayList<>();
                for (int q = 0; q < batchLists.size(); q++) {
                    itemLists.addAll(batchLists.get(q).getItemList());
                }
                productLists.get(n).setItemList(itemLists);
            }
        }
        // The raw field texts overwrite entry 0's values, so an empty field is sent as an empty
        // string here, not as "0".
        billingItems.get(0).setDepositPrice(etPreMoney.getText().toString());
        billingItems.get(0).setTrimPrice(etAdjustMoney.getText().toString());
        billingItems.get(0).setNetreceiptsPrice(etMoney.getText().toString());
        // Entry 1 takes entry 0's bank, deposit, rounding, remark, type and images. Its own
        // netreceipts and arrears keep the values that updateArrears set.
        if (billingItems.size() > 1) {
            billingItems.get(1).setBankId(billingItems.get(0).getBankId());
            billingItems.get(1).setDepositPrice(billingItems.get(0).getDepositPrice());
            billingItems.get(1).setTrimPrice(billingItems.get(0).getTrimPrice());
            billingItems.get(1).setRemark(billingItems.get(0).getRemark());
            billingItems.get(1).setSingleType(billingItems.get(0).getSingleType());
            billingItems.get(1).setImgs(billingItems.get(0).getImgs());
        }
        for (int k = 0; k < billingItems.size(); k++) {
            // Every entry must have a bill type; -1 means none was chosen.
            if (billingItems.get(k).getSingleType() == -1) {
                showToast("请选择出货类型");
                return;
            }
        }
        if (NumberUtils.parseDouble(etMoney.getText().toString()) > 0 && selectedBankId == 0) {
            showToast("请选择收款方式");
            return;
        }

        //把颜色和批号json化
        params.put("orderDetailItems", JsonUtils.toJson(billingItems));
        // Sends the storage locations together with the labelNumbers that updateData last wrote.
        params.put("orderHouseJson",JsonUtils.toJson(orderHouses));
        params.put("drawerName", drawerName);
        // The bankName parameter is filled from the bill-type label's text.
        params.put("bankName", tvBillType.getText().toString());
        // The parameters are passed through SignedParamsBuilder before every request in this
        // screen.
        Map<String, Object> realParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new OrderApi().previewOrder(realParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        dismissDialog();
                        // On code 200 the response data is the preview order number. The preview
                        // opens with an empty orderNo and customerId passed as a long.
                        if (response.getCode() == 200) {
                            Intent intent = new Intent(context, PrintPerviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("orderNo", "");
                            intent.putExtra("orderType", 0);
                            intent.putExtra("previewOrderNo", response.getData());
                            intent.putExtra("customerId", (long) customerId);
                            startIntent(intent);

                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("查看预览单失败");
                    }
                });
    }

    /**
     * 加载付款方式列表
     */
    private void loadPayList() {
        HashMap<String, Object> params = new HashMap<>();
        // The company id comes from the stored user session. The detail and upload calls send no
        // company id, while this call and the create call do.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        Map<String, Object> realParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new PayListApi().getPayList(realParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<PayListEntity> entityList = response.getData();
                                // Each account becomes an option whose value is the account id.
                                // That id becomes selectedBankId and the entries' bankId.
                                for (int i = 0; i < entityList.size(); i++) {
                                    OptionItem item = new OptionItem(entityList.get(i).getName(), entityList.get(i).getId());
                                    payList.add(item);
                                }
                                // The receipt dialog is created only on a successful response,
                                // with all accounts loaded so far.
                                receiptPopup = new ChoiceListDialog(context, payList);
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
     * 根据billingItems重建outItems
     */
    private void refreshBillItems() {
        // Rebuilds outItems from scratch, so it always mirrors billingItems' current products. It
        // is called from loadOrderDetail when the single entry has just been built.
        outItems.clear();
        if (billingItems.size() > 0) {
            for (int i = 0; i < billingItems.size(); i++) {
                // After the clear, the first pass always adds a fresh entry whose constructor
                // argument is the loop index.
                if (outItems.size() == 0 || outItems.get(i) == null) {
                    outItems.add(new ListOutProcuctInfoEntity(i));
                }
                if (outItems.get(i).getProductList() == null) {
                    outItems.get(i).setProductList(new ArrayList<>());
                }
                for (int j = 0; j < billingItems.get(i).getProductList().size(); j++) {
                    // The JSON round trip makes a separate copy of each product, so edits made
                    // through outItems do not change billingItems until syncItemsFromOutList
                    // copies them back.
                    OrderTrackingOutProductEntity.OutProductResultListBean singleItem = JsonUtils.fromJson(JsonUtils.toJson(billingItems.get(i).getProductList().get(j)), OrderTrackingOutProductEntity.OutProductResultListBean.class);
                    outItems.get(i).getProductList().add(singleItem);
                }

                // Copies the entry-level type and quantities. The money fields are not copied into
                // outItems.
                outItems.get(i).setType(billingItems.get(i).getType());
                outItems.get(i).setLabelNumber(billingItems.get(i).getLabelNumber());
                outItems.get(i).setOutNumber(billingItems.get(i).getOutNumber());
                outItems.get(i).setSettleNumber(billingItems.get(i).getSettleNumber());
            }
        }
        // Recomputes the arrears shown on screen from entry 0.
        updateArrears();
    }

    private void submitBill() {
        /**
         * 所有图片都上传完毕，提交数据到服务器
         * 填写费用信息
         */
        if (billingItems.size() > 0) {
            // Joins the uploaded URLs with commas. Example: ["a", "b"] becomes "a,b". Remote URLs
            // come first, then uploads in the order they finished.
            StringBuilder imgs = new StringBuilder();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                imgs.append(uploadedUrls.get(i));
                if (i != uploadedUrls.size() - 1) {
                    imgs.append(",");
                }
            }

            // Entry 0's images are replaced only when at least one URL exists. Otherwise any value
            // already set is kept.
            if (!TextUtils.isEmpty(imgs.toString())) {
                billingItems.get(0).setImgs(imgs.toString());
            }

            if (!TextUtils.isEmpty(etRemark.getText().toString())) {
                billingItems.get(0).setRemark(etRemark.getText().toString());
            } else {
                billingItems.get(0).setRemark("");
            }
            // Failing a check here leaves the loading dialog from uploadImages on screen, because
            // only the create response dismisses it.
            if (NumberUtils.parseDouble(billingItems.get(0).getNetreceiptsPrice()) != 0 && selectedBankId == 0) {
                showToast("请选择收款方式");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // Unlike the preview, the create request also carries the company id from the session.
            params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
            params.put("orderId", orderId);
            //需要把单品内的数据处理一下
            for (int m = 0; m < billingItems.size(); m++) {
                List<OrderTrackingOutProductEntity.OutProductResultListBean> productLists = billingItems.get(m).getProductList();
                for (int n = 0; n < productLists.size(); n++) {
                    List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> batchLists = productLists.get(n).getBatchNumberList();
                    List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> itemLists = new ArrayList<>();
                    for (int q = 0; q < batchLists.size(); q++) {
                        itemLists.addAll(batchLists.get(q).getItemList());
                    }
                    productLists.get(n).setItemList(itemLists);
                }
            }
            // Overwrites entry 0 with the raw field texts just before serialising. Entry 1 then
            // copies entry 0's bank, deposit, rounding, remark, type and images.
            billingItems.get(0).setDepositPrice(etPreMoney.getText().toString());
            billingItems.get(0).setTrimPrice(etAdjustMoney.getText().toString());
            billingItems.get(0).setNetreceiptsPrice(etMoney.getText().toString());
            if(billingItems.size()>1){
                billingItems.get(1).setBankId(billingItems.get(0).getBankId());
                billingItems.get(1).setDepositPrice(billingItems.get(0).getDepositPrice());
                billingItems.get(1).setTrimPrice(billingItems.get(0).getTrimPrice());
                billingItems.get(1).setRemark(billingItems.get(0).getRemark());
                billingItems.get(1).setSingleType(billingItems.get(0).getSingleType());
                billingItems.get(1).setImgs(billingItems.get(0).getImgs());
            }

            // The submit stops on the first entry that has no bill type.
            for (int k = 0; k < billingItems.size(); k++) {
                if (billingItems.get(k).getSingleType() == -1) {
                    showToast("请选择出货类型");
                    return;
                }
            }

            if (NumberUtils.parseDouble(etMoney.getText().toString()) > 0 && selectedBankId == 0) {
                showToast("请选择收款方式");
                return;
            }

            //把颜色和批号json化
            params.put("orderDetailItems", JsonUtils.toJson(billingItems));
            params.put("orderHouseJson",JsonUtils.toJson(orderHouses));
            params.put("drawerName", drawerName);
            params.put("bankName", tvBillType.getText().toString());
            Map<String, Object> realParams = SignedParamsBuilder.getInstance().buildParams(context, params);
            new OrderApi().createOrder(realParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(context) {
                        @Override
                        public void onNext(BaseResponse response) {
                            dismissDialog();
                            super.onNext(response);
                            if (response != null) {
                                // On success, the result code 1 is set and the screen finishes.
                                // The print preview then opens for the real orderNo, with
                                // customerId passed as an int.
                                if (response.getCode() == 200) {
                                    showToast("开单成功");
                                    setResult(1);
                                    finish();
                                    Intent intent = new Intent(context, PrintPerviewActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("orderNo", orderNo);
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("orderType", 0);
                                    startIntent(intent);
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("开单失败");
                            }
                        }
                    });
        }

    }

    private void addBillItem() {
        // Makes two separate JSON copies of entry 0: one for billingItems and one for outItems.
        // Both have type 1. The new entry starts with the same products and money values as entry
        // 0.
        ListOutProcuctInfoEntity singleBill = JsonUtils.fromJson(JsonUtils.toJson(billingItems.get(0)), ListOutProcuctInfoEntity.class);
        singleBill.setType(1);
        ListOutProcuctInfoEntity newSignleBill = JsonUtils.fromJson(JsonUtils.toJson(billingItems.get(0)), ListOutProcuctInfoEntity.class);
        newSignleBill.setType(1);
        billingItems.add(singleBill);
        outItems.add(newSignleBill);
        billingAdapter.notifyDataSetChanged();
        // Hiding the button limits the UI to two entries. Deleting the second entry shows the
        // button again.
        ivAddItem.setVisibility(View.GONE);
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        List<String> items = new ArrayList<>();
        List<Integer> itemIndexes = new ArrayList<>();
        uploadedUrls.clear();
        // Splits the grid into three groups. The empty tile is skipped. Paths starting with http
        // are treated as already uploaded. Everything else is a local file to upload, and its
        // index is kept.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) { //不包含http链接，即不是网络图片
                items.add(imagePaths.get(i));
                itemIndexes.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) { //是网络图片，添加图片路径
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // The total is fixed before any upload starts. The handler compares the growing
        // uploadedUrls with it to know when to submit.
        int totalSize = uploadedUrls.size() + items.size();
        // With no local photos, the bill is submitted at once and no loading dialog is shown.
        if (items.size() == 0) {  //没有图片需要上传，直接提交数据
            submitBill();
        } else {
            // Compression runs off the main thread. Each compressed file is then uploaded from the
            // main thread, and the index of its source in imagePaths becomes the upload position.
            compositeDisposable.add(io.reactivex.Flowable.just(items)
                    .subscribeOn(Schedulers.io())
                    .map(path ->
                    {
                        // Compresses all local paths in one batch. Pairing the files with
                        // itemIndexes by position relies on the compressed list keeping the input
                        // order.
                        top.zibin.luban.Luban.Builder loader = top.zibin.luban.Luban.with(BillingActivity.this);
                        loader.load(items);
                        return loader.get();

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        // The loading dialog stays up until the create response arrives or an
                        // upload or compression step fails.
                        showLoading();
                    })
                    .subscribe(files -> {
                        for (int i = 0; i < files.size(); i++) {
                            // Each upload runs as its own request. Their completion order decides
                            // the order of URLs in the submitted image list.
                            uploadImage(files.get(i), totalSize, itemIndexes.get(i));
                        }
                    }, throwable -> {
                        dismissDialog();
                        showToast("上传失败");
                    }));
        }

    }

    /**
     * 从outItems获取数据，更新单品数据
     */
    public void syncItemsFromOutList(int position) {
        // Walks the outItems entry at the given position and writes total, label, value, stockId
        // and batch number onto the item at the same indexes in billingItems. Both entries must
        // have the same shape of colours, batches and items.
        List<OrderTrackingOutProductEntity.OutProductResultListBean> productList = outItems.get(position).getProductList();
        for (int colorNum = 0; colorNum < productList.size(); colorNum++) {   //颜色循环
            List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> batchlist = productList.get(colorNum).getBatchNumberList();
            for (int batchNumber = 0; batchNumber < batchlist.size(); batchNumber++) {  //批号循环
                List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> itemList = batchlist.get(batchNumber).getItemList();
                for (int itemNumber = 0; itemNumber < itemList.size(); itemNumber++) {
                    OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean bean = itemList.get(itemNumber);
                    billingItems.get(position).getProductList().get(colorNum).getBatchNumberList().get(batchNumber).getItemList().get(itemNumber).setTotal(bean.getTotal());
                    billingItems.get(position).getProductList().get(colorNum).getBatchNumberList().get(batchNumber).getItemList().get(itemNumber).setLabelNumber(bean.getLabelNumber());
                    billingItems.get(position).getProductList().get(colorNum).getBatchNumberList().get(batchNumber).getItemList().get(itemNumber).setValue(bean.getValue());
                    billingItems.get(position).getProductList().get(colorNum).getBatchNumberList().get(batchNumber).getItemList().get(itemNumber).setStockId(bean.getStockId());
                    billingItems.get(position).getProductList().get(colorNum).getBatchNumberList().get(batchNumber).getItemList().get(itemNumber).setBatchNumber(bean.getBatchNumber());
                }
            }
        }
        // Refreshes the whole list so the copied quantities show up.
        billingAdapter.notifyDataSetChanged();
    }

    public List<ListOutProcuctInfoEntity> getOutItems() {
        // Returns the live list rather than a copy, so changes made by callers are seen by
        // syncItemsFromOutList.
        return outItems;
    }


    /**
     * 更新欠款信息
     */
    public void updateArrears() {
        // The arrears are the receivable minus the received amount and the deposit, plus the
        // rounding, all taken from entry 0. Values that parse to zero are skipped. Example:
        // receivable "500", received "200", deposit "100" and rounding "-0.5" give 199.5.
        if (billingItems.size() > 0) {
            String arrears = billingItems.get(0).getReceivablePrice(); //应收费用总和
            if (NumberUtils.parseDouble(billingItems.get(0).getNetreceiptsPrice()) != 0) {
                arrears = NumberUtils.subtract(arrears, billingItems.get(0).getNetreceiptsPrice()); //减去实收金额
            }
            if (NumberUtils.parseDouble(billingItems.get(0).getDepositPrice()) != 0) {
                arrears = NumberUtils.subtract(arrears, billingItems.get(0).getDepositPrice());   //减去定金
            }
            if (NumberUtils.parseDouble(billingItems.get(0).getTrimPrice()) != 0) {
                arrears = NumberUtils.add(arrears, billingItems.get(0).getTrimPrice());  //加上凑整
            }
            // A second entry exists only when the list has exactly two entries. If entry 0 is
            // fully settled, entry 1 is marked as fully paid with zero arrears.
            if (NumberUtils.parseDouble(arrears) == 0) { //欠款为0
                if (billingItems.size() == 2) {
                    billingItems.get(1).setArrearsPrice("0");
                    billingItems.get(1).setNetreceiptsPrice(billingItems.get(1).getReceivablePrice());
                }
            } else {   //有欠款
                if (billingItems.size() == 2) {
                    // If entry 0 still owes money but received a payment, entry 1 is treated as
                    // fully paid. Otherwise entry 1 owes its whole receivable.
                    if (NumberUtils.parseDouble(billingItems.get(0).getNetreceiptsPrice()) > 0) {
                        billingItems.get(1).setNetreceiptsPrice(billingItems.get(1).getReceivablePrice());
                        billingItems.get(1).setArrearsPrice("0");
                    } else {
                        billingItems.get(1).setArrearsPrice(billingItems.get(1).getReceivablePrice());
                    }
                }

            }
            // Entry 0 keeps the computed arrears string, and the same string is shown on screen.
            billingItems.get(0).setArrearsPrice(arrears);
            etArrears.setText(billingItems.get(0).getArrearsPrice());
        }

    }

    /**
     * 上传图片
     */
    private void uploadImage(File imageFile, int size, int position) {
        HashMap<String, Object> params = new HashMap<>();
        // The upload is signed with otherwise empty parameters. The image is sent as the multipart
        // field "file" with a generic binary type.
        Map<String, Object> realParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);
        MultipartBody.Part multiP = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        new UploadApi().uploadFile(realParams, multiP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    // The empty override means BaseObserver's own subscribe handling does not run
                    // for uploads.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {

                                // The result goes through uploadHandler rather than being handled
                                // here, so the URL counting and the submit happen in one place.
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = response.getData().getPath();
                                message.arg1 = size;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
                            } else {
                                // A failed upload closes the loading dialog. The expected total
                                // can then never be reached, so no submit follows.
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
     * 查看订单详情
     *
     * @param orderId 订单id
     */
    private void loadOrderDetail(long orderId) {
        HashMap<String, Object> params = new HashMap<>();
        // Loads the order's customer, deposit, storage locations and products. These become the
        // first bill entry.
        params.put("orderId", orderId);
        Map<String, Object> realParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getOrderDetail(realParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderTrackingOutProductEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderTrackingOutProductEntity> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            drawerName = response.getData().getDetail().getDrawerName();
                            // The storage locations are appended, not replaced, so this list grows
                            // if the detail is loaded again.
                            orderHouses.addAll(response.getData().getOrderHouseList());
                            etCustomName.setText(response.getData().getDetail().getCustomerName());
                            tvCustomPhone.setText(response.getData().getDetail().getCustomerMobile());
                            depositLimit = NumberUtils.parseDouble(response.getData().getDetail().getDeposit());
                            customerId = response.getData().getDetail().getCustomerId();
                            tvContact.setText(response.getData().getDetail().getContactName());
                            // Pre-fills the full deposit. On first load billingItems is still
                            // empty, so the watcher stores nothing, which is why the entry's
                            // deposit is set directly further down.
                            etPreMoney.setText(String.valueOf(depositLimit));
                            depositValue = depositLimit;
                            if (billingItems.size() > 0) {
                                billingItems.clear();
                            }
                            // Each item's labelNumber starts equal to its value before any edit.
                            for (int i = 0; i < response.getData().getOutProductResultList().size(); i++) {
                                OrderTrackingOutProductEntity.OutProductResultListBean parent = response.getData().getOutProductResultList().get(i);
                                for (int j = 0; j < parent.getBatchNumberList().size(); j++) {
                                    //给每一个item填label值
                                    for (int k = 0; k < parent.getBatchNumberList().get(j).getItemList().size(); k++) {
                                        parent.getBatchNumberList().get(j).getItemList().get(k).setLabelNumber(parent.getBatchNumberList().get(j).getItemList().get(k).getValue());
                                    }
                                }
                            }
                            ListOutProcuctInfoEntity entity = new ListOutProcuctInfoEntity(0);
                            entity.setProductList(response.getData().getOutProductResultList());
                            entity.setDepositPrice(String.valueOf(depositLimit));
                            // The settle quantity starts as an empty string and sums each
                            // product's number. Products without a price add nothing to the
                            // receivable, which adds number times price.
                            String settleNumber = ""; //结算数量
                            int total = 0;
                            for (int i = 0; i < response.getData().getOutProductResultList().size(); i++) {
                                settleNumber = NumberUtils.add(settleNumber, response.getData().getOutProductResultList().get(i).getNumber());
                                if (!TextUtils.isEmpty(response.getData().getOutProductResultList().get(i).getPrice())) {
                                    receivableTotal = NumberUtils.add(receivableTotal, NumberUtils.multiply(response.getData().getOutProductResultList().get(i).getNumber(), response.getData().getOutProductResultList().get(i).getPrice(), 1)); //应收费用总和
                                }

                                // The integer totals of all products are summed into the entry's
                                // total.
                                total += response.getData().getOutProductResultList().get(i).getTotal();
                            }
                            //应收费用总和 数量×单价

                            entity.setReceivablePrice(receivableTotal);
                            entity.setSettleNumber(settleNumber);
                            // The label, outgoing and settle quantities all start as the same
                            // summed number.
                            entity.setLabelNumber(settleNumber);
                            entity.setOutNumber(settleNumber);
                            entity.setTotal(total);
                            billingItems.add(entity);

                            // Builds the outItems copy from the new entry. refreshBillItems also
                            // recomputes the arrears.
                            refreshBillItems();  //更新outItems数据

                            updateArrears();

                            billingAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取详情失败");
                    }
                });
    }

}
