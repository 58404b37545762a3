/*
 * Screen for adding or editing a supplier's name for a product, together with one entry per
 * product colour. The "id" extra picks the mode. A value of 0 means add, and the colour rows are
 * built from the "colors" JSON extra. Any other value means edit, and loadProductInfo loads the
 * rows and vendor fields. Meanwhile loadVendors fills vendorList, which VendorSuggestAdapter
 * filters into suggestList for the vendor autocomplete. Picking a suggestion sets factoryId, and
 * any text change resets it to 0. On confirm, addProduct or updateProduct sends the name,
 * factoryId, productTypeId and the colour rows as JSON, then closes with RESULT_OK on success.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryColorEntity;
import com.project.buxiaosheng.Entity.FactoryProductInfoEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.View.adapter.AddFactoryNameAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加或者修改供应商品名
 */
public class AddSupplyNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_system_name)
    TextView tvSystemName;
    @BindView(R.id.tv_supply)
    AutoCompleteTextView tvSupply;
    @BindView(R.id.tv_supply_name)
    EditText tvSupplyName;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;

    /**
     * This is the same list instance the colour adapter shows and the one serialized as colorJson
     * on save. It is therefore cleared and refilled in place rather than replaced.
     */
    private List<FactoryColorEntity> colorList = new ArrayList<>();
    /**
     * The full vendor list from the server. The filter searches it, but it is never shown
     * directly.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * Backing list of the autocomplete adapter, rewritten by VendorFilter on each query; click
     * positions index into it.
     */
    private List<FunVendorListEntity> suggestList = new ArrayList<>();
    private AddFactoryNameAdapter adapter;
    /**
     * Supplier-product record id from the "id" extra. It is set only in initViews, and 0 selects
     * add mode both on load and on save.
     */
    private int productId = 0;
    /**
     * Id of the chosen vendor. 0 means no suggestion has been picked since the text last changed.
     */
    private int factoryId = 0;
    /**
     * System product id from the "productId" extra, sent under the key productId by both add and
     * update.
     */
    private int productTypeId = 0;

    /**
     * Weak reference through which the detail callback reaches this activity's fields.
     */
    private WeakReference<AddSupplyNameActivity> selfRef = new WeakReference<>(this);

    /**
     * 获取供应商列表
     */
    private void loadVendors() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        VendorRepositoryImpl factoryApi = new VendorRepositoryImpl();
        factoryApi.fetchFunVendorList(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // On a 200 response the list is replaced in full. Any other code
                                // keeps the previous list and shows the server message.
                                vendorList.clear();
                                vendorList.addAll(response.getData());

                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取供应商列表失败");
                        }
                    }
                });
    }

    /**
     * 获取产品详情
     */
    private void loadProductInfo() {
        // Edit mode needs a record id, and 0 means there is nothing to load.
        if (productId == 0) {
            showToast("数据有误");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", productId);
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        ProductApiImpl productApi = new ProductApiImpl();
        productApi.getFactoryProductInfo(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryProductInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FactoryProductInfoEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            // The colours are replaced in place and the adapter is notified,
                            // because the adapter holds this same list.
                            selfRef.get().colorList.clear();
                            selfRef.get().colorList.addAll(response.getData().getFactoryColor());
                            selfRef.get().adapter.notifyDataSetChanged();
                            // Setting the vendor text fires the text watcher, which zeroes
                            // factoryId. The loaded id must therefore be assigned after the text
                            // is set, as it is in the next statement.
                            selfRef.get().tvSupply.setText(response.getData().getFactory().getFactoryName());
                            selfRef.get().tvSupplyName.setText(response.getData().getFactory().getProductName());
                            selfRef.get().factoryId = response.getData().getFactory().getFactoryId();
                        } else {
                            showToast(response.getMessage());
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
     * 修改供应商产品信息
     */
    private void updateProduct() {
        // Sends the same fields as addProduct plus the record id, which tells the server which
        // entry to change.
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productTypeId);
        params.put("productName", tvSupplyName.getText().toString());
        params.put("factoryId", factoryId);
        // Serializes the colour rows as they stand at the moment of saving.
        params.put("colorJson", JsonUtils.toJson(colorList));
        params.put("id", productId);
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        ProductApiImpl productApi = new ProductApiImpl();
        productApi.updateFactoryProduct(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        // Only a 200 code closes the screen with RESULT_OK. Any other code shows
                        // the server message and leaves the form open for another attempt.
                        if (response.getCode() == 200) {
                            showToast("修改供应商品名成功");
                            setResult(Activity.RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast("修改供应商品名失败");
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // 保存
            case R.id.tv_confirm:
                // productId never changes after initViews, so the mode chosen there also decides
                // which request is sent here.
                if (productId == 0) {
                    addProduct();
                } else {
                    updateProduct();
                }
                break;
        }
    }

    /**
     * 添加新产品
     */
    private void addProduct() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productTypeId);
        params.put("productName", tvSupplyName.getText().toString());
        params.put("factoryId", factoryId);
        params.put("colorJson", JsonUtils.toJson(colorList));
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        ProductApiImpl productApi = new ProductApiImpl();
        productApi.saveFactoryProduct(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("新增供应商品名成功");
                            setResult(Activity.RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast("新增供应商品名失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_supply_name;
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the intent has no id extra, which selects add mode.
        productId = getIntent().getIntExtra("id", 0);
        if (productId == 0) {
            tvTitle.setText("添加供应商品名");
            List<ProductColorListEntity> colors = JsonUtils.fromJsonList(getIntent().getStringExtra("colors"), ProductColorListEntity.class);
            // Each system colour becomes a row that carries its name and id; for example, two
            // colours in the extra give two rows.
            for (int i = 0; i < colors.size(); i++) {
                FactoryColorEntity factoryColorEntity = new FactoryColorEntity();
                factoryColorEntity.setOnColorName(colors.get(i).getName());
                factoryColorEntity.setColorId(colors.get(i).getId());
                colorList.add(factoryColorEntity);
            }
        } else {
            tvTitle.setText("修改供应商品名");
            loadProductInfo();
        }
        rvColor.setNestedScrollingEnabled(false);
        // The adapter is created after the add-mode rows exist. Edit-mode rows arrive later
        // through the in-place update in loadProductInfo.
        adapter = new AddFactoryNameAdapter(colorList);
        adapter.bindToRecyclerView(rvColor);

        tvSystemName.setText(getIntent().getStringExtra("productName"));
        productTypeId = getIntent().getIntExtra("productId", 0);

        // The adapter wraps suggestList, so the positions passed to the click listener point into
        // suggestList.
        tvSupply.setAdapter(new VendorSuggestAdapter(suggestList));
        tvSupply.setOnItemClickListener((adapterView, view, i, l) -> {
            tvSupply.setText(suggestList.get(i).getName());

            // factoryId is set only when a suggestion is picked, after the text above.
            factoryId = suggestList.get(i).getId();
        });
        // Typing a vendor name drops the previous id.
        tvSupply.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including text set from code, so an id survives only when
                // it is assigned after the text.
                factoryId = 0;
            }
        });

        // Vendors load last; until the response arrives, the filter finds no matches.
        loadVendors();
    }

    /**
     * Autocomplete adapter over a live list: getCount and getView read whatever VendorFilter last
     * wrote into it.
     */
    private class VendorSuggestAdapter extends BaseAdapter implements Filterable {
        private List<FunVendorListEntity> vendors;

        public VendorSuggestAdapter(List<FunVendorListEntity> vendors) {
            this.vendors = vendors;
        }

        @Override
        public int getCount() {
            return vendors.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the name string. The default Filter turns a picked item into text with
            // toString, so the field receives the vendor name.
            return vendors.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is passed in, and its text
            // view is cached in the view's tag.
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.nameText = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.nameText.setText(vendors.get(i).getName());
            return view;
        }

        class ViewHolder {
            public TextView nameText;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        private class VendorFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<FunVendorListEntity> filterList = new ArrayList<>();
                if (charSequence != null) {
                    for (int i = 0; i < vendorList.size(); i++) {
                        if (vendorList.get(i).getName().toUpperCase()
                                .contains(charSequence.toString().toUpperCase())) {
                            filterList.add(vendorList.get(i));
                        }
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. The shared list is emptied first and refilled only for
                // a non-null query that has matches, so a query with no match leaves no
                // suggestions.
                List<FunVendorListEntity> allNames = (List<FunVendorListEntity>) filterResults.values;

                if (vendors.size() > 0) {
                    vendors.clear();
                }
                if (null != charSequence && allNames.size() > 0) {
                    vendors.addAll(allNames);
                }
                notifyDataSetChanged();
            }
        }
    }
}
