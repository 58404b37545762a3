package com.project.buxiaosheng.network.weaving;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 倒冲列表的接口
 */
public class ReverseListApi {

    interface Api {
        @FormUrlEncoded
        @POST("production/reverse_list.do")
        Observable<BaseResponse<List<ReverseListEntity>>> getReverseList(@FieldMap Map<String, Object> params);
    }

    public Observable<BaseResponse<List<ReverseListEntity>>> getReverseList(Map<String, Object> params) {
        return RetrofitFactory.createService(Api.class).getReverseList(params);
    }
}
