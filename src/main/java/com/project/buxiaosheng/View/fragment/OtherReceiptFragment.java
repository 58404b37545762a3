/*
 * Collects an income entry (subject, amount, payment method, booking time, approver, remark and up
 * to five images) and submits it as a receipt. The subject comes back from SubjectActivity through
 * onActivityResult. Payment methods and approvers are fetched for the user's company and offered
 * in a ChoiceListDialog. The time comes from a date picker. After the save is confirmed, submit
 * validates the form, compresses local images with Luban on an io thread and uploads each one.
 * Every returned URL passes through UploadHandler, which calls saveRecord once all URLs are in;
 * with no local images, saveRecord runs at once. A successful save resets the form.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.SubjectActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OtherReceiptFragment extends BaseFragment {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    @BindView(R.id.ll_select_subject)
    LinearLayout llSelectSubject;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_select_member)
    LinearLayout llSelectMember;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Holds the image compression chain and the uploads so onDestroy can dispose them.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Zero means nothing is chosen. submit refuses to save while it is 0, and resetForm sets it
     * back to 0. payTypeId and approverId below follow the same rule.
     */
    private long subjectId = 0;
    private long payTypeId = 0;
    /**
     * Booking time in yyyyMMddHHmmss, as sent to the server. It stays null or empty until a time
     * is picked, and submit rejects it then.
     */
    private String tallyTime;
    private long approverId = 0L;

    private ImagesUploadAdapter imagesAdapter;
    /**
     * Each entry is either "" (the tap-to-add slot), a local file path, or an http(s) URL already
     * on the server. The adapter shows this same list, so any change needs notifyDataSetChanged.
     */
    private List<String> imagePaths = new ArrayList<>();//列表数据
    private PhotoPickDialog pickPhotoPopup;//选择拍照或从相册选择对话框
    /**
     * Grid position last tapped. onActivityResult inserts the picked image at this index.
     */
    private int selectedImageIndex = 0;

    /**
     * Rebuilt on every submit. It holds URLs already on the server plus each newly uploaded one.
     * Its size is compared with the expected total to start the save, and its entries are joined
     * into "imgs".
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created with the no-arg Handler constructor, so messages run on the looper of the thread
     * that builds the fragment.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    public OtherReceiptFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_order;
    }

    @Override
    protected void initViews() {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // Seeds one "" entry so the grid shows a slot to tap before any image exists. The size
        // check stops a second placeholder if initViews runs again while the list is kept.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_upload_images, imagePaths);
        // Five columns, which matches the five-image cap enforced in onActivityResult.
        rvImgs.setLayoutManager(new GridLayoutManager(activity, 5));
        rvImgs.setNestedScrollingEnabled(false);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Saved before the dialog opens, because the camera and album results arrive later in
            // onActivityResult.
            selectedImageIndex = position;
            pickPhotoPopup = new PhotoPickDialog(activity);
            pickPhotoPopup.setOnPickListener(option -> {
                // Option 1 opens the camera and option 2 the album. Both answer in
                // onActivityResult under FileUtils.REQUEST_CAMERA or REQUEST_ALBUM.
                if (option == 1) {
                    FileUtils.openCamera(this);
                } else if (option == 2) {
                    FileUtils.openAlbum(this);
                }
            });
            pickPhotoPopup.show();
        });

        etPrice.addTextChangedListener(new DecimalInputWatcher(2) {
        });
    }


    @Override
    protected void loadData() {


    }

    @OnClick({R.id.tv_save, R.id.ll_select_subject, R.id.ll_select_type, R.id.ll_select_date, R.id.ll_select_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Saving always goes through a confirmation dialog. Only confirming runs submit;
                // cancelling just closes it.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("确认填写信息是否正确？");
                confirmDialog.setOnConfirmListener(this::submit);
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.ll_select_subject:
                Intent subjectListIntent = new Intent(activity, SubjectActivity.class);
                // Asks SubjectActivity to return a choice. The reply is read in onActivityResult
                // under request code 1.
                subjectListIntent.putExtra("canSelect", true);
                startIntentForResult(subjectListIntent, 1);
                break;
            case R.id.ll_select_type:
                showPayTypePicker();
                break;
            case R.id.ll_select_date:
                Calendar startDate = Calendar.getInstance();
                // Calendar months start at 0, so this is 1 January 1900. The range runs from then
                // to now, and the picker opens at the current time.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                com.bigkoo.pickerview.builder.TimePickerBuilder pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, (date, v) -> {
                    // Two formats from one pick: the label shows minutes with dashes and a space,
                    // while tallyTime gets a compact 14-digit form with seconds for the server.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvDate.setText(sdf.format(date));
                    tallyTime = formatter.format(date);
                });
                pickerView.setOutSideCancelable(true);
                pickerView.setCancelText("取消");
                pickerView.isCyclic(true);
                pickerView.setSubmitText("确定");
                pickerView.setTitleText("时间选择");
                pickerView.setRangDate(startDate, endDate);
                pickerView.setDate(endDate);
                // Flags in year, month, day, hour, minute, second order, so every field except
                // seconds is shown.
                pickerView.setType(new boolean[]{true, true, true, true, true, false});
                pickerView.build().show();
                break;
            case R.id.ll_select_member:
                showApproverPicker();
                break;
        }
    }

    private void submit() {
        // The checks run in this order, and the first one that fails shows its toast and stops.
        // The remark and images are optional.
        if (subjectId == 0L) {
            showToast("请选择收入科目");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            showToast("请输入收入金额");
            return;
        }
        if (payTypeId == 0L) {
            showToast("请选择收入方式");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToast("请选择做账时间");
            return;
        }
        if (approverId == 0) {
            showToast("请选择审批人");
            return;
        }

        // Loading stays visible until saveRecord's reply, a failed upload, or a failed compression
        // hides it.
        showLoading();
        // 处理图片
        List<String> files = new ArrayList<>();
        List<Integer> fileIndexes = new ArrayList<>();
        uploadedUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Sorts each entry. "" is the placeholder and is skipped. http(s) entries are already
            // uploaded and go straight into uploadedUrls. Anything else is a local file to upload,
            // and fileIndexes records its position so its URL can replace it later.
            if (!imagePaths.get(i).equals("") && !(imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$"))) {
                files.add(imagePaths.get(i));
                fileIndexes.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        int lastSize = uploadedUrls.size() + files.size();
        // Nothing local to upload, so save right away with the existing URLs, if there are any.
        if (files.size() == 0) {
            saveRecord();
        } else {
            compositeDisposable.add(
                    io.reactivex.Flowable.just(files)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(fileList -> {
                                Luban.Builder compress = Luban.with(activity);
                                compress.load(files);
                                return compress.get();
                            })
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> showLoading())
                            .subscribe(compressFiles -> {
                                showLoading();
                                // Compressed files are paired with fileIndexes by position. Each
                                // upload carries the expected total and the slot it came from.
                                for (int i = 0; i < compressFiles.size(); i++) {
                                    uploadImage(compressFiles.get(i), lastSize, fileIndexes.get(i));
                                }
                            }, throwable -> {
                                // A compression error hides loading and shows a toast. No upload
                                // starts, so no save happens.
                                dismissLoading();
                                showToast("上传失败");
                            })
            );
        }
    }

    /**
     * Gathers upload results. what is 1 on success, obj is the new URL, arg1 is the expected total
     * and arg2 is the slot in imagePaths. Replacing the local path with the URL means a later
     * submit treats that image as already uploaded.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && msg.obj != null) {
                int total = msg.arg1;
                uploadedUrls.add((String) msg.obj);
                imagePaths.set(msg.arg2, (String) msg.obj);
                // Saves only when the count reaches the total. If any upload fails, the count
                // falls short and saveRecord is not called.
                if (uploadedUrls.size() == total) {
                    saveRecord();
                }
            }
        }
    }

    private void uploadImage(File file, int total, int index) {
        // No business fields are needed for an upload, so an empty map is signed. The file goes as
        // a multipart part named "file" with a generic binary type.
        Map<String, Object> builder = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, builder);
        okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part fileBody = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        new UploadApi().uploadFile(params, fileBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Adding the subscription lets onDestroy cancel uploads still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            // Code 200 passes the server path to UploadHandler with the total and
                            // slot. Any other code hides loading and shows the server's message.
                            if (response.getCode() == 200) {
                                Message message = uploadHandler.obtainMessage();
                                message.what = 1;
                                message.obj = response.getData().getPath();
                                message.arg1 = total;
                                message.arg2 = index;
                                uploadHandler.sendMessage(message);

                            } else {
                                dismissLoading();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissLoading();
                            showToast("上传失败");

                        }

                    }
                });
    }

    /**
     * Sets an empty argument bundle. The fragment reads no arguments.
     */
    public static OtherReceiptFragment newInstance() {

        Bundle args = new Bundle();
        OtherReceiptFragment fragment = new OtherReceiptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void saveRecord() {
        // Request fields: "type" is fixed at 2, "bankId" carries the chosen payment method,
        // "amount" is the raw text of the amount field, and "companyId" comes from the stored user
        // info.
        Map<String, Object> builder = new HashMap<>();
        builder.put("amount", etPrice.getText().toString());
        builder.put("approverId", approverId);
        builder.put("bankId", payTypeId);
        builder.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        builder.put("costsubjectId", subjectId);
        builder.put("type", 2);
        // "imgs" is left out when there are no URLs. Otherwise URLs are comma-joined with no
        // trailing comma, e.g. two URLs give "u1,u2". Existing URLs come first, then new ones in
        // the order their uploads finished.
        if (uploadedUrls.size() > 0) {
            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                urls.append(uploadedUrls.get(i));
                if (i != uploadedUrls.size() - 1) {
                    urls.append(",");
                }
            }
            builder.put("imgs", urls.toString());
        }
        builder.put("tallyTime", tallyTime);
        builder.put("remark", etRemark.getText().toString());
        // The whole map is passed through SignedParamsBuilder before sending.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, builder);
        new FinanceRepository().addReceipt(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissLoading();
                        if (response != null) {
                            // Code 200 clears the form for the next entry. Any other code keeps
                            // the input and shows the server's message.
                            if (response.getCode() == 200) {
                                showToast("提交成功");
                                resetForm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("提交成功");

                        }
                    }
                });

    }

    private void resetForm() {
        // Puts every field back to its starting state, including the single "" image slot.
        // tallyTime becomes "", which submit's isEmpty check treats the same as null.
        subjectId = 0;
        tvSubject.setText("");
        etPrice.setText("");
        tvType.setText("");
        payTypeId = 0L;
        tvDate.setText("");
        tallyTime = "";
        etRemark.setText("");
        tvMember.setText("");
        approverId = 0L;
        imagePaths.clear();
        imagePaths.add("");
        uploadedUrls.clear();
        imagesAdapter.notifyDataSetChanged();
    }

    private void showApproverPicker() {
        // The approver list is fetched again on every tap, scoped to the user's company.
        Map<String, Object> builder = new HashMap<>();
        builder.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, builder);
        new ApproverApi().getApproverList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        super.onNext(response);
                        dismissLoading();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> managers = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Each approver becomes an option with the member name as text
                                    // and the id as value. The chosen value becomes approverId.
                                    managers.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                }

                                ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, managers);
                                choiceListDialog.setOnChoiceListSelectListener(t -> {
                                    tvMember.setText(t.getText());
                                    approverId = t.getValue();
                                });
                                choiceListDialog.showList();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");

                        }
                    }
                });

    }

    /**
     * 收款方式选择
     */
    private void showPayTypePicker() {
        // The payment-method list is fetched on every tap, scoped to the user's company.
        Map<String, Object> builder = new HashMap<>();
        builder.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, builder);
        new PayListApi().getPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        super.onNext(response);
                        dismissLoading();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> managers = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Each method's name is shown and its id kept. The chosen id
                                    // is stored in payTypeId, which saveRecord sends as "bankId".
                                    managers.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }

                                ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, managers);
                                choiceListDialog.setOnChoiceListSelectListener(t -> {
                                    tvType.setText(t.getText());
                                    payTypeId = t.getValue();
                                });
                                choiceListDialog.showList();

                            } else {
                                dismissLoading();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissLoading();
                            showToast("获取收入方式列表失败");
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued upload result so saveRecord cannot run after the fragment is gone.
        uploadHandler.removeCallbacksAndMessages(null);
        // Cancels compression and any registered uploads.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subject picked in SubjectActivity: it returns result code 1 with the SubjectListEntity
        // under "entity", which supplies the label and subjectId.
        if (requestCode == 1 && resultCode == 1) {
            SubjectListEntity entity = (SubjectListEntity) data.getSerializableExtra("entity");
            tvSubject.setText(entity.getName());
            subjectId = entity.getId();
        }
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) { //拍照返回
            // The photo is read from the fixed camera file name in FileUtils.
            File file = new File(FileUtils.getFilePath(activity, FileUtils.cameraFileName));
            pickPhotoPopup.dismiss();
            // The new image is inserted before the tapped slot, not over it. Reaching 6 entries
            // drops the last one, so the list never exceeds five. For example, four images plus ""
            // gives 5 entries; adding one gives 6, and the trailing "" is removed, which leaves
            // five images and no add slot.
            imagePaths.add(selectedImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) { //本地相册选择图片返回
            // The album returns a content Uri, which FileUtils turns into a file path. The same
            // insert and cap rule as the camera branch then applies.
            File file = new File(FileUtils.getPathFromUri(activity, data.getData()));
            pickPhotoPopup.dismiss();
            imagePaths.add(selectedImageIndex, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();

        }
    }
}
