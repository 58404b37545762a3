package com.project.buxiaosheng.model.rework;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;
import com.project.buxiaosheng.api.ProductionRemote;
import com.project.buxiaosheng.request.RetrofitFactory;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * 返工收货及其审批的接口。
 * 每个方法把参数原样交给 RetrofitFactory 创建的 ProductionRemote。
 */
public class ApprovalApi {

    public Observable<BaseResponse<List<ReworkFactoryEntity>>> getReworkFactories(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReworkFactories(paramMap);
    }

    public Observable<BaseResponse<List<String>>> getBatchNumbers(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getBatchNumbers(paramMap);
    }

    public Observable<BaseResponse> addReworkReceipt(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).addReworkReceipt(paramMap);
    }

    public Observable<BaseResponse<ReworkReceiptApprovalDetailEntity>> getReworkReceiptApprovalDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReworkReceiptApprovalDetail(paramMap);
    }

    public Observable<BaseResponse> approveReworkReceipt(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).approveReworkReceipt(paramMap);
    }
}
