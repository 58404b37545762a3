package com.project.buxiaosheng.net.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorCardConversionEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.CustomerAnalysisEntity;
import com.project.buxiaosheng.api.analysis.AnalysisService;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户利润TOP5 与色卡转化率接口实现类
 */
public class AnalysisApi {

    public Observable<BaseResponse<List<CustomerAnalysisEntity>>> getCustomerAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getCustomerAnalysis(params);
    }

    public Observable<BaseResponse<ColorCardConversionEntity>> getColorCardConversion(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getColorCardConversion(params);
    }

    public Observable<BaseResponse<ColorRateIndexEntity>> getColorRateIndex(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getColorRateIndex(params);
    }
}
