package com.project.buxiaosheng.network.subject;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.SubjectDetailEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 收支科目接口实现类
 */
public class SubjectRepository implements SubjectApi {
    @Override
    public Observable<BaseResponse> addSubject(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectRemote.class).addSubject(map);
    }

    @Override
    public Observable<BaseResponse<List<SubjectListEntity>>> fetchSubjectList(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectRemote.class).fetchSubjectList(map);
    }

    @Override
    public Observable<BaseResponse<SubjectDetailEntity>> getSubjectDetail(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectRemote.class).getSubjectDetail(map);
    }

    @Override
    public Observable<BaseResponse> updateSubject(Map<String, Object> map) {
        return RetrofitFactory.createService(SubjectRemote.class).updateSubject(map);
    }
}
