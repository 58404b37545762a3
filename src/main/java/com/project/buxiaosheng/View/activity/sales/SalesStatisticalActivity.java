/*
 * Shows a paged list of sale records with summed totals, filtered by date range, product, colour,
 * customer, type, drawer, responsible member, company shop and search text. initViews wires the
 * adapters, listeners and role-based defaults, then calls loadCompanyShops; only a code-200 reply
 * to that request starts the first loadData(1). Every filter handler writes its field, resets
 * pageNo to 1 and calls loadData, which rebuilds the whole request from the current filter fields.
 * Each reply either replaces itemList (page 1) or appends to it, and the adapter shows that same
 * list. A horizontal header row drives the scroll position of the table body.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OrderSaleListEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.HorizontalAdapter;
import com.project.buxiaosheng.View.adapter.SaleStatisticalAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.CustomerSelectPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//销售统计
public class SalesStatisticalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.expend_view)
    View expendView;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_drawer)
    TextView tvDrawer;
    @BindView(R.id.tv_saler)
    TextView tvSaler;
    @BindView(R.id.ll_company_shop)
    View llCompanyShop;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.view_scroll)
    HorizontalScrollView viewScroll;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Responsible-member filter, sent as responsibleId only when nonzero; initViews fixes it to
     * the current user when the role type is 0, and the member picker (request code 2) sets it
     * otherwise.
     */
    private long salerId;
    private long productId = 0;
    private long customerId = 0;
    private long drawerId = 0;
    /**
     * Page last asked for; load-more raises it, any filter change or refresh sets it back to 1,
     * and onPageLoadFailed lowers it when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Shared with saleAdapter, so loadData changes this list in place and then notifies the
     * adapter instead of handing over a new list.
     */
    private List<OrderSaleListEntity.ItemListBean> itemList = new ArrayList<>();
    private SaleStatisticalAdapter saleAdapter;
    /**
     * Holds the last chosen dates, zero to two entries, and is passed to both date popups so they
     * reopen with the current selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    private List<OptionItem> typeList = new ArrayList<>();
    /**
     * startDate and endDate are sent only when both are non-empty; an empty pair means no date
     * limit.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * -1 means no type filter, matching the "所有类型" option that initViews adds to typeList.
     */
    private int typeValue = -1;
    private long productColorId = 0;
    private List<String> titleList = new ArrayList<>();
    private String searchText = "";
    private List<OptionItem> companyShopList = new ArrayList<>();
    /**
     * Zero means no shop filter; initViews presets it from the user's session when the role type
     * is 2, and the shop dialog sets it otherwise.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_statistical;
    }

    /**
     * Fills the nine header labels once for the horizontal header row built in initViews.
     */
    private void initTitles() {
        titleList.add("日期");
        titleList.add("品名");
        titleList.add("客户");
        titleList.add("数量");
        titleList.add("条数");
        titleList.add("金额");
        titleList.add("开单人");
        titleList.add("负责人");
        titleList.add("备注");
    }

    /**
     * Fetches the company shop options for the shop dialog, then starts the first list load; if
     * the reply code is not 200 or the request errors, no list is loaded until the user refreshes
     * or changes a filter.
     */
    private void loadCompanyShops() {
        Map<String, Object> map = new HashMap<>();
        map = SignedParamsBuilder.getInstance().buildParams(this, map);
        MemberApiImpl memberImpl = new MemberApiImpl();
        memberImpl.getCompanyShopList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> response) {
                        super.onNext(response);
                        // With an empty or null shop list the shop row stays hidden and
                        // companyShopList stays empty, but the first page is still loaded.
                        if (response.getCode() == 200) {
                            if (response.getData() == null || response.getData().size() == 0) {
                                llCompanyShop.setVisibility(View.GONE);
                            } else {
                                // The shop row is shown only for role type 1; other roles keep any
                                // preset companyShopId and cannot change it here.
                                int type = UserManager.getInstance().getRoleType(context);
                                if (type == 1) {
                                    llCompanyShop.setVisibility(View.VISIBLE);
                                } else {
                                    llCompanyShop.setVisibility(View.GONE);
                                }
                                // Appends without clearing, so the options accumulate if this
                                // request runs more than once.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    companyShopList.add(new OptionItem(response.getData().get(i).getName(),
                                            response.getData().get(i).getId()));
                                }
                            }

                            // Placed after the shop handling, so companyShopId, preset in
                            // initViews, is already in place when the first page is requested.
                            pageNo = 1;
                            loadData(pageNo);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the drawer picker and 2 from the responsible-member picker;
        // both expect result code 1, and a result with an empty name leaves the filter unchanged.
        if (requestCode == 1 && resultCode == 1) {
            if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                tvDrawer.setText(data.getStringExtra("name"));
                // The id is read as an int and widened into the long filter field; a missing extra
                // gives 0, which loadData treats as no filter.
                drawerId = data.getIntExtra("id", 0);
                pageNo = 1;
                loadData(pageNo);
            }
        }
        if (requestCode == 2 && resultCode == 1) {
            if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                tvSaler.setText(data.getStringExtra("name"));
                salerId = data.getIntExtra("id", 0);
                pageNo = 1;
                loadData(pageNo);
            }
        }
    }

    /**
     * Routes each filter control to its picker; each picker callback updates one filter, sets page
     * 1 and reloads, except the expand toggle and back button.
     */
    @OnClick({R.id.iv_back, R.id.tv_saler, R.id.tv_product, R.id.tv_customer, R.id.ll_time, R.id.tv_type,
            R.id.tv_color, R.id.ll_expend, R.id.tv_drawer, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_saler:
                // Opens the member picker with request code 2 so onActivityResult applies the
                // result as the responsible member, not the drawer.
                Intent intent = new Intent(SalesStatisticalActivity.this, SelectMemberActivity.class);
                intent.putExtra("title", "选择负责人");
                intent.putExtra("type", 1);
                startIntentForResult(intent, 2);
                break;
            case R.id.tv_product:
                ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(SalesStatisticalActivity.this);
                // Picking a product clears colour, type and customer, because a colour id only
                // belongs to the product it was chosen under.
                productSelectPopup.setOnProductSelectListener(entity -> {
                    tvProduct.setText(entity.getName());
                    productId = entity.getId();
                    productColorId = 0;
                    tvColor.setText("");
                    typeValue = -1;
                    tvType.setText("");
                    customerId = 0;
                    tvCustomer.setText("");
                    pageNo = 1;
                    loadData(pageNo);
                });
                productSelectPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_customer:
                CustomerSelectPopup customerSelectPopup = new CustomerSelectPopup(SalesStatisticalActivity.this);
                customerSelectPopup.setOnCustomerSelectListener(entity -> {
                    tvCustomer.setText(entity.getName());
                    customerId = entity.getId();
                    pageNo = 1;
                    loadData(pageNo);
                });
                customerSelectPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.ll_time:
                // Two routes set the dates: a preset range returned here, or onCustomDate, which
                // swaps in a DateFilterPopup.
                DateRangePopup pop = new DateRangePopup(this, selectedDates);
                pop.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // A list of one date gives a single-day range, for example ["2020-01-05"]
                        // gives start and end both "2020-01-05"; null means no date limit.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other size returns before reloading, and selectedDates has
                                // already been refilled with those dates.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }

                        pageNo = 1;
                        loadData(pageNo);
                    }

                    @Override
                    public void onCustomDate() {
                        // The dismiss and the new popup run through runOnUiThread so the date
                        // popups are replaced on the UI thread.
                        runOnUiThread(() -> {
                            pop.dismiss();
                            DateFilterPopup datePop = new DateFilterPopup(context, selectedDates);
                            datePop.showAsDropDown(toolBar);
                            datePop.setOnResultListener(dates -> {
                                // Replaces the list reference with the popup's result, and any
                                // size other than one or two dates clears the range.
                                selectedDates = dates;
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                if (dates.size() == 1) {
                                    startDate = dates.get(0);
                                    endDate = startDate;
                                } else if (dates.size() == 2) {
                                    startDate = dates.get(0);
                                    endDate = dates.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }

                                pageNo = 1;
                                loadData(pageNo);
                            });
                        });

                    }
                });
                pop.showAsDropDown(toolBar);
                break;
            case R.id.tv_type:
                // Choosing the -1 entry clears the label and removes the type parameter from the
                // next request.
                ChoiceListDialog dialog = new ChoiceListDialog(this, typeList);
                dialog.setOnChoiceListSelectListener(item -> {
                    if (item == null)
                        return;

                    if (item.getValue() != -1) {
                        tvType.setText(item.getText());
                    } else {
                        tvType.setText("");
                    }

                    typeValue = item.getValue();

                    pageNo = 1;
                    loadData(pageNo);
                });
                dialog.showList();
                break;
            case R.id.tv_color:
                // A colour can only be searched within a chosen product, so without one the popup
                // is not opened.
                if (productId == 0) {
                    showToast("请先选择产品");
                    return;
                }
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(context, productId);
                colorSearchPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
                colorSearchPopup.setOnColorPickedListener(entity -> {
                    if (entity != null) {
                        tvColor.setText(entity.getName());
                        productColorId = entity.getId();
                        pageNo = 1;
                        loadData(pageNo);
                    }
                });
                break;
            case R.id.ll_expend:
                // Toggles the extra filter panel and swaps its label and arrow icon to match the
                // new state.
                if (expendView.getVisibility() == View.VISIBLE) {
                    expendView.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.ic_arrow_down);
                } else {
                    expendView.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.ic_arrow_up);
                }
                break;
            case R.id.tv_drawer:
                Intent drawerIntent = new Intent(this, SelectMemberActivity.class);
                drawerIntent.putExtra("title", "选择开单人");
                drawerIntent.putExtra("type", 1);
                startIntentForResult(drawerIntent, 1);
                break;
            case R.id.tv_shop:
                // The selected option's value becomes companyShopId, so an option whose value is 0
                // sends no shop filter.
                ChoiceListDialog shopDialog = new ChoiceListDialog(this, companyShopList);
                shopDialog.setOnChoiceListSelectListener(item -> {
                    companyShopId = item.getValue();
                    tvShop.setText(item.getText());
                    pageNo = 1;
                    loadData(pageNo);
                });
                shopDialog.showList();
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("销售统计");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        saleAdapter = new SaleStatisticalAdapter(R.layout.item_sale_statistical, itemList);
        saleAdapter.bindToRecyclerView(rvList);
        // Load-more asks for the next page, and onPageLoadFailed rolls pageNo back if that page
        // fails.
        saleAdapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadData(pageNo);
        }, rvList);

        saleAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            // Type 0 opens the sale detail screen with type 0, and any other type opens the return
            // order detail; both pass the order number as "id".
            if (itemList.get(position).getType() == 0) {
                intent = new Intent(SalesStatisticalActivity.this, ReconciliationSaleDetailActivity.class);
                intent.putExtra("id", itemList.get(position).getOrderNo());
                intent.putExtra("type", 0);
            } else {
                intent = new Intent(SalesStatisticalActivity.this, FinanceReturnOrderDetailActivity.class);
                intent.putExtra("id", itemList.get(position).getOrderNo());
            }
            startIntent(intent);
        });

        // The guard keeps the options from being added twice if initViews runs again on the same
        // instance.
        if (typeList.size() == 0) {
            typeList.add(new OptionItem("大货", 0));
            typeList.add(new OptionItem("板布", 1));
            typeList.add(new OptionItem("送客户板布", 2));

            typeList.add(new OptionItem("所有类型", -1));
        }
        // 负责人固定为当前用户
        if (UserManager.getInstance().getRoleType(this) == 0) {
            // Disabling the view stops its click from reaching onViewClicked, so this user cannot
            // pick another responsible member.
            tvSaler.setEnabled(false);
            UserEntity userEntity = UserManager.getInstance().getUserInfo(this).getData();
            tvSaler.setText(userEntity.getUserName());
            salerId = UserManager.getInstance().getUserId(this);
        }

        // Both pull-to-refresh and the search action (through autoRefresh) end here and reload
        // from page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadData(pageNo);
        });

        // The search text is stored only on the keyboard search action, so typing alone does not
        // change the filter.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = etSearch.getText().toString();
                refreshLayout.autoRefresh();
            }
            // Returning false leaves the key event unconsumed, so the default IME handling still
            // runs.
            return false;
        });

        initTitles();
        // 表头栏
        rvTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The header row and the list rows scroll together: the header moves viewScroll, which
        // holds the table body.
        HorizontalAdapter topAdapter = new HorizontalAdapter(R.layout.item_sale_horizontal, titleList);
        topAdapter.bindToRecyclerView(rvTop);

        rvTop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards offsets only while the header is dragging or settling (state not 0, the
                // idle state), so layout passes that report scroll offsets are not copied.
                if (recyclerView.getScrollState() != 0) {
                    viewScroll.scrollBy(dx, dy);
                }
            }
        });
        // Swallowing every touch stops direct scrolling of the body, so it cannot drift away from
        // the header.
        viewScroll.setOnTouchListener((v, event) -> true);

        // 公司抬头栏
        if(UserManager.getInstance().getRoleType(this) == 2) {
            // Presets the user's own shop before loadCompanyShops, because that call triggers the
            // first data request.
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        loadCompanyShops();
    }

    /**
     * Only pages after the first need rollback: if the field still points at the failed page, it
     * steps back one so the next load-more asks for the same page again, for example failed page 3
     * sets pageNo to 2, then load-more asks for 3.
     */
    private void onPageLoadFailed(int failedPage) {
        if (failedPage > 1) {
            if (pageNo == failedPage) pageNo = failedPage - 1;
            saleAdapter.loadMoreFail();
        }
    }

    /**
     * The parameter shadows the pageNo field, so the callbacks below see the page this call
     * requested even if the field changes before the reply arrives.
     */
    private void loadData(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        // Each filter is added only when it differs from its default (0, -1 or empty), so cleared
        // filters are left out of the request.
        if (customerId != 0) map.put("customerId", customerId);
        if (drawerId != 0) map.put("memberId", drawerId);
        if (typeValue != -1) map.put("type", typeValue);
        if (productColorId != 0) map.put("productColorId", productColorId);
        if (salerId != 0) map.put("responsibleId", salerId);
        if (!TextUtils.isEmpty(searchText)) map.put("search", searchText);
        // Fixed page size of 15; a reply with no items marks the end of the list.
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        if (productId != 0) map.put("productId", productId);
        // Dates are sent as a pair or not at all.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            map.put("startDate", startDate);
            map.put("endDate", endDate);
        }
        if(companyShopId != 0) map.put("companyShopId", companyShopId);
        // The map returned by SignedParamsBuilder.buildParams replaces the one built above and is
        // what getOrderSaleList receives.
        map = SignedParamsBuilder.getInstance().buildParams(this, map);
        OrderApi orderApi = new OrderApi();
        orderApi.getOrderSaleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderSaleListEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<OrderSaleListEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Totals are overwritten from every successful reply, including
                                // later pages.
                                if (tvNumber != null)
                                    tvNumber.setText(NumberUtils.formatNumber(response.getData().getTotalNumber()));
                                if (tvPrice != null)
                                    tvPrice.setText(NumberUtils.formatNumber(response.getData().getTotalAmount()));
                                if (tvTotal != null)
                                    tvTotal.setText(NumberUtils.formatNumber(response.getData().getTotalAll()));

                                // Page 1 replaces the list contents; later pages append.
                                if (pageNo == 1) {
                                    if (itemList.size() > 0) itemList.clear();
                                }

                                itemList.addAll(response.getData().getItemList());
                                saleAdapter.notifyDataSetChanged();

                                // An empty page, including an empty first page, ends load-more;
                                // otherwise load-more stays enabled.
                                if (response.getData().getItemList().size() > 0) {
                                    saleAdapter.loadMoreComplete();
                                } else {
                                    saleAdapter.loadMoreEnd();
                                }

                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }

                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // Passes the requested page, so failed later pages roll back and a
                                // failed first page only stops the refresh indicator.
                                onPageLoadFailed(pageNo);
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onPageLoadFailed(pageNo);
                            showToast("获取销售统计数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        onPageLoadFailed(pageNo);
                        showToast("获取销售统计数据失败");
                    }
                });
    }
}
