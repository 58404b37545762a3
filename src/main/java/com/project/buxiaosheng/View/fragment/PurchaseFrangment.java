/*
 * Form that creates a purchase order from an existing order. It loads the order's product items
 * and shows their total demand, loads the company's vendors to feed an autocomplete field, lets
 * the user pick an assignee through SelectMemberActivity, and submits after a confirmation dialog.
 * A vendor counts as chosen only while factoryId holds the id set by a suggestion click; any edit
 * resets it, and submitPurchase refuses to send without both a vendor and an assignee. Suggestions
 * are filtered from allVendors into vendorList, the list the autocomplete adapter shows. On
 * success it posts "update_list" on EventBus, sets result 1 and finishes the host activity.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.AssignedAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class PurchaseFrangment extends BaseFragment {
    @BindView(R.id.rv_assigned)
    RecyclerView rvAssigned;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tv_vendor_info)
    AutoCompleteTextView tvVendorInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_assigned_person)
    TextView etAssignedPerson;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_demand_total)
    TextView tvDemandTotal;
    @BindView(R.id.ll_select_person)
    LinearLayout llSelectPerson;
    private AssignedAdapter assignedAdapter;
    /**
     * Shared with AssignedAdapter and replaced on each load; submitPurchase serializes the whole
     * list to JSON as productItems.
     */
    private List<StoreProductListEntity> productItems = new ArrayList<>();
    /**
     * Empty until VendorFilter.publishResults fills it with the current matches. The item click
     * handler indexes it by position, so it must hold exactly the suggestions on screen.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * -1 means no assignee chosen; set from the SelectMemberActivity result.
     */
    private int assignedPersonId = -1;
    /**
     * Read from the "id" argument and sent as orderId both when loading items and when submitting.
     */
    private long orderId = -1;
    /**
     * -1 means no vendor chosen from the suggestions; typed text alone never sets it.
     */
    private int factoryId = -1;

    /**
     * Full vendor list from the server. It is never shown directly and only serves as the source
     * the filter searches.
     */
    private List<FunVendorListEntity> allVendors = new ArrayList<>();

    public static PurchaseFrangment newInstance(long orderId){
        Bundle bundle = new Bundle();
        PurchaseFrangment frangment = new PurchaseFrangment();
        bundle.putLong("id", orderId);
        frangment.setArguments(bundle);
        return frangment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        orderId = bundle.getLong("id");
        rvAssigned.setLayoutManager(new LinearLayoutManager(activity));
        assignedAdapter = new AssignedAdapter(R.layout.item_assigned2, productItems, mRootView);
        assignedAdapter.bindToRecyclerView(rvAssigned);

        // The adapter wraps vendorList, which starts empty, so suggestions appear only after
        // typing makes the filter copy matches from allVendors.
        tvVendorInfo.setAdapter(new VendorAdapter2(vendorList));
        // Any edit of the field drops the picked vendor. A suggestion click sets the text first
        // and then runs the click handler, which sets factoryId again.
        tvVendorInfo.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                factoryId = -1;
            }
        });
        // pos refers to vendorList as filtered at click time. The text change caused by the click
        // has already cleared factoryId, and this handler sets it again.
        tvVendorInfo.setOnItemClickListener((adapterView, view, pos, l) -> {
            tvAddress.setText(vendorList.get(pos).getAddress());
            tvContact.setText(vendorList.get(pos).getContactName());
            tvPhone.setText(vendorList.get(pos).getMobile());
            factoryId = vendorList.get(pos).getId();
        });
    }

    @Override
    protected void loadData() {
        // The two requests are independent and run at the same time; the order of their replies
        // does not matter.
        loadProductItems();
        loadVendors();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    /**
     * Returns early when the fragment has no activity, since the request needs it for the user
     * info and signing.
     */
    private void loadProductItems(){
        if (activity == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("orderId", orderId);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new OrderApi().fetchOrderProducts(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StoreProductListEntity>>>(activity){
                    @Override
                    public void onNext(BaseResponse<List<StoreProductListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null){
                            if (response.getCode() == 200){
                                // Replaces rather than appends, so a repeated load does not
                                // duplicate rows.
                                if (productItems.size() > 0){
                                    productItems.clear();
                                }
                                productItems.addAll(response.getData());
                                assignedAdapter.notifyDataSetChanged();
                                ///计算总需求
                                int count = 0;
                                for (int i = 0; i < productItems.size(); i++){
                                    count += productItems.get(i).getTotalNumber();
                                }
                                tvDemandTotal.setText("总需求量：" + count);
                            }else{
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Fills only allVendors and does not touch the suggestion list; new data shows up the next
     * time the filter runs.
     */
    private void loadVendors(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("type", 0);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new VendorRepositoryImpl().fetchFunVendorList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(activity){
            @Override
            public void onNext(BaseResponse<List<FunVendorListEntity>> response) {
                dismissLoading();
                super.onNext(response);
                if (response != null){
                    if (response.getCode() == 200){
                        if (allVendors.size() > 0){
                            allVendors.clear();
                        }
                        allVendors.addAll(response.getData());
                    }else{
                        showToast(response.getMessage());
                    }
                }else{
                    showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Only request code 1 with result code 2 is used; it carries the assignee's name for display
     * and id for submission, and any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2){
            etAssignedPerson.setText(data.getStringExtra("name"));
            assignedPersonId = data.getIntExtra("id", -1);
        }
    }

    @OnClick({R.id.llSubmit, R.id.ll_select_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_person:
                Intent it = new Intent(activity, SelectMemberActivity.class);
                it.putExtra("title", "选择指派人");
                it.putExtra("type", 2);
                // Request code 1 here is the one onActivityResult checks for.
                startIntentForResult(it, 1);
                break;
            case R.id.llSubmit:
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle("确认填写信息是否正确？");
                // The order is sent only after the user confirms.
                dialog.setOnConfirmListener(() -> {
                    submitPurchase();
                });
                dialog.setOnCancelListener(() -> {
                    dialog.dismiss();
                });
                dialog.show();
                break;
        }
    }

    /**
     * Checks the vendor first, then the assignee. Each failed check shows a toast and sends
     * nothing.
     */
    private void submitPurchase(){
        if (factoryId == -1){
            showToast("请输入筛选供货商");
            return;
        }
        if (assignedPersonId == -1){
            showToast("请选择指派人");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("factoryId", factoryId);
        // initiatorId is the logged-in user, while purchaserId below is the assignee picked from
        // SelectMemberActivity.
        params.put("initiatorId", UserManager.getInstance().getUserId(activity));
        params.put("orderId", orderId);
        params.put("productItems", JsonUtils.toJson(productItems));
        params.put("purchaserId", assignedPersonId);
        // Remark is sent only when the field is non-empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            params.put("remark", etRemark.getText().toString());
        params.put("type", 0);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new OrderApi().createPurchaseOrder(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity){
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null){
                            if (response.getCode() == 200){
                                showToast(response.getMessage());
                                // Posts an empty payload with the "update_list" tag so subscribers
                                // on that tag can reload, then returns result 1 and closes the
                                // screen.
                                EventBus.getDefault().post("", "update_list");
                                activity.setResult(1);
                                activity.finish();
                            }else{
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("新增采购单失败");
                        }
                    }
                });
    }

    /**
     * Adapter for the autocomplete field over the list it is given (vendorList). Its filter
     * rewrites that same list in place.
     */
    private class VendorAdapter2 extends  BaseAdapter implements Filterable {
        private List<FunVendorListEntity> vendors;

        public VendorAdapter2(List<FunVendorListEntity> vendors){
            this.vendors = vendors;
        }

        @Override
        public int getCount() {
            return vendors.size();
        }

        @Override
        public Object getItem(int position) {
                // AutoCompleteTextView turns the selected item into the field text, so returning
                // the name puts the vendor name in the field.
                return vendors.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its tagged ViewHolder when available, and inflates the platform
         * single-line item layout otherwise.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(vendors.get(position).getName());
            return convertView;
        }

        private class ViewHolder{
            public TextView textView;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        private class VendorFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<FunVendorListEntity> vendorsCopy = new ArrayList<>();
                vendorsCopy.addAll(allVendors);
                List<FunVendorListEntity> filterList = new ArrayList<>();
                if (charSequence!=null){
                    for (int i = 0; i <vendorsCopy.size() ; i++) {
                        if (vendorsCopy.get(i).getName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                            filterList.add(vendorsCopy.get(i));
                        }
                    }
                }
                filterResults.count = filterList.size();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                List<FunVendorListEntity> filteredVendors = (List<FunVendorListEntity>) filterResults.values;
                if (vendors == null)
                    vendors = new ArrayList<>();
                if (vendors.size() > 0){
                    vendors.clear();
                }
                if (filteredVendors != null && filteredVendors.size() > 0){
                    vendors.addAll(filteredVendors);
                }
                notifyDataSetChanged();
            }
        }
    }
}
