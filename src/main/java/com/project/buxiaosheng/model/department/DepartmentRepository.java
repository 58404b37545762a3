package com.project.buxiaosheng.model.department;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.DepartmentListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 部门接口实现类
 */
public class DepartmentRepository implements DepartmentApi {
    @Override
    public Observable<BaseResponse> addDepartment(Map<String, Object> map) {
        return RetrofitFactory.createService(DepartmentRemote.class).addDepartment(map);
    }

    @Override
    public Observable<BaseResponse<List<DepartmentListEntity>>> getDepartmentList(Map<String, Object> map) {
        return RetrofitFactory.createService(DepartmentRemote.class).getDepartmentList(map);
    }
}
