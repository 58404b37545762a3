package com.project.buxiaosheng.sale.visit;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RecordListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户拜访相关接口的远程接口
 */
public interface VisitingRemote {

    @FormUrlEncoded
    @POST("visit/list.do")
    Observable<BaseResponse<List<RecordListEntity>>> getVisitingList(@FieldMap Map<String, Object> params);
}
