/*
 * Implements SubjectApi by handing each map unchanged to a Retrofit service that RetrofitFactory
 * builds anew on every call. The Observable is passed back as is, so no request goes out until the
 * caller subscribes.
 */
package com.project.buxiaosheng.network.subject;

import com.project.buxiaosheng.Entity.SubjectListEntity;
import java.util.List;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SubjectDetailEntity;
import com.project.buxiaosheng.request.RetrofitFactory;


import java.util.Map;

import io.reactivex.Observable;

/**
 * 科目接口实现
 */
public class SubjectRepository implements SubjectApi {

    @Override
    public Observable<BaseResponse<SubjectDetailEntity>> getSubjectDetail(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectApi.class).getSubjectDetail(map);
    }

    @Override
    public Observable<BaseResponse> addSubject(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectApi.class).addSubject(map);
    }

    @Override
    public Observable<BaseResponse> updateSubject(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectApi.class).updateSubject(map);
    }


    /**
     * The service is built from SubjectRemote rather than SubjectApi, so this call posts form
     * fields to subject/subject_list.do.
     */
    @Override
    public Observable<BaseResponse<List<SubjectListEntity>>> fetchSubjectList(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectRemote.class).fetchSubjectList(map);
    }
}
