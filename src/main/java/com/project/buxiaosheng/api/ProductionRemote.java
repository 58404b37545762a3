/*
 * Retrofit description of the production, pricing and rework endpoints. Paths use the production/,
 * pricing/ and rework/ prefixes, while method names do not always echo the path. Each method posts
 * its map as form fields. Each returns an io.reactivex.Observable written fully qualified, because
 * Observable is not imported here. Reads declare their data type, status-only writes use the raw
 * BaseResponse, and a request is sent only on subscription.
 */
package com.project.buxiaosheng.api;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.Entity.OutHouseEntity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.Entity.MaterialStockEntity;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.Entity.ProductionCostDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.Entity.ReworkReceiptApprovalDetailEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;
import java.util.List;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 生产（织造、工序、核价、返工）模块的远程接口：每个 map 项是一个表单字段。
 */
public interface ProductionRemote {

    /**
     * Production plan list with ProductionPlanListEntity elements.
     */
    @FormUrlEncoded
    @POST("production/plan_list.do")
    io.reactivex.Observable<BaseResponse<List<ProductionPlanListEntity>>> getProductionPlanList(@FieldMap Map<String,Object> params);

    /**
     * Production plan detail; pricing plans use getPricingPlanDetail at pricing/plan_detail.do
     * instead.
     */
    @FormUrlEncoded
    @POST("production/plan_detail.do")
    io.reactivex.Observable<BaseResponse<ProductionPlanDetailEntity>> getPlanDetail(@FieldMap Map<String,Object> params);

