package com.project.buxiaosheng.model.production;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.request.RetrofitFactory;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.Entity.ProcedureInfoEntity;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseEntity;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 生产接口实现类
 */
public class ProductionApi {
    public Observable<BaseResponse> addPlan(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).addPlan(params);
    }

    public Observable<BaseResponse> addProductionInstruction(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).addProductionInstruction(params);
    }

    public Observable<BaseResponse> addProductionQuery(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).addProductionQuery(params);
    }

    public Observable<BaseResponse> addPurchaseOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).addPurchaseOrder(params);
    }

    public Observable<BaseResponse> approveProductionCollect(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).approveProductionCollect(params);
    }

    public Observable<BaseResponse> approveProductionReceipt(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).approveProductionReceipt(params);
    }

    public Observable<BaseResponse<List<AppointListEntity>>> fetchPurchaseOrders(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).fetchPurchaseOrders(params);
    }

    public Observable<BaseResponse> finishOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).finishOrder(params);
    }

    public Observable<BaseResponse> finishPlan(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).finishPlan(params);
    }

    public Observable<BaseResponse<AppointCollectEntity>> getAppointCollect(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getAppointCollect(params);
    }

    public Observable<BaseResponse<AppointInitEntity>> getAppointInit(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getAppointInit(params);
    }

    public Observable<BaseResponse<AppointCollectDetailEntity>> getApprovalCollectDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getApprovalCollectDetail(params);
    }

    public Observable<BaseResponse<ProductionApprovalInfoEntity>> getApprovalInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getApprovalInfo(params);
    }

    public Observable<BaseResponse<AppointCollectDetailEntity>> getCollectDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getCollectDetail(params);
    }

    public Observable<BaseResponse<ProductionPlanDetailEntity>> getPlanDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getPlanDetail(params);
    }

    public Observable<BaseResponse<PlanningDetailEntity>> getPlanningDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getPlanningDetail(params);
    }

    public Observable<BaseResponse<List<PricingPlanListEntity>>> getPlanningList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getPlanningList(params);
    }

    public Observable<BaseResponse<PricingDetailEntity>> getPricingDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getPricingDetail(params);
    }

    public Observable<BaseResponse<List<ProcedureInfoEntity.ProcedureBean>>> getProcedureList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getProcedureList(params);
    }

    public Observable<BaseResponse<ProductionApprovalInfoEntity>> getProductionApprovalInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getProductionApprovalInfo(params);
    }

    public Observable<BaseResponse<List<ProductionPlanListEntity>>> getProductionPlanList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getProductionPlanList(params);
    }

    public Observable<BaseResponse<ProductionPurchaseEntity>> getProductionPurchase(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getProductionPurchase(params);
    }

    public Observable<BaseResponse<ProductionQueryEntity>> getProductionQueryDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getProductionQueryDetail(params);
    }

    public Observable<BaseResponse<ProductionPurchaseDetailEntity>> getPurchaseDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getPurchaseDetail(params);
    }

    public Observable<BaseResponse<List<ProductionReceiptListEntity>>> getReceiptList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getReceiptList(params);
    }

    public Observable<BaseResponse<List<AppointListEntity>>> loadAppointList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).loadAppointList(params);
    }

    public Observable<BaseResponse> submitProductionReceipt(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).submitProductionReceipt(params);
    }

    public Observable<BaseResponse> updatePurchaseOrderStatus(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).updatePurchaseOrderStatus(params);
    }
}
