/*
 * A form for creating a factory return order, or for reviewing and approving an existing one. A
 * vendor name typed into an auto-complete field is searched on the server. Returned products sit
 * in a RecyclerView whose adapter shares chargebackList with this activity. Header totals are
 * recomputed from those rows by updatePrice and updateTotal, either directly or through the
 * "update_price" and "update_total" EventBus tags. On confirm, submitRefund validates the form; a
 * new order then goes approver pick → addRefund, while approval mode (loadRefundDetail →
 * loadRefundItems on open) goes updateRefund → approveRefund. Every request builds its parameters
 * through SignedParamsBuilder, runs on the io scheduler and is handled on the main thread.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.Entity.FactoryRefundDetailEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RequestFactoryRefundEntity;
import com.project.buxiaosheng.View.adapter.FactoryChargeBackAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FactoryChargeBackActivity extends BaseActivity {

    @BindView(R.id.et_copewithprice)
    EditText etCopewithprice;
    @BindView(R.id.et_trim)
    EditText etTrim;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @Override
    protected int getLayoutId() {
        // Turned on here, at layout time, so leaving an unfinished form goes through the confirm
        // path; each successful submit turns it off before calling exitWithConfirm.
        needConfirmExit = true;
        return R.layout.activity_factory_chage_back;
    }

    @Override
    protected void initViews() {
        // The top-right icon becomes a list icon; tapping it opens FactoryChargeBackListActivity
        // (see onViewClicked).
        ivSearch.setImageResource(R.mipmap.list);
        // Approval mode is chosen only by the "isApproval" extra; the ids are read only in that
        // mode. getLongExtra returns 0 when an id is absent, which loadRefundDetail treats as
        // invalid.
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        if (isApproval){
            factoryOrderId = getIntent().getLongExtra("id", 0);
            approvalId = getIntent().getLongExtra("approvalId", 0);
        }
        tvTitle.setText("厂商退单");
        tvFactory.setAdapter(new VendorAdapter2());
        // AutoCompleteTextView writes the picked name into the field before calling this listener,
        // so the text watcher below has already reset factoryId and the phone; this listener then
        // sets them from the same position in vendorList.
        tvFactory.setOnItemClickListener((parent, v, position, id) -> {
            factoryId = vendorList.get(position).getId();
            tvPhone.setText(vendorList.get(position).getMobile());
        });
        // Any edit of the vendor text starts a new search and drops the chosen vendor, so
        // factoryId stays 0 until a suggestion is picked again, and submitRefund rejects free
        // text.
        tvFactory.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchFactories();
                factoryId = 0;
                tvPhone.setText("");
            }
        });
        etCopewithprice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any change to the received price recomputes the total and the arrears; the
                // argument is ignored by updatePrice.
                updatePrice("");
                // A received price of zero or less also clears the chosen payment account. This
                // keeps the rule that the tv_bank picker and submitRefund enforce: an account only
                // goes with a positive received price.
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankId = 0;
                    tvBank.setText("");
                }
            }
        });

        etTrim.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The trim amount is subtracted from the received price inside updatePrice, so it
                // also changes the arrears.
                updatePrice("");
            }
        });



        // Starts the form with one blank row, so there is always an input row before the user taps
        // add.
        if (chargebackList.size() == 0) {
            chargebackList.add(new FactoryChargebackEntity());
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list moves with its parent scroll container instead of
        // scrolling on its own.
        rvList.setNestedScrollingEnabled(false);
        // The adapter is given the same chargebackList instance, so adding, clearing or replacing
        // rows here only needs notifyDataSetChanged to reach the screen.
        adapter = new FactoryChargeBackAdapter(R.layout.list_factory_chage_back_item, chargebackList, mRootView);
        adapter.bindToRecyclerView(rvList);

        //如果是审批，就加载详情
        if (isApproval) {
            // The header and the rows are loaded one after the other: loadRefundDetail calls
            // loadRefundItems only after its own success.
            loadRefundDetail();
        }
    }

    /**
     * Receivable total = sum over rows of price × settlementNum, and arrears = total − (received −
     * trim). For example, rows worth 60 and 40 with 80 received and 5 trimmed give a total of 100
     * and arrears of 100 − 75 = 25. The watchers call it directly, and an "update_price" post
     * reaches it as well.
     */
    @Subscriber(tag = "update_price")
    private void updatePrice(String arg) {
        String receivedPrice = etCopewithprice.getText().toString();
        String trimPrice = etTrim.getText().toString();
        String totalPrice = "0";
        for (int i = 0; i < chargebackList.size(); i++) {
            totalPrice = NumberUtils.add(totalPrice, NumberUtils.multiply(chargebackList.get(i).getPrice(), chargebackList.get(i).getSettlementNum(), 1));
        }
        tvTotalPrice.setText(totalPrice);
        tvArrear.setText(NumberUtils.subtract(totalPrice, NumberUtils.subtract(receivedPrice, trimPrice)));
    }

    @Subscriber(tag = "update_total")
    private void updateTotal(String arg) {
        String totalCount = "0";
        int count = 0;
        for (int i = 0; i < chargebackList.size(); i++) {
            totalCount = NumberUtils.add(totalCount, chargebackList.get(i).getOutNumber());
            count += chargebackList.get(i).getItemList().size();
        }
        tvTotal.setText(String.valueOf(count));
        tvTotalCount.setText(totalCount);
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_bank, R.id.iv_add, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, FactoryChargeBackListActivity.class));
                break;
            case R.id.iv_add:
                // A new blank row is appended to the shared list; notifyDataSetChanged redraws the
                // whole list rather than a single inserted position.
                chargebackList.add(new FactoryChargebackEntity());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_bank:
                // An empty or non-positive received price blocks the account picker, matching the
                // reset in the received-price watcher.
                if (TextUtils.isEmpty(etCopewithprice.getText().toString()) || NumberUtils.toDouble(etCopewithprice.getText().toString()) <= 0.0) {
                    showToast("实收金额不为空或大于0才可选择收款方式");
                    return;
                }
                showPayMethodPicker();
                break;
            case R.id.tv_comfirm:
                submitRefund();
                break;
        }
    }

    /**
     * Fetches the company's payment accounts and shows them as name/id options. A pick stores the
     * display name in tvBank and the id in bankId, which both submit paths send as "bankId".
     */
    private void showPayMethodPicker() {
        Map<String, Object> params = new HashMap<>();
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        new PayListApi().getPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                // Each PayListEntity becomes one OptionItem, in server order, with
                                // its name as the text and its id as the value.
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    optionItems.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog menu = new ChoiceListDialog(context, optionItems);
                                menu.setOnChoiceListSelectListener(item -> {
                                    tvBank.setText(item.getText());
                                    bankId = item.getValue();
                                });
                                menu.showList();
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取付款方式失败");
                        }
                    }
                });
    }

    /**
     * Approval-mode state taken from the intent in initViews. factoryOrderId names the existing
     * order in every approval request, and approvalId is sent only to approveRefund.
     */
    private boolean isApproval = false;
    private long factoryOrderId = 0;
    private long approvalId = 0;

    /**
     * Replaces all rows with the order's saved rows and marks each one read-only through
     * setCanUpdate(false). It then posts "update_total" and "update_price" so the counts and the
     * prices match the new rows, not the blank row the header fields were computed from.
     */
    private void loadRefundItems() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("factoryOrderId", factoryOrderId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().getRefundItems(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FactoryChargebackEntity>>>(this) {
                    // onSubscribe is overridden without calling super, so the base observer's
                    // subscribe handling does not run for this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<FactoryChargebackEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                if (chargebackList.size() > 0) {
                                    // The existing rows, including the blank starter row, are
                                    // replaced rather than merged, so the loaded order's rows are
                                    // the only ones counted.
                                    chargebackList.clear();
                                }
                                chargebackList.addAll(listBaseResponse.getData());
                                for (int i = 0; i < chargebackList.size(); i++) {
                                    chargebackList.get(i).setCanUpdate(false);
                                }
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post("", "update_total");
                                EventBus.getDefault().post("", "update_price");
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取退货产品详情失败");
                        }
                    }
                });
    }

    /**
     * Sends the approval as one request entry per detail entry, not per row. Product and colour
     * come from the row, while batch, warehouse, stock, quantity and total come from the entry;
     * two rows with 3 and 1 entries give 4 entries. submitRefund has already checked that each row
     * has a non-empty item list.
     */
    private void submitApproval() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("factoryOrderId", factoryOrderId);
        List<RequestFactoryRefundEntity> list = new ArrayList<>();
        for (int i = 0; i < chargebackList.size(); i++) {
            for (int j = 0; j < chargebackList.get(i).getItemList().size(); j++) {
                RequestFactoryRefundEntity entity = new RequestFactoryRefundEntity();
                entity.setBatchNumber(chargebackList.get(i).getItemList().get(j).getBatchNumber());
                entity.setHouseId(chargebackList.get(i).getItemList().get(j).getHouseId());
                entity.setNumber(chargebackList.get(i).getItemList().get(j).getValue());
                entity.setProductColorId(chargebackList.get(i).getProductColorId());
                entity.setProductId(chargebackList.get(i).getProductId());
                entity.setStockId(chargebackList.get(i).getItemList().get(j).getStockId());
                entity.setTotal(chargebackList.get(i).getItemList().get(j).getTotal());
                list.add(entity);
            }
        }

        map.put("productItems", JsonUtils.toJson(list));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().approveRefund(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse s) {
                        dismissDialog();
                        super.onNext(s);
                        if (s != null) {
                            if (s.getCode() == 200) {
                                // The exit flag is cleared before exitWithConfirm, and
                                // "update_approval" is posted so screens listening for that tag
                                // can refresh.
                                needConfirmExit = false;
                                showToast("审批成功");
                                EventBus.getDefault().post("", "update_approval");
                                exitWithConfirm();
                            } else {
                                showToast(s.getMessage());
                            }
                        } else {
                            showToast("审批出错");
                        }
                    }
                });
    }

    /**
     * Fetches the approver list and shows it as member-name/id options. Choosing one stores
     * approverId and immediately starts createRefund, so this dialog is the only way into a
     * new-order submission.
     */
    private void loadApprovers() {
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        new ApproverApi().getApproverList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> options = new ArrayList<>();
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    options.add(new OptionItem(listBaseResponse.getData().get(i).getMemberName(), listBaseResponse.getData().get(i).getId()));
                                }
                                ChoiceListDialog dialog = new ChoiceListDialog(context, options);
                                dialog.showList();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setOnChoiceListSelectListener(item -> {
                                    // A null choice only shows a toast and leaves approverId
                                    // unchanged, so no order is created.
                                    if (item != null) {
                                        approverId = item.getValue();
                                        createRefund();
                                    } else {
                                        showToast("请选择一个审批人");
                                    }

                                });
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
     * In approval mode the edited order is saved first, keyed by factoryOrderId with no factoryId
     * or approverId. Only after that save succeeds does submitApproval send the approval.
     */
    private void updateRefund() {
        HashMap<String, Object> params = new HashMap<>();
        // An empty arrears label is sent as "0", and an empty trim field is sent as "0" as well.
        // The received price is sent as its raw text, which may be empty.
        params.put("arrearsPrice", TextUtils.isEmpty(tvArrear.getText().toString()) ? "0" : tvArrear.getText().toString());
        params.put("bankId", bankId);
        params.put("factoryOrderId", factoryOrderId);
        params.put("netreceiptsPrice", etCopewithprice.getText().toString());
        params.put("productItems", JsonUtils.toJson(chargebackList));
        params.put("receivablePrice", tvTotalPrice.getText().toString());
        params.put("trimPrice", (!TextUtils.isEmpty(etTrim.getText().toString())) ? etTrim.getText().toString() : "0");
        params.put("remark", etRemark.getText().toString());

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().updateRefund(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // dismissDialog is not called on success here; it is left to the
                                // reply of submitApproval, which is chained next. Each failure
                                // branch dismisses the dialog itself.
                                submitApproval();
                            } else {
                                dismissDialog();
                                showToast(value.getMessage());
                            }
                        } else {
                            dismissDialog();
                            showToast("更新退货信息失败");
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: a vendor picked from the
     * suggestions; at least one row; an account whenever the received price is positive; and
     * detail entries on every row. Only then does it branch to the approval or the new-order path.
     */
    private void submitRefund() {
        if (factoryId == 0) {
            showToast("请输入厂商名");
            return;
        }
        if (chargebackList.size() == 0) {
            showToast("请输入退货数据");
            return;
        }
        if (NumberUtils.toDouble(etCopewithprice.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }
        for (int i = 0; i < chargebackList.size(); i++) {
            if ((chargebackList.get(i).getItemList() == null) || (chargebackList.get(i).getItemList().size() == 0)) {
                // The row number shown is one-based, so a failure on the first row (index 0)
                // reports row 1.
                showToast(String.format(Locale.getDefault(), "请选择第%d条出库细码信息", i + 1));
                return;
            }
        }
        if (isApproval) {
            updateRefund();
        } else {
            loadApprovers();
        }
    }

    /**
     * Creates a new order with the chosen approverId and the vendor's factoryId. Unlike
     * updateRefund, an empty received price is sent as the number 0 rather than as empty text. The
     * rows go as the JSON of the whole chargebackList.
     */
    private void createRefund() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("arrearsPrice", TextUtils.isEmpty(tvArrear.getText().toString()) ? "0" : tvArrear.getText().toString());
        params.put("bankId", bankId);
        params.put("factoryId", factoryId);
        if (!TextUtils.isEmpty(etCopewithprice.getText().toString())) {
            params.put("netreceiptsPrice", etCopewithprice.getText().toString());
        } else {
            params.put("netreceiptsPrice", 0);
        }
        params.put("productItems", JsonUtils.toJson(chargebackList));
        params.put("receivablePrice", tvTotalPrice.getText().toString());
        params.put("trimPrice", (!TextUtils.isEmpty(etTrim.getText().toString())) ? etTrim.getText().toString() : "0");
        params.put("remark", etRemark.getText().toString());

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().addRefund(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse value) {
                        dismissDialog();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                needConfirmExit = false;
                                // After a successful create, the exit flag is cleared so
                                // exitWithConfirm closes the screen.
                                showToast("新增退单成功");
                                exitWithConfirm();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("新建退单失败");
                        }
                    }
                });
    }

    private long refundId;

    /**
     * Fills the header from the saved order and then loads its rows. An id of 0 means the intent
     * carried none, so it stops with a toast and no request is sent.
     */
    private void loadRefundDetail() {
        if (factoryOrderId == 0) {
            showToast("退货单id有误");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("factoryOrderId", factoryOrderId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getFactoryRefundDetail(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryRefundDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FactoryRefundDetailEntity> value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // The arrears and receivable values written here are overwritten
                                // by the watcher-driven updatePrice calls a few lines below, which
                                // still see the blank starter row. The "update_price" post in
                                // loadRefundItems computes them again once the real rows arrive.
                                tvArrear.setText(value.getData().getArrearsPrice());
                                bankId = value.getData().getBankId();
                                tvBank.setText(value.getData().getBankName());
                                // Setting the vendor text fires the vendor watcher, which starts a
                                // search and clears factoryId and the phone. That is why the phone
                                // and factoryId are set only after this line. The field is then
                                // disabled so the vendor cannot be changed during approval.
                                tvFactory.setText(value.getData().getFactoryName());
                                tvFactory.setEnabled(false);
                                tvPhone.setText(value.getData().getFactoryMobile());
                                factoryId = value.getData().getFactoryId();
                                // Setting the received price fires its watcher. When the value is
                                // zero or less, that watcher clears the bankId and tvBank set just
                                // above.
                                etCopewithprice.setText(value.getData().getNetreceiptsPrice());
                                tvTotalPrice.setText(value.getData().getReceivablePrice());
                                refundId = value.getData().getRefundyId();
                                etTrim.setText(value.getData().getTrimPrice());
                                etRemark.setText(value.getData().getRemark());
                                // Row loading starts only after the header succeeded. If the
                                // detail request fails, the blank starter row stays in place.
                                loadRefundItems();
                            } else {
                                showToast(value.getMessage());
                            }
                        } else {
                            showToast("获取退货单详情失败");
                        }
                    }
                });
    }

    /**
     * Backs the vendor suggestions; each search reply replaces its contents. Item clicks index
     * into it by position, so it must match what the adapter shows.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * 0 means "nothing chosen" for factoryId, bankId and approverId. The submit checks and the
     * reset logic rely on that.
     */
    private long factoryId = 0;
    private long bankId = 0;
    private long approverId = 0;
    private FactoryChargeBackAdapter adapter;
    private List<FactoryChargebackEntity> chargebackList = new ArrayList<>();


    /**
     * Blank text sends no request and leaves the previous suggestions as they were.
     */
    private void searchFactories() {
        if (TextUtils.isEmpty(tvFactory.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchName", tvFactory.getText().toString());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new VendorRepositoryImpl().fetchFunVendorList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(this) {
                    // As in loadRefundItems, onSubscribe skips the base observer's handling for
                    // these keystroke-driven requests.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> value) {
                        dismissDialog();
                        super.onNext(value);
                        // A reply for text that has since changed is dropped.
                        if (!tvFactory.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // The list is cleared and refilled in place rather than
                                // reassigned, so the adapter, which reads the vendorList field,
                                // keeps working with the same list.
                                vendorList.clear();
                                vendorList.addAll(value.getData());
                                ((VendorAdapter2) tvFactory.getAdapter()).notifyDataSetChanged();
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
     * Suggestion adapter that reads vendorList directly. getItem returns the vendor name string,
     * so picking a suggestion writes that name into the field.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return vendorList.size();
        }

        @Override
        public Filter getFilter() {

            return new VendorFilter();
        }

        @Override
        public Object getItem(int position) {
            return vendorList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; the real vendor id is looked up by position in the
            // click listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through a ViewHolder stored in the view tag, so only new views are
            // inflated and searched for their text view.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                holder.textView = convertView.findViewById(android.R.id.text1);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(vendorList.get(position).getName());
            return convertView;
        }

        private class ViewHolder {

            public TextView textView;
        }

        /**
         * Ignores the constraint and reports the full vendorList, since the server search has
         * already narrowed it. publishResults does nothing, so the shown list changes only through
         * notifyDataSetChanged in searchFactories.
         */
        private class VendorFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.count = vendorList.size();
                filterResults.values = vendorList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_factory)
    AutoCompleteTextView tvFactory;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    /**
     * The root view is passed to FactoryChargeBackAdapter when it is built in initViews.
     */
    @BindView(R.id.root_view)
    View mRootView;
}
