/*
 * Declares the analysis endpoints for Retrofit. Each method posts its map as url-encoded form
 * fields to a path under analysis/ and yields an Observable of BaseResponse. Four paths share
 * ColorConversionDetailEntity as their data: color_conversion_detail.do, customer_rate_summary.do,
 * product_sum_rate.do and salesperson_summary.do. Two list paths reuse bean classes nested in
 * ColorRateIndexEntity. AnalysisApi builds a proxy from this interface for each of its calls.
 */
package com.project.buxiaosheng.model.analysis;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorCardConversionEntity;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.CustomerAnalysisEntity;
import com.project.buxiaosheng.Entity.CustomerAnalysisRateListEntity;
import com.project.buxiaosheng.Entity.FundAnalysisEntity;
import com.project.buxiaosheng.Entity.ProductAnalysisDetailEntity;
import com.project.buxiaosheng.Entity.ProductAnalysisEntity;
import com.project.buxiaosheng.Entity.ProfitAnalysisDetailEntity;
import com.project.buxiaosheng.Entity.SalerAnalysisEntity;
import com.project.buxiaosheng.Entity.SalespersonAnalysisEntity;
import com.project.buxiaosheng.Entity.StockCostEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 数据分析接口，表单提交，路径为 analysis/*.do
 */
public interface AnalysisApiService {
    /**
     * Every map entry becomes a form field; a null key or value makes Retrofit reject the call
     * before sending.
     */
    @FormUrlEncoded
    @POST("analysis/color_card_conversion.do")
    Observable<BaseResponse<ColorCardConversionEntity>> getColorCardConversion(@FieldMap Map<String, Object> params);

    /**
     * Its data shares ColorConversionDetailEntity with three other summary paths.
     */
    @FormUrlEncoded
    @POST("analysis/color_conversion_detail.do")
    Observable<BaseResponse<ColorConversionDetailEntity>> getColorConversionDetail(@FieldMap Map<String, Object> params);

    /**
     * Items are ColorRateIndexEntity.ProductSheetListBean, the same nested class the index
     * response declares.
     */
    @FormUrlEncoded
    @POST("analysis/color_product_conversion_list.do")
    Observable<BaseResponse<List<ColorRateIndexEntity.ProductSheetListBean>>> getColorProductConversionList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("analysis/color_rate_index.do")
    Observable<BaseResponse<ColorRateIndexEntity>> getColorRateIndex(@FieldMap Map<String, Object> params);

    /**
     * customer_analysis.do and customer_rate_list.do return different row classes even though both
     * list customers.
     */
    @FormUrlEncoded
    @POST("analysis/customer_analysis.do")
    Observable<BaseResponse<List<CustomerAnalysisEntity>>> getCustomerAnalysis(@FieldMap Map<String, Object> params);

    /**
     * Items are ColorRateIndexEntity.CustomerPanelListBean, the second nested class reused here.
     */
    @FormUrlEncoded
    @POST("analysis/customer_panel_list.do")
    Observable<BaseResponse<List<ColorRateIndexEntity.CustomerPanelListBean>>> getCustomerPanelList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("analysis/customer_rate_list.do")
    Observable<BaseResponse<List<CustomerAnalysisRateListEntity>>> getCustomerRateList(@FieldMap Map<String, Object> params);

    /**
     * Read as ColorConversionDetailEntity, like the color conversion detail.
     */
    @FormUrlEncoded
    @POST("analysis/customer_rate_summary.do")
    Observable<BaseResponse<ColorConversionDetailEntity>> getCustomerRateSummary(@FieldMap Map<String, Object> params);

    /**
     * Fund, profit and stock cost each return a single object.
     */
    @FormUrlEncoded
    @POST("analysis/fund_analysis.do")
    Observable<BaseResponse<FundAnalysisEntity>> getFundAnalysis(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("analysis/product_analysis.do")
    Observable<BaseResponse<List<ProductAnalysisEntity>>> getProductAnalysis(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("analysis/product_detail_list.do")
    Observable<BaseResponse<List<ProductAnalysisDetailEntity>>> getProductDetailList(@FieldMap Map<String, Object> params);

    /**
     * Also read as ColorConversionDetailEntity.
     */
    @FormUrlEncoded
    @POST("analysis/product_sum_rate.do")
    Observable<BaseResponse<ColorConversionDetailEntity>> getProductSumRate(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("analysis/profit_analysis.do")
    Observable<BaseResponse<ProfitAnalysisDetailEntity>> getProfitAnalysis(@FieldMap Map<String, Object> params);

    /**
     * saler_analysis.do and salesperson_list.do are distinct paths with distinct row classes.
     */
    @FormUrlEncoded
    @POST("analysis/saler_analysis.do")
    Observable<BaseResponse<List<SalerAnalysisEntity>>> getSalerAnalysis(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("analysis/salesperson_list.do")
    Observable<BaseResponse<List<SalespersonAnalysisEntity>>> getSalespersonList(@FieldMap Map<String, Object> params);

    /**
     * The fourth summary read as ColorConversionDetailEntity.
     */
    @FormUrlEncoded
    @POST("analysis/salesperson_summary.do")
    Observable<BaseResponse<ColorConversionDetailEntity>> getSalespersonSummary(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("analysis/stock_cost.do")
    Observable<BaseResponse<StockCostEntity>> getStockCost(@FieldMap Map<String, Object> params);
}
