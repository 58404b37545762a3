/*
 * Declares Retrofit endpoints for the home screen: the data board, configurable button lists, and
 * data_report statistics for sales and goods. Every method posts a form-encoded params map to a
 * relative path and returns an RxJava 2 Observable of BaseResponse with a typed payload; none uses
 * the raw type. The interface keeps no state, and each subscription to a returned Observable sends
 * its own request.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.Entity.DataBoardEntity;
import com.project.buxiaosheng.Entity.GoodsColorEntity;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.Entity.IndexUnteatedCountEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.Entity.SettingBtnEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeDataApi {

    @FormUrlEncoded
    @POST("sale/data_kanban.do")
    io.reactivex.Observable<BaseResponse<DataBoardEntity>> getDataKanban(@FieldMap Map<String,Object> params);

    /**
     * All four button calls (statistics_button, button_page, set_button_page, button_home) return
     * Lists of CommonButtonEntity. set_button_page_data at the end returns SettingBtnEntity
     * instead.
     */
    @FormUrlEncoded
    @POST("home/statistics_button.do")
    io.reactivex.Observable<BaseResponse<List<CommonButtonEntity>>> getStatisticsButtons(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("home/button_page.do")
    io.reactivex.Observable<BaseResponse<List<CommonButtonEntity>>> getButtonPage(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("home/set_button_page.do")
    io.reactivex.Observable<BaseResponse<List<CommonButtonEntity>>> getSetButtonPage(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("home/button_home.do")
    io.reactivex.Observable<BaseResponse<List<CommonButtonEntity>>> getHomeButtons(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("data_report/index.do")
    io.reactivex.Observable<BaseResponse<ProductNumberEntity>> getDataReportIndex(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("data_report/index_untreated_count.do")
    io.reactivex.Observable<BaseResponse<IndexUnteatedCountEntity>> getIndexUntreatedCount(@FieldMap Map<String,Object> params);

    /**
     * The payload is the nested SaleListBean type of ProductNumberEntity, the same outer type that
     * getDataReportIndex returns, so rows here share that nested shape.
     */
    @FormUrlEncoded
    @POST("data_report/sale_list.do")
    io.reactivex.Observable<BaseResponse<List<ProductNumberEntity.SaleListBean>>> getSaleList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("data_report/sale_product_list.do")
    io.reactivex.Observable<BaseResponse<SaleProductListEntity>> getSaleProductList(@FieldMap Map<String,Object> params);

    /**
     * The sheet cloth and big goods calls share HomeGoodsListEntity for goods and GoodsColorEntity
     * for colours; only their paths differ.
     */
    @FormUrlEncoded
    @POST("data_report/sheet_cloth_list.do")
    io.reactivex.Observable<BaseResponse<HomeGoodsListEntity>> getSheetClothList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("data_report/sheet_cloth_color_list.do")
    io.reactivex.Observable<BaseResponse<GoodsColorEntity>> getSheetClothColorList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("data_report/big_goods_list.do")
    io.reactivex.Observable<BaseResponse<HomeGoodsListEntity>> getBigGoodsList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("data_report/big_goods_color_list.do")
    io.reactivex.Observable<BaseResponse<GoodsColorEntity>> getBigGoodsColorList(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("home/set_button_page_data.do")
    io.reactivex.Observable<BaseResponse<List<SettingBtnEntity>>> getSetButtonPageData(@FieldMap Map<String,Object> params);
}
