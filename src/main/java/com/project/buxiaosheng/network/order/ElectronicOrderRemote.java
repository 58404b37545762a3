/*
 * Declares the sales-order create, update and detail endpoints as form-encoded POSTs under sale/.
 */
package com.project.buxiaosheng.network.order;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OrderDraftEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 电子开单相关接口的远程接口
 */
public interface ElectronicOrderRemote {

    /**
     * Creation decodes its payload as a plain String, while update returns no typed payload and
     * detail returns an OrderDraftEntity.
     */
    @FormUrlEncoded
    @POST("sale/add_order.do")
    Observable<BaseResponse<String>> createOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/update_order.do")
    Observable<BaseResponse> updateOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/order_detail.do")
    Observable<BaseResponse<OrderDraftEntity>> getOrderDetail(@FieldMap Map<String, Object> params);
}
