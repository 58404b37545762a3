/*
 * Retrofit interface for bank accounts that posts each map as form fields under bank/. PayListApi
 * both implements it and builds its proxy from it.
 */
package com.project.buxiaosheng.model.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 银行账户接口
 */
public interface BankApi {

    @FormUrlEncoded
    @POST("bank/bank_list.do")
    Observable<BaseResponse<List<BankEntity>>> getBankList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bank/bank_detail.do")
    Observable<BaseResponse<BankEntity>> getBankDetail(@FieldMap Map<String, Object> map);

    /**
     * Adding and updating return a raw BaseResponse, so only the envelope is read.
     */
    @FormUrlEncoded
    @POST("bank/add_bank.do")
    Observable<BaseResponse> addBank(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bank/update_bank.do")
    Observable<BaseResponse> updateBank(@FieldMap Map<String, Object> map);
}
