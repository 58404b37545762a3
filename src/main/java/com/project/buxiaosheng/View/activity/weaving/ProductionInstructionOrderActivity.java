/*
 * Creates a production instruction order for a plan, factory and procedure passed in the launching
 * intent. initViews reads those ids and starts loading the assignee list. When all three ids are
 * nonzero, it also binds the image and product lists and loads the order's initial data into
 * shared fields (imagePaths, productList). The user edits materials through a popup or a
 * result-returning child screen (request code 100), picks an assignee, and saves. Saving runs
 * validateInput, then compressAndUploadImages, which uploads each local image; uploadHandler
 * counts finished uploads and calls submitOrder once every image has a remote URL.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.RequestProductionInstructionOrderEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.InstructionProductionAdapter;
import com.project.buxiaosheng.View.pop.AppointMaterielPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.TwoOptionPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建生产指示单
 */

public class ProductionInstructionOrderActivity
        extends BaseActivity {
    @BindView(R.id.iv_search)ImageView ivSearch;
    @BindView(R.id.rv_imgs)RecyclerView rvImgs;
    @BindView(R.id.rv_product) RecyclerView rvProduct;
    @BindView(R.id.tv_order_no) TextView tvOrderNo;
    @BindView(R.id.tv_order_date) TextView tvOrderDate;
    @BindView(R.id.tv_procedure) TextView tvProcedure;
    @BindView(R.id.tv_factory) TextView tvFactory;
    @BindView(R.id.tv_designator) TextView tvDesignator;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.root_view) View mRootView;

    /**
     * Ids of the plan, factory and procedure, read from the intent with 0 as the default; 0 means
     * the id is absent, which both initViews and validateInput check.
     */
    private long procedureId;
    private long factoryId;
    private long planId;
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Shown image list: each entry is a local file path, a remote URL, or the empty string used as
     * the add slot. It holds at most five images, plus one empty slot while fewer than five are
     * present. Uploads replace local paths with remote URLs in place.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PhotoPickDialog photoPopup;
    /**
     * Set to the add slot's index before the picker opens, so onActivityResult inserts the new
     * path there and pushes the empty slot one step right.
     */
    private int selectedImageIndex = -1; //当前选择的图片位置

    private InstructionProductionAdapter productAdapter;
    /**
     * Products with their materials from the init data; edited in place by the adapters' listeners
     * and onActivityResult, and serialized by buildProductJson.
     */
    private List<AppointInitEntity.ProJsonBean> productList = new ArrayList<>();

    /**
     * Collects the compression pipeline and each upload subscription so onDestroy can cancel them
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Labels for the more-menu popup; index 0 leads to the order list and index 1 to product
     * creation, matching the branch in onViewClicked.
     */
    private List<String> searchItems = new ArrayList<>();

    private ChoiceListDialog designatorPopup;
    private List<OptionItem> memberList = new ArrayList<>();
    /**
     * Stays 0 until an assignee is picked from designatorPopup; validateInput rejects 0.
     */
    private long purchaserId = 0; //审批人id

    /**
     * Remote image URLs for the submission. It is filled first with images that were already
     * remote, then gets one entry per successful upload in arrival order, so its order can differ
     * from imagePaths.
     */
    private List<String> uploadedImageUrls = new ArrayList<>(); //上传的图片地址
    /**
     * Built during activity construction on the main thread, so upload results are handled there.
     * Message what 2 carries one upload's remote path in obj, the expected total in arg1 and the
     * imagePaths index in arg2.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    if (msg.obj != null) {
                        uploadedImageUrls.add((String) msg.obj); //添加已上传成功的图片网络地址
                        imagePaths.set(msg.arg2, (String) msg.obj);//更新本地地址为网络地址
                        // Example: two images already remote and three local give arg1 5; the list
                        // starts at 2 and reaches 5 after the third upload, which triggers the
                        // single submit.
                        if (uploadedImageUrls.size() == msg.arg1) { //监听上传情况，等待全部上传完毕再执行提交操作
                            submitOrder();
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_production_instruction_order;
    }

    //获取所有要审批人员信息
    private void loadMembers() {
        HashMap<String,Object> paramsMap = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new MemberApiImpl().loadMemberList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MemberListEntity>>>(this){
                    @Override
                    public void onNext(BaseResponse<List<MemberListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if(response!= null) {
                            if(response.getCode() == 200) {
                                List<MemberListEntity> dataList = response.getData();
                                // Flattens every group's itemList into one option list, using each
                                // member's name as text and id as value; group boundaries are not
                                // kept.
                                for(int i = 0; i < dataList.size(); i++) {
                                    for(int j = 0; j < dataList.get(i).getItemList().size(); j++) {
                                        OptionItem item = new OptionItem(dataList.get(i).getItemList().get(j).getName(),dataList.get(i).getItemList().get(j).getId());
                                        memberList.add(item);
                                    }
                                }
                                // The assignee dialog exists only after this response succeeds, so
                                // tapping the assignee field before then does nothing.
                                designatorPopup = new ChoiceListDialog(context,memberList);
                                designatorPopup.setOnChoiceListSelectListener(option -> {
                                    if(option != null) {
                                        // Stores the chosen member id for submitOrder and shows
                                        // the name in the field.
                                        purchaserId = option.getValue();
                                        tvDesignator.setText(option.getText());
                                    }
                                });

                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }
                    }
                });

    }

    //获取初始化信息
    private void loadInitData() {
        HashMap<String,Object> paramsMap = new HashMap<>();
        // Sends the three intent ids to fetch the defaults for this order.
        paramsMap.put("planId",planId);
        paramsMap.put("factoryId",factoryId);
        paramsMap.put("procedureId",procedureId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProductionApi().getAppointInit(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AppointInitEntity>>(this){
                    @Override
                    public void onNext(BaseResponse<AppointInitEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if(response!= null) {
                            if(response.getCode() == 200) {
                                tvOrderNo.setText(response.getData().getPlanNo());
                                tvOrderDate.setText(response.getData().getCreatedDate());
                                tvProcedure.setText(response.getData().getProcedureName());
                                tvFactory.setText(response.getData().getFactoryName());
                                etRemark.setText(response.getData().getRemark());
                                // imgs is one comma-separated string; each part becomes an
                                // imagePaths entry, e.g. "a,b" gives two entries.
                                if(!TextUtils.isEmpty(response.getData().getImgs())) {
                                    String[] urls = response.getData().getImgs().split(",");
                                    imagePaths.addAll(Arrays.asList(urls));
                                }
                                // Appends the empty add slot only while there is room, keeping the
                                // five-image limit.
                                if(imagePaths.size() < 5) {
                                    imagePaths.add("");
                                }
                                imagesAdapter.notifyDataSetChanged();
                                productList.addAll(response.getData().getProJson());

                                for(int i = 0; i < productList.size(); i++) { //先记录一下出库物料单位，转化单位后要显示转化后的，但是保存仍然需要转换前的单位
                                    for(int j = 0; j < productList.get(i).getMaterielJson().size(); j++ ) {
                                        // Runs once, before any edits, so unitNameBefore holds the
                                        // unit as loaded; buildProductJson sends both units.
                                        productList.get(i).getMaterielJson().get(j).setUnitNameBefore(productList.get(i).getMaterielJson().get(j).getUnit());
                                    }
                                }

                                productAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取失败");
                    }
                });
    }

    //构建要投产品列表
    private String buildProductJson() {
        // Copies productList into request entities field by field, three levels deep (product,
        // material, warehouse entry), and serializes the list to JSON for the proJson parameter. A
        // null material or warehouse list in the source leaves the matching request list unset.
        List<RequestProductionInstructionOrderEntity> requestProductList = new ArrayList<>();
        for(int i = 0; i < productList.size(); i++) {
            RequestProductionInstructionOrderEntity entity = new RequestProductionInstructionOrderEntity();
            entity.setProductColorId(productList.get(i).getProductColorId());
            entity.setProductId(productList.get(i).getProductId());
            entity.setProductColorName(productList.get(i).getProductColorName());
            entity.setRequirement(productList.get(i).getRequirement());
            entity.setProductName(productList.get(i).getProductName());
            entity.setFeedType(productList.get(i).getFeedType());
            entity.setPplId(productList.get(i).getPplId());
            if(productList.get(i).getMaterielJson() != null) {
                if(entity.getMaterielJson() == null) {
                    entity.setMaterielJson(new ArrayList<RequestProductionInstructionOrderEntity.MaterielJsonBean>());
                }
                for(int j = 0; j < productList.get(i).getMaterielJson().size(); j++) {
                    RequestProductionInstructionOrderEntity.MaterielJsonBean materielJsonBean = new RequestProductionInstructionOrderEntity.MaterielJsonBean();
                    materielJsonBean.setProductColorName(productList.get(i).getMaterielJson().get(j).getProductColorName());
                    materielJsonBean.setProductName(productList.get(i).getMaterielJson().get(j).getProductName());
                    materielJsonBean.setProductId(productList.get(i).getMaterielJson().get(j).getProductId());
                    materielJsonBean.setProductColorId(productList.get(i).getMaterielJson().get(j).getProductColorId());
                    materielJsonBean.setTotal(productList.get(i).getMaterielJson().get(j).getTotal());
                    materielJsonBean.setOutNumber(productList.get(i).getMaterielJson().get(j).getOutNumber());
                    // unitName takes the current, possibly converted unit, while unitNameBefore
                    // keeps the one recorded in loadInitData.
                    materielJsonBean.setUnitName(productList.get(i).getMaterielJson().get(j).getUnit());
                    materielJsonBean.setUnitNameBefore(productList.get(i).getMaterielJson().get(j).getUnitNameBefore());

                    if(productList.get(i).getMaterielJson().get(j).getHouseJson() != null) {
                        if(materielJsonBean.getHouseJson() == null){
                            materielJsonBean.setHouseJson(new ArrayList<RequestProductionInstructionOrderEntity.MaterielJsonBean.HouseJsonBean>());
                        }
                        for(int k = 0; k < productList.get(i).getMaterielJson().get(j).getHouseJson().size(); k++) {
                            RequestProductionInstructionOrderEntity.MaterielJsonBean.HouseJsonBean houseJsonBean = new RequestProductionInstructionOrderEntity.MaterielJsonBean.HouseJsonBean();
                            // Each warehouse entry carries its warehouse and stock ids, total,
                            // amount before and after conversion, and unit.
                            houseJsonBean.setHouseId(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getHouseId());
                            houseJsonBean.setStockId(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getStockId());
                            houseJsonBean.setTotal(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getTotal());
                            houseJsonBean.setNumberBefore(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getNumberBefore());
                            houseJsonBean.setNumber(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getNumber());
                            houseJsonBean.setUnitName(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getUnitName());
                            materielJsonBean.getHouseJson().add(houseJsonBean);
                        }
                    }

                    entity.getMaterielJson().add(materielJsonBean);
                }
            }
            requestProductList.add(entity);
        }
        return JsonUtils.toJson(requestProductList);
    }

    //验证输入
    private boolean validateInput() {
        // The intent ids can't be corrected by the user, so missing ones get a generic error.
        if(0 == planId) {
            showToast("未知错误");
            return false;
        }
        if(0 == procedureId) {
            showToast("未知错误");
            return false;
        }
        if(0 == factoryId) {
            showToast("未知错误");
            return false;
        }

        // A material needs at least one warehouse entry only when its product's feedType is 0; the
        // message numbers materials from 1, so the first material of a product is reported as 1.
        for(int i = 0; i < productList.size(); i++) {
            for(int j = 0; j < productList.get(i).getMaterielJson().size(); j++) {
                if (productList.get(i).getFeedType() == 0 &&(productList.get(i).getMaterielJson().get(j).getHouseJson() == null ||
                        productList.get(i).getMaterielJson().get(j).getHouseJson().size() == 0)) {
                    showToast("请完善品名为"+ productList.get(i).getProductName() +"的投产物料" + (j + 1) + "信息");
                    return false;
                }
            }
        }

        if(0 == purchaserId) {
            showToast("请选择指派人");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the camera and album pickers and the material editor launched with request code
        // 100.
        switch (requestCode) {
            case FileUtils.REQUEST_CAMERA: {
                if(resultCode != RESULT_OK) {
                    return ;
                }

                // The camera writes to the fixed cameraFileName path, so the file is read
                // from there rather than from the result intent.
                File f = new File(FileUtils.getFilePath(this,FileUtils.cameraFileName));

                photoPopup.dismiss();
                // Inserts at the add slot. Example: four images with the slot at index 4;
                // inserting at 4 gives six entries with the slot at 5, which the next step
                // removes, leaving five images and no add slot. With fewer images the size stays
                // below six and the slot remains.
                imagePaths.add(selectedImageIndex, f.getAbsolutePath());
                if(imagePaths.size() == 6) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                imagesAdapter.notifyDataSetChanged();
                break;
            }
            case FileUtils.REQUEST_ALBUM: {
                if(resultCode != RESULT_OK) {
                    return ;
                }

                // The album result's URI is resolved to a file path before insertion at the add
                // slot.
                File f = new File(FileUtils.getPathFromUri(this,data.getData()));

                photoPopup.dismiss();
                imagePaths.add(selectedImageIndex, f.getAbsolutePath());
                if(imagePaths.size() == 6) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                imagesAdapter.notifyDataSetChanged();
                break;
            }
            case 100: {
                if(resultCode != RESULT_OK) {
                    return;
                }

                if(data == null) {
                    return ;
                }

                // position and childPosition are the indexes sent by the add-product listener in
                // initViews; -1 means the extra was absent, and then nothing changes.
                int position = data.getIntExtra("position",-1);
                int childPosition = data.getIntExtra("childPosition",-1);
                // The edited material comes back as JSON and replaces the old bean entirely;
                // updateProductTotals is not called on this path.
                AppointInitEntity.ProJsonBean.MaterielJsonBean bean = JsonUtils.fromJson(data.getStringExtra("entity"), AppointInitEntity.ProJsonBean.MaterielJsonBean.class);
                if(position != -1 && childPosition != -1) {
                   productList.get(position).getMaterielJson().set(childPosition,bean);
                    productAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the compression pipeline and the upload subscriptions collected in disposables.
        disposables.dispose();
        disposables.clear();
    }

    @OnClick({R.id.iv_return,R.id.iv_search,R.id.tv_designator,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return: { //返回
                exitWithConfirm();
                break;
            }
            case R.id.iv_search: { //搜索
                // Shows a two-item menu under the search icon; position 1 is the second label.
                TwoOptionPopup searchPopup = new TwoOptionPopup(this,searchItems);
                searchPopup.showAlignedTo(ivSearch);
                searchPopup.setOnBtnClickListener(position -> {
                    if(position == 1) {
                        startIntent(new Intent(this,AddProductActivity.class));
                    } else {
                        startIntent(new Intent(this,ProductionInstructionListActivity.class));
                    }
                });
                break;
            }
            case R.id.tv_designator: { //指派人
                if (designatorPopup != null) {
                    // designatorPopup stays null until loadMembers succeeds.
                    designatorPopup.showList();
                }
                break;
            }
            case R.id.tv_save: {
                // Validation runs before any upload, so nothing is sent when input is incomplete;
                // submitOrder is reached only through compressAndUploadImages.
                if(validateInput()) {
                  compressAndUploadImages(); //先上传图片，没有问题再提交表单
                }
                break;
            }
            default:break;
        }
    }

    /**
     * Recomputes a product's demand as the sum of its materials' planned amounts. Starting from
     * "0", each planned value is folded in with NumberUtils.add. unCompleted is then demand minus
     * completed via NumberUtils.subtract. It is called after a material is added through the
     * popup.
     */
    private void updateProductTotals(int pos) {
        String possibleTotals = "0";
        for(int i = 0; i < productList.get(pos).getMaterielJson().size(); i++) {
            possibleTotals = NumberUtils.add(possibleTotals,productList.get(pos).getMaterielJson().get(i).getPlanned());
        }
        productList.get(pos).setDemand(possibleTotals); //需求量随着可投产品量改变
        productList.get(pos).setUnCompleted(NumberUtils.subtract(possibleTotals,productList.get(pos).getCompleted()));
        productAdapter.notifyDataSetChanged();
    }

    //压缩并上传图片
    private void compressAndUploadImages() {
        // Cleared so a repeated save doesn't carry URLs from an earlier attempt.
        uploadedImageUrls.clear();
        List<String> localImageUrls = new ArrayList<>(); //本地路径
        List<Integer> localIndexes = new ArrayList<>();
        // Splits imagePaths into two groups. Nonempty entries not starting with http are local and
        // are queued together with their index. Entries starting with http, which also covers
        // https, are already remote and go straight into uploadedImageUrls. The empty add slot
        // fits neither group.
        for(int i = 0; i < imagePaths.size(); i++) {
            if(!imagePaths.get(i).equals("") && !(imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$"))) { //本地上传的图片不为空并且不包含服务器前缀
                localImageUrls.add(imagePaths.get(i));
                localIndexes.add(i);
            }

            if(imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedImageUrls.add(imagePaths.get(i));
            }
        }
        // The count uploadHandler waits for. Example: one remote URL, one local path and the empty
        // slot give total 2.
        int total = localImageUrls.size() + uploadedImageUrls.size(); //总共上传的图片张数
        if(localImageUrls.size() == 0) { //未选择有效图片
            // With nothing local, the order is submitted at once using only the already remote
            // URLs.
            submitOrder();
        } else { //对图片进行上传
            disposables.add(io.reactivex.Flowable.just(localImageUrls).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(list -> {
                        // Compression runs on the io scheduler; the next step pairs the i-th
                        // returned file with the i-th recorded index.
                        Luban.Builder builder = Luban.with(this);
                        builder.load(localImageUrls);
                        return builder.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        showLoading();
                    })
                    .subscribe(fileList -> {
                        // Starts one upload per compressed file without waiting for the previous
                        // one; each success reports its imagePaths index to uploadHandler.
                        for(int i = 0; i < fileList.size(); i++) {
                            uploadImage(fileList.get(i),total,localIndexes.get(i));
                        }
                    }, throwable -> {
                        // A compression failure hides the loading dialog and ends the save without
                        // submitting.
                        dismissDialog();
                        showToast("上传失败");
                    }));
        }
    }

    //提交生产指示单
    private void submitOrder() {
        // Builds the save request from the three ids, the chosen assignee and the product JSON;
        // remark and images are added only when nonempty.
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("type",0);
        paramsMap.put("planId",planId);
        paramsMap.put("procedureId",procedureId);
        paramsMap.put("factoryId",factoryId);
        paramsMap.put("purchaserId",purchaserId);
        if(!TextUtils.isEmpty(etRemark.getText().toString())) {
            paramsMap.put("remark",etRemark.getText().toString());
        }

        paramsMap.put("proJson",buildProductJson());

        StringBuilder sb = new StringBuilder();
        // Joins the remote URLs with commas and no trailing comma, e.g. [a, b] gives "a,b"; an
        // empty list adds no imgs parameter.
        for(int i = 0; i < uploadedImageUrls.size(); i++) {
            sb.append(uploadedImageUrls.get(i));
            if(i != uploadedImageUrls.size() - 1) {
                sb.append(",");
            }
        }

        if(!TextUtils.isEmpty(sb.toString())) {
            paramsMap.put("imgs",sb.toString());
        }

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new ProductionApi().addProductionInstruction(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this){
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if(baseResponse!= null) {
                            if(baseResponse.getCode() == 200) {
                                showToast("新增成功");
                                // On success the order list opens and this screen closes.
                                startIntent(new Intent(context, ProductionInstructionListActivity.class));
                                finish();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        }else {
                            showToast("新增失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("新增失败");
                    }
                });
    }

    @Override
    protected void initViews() {
        // Created first, before any subscription can be added to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();

        searchItems.add("生产指示单列表");
        searchItems.add("新建品名");
        ivSearch.setImageResource(R.drawable.ic_more);

        // Ids default to 0 when absent; if any of them is 0, the lists and initial data are never
        // set up, and validateInput blocks saving.
        planId = getIntent().getLongExtra("planId",0);
        factoryId = getIntent().getLongExtra("factoryId",0);
        procedureId = getIntent().getLongExtra("procedureId",0);
        tvTitle.setText("生产指示单");

        photoPopup = new PhotoPickDialog(this);

        // Runs whatever the ids are, so the assignee list always starts loading.
        loadMembers();

        // 1 opens the camera and 2 opens the album. The results arrive in onActivityResult as
        // REQUEST_CAMERA and REQUEST_ALBUM.
        photoPopup.setOnPickListener(newState -> {
            switch (newState) {
                case 1: {
                    FileUtils.openCamera(this);
                    break;
                }
                case 2: {
                    FileUtils.openAlbum(this);
                    break;
                }
                default:break;

            }
        });

        if(planId != 0 && factoryId != 0 && procedureId != 0) {
            //图片适配器
            imagesAdapter = new ImagesUploadAdapter(R.layout.item_images_upload,imagePaths);
            imagesAdapter.bindToRecyclerView(rvImgs);
            // Tapping the empty slot remembers its index and opens the picker; tapping an image
            // opens the viewer with all paths and the tapped position. Taps are ignored while the
            // picker is showing.
            imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
                if(!photoPopup.isShowing()) {
                    if (imagePaths.get(position).equals("")) {
                        selectedImageIndex = position;
                        photoPopup.show();
                    } else {
                        Intent intent = new Intent(this, PhotoActivity.class);
                        intent.putStringArrayListExtra("urls",imagePaths);
                        intent.putExtra("position",position);
                        startIntent(intent);
                    }
                }
            });

            //要投产品列表
            rvProduct.setNestedScrollingEnabled(false);
            productAdapter = new InstructionProductionAdapter(R.layout.item_instruction_production_product,productList);
            productAdapter.bindToRecyclerView(rvProduct);
            productAdapter.setOnAddProductListener((firstPos,secondPos) -> {
                // Gathers the stock ids of every warehouse entry across all products and
                // materials, joined by commas. For example, ids 7 and 9 give "7,9" once the
                // trailing comma is cut. The child screen receives these ids along with the edited
                // material's indexes, its JSON, the product's unit and the factory id.
                StringBuilder sb = new StringBuilder();
                for(int i = 0; i < productList.size(); i++) {
                    for(int j = 0;  j < productList.get(i).getMaterielJson().size(); j++) {
                        if(productList.get(i).getMaterielJson().get(j).getHouseJson() != null && productList.get(i).getMaterielJson().get(j).getHouseJson().size() > 0) {
                            for(int k = 0; k < productList.get(i).getMaterielJson().get(j).getHouseJson().size(); k++) {
                                sb.append(productList.get(i).getMaterielJson().get(j).getHouseJson().get(k).getStockId());
                                sb.append(",");
                            }
                        }
                    }
                }

                if(sb.length() > 0) {
                   sb.delete(sb.length() - 1,sb.length());
                }


                Intent intent = new Intent(this,AddInstructionProductActivity.class);
                intent.putExtra("position",firstPos);
                intent.putExtra("childPosition",secondPos);
                intent.putExtra("entity",JsonUtils.toJson(productList.get(firstPos).getMaterielJson().get(secondPos)));
                intent.putExtra("ids",sb.toString());
                intent.putExtra("unit",productList.get(firstPos).getUnit());
                intent.putExtra("factoryId",factoryId);
                // Request code 100 routes the result to the material-replacement branch of
                // onActivityResult.
                startIntentForResult(intent,100);
            });
            productAdapter.setOnAddMaterialListener(position -> {
                // The popup is given the product's unit; a confirmed material is appended to that
                // product and its totals are recomputed.
                AppointMaterielPopup addMaterielPopup = new AppointMaterielPopup(this,mRootView,productList.get(position).getUnit());
                addMaterielPopup.showAtGravity(mRootView, Gravity.CENTER);
                addMaterielPopup.setOnComfirmListener(materiel -> {
                    productList.get(position).getMaterielJson().add(materiel);
                    updateProductTotals(position);
                });
            });

            loadInitData();
        }
    }

    private void uploadImage(File file,int totalImage,int position) {
        HashMap<String,Object> paramsMap = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        // Sends one file as a multipart part named file with a binary content type; its
        // subscription is stored in disposables for onDestroy.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"),file);
        okhttp3.MultipartBody.Part body = okhttp3.MultipartBody.Part.createFormData("file",file.getName(),requestFile);

        new UploadApi().uploadFile(map, body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this){
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> imageUploadEntityBaseResponse) {
                        super.onNext(imageUploadEntityBaseResponse);
                        if(imageUploadEntityBaseResponse!= null){
                            if(imageUploadEntityBaseResponse.getCode() == 200){
                                // Success is handed to uploadHandler rather than counted here;
                                // arg2 tells the handler which imagePaths entry to replace with
                                // the returned path.
                                Message msg = uploadHandler.obtainMessage();
                                msg.what = 2;
                                msg.obj = imageUploadEntityBaseResponse.getData().getPath();
                                msg.arg1 = totalImage; //图片总数
                                msg.arg2 = position; //当前图片位于图片队列中位置，方便更新数据
                                uploadHandler.sendMessage(msg);
                            } else {
                                // A server-side failure hides the dialog and shows the message;
                                // this upload is never counted, so the handler's total is not
                                // reached and submitOrder is not called.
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
}
