/*
 * Lists per-product conversion details for a period, with an overall rate above them. The period
 * comes from the "type" extra, a date range, a search term and an optional shop. Every filter
 * change resets pageNo to 1 and calls both loadRateSummary and loadDetails, which read the same
 * shared fields (dateType, startDate, endDate, companyShopId) to build their signed request maps.
 * loadDetails pages 15 rows at a time into the adapter's items list and drops replies from
 * superseded calls, while loadCompanyShops fills the options of the shop filter dialog.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ConversionDetailEntity;
import com.project.buxiaosheng.Entity.ProductConversionDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.ProductConversionDetailAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClothConversionDetailActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_filter)
	TextView tvFilter;
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.tv_rate)
	TextView tvRate;
	@BindView(R.id.m_toolbar)
	RelativeLayout mToolbar;

	private ProductConversionDetailAdapter adapter;
	/**
	 * Page currently requested. Every filter change resets it to 1, load-more raises it, and a
	 * failed later page steps it back.
	 */
	private int pageNo = 1;
	/**
	 * Incremented by each loadDetails call; a reply is applied only if the value it captured still
	 * equals this.
	 */
	private int detailRequestSeq = 0;
	private List<ProductConversionDetailEntity> items = new ArrayList<>();

	private List<String> selectedDates = new ArrayList<>(); //当前选中的日期区间
	/**
	 * Period code sent as "dateType": 1 today, 2 this month, 3 this quarter, 4 this year, matching
	 * showPeriodLabel.
	 */
	private int dateType = 1;
	/**
	 * Empty means no explicit range: the date params are then left out of both requests and
	 * dateType alone decides the period.
	 */
	private String startDate = "";
	private String endDate = "";

	private List<OptionItem> shopFilters = new ArrayList<>();
	/**
	 * 0 stands for all shops and keeps companyShopId out of both requests.
	 */
	private int companyShopId = 0; //公司抬头id

	@OnClick({R.id.iv_back, R.id.iv_date, R.id.tv_filter})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				exitWithConfirm();
				break;
			case R.id.iv_date:
				DateRangePopup popup = new DateRangePopup(this, selectedDates);
				popup.showAsDropDown(mToolbar);
				popup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
					@Override
					public void onDateRangeSelected(List<String> dates) {
						selectedDates.clear();
						if (dates != null) {
							selectedDates.addAll(dates);
							if (dates.size() == 1) {//说明选择了其中一个日期
								startDate = dates.get(0);
								endDate = dates.get(0);
								tvTime.setText(dates.get(0));
							} else if (dates.size() == 2) {//说明选择了区间
								startDate = dates.get(0);
								endDate = dates.get(1);
								tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
							} else {
								showToast("请选择时间");
								return;
							}
						} else {
							// A cleared choice sends no date params, so dateType alone picks the
							// period and the label.
							startDate = "";
							endDate = "";
							showPeriodLabel();
						}
						// Back to the first page so the new range replaces the list instead of
						// appending to it.
						pageNo = 1;
						loadRateSummary();
						loadDetails();
					}

					@Override
					public void onCustomDate() {
						// The dismissal and the new popup are posted to the UI thread; the
						// follow-up popup starts from the current selectedDates.
						runOnUiThread(() -> {
							popup.dismiss();
							DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
							filterPopup.showAsDropDown(mToolbar);
							filterPopup.setOnResultListener((choiceDates) -> {
								// selectedDates now refers to the popup's result list itself
								// rather than to a copy.
								selectedDates = choiceDates;
								tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
								if (choiceDates.size() == 1) {//说明选择了其中一个日期
									startDate = choiceDates.get(0);
									endDate = startDate;
								} else if (choiceDates.size() == 2) {//说明选择了区间
									startDate = choiceDates.get(0);
									endDate = choiceDates.get(1);
								} else {
									startDate = "";
									endDate = "";
								}
								pageNo = 1;
								loadRateSummary();
								loadDetails();
							});
						});
					}
				});
				break;
			case R.id.tv_filter:
				ChoiceListDialog dialog = new ChoiceListDialog(this, shopFilters);
				dialog.setOnChoiceListSelectListener(choiceItem -> {
					// The option's value is the shop id, with 0 for the "all shops" entry added by
					// loadCompanyShops.
					companyShopId = choiceItem.getValue();
					pageNo = 1;
					loadDetails();
					loadRateSummary();
				});
				dialog.showList();
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_cloth_convert_detail;
	}

	@Override
	protected void initViews() {
		tvTitle.setText("产品板布转化率详情");
		dateType = getIntent().getIntExtra("type", 1);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ProductConversionDetailAdapter(R.layout.item_production_day, items);
		adapter.bindToRecyclerView(rvList);
		adapter.setEmptyView(R.layout.layout_empty);
		// Load-more moves to the next page; loadDetails appends its rows and, on failure, steps
		// pageNo back.
		adapter.setOnLoadMoreListener(() -> {
			pageNo++;
			loadDetails();
		}, rvList);
		// Only the search action reloads from page 1; returning true consumes every editor action.
		etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
			if (i == EditorInfo.IME_ACTION_SEARCH) {
				pageNo = 1;
				loadDetails();
			}
			return true;
		});
		showPeriodLabel();
		// Users whose role is not 1 are pinned to their own shop id. Role 1 starts at 0 and is the
		// only role that sees the shop filter.
		if (UserManager.getInstance().getRole(this) != 1) {
			companyShopId = UserManager.getInstance().getCompanyShopId(this);
		}
		loadCompanyShops();
		loadRateSummary();
		loadDetails();
	}

	private void showPeriodLabel() {
		switch (dateType) {
			case 4:
				tvTime.setText(DateUtil.getInstance().getCurrentYearRange());
				break;
			case 3:
				tvTime.setText(DateUtil.getInstance().getCurrentQuarterRange());
				break;
			case 2:
				tvTime.setText(DateUtil.getInstance().getCurrentMonthRange());
				break;
			case 1:
				tvTime.setText(DateUtil.getInstance().getToday());
				break;
		}
	}

	/**
	 * 获取公司抬头列表
	 */
	private void loadCompanyShops() {
		HashMap<String, Object> map = new HashMap<>();
		Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
		new MemberApiImpl()
				.getCompanyShopList(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {

					// Left empty and without a super call, so whatever the base observer does on
					// subscribe is skipped for this request.
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> listBaseResponse) {
						super.onNext(listBaseResponse);
						if (listBaseResponse.getCode() == 200) {
							// With no shops the filter is hidden; otherwise it is shown to role 1
							// only.
							if (listBaseResponse.getData() == null || listBaseResponse.getData().size() == 0) {
								tvFilter.setVisibility(View.GONE);
							} else {
								int role = UserManager.getInstance().getRole(context);
								if (role == 1) {
									tvFilter.setVisibility(View.VISIBLE);
								} else {
									tvFilter.setVisibility(View.GONE);
								}
								// The "all shops" entry with value 0 is added only while the list
								// is empty, so it stays first; shop entries follow in server
								// order.
								if (shopFilters.size() == 0) {
									shopFilters.add(new OptionItem("全部门店", 0));
								}
								for (int i = 0; i < listBaseResponse.getData().size(); i++) {
									shopFilters.add(new OptionItem(
											listBaseResponse.getData().get(i).getName(),
											listBaseResponse.getData().get(i).getId()));
								}
							}
						} else {
							showToast(listBaseResponse.getMessage());
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						showToast("获取公司抬头失败");
					}
				});
	}

	/**
	 * 加载详情信息
	 */
	private void loadDetails() {
		// Page and sequence are captured now because the fields can change before the reply
		// arrives. For example, a search sends seq 4 and a shop change then sends seq 5; if the
		// reply to seq 4 arrives last, it is ignored.
		final int requestPage = pageNo;
		final int requestSeq = ++detailRequestSeq;
		HashMap<String, Object> map = new HashMap<>();
		map.put("pageNo", pageNo);
		map.put("pageSize", 15);
		map.put("dateType", dateType);
		if (!TextUtils.isEmpty(etSearch.getText().toString())) {
			map.put("searchName", etSearch.getText().toString());
		}
		if (!TextUtils.isEmpty(startDate))
			map.put("startDate", startDate);
		if (!TextUtils.isEmpty(endDate))
			map.put("endDate", endDate);
		if (companyShopId != 0)
			map.put("companyShopId", companyShopId);
		Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
		new FinanceRepository()
				.fetchProductConversionDetailList(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<List<ProductConversionDetailEntity>>>(this) {
					@Override
					public void onSubscribe(Disposable d) {
						// Only a first-page load shows the loading dialog.
						if (requestPage == 1)
							showLoading();
					}

					@Override
					public void onNext(BaseResponse<List<ProductConversionDetailEntity>> baseResponse) {
						// A stale reply returns before it dismisses the dialog or touches items.
						if (requestSeq != detailRequestSeq)
							return;
						if (requestPage == 1)
							dismissDialog();
						super.onNext(baseResponse);
						if (baseResponse != null) {
							if (baseResponse.getCode() == 200) {
								// Page 1 replaces the list; later pages append to it.
								if (requestPage == 1 && items.size() > 0)
									items.clear();
								items.addAll(baseResponse.getData());
								adapter.notifyDataSetChanged();
								// An empty page ends load-more; any non-empty page allows another
								// request, even one shorter than 15 rows.
								if (baseResponse.getData().size() > 0) {
									adapter.loadMoreComplete();
								} else {
									adapter.loadMoreEnd();
								}
							} else {
								showToast(baseResponse.getMessage());
								// A failed later page undoes the increment from load-more, so the
								// next scroll asks for the same page again. For example, if page 3
								// fails, pageNo goes back to 2 and the next load-more requests
								// page 3.
								if (requestPage > 1) {
									pageNo--;
									adapter.loadMoreFail();
								}
							}
						} else {
							showToast("获取产品信息失败");
						}
					}

				});
	}

	/**
	 * 加载转化率
	 */
	private void loadRateSummary() {
		// Uses the same date and shop fields as loadDetails, but no search term or paging, so
		// etSearch has no effect on the rate.
		HashMap<String, Object> map = new HashMap<>();
		map.put("dateType", dateType);
		if (!TextUtils.isEmpty(startDate))
			map.put("startDate", startDate);
		if (!TextUtils.isEmpty(endDate))
			map.put("endDate", endDate);
		if (companyShopId != 0) {
			map.put("companyShopId", companyShopId);
		}
		Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
		new FinanceRepository()
				.fetchConversionDetail(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<ConversionDetailEntity>>(this) {
					@Override
					public void onNext(BaseResponse<ConversionDetailEntity> convertRateEntityBaseResponse) {
						// Also dismisses the dialog, so this reply can close the loading dialog
						// opened by a first-page loadDetails before the list arrives.
						dismissDialog();
						super.onNext(convertRateEntityBaseResponse);
						if (convertRateEntityBaseResponse != null) {
							if (convertRateEntityBaseResponse.getCode() == 200) {
								// The rate is shown with a percent sign appended; for example, a
								// sumRate of 85.5 becomes "85.5%".
								tvRate.setText(String.format("%s%%", convertRateEntityBaseResponse.getData().getSumRate()));
							} else {
								showToast(convertRateEntityBaseResponse.getMessage());
							}
						} else {
							showToast("获取详情信息失败");
						}
					}

				});
	}
}
