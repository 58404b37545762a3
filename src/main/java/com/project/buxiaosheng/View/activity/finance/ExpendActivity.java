/*
 * Lets the user register a daily expense: a cost subject picked in SubjectActivity, an amount, an
 * accounting time, an approver, a remark and up to five photos. Confirming checks the required
 * fields and shows a confirm dialog. uploadLocalImages then compresses the photos still held as
 * local files and uploads each one. UploadHandler gathers the returned URLs on the main thread and
 * calls submitExpend once the count matches the total. submitExpend posts the signed parameters
 * and clears the form when the server returns code 200. The approver list is loaded once in
 * initViews, and the approver row stays inert until that load succeeds.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.SubjectActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * description: 日常支出登记
 */
public class ExpendActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView  tvTitle;
  @BindView (R.id.iv_search)
  ImageView ivSearch;
  @BindView (R.id.tv_expend_type)
  TextView  tvExpendType;
  @BindView (R.id.ll_select_type)
  LinearLayout  llSelectType;
  @BindView (R.id.tv_time)
  TextView  tvTime;
  @BindView (R.id.ll_select_time)
  LinearLayout  llSelectTime;
  @BindView (R.id.tv_approver)
  TextView  tvApprover;
  @BindView ( R.id.ll_select_approver)
  LinearLayout  llSelectApprover;
  @BindView (R.id.et_remark)
  EditText  etRemark;
  @BindView (R.id.root_view)
  View      mRootView;
  @BindView (R.id.tv_comfirm)
  TextView  tvComfirm;
  @BindView (R.id.et_cost)
  EditText etCost;
  @BindView (R.id.rv_imgs)
  RecyclerView  rvImgs;

  /**
   * Shows imagePaths directly, so every change to that list must be followed by a notify call on
   * this adapter.
   */
  private ImagesUploadAdapter imagesAdapter;
  private PhotoPickDialog photoDialog;

  /**
   * Stays null until loadApprovers gets a 200 response. The approver row click checks for this.
   */
  private ChoicePopupDialog approverPopup;
  /**
   * Only the compression chains started in uploadLocalImages are added here, and onDestroy
   * disposes them.
   */
  private CompositeDisposable compressDisposables;
  private List<OptionItem> approverList = new ArrayList<>();
  /**
   * -1 means no subject has been chosen yet. The confirm check relies on this, and resetForm
   * restores it.
   */
  private int costSubjectId         = -1;
  /**
   * -1 means no approver has been chosen yet. The popup's listener sets it and the confirm check
   * tests it.
   */
  private int             approverId           = -1;
  /**
   * Grid model. Each entry is either "" (the add-photo slot), a local file path, or an http(s) URL
   * that has already been uploaded.
   */
  private ArrayList<String> imagePaths  = new ArrayList<>();
  /**
   * Slot of the add-photo cell that was tapped. A returned camera or album photo is inserted at
   * this index.
   */
  private int             currentImageIndex    = -1;
  /**
   * URLs for the next submission. This list holds URLs that were already in imagePaths plus URLs
   * reported back by UploadHandler.
   */
  private List<String>    uploadedUrls         = new ArrayList<>();
  /**
   * Created in a field initializer during activity construction, so it posts to the main looper.
   */
  private UploadHandler uploadHandler        = new UploadHandler();
  private String tallyTime;

  /**
   * Sorts imagePaths into remote URLs and local paths, then uploads only the local files. Example:
   * [url1, /a.jpg, ""] gives uploadedUrls [url1], local [/a.jpg] at index [1], and allImageSize 2.
   */
  private void uploadLocalImages(){
    List<String> localImagePaths = new ArrayList<>();
    List<Integer> localImageIndexes = new ArrayList<>();
    uploadedUrls.clear();
    for(int index=0;index<imagePaths.size();index++){
      // The "" add-photo slot passes neither check below, so it is never uploaded or counted.
      if(!imagePaths.get(index).equals("")){
        if(!imagePaths.get(index).matches("^http.*$") && !imagePaths.get(index).matches("^https.*$")){
          localImagePaths.add(imagePaths.get(index));
          localImageIndexes.add(index);
        }
      }
      if(imagePaths.get(index).matches("^http.*$") || imagePaths.get(index).matches("^https.*$")){
        uploadedUrls.add(imagePaths.get(index));
      }
    }
    // The total of URLs that must be present before submitting. UploadHandler compares
    // uploadedUrls.size() against this value.
    int allImageSize = uploadedUrls.size() + localImagePaths.size();
    // With nothing local to upload, the form goes straight to submission and no loading dialog is
    // shown.
    if(localImagePaths.size() == 0){
      submitExpend();
    }else{
      compressDisposables.add(io.reactivex.Flowable.just(localImagePaths)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .map(images -> {
            // Runs on the io scheduler. Compression does file work, so it is kept off the main
            // thread.
            Luban.Builder builder = Luban.with(ExpendActivity.this);
            builder.load(localImagePaths);
            return builder.get();
          })
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .doOnSubscribe(subscription -> {
            showLoading();
          })
          .subscribe(qualifiedFiles -> {
            // Each compressed file is paired with the grid index at the same position in
            // localImageIndexes.
            for(int index=0;index<qualifiedFiles.size();index++){
              // The file's grid slot travels back to UploadHandler in arg2.
              uploadImage(qualifiedFiles.get(index),allImageSize,localImageIndexes.get(index));
            }
          }, throwable -> {
            // Covers failures in compression and in starting the uploads. It hides the loading
            // dialog that doOnSubscribe showed.
            dismissDialog();
            showToast("上传失败");
          })
      );
    }
  }

  /**
   * Returns the form to its initial state after a successful submission, leaving the grid with
   * only the add-photo slot.
   */
  private void resetForm() {
    tvExpendType.setText("");
    costSubjectId  = -1;
    etCost.setText("");
    tvTime.setText("");
    tallyTime = "";
    approverId        = -1;
    tvApprover.setText("");
    etRemark.setText("");
    imagePaths.clear();
    imagePaths.add("");
    uploadedUrls.clear();
    imagesAdapter.notifyDataSetChanged();
  }

  /**
   * Builds the request from the current fields and uploadedUrls, so every image must already be a
   * URL when this runs.
   */
  private void submitExpend() {
    HashMap<String ,Object> params = new HashMap<>();
    // Sent as the raw text. DecimalInputWatcher(2) is the only formatting applied to the amount
    // field.
    params.put("amount",etCost.getText().toString());
    params.put("approverId",approverId);
    params.put("costsubjectId",costSubjectId);
    if(!isEmpty(etRemark)){
      params.put("remark",etRemark.getText().toString());
    }
    // Joins the URLs with commas. For example, [u1, u2] becomes "u1,u2", and an empty list leaves
    // "imgs" out entirely.
    StringBuilder imgSB = new StringBuilder();
    for(int i=0;i<uploadedUrls.size();i++){
      imgSB.append(uploadedUrls.get(i));
      if(i!=uploadedUrls.size()-1){
        imgSB.append(",");
      }
    }
    if(!TextUtils.isEmpty(imgSB.toString())){
      params.put("imgs",imgSB.toString());
    }
    // The compact yyyyMMddHHmmss form set by the time picker, not the text shown in tvTime.
    params.put("tallyTime",tallyTime);
    Map<String, Object> bodyParams = SignedParamsBuilder.getInstance().buildParams(this,params);
    FinanceRepository financeRepository = new FinanceRepository();
    financeRepository.addExpend(bodyParams)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse>(this) {
          @Override
          public void onNext(BaseResponse baseResponse) {
            // Hides the loading dialog shown before compression, or the one shown by the base
            // observer.
            dismissDialog();
            super.onNext(baseResponse);
            if (baseResponse != null) {
              if (baseResponse.getCode() == 200) {
                showToast("新增成功");
                // The form is cleared only on code 200. Any other code keeps the input so the user
                // can retry.
                resetForm();
              } else {
                showToast(baseResponse.getMessage());
              }
            } else {
              showToast("新增支出单失败");
            }
          }
        });
  }

  /**
   * Fetches approvers with an empty signed parameter map, turns them into OptionItems, and builds
   * the selection popup from them.
   */
  private void loadApprovers() {
    HashMap<String ,Object> params = new HashMap<>();
    Map<String, Object> bodyParams = SignedParamsBuilder.getInstance().buildParams(this,params);
    new ApproverApi().getApproverList(bodyParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
          @Override
          public void onNext(BaseResponse<List<ApproverListEntity>> baseResponse) {
            dismissDialog();
            super.onNext(baseResponse);
            if (baseResponse != null) {
              if (baseResponse.getCode() == 200) {
                // Adds to approverList without clearing it. This works because the call is made
                // once, from initViews.
                for(int i=0;i<baseResponse.getData().size();i++){
                  OptionItem item = new OptionItem(baseResponse.getData().get(i).getMemberName(),
                      baseResponse.getData().get(i).getId());
                  approverList.add(item);
                }
                // The popup is built only after the list is filled, so it never shows an empty
                // placeholder list from this call.
                approverPopup = new ChoicePopupDialog(context,approverList);
                approverPopup.setTitle("选择审批人");
                approverPopup.setOnChoiceSelectListener(new ChoicePopupDialog.OnChoiceSelectListener() {
                  @Override
                  public void onChoiceSelect(OptionItem item) {
                    if(item!=null){
                      tvApprover.setText(item.getText());
                      approverId = item.getValue();
                    }
                  }
                });
                approverPopup.setCanceledOnTouchOutside(true);
              } else {
                showToast(baseResponse.getMessage());
              }
            } else {
              showToast("获取审批人失败");
            }
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1 is the subject picker started from the type row, and result code 1 marks a chosen
    // SubjectListEntity in the "entity" extra.
    if(requestCode == 1 && resultCode==1){
      SubjectListEntity subjectListEntity = (SubjectListEntity) data.getSerializableExtra("entity");
      tvExpendType.setText(subjectListEntity.getName());
      costSubjectId = subjectListEntity.getId();
    }

    // REQUEST_CAMERA reads the photo from the camera photo path. REQUEST_ALBUM resolves the
    // returned content Uri to a file path.
    if(requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK){
      File tempPhotoFile = new File(FileUtils.getFilePath(ExpendActivity.this,FileUtils.cameraFileName));
      photoDialog.dismiss();
      // Inserting before the "" slot keeps the add cell last. For example, [p1, ""] with index 1
      // becomes [p1, p2, ""].
      imagePaths.add(currentImageIndex,tempPhotoFile.getAbsolutePath());
      // The fifth photo pushes the size to 6, and removing the last entry drops the add cell. This
      // caps the grid at five photos.
      if(imagePaths.size() == 6){
        imagePaths.remove(imagePaths.size()-1);
      }
      imagesAdapter.notifyDataSetChanged();
    }

    if(requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK){
      // The album returns a content Uri, which FileUtils resolves to a file path before it is
      // stored.
      File tempPhotoFile = new File(FileUtils.getPathFromUri(ExpendActivity.this,data.getData()));
      photoDialog.dismiss();
      imagePaths.add(currentImageIndex,tempPhotoFile.getAbsolutePath());
      if(imagePaths.size() == 6){
        imagePaths.remove(imagePaths.size()-1);
      }
      imagesAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_expend;
  }

  @Override
  protected void initViews() {
    // Created before any confirm can trigger uploadLocalImages, which adds to it.
    compressDisposables = new CompositeDisposable();
    ivSearch.setImageResource(R.mipmap.ic_search_list_jurisdiction);
    tvTitle.setText("日常支出登记");
    rvImgs.setLayoutManager(new GridLayoutManager(this,5));
    // Keeps exactly one add-photo slot in a fresh list.
    if(imagePaths.size() == 0){
      imagePaths.add("");
    }

    imagesAdapter = new ImagesUploadAdapter(R.layout.item_add_img_layout,imagePaths);
    imagesAdapter.bindToRecyclerView(rvImgs);

    imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Ignores taps while the pick dialog is open.
      if(!photoDialog.isShowing()){
        // An empty entry is the add cell and opens the photo picker. Any other entry opens
        // PhotoActivity with the whole list and the tapped position.
        if(imagePaths.get(position).equals("")){
          currentImageIndex = position;
          photoDialog.show();
        }else{
          Intent intent = new Intent(ExpendActivity.this,PhotoActivity.class);
          intent.putStringArrayListExtra("urls",imagePaths);
          intent.putExtra("position",position);
          startIntent(intent);
        }
      }
    });
    photoDialog = new PhotoPickDialog(ExpendActivity.this);
    photoDialog.setOnPickListener(which -> {
      // 1 opens the camera, 2 opens the album, and 0 does nothing. The results arrive in
      // onActivityResult.
      switch (which){
        case 1:
          FileUtils.openCamera(ExpendActivity.this);
          break;
        case 2:
          FileUtils.openAlbum(ExpendActivity.this);
          break;
        case 0:
          break;
      }
    });
    etCost.addTextChangedListener(new DecimalInputWatcher(2) {});
    // Runs last, after the views exist, because its callback fills tvApprover through the popup.
    loadApprovers();
  }


  @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_select_type, R.id.ll_select_time,
      R.id.ll_select_approver, R.id.tv_comfirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_search:
        Intent intent = new Intent(this, ExpendListActivity.class);
        startIntent(intent);
        break;
      case R.id.ll_select_type:
        intent = new Intent(this, SubjectActivity.class);
        intent.putExtra("canSelect",true);
        // Request code 1 matches the check in onActivityResult.
        startIntentForResult(intent,1);
        break;
      case R.id.ll_select_time:
        Calendar startTime = Calendar.getInstance();
        // Months are zero-based in Calendar, so this is January 1 of 1900. The range runs from
        // there to now.
        startTime.set(1900,0,1);
        Calendar endTime = Calendar.getInstance();
        com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, (date, v) -> {
          SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
          // tvTime gets a readable minute-level text, while tallyTime gets the 14-digit form that
          // submitExpend sends.
          SimpleDateFormat tallyTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
          tvTime.setText(format.format(date));
          tallyTime = tallyTimeFormat.format(date);
        });
        pickerBuilder.setOutSideCancelable(true);
        pickerBuilder.setCancelText("取消");
        pickerBuilder.isCyclic(true);
        pickerBuilder.setSubmitText("确定");
        pickerBuilder.setTitleText("时间选择");
        pickerBuilder.setRangDate(startTime, endTime);
        pickerBuilder.setDate(endTime);
        // Shows the year, month, day, hour and minute columns, and hides seconds.
        pickerBuilder.setType(new boolean[]{true,true,true,true,true,false});
        pickerBuilder.build().show();
        break;
      case R.id.ll_select_approver:
        if(approverPopup!=null){
          approverPopup.showDialog();
        }
        break;
      case R.id.tv_comfirm:
        // Checks run in the order subject, amount, time, approver. The first one that fails shows
        // a toast and stops the flow.
        if(costSubjectId == -1){
          showToast("请选择开销类型");
          return;
        }
        if(isEmpty(etCost)){
          showToast("请输入支出金额");
          return;
        }
        // Checks the displayed text. resetForm clears both this and tallyTime together.
        if(TextUtils.isEmpty(tvTime.getText().toString())){
          showToast("请选择做账时间");
          return;
        }
        if(approverId == -1){
          showToast("请选择审批人");
          return;
        }
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("确认填写信息是否正确？");
        // The upload only starts after confirmation, and submission follows from the upload path.
        confirmDialog.setOnConfirmListener(() -> uploadLocalImages());
        confirmDialog.setOnCancelListener(confirmDialog::dismiss);
        confirmDialog.show();
        break;
    }
  }

  /**
   * Sends one file as the "file" multipart part. On code 200 it passes the returned path, the
   * total and the slot index to UploadHandler.
   */
  private void uploadImage(File file, int allImageSize, int index) {
    HashMap<String, Object> params = new HashMap<>();

    Map<String, Object> bodyParams =
        com.project.buxiaosheng.request.SignedParamsBuilder.getInstance()
            .buildParams(this, params);
    RequestBody requestBody = RequestBody.create(MediaType.parse(
        "application/octet-stream"), file);

    okhttp3.MultipartBody.Part partFile = okhttp3.MultipartBody.Part.createFormData("file",
        file.getName(), requestBody);
    new UploadApi().uploadFile(bodyParams, partFile).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
        new BaseObserver<BaseResponse<ImageUploadEntity>>(
            this) {
          // Overridden without calling the base observer's subscribe handling
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(BaseResponse<ImageUploadEntity> baseResponse) {
            super.onNext(baseResponse);
            if (baseResponse != null) {
              if (baseResponse.getCode() == 200) {
                // The message carries obj as the URL, arg1 as allImageSize, and arg2 as the grid
                // slot to overwrite.
                Message message = uploadHandler.obtainMessage();
                message.what = 2;
                message.obj = baseResponse.getData().getPath();
                message.arg1 = allImageSize;
                message.arg2 = index;
                uploadHandler.sendMessage(message);
              } else {
                // A failed upload hides the dialog. The URLs already collected stay in
                // uploadedUrls until the next uploadLocalImages clears them.
                dismissDialog();
                showToast(baseResponse.getMessage());
              }
            } else {
              dismissDialog();
              showToast("上传失败");
            }
          }
        });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops any compression still running, so its subscriber no longer touches views after
    // destroy.
    compressDisposables.dispose();
    compressDisposables.clear();
  }

  /**
   * Collects upload results on the main thread and triggers submission once every image has a URL.
   */
  private class UploadHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 2 && msg.obj != null) {
        uploadedUrls.add((String) msg.obj);
        // Replaces the local path with its URL, so a retry after a failed submission treats the
        // image as uploaded and skips sending it again.
        imagePaths.set(msg.arg2, (String) msg.obj);
        // For example, with allImageSize 2 and one URL already present, the first upload message
        // brings the size to 2 and submits.
        if (uploadedUrls.size() == msg.arg1) { // 全部图片上传成功
          submitExpend();
        }
      }
    }
  }
}
