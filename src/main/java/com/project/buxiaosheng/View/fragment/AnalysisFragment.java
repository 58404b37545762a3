/*
 * Fetches a fund summary for the company and one period type, then writes five formatted amounts
 * into TextViews. initViews reads the period from the "type" argument, and loadData sends it with
 * the company id. The request's Disposable goes into a CompositeDisposable that is cleared when
 * the view is destroyed.
 */
package com.project.buxiaosheng.View.fragment;

import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FundAnalysisEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.analysis.AnalysisApi;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalysisFragment extends BaseFragment {

    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expenses)
    TextView tvExpenses;
    @BindView(R.id.tv_uncollected)
    TextView tvUncollected;
    @BindView(R.id.tv_unpaid)
    TextView tvUnpaid;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Period sent as dateType. The initial 1 is replaced in initViews, where Bundle.getInt yields
     * 0 if "type" is absent.
     */
    private int  dateType = 1;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override protected int getLayoutId() {
        return R.layout.fragment_analysis;
    }

    @Override protected void initViews() {
        // getArguments() must be non-null, so the fragment has to be created with an argument
        // bundle.
        dateType = getArguments().getInt("type");
    }

    @Override
    protected void loadData() {
        loadFundAnalysis();
    }

    //获取资金分析
    private void loadFundAnalysis() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        paramsMap.put("dateType", dateType);
        paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, paramsMap);
        new AnalysisApi().getFundAnalysis(paramsMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<FundAnalysisEntity>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets onDestroyView cancel a request still in
                        // flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FundAnalysisEntity> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            // Only code 200 updates the views. Balance shows the total-amount
                            // field, and every value passes through NumberUtils.formatAmount.
                            if (response.getCode()==200) {
                                tvIncome.setText(NumberUtils.formatAmount(response.getData().getIncome()));
                                tvBalance.setText(NumberUtils.formatAmount(response.getData().getTotalAmount()));
                                tvExpenses.setText(NumberUtils.formatAmount(response.getData().getExpenditure()));
                                tvUncollected.setText(NumberUtils.formatAmount(response.getData().getUncollected()));
                                tvUnpaid.setText(NumberUtils.formatAmount(response.getData().getUnpaid()));
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast( "获取数据失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposes any pending request before super tears the view down, so a late response cannot
        // reach the released TextViews.
        disposables.clear();
        super.onDestroyView();
    }

}
