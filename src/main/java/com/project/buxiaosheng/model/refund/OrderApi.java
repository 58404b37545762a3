package com.project.buxiaosheng.model.refund;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RefundDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductDetailEntity;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 订单相关接口实现类
 */
public class OrderApi {

    /**
     * 退货单可退产品
     */
    public Observable<BaseResponse<List<RefundProductDetailEntity>>> getRefundProductList(Map<String, Object> params) {
        return RetrofitFactory.createService(RefundService.class).getRefundProductList(params);
    }

    /**
     * 退货单详情
     */
    public Observable<BaseResponse<RefundDetailEntity>> getRefundDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(RefundService.class).getRefundDetail(params);
    }

    /**
     * 新增退货单
     */
    public Observable<BaseResponse> addRefundOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(RefundService.class).addRefundOrder(params);
    }

    /**
     * 修改退货单
     */
    public Observable<BaseResponse> updateRefundOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(RefundService.class).updateRefundOrder(params);
    }

    /**
     * 退货单审批
     */
    public Observable<BaseResponse> approveRefund(Map<String, Object> params) {
        return RetrofitFactory.createService(RefundService.class).approveRefund(params);
    }
}
