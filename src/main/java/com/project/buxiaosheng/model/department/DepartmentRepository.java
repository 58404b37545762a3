/*
 * Implements DepartmentApi by delegating each call to a Retrofit-generated DepartmentApi from
 * RetrofitFactory.createService, created anew per call, and returns its Observable as is. The
 * class implements the same interface it proxies, so renaming or retyping a method in
 * DepartmentApi changes both the contract and the forwarded call.
 */
package com.project.buxiaosheng.model.department;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 部门接口实现，每次调用都经 RetrofitFactory 取服务并原样传入参数
 */
public class DepartmentRepository implements DepartmentApi {

    @Override
    public Observable<BaseResponse<List<DepartmentListEntity>>> getDepartmentList(Map<String, Object> map) {
        // The map is forwarded unchanged. A null key or value in it is rejected by Retrofit's
        // FieldMap when the request is built.
        return RetrofitFactory.createService(DepartmentApi.class).getDepartmentList(map);
    }

    @Override
    public Observable<BaseResponse> addDepartment(Map<String, Object> map) {
        return RetrofitFactory.createService(DepartmentApi.class).addDepartment(map);
    }

    @Override
    public Observable<BaseResponse> updateDepartment(Map<String, Object> map) {
        return RetrofitFactory.createService(DepartmentApi.class).updateDepartment(map);
    }

}
