/*
 * Runs the form for creating or editing a quality inspection sheet. The user picks a warehouse,
 * then a product, then for each color adds batch numbers whose stock codes are inspected in child
 * screens, plus up to five sheet photos. Form state lives in inspectionList, a tree of colors,
 * batches, codes and flaws with image paths, and in imagePaths. Child results come back through
 * onActivityResult, which writes them into the tree and recomputes batch totals. Submitting
 * validates, compresses and uploads each local image, swaps the returned paths in through a
 * Handler, then creates or updates the sheet.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.QualityInspectionDataEntity;
import com.project.buxiaosheng.Entity.QualityEntity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.AddQualityAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.BatchSearchPopup;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ProductSelectPopup;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.service.ProductQueryApi;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

/**
 * 新建质检单界面
 * */
public class AddQualityInspectionActivity extends BaseActivity {
    @BindView(R.id.et_quality_remark)
    EditText etQualityRemark;
    @BindView(R.id.et_quality_result)
    EditText etQualityResult;
    @BindView(R.id.ll_select_product)
    LinearLayout llSelectProduct;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.iv_add_color)
    ImageView ivAddColor;
    @BindView(R.id.ll_select_house)
    LinearLayout llSelectHouse;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_temporary)
    TextView tvTemporary;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Each entry is one color row holding batch rows; each batch holds inspected stock codes
     * (valueJson), and each code holds flaws with image paths. Upload results, child-screen
     * results and recalculateBatch all address nodes by these nested indices, so the indices
     * captured at submit time must still point at the same nodes when the results arrive.
     */
    private List<QualityInspectionInfoEntity> inspectionList = new ArrayList<>();//数据

    /**
     * A value of 0 means no product has been chosen yet; validateInput, showBatchSelector and
     * loadStockCodes all refuse to go on while it is 0.
     */
    private long productId = 0l;        //产品Id  默认为0
    /**
     * A value of 0 means no warehouse has been chosen; the product picker and every loader check
     * this first.
     */
    private long houseId = 0l;         //仓库Id   默认为0
    private String unitName;//单位
    /**
     * May hold one "" entry that acts as the add-photo slot. Local file paths are replaced by
     * server paths after upload; entries starting with http are left as they are.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//图片路径
    private AddQualityAdapter qualityAdapter;//颜色适配器
    private ImagesUploadAdapter imagesAdapter;//图片适配器
    private PhotoPickDialog photoPopup;//选择照片弹窗

    private ImageUploadHandler imageHandler = new ImageUploadHandler();//图片上传处理

    /**
     * Set only when the "" slot is tapped; the picked photo is inserted at this index, which
     * pushes the slot one place right.
     */
    private int clickedImagePosition = -1;//点击的照片的index
    /**
     * Holds the color index of the tapped code and doubles as the request code, so the result
     * branch knows which color to update. The batch and code indices travel in the intent instead.
     */
    private int codeRequestCode = -1;//跳转到编码质检页面的requestCode
    private int qualityType = -1;//质检方式      0：暂存   1:完成
    /**
     * Both counters are reset on each submit. The save starts only when uploadedCount reaches
     * pendingUploads, so a failed upload leaves the sheet unsaved until the user submits again.
     */
    private int pendingUploads = 0;//等待上传的数量
    private int uploadedCount = 0;//已经上传成功的数量
    private long qualityId = 0;//质检单Id  默认值为0，不为0则表示修改已有的质检单

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_quality_inspection;
    }

    public long getHouseId() {
        return houseId;
    }

    public long getProductId() {
        return productId;
    }


    @Override
    protected void initViews() {
        tvTitle.setText("新建质检单");
        // An id of 0, or no id at all, means a new sheet; any other value switches submit to
        // updateQuality.
        qualityId = getIntent().getLongExtra("id", 0l);
        // Called before the adapters exist. The response is observed on the main thread, so its
        // callback cannot run until initViews returns and both adapters are bound.
        loadQualityDetail(qualityId);

        rvColor.setNestedScrollingEnabled(false);
        // A new sheet starts with one color row holding one empty batch row. An edited sheet gets
        // its rows from fillColors instead.
        if (qualityId == 0) {
            addDefaultItem();
        }
        qualityAdapter = new AddQualityAdapter(inspectionList, mRootView);
        qualityAdapter.bindToRecyclerView(rvColor);

        // The "" entry is the add-photo slot. In edit mode the slot comes from the loaded imgs
        // string: an empty string splits into one "" entry, while "a,b" gives two photos and no
        // slot.
        if (imagePaths.size() == 0 && qualityId == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_images_upload_layout, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);

        // Tapping the "" slot opens the picker; any other entry opens PhotoActivity with the whole
        // list and the tapped position. photoPopup is assigned below this listener, which works
        // because no click can arrive before initViews returns.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (photoPopup.isShowing()) {
                return;
            }
            if (imagePaths.get(position).equals("")) {
                clickedImagePosition = position;
                photoPopup.show();
            } else {
                Intent intent = new Intent(AddQualityInspectionActivity.this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startIntent(intent);
            }
        });
        photoPopup = new PhotoPickDialog(this);
        // Choice 1 opens the camera and choice 2 the album; both answer in onActivityResult under
        // FileUtils' request codes. Any other value does nothing.
        photoPopup.setOnPickListener(which -> {
            switch (which) {
                case 1:
                    FileUtils.openCamera(AddQualityInspectionActivity.this);
                    break;
                case 2:
                    FileUtils.openAlbum(AddQualityInspectionActivity.this);
                    break;
            }
        });

        // A childPosition of -1 asks showBatchSelector to append a new batch row rather than
        // rename an existing one.
        qualityAdapter.setOnBatchClickListener(position -> {
            showBatchSelector(position, -1);
        });

        qualityAdapter.setOnCodeClickListener((position, childPosition, codePosition) -> {
            // The color index becomes the request code. CodeInspectionActivity gets the batch
            // index as "position" and the code index as "childPosition", and the result branch
            // reads them back under the same keys.
            codeRequestCode = position;
            Intent intent = new Intent(AddQualityInspectionActivity.this, CodeInspectionActivity.class);
            // The code node is sent as JSON, so the child screen edits a copy; the change reaches
            // the form only through onActivityResult.
            intent.putExtra("entity", JsonUtils.toJson(inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().get(codePosition)));
            intent.putExtra("position", childPosition);
            intent.putExtra("childPosition", codePosition);
            startIntentForResult(intent, codeRequestCode);
        });

        qualityAdapter.setOnSelectBatchClickListener((position, childPosition) -> {
            showBatchSelector(position, childPosition);
        });
        qualityAdapter.setOnCodeLongClickListener((position, childPosition, codePosition) -> {
            // After confirmation the code is removed and that batch's totals are recomputed, so
            // checkedNum, needNum and the sums no longer include it.
            ConfirmDialog dialog = new ConfirmDialog(AddQualityInspectionActivity.this);
            dialog.setTitle("是否删除此条库存的质检记录");
            dialog.setOnConfirmListener(() -> {
                inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().remove(codePosition);
                recalculateBatch(position, childPosition);
                qualityAdapter.notifyDataSetChanged();
            });
            dialog.show();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The new photo is inserted at the tapped slot, which pushes the "" slot right. When the
        // list reaches six entries its last one, the slot, is removed, so at most five photos are
        // kept. Example: ["a","b","c","d",""] with the slot at 4 becomes ["a","b","c","d","e"].
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            //拍照事件
            File pictureFile = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            photoPopup.dismiss();
            imagePaths.add(clickedImagePosition, pictureFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Same insertion and five-photo cap as the camera branch; here the file path is resolved
        // from the returned content Uri.
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            File pictureFile = new File(FileUtils.getPathFromUri(this, intent.getData()));
            photoPopup.dismiss();
            imagePaths.add(clickedImagePosition, pictureFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Result from SelectCodeQualityActivity, opened by loadStockCodes. The whole batch row
        // arrives as JSON under "batchBean" and replaces the row at position/childPosition, and
        // then its totals are recomputed.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            int position = intent.getIntExtra("position", -1);
            int childPosition = intent.getIntExtra("childPosition", -1);
            if (position != -1) {
                QualityInspectionInfoEntity.BatchJsonBean entity = JsonUtils.fromJson(intent.getStringExtra("batchBean"), QualityInspectionInfoEntity.BatchJsonBean.class);
                if (entity != null && childPosition != -1) {
                    inspectionList.get(position).getBatchJson().set(childPosition, entity);
                    recalculateBatch(position, childPosition);
                    qualityAdapter.notifyDataSetChanged();
                }
            }
        }
        // Here "position" is the batch index and "childPosition" the code index, while
        // codeRequestCode is the color index. Example: color 2, batch 0, code 3 gives request code
        // 2, and valueJson 3 of batch 0 of color 2 is replaced.
        if (requestCode == codeRequestCode && resultCode == RESULT_OK) {
            int position = intent.getIntExtra("position", -1);
            int childPosition = intent.getIntExtra("childPosition", -1);
            if (position != -1) {
                QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean entity = JsonUtils.fromJson(intent.getStringExtra("entity"), QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.class);
                if (childPosition != -1) {
                    // set on an empty list would throw IndexOutOfBoundsException, so in that case
                    // the entity is inserted instead.
                    if (inspectionList.get(codeRequestCode).getBatchJson().get(position).getValueJson().size() > 0) {
                        inspectionList.get(codeRequestCode).getBatchJson().get(position).getValueJson().set(childPosition, entity);
                    } else {
                        inspectionList.get(codeRequestCode).getBatchJson().get(position).getValueJson().add(childPosition, entity);
                    }
                    recalculateBatch(codeRequestCode, position);
                    qualityAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds a batch row's summary from its codes. Label, actual and the three flaw counts are
     * each folded with NumberUtils.add from a starting "0". checkedNum is the number of codes and
     * needNum is stockNum minus it. Example: stockNum 10 with 3 codes gives checkedNum 3 and
     * needNum 7; with no codes every sum stays "0". This must run after any change to a batch's
     * codes so that buildProJson sends a matching summary.
     */
    private void recalculateBatch(int position, int childPosition) {
        String actual = "0";
        String label = "0";
        String flawTypeNum = "0";
        String flawPositionNum = "0";
        String flawNum = "0";
        for (int index = 0; index < inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().size(); index++) {
            label = NumberUtils.add(label, inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().get(index).getLabelValue());
            actual = NumberUtils.add(actual, inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().get(index).getActualValue());
            flawTypeNum = NumberUtils.add(flawTypeNum, inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().get(index).getFlawTypeNum());
            flawNum = NumberUtils.add(flawNum, inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().get(index).getFlawNum());
            flawPositionNum = NumberUtils.add(flawPositionNum, inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().get(index).getFlawPositionNum());
        }
        int checkedNum = inspectionList.get(position).getBatchJson().get(childPosition).getValueJson().size();
        // stockNum comes from the batch row as last set by SelectCodeQualityActivity or
        // fillColors; it is not recounted here.
        int needNum = inspectionList.get(position).getBatchJson().get(childPosition).getStockNum() - checkedNum;
        String resultValue = NumberUtils.subtract(actual, label);

        inspectionList.get(position).getBatchJson().get(childPosition).setCheckedNum(checkedNum);
        inspectionList.get(position).getBatchJson().get(childPosition).setLabelValue(label);
        inspectionList.get(position).getBatchJson().get(childPosition).setActualValue(actual);
        inspectionList.get(position).getBatchJson().get(childPosition).setNeedNum(needNum);
        inspectionList.get(position).getBatchJson().get(childPosition).setResultValue(resultValue);
        inspectionList.get(position).getBatchJson().get(childPosition).setFlawTypeNum(flawTypeNum);
        inspectionList.get(position).getBatchJson().get(childPosition).setFlawPositionNum(flawPositionNum);
        inspectionList.get(position).getBatchJson().get(childPosition).setFlawNum(flawNum);
    }

    @OnClick({R.id.tv_temporary, R.id.ll_select_house, R.id.ll_select_product, R.id.iv_add_color, R.id.tv_finish, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_house:
                //选择仓库弹窗
                showHouseSelector();
                break;
            case R.id.ll_select_product:
                //选择产品弹窗
                if (houseId == 0) {
                    showToast("请先选择仓库");
                    return;
                }
                ProductSelectPopup popup = new ProductSelectPopup(context, houseId);
                popup.setOnProductSelectListener(entity -> {
                    tvProductName.setText(entity.getName());
                    // Choosing a different product discards every color row and starts over with
                    // one empty row, since colors, batches and codes belong to the old product.
                    // Picking the same product again keeps them.
                    if (productId != entity.getId()) {
                        inspectionList.clear();
                        addDefaultItem();
                        qualityAdapter.notifyDataSetChanged();
                    }
                    productId = entity.getId();
                    unitName = entity.getUnitName();
                });
                popup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.iv_add_color:
                //添加一种新的颜色
                inspectionList.add(new QualityInspectionInfoEntity());
                qualityAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_temporary:
                //暂存
                qualityType = 0;
                submitInspection();
                break;
            case R.id.tv_finish:
                //完成
                qualityType = 1;
                submitInspection();
                break;
            case R.id.tv_back:
                //返回
                exitWithConfirm();
                break;
        }
    }

    /**
     * Fills index 0, not the appended row, so it must run on an empty list. Each caller runs it on
     * a new sheet or right after clear().
     */
    private void addDefaultItem() {
        inspectionList.add(new QualityInspectionInfoEntity());
        inspectionList.get(0).setBatchJson(new ArrayList<>());
        inspectionList.get(0).getBatchJson().add(new QualityInspectionInfoEntity.BatchJsonBean());
    }

    /**
     * Validates the form, then uploads every local image before saving. Paths starting with http
     * count as already uploaded, and "" slots are skipped. Compression runs on the io scheduler,
     * and each upload result posts to imageHandler, which saves once the counts match. All
     * counting finishes on the main thread before any result can be handled there, so the save
     * cannot start early.
     */
    private void submitInspection() {
        if (!validateInput()) {
            return;
        } else {
            // The loading dialog is closed by dismissDialog on each upload failure and by the save
            // response.
            showLoading();
            // Counted again on every submit, so a retry after a failed upload or save starts level.
            pendingUploads = 0;
            uploadedCount = 0;
            // The sheet's own photos are uploaded like the flaw images. A color index of -1 tells the
            // handler that the image index is a place in imagePaths.
            for (int index = 0; index < imagePaths.size(); index++) {
                String url = imagePaths.get(index);
                if (!url.matches("^http.*$") && !url.matches("^https.*$") && !url.equals("")) {
                    pendingUploads++;
                    final int imageIndex = index;
                    // A color index of -1 marks a sheet photo; the batch, code and flaw indices
                    // are not used for it and are passed as 0.
                    disposables.add(io.reactivex.Flowable.just(url)
                            .subscribeOn(Schedulers.io())
                            .map(path -> Luban.with(AddQualityInspectionActivity.this).get(path))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressed -> uploadFile(compressed, -1, 0, 0, 0, imageIndex), throwable -> {
                                dismissDialog();
                                showToast("上传失败");
                            }));
                }
            }
            // Walks color, batch, code, flaw and image in turn, and queues each local flaw image
            // with its five indices so the uploaded path returns to the same slot.
            for (int index = 0; index < inspectionList.size(); index++) {
                if (inspectionList.get(index).getBatchJson() != null && inspectionList.get(index).getBatchJson().size() > 0) {
                    for (int i = 0; i < inspectionList.get(index).getBatchJson().size(); i++) {
                        if (inspectionList.get(index).getBatchJson().get(i).getValueJson() != null && inspectionList.get(index).getBatchJson().get(i).getValueJson().size() > 0) {
                            for (int j = 0; j < inspectionList.get(index).getBatchJson().get(i).getValueJson().size(); j++) {
                                if (inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson() != null && inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().size() > 0) {
                                    for (int z = 0; z < inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().size(); z++) {
                                        if (inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().size() > 0) {
                                            for (int r = 0; r < inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().size(); r++) {
                                                String url = inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().get(r);
                                                if (!url.matches("^http.*$") && !url.matches("^https.*$") && !url.equals("")) {
                                                    pendingUploads++;
                                                    // 压缩后上传的图片所在的位置
                                                    final int colorIndex = index;
                                                    final int batchIndex = i;
                                                    final int codeIndex = j;
                                                    final int flawIndex = z;
                                                    final int imageIndex = r;
                                                    // delay moves the emission onto RxJava's computation
                                                    // scheduler, so the subscriber does not run on the
                                                    // main thread. uploadFile subscribes its own request
                                                    // and observes it on the main thread, so the results
                                                    // still land there.
                                                    disposables.add(io.reactivex.Flowable.just(url)
                                                            .subscribeOn(Schedulers.io())
                                                            .map(path -> {
                                                                return Luban.with(AddQualityInspectionActivity.this)
                                                                        .get(url);
                                                            })
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .delay(500L, TimeUnit.MILLISECONDS)
                                                            .subscribe(compressed -> uploadFlawImage(colorIndex, batchIndex, codeIndex, flawIndex, imageIndex, compressed), throwable -> {
                                                                dismissDialog();
                                                                showToast("上传失败");
                                                            }));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With no local images the sheet is saved at once. Otherwise ImageUploadHandler starts
            // the save after the last upload.
            if (pendingUploads == 0) {
                if(qualityId==0) {
                    createQuality();
                }else{
                    updateQuality();
                }
            }
        }

    }

    /**
     * Posts the sheet as a new record. It runs once every local image path has been replaced by a
     * server path, so imgs and proJson carry uploaded paths.
     */
    private void createQuality() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("productId", productId);
        // The product name is taken from the visible label, which the product picker and
        // loadQualityDetail keep in step with productId.
        map.put("productName", tvProductName.getText().toString());
        map.put("unitName", unitName);
        map.put("requirement", etQualityRemark.getText().toString());
        map.put("results", etQualityResult.getText().toString());
        map.put("qualityType", qualityType);
        // Joins the uploaded image paths with commas, skipping the empty add-image placeholder, and
        // removes the trailing comma. For example, "a", "b" and "" give "a,b", and a sheet without
        // photos sends an empty string.
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < imagePaths.size(); index++) {
            if (!TextUtils.isEmpty(imagePaths.get(index))) {
                sb.append(imagePaths.get(index));
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        map.put("imgs", sb.toString());
        // proJson is the whole color tree flattened by buildProJson into a JSON array with one
        // entry per batch.
        map.put("proJson", buildProJson());
        // Form fields and image lists are read now, at save time, so edits made while uploads ran
        // are included.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(AddQualityInspectionActivity.this, map);
        new ProductQueryApi().addQuality(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(AddQualityInspectionActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // Code 200 means success, and RESULT_OK tells the opener that a sheet was
                        // saved. Any other code keeps the form open and shows the server message.
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交失败");
                    }
                });
    }

    /*
 获取仓库列表
     */
    private void showHouseSelector() {
        // Requests the warehouse list with type 0 and shows it in a choice dialog of name and id
        // options.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(AddQualityInspectionActivity.this, map);
        new ApiService().getHouseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(AddQualityInspectionActivity.this) {
                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> houseBaseResponse) {
                        dismissDialog();
                        super.onNext(houseBaseResponse);
                        if (houseBaseResponse != null) {
                            if (houseBaseResponse.getCode() == 200) {
                                ///仓库信息
                                List<OptionItem> options = new ArrayList<>();
                                for (int i = 0; i < houseBaseResponse.getData().size(); i++) {
                                    OptionItem item = new OptionItem(houseBaseResponse.getData().get(i).getName(),
                                            houseBaseResponse.getData().get(i).getId());
                                    options.add(item);
                                }
                                ChoicePopupDialog dialog = new ChoicePopupDialog(context, options);
                                dialog.showDialog();
                                dialog.setOnChoiceSelectListener(optionItem -> {
                                    tvHouse.setText(optionItem.getText());
                                    // Switching warehouse clears the product and every color row,
                                    // because products are chosen per warehouse. Example: going
                                    // from houseId 3 to 5 sets productId to 0 and leaves one empty
                                    // row, while picking 3 again keeps everything.
                                    if (houseId != optionItem.getValue()) {
                                        productId = 0l;
                                        tvProductName.setText("");
                                        inspectionList.clear();
                                        addDefaultItem();
                                        qualityAdapter.notifyDataSetChanged();
                                    }
                                    houseId = optionItem.getValue();
                                });
                            } else {
                                //获取仓库信息失败
                                showToast(houseBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }
                });
    }

    /**
     * Same body as createQuality plus the sheet id, sent to the update endpoint. It is used when
     * the activity was opened with a non-zero id.
     */
    private void updateQuality() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("productId", productId);
        map.put("productName", tvProductName.getText().toString());
        map.put("unitName", unitName);
        map.put("requirement", etQualityRemark.getText().toString());
        map.put("results", etQualityResult.getText().toString());
        map.put("qualityType", qualityType);
        map.put("id", qualityId);
        // Same joining rule as in createQuality.
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < imagePaths.size(); index++) {
            if (!TextUtils.isEmpty(imagePaths.get(index))) {
                sb.append(imagePaths.get(index));
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        map.put("imgs", sb.toString());
        map.put("proJson", buildProJson());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(AddQualityInspectionActivity.this, map);
        new ProductQueryApi().updateQuality(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(AddQualityInspectionActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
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
     * Checks the warehouse, then the product, then for each color row a color id and at least one
     * batch, and for each batch a batch number and at least one inspected code. The first failure
     * shows a toast with 1-based row numbers and returns false.
     */
    private boolean validateInput() {
        if (houseId == 0) {
            showToast("请选择仓库");
            return false;
        }
        if (productId == 0) {
            showToast("请选择产品");
            return false;
        }

        for (int index = 0; index < inspectionList.size(); index++) {
            if (inspectionList.get(index).getProductColorId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条颜色", index + 1));
                return false;
            }
            if (inspectionList.get(index).getBatchJson().size() == 0) {
                // A row with no batches is reported as missing its first batch, hence the fixed
                // number 1.
                showToast(String.format(Locale.getDefault(), "请完善颜色为%s的第%d条批号信息", inspectionList.get(index).getProductColorName(), 1));
                return false;
            }
            for (int i = 0; i < inspectionList.get(index).getBatchJson().size(); i++) {
                QualityInspectionInfoEntity.BatchJsonBean bean = inspectionList.get(index).getBatchJson().get(i);
                if (TextUtils.isEmpty(bean.getBatchNumber())) {
                    showToast(String.format(Locale.getDefault(), "请选择颜色为%s的第%d条批号", inspectionList.get(index).getProductColorName(), i + 1));
                    return false;
                }
                if (bean.getValueJson().size() == 0) {
                    showToast(String.format(Locale.getDefault(), "请完善颜色为%s的第%d条质检信息", inspectionList.get(index).getProductColorName(), i + 1));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Flattens the tree into one entry per batch, each carrying its color id and name plus batch
     * totals, codes and flaws. Colors with a null or empty batch list contribute nothing. Example:
     * two colors with 3 and 1 batches give four entries.
     */
    private String buildProJson() {
        List<QualityInspectionDataEntity> entities = new ArrayList<>();
        for (int index = 0; index < inspectionList.size(); index++) {
            if (inspectionList.get(index).getBatchJson() != null && inspectionList.get(index).getBatchJson().size() > 0) {
                for (int i = 0; i < inspectionList.get(index).getBatchJson().size(); i++) {
                    QualityInspectionDataEntity entity = new QualityInspectionDataEntity();
                    entity.setProductColorId(inspectionList.get(index).getProductColorId());
                    entity.setProductColorName(inspectionList.get(index).getProductColorName());
                    entity.setActualValue(inspectionList.get(index).getBatchJson().get(i).getActualValue());
                    entity.setBatchNumber(inspectionList.get(index).getBatchJson().get(i).getBatchNumber());
                    entity.setCheckedNum(inspectionList.get(index).getBatchJson().get(i).getCheckedNum());
                    entity.setFlawNum(inspectionList.get(index).getBatchJson().get(i).getFlawNum());
                    entity.setFlawPositionNum(inspectionList.get(index).getBatchJson().get(i).getFlawPositionNum());
                    entity.setFlawTypeNum(inspectionList.get(index).getBatchJson().get(i).getFlawTypeNum());
                    entity.setNeedNum(inspectionList.get(index).getBatchJson().get(i).getNeedNum());
                    entity.setResultValue(inspectionList.get(index).getBatchJson().get(i).getResultValue());
                    entity.setLabelValue(inspectionList.get(index).getBatchJson().get(i).getLabelValue());
                    entity.setStockNum(inspectionList.get(index).getBatchJson().get(i).getStockNum());
                    // Starts the values list empty, so a batch with no codes sends an empty list
                    // rather than null.
                    entity.setValues(new ArrayList<>());
                    if (inspectionList.get(index).getBatchJson().get(i).getValueJson() != null && inspectionList.get(index).getBatchJson().get(i).getValueJson().size() > 0) {
                        for (int j = 0; j < inspectionList.get(index).getBatchJson().get(i).getValueJson().size(); j++) {
                            QualityInspectionDataEntity.ValuesBean bean = new QualityInspectionDataEntity.ValuesBean();
                            bean.setActualValue(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getActualValue());
                            bean.setFlawNum(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawNum());
                            bean.setFlawTypeNum(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawTypeNum());
                            bean.setLabelValue(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getLabelValue());
                            bean.setPinNumber(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getPinNumber());
                            bean.setStockId(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getStockId());
                            bean.setFlaws(new ArrayList<>());
                            if (inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson() != null && inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().size() > 0) {
                                for (int z = 0; z < inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().size(); z++) {
                                    QualityInspectionDataEntity.ValuesBean.FlawsBean valueBean = new QualityInspectionDataEntity.ValuesBean.FlawsBean();
                                    valueBean.setFlawId(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawId());
                                    valueBean.setFlawName(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawName());
                                    // Joins the flaw's images with commas, skipping "" entries and
                                    // dropping the trailing comma; for example ["x","","y"]
                                    // becomes "x,y".
                                    StringBuilder sb = new StringBuilder();

                                    if (inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().size() > 0) {
                                        for (int r = 0; r < inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().size(); r++) {
                                            if (!TextUtils.isEmpty(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().get(r))) {
                                                sb.append(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().get(r));
                                                sb.append(",");
                                            }
                                        }
                                    }
                                    if (sb.length() > 0) {
                                        sb.delete(sb.length() - 1, sb.length());
                                    }
                                    valueBean.setImgs(sb.toString());
                                    valueBean.setRemark(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getRemark());
                                    valueBean.setFlawDetails(new ArrayList<>());
                                    if (inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson() != null && inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().size() > 0) {
                                        for (int r = 0; r < inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().size(); r++) {
                                            QualityInspectionDataEntity.ValuesBean.FlawsBean.FlawDetailsBean flawDetailsBean = new QualityInspectionDataEntity.ValuesBean.FlawsBean.FlawDetailsBean();
                                            flawDetailsBean.setFlawNum(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().get(r).getFlawNum());
                                            flawDetailsBean.setFlawPosition(inspectionList.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().get(r).getFlawPosition());
                                            valueBean.getFlawDetails().add(flawDetailsBean);
                                        }
                                    }
                                    bean.getFlaws().add(valueBean);
                                }
                            }
                            entity.getValues().add(bean);
                        }
                    }
                    entities.add(entity);
                }
            }
        }
        return JsonUtils.toJson(entities);
    }

    /**
     * Repeats the warehouse, product and color checks, then loads the stock rows of one product
     * color and batch in this warehouse. It opens SelectCodeQualityActivity with them, the current
     * batch row and the comma list of stock ids already in use, and the result comes back under
     * request code 101.
     */
    private void loadStockCodes(long proId, long colorId, String batchNumber, String stockIds, int position, int childPosition) {
        if (houseId == 0l) {
            showToast("请选择仓库");
            return;
        }
        if (proId == 0l) {
            showToast("请选择产品");
            return;
        }
        if (colorId == 0l) {
            showToast("请选择颜色");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", proId);
        map.put("productColorId", colorId);
        map.put("houseId", houseId);
        map.put("batchNumber", batchNumber);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(AddQualityInspectionActivity.this, map);
        new ProductApiImpl().getProStockList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryProStockEntity>>>(AddQualityInspectionActivity.this) {
                    @Override
                    public void onNext(BaseResponse<List<QueryProStockEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == 200) {
                            Intent intent = new Intent(context, SelectCodeQualityActivity.class);
                            intent.putExtra("product", tvProductName.getText().toString());
                            intent.putExtra("productColor", inspectionList.get(position).getProductColorName());
                            // The warehouse name shown on the next screen is taken from the first
                            // stock row returned.
                            intent.putExtra("house", baseResponse.getData().get(0).getHouseName());
                            intent.putExtra("entity", JsonUtils.toJson(baseResponse.getData()));
                            // A childPosition of -1 is mapped to 0, both for the batch row sent
                            // here and for the position the result will carry.
                            intent.putExtra("qualityEntity", JsonUtils.toJson(inspectionList.get(position).getBatchJson().get(childPosition == -1 ? 0 : childPosition)));
                            intent.putExtra("showIv", false);
                            intent.putExtra("ids", stockIds);
                            intent.putExtra("position", position);
                            intent.putExtra("childPosition", childPosition == -1 ? 0 : childPosition);
                            startIntentForResult(intent, 101);
                        } else {
                            showToast(baseResponse.getMessage());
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
     * Opens the batch picker for one color row. A childPosition of -1 appends a new batch row with
     * the picked number; any other value renames that row. After the pick it gathers the stock ids
     * of every code in the form and passes them to loadStockCodes.
     */
    private void showBatchSelector(int position, int childPosition) {

        if (houseId == 0l) {
            showToast("请选择仓库");
            return;
        }
        if (productId == 0l) {
            showToast("请选择品名");
            return;
        }
        if (inspectionList.get(position).getProductColorId() == 0) {
            showToast("请先选择颜色");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("productColorId", inspectionList.get(position).getProductColorId());
        map.put("productId", productId);

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(AddQualityInspectionActivity.this, map);
        new ProductionScheduleApi().getBatchNumbers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(AddQualityInspectionActivity.this) {
                    @Override
                    public void onNext(BaseResponse<List<String>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            BatchSearchPopup popup = new BatchSearchPopup(context, response.getData(), false);
                            popup.showAtGravity(mRootView, Gravity.END);
                            popup.setOnSelectBatchClickListener(batchNumber -> {

                                // 同一颜色下不允许重复的批号
                                int realPosition = childPosition;
                                int index = 0;
                                // The row being edited is skipped. Example: with rows "A" and "B",
                                // renaming row 1 to "A" is refused because row 0 already has it,
                                // while renaming row 0 to "A" passes. With -1 any match is
                                // refused.
                                for (QualityInspectionInfoEntity.BatchJsonBean batchJsonBean : inspectionList.get(position).getBatchJson()) {
                                    if (batchJsonBean.getBatchNumber() != null && batchJsonBean.getBatchNumber().equals(batchNumber) && index != realPosition) {
                                        showToast("已存在此批号");
                                        return;
                                    }
                                    index++;
                                }

                                if (realPosition == -1) {
                                    QualityInspectionInfoEntity.BatchJsonBean bean = new QualityInspectionInfoEntity.BatchJsonBean();
                                    bean.setBatchNumber(batchNumber);
                                    inspectionList.get(position).getBatchJson().add(bean);
                                    // realPosition becomes the appended row's index, so
                                    // loadStockCodes and the 101 result both address the new row.
                                    realPosition = inspectionList.get(position).getBatchJson().indexOf(bean);
                                } else {
                                    inspectionList.get(position).getBatchJson().get(realPosition).setBatchNumber(batchNumber);
                                }
                                qualityAdapter.notifyDataSetChanged();
                                // Collects stock ids across all colors and batches, not only this
                                // one, in tree order. Example: codes 11 and 12 in one batch and 30
                                // in another give "11,12,30".
                                StringBuilder sb = new StringBuilder();
                                for (int n=0;n<inspectionList.size();n++) {
                                    if (inspectionList.get(n).getBatchJson() != null && inspectionList.get(n).getBatchJson().size() > 0) {
                                        for (int i = 0; i < inspectionList.get(n).getBatchJson().size(); i++) {
                                            if (inspectionList.get(n).getBatchJson().get(i).getValueJson() != null && inspectionList.get(n).getBatchJson().get(i).getValueJson().size() > 0) {
                                                for (int j = 0; j < inspectionList.get(n).getBatchJson().get(i).getValueJson().size(); j++) {
                                                    sb.append(inspectionList.get(n).getBatchJson().get(i).getValueJson().get(j).getStockId());
                                                    sb.append(",");
                                                }
                                            }
                                        }
                                    }
                                }
                                if(sb.length()>0){
                                    sb.delete(sb.length()-1,sb.length());
                                }
                                loadStockCodes(productId, inspectionList.get(position).getProductColorId(), batchNumber, sb.toString(), position, realPosition);
                            });
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取批号失败");
                    }
                });
    }

    /**
     * Passes the flaw indices to uploadFile in its argument order: color, batch, code, flaw and
     * image, with the file moved first.
     */
    public void uploadFlawImage(int index, int i, int j, int z, int r, File file) throws Exception {
        uploadFile(file, index, i, j, z, r);

    }

    /**
     * Uploads one compressed file as the multipart field "file" with signed parameters built from
     * an empty map. On code 200 it counts the success before posting the path and indices to
     * imageHandler, so the handler's count check includes this upload. A non-200 code or a null
     * response closes the dialog, shows a toast and leaves the count short, so no save follows.
     */
    private void uploadFile(File file, int index, int i, int j, int z, int r) {
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(AddQualityInspectionActivity.this, map);
        MediaType mediaType = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(mediaType, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        UploadApi api = new UploadApi();
        api.uploadFile(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(AddQualityInspectionActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                uploadedCount++;
                                Message message = imageHandler.obtainMessage();
                                message.what = 1;
                                message.obj = response.getData().getPath() + "," + index + "," + i + "," + j + "," + z + "," + r;
                                imageHandler.sendMessage(message);
                            } else {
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
     * Loads an existing sheet when the id is non-zero and fills in the warehouse, product, texts,
     * photos and color rows. The rows are appended to what initViews left, which for an edited
     * sheet is an empty list.
     */
    private void loadQualityDetail(long qualityId) {
        if (qualityId == 0) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", qualityId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(AddQualityInspectionActivity.this, map);
        new ProductQueryApi().getQualityInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<QualityEntity>>(AddQualityInspectionActivity.this) {
                    @Override
                    public void onNext(BaseResponse<QualityEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            // houseId and productId are set directly here, which skips the
                            // selectors' reset of the color rows.
                            houseId = response.getData().getQualityTesting().getHouseId();
                            productId = response.getData().getQualityTesting().getProductId();
                            tvProductName.setText(response.getData().getQualityTesting().getProductName());
                            tvHouse.setText(response.getData().getQualityTesting().getHouseName());
                            etQualityRemark.setText(response.getData().getQualityTesting().getRequirement());
                            unitName = response.getData().getQualityTesting().getUnitName();
                            etQualityResult.setText(response.getData().getQualityTesting().getResults());
                            // Arrays.asList gives a fixed-size view, but addAll copies its items
                            // into imagePaths, which can still grow and shrink.
                            List<String> imgs = Arrays.asList(response.getData().getQualityTesting().getImgs().split(","));
                            if (imgs.size() > 0) {
                                imagePaths.addAll(imgs);

                            }
                            imagesAdapter.notifyDataSetChanged();

                            fillColors(response.getData().getColorJson());
                            qualityAdapter.notifyDataSetChanged();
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
     * Converts the loaded color list into the editable tree the form uses, copying batch totals as
     * sent instead of recomputing them. Each code is marked selected with a total of 1. Batch,
     * code, flaw, image and detail lists are always created new, so later loops and adds at those
     * levels never find null.
     */
    private void fillColors(List<QualityEntity.ColorJsonBean> list) {
        for (int index = 0; index < list.size(); index++) {
            QualityInspectionInfoEntity entity = new QualityInspectionInfoEntity();
            entity.setProductColorId(list.get(index).getProductColorId());
            entity.setProductColorName(list.get(index).getProductColorName());
            entity.setBatchJson(new ArrayList<>());
            if (list.get(index).getBatchJson() != null && list.get(index).getBatchJson().size() > 0) {
                for (int i = 0; i < list.get(index).getBatchJson().size(); i++) {
                    QualityInspectionInfoEntity.BatchJsonBean bean = new QualityInspectionInfoEntity.BatchJsonBean();
                    bean.setValueJson(new ArrayList<>());
                    bean.setFlawNum(list.get(index).getBatchJson().get(i).getFlawNum());
                    bean.setFlawPositionNum(list.get(index).getBatchJson().get(i).getFlawPositionNum());
                    bean.setFlawTypeNum(list.get(index).getBatchJson().get(i).getFlawTypeNum());
                    bean.setResultValue(list.get(index).getBatchJson().get(i).getResultValue());
                    bean.setActualValue(list.get(index).getBatchJson().get(i).getActualValue());
                    bean.setLabelValue(list.get(index).getBatchJson().get(i).getLabelValue());
                    bean.setBatchNumber(list.get(index).getBatchJson().get(i).getBatchNumber());
                    bean.setCheckedNum(list.get(index).getBatchJson().get(i).getCheckedNum());
                    bean.setNeedNum(list.get(index).getBatchJson().get(i).getNeedNum());
                    bean.setStockNum(list.get(index).getBatchJson().get(i).getStockNum());
                    if (list.get(index).getBatchJson().get(i).getValueJson() != null && list.get(index).getBatchJson().get(i).getValueJson().size() > 0) {
                        for (int j = 0; j < list.get(index).getBatchJson().get(i).getValueJson().size(); j++) {
                            QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean valueJsonBean = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean();
                            valueJsonBean.setFlawNum(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawNum());
                            valueJsonBean.setFlawTypeNum(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawTypeNum());
                            valueJsonBean.setTotal(1);
                            valueJsonBean.setActualValue(list.get(index).getBatchJson().get(i).getValueJson().get(j).getActualValue());
                            valueJsonBean.setPinNumber(list.get(index).getBatchJson().get(i).getValueJson().get(j).getPinNumber());
                            valueJsonBean.setStockId(list.get(index).getBatchJson().get(i).getValueJson().get(j).getStockId());
                            valueJsonBean.setLabelValue(list.get(index).getBatchJson().get(i).getValueJson().get(j).getLabelValue());
                            valueJsonBean.setSelect(true);
                            valueJsonBean.setFlawJson(new ArrayList<>());
                            if (list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson() != null && list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().size() > 0) {
                                for (int z = 0; z < list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().size(); z++) {
                                    QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean flawJsonBean = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean();
                                    flawJsonBean.setRemark(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getRemark());
                                    flawJsonBean.setFlawId(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawId());
                                    flawJsonBean.setFlawName(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawName());
                                    flawJsonBean.setImgs(new ArrayList<>());
                                    // Copied into an ArrayList so the list can later grow or
                                    // shrink. A blank image string splits into one "" entry, which
                                    // both submit and buildProJson skip.
                                    flawJsonBean.getImgs().addAll(Arrays.asList(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getImgs().split(",")));
                                    flawJsonBean.setFlawDetailJson(new ArrayList<>());
                                    if (list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson() != null && list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().size() > 0) {
                                        for (int r = 0; r < list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().size(); r++) {
                                            QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean flawDetailJsonBean = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean();
                                            flawDetailJsonBean.setFlawPosition(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().get(r).getFlawPosition());
                                            flawDetailJsonBean.setFlawNum(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().get(r).getFlawNum());
                                            flawDetailJsonBean.setId(list.get(index).getBatchJson().get(i).getValueJson().get(j).getFlawJson().get(z).getFlawDetailJson().get(r).getId());
                                            flawJsonBean.getFlawDetailJson().add(flawDetailJsonBean);
                                        }
                                    }
                                    valueJsonBean.getFlawJson().add(flawJsonBean);
                                }
                            }
                            bean.getValueJson().add(valueJsonBean);
                        }
                    }

                    entity.getBatchJson().add(bean);
                }
            }
            inspectionList.add(entity);
        }
        qualityAdapter.notifyDataSetChanged();
    }

    /**
     * Handler bound to the looper of the thread that builds the activity, so uploaded paths are
     * written into the form rows on the UI thread. Each message carries
     * "path,color,batch,code,flaw,image". For example, "up/a.jpg,0,1,2,0,3" replaces image 3 of
     * flaw 0 of code 2 of batch 1 of color 0 with "up/a.jpg", and "up/a.jpg,-1,0,0,0,3" replaces
     * the sheet's photo 3 in imagePaths. The split only lines up when the returned path holds no
     * comma.
     */
    private class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    String[] strings = msg.obj.toString().split(",");
                    if (Integer.parseInt(strings[1]) == -1) {
                        imagePaths.set(Integer.parseInt(strings[5]), strings[0]);
                    } else {
                        inspectionList.get(Integer.parseInt(strings[1]))
                                .getBatchJson().get(Integer.parseInt(strings[2]))
                                .getValueJson().get(Integer.parseInt(strings[3]))
                                .getFlawJson().get(Integer.parseInt(strings[4]))
                                .getImgs().set(Integer.parseInt(strings[5]), strings[0]);
                    }
                    if (pendingUploads == uploadedCount) {
                        if(qualityId==0) {
                            createQuality();
                        }else{
                            updateQuality();
                        }
                    }
                }
            }
        }
    }

}
