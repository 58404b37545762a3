/*
 * Wraps PayListApiService so that callers do not touch Retrofit. Each method asks
 * RetrofitFactory.createService for the service on every call and forwards the form map unchanged,
 * returning its Observable, so the request runs only when the caller subscribes. fetchPayList and
 * getPayList reach the same bank/pay_list.do endpoint.
 */
package com.project.buxiaosheng.model.pay;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.Entity.PayListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 收付款账户接口实现类
 */
public class PayListApi {
    public Observable<BaseResponse<List<PayListEntity>>> fetchPayList(Map<String, Object> params) {
        return RetrofitFactory.createService(PayListApiService.class).fetchPayList(params);
    }

    public Observable<BaseResponse<BankEntity>> getBankDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(PayListApiService.class).getBankDetail(params);
    }

    public Observable<BaseResponse<List<PayListEntity>>> getPayList(Map<String, Object> params) {
        return RetrofitFactory.createService(PayListApiService.class).getPayList(params);
    }
}
