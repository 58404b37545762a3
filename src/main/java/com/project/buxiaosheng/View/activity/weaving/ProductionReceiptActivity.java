/*
 * Drives a production receipt form: it loads either a production appointment or an existing
 * receipt under approval, lets the user fill charge, cost and material-deduction details for each
 * row through child screens, and submits the result. In normal mode initViews calls
 * loadAppointDetails, and confirming runs isFormValid, then loadApprovers, then
 * uploadPendingImages, which ends in submitReceipt. In approval mode loadApprovalInfo fills the
 * form, and confirming runs isFormValid, then uploadPendingImages, then submitApproval. Child
 * screens report back through onActivityResult by request code and write into the shared
 * appointDetails list that the row adapter displays. Image uploads finish asynchronously and
 * report to UploadHandler, which fires the submit once every expected URL has arrived.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.AddWareHouseActivity;
import com.project.buxiaosheng.View.activity.setting.ProductActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockExchangeActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ProductionReceiptAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.TextTagPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * All form state lives in fields. The receivable, arrears, demand, completed and uncompleted text
 * views also serve as stored values: later calculations and both submit requests read them back as
 * strings and combine them with NumberUtils.
 */
public class ProductionReceiptActivity extends BaseActivity {

    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_compelete)
    TextView tvCompelete;
    @BindView(R.id.tv_uncompelete)
    TextView tvUncompelete;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.et_orderNo)
    EditText etOrderNo;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_receivableAmount)
    TextView tvReceivableAmount;
    @BindView(R.id.et_trimPrice)
    EditText etTrimPrice;
    @BindView(R.id.et_paidPrice)
    EditText etPaidPrice;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_arrearsPrice)
    TextView tvArrearsPrice;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_product)
    TextView tvProduct;


    /**
     * Id of the record being worked on. In normal mode it comes from the "id" extra; in approval
     * mode loadApprovalInfo replaces it with the receipt's own id. isFormValid refuses to submit
     * while it is 0.
     */
    private long procedureId = 0L;
    private ProductionReceiptAdapter receiptAdapter;
    /**
     * Warehouse picker. It stays null until loadHouses succeeds, so tapping the warehouse field
     * before then does nothing.
     */
    private ChoiceListDialog houseSelector;
    private List<OptionItem> houseOptions = new ArrayList<>();
    /**
     * Chosen warehouse id, where 0 means none. The picker or loadApprovalInfo sets it, and
     * isFormValid requires it.
     */
    private long houseId = 0L;
    /**
     * Receipt rows, shared by reference with receiptAdapter, so in-place edits only need a notify
     * call. The whole list is serialized as proJson by both submit methods.
     */
    private List<AppointCollectEntity.ProductionAppointDetailsBean> appointDetails = new ArrayList<>();
    /**
     * Image slots shown by imagesAdapter and passed to PhotoActivity. Each slot holds a remote
     * URL, a local file path, or an empty string that marks the add slot. At most five real images
     * are kept, and the add slot disappears once five are present.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    private PhotoPickDialog photoPicker;
    /**
     * Payment method id, where 0 means none. isFormValid rejects 0 only when the paid amount is
     * above 0.
     */
    private long bankId = 0L;
    /**
     * Slot the user tapped to add a photo. onActivityResult inserts the picked image at this
     * index.
     */
    private int clickedImageIndex = -1;
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Server paths counted for the current submit, covering both images already remote and fresh
     * uploads. UploadHandler compares its size with the expected total to know when to submit.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    private List<OptionItem> payTypeOptions = new ArrayList<>();
    /**
     * Approval record id from the intent. loadApprovalInfo loads by it and submitApproval sends it
     * back.
     */
    private long approvalId = 0L;
    /**
     * Selects the mode: which loader runs, which confirm flow runs, which submit UploadHandler
     * calls, and which extras the deduction screens receive.
     */
    private boolean isApproval = false;
    /**
     * Factory of the loaded record, set by either loader. isFormValid silently refuses while it is
     * 0.
     */
    private long factoryId = 0L;


    /**
     * Member id picked in the approver dialog. It is -1 until chosen and is sent only by
     * submitReceipt.
     */
    private int approverId = -1;

    /**
     * paId of the receipt under approval. submitApproval sends it as paId, while procedureId goes
     * as id.
     */
    private long approvalCollectId = 0L;

    /**
     * Receives upload results on the main thread from uploadImage. For what == 2, the value set in
     * uploadImage, it records the returned path, writes it into the slot given by arg2, and once
     * the count reaches arg1 submits in the current mode. Example: one image already remote and
     * two local ones give arg1 = 3, so the submit fires on the second upload message.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // A message with a null path is ignored, so that upload is never counted and
                    // the submit does not fire.
                    if (msg.obj != null) {
                        uploadedImageUrls.add((String) msg.obj);
                        // The server path replaces the local path in its slot, so the submit
                        // methods send server paths in imgs.
                        imagePaths.set(msg.arg2, (String) msg.obj);
                        if (uploadedImageUrls.size() == msg.arg1) {
                            if (isApproval) {
                                submitApproval();
                            } else {
                                submitReceipt();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt;
    }

    /**
     * Runs when the cacl_production_receipt_amout tag is posted, which onActivityResult does after
     * a cost edit. The string payload is not read. It adds every row's proAmount into the
     * receivable amount, then refreshes the arrears that depend on it. Example: proAmounts 12.5
     * and 7.5 give a receivable of 20.
     */
    @Subscriber(tag = "cacl_production_receipt_amout")
    private void handlerAmount(String message) {
        String totalPrice = "0";
        for (int i = 0; i < appointDetails.size(); i++) {
            totalPrice = NumberUtils.add(totalPrice, appointDetails.get(i).getProAmount());
        }
        tvReceivableAmount.setText(totalPrice);
        updateArrearsPrice();
    }

    /**
     * Applies results from the photo pickers and from the three per-row screens: 100 for charge
     * information, 101 for cost and 102 for material deduction. Each row result carries the row
     * index in the position extra, and a result without it (-1) is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera writes to a fixed file name, and that file's path is what gets stored in
            // the slot.
            String path = FileUtils.getFilePath(this, FileUtils.cameraFileName);
            File saveFile = new File(path);
            photoPicker.dismiss();
            // Inserting at the tapped add slot pushes the empty slot one place right; if that
            // makes six entries, the last one, which is the add slot, is dropped. Example: four
            // images with the slot at index 4. The photo goes to index 4, the slot moves to index
            // 5 and the size becomes 6, so the slot is removed and five images remain with no add
            // slot.
            imagePaths.add(clickedImageIndex, saveFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album result's content URI is resolved to a file path before it is stored, so
            // later upload code only deals with paths.
            String path = FileUtils.getPathFromUri(this, data.getData());
            File saveFile = new File(path);
            photoPicker.dismiss();
            imagePaths.add(clickedImageIndex, saveFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> mList = JsonUtils.parseList(data.getStringExtra("entity"),
                    AppointCollectEntity.ProductionAppointDetailsBean.ValueBean.class);
            List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> deliveryList = JsonUtils.parseList(data.getStringExtra("delivery"),
                    AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean.class);
            // Drops every charge entry whose isIndex flag is set. Setting i to -1 restarts the
            // scan at 0 after each removal, so no element is skipped when the list shifts.
            // Example: flags [true, true, false] need two restarts and leave one entry.
            for (int i = 0; i < mList.size(); i++) {
                AppointCollectEntity.ProductionAppointDetailsBean.ValueBean mData = mList.get(i);
                if (mData.isIndex()) {
                    mList.remove(i);
                    i = -1;
                }
            }
            // The delivery entries are filtered by the same restart-from-zero rule.
            for (int i = 0; i < deliveryList.size(); i++) {
                AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean mData = deliveryList.get(i);
                if (mData.isIndex()) {
                    deliveryList.remove(i);
                    i = -1;
                }
            }
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // Copies the charge screen's results into the existing row in place, including
                // name and color.
                appointDetails.get(position).setValueJson(mList);
                appointDetails.get(position).setDeliveryJson(deliveryList);
                appointDetails.get(position).setShelves(data.getStringExtra("shelves"));
                appointDetails.get(position).setInNumber(data.getStringExtra("inNumber"));
                appointDetails.get(position).setDeliveryNumber(data.getStringExtra("deliveryNumber"));
                appointDetails.get(position).setInTotal(data.getIntExtra("inTotal", 0));
                appointDetails.get(position).setName(data.getStringExtra("name"));
                appointDetails.get(position).setColor(data.getStringExtra("color"));
                receiptAdapter.notifyItemChanged(position);
                // A changed charge invalidates the row's cost and deduction, so its materials,
                // price, amount and settle unit are reset. isFormValid then blocks submission
                // until both are entered again.
                appointDetails.get(position).getMaterielJson().clear();
                appointDetails.get(position).setProPrice("");
                appointDetails.get(position).setProAmount("");
                appointDetails.get(position).setSettleUnit("");
                appointDetails.get(position).setSettleUnitId(0L);
                // Recomputes the completed and uncompleted totals from the charge values of all
                // rows.
                updateCompletedTotal();
            }
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // The cost screen returns the whole row as JSON, and that object replaces the
                // current row below.
                AppointCollectEntity.ProductionAppointDetailsBean bean = JsonUtils.parseObject(data.getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.class);

                /**
                 * 报工中含有领料信息，但是领料的单位或者重量改变时，都要重新领用
                 */
                if (bean.getMaterielJson().size() > 0 && !TextUtils.isEmpty(appointDetails.get(position).getSettleNumberBefore())) {
                    // Example: a stored before value of 100 and a returned 120 clear the returned
                    // materials, while 100 and 100 keep them. A row with no stored before value
                    // keeps whatever materials came back.
                    if (!appointDetails.get(position).getSettleNumberBefore().equals(bean.getSettleNumberBefore())) {
                        bean.getMaterielJson().clear();
                    }
                }

                appointDetails.set(position, bean);
                receiptAdapter.notifyItemChanged(position);
                // Posting this tag runs handlerAmount, so the receivable amount and arrears
                // include the new proAmount.
                EventBus.getDefault().post("", "cacl_production_receipt_amout");
            }
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {//扣料
            // An empty returned list leaves the row's current materials in place. Either way, the
            // out totals are re-summed from whatever materials the row now holds.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                try {
                    List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> materiels = JsonUtils.parseList(data.getStringExtra("data"),
                            AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class);
                    if (materiels.size() > 0) {
                        appointDetails.get(position).setMaterielJson(materiels);
                        receiptAdapter.notifyDataSetChanged();
                    }
                    String outNumber = "0";
                    int inTotal = 0;
                    // Each material's total is summed as an integer and its outNumber as a decimal
                    // string. Example: totals 3 and 2 with outNumbers 10.5 and 4.5 give outTotal 5
                    // and an outNumber of 15. A total that is not integer text throws and lands in
                    // the catch below.
                    for (int i = 0; i < appointDetails.get(position).getMaterielJson().size(); i++) {
                        inTotal = inTotal + Integer.parseInt(appointDetails.get(position).getMaterielJson().get(i).getTotal());
                        outNumber = NumberUtils.add(outNumber, appointDetails.get(position).getMaterielJson().get(i).getOutNumber());
                    }
                    // The summed values are written only after the whole loop succeeds, so a parse
                    // failure leaves the previous out totals unchanged.
                    appointDetails.get(position).setOutNumber(outNumber);
                    appointDetails.get(position).setOutTotal(inTotal);
                } catch (Exception e) {
                    // Failures in list parsing or number conversion end up here and only show a
                    // toast.
                    showToast("数据有误");
                }
            }
        }
    }

    /**
     * Dispatches taps on the back button, the more menu, the warehouse field, the confirm button
     * and the payment-method field.
     */
    @OnClick({R.id.tv_house, R.id.tv_comfirm, R.id.ivSearch, R.id.tv_pay_type, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back leaves through exitWithConfirm, the same exit used after a successful
                // submit.
                exitWithConfirm();
                break;
            case R.id.ivSearch:
                // The more menu opens related screens; its first entry has no action.
                TextTagPopup tagPopup = new TextTagPopup(this, "生产收货列表",
                        "新建品名", "产品资料", "新建仓库", "互转", "采购");
                tagPopup.setOnClickListener(tag -> {
                    switch (tag) {
                        case "生产收货列表":
                            break;
                        case "采购":
                            startIntent(new Intent(this, DirectStorageActivity.class));
                            break;
                        case "互转":
                            Intent intent = new Intent(this, StockExchangeActivity.class);
                            intent.putExtra("isMore", false);
                            startIntent(intent);
                            break;
                        case "新建品名":
                            startIntent(new Intent(this, AddProductActivity.class));
                            break;
                        case "新建仓库":
                            startIntent(new Intent(this, AddWareHouseActivity.class));
                            break;
                        case "产品资料":
                            startIntent(new Intent(this, ProductActivity.class));
                            break;
                    }
                });
                tagPopup.showAsDropDown(ivSearch);
                break;
            case R.id.tv_house:
                if (houseSelector != null) {
                    houseSelector.showList();
                }
                break;
            case R.id.tv_comfirm:
                // Both modes validate first. Approval mode then uploads images and approves
                // directly. Normal mode first asks for an approver, and picking one starts the
                // upload that ends in submitReceipt.
                if (isApproval) {
                    if (isFormValid())
                        uploadPendingImages();
                } else {
                    if (isFormValid())
                        loadApprovers();
                }
                break;
            case R.id.tv_pay_type:
                // A payment method can only be chosen while the paid amount is above 0. This
                // matches the isFormValid rule that a positive paid amount needs a bankId.
                if (!TextUtils.isEmpty(etPaidPrice.getText().toString()) &&
                        NumberUtils.toDouble(etPaidPrice.getText().toString()) > 0) {
                    // A new dialog is built on each tap over payTypeOptions, so methods that
                    // arrive after an earlier tap appear the next time.
                    ChoiceListDialog listDialog = new ChoiceListDialog(context, payTypeOptions);
                    listDialog.setOnChoiceListSelectListener(item -> {
                        if (item != null) {
                            bankId = item.getValue();
                            tvPayType.setText(item.getText());
                        }
                    });
                    listDialog.showList();
                } else {
                    showToast("已付金额不为空或大于0才可选择付款方式");
                }
                break;
        }
    }

    /**
     * Checks run in this order: record and factory ids (silent false), warehouse, each row in list
     * order, then payment method. Each row needs charge entries, then price, amount, settle unit
     * and its id, then a feed type label, then at least one material. The first gap is reported
     * with a 1-based row number, so row index 2 shows as 3. An empty row list passes the row
     * checks.
     */
    private boolean isFormValid() {
        if (procedureId == 0) {
            return false;
        }

        //工厂验证
        if (factoryId == 0) {
            return false;
        }
        //仓库验证
        if (houseId == 0) {
            showToast("请选择入库仓");
            return false;
        }

        //具体信息验证
        for (int i = 0; i < appointDetails.size(); i++) {
            //收费详情验证
            if (appointDetails.get(i).getValueJson() == null || appointDetails.get(i).getValueJson().size() == 0) {
                showToast("请完善第" + (i + 1) + "条收费信息");
                return false;
            } else {
                //本项费用信息验证
                if (TextUtils.isEmpty(appointDetails.get(i).getProPrice()) ||
                        TextUtils.isEmpty(appointDetails.get(i).getProAmount()) ||
                        TextUtils.isEmpty(appointDetails.get(i).getSettleUnit()) ||
                        appointDetails.get(i).getSettleUnitId() == 0) {
                    showToast("请完善第" + (i + 1) + "条本项费用");
                    return false;
                } else {
                    if (TextUtils.isEmpty(appointDetails.get(i).getFeedTypeStr())) {
                        showToast("请选择第" + (i + 1) + "条扣料方式");
                        return false;
                    } else {
                        //扣料信息验证
                        if (appointDetails.get(i).getMaterielJson() == null || appointDetails.get(i).getMaterielJson().size() == 0) {
                            showToast("请完善第" + (i + 1) + "条扣料信息");
                            return false;
                        }
                    }
                }
            }
        }

        // A payment method is demanded only when something has been paid.
        if (NumberUtils.toDouble(etPaidPrice.getText().toString()) > 0) {
            if (bankId == 0) {
                showToast("请选择收款方式");
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a new receipt along with the chosen approver. paId is the appointment id from the
     * intent, and the amounts are read back from the on-screen fields. By the time this runs,
     * UploadHandler has swapped uploaded local paths in imagePaths for server paths.
     */
    private void submitReceipt() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("paId", procedureId);
        params.put("factoryId", factoryId);
        // factoryNo is left out entirely when empty, while submitApproval always sends it.
        if (!TextUtils.isEmpty(etOrderNo.getText().toString())) {
            params.put("factoryNo", etOrderNo.getText().toString());
        }
        params.put("houseId", houseId);
        params.put("receivableAmount", tvReceivableAmount.getText().toString());
        params.put("trimPrice", etTrimPrice.getText().toString());
        params.put("paidPrice", etPaidPrice.getText().toString());
        params.put("bankId", bankId);
        params.put("arrearsPrice", tvArrearsPrice.getText().toString());
        params.put("approverId", approverId);
        // Joins the paths with commas, skipping the empty add slot, and drops the final separator.
        // Example: ["a", "b", ""] becomes "a,b". An empty list sends "".
        String result = "";
        if (imagePaths.size() > 0) {
            StringBuilder imagePath = new StringBuilder();
            for (String path : imagePaths) {
                if (TextUtils.isEmpty(path)) continue;
                imagePath.append(path);
                imagePath.append(",");
            }
            if (imagePath.length() > 0) imagePath.delete(imagePath.length() - 1, imagePath.length());

            result = imagePath.toString();
        }
        params.put("imgs", result);
        params.put("remark", etRemark.getText().toString());
        // proJson carries every row with its charge, delivery and material lists as edited through
        // the child screens.
        params.put("proJson", JsonUtils.toJson(appointDetails));

        Map<String, Object> finalParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // On code 200 the caller gets RESULT_OK and the screen closes through exitWithConfirm.
        // Other codes show the server message, a null response shows a generic failure, and the
        // form stays open for another try.
        new ProductionApi().submitProductionReceipt(finalParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("提交成功");
                                setResult(RESULT_OK);
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交失败");
                    }
                });
    }

    /**
     * Splits the image slots into server URLs, which count as done, and local paths, which are
     * compressed with Luban on an io thread and uploaded one by one. The expected total is remote
     * plus local, and with nothing local the submit runs at once. Example: [URL, local path, ""]
     * gives one done URL, one upload for index 1 and a total of 2.
     */
    private void uploadPendingImages() {
        // Cleared so that counts from an earlier attempt do not carry into this one.
        uploadedImageUrls.clear();
        List<String> paths = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                // The empty add slot matches neither branch and is skipped. A pattern starting
                // with http also covers https.
                if (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) {
                    paths.add(imagePaths.get(i));
                    indexes.add(i);
                }
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedImageUrls.add(imagePaths.get(i));
            }
        }
        // UploadHandler receives this total as arg1 and submits when uploadedImageUrls reaches it.
        int count = uploadedImageUrls.size() + paths.size();

        if (paths.size() == 0) {
            if (isApproval) {
                submitApproval();
            } else {
                submitReceipt();
            }
        } else {
            // The compression subscription is added to the activity's disposables.
            disposables.add(io.reactivex.Flowable.just(paths)
                    .subscribeOn(Schedulers.io())
                    .map(strings -> {
                        Luban.Builder luban = Luban.with(this);
                        luban.load(paths);
                        return luban.get();
                    }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
                // The loading dialog appears when compression starts and is hidden by the submit
                // callbacks or the failure paths.
                showLoading();
            }).subscribe(files -> {
                // Compressed files are paired with slot indexes by position, so this relies on
                // Luban returning files in the order the paths were loaded.
                for (int i = 0; i < files.size(); i++) {
                    // Each compressed file gets its position in imagePaths as its index, and all
                    // get the same expected total.
                    uploadImage(files.get(i), count, indexes.get(i));
                }
            }, throwable -> {
                // A compression failure hides the loading dialog and submits nothing.
                dismissDialog();
                showToast("上传失败");
            }));
        }
    }

    /**
     * Approves an existing receipt. Unlike submitReceipt, it sends approvalCollectId as paId,
     * procedureId as id, and approvalId; factoryNo is always sent and no approverId is sent. The
     * image string is built the same way, skipping the add slot and the trailing comma.
     */
    private void submitApproval() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("paId", approvalCollectId);
        params.put("factoryId", factoryId);
        params.put("factoryNo", etOrderNo.getText().toString());
        params.put("houseId", houseId);
        params.put("receivableAmount", tvReceivableAmount.getText().toString());
        params.put("trimPrice", etTrimPrice.getText().toString());
        params.put("paidPrice", etPaidPrice.getText().toString());
        params.put("bankId", bankId);
        params.put("arrearsPrice", tvArrearsPrice.getText().toString());
        StringBuilder imagePath = new StringBuilder();
        if (imagePaths.size() > 0) {
            for (String path : imagePaths) {
                if (TextUtils.isEmpty(path)) continue;
                imagePath.append(path);
                imagePath.append(",");
            }
            if (imagePath.length() > 0) imagePath.delete(imagePath.length() - 1, imagePath.length());
        }
        params.put("imgs", imagePath.toString());
        params.put("remark", etRemark.getText().toString());
        params.put("proJson", JsonUtils.toJson(appointDetails));

        params.put("approvalId", approvalId);

        params.put("id", procedureId);
        Map<String, Object> parameters = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi().approveProductionReceipt(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // On code 200 an update_approval event is posted for other subscribers
                        // before the screen closes.
                        if (response.getCode() == 200) {
                            showToast("审核成功");
                            EventBus.getDefault().post("", "update_approval");
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交审核失败");
                    }
                });
    }

    /**
     * 获取审批人
     */
    private void loadApprovers() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> finalParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApproverApi().getApproverList(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Each approver becomes an option of member name and id. Picking
                                // one stores approverId and starts the upload that ends in
                                // submitReceipt. A null selection shows a toast, and nothing is
                                // sent.
                                List<OptionItem> options = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    options.add(new OptionItem(response.getData().get(i).getMemberName(),
                                            response.getData().get(i).getId()));
                                }
                                ChoiceListDialog listDialog = new ChoiceListDialog(context, options);
                                listDialog.setTitle("选择审批人");
                                listDialog.showList();
                                listDialog.setCanceledOnTouchOutside(true);
                                listDialog.setOnChoiceListSelectListener(item -> {
                                    if (item != null) {
                                        approverId = item.getValue();
                                        uploadPendingImages();
                                    } else {
                                        showToast("请选择一个审批人");
                                    }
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
     * Completed quantity reported by the server when the form loaded. updateCompletedTotal adds
     * the quantities entered in this form on top of it.
     */
    private String completedAmount;

    /**
     * Normal-mode load. It fills factory, demand, remark and completion figures from the
     * appointment for procedureId, then appends that appointment's detail rows to appointDetails.
     */
    private void loadAppointDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", procedureId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi().getAppointCollect(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<AppointCollectEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AppointCollectEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvFactory.setText(response.getData().getProductionAppoint().getFactoryName());
                                factoryId = response.getData().getProductionAppoint().getFactoryId();
                                tvDemand.setText(response.getData().getDemand());
                                etRemark.setText(response.getData().getProductionAppoint().getRemark());
                                // Every row's delivery, charge and material lists are replaced
                                // with empty lists, so each row starts unfilled and isFormValid
                                // requires all child screens to be completed.
                                for (int i = 0; i < response.getData().getProductionAppointDetails().size(); i++) {
                                    response.getData().getProductionAppointDetails().get(i).setDeliveryJson(new ArrayList<>());
                                    response.getData().getProductionAppointDetails().get(i).setValueJson(new ArrayList<>());
                                    response.getData().getProductionAppointDetails().get(i).setMaterielJson(new ArrayList<>());
                                }
                                tvCompelete.setText(response.getData().getCompleted());
                                // The completion figure is stored before any charge is entered, so
                                // it serves as the baseline for updateCompletedTotal.
                                completedAmount = response.getData().getCompleted();
                                tvUncompelete.setText(response.getData().getUnCompleted());
                                appointDetails.addAll(response.getData().getProductionAppointDetails());
                                receiptAdapter.notifyDataSetChanged();
                                // The product label is built after the rows are added, because it
                                // reads them.
                                updateProductNames();

                                // Existing images arrive as one comma-separated string. An add
                                // slot is appended only while fewer than five entries exist.
                                if (!TextUtils.isEmpty(response.getData().getProductionAppoint().getImgs())) {
                                    String[] temps = response.getData().getProductionAppoint().getImgs().split(",");
                                    imagePaths.addAll(Arrays.asList(temps));
                                }
                                if (imagePaths.size() < 5) {
                                    imagePaths.add("");
                                }
                                imagesAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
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
     * Fetches the warehouse list with type 0 and builds houseSelector over it; selecting an item
     * sets both the label and houseId. The options are cleared first, so a repeat load does not
     * duplicate them.
     */
    private void loadHouses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> finalParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getHouseList(finalParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (houseOptions.size() > 0) houseOptions.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    houseOptions.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                houseSelector = new ChoiceListDialog(context, houseOptions);
                                houseSelector.setOnChoiceListSelectListener(item -> {
                                    tvHouse.setText(item.getText());
                                    houseId = item.getValue();
                                });
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }

                    // This empty override replaces BaseObserver's onSubscribe for this request,
                    // and the subscription is not kept in disposables.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Approval-mode load. It restores the saved receipt, including amounts, payment method,
     * warehouse and images. Every saved item is rebuilt as a row bean, with its delivery, charge
     * and material lists copied field by field.
     */
    private void loadApprovalInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        Map<String, Object> finalParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi().getProductionApprovalInfo(finalParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductionApprovalInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductionApprovalInfoEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {

                            // The collect's paId and its own id are kept apart: submitApproval
                            // sends the first as paId and procedureId as id.
                            approvalCollectId = response.getData().getProcedureCollect().getPaId();
                            tvDemand.setText(response.getData().getDemand());

                            tvCompelete.setText(response.getData().getCompleted());
                            completedAmount = response.getData().getCompleted();
                            tvUncompelete.setText(response.getData().getUnCompleted());
                            tvFactory.setText(response.getData().getProcedureCollect().getFactoryName());
                            factoryId = response.getData().getProcedureCollect().getFactoryId();
                            etOrderNo.setText(response.getData().getProcedureCollect().getFactoryNo());
                            houseId = response.getData().getProcedureCollect().getHouseId();
                            tvHouse.setText(response.getData().getProcedureCollect().getHouseName());
                            etRemark.setText(response.getData().getProcedureCollect().getRemark());
                            tvArrearsPrice.setText(response.getData().getProcedureCollect().getArrearsPrice());
                            tvPayType.setText(response.getData().getProcedureCollect().getBankName());
                            bankId = response.getData().getProcedureCollect().getBankId();
                            procedureId = response.getData().getProcedureCollect().getId();
                            tvReceivableAmount.setText(response.getData().getProcedureCollect().getReceivableAmount());
                            // The paid and trim fields trigger updateArrearsPrice, so arrears are
                            // recomputed from these values after the saved arrears is shown.
                            etPaidPrice.setText(response.getData().getProcedureCollect().getPaidPrice());
                            etTrimPrice.setText(response.getData().getProcedureCollect().getTrimPrice());

                            //收货明细
                            for (int i = 0; i < response.getData().getProcedureCollectItemList().size(); i++) {
                                AppointCollectEntity.ProductionAppointDetailsBean detailsBean = new AppointCollectEntity.ProductionAppointDetailsBean();
                                detailsBean.setSettleNumberBefore(response.getData().getProcedureCollectItemList().get(i).getSettleNumberBefore());
                                detailsBean.setSettleNumber(response.getData().getProcedureCollectItemList().get(i).getSettleNumber());
                                // Feed type 0 gets one label and any other value gets the other.
                                // isFormValid only needs the label to be non-empty. The deduction
                                // listener branches on the numeric type itself.
                                detailsBean.setFeedType(response.getData().getProcedureCollectItemList().get(i).getFeedType());
                                if (detailsBean.getFeedType() == 0) {
                                    detailsBean.setFeedTypeStr("现在投料");
                                } else {
                                    detailsBean.setFeedTypeStr("产后倒冲");
                                }
                                detailsBean.setDemand(response.getData().getProcedureCollectItemList().get(i).getDemand());
                                detailsBean.setId(response.getData().getProcedureCollectItemList().get(i).getId());
                                detailsBean.setBatchNumber(response.getData().getProcedureCollectItemList().get(i).getBatchNumber());
                                detailsBean.setProductName(response.getData().getProcedureCollectItemList().get(i).getProductName());
                                detailsBean.setProductId(response.getData().getProcedureCollectItemList().get(i).getProductId());
                                detailsBean.setProductColorId(response.getData().getProcedureCollectItemList().get(i).getProductColorId());
                                detailsBean.setProductColorName(response.getData().getProcedureCollectItemList().get(i).getProductColorName());
                                detailsBean.setUnitName(response.getData().getProcedureCollectItemList().get(i).getUnitName());
                                // Every row takes its unit from the first product entry, so
                                // productionProList must hold an entry whenever items exist.
                                detailsBean.setUnit(response.getData().getProductionProList().get(0).getUnit());

                                detailsBean.setName(response.getData().getProcedureCollectItemList().get(i).getName());
                                detailsBean.setColor(response.getData().getProcedureCollectItemList().get(i).getColor());
                                detailsBean.setStorageType(response.getData().getProcedureCollectItemList().get(i).getStorageType());

                                // Counts arrive as strings and are parsed with Integer.parseInt,
                                // so outTotal, inTotal and the delivery and charge totals must be
                                // integer text.
                                detailsBean.setOutTotal(Integer.parseInt(response.getData().getProcedureCollectItemList().get(i).getOutTotal()));
                                detailsBean.setOutNumber(response.getData().getProcedureCollectItemList().get(i).getOutNumber());
                                detailsBean.setOutUnitName(response.getData().getProcedureCollectItemList().get(i).getOutUnitName());

                                // padId is what the deduction screens receive in approval mode, in
                                // place of the row id.
                                detailsBean.setPadId(response.getData().getProcedureCollectItemList().get(i).getPadId());

                                // The null checks make sure each list exists before entries are
                                // added to it.
                                if (detailsBean.getDeliveryJson() == null) {
                                    detailsBean.setDeliveryJson(new ArrayList<>());
                                }
                                for (int j = 0; j < response.getData().getProcedureCollectItemList().get(i).getDeliveryJson().size(); j++) {
                                    AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean deliveryBean = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
                                    deliveryBean.setValue(response.getData().getProcedureCollectItemList().get(i).getDeliveryJson().get(j).getValue());
                                    deliveryBean.setTotal(Integer.parseInt(response.getData().getProcedureCollectItemList().get(i).getDeliveryJson().get(j).getTotal()));
                                    deliveryBean.setId(response.getData().getProcedureCollectItemList().get(i).getDeliveryJson().get(j).getId());
                                    detailsBean.getDeliveryJson().add(deliveryBean);
                                }
                                if (detailsBean.getValueJson() == null) {
                                    detailsBean.setValueJson(new ArrayList<>());
                                }
                                for (int j = 0; j < response.getData().getProcedureCollectItemList().get(i).getValueJson().size(); j++) {
                                    AppointCollectEntity.ProductionAppointDetailsBean.ValueBean sub = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();
                                    sub.setValue(response.getData().getProcedureCollectItemList().get(i).getValueJson().get(j).getValue());
                                    sub.setTotal(Integer.parseInt(response.getData().getProcedureCollectItemList().get(i).getValueJson().get(j).getTotal()));
                                    sub.setId(response.getData().getProcedureCollectItemList().get(i).getValueJson().get(j).getId());
                                    detailsBean.getValueJson().add(sub);
                                }

                                detailsBean.setInTotal(Integer.parseInt(response.getData().getProcedureCollectItemList().get(i).getInTotal()));
                                detailsBean.setInNumber(response.getData().getProcedureCollectItemList().get(i).getInNumber());
                                detailsBean.setPrice(response.getData().getProcedureCollectItemList().get(i).getPrice());
                                detailsBean.setProPrice(response.getData().getProcedureCollectItemList().get(i).getProPrice());
                                detailsBean.setProAmount(response.getData().getProcedureCollectItemList().get(i).getProAmount());
                                detailsBean.setSettleUnit(response.getData().getProcedureCollectItemList().get(i).getSettleUnit());
                                detailsBean.setSettleUnitId(response.getData().getProcedureCollectItemList().get(i).getSettleUnitId());
                                detailsBean.setStorageType(response.getData().getProcedureCollectItemList().get(i).getStorageType());
                                detailsBean.setShelves(response.getData().getProcedureCollectItemList().get(i).getShelves());
                                detailsBean.setDeliveryNumber(response.getData().getProcedureCollectItemList().get(i).getDeliveryNumber());
                                // The saved rate value is stored as the row's conversion value.
                                detailsBean.setConversionValue(response.getData().getProcedureCollectItemList().get(i).getRateValue());
                                // Conversion is true when the settle unit differs from the row's
                                // unit name. The deduction listener then passes settleNumber
                                // instead of settleNumberBefore.
                                detailsBean.setConversion(!detailsBean.getSettleUnit().equals(detailsBean.getUnitName()));
                                if (detailsBean.getMaterielJson() == null) {
                                    detailsBean.setMaterielJson(new ArrayList<>());
                                }
                                for (int j = 0; j < response.getData().getProcedureCollectItemList().get(i).getMaterielJson().size(); j++) {
                                    AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean materielBean =
                                            new AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean();

                                    materielBean.setNumberBefore(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getNumberBefore());
                                    materielBean.setCost(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getCost());
                                    materielBean.setNumber(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getNumber());
                                    materielBean.setId(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getId());
                                    materielBean.setOutNumber(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getOutNumber());
                                    materielBean.setPrice(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getPrice());
                                    materielBean.setProductColorName(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getProductColorName());
                                    materielBean.setProductColorId(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getProductColorId());
                                    materielBean.setProductName(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getProductName());
                                    materielBean.setProductId(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getProductId());
                                    materielBean.setTotal(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getTotal());
                                    materielBean.setUnitNameBefore(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getUnitNameBefore());
                                    materielBean.setUnitName(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getUnitName());
                                    materielBean.setRateValue(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getRateValue());
                                    materielBean.setRateType(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getRateType());

                                    //倒冲
                                    materielBean.setBackFlush(detailsBean.getFeedType() == 1);

                                    if (materielBean.getHouseJson() == null) {
                                        materielBean.setHouseJson(new ArrayList<>());
                                    }
                                    // House entries are copied only when the saved material has
                                    // them; otherwise the material keeps an empty list.
                                    if (response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson() != null) {
                                        for (int k = 0; k < response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().size(); k++) {
                                            AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.HouseJsonBean houseJsonBean = new AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.HouseJsonBean();
                                            houseJsonBean.setUnitName(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getUnitName());
                                            houseJsonBean.setNumberBefore(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getNumberBefore());
                                            houseJsonBean.setStockId(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getStockId());
                                            houseJsonBean.setNumber(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getNumber());
                                            houseJsonBean.setTotal(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getTotal());
                                            houseJsonBean.setId(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getId());
                                            houseJsonBean.setHouseId(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getHouseId());
                                            houseJsonBean.setHouseName(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getHouseName());
                                            houseJsonBean.setHouseTotal(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getHouseTotal());
                                            houseJsonBean.setHouseValue(response.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(j).getHouseJson().get(k).getHouseValue());
                                            materielBean.getHouseJson().add(houseJsonBean);
                                        }
                                    }
                                    detailsBean.getMaterielJson().add(materielBean);
                                }
                                // Rows are appended, not replacing existing ones, so this load is
                                // expected to run once per screen.
                                appointDetails.add(detailsBean);
                            }
                            receiptAdapter.notifyDataSetChanged();
                            // Recalculated after the rows are in place, so the completed figure is
                            // the server's value plus these rows' charge values.
                            updateCompletedTotal();

                            if (!TextUtils.isEmpty(response.getData().getProcedureCollect().getImgs())) {
                                String[] temps = response.getData().getProcedureCollect().getImgs().split(",");
                                imagePaths.addAll(Arrays.asList(temps));
                            }
                            // As in normal mode, the add slot appears only while fewer than five
                            // entries exist.
                            if (imagePaths.size() < 5) {
                                imagePaths.add("");
                            }
                            imagesAdapter.notifyDataSetChanged();
                            updateProductNames();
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
     * Appends each payment method as an option. The list is not cleared and is loaded once from
     * initViews. The pay-type dialog reads it when opened, so it is empty until this request
     * succeeds.
     */
    private void loadPayTypes() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new PayListApi().getPayList(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem item = new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId());
                                    payTypeOptions.add(item);
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取收款方式失败");
                        }
                    }
                });
    }

    /**
     * Arrears = receivable − (paid − trim). Example: receivable 100, paid 60 and trim 10 give 100
     * − 50 = 50. It runs after every edit of the paid or trim field and after handlerAmount.
     */
    private void updateArrearsPrice() {
        String price = tvReceivableAmount.getText().toString();
        String paidPrice = etPaidPrice.getText().toString();
        String trimPrice = etTrimPrice.getText().toString();
        price = NumberUtils.subtract(price, NumberUtils.subtract(paidPrice, trimPrice));
        tvArrearsPrice.setText(price);
    }

    /**
     * Completed is the sum of every charge value in every row, plus the server's completed figure
     * when that figure is above 0. Uncompleted is demand minus completed. Example: values 30 and
     * 20, a server figure of 50 and a demand of 200 give completed 100 and uncompleted 100. Rows
     * with a null charge list are skipped.
     */
    private void updateCompletedTotal() {
        String total = "0";
        for (int i = 0; i < appointDetails.size(); i++) {
            if (appointDetails.get(i).getValueJson() != null) {
                for (int j = 0; j < appointDetails.get(i).getValueJson().size(); j++) {
                    total = NumberUtils.add(total, appointDetails.get(i).getValueJson().get(j).getValue());
                }
            }
        }
        if (!TextUtils.isEmpty(completedAmount) && NumberUtils.toDouble(completedAmount) > 0) {
            total = NumberUtils.add(total, completedAmount);
        }
        tvCompelete.setText(total);
        // The demand is read back from its text view, so this depends on a loader having filled
        // it.
        tvUncompelete.setText(NumberUtils.subtract(tvDemand.getText().toString(), total));
    }

    /**
     * Builds name/color/unit for each row, joined by 、, then drops the final 、. Example: two rows
     * give A/Red/m、B/Blue/kg, and no rows give an empty label.
     */
    private void updateProductNames() {
        StringBuilder productNames = new StringBuilder();
        for (int i = 0; i < appointDetails.size(); i++) {
            productNames.append(appointDetails.get(i).getProductName());
            productNames.append("/");
            productNames.append(appointDetails.get(i).getProductColorName());
            productNames.append("/");
            productNames.append(appointDetails.get(i).getUnitName());
            productNames.append("、");
        }
        if (productNames.length() > 0) {
            productNames.delete(productNames.length() - 1, productNames.length());
        }
        tvProduct.setText(productNames.toString());
    }

    /**
     * Reads the mode and ids from the intent, wires the row and image adapters to the child
     * screens and pickers, hooks the amount fields, then starts the data loads. isApproval is read
     * first because the load at the end branches on it.
     */
    @Override
    protected void initViews() {
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        if (isApproval) {
            // approvalId is read as an int extra and widened to long.
            approvalId = getIntent().getIntExtra("approvalId", 0);
            tvComfirm.setText("同意审批");
        }
        tvTitle.setText("生产收货");
        ivSearch.setImageResource(R.mipmap.icon_more);
        procedureId = getIntent().getLongExtra("id", 0L);
        rvList.setNestedScrollingEnabled(false);
        // The adapter is bound to appointDetails itself, so the loaders and onActivityResult only
        // need notify calls after changing it.
        receiptAdapter = new ProductionReceiptAdapter(R.layout.item_purchase_receipt, appointDetails);
        receiptAdapter.bindToRecyclerView(rvList);
        // Row taps open child screens with the row serialized as JSON plus its index. Request
        // codes 100, 101 and 102 route the results back in onActivityResult.
        receiptAdapter.setOnChargeInformationClickListener(position -> {
            Intent intent = new Intent(this, ProductionAddCodeActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("entity", JsonUtils.toJson(appointDetails.get(position)));
            startIntentForResult(intent, 100);
        });
        receiptAdapter.setOnCostClickListener(position -> {
            Intent intent = new Intent(this, ProductionCostActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(appointDetails.get(position)));
            intent.putExtra("position", position);
            startIntentForResult(intent, 101);
        });
        receiptAdapter.setOnDeductionInfoClickListener(position -> {
            // Feed type 0 opens material deduction, 1 opens backflush, and any other value opens
            // nothing. In approval mode the saved materials, demand, out unit and padId are sent
            // along; otherwise the row id is sent as padId.
            if (appointDetails.get(position).getFeedType() == 0) {
                Intent intent = new Intent(this, SelectDeductMaterialActivity.class);
                if (isApproval) {
                    intent.putExtra("list", JsonUtils.toJson(appointDetails.get(position).getMaterielJson()));
                    intent.putExtra("isApproval", true);
                    intent.putExtra("demand", appointDetails.get(position).getDemand());
                    intent.putExtra("unitName", appointDetails.get(position).getOutUnitName());
                    intent.putExtra("padId", appointDetails.get(position).getPadId());
                } else {
                    intent.putExtra("padId", appointDetails.get(position).getId());
                }
                //本项费用的单位一样时，用EntityBefore
                if (appointDetails.get(position).isConversion()) {
                    intent.putExtra("settlementNum", appointDetails.get(position).getSettleNumber());
                } else {
                    intent.putExtra("settlementNum", appointDetails.get(position).getSettleNumberBefore());
                }
                intent.putExtra("settlementUnit", appointDetails.get(position).getSettleUnit());
                // Only the deduction screen receives factoryId; the backflush screen does not.
                intent.putExtra("factoryId", factoryId);
                intent.putExtra("position", position);
                startIntentForResult(intent, 102);
            } else if (appointDetails.get(position).getFeedType() == 1) {
                Intent intent = new Intent(this, SelectBackFlushActivity.class);
                if (isApproval) {
                    intent.putExtra("list", JsonUtils.toJson(appointDetails.get(position).getMaterielJson()));
                    intent.putExtra("isApproval", true);
                    intent.putExtra("demand", appointDetails.get(position).getDemand());
                    intent.putExtra("unitName", appointDetails.get(position).getOutUnitName());
                    intent.putExtra("padId", appointDetails.get(position).getPadId());
                } else {
                    intent.putExtra("padId", appointDetails.get(position).getId());
                }
                intent.putExtra("settlementUnit", appointDetails.get(position).getSettleUnit());
                if (appointDetails.get(position).isConversion()) {
                    intent.putExtra("settlementNum", appointDetails.get(position).getSettleNumber());
                } else {
                    intent.putExtra("settlementNum", appointDetails.get(position).getSettleNumberBefore());
                }
                intent.putExtra("position", position);
                startIntentForResult(intent, 102);
            }
        });
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_approval_image, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while the picker is open. Tapping the empty slot remembers its
            // index and opens the picker. Tapping an image opens the viewer on the whole list, add
            // slot included, at that position.
            if (!photoPicker.isShowing()) {
                if (imagePaths.get(position).equals("")) {
                    clickedImageIndex = position;
                    photoPicker.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            }
        });
        // The picker is created here but is first used only on an image tap, which comes after
        // initViews returns.
        photoPicker = new PhotoPickDialog(this);
        // Option 1 opens the album and 2 opens the camera; both results come back through
        // onActivityResult.
        photoPicker.setOnPickListener(option -> {
            switch (option) {
                case 1:
                    FileUtils.openAlbum(this);
                    break;
                case 2:
                    FileUtils.openCamera(this);
                    break;
            }
        });

        // Both amount fields keep the arrears in step on every edit, after DecimalInputWatcher has
        // handled the text.
        etPaidPrice.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateArrearsPrice();
            }
        });
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateArrearsPrice();
            }
        });
        // The three loads run independently. houseSelector and payTypeOptions become usable only
        // once their requests return.
        loadPayTypes();
        loadHouses();
        /**
         * 审核或者详情加载
         */
        if (isApproval) {
            loadApprovalInfo();
        } else {
            loadAppointDetails();
        }
    }

    //上传图片
    private void uploadImage(File file, int length, int index) {
        // Uploads one compressed file as the multipart part named file. length is the expected
        // total and index is the image slot; both travel on the handler message so that
        // UploadHandler can write the path back and know when to submit. A failed upload hides the
        // loading dialog and shows a toast, so the submit never fires for that attempt.
        HashMap<String, Object> openParams = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, openParams);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        new UploadApi().uploadFile(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> t) {
                        super.onNext(t);
                        if (t != null) {
                            if (t.getCode() == 200) {
                                Message msg = uploadHandler.obtainMessage();
                                msg.what = 2;
                                msg.obj = t.getData().getPath();
                                msg.arg1 = length;
                                msg.arg2 = index;
                                uploadHandler.sendMessage(msg);
                            } else {
                                dismissDialog();
                                showToast(t.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the upload request in the activity's disposables.
                        disposables.add(d);
                    }
                });
    }
}
