/*
 * Declares the Retrofit form-encoded POST endpoints under bank/, each returning an RxJava
 * Observable of BaseResponse that sends nothing until subscribed. fetchPayList and getPayList
 * share path, encoding and result type, so they send identical requests.
 */
package com.project.buxiaosheng.model.pay;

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
 * 收付款账户接口，表单提交，路径为 bank/*.do
 */
public interface PayListApiService {
    @FormUrlEncoded
    @POST("bank/pay_list.do")
    Observable<BaseResponse<List<PayListEntity>>> fetchPayList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bank/bank_detail.do")
    Observable<BaseResponse<BankEntity>> getBankDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("bank/pay_list.do")
    Observable<BaseResponse<List<PayListEntity>>> getPayList(@FieldMap Map<String, Object> params);
}
