package com.project.buxiaosheng.model.pricing;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 核价方案接口实现类
 */
public class PricingApi {
    public Observable<BaseResponse<TemporaryPlanEntity>> addPricingPlan(Map<String, Object> params) {
        return RetrofitFactory.createService(PricingApiService.class).addPricingPlan(params);
    }

    public Observable<BaseResponse<List<PricingPlanEntity>>> getPlanList(Map<String, Object> params) {
        return RetrofitFactory.createService(PricingApiService.class).getPlanList(params);
    }

    public Observable<BaseResponse> saveProcedure(Map<String, Object> params) {
        return RetrofitFactory.createService(PricingApiService.class).saveProcedure(params);
    }

    public Observable<BaseResponse<TemporaryPlanEntity>> updatePricingPlan(Map<String, Object> params) {
        return RetrofitFactory.createService(PricingApiService.class).updatePricingPlan(params);
    }
}
