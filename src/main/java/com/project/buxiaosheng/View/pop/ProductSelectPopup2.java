/*
 * Searchable, paged product picker that loads products from the server 15 at a time and hands the
 * tapped one to a listener. Typing posts the text to a debouncer. When it fires, a new search
 * generation starts from page 1, while scrolling to the end asks for the next page with the
 * current text. Each request captures the page and generation it was sent with. Replies from an
 * older generation are dropped, page 1 replaces the list, later pages append, and a failed later
 * page rolls pageNo back so the same page is asked for again. An optional unit name is added to
 * every request as a filter.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectProductAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.util.SearchDebouncer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSelectPopup2 extends BasePopup {
    private RecyclerView listView;
    private EditText searchEdit;
    private SelectProductAdapter productAdapter;

    private String unitName;
    /**
     * The rows the adapter shows. Item taps index into this list by position, so every change to
     * it is followed by notifyDataSetChanged.
     */
    private List<FunProductListEntity> products = new ArrayList<>();
    /**
     * The next page to ask for, starting at 1. Load more moves it forward, a new search resets it,
     * and rollBackLoadMore moves it back.
     */
    private int pageNo = 1;
    /**
     * Counts searches started by the debouncer. A reply whose captured value differs from the
     * current one belongs to an older search and is ignored.
     */
    private int searchGeneration;


    private ProductSelectListener productSelectListener;
    private SearchDebouncer debouncer;

    public ProductSelectPopup2(Context context) {
        super(context);
        initPopup();
    }

    public void setOnProductSelectListener(ProductSelectListener listener) {
        this.productSelectListener = listener;
    }

    @Override
    protected void initViews() {
        // Created here because initPopup attaches the text watcher that posts queries to it.
        debouncer = new SearchDebouncer(Looper.getMainLooper());
        setAnimationStyle(R.style.style_7f0e00cd);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        listView = findView(R.id.filter_list);
        searchEdit = findView(R.id.edt_id);
        //layout
        listView.setLayoutManager(new LinearLayoutManager(context));
        // Each settled query bumps the generation before loading. If "a" is searched and then
        // "ab", a late reply to "a" carries generation 1 against a current 2 and is dropped.
        debouncer.setListener((searchKey) -> {
            searchGeneration++;
            pageNo = 1;
            loadProducts(searchKey);
        });

    }

    protected void initPopup() {
        productAdapter = new SelectProductAdapter(R.layout.list_item_select_product_alias, products);
        productAdapter.bindToRecyclerView(listView);
        // Without a listener, a tap does nothing and the popup stays open.
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (productSelectListener != null) {
                productSelectListener.onProductSelected(products.get(position));
                dismiss();
            }
        });
        // Load more reads the search field at the time of the scroll, so the new page belongs to
        // the same search as the pages already shown.
        productAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadProducts(searchEdit.getText().toString());
        }, listView);

        searchEdit.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Every change goes to the debouncer instead of loading at once.
                debouncer.postQuery(editable.toString());
            }
        });

        // First load: page 1 with whatever text the search field holds.
        loadProducts(searchEdit.getText().toString());
    }

    /**
     * Limits the list to one unit name. The one-argument constructor leaves unitName null, and its
     * loads have no unit filter.
     */
    public ProductSelectPopup2(Context context, String unitName) {
        super(context);
        // Set before initPopup, because the initial load sends unitName as a filter.
        this.unitName = unitName;
        initPopup();
    }

    private void loadProducts(String searchKeys) {
        // Captured now because pageNo and searchGeneration can change before the reply arrives.
        final int page = pageNo;
        final int generation = searchGeneration;

        // Both branches load products; with a unitName it is also sent as a filter.
        if (TextUtils.isEmpty(unitName)) {
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(searchKeys)) {
                params.put("searchName", searchKeys);
            }
            params.put("pageNo", pageNo);
            // Fifteen per page. A reply with no rows ends load more, and any non-empty reply keeps
            // it open.
            params.put("pageSize", 15);
            Map<String, Object> reqParams = SignedParamsBuilder.getInstance().buildParams(context, params);
            ProductApiImpl productApi = new ProductApiImpl();
            productApi.getFunProductList(reqParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(context) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<FunProductListEntity>> listBaseResponse) {
                            super.onNext(listBaseResponse);
                            if (listBaseResponse != null) {
                                // A stale reply from an earlier search must not overwrite the rows
                                // of the current one.
                                if (generation != searchGeneration) {
                                    return;
                                }
                                if (listBaseResponse.getCode() == 200) {
                                    // Page 1 replaces the list and any later page appends to it.
                                    // This uses the page number the request was sent with.
                                    if (page == 1) {
                                        if (products.size() > 0) {
                                            products.clear();
                                        }
                                    }
                                    products.addAll(listBaseResponse.getData());
                                    productAdapter.notifyDataSetChanged();
                                    // An empty page marks the end of the list, so the adapter
                                    // stops asking for more.
                                    if (listBaseResponse.getData().size() > 0) {
                                        productAdapter.loadMoreComplete();
                                    } else {
                                        productAdapter.loadMoreEnd();
                                    }
                                } else {
                                    showToast(listBaseResponse.getMessage());
                                    // On a non-200 code, show the server message and undo the page
                                    // step.
                                    rollBackLoadMore(page);
                                }
                            } else {
                                // A null reply only shows a message; pageNo is not rolled back
                                // here.
                                showToast("获取数据失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors from an older search are ignored, so they cannot move the
                            // current search's page back.
                            if (generation == searchGeneration) {
                                rollBackLoadMore(page);
                            }
                        }
                    });
        } else {
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(searchKeys)) {
                params.put("searchName", searchKeys);
            }
            params.put("pageNo", pageNo);
            params.put("pageSize", 15);
            // The only difference from the branch above is this extra filter.
            params.put("unitName", unitName);
            Map<String, Object> reqParams = SignedParamsBuilder.getInstance().buildParams(context, params);
            ProductApiImpl productApi = new ProductApiImpl();
            productApi.getFunProductList(reqParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(context) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<FunProductListEntity>> listBaseResponse) {
                            super.onNext(listBaseResponse);
                            if (listBaseResponse != null) {
                                if (generation != searchGeneration) {
                                    return;
                                }
                                // Same handling as in the branch without a unit name.
                                if (listBaseResponse.getCode() == 200) {
                                    if (page == 1) {
                                        if (products.size() > 0) {
                                            products.clear();
                                        }
                                    }
                                    products.addAll(listBaseResponse.getData());
                                    productAdapter.notifyDataSetChanged();
                                    if (listBaseResponse.getData().size() > 0) {
                                        productAdapter.loadMoreComplete();
                                    } else {
                                        productAdapter.loadMoreEnd();
                                    }
                                } else {
                                    showToast(listBaseResponse.getMessage());
                                    rollBackLoadMore(page);
                                }
                            } else {
                                showToast("获取数据失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (generation == searchGeneration) {
                                rollBackLoadMore(page);
                            }
                        }
                    });
        }


    }

    /**
     * Undoes a failed load-more step. After a failed page 3, pageNo becomes 2, so the next scroll
     * asks for page 3 again. A failed page 1 changes nothing.
     */
    private void rollBackLoadMore(int page) {
        if (page > 1) {
            pageNo = page - 1;
            productAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_product;
    }


    public interface ProductSelectListener {
        void onProductSelected(FunProductListEntity productsBean);
    }
}
