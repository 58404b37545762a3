/*
 * Builds a customer refund form: the user picks a customer through a server-side name search, then
 * a refund type, an amount, a payment account, a booking time and an approver, confirms, and sends
 * one signed payment request. Typing in the name box clears the chosen customer and starts a
 * search. The reply refills the shared customers list behind the autocomplete adapter, and picking
 * a suggestion copies that customer's id, arrear and deposit into fields. updateArrearText redraws
 * the balance lines from refundType, arrear, deposit and the amount text whenever one of them
 * changes. Account and approver lists are fetched again on each tap, and a successful submit calls
 * resetForm.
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 客户退款
 */
public class CustomerRefundFragment extends BaseFragment {

    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_arrear_after)
    TextView tvArrearAfter;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_approver)
    TextView tvApprover;

    /**
     * Holds the latest search results; the adapter's count, rows and item names and the item click
     * handler all index into this one list by position.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * 0 means no account chosen, and validateAndSubmit rejects it; a picked account's id is later
     * sent as bankId.
     */
    private int payTypeId = 0;
    /**
     * 0 means no customer picked. Every edit of the name text resets it, so only a chosen
     * suggestion can pass validation, not a typed name.
     */
    private int customerId = 0;
    /**
     * -1 means unset; 0, 1 and 2 are the values offered by the refund type list and drive both
     * updateArrearText and the deposit check.
     */
    private int refundType = -1;
    private double arrear;
    private double deposit;
    /**
     * Holds the compact yyyyMMddHHmmss form that is submitted, while tvTallyTime shows yyyy-MM-dd
     * HH:mm; null or empty blocks submission.
     */
    private String tallyTime;
    /**
     * -1 means no approver chosen, and validateAndSubmit rejects it.
     */
    private int approverId = -1;

    public static CustomerRefundFragment newInstance() {
        Bundle args = new Bundle();
        CustomerRefundFragment fragment = new CustomerRefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_refund;
    }

    /**
     * Nothing is fetched up front; customers, accounts and approvers are all requested by user
     * actions.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        etName.setAdapter(new CustomerAdapter2());
        // AutoCompleteTextView puts the chosen name into the box before calling this listener, so
        // the text watcher below has already zeroed these fields; this handler then restores them
        // from the same position in customers.
        etName.setOnItemClickListener((parent, view, position, id) -> {
            arrear = customers.get(position).getArrear();
            deposit = customers.get(position).getDeposit();
            customerId = customers.get(position).getId();
            updateArrearText();
        });

        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the one made when a suggestion is chosen, drops the current
                // customer and its balances before a new search starts.
                customerId = 0;
                arrear = 0;
                deposit = 0;
                updateArrearText();
                searchCustomers();
            }
        });

        // Redraws the after-refund line as the amount changes; the super call keeps
        // DecimalInputWatcher's own handling of the input.
        etMoney.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateArrearText();
            }
        });

    }

    /**
     * Sends the current name text as searchName and replaces the suggestion list with the reply.
     * Empty text sends nothing and leaves the old suggestions. When the user type is not 1 and the
     * shop id is nonzero, the search is limited by companyShopId; otherwise no shop filter is
     * sent.
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(etName.getText().toString())) return;
        Map<String, Object> params = new HashMap<>();
        if (UserManager.getInstance().getUserType(activity) != 1) {
            if (UserManager.getInstance().getCompanyShopId(activity) != 0) {
                params.put("companyShopId", UserManager.getInstance().getCompanyShopId(activity));
            }
        }
        params.put("searchName", etName.getText().toString());
        // The map returned by SignedParamsBuilder, not the raw params, is what the API receives.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new CustomerApi().getCustomerList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> listBaseResponse) {
                        dismissLoading();
                        super.onNext(listBaseResponse);
                        // A reply for text that has since changed is dropped.
                        if (!etName.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        // A null reply or a non-200 code shows a toast and leaves the current
                        // suggestions as they are.
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Clearing and refilling the same list keeps the adapter and the
                                // click handler on one list; notifyDataSetChanged then redraws the
                                // dropdown.
                                if (customers.size() > 0) {
                                    customers.clear();
                                }
                                customers.addAll(listBaseResponse.getData());
                                ((CustomerAdapter2) etName.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                        }
                    }
                });

    }

    /**
     * Chooses the balance lines by refundType. Unset (-1) and 0 show only the current arrear and
     * hide the second line. Type 2 also shows NumberUtils.minus of arrear and the amount text.
     * Type 1 switches to the refundable deposit and shows NumberUtils.subtract of deposit and the
     * amount. For types 1 and 2 the second line is hidden while the amount box is empty.
     */
    private void updateArrearText() {
        if (refundType == 0 || refundType == -1) {
            tvArrear.setText(String.format("当前欠款：￥%s", NumberUtils.format(2, String.valueOf(arrear))));
            tvArrearAfter.setVisibility(View.GONE);
        } else if (refundType == 2) {
            tvArrear.setText(String.format("当前欠款：￥%s", NumberUtils.format(2, String.valueOf(arrear))));
            if (etMoney.getText().toString().length() > 0) {
                tvArrearAfter.setVisibility(View.VISIBLE);
                tvArrearAfter.setText(String.format("退款后欠款：￥%s", NumberUtils.minus(String.valueOf(arrear), etMoney.getText().toString())));
            } else {
                tvArrearAfter.setVisibility(View.GONE);
            }
        } else {
            tvArrear.setText(String.format("可退定金：￥%s", NumberUtils.format(2, String.valueOf(deposit))));
            if (etMoney.getText().toString().length() > 0) {
                tvArrearAfter.setVisibility(View.VISIBLE);
                tvArrearAfter.setText(String.format("退款后结余定金：￥%s", NumberUtils.subtract(String.valueOf(deposit), etMoney.getText().toString())));
            } else {
                tvArrearAfter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for the five bound clickable views; the binding class forwards each click here
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.tv_submit, R.id.ll_pay_type, R.id.tv_tally_time, R.id.ll_refund_type, R.id.ll_approver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_approver:
                loadApprovers();
                break;
            case R.id.tv_submit:
                // Submit only opens a confirmation; validation and the request run only after the
                // user confirms.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("确认填写信息是否正确？");
                confirmDialog.setOnConfirmListener(this::validateAndSubmit);
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.ll_refund_type:
                // The values 2, 0 and 1 are the refundType codes tested in updateArrearText and
                // validateAndSubmit. Choosing one stores the code, shows its label and redraws the
                // balances, so switching to 1 swaps the arrear line for the deposit line.
                List<OptionItem> optionItems = new ArrayList<>();
                optionItems.add(new OptionItem("退款（有退货）", 2));
                optionItems.add(new OptionItem("直接退款(无退货)", 0));
                optionItems.add(new OptionItem("退定金", 1));
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, optionItems);
                choiceListDialog.showList();
                choiceListDialog.setOnChoiceListSelectListener(option -> {
                    refundType = option.getValue();
                    tvRefundType.setText(option.getText());
                    updateArrearText();
                });
                break;
            case R.id.ll_pay_type:
                loadPayTypes();
                break;
            case R.id.tv_tally_time:
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900, the earliest
                // date offered; the latest is the moment of the tap.
                startDate.set(1900, 0, 1);

                Calendar endDate = Calendar.getInstance();

                com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, (date, v) -> {
                    // Two formats from one picked date: the first is shown to the user and the
                    // second is stored in tallyTime for the request.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvTallyTime.setText(simpleDateFormat.format(date));
                    tallyTime = simpleDateFormat1.format(date);
                });
                pickerBuilder.setOutSideCancelable(true);
                pickerBuilder.setCancelText("取消");
                pickerBuilder.isCyclic(true);
                pickerBuilder.setSubmitText("确定");
                pickerBuilder.setTitleText("时间选择");
                pickerBuilder.setRangDate(startDate, endDate);
                pickerBuilder.setDate(endDate);
                // Flags run year, month, day, hour, minute, second, so seconds are not offered in
                // the picker.
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pickerBuilder.build().show();

                break;
            default:
                break;
        }
    }

    /**
     * Fetches the company's payment accounts on every tap and shows them by name in a list dialog.
     * The chosen entry's id becomes payTypeId and its name fills tvPayType. A failed reply only
     * shows a toast, so the previous choice stays.
     */
    private void loadPayTypes() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new PayListApi().getPayList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> listBaseResponse) {
                        dismissLoading();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                // Each account becomes an OptionItem with its name as label and
                                // its id as value, in server order.
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    optionItems.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, optionItems);
                                choiceListDialog.setOnChoiceListSelectListener(option -> {
                                    tvPayType.setText(option.getText());
                                    payTypeId = option.getValue();
                                });
                                choiceListDialog.showList();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取退款方式失败");
                        }
                    }
                });
    }

    /**
     * Runs checks in a fixed order and stops at the first failure with a toast: picked customer,
     * refund type, deposit cap for type 1, nonzero amount, account, booking time, approver.
     * submitRefund is called only when all of them pass.
     */
    private void validateAndSubmit() {
        if (customerId == 0) {
            showToast("请输入正确的客户名");
            return;
        }
        if (refundType == -1) {
            showToast("请选择退款类型");
            return;
        }
        if (refundType == 1) {
            // Only deposit refunds (type 1) are capped, by the picked customer's deposit; types 0
            // and 2 have no upper limit here.
            if (NumberUtils.isGreater(etMoney.getText().toString(), String.valueOf(deposit))) {
                showToast("退款金额大于结余定金请修改退款金额");
                return;
            }
        }
        // TextUtils.isEmpty short-circuits first, so empty text never reaches parseDouble; an
        // amount such as 0 or 0.00 parses to zero and is rejected.
        if (TextUtils.isEmpty(etMoney.getText().toString()) || Math.abs(Double.parseDouble(etMoney.getText().toString())) == 0) {
            showToast("请检查退款金额是否正确");
            return;
        }
        if (payTypeId == 0) {
            showToast("请选择退款账户");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToast("请输入做账时间");
            return;
        }
        if (approverId == -1) {
            showToast("请选择审批人");
            return;
        }
        submitRefund();
    }

    /**
     * Sends the form as one payment record: the customer id goes as factoryId, the account as
     * bankId, with the fixed type 6 and the chosen refundType. The remark is included only when
     * text was entered. A 200 reply resets the form; any other code shows the server message.
     */
    private void submitRefund() {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", etMoney.getText().toString());
        params.put("bankId", payTypeId);
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("factoryId", customerId);
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        params.put("type", 6);
        params.put("approverId", approverId);
        params.put("tallyTime", tallyTime);
        params.put("refundType", refundType);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new FinanceRepository().addPayment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                showToast("提交成功");
                                resetForm();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("提交失败");
                        }
                    }
                });

    }

    /**
     * Returns every selection and its label to the unset value that validateAndSubmit rejects, so
     * the same refund cannot be sent again without refilling the form. Clearing etName fires the
     * name watcher, which zeroes the customer again and skips the search because the text is
     * empty.
     */
    private void resetForm() {
        customerId = 0;
        etName.setText("");
        etMoney.setText("");
        etRemark.setText("");
        arrear = 0;
        deposit = 0;
        tallyTime = "";
        tvTallyTime.setText("");
        tvRefundType.setText("");
        refundType = -1;
        tvApprover.setText("");
        // Set after the name and amount are cleared, because those clears fire watchers that
        // redraw this label; this line decides the final text.
        tvArrear.setText("前欠款：￥0");
        tvArrearAfter.setText("");
        approverId = -1;
        tvPayType.setText("");
        payTypeId = 0;
    }

    /**
     * Fetches the company's approvers on every tap and offers them by member name in a popup. A
     * null choice leaves the previous approverId and label unchanged.
     */
    private void loadApprovers() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new ApproverApi().getApproverList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> listBaseResponse) {
                        dismissLoading();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    // Each approver becomes an OptionItem labelled with the member
                                    // name and valued with its id.
                                    optionItems.add(new OptionItem(listBaseResponse.getData().get(i).getMemberName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoicePopupDialog dialog = new ChoicePopupDialog(activity, optionItems);
                                dialog.setTitle("选择审批人");
                                dialog.setOnChoiceSelectListener(option -> {
                                    if (option != null) {
                                        approverId = option.getValue();
                                        tvApprover.setText(option.getText());
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.showDialog();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }
                });
    }

    /**
     * Dropdown adapter over customers. getItem returns the customer's name, which is the text
     * AutoCompleteTextView writes into the box when a row is picked, and the row position doubles
     * as the id.
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates the platform single-line row once and keeps its TextView in a tag, so
            // recycled rows skip findViewById.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity)
                        .inflate(android.R.layout.simple_list_item_1, null,
                                false);
                viewHolder.textView = (TextView) convertView
                        .findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.textView.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }


        // The server already searches by name, so every loaded customer is offered.
        private class CustomerFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a worker thread and hands back the current list as it is; publishResults
                // does nothing because the search reply itself calls notifyDataSetChanged.
                Filter.FilterResults results = new Filter.FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        class ViewHolder {
            public TextView textView;
        }


    }

}
