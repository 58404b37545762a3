package com.project.buxiaosheng.model.refund;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RefundDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductDetailEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单相关接口的远程接口
 */
public interface RefundService {

    @FormUrlEncoded
    @POST("refundy/product_list.do")
    Observable<BaseResponse<List<RefundProductDetailEntity>>> getRefundProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refundy/detail.do")
    Observable<BaseResponse<RefundDetailEntity>> getRefundDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refundy/add.do")
    Observable<BaseResponse> addRefundOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refundy/update.do")
    Observable<BaseResponse> updateRefundOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("refundy/approve.do")
    Observable<BaseResponse> approveRefund(@FieldMap Map<String, Object> params);
}
