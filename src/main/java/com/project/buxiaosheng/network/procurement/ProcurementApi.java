package com.project.buxiaosheng.network.procurement;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 加工收货接口
 */
public class ProcurementApi {

    public interface Service {
        @FormUrlEncoded
        @POST("purchase/update.do")
        Observable<BaseResponse> updatePurchase(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("purchase/handle_detail.do")
        Observable<BaseResponse<HandleDetailEntity>> getBuyDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("purchase/detail.do")
        Observable<BaseResponse<BuyDetailEntity>> getPurchaseDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("purchase/add.do")
        Observable<BaseResponse> addPurchase(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("purchase/approve_inbound.do")
        Observable<BaseResponse> approveInbound(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("purchase/product_items.do")
        Observable<BaseResponse<List<BuyProductDetailEntity>>> getProductItems(@FieldMap Map<String, Object> params);
    }

    /**
     * 修改加工收货单
     */
    public Observable<BaseResponse> updatePurchase(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).updatePurchase(params);
    }

    /**
     * 获取加工处理详情
     */
    public Observable<BaseResponse<HandleDetailEntity>> getBuyDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getBuyDetail(params);
    }

    /**
     * 获取加工收货单详情
     */
    public Observable<BaseResponse<BuyDetailEntity>> getPurchaseDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getPurchaseDetail(params);
    }

    /**
     * 新增加工收货单
     */
    public Observable<BaseResponse> addPurchase(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).addPurchase(params);
    }

    /**
     * 审批入库
     */
    public Observable<BaseResponse> approveInbound(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).approveInbound(params);
    }

    /**
     * 获取加工产品明细
     */
    public Observable<BaseResponse<List<BuyProductDetailEntity>>> getProductItems(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getProductItems(params);
    }
}
