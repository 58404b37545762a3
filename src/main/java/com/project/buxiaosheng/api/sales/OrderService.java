/*
 * Retrofit interface for sale endpoints: its one method posts the map as form fields to
 * sale/account_detail_list.do and reads the data as one AccountDetailEntity, not a list.
 */
package com.project.buxiaosheng.api.sales;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AccountDetailEntity;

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
    @POST("sale/account_detail_list.do")
    Observable<BaseResponse<AccountDetailEntity>> getAccountDetailList(@FieldMap Map<String, Object> params);
}
