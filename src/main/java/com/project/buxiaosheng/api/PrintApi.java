/*
 * Thin wrapper over PrintRemote. Each method asks RetrofitFactory for the service and forwards the
 * caller's map unchanged. No schedulers are applied, so the caller chooses threads the way
 * SelectFlawsPop does.
 */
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
    /**
     * The service is requested from RetrofitFactory on every call instead of being held in a
     * field.
     */
    public Observable<BaseResponse<PrinterListEntity>> getPrinterList(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintRemote.class).getPrinterList(params);
    }

    public Observable<BaseResponse> print(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintRemote.class).print(params);
    }

    public Observable<BaseResponse> printPaymentOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintRemote.class).printPaymentOrder(params);
    }

    /**
     * The data field carries the preview as a String, as declared in PrintRemote.
     */
    public Observable<BaseResponse<String>> getPrintPreview(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintRemote.class).getPrintPreview(params);
    }

    public Observable<BaseResponse> printOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(PrintRemote.class).printOrder(params);
    }
}
