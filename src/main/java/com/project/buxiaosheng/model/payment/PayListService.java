/*
 * Declares one Retrofit endpoint that posts the caller's map as form fields to bank/pay_list.do
 * and parses the reply as a BaseResponse holding a list of PayListEntity.
 */
package com.project.buxiaosheng.model.payment;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PayListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 收付款账户的远程接口
 */
public interface PayListService {

    @FormUrlEncoded
    @POST("bank/pay_list.do")
    Observable<BaseResponse<List<PayListEntity>>> getPayList(@FieldMap Map<String, Object> params);
}
