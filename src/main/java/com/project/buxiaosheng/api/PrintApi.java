package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 打印接口实现类
 */
public class PrintApi {

    public Observable<BaseResponse<PrinterListEntity>> getPrinterList(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintService.class).getPrinterList(params);
    }

    /**
     * 打印收款单
     */
    public Observable<BaseResponse> print(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintService.class).print(params);
    }

    /**
     * 打印付款单
     */
    public Observable<BaseResponse> printPaymentOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintService.class).printPaymentOrder(params);
    }
}
