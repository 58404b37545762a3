/*
 * Implements BankApi by asking RetrofitFactory.createService for a PayListService on each call and
 * passing the form map through, returning that Observable unchanged.
 */
package com.project.buxiaosheng.model.payment;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 收付款账户模块接口实现类
 */
public class PayListApi implements BankApi {
    @Override
    public Observable<BaseResponse<List<PayListEntity>>> getPayList(Map<String, Object> params) {
        return RetrofitFactory.createService(PayListService.class).getPayList(params);
    }
}
