/*
 * Wraps the analysis endpoints: each method gets an AnalysisApiService proxy from RetrofitFactory,
 * forwards the parameter map unchanged and returns the Observable without subscribing. Several
 * reports share response types. Four summaries return ColorConversionDetailEntity, and two lists
 * use item classes nested in ColorRateIndexEntity, so one class reads each group. No state is kept
 * between calls.
 */
package com.project.buxiaosheng.model.analysis;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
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

/**
 * 数据分析接口实现类
 */
public class AnalysisApi {
    /**
     * Returns a single ColorCardConversionEntity rather than a list.
     */
    public Observable<BaseResponse<ColorCardConversionEntity>> getColorCardConversion(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getColorCardConversion(params);
    }

    /**
     * The first of four methods whose data is ColorConversionDetailEntity; the others are
     * getCustomerRateSummary, getProductSumRate and getSalespersonSummary.
     */
    public Observable<BaseResponse<ColorConversionDetailEntity>> getColorConversionDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getColorConversionDetail(params);
    }

    /**
     * Rows parse into ProductSheetListBean, the item class declared inside ColorRateIndexEntity,
     * rather than a standalone entity.
     */
    public Observable<BaseResponse<List<ColorRateIndexEntity.ProductSheetListBean>>> getColorProductConversionList(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getColorProductConversionList(params);
    }

    /**
     * Returns the whole index object; its nested bean types are reused by the two list methods
     * here.
     */
    public Observable<BaseResponse<ColorRateIndexEntity>> getColorRateIndex(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getColorRateIndex(params);
    }

    /**
     * getCustomerAnalysis and getCustomerRateList use different paths and row classes:
     * CustomerAnalysisEntity and CustomerAnalysisRateListEntity.
     */
    public Observable<BaseResponse<List<CustomerAnalysisEntity>>> getCustomerAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getCustomerAnalysis(params);
    }

    /**
     * Rows parse into CustomerPanelListBean, the second item class reused from inside
     * ColorRateIndexEntity.
     */
    public Observable<BaseResponse<List<ColorRateIndexEntity.CustomerPanelListBean>>> getCustomerPanelList(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getCustomerPanelList(params);
    }

    public Observable<BaseResponse<List<CustomerAnalysisRateListEntity>>> getCustomerRateList(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getCustomerRateList(params);
    }

    /**
     * Returns the same summary class as getColorConversionDetail, from customer_rate_summary.do.
     */
    public Observable<BaseResponse<ColorConversionDetailEntity>> getCustomerRateSummary(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getCustomerRateSummary(params);
    }

    /**
     * Fund, profit and stock cost reports each come back as one object, not a list.
     */
    public Observable<BaseResponse<FundAnalysisEntity>> getFundAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getFundAnalysis(params);
    }

    /**
     * product_analysis.do returns ProductAnalysisEntity rows, while getProductDetailList reads
     * ProductAnalysisDetailEntity rows from a separate path.
     */
    public Observable<BaseResponse<List<ProductAnalysisEntity>>> getProductAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getProductAnalysis(params);
    }

    public Observable<BaseResponse<List<ProductAnalysisDetailEntity>>> getProductDetailList(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getProductDetailList(params);
    }

    /**
     * Another endpoint whose data parses into ColorConversionDetailEntity.
     */
    public Observable<BaseResponse<ColorConversionDetailEntity>> getProductSumRate(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getProductSumRate(params);
    }

    public Observable<BaseResponse<ProfitAnalysisDetailEntity>> getProfitAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getProfitAnalysis(params);
    }

    /**
     * getSalerAnalysis and getSalespersonList are separate endpoints with separate row types,
     * SalerAnalysisEntity and SalespersonAnalysisEntity.
     */
    public Observable<BaseResponse<List<SalerAnalysisEntity>>> getSalerAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getSalerAnalysis(params);
    }

    public Observable<BaseResponse<List<SalespersonAnalysisEntity>>> getSalespersonList(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getSalespersonList(params);
    }

    /**
     * The last of the four summaries read as ColorConversionDetailEntity.
     */
    public Observable<BaseResponse<ColorConversionDetailEntity>> getSalespersonSummary(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getSalespersonSummary(params);
    }

    /**
     * The request goes out only once the returned Observable is subscribed.
     */
    public Observable<BaseResponse<StockCostEntity>> getStockCost(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisApiService.class).getStockCost(params);
    }
}
