/*
 * Declares the shelf-list endpoint, a form-encoded POST to shelves/shelves_list.do whose map
 * entries become form fields and whose reply decodes into ShelvesEntity items.
 */
package com.project.buxiaosheng.net.shelves;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShelvesEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 货架接口，表单提交，路径为 shelves/*.do
 */
public interface ShelvesApiRemote {
    @FormUrlEncoded
    @POST("shelves/shelves_list.do")
    Observable<BaseResponse<List<ShelvesEntity>>> getShelvesList(@FieldMap Map<String, Object> params);
}
