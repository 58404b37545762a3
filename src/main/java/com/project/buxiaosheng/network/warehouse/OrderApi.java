package com.project.buxiaosheng.network.warehouse;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectStorageEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 直接入库接口
 */
public class OrderApi {

    public interface Service {
        @FormUrlEncoded
        @POST("house/direct_storage_list.do")
        Observable<BaseResponse<List<DirectStorageEntity>>> getDirectStorageList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("house/direct_storage_approval.do")
        Observable<BaseResponse> submitApproval(@FieldMap Map<String, Object> params);
    }

    /**
     * 直接入库列表
     */
    public Observable<BaseResponse<List<DirectStorageEntity>>> getDirectStorageList(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).getDirectStorageList(params);
    }

    /**
     * 提交入库审批
     */
    public Observable<BaseResponse> submitApproval(Map<String, Object> params) {
        return RetrofitFactory.createService(Service.class).submitApproval(params);
    }
}
