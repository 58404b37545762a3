/*
 * Screen for creating or editing a distribution record. It gathers a customer, an optional linked
 * order, an assignee, product lines with batches and per-entry quantities, a remark and photos,
 * then saves them through DistributionApi. One DistributionEntity holds the form, and its detail
 * list is the same list the product adapter shows; imagePaths is likewise the list the photo grid
 * shows, so both are changed in place and then redrawn. Picker screens report back through
 * onActivityResult by request code. Saving runs as a chain: createCustomer when a typed name
 * matched no known customer, then uploadImagesThenSubmit, which compresses and uploads local
 * photos, counts the returned URLs in UploadHandler and calls submitDistribution once all have
 * arrived.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.AddDistributionAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDistributionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_related)
    TextView tvRelated;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_designated)
    TextView tvDesignated;
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    private ImagesUploadAdapter imagesAdapter;
    private PhotoPickDialog imagePopup;
    private AddDistributionAdapter distributionAdapter;
    /**
     * Id read from the "id" intent extra; a nonzero value puts the screen in edit mode and is used
     * to load the existing record.
     */
    private long distributionId;
    /**
     * Rows shown by the autocomplete dropdown; CustomerSuggestAdapter holds this same list and its
     * filter empties and refills it from customers.
     */
    private List<CustomerFunListEntity> suggestions = new ArrayList<>();
    /**
     * Full customer list from loadCustomers, used for exact name matching in the name field
     * listeners and as the source the suggestion filter searches.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * Set when the typed customer name matches no loaded customer (or the field is empty), so that
     * the submit click creates the customer first while no customer id is set.
     */
    private boolean pendingCreateCustomer = false; //是否待创建客户， 默认为false
    /**
     * Photo grid entries, shared with imagesAdapter: an empty string is the add slot, strings
     * starting with http are already uploaded, anything else is a local file path.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Remote image URLs collected for the "imgs" parameter; cleared at the start of each upload
     * round and compared against the expected total in UploadHandler.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created during activity construction on the main thread, so its messages are handled on the
     * main looper, one at a time.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Grid index of the add slot last tapped; a new photo is inserted there. Stays -1 until a slot
     * is tapped.
     */
    private int pendingImagePos = -1;
    private DistributionEntity distribution = new DistributionEntity();
    /**
     * From the "type" intent extra; only 0 opens the success screen after a save.
     */
    private int type = 0;

    /**
     * Recomputes the summary counts from the nested details. Example: product 1 with batch A
     * holding entries 10.5 and 20 and batch B holding 5, plus product 2 with batch C holding 3,
     * gives productNum 2, batchNum 3, total 4 and number 38.5.
     */
    private void refreshTotals() {
        int batchNum = 0;
        int total = 0;
        double number = 0;

        for (DistributionDetailEntity detail : distribution.getDetailJson()) {
            batchNum += detail.getBatchJson().size();
            for (DistributionDetailEntity.BatchJsonBean batch : detail.getBatchJson()) {
                total += batch.getNumberJson().size();
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batch.getNumberJson()) {
                    number += NumberUtils.toDouble(numberJsonBean.getStockOutNum());
                }

            }
        }
        // Product count is the number of detail lines, one per product colour after merging.
        distribution.setProductNum(distribution.getDetailJson().size());
        distribution.setBatchNum(batchNum);
        distribution.setTotal(total);
        // The summed quantity is stored as a string, which is the form the display formatter and
        // the request use.
        distribution.setNumber(number + "");
        tvTotal.setText(distribution.getTotal() + "");
        tvCount.setText(NumberUtils.formatNumber(1, distribution.getNumber()));
        // The adapter was built on this same detail list, so a redraw is enough to show the
        // changes.
        distributionAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the save request from the form model and the collected image URLs; it is reached only
     * after any customer creation and image upload have finished.
     */
    private void submitDistribution() {
        HashMap<String, Object> params = new HashMap<>();
        // Order fields are sent only when an order is linked (id nonzero); the record id is sent
        // only when editing a loaded record.
        if (distribution.getOrderId() != 0) {
            params.put("orderId", distribution.getOrderId());
            params.put("orderNo", distribution.getOrderNo());
        }
        if (distribution.getId() != 0) {
            params.put("id", distribution.getId());
        }
        params.put("assignId", distribution.getAssignId()); //指派人
        params.put("customerId", distribution.getCustomerId()); //客户id
        params.put("houseNum", distribution.getHouseNum());
        params.put("productNum", distribution.getProductNum()); //商品数量
        params.put("total", distribution.getTotal());
        params.put("number", distribution.getNumber());

        // The remark is trimmed and omitted entirely when blank.
        if (!TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            params.put("remark", etRemark.getText().toString().trim()); //备注
        }
        // Joins URLs with commas, e.g. ["u1","u2"] gives "u1,u2"; an empty list yields an empty
        // string, so no "imgs" key is sent.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            stringBuilder.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                stringBuilder.append(",");
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            params.put("imgs", stringBuilder.toString()); //图片地址
        }
        // Each detail is given its unitId as productUnitId before serialising, so the JSON carries
        // the unit under that key.
        for (DistributionDetailEntity detailEntity : distribution.getDetailJson()) {
            detailEntity.setProductUnitId(detailEntity.getUnitId()); //商品单位id
        }

        params.put("detailJson", JsonUtils.toJson(distribution.getDetailJson())); //详情
        // The raw fields are passed through SignedParamsBuilder, and the map it returns is what
        // gets sent.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new DistributionApi().saveDistribution(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // Closes the loading dialog that the upload path may have opened before
                        // the response is handled.
                        dismissDialog();
                        super.onNext(t);
                        if (t != null) {
                            if (t.getCode() == 200) {
                                // For type 0 the success screen receives the order number, the
                                // customer id and the saved record id taken from the response data
                                // as a string.
                                if (type == 0) {
                                    startIntent(new Intent(context, AddDistributionSuccessActivity.class)
                                            .putExtra("orderNo", distribution.getOrderNo())
                                            .putExtra("id", t.getData().toString())
                                            .putExtra("customerId", distribution.getCustomerId())
                                    );
                                }
                                // RESULT_OK is set before leaving so the screen that opened this
                                // one can react to the save.
                                setResult(RESULT_OK);
                                exitWithConfirm();
                            } else {
                                // A non-200 code keeps the user on the form with the server
                                // message, so they can resubmit.
                                showToast(t.getMessage());
                            }
                        } else {
                            showToast("新建配货单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the photo was written to the shared camera file path, which is rebuilt
        // here rather than read from the intent.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Request REQUEST_CAMERA reads the photo from the camera file; REQUEST_ALBUM reads the
            // path from the returned uri.
            final File cameraFile = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            imagePopup.dismiss();
            // The new path is inserted at the tapped add slot, pushing the add slot one place
            // right. Example: four photos plus the add slot at index 4 become five photos plus the
            // slot, six entries, so the trailing add slot is removed and no more can be added.
            imagePaths.add(pendingImagePos, cameraFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // Album result: the picked uri is resolved to a file path, then handled the same way
            // as a camera photo.
            File file = new File(FileUtils.getPathFromUri(this, data.getData()));
            imagePopup.dismiss();
            imagePaths.add(pendingImagePos, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Linked-order result: the order and its customer are copied into the model; ids arrive as
        // long extras and are narrowed to int.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //相关单据返回
            distribution.setOrderId((int) data.getLongExtra("orderId", 0));
            distribution.setOrderNo(data.getStringExtra("orderNo"));
            distribution.setCustomerId((int) data.getLongExtra("customerId", 0));
            distribution.setCustomerName(data.getStringExtra("customerName"));
            etName.setText(distribution.getCustomerName());
            tvRelated.setText(data.getStringExtra("orderNo"));
        } else if (requestCode == 2 && resultCode == 2) {
            //设置指派人
            tvDesignated.setText(data.getStringExtra("name"));
            distribution.setAssignId(data.getIntExtra("id", -1));
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //添加商品结果
            if (data != null && data.getSerializableExtra("productInfo") != null) {
                DistributionDetailEntity detailEntity = (DistributionDetailEntity) data.getSerializableExtra("productInfo");
                //recyclerView集合关系遍历
                //是否有重复颜色
                boolean haveRepeat = false;
                for (DistributionDetailEntity distributionDetailEntity : distribution.getDetailJson()) {
                    // Example: the list has colour 7 with batch "B1" holding an entry with bhsId
                    // 11; adding colour 7 with "B1" entries 11 and 12 plus batch "B2" overwrites
                    // entry 11, appends 12 to "B1" and appends "B2".
                    if (distributionDetailEntity.getProductColorId() == detailEntity.getProductColorId()) {
                        //有重复颜色
                        haveRepeat = true;
                        //循环遍历每一个批次
                        for (DistributionDetailEntity.BatchJsonBean batch : detailEntity.getBatchJson()) {
                            //该detail下是否包含此批次
                            boolean haveBatch = false;
                            for (DistributionDetailEntity.BatchJsonBean entityBatch : distributionDetailEntity.getBatchJson()) {
                                if (entityBatch.getBatchNumber().equals(batch.getBatchNumber())) {
                                    //包含该批次
                                    haveBatch = true;
                                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean number : batch.getNumberJson()) {
                                        //该批次下是否包含此列id
                                        boolean haveNumber = false;
                                        for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean entityNumber : entityBatch.getNumberJson()) {
                                            //包含该列id
                                            if (number.getBhsId() == entityNumber.getBhsId()) {
                                                haveNumber = true;
                                                //设置重复列配货数量=添加配货数量;批次编号等
                                                entityNumber.setStockOutNum(number.getValue());
                                                entityNumber.setBatchNumber(number.getBatchNumber());
                                                // The matched entry's bhsId is replaced by the
                                                // incoming entry's id, and later merges match
                                                // against this new value.
                                                entityNumber.setBhsId(number.getId());
                                                entityNumber.setPinNumber(number.getPinNumber());
                                                entityNumber.setTid(number.getTid());
                                                entityNumber.setHouseId(number.getHouseId());
                                                entityNumber.setHouseName(number.getHouseName());
                                                entityNumber.setHouseValue(number.getValue());
                                                entityNumber.setId(number.getId());
                                                entityNumber.setIsReduce(number.getIsReduce());
                                                entityNumber.setLockValue(number.getLockValue());
                                                entityNumber.setProductColorId(number.getProductColorId());
                                                entityNumber.setProductColorName(number.getProductColorName());
                                                entityNumber.setProductId(number.getProductId());
                                                entityNumber.setProductName(number.getProductName());
                                                entityNumber.setShelvesNumber(number.getShelvesNumber());
                                                entityNumber.setStorage_type(number.getStorage_type());
                                                entityNumber.setTotal(number.getTotal());
                                                entityNumber.setUnitName(number.getUnitName());
                                                entityNumber.setUnitId(number.getUnitId());
                                                entityNumber.setValue(number.getValue());
                                            }
                                        }
                                        if (!haveNumber) {
                                            entityBatch.getNumberJson().add(number);
                                        }
                                    }
                                }
                            }
                            if (!haveBatch) {
                                distributionDetailEntity.getBatchJson().add(batch);
                            }
                        }
                    }
                }
                // Only when no existing detail shares the colour is the picked detail added as a
                // new line.
                if (!haveRepeat) {
                    distribution.getDetailJson().add(detailEntity);
                }
                refreshTotals(); //刷新界面总数
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            if (data != null && data.getSerializableExtra("productInfo") != null) {
                DistributionEntity distributionEntity = (DistributionEntity) data.getSerializableExtra("productInfo");
                distribution.setProductNum(distributionEntity.getProductNum());
                distribution.setBatchNum(distributionEntity.getBatchNum());
                distribution.setTotal(distributionEntity.getTotal());
                distribution.setNumber(distributionEntity.getNumber());
                // Cleared and refilled rather than reassigned, because the adapter holds this
                // exact list instance.
                distribution.getDetailJson().clear();
                distribution.getDetailJson().addAll(distributionEntity.getDetailJson());
                tvTotal.setText(distribution.getTotal() + "");
                tvCount.setText(NumberUtils.formatNumber(1, distribution.getNumber()));
                distributionAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            //扫码另一种情况
            if (data != null && data.getSerializableExtra("productInfo") != null) {
                DistributionEntity distributionEntity = (DistributionEntity) data.getSerializableExtra("productInfo");
                for (DistributionDetailEntity distributionDetailEntity : distribution.getDetailJson()) {
                    // Matches by colour id because the scan screen was opened with that colour as
                    // comparisonId.
                    if (distributionDetailEntity.getProductColorId() == distributionEntity.getDetailJson().get(0).getProductColorId()) {
                        distributionDetailEntity.setUnitId(distributionEntity.getDetailJson().get(0).getUnitId());
                        distributionDetailEntity.setProductUnitId(distributionEntity.getDetailJson().get(0).getUnitId());
                        distributionDetailEntity.setNumber(distributionEntity.getDetailJson().get(0).getNumber());
                        distributionDetailEntity.setTotal(distributionEntity.getDetailJson().get(0).getTotal());
                        distributionDetailEntity.getBatchJson().clear();
                        distributionDetailEntity.getBatchJson().addAll(distributionEntity.getDetailJson().get(0).getBatchJson());
                    }
                }
                refreshTotals(); //刷新总数
            }
        }
    }

    /**
     * Splits the grid into already-uploaded URLs and local files, compresses and uploads the local
     * ones, and lets UploadHandler submit once every URL is in.
     */
    private void uploadImagesThenSubmit() {
        //先压缩图片并上传，成功后发起新建请求
        uploadedUrls.clear();
        List<String> files = new ArrayList<>();
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("^http.*$")) {
                files.add(imagePaths.get(i));
                slots.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // Expected final URL count; it travels with each upload so the handler can tell when the
        // last one has returned.
        int total = uploadedUrls.size() + files.size();
        // With no local photos nothing is uploaded and the record is saved at once.
        if (files.size() == 0) {
            submitDistribution();
        } else {
            // Luban compression runs on the io scheduler; the map step reads the captured files
            // list, and each compressed file is paired by index with slots.get(i).
            new io.reactivex.disposables.CompositeDisposable().add(io.reactivex.Flowable.just(files)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(paths -> {
                        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(this);
                        builder.load(files);
                        return builder.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        // The loading dialog opens on subscription and is closed by the save
                        // response or by an upload or compression failure.
                        showLoading();
                    })
                    .subscribe(files1 -> {
                        for (int i = 0; i < files1.size(); i++) {
                            // Every compressed file is uploaded at the same time. Each one reports
                            // its grid slot and the shared total so the handler knows when all are
                            // done.
                            uploadImage(files1.get(i), total, slots.get(i));
                        }
                    }, throwable -> {
                        // A compression failure stops the chain before any upload, so nothing is
                        // submitted.
                        dismissDialog();
                        showToast("上传失败");
                    })
            );
        }
    }

    /**
     * Header buttons and form rows; submit is the entry point of the save chain.
     */
    @OnClick({R.id.iv_back, R.id.tv_related, R.id.rl_add, R.id.tv_designated, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.rl_add:
                //添加商品
                startIntentForResult(new Intent(context, SelectCodeActivity.class), 3);
                break;
            case R.id.tv_related:
                //关联
                if (getIntent().getBooleanExtra("correlation", true)) {
                    startIntentForResult(new Intent(this, CorrelationOrderNumActivity.class), 1);
                }
                break;
            case R.id.tv_designated:
                //指派人
                Intent intent = new Intent(context, SelectMemberActivity.class);
                intent.putExtra("title", "选择指派人");
                intent.putExtra("type", 2);
                startIntentForResult(intent, 2);
                break;
            case R.id.tv_submit:
                //完成
                if (distribution.getDetailJson().size() < 1) {
                    showToast("请先添加配货商品");
                } else if (pendingCreateCustomer && distribution.getCustomerId() == 0) {
                    //新创建客户
                    createCustomer();
                } else {
                    //上传图片
                    uploadImagesThenSubmit();
                }
                break;
        }
    }

    /**
     * Fetches customers for name matching and suggestions; the list is limited to the session's
     * shop unless the role type is 1 or no shop id is stored.
     */
    private void loadCustomers() {
        HashMap<String, Object> params = new HashMap<>();
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApi().getCustomerList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {

                    // Overridden with an empty body, so the base observer's subscription handling
                    // is not run for this call.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> t) {
                        dismissDialog();
                        super.onNext(t);
                        if (t != null) {
                            if (t.getCode() == 200) {
                                // Refilled in place because the suggestion filter reads this same
                                // list through the outer reference.
                                if (customers.size() > 0) {
                                    customers.clear();
                                }
                                customers.addAll(t.getData());
                            } else {
                                showToast(t.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                            exitWithConfirm();
                        }
                    }


                });
    }

    /**
     * Loads an existing record for editing and copies it into the model and the views.
     */
    private void loadDistribution() {
        //加载配货单详情
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", distributionId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new DistributionApi().getDistributionDetail(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DistributionEntity>>(context) {
                    @Override
                    public void onNext(BaseResponse<DistributionEntity> t) {
                        dismissDialog();
                        super.onNext(t);
                        if (t != null) {
                            if (t.getCode() == 200) {
                                // Products are replaced with the loaded ones. Images replace the
                                // grid, split on commas, followed by an empty add slot while there is room.
                                distribution.getDetailJson().clear();
                                imagePaths.clear();
                                // No stored images gives just the add slot; otherwise the comma
                                // list is split, e.g. "a,b" gives [a, b, ""], while five URLs get
                                // no add slot.
                                if (TextUtils.isEmpty(t.getData().getImgs())) {
                                    imagePaths.add("");
                                } else {
                                    imagePaths.addAll(Arrays.asList(t.getData().getImgs().split(",")));
                                    if (imagePaths.size() < 5) {
                                        imagePaths.add("");
                                    }
                                }
                                imagesAdapter.notifyDataSetChanged();
                                distribution.setOrderNo(t.getData().getOrderNo());
                                distribution.setOrderId(t.getData().getOrderId());
                                distribution.setAssignName(t.getData().getAssignName());
                                distribution.setRemark(t.getData().getRemark());
                                distribution.setProductNum(t.getData().getProductNum());
                                distribution.setCustomerName(t.getData().getCustomerName());
                                distribution.setNumber(t.getData().getNumber());
                                distribution.setCustomerId(t.getData().getCustomerId());
                                distribution.setDrawerId(t.getData().getDrawerId());
                                distribution.setTotal(t.getData().getTotal());
                                distribution.setCustomerId(t.getData().getCustomerId());
                                distribution.setDrawerName(t.getData().getDrawerName());
                                distribution.setId(t.getData().getId());
                                distribution.setAssignId(t.getData().getAssignId());
                                distribution.setHouseNum(t.getData().getHouseNum());
                                // Added into the existing list so distributionAdapter, which holds
                                // it, sees the loaded lines.
                                distribution.getDetailJson().addAll(t.getData().getDetailJson());
                                tvRelated.setText(distribution.getOrderNo());
                                etName.setText(distribution.getCustomerName());
                                tvDesignated.setText(distribution.getAssignName());
                                etRemark.setText(distribution.getRemark());
                                tvTotal.setText(distribution.getTotal() + "");
                                tvCount.setText(NumberUtils.formatNumber(1, distribution.getNumber()));
                                distributionAdapter.notifyDataSetChanged();
                            } else {
                                showToast(t.getMessage());
                            }
                        } else {
                            // Load failure only shows a message; the form stays with whatever it
                            // held.
                            showToast("获取配货单信息");
                        }
                    }


                });
    }

    /**
     * Uploads one compressed file as the multipart part "file"; the signed parameter map carries
     * no fields of its own. position is the grid slot to update and total the URL count that
     * completes the round.
     */
    private void uploadImage(File file, int total, int position) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        new UploadApi().uploadFile(map, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> t) {
                        super.onNext(t);
                        if (t != null) {
                            if (t.getCode() == 200) {
                                // Success is passed to UploadHandler as message 2 carrying the
                                // returned path, the total in arg1 and the grid slot in arg2.
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = t.getData().getPath();
                                message.arg1 = total;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
                            } else {
                                // A failed upload only closes the dialog; the URL count then stays
                                // short of the total, so the record is not submitted in this
                                // round.
                                dismissDialog();
                                showToast(t.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }


                });
    }

    /**
     * Creates a customer from the typed name with zero initial value, label, quota and status,
     * using the session's member and shop ids.
     */
    private void createCustomer() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("initialValue", 0);
        params.put("labelId", 0);
        params.put("quota", 0);
        params.put("memberId", UserManager.getInstance().getMemberId(this));
        params.put("name", etName.getText().toString());
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        params.put("status", 0);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApi().addCustomer(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AddClientEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AddClientEntity> t) {
                        dismissDialog();
                        super.onNext(t);
                        if (t != null) {
                            if (t.getCode() == 200) {
                                //成功
                                distribution.setCustomerId(t.getData().getCustomerId());
                                uploadImagesThenSubmit();
                            } else {
                                showToast(t.getMessage());
                            }
                        } else {
                            showToast("添加客户失败");
                        }
                    }
                });
    }


    @Override
    protected void initViews() {
        // A nonzero "id" extra means edit mode; otherwise the form is prefilled from int extras
        // for the order and customer.
        distributionId = getIntent().getLongExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        if (distributionId != 0) {
            //编辑配货单
            loadDistribution();
            tvTitle.setText("编辑配货单");
        } else {
            //新建配货单
            tvTitle.setText("新建配货单");
            distribution.setOrderId(getIntent().getIntExtra("orderId", 0));
            distribution.setOrderNo(getIntent().getStringExtra("orderNo"));
            distribution.setCustomerId(getIntent().getIntExtra("customerId", 0));
            distribution.setCustomerName(getIntent().getStringExtra("customerName"));
            etName.setText(distribution.getCustomerName());
            tvRelated.setText(distribution.getOrderNo());
        }
        // Opens the same linked-order picker as the tv_related case in onViewClicked, with the
        // same "correlation" check.
        tvRelated.setOnClickListener(v -> {
            if (getIntent().getBooleanExtra("correlation", true)) {
                startIntentForResult(new Intent(AddDistributionActivity.this, CorrelationOrderNumActivity.class), 1);
            }
        });
        //加载客户
        loadCustomers();

        //客户模糊查询
        etName.setAdapter(new CustomerSuggestAdapter(suggestions));
        etName.setOnItemClickListener((parent, simpleAdapter, position, id) -> {
            // Position refers to the filtered suggestions currently shown, not to the full
            // customer list.
            distribution.setCustomerId(suggestions.get(position).getId());
        });
        // On every edit an exact name match sets the customer id and clears the pending flag; no
        // match resets the id to 0. While the customer list is empty nothing changes.
        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (customers.size() > 0) {
                    for (int i = 0; i < customers.size(); i++) {
                        if (etName.getText().toString().equals(customers.get(i).getName())) {
                            distribution.setCustomerId(customers.get(i).getId());
                            pendingCreateCustomer = false; //客户存在，无需新创建
                            return;
                        }
                    }
                    distribution.setCustomerId(0);
                }
            }
        });
        // On the Done key the name is matched again; an unmatched non-empty name shows a notice
        // and marks the customer for creation. It returns false so the keyboard's default Done
        // handling still runs.
        etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                for (int i = 0; i < customers.size(); i++) {
                    if (etName.getText().toString().equals(customers.get(i).getName())) {
                        distribution.setCustomerId(customers.get(i).getId());
                        pendingCreateCustomer = false; //客户存在，无需新创建
                        break;
                    }
                }
                if (distribution.getCustomerId() == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                    //不存在此客户，保存单据后自动创建客户
                    showToast("不存在此客户，保存单据后自动创建客户");
                    pendingCreateCustomer = true;
                    return false;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    pendingCreateCustomer = true;
                    return false;
                } else {
                    pendingCreateCustomer = false; //客户存在，无需新创建
                    return false;
                }
            } else {
                return false;
            }
        });
        // Losing focus repeats the Done-key check, so leaving the field without pressing Done
        // still sets the pending flag.
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                for (int i = 0; i < customers.size(); i++) {
                    if (etName.getText().toString().equals(customers.get(i).getName())) {
                        distribution.setCustomerId(customers.get(i).getId());
                        break;
                    }
                }
                if (distribution.getCustomerId() == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                    //不存在此客户，保存单据后自动创建客户
                    showToast("不存在此客户，保存单据后自动创建客户");
                    pendingCreateCustomer = true;
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    pendingCreateCustomer = true;
                    return;
                } else {
                    pendingCreateCustomer = false; //客户存在，无需新创建
                    return;
                }
            }
        });
        //初始化adapter
        distributionAdapter = new AddDistributionAdapter(R.layout.item_add_distribution, distribution.getDetailJson());
        rvList.setAdapter(distributionAdapter);
        // A line's scan button wraps that single detail in a new entity with productNum 1 and its
        // batch count, total and number, and passes its colour id as comparisonId; the result
        // returns under request code 5.
        distributionAdapter.setOnButtonClickListener(position -> {
            //跳转扫码
            DistributionEntity entity = new DistributionEntity();
            entity.setTotal(distribution.getDetailJson().get(position).getTotal());
            entity.setBatchNum(distribution.getDetailJson().get(position).getBatchJson().size());
            entity.setProductNum(1);
            entity.setNumber(distribution.getDetailJson().get(position).getNumber());
            entity.getDetailJson().add(distribution.getDetailJson().get(position));
            Bundle bundle = new Bundle();
            bundle.putSerializable("productInfo", entity);
            bundle.putLong("comparisonId", distribution.getDetailJson().get(position).getProductColorId());
            startIntentForResult(new Intent(context, ScanCodeActivity.class).putExtras(bundle), 5);
        });
        rvImgs.setLayoutManager(new GridLayoutManager(this, 4));
        // Guarantees an add slot in a fresh form; in edit mode the loaded images replace it later.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_upload_images, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        // Taps are ignored while the picker is open. The empty slot opens the picker and remembers
        // its index; any other entry opens the viewer with the whole list and the tapped position.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!imagePopup.isShowing()) {
                if (imagePaths.get(position).equals("")) {
                    pendingImagePos = position;
                    imagePopup.show();
                } else {
                    startIntent(new Intent(AddDistributionActivity.this, PhotoActivity.class).putStringArrayListExtra("urls", imagePaths).putExtra("position", position));
                }
            }
        });
        // Created after the click listener is set; the listener only reads imagePopup when a tap
        // happens, by which time it exists.
        imagePopup = new PhotoPickDialog(this);
        // Pick type 1 opens the album and type 2 the camera; their results arrive as REQUEST_ALBUM
        // and REQUEST_CAMERA.
        imagePopup.setOnPickListener(type -> {
            switch (type) {
                case 1:
                    FileUtils.openAlbum(AddDistributionActivity.this);
                    break;
                case 2:
                    FileUtils.openCamera(AddDistributionActivity.this);
                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_distribution;
    }

    /**
     * Dropdown adapter for the name field. Inside it, customers means the suggestions list passed
     * in, while the filter searches the outer activity's customers.
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        private List<CustomerFunListEntity> customers;

        public CustomerSuggestAdapter(List<CustomerFunListEntity> customers) {
            this.customers = customers;
        }

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, so a chosen row puts the customer name into the field.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and reused through a ViewHolder kept in the view tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(android.R.layout
                        .simple_list_item_1, null, false);

                holder = new ViewHolder();
                holder.nameText = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.nameText.setText(customers.get(i).getName());

            return view;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }


        private class CustomerFilter extends Filter {
            /**
             * Runs off the main thread: a case-insensitive substring match over the full customer
             * list, so "ab" matches names containing "AB" or "ab". A null query returns an empty
             * result.
             */
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                //这一步就是搜索过程
                FilterResults result = new FilterResults();
                List<CustomerFunListEntity> customerFilters = new ArrayList<>();
                if (charSequence != null) {
                    for (int i = 0; i < AddDistributionActivity.this.customers.size(); i++) {
                        if (AddDistributionActivity.this.customers.get(i).getName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                            customerFilters.add(AddDistributionActivity.this.customers.get(i));
                        }
                    }
                }
                //搜索出的结果
                result.values = customerFilters;
                //搜索出的个数
                result.count = customerFilters.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                List<CustomerFunListEntity> customerList = (List<CustomerFunListEntity>) filterResults.values;
                // The shown list is emptied first and refilled only when the query is non-null and
                // matched something; it is redrawn either way.
                if (customers.size() > 0) {
                    customers.clear();
                }
                if (charSequence != null && customerList.size() > 0) {
                    customers.addAll(customerList);
                }
                notifyDataSetChanged();
            }
        }

        class ViewHolder {
            public TextView nameText;
        }
    }

    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && msg.obj != null) {
                //上传成功
                uploadedUrls.add((String) msg.obj);
                // The slot is looked up by arg2, the upload's place in the grid.
                imagePaths.set(msg.arg2, (String) msg.obj);
                // URLs are counted, not tracked by slot: with a total of 3 and one URL kept from
                // before, the second successful upload brings the count to 3 and triggers the
                // save. New URLs are appended in completion order after the kept ones.
                if (uploadedUrls.size() == msg.arg1) {
                    //上传完毕
                    submitDistribution();
                }
            }
        }
    }
}
