package com.project.buxiaosheng.api.home;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;

import java.util.List;
import java.util.Map;

/**
 * 首页模块接口
 */
public interface HomeApi {

    /**
     * 获取首页公用的button信息
     */
    Observable<BaseResponse<List<CommonButtonEntity>>> loadCommonButtons(Map<String, Object> paramMap);
}
