/*
 * Runs the goods-receipt screen for a purchase, in one of three flows chosen from intent extras:
 * receiving a regular purchase, receiving a processing (production) purchase, or resubmitting
 * either kind under approval. Each flow loads its details from the server into documentaryList,
 * which the row adapter edits in place, while EventBus tags recompute the payable amount, the
 * total quantity and the piece count. Confirming either validates the form and asks for an
 * approver, or, under approval, goes straight to uploadAndSubmit. uploadAndSubmit compresses and
 * uploads local photos and then calls the matching submit method, either directly or through
 * UploadHandler once every image has a server path. In the approval purchase flow the order is
 * first updated and then stored into the warehouse by a second request.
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
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.PurchaseReceiptAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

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
 * Each row in documentaryList carries two code lists: itemList holds the received codes and
 * editList holds an editable copy. The quantity summary reads editList when it has entries, and
 * the submit methods copy editList back into itemList for storageType 1 rows before serializing.
 * Money fields are decimal strings combined through NumberUtils, and ids of 0 mean nothing has
 * been chosen.
 */
public class PurchaseReceiptActivity extends BaseActivity {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_ware_house) TextView tvWareHouse;
    @BindView(R.id.et_pay) TextView etPay;
    @BindView(R.id.et_supplier) TextView etSupplier;
    @BindView(R.id.et_phone) TextView etPhone;
    @BindView(R.id.et_address) TextView etAddress;
    @BindView(R.id.tv_receipt_type) TextView tvReceiptType;
    @BindView(R.id.tv_contact) TextView tvContact;
    @BindView(R.id.tv_arears) TextView tvArears;
    @BindView(R.id.et_pay_real) EditText etPayReal;
    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.tv_total_count) TextView tvTotalCount;
    @BindView(R.id.tv_comfirm) TextView tvComfirm;
    @BindView(R.id.ll_select_type) LinearLayout llSelectType;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.et_supplier_num) EditText etSupplierNum;
    @BindView(R.id.rv_imgs) RecyclerView rvImgs;
    @BindView(R.id.tv_total_num) TextView tvTotalNum;
    @BindView(R.id.iv_expend) ImageView ivExpend;
    @BindView(R.id.tv_expend) TextView tvExpend;
    @BindView(R.id.ll_view_expend) View llViewExpend;
    @BindView(R.id.ll_expend) View llExpend;
    @BindView(R.id.layout_root) View mRootView;
    @BindView(R.id.et_trim_price) EditText etTrimPrice;
    @BindView(R.id.rv_imgs_top) RecyclerView rvImgsTop;
    @BindView(R.id.ll_attention) LinearLayout llAttention;
    @BindView(R.id.tv_attention) TextView tvAttention;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.ll_imgs) View llImgs;

    /**
     * Set only by loadBuyDetail. submitStorage refuses to store while this is null, so the
     * approval purchase flow depends on that load having succeeded.
     */
    private BuyDetailEntity buyDetail;
    private PurchaseReceiptAdapter adapter;
    private ImagesUploadAdapter imagesAdapter;
    private ImagesUploadAdapter detailImagesAdapter;
    private PhotoPickDialog photoDialog;
    /**
     * The same list instance is handed to PurchaseReceiptAdapter. Every load therefore mutates it
     * in place and then calls notifyDataSetChanged rather than replacing it. Several submit paths
     * read index 0 and need at least one row.
     */
    private List<NewDocumentaryEntity> documentaryList = new ArrayList<>();//采购商品列表
    /**
     * Read from the "id" extra. Depending on the flow it is sent as buyOrderId, buyId, id or paId.
     */
    private long buyOrderId = 0;//采购单id
    /**
     * Read from the "isProduction" extra. Outside approval it selects loadProductionPurchase and
     * submitProduction instead of the regular purchase load and submit.
     */
    private boolean isProduction = false;

    private List<OptionItem> warehouseOptions = new ArrayList<>();//仓库选项
    private List<OptionItem> unitOptions = new ArrayList<>();//单位选项
    private List<OptionItem> payOptions=new ArrayList<>();//付款方式选项
    /**
     * 0 means no payment method is chosen. Validation rejects a positive real payment while this
     * is 0, and the real-payment watcher resets it to 0 when the amount drops to zero or below.
     */
    private long bankId=0;//付款方式id
    /**
     * 0 means no warehouse is chosen. validateAndSubmit and submitModify stop with a prompt while
     * this is 0.
     */
    private long houseId=0;//仓库id
    /**
     * Filled by whichever detail load runs, then sent by the purchase, production and approval
     * submits.
     */
    private long factoryId=0;//供应商id
    private boolean isApproval=false;//是否是审批采购
    /**
     * Read from the extras only in approval mode. It keys loadApprovalInfo and is sent by
     * submitStorage and submitApproval.
     */
    private int approvalId=0;//审批id
    /**
     * Filled only from the purchase detail. submitStorage aborts while this is still 0.
     */
    private long purchaserId=0;//采购人id

    private ShowImageAdapter topImagesAdapter;//顶部展示图adapter
    private List<String> topImageUrls=new ArrayList<>();//顶部展示图

    /**
     * Index of the blank slot tapped in the image grid. onActivityResult inserts the new photo at
     * this index, so it must be set before the picker opens.
     */
    private int imagePosition=-1;//选择图片位置
    /**
     * Backs whichever ImagesUploadAdapter is active. It mixes remote URLs, local file paths and
     * one empty string that acts as the add button, and keeps at most five real images.
     */
    private ArrayList<String> imageUrls=new ArrayList<>();//添加图片列表
    /**
     * Rebuilt on every submit. Remote URLs already in imageUrls go in first, then each server path
     * returned by an upload. The submit is triggered when its size reaches the expected total.
     */
    private List<String> uploadedUrls=new ArrayList<>();//已上传图片列表
    /**
     * Created together with the activity on the main thread, so its looper is the main one and
     * handleMessage runs there.
     */
    private UploadHandler uploadHandler = new UploadHandler();//上传
    /**
     * Set when an approver is picked in loadApprovers, just before uploadAndSubmit runs. Only the
     * non-approval submits send it.
     */
    private int approverId = 0;//采购审批人id
    /**
     * Loaded by loadApprovalInfo. submitApproval reads its paId, so that load must finish first.
     */
    private ProductionApprovalInfoEntity approvalInfo;
    /**
     * Tells onActivityResult which of the two image adapters to refresh after a photo is picked.
     */
    private int imageAdapterType=0;//0-新增  1-详情
    /**
     * Read only in approval mode. Values other than 0 and 2 load no details, and submit nothing
     * when no local photo is waiting to upload.
     */
    private int collectType = 0;//审批类型：0-采购单 2-加工单
    /**
     * Taken from the production purchase response; submitProduction sends it as id.
     */
    private long productionId = 0;
    /**
     * 计算应付金额
     *
     * @param msg
     */
    @Subscriber(tag = "update_total")
    private void update(String msg) {
        // Sums every row's receivable amount through NumberUtils string arithmetic and writes the
        // result to the payable field. The text watcher on that field then recomputes arrears.
        // Example: rows with 12.5 and 7.5 give a payable of 20.
        String pay = "0";
        for (int i = 0; i < documentaryList.size(); i++) {
            pay = NumberUtils.add(pay, documentaryList.get(i).getReceivableAmount());
        }
        etPay.setText(pay);
    }

    /**
     * 计算总数量
     */
    @Subscriber(tag = "update_documentary_num")
    private void updateNum(String msg) {
        // For each row, edited codes take priority over received codes. editList is summed when it
        // has entries, otherwise itemList, and a row with neither adds nothing. Example: a row
        // with edits 10 and 12 and received codes 10 and 11 contributes 22, not 21.
        String totalNum = "0";
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getEditList() != null && documentaryList.get(i).getEditList().size() != 0) {
                if (documentaryList.get(i).getEditList() != null) {
                    for (int j = 0; j < documentaryList.get(i).getEditList().size(); j++) {
                        totalNum = NumberUtils.add(totalNum, documentaryList.get(i).getEditList().get(j).getValue());
                    }
                }
            } else {
                if (documentaryList.get(i).getItemList() != null) {
                    for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                        totalNum = NumberUtils.add(totalNum, documentaryList.get(i).getItemList().get(j).getValue());
                    }
                }
            }

        }


        // The label shows the decimal sum built by NumberUtils, not a piece count.
        tvTotalNum.setText(String.valueOf("总数量：" + totalNum));
    }

    /**
     * 计算总条数
     */
    @Subscriber(tag = "update_documentary_total")
    private void updateTotal(String msg) {
        // Counts pieces from itemList only and ignores editList. Each code adds its own total, and
        // codes appended from a scan result carry a total of 1.
        int totalCount = 0;
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getItemList() != null) {
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    totalCount = totalCount + documentaryList.get(i).getItemList().get(j).getTotal();
                }
            }
        }
        // Example: two rows holding three codes of total 1 each and one code of total 4 show 7.
        tvTotalCount.setText(String.valueOf("总条数：" + totalCount));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the code-entry screen for a whole row. index names the row, and each returned
        // code is appended to both itemList and editList as its own entry with total 1, so the two
        // lists grow in step.
        if (requestCode == 1 && resultCode == 1) {
            // The codes arrive as a JSON array in the "lists" extra and are parsed into
            // AddCodeEntity objects.
            List<AddCodeEntity> lists = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                List<NewDocumentaryEntity.ItemListBean> items;
                List<NewDocumentaryEntity.ItemListBean> edits;
                // When itemList is missing, both lists are created and attached together. When
                // itemList exists, editList is taken as it is and is expected to exist too.
                if (documentaryList.get(index).getItemList() != null) {
                    items = documentaryList.get(index).getItemList();
                    edits = documentaryList.get(index).getEditList();
                } else {
                    items = new ArrayList<>();
                    edits = new ArrayList<>();
                    documentaryList.get(index).setItemList(items);
                    documentaryList.get(index).setEditList(edits);

                }
                for (int j = 0; j < lists.size(); j++) {
                    NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                    NewDocumentaryEntity.ItemListBean itemEdit = new NewDocumentaryEntity.ItemListBean();

                    itemListBean.setTotal(1);
                    itemEdit.setTotal(1);
                    itemListBean.setValue(lists.get(j).getValue());
                    itemListBean.setPinNumber(lists.get(j).getPinNumber());
                    itemEdit.setValue(lists.get(j).getValue());
                    itemEdit.setPinNumber(lists.get(j).getPinNumber());
                    items.add(itemListBean);
                    edits.add(itemEdit);
                }

            }

            // The refresh and the two posts run even when index was -1 and nothing changed. The
            // posts recompute the quantity and piece summaries through the subscribers above.
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post("", "update_documentary_num");
            EventBus.getDefault().post("", "update_documentary_total");

            return;
        }
        // Result of editing a single code. Only the editList entry at position in row index is
        // overwritten, with the first returned code, so the received itemList keeps its old value
        // until a submit copies edits back.
        if (requestCode == 2 && resultCode == 1) {

            List<AddCodeEntity> lists = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            if (lists.size() > 0) {
                // Both position and index must have been put in the extras by the caller; -1
                // defaults are used without a check.
                int position = data.getIntExtra("position", -1);
                int index = data.getIntExtra("index", -1);
                documentaryList.get(index).getEditList().get(position).setValue(lists.get(0).getValue());
                documentaryList.get(index).getEditList().get(position).setPinNumber(lists.get(0).getPinNumber());
                adapter.notifyDataSetChanged();

            }

        }

        // The camera writes to a fixed file from FileUtils. Its path is inserted at the tapped
        // blank slot, which pushes the blank entry one place to the right.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            photoDialog.dismiss();

            imageUrls.add(imagePosition, file.getAbsolutePath());
            // Caps the grid at five real images: when the insert makes six entries, the trailing
            // blank add slot is dropped. Example: four photos plus the blank make five entries,
            // adding a fifth photo makes six, the blank goes, and the grid no longer offers an add
            // slot.
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            // imageAdapterType records which grid was tapped, so only that adapter is told about
            // the new entry.
            if (imageAdapterType==0)imagesAdapter.notifyDataSetChanged(); else detailImagesAdapter.notifyDataSetChanged();
        }
        // Same handling for a photo picked from the album, whose content URI is resolved to a file
        // path first.
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            File file = new File(FileUtils.getPathFromUri(this, data.getData()));
            photoDialog.dismiss();
            imageUrls.add(imagePosition, file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            if (imageAdapterType==0)imagesAdapter.notifyDataSetChanged(); else detailImagesAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_type, R.id.ll_store_house, R.id.ll_expend})
    public void onViewClicked(View view) {
        // ButterKnife wires five views here. The warehouse and payment pickers update both the
        // visible label and the id that the submit methods send.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("确认填写信息是否正确？");
                // In approval mode the data is resubmitted at once. Otherwise validation runs
                // first, and the approver picker it opens is what leads to upload and submit.
                dialog.setOnConfirmListener(() -> {
                    if (isApproval)
                    {
                        uploadAndSubmit();
                    } else{
                        validateAndSubmit();
                    }
                });
                // Cancelling only closes the dialog and leaves the form as it was.
                dialog.setOnCancelListener(dialog::dismiss);

                dialog.show();
                break;

            case R.id.ll_select_type:
                // A payment method is only asked for when the real payment is positive. The
                // real-payment watcher clears any choice again when the amount falls back to zero
                // or below.
                if (TextUtils.isEmpty(etPayReal.getText().toString()) || NumberUtils.toDouble(etPayReal.getText().toString()) <= 0)
                {
                    showToast("实付金额不为空或大于0才可选择付款方式");
                    return;
                }
                // payOptions stays empty until loadPayOptions succeeds, so the dialog lists
                // whatever has arrived by the time of the tap.
                ChoiceListDialog listDialog = new ChoiceListDialog(context, payOptions);
                listDialog.showList();
                listDialog.setOnChoiceListSelectListener(option -> {
                    if (option != null) {
                        tvReceiptType.setText(option.getText());
                        // The id is kept in bankId for the submit methods; the label is only for
                        // display.
                        bankId=option.getValue();

                    }
                });


                break;
            case R.id.ll_store_house://选择仓库
                // warehouseOptions is filled by loadWarehouses; until that succeeds the list is
                // empty.
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(context, warehouseOptions);
                choiceListDialog.showList();
                choiceListDialog.setOnChoiceListSelectListener(option -> {
                    if (option != null) {
                        tvWareHouse.setText(option.getText());
                        houseId=option.getValue();
                    }
                });


                break;

            case R.id.ll_expend:
                // Toggles the extended section and switches the label and arrow icon to match the
                // new state.
                if (llViewExpend.getVisibility() == View.VISIBLE)
                {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.ic_expend_more);
                }
                else
                {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.ic_expend_less);

                }
                break;
        }
    }

    /**
     * 修改采购单，成功后提交入库
     */
    private void submitModify() {
        // Checks run in this order, and each one returns before any request is sent: warehouse,
        // then payment method when a positive real payment is entered, then a settlement unit for
        // every row, where both 0 and -1 count as unset.
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }


        HashMap<String, Object> requestParams = new HashMap<>();
        // A blank or non-positive real payment is sent as 0, and no bankId is sent with it.
        if (!isEmpty(etPayReal) && NumberUtils.toDouble(etPayReal.getText().toString())>0)
        {
            requestParams.put("realpayPrice", etPayReal.getText().toString());
            if (bankId == 0) {
                showToast("请选择付款方式");
                return;
            }
            requestParams.put("bankId", bankId);

        }else requestParams.put("realpayPrice", 0);
        // Arrears are read from the label that updateArrears fills; a blank label is sent as 0.
        if (TextUtils.isEmpty(tvArears.getText()))requestParams.put("arrearsPrice", 0);
        else requestParams.put("arrearsPrice", tvArears.getText().toString());
        // A blank trim price is sent as "0" so the server always receives a number.
        requestParams.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString())?"0":etTrimPrice.getText().toString());



        requestParams.put("buyOrderId", buyOrderId);
        requestParams.put("copewithPrice", etPay.getText().toString());
        if (!isEmpty(etSupplierNum)) {
            requestParams.put("factoryNo", etSupplierNum.getText().toString());
        }
        requestParams.put("houseId", houseId);


        if (!isEmpty(etRemark)) {
            requestParams.put("remark", etRemark.getText().toString());
        }
        // Image URLs are joined with commas in the order they were uploaded. The imgs key is left
        // out when there are none.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            ids.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) ids.append(",");
        }
        if (!TextUtils.isEmpty(ids.toString())) {
            requestParams.put("imgs", ids.toString());
        }

        for (int i = 0; i < documentaryList.size(); i++) {

            // Because this check comes after the money fields, a missing unit is reported only
            // once the warehouse and payment checks have passed.
            if (documentaryList.get(i).getUnitId() == 0 || documentaryList.get(i).getUnitId() == -1) {

                showToast("请选择结算单位");
                return;
            }

        }


        // For storageType 1 rows, edited codes are copied into itemList position by position, so
        // editList needs at least as many entries as itemList. This happens before serialization
        // so the server receives the edited values, and submitStorage later reads the synced
        // itemList.
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getStorageType() == 1) {
                for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                    documentaryList.get(i).getItemList().get(j).setTotal(documentaryList.get(i).getEditList().get(j).getTotal());
                    documentaryList.get(i).getItemList().get(j).setValue(documentaryList.get(i).getEditList().get(j).getValue());
                }
            }
        }


        requestParams.put("productItems", JsonUtils.toJson(documentaryList));

        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        // Only a successful update continues to submitStorage, which dismisses the loading dialog
        // itself; every failure dismisses it here.
        new ProcurementApi().updateBuyOrder(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                showToast("修改成功");
                                submitStorage();
                            } else {
                                dismissDialog();
                                showToast(value.getMessage());

                            }
                        } else {
                            dismissDialog();
                            showToast("修改采购单失败");
                        }
                    }

                });

    }

    /**
     * 加载加工采购单详情
     */
    private void loadProductionPurchase() {
        // A production purchase holds one product, so the response produces a single row appended
        // to documentaryList. imgs is a comma-separated list shown read-only in the top grid, and
        // the grid is hidden when imgs is blank.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("id", buyOrderId);
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ProductionApi().getProductionPurchase(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductionPurchaseEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductionPurchaseEntity> value) {
                        super.onNext(value);
                        dismissDialog();
                        if (value != null) {
                            if (value.getCode() == 200) {
                                etAddress.setText(value.getData().getAddress());
                                etPhone.setText(value.getData().getPhone());
                                // Kept for submitProduction, which sends it as id.
                                productionId = value.getData().getId();
                                if (!TextUtils.isEmpty(value.getData().getImgs())) {
                                    String[] arr = value.getData().getImgs().split(",");
                                    topImageUrls.addAll(Arrays.asList(arr));

                                    if (topImageUrls.size() != 0) topImagesAdapter.notifyDataSetChanged();
                                    else rvImgsTop.setVisibility(View.GONE);

                                } else rvImgsTop.setVisibility(View.GONE);
                                // The demand value is passed in the constructor position where the
                                // other loads pass the ordered number.
                                NewDocumentaryEntity documentaryEntity=new NewDocumentaryEntity(value.getData().getProductName(),value.getData().getProductId(),value.getData().getProductColorId(),value.getData().getProductColorName(),value.getData().getUnitName(),value.getData().getDemand(),value.getData().getStorageType());
                                    documentaryList.add(documentaryEntity);
                                etSupplier.setText(value.getData().getFactoryName());
                                factoryId = value.getData().getFactoryId();
                               // The remark appears in the attention line, with a placeholder text
                               // when it is blank.
                               tvAttention.setText(TextUtils.isEmpty(value.getData().getRemark())?"无":value.getData().getRemark());
                                adapter.notifyDataSetChanged();

                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors only show a message; the form stays empty.
                        showToast("获取数据失败");

                    }
                });
    }

    /**
     * 获取单位列表
     */
    private void loadUnits() {
        // Appends every unit returned for the current business to unitOptions as name and id.
        // Within this class the list is only handed out through getUnitOptions.
        HashMap<String, Object> requestParams = new HashMap<>();

        requestParams.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ProductApiImpl().getProductItemList(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                for (int i = 0; i < value.getData().size(); i++) {
                                    OptionItem optionItem=new OptionItem(value.getData().get(i).getName(),value.getData().get(i).getId());
                                    unitOptions.add(optionItem);

                                }
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取单位列表失败");
                        }
                    }

                });
    }


    /**
     * 更新欠款
     */
    private void updateArrears()
    {
        // Arrears equal payable minus real payment plus trim price. Example: payable 100, real
        // payment 60 and trim 5 give 40, then 45.
        String unpaid=NumberUtils.subtract(etPay.getText().toString(),etPayReal.getText().toString());
        tvArears.setText(NumberUtils.add(unpaid,etTrimPrice.getText().toString()));
    }

    /**
     *  加载审批人
     */
    private void loadApprovers() {


        // Called only after validateAndSubmit passes. The approver list is fetched and built fresh
        // on each call and shown in a picker; picking one stores its id and continues straight
        // into uploadAndSubmit.
        HashMap<String, Object> requestParams = new HashMap<>();
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ApproverApi().getApproverList(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                List<OptionItem> items=new ArrayList<>();
                                for (int i = 0; i < value.getData().size(); i++) {
                                    items.add(new OptionItem(value.getData().get(i).getMemberName(), value.getData().get(i).getId()));
                                }
                                ChoiceListDialog listDialog=new ChoiceListDialog(context,items);
                                listDialog.showList();
                                // Tapping outside closes the picker without choosing, which leaves
                                // submission unstarted.
                                listDialog.setCanceledOnTouchOutside(true);
                                listDialog.setOnChoiceListSelectListener(option -> {
                                    if (option != null) {
                                        approverId=option.getValue();

                                        uploadAndSubmit();
                                    } else showToast("请选择一个审批人");
                                });

                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }

                });
    }

    /**
     *  提交商品入库审批
     */
    private void submitStorage()
    {
        // Second step of the approval purchase flow, reached only after updateBuyOrder succeeds.
        // It needs buyDetail and a non-zero purchaserId, and it reads storageType from the first
        // row, so documentaryList must not be empty.
        if (buyDetail != null) {
            HashMap<String, Object> requestParams = new HashMap<>();
            if (purchaserId == 0)
            {
                showToast("采购人id有误");
                dismissDialog();
                return;
            }

            // This productItems value is replaced below by the per-code storage list, because a
            // HashMap keeps only the last value put for a key.
            requestParams.put("productItems", JsonUtils.toJson(documentaryList));
            requestParams.put("purchaserId", purchaserId);
            requestParams.put("buyOrderId", buyOrderId);
            requestParams.put("approvalId", approvalId);
            requestParams.put("storageType", documentaryList.get(0).getStorageType());
            // Builds one storage entry per code, each repeating its row's batch, color, product,
            // shelf and order item id. storageType 1 rows read itemList, which submitModify has
            // already synced from the edits. Other rows read editList when it has entries and
            // itemList otherwise. Example: a row with three edited codes yields three entries.
            List<AddHouseListEntity> houseLists = new ArrayList<>();
            for (int i = 0; i < documentaryList.size(); i++) {
                if (documentaryList.get(i).getStorageType() == 1) {
                    for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                        AddHouseListEntity entity = new AddHouseListEntity();

                        entity.setBatchNumber(documentaryList.get(i).getBatchNumber());
                        entity.setProductColorId(documentaryList.get(i).getProductColorId());
                        entity.setProductId(documentaryList.get(i).getProductId());
                        entity.setShelves(documentaryList.get(i).getShelves());

                        entity.setBuyOrderItemIds(documentaryList.get(i).getBuyOrderItemId());

                        entity.setValue(documentaryList.get(i).getItemList().get(j).getValue());
                        entity.setTotal(documentaryList.get(i).getItemList().get(j).getTotal());
                        entity.setStorageType(documentaryList.get(i).getStorageType());

                        houseLists.add(entity);
                    }

                } else {
                    // editList is expected to be non-null here; both detail loads and the scan
                    // result create it alongside itemList.
                    if (documentaryList.get(i).getEditList().size() == 0) {
                        for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                            AddHouseListEntity entity = new AddHouseListEntity();

                            entity.setBatchNumber(documentaryList.get(i).getBatchNumber());
                            entity.setProductColorId(documentaryList.get(i).getProductColorId());
                            entity.setProductId(documentaryList.get(i).getProductId());
                            entity.setShelves(documentaryList.get(i).getShelves());

                            entity.setBuyOrderItemIds(documentaryList.get(i).getBuyOrderItemId());

                            entity.setValue(documentaryList.get(i).getItemList().get(j).getValue());
                            entity.setTotal(documentaryList.get(i).getItemList().get(j).getTotal());
                            entity.setStorageType(documentaryList.get(i).getStorageType());

                            houseLists.add(entity);
                        }

                    } else {
                        for (int j = 0; j < documentaryList.get(i).getEditList().size(); j++) {
                            AddHouseListEntity entity = new AddHouseListEntity();

                            entity.setBatchNumber(documentaryList.get(i).getBatchNumber());
                            entity.setProductColorId(documentaryList.get(i).getProductColorId());
                            entity.setProductId(documentaryList.get(i).getProductId());
                            entity.setShelves(documentaryList.get(i).getShelves());

                            entity.setBuyOrderItemIds(documentaryList.get(i).getBuyOrderItemId());

                            entity.setValue(documentaryList.get(i).getEditList().get(j).getValue());
                            entity.setTotal(documentaryList.get(i).getEditList().get(j).getTotal());
                            entity.setStorageType(documentaryList.get(i).getStorageType());

                            houseLists.add(entity);
                        }
                    }
                }


            }

            requestParams.put("productItems", JsonUtils.toJson(houseLists));


            // The business id of the current user is added last, alongside the storage list.
            requestParams.put("businessId", UserManager.getInstance().getBusinessId(this));
            Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
            new ProcurementApi().addHouseStorage(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(this) {
                        @Override
                        public void onNext(BaseResponse value) {
                            dismissDialog();
                            super.onNext(value);
                            if (value != null) {
                                if (value.getCode() == 200) {
                                    showToast("入库成功");
                                    // Posts update_approval so subscribers elsewhere can refresh,
                                    // then closes the screen.
                                    EventBus.getDefault().post("","update_approval");
                                    finish();

                                } else {
                                    showToast(value.getMessage());

                                }
                            } else {
                                showToast("入库失败");
                            }
                        }

                    });

        }else {
            // Without detail data there is nothing to store, so the user is told and offered a way
            // to leave.
            dismissDialog();
            showToast("审批入库失败");
            exitWithConfirm();
        }
    }

    /**
     * 加工提交收货
     */
    private void submitProduction()
    {
        // Sends the single production row at index 0 together with the form. Blank money fields
        // are sent as "0", bankId only when a payment method was chosen, and approverId comes from
        // the picker in loadApprovers.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("id", productionId);
        requestParams.put("businessId", UserManager.getInstance().getBusinessId(context));
        requestParams.put("paId", buyOrderId);
        // Prices and quantities come from the row as the adapter left it, not from the form.
        requestParams.put("price", TextUtils.isEmpty(documentaryList.get(0).getPrice())?"0":documentaryList.get(0).getPrice());
        requestParams.put("name", documentaryList.get(0).getName());
        requestParams.put("color", documentaryList.get(0).getColor());
        requestParams.put("batchNumber", documentaryList.get(0).getBatchNumber());
        requestParams.put("shelves", documentaryList.get(0).getShelves());
        requestParams.put("buyNum", documentaryList.get(0).getBuyNum());
        requestParams.put("houseNum", documentaryList.get(0).getHouseNum());
        requestParams.put("settlementNum", documentaryList.get(0).getSettlementNum());
        requestParams.put("receivableAmount", TextUtils.isEmpty(etPay.getText().toString())?"0":etPay.getText().toString());
        requestParams.put("houseId", houseId);
        requestParams.put("factoryId", factoryId);
        requestParams.put("unitId", documentaryList.get(0).getUnitId());
        requestParams.put("realpayPrice", TextUtils.isEmpty(etPayReal.getText().toString())?"0":etPayReal.getText().toString());
        requestParams.put("arrearsPrice", TextUtils.isEmpty(tvArears.getText().toString())?"0":tvArears.getText().toString());
        requestParams.put("trimPrice", TextUtils.isEmpty(etTrimPrice.getText().toString())?"0":etTrimPrice.getText().toString());
        if (bankId!=0)requestParams.put("bankId", bankId);
        requestParams.put("remark", etRemark.getText().toString());
        requestParams.put("factoryNo", etSupplierNum.getText().toString());
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            ids.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) ids.append(",");
        }
        if (!TextUtils.isEmpty(ids.toString())) {
            requestParams.put("imgs", ids.toString());
        }
        requestParams.put("productId", documentaryList.get(0).getProductId());
        requestParams.put("productColorId", documentaryList.get(0).getProductColorId());
        requestParams.put("number", documentaryList.get(0).getNumber());
        // valueJson carries the edited codes and deliveryJson carries the received codes, so the
        // server gets both versions.
        requestParams.put("valueJson",JsonUtils.toJson(documentaryList.get(0).getEditList()));
        requestParams.put("deliveryJson",JsonUtils.toJson(documentaryList.get(0).getItemList()));
        String deliverySum = "";
        // deliveryNumber totals the received code values in itemList. Example: codes of 10.5 and
        // 9.5 send 20.
        for (int i=0;i<documentaryList.get(0).getItemList().size();i++){
            deliverySum = NumberUtils.add(deliverySum, documentaryList.get(0).getItemList().get(i).getValue());
        }
        requestParams.put("deliveryNumber",deliverySum);
        requestParams.put("approverId", approverId);

        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ProductionApi().submitProductionReceipt(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse value) {
                        super.onNext(value);
                        dismissDialog();
                        // Success closes the screen without a result code; any other code shows
                        // the server's message.
                        if (value.getCode() == 200){
                            showToast("提交成功");
                            finish();
                        }else showToast(value.getMessage());
                    }
                });
    }
    /**
     * 验证数据有效性后选择审批人
     */
    private void validateAndSubmit() {
        // Rows are checked in order, and the first problem stops everything. i is bumped before
        // the message so the user sees a 1-based row number; this is harmless only because the
        // method returns right after. Example: the third row, i = 2, is reported as row 3.
        for (int i = 0; i < documentaryList.size(); i++) {


            if (documentaryList.get(i).getUnitId() == 0) {
                i=i+1;
                showToast("请选择第" + i + "项结算数量");

                return;
            }
            // A row with no received codes cannot be submitted, because the submit methods build
            // their entries from those codes.
            if (documentaryList.get(i).getItemList()==null||documentaryList.get(i).getItemList().size()==0)
            {
                i=i+1;
                showToast("请完善"+i+"项收货细码");

                return;
            }
        }

        // A payment method is required only with a positive real payment; a warehouse is required
        // in every case.
        if (!TextUtils.isEmpty(etPayReal.getText().toString()) && NumberUtils.toDouble(etPayReal.getText().toString())>0) {
            if (bankId == 0) {
                showToast("请选择付款方式");
                return;
            }

        }

        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }

        // Submission continues from the approver picker, not from here.
        loadApprovers();

    }

    /**
     * 多图上传提交
     */
    private void uploadAndSubmit() {
        // Partitions imageUrls in one pass. Entries starting with http are already on the server
        // and go straight into uploadedUrls. Other non-empty entries are local paths, recorded
        // with their index. The blank add slot matches neither. Example: [remote URL, local path,
        // blank] gives one uploaded URL, one path at position 1, and a totalNum of 2.
        uploadedUrls.clear();
        List<String> paths = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!imageUrls.get(i).equals("") && !(imageUrls.get(i).matches("^http.*$") || imageUrls.get(i).matches("^https.*$"))) {
                paths.add(imageUrls.get(i));
                positions.add(i);
            }
            if (imageUrls.get(i).matches("^http.*$") || imageUrls.get(i).matches("^https.*$")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        // totalNum is the size uploadedUrls must reach before UploadHandler submits; it counts
        // remote and local images together.
        int totalNum = uploadedUrls.size() + paths.size();

        if (paths.size() == 0) {    //没有需要上传的图片，直接提交
            // Routing without uploads: outside approval, the purchase or production submit; under
            // approval, submitModify for purchases (type 0) and submitApproval for processing
            // collections (type 2).
            if (!isApproval) {
                if (!isProduction) {
                    submitPurchase(approverId);
                }else submitProduction();
            }else {
                if (collectType == 0) {
                    submitModify();

                }else if (collectType == 2) submitApproval();
            }
        } else {
            //先压缩，再逐张上传
            disposables.add(io.reactivex.Flowable.just(paths)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(list -> {
                        // Luban compresses the local files on the io scheduler, and the results
                        // move to the main thread before any upload starts.
                        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(this);
                        builder.load(paths);
                        return builder.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        // The loading dialog appears as soon as the chain is subscribed. It is
                        // dismissed by the submit callbacks or by a failed upload.
                        showLoading();
                    })
                    .subscribe(files -> {
                        // The i-th compressed file is paired with the i-th recorded position, so
                        // the compressor must return its files in the same order as paths.
                        for (int i = 0; i < files.size(); i++) {
                            // Each file is uploaded on its own, and its slot in imageUrls
                            // travels to UploadHandler as arg2.
                            uploadImage(files.get(i), totalNum, positions.get(i));
                        }
                    }));
        }
    }

    /**
     * 提交审批
     * */
    private void submitApproval()
    {
        // Approves a processing collection using the single row and the form. paId is taken from
        // approvalInfo, so loadApprovalInfo must have succeeded first. Money fields go as typed,
        // bankId is sent even when 0, and the order id goes under the key id.
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("paId",approvalInfo.getProductionMaterialCollect().getPaId());
        requestParams.put("price", "" + documentaryList.get(0).getPrice());
        requestParams.put("name", documentaryList.get(0).getName());
        requestParams.put("color", documentaryList.get(0).getColor());
        requestParams.put("batchNumber", documentaryList.get(0).getBatchNumber());
        requestParams.put("shelves", documentaryList.get(0).getShelves());
        requestParams.put("buyNum", documentaryList.get(0).getBuyNum());
        requestParams.put("houseNum", documentaryList.get(0).getHouseNum());
        requestParams.put("settlementNum", documentaryList.get(0).getSettlementNum());
        requestParams.put("receivableAmount", documentaryList.get(0).getReceivableAmount());
        requestParams.put("houseId", houseId);
        requestParams.put("factoryId", factoryId);
        requestParams.put("unitId", documentaryList.get(0).getUnitId());
        requestParams.put("copewithPrice", etPay.getText().toString());
        requestParams.put("realpayPrice", etPayReal.getText().toString());
        requestParams.put("arrearsPrice", tvArears.getText().toString());
        requestParams.put("trimPrice", etTrimPrice.getText().toString());
        requestParams.put("bankId", bankId);
        requestParams.put("remark", etRemark.getText().toString());
        requestParams.put("factoryNo", etSupplierNum.getText().toString());
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            ids.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) ids.append(",");
        }
        if (!TextUtils.isEmpty(ids.toString())) {
            requestParams.put("imgs", ids.toString());
        }
        requestParams.put("productId", documentaryList.get(0).getProductId());
        requestParams.put("productColorId", documentaryList.get(0).getProductColorId());
        requestParams.put("number", documentaryList.get(0).getNumber());
        requestParams.put("valueJson", JsonUtils.toJson(documentaryList.get(0).getEditList()));
        requestParams.put("deliveryJson",JsonUtils.toJson(documentaryList.get(0).getItemList()));
        requestParams.put("approvalId",approvalId);
        // buyOrderId is the "id" extra, while the approval record itself is identified by
        // approvalId above.
        requestParams.put("id",buyOrderId);
        requestParams.put("storageType",documentaryList.get(0).getStorageType());
        requestParams.put("businessId", UserManager.getInstance().getBusinessId(this));
        // deliveryNumber totals the received code values in itemList, starting from "0". Example:
        // codes 8, 8.5 and 9 send 25.5.
        String deliverySum = "0";
        for (int i=0;i<documentaryList.get(0).getItemList().size();i++){
            deliverySum = NumberUtils.add(deliverySum, documentaryList.get(0).getItemList().get(i).getValue());
        }
        requestParams.put("deliveryNumber",deliverySum);

        Map<String,Object> signParams = SignedParamsBuilder.getInstance().buildParams(this,requestParams);
        new ProductionApi().approveProductionCollect(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // Success posts update_approval and closes the screen. Any other code
                        // shows a generic failure message rather than the server's.
                        if (response.getCode() == 200)
                        {
                            showToast("审核成功");
                            EventBus.getDefault().post("","update_approval");
                            finish();
                        }else showToast("提交失败");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("提交失败");
                    }
                });
    }

    /**
     * 加载处理详情
     */
    private void loadHandleDetail()
    {
        // Used by the non-approval purchase flow. The response describes one product with several
        // colors, and each entry in its itemList becomes its own row. The rows share the product
        // name, unit, storage type and buyProductId, and each keeps its own color and number.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("buyId", buyOrderId);
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ProcurementApi().getHandleDetail(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HandleDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HandleDetailEntity> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                etAddress.setText(value.getData().getAddress());
                                tvContact.setText(value.getData().getContactName());
                                etPhone.setText(value.getData().getMobile());
                                // Stored images only go to the read-only top grid, not to
                                // imageUrls, so they are never resubmitted.
                                if (!TextUtils.isEmpty(value.getData().getImgs())) {
                                    String[] arr = value.getData().getImgs().split(",");
                                    topImageUrls.addAll(Arrays.asList(arr));

                                    if (topImageUrls.size() != 0) topImagesAdapter.notifyDataSetChanged();
                                    else rvImgsTop.setVisibility(View.GONE);

                                } else rvImgsTop.setVisibility(View.GONE);
                                // Supplier, factoryId and the attention text are filled only when
                                // the product list exists; otherwise factoryId stays 0.
                                if (value.getData().getItemList() != null) {
                                    for (int i = 0; i < value.getData().getItemList().size(); i++) {
                                        NewDocumentaryEntity documentaryEntity = new NewDocumentaryEntity(value.getData().getProductName(), value.getData().getProductId(), value.getData().getItemList().get(i).getProductColorId(), value.getData().getItemList().get(i).getProductColorName(), value.getData().getUnitName(), value.getData().getItemList().get(i).getNumber(), value.getData().getStorageType());
                                        documentaryEntity.setBuyProductId(value.getData().getBuyProductId());

                                        documentaryList.add(documentaryEntity);
                                    }

                                    etSupplier.setText(value.getData().getFactoryName());
                                    factoryId = value.getData().getFactoryId();
                                    tvAttention.setText(TextUtils.isEmpty(value.getData().getRemark())?"无":value.getData().getRemark());
                                    adapter.notifyDataSetChanged();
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
     * 加载采购单详情
     */
    private void loadBuyDetail() {

        // Used by the approval purchase flow. It fills the form from the saved order, including
        // the factory, bank, warehouse and purchaser ids that later submits read, and keeps the
        // whole response in buyDetail for submitStorage.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("buyOrderId", buyOrderId);

        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ProcurementApi().getBuyDetail(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BuyDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<BuyDetailEntity> value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                buyDetail = value.getData();

                                etPay.setText(value.getData().getCopewithPrice());
                                etPayReal.setText(value.getData().getRealpayPrice());
                                tvArears.setText(value.getData().getArrearsPrice());
                                tvReceiptType.setText(value.getData().getBankName());
                                etRemark.setText(value.getData().getRemark());
                                tvWareHouse.setText(value.getData().getHouseName());
                                etSupplierNum.setText(value.getData().getFactoryNo());
                                etSupplier.setText(value.getData().getFactoryName());
                                tvContact.setText(value.getData().getContactName());
                                etPhone.setText(value.getData().getTel());
                                etAddress.setText(value.getData().getAddress());
                                factoryId = value.getData().getFactoryId();
                                bankId = value.getData().getBankId();
                                houseId=value.getData().getHouseId();
                                purchaserId=value.getData().getPurchaserId();
                                etTrimPrice.setText(value.getData().getTrimPrice());
                                // Stored images are loaded into imageUrls as remote URLs, so
                                // uploadAndSubmit later counts them as already uploaded instead of
                                // sending them again.
                                if (!TextUtils.isEmpty(value.getData().getImgs())) {
                                    String[] arr = value.getData().getImgs().split(",");
                                    imageUrls.addAll(Arrays.asList(arr));

                                    detailImagesAdapter.notifyDataSetChanged();
                                }
                                // A blank add slot is appended only while fewer than five images
                                // exist, matching the cap applied when photos are picked.
                                if (imageUrls.size() < 5) imageUrls.add("");
                                if (imageUrls.size() > 0) {
                                    llImgs.setVisibility(View.VISIBLE);


                                } else {
                                    llImgs.setVisibility(View.GONE);
                                }
                                // Rows are requested only after the header succeeds, so the two
                                // requests run one after the other.
                                loadBuyProducts();
                            } else {
                                showToast(value.getMessage());

                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }

                });
    }

    /**
     * 获取仓库列表
     */
    private void loadWarehouses() {

        // Appends each warehouse to warehouseOptions as name and id, sending type 0 as the filter.
        // The list is never cleared, so it is loaded once, from initViews.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("type", 0);


        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ApiService().getHouseList(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                for (int i = 0; i < value.getData().size(); i++) {
                                    OptionItem optionItem=new OptionItem(value.getData().get(i).getName(),value.getData().get(i).getId());
                                    warehouseOptions.add(optionItem);

                                }
                            } else {
                                showToast(value.getMessage());

                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }
                });
    }

    /**
     * 加载加工采购单审批详情
     */
    private void loadApprovalInfo()
    {
        // Builds the single row of a processing collection under approval from
        // productionMaterialCollect. Its two code lists come from separate lists in the response:
        // deliveryList becomes itemList and valueList becomes editList, and each entry keeps its
        // server id.
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("approvalId",approvalId);
        Map<String,Object> signParams=SignedParamsBuilder.getInstance().buildParams(this,requestParams);
        new ProductionApi().getApprovalInfo(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductionApprovalInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductionApprovalInfoEntity> value) {
                        super.onNext(value);
                        dismissDialog();
                        if (value.getCode() == 200)
                        {
                            approvalInfo = value.getData();


                            etPay.setText(value.getData().getProductionMaterialCollect().getReceivableAmount());
                            etPayReal.setText(value.getData().getProductionMaterialCollect().getRealpayPrice());
                            tvArears.setText(value.getData().getProductionMaterialCollect().getArrearsPrice());
                            tvReceiptType.setText(value.getData().getProductionMaterialCollect().getBankName());
                            etRemark.setText(value.getData().getProductionMaterialCollect().getRemark());
                            tvWareHouse.setText(value.getData().getProductionMaterialCollect().getHouseName());
                            etSupplierNum.setText(value.getData().getProductionMaterialCollect().getFactoryNo());
                            etSupplier.setText(value.getData().getProductionMaterialCollect().getFactoryName());
                            tvContact.setText(value.getData().getProductionMaterialCollect().getContactName());
                            etAddress.setText(value.getData().getProductionMaterialCollect().getAddress());
                            etPhone.setText(value.getData().getProductionMaterialCollect().getPhone());
                            factoryId = value.getData().getProductionMaterialCollect().getFactoryId();
                            bankId = value.getData().getProductionMaterialCollect().getBankId();
                            // The payment label is shown only when a bank id exists; an id of 0
                            // clears the label set a few lines above.
                            if (bankId == 0) tvReceiptType.setText("");
                            else tvReceiptType.setText(value.getData().getProductionMaterialCollect().getBankName());
                            houseId = value.getData().getProductionMaterialCollect().getHouseId();
                            etTrimPrice.setText(value.getData().getProductionMaterialCollect().getTrimPrice());
                            if (!TextUtils.isEmpty(value.getData().getProductionMaterialCollect().getImgs())) {
                                String[] arr = value.getData().getProductionMaterialCollect().getImgs().split(",");
                                topImageUrls.addAll(Arrays.asList(arr));
                                if (topImageUrls.size() != 0) topImagesAdapter.notifyDataSetChanged();
                                else rvImgsTop.setVisibility(View.GONE);
                            } else rvImgsTop.setVisibility(View.GONE);
                            tvAttention.setText(TextUtils.isEmpty(value.getData().getProductionMaterialCollect().getRemark())?"无":value.getData().getProductionMaterialCollect().getRemark());
                            NewDocumentaryEntity documentaryEntity = new NewDocumentaryEntity(value.getData().getProductionMaterialCollect().getProductName(),value.getData().getProductionMaterialCollect().getProductId(),value.getData().getProductionMaterialCollect().getProductColorId(),value.getData().getProductionMaterialCollect().getProductColorName(),value.getData().getProductionMaterialCollect().getProductUnitName(),value.getData().getProductionMaterialCollect().getNumber(),value.getData().getProductionMaterialCollect().getStorageType());
                            // The product id also fills buyProductId for this row.
                            documentaryEntity.setBuyProductId(value.getData().getProductionMaterialCollect().getProductId());
                            documentaryEntity.setReceivableAmount(value.getData().getProductionMaterialCollect().getReceivableAmount());
                            documentaryEntity.setSettlementNum(value.getData().getProductionMaterialCollect().getSettlementNum());
                            documentaryEntity.setBatchNumber(value.getData().getProductionMaterialCollect().getBatchNumber());
                            documentaryEntity.setShelves(value.getData().getProductionMaterialCollect().getShelves());
                            documentaryEntity.setColor(value.getData().getProductionMaterialCollect().getColor());
                            documentaryEntity.setHouseNum(value.getData().getProductionMaterialCollect().getHouseNum());
                            documentaryEntity.setBuyNum(value.getData().getProductionMaterialCollect().getBuyNum());
                            documentaryEntity.setName(value.getData().getProductionMaterialCollect().getName());
                            documentaryEntity.setPrice(value.getData().getProductionMaterialCollect().getPrice());
                            documentaryEntity.setUnitName(value.getData().getProductionMaterialCollect().getUnitName());
                            documentaryEntity.setUnitId(value.getData().getProductionMaterialCollect().getUnitId());
                            List<NewDocumentaryEntity.ItemListBean> edits = new ArrayList<>();
                            // The constructor may leave itemList unset, so a list is created
                            // before the delivery codes are added.
                            if (documentaryEntity.getItemList() == null)
                                documentaryEntity.setItemList(new ArrayList<>());
                            for (int j = 0; j < value.getData().getDeliveryList().size(); j++) { //收货细码复制
                                NewDocumentaryEntity.ItemListBean itemEdit = new NewDocumentaryEntity.ItemListBean();
                                itemEdit.setValue(value.getData().getDeliveryList().get(j).getValue());
                                // Totals arrive as strings and go through Integer.parseInt, so
                                // each one must be a plain integer or parsing throws.
                                itemEdit.setTotal(Integer.parseInt(value.getData().getDeliveryList().get(j).getTotal()));
                                itemEdit.setId(value.getData().getDeliveryList().get(j).getId());

                                documentaryEntity.getItemList().add(itemEdit);
                            }
                            for (int i = 0; i < value.getData().getValueList().size(); i++) {//编辑细码赋值
                                NewDocumentaryEntity.ItemListBean itemEdit = new NewDocumentaryEntity.ItemListBean();
                                itemEdit.setValue(value.getData().getValueList().get(i).getValue());
                                itemEdit.setTotal(Integer.parseInt(value.getData().getValueList().get(i).getTotal()));
                                itemEdit.setId(value.getData().getValueList().get(i).getId());
                                edits.add(itemEdit);
                            }
                            documentaryEntity.setEditList(edits);


                            documentaryList.add(documentaryEntity);
                            adapter.notifyDataSetChanged();


                        }else showToast(value.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取数据失败");
                    }
                });
    }


    /**
     * 获取付款类型
     */
    private void loadPayOptions()
    {
        // Appends each payment method to payOptions as name and id. The list is never cleared, so
        // it is loaded once, from initViews.
        HashMap<String, Object> requestParams = new HashMap<>();


        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new PayListApi().getPayList(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                for (int i = 0; i < value.getData().size(); i++) {
                                    OptionItem optionItem=new OptionItem(value.getData().get(i).getName(),value.getData().get(i).getId());
                                    payOptions.add(optionItem);

                                }
                            } else {
                                showToast(value.getMessage());

                            }
                        } else {
                            showToast("获取收款列表失败");
                        }
                    }
                });
    }

    /**
     * 获取采购详情列表
     */
    private void loadBuyProducts() {
        // Replaces every row with the order's products. Each row gets the server itemList as its
        // received codes plus a fresh editList built entry by entry, so adapter edits change the
        // copy, not the received values, until a submit copies them back.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("buyOrderId", buyOrderId);

        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ProcurementApi().getBuyProductDetail(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BuyProductDetailEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BuyProductDetailEntity>> value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // Clearing first means a repeated call rebuilds the rows instead
                                // of adding them twice.
                                documentaryList.clear();
                                for (int i = 0; i < value.getData().size(); i++) {
                                    NewDocumentaryEntity documentaryEntity = new NewDocumentaryEntity(value.getData().get(i).getProductName(), value.getData().get(i).getProductId(), value.getData().get(i).getProductColorId(), value.getData().get(i).getProductColorName(), value.getData().get(i).getHouseUnitName(), value.getData().get(i).getNumber(), value.getData().get(i).getStorageType());
                                    documentaryEntity.setBuyProductId(value.getData().get(i).getBuyProductId());

                                    documentaryEntity.setItemList(value.getData().get(i).getItemList());
                                    documentaryEntity.setReceivableAmount(value.getData().get(i).getReceivableAmount());
                                    documentaryEntity.setSettlementNum(value.getData().get(i).getSettlementNum());
                                    documentaryEntity.setBatchNumber(value.getData().get(i).getBatchNumber());
                                    documentaryEntity.setShelves(value.getData().get(i).getShelves());
                                    documentaryEntity.setColor(value.getData().get(i).getColor());
                                    documentaryEntity.setHouseNum(value.getData().get(i).getHouseNum());
                                    documentaryEntity.setBuyNum(value.getData().get(i).getBuyNum());
                                    documentaryEntity.setName(value.getData().get(i).getName());
                                    documentaryEntity.setPrice(value.getData().get(i).getPrice());
                                    documentaryEntity.setUnitName(value.getData().get(i).getUnitName());
                                    documentaryEntity.setUnitId(value.getData().get(i).getUnitId());
                                    // The order item id is carried into every storage entry by
                                    // submitStorage.
                                    documentaryEntity.setBuyOrderItemId(value.getData().get(i).getBuyOrderItemId());
                                    List<NewDocumentaryEntity.ItemListBean> edits=new ArrayList<>();
                                    // Each product's itemList must be non-null, because its size
                                    // is read here without a check.
                                    for (int j = 0; j < documentaryEntity.getItemList().size(); j++) {
                                        NewDocumentaryEntity.ItemListBean itemEdit=new NewDocumentaryEntity.ItemListBean();
                                        itemEdit.setValue(documentaryEntity.getItemList().get(j).getValue());
                                        itemEdit.setTotal(documentaryEntity.getItemList().get(j).getTotal());
                                        edits.add(itemEdit);
                                    }
                                    documentaryEntity.setEditList(edits);
                                    documentaryList.add(documentaryEntity);


                                }
                                adapter.notifyDataSetChanged();

                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取列表失败");
                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this turns on the base-class flag needConfirmExit.
        needConfirmExit = true;
        return R.layout.activity_purchase_receipt;
    }

    /**
     * Returns the live list, not a copy, so it is empty until loadUnits succeeds and fills up
     * afterwards.
     */
    public List<OptionItem> getUnitOptions() {
        return unitOptions;
    }

    @Override
    protected void initViews() {

        // The extras decide the flow. id is the order, isProduction selects the processing load
        // and submit, and isApproval switches to the approval path, where approvalId and
        // collectType are also read.
        buyOrderId = getIntent().getLongExtra("id", 0);
        isProduction = getIntent().getBooleanExtra("isProduction",false);
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        if (isApproval)
        {
            approvalId = getIntent().getIntExtra("approvalId", 0);
            collectType = getIntent().getIntExtra("collectType",0);
        }
        tvTitle.setText("采购收货");


        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // The adapter receives the root view and the approval flag together with the shared row
        // list.
        adapter = new PurchaseReceiptAdapter(R.layout.item_purchase_receipt, documentaryList,mRootView,isApproval);
        adapter.bindToRecyclerView(rvList);

        // The top grid shows supplier images read-only, five per row.
        rvImgsTop.setLayoutManager(new GridLayoutManager(this, 5));
        topImagesAdapter=new ShowImageAdapter(topImageUrls);
        topImagesAdapter.bindToRecyclerView(rvImgsTop);

        // All three money fields recompute arrears on every change, so setText calls from the
        // loads refresh arrears too.
        etPay.addTextChangedListener(new DecimalInputWatcher(2){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
            }
        });
        etPayReal.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
                // Dropping the real payment to zero or below clears the chosen payment method,
                // matching the rule enforced when picking one.
                if (NumberUtils.toDouble(editable.toString())<=0){
                    bankId=0;
                    tvReceiptType.setText("");
                }
            }
        });
        etTrimPrice.addTextChangedListener(new DecimalInputWatcher(2){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrears();
            }
        });


        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // Outside approval, the detail load starts and the new-entry grid is bound with one blank
        // add slot. The approval branch binds detailImagesAdapter to the same imageUrls and adds
        // no slot here.
        if (!isApproval)
        {

            if (!isProduction) {
                loadHandleDetail();
            }else loadProductionPurchase();
            if (imageUrls.size() == 0) imageUrls.add("");
            imagesAdapter = new ImagesUploadAdapter(R.layout.item_upload_image, imageUrls);
            imagesAdapter.bindToRecyclerView(rvImgs);
            imagesAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // Taps are ignored while the picker is showing. Tapping the blank slot records its
                // index and the grid type before the picker opens; tapping a photo opens
                // PhotoActivity with the whole list and that position.
                if (!photoDialog.isShowing()) {
                    if (imageUrls.get(position).equals("")) {
                        imagePosition = position;
                        imageAdapterType=0;
                        photoDialog.show();
                    } else {
                        Intent intent = new Intent(this, PhotoActivity.class);
                        intent.putStringArrayListExtra("urls", imageUrls);
                        intent.putExtra("position", position);
                        startIntent(intent);
                    }


                }
            });
        }else
        {
            // In approval mode the attention line and the top image grid are hidden, and the
            // details come from the order or the collection record depending on collectType.
            llAttention.setVisibility(View.GONE);
            if (collectType == 0) loadBuyDetail();
            else if (collectType == 2) loadApprovalInfo();

            rvImgsTop.setVisibility(View.GONE);
            detailImagesAdapter = new ImagesUploadAdapter(R.layout.item_upload_image, imageUrls);
            detailImagesAdapter.bindToRecyclerView(rvImgs);
            detailImagesAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!photoDialog.isShowing()) {
                    if (imageUrls.get(position).equals("")) {
                        imagePosition = position;
                        imageAdapterType = 1;
                        photoDialog.show();
                    } else {
                        Intent intent = new Intent(this, PhotoActivity.class);
                        intent.putStringArrayListExtra("urls", imageUrls);
                        intent.putExtra("position", position);
                        startIntent(intent);
                    }
                }
            });
        }



        // The warehouse, unit and payment lists load in every flow, independently of the detail
        // requests.
        loadWarehouses();
        loadUnits();
        loadPayOptions();
        // photoDialog is created after the grids are bound; their click handlers use it only when
        // a tap happens. Type 1 opens the camera and type 2 the album, and both return through
        // onActivityResult.
        photoDialog = new PhotoPickDialog(this);

        photoDialog.setOnPickListener(type -> {
            switch (type) {
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;

            }
        });
    }


    /**
     * 图片上传
     *
     * @param file
     */
    private void uploadImage(File file, int totalNum, int position) {

        // Sends one compressed file as the multipart field "file" with a generic binary media
        // type. On success, the server path, the expected total and the image slot travel to
        // UploadHandler in one message.
        HashMap<String, Object> requestParams = new HashMap<>();
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(PurchaseReceiptActivity.this, requestParams);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        new UploadApi().uploadFile(signParams, part).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {

            @Override
            public void onNext(BaseResponse<ImageUploadEntity> value) {
                super.onNext(value);
                if (value != null) {
                    if (value.getCode() == 200) {
                        Message message = uploadHandler.obtainMessage();
                        message.what = 2;
                        message.obj = value.getData().getPath();
                        message.arg1 = totalNum;
                        message.arg2 = position;
                        uploadHandler.sendMessage(message);

                    } else {
                        dismissDialog();
                        showToast(value.getMessage());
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

    /**
     * 提交采购单
     *
     * @param approverId 审批人id
     */
    private void submitPurchase(int approverId) {

        // Creates the receipt as a new purchase order under the chosen approver, passed in as a
        // parameter with the same name as the field. bankId and the real payment are sent only
        // when set, the trim price defaults to 0, and purchaseType is fixed at 0.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("approverId", approverId);
        requestParams.put("buyId", buyOrderId);
        if (bankId != 0)
        {
            requestParams.put("bankId", bankId);

        }
        if (!isEmpty(etPayReal))
        {
            requestParams.put("realpayPrice", TextUtils.isEmpty(etPayReal.getText().toString())?"0":etPayReal.getText().toString());
        }
        requestParams.put("copewithPrice", etPay.getText().toString());
        requestParams.put("factoryId", factoryId);
        if (!isEmpty(etSupplierNum))
        {
            requestParams.put("factoryNo",etSupplierNum.getText().toString());
        }
        requestParams.put("trimPrice",  TextUtils.isEmpty(etTrimPrice.getText().toString())?"0":etTrimPrice.getText().toString());

        requestParams.put("houseId", houseId);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            ids.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) ids.append(",");
        }
        if (!TextUtils.isEmpty(ids.toString())) {
            requestParams.put("imgs", ids.toString());
        }

        // Only rows with received data are sent. storageType 1 rows need a non-empty editList,
        // whose values are first copied into itemList position by position; other rows need a
        // non-empty itemList. Example: of three rows, one without codes, two are sent.
        List<NewDocumentaryEntity> newDocumentaryList = new ArrayList<>();
        for (int i = 0; i < documentaryList.size(); i++) {
            if (documentaryList.get(i).getStorageType() == 1) {
                if (documentaryList.get(i).getEditList() != null && documentaryList.get(i).getEditList().size() > 0) {
                    for (int j = 0; j < documentaryList.get(i).getItemList().size(); j++) {
                        documentaryList.get(i).getItemList().get(j).setTotal(documentaryList.get(i).getEditList().get(j).getTotal());
                        documentaryList.get(i).getItemList().get(j).setValue(documentaryList.get(i).getEditList().get(j).getValue());
                    }


                    newDocumentaryList.add(documentaryList.get(i));
                }


            } else {
                if (documentaryList.get(i).getItemList() != null && documentaryList.get(i).getItemList().size() > 0) {
                    newDocumentaryList.add(documentaryList.get(i));
                }
            }
        }


        requestParams.put("productItems", JsonUtils.toJson(newDocumentaryList));


        if (!isEmpty(etRemark))
        {
            requestParams.put("remark", etRemark.getText().toString());
        }
        requestParams.put("purchaseType", 0);



        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, requestParams);
        new ProcurementApi().addBuyOrder(signParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                showToast("新增成功");
                                // Result code 1 tells the launching screen that an order was
                                // created.
                                setResult(1);
                                finish();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("新增采购单失败");
                        }
                    }

                });

    }

    /**
     * Collects server paths from uploadImage on the main thread and submits once all images are
     * accounted for. It only reacts to what 2 messages with a non-null path.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    //多图片传入此处处理
                    uploadedUrls.add((String) msg.obj);
                    // The local path in imageUrls is replaced by the server path at the slot
                    // carried in arg2.
                    imageUrls.set(msg.arg2, (String) msg.obj);
                    // arg1 holds totalNum from uploadAndSubmit, which includes the remote URLs
                    // added before uploading, so the last successful upload triggers the submit.
                    // Under approval this goes to submitModify; otherwise to the purchase or the
                    // production submit.
                    if (uploadedUrls.size() == msg.arg1) {
                        if (isApproval)
                        {
                            submitModify();
                        }else if (!isProduction)
                        submitPurchase(approverId);
                        else submitProduction();

                    }
                }

            }

        }
    }

}
