/*
 * Retrofit declarations for four endpoints under bank/. Each takes a params map sent as
 * url-encoded form fields. A null key or value in that map makes Retrofit raise an error when it
 * builds the request.
 */
package com.project.buxiaosheng.model.bank;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.Entity.PayListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 银行账户接口，表单提交，路径为 bank/*.do
 */
public interface BankApiService {
    @FormUrlEncoded
    @POST("bank/add_bank.do")
    Observable<BaseResponse> addBank(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bank/bank_list.do")
    Observable<BaseResponse<List<BankEntity>>> getBankList(@FieldMap Map<String, Object> params);

    /**
     * pay_list.do is parsed into PayListEntity, not BankEntity, even though it sits under the
     * bank/ path.
     */
    @FormUrlEncoded
    @POST("bank/pay_list.do")
    Observable<BaseResponse<List<PayListEntity>>> getPayList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bank/update_bank.do")
    Observable<BaseResponse> updateBank(@FieldMap Map<String, Object> params);
}
