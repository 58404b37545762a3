/*
 * Lets the user pick a product, one of its colours and optionally a customer, then pages through
 * past unit prices from the order API. The list shows the highest and lowest price the server
 * returned. Selections in onViewClicked and the search box's IME action set productId,
 * productColorId, customerId and searchText, reset pageNo to 1 and call loadHistoryPrices. The
 * adapter's load-more callback advances pageNo and calls the same method. A query needs a product
 * and then a colour, and picking a colour fires the first one. requestSeq tags every request so
 * that only the newest response changes the list.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.View.adapter.HistoryPriceAdapter;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.CustomerSelectPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.order.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能： 销售端 - 历史单价查询
 */
public class HistoryPriceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.expendView)
    View expendView;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * 0 means no product is chosen yet; the search action and the colour click both refuse to go
     * on while it is 0.
     */
    private long productId = 0;
    /**
     * Reset to 0 whenever a new product is picked, because colour ids belong to one product. While
     * it is 0, the search action and customer-triggered queries are refused.
     */
    private long productColorId = 0;
    /**
     * 0 means no customer filter, and loadHistoryPrices then leaves out the customerId parameter.
     * It is reset to 0 when the customer text becomes empty.
     */
    private long customerId = 0;
    /**
     * 1-based page sent to the server. Page 1 is a fresh query that replaces the list and shows
     * the loading dialog; higher pages append to it.
     */
    private int pageNo = 1;
    /**
     * Incremented once per request. A response whose captured number no longer matches is dropped:
     * if page 1 for colour A (seq 3) arrives after a query for colour B (seq 4) has started, A's
     * rows are never shown.
     */
    private int requestSeq = 0;
    private HistoryPriceAdapter adapter;
    /**
     * Same list instance the adapter renders, so it is changed in place and then the adapter is
     * notified, never reassigned.
     */
    private List<HistoryPriceEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * Updated only when the search action fires, so text typed but not submitted does not affect
     * later queries.
     */
    private String searchText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_price;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("历史单价查询");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryPriceAdapter(R.layout.item_history_price, itemList);
        adapter.bindToRecyclerView(rvList);

        // pageNo is bumped before loading; if the server answers with an error code, the response
        // handler decrements it again so a retry asks for the same page.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadHistoryPrices();
        }, rvList);

        // Every branch returns false, so the default IME handling still runs. Checks apply only to
        // the search action; other actions pass through untouched.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (productId == 0) {
                    showToast("请选择产品");
                    return false;
                }
                if (productColorId == 0) {
                    showToast("请选择颜色");
                    return false;
                }
                searchText = etSearch.getText().toString();
                pageNo = 1;
                loadHistoryPrices();
            }
            return false;
        });
        // Emptying the customer text drops the customer filter but does not reload; the next query
        // is simply sent without customerId.
        tvCustomer.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    customerId = 0;
                }
            }
        });
    }

    /**
     * Builds a page query of 15 rows with product and colour ids always included and customerId
     * and search only when set, signs it for this activity, and sends it on an io thread with
     * results delivered on the main thread.
     */
    private void loadHistoryPrices() {
        HashMap<String, Object> params = new HashMap<>();
        if (customerId != 0) {
            params.put("customerId", customerId);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("productColorId", productColorId);
        params.put("productId", productId);
        if (!TextUtils.isEmpty(searchText)) {
            params.put("search", searchText);
        }
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // Pre-increment, so seq equals the new requestSeq value that any later request will
        // overtake.
        final int seq = ++requestSeq;

        new OrderApi().fetchHistoryPrice(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HistoryPriceEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HistoryPriceEntity> response) {
                        // A newer request has started since this one, so this response is ignored
                        // entirely.
                        if (seq != requestSeq) {
                            return;
                        }
                        // The loading dialog is only shown for page 1 in onSubscribe, so only page
                        // 1 dismisses it.
                        if (pageNo == 1) {
                            dismissDialog();
                        }
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces earlier results; later pages are appended below
                                // them.
                                if (pageNo == 1) {
                                    if (itemList.size() > 0) {
                                        itemList.clear();
                                    }
                                }
                                itemList.addAll(response.getData().getItemList());
                                adapter.notifyDataSetChanged();
                                // Each response overwrites both price labels, so the most recently
                                // loaded page decides what they show.
                                tvMaxPrice.setText(NumberUtils.formatPrice(response.getData().getHighestPrice()));
                                tvMinPrice.setText(NumberUtils.formatPrice(response.getData().getMinimumPrice()));
                                // Any non-empty page lets the adapter ask for another. With 15 per
                                // page, a last page of 7 rows still leads to one more request,
                                // which returns 0 rows and ends loading.
                                if (response.getData().getItemList().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(response.getMessage());
                                // For a later page, undo the increment and mark load-more as
                                // failed. A page-1 error only shows the toast.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces the observer's subscribe handling so that only a fresh page-1
                        // query shows the loading dialog.
                        if (pageNo == 1) {
                            showLoading();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_product, R.id.tv_color, R.id.ll_expend, R.id.tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_product:
                // Picking a product clears the colour, since the old colour id belongs to the
                // previous product. Nothing is reloaded until a colour is picked.
                ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(this);
                productSelectPopup.setOnProductSelectListener(entity -> {
                    tvProduct.setText(entity.getName());
                    productId = entity.getId();
                    productColorId = 0;
                    tvColor.setText("");
                });
                productSelectPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_color:
                if (productId == 0) {
                    showToast("请选择品名");
                    return;
                }
                // The colour popup lists colours for the currently chosen productId.
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(context, productId);
                colorSearchPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
                colorSearchPopup.setOnColorPickedListener(entity -> {
                    if (entity != null) {
                        tvColor.setText(entity.getName());
                        productColorId = entity.getId();
                        // A picked colour always starts a fresh page-1 query.
                        pageNo = 1;
                        loadHistoryPrices();
                    }
                });
                break;
            case R.id.ll_expend:
                // Toggles the extra-info panel, with the label and arrow icon following its state.
                if (expendView.getVisibility() == View.VISIBLE) {
                    expendView.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.icon_pack_up);
                } else {
                    expendView.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.icon_pack_down);
                }
                break;
            case R.id.tv_customer:
                CustomerSelectPopup popup = new CustomerSelectPopup(this);
                // customerId is stored before the checks, so even when the query is refused for a
                // missing product or colour, the filter still applies to later queries.
                popup.setOnCustomerSelectListener(entity -> {
                    tvCustomer.setText(entity.getName());
                    customerId = entity.getId();

                    if (productId == 0) {
                        showToast("请选择产品");
                        return;
                    }
                    if (productColorId == 0) {
                        showToast("请选择颜色");
                        return;
                    }
                    pageNo = 1;
                    loadHistoryPrices();
                });
                popup.showAtGravity(mRootView, Gravity.END);
                break;
        }
    }
}
