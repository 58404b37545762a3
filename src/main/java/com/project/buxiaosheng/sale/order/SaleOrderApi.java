/*
 * Wraps SaleOrderService in ten methods. Each method builds the service through RetrofitFactory on
 * every call and returns its Observable unchanged, with no state, caching or parameter checks of
 * its own. The map reaches the service as is, so it must already hold the form fields the server
 * expects. Sales-order reads and writes come first, followed by the sale-button list, add, update
 * and delete calls.
 */
package com.project.buxiaosheng.sale.order;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SaleLogEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 销售进度接口实现类
 */
public class SaleOrderApi {
    public Observable<BaseResponse<List<SalesProgressEntity>>> getSalesProgress(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).getSalesProgress(params);
    }

    /**
     * Returns an untyped BaseResponse, as do addSaleLog and the button add, update and delete
     * calls, so only the envelope is read.
     */
    public Observable<BaseResponse> confirmSaleOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).confirmSaleOrder(params);
    }

    public Observable<BaseResponse<SaleOrderInfoEntity>> getSaleOrderInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).getSaleOrderInfo(params);
    }

    public Observable<BaseResponse<SaleLogEntity>> getSaleLog(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).getSaleLog(params);
    }

    public Observable<BaseResponse> addSaleLog(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).addSaleLog(params);
    }

    /**
     * Posts to sale_button/list.do, while getOrderButtonList posts to
     * sale_button/order_button_list.do; both parse into the same SaleOrderButtonListEntity list.
     */
    public Observable<BaseResponse<List<SaleOrderButtonListEntity>>> getSaleButtonList(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).getSaleButtonList(params);
    }

    public Observable<BaseResponse<List<SaleOrderButtonListEntity>>> getOrderButtonList(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).getOrderButtonList(params);
    }

    public Observable<BaseResponse> addSaleButton(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).addSaleButton(params);
    }

    public Observable<BaseResponse> updateSaleButton(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).updateSaleButton(params);
    }

    public Observable<BaseResponse> deleteSaleButton(Map<String, Object> params) {
        return RetrofitFactory.createService(SaleOrderService.class).deleteSaleButton(params);
    }
}
