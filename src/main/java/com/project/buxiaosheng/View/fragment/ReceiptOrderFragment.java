/*
 * Records a payment to one counterparty of the kind picked by the "type" argument, and posts it
 * for approval. Typing a name searches for matching counterparties and fills the name dropdown.
 * Picking one stores its id and prior arrear, and the amount and trim fields show a running
 * after-payment figure. Tapping the account row loads payment accounts into a chooser that sets
 * bankId. Saving asks for confirmation, then loads approvers, and picking one runs the checks and
 * sends the payment; success clears the form through resetForm. factoryId, bankId, arrear and
 * tallyTime are shared across these steps and hold 0 or empty until chosen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReceiptOrderFragment extends BaseFragment {
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.tv_arrear_after)
    TextView tvArrearAfter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.et_trim_money)
    EditText etTrimMoney;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    // 用于区分页面
    private int type = 0;
    /**
     * Backing list for the name dropdown. Search replies clear and refill it in place, so the
     * adapter keeps reading this same list.
     */
    private List<FunVendorListEntity> vendors = new ArrayList<>();
    /**
     * Id of the payment account from the chooser. 0 means none is chosen and blocks submitReceipt.
     */
    private int bankId = 0;
    /**
     * Id of the counterparty picked from the dropdown. Any edit to the name resets it to 0, so a
     * typed name that was never picked fails the submit check.
     */
    private int factoryId = 0;
    /**
     * Prior arrear of the picked counterparty, used as the base of the after-payment figure; 0
     * when nothing is picked.
     */
    private double arrear;
    /**
     * Holds the yyyyMMddHHmmss form that is sent with the payment, while the view shows a readable
     * form. An empty value blocks submitReceipt.
     */
    private String tallyTime; //做账时间

    /**
     * 获取付款方式
     */
    private void fetchPayTypes() {
        // The request carries only the logged-in user's company id, which buildParams turns into
        // the map sent to the server.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());

        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, maps);

        // Work runs on an IO thread and the reply arrives on the main thread, because the handler
        // opens a dialog and writes views.
        new PayListApi().fetchPayList(paramsMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> value) {
                        dismissLoading();
                        super.onNext(value);
                        if (value != null) {
                            // Only a 200 code opens the chooser. Any other non-null response shows
                            // the server message.
                            if (value.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                // Each account becomes an OptionItem with its name as the text and
                                // its id as the value, so the value picked is the account id.
                                for (int i = 0; i < value.getData().size(); i++) {
                                    optionItems.add(new OptionItem(value.getData().get(i).getName(), value.getData().get(i).getId()));
                                }
                                ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, optionItems);
                                choiceListDialog.showList();
                                // A pick updates both the stored id used on submit and the label
                                // shown. A null option keeps the earlier choice.
                                choiceListDialog.setOnChoiceListSelectListener(option -> {
                                    if (option != null) {
                                        bankId = option.getValue();
                                        tvPayType.setText(option.getText());
                                    }
                                });
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取付款方式失败");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_save, R.id.ll_select_bank})
    public void onViewClicked(View view) {
        // The view binding routes clicks on both views here. Saving does no checks at this point;
        // they run in submitReceipt once an approver is chosen.
        switch (view.getId()) {
            case R.id.ll_select_bank:
                fetchPayTypes();
                break;
            case R.id.tv_save:
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle("确认填写信息是否正确？");
                // Confirming only loads approvers; the payment is sent only after an approver is
                // picked.
                dialog.setOnConfirmListener(() -> fetchApprovers());
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
                break;
        }
    }

    /**
     * Returns every input and stored value to its starting state after a successful submit.
     * Clearing etName also fires the name watcher, which resets the arrear label, arrear and
     * factoryId and skips the search because the text is empty. Clearing the amount fields fires
     * their watchers, which hide the after-payment line.
     */
    private void resetForm() {
        etName.setText("");
        factoryId = 0;
        tvArrear.setText("前欠款：￥0");
        etMoney.setText("");
        etRemark.setText("");
        tvArrearAfter.setText("");
        tvTallyTime.setText("");
        tallyTime = "";
        tvPayType.setText("");
        etTrimMoney.setText("");
        arrear = 0D;
        bankId = 0;
    }

    /**
     * Loads the company's approvers into a popup that shows each member name and carries the
     * approver id. Choosing one is what starts submitReceipt.
     */
    private void fetchApprovers() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());

        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, maps);

        new ApproverApi().fetchApprovers(paramsMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> value) {
                        dismissLoading();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                for (int i = 0; i < value.getData().size(); i++) {
                                    optionItems.add(new OptionItem(value.getData().get(i).getMemberName(), value.getData().get(i).getId()));
                                }
                                ChoicePopupDialog choicePopupDialog = new ChoicePopupDialog(activity, optionItems);
                                choicePopupDialog.setTitle("选择审批人");
                                choicePopupDialog.setOnChoiceSelectListener(option -> {
                                    if (option != null) {
                                        // The chosen approver id goes into the request, but
                                        // submitReceipt can still reject the form before anything
                                        // is sent.
                                        submitReceipt(option.getValue());
                                    }
                                });
                                choicePopupDialog.setCanceledOnTouchOutside(true);
                                choicePopupDialog.showDialog();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }
                });
    }

    /**
     * Runs on every change to the name text and sends nothing when it is empty. The search sends
     * the page type, plus a distinguish flag of 1 for type 3.
     */
    private void fetchVendors() {
        if (TextUtils.isEmpty(etName.getText().toString())) return;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        if (type == 3) {
            hashMap.put("distinguish", 1);
        }
        hashMap.put("searchName", etName.getText().toString());

        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, hashMap);

        new VendorRepositoryImpl().fetchFunVendorList(paramsMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> value) {
                        dismissLoading();
                        super.onNext(value);
                        // A reply for text that has since changed is dropped.
                        if (!etName.getText().toString().equals(hashMap.get("searchName"))) {
                            return;
                        }
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // The list is refilled in place instead of replaced, because the
                                // adapter reads this list directly. Notifying the adapter then
                                // redraws the dropdown.
                                vendors.clear();
                                vendors.addAll(value.getData());
                                VendorAdapter2 vendorAdapter = (VendorAdapter2) etName.getAdapter();
                                vendorAdapter.notifyDataSetChanged();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取厂商列表失败");
                        }
                    }
                });
    }

    /**
     * Puts the type into the arguments bundle, where initViews reads it. The type sets the label,
     * whether the trim row shows, and the type sent with searches and with the payment.
     */
    public static ReceiptOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        ReceiptOrderFragment fragment = new ReceiptOrderFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receipt_order;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        // Types 0 to 2 show the trim-amount row and type 3 hides it. Any other value keeps the
        // layout's own label and visibility.
        switch (type) {
            case 0:
                tvNameType.setText("供货商");
                llTrimMoney.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvNameType.setText("生产商");
                llTrimMoney.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvNameType.setText("加工商");
                llTrimMoney.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvNameType.setText("资产管理商");
                llTrimMoney.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        etName.setAdapter(new VendorAdapter2());
        etName.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes vendors directly. This works because the adapter lists vendors in
            // order and the filter returns them without narrowing.
            arrear = vendors.get(position).getArrear();
            tvArrear.setText(String.format("前欠款：￥%s", NumberUtils.formatDecimal(2, String.valueOf(vendors.get(position).getArrear()))));
            factoryId = vendors.get(position).getId();
            updateArrearAfter();
        });
        // Any edit to the name drops the earlier pick. arrear and factoryId go back to 0, so an
        // old id cannot be sent under a different name, and then a new search runs for the current
        // text.
        etName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvArrear.setText("前欠款：￥0");
                factoryId = 0;
                arrear = 0D;
                updateArrearAfter();
                fetchVendors();
            }
        });
        tvTallyTime.setOnClickListener(v -> {
            // The picker allows dates from 1 January 1900 (Calendar month 0) up to now, and opens
            // at now.
            Calendar endDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            com.bigkoo.pickerview.builder.TimePickerBuilder tpvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, (date, v1) -> {
                SimpleDateFormat formatTimeBefore = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                // The view shows minutes, while tallyTime keeps the 14-digit yyyyMMddHHmmss string
                // sent with the payment.
                SimpleDateFormat formatTimeAfter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                tvTallyTime.setText(formatTimeBefore.format(date));
                tallyTime = formatTimeAfter.format(date);
            });
            tpvTime.setOutSideCancelable(true);
            tpvTime.setCancelText("取消");
            tpvTime.isCyclic(true);
            tpvTime.setSubmitText("确定");
            tpvTime.setTitleText("时间选择");
            tpvTime.setRangDate(startDate, endDate);
            tpvTime.setDate(endDate);
            tpvTime.setType(new boolean[]{true, true, true, true, true, false});
            tpvTime.build().show();
        });
        // After-payment figure = arrear + amount − trim. For example, arrear 100, amount 30 and
        // trim 5 show 125. Emptying this field hides the line even if the trim field still has
        // text.
        etMoney.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    tvArrearAfter.setVisibility(View.VISIBLE);
                    tvArrearAfter.setText(String.format("付款后金额：￥%s",
                            NumberUtils.subtract(NumberUtils.add(String.valueOf(arrear), s.toString()), etTrimMoney.getText().toString())));
                } else {
                    tvArrearAfter.setVisibility(View.GONE);
                }
            }
        });
        // Same sum as the amount watcher, with this field as the trim term. Emptying it hides the
        // line.
        etTrimMoney.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    tvArrearAfter.setVisibility(View.VISIBLE);
                    tvArrearAfter.setText(String.format("付款后金额：￥%s",
                            NumberUtils.subtract(NumberUtils.add(String.valueOf(arrear), etMoney.getText().toString()), s.toString())));
                } else {
                    tvArrearAfter.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Recomputes the after-payment line, which the amount fields show, for a changed arrear.
     */
    private void updateArrearAfter() {
        // Only the text is refreshed here, never visibility, so a hidden line stays hidden until
        // an amount watcher shows it again. The sum runs only when either field has text.
        if (etMoney.getText().length() > 0 || etTrimMoney.getText().length() > 0) {
            tvArrearAfter.setText(String.format("付款后金额：￥%s",
                    NumberUtils.subtract(NumberUtils.add(String.valueOf(arrear), etMoney.getText().toString()), etTrimMoney.getText().toString())));
        }
    }

    /**
     * Shows vendor names in the name dropdown. The count and rows read the shared vendors list
     * live, so a refill shows after notifyDataSetChanged.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return vendors.size();
        }

        @Override
        public Object getItem(int position) {
            // The name is the item that AutoCompleteTextView turns into the field text when a
            // suggestion is picked.
            return vendors.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused, and the holder caches the text view so that
            // findViewById is not repeated.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(vendors.get(position).getName());
            return convertView;
        }

        // 过滤器
        private class VendorFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = vendors;
                filterResults.count = vendors.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        @Override
        public Filter getFilter() {
            // A new filter is made on each call; it holds no state of its own.
            return new VendorFilter();
        }

        class ViewHolder {
            public TextView text;
        }
    }

    /**
     * Runs the checks in order; the first that fails shows a message and stops. The amount must be
     * non-empty and parse to a non-zero value: "0.00" is rejected, while "-5" passes because its
     * absolute value is 5.
     */
    private void submitReceipt(int approverId) {
        if (factoryId == 0) {
            showToast("请输入正确的厂商名");
            return;
        }
        if (TextUtils.isEmpty(etMoney.getText().toString()) ||
                Math.abs(Double.parseDouble(etMoney.getText().toString())) == 0) {
            showToast("请检查付款金额是否正确");
            return;
        }
        if (bankId == 0) {
            showToast("请选择付款账户");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToast("请输入做账时间");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The amount is sent as the typed string, not the parsed number.
        hashMap.put("amount", etMoney.getText().toString());
        hashMap.put("bankId", bankId);
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        hashMap.put("factoryId", factoryId);
        // remark and trimAmount are sent only when non-empty; the other keys are always present.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            hashMap.put("remark", etRemark.getText().toString());
        hashMap.put("type", type);
        hashMap.put("approverId", approverId);
        hashMap.put("tallyTime", tallyTime);
        if (!TextUtils.isEmpty(etTrimMoney.getText().toString()))
            hashMap.put("trimAmount", etTrimMoney.getText().toString());

        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, hashMap);

        new FinanceRepository().addPayment(paramsMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse value) {
                        dismissLoading();
                        super.onNext(value);
                        if (value != null) {
                            // Only a 200 code clears the form, so any failure leaves the entries
                            // in place for another try.
                            if (value.getCode() == 200) {
                                showToast("提交成功");
                                resetForm();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("提交失败");
                        }
                    }
                });
    }

    @Override
    protected void loadData() {

    }
}
