/*
 * Maps each StockNeedApi call to a form-encoded POST. Map entries become form fields, and Retrofit
 * rejects a null map, key or value before sending.
 */
package com.project.buxiaosheng.model.stock;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.Entity.StockNeedListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户需求、备货需求和库存转换接口，表单提交
 */
public interface StockNeedApiService {
    /**
     * Client needs are decoded into OutStorageListEntity items, not into a need-specific type.
     */
    @FormUrlEncoded
    @POST("stock_need/client_need_list.do")
    Observable<BaseResponse<List<OutStorageListEntity>>> getClientNeedList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("stock_need/assign_need.do")
    Observable<BaseResponse> assignNeed(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("stock_need/add_purchase.do")
    Observable<BaseResponse> addPurchaseNeed(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("stock_need/list.do")
    Observable<BaseResponse<List<StockNeedListEntity>>> getStockNeedList(@FieldMap Map<String, Object> params);

    /**
     * This endpoint sits under stock/, not stock_need/, so moving the need endpoints to another
     * path would not move it.
     */
    @FormUrlEncoded
    @POST("stock/add_stock_convert.do")
    Observable<BaseResponse> addStockConvert(@FieldMap Map<String, Object> params);
}
