/*
 * Declares the purchase endpoints for Retrofit. Each method sends its map as url-encoded form
 * fields in a POST to a path under purchase/ and yields an Observable of BaseResponse. That
 * response is typed where the endpoint returns data and raw where only the envelope is read.
 * ProcurementApi builds a proxy from this interface for each of its calls.
 */
package com.project.buxiaosheng.api.procurement;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 采购接口，表单提交，路径为 purchase/*.do
 */
public interface ProcurementApiService {
    /**
     * Retrofit turns every map entry into a form field; a null key or value in the map makes
     * Retrofit reject the call instead of sending it.
     */
    @FormUrlEncoded
    @POST("purchase/add_buy_order.do")
    Observable<BaseResponse> addBuyOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/add_house_storage.do")
    Observable<BaseResponse> addHouseStorage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/add_purchase.do")
    Observable<BaseResponse> addPurchase(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/approve_inbound.do")
    Observable<BaseResponse> approveInbound(@FieldMap Map<String, Object> params);

    /**
     * Rows parse into YesHandleProductEntity.
     */
    @FormUrlEncoded
    @POST("purchase/handled_products.do")
    Observable<BaseResponse<List<YesHandleProductEntity>>> fetchHandledProducts(@FieldMap Map<String, Object> params);

    /**
     * Shares BuyDetailEntity with purchase_detail.do, so both detail responses are read through
     * one class.
     */
    @FormUrlEncoded
    @POST("purchase/buy_detail.do")
    Observable<BaseResponse<BuyDetailEntity>> getBuyDetail(@FieldMap Map<String, Object> params);

    /**
     * Shares BuyProductDetailEntity rows with product_items.do.
     */
    @FormUrlEncoded
    @POST("purchase/buy_product_detail.do")
    Observable<BaseResponse<List<BuyProductDetailEntity>>> getBuyProductDetail(@FieldMap Map<String, Object> params);

    /**
     * Returns a single HandleDetailEntity, not a list.
     */
    @FormUrlEncoded
    @POST("purchase/handle_detail.do")
    Observable<BaseResponse<HandleDetailEntity>> getHandleDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/handle_list.do")
    Observable<BaseResponse<List<HandleListEntity>>> getHandleList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/product_items.do")
    Observable<BaseResponse<List<BuyProductDetailEntity>>> getProductItems(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/purchase_detail.do")
    Observable<BaseResponse<BuyDetailEntity>> getPurchaseDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/update_buy_order.do")
    Observable<BaseResponse> updateBuyOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/update_purchase.do")
    Observable<BaseResponse> updatePurchase(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("purchase/update_status.do")
    Observable<BaseResponse> updateStatus(@FieldMap Map<String, Object> params);
}
