/*
 * Searchable product list for one warehouse, where tapping a row returns that product to a
 * ProductSelectListener and closes the popup. Text typed in the search field is posted to a
 * SearchDebouncer, whose listener calls loadProducts. loadProducts fetches the first page for
 * houseId and replaces the shared products list that the adapter draws from. initPopup relies on
 * the views and the debouncer that initViews creates.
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductSelectHouseAdapter;
import com.project.buxiaosheng.model.service.ProductQueryApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.SearchDebouncer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>功能：选择商品的popup
 */

public class ProductSelectPopup extends BasePopup {
    private RecyclerView recyclerView;
    private EditText searchInput;
    private List<QueryProductEntity> products = new ArrayList<>();
    private ProductSelectHouseAdapter houseAdapter;
    /**
     * Created in initViews and needed by initPopup, where text changes are posted to it.
     */
    private SearchDebouncer searchHandler;
    private ProductSelectListener listener;
    /**
     * Sent as the houseId request parameter on every load.
     */
    private long houseId = 0;

    public ProductSelectPopup(Context context, long houseId) {
        super(context);
        this.houseId = houseId;
        // Runs after houseId is stored, because its first load sends it.
        initPopup();

    }

    public void setOnProductSelectListener(ProductSelectListener listener){
        this.listener = listener;
    }

    protected void initPopup() {
        // The adapter draws from products itself, so loadProducts refills this list in place.
        houseAdapter = new ProductSelectHouseAdapter(R.layout.list_product_select_item, products);
        houseAdapter.bindToRecyclerView(recyclerView);
        houseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null){
                // With no header view, the click position is the list index directly.
                listener.onProductSelected(products.get(position));
                dismiss();
            }
        });
        searchInput.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The text is posted to searchHandler, not loaded directly; loads come from the
                // listener set on searchHandler.
                searchHandler.postQuery(s.toString());
            }
        });
        searchHandler.setListener(keywords -> loadProducts(keywords));
        // The first load has no search text, so no searchName parameter is sent.
        loadProducts("");
    }

    @Override
    protected void initViews() {
        // The debouncer is created on the main looper.
        searchHandler = new SearchDebouncer(Looper.getMainLooper());
        this.setAnimationStyle(R.style.popShowStyle);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = findView(R.id.recycler_view);
        searchInput = findView(R.id.edit_search);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchHandler.setListener(keywords -> loadProducts(keywords));
    }

    /**
     * 加载商品列表
     */
    private void loadProducts(String searchName){
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        if (!TextUtils.isEmpty(searchName)){
            params.put("searchName", searchName);
        }
        params.put("houseId", houseId);
        // Only the first page of up to 15 products is requested, and no later page is fetched
        // here.
        params.put("pageNo", 0);
        params.put("pageSize", 15);
        params.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> requestParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ProductQueryApi().queryProductList(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryProductEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<QueryProductEntity>> response) {
                        super.onNext(response);
                        // A null response shows a toast but leaves the popup open and keeps the
                        // list as it was.
                        if (response == null){
                            showToast("获取数据失败");
                        } else{
                            if (response.getCode() == 200){
                                if (products.size() > 0){
                                    products.clear();
                                }
                                products.addAll(response.getData());
                                houseAdapter.notifyDataSetChanged();
                                // An empty result marks load-more as ended; a non-empty one marks
                                // the current load as complete.
                                if (response.getData().size() > 0){
                                    houseAdapter.loadMoreComplete();
                                } else {
                                    houseAdapter.loadMoreEnd();
                                }
                            } else{
                                // Any code other than 200 shows the server's message and keeps the
                                // list as it was.
                                showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_product_select_layout;
    }

    /**
     * 款号选择监听
     */
    public interface ProductSelectListener{
        void onProductSelected(QueryProductEntity productEntity);
    }
}
