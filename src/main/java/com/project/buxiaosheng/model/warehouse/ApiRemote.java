/*
 * Declares the warehouse and stock endpoints under house/ as form-encoded POSTs. They cover
 * lookups for warehouses, colours, products, shelves and stock; stock conversion lists and
 * details; and actions that change stock, such as batch modification, matching, damage reports and
 * splitting. Each map entry becomes one form field, and Retrofit throws on a null map, key or
 * value before any request is made. Write operations return an untyped BaseResponse, while reads
 * decode into the entity named in the return type.
 */
package com.project.buxiaosheng.model.warehouse;

import com.project.buxiaosheng.Base.BaseResponse;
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
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 仓库/库存接口，表单提交，路径为 house/*.do
 */
public interface ApiRemote {
    /**
     * Changes several stock records in one request; the reply has no typed payload, so the outcome
     * is known only from the BaseResponse itself.
     */
    @FormUrlEncoded
    @POST("house/batch_modify_stock.do")
    Observable<BaseResponse> batchModifyStock(@FieldMap Map<String, Object> params);

    /**
     * Shares StockConvertListEntity with stock_convert_list.do but posts to a separate business_
     * endpoint, so both lists decode alike.
     */
    @FormUrlEncoded
    @POST("house/business_stock_convert_list.do")
    Observable<BaseResponse<List<StockConvertListEntity>>> getBusinessStockConvertList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/house_color_list.do")
    Observable<BaseResponse<List<HouseColorListEntity>>> getHouseColorList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/house_info.do")
    Observable<BaseResponse<HouseInfoEntity>> getHouseInfo(@FieldMap Map<String, Object> params);

    /**
     * Decodes into HouseListEntity, the same type that WareHouseApiService uses for
     * warehouse_list.do.
     */
    @FormUrlEncoded
    @POST("house/house_list.do")
    Observable<BaseResponse<List<HouseListEntity>>> getHouseList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/house_product_list.do")
    Observable<BaseResponse<List<HouseProductListEntity>>> getHouseProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/match_house_list.do")
    Observable<BaseResponse<List<MatchHouseListEntity>>> getMatchHouseList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/match_house_product_val.do")
    Observable<BaseResponse<List<MatchHouseProductValEntity>>> getMatchHouseProductVal(@FieldMap Map<String, Object> params);

    /**
     * Returns one ProductShelvesEntity object rather than a list.
     */
    @FormUrlEncoded
    @POST("house/product_shelves.do")
    Observable<BaseResponse<ProductShelvesEntity>> getProductShelves(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/product_stock_list.do")
    Observable<BaseResponse<List<HouseProductDetailEntity>>> getProductStockList(@FieldMap Map<String, Object> params);

    /**
     * The shared_ variants of the product list, stock index and product stock list reuse the
     * entity types of their non-shared counterparts, so both kinds of response decode into the
     * same models.
     */
    @FormUrlEncoded
    @POST("house/shared_house_product_list.do")
    Observable<BaseResponse<List<HouseProductListEntity>>> getSharedHouseProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/shared_house_stock_index.do")
    Observable<BaseResponse<HouseStockIndexEntity>> getSharedHouseStockIndex(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/shared_product_stock_list.do")
    Observable<BaseResponse<List<HouseProductDetailEntity>>> getSharedProductStockList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/stock_convert_detail.do")
    Observable<BaseResponse<StockConvertDetailEntity>> getStockConvertDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/stock_convert_list.do")
    Observable<BaseResponse<List<StockConvertListEntity>>> getStockConvertList(@FieldMap Map<String, Object> params);

    /**
     * Single-item counterpart of product_stock_list.do: it uses the same HouseProductDetailEntity
     * type but returns one object instead of a list.
     */
    @FormUrlEncoded
    @POST("house/stock_detail.do")
    Observable<BaseResponse<HouseProductDetailEntity>> getStockDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/stock_index.do")
    Observable<BaseResponse<HouseStockIndexEntity>> getStockIndex(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/match_stock.do")
    Observable<BaseResponse> matchStock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/report_damage.do")
    Observable<BaseResponse> reportDamage(@FieldMap Map<String, Object> params);

    /**
     * Shelf search decodes into ShelvesEntity, not into the ShelvesListEntity used by
     * house/shelves_list.do.
     */
    @FormUrlEncoded
    @POST("house/search_shelves.do")
    Observable<BaseResponse<List<ShelvesEntity>>> searchShelves(@FieldMap Map<String, Object> params);

    /**
     * search_stock.do and search_stock_more.do both decode into the same HouseSearchEntity list
     * type.
     */
    @FormUrlEncoded
    @POST("house/search_stock.do")
    Observable<BaseResponse<List<HouseSearchEntity>>> searchStock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("house/search_stock_more.do")
    Observable<BaseResponse<List<HouseSearchEntity>>> searchStockMore(@FieldMap Map<String, Object> params);

    /**
     * Splits stock in one request; whatever fields the map carries are sent as they are, with no
     * checks on this side.
     */
    @FormUrlEncoded
    @POST("house/split_stock.do")
    Observable<BaseResponse> splitStock(@FieldMap Map<String, Object> params);
}
