package com.project.buxiaosheng.sale.visit;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RecordListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 客户拜访相关接口实现类
 */
public class VisitingService {

    /**
     * 拜访记录列表
     */
    public Observable<BaseResponse<List<RecordListEntity>>> getVisitingList(Map<String, Object> params) {
        return RetrofitFactory.createService(VisitingRemote.class).getVisitingList(params);
    }
}
