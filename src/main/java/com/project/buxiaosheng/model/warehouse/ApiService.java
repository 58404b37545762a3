/*
 * Wraps the house/ warehouse and stock endpoints for callers. Each method obtains an ApiRemote
 * from RetrofitFactory, passes the caller's map straight to the call of the same name and returns
 * Retrofit's Observable unchanged. Because the class extends WareHouseApi, one instance also
 * exposes the warehouse add, detail, list and update calls, which go through WareHouseApiService
 * instead. The methods share no state and need no call order. Nothing is sent until the returned
 * Observable is subscribed, and each new subscription issues a fresh request.
 */
package com.project.buxiaosheng.model.warehouse;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.Entity.HouseInfoEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.HouseSearchEntity;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.Entity.ProductShelvesEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.Entity.StockConvertListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 仓库/库存接口实现类
 */
public class ApiService extends WareHouseApi {
    public Observable<BaseResponse> batchModifyStock(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).batchModifyStock(params);
    }

    /**
     * Business-side conversion list: it uses the same entity as getStockConvertList but a
     * different endpoint.
     */
    public Observable<BaseResponse<List<StockConvertListEntity>>> getBusinessStockConvertList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getBusinessStockConvertList(params);
    }

    public Observable<BaseResponse<List<HouseColorListEntity>>> getHouseColorList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getHouseColorList(params);
    }

    public Observable<BaseResponse<HouseInfoEntity>> getHouseInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getHouseInfo(params);
    }

    /**
     * Overlaps with the inherited getWarehouseList: both return HouseListEntity lists, but this
     * one posts to house_list.do and that one to warehouse_list.do.
     */
    public Observable<BaseResponse<List<HouseListEntity>>> getHouseList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getHouseList(params);
    }

    public Observable<BaseResponse<List<HouseProductListEntity>>> getHouseProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getHouseProductList(params);
    }

    public Observable<BaseResponse<List<MatchHouseListEntity>>> getMatchHouseList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getMatchHouseList(params);
    }

    /**
     * Decodes into MatchHouseProductValEntity items, a separate type from the entries returned by
     * getMatchHouseList.
     */
    public Observable<BaseResponse<List<MatchHouseProductValEntity>>> getMatchHouseProductVal(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getMatchHouseProductVal(params);
    }

    /**
     * Returns a single ProductShelvesEntity, not a list.
     */
    public Observable<BaseResponse<ProductShelvesEntity>> getProductShelves(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getProductShelves(params);
    }

    public Observable<BaseResponse<List<HouseProductDetailEntity>>> getProductStockList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getProductStockList(params);
    }

    /**
     * The shared-stock calls below mirror getHouseProductList, getStockIndex and
     * getProductStockList with the same return types but separate shared_ endpoints.
     */
    public Observable<BaseResponse<List<HouseProductListEntity>>> getSharedHouseProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getSharedHouseProductList(params);
    }

    public Observable<BaseResponse<HouseStockIndexEntity>> getSharedHouseStockIndex(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getSharedHouseStockIndex(params);
    }

    public Observable<BaseResponse<List<HouseProductDetailEntity>>> getSharedProductStockList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getSharedProductStockList(params);
    }

    public Observable<BaseResponse<StockConvertDetailEntity>> getStockConvertDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getStockConvertDetail(params);
    }

    public Observable<BaseResponse<List<StockConvertListEntity>>> getStockConvertList(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getStockConvertList(params);
    }

    /**
     * Single-object counterpart of getProductStockList.
     */
    public Observable<BaseResponse<HouseProductDetailEntity>> getStockDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getStockDetail(params);
    }

    public Observable<BaseResponse<HouseStockIndexEntity>> getStockIndex(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).getStockIndex(params);
    }

    /**
     * matchStock, reportDamage and splitStock change stock and return an untyped BaseResponse, so
     * their outcome must be read from that response.
     */
    public Observable<BaseResponse> matchStock(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).matchStock(params);
    }

    public Observable<BaseResponse> reportDamage(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).reportDamage(params);
    }

    /**
     * Decodes into ShelvesEntity, the same type that ShelvesApiService.getShelvesList returns.
     */
    public Observable<BaseResponse<List<ShelvesEntity>>> searchShelves(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).searchShelves(params);
    }

    /**
     * searchStock and searchStockMore decode into the same HouseSearchEntity list and differ only
     * in the endpoint they post to.
     */
    public Observable<BaseResponse<List<HouseSearchEntity>>> searchStock(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).searchStock(params);
    }

    public Observable<BaseResponse<List<HouseSearchEntity>>> searchStockMore(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).searchStockMore(params);
    }

    public Observable<BaseResponse> splitStock(Map<String, Object> params) {
        return RetrofitFactory.createService(ApiRemote.class).splitStock(params);
    }
}
