/*
 * Delegates bank-account calls to BankApiService, creating the service through RetrofitFactory on
 * every call. It returns the service's Observable without subscribing, so Retrofit's RxJava
 * adapter sends nothing until the caller subscribes. addBank and updateBank yield raw
 * BaseResponse; the two list calls yield typed lists.
 */
package com.project.buxiaosheng.model.bank;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.Entity.PayListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 银行账户接口实现类
 */
public class BankApi {
    public Observable<BaseResponse> addBank(Map<String, Object> params) {
        return RetrofitFactory.createService(BankApiService.class).addBank(params);
    }

    public Observable<BaseResponse<List<BankEntity>>> getBankList(Map<String, Object> params) {
        return RetrofitFactory.createService(BankApiService.class).getBankList(params);
    }

    /**
     * getPayList yields PayListEntity items, a different type from the BankEntity list returned by
     * getBankList.
     */
    public Observable<BaseResponse<List<PayListEntity>>> getPayList(Map<String, Object> params) {
        return RetrofitFactory.createService(BankApiService.class).getPayList(params);
    }

    public Observable<BaseResponse> updateBank(Map<String, Object> params) {
        return RetrofitFactory.createService(BankApiService.class).updateBank(params);
    }
}
