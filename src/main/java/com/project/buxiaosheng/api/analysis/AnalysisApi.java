package com.project.buxiaosheng.api.analysis;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductAnalysisEntity;
import com.project.buxiaosheng.Entity.SalerAnalysisEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 产品、业务员利润TOP5 接口实现类
 */
public class AnalysisApi {

    public Observable<BaseResponse<List<ProductAnalysisEntity>>> getProductAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getProductAnalysis(params);
    }

    public Observable<BaseResponse<List<SalerAnalysisEntity>>> getSalerAnalysis(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getSalerAnalysis(params);
    }
}
