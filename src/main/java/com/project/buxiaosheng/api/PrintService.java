package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 打印机列表与收付款单打印接口
 */
public interface PrintService {

    @FormUrlEncoded
    @POST("print/printer_list.do")
    Observable<BaseResponse<PrinterListEntity>> getPrinterList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("print/print_receipt.do")
    Observable<BaseResponse> print(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("print/print_payment.do")
    Observable<BaseResponse> printPaymentOrder(@FieldMap Map<String, Object> params);
}
