/*
 * Creates or edits a customer-specific name for a product, with per-color entries, and sends it to
 * the server. An "id" extra of 0 means add, and the colors come from the "colors" JSON extra. Any
 * other id means edit, and loadProductInfo fills the customer, name and colors from the server.
 * The customer field suggests names from a list fetched once at start, which
 * CustomerSuggestAdapter filters on a worker thread into suggestionList. Picking a suggestion sets
 * customerId, and typing resets it to 0. The ensure button calls addProduct or saveProductEdit
 * with the same fields (the edit also sends the id), and success returns RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.v7.widget.RecyclerView;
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

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerColorEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.CustomerProductInfoEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AddCustomerNameAdapter;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：增加或修改客户品名
 */

public class AddCustomerNameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_system_name)
    TextView tvSystemName;
    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.tv_customer_name)
    EditText tvCustomerName;

    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    private AddCustomerNameAdapter adapter;
    private List<CustomerColorEntity> colorList = new ArrayList<>();
    /**
     * This list is replaced whole on the main thread and read from the filter's worker thread.
     * That is why it is volatile and never changed in place.
     */
    private volatile List<CustomerFunListEntity> customerList = new ArrayList<>();
    /**
     * This is the same list object the suggestion adapter shows and refills, so a clicked dropdown
     * position indexes it directly.
     */
    private List<CustomerFunListEntity> suggestionList = new ArrayList<>();
    /**
     * 0 means add mode; any other value is the id of the record being edited.
     */
    private int editId = 0;
    /**
     * Stays 0 until a customer is picked from the suggestions or loaded for editing.
     */
    private int customerId = 0;
    private int productId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer_name;
    }

    /**
     * 功能：获取客户列表
     */
    private void loadCustomerList() {
        Map<String, Object> maps = new HashMap<>();
        // The shop filter is sent only when the role type is not 1 and a shop id is set; otherwise
        // the request map is empty.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            maps.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        Map<String, Object> mapFilter = SignedParamsBuilder.getInstance().buildParams(context, maps);
        // The request runs on the IO scheduler and the result arrives on the main thread, where
        // views and fields can be touched.
        new CustomerApi().getCustomerList(mapFilter).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerFunListEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<CustomerFunListEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // A fresh copy is assigned rather than the old list being filled.
                                // A filter already running keeps reading its own snapshot.
                                customerList = new ArrayList<>(baseResponse.getData());
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取客户数据失败");
                        }
                    }
                });
    }

    /**
     * 功能：获取品名数据
     */
    private void loadProductInfo() {
        // This guard matters only in edit mode; add mode never calls this method.
        if (editId == 0) {
            showToast("数据错误");
            return;
        }
        Map<String, Object> filter = new HashMap<>();
        filter.put("id", editId);
        Map<String, Object> filterParams = SignedParamsBuilder.getInstance().buildParams(this, filter);
        new ProductApiImpl().getCustomerProductInfo(filterParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CustomerProductInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<CustomerProductInfoEntity> infoEntityBaseResponse) {
                        super.onNext(infoEntityBaseResponse);
                        dismissDialog();
                        if (infoEntityBaseResponse.getCode() == 200) {
                            colorList.clear();
                            // The server's colors replace the list contents in place, because the
                            // adapter holds this same list.
                            colorList.addAll(infoEntityBaseResponse.getData().getCustomerColor());
                            tvCustomer.setText(infoEntityBaseResponse.getData().getCustomer().getCustomerName());
                            // customerId is set after the text, because setText fires the watcher
                            // that resets it to 0.
                            customerId = infoEntityBaseResponse.getData().getCustomer().getCustomerId();
                            tvCustomerName.setText(infoEntityBaseResponse.getData().getCustomer().getProductName());
                            // The adapter is assigned later in initViews, but this main-thread
                            // callback cannot run until initViews has returned.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(infoEntityBaseResponse.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * 功能：修改品名
     */
    private void saveProductEdit() {
        Map<String, Object> editMaps = new HashMap<>();
        editMaps.put("productId", productId);
        // The name is sent exactly as typed, including when it is empty.
        editMaps.put("productName", tvCustomerName.getText().toString());
        editMaps.put("customerId", customerId);
        // Colors are serialized from colorList as it stands when ensure is pressed.
        editMaps.put("colorJson", JsonUtils.toJson(colorList));
        // The record id is the only field that addProduct does not send.
        editMaps.put("id", editId);
        Map<String, Object> editParams = SignedParamsBuilder.getInstance().buildParams(this, editMaps);
        new ProductApiImpl().updateCustomerProduct(editParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == 200) {
                            showToast("修改成功");
                            // RESULT_OK signals the caller that data changed.
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else showToast(baseResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast("修改客户品名失败");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_ensure:
                //新增或修改  0 新增 非0 修改
                if (editId == 0) {
                    addProduct();
                } else {
                    saveProductEdit();
                }

                break;
        }
    }

    /**
     * 功能：添加产品
     */
    private void addProduct() {
        Map<String, Object> addMaps = new HashMap<>();
        addMaps.put("productId", productId);
        addMaps.put("productName", tvCustomerName.getText().toString());
        addMaps.put("customerId", customerId);
        addMaps.put("colorJson", JsonUtils.toJson(colorList));
        Map<String, Object> addParams = SignedParamsBuilder.getInstance().buildParams(this, addMaps);
        new ProductApiImpl().saveCustomerProduct(addParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                dismissDialog();
                if (baseResponse.getCode() == 200) {
                    showToast("新增成功");
                    setResult(RESULT_OK);
                    exitWithConfirm();
                } else showToast(baseResponse.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showToast("新增客户品名失败");
            }
        });
    }

    @Override
    protected void initViews() {
        editId = getIntent().getIntExtra("id", 0);

        if (editId == 0) {
            tvTitle.setText("添加客户品名");
            //本地颜色数据
            List<ProductColorListEntity> localColors = JsonUtils.parseList(getIntent().getStringExtra("colors"), ProductColorListEntity.class);
            for (int i = 0; i < localColors.size(); i++) {
                CustomerColorEntity entity = new CustomerColorEntity();
                entity.setOnColorName(localColors.get(i).getName());
                entity.setColorId(localColors.get(i).getId());
                colorList.add(entity);
            }
        } else {
            tvTitle.setText("修改客户品名");
            // In edit mode the colors arrive later from the server instead of from the extra.
            loadProductInfo();
        }

        rvColor.setNestedScrollingEnabled(false);
        // The adapter shares colorList, so filling or clearing that list needs only a notify.
        adapter = new AddCustomerNameAdapter(colorList);
        adapter.bindToRecyclerView(rvColor);

        tvSystemName.setText(getIntent().getStringExtra("productName"));
        productId = getIntent().getIntExtra("productId", 0);
        //客户名称联想
        tvCustomer.setAdapter(new CustomerSuggestAdapter(suggestionList));
        // position indexes suggestionList because the dropdown shows that same list. The id is set
        // after setText because the watcher clears it.
        tvCustomer.setOnItemClickListener((parent, view, position, id) -> {
            tvCustomer.setText(suggestionList.get(position).getName());
            customerId = suggestionList.get(position).getId();
        });
        // Typing a customer name drops the previous id; a pick sets it again after its text.
        tvCustomer.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change clears the chosen id, including setText from code. A name that
                // is typed but not picked from the list is saved with customerId 0.
                customerId = 0;
            }
        });
        // The list is fetched once; until it arrives, filtering finds no matches.
        loadCustomerList();

    }

    /**
     * Dropdown adapter over suggestionList. Its filter rebuilds that list from customerList on
     * each query.
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        private class ViewHolder {
            public TextView text;
        }

        private List<CustomerFunListEntity> items;

        public CustomerSuggestAdapter(List<CustomerFunListEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name as a String, which the text field uses as the chosen text.
            return items.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused through the holder stored in the tag, so findViewById runs only when
            // a row is first created.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(items.get(position).getName());

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new filter is returned on each call; it keeps no state of its own.
            return new CustomerSuggestFilter();
        }

        private class CustomerSuggestFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<CustomerFunListEntity> list = new ArrayList<>();
                // A null constraint yields an empty result.
                if (charSequence != null) {
                    // customerList is read once into a local, so a replacement during the loop is
                    // not seen.
                    List<CustomerFunListEntity> source = customerList;
                    for (int i = 0; i < source.size(); i++) {
                        // Matching is a case-insensitive substring test: "ab" matches "xAbc".
                        if (source.get(i).getName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                            list.add(source.get(i));
                        }
                    }
                }
                results.values = list;
                results.count = list.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread. The adapter's list is refilled in place
                // because item clicks index suggestionList.
                List<CustomerFunListEntity> tmp = (List<CustomerFunListEntity>) results.values;
                // Items are always cleared first, and the adapter is notified either way.
                if (items.size() > 0) items.clear();
                // With a null constraint the list stays empty even when results were found.
                if (constraint != null && tmp.size() > 0) {
                    items.addAll(tmp);
                }
                notifyDataSetChanged();
            }
        }
    }

}
