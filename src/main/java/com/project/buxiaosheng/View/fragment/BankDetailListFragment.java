/*
 * Shows a paged list of bank account movements, fetched from the finance repository with signed
 * query parameters, and opens a matching detail screen when a row is tapped. initViews reads the
 * "type" and "bankId" arguments and wires the adapter to the shared items list. Load-more
 * increments pageNo and calls loadList, which appends a page or, on page 1, replaces the list.
 * pageNo, the filters and items are fields shared by all these paths, so any page reset must
 * happen before loadList is called. Loads start from loadData and from the fragment becoming
 * visible while resumed.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.BankTransferDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FactoryReconciliationDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.adapter.BankDetailListAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankDetailListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private int type = 0;
    private BankDetailListAdapter detailAdapter;
    private List<BankDetailLlistEntity.ItemListBean> items = new ArrayList<>();

    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * For incomeType and typeFilter, -1 means the filter is left out of the request.
     */
    private int incomeType = -1;
    private int typeFilter = -1;
    private String endDate = "";
    private String startDate = "";
    /**
     * initViews overwrites this default with type + 1, so argument type 0 sends dateType 1.
     */
    private int dateType = 2;
    /**
     * -1 means no bankId is sent, but initViews reads the argument with getLong, which yields 0
     * when the key is absent, so bankId 0 would then be sent.
     */
    private long bankId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_detail_list;
    }

    /**
     * Builds the request from the current field values. The response handler reads pageNo again
     * when the reply arrives, so that later value decides whether the list is cleared or the page
     * rolled back.
     */
    public void loadList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        if (bankId != -1) {
            map.put("bankId", bankId);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (incomeType != -1) {
            map.put("incomeType", incomeType);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("dateType", dateType);
        if (typeFilter != -1) {
            map.put("type", typeFilter);
        }

        // The map returned by SignedParamsBuilder, not the raw map, is what goes to
        // fetchBankDetailList.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository financeRepository = new FinanceRepository();

        financeRepository.fetchBankDetailList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BankDetailLlistEntity>>(activity) {
                    @Override
                    public void onNext(BaseResponse<BankDetailLlistEntity> bankDetailLlistEntityBaseResponse) {
                        // Only page 1 shows the loading dialog in onSubscribe, so only page 1
                        // dismisses it; later pages rely on the adapter's load-more footer.
                        if (pageNo == 1) {
                            dismissLoading();
                        }
                        super.onNext(bankDetailLlistEntityBaseResponse);
                        if (bankDetailLlistEntityBaseResponse != null) {
                            if (bankDetailLlistEntityBaseResponse.getCode() == 200) {
                                // Page 1 replaces the list so a reload does not duplicate rows;
                                // any later page is appended.
                                if (pageNo == 1 && items.size() > 0) {
                                    items.clear();
                                }
                                items.addAll(bankDetailLlistEntityBaseResponse.getData().getItemList());
                                detailAdapter.notifyDataSetChanged();
                                // An empty page ends paging: if page 3 returns 0 rows, loadMoreEnd
                                // stops further load-more calls.
                                if (bankDetailLlistEntityBaseResponse.getData().getItemList().size() > 0) {
                                    detailAdapter.loadMoreComplete();
                                } else {
                                    detailAdapter.loadMoreEnd();
                                }
                            } else {
                                showToast(bankDetailLlistEntityBaseResponse.getMessage());
                                // A failed later page steps pageNo back so the next scroll asks
                                // for the same page again, e.g. page 3 fails, pageNo returns to 2,
                                // and the next load-more asks for 3. A failed page 1 just leaves
                                // pageNo at 1.
                                if (pageNo > 1) {
                                    pageNo--;
                                    detailAdapter.loadMoreFail();
                                }
                            }
                        } else {
                            // A null response only shows a toast; pageNo is not rolled back on
                            // this path.
                            showToast("获取银行明细列表失败");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if (pageNo ==1) {
                            showLoading();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the fragment is resumed; those calls are
        // skipped, and only a resumed, visible fragment reloads from page 1.
        if (isResumed() && isVisibleToUser) {
            pageNo = 1;
            loadList();
        }
    }

    @Override
    protected void initViews() {
        // getArguments must be non-null here; a missing "type" key reads as 0.
        type = getArguments().getInt("type");
        bankId = getArguments().getLong("bankId");
        dateType = type + 1;
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        detailAdapter = new BankDetailListAdapter(R.layout.item_bank_detail_list, items);
        detailAdapter.bindToRecyclerView(rvList);
        detailAdapter.setOnLoadMoreListener(() -> {
            // pageNo is incremented before loadList so the request asks for the next page; a
            // failed response rolls it back.
            pageNo += 1;
            loadList();
        }, rvList);
        // open the detail page that matches the record's type
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            // Types 0 and 10 share the order detail screen and types 5 to 7 share the receipt
            // order screen. Types 1 to 3 pass the order number under "id" rather than "orderNo",
            // and type 1 also passes "type" 0. Any other type opens nothing.
            switch (items.get(position).getType()) {
                case 0:
                case 10:
                    intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("orderNo", items.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                case 1:
                    intent = new Intent(activity, ReconciliationSaleDetailActivity.class);
                    intent.putExtra("id", items.get(position).getOrderNo());
                    intent.putExtra("type", 0);
                    startIntent(intent);
                    break;
                case 2:
                    intent = new Intent(activity, FinanceReturnOrderDetailActivity.class);
                    intent.putExtra("id", items.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                case 3:
                    intent = new Intent(activity, FinanceReceiptDetailActivity.class);
                    intent.putExtra("id", items.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                case 4:
                    intent = new Intent(activity, ExpendDetailActivity.class);
                    intent.putExtra("orderNo", items.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                case 5:
                case 6:
                case 7:
                    intent = new Intent(activity, ReceiptOrderDetailActivity.class);
                    intent.putExtra("orderNo", items.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                case 8:
                    intent = new Intent(activity, FactoryReconciliationDetailActivity.class);
                    intent.putExtra("orderNo", items.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                case 9:
                    intent = new Intent(activity, BankTransferDetailActivity.class);
                    intent.putExtra("orderNo", items.get(position).getOrderNo());
                    startIntent(intent);
                    break;
            }
        });
        // Shown by the adapter while items is empty.
        detailAdapter.setEmptyView(R.layout.empty_layout);
    }

    @Override
    protected void loadData() {
        // Uses the current pageNo and filters, so it reloads whatever page the fields point at.
        loadList();
    }



}
