/*
 * Declares four form-encoded POST endpoints under pricing/, each sending the given map's entries
 * as form fields. The request runs only when the returned Observable is subscribed.
 */
package com.project.buxiaosheng.model.pricing;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 核价方案接口，表单提交，路径为 pricing/*.do
 */
public interface PricingApiService {
    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, key or value while
     * building the request, so callers must leave absent fields out instead of putting null.
     */
    @FormUrlEncoded
    @POST("pricing/add_pricing_plan.do")
    Observable<BaseResponse<TemporaryPlanEntity>> addPricingPlan(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pricing/plan_list.do")
    Observable<BaseResponse<List<PricingPlanEntity>>> getPlanList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pricing/save_procedure.do")
    Observable<BaseResponse> saveProcedure(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pricing/update_pricing_plan.do")
    Observable<BaseResponse<TemporaryPlanEntity>> updatePricingPlan(@FieldMap Map<String, Object> params);
}
