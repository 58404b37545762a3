/*
 * Records a customer payment against that customer's arrears and submits it for approval. loadData
 * fills customers once; typing in the name field runs NameFilter over that list and refills
 * suggestions, and picking a suggestion sets customerId and arrear. Any later edit of the name
 * resets both to zero, so only a name picked from the list counts as a customer. Submitting goes
 * confirm dialog, then loadApprovers, then the approver choice, then submitPayment, which checks
 * the form and posts it with type 6. Every request is built by SignedParamsBuilder, runs on the io
 * scheduler and is handled on the main thread.
 */
package com.project.buxiaosheng.View.fragment;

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
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderListActivity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomerPaymentFragment extends BaseFragment {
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

    /**
     * Full customer list from the last successful load; NameFilter searches it, but the dropdown
     * never shows it directly.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * Backing list of the suggestion adapter, refilled in place by NameFilter.publishResults; the
     * item-click handler indexes into it, so its positions match the dropdown rows.
     */
    private List<CustomerFunListEntity> suggestions = new ArrayList<>();
    /**
     * Arrear of the selected customer, or 0 when none is selected; it is the base of the
     * after-payment figure.
     */
    private double arrear;
    /**
     * Chosen payment account id, sent as bankId; 0 means none chosen and blocks submission.
     */
    private int payAccountId = 0;
    /**
     * Id of the customer picked from the suggestions; 0 means none, and submitPayment rejects it.
     */
    private int customerId = 0;

    //做账时间
    private String tallyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_payment;
    }

    @OnClick({R.id.tv_submit, R.id.ll_pay_type, R.id.tv_tally_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tally_time:
                final Calendar startCalendar = Calendar.getInstance();
                // The picker range runs from January 1, 1900 (Calendar months start at 0) up to
                // the current moment, so a future time cannot be picked.
                startCalendar.set(1900, 0, 1);
                // 结束时间
                final Calendar endCalendar = Calendar.getInstance();

                // The picked date is formatted twice: a readable "yyyy-MM-dd HH:mm" form for the
                // label and a compact "yyyyMMddHHmmss" form kept in tallyTime for the request.
                com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, (date, v) -> {
                            SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                            tvTallyTime.setText(mFormatter.format(date));
                            tallyTime = mDateFormat.format(date);
                        });
                pvTime.setOutSideCancelable(true);
                pvTime.setCancelText("取消");
                pvTime.isCyclic(true);
                pvTime.setSubmitText("确定");
                pvTime.setTitleText("时间选择");
                pvTime.setRangDate(startCalendar, endCalendar);
                // The picker opens on the current time, the end of the range.
                pvTime.setDate(endCalendar);
                // Year, month, day, hour and minute wheels are shown and seconds are hidden.
                pvTime.setType(new boolean[]{true, true, true, true, true, false}); // 显示的类型
                pvTime.build().show();
                break;
            case R.id.tv_submit:
                // Submit does not post directly: confirming here loads approvers, and
                // submitPayment runs only after one is chosen.
                final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("确认填写信息是否正确？");
                confirmDialog.setOnConfirmListener(() -> loadApprovers());
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.ll_pay_type:
                loadPayTypes();
                break;
        }
    }

    /**
     * 获取审批人
     */
    private void loadApprovers(){
        // Fetches the company's approvers and lists them by member name with their id as the
        // value. Picking one passes that id to submitPayment, so the form is checked only after an
        // approver is chosen.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData()
                .getCompanyId());
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new ApproverApi().fetchApprovers(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    items.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                }
                                ChoicePopupDialog dialog = new ChoicePopupDialog(activity, items);
                                dialog.setTitle("选择审批人");
                                dialog.setOnChoiceSelectListener(item -> {
                                    // A null choice submits nothing.
                                    if (item != null){
                                        submitPayment(item.getValue());
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.showDialog();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }
                });
    }

    //获取客户列表
    private void loadCustomers() {
        // When the role is not 1 and a shop id is set, the list is limited to that shop through
        // companyShopId; otherwise no shop key is sent.
        HashMap<String, Object> params = new HashMap<>();
        if (UserManager.getInstance().getRole(activity) != 1 && UserManager.getInstance().getShopId(activity) != 0) {
            params.put("companyShopId", UserManager.getInstance().getShopId(activity));
        }
        Map<String, Object> mapParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new CustomerApi().fetchCustomers(mapParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The old list is replaced rather than appended to, so a repeat
                                // load leaves no duplicates; suggestions pick up the new list on
                                // the next filter pass.
                                if (customers.size() > 0) {
                                    customers.clear();
                                }
                                customers.addAll(response.getData());
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                        }
                    }
                });
    }

    /**
     * 获取付款方式
     */
    private void loadPayTypes() {
        // Fetches payment accounts each time the pay-type row is tapped; nothing is cached between
        // taps.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData()
                .getCompanyId());
        Map<String, Object> mapParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new PayListApi().fetchPayList(mapParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    items.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, items);
                                choiceListDialog.setOnChoiceListSelectListener(item -> {
                                    // The account name fills the label, and its id becomes
                                    // payAccountId, which later goes out as bankId.
                                    tvPayType.setText(item.getText());
                                    payAccountId = item.getValue();
                                });
                                choiceListDialog.showList();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取付款方式失败");
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        // Only customers are preloaded; approvers and payment accounts are fetched when their
        // dialogs are needed.
        loadCustomers();
    }

    @Override
    protected void initViews() {
        // The adapter holds the same suggestions list object, so NameFilter's changes are exactly
        // what this click handler indexes.
        etName.setAdapter(new CustomerSuggestAdapter(suggestions));
        // Choosing a suggestion first replaces the field text, which fires the reset watcher
        // below, and then runs this listener, so the chosen customer's values are the ones that
        // remain.
        etName.setOnItemClickListener((parent, view, i, l) -> {
            arrear = suggestions.get(i).getArrear();
            tvArrear.setText(String.format("欠款：￥%s", NumberUtils.formatDecimal(2, String.valueOf(suggestions.get(i).getArrear()))));
            customerId = suggestions.get(i).getId();
            updateArrearAfter();
        });
        // Any edit of the name, including an edit after a pick, drops the selection; a name typed
        // without picking a suggestion leaves customerId at 0.
        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvArrear.setText("欠款：￥0");
                customerId = 0;
                arrear = 0;
                updateArrearAfter();
            }
        });
        // super.afterTextChanged runs before the recompute so the base watcher's own handling of
        // the amount text still applies.
        etMoney.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateArrearAfter();
            }
        });
    }

    /**
     * Shows the arrear and the typed amount passed to NumberUtils.subtract, in that order; the
     * line is hidden while the amount is empty. It is called after any change to the customer or
     * the amount.
     */
    private void updateArrearAfter() {
        if (etMoney.getText().toString().length() > 0) {
            tvArrearAfter.setVisibility(View.VISIBLE);
            tvArrearAfter.setText(String.format("付款后金额：￥%s", NumberUtils.subtract(String.valueOf(arrear), etMoney.getText().toString())));
        } else {
            tvArrearAfter.setVisibility(View.GONE);
        }
    }

    /**
     * 提交付款单
     */
    private void submitPayment(int approverId) {
        // The checks run in order (customer, non-zero amount, account, tally time), and the first
        // failure shows a toast and returns before any request.
        if (customerId == 0) {
            showToast("请输入正确的客户名");
            return;
        }
        // Blank or zero amounts such as "0" or "0.00" are rejected here; Math.abs means negative
        // amounts pass this check.
        if (TextUtils.isEmpty(etMoney.getText().toString()) || Math.abs(Double.parseDouble(etMoney.getText()
                .toString())) == 0) {
            showToast("请检查付款金额是否正确");
            return;
        }
        if (payAccountId == 0) {
            showToast("请选择付款账户");
            return;
        }

        // tallyTime is only set by the time picker, so the user must pick a time at least once.
        if (TextUtils.isEmpty(tallyTime) ) {
            showToast("请输入做账时间");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The amount is sent as the raw field text, not as a parsed number.
        params.put("amount", etMoney.getText()
                .toString());
        params.put("bankId", payAccountId);
        params.put("companyId", UserManager.getInstance().getUserInfo(activity)
                .getData()
                .getCompanyId());
        // The customer id is sent under the key factoryId.
        params.put("factoryId", customerId); //客户id
        // The remark key is left out entirely when the field is empty.
        if (!TextUtils.isEmpty(etRemark.getText()
                .toString())) {
            params.put("remark", etRemark.getText()
                    .toString());
        }
        params.put("type", 6);
        params.put("approverId", approverId);
        params.put("tallyTime", tallyTime);
        Map<String, Object> mapParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new FinanceRepository().addPayment(mapParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            // On success the receipt order list opens and the host activity
                            // finishes, so going back does not return to this filled-in form.
                            if (response.getCode() == 200) {
                                showToast("添加成功");
                                startIntent(new Intent(activity, ReceiptOrderListActivity.class));
                                activity.finish();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("添加付款单失败");
                        }
                    }
                });
    }


    /**
     * Suggestion adapter for the name field: it shows each customer's name in a one-line row and
     * filters with NameFilter.
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        private List<CustomerFunListEntity> items;

        public CustomerSuggestAdapter(List<CustomerFunListEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the name rather than the entity; AutoCompleteTextView turns this into the
            // text it puts in the field on selection.
            return items.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            // The id is the position; no stable ids are used.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is passed in; recycled rows reuse the
            // holder stored in their tag.
            if (view == null) {
                view = LayoutInflater.from(activity)
                        .inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.label = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.label.setText(items.get(i).getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            // A fresh filter is created on each call; its only state is the outer customers list
            // and items.
            return new NameFilter();
        }

        class ViewHolder {
            public TextView label;
        }

        private class NameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<CustomerFunListEntity> values = new ArrayList<>();
                if (charSequence != null) {
                    for (int i = 0; i < customers.size(); i++) {
                        if (customers.get(i)
                                .getName()
                                .toUpperCase()
                                .contains(charSequence.toString()
                                        .toUpperCase())) {
                            values.add(customers.get(i));
                        }
                    }
                }
                filterResults.values = values;
                filterResults.count = values.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shared items list is cleared and refilled in place rather than swapped,
                // because the click handler reads suggestions by reference. A null constraint or
                // no matches leaves it empty, and the dropdown is refreshed either way.
                List<CustomerFunListEntity> values = (List<CustomerFunListEntity>) filterResults.values;
                if (items.size() > 0) {
                    items.clear();
                }
                if (charSequence != null && values.size() > 0) {
                    items.addAll(values);
                }
                notifyDataSetChanged();
            }
        }
    }
}
