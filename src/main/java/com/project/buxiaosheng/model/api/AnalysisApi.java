package com.project.buxiaosheng.model.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.api.analysis.AnalysisService;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 产品色卡转化率详情接口实现类
 */
public class AnalysisApi {

    public Observable<BaseResponse<ColorConversionDetailEntity>> getColorConversionDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getColorConversionDetail(params);
    }

    public Observable<BaseResponse<List<ColorRateIndexEntity.ProductSheetListBean>>> getColorProductConversionList(Map<String, Object> params) {
        return RetrofitFactory.createService(AnalysisService.class).getColorProductConversionList(params);
    }
}
