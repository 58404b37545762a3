/*
 * Retrofit description of the print endpoints, which post form maps and return BaseResponse
 * Observables. The comment below states that the server forwards jobs to the company's cloud
 * printer, so these calls report submission status rather than a local print result.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 打印接口：打印由服务器发给公司配置的云打印机
 */
public interface PrintRemote {
    /**
     * Data is a single PrinterListEntity, not a List.
     */
    @FormUrlEncoded
    @POST("print/printer_list.do")
    Observable<BaseResponse<PrinterListEntity>> getPrinterList(@FieldMap Map<String, Object> params);

    /**
     * The method named print posts to print_receipt.do.
     */
    @FormUrlEncoded
    @POST("print/print_receipt.do")
    Observable<BaseResponse> print(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("print/print_payment_order.do")
    Observable<BaseResponse> printPaymentOrder(@FieldMap Map<String, Object> params);

    /** 打印预览的内容（html） */
    @FormUrlEncoded
    @POST("print/print_preview.do")
    Observable<BaseResponse<String>> getPrintPreview(@FieldMap Map<String, Object> params);

    /**
     * Separate from print and printPaymentOrder; each document kind has its own path.
     */
    @FormUrlEncoded
    @POST("print/print_order.do")
    Observable<BaseResponse> printOrder(@FieldMap Map<String, Object> params);
}
