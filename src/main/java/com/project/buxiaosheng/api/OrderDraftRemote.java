/*
 * Retrofit description of the order-draft endpoints. Each call posts its map as form fields and
 * returns an Observable of BaseResponse, typed where data comes back. The request goes out only on
 * subscription.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OrderDraftEntity;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单草稿的远程接口
 */
public interface OrderDraftRemote {

    /**
     * Submit, save and update are three separate server paths, so choosing between them decides
     * what the server does with the draft.
     */
    @FormUrlEncoded
    @POST("order_draft/submit.do")
    Observable<BaseResponse> submitDraft(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order_draft/detail.do")
    Observable<BaseResponse<OrderDraftEntity>> getOrderDraft(@FieldMap Map<String, Object> params);

    /**
     * Data is a single OrderDraftListEntity rather than a List, so any paging or wrapping lives
     * inside that entity.
     */
    @FormUrlEncoded
    @POST("order_draft/list.do")
    Observable<BaseResponse<OrderDraftListEntity>> getOrderDraftList(@FieldMap Map<String, Object> params);

    /**
     * Returns only status; the draft to delete is identified by whatever keys the caller puts in
     * the map.
     */
    @FormUrlEncoded
    @POST("order_draft/delete.do")
    Observable<BaseResponse> deleteDraft(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order_draft/save.do")
    Observable<BaseResponse> saveDraft(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order_draft/update.do")
    Observable<BaseResponse> updateDraft(@FieldMap Map<String, Object> params);
}