    /**
     * Adds a plan; finishPlan below closes one, both status-only.
     */
    @FormUrlEncoded
    @POST("production/add_plan.do")
    io.reactivex.Observable<BaseResponse> addPlan(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("production/finish_plan.do")
    io.reactivex.Observable<BaseResponse> finishPlan(@FieldMap Map<String,Object> params);

    /**
     * Named fetchPurchaseOrders but posts to appoint_list.do and returns AppointListEntity
     * elements.
     */
    @FormUrlEncoded
    @POST("production/appoint_list.do")
    io.reactivex.Observable<BaseResponse<List<AppointListEntity>>> fetchPurchaseOrders(@FieldMap Map<String,Object> params);

    /**
     * Named for purchase orders but posts to appoint_status.do; the map carries the order and its
     * target status.
     */
    @FormUrlEncoded
    @POST("production/appoint_status.do")
    io.reactivex.Observable<BaseResponse> updatePurchaseOrderStatus(@FieldMap Map<String,Object> params);

    /**
     * Returns AppointCollectEntity, whose nested MaterielBean is the element type of
     * getDeductMaterials.
     */
    @FormUrlEncoded
    @POST("production/appoint_collect.do")
    io.reactivex.Observable<BaseResponse<AppointCollectEntity>> getAppointCollect(@FieldMap Map<String,Object> params);

    /**
     * Approval info read before approving, as ProductionApprovalInfoEntity.
     */
    @FormUrlEncoded
    @POST("production/collect_approval_info.do")
    io.reactivex.Observable<BaseResponse<ProductionApprovalInfoEntity>> getProductionApprovalInfo(@FieldMap Map<String,Object> params);

    /**
     * collect_add creates a receipt and collect_approve below acts on one; they are separate paths
     * with status-only results.
     */
    @FormUrlEncoded
    @POST("production/collect_add.do")
    io.reactivex.Observable<BaseResponse> submitProductionReceipt(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("production/collect_approve.do")
    io.reactivex.Observable<BaseResponse> approveProductionReceipt(@FieldMap Map<String,Object> params);

    /**
     * This call and the approval variant below share AppointCollectDetailEntity; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("production/collect_detail.do")
    io.reactivex.Observable<BaseResponse<AppointCollectDetailEntity>> getCollectDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("production/collect_approval_detail.do")
    io.reactivex.Observable<BaseResponse<AppointCollectDetailEntity>> getApprovalCollectDetail(@FieldMap Map<String,Object> params);

    /**
     * Receipt list with ProductionReceiptListEntity elements.
     */
    @FormUrlEncoded
    @POST("production/collect_list.do")
    io.reactivex.Observable<BaseResponse<List<ProductionReceiptListEntity>>> getReceiptList(@FieldMap Map<String,Object> params);

    /**
     * Pricing plans live under pricing/, not production/.
     */
    @FormUrlEncoded
    @POST("pricing/plan_list.do")
    io.reactivex.Observable<BaseResponse<List<PricingPlanEntity>>> getPlanList(@FieldMap Map<String,Object> params);

    /**
     * Unlike most writes, add and update pricing plan return data typed as TemporaryPlanEntity.
     */
    @FormUrlEncoded
    @POST("pricing/add_plan.do")
    io.reactivex.Observable<BaseResponse<TemporaryPlanEntity>> addPricingPlan(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("pricing/update_plan.do")
    io.reactivex.Observable<BaseResponse<TemporaryPlanEntity>> updatePricingPlan(@FieldMap Map<String,Object> params);

    /**
     * Saves a procedure under pricing/, status only.
     */
    @FormUrlEncoded
    @POST("pricing/save_procedure.do")
    io.reactivex.Observable<BaseResponse> saveProcedure(@FieldMap Map<String,Object> params);

    /**
     * Reverse init and getReverseDetail below both return ReverseInitEntity, so one model serves
     * both.
     */
    @FormUrlEncoded
    @POST("production/reverse_init.do")
    io.reactivex.Observable<BaseResponse<ReverseInitEntity>> getReverseInit(@FieldMap Map<String,Object> params);

    /**
     * Performs the reverse itself; the result is status only.
     */
    @FormUrlEncoded
    @POST("production/reverse.do")
    io.reactivex.Observable<BaseResponse> reverse(@FieldMap Map<String,Object> params);

    /**
     * Reverse history with ReverseListEntity elements.
     */
    @FormUrlEncoded
    @POST("production/reverse_list.do")
    io.reactivex.Observable<BaseResponse<List<ReverseListEntity>>> getReverseList(@FieldMap Map<String,Object> params);

    /**
     * Elements are LinkOrderInfoEntity.OrderListBean, the nested type of the info call below.
     */
    @FormUrlEncoded
    @POST("production/link_order_list.do")
    io.reactivex.Observable<BaseResponse<List<LinkOrderInfoEntity.OrderListBean>>> getLinkOrderList(@FieldMap Map<String,Object> params);

    /**
     * Full LinkOrderInfoEntity, containing the order list type used above.
     */
    @FormUrlEncoded
    @POST("production/link_order_info.do")
    io.reactivex.Observable<BaseResponse<LinkOrderInfoEntity>> getLinkOrderInfo(@FieldMap Map<String,Object> params);

    /**
     * Data is the nested ProductionPlanEntity.PlanJsonBean, not a full plan.
     */
    @FormUrlEncoded
    @POST("production/plan_process.do")
    io.reactivex.Observable<BaseResponse<ProductionPlanEntity.PlanJsonBean>> getPlanProcess(@FieldMap Map<String,Object> params);

    /**
     * Material stock as MaterialStockEntity elements; transferMaterial below writes to the same
     * area.
     */
    @FormUrlEncoded
    @POST("production/material_stock.do")
    io.reactivex.Observable<BaseResponse<List<MaterialStockEntity>>> getMaterialStock(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("production/material_transfer.do")
    io.reactivex.Observable<BaseResponse> transferMaterial(@FieldMap Map<String,Object> params);

    /**
     * Cost detail of a collection as ProductionCostDetailEntity.
     */
    @FormUrlEncoded
    @POST("production/collect_cost.do")
    io.reactivex.Observable<BaseResponse<ProductionCostDetailEntity>> getCollectCost(@FieldMap Map<String,Object> params);

    /**
     * Planning add and update sit under pricing/ and return status only.
     */
    @FormUrlEncoded
    @POST("pricing/planning_add.do")
    io.reactivex.Observable<BaseResponse> addPlanning(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("pricing/planning_update.do")
    io.reactivex.Observable<BaseResponse> updatePlanning(@FieldMap Map<String,Object> params);

    /**
     * Despite the pricing name this posts under production/, returning PricingDetailEntity.
     */
    @FormUrlEncoded
    @POST("production/pricing_detail.do")
    io.reactivex.Observable<BaseResponse<PricingDetailEntity>> getPricingDetail(@FieldMap Map<String,Object> params);

    /**
     * Purchase detail read; addPurchaseOrder below posts to purchase_add.do.
     */
    @FormUrlEncoded
    @POST("production/purchase_detail.do")
    io.reactivex.Observable<BaseResponse<ProductionPurchaseDetailEntity>> getPurchaseDetail(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("production/purchase_add.do")
    io.reactivex.Observable<BaseResponse> addPurchaseOrder(@FieldMap Map<String,Object> params);

    /**
     * Appoint init and getAppointDetail both return AppointInitEntity.
     */
    @FormUrlEncoded
    @POST("production/appoint_init.do")
    io.reactivex.Observable<BaseResponse<AppointInitEntity>> getAppointInit(@FieldMap Map<String,Object> params);

    /**
     * Named addProductionInstruction but posts to appoint_add.do.
     */
    @FormUrlEncoded
    @POST("production/appoint_add.do")
    io.reactivex.Observable<BaseResponse> addProductionInstruction(@FieldMap Map<String,Object> params);

    /**
     * Query add is status only; its detail comes back through the call below as
     * ProductionQueryEntity.
     */
    @FormUrlEncoded
    @POST("production/query_add.do")
    io.reactivex.Observable<BaseResponse> addProductionQuery(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("production/query_detail.do")
    io.reactivex.Observable<BaseResponse<ProductionQueryEntity>> getProductionQueryDetail(@FieldMap Map<String,Object> params);

    /**
     * Pricing plan detail as PlanDetailEntity, separate from the production plan detail.
     */
    @FormUrlEncoded
    @POST("pricing/plan_detail.do")
    io.reactivex.Observable<BaseResponse<PlanDetailEntity>> getPricingPlanDetail(@FieldMap Map<String,Object> params);

    /**
     * Rework endpoints use the rework/ prefix.
     */
    @FormUrlEncoded
    @POST("rework/out_house_list.do")
    io.reactivex.Observable<BaseResponse<List<OutHouseEntity>>> getReworkOutHouse(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("rework/detail.do")
    io.reactivex.Observable<BaseResponse<ReworkDetailEntity>> getReworkDetail(@FieldMap Map<String,Object> params);

    /**
     * Elements are the deeply nested
     * AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean type.
     */
    @FormUrlEncoded
    @POST("production/deduct_materials.do")
    io.reactivex.Observable<BaseResponse<List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean>>> getDeductMaterials(@FieldMap Map<String,Object> params);

    /**
     * Backflush returns a single AppointCollectMaterialEntity, named fully qualified because it is
     * not imported.
     */
    @FormUrlEncoded
    @POST("production/backflush_materials.do")
    io.reactivex.Observable<BaseResponse<com.project.buxiaosheng.Entity.AppointCollectMaterialEntity>> getBackFlushMaterials(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("production/reverse_detail.do")
    io.reactivex.Observable<BaseResponse<ReverseInitEntity>> getReverseDetail(@FieldMap Map<String,Object> params);

    /**
     * Shares AppointInitEntity with getAppointInit.
     */
    @FormUrlEncoded
    @POST("production/appoint_detail.do")
    io.reactivex.Observable<BaseResponse<AppointInitEntity>> getAppointDetail(@FieldMap Map<String,Object> params);

    /**
     * Rework receipt detail posts under production/, not rework/, and names its entity fully
     * qualified.
     */
    @FormUrlEncoded
    @POST("production/rework_receipt_detail.do")
    io.reactivex.Observable<BaseResponse<com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity>> getReworkReceiptDetail(@FieldMap Map<String, Object> params);
}
