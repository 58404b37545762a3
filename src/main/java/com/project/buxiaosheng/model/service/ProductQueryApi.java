/*
 * Wraps the quality-inspection and product-query endpoints, with each method forwarding the
 * caller's map unchanged to a ProductQueryApiService obtained from RetrofitFactory. The write
 * calls addQuality and updateQuality return a bare BaseResponse, while the read calls parse lists
 * or single detail entities. Each request is sent only once its Observable is subscribed.
 */
package com.project.buxiaosheng.model.service;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FlawsEntity;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.QualityEntity;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.Entity.QueryProductEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 产品查询/质检接口实现类
 */
public class ProductQueryApi {
    /**
     * Creating and updating a quality record return no payload, so the record must be read again
     * through getQualityDetail or getQualityInfo.
     */
    public Observable<BaseResponse> addQuality(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).addQuality(params);
    }

    /**
     * getProductList and queryProductList both return QueryProductEntity lists but post to
     * quality/product_list.do and quality/query_product_list.do.
     */
    public Observable<BaseResponse<List<QueryProductEntity>>> getProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).getProductList(params);
    }

    /**
     * getQualityDetail returns QualityInspectionDetailEntity, while getQualityInfo below returns
     * QualityEntity from a different path.
     */
    public Observable<BaseResponse<QualityInspectionDetailEntity>> getQualityDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).getQualityDetail(params);
    }

    public Observable<BaseResponse<QualityEntity>> getQualityInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).getQualityInfo(params);
    }

    /**
     * List items are QualityInspectionEntity, a different type from the detail entity.
     */
    public Observable<BaseResponse<List<QualityInspectionEntity>>> getQualityList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).getQualityList(params);
    }

    public Observable<BaseResponse<List<QueryProductEntity>>> queryProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).queryProductList(params);
    }

    public Observable<BaseResponse> updateQuality(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).updateQuality(params);
    }

    /**
     * The flaw list parses into FlawsEntity items.
     */
    public Observable<BaseResponse<List<FlawsEntity>>> getFlawList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductQueryApiService.class).getFlawList(params);
    }
}
