package com.project.buxiaosheng.data.production;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 生产收货接口
 */
public class ProductionApi {

    public interface Service {
        @FormUrlEncoded
        @POST("production/purchase_detail.do")
        Observable<BaseResponse<ProductionPurchaseEntity>> getProductionPurchase(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("production/submit_receipt.do")
        Observable<BaseResponse> submitProductionReceipt(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("production/approve_collect.do")
        Observable<BaseResponse> approveProductionCollect(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("production/approval_info.do")
        Observable<BaseResponse<ProductionApprovalInfoEntity>> getApprovalInfo(@FieldMap Map<String, Object> params);
    }

    /**
     * 获取生产采购详情
     */
    public Observable<BaseResponse<ProductionPurchaseEntity>> getProductionPurchase(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getProductionPurchase(params);
    }

    /**
     * 提交生产收货
     */
    public Observable<BaseResponse> submitProductionReceipt(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).submitProductionReceipt(params);
    }

    /**
     * 审批生产收货
     */
    public Observable<BaseResponse> approveProductionCollect(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).approveProductionCollect(params);
    }

    /**
     * 获取生产收货审批信息
     */
    public Observable<BaseResponse<ProductionApprovalInfoEntity>> getApprovalInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getApprovalInfo(params);
    }
}
