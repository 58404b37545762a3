/*
 * Implements BankApi by forwarding each call to a Retrofit proxy of BankApi itself, taken from
 * RetrofitFactory, with the map passed unchanged. The class and the proxy share one interface, so
 * either can be used wherever a BankApi is expected.
 */
package com.project.buxiaosheng.model.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 银行账户接口实现
 */
public class PayListApi implements BankApi {

    @Override
    public Observable<BaseResponse<List<BankEntity>>> getBankList(Map<String, Object> map) {
        // Returns the proxy's Observable without subscribing, so no request goes out until a
        // caller subscribes.
        return RetrofitFactory.createService(BankApi.class).getBankList(map);
    }

    @Override
    public Observable<BaseResponse<BankEntity>> getBankDetail(Map<String, Object> map) {
        return RetrofitFactory.createService(BankApi.class).getBankDetail(map);
    }

    @Override
    public Observable<BaseResponse> addBank(Map<String, Object> map) {
        return RetrofitFactory.createService(BankApi.class).addBank(map);
    }

    @Override
    public Observable<BaseResponse> updateBank(Map<String, Object> map) {
        return RetrofitFactory.createService(BankApi.class).updateBank(map);
    }
}
