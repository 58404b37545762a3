/*
 * Forwards pricing-plan calls to a ProductionRemote obtained from RetrofitFactory on each call,
 * passing the caller's map unchanged. Requests therefore follow ProductionRemote's paths rather
 * than PricingApiService in the same package.
 */
package com.project.buxiaosheng.model.pricing;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;
import com.project.buxiaosheng.api.ProductionRemote;
import com.project.buxiaosheng.request.RetrofitFactory;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * 核价计划（简易模式）的接口。
 * 每个方法把参数原样交给 RetrofitFactory 创建的 ProductionRemote。
 */
public class PricingApi {

    public Observable<BaseResponse<List<PricingPlanEntity>>> getPlanList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getPlanList(paramMap);
    }

    /**
     * Adding and updating a plan both yield a TemporaryPlanEntity, so callers can parse either
     * reply with the same type.
     */
    public Observable<BaseResponse<TemporaryPlanEntity>> addPricingPlan(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).addPricingPlan(paramMap);
    }

    public Observable<BaseResponse<TemporaryPlanEntity>> updatePricingPlan(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).updatePricingPlan(paramMap);
    }

    /**
     * Saving procedures returns a bare BaseResponse with no typed payload, so only the response's
     * own fields can be checked.
     */
    public Observable<BaseResponse> saveProcedure(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).saveProcedure(paramMap);
    }

}
