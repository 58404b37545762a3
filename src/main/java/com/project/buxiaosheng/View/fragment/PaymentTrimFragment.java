/*
 * Records a payment adjustment against a vendor picked from server-side name search. Typing a name
 * resets the selection and triggers searchVendors, which fills vendorList for the suggestion
 * adapter. Picking a suggestion sets the vendor id and arrear, and the amount watcher shows the
 * arrear combined with the typed amount. Saving runs a confirm dialog, then validateAndSubmit,
 * then chooseApprover, which fetches approvers and opens a choice dialog. The chosen approver's id
 * goes to submitPayment, which resets the form on success. selectedVendorId, arrearAmount,
 * tallyTime and vendorList are shared by these steps, and the watchers change them on every edit.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentTrimFragment extends BaseFragment {
    //供应商
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    //前欠款
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    //调整后金额
    @BindView(R.id.tv_arrear_after)
    TextView tvArrearAfter;
    @BindView(R.id.et_money)
    EditText etMoney;
    //做账时间
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    //备注
    @BindView(R.id.et_remark)
    EditText etRemark;
    //保存
    @BindView(R.id.tv_save)
    TextView tvSave;

    //做账时间
    private String tallyTime;
    //前欠款
    private double arrearAmount;

    //供货商list
    private List<FunVendorListEntity> vendorList = new ArrayList<>();

    //选择供货商
    private int selectedVendorId = 0;


    //审批人选项
    private List<OptionItem> approverList = new ArrayList<>();

    public static PaymentTrimFragment newInstance() {
        Bundle args = new Bundle();
        PaymentTrimFragment fragment = new PaymentTrimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        //点击保存
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle("确认填写信息是否正确？");

        // Validation runs only after the user confirms, so cancelling leaves the form untouched.
        confirmDialog.setOnConfirmListener(() -> {
            //校验并提交
            validateAndSubmit();
        });
        confirmDialog.setOnCancelListener(confirmDialog::dismiss);
        confirmDialog.show();
    }

    /**
     * 保存
     */
    private void validateAndSubmit() {
        // A typed name without a suggestion pick fails here, because the name watcher has reset
        // the id to 0.
        if (selectedVendorId == 0){
            showToast("请输入厂商名称");
            return;
        }

        if (TextUtils.isEmpty(etMoney.getText().toString())){
            showToast("请输入调整金额");
            return;
        }

        if (TextUtils.isEmpty(tallyTime)){
            showToast("请选择做账时间");
            return;
        }

        //获取审批人后提交
        chooseApprover();
    }

    /**
     * 重置
     */
    private void resetForm() {

        // Clearing etName fires its watcher, which again zeroes the selection and hides the
        // adjusted amount, while searchVendors returns early on the empty text. Clearing etMoney
        // likewise hides tvArrearAfter through the amount watcher.
        selectedVendorId = 0;
        arrearAmount = 0;
        etName.setText("");
        etMoney.setText("");
        etRemark.setText("");
        tvArrearAfter.setText("");
        tvTallyTime.setText("");
        tallyTime = "";


    }

    @Override
    protected void initViews() {

        //输入厂商名称
        etName.setAdapter(new FunVendorAdapter());
        // position matches vendorList because the adapter lists vendorList in order.
        etName.setOnItemClickListener((parent, view, position, id) -> {
            // The arrear is shown rounded to 2 decimals, but arrearAmount keeps the unrounded
            // value for the calculation.
            tvArrear.setText(String.format("前欠款：￥%s", NumberUtils.formatDecimal(2,String.valueOf(vendorList.get(position).getArrear()))));
            arrearAmount = vendorList.get(position).getArrear();
            selectedVendorId = vendorList.get(position).getId();
            // The name watcher hid the adjusted amount; a typed amount shows it again for this
            // vendor's arrear.
            if (etMoney.getText().length() > 0) {
                tvArrearAfter.setVisibility(View.VISIBLE);
                tvArrearAfter.setText(String.format("调整后金额：￥%s", NumberUtils.calculate(String.valueOf(arrearAmount), etMoney.getText().toString())));
            }
        });
        // Fires on any change to the name, so a selection survives only until the next edit.
        etName.addTextChangedListener(new DecimalInputWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvArrear.setText("前欠款：￥0");
                arrearAmount = 0;
                selectedVendorId = 0;
                tvArrearAfter.setVisibility(View.GONE);

                searchVendors();
            }
        });
        //输入调整金额
        etMoney.addTextChangedListener(new DecimalInputWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // For example, with no vendor picked the arrear is 0 and the shown amount is
                // NumberUtils.calculate("0.0", typed text); clearing the amount hides the line.
                if(s.length()>0){
                    tvArrearAfter.setVisibility(View.VISIBLE);
                    tvArrearAfter.setText(String.format("调整后金额：￥%s", NumberUtils.calculate(String.valueOf(arrearAmount), s.toString())));
                }else{
                    tvArrearAfter.setVisibility(View.GONE);
                }
            }
        });

        //选择做账时间
        tvTallyTime.setOnClickListener(v -> {
            // The picker's upper bound and starting value are the current moment, so a future
            // tally time cannot be chosen.
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            Calendar endDate = Calendar.getInstance();
            com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, (date, v1) -> {
                // The same picked moment is stored twice: once for display with minutes, once in
                // the compact form for the request.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                tvTallyTime.setText(simpleDateFormat.format(date));
                tallyTime = simpleDateFormat2.format(date);
            });
            pickerBuilder.setOutSideCancelable(true);
            pickerBuilder.setCancelText("取消");
            pickerBuilder.isCyclic(true);
            pickerBuilder.setSubmitText("确定");
            pickerBuilder.setTitleText("时间选择");
            pickerBuilder.setRangDate(startDate, endDate);
            pickerBuilder.setDate(endDate);
            // Year, month, day, hour and minute wheels are shown; seconds are hidden.
            pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            pickerBuilder.build().show();
        });
    }


    /**
     * 获取审批人列表
     */
    private void chooseApprover(){

        HashMap<String,Object> params = new HashMap<>();
        // The approver list is scoped by the logged-in user's company id.
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String,Object> signParams = SignedParamsBuilder.getInstance().buildParams(activity,params);
        new ApproverApi().getApproverList(signParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> result) {
                        dismissLoading();
                        super.onNext(result);
                        if (result != null){
                            if (result.getCode() == 200){
                                approverList.clear();
                                // Each approver becomes an option labelled with the member name
                                // and valued with its id; that value is what submitPayment
                                // receives as approverId.
                                for (int i = 0; i < result.getData().size(); i++){
                                    OptionItem optionItem = new OptionItem(result.getData().get(i).getMemberName(),result.getData().get(i).getId());
                                    approverList.add(optionItem);
                                }

                                ChoicePopupDialog choicePopupDialog = new ChoicePopupDialog(activity,approverList);
                                choicePopupDialog.setTitle("选择审批人");
                                choicePopupDialog.setOnChoiceSelectListener(option -> {
                                    // A null choice sends nothing.
                                    if (option != null){
                                        submitPayment(option.getValue());
                                    }
                                });

                                choicePopupDialog.setCanceledOnTouchOutside(true);
                                choicePopupDialog.showDialog();

                            }else {
                                showToast(result.getMessage());
                            }
                        }else {
                            showToast("获取审批人失败");
                        }
                    }
                });
    }

    /**
     * 按输入的名称搜索厂商
     */
    private void searchVendors(){
        // With empty text no request is made and the previous suggestions remain in vendorList.
        if (TextUtils.isEmpty(etName.getText().toString())){
            return;
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("searchName",etName.getText().toString());
        Map<String,Object> signParams = SignedParamsBuilder.getInstance().buildParams(activity,params);
        new VendorRepositoryImpl().fetchFunVendorList(signParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> result) {
                        dismissLoading();
                        super.onNext(result);
                        // A reply for text that has since changed is dropped.
                        if (!etName.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        if (result != null){
                            if (result.getCode() == 200){
                                if (vendorList.size() > 0){
                                    vendorList.clear();
                                }
                                vendorList.addAll(result.getData());
                                ((FunVendorAdapter) etName.getAdapter()).notifyDataSetChanged();
                            }else {
                                showToast(result.getMessage());
                            }
                        }else {
                            showToast("获取厂商失败");
                        }
                    }
                });
    }

    /**
     * 提交付款调整
     * @param approverId 审核人ID
     */
    private void submitPayment(int approverId){

        HashMap<String,Object> params = new HashMap<>();
        // The amount is sent as the raw field text; validateAndSubmit only checked that it is not
        // empty.
        params.put("amount",etMoney.getText().toString());
        params.put("approverId",approverId);
        // bankId and type are fixed and are the same for every submission from this screen.
        params.put("bankId",0);
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        // The vendor id from the suggestion pick is sent under factoryId.
        params.put("factoryId",selectedVendorId);
        params.put("remark",etRemark.getText().toString());
        params.put("tallyTime",tallyTime);
        params.put("type",3);

        Map<String,Object> signParams = SignedParamsBuilder.getInstance().buildParams(activity,params);
        new FinanceRepository().addPayment(signParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse result) {
                        super.onNext(result);
                        dismissLoading();
                        super.onNext(result);
                        if (result != null){
                            if (result.getCode() == 200){
                                showToast("提交成功");
                                // The form is cleared only on success, so after an error code the
                                // user can retry without re-entering data.
                                resetForm();
                            }else {
                                showToast(result.getMessage());
                            }
                        }else {
                            showToast("提交失败");
                        }
                    }
                });
    }

    /**
     * Serves vendorList live to the name field; getItem returns the vendor name, which becomes the
     * text placed in the field when a suggestion is picked.
     */
    private class FunVendorAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return vendorList.size();
        }

        @Override
        public Object getItem(int i) {
            return vendorList.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            // The id is just the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FunVendorAdapter.ViewHolder holder;
            View v = view;
            if (v == null) {
                //通过LayoutInflater实例化布局
                v = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, null, false);
                //通过对应的ID找到该对象
                holder = new FunVendorAdapter.ViewHolder();
                holder.nameView = v.findViewById(android.R.id.text1);
                //将holder对象存放在view中
                v.setTag(holder);
            } else {
                // A recycled row reuses its stored holder instead of searching for the view again.
                holder = (FunVendorAdapter.ViewHolder) v.getTag();
            }
            //为holder中的属性赋值
            holder.nameView.setText(vendorList.get(i).getName());
            return v;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        private class VendorFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                // No matching is done here: the whole current vendorList is returned, because
                // narrowing already happened on the server in searchVendors.
                filterResults.values = vendorList;
                filterResults.count = vendorList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {

            }
        }

        class ViewHolder {
            public TextView nameView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_trim;
    }
}
