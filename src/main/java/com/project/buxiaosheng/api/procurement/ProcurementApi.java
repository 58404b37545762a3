/*
 * Wraps every purchase endpoint for callers. Each method asks RetrofitFactory for a
 * ProcurementApiService proxy, forwards the same parameter map unchanged and returns that
 * Observable as is. The class holds no state, so calls need no order and instances are
 * interchangeable. Choosing threads, handling errors and unwrapping BaseResponse are left to
 * whoever subscribes.
 */
package com.project.buxiaosheng.api.procurement;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 采购接口实现类
 */
public class ProcurementApi {
    /**
     * Writes such as this one yield a raw BaseResponse, so success is judged from the envelope
     * alone.
     */
    public Observable<BaseResponse> addBuyOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).addBuyOrder(params);
    }

    /**
     * Posts to add_house_storage.do, a different endpoint from addPurchase and approveInbound,
     * though all three return only the envelope.
     */
    public Observable<BaseResponse> addHouseStorage(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).addHouseStorage(params);
    }

    public Observable<BaseResponse> addPurchase(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).addPurchase(params);
    }

    public Observable<BaseResponse> approveInbound(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).approveInbound(params);
    }

    /**
     * The rows parse into YesHandleProductEntity, a different type from the one getHandleList
     * uses.
     */
    public Observable<BaseResponse<List<YesHandleProductEntity>>> fetchHandledProducts(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).fetchHandledProducts(params);
    }

    /**
     * Both this and getPurchaseDetail parse into BuyDetailEntity, but they hit different paths:
     * buy_detail.do and purchase_detail.do.
     */
    public Observable<BaseResponse<BuyDetailEntity>> getBuyDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).getBuyDetail(params);
    }

    /**
     * Both this and getProductItems return BuyProductDetailEntity rows, from buy_product_detail.do
     * and product_items.do respectively.
     */
    public Observable<BaseResponse<List<BuyProductDetailEntity>>> getBuyProductDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).getBuyProductDetail(params);
    }

    /**
     * Returns a single HandleDetailEntity, while getHandleList returns a list of HandleListEntity
     * rows.
     */
    public Observable<BaseResponse<HandleDetailEntity>> getHandleDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).getHandleDetail(params);
    }

    public Observable<BaseResponse<List<HandleListEntity>>> getHandleList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).getHandleList(params);
    }

    public Observable<BaseResponse<List<BuyProductDetailEntity>>> getProductItems(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).getProductItems(params);
    }

    public Observable<BaseResponse<BuyDetailEntity>> getPurchaseDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).getPurchaseDetail(params);
    }

    /**
     * The two update methods go to separate endpoints, update_buy_order.do and update_purchase.do,
     * matching the split between addBuyOrder and addPurchase.
     */
    public Observable<BaseResponse> updateBuyOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).updateBuyOrder(params);
    }

    public Observable<BaseResponse> updatePurchase(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).updatePurchase(params);
    }

    /**
     * The map is posted to update_status.do as is; the fields it carries decide what the server
     * changes.
     */
    public Observable<BaseResponse> updateStatus(Map<String, Object> params) {
        return RetrofitFactory.createService(ProcurementApiService.class).updateStatus(params);
    }
}
