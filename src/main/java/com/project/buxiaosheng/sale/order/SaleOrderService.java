/*
 * Declares the ten Retrofit POST endpoints that SaleOrderApi calls. The paths have no leading
 * slash, so Retrofit resolves them against its base URL. Reads return typed data, while confirm,
 * sale-log add and the button add, update and delete calls leave the data untyped.
 */
package com.project.buxiaosheng.sale.order;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SaleLogEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.Entity.SalesProgressEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 销售进度接口，表单提交：销售单 sale_order/*.do，进度标签 sale_button/*.do
 */
public interface SaleOrderService {
    @FormUrlEncoded
    @POST("sale_order/sale_progress_list.do")
    Observable<BaseResponse<List<SalesProgressEntity>>> getSalesProgress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale_order/confirm.do")
    Observable<BaseResponse> confirmSaleOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale_order/info.do")
    Observable<BaseResponse<SaleOrderInfoEntity>> getSaleOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * Reading a log yields one SaleLogEntity, not a list.
     */
    @FormUrlEncoded
    @POST("sale_order/sale_log.do")
    Observable<BaseResponse<SaleLogEntity>> getSaleLog(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale_order/add_sale_log.do")
    Observable<BaseResponse> addSaleLog(@FieldMap Map<String, Object> params);

    /**
     * Uses the same element type as order_button_list.do; on the client side the two calls differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("sale_button/list.do")
    Observable<BaseResponse<List<SaleOrderButtonListEntity>>> getSaleButtonList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale_button/order_button_list.do")
    Observable<BaseResponse<List<SaleOrderButtonListEntity>>> getOrderButtonList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale_button/add.do")
    Observable<BaseResponse> addSaleButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale_button/update.do")
    Observable<BaseResponse> updateSaleButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale_button/delete.do")
    Observable<BaseResponse> deleteSaleButton(@FieldMap Map<String, Object> params);
}
