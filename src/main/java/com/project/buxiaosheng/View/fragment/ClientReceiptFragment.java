/*
 * Builds a form that records either a payment received from a customer or an adjustment to what
 * the customer owes, chosen by the "type" argument (0 or 1). The customer is found by a server
 * search as the name is typed; picking one loads the prior debt, and every change to the amounts
 * recomputes the debt shown after the entry. Saving runs a fixed chain: a confirm dialog, then the
 * approver list and choice, then compression and upload of any local images, and finally the
 * signed submit request. Upload results meet back on the main thread through a Handler, and a
 * successful submit clears the form for the next entry.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoPickDialog;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.NumberUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户收款和客户调整的Fragment
 */
public class ClientReceiptFragment extends BaseFragment {
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_arrears)
    TextView tvArrears;
    @BindView(R.id.tv_make_time)
    TextView tvMakeTime;
    @BindView(R.id.et_receipt_money)
    EditText etReceiptMoney;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_receive_account)
    LinearLayout llReceiveAccount;
    @BindView(R.id.tv_receipt_account)
    TextView tvReceiptAccount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.et_trim_money)
    EditText etTrimMoney;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_img)
    View llImg;
    private ChoiceListDialog accountPopup;//收款账户选择
    private ChoicePopupDialog approverPopup;//审批人选择
    private List<OptionItem> accounts = new ArrayList<>();//账户数据
    private List<CustomerFunListEntity> customers = new ArrayList<>();//客户数据
    private int type = 0;//0收款 1调整
    /**
     * Set from the picked customer and used as the base of every after-entry debt calculation;
     * reset to 0 with the form.
     */
    private double arrears = 0;//前欠款金额
    /**
     * 0 means no customer is picked, and submitReceipt refuses to send in that case; every edit of
     * the name sets it back to 0.
     */
    private int customerId = 0;//客户ID
    /**
     * Null until a time is picked in the time picker, and again after a reset; submitReceipt
     * requires it.
     */
    private String tallyTime;//时间yyyyMMddHHmmss
    /**
     * Stays 0 in adjustment mode, where it is still sent; in receipt mode a value of 0 blocks the
     * submit.
     */
    private int bankId = 0;//收款银行id
    private int approverId = 0;//审批人id
    private List<OptionItem> approvers = new ArrayList<>();//审批人数据
    /**
     * Backs the image grid: local file paths, server URLs and one empty string that marks the add
     * slot. The adapter and PhotoActivity are handed this same list, and successful uploads
     * overwrite local paths in place with the returned path.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImagesUploadAdapter imageAdapter;//图片上传adapter
    private PhotoPickDialog photoPopup;//添加图片的下拉框
    /**
     * Index of the add slot last tapped, where the next picked photo is inserted; -1 until one is
     * tapped.
     */
    private int clickedPosition = -1;
    /**
     * Image URLs to send with the receipt, rebuilt by uploadImages on each save attempt and joined
     * with commas in submitReceipt.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created in initViews and disposed in onDestroy; holds the compression job and each upload
     * subscription.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Collects upload results on the main thread. Every success posts what 2, with arg1 as the
     * expected total of image URLs and arg2 as the file's index in imagePaths. The receipt
     * is submitted once uploadedUrls reaches that total. If any upload fails, the total is never
     * reached and nothing is submitted.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 2 is handled, and uploadImage is the only place that sends it.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // arg1 already counts URLs uploaded before this attempt, because uploadImages
                    // seeds uploadedUrls with them; in the example above the total is 2, reached
                    // by this one success.
                    if (uploadedUrls.size() == msg.arg1) {
                        submitReceipt(approverId);
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_receipt;
    }

    @Override
    protected void initViews() {
        // Requires the arguments set by newInstance; the mode read here decides every branch
        // below.
        type = getArguments().getInt("type");
        disposables = new io.reactivex.disposables.CompositeDisposable();
        //添加第一张照片
        if (type == 0) {
            llReceiveAccount.setVisibility(View.VISIBLE);
            tvMoney.setText("收款金额");
            etReceiptMoney.setHint("请输入收款金额");
            llTrimMoney.setVisibility(View.VISIBLE);
            llImg.setVisibility(View.VISIBLE);
            rvImg.setNestedScrollingEnabled(false);
            // imagePaths is a field, so images picked earlier survive a rebuild of the view and
            // the empty add slot is added only once.
            if (imagePaths.size() == 0) {
                imagePaths.add("");
            }
            imageAdapter = new ImagesUploadAdapter(imagePaths);
            imageAdapter.bindToRecyclerView(rvImg);
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Only the empty entry opens the photo picker; any other entry opens the full list
                // in PhotoActivity at the tapped position.
                if (imagePaths.get(position).equals("")) {
                    clickedPosition = position;
                    photoPopup.show();
                } else {
                    Intent intent = new Intent(activity, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startIntent(intent);
                }
            });
        } else {
            llReceiveAccount.setVisibility(View.GONE);
            llTrimMoney.setVisibility(View.GONE);
            tvMoney.setText("调整金额");
            etReceiptMoney.setHint("请输入调整金额");
            llImg.setVisibility(View.GONE);
        }
        if (type == 1) {
            // Adjustments may lower the debt, so this mode accepts a leading minus sign and
            // decimals; submitReceipt rejects a lone "-".
            etReceiptMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        //初始化自动补齐适配器
        etName.setAdapter(new CustomerAdapter2());
        etName.setOnItemClickListener((parent, view, position, id) -> {
            etName.setText(customers.get(position).getName());
            arrears = customers.get(position).getArrear();
            // Shows the picked customer's debt with two decimals, and the after-entry debt is
            // recomputed at once since arrears has just changed.
            tvArrears.setText(String.format("前欠款：￥%s", NumberUtils.formatDecimal(2, String.valueOf(arrears))));
            customerId = customers.get(position).getId();
            updateRemaining();
        });

        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Every edit of the name starts a server search. Empty text returns early and
                // leaves the previous suggestions in place. An edit also drops the picked customer;
                // picking a suggestion sets it again after its name is written.
                customerId = 0;
                searchCustomers();
            }
        });

        //金额变化监听
        etReceiptMoney.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Both amount fields feed the after-entry debt, so an edit of either one
                // recomputes it.
                updateRemaining();
            }
        });

        etTrimMoney.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateRemaining();
            }
        });

        // Created once per view; the add-slot click above calls show on it, and onActivityResult
        // dismisses it.
        photoPopup = new PhotoPickDialog(activity);
        // 1 opens the camera and 2 opens the album. The results come back in onActivityResult as
        // REQUEST_CAMERA and REQUEST_ALBUM.
        photoPopup.setOnPickListener(type -> {
            // This type is the dialog's choice, which shadows the fragment's mode field inside the
            // lambda.
            if (type == 1) {
                FileUtils.openCamera(this);
            } else if (type == 2) {
                FileUtils.openAlbum(this);
            }
        });
    }

    /**
     * 自动补齐的adapter
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            // Reads the shared customers list directly, so a refresh only needs
            // notifyDataSetChanged.
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            // The name is the item value; the item click listener reads the full entity from
            // customers by position instead.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows reuse the platform's single-line list item, whose TextView is cached in a
                // ViewHolder tag so recycled rows skip findViewById.
                convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1,
                        null, false);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // AutoCompleteTextView needs a Filterable adapter; the filter returned here leaves the
            // list as it is.
            return new CustomerFilter();
        }

        class ViewHolder {
            public TextView text;
        }

        private class CustomerFilter extends Filter {

            /**
             * No filtering happens here: the whole list is returned. The suggestions come from the
             * server-side search in searchCustomers, which refreshes the adapter itself.
             */
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            /**
             * Left empty: the dropdown refreshes when searchCustomers calls notifyDataSetChanged.
             */
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        }
    }

    /**
     * initViews reads this "type" argument; 0 gives the receipt form and 1 the adjustment form.
     */
    public static ClientReceiptFragment newInstance(int type) {
        Bundle args = new Bundle();
        ClientReceiptFragment fragment = new ClientReceiptFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing loads up front: customers, accounts and approvers are each fetched when the user
     * asks for them.
     */
    @Override
    protected void loadData() {

    }

    @OnClick({R.id.ll_select_type, R.id.tv_make_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_type:
                // Refetches the accounts on every tap and opens a new list dialog once they
                // arrive.
                loadAccounts();
                break;
            case R.id.tv_make_time:
                //时间选择器
                Calendar minDate = Calendar.getInstance();
                // The allowed range runs from 1 January 1900 to the moment the picker opens, which
                // is also the preselected time.
                minDate.set(1900, 0, 1);
                Calendar maxDate = Calendar.getInstance();

                com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, (v, isCallback) -> {
                    // The label shows the time to the minute, while tallyTime keeps the
                    // digits-only form that is sent to the server.
                    SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat tallyPattern = new SimpleDateFormat("yyyyMMddHHmmss");
                    tvMakeTime.setText(pattern.format(v));
                    tallyTime = tallyPattern.format(v);
                });
                pickerBuilder.setOutSideCancelable(true);
                pickerBuilder.setCancelText("取消");
                pickerBuilder.isCyclic(true);
                pickerBuilder.setSubmitText("确定");
                pickerBuilder.setTitleText("时间选择");
                pickerBuilder.setRangDate(minDate, maxDate);//起始终止年月日设定
                pickerBuilder.setDate(maxDate);//设置默认时间
                // Year, month, day, hour and minute wheels are shown; the seconds wheel is hidden.
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pickerBuilder.build().show();
                break;
            case R.id.tv_save:
                // Confirm starts the save chain: chooseApprover, then uploadImages once an
                // approver is chosen, then submitReceipt; the form fields are only checked at that
                // last step.
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle("确认填写信息是否正确？");
                dialog.setOnConfirmListener(() -> chooseApprover());
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
        }
    }

    //按名称搜索客户
    private void searchCustomers() {
        // Empty text sends no request, which also covers the clearing done in resetForm.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The shop id is added only for users whose type is not 1 and whose shop id is nonzero;
        // otherwise only the search text is sent.
        if (UserManager.getInstance().getUserType(activity) != 1 && UserManager.getInstance().getCompanyShopId(activity) != 0) {
            map.put("companyShopId", UserManager.getInstance().getCompanyShopId(activity));
        }
        // Captured so the reply can be matched against the field's text when it arrives.
        String searchName = etName.getText().toString();
        map.put("searchName", searchName);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new CustomerApi()
                .searchCustomers(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(activity) {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<CustomerFunListEntity>> responses) {
                dismissLoading();
                super.onNext(responses);
                // A reply for text that has since changed is dropped.
                if (!searchName.equals(etName.getText().toString())) {
                    return;
                }
                if (responses != null) {
                    if (responses.getCode() == 200) {
                        if(customers.size() > 0) {
                            customers.clear();
                        }
                        // Replaces the contents in place rather than the list reference, because
                        // the adapter and its filter read this same list.
                        customers.addAll(responses.getData());
                        ((CustomerAdapter2)etName.getAdapter()).notifyDataSetChanged();
                    } else {
                        showToast(responses.getMessage());
                    }
                } else {
                    showToast("获取客户数据失败");
                }
            }
        });
    }

    //收款账号
    private void loadAccounts() {
        HashMap<String, Object> map = new HashMap<>();

        // Only the company id goes into the map before SignedParamsBuilder builds the request
        // parameters.
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);

        new PayListApi().getPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> responses) {
                        dismissLoading();
                        super.onNext(responses);
                        if (responses != null) {
                            if (responses.getCode() == 200) {
                                // Cleared first so repeated taps do not pile up duplicate
                                // accounts.
                                accounts.clear();
                                for (int i = 0; i < responses.getData().size(); i++) {
                                    OptionItem item = new OptionItem(responses.getData().get(i).getName(), responses.getData().get(i).getId());
                                    accounts.add(item);
                                }
                                accountPopup = new ChoiceListDialog(activity, accounts);
                                accountPopup.setOnChoiceListSelectListener(option -> {
                                    // A null option changes nothing, keeping the last chosen
                                    // account.
                                    if (option != null) {
                                        tvReceiptAccount.setText(option.getText());
                                        bankId = option.getValue();
                                    }
                                });
                                accountPopup.showList();
                            } else {
                                showToast(responses.getMessage());
                            }
                        } else {
                            showToast("获取付款方式失败");
                        }
                    }
                });
    }

    //金额变动，修改剩余
    private void updateRemaining() {
        if (type == 0) {
            // Receipt mode takes the entered amount and then the trim amount off the prior debt,
            // through NumberUtils.subtract and subtractToDouble.
            tvChange.setText(String.format("收款后欠款：%s", NumberUtils.subtractToDouble(NumberUtils.subtract(String.valueOf(arrears), etReceiptMoney.getText().toString()), etTrimMoney.getText().toString())));
        } else {
            // Adjustment mode passes the prior debt and the entered amount to NumberUtils.add; the
            // field accepts a sign, so the entry can move the debt either way.
            tvChange.setText(String.format("调整后欠款：%s", NumberUtils.add(String.valueOf(arrears), etReceiptMoney.getText().toString())));
        }
    }

    //获取审批人并选择
    private void chooseApprover() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new ApproverApi().getApproverList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Rebuilt on every save attempt, since the approvers are fetched
                                // each time.
                                approvers.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem item = new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId());
                                    approvers.add(item);
                                }
                                approverPopup = new ChoicePopupDialog(activity, approvers);
                                approverPopup.setTitle("选择审批人");
                                approverPopup.setOnChoiceSelectListener(option -> {
                                    if (option != null) {
                                        // Stored in the field before uploading because both submit
                                        // paths, the Handler and the no-upload branch, read
                                        // approverId rather than this local value.
                                        approverId = option.getValue();
                                        uploadImages();
                                    }
                                });
                                approverPopup.setCanceledOnTouchOutside(true);
                                approverPopup.showDialog();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }
                });
    }

    //压缩并上传本地图片，已上传的地址直接使用
    private void uploadImages() {
        uploadedUrls.clear();
        List<String> filter = new ArrayList<>();
        List<Integer> filterIndexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // An entry that is neither the empty add slot nor a path starting with http is a local
            // file that still needs uploading; its grid index is kept alongside it.
            if (!imagePaths.get(i).equals("") && !(imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$"))) {
                filter.add(imagePaths.get(i));
                filterIndexes.add(i);
            }
            // Entries starting with http were uploaded before and are used as they are.
            if (imagePaths.get(i).matches("^http.*$") || imagePaths.get(i).matches("^https.*$")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        int count = uploadedUrls.size() + filter.size();
        if (filter.size() == 0) {
            // Nothing to upload, so submit at once with the URLs already collected.
            submitReceipt(approverId);
        } else {
            disposables.add(
                    io.reactivex.Flowable.just(filter)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(tlists -> {
                        // Luban compresses the files on the io thread; get runs the compression in
                        // the calling thread and returns the resulting files.
                        Luban.Builder options = Luban.with(activity);
                        options.load(filter);
                        return options.get();
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading())
                    .subscribe(files -> {
                        // Pairs the i-th compressed file with the grid index of the i-th selected
                        // file, in the order filter was built.
                        for (int i = 0; i < files.size(); i++) {
                            uploadImage(files.get(i), count, filterIndexes.get(i));
                        }
                    }, throwable -> {
                        dismissLoading();
                        showToast("上传失败");
                    }));
        }
    }

    private void resetForm() {
        // Runs after a successful submit. Clearing the name makes the watcher search, which
        // returns early on empty text.
        customerId = 0;
        etName.setText("");
        etReceiptMoney.setText("");
        etRemark.setText("");
        etTrimMoney.setText("");
        tvMakeTime.setText("");
        tallyTime = null;
        bankId = 0;
        // Clearing the amount fields above already recomputed the debt against the old arrears, so
        // arrears is zeroed here and updateRemaining runs again at the end.
        arrears = 0;
        //添加第一张照片
        if (type == 0) {
            imagePaths.clear();
            imagePaths.add("");
            imageAdapter.notifyDataSetChanged();
        }
        uploadedUrls.clear();
        tvReceiptAccount.setText("");
        tvArrears.setText("前欠款：￥0");
        // Zeroed as well, so each save asks for an approver again.
        approverId = 0;
        updateRemaining();
    }

    /**
     * 提交收款数据
     *
     * @param approver 审批人id
     */
    private void submitReceipt(long approver) {
        // Reached with loading still shown from the upload step, so a check that fails does not
        // leave it on screen. The request observer shows it again on subscribe.
        dismissLoading();
        // Checks run in this order and stop at the first failure, each with its own message.
        if (customerId == 0) {
            showToast("请输入客户");
            return;
        }
        // A lone minus sign can be typed in adjustment mode and is treated the same as an empty
        // amount.
        if (TextUtils.isEmpty(etReceiptMoney.getText().toString()) || etReceiptMoney.getText().toString().equals("-")) {
            showToast("请输入收款金额");
            return;
        }
        if (type == 0 && bankId == 0) {
            showToast("请选择收款账户");
            return;
        }
        // Receipts must be positive; adjustments may be zero or negative and skip this check.
        if (NumberUtils.toDouble(etReceiptMoney.getText().toString()) <= 0 && type == 0) {
            showToast("收款金额不能为0");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToast("请选择做账时间");
            return;
        }
        //开始请求
        HashMap<String, Object> map = new HashMap<>();
        // The amount goes as the raw typed text; bankId is sent even in adjustment mode, where it
        // is 0.
        map.put("amount", etReceiptMoney.getText().toString());
        map.put("bankId", bankId);
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("customerId", customerId);
        map.put("type", type);
        map.put("approverId", approver);
        map.put("tallyTime", tallyTime);
        // The trim amount only applies to receipts and is sent only when filled in; the remark
        // likewise only when not empty.
        if (type == 0 && !TextUtils.isEmpty(etTrimMoney.getText().toString())) {
            map.put("trimAmount", etTrimMoney.getText().toString());
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        StringBuilder builder = new StringBuilder();
        // Joins the URLs with commas and no trailing comma, so ["u1", "u2"] becomes "u1,u2"; with
        // no images the imgs key is left out.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            builder.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                builder.append(",");
            }
        }
        if (builder.length() > 0) {
            map.put("imgs", builder.toString());
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new FinanceRepository().addReceipt(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("提交成功");
                                // Only a 200 reply clears the form; any other reply keeps the
                                // input so the user can try again.
                                resetForm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("提交失败");
                        }
                    }
                });
    }

    private void uploadImage(File file, int total, int pos) {
        HashMap<String, Object> map = new HashMap<>();

        // The map is empty; the signed parameters go along with the multipart part named "file".
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        // The compressed file is sent as raw bytes under its own file name.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        new UploadApi().uploadFile(params, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ImageUploadEntity>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered so onDestroy can cancel an upload still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ImageUploadEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Success goes through uploadHandler rather than being counted
                                // here, so every result is tallied in one place against total.
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = response.getData().getPath();
                                message.arg1 = total;
                                message.arg2 = pos;
                                uploadHandler.sendMessage(message);
                            } else {
                                // Dismisses the loading left from the compression step; other
                                // uploads of this attempt may still finish but cannot trigger a
                                // submit.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops compressions and uploads still running, and drops upload results not yet
        // handled, so submitReceipt cannot run after the fragment is destroyed.
        uploadHandler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择打开相机的返回
        if (requestCode == FileUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File file = new File(FileUtils.getFilePath(activity, FileUtils.cameraFileName));
            photoPopup.dismiss();
            // Inserted at the tapped add slot, which pushes the empty entry one place right; the
            // slot stays last since only the empty entry opens the picker.
            imagePaths.add(clickedPosition, file.getAbsolutePath());
            // Caps the grid at five images: the sixth entry is then the add slot, and removing it
            // leaves no way to add more. Example: four images plus the slot is 5 entries; one more
            // photo makes 6 and the slot goes.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        if (requestCode == FileUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // The album result carries a content Uri, which FileUtils turns into a file path.
            File file = new File(FileUtils.getPathFromUri(activity, data.getData()));
            photoPopup.dismiss();
            imagePaths.add(clickedPosition, file.getAbsolutePath());
            // Same five-image cap as in the camera branch.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }
}
