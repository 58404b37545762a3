/*
 * Forwards visit requests to VisitingRemote unchanged, obtaining the Retrofit service from
 * RetrofitFactory on each call; the request runs only when the returned Observable is subscribed.
 */
package com.project.buxiaosheng.model.visit;

import com.project.buxiaosheng.Entity.RecordListEntity;
import java.util.List;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RecordDetailEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户拜访相关接口实现类
 */
public class VisitingService {

    /**
     * 新增拜访记录
     */
    public Observable<BaseResponse> addVisitRecord(Map<String, Object> params) {
        return RetrofitFactory.createService(VisitingRemote.class).addVisitRecord(params);
    }

    /**
     * 拜访记录详情
     */
    public Observable<BaseResponse<RecordDetailEntity>> getVisitRecordDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(VisitingRemote.class).getVisitRecordDetail(params);
    }


    /**
     * Yields the visit list as RecordListEntity items, whereas the detail call above decodes a
     * single RecordDetailEntity.
     */
    public Observable<BaseResponse<List<RecordListEntity>>> getVisitingList(Map<String, Object> params) {
        return RetrofitFactory.createService(VisitingRemote.class).getVisitingList(params);
    }
}
