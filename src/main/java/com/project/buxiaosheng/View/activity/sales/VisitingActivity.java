/*
 * Records a customer visit and sends it to the server. Typing in the customer field runs a server
 * search on every edit, and the results fill the shared customers list behind the dropdown.
 * Picking a suggestion sets customerId, and any later edit resets it to -1. The visit way comes
 * from a four-option dialog, and an optional camera or album photo is kept as photoPath. On
 * confirm, submit validates the form, then either compresses and uploads the photo and passes the
 * returned path to submitVisit, or calls submitVisit directly with an empty path.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.visit.VisitingService;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class VisitingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_target)
    AutoCompleteTextView etTarget;
    @BindView(R.id.tv_visit_way)
    TextView tvVisitWay;
    @BindView(R.id.et_issues)
    EditText etIssues;
    @BindView(R.id.et_result)
    EditText etResult;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Created in initViews. onActivityResult dismisses it once a camera or album result comes
     * back.
     */
    private PhotoPickDialog photoDialog;
    /**
     * Filled with the four visit-way options on the first tap of the visit-way field. The size
     * check keeps later taps from adding them again.
     */
    private List<OptionItem> visitWays = new ArrayList<>();
    /**
     * -1 means no way has been chosen, and submit rejects that. Otherwise it holds the picked
     * option's code, 0 to 3, which submitVisit sends as "type".
     */
    private int visitWayType = -1;
    /**
     * An empty string means no photo. onActivityResult sets it and the delete button clears it.
     * submit checks it to decide whether to upload first.
     */
    private String photoPath = "";
    /**
     * Shared by the search reply, which replaces its contents, and CustomerAdapter, which reads it
     * directly. Dropdown positions index into this list.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * Stays -1 until a suggestion is clicked and goes back to -1 on every text change, so a typed
     * name that was never picked fails submit.
     */
    private int customerId = -1;
    /**
     * Used only by uploadPhoto.
     */
    private UploadApi salesService;

    /**
     * Single click handler for the six views that the binding class routes here.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.tv_visit_way, R.id.iv_search, R.id.iv_photo, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle("确认填写信息是否正确？");
                // Submission runs only after the user confirms. Cancel just closes the dialog.
                dialog.setOnConfirmListener(() -> submit());
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.tv_visit_way:
                if (visitWays.size() <= 0) {
                    visitWays.add(new OptionItem("当面拜访", 0));
                    visitWays.add(new OptionItem("电话拜访", 1));
                    visitWays.add(new OptionItem("聊天软件拜访", 2));
                    visitWays.add(new OptionItem("其他", 3));
                }
                ChoiceListDialog choiceWayDialog = new ChoiceListDialog(VisitingActivity.this, visitWays);
                choiceWayDialog.showList();
                // A null option leaves the previous label and visitWayType unchanged.
                choiceWayDialog.setOnChoiceListSelectListener(option -> {
                    if (option != null) {
                        tvVisitWay.setText(option.getText());
                        visitWayType = option.getValue();
                    }
                });
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, VisitingListActivity.class);
                startIntent(intent);
                break;
            case R.id.iv_photo:
                // The check avoids calling show on a dialog that is already visible.
                if (!photoDialog.isShowing()) {
                    photoDialog.show();
                }
                break;
            case R.id.iv_delete:
                // Puts back the placeholder image and empties photoPath, so submit will skip the
                // upload.
                ivPhoto.setImageResource(R.mipmap.ic_photo_bg);
                photoPath = "";
                ivDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Set as part of returning the layout id. submitVisit sets it back to false after a
        // successful save, just before it calls exitWithConfirm.
        needConfirmExit = true;
        return R.layout.activity_visiting;
    }

    /**
     * 初始化数据视图
     */
    @Override
    protected void initViews() {
        salesService = new UploadApi();
        tvTitle.setText("拜访记录");
        ivSearch.setImageResource(R.mipmap.ic_search);
        photoDialog = new PhotoPickDialog(this);
        // Type 1 opens the camera and type 2 opens the album. Both come back through
        // onActivityResult with the matching request code.
        photoDialog.setOnPickListener((type) -> {
            // 1: camera, 2: album
            switch (type) {
                case 1:
                    FileUtils.openCamera(this);
                    break;
                case 2:
                    FileUtils.openAlbum(this);
                    break;
                default:
                    break;
            }
        });
        etTarget.setAdapter(new CustomerAdapter());
        // i is the dropdown position, and it indexes customers directly. Clicking the third row
        // sets customerId to customers.get(2).getId().
        etTarget.setOnItemClickListener((adapterView, view, i, l) -> {
            customerId = customers.get(i).getId();
        });
        // Every edit starts a new search and clears customerId, so only a name picked from the
        // list passes submit.
        etTarget.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                searchCustomers();
                customerId = -1;
            }
        });
    }

    /**
     * Does nothing when the field is empty. Otherwise it sends the signed search on the io thread
     * and handles the reply on the main thread.
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(etTarget.getText().toString())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The shop filter is added only for a user type other than 1 with a nonzero shop id. Type
        // 2 with shop id 5 sends companyShopId 5, while type 1 sends none.
        if (UserManager.getInstance().getUserType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        // Captured so that onNext can compare it with the text in the field when the reply
        // arrives.
        final String searchName = etTarget.getText().toString();
        params.put("searchName", searchName);
        Map<String, Object> signed = SignedParamsBuilder.getInstance().buildParams(this, params);
        CustomerApi customerService = new CustomerApi();
        customerService.getCustomerFunList(signed)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        // A reply for text that has since changed is dropped.
                        if (!searchName.equals(etTarget.getText().toString())) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The list is cleared and refilled from the reply, then
                                // notifyDataSetChanged redraws the dropdown, because the filter
                                // does not publish anything itself.
                                if (customers.size() > 0) {
                                    customers.clear();
                                }
                                customers.addAll(response.getData());
                                ((CustomerAdapter) etTarget.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null reply shows a failure message and then calls exitWithConfirm.
                            showToast("获取客户数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAMERA is the camera result, read from the fixed photo file name. REQUEST_ALBUM
        // is the album result, resolved from the returned Uri. Only REQUEST_ALBUM reads data.
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera result is read from FileUtils.cameraFileName, not from data.
            File tempFile = new File(FileUtils.getFilePath(this, FileUtils.cameraFileName));
            photoDialog.dismiss();
            // Both branches store the absolute path, show the image with Glide and reveal the
            // delete button.
            photoPath = tempFile.getAbsolutePath();
            Glide.with(this).load(photoPath).into(ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            File tempFile = new File(FileUtils.getPathFromUri(context, data.getData()));
            photoDialog.dismiss();
            photoPath = tempFile.getAbsolutePath();
            Glide.with(this).load(photoPath).into(ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its message and stops the
     * submit. The customerId check catches text that was typed but never picked from the list.
     */
    private void submit() {
        if (isEmpty(etTarget)) {
            showToast("请输入拜访对象");
            return;
        }
        if (customerId == -1) {
            showToast("请选择正确客户名称");
            return;
        }
        if (visitWayType == -1) {
            showToast("请选择拜访方式");
            return;
        }
        if (isEmpty(etIssues)) {
            showToast("请输入主要事宜");
            return;
        }
        if (isEmpty(etResult)) {
            showToast("请输入拜访结果");
            return;
        }
        // The loading dialog stays up through the upload and submit steps. Their handlers call
        // dismissDialog on success and on failure.
        showLoading();
        if (!TextUtils.isEmpty(photoPath)) {
            //如果有照片，先进行上传，上传之后再提交
            disposables.add(io.reactivex.Flowable.just(photoPath)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(path -> {
                        // Luban compresses the photo on the io thread, and get returns the
                        // compressed File. Any exception goes to the error handler, which shows an
                        // upload failure message.
                        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(this);
                        builder.load(photoPath);
                        return builder.get(photoPath);
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(file -> uploadPhoto(file), throwable -> {
                        dismissDialog();
                        showToast("上传失败");
                    }));
        } else {
            // With no photo, the record is sent straight away without an img field.
            submitVisit("");
        }
    }

    /**
     * Builds the visit parameters. remark is added only when it is non-empty, and img only when a
     * path is given. The customer is sent as the typed text under "name", and customerId is not
     * included.
     */
    private void submitVisit(String path) {
        Map<String, Object> params = new HashMap<>();
        params.put("matters", etIssues.getText().toString());
        params.put("name", etTarget.getText().toString());
        if (!isEmpty(etRemark)) {
            params.put("remark", etRemark.getText().toString());
        }
        params.put("result", etResult.getText().toString());
        params.put("type", visitWayType);
        if (!TextUtils.isEmpty(path)) {
            params.put("img", path);
        }
        Map<String, Object> signed = SignedParamsBuilder.getInstance().buildParams(this, params);
        VisitingService service = new VisitingService();
        service.addVisitRecord(signed)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("提交成功");
                                // Cleared before exitWithConfirm, which then runs after the list
                                // screen has been started.
                                needConfirmExit = false;
                                Intent intent = new Intent(context, VisitingListActivity.class);
                                startIntent(intent);
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("提交数据失败");
                        }
                    }
                });
    }

    /**
     * Signs an empty parameter map and sends the file as an octet-stream multipart part named
     * "file". On code 200 the server path goes to submitVisit, with the loading dialog still up.
     * Otherwise the dialog is dismissed and a message is shown.
     */
    private void uploadPhoto(File file) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> signed = SignedParamsBuilder.getInstance().buildParams(this, params);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), body);
        salesService.uploadFile(signed, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                submitVisit(baseResponse.getData().getPath());
                            } else {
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

    /**
     * Feeds the autocomplete dropdown from customers, one simple_list_item_1 row per customer
     * name. getItem returns the name string and getItemId returns the position.
     */
    private class CustomerAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled row reuses the ViewHolder stored in its tag, which saves a findViewById
            // call on each bind.
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.nameView = view.findViewById(android.R.id.text1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.nameView.setText(customers.get(position).getName());

            return view;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        /**
         * performFiltering returns the whole customers list whatever the typed text is, because
         * narrowing happens on the server through searchName. publishResults does nothing.
         */
        private class CustomerFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        }

        class ViewHolder {
            public TextView nameView;
        }
    }
}
