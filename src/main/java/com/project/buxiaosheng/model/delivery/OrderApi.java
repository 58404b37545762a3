package com.project.buxiaosheng.model.delivery;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AlreadyShippedListEntity;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 送货指派接口
 */
public class OrderApi {

    public interface Service {
        @FormUrlEncoded
        @POST("order/assign_delivery.do")
        Observable<BaseResponse> assignDelivery(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("order/already_storage_list.do")
        Observable<BaseResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("order/already_shipped_list.do")
        Observable<BaseResponse<List<AlreadyShippedListEntity>>> getAlreadyShippedList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("order/client_need_list.do")
        Observable<BaseResponse<List<OutStorageListEntity>>> getClientNeedList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("order/assign_need.do")
        Observable<BaseResponse> assignNeed(@FieldMap Map<String, Object> params);
    }

    /**
     * 指派送货
     */
    public Observable<BaseResponse> assignDelivery(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).assignDelivery(params);
    }

    /**
     * 已出库待指派订单列表
     */
    public Observable<BaseResponse<List<AlreadyStorageListEntity>>> getAlreadyStorageList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getAlreadyStorageList(params);
    }

    /**
     * 已指派送货列表
     */
    public Observable<BaseResponse<List<AlreadyShippedListEntity>>> getAlreadyShippedList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getAlreadyShippedList(params);
    }

    /**
     * 客户需求列表
     */
    public Observable<BaseResponse<List<OutStorageListEntity>>> getClientNeedList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getClientNeedList(params);
    }

    /**
     * 指派客户需求
     */
    public Observable<BaseResponse> assignNeed(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).assignNeed(params);
    }
}
