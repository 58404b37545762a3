/*
 * Shows a paged, searchable and filterable list of products and opens screens to add, edit or
 * filter them. Every reload goes through loadProducts, which turns the current page, search text
 * and five filter ids into signed request parameters. The results fill the shared products list
 * that the adapter displays: page 1 replaces it, and later pages, requested by the adapter's
 * load-more callback, are appended. Results from the add, edit and filter screens come back
 * through onActivityResult, which resets to page 1 and reloads; the filter result also updates the
 * filter ids and the filter button's look.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductListEntity;
import com.project.buxiaosheng.View.adapter.ProductAdapter;
import com.project.buxiaosheng.network.price.ProductApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.SearchDebouncer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.m_top)
    View mTop;
    @BindView(R.id.m_filter)
    View mFilter;
    /**
     * Backing list shared with productAdapter; loadProducts changes it in place and then notifies
     * the adapter, so it must stay the same list object.
     */
    private List<ProductListEntity> products = new ArrayList<>();

    private ProductAdapter productAdapter;
    /**
     * Page most recently requested, starting at 1; load-more increments it, while searches, filter
     * changes and returns from the add or edit screen reset it to 1.
     */
    private int pageNo = 1;
    private ProductApi productApi;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    /**
     * Filter ids from the filter screen; -1 means the filter is unset, and loadProducts then
     * leaves that parameter out of the request.
     */
    private int groupId = -1, typeId = -1, sourceId = -1, statusId = -1, codeTypeId = -1;
    /**
     * Sent back to the filter screen along with the ids, so that screen starts from the currently
     * chosen group.
     */
    private String groupName = "";
    /**
     * Last search text delivered by the debouncer; load-more and the reloads after the add or edit
     * screen returns reuse it.
     */
    private String keyword = "";
    /**
     * Sent unchanged as queryType in every request; nothing in this class changes it from 0.
     */
    private int queryType = 0;
    private SearchDebouncer searchDebouncer = new SearchDebouncer(Looper.getMainLooper());

    /**
     * The filter button counts as active when at least one of the five ids is set. Example: only
     * statusId = 3 gives active = true, so the view is selected and shows the selected icon.
     */
    private void updateFilterState() {
        boolean active = typeId != -1 || groupId != -1 || sourceId != -1 || statusId != -1 || codeTypeId != -1;
        mFilter.setSelected(active);
        ivFilter.setImageResource(active ? R.mipmap.icon_filter_selected : R.mipmap.icon_filter_default);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the add screen opened from the top-right button, and 2 is the edit
        // screen opened from a list item; each reloads page 1 only when that screen returns the
        // matching result code.
        if (requestCode == 1 && resultCode == 1) {
            pageNo = 1;
            loadProducts(pageNo, keyword);
        }

        if (requestCode == 2 && resultCode == 2) {
            pageNo = 1;
            loadProducts(pageNo, keyword);
        }

        // Request code 1001 is the filter screen; each missing extra falls back to -1, so an id
        // the screen does not send becomes unset.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            typeId = data.getIntExtra("typesId", -1);
            groupId = data.getIntExtra("groupId", -1);
            sourceId = data.getIntExtra("sourcesId", -1);
            statusId = data.getIntExtra("statusId", -1);
            codeTypeId = data.getIntExtra("codeTypeId", -1);
            groupName = data.getStringExtra("groupName");
            updateFilterState();
            pageNo = 1;
            // Reloads with the search field's current text rather than with the keyword field.
            loadProducts(pageNo, etSearch.getText().toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.m_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // This view shows the add icon, set in initViews, so it opens the add-product
                // screen with request code 1.
                startIntentForResult(new Intent(this, AddProductActivity.class), 1);
                break;
            case R.id.m_filter:
                Intent intent = new Intent(this, ProductInfoFilterActivity.class);
                // Sends the current filter state under the same extra names that the 1001 result
                // is read back with.
                intent.putExtra("statusId", statusId).putExtra("sourcesId", sourceId).putExtra("typesId", typeId).putExtra("groupId", groupId).putExtra("groupName", groupName).putExtra("codeTypeId", codeTypeId);
                startIntentForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void initViews() {
        productApi = new ProductApiImpl();
        tvTitle.setText("产品资料");
        // The debouncer calls this with the search text; a new search always restarts at page 1
        // and stores the text for later load-more calls.
        searchDebouncer.setListener(s -> {
            pageNo = 1;
            keyword = s;
            loadProducts(pageNo, s);
        });
        ivSearch.setImageResource(R.mipmap.icon_add);
        productList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(products);
        // Binding comes first so the load-more listener and the empty view registered below attach
        // to this RecyclerView.
        productAdapter.bindToRecyclerView(productList);
        loadProducts(pageNo, keyword);
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, AddProductActivity.class);
            // Opens the add-product screen for the tapped product by passing its id, with request
            // code 2.
            intent.putExtra("id", products.get(position).getId());
            startIntentForResult(intent, 2);
        });
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                searchDebouncer.postQuery(editable.toString());
            }
        });
        // Advances the page before loading; if the response is not a success, loadProducts rolls
        // the page back so the next load-more asks for it again.
        productAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadProducts(pageNo, keyword);
        }, productList);
        productAdapter.setEmptyView(R.layout.empty_data_view);
    }

    /**
     * The parameters shadow the fields, so inside the callback pageNo is the page this request
     * asked for; pageSize is fixed at 15.
     */
    private void loadProducts(int pageNo, String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("queryType", queryType);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("searchName", keyword);
        }

        if (groupId != -1) {
            params.put("groupId", groupId);
        }

        if (typeId != -1) {
            params.put("proType", typeId);
        }

        if (statusId != -1) {
            params.put("status", statusId);
        }

        if (sourceId != -1) {
            params.put("source", sourceId);
        }

        if (codeTypeId != -1) {
            params.put("storageType", codeTypeId);
        }

        // businessId is always added, and then the whole map is signed by SignedParamsBuilder
        // before the call.
        params.put("businessId", UserManager.getInstance().getBusinessId(this));

        Map<String, Object> signMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        productApi.getProductList(signMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductListEntity>> entityBaseResponse) {
                        super.onNext(entityBaseResponse);
                        if (null != entityBaseResponse) {
                            if (entityBaseResponse.getCode() == 200) {
                                if (pageNo == 1) {
                                    if (products.size() > 0) {
                                        products.clear();
                                    }
                                }
                                products.addAll(entityBaseResponse.getData());
                                productAdapter.notifyDataSetChanged();
                                // An empty page ends load-more, and any non-empty page, even a
                                // short one, lets the adapter ask for the next. Example: page 3
                                // returning 0 items calls loadMoreEnd.
                                if (entityBaseResponse.getData().size() > 0) {
                                    productAdapter.loadMoreComplete();
                                } else {
                                    productAdapter.loadMoreEnd();
                                }

                            } else {
                                if (pageNo > 1) {
                                    // Rolls the field back only if no newer request has changed
                                    // it. Example: page 3 fails while the field is still 3, so it
                                    // goes back to 2 and the next load-more asks for 3 again; if a
                                    // search reset it to 1 in the meantime, it stays 1.
                                    if (ProductActivity.this.pageNo == pageNo) {
                                        ProductActivity.this.pageNo = pageNo - 1;
                                    }
                                    productAdapter.loadMoreFail();
                                }
                                showToast(entityBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
