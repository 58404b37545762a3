/*
 * Edits one tracking link of a production batch. The batch comes in through the intent, and the
 * link's status, estimated dates, quantities, remark, images and material rows are shown and
 * written back into that batch. Material rows are edited through TrackPlanAdapter, and warehouse
 * details for a row come back from MaterialInfoActivity under request code 1. On confirm, local
 * images are compressed and uploaded one by one, and each result reaches UploadHandler. Once every
 * image has a remote url, saveAndFinish copies the urls and materials into the link and returns
 * the batch as the "trackPlan" result.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.TrackPlanAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.NumberUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟踪计划
 */
public class TrackPlanActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProcedureName)
    TextView tvProcedureName;
    @BindView(R.id.tvProductColorName)
    TextView tvProductColorName;
    @BindView(R.id.tvCraft)
    TextView tvCraft;
    @BindView(R.id.tv_batchNumber)
    TextView tvBatchNumber;
    @BindView(R.id.tv_factoryName)
    TextView tvFactoryName;
    @BindView(R.id.tvProductionStatus)
    TextView tvProductionStatus;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvComfirm)
    TextView tvComfirm;
    @BindView(R.id.et_planProductionNum)
    EditText etPlanProductionNum;
    @BindView(R.id.et_productionNum)
    EditText etProductionNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ivAddItem)
    ImageView ivAddItem;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shows the materials list; its listener checks duplicate products and opens the detail screen
     * for a row.
     */
    private TrackPlanAdapter trackPlanAdapter;
    private ImagesUploadAdapter imagesAdapter;
    private PhotoPickDialog photoPopup;
    /**
     * Read from the "activityType" extra; the value 1 selects one title and any other value the
     * other.
     */
    private int activityType;
    /**
     * Grid entries: remote urls, local file paths, and an empty string used as the add
     * placeholder. The placeholder is appended in initViews only while fewer than ten images
     * exist, and it is removed once ten real entries are reached.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Remote urls gathered during one submit, cleared at its start. Its size is compared with the
     * submit's total to decide when to save.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Grid index of the placeholder that opened the pick dialog. New photos are inserted there, so
     * the placeholder moves one step right. It stays -1 until a placeholder is clicked.
     */
    private int pendingImageIndex = -1;
    private ChoiceListDialog productionStatusPopup;
    private List<OptionItem> productionStatuses = new ArrayList<>();
    /**
     * Working copy of the link's material rows, bound to trackPlanAdapter; it is written back into
     * the link only in saveAndFinish.
     */
    private List<TrackPlanEntity.MaterielJson> materials = new ArrayList<>();
    /**
     * Sent to MaterialInfoActivity along with a row's product ids.
     */
    private long factoryId;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the activity and runs handleMessage there.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Overwritten in initViews by the "datas" extra. Edits go into its link at linkPosition, and
     * the whole object is returned as the result.
     */
    private TrackPlanEntity.BatchJsonBean batch = new TrackPlanEntity.BatchJsonBean();
    /**
     * Index into batch.getLinkJson() of the link being edited, from the "linkPosition" extra,
     * defaulting to 0.
     */
    private int linkPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_plan;
    }

    private void saveAndFinish() {
        // Joins uploadedUrls with commas and no trailing comma, e.g. [u1, u2] gives "u1,u2".
        // Remote urls come first in grid order, and new uploads follow in the order their
        // responses arrived.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            stringBuilder.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                stringBuilder.append(",");
            }
        }
        batch.getLinkJson().get(linkPosition).setImgs(stringBuilder.toString());
        batch.getLinkJson().get(linkPosition).setLastUpdatedDate(DateUtil.getInstance().format("yyyy-MM-dd HH:mm:ss", new Date()));
        // Clearing and refilling the link's list replaces its rows in place with the edited
        // materials, including rows added or removed here.
        batch.getLinkJson().get(linkPosition).getMaterielJson().clear();
        batch.getLinkJson().get(linkPosition).getMaterielJson().addAll(materials);
        // The same batch object received in initViews is returned, now carrying every edit made
        // through the watchers and pickers.
        setResult(RESULT_OK, new Intent().putExtra("trackPlan", batch));
        exitWithConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result REQUEST_CAMERA reads the photo back from the camera file path built by FileUtils,
        // not from the intent data.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File mPhotoFile = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            photoPopup.dismiss();
            imagePaths.add(pendingImageIndex, mPhotoFile.getAbsolutePath());
            // drop the trailing add placeholder once ten images are picked
            if (imagePaths.size() == 11) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Result REQUEST_ALBUM resolves the picked uri to a file path. The same ten-image limit
        // applies as in the branch above.
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            File mPhotoFile = new File(FileUtils.getPathFromUri(this, data.getData()));
            photoPopup.dismiss();
            imagePaths.add(pendingImageIndex, mPhotoFile.getAbsolutePath());
            if (imagePaths.size() == 11) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Request code 1 is the MaterialInfoActivity result started from onInfoClick; it carries
        // the chosen warehouse entries for one product color.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("houseDatas") != null) {
                long productColorId = data.getLongExtra("productColorId", 0);
                int number = 0;
                String batchNumber = "";
                List<TrackPlanEntity.MaterielJson.HouseJsonBean> houseDatas = (List<TrackPlanEntity.MaterielJson.HouseJsonBean>) data.getSerializableExtra("houseDatas");
                // Totals are summed as ints and the number strings through NumberUtils.add,
                // starting from "". Example: two entries with totals 3 and 5 give total 8 and
                // batchNum "2".
                for (TrackPlanEntity.MaterielJson.HouseJsonBean house : houseDatas) {
                    number += house.getTotal();
                    batchNumber = NumberUtils.add(batchNumber, house.getNumber());
                }
                // Every row with the returned productColorId is updated. onProductSelected removes
                // duplicate colors, so normally only one row matches.
                for (TrackPlanEntity.MaterielJson materielJson : materials) {
                    if (materielJson.getProductColorId() == productColorId) {
                        materielJson.setBatchNum(String.valueOf(houseDatas.size()));
                        materielJson.setNumber(batchNumber);
                        materielJson.setValue(batchNumber);
                        materielJson.setTotal(number);
                        materielJson.getHouseJson().clear();
                        materielJson.getHouseJson().addAll(houseDatas);
                    }
                }
                trackPlanAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.cancel, R.id.tv_right, R.id.tv_production_status, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_add_item, R.id.tv_comfirm,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                submit();
                break;
            case R.id.iv_add_item:
                // A new row starts with productColorId 0, which submit rejects until a product is
                // chosen for it.
                materials.add(new TrackPlanEntity.MaterielJson());
                trackPlanAdapter.notifyItemInserted(materials.size() - 1);
                break;
            case R.id.tv_end_time:
                // The end picker needs a start date, because the chosen end is compared with the
                // link's estimated start.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    showToast("请先选择预估开工时间");
                    return;
                }
                final TimePickerView pickerViewEnd = new TimePickerBuilder(context, (date, v) -> {
                    // Digits are literals in SimpleDateFormat, so minutes and seconds are always
                    // written as 00. The picker type shows only year, month, day and hour, e.g.
                    // 2pm on a chosen day is stored as that date with "14:00:00".
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
                    try {
                        // An end before the start is rejected with a toast. If the stored start
                        // can't be parsed, the exception is printed and the end is still accepted.
                        if (date.before(simpleDateFormat.parse(batch.getLinkJson().get(linkPosition).getEstimateStartDate()))) {
                            showToast("结束时间不能早于开始时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvEndTime.setText(simpleDateFormat.format(date));
                    batch.getLinkJson().get(linkPosition).setEstimateEndDate(simpleDateFormat.format(date));
                })
                        .isCyclic(true)
                        .setCancelText("取消")
                        .isCenterLabel(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, true, false, false}).build();
                pickerViewEnd.show();
                break;
            case R.id.tv_start_time:
                final TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
                    // The start is checked against the end only when an end date is already shown.
                    if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        try {
                            if (date.after(simpleDateFormat.parse(batch.getLinkJson().get(linkPosition).getEstimateEndDate()))) {
                                showToast("结束时间不能早于开始时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    tvStartTime.setText(simpleDateFormat.format(date));
                    batch.getLinkJson().get(linkPosition).setEstimateStartDate(simpleDateFormat.format(date));
                })
                        .isCyclic(true)
                        .setCancelText("取消")
                        .isCenterLabel(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, true, false, false}).build();
                pvTime.show();
                break;
            case R.id.tv_production_status:
                // A new dialog is built on each click from the fixed four-item status list.
                productionStatusPopup = new ChoiceListDialog(this, productionStatuses);
                productionStatusPopup.setOnChoiceListSelectListener(productionStatus -> {
                    if (productionStatus != null) {
                        tvProductionStatus.setText(productionStatus.getText());
                        // The option's value, not its text, is stored as the link's production
                        // type.
                        batch.getLinkJson().get(linkPosition).setProductionType(productionStatus.getValue());
                    }
                });
                productionStatusPopup.showList();
                break;
            case R.id.tv_right:
                // Opens the stock screen without waiting for a result.
                startIntent(new Intent(this, StockActivity.class));
                break;
        }
    }

    private void submit() {
        // A start date is required; the end date, quantities and images may be empty.
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            showToast("请选择预估开工时间");
            return;
        }
        uploadedUrls.clear();
        if (materials.size() > 0) {
            for (int i = 0; i < materials.size(); i++) {
                // Any row still at productColorId 0 blocks the submit, and the toast names its
                // one-based position.
                if (materials.get(i).getProductColorId() == 0) {
                    showToast("请添加第" + (i + 1) + "条数据的投产物料");
                    return;
                }
            }
        }
        // local images still need uploading, remote ones are kept as they are
        List<String> urls = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                // Entries starting with http stay as they are. The empty placeholder is neither
                // local nor remote, so it is skipped by both checks.
                if (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$")) {
                    urls.add(imagePaths.get(i));
                    indexes.add(i);
                }
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$"))
                uploadedUrls.add(imagePaths.get(i));
        }
        // Example: a grid of [an http url, "/sd/b.jpg", ""] gives urls ["/sd/b.jpg"], indexes [1],
        // one remote url and total 2.
        int total = uploadedUrls.size() + urls.size();
        if (urls.size() == 0) {
            saveAndFinish();
        } else
            disposables.add(Flowable.just(urls).subscribeOn(Schedulers.io())
                    .map(list -> Luban.with(TrackPlanActivity.this).load(urls).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> showLoading())
                    .subscribe(files -> {
                        // Each compressed file is uploaded on its own. Its position in imagePaths
                        // travels with the upload message.
                        for (int i = 0; i < files.size(); i++) {
                            uploadImage(files.get(i), total, indexes.get(i));
                        }
                    }, throwable -> {
                        dismissDialog();
                        showToast("上传失败");
                    }));

    }

    @Override
    protected void initViews() {
        // A fresh CompositeDisposable holds the compression subscription started in submit.
        disposables = new CompositeDisposable();
        // The four options are added in value order 0 to 3, so a stored production type can be
        // used directly as the list index below.
        if (productionStatuses.size() <= 0) {
            productionStatuses.add(new OptionItem("未开始", 0));
            productionStatuses.add(new OptionItem("生产中", 1));
            productionStatuses.add(new OptionItem("已完成", 2));
            productionStatuses.add(new OptionItem("已暂停", 3));
        }
        activityType = getIntent().getIntExtra("activityType", 0);
        factoryId = getIntent().getLongExtra("factoryId", 0);
        tvFactoryName.setText(getIntent().getStringExtra("factoryName"));
        tvProcedureName.setText(getIntent().getStringExtra("productName"));
        tvProductColorName.setText(getIntent().getStringExtra("productColorName"));
        batch = (TrackPlanEntity.BatchJsonBean) getIntent().getSerializableExtra("datas");
        linkPosition = getIntent().getIntExtra("linkPosition", 0);
        // An existing link fills the form. Otherwise a blank link is added, so that the default
        // linkPosition 0 has an entry to edit.
        if (batch.getLinkJson().size() > 0) {
            materials.addAll(batch.getLinkJson().get(linkPosition).getMaterielJson());
            tvProductionStatus.setText(productionStatuses.get(batch.getLinkJson().get(linkPosition).getProductionType()).getText());
            tvStartTime.setText(batch.getLinkJson().get(linkPosition).getEstimateStartDate());
            tvEndTime.setText(batch.getLinkJson().get(linkPosition).getEstimateEndDate());
            etPlanProductionNum.setText(batch.getLinkJson().get(linkPosition).getEstimatePlanNumber());
            etProductionNum.setText(batch.getLinkJson().get(linkPosition).getActualPlanNumber());
            etRemark.setText(batch.getLinkJson().get(linkPosition).getRemark());
            if (!TextUtils.isEmpty(batch.getLinkJson().get(linkPosition).getImgs())) {
                // The link stores images as one comma-separated string, the same format
                // saveAndFinish writes back.
                String[] images = batch.getLinkJson().get(linkPosition).getImgs().split(",");
                imagePaths.addAll(Arrays.asList(images));
            }
        } else {
            batch.getLinkJson().add(new TrackPlanEntity.LinkJsonBean());
        }
        // Track type 0 shows only the procedure name; any other type appends the link name after a
        // hyphen.
        if (batch.getTrackType() == 0) {
            tvCraft.setText(batch.getProcedureName());
        } else
            tvCraft.setText(batch.getProcedureName() + "-" + batch.getLinkJson().get(linkPosition).getLinkName());
        tvBatchNumber.setText(batch.getBatchNumber());
        if (activityType == 1)
            tvTitle.setText("批号跟踪");
        else
            tvTitle.setText("进度跟踪");
        trackPlanAdapter = new TrackPlanAdapter(R.layout.item_track_plan_production, materials, rootView);
        trackPlanAdapter.bindToRecyclerView(rvList);
        trackPlanAdapter.setOnInfoBtnClickListener(new TrackPlanAdapter.ActionListener() {
            @Override
            public void onProductSelected(int position) {
                // Compares the changed row's productColorId with every other row.
                boolean isSelected = false;
                // A match with any other row removes the row at position.
                for (int i = 0; i < materials.size(); i++) {
                    if (i != position && materials.get(position).getProductColorId() == materials.get(i).getProductColorId())
                        isSelected = true;
                }
                if (isSelected) {
                    materials.remove(position);
                    trackPlanAdapter.notifyDataSetChanged();
                    showToast("已存在同种物料");
                }
            }

            @Override
            public void onInfoClick(int position) {
                // Passes the row's current warehouse entries, so the detail screen starts from
                // what is already chosen. The answer comes back under request code 1.
                startIntentForResult(new Intent(context, MaterialInfoActivity.class)
                                .putExtra("productColorId", materials.get(position).getProductColorId())
                                .putExtra("productId", materials.get(position).getProductId())
                                .putExtra("factoryId", factoryId)
                                .putExtra("batchNumDatas", (Serializable) materials.get(position).getHouseJson())
                        , 1);
            }
        });

        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // The placeholder is appended only while fewer than ten images are loaded, keeping at most
        // ten grid entries with real paths.
        if (imagePaths.size() < 10) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_img_upload, imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks are ignored while the pick dialog is already showing.
            if (photoPopup.isShowing()) {

            } else {
                // An empty entry is the placeholder and opens the picker. Any other entry opens
                // the viewer on the full list, placeholder included, at the tapped position.
                if (imagePaths.get(position).equals("")) {
                    pendingImageIndex = position;
                    photoPopup.show();
                } else {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            }
        });
        photoPopup = new PhotoPickDialog(this);
        photoPopup.setOnPickListener(type -> {
            // Type 1 opens the album and type 2 the camera. Their results return in
            // onActivityResult under REQUEST_ALBUM and REQUEST_CAMERA.
            switch (type) {
                case 1:
                    FileUtils.openAlbum(this);
                    break;
                case 2:
                    FileUtils.openCamera(this);
                    break;
            }
        });
        // The watchers are added after the fields were filled above, so loading the form does not
        // write back into the link. Each later change is stored on the link immediately, with
        // DecimalInputWatcher(2) applied to the quantities.
        etPlanProductionNum.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                batch.getLinkJson().get(linkPosition).setEstimatePlanNumber(s.toString());
            }
        });
        etProductionNum.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                batch.getLinkJson().get(linkPosition).setActualPlanNumber(s.toString());
            }
        });
        // The remark is also mirrored into the link on every change.
        etRemark.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                batch.getLinkJson().get(linkPosition).setRemark(s.toString());
            }
        });
    }

    private void uploadImage(File file, int total, int position) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Signed parameters are built from an empty data map; the file itself goes in a multipart
        // part named "file".
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, dataMap);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        new UploadApi().uploadFile(params, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        // Only code 200 reports success. Any other code or a null response closes
                        // the loading dialog, and because the count then never reaches total, the
                        // screen stays open.
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The url, the submit total and the grid index travel in one
                                // message, so the handler can update the shared lists in a single
                                // place.
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = response.getData().getPath();
                                message.arg1 = total;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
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

    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // Replacing the local path with its remote url means that a later submit
                    // treats this image as already uploaded.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // save once every image has a remote url
                    if (uploadedUrls.size() == msg.arg1) {
                        saveAndFinish();
                    }
                }
            }
        }
    }
}
