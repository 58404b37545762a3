/*
 * Retrofit interface for eight endpoints under distribution/. Each sends its params as url-encoded
 * form fields and returns an Observable of BaseResponse. Every method has its own path. detail.do
 * and distribution_detail.do both parse into DistributionEntity, and list.do and
 * distribution_list.do both parse into List<DistributionEntity>.
 */
package com.project.buxiaosheng.model.distribution;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.StockProductValEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 配货接口，表单提交，路径为 distribution/*.do
 */
public interface DistributionApiService {
    @FormUrlEncoded
    @POST("distribution/detail.do")
    Observable<BaseResponse<DistributionEntity>> detail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("distribution/distribution_detail.do")
    Observable<BaseResponse<DistributionEntity>> getDistributionDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("distribution/distribution_list.do")
    Observable<BaseResponse<List<DistributionEntity>>> getDistributionList(@FieldMap Map<String, Object> params);

    /**
     * A single StockProductValEntity, not a list.
     */
    @FormUrlEncoded
    @POST("distribution/stock_product_val.do")
    Observable<BaseResponse<StockProductValEntity>> getStockProductVal(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("distribution/list.do")
    Observable<BaseResponse<List<DistributionEntity>>> list(@FieldMap Map<String, Object> params);

    /**
     * revoke.do and revoke_distribution.do are separate paths, both with raw BaseResponse.
     */
    @FormUrlEncoded
    @POST("distribution/revoke.do")
    Observable<BaseResponse> revoke(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("distribution/revoke_distribution.do")
    Observable<BaseResponse> revokeDistribution(@FieldMap Map<String, Object> params);

    /**
     * save_distribution.do also returns raw BaseResponse, so the converter is given no payload
     * type.
     */
    @FormUrlEncoded
    @POST("distribution/save_distribution.do")
    Observable<BaseResponse> saveDistribution(@FieldMap Map<String, Object> params);
}
