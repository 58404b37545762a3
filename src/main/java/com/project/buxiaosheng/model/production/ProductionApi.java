package com.project.buxiaosheng.model.production;

import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.Entity.ProcedureInfoEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseEntity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.Entity.MaterialStockEntity;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionCostDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;
import com.project.buxiaosheng.api.ProductionRemote;
import com.project.buxiaosheng.request.RetrofitFactory;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * 生产计划、生产收货的接口。
 * 每个方法把参数原样交给 RetrofitFactory 创建的 ProductionRemote。
 */
public class ProductionApi {

    /**
     * Returns the plan list as ProductionPlanListEntity items. Filter fields the server expects
     * must already be in the map, because nothing is added here.
     */
    public Observable<BaseResponse<List<ProductionPlanListEntity>>> getProductionPlanList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getProductionPlanList(paramMap);
    }

    /**
     * The reply is a single ProductionPlanDetailEntity rather than a list, and any identifying
     * fields come only from the caller's map.
     */
    public Observable<BaseResponse<ProductionPlanDetailEntity>> getPlanDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getPlanDetail(paramMap);
    }

    /**
     * addPlan and finishPlan return a bare BaseResponse, so success can be judged only from the
     * response's own fields.
     */
    public Observable<BaseResponse> addPlan(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).addPlan(paramMap);
    }

    public Observable<BaseResponse> finishPlan(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).finishPlan(paramMap);
    }

    /**
     * fetchPurchaseOrders and loadAppointList both yield AppointListEntity lists. In
     * ProductionApiService they map to production/purchase_orders.do and
     * production/appoint_list.do, but this method goes through ProductionRemote.
     */
    public Observable<BaseResponse<List<AppointListEntity>>> fetchPurchaseOrders(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).fetchPurchaseOrders(paramMap);
    }

    /**
     * This status change carries no typed payload, and no reload follows it here, so a caller
     * showing the order list must fetch it again itself.
     */
    public Observable<BaseResponse> updatePurchaseOrderStatus(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).updatePurchaseOrderStatus(paramMap);
    }

    public Observable<BaseResponse<AppointCollectEntity>> getAppointCollect(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getAppointCollect(paramMap);
    }

    /**
     * getProductionApprovalInfo and getApprovalInfo below return the same
     * ProductionApprovalInfoEntity but reach different interfaces. The sibling interface places
     * them at production_approval_info.do and approval_info.do.
     */
    public Observable<BaseResponse<ProductionApprovalInfoEntity>> getProductionApprovalInfo(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getProductionApprovalInfo(paramMap);
    }

    /**
     * submitProductionReceipt and approveProductionReceipt both return a bare BaseResponse. This
     * class does not enforce that a receipt is submitted before it is approved.
     */
    public Observable<BaseResponse> submitProductionReceipt(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).submitProductionReceipt(paramMap);
    }

    public Observable<BaseResponse> approveProductionReceipt(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).approveProductionReceipt(paramMap);
    }

    /**
     * getCollectDetail and getApprovalCollectDetail share AppointCollectDetailEntity, as does
     * ProductionScheduleApi.getOrderCollectDetail, so one entity parses all three replies.
     */
    public Observable<BaseResponse<AppointCollectDetailEntity>> getCollectDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getCollectDetail(paramMap);
    }

    public Observable<BaseResponse<AppointCollectDetailEntity>> getApprovalCollectDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getApprovalCollectDetail(paramMap);
    }

    public Observable<BaseResponse<List<ProductionReceiptListEntity>>> getReceiptList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReceiptList(paramMap);
    }

    /**
     * Returns only the nested OrderListBean items, while getLinkOrderInfo below returns the
     * enclosing LinkOrderInfoEntity.
     */
    public Observable<BaseResponse<List<LinkOrderInfoEntity.OrderListBean>>> getLinkOrderList(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getLinkOrderList(paramMap);
    }

    public Observable<BaseResponse<LinkOrderInfoEntity>> getLinkOrderInfo(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getLinkOrderInfo(paramMap);
    }

    /**
     * The reply type is the nested PlanJsonBean of ProductionPlanEntity rather than the whole
     * entity.
     */
    public Observable<BaseResponse<ProductionPlanEntity.PlanJsonBean>> getPlanProcess(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getPlanProcess(paramMap);
    }

    public Observable<BaseResponse<List<MaterialStockEntity>>> getMaterialStock(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getMaterialStock(paramMap);
    }

    /**
     * Material transfer returns no payload, so the stock list from getMaterialStock has to be
     * fetched again to see the change.
     */
    public Observable<BaseResponse> transferMaterial(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).transferMaterial(paramMap);
    }

    /**
     * Collection cost comes back as ProductionCostDetailEntity, a different type from the
     * AppointCollectDetailEntity that getCollectDetail returns.
     */
    public Observable<BaseResponse<ProductionCostDetailEntity>> getCollectCost(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getCollectCost(paramMap);
    }

    /**
     * addPlanning and updatePlanning go through ProductionRemote, while getPlanningDetail and
     * getPlanningList further down go through ProductionApiService.
     */
    public Observable<BaseResponse> addPlanning(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).addPlanning(paramMap);
    }

    public Observable<BaseResponse> updatePlanning(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).updatePlanning(paramMap);
    }

    /**
     * This method goes through ProductionRemote, although ProductionApiService also declares
     * getPricingDetail at production/pricing_detail.do with the same return type.
     */
    public Observable<BaseResponse<PricingDetailEntity>> getPricingDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getPricingDetail(paramMap);
    }

    /**
     * This also goes through ProductionRemote, although the sibling interface declares the same
     * return type at production/purchase_detail.do.
     */
    public Observable<BaseResponse<ProductionPurchaseDetailEntity>> getPurchaseDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getPurchaseDetail(paramMap);
    }

    public Observable<BaseResponse> addPurchaseOrder(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).addPurchaseOrder(paramMap);
    }

    /**
     * Appointment initial data arrives as one AppointInitEntity, not a list.
     */
    public Observable<BaseResponse<AppointInitEntity>> getAppointInit(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getAppointInit(paramMap);
    }

    /**
     * addProductionInstruction and addProductionQuery return a bare BaseResponse, and
     * getProductionQueryDetail reads a query back as ProductionQueryEntity.
     */
    public Observable<BaseResponse> addProductionInstruction(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).addProductionInstruction(paramMap);
    }

    public Observable<BaseResponse> addProductionQuery(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).addProductionQuery(paramMap);
    }

    public Observable<BaseResponse<ProductionQueryEntity>> getProductionQueryDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getProductionQueryDetail(paramMap);
    }


    /**
     * This and the next seven methods go through ProductionApiService. This one posts to
     * production/approve_production_collect.do and returns no payload.
     */
    public Observable<BaseResponse> approveProductionCollect(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).approveProductionCollect(params);
    }

    /**
     * Posts to production/finish_order.do and returns no payload, which is separate from
     * finishPlan above.
     */
    public Observable<BaseResponse> finishOrder(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).finishOrder(params);
    }

    /**
     * Posts to production/approval_info.do.
     */
    public Observable<BaseResponse<ProductionApprovalInfoEntity>> getApprovalInfo(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getApprovalInfo(params);
    }

    /**
     * Posts to production/planning_detail.do and yields one PlanningDetailEntity.
     */
    public Observable<BaseResponse<PlanningDetailEntity>> getPlanningDetail(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getPlanningDetail(params);
    }

    /**
     * Posts to production/planning_list.do, with the list items typed as PricingPlanListEntity.
     */
    public Observable<BaseResponse<List<PricingPlanListEntity>>> getPlanningList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getPlanningList(params);
    }

    /**
     * Posts to production/production_purchase.do and yields a single ProductionPurchaseEntity, not
     * a list.
     */
    public Observable<BaseResponse<ProductionPurchaseEntity>> getProductionPurchase(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getProductionPurchase(params);
    }

    /**
     * Posts to production/appoint_list.do.
     */
    public Observable<BaseResponse<List<AppointListEntity>>> loadAppointList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).loadAppointList(params);
    }

    /**
     * Posts to production/procedure_list.do, with items typed as the nested ProcedureBean of
     * ProcedureInfoEntity.
     */
    public Observable<BaseResponse<List<ProcedureInfoEntity.ProcedureBean>>> getProcedureList(Map<String, Object> params) {
        return RetrofitFactory.createService(ProductionApiService.class).getProcedureList(params);
    }

    /**
     * Goes through ProductionRemote again, and names its result entity by its full package path
     * instead of an import.
     */
    public Observable<BaseResponse<com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity>> getReworkReceiptDetail(Map<String, Object> paramMap) {
        return RetrofitFactory.createService(ProductionRemote.class).getReworkReceiptDetail(paramMap);
    }
}
