package com.project.buxiaosheng.data.analysis;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.SalespersonAnalysisEntity;
import com.project.buxiaosheng.Entity.StockCostEntity;
import com.project.buxiaosheng.api.analysis.AnalysisService;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 业务员分析详情与库存成本接口实现类
 */
public class AnalysisApi {

    public Observable<BaseResponse<ColorConversionDetailEntity>> getSalespersonSummary(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getSalespersonSummary(params);
    }

    public Observable<BaseResponse<List<SalespersonAnalysisEntity>>> getSalespersonList(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getSalespersonList(params);
    }

    public Observable<BaseResponse<StockCostEntity>> getStockCost(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getStockCost(params);
    }
}
