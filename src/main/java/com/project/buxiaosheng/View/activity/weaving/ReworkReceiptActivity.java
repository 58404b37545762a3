/*
 * Builds and submits a rework receipt for a production order: product rows, each with batch
 * details (received and delivery codes, reworked stock picks, costs), plus warehouse, factory,
 * payment and images. Without an approval id the screen starts blank and, after validation and
 * image upload, asks for an approver and creates the receipt. With an approval id it loads the
 * stored receipt and confirms it as approved. Child screens edit the details, and onActivityResult
 * writes their answers into receiptList at the returned row and child index. updateSettlePrice
 * derives the due and arrears amounts on screen, and both submit methods read those texts back as
 * request values.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OutHouseEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RequestReworkReceiptEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ReworkReceiptAdapter;
import com.project.buxiaosheng.View.pop.BatchSearchPopup;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ReworkFactoryPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.approval.ApprovalApi;
import com.project.buxiaosheng.model.upload.UploadApi;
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
 * All screen state lives in the fields below and in the two lists shared with the adapters. The
 * network callbacks, the Handler and the result callbacks change that state only on the main
 * thread, because each request observes on AndroidSchedulers.mainThread().
 */
public class ReworkReceiptActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the sum that updatePrice computes from every detail's proAmount and otherAmount. In
     * approval mode it holds the stored receivable amount instead. Its text is sent as
     * receivableAmount and is the base that updateSettlePrice adds the trim price to.
     */
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.et_trim_price)
    EditText etTrimPrice;
    @BindView(R.id.et_settle_num)
    EditText etSettleNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Shows the total plus the trim price, as computed by updateSettlePrice. Its sign later picks
     * payType: 0 when it is zero or positive, 1 when it is negative.
     */
    @BindView(R.id.tv_should_pay_price)
    TextView tvShouldPayPrice;
    /**
     * Label switched between the paid and the received wording by updateSettlePrice. In approval
     * mode it is overwritten from the stored payType.
     */
    @BindView(R.id.tv_settle_name)
    TextView tvSettleName;
    /**
     * Arrears amount from updateSettlePrice. Its text is sent unchanged as arrearsPrice.
     */
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    /**
     * Adapter bound to receiptList. Callers mutate the list in place and then call a notify method
     * so the rows redraw.
     */
    private ReworkReceiptAdapter reworkAdapter;
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Chosen warehouse id. 0 means none was picked, and validateInput rejects 0.
     */
    private long houseId = 0;
    /**
     * Chosen payment method id. 0 means none. It is required only when the settlement amount is
     * above zero, and the bankId key is left out of both requests while it is 0.
     */
    private long bankId = 0;
    /**
     * Product rows shown by reworkAdapter. The same list object is handed to the adapter, so the
     * code here and the adapter see the same entries and indexes.
     */
    private List<ReworkReceiptEntity> receiptList = new ArrayList<>();
    /**
     * Each entry is a local file path, a server URL, or the empty string that marks the add-image
     * slot. The same list feeds ImagesUploadAdapter and is passed to PhotoActivity for viewing.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Uploaded image URLs gathered for the imgs request field. It is cleared at the start of each
     * submit attempt and refilled from imagePaths and from finished uploads.
     */
    private List<String> imageData = new ArrayList<>();

    /**
     * Camera-or-album chooser. It is created near the end of initViews and dismissed when a camera
     * or album result arrives.
     */
    private PhotoPickDialog imageSourceDialog;
    /**
     * Chosen factory id. 0 blocks opening the stock picker and fails validation.
     */
    private long factoryId = 0;
    /**
     * True when a nonzero approvalId came in the intent. It switches the confirm text, the amount
     * checks in validateInput, and which submit method runs.
     */
    private boolean isApproval;
    /**
     * Approval record id read from the intent. In approval mode it is sent both as approvalId and
     * as approverId.
     */
    private long approvalId = 0;
    /**
     * Production order id. It comes from the intent extra "id" and is replaced by the server value
     * in approval mode. It scopes the factory popup, the batch list and both submit requests, and
     * validateInput rejects 0.
     */
    private long paId = 0;
    /**
     * Index of the add slot the user tapped. The picked image path is inserted at this index in
     * imagePaths.
     */
    private int clickImagePosition = -1;
    /**
     * Root layout used as the anchor view for the factory and batch popups.
     */
    @BindView(R.id.rl_rework_house)
    View mRootView;
    /**
     * Id of the receipt being approved, filled by loadApprovalDetail and sent as id by
     * submitApproval. It stays 0 in create mode.
     */
    private long receiptId = 0;
    @BindView(R.id.et_factory_no)
    EditText etFactoryNo;

    /**
     * Request codes: 100 stock picker, 101 received and delivery codes, 102 cost, REQUEST_CAMERA
     * camera, REQUEST_ALBUM album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the base handling first. Each branch below then checks its own request code, so at
        // most one branch applies per result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Both indexes default to -1, so a result that lacks either one leaves receiptList
            // unchanged.
            int position = data.getIntExtra("position", -1);
            int child = data.getIntExtra("childPosition", -1);
            if (position != -1 && child != -1) {
                String valuesJson = data.getStringExtra("values");
                // The code screen returns its two code lists as JSON strings, which are parsed
                // back into AddCodeBean lists here.
                List<AddCodeBean> values = JsonUtils.toList(valuesJson, AddCodeBean.class);
                String delivery = data.getStringExtra("delivery");
                List<AddCodeBean> deliveryList = JsonUtils.toList(delivery, AddCodeBean.class);
                // Each list is created if missing or cleared if present, so the returned codes
                // replace the previous set instead of being appended to it. The delivery list is
                // handled the same way just below.
                if (receiptList.get(position).getDetailList().get(child).getValueJson() == null) {
                    receiptList.get(position).getDetailList().get(child).setValueJson(new ArrayList<>());
                } else {
                    receiptList.get(position).getDetailList().get(child).getValueJson().clear();
                }
                if (receiptList.get(position).getDetailList().get(child).getDeliveryJson() == null) {
                    receiptList.get(position).getDetailList().get(child).setDeliveryJson(new ArrayList<>());
                } else {
                    receiptList.get(position).getDetailList().get(child).getDeliveryJson().clear();
                }
                // AddCodeBean's number becomes the bean's value. The reverse mapping, value to
                // number, is applied when the code screen is opened, so the pair survives a round
                // trip.
                for (AddCodeBean value : values) {
                    ReworkReceiptEntity.DetailListBean.ValueJsonBean valueJsonBean = new ReworkReceiptEntity.DetailListBean.ValueJsonBean();
                    valueJsonBean.setPinNumber(value.getPinNumber());
                    valueJsonBean.setTotal(value.getTotal());
                    valueJsonBean.setValue(value.getNumber());
                    receiptList.get(position).getDetailList().get(child).getValueJson().add(valueJsonBean);
                }
                for (AddCodeBean addCodeBean : deliveryList) {
                    ReworkReceiptEntity.DetailListBean.DeliveryJsonBean deliveryJsonBean = new ReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                    deliveryJsonBean.setPinNumber(addCodeBean.getPinNumber());
                    deliveryJsonBean.setTotal(addCodeBean.getTotal());
                    deliveryJsonBean.setValue(addCodeBean.getNumber());
                    receiptList.get(position).getDetailList().get(child).getDeliveryJson().add(deliveryJsonBean);
                }
                receiptList.get(position).getDetailList().get(child).setShelves(data.getStringExtra("shelves"));
                receiptList.get(position).getDetailList().get(child).setColor(data.getStringExtra("color"));
                receiptList.get(position).getDetailList().get(child).setName(data.getStringExtra("name"));
                receiptList.get(position).getDetailList().get(child).setInNumber(data.getStringExtra("inNumber"));
                // inTotal arrives as an int extra with default 0 and is stored as its decimal
                // string, so 12 becomes "12".
                receiptList.get(position).getDetailList().get(child).setInTotal(String.valueOf(data.getIntExtra("inTotal", 0)));
                receiptList.get(position).getDetailList().get(child).setDeliveryNumber(data.getStringExtra("deliveryNumber"));
            }

            reworkAdapter.notifyBatchItemChanged(position, child);
        }
        // Stock picker result. The "data" extra is a JSON list of stock entries that becomes this
        // detail's houseJson.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int child = data.getIntExtra("childPosition", -1);
            if (position != -1 && child != -1) {
                String houseJson = data.getStringExtra("data");
                List<OutHouseEntity> houseList = JsonUtils.toList(houseJson, OutHouseEntity.class);
                // The list is created if absent and then always cleared, so this detail keeps only
                // the entries added in the loop below.
                if (receiptList.get(position).getDetailList().get(child).getHouseJson() == null) {
                    receiptList.get(position).getDetailList().get(child).setHouseJson(new ArrayList<>());
                }
                // Clearing this detail's picks before the duplicate scan means its own earlier
                // selections no longer count as taken, so the user can pick them again.
                receiptList.get(position).getDetailList().get(child).getHouseJson().clear();
                for (OutHouseEntity o : houseList) {
                    // skip stock entries that are already chosen in any row
                    boolean isNew = true;

                    // isNew turns false on the first matching prhId, and each loop level then
                    // breaks early. Example: if another detail already holds prhId 15 and the
                    // result lists ids "15" and "20", only 20 is added. A result listing "20"
                    // twice adds it once, because the second copy matches the one just added to
                    // this detail.
                    for (int i = 0; i < receiptList.size(); i++) {

                        if (!isNew) {
                            break;
                        }

                        for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {

                            if (!isNew) {
                                break;
                            }

                            if (receiptList.get(i).getDetailList().get(j).getHouseJson() != null) {
                                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {

                                    // Entry ids arrive as strings and are compared as longs, so a
                                    // non-numeric id throws NumberFormatException here.
                                    if (Long.parseLong(o.getId()) == receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId()) {
                                        isNew = false;
                                        break;
                                    }


                                }
                            }

                        }

                    }

                    if (isNew) {
                        // The entry's value becomes number, and its parsed id becomes prhId, the
                        // key the duplicate scan and the picker's "ids" extra use.
                        ReworkReceiptEntity.DetailListBean.HouseJsonBean housejsonBean = new ReworkReceiptEntity.DetailListBean.HouseJsonBean();
                        housejsonBean.setNumber(o.getValue());
                        housejsonBean.setTotal(o.getTotal());
                        housejsonBean.setPrhId(Long.parseLong(o.getId()));
                        housejsonBean.setStockId(o.getStockId());
                        receiptList.get(position).getDetailList().get(child).getHouseJson().add(housejsonBean);
                    }
                }

                reworkAdapter.notifyBatchItemChanged(position, child);
            }

        }
        // Cost screen result. The returned JSON is a whole detail bean, and it replaces the stored
        // one at that index. Every field, including the code and stock lists, then comes from the
        // cost screen's copy.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            int child = data.getIntExtra("childPosition", -1);
            if (position != -1 && child != -1) {
                String entity = data.getStringExtra("entity");
                ReworkReceiptEntity.DetailListBean accountingBean = JsonUtils.toObject(entity, ReworkReceiptEntity.DetailListBean.class);
                receiptList.get(position).getDetailList().set(child, accountingBean);
            }
            reworkAdapter.notifyBatchItemChanged(position, child);
        }
        // Camera capture. The path is rebuilt from FileUtils rather than taken from the result
        // intent.
        if (requestCode == FileUtils.REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The captured file is read from the path FileUtils.cameraFileName
                // resolves to, not from the result intent.
                File f = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
                imageSourceDialog.dismiss();
                // Inserting at the tapped slot's index pushes the empty add slot one place right.
                // For example, [""] with a tap at 0 becomes [path, ""].
                imagePaths.add(clickImagePosition, f.getAbsolutePath());
                // Five images plus the add slot make six entries. Removing the last entry drops
                // the slot, which caps the list at five images with no way to add more.
                if (imagePaths.size() == 6) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                imagesAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == FileUtils.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // An album result carries a content Uri, which FileUtils resolves to a file path
                // before it is inserted the same way as a camera shot.
                File f = new File(FileUtils.getPathFromUri(this, uri));
                imageSourceDialog.dismiss();
                imagePaths.add(clickImagePosition, f.getAbsolutePath());
                if (imagePaths.size() == 6) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                imagesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt;
    }

    /**
     * One handler for the header and footer buttons, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_house, R.id.iv_add_product, R.id.tv_pay_type, R.id.tv_comfirm, R.id.tv_factory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_house:
                showHousePicker();
                break;
            case R.id.tv_factory:
                // The factory list is scoped to the production order through paId. Picking an
                // entry stores both the shown name and the factoryId that validation and the stock
                // picker need.
                ReworkFactoryPopup reworkFactoryPopup = new ReworkFactoryPopup(this, paId);
                reworkFactoryPopup.showAtGravity(mRootView, Gravity.END);
                reworkFactoryPopup.setOnItemClickListener(entity -> {
                    tvFactory.setText(entity.getFactoryName());
                    factoryId = entity.getFactoryId();
                });
                break;
            case R.id.tv_pay_type:
                showPayTypePicker();
                break;
            case R.id.iv_add_product:
                // Appends a blank row. The adapter is told about the insert at the new last index
                // and then to rebind that one position.
                receiptList.add(new ReworkReceiptEntity());
                reworkAdapter.notifyItemInserted(receiptList.size() - 1);
                reworkAdapter.notifyItemRangeChanged(receiptList.size() - 1, 1);
                break;
            case R.id.tv_comfirm:
                // Validation runs first. The upload step then decides between creating a receipt
                // and approving one, so nothing is sent while any check fails.
                if (validateInput()) {
                    uploadImagesThenSubmit();

                }
                break;
        }
    }

    /**
     * EventBus subscriber for the "update_price" tag. The posted string is ignored and the total
     * is rebuilt from scratch: details with proAmount 100 and otherAmount 20, and with 50 and 5,
     * give 175. It reads every row's detail list, so it expects each row to have one when the
     * event arrives. updateSettlePrice then refreshes the derived amounts.
     */
    @Subscriber(tag = "update_price")
    public void updatePrice(String price) {
        String totalPrice = "0";
        for (int i = 0; i < receiptList.size(); i++) {
            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                String item = NumberUtils.add(receiptList.get(i).getDetailList().get(j).getProAmount(), receiptList.get(i).getDetailList().get(j).getOtherAmount());
                totalPrice = NumberUtils.add(totalPrice, item);
            }
        }
        tvTotalPrice.setText(totalPrice);
        updateSettlePrice();
    }


    /**
     * Checks run in a fixed order. The first failure shows a toast and returns false, so the user
     * sees one problem at a time. Row messages use the 1-based row number, i + 1.
     */
    private boolean validateInput() {
        if (paId == 0) {
            showToast("该生产单错误");
            return false;
        }
        if (factoryId == 0) {
            showToast("请选择厂商");
            return false;
        }
        if (houseId == 0) {
            showToast("请选择入库仓");
            return false;
        }
        // A settlement above zero needs a payment method. An empty, zero or negative settlement
        // passes without one.
        if (NumberUtils.toDouble(etSettleNum.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收付款方式");
            return false;
        }
        for (int i = 0; i < receiptList.size(); i++) {
            if (receiptList.get(i).getProductId() == 0) {
                showToast("请选择第" + (i + 1) + "条的品名");
                return false;
            }
            if (receiptList.get(i).getProductColorId() == 0) {
                showToast("请选择第" + (i + 1) + "条的颜色");
                return false;
            }

            // Each row needs at least one detail before its detail lists are inspected.
            if (receiptList.get(i).getDetailList() == null || receiptList.get(i).getDetailList().size() == 0) {
                showToast("请完善第" + (i + 1) + "条的批号信息");
                return false;
            }

            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {

                // Each detail must carry at least one received code.
                if (receiptList.get(i).getDetailList().get(j).getValueJson() == null || receiptList.get(i).getDetailList().get(j).getValueJson().size() <= 0) {
                    showToast("请完善第" + (i + 1) + "条的收货信息");
                    return false;
                }

                // Only a missing stock list is rejected. A detail whose stock list exists but is
                // empty passes this check.
                if (receiptList.get(i).getDetailList().get(j).getHouseJson() == null) {
                    showToast("请选择第" + (i + 1) + "条的返修产品");
                    return false;
                }
                // In approval mode each detail must also have its item cost and other amount
                // filled in, as checked with TextUtils.isEmpty.
                if (isApproval) {

                    if (TextUtils.isEmpty(receiptList.get(i).getDetailList().get(j).getProAmount())) {
                        showToast("请完善第" + (i + 1) + "条的本项费用");
                        return false;
                    }
                    if (TextUtils.isEmpty(receiptList.get(i).getDetailList().get(j).getOtherAmount())) {
                        showToast("请完善第" + (i + 1) + "条的其他金额");
                        return false;
                    }

                }

            }
        }

        return true;
    }

    /**
     * Sends the approved receipt. The field set matches submitNewReceipt, with id, approvalId and
     * a status of 1 added, and the request goes to approveReworkReceipt.
     */
    private void submitApproval() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("paId", paId);
        map.put("factoryId", factoryId);
        // Optional text fields such as the factory number, remark and trim price are sent only
        // when non-empty. Otherwise their keys are absent from the request.
        if (!TextUtils.isEmpty(etFactoryNo.getText().toString())) {
            map.put("factoryNo", etFactoryNo.getText().toString());
        }

        map.put("houseId", houseId);
        // Amounts are the texts currently displayed, so they reflect the last updatePrice and
        // updateSettlePrice runs, not a fresh calculation.
        map.put("receivableAmount", tvTotalPrice.getText().toString());
        map.put("settlePrice", etSettleNum.getText().toString());
        if (bankId != 0) {
            map.put("bankId", bankId);
        }
        map.put("arrearsPrice", tvArrearPrice.getText().toString());

        // URLs are joined with commas and the trailing comma is deleted, so ["a", "b"] becomes
        // "a,b". With no URLs the imgs key is left out.
        if (imageData.size() > 0) {
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < imageData.size(); i++) {
                images.append(imageData.get(i));
                images.append(",");
            }
            if (images.length() > 0) {
                images = images.delete(images.length() - 1, images.length());
            }
            map.put("imgs", images.toString());
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        // A due amount of zero or more sends payType 0 and a negative one sends 1. This matches
        // the paid or received label that updateSettlePrice shows.
        if (NumberUtils.toDouble(tvShouldPayPrice.getText().toString()) >= 0) {
            map.put("payType", 0);
        } else {
            map.put("payType", 1);
        }
        // Here approverId carries the approval record id. New receipts send the id of the approver
        // chosen in the picker instead.
        map.put("approverId", approvalId);
        if (!TextUtils.isEmpty(etTrimPrice.getText().toString())) {
            map.put("trimPrice", etTrimPrice.getText().toString());
        }


        // Each row and detail is copied field by field into the request types, including the
        // value, house and delivery lists. validateInput has already ensured the value and house
        // lists exist.
        List<RequestReworkReceiptEntity> list = new ArrayList<>();
        for (int i = 0; i < receiptList.size(); i++) {
            RequestReworkReceiptEntity entity = new RequestReworkReceiptEntity();
            entity.setProductColorId(receiptList.get(i).getProductColorId());
            entity.setProductColorName(receiptList.get(i).getProductColorName());
            entity.setProductId(receiptList.get(i).getProductId());
            entity.setProductName(receiptList.get(i).getProductName());
            entity.setDetailList(new ArrayList<>());
            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                RequestReworkReceiptEntity.DetailListBean detailListBean = new RequestReworkReceiptEntity.DetailListBean();

                detailListBean.setBatchNumber(receiptList.get(i).getDetailList().get(j).getBatchNumber());
                detailListBean.setColor(receiptList.get(i).getDetailList().get(j).getColor());
                detailListBean.setDeliveryNumber(receiptList.get(i).getDetailList().get(j).getDeliveryNumber());
                detailListBean.setInNumber(receiptList.get(i).getDetailList().get(j).getInNumber());
                detailListBean.setInTotal(receiptList.get(i).getDetailList().get(j).getInTotal());
                detailListBean.setName(receiptList.get(i).getDetailList().get(j).getName());
                detailListBean.setOtherAmount(receiptList.get(i).getDetailList().get(j).getOtherAmount());
                detailListBean.setOutNumber(receiptList.get(i).getDetailList().get(j).getOutNumber());
                detailListBean.setOutTotal(receiptList.get(i).getDetailList().get(j).getOutTotal());
                detailListBean.setProAmount(receiptList.get(i).getDetailList().get(j).getProAmount());
                detailListBean.setProPrice(receiptList.get(i).getDetailList().get(j).getProPrice());
                detailListBean.setSettleNumber(receiptList.get(i).getDetailList().get(j).getSettleNumber());
                detailListBean.setSettleUnit(receiptList.get(i).getDetailList().get(j).getSettleUnit());
                detailListBean.setSettleUnitId(receiptList.get(i).getDetailList().get(j).getSettleUnitId());
                detailListBean.setShelves(receiptList.get(i).getDetailList().get(j).getShelves());

                detailListBean.setValueJson(new ArrayList<>());
                detailListBean.setHouseJson(new ArrayList<>());
                detailListBean.setDeliveryJson(new ArrayList<>());
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getValueJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.ValueJsonBean valueJsonBean = new RequestReworkReceiptEntity.DetailListBean.ValueJsonBean();
                    valueJsonBean.setPinNumber(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getPinNumber());
                    valueJsonBean.setTotal(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getTotal());
                    valueJsonBean.setValue(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getValue());
                    detailListBean.getValueJson().add(valueJsonBean);
                }


                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.HouseJsonBean housejsonBean = new RequestReworkReceiptEntity.DetailListBean.HouseJsonBean();
                    housejsonBean.setNumber(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getNumber());
                    housejsonBean.setTotal(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getTotal());
                    housejsonBean.setStockId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getStockId());
                    housejsonBean.setPrhId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId());
                    detailListBean.getHouseJson().add(housejsonBean);
                }

                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getDeliveryJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean deliveryJsonBean = new RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                    deliveryJsonBean.setPinNumber(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getPinNumber());
                    deliveryJsonBean.setTotal(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getTotal());
                    deliveryJsonBean.setValue(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getValue());
                    detailListBean.getDeliveryJson().add(deliveryJsonBean);
                }
                entity.getDetailList().add(detailListBean);
            }
            list.add(entity);
        }
        // The whole product structure travels as one JSON string parameter.
        map.put("proJson", JsonUtils.toJson(list));
        map.put("id", receiptId);
        map.put("approvalId", approvalId);
        map.put("status", 1);
        // Every request in this screen passes its parameter map through
        // SignedParamsBuilder.buildParams before the API call.
        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        ApprovalApi api = new ApprovalApi();
        api.approveReworkReceipt(sortedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // On code 200 a toast is shown and "1" is posted under the
                        // "update_approval" tag so listening screens can refresh, then the screen
                        // exits. Any other code shows the server message and stays on the screen.
                        if (response.getCode() == 200) {
                            showToast("审批成功");
                            EventBus.getDefault().post("1", "update_approval");
                            exitWithConfirm();

                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show a failure toast after the base observer's
                        // own handling.
                        super.onError(e);
                        showToast("审批失败");
                    }


                });

    }

    /**
     * Splits imagePaths into URLs, which are kept as they are, and local files, which must be
     * uploaded. For each local file it records the imagePaths index so the finished upload can be
     * written back to the right entry.
     */
    private void uploadImagesThenSubmit() {

        // Cleared first so that a repeated submit does not carry URLs from an earlier attempt
        // twice.
        imageData.clear();
        List<String> unLoadImages = new ArrayList<>();
        List<Integer> unLoadIndexes = new ArrayList<>();

        for (int i = 0; i < imagePaths.size(); i++) {
            // The empty add slot is skipped, so it ends up in neither list.
            if (!imagePaths.get(i).equals("")) {
                if (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) {
                    unLoadImages.add(imagePaths.get(i));
                    unLoadIndexes.add(i);
                }
            }
            // Paths starting with http count as already uploaded and go straight into imageData.
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                imageData.add(imagePaths.get(i));
            }
        }
        // Expected URL count once uploads finish. For example, 2 existing URLs and 3 local files
        // give 5, and the Handler submits when imageData reaches 5.
        int total = imageData.size() + unLoadImages.size();
        // With nothing to upload, the submit step runs at once.
        if (unLoadImages.size() == 0) {
            if (!isApproval) {
                showApproverPicker();
            } else {
                submitApproval();
            }
        } else {

            // compress local images off the main thread, then upload each one
            disposables.add(io.reactivex.Flowable.just(unLoadImages)
                    .subscribeOn(Schedulers.io())
                    .map(paths -> {
                        // Luban compresses the local files on the io thread, and get() returns the
                        // compressed files synchronously inside the map step.
                        Luban.Builder images = Luban.with(this);
                        images.load(unLoadImages);
                        return images.get();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        // The loading dialog appears when the chain is subscribed. The submit
                        // callbacks or the failure branches dismiss it later.
                        showLoading();
                    })
                    .subscribe(files -> {

                        // Uploads run side by side and may finish in any order, so imageData
                        // follows completion order. unLoadIndexes holds the imagePaths index the
                        // handler overwrites with the uploaded URL.
                        for (int i = 0; i < files.size(); i++) {
                            // Each compressed file is uploaded with the expected total and the
                            // imagePaths index recorded for it at the same position.
                            uploadImage(files.get(i), total, unLoadIndexes.get(i));
                        }

                    }, throwable -> {
                        // A compression failure dismisses the dialog and shows a toast. Nothing is
                        // uploaded or submitted.
                        dismissDialog();
                        showToast("上传失败");
                    }));
        }

    }

    // collects uploaded image paths and submits once every image is in
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Code 2 is the only message uploadImage sends. Anything else is ignored.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    imageData.add((String) msg.obj);
                    // Overwriting the local path with the returned path means that, if that path
                    // starts with http, a later submit attempt treats the image as already
                    // uploaded.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // arg1 carries the total from uploadImagesThenSubmit. The submit step runs
                    // once, when the count of collected URLs first equals it.
                    if (imageData.size() == msg.arg1) {
                        if (!isApproval) {
                            showApproverPicker();
                        } else {
                            submitApproval();
                        }
                    }
                }
            }

        }
    };

    /**
     * Loads a stored receipt by approvalId and fills every header field and row from it. It is
     * called only in approval mode, from the end of initViews.
     */
    private void loadApprovalDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        ApprovalApi api = new ApprovalApi();
        api.getReworkReceiptApprovalDetail(sortedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReworkReceiptApprovalDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ReworkReceiptApprovalDetailEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            // The production order and receipt ids come from the server record.
                            // submitApproval later sends them back unchanged.
                            paId = response.getData().getProductionReworkCollect().getPaId();
                            receiptId = response.getData().getProductionReworkCollect().getId();
                            tvFactory.setText(response.getData().getProductionReworkCollect().getFactoryName());
                            factoryId = response.getData().getProductionReworkCollect().getFactoryId();
                            etFactoryNo.setText(response.getData().getProductionReworkCollect().getFactoryNo());
                            tvHouse.setText(response.getData().getProductionReworkCollect().getHouseName());
                            houseId = response.getData().getProductionReworkCollect().getHouseId();
                            tvTotalPrice.setText(response.getData().getProductionReworkCollect().getReceivableAmount());
                            etTrimPrice.setText(response.getData().getProductionReworkCollect().getTrimPrice());
                            etSettleNum.setText(response.getData().getProductionReworkCollect().getSettlePrice());
                            tvPayType.setText(response.getData().getProductionReworkCollect().getBankName());
                            bankId = response.getData().getProductionReworkCollect().getBankId();
                            // Recomputes the due and arrears amounts once the total, trim and
                            // settlement fields are all set.
                            updateSettlePrice();
                            etRemark.setText(response.getData().getProductionReworkCollect().getRemark());
                            if (!TextUtils.isEmpty(response.getData().getProductionReworkCollect().getImgs())) {
                                // The stored comma-separated list is split into entries, so "a,b"
                                // adds two. Approval mode never adds the empty slot, so no new
                                // images can be picked here.
                                imagePaths.addAll(Arrays.asList(response.getData().getProductionReworkCollect().getImgs().split(",")));
                            }
                            imagesAdapter.notifyDataSetChanged();
                            // The stored payType sets the label after updateSettlePrice, so the
                            // server value replaces the label computed from the amounts.
                            if (response.getData().getProductionReworkCollect().getPayType() == 0) {
                                tvSettleName.setText("已付款");
                            } else {
                                tvSettleName.setText("已收款");
                            }
                            // Each stored item is copied into the local row type. Nested detail,
                            // delivery, house and value lists are created only when the server
                            // sends them, so a missing one stays null.
                            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean item : response.getData().getProductionReworkCollectItems()) {
                                ReworkReceiptEntity reworkReceiptEntity = new ReworkReceiptEntity();
                                reworkReceiptEntity.setProductColorName(item.getProductColorName());
                                reworkReceiptEntity.setUnitName(item.getUnitName());
                                reworkReceiptEntity.setProductName(item.getProductName());
                                reworkReceiptEntity.setProductId(item.getProductId());
                                reworkReceiptEntity.setProductColorId(item.getProductColorId());
                                if (item.getDetailList() != null) {
                                    reworkReceiptEntity.setDetailList(new ArrayList<>());
                                    for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean detail : item.getDetailList()) {
                                        ReworkReceiptEntity.DetailListBean d = new ReworkReceiptEntity.DetailListBean();
                                        d.setOtherAmount(detail.getOtherAmount());
                                        d.setProPrice(detail.getProPrice());
                                        d.setProAmount(detail.getProAmount());
                                        d.setDeliveryNumber(detail.getDeliveryNumber());
                                        d.setInTotal(detail.getInTotal());
                                        d.setInNumber(detail.getInNumber());
                                        d.setName(detail.getName());
                                        d.setColor(detail.getColor());
                                        d.setShelves(detail.getShelves());
                                        d.setOutNumber(detail.getOutNumber());
                                        d.setOutTotal(detail.getOutTotal());
                                        d.setSettleNumber(detail.getSettleNumber());
                                        d.setSettleUnit(detail.getSettleUnit());
                                        d.setSettleUnitId(detail.getSettleUnitId());
                                        d.setBatchNumber(detail.getBatchNumber());
                                        if (detail.getDeliveryJson() != null) {
                                            d.setDeliveryJson(new ArrayList<>());
                                            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean.DeliveryJsonBean jsonBean : detail.getDeliveryJson()) {
                                                ReworkReceiptEntity.DetailListBean.DeliveryJsonBean deliveryJsonBean = new ReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                                                deliveryJsonBean.setPinNumber(jsonBean.getPinNumber());
                                                deliveryJsonBean.setTotal(jsonBean.getTotal());
                                                deliveryJsonBean.setValue(jsonBean.getValue());
                                                d.getDeliveryJson().add(deliveryJsonBean);
                                            }
                                        }
                                        if (detail.getHouseJson() != null) {
                                            d.setHouseJson(new ArrayList<>());
                                            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean.HouseJsonBean jsonBean : detail.getHouseJson()) {
                                                ReworkReceiptEntity.DetailListBean.HouseJsonBean houseJsonBean = new ReworkReceiptEntity.DetailListBean.HouseJsonBean();
                                                houseJsonBean.setNumber(jsonBean.getNumber());
                                                houseJsonBean.setPrhId(jsonBean.getPrhId());
                                                houseJsonBean.setStockId(jsonBean.getStockId());
                                                houseJsonBean.setTotal(jsonBean.getTotal());
                                                d.getHouseJson().add(houseJsonBean);
                                            }
                                        }
                                        if (detail.getValueJson() != null) {
                                            d.setValueJson(new ArrayList<>());
                                            for (ReworkReceiptApprovalDetailEntity.ProductionReworkCollectItemsBean.DetailListBean.ValueJsonBean jsonBean : detail.getValueJson()) {
                                                ReworkReceiptEntity.DetailListBean.ValueJsonBean valueJsonBean = new ReworkReceiptEntity.DetailListBean.ValueJsonBean();
                                                valueJsonBean.setValue(jsonBean.getValue());
                                                valueJsonBean.setTotal(jsonBean.getTotal());
                                                valueJsonBean.setPinNumber(jsonBean.getPinNumber());
                                                d.getValueJson().add(valueJsonBean);
                                            }
                                        }
                                        reworkReceiptEntity.getDetailList().add(d);
                                    }
                                }
                                receiptList.add(reworkReceiptEntity);
                                // The adapter is refreshed after each row is appended.
                                reworkAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取信息失败");
                    }
                });
    }

    /**
     * Fetches the approver list with only the signed base parameters and shows it as a choice
     * dialog. It is used only in create mode.
     */
    private void showApproverPicker() {
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        ApproverApi api = new ApproverApi();
        api.getApproverList(sortedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> listBaseResponse) {
                        // The loading dialog is dismissed before the base handling runs.
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {

                                List<OptionItem> mList = new ArrayList<>();

                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    // Each option shows the member name and carries the approver
                                    // id as its value.
                                    mList.add(new OptionItem(listBaseResponse.getData().get(i).getMemberName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(context, mList);
                                dialog.showList();
                                dialog.setOnChoiceListSelectListener(v -> {
                                    // A null choice shows a prompt. A real choice submits the new
                                    // receipt with that approver's id.
                                    if (v == null) {
                                        showToast("请选择审批人");
                                    } else {
                                        submitNewReceipt(v.getValue());
                                    }


                                });

                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }

                    }
                });
    }

    /**
     * Fetches warehouses with type 0 and shows them as a choice list.
     */
    private void showHousePicker() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        ApiService api = new ApiService();
        api.getHouseList(sortedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(this) {
                    // This empty override replaces BaseObserver's own onSubscribe for this
                    // request. The payment and upload requests do the same.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> houseList = new ArrayList<>();
                                if (houseList.size() > 0) {
                                    houseList.clear();
                                }

                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    houseList.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(context, houseList);
                                // The picked option sets both the shown name and houseId, which
                                // validateInput requires.
                                dialog.setOnChoiceListSelectListener((v) -> {
                                    tvHouse.setText(v.getText());
                                    houseId = v.getValue();
                                });
                                dialog.showList();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取仓库失败");
                    }
                });


    }

    /**
     * Fetches payment methods and shows them as a choice list. The choice sets bankId.
     */
    private void showPayTypePicker() {
        HashMap<String, Object> map = new HashMap<>();

        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);

        PayListApi api = new PayListApi();
        api.getPayList(sortedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);

                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {

                                List<OptionItem> payList = new ArrayList<>();

                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    payList.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(context, payList);
                                dialog.showList();
                                dialog.setOnChoiceListSelectListener(v -> {

                                    tvPayType.setText(v.getText());
                                    // bankId becomes required by validateInput only when a
                                    // settlement amount above zero is entered.
                                    bankId = v.getValue();
                                });

                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取收款方式失败");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取付款方式失败");
                    }


                });
    }

    /**
     * Derives the due and arrears amounts from the displayed total and the two editable amounts
     * using NumberUtils string arithmetic. It runs after each trim or settlement edit and after
     * each total change.
     */
    private void updateSettlePrice() {
        String totalPrice = tvTotalPrice.getText().toString();
        String trimPrice = etTrimPrice.getText().toString();
        // Due equals total plus trim, so a total of 100 with a trim of -10 gives 90.
        tvShouldPayPrice.setText(NumberUtils.add(totalPrice, trimPrice));
        String settlePrice = etSettleNum.getText().toString();

        // a negative amount means money is received rather than paid
        if (NumberUtils.toDouble(tvShouldPayPrice.getText().toString()) < 0) {
            tvSettleName.setText("已收款");
            // When the due amount is negative, the settlement is added: a due of -30 with a
            // settlement of 10 leaves -20 in arrears.
            tvArrearPrice.setText(NumberUtils.add(tvShouldPayPrice.getText().toString(), settlePrice));
        } else {
            tvSettleName.setText("已付款");
            // Otherwise the settlement is subtracted: a due of 90 with a settlement of 50 leaves
            // 40 in arrears.
            tvArrearPrice.setText(NumberUtils.subtract(tvShouldPayPrice.getText().toString(), settlePrice));
        }
    }

    /**
     * Fetches the batch numbers of the production order and lets the user pick one for a single
     * detail.
     */
    private void loadBatchPicker(int position, int child) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("paId", paId);
        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        ApprovalApi api = new ApprovalApi();
        api.getBatchNumbers(sortedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<String>> listBaseResponse) {
                        super.onNext(listBaseResponse);

                        dismissDialog();
                        if (listBaseResponse.getCode() == 200) {
                            BatchSearchPopup batchSearchPopup = new BatchSearchPopup(context, listBaseResponse.getData());
                            batchSearchPopup.showAtGravity(mRootView, Gravity.END);
                            // The picked batch number is written to the detail at the captured row
                            // and child index, and only that item is refreshed.
                            batchSearchPopup.setOnSelectBatchClickListener(batchNo -> {
                                receiptList.get(position).getDetailList().get(child).setBatchNumber(batchNo);
                                reworkAdapter.notifyBatchItemChanged(position, child);
                            });
                        } else {
                            showToast(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取批号失败");
                    }
                });
    }

    @Override
    protected void initViews() {
        // Reads the intent, chooses the mode, binds both adapters and wires every row action.
        // Approval data is loaded last.
        tvTitle.setText("返修收货单");
        // The production order id arrives under the extra "id". A missing extra leaves 0, which
        // fails validation.
        paId = getIntent().getLongExtra("id", 0);
        rvImgs.setNestedScrollingEnabled(false);
        rvList.setNestedScrollingEnabled(false);
        // approvalId is read as an int extra and widened to long. A missing extra gives 0, which
        // selects create mode.
        approvalId = getIntent().getIntExtra("approvalId", 0);
        isApproval = approvalId != 0;
        if (isApproval) {
            tvComfirm.setText("确认");
        } else {
            tvComfirm.setText("提交审批");
        }
        // Create mode starts with one blank row. Approval mode starts empty and is filled by
        // loadApprovalDetail.
        if (receiptList.size() == 0 && !isApproval) {
            receiptList.add(new ReworkReceiptEntity());
        }

        reworkAdapter = new ReworkReceiptAdapter(R.layout.item_product_rework, receiptList);
        reworkAdapter.bindToRecyclerView(rvList);

        // The empty add slot is placed only in create mode, so approval mode shows stored images
        // without an add button.
        if (imagePaths.size() < 10 && !isApproval) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_images, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, v, pos) -> {
            // Taps are ignored while the chooser is open, so it cannot be stacked. The dialog is
            // created further down in this method, before any tap can reach this listener.
            if (!imageSourceDialog.isShowing()) {
                // The empty slot opens the camera-or-album chooser and remembers its index. Any
                // other entry opens the viewer at that position with the whole list.
                if (imagePaths.get(pos).equals("")) {
                    clickImagePosition = pos;
                    imageSourceDialog.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", pos);
                    startIntent(intent);
                }
            }
        });
        // Limits both amount fields to two decimal places.
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2));
        etSettleNum.addTextChangedListener(new DecimalInputWatcher(2));
        // The stock picker needs a factory first. It receives the prhIds already chosen in every
        // row, comma-joined like "12,15", under "ids", and its result returns with code 100.
        reworkAdapter.setOnValueClickListener((position, child) -> {
            if (factoryId == 0) {
                showToast("请先输入选择厂商");
                return;
            }
            StringBuilder ids = new StringBuilder();

            for (int i = 0; i < receiptList.size(); i++) {
                if (receiptList.get(i).getDetailList() != null) {
                    for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                        if (receiptList.get(i).getDetailList().get(j).getHouseJson() != null) {
                            for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {
                                ids.append(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId());
                                ids.append(",");
                            }
                        }
                    }
                }

            }

            // Drops the trailing comma. When nothing has been picked the string stays empty.
            if (ids.length() > 0) {
                ids = ids.delete(ids.length() - 1, ids.length());
            }

            Intent intent = new Intent(this, ReworkProductActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("childPosition", child);
            intent.putExtra("factoryId", factoryId);
            intent.putExtra("paId", paId);
            intent.putExtra("ids", ids.toString());
            startIntentForResult(intent, 100);
        });


        // Opens the code editor with this detail's received and delivery codes, converted to
        // AddCodeBean with value mapped to number. A missing list is sent as an empty one, and the
        // result returns with code 101.
        reworkAdapter.setOnCodeClickListener((position, child) -> {
            Intent intent = new Intent(this, ReworkReceiptInfoActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("childPosition", child);
            intent.putExtra("name", receiptList.get(position).getDetailList().get(child).getName());
            intent.putExtra("color", receiptList.get(position).getDetailList().get(child).getColor());

            List<AddCodeBean> valueCodes = new ArrayList<>();
            List<AddCodeBean> deliveryCodes = new ArrayList<>();


            if (receiptList.get(position).getDetailList().get(child).getValueJson() != null) {
                for (int i = 0; i < receiptList.get(position).getDetailList().get(child).getValueJson().size(); i++) {
                    AddCodeBean addCodeBean = new AddCodeBean();
                    addCodeBean.setNumber(receiptList.get(position).getDetailList().get(child).getValueJson().get(i).getValue());
                    addCodeBean.setPinNumber(receiptList.get(position).getDetailList().get(child).getValueJson().get(i).getPinNumber());
                    addCodeBean.setTotal(receiptList.get(position).getDetailList().get(child).getValueJson().get(i).getTotal());
                    valueCodes.add(addCodeBean);
                }
            }

            if (receiptList.get(position).getDetailList().get(child).getDeliveryJson() != null) {
                for (int i = 0; i < receiptList.get(position).getDetailList().get(child).getDeliveryJson().size(); i++) {
                    AddCodeBean addCodeBean = new AddCodeBean();
                    addCodeBean.setNumber(receiptList.get(position).getDetailList().get(child).getDeliveryJson().get(i).getValue());
                    addCodeBean.setPinNumber(receiptList.get(position).getDetailList().get(child).getDeliveryJson().get(i).getPinNumber());
                    addCodeBean.setTotal(receiptList.get(position).getDetailList().get(child).getDeliveryJson().get(i).getTotal());
                    deliveryCodes.add(addCodeBean);
                }
            }


            intent.putExtra("shelves", receiptList.get(position).getDetailList().get(child).getShelves());
            intent.putExtra("name", receiptList.get(position).getDetailList().get(child).getName());
            intent.putExtra("color", receiptList.get(position).getDetailList().get(child).getColor());
            intent.putExtra("values", JsonUtils.toJson(valueCodes));
            intent.putExtra("delivery", JsonUtils.toJson(deliveryCodes));
            startIntentForResult(intent, 101);
        });

        // The cost screen requires a product, a color and at least one delivery code. It receives
        // the whole detail as JSON, and its result, code 102, replaces that detail.
        reworkAdapter.setOnCostClickListener((position, child) -> {
            if (receiptList.get(position).getProductId() == 0) {
                showToast("请选择品名");
                return;
            }
            if (receiptList.get(position).getProductColorId() == 0) {
                showToast("请选择颜色");
                return;
            }
            if (receiptList.get(position).getDetailList().get(child).getDeliveryJson() == null || receiptList.get(position).getDetailList().get(child).getDeliveryJson().size() == 0) {
                showToast("请完善送货信息");
                return;
            }

            Intent intent = new Intent(this, ReworkCostActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(receiptList.get(position).getDetailList().get(child)));
            intent.putExtra("position", position);
            intent.putExtra("childPosition", child);
            intent.putExtra("unitName", receiptList.get(position).getUnitName());
            intent.putExtra("productName", receiptList.get(position).getProductName());
            intent.putExtra("productColor", receiptList.get(position).getProductColorName());
            startIntentForResult(intent, 102);
        });

        // Batch taps fetch the batch numbers for the order each time.
        reworkAdapter.setOnBatchClickListener((position, child) -> {
            loadBatchPicker(position, child);
        });


        // Each trim price edit recomputes the due and arrears amounts.
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSettlePrice();
            }
        });
        imageSourceDialog = new PhotoPickDialog(this);
        imageSourceDialog.setOnPickListener((which) -> {
            // Choice 1 opens the camera and choice 2 the album. Both return through
            // onActivityResult.
            if (which == 1) {
                FileUtils.openCamera(this);
            } else if (which == 2) {
                FileUtils.openAlbum(this);
            }
        });
        // Each settlement edit recomputes the arrears.
        etSettleNum.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSettlePrice();
            }
        });


        // Loading runs after all listeners are attached, so the text the response sets also
        // triggers the amount watchers.
        if (isApproval) {
            loadApprovalDetail();
        }
    }

    /**
     * Uploads one file as the multipart part "file", typed application/octet-stream, with signed
     * base parameters. The result is handed to uploadHandler along with the expected total and the
     * imagePaths index.
     */
    private void uploadImage(File file, int total, int position) {

        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);

        RequestBody image = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), image);
        UploadApi api = new UploadApi();
        api.uploadFile(sortedParams, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> entityBaseResponse) {
                        super.onNext(entityBaseResponse);
                        if (entityBaseResponse != null) {

                            // On code 200 the returned path, the total and the index travel in one
                            // Message, and the main-thread Handler counts them.
                            if (entityBaseResponse.getCode() == 200) {
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = entityBaseResponse.getData().getPath();
                                message.arg1 = total;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
                            } else {
                                // A non-200 reply dismisses the loading dialog and shows the
                                // message. That upload never reaches the Handler, so the count
                                // stays short of the total and nothing is submitted.
                                dismissDialog();
                                showToast(entityBaseResponse.getMessage());
                            }

                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }
                });
    }

    /**
     * Creates a new receipt. The approvalId parameter is the approver chosen in the picker and
     * shadows the field of the same name. It builds the same fields as submitApproval but without
     * id, approvalId or status.
     */
    private void submitNewReceipt(long approvalId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("paId", paId);
        map.put("factoryId", factoryId);
        if (!TextUtils.isEmpty(etFactoryNo.getText().toString())) {
            map.put("factoryNo", etFactoryNo.getText().toString());
        }

        map.put("houseId", houseId);
        map.put("receivableAmount", tvTotalPrice.getText().toString());
        map.put("settlePrice", etSettleNum.getText().toString());
        if (bankId != 0) {
            map.put("bankId", bankId);
        }
        map.put("arrearsPrice", tvArrearPrice.getText().toString());

        // Same comma joining as in the approval path: ["a", "b"] becomes "a,b", and the key is
        // omitted when there are no URLs.
        if (imageData.size() > 0) {
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < imageData.size(); i++) {
                images.append(imageData.get(i));
                images.append(",");
            }
            if (images.length() > 0) {
                images = images.delete(images.length() - 1, images.length());
            }
            map.put("imgs", images.toString());
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        // payType is 0 for a due amount of zero or more and 1 for a negative one, read from the
        // displayed due text.
        if (NumberUtils.toDouble(tvShouldPayPrice.getText().toString()) >= 0) {
            map.put("payType", 0);
        } else {
            map.put("payType", 1);
        }
        map.put("approverId", approvalId);
        if (!TextUtils.isEmpty(etTrimPrice.getText().toString())) {
            map.put("trimPrice", etTrimPrice.getText().toString());
        }


        List<RequestReworkReceiptEntity> list = new ArrayList<>();
        for (int i = 0; i < receiptList.size(); i++) {
            RequestReworkReceiptEntity entity = new RequestReworkReceiptEntity();
            entity.setProductColorId(receiptList.get(i).getProductColorId());
            entity.setProductColorName(receiptList.get(i).getProductColorName());
            entity.setProductId(receiptList.get(i).getProductId());
            entity.setProductName(receiptList.get(i).getProductName());
            entity.setDetailList(new ArrayList<>());
            for (int j = 0; j < receiptList.get(i).getDetailList().size(); j++) {
                RequestReworkReceiptEntity.DetailListBean detailListBean = new RequestReworkReceiptEntity.DetailListBean();

                detailListBean.setBatchNumber(receiptList.get(i).getDetailList().get(j).getBatchNumber());
                detailListBean.setColor(receiptList.get(i).getDetailList().get(j).getColor());
                detailListBean.setDeliveryNumber(receiptList.get(i).getDetailList().get(j).getDeliveryNumber());
                detailListBean.setInNumber(receiptList.get(i).getDetailList().get(j).getInNumber());
                detailListBean.setInTotal(receiptList.get(i).getDetailList().get(j).getInTotal());
                detailListBean.setName(receiptList.get(i).getDetailList().get(j).getName());
                detailListBean.setOtherAmount(receiptList.get(i).getDetailList().get(j).getOtherAmount());
                detailListBean.setOutNumber(receiptList.get(i).getDetailList().get(j).getOutNumber());
                detailListBean.setOutTotal(receiptList.get(i).getDetailList().get(j).getOutTotal());
                detailListBean.setProAmount(receiptList.get(i).getDetailList().get(j).getProAmount());
                detailListBean.setProPrice(receiptList.get(i).getDetailList().get(j).getProPrice());
                detailListBean.setSettleNumber(receiptList.get(i).getDetailList().get(j).getSettleNumber());
                detailListBean.setSettleUnit(receiptList.get(i).getDetailList().get(j).getSettleUnit());
                detailListBean.setSettleUnitId(receiptList.get(i).getDetailList().get(j).getSettleUnitId());
                detailListBean.setShelves(receiptList.get(i).getDetailList().get(j).getShelves());

                detailListBean.setValueJson(new ArrayList<>());
                detailListBean.setHouseJson(new ArrayList<>());
                detailListBean.setDeliveryJson(new ArrayList<>());
                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getValueJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.ValueJsonBean valueJsonBean = new RequestReworkReceiptEntity.DetailListBean.ValueJsonBean();
                    valueJsonBean.setPinNumber(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getPinNumber());
                    valueJsonBean.setTotal(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getTotal());
                    valueJsonBean.setValue(receiptList.get(i).getDetailList().get(j).getValueJson().get(k).getValue());
                    detailListBean.getValueJson().add(valueJsonBean);
                }


                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getHouseJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.HouseJsonBean housejsonBean = new RequestReworkReceiptEntity.DetailListBean.HouseJsonBean();
                    housejsonBean.setNumber(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getNumber());
                    housejsonBean.setTotal(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getTotal());
                    housejsonBean.setStockId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getStockId());
                    housejsonBean.setPrhId(receiptList.get(i).getDetailList().get(j).getHouseJson().get(k).getPrhId());
                    detailListBean.getHouseJson().add(housejsonBean);
                }

                for (int k = 0; k < receiptList.get(i).getDetailList().get(j).getDeliveryJson().size(); k++) {
                    RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean deliveryJsonBean = new RequestReworkReceiptEntity.DetailListBean.DeliveryJsonBean();
                    deliveryJsonBean.setPinNumber(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getPinNumber());
                    deliveryJsonBean.setTotal(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getTotal());
                    deliveryJsonBean.setValue(receiptList.get(i).getDetailList().get(j).getDeliveryJson().get(k).getValue());
                    detailListBean.getDeliveryJson().add(deliveryJsonBean);
                }
                entity.getDetailList().add(detailListBean);
            }
            list.add(entity);
        }
        // Rows and details are serialized through the same field-by-field copy as in the approval
        // path.
        map.put("proJson", JsonUtils.toJson(list));


        Map<String, Object> sortedParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        ApprovalApi api = new ApprovalApi();
        // Sent to addReworkReceipt. On code 200 a toast is shown and the screen exits, and any
        // other code shows the server message.
        api.addReworkReceipt(sortedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            showToast("新增返修收货成功");
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("新增返修收货失败");
                    }
                });

    }
}
