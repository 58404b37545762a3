/*
 * Lets the user fill in a production indicate order (order number, factory, assignee, product
 * colour lines, requirements, a grid of images and a remark) and creates it, or loads and updates
 * an existing one when started with a nonzero "id" extra. initViews starts the member and detail
 * loads and wires two RecyclerViews whose adapters share the products and imageUrls lists with
 * this class. Submitting validates the form, then checkAndUploadImages compresses and uploads
 * local images. Each upload result goes through UploadHandler, which calls submitSchedule once
 * every image has a server path, and the request is then sent to create or update.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.AddProductionIndicateAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建或编辑生产指示单
 */
public class AddProductionIndicateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_assign)
    TextView tvAssign;
    @BindView(R.id.et_requirements)
    EditText etRequirements;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Product rows shown by productAdapter, which holds this same list, so an add here needs only
     * a notifyDataSetChanged. Each row carries its own colour list; submitSchedule flattens the
     * colours of every row into one JSON array.
     */
    private List<TrackPlanEntity.ProJsonBean> products = new ArrayList<>();
    /**
     * Selected factory; 0 means none chosen and blocks submit. Set from the vendor popup or from
     * the loaded detail.
     */
    private long factoryId;
    private AddProductionIndicateAdapter productAdapter;
    /**
     * Stays null until loadMembers succeeds, so tapping the assignee field before then does
     * nothing.
     */
    private ChoiceListDialog memberPickPop;
    /**
     * Assignee options flattened from every member group; loadMembers appends to it and the
     * chooser dialog is built over it.
     */
    private List<OptionItem> members = new ArrayList<>();
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private ImagesUploadAdapter imagesAdapter;
    private PhotoPickDialog imagePickPop;
    /**
     * Grid contents shared with imagesAdapter and passed to PhotoActivity. Entries are local file
     * paths, http(s) URLs or the empty string that marks the trailing add cell; after an upload
     * the server path replaces the local entry.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Server paths for the current submit: remote URLs from the grid first, then uploaded paths in
     * the order uploads finish. UploadHandler compares its size with the expected total, and
     * submitSchedule joins it into the imgs field.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Index of the add cell the user tapped, used as the insert position when the picked photo
     * comes back.
     */
    private int clickedImagePos = -1;

    /**
     * Id from the launching intent; 0 means create mode, any other value switches the title, loads
     * the detail, picks the update endpoint and adds id and buttonType to the request.
     */
    private long scheduleId;
    /**
     * Assignee id from the chooser or the loaded detail; 0 blocks submit.
     */
    private int assignId;
    private TrackPlanEntity trackPlan;

    /**
     * Created while the activity is constructed, so its messages are handled on the main thread.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    //收集上传后的图片地址，全部上传完成后提交
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what==2 carries an upload result: obj is the server path, arg1 the total number
            // of images expected and arg2 the image's index in imageUrls. A failed upload
            // sends no message, so the count never reaches arg1 and nothing is submitted.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    // Example: with 2 remote images and 3 local ones, arg1 is 5 and the list
                    // already holds 2, so the third successful upload brings it to 5 and triggers
                    // the submit.
                    uploadedUrls.add((String) msg.obj);
                    // The server path overwrites the local path at the same grid slot.
                    imageUrls.set(msg.arg2,(String) msg.obj);
                    if (uploadedUrls.size()==msg.arg1){
                        submitSchedule();
                    }
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_production_indicate;
    }

    @Override
    protected void initViews() {
        // The member list is requested independently; its result only builds the assignee chooser.
        loadMembers();
        scheduleId = getIntent().getLongExtra("id",0);
        if (scheduleId!=0){
            tvTitle.setText("编辑生产指示单");
            loadSchedule();
        }else {
            tvTitle.setText("新建生产指示单");
            // A new order starts with one product holding one empty colour, so the list shows an
            // editable row; edit mode instead waits for loadSchedule to fill products.
            TrackPlanEntity.ProJsonBean proJson = new TrackPlanEntity.ProJsonBean();
            proJson.getColorJson().add(new TrackPlanEntity.ColorJsonBean());
            products.add(proJson);
        }
        productAdapter = new AddProductionIndicateAdapter(R.layout.item_deliver_substance,products,rootView);
        productAdapter.bindToRecyclerView(rvList);

        rvImgs.setLayoutManager(new GridLayoutManager(this,5));
        // Seeds the empty add cell. In edit mode the detail response reaches the main thread only
        // after this method returns, so this cell already exists when loadSchedule inserts stored
        // images before it.
        if (imageUrls.size()==0){
            imageUrls.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_images_upload,imageUrls);
        imagesAdapter.bindToRecyclerView(rvImgs);
        // A tap on the add cell remembers its position and opens the picker; a tap on an image
        // opens the viewer at that position. Taps while the picker is showing are ignored.
        // imagePickPop is assigned below but only read once a tap happens, after this method has
        // returned.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!imagePickPop.isShowing()) {
                if (imageUrls.get(position).equals("")) {
                    clickedImagePos = position;
                    imagePickPop.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls",imageUrls);
                    intent.putExtra("position",position);
                    startIntent(intent);
                }
            }
        });
        imagePickPop = new PhotoPickDialog(this);
        // Choice 1 opens the album and 2 the camera; the result returns in onActivityResult, which
        // dismisses the picker.
        imagePickPop.setOnPickListener(value -> {
            switch (value){
                case 1:
                    FileUtils.openAlbum(this);
                    break;
                case 2:
                    FileUtils.openCamera(this);
                    break;
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAMERA reads the camera temp file and REQUEST_ALBUM reads the picked Uri. Both
        // insert at the clicked add-cell position, pushing the add cell one place right.
        if (requestCode==FileUtils.REQUEST_CAMERA && resultCode==RESULT_OK){
            File tempFile = new File(FileUtils.getFilePath(this,FileUtils.cameraFileName));
            imagePickPop.dismiss();
            imageUrls.add(clickedImagePos,tempFile.getAbsolutePath());
            // Caps the grid at five cells. Example: four images plus the add cell is five entries,
            // inserting a fifth image makes six, and removing the last entry drops the add cell so
            // no more can be added.
            if (imageUrls.size()==6){
                imageUrls.remove(imageUrls.size()-1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode==FileUtils.REQUEST_ALBUM && resultCode==RESULT_OK){
            // The Uri is resolved to a file path, so the grid stores a plain path just like the
            // camera branch.
            Uri uri = data.getData();
            File file = new File(FileUtils.getPathFromUri(this,uri));
            imagePickPop.dismiss();
            imageUrls.add(clickedImagePos,file.getAbsolutePath());
            if (imageUrls.size()==6){
                imageUrls.remove(imageUrls.size()-1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_factory,R.id.tv_assign,R.id.btn_add_product,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitWithConfirm();
                break;
            case R.id.tv_factory:
                VendorSelectPopup vendorPopup = new VendorSelectPopup(context);
                vendorPopup.showAtGravity(rootView, Gravity.END);
                // A null selection leaves the previous factory unchanged.
                vendorPopup.setOnVendorSelectListener(entity->{
                    if (entity!=null){
                        factoryId = entity.getId();
                        tvFactory.setText(entity.getName());
                    }
                });
                break;
            case R.id.tv_assign:
                if (memberPickPop != null)
                    memberPickPop.showList();
                break;
            case R.id.btn_add_product:
                // Same seed as create mode: a new product row with one empty colour.
                TrackPlanEntity.ProJsonBean proJson = new TrackPlanEntity.ProJsonBean();
                proJson.getColorJson().add(new TrackPlanEntity.ColorJsonBean());
                products.add(proJson);
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_submit:
                //检查各属性是否已经填写完毕，并上传图片
                if (TextUtils.isEmpty(etOrderNo.getText().toString())){
                    showToast("请先输入单号");
                    return;
                }
                if (factoryId==0){
                    showToast("请先选择厂商");
                    return;
                }
                if (assignId==0){
                    showToast("请先选择指派人");
                    return;
                }
                // Every product needs at least one colour and every colour a nonzero
                // productColorId; the toast names the 1-based row, so the second product is
                // reported as 第2条.
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getColorJson().size()==0){
                        showToast("请添加第"+(i+1)+"条产品颜色");
                        return;
                    }
                    for (TrackPlanEntity.ColorJsonBean color:products.get(i).getColorJson()){
                        if (color.getProductColorId()==0){
                            showToast("请完善第"+(i+1)+"条产品颜色信息");
                            return;
                        }
                    }
                }
                // Runs only after all checks pass; the request itself is sent later by
                // submitSchedule, either directly or once the uploads complete.
                checkAndUploadImages();
                break;
        }
    }

    /**
     * 发起提交请求
     */
    private void submitSchedule(){
        HashMap<String,Object> requestMap = new HashMap<>();
        requestMap.put("factoryId",factoryId);
        UserEntity userEntity = UserManager.getInstance().getUserInfo(this).getData();
        requestMap.put("companyId",userEntity.getCompanyId());
        requestMap.put("businessId",UserManager.getInstance().getBusinessId(this));
        // scheduleType 2 is sent for both create and update.
        requestMap.put("scheduleType",2);
        // Update-only fields: the schedule id and buttonType 0.
        if (scheduleId!=0){
            requestMap.put("id",scheduleId);
            requestMap.put("buttonType",0);
        }
        //产品
        List<TrackPlanEntity.ColorJsonBean> colorJsons = new ArrayList<>();
        // Each colour bean is stamped in place with its parent product's id, name and unit, then
        // all colours of all products go into one flat list. Example: two products with 2 and 1
        // colours give a three-element productJson.
        for (TrackPlanEntity.ProJsonBean pro:products){
            for (TrackPlanEntity.ColorJsonBean colorJson:pro.getColorJson()){
                colorJson.setProductId(pro.getProductId());
                colorJson.setProductName(pro.getProductName());
                colorJson.setUnitName(pro.getUnitName());
                colorJsons.add(colorJson);
            }
        }
        requestMap.put("productJson",JsonUtils.toJson(colorJsons));
        requestMap.put("assignId",assignId);
        //图片
        StringBuilder imgStringBuilder = new StringBuilder();
        // Joins server paths with commas and no trailing comma, so [a, b] gives a,b; with no
        // images imgs is left out of the request.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgStringBuilder.append(uploadedUrls.get(i));
            if (i!=uploadedUrls.size()-1)
            imgStringBuilder.append(",");
        }
        if (!TextUtils.isEmpty(imgStringBuilder.toString()))
            requestMap.put("imgs",imgStringBuilder.toString());
        // Remark is sent only when non-empty, while orderNo and requirements are sent even when
        // blank.
        if (!TextUtils.isEmpty(etRemark.getText().toString())){
            requestMap.put("remark",etRemark.getText().toString());
        }
        requestMap.put("orderNo",etOrderNo.getText().toString());
        requestMap.put("requirements",etRequirements.getText().toString());
        // buildParams receives the complete map, after every field has been added.
        Map<String,Object> params = SignedParamsBuilder.getInstance().buildParams(this,requestMap);
        if (scheduleId!=0){
            // Edit and create differ only in endpoint and null-response toast. On code 200 both
            // show the server message, return result code 1 to the caller and close through
            // exitWithConfirm; otherwise they show the server message and stay.
            new ProductionScheduleApi().update(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(this){
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Closes the loading dialog opened in checkAndUploadImages before
                            // handling the response.
                            dismissDialog();
                            super.onNext(baseResponse);
                            if (baseResponse!=null){
                                if (baseResponse.getCode()==200){
                                    showToast(baseResponse.getMessage());
                                    setResult(1);
                                    exitWithConfirm();
                                }else {
                                    showToast(baseResponse.getMessage());
                                }
                            }else {
                                showToast("编辑失败");
                            }
                        }
                    });
        }else {
            new ProductionScheduleApi().create(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(this) {
                        @Override
                        public void onNext(BaseResponse entity) {
                            dismissDialog();
                            super.onNext(entity);
                            if (entity != null) {
                                if (entity.getCode() == 200) {
                                    showToast(entity.getMessage());
                                    setResult(1);
                                    exitWithConfirm();
                                } else {
                                    showToast(entity.getMessage());
                                }
                            } else {
                                showToast("新增失败");
                            }
                        }
                    });
        }
    }

    /**
     * 检查图片并上传
     */
    private void checkAndUploadImages() {
        // Cleared first so a repeated submit starts counting from zero.
        uploadedUrls.clear();
        //本地图片需要压缩上传，网络图片直接使用
        List<String> files = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            // Local files are the non-empty entries not starting with http; the add cell is
            // skipped, and each one's index is kept so its uploaded path can be written back to
            // the same grid slot.
            if (!imageUrls.get(i).equals("") && (!imageUrls.get(i).matches("^http.*$") && !imageUrls.get(i).matches("^https.*$"))) {
                files.add(imageUrls.get(i));
                indexes.add(i);
            }
            // Remote URLs need no upload and count toward the total at once. The http pattern
            // alone already matches https addresses.
            if (imageUrls.get(i).matches("^http.*$") || imageUrls.get(i).matches("^https.*$")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        // Expected number of server paths; for example 1 remote and 2 local give 3.
        int scanCount = uploadedUrls.size() + files.size();
        // Nothing local to upload: submit straight away with the remote URLs, if any.
        if (files.size()==0){
            submitSchedule();
        }else {
            //需要把压缩放到子线程中进行
            disposables.add(io.reactivex.Flowable.just(files)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(value -> {
                        // Compression runs on the io scheduler inside map; builder.get() returns
                        // the compressed files, which are later paired with indexes by list
                        // position.
                        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(this);
                        builder.load(files);
                        return builder.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .subscribe(compressedFiles -> {
                        //这个files1即为返回的压缩好的图片
                        for (int i = 0; i < compressedFiles.size(); i++) {
                            // One upload per compressed file, all sharing scanCount; UploadHandler
                            // submits when the last one reports back.
                            uploadImage(compressedFiles.get(i), scanCount,indexes.get(i));
                        }
                    }, throwable -> {
                        // On a compression failure the loading dialog closes and nothing is
                        // uploaded or submitted.
                        dismissDialog();
                        showToast("图片压缩失败");
                    }));
        }
    }

    /**
     * 图片上传
     */
    private void uploadImage(File file, int scanCount,int position) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // Params are built from an empty map, so the upload carries only what buildParams adds.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, requestMap);
        // The file is sent as a raw octet-stream part under the form field file, using the
        // compressed file's name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part multipartData = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        UploadApi api = new UploadApi();
        api.uploadFile(params, multipartData).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<ImageUploadEntity> response) {
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // Success is reported through the handler as what 2 with the server path,
                        // the expected total and the grid index.
                        Message message = uploadHandler.obtainMessage();
                        message.what = 2;
                        message.obj = response.getData().getPath();
                        message.arg1 = scanCount;
                        message.arg2 = position;
                        uploadHandler.sendMessage(message);
                    } else {
                        // An error closes the loading dialog and shows a toast; the other uploads
                        // in the batch keep running as separate subscriptions.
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
     * Fetches grouped members, flattens them into options and builds the assignee chooser; a
     * selection sets both the assignee text and assignId.
     */
    private void loadMembers() {
        HashMap<String,Object> requestMap = new HashMap<>();
        Map<String,Object> params = SignedParamsBuilder.getInstance().buildParams(this,requestMap);
        new MemberApiImpl().loadMemberList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MemberListEntity>>>(this){
                    @Override
                    public void onNext(BaseResponse<List<MemberListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response!=null){
                            if (response.getCode()==200){
                                List<MemberListEntity> members = response.getData();
                                // Example: groups with 3 and 2 members give five options in group
                                // order. The local list shadows the field, hence the qualified
                                // this.members below.
                                for (int i = 0; i < members.size(); i++) {
                                    for (int j = 0; j < members.get(i).getItemList().size(); j++) {
                                        OptionItem optionItem = new OptionItem(members.get(i).getItemList().get(j).getName(),members.get(i).getItemList().get(j).getId());
                                        AddProductionIndicateActivity.this.members.add(optionItem);
                                    }
                                }
                                memberPickPop = new ChoiceListDialog(context,AddProductionIndicateActivity.this.members);
                                memberPickPop.setOnChoiceListSelectListener(option -> {
                                    if (option!=null){
                                        tvAssign.setText(option.getText());
                                        assignId = option.getValue();
                                    }
                                });
                            }else {
                                showToast(response.getMessage());
                            }
                        }else {
                            showToast("获取指派人列表失败");
                        }
                    }
                });
    }

    /**
     * 加载生产指示单详情
     */
    private void loadSchedule() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", scheduleId);
        Map<String, Object> requestMap = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ProductionScheduleApi().getDetail(requestMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TrackPlanEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<TrackPlanEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (200 == response.getCode()) {
                                // Each colour's batchJson entries are appended to its detailJson
                                // before the data is used, so the detailJson lists handed to the
                                // adapter hold both.
                                for (TrackPlanEntity.ProJsonBean entity:response.getData().getProJson()){
                                    for (TrackPlanEntity.ColorJsonBean colorJsonEntity:entity.getColorJson()){
                                        colorJsonEntity.getDetailJson().addAll(colorJsonEntity.getBatchJson());
                                    }
                                }
                                trackPlan = response.getData();
                                etOrderNo.setText(trackPlan.getProductionSchedule().getOrderNo());
                                // Loading factoryId and assignId here lets an unchanged edit pass
                                // the submit checks.
                                factoryId = trackPlan.getProductionSchedule().getFactoryId();
                                assignId = trackPlan.getProductionSchedule().getAssignId();
                                tvAssign.setText(trackPlan.getProductionSchedule().getAssignName());
                                etRequirements.setText(trackPlan.getProductionSchedule().getRequirements());
                                etRemark.setText(trackPlan.getProductionSchedule().getRemark());
                                tvFactory.setText(trackPlan.getProductionSchedule().getFactoryName());
                                if (!TextUtils.isEmpty(trackPlan.getProductionSchedule().getImgs())){
                                    // Stored images are a comma-separated string. They are
                                    // inserted before the add cell set up in initViews, so the
                                    // add cell stays last.
                                    String[] imgs = trackPlan.getProductionSchedule().getImgs().split(",");
                                    // The insert index size()-1 is 0 when only the add cell is
                                    // present; for example stored a,b gives [a, b, add cell].
                                    imageUrls.addAll(imageUrls.size()-1, Arrays.asList(imgs));
                                    // Same five-cell trim as in onActivityResult.
                                    if (imageUrls.size()==6){
                                        imageUrls.remove(imageUrls.size()-1);
                                    }
                                    imagesAdapter.notifyDataSetChanged();
                                }
                                // Products are appended to the list the adapter already holds,
                                // which is empty in edit mode.
                                products.addAll(response.getData().getProJson());
                                productAdapter.notifyDataSetChanged();
                            } else {
                                // Any failure to load the detail closes the screen through
                                // exitWithConfirm.
                                showToast(response.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取进度跟踪详情出错");
                            exitWithConfirm();
                        }
                    }
                });
    }
}
