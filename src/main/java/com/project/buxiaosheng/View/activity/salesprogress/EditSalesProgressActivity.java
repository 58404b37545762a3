/*
 * Records a progress entry for a sale order: the user picks one progress tag, writes a remark,
 * attaches up to five images, picks a deliverer and can turn on a notice switch. On start it loads
 * the tag list and, when an order number is passed, the order's saved log. The two replies can
 * arrive in either order, and both post to ProgressHandler, which selects the saved tag only once
 * both have come. Saving compresses and uploads the local images; each upload reply posts to the
 * same handler, which submits the entry once every expected URL is counted. buttonList, imagePaths
 * and uploadedUrls are shared by these callbacks, which are delivered on the main thread.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.SaleLogEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.SaleOrderButtonAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.sale.order.SaleOrderApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * 销售进度备注编辑页
 */
public class EditSalesProgressActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.switchBtn)
    ImageView switchBtn;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;

    /**
     * Tags from the server plus one trailing "add tag" entry with id 0. Taps keep at most one
     * entry selected.
     */
    private List<SaleOrderButtonListEntity> buttonList = new ArrayList<>();
    private SaleOrderButtonAdapter buttonAdapter;
    /**
     * Receives what=1 messages (log and tag list arrived) and what=2 messages (one image
     * uploaded).
     */
    private ProgressHandler handler = new ProgressHandler();
    private ImagesUploadAdapter imageAdapter;
    /**
     * Image slots shown by imageAdapter. An empty string marks the add slot. Local paths are
     * replaced in place by their uploaded URLs.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * URLs to send as imgs. It is refilled on each save, first with the slots that already hold
     * http URLs and then with each new upload in the order its reply arrives.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Slot of the last tapped placeholder. The picked image is inserted at this index, which
     * pushes the placeholder one place right.
     */
    private int clickedImagePos = -1;
    /**
     * 0 means no deliverer was picked. The value is sent only when it is non-zero.
     */
    private int delivererId = 0;
    private String orderNo = "";
    /**
     * Sent as drawerId only when the notice switch is selected.
     */
    private int drawerId = 0;
    private int orderId = 0;
    private WeakReference<EditSalesProgressActivity> activityRef = new WeakReference<>(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sales_progress;
    }

    @Override
    protected void initViews() {
        // May be overwritten by the orderId in the loaded log.
        orderId = getIntent().getIntExtra("orderId", 0);
        tvTitle.setText("编辑进度");
        rvTab.setNestedScrollingEnabled(false);
        buttonAdapter = new SaleOrderButtonAdapter(buttonList);
        buttonAdapter.bindToRecyclerView(rvTab);
        buttonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Id 0 is the appended "add tag" entry. Tapping it opens the tag editor instead of
            // selecting it.
            if (buttonList.get(position).getId() != 0) {
                // Toggles the tapped tag and clears all the others, so tapping a selected tag
                // leaves nothing selected.
                for (int i = 0; i < buttonList.size(); i++) {
                    if (position == i) {
                        buttonList.get(i).setSelect(!buttonList.get(i).isSelect());
                    } else {
                        buttonList.get(i).setSelect(false);
                    }
                }
                buttonAdapter.notifyDataSetChanged();
            } else {
                // A RESULT_OK under request 1002 reloads the tag list.
                startIntentForResult(new Intent(EditSalesProgressActivity.this, AddSalesOrderTagActivity.class), 1002);
            }
        });
        buttonAdapter.setOnClickListener(new SaleOrderButtonAdapter.ButtonClickListener() {
            @Override
            public void onDelete(int id) {
                // Asks for confirmation first, because deleting a tag also clears it from every
                // sale order that uses it.
                ConfirmDialog dialog = new ConfirmDialog(EditSalesProgressActivity.this);
                dialog.setSubtitle("确定删除标签？");
                dialog.setMessage("标签删除后，使用当前标签的销售单将会丢失标签状态");
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.setCancelText("保留标签");
                dialog.setCancelColor(ContextCompat.getColor(EditSalesProgressActivity.this, R.color.gray_9));
                dialog.setConfirmText("确定删除");
                dialog.setConfirmColor(ContextCompat.getColor(EditSalesProgressActivity.this, R.color.blue_main));
                dialog.setOnConfirmListener(() -> {
                    deleteSaleButton(id);
                });
                dialog.show();
            }

            @Override
            public void onEdit(int id, String name, String color) {
                // Same request code as adding a tag, with the current id, name and color passed so
                // the editor opens prefilled.
                startIntentForResult(new Intent(EditSalesProgressActivity.this, AddSalesOrderTagActivity.class).putExtra("id", id).putExtra("tagName", name).putExtra("color", color), 1002);
            }
        });
        // Seeds the single add-slot placeholder, so the image grid always has a tap target while
        // room is left.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imageAdapter = new ImagesUploadAdapter(imagePaths);
        imageAdapter.bindToRecyclerView(rvImg);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The placeholder opens the camera/album picker (1 = camera, 2 = album). Any real
            // image opens the viewer.
            if (imagePaths.get(position).equals("")) {
                PhotoPickDialog dialog = new PhotoPickDialog(EditSalesProgressActivity.this);
                dialog.setOnPickListener(on -> {
                    switch (on) {
                        case 1:
                            FileUtils.openCamera(this);
                            break;
                        case 2:
                            FileUtils.openAlbum(this);
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                });
                // Stored before the dialog shows so that onActivityResult knows where to insert
                // the result.
                clickedImagePos = position;
                dialog.show();
            } else {
                // The viewer gets the whole list, including the placeholder and any uploaded URLs,
                // along with the tapped index.
                startIntent(new Intent(this, PhotoActivity.class).putStringArrayListExtra("urls", imagePaths).putExtra("position", position));
            }
        });
        // The selected state is the switch value. submitProgress reads it to decide whether to
        // send drawerId.
        switchBtn.setOnClickListener(v -> {
            switchBtn.setSelected(!switchBtn.isSelected());
        });
        // Called before orderNo is read below. Its reply is delivered later on the main thread, so
        // the orderNo check in its callback already sees the value.
        loadSaleButtons();
        drawerId = getIntent().getIntExtra("drawerId", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        // Without an order number no log is loaded, the log flag is never set, and no saved tag is
        // preselected.
        if (!TextUtils.isEmpty(orderNo)) {
            loadSaleLog();
        }
    }

    /**
     * Fetches the saved log for orderNo and copies its drawer, order id, notice flag and deliverer
     * into the screen. It then reports its arrival and saved tag id to the handler.
     */
    private void loadSaleLog() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new SaleOrderApi().getSaleLog(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SaleLogEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<SaleLogEntity> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            activityRef.get().drawerId = response.getData().getOrderSaleLog().getDrawerId();
                            activityRef.get().orderId = response.getData().getOrderSaleLog().getOrderId();
                            activityRef.get().switchBtn.setSelected(response.getData().getOrderSaleLog().getNotice() > 0);
                            // An empty message sets no flag and carries no id. It only reapplies
                            // the saved selection if both flags are already set.
                            activityRef.get().handler.sendEmptyMessage(1);
                            activityRef.get().delivererId = response.getData().getOrderSaleLog().getDelivererId();
                            activityRef.get().tvDelivery.setText(response.getData().getOrderSaleLog().getDelivererName());
                            if (!TextUtils.isEmpty(orderNo)) {
                                // arg1 = 1 marks the log as arrived, and obj carries the saved tag
                                // id to select.
                                Message msg = new Message();
                                msg.obj = response.getData().getOrderSaleLog().getSaleButtonId();
                                msg.arg1 = 1;
                                msg.what = 1;
                                activityRef.get().handler.sendMessage(msg);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        showToast("获取进度失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAMERA reads the fixed camera output file. REQUEST_ALBUM resolves the returned
        // content URI to a path.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File f = new File(FileUtils.getFilePath(EditSalesProgressActivity.this, FileUtils.cameraFileName));
            // Example: [a, b, c, d, ""] with the placeholder at 4 becomes [a, b, c, d, e, ""].
            // Size 6 drops the trailing placeholder, leaving five images and no add slot.
            imagePaths.add(clickedImagePos, f.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // Inserted and capped the same way as a camera photo.
            File f = new File(FileUtils.getPathFromUri(EditSalesProgressActivity.this, data.getData()));
            imagePaths.add(clickedImagePos, f.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The organization picker returns the deliverer's name and id under request 1001.
            tvDelivery.setText(data.getStringExtra("name"));
            delivererId = data.getIntExtra("id", 0);
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            loadSaleButtons();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_delivery, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_save:
                uploadImages();
                break;
            case R.id.tv_delivery:
                // Opens OrganizationActivity with isSelect set so it returns a deliverer under
                // request 1001.
                startIntentForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect", true), 1001);
                break;
        }
    }

    private void uploadImages() {
        // localPaths and localSlots stay parallel: localSlots.get(i) is the imagePaths index of
        // localPaths.get(i).
        List<String> localPaths = new ArrayList<>();
        List<Integer> localSlots = new ArrayList<>();
        uploadedUrls.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Non-empty entries that do not start with http are local files that still need
            // uploading. Entries that start with http were uploaded before and are reused.
            if (!imagePaths.get(i).equals("") && (!imagePaths.get(i).matches("^http.*$") && !imagePaths.get(i).matches("^https.*$"))) {
                localPaths.add(imagePaths.get(i));
                localSlots.add(i);
            }
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // Number of URLs expected before submitting. Example: two existing URLs plus three local
        // files gives 5. uploadedUrls starts at 2 and reaches 5 after the third upload reply.
        int count = uploadedUrls.size() + localPaths.size();
        // With nothing to upload, the entry is submitted at once without showing the loading
        // dialog.
        if (localPaths.size() == 0) {
            submitProgress();
        } else {
            // compress the local images, then upload them one by one
            disposables.add(io.reactivex.Flowable.just(localPaths).subscribeOn(Schedulers.io())
                    .map(paths -> Luban.with(EditSalesProgressActivity.this).load(localPaths).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        // The loading dialog is dismissed by submitProgress or by an upload
                        // failure.
                        showLoading();
                    })
                    .subscribe(files -> {
                        // i is the index within the compressed list; the handler receives the
                        // matching image slot index as arg2.
                        for (int i = 0; i < files.size(); i++) {
                            uploadImage(files.get(i), count, localSlots.get(i));
                        }
                    }));
        }
    }

    //上传图片
    private void uploadImage(File file, int count, int position) {
        // Sends one compressed file as multipart part "file" and posts its returned path to the
        // handler. The path travels with the expected total and the file's slot, so the handler
        // can count replies and update the grid.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                file.getName(), requestFile);
        new UploadApi().uploadFile(map, part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // what = 2 marks an upload result. arg1 is the expected URL total
                                // and arg2 is the image slot.
                                Message msg = handler.obtainMessage();
                                msg.what = 2;
                                msg.obj = response.getData().getPath();
                                msg.arg1 = count;
                                msg.arg2 = position;
                                handler.sendMessage(msg);
                            } else {
                                // On failure only the dialog is closed. Submission happens only
                                // when the count is reached, which needs every upload to succeed.
                                dismissDialog();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Runs on the main thread and joins the independent network replies described above.
     */
    private class ProgressHandler extends Handler {
        /**
         * Set to 1 once the log has arrived. Once set, it is never reset.
         */
        private int firstFlag = 0;
        /**
         * Set to 1 once the tag list has arrived. Once set, it is never reset.
         */
        private int secondFlag = 0;
        // the saved tag id from loadSaleLog, kept until the button list has come too
        private Integer savedButtonId;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                // Storing the URL in the slot makes a later save treat this image as already
                // uploaded instead of sending it again.
                imagePaths.set(msg.arg2, (String) msg.obj);
                // Submits exactly when the last expected URL arrives. If fewer replies arrive,
                // nothing is submitted.
                if (uploadedUrls.size() == msg.arg1) {
                    submitProgress();
                }
            }
            if (msg.what == 1) {
                // Each flag latches the first non-zero value it receives, so the log message and
                // the list message can arrive in either order.
                if (firstFlag == 0) {
                    firstFlag = msg.arg1;
                }
                if (secondFlag == 0) {
                    secondFlag = msg.arg2;
                }
                if (msg.obj != null) {
                    // A message with no object keeps the previously saved id.
                    savedButtonId = (Integer) msg.obj;
                }
                // select the saved tag once both the log and the button list have arrived
                if (firstFlag == 1 && secondFlag == 1) {
                    for (int i = 0; i < buttonList.size(); i++) {
                        // Whichever request answers last, the tag id the log sent is applied.
                        if (savedButtonId != null)
                            buttonList.get(i).setSelect(buttonList.get(i).getId() == savedButtonId.intValue());
                    }
                    buttonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void loadSaleButtons() {
        // Replaces buttonList with the server's tags and appends the "add tag" entry. When editing
        // an existing order, it then tells the handler that the list has arrived.
        new SaleOrderApi().getSaleButtonList(new SignedParamsBuilder().buildParams(this, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SaleOrderButtonListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<SaleOrderButtonListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // Also closes the loading dialog left open by a preceding delete request.
                        dismissDialog();
                        if (listBaseResponse.getCode() == 200) {
                            buttonList.clear();
                            buttonList.addAll(listBaseResponse.getData());
                            // Appends the id-0 "add tag" entry when the list is empty or does not
                            // already end with one.
                            if (buttonList.size() == 0 || buttonList.get(buttonList.size() - 1).getId() != 0) {
                                SaleOrderButtonListEntity button = new SaleOrderButtonListEntity();
                                button.setId(0);
                                button.setName("新增标签");
                                buttonList.add(button);
                            }
                            buttonAdapter.notifyDataSetChanged();
                            if (!TextUtils.isEmpty(orderNo)) {
                                Message msg = new Message();
                                // arg2 = 1 marks the tag list as arrived. There is no obj, so the
                                // saved tag id is not changed.
                                msg.arg2 = 1;
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        } else {
                            showToast(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取进度按钮失败");
                    }
                });
    }

    private void submitProgress() {
        // Takes the id of the last selected tag. 0 means none is selected, since the "add tag"
        // entry cannot be selected by a tap.
        int buttonId = 0;
        for (int i = 0; i < buttonList.size(); i++) {
            if (buttonList.get(i).isSelect()) {
                buttonId = buttonList.get(i).getId();
            }
        }
        if (buttonId == 0) {
            // Aborts the save and closes any loading dialog opened for uploads. Uploaded URLs stay
            // in imagePaths for the next try.
            dismissDialog();
            showToast("请选择进度标签");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("saleButtonId", buttonId);
        map.put("orderId", orderId);
        // The remark is sent only when it is non-empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        StringBuilder builder = new StringBuilder();
        // Joins the URLs with commas and drops the trailing one. Example: [u1, u2] gives "u1,u2".
        // An empty list sends no imgs key.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            builder.append(uploadedUrls.get(i)).append(",");
        }
        if (builder.length() > 0)
            builder.delete(builder.length() - 1, builder.length());
        if (!TextUtils.isEmpty(builder.toString())) {
            map.put("imgs", builder.toString());
        }
        if (delivererId != 0) {
            map.put("delivererId", delivererId);
        }
        if (switchBtn.isSelected()) {
            map.put("drawerId", drawerId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new SaleOrderApi().addSaleLog(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == 200) {
                            showToast("新增进度成功");
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                        // RESULT_OK is set and the screen is closed after any server reply,
                        // whether or not the code is 200. A network error keeps the screen open.
                        setResult(RESULT_OK);
                        exitWithConfirm();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        showToast("新增进度失败");
                    }
                });
    }

    /**
     * Deletes the tag with this id on the server. On success it reloads the tag list, which also
     * reapplies the saved selection.
     */
    private void deleteSaleButton(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new SaleOrderApi().deleteSaleButton(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == 200) {
                            showToast("删除标签成功");
                            loadSaleButtons();
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        showToast("删除标签失败");
                    }
                });
    }
}
