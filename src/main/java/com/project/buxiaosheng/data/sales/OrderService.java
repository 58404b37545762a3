package com.project.buxiaosheng.data.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单相关接口的远程接口
 */
public interface OrderService {

    @FormUrlEncoded
    @POST("sale/completed_order_list.do")
    Observable<BaseResponse<List<DirectBillingCompeleteEntity>>> getCompletedOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sale/submit_order_approval.do")
    Observable<BaseResponse> submitOrderApproval(@FieldMap Map<String, Object> params);
}
