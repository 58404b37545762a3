/*
 * Declares one form-encoded POST to sale/save_billing.do that turns the map's entries into form
 * fields and returns a BaseResponse without a typed payload.
 */
package com.project.buxiaosheng.model.sales;

import com.project.buxiaosheng.Base.BaseResponse;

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
    @POST("sale/save_billing.do")
    Observable<BaseResponse> saveBilling(@FieldMap Map<String, Object> params);
}
