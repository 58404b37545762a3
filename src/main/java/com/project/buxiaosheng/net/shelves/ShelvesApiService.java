package com.project.buxiaosheng.net.shelves;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 货架接口
 */
public class ShelvesApiService {

    public interface Service {
        @FormUrlEncoded
        @POST("shelves/list.do")
        Observable<BaseResponse<List<ShelvesEntity>>> getShelvesList(@FieldMap Map<String, Object> params);
    }

    /**
     * 货架列表
     */
    public Observable<BaseResponse<List<ShelvesEntity>>> getShelvesList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getShelvesList(params);
    }
}
