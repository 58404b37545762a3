/*
 * A thin gateway from the finance screens to the FinanceApprovalApi remote service. Every method
 * gets the service from RetrofitFactory.createService, passes the caller's parameter map unchanged
 * to one service method, and returns that method's Observable as it is. The class has no fields,
 * so calls share no state and can be made in any order. Request keys, paging and checks are left
 * to the caller and the service. Nothing here subscribes, retries or picks schedulers, so the
 * caller handles subscription, threading and any error the Observable emits.
 */
package com.project.buxiaosheng.finance;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.Entity.AssetDetailEntity;
import com.project.buxiaosheng.Entity.AssetManagementApprovalEntity;
import com.project.buxiaosheng.Entity.BankConvertDetailEntity;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.Entity.BankDetailEntity;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.Entity.BuyListEntity;
import com.project.buxiaosheng.Entity.ConversionDetailEntity;
import com.project.buxiaosheng.Entity.ConversionRateEntity;
import com.project.buxiaosheng.Entity.ConversionRateInfoEntity;
import com.project.buxiaosheng.Entity.CustomerArrearListEntity;
import com.project.buxiaosheng.Entity.CustomerBillInfoEntity;
import com.project.buxiaosheng.Entity.CustomerBillListEntity;
import com.project.buxiaosheng.Entity.CustomerConversionRateDetailEntity;
import com.project.buxiaosheng.Entity.CustomerReceiptEntity;
import com.project.buxiaosheng.Entity.ExpendDetailEntity;
import com.project.buxiaosheng.Entity.ExpendListEntity;
import com.project.buxiaosheng.Entity.FactoryArrearEntity;
import com.project.buxiaosheng.Entity.FactoryBillInfoEntity;
import com.project.buxiaosheng.Entity.FactoryBillListEntity;
import com.project.buxiaosheng.Entity.FactoryBuyDetailEntity;
import com.project.buxiaosheng.Entity.FactoryPaymentEntity;
import com.project.buxiaosheng.Entity.FinanceOrderInfoEntity;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.Entity.FinancingApprovalEntity;
import com.project.buxiaosheng.Entity.FinancingDetailEntity;
import com.project.buxiaosheng.Entity.IssuOrderInfoEntity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.Entity.PaymentDetailEntity;
import com.project.buxiaosheng.Entity.PaymentListEntity;
import com.project.buxiaosheng.Entity.ProductConversionDetailEntity;
import com.project.buxiaosheng.Entity.ReceiptDetailEntity;
import com.project.buxiaosheng.Entity.ReceiptListEntity;
import com.project.buxiaosheng.Entity.RefundyInfoEntity;
import com.project.buxiaosheng.Entity.RefundyListEntity;
import com.project.buxiaosheng.Entity.RefundyProductListEntity;
import com.project.buxiaosheng.api.FinanceApprovalApi;
import com.project.buxiaosheng.request.RetrofitFactory;

import java.util.List;
import java.util.Map;

public class FinanceRepository {
    /**
     * Fetches one expense record. It shares ExpendDetailEntity with fetchExpendDetailByOrderNo, so
     * code that handles one result can handle the other.
     */
    public Observable<BaseResponse<ExpendDetailEntity>> fetchExpendDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getExpendDetail(map);
    }

    /**
     * Adds no keys of its own. The map must already hold whatever the by-order-number lookup on
     * the service needs.
     */
    public Observable<BaseResponse<ExpendDetailEntity>> fetchExpendDetailByOrderNo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getExpendDetailByOrderNo(map);
    }

    /**
     * Rows here are ExpendListEntity. These differ from the ApprovalExpendListEntity rows that
     * fetchApprovalExpendList returns, so the two lists need separate handling.
     */
    public Observable<BaseResponse<List<ExpendListEntity>>> fetchExpendList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getExpendList(map);
    }

    /**
     * Returns a raw BaseResponse, so any payload arrives untyped and a caller that reads past the
     * status has to cast. agreeExpendApproval, further down, is the matching agree call.
     */
    public Observable<BaseResponse> refuseExpendApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseExpendApproval(map);
    }

    /**
     * The service method is named getFactoryArrearList, but the result is one FactoryArrearEntity,
     * not a List. Callers unwrap a single object.
     */
    public Observable<BaseResponse<FactoryArrearEntity>> fetchFactoryArrear(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFactoryArrearList(map);
    }

    /**
     * Fetches one factory bill. fetchFactoryBillList, just below, returns the bills as a List of
     * FactoryBillListEntity.
     */
    public Observable<BaseResponse<FactoryBillInfoEntity>> fetchFactoryBillInfo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFactoryBillInfo(map);
    }

    public Observable<BaseResponse<List<FactoryBillListEntity>>> fetchFactoryBillList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFactoryBillList(map);
    }

    /**
     * Forwards to getBuyDetail, and the result is typed as FactoryBuyDetailEntity.
     */
    public Observable<BaseResponse<FactoryBuyDetailEntity>> fetchFactoryBuyDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getBuyDetail(map);
    }

    /**
     * Fetches a single FactoryPaymentEntity, kept apart from the general payment calls further
     * down that use PaymentDetailEntity and PaymentListEntity.
     */
    public Observable<BaseResponse<FactoryPaymentEntity>> fetchFactoryPayment(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFactoryPayment(map);
    }

    /**
     * Returns factory-return approval rows from getFactoryRefundyApprovalList.
     * refuseFactoryRefund, just below, is the refusal call named for the same records.
     */
    public Observable<BaseResponse<List<ApprovalFactoryReturnEntity>>> fetchApprovalFactoryReturnList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFactoryRefundyApprovalList(map);
    }

    public Observable<BaseResponse> refuseFactoryRefund(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseFactoryRefund(map);
    }

    /**
     * Lists financing approvals. fetchFinancingApprovalDetail and agreeFinancing at the end of the
     * class, with refuseFinancingApproval below, are the other financing calls.
     */
    public Observable<BaseResponse<List<FinancingApprovalEntity>>> fetchFinancingApprovalList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFinancingApprovalList(map);
    }

    public Observable<BaseResponse> refuseFinancingApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseFinancingApproval(map);
    }

    /**
     * The service call is getAssetBuyApprovalList. agreeAssetBuyApproval and
     * refuseAssetBuyApproval are the agree and refuse calls with the matching asset-buy name.
     */
    public Observable<BaseResponse<List<AssetManagementApprovalEntity>>> fetchAssetManagementApprovalList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getAssetBuyApprovalList(map);
    }

    /**
     * Agrees to an income approval. refuseIncomeApproval, revokeIncome and submitIncome are the
     * other income actions, each a separate service call.
     */
    public Observable<BaseResponse> agreeIncomeApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .agreeIncomeApproval(map);
    }

    public Observable<BaseResponse> refuseIncomeApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseIncomeApproval(map);
    }

    /**
     * Fetches an IssuOrderInfoEntity for one order. Which order it is comes only from the map.
     */
    public Observable<BaseResponse<IssuOrderInfoEntity>> fetchIssuOrderInfo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getIssuOrderInfo(map);
    }

    /**
     * Forwards to agreeNeedApproval even though the method is named approveNeed.
     * refuseNeedApproval is the refusal counterpart.
     */
    public Observable<BaseResponse> approveNeed(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .agreeNeedApproval(map);
    }

    /**
     * Forwards to getNeedDetailByOrderNo, so despite its shorter name this is the by-order-number
     * lookup.
     */
    public Observable<BaseResponse<NeedDetailEntity>> fetchNeedDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getNeedDetailByOrderNo(map);
    }

    /**
     * Returns rows of ApprovalNeedListEntity. fetchNeedDetail loads a single need record.
     */
    public Observable<BaseResponse<List<ApprovalNeedListEntity>>> fetchApprovalNeedList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getApprovalNeedList(map);
    }

    public Observable<BaseResponse> refuseNeedApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseNeedApproval(map);
    }

    /**
     * The order header and its product lines are separate requests. A caller that needs both calls
     * this method and fetchFinanceOrderProductList.
     */
    public Observable<BaseResponse<FinanceOrderInfoEntity>> fetchFinanceOrderInfo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFinanceOrderInfo(map);
    }

    /**
     * Returns the product lines as a List of FinanceOrderProductEntity.
     */
    public Observable<BaseResponse<List<FinanceOrderProductEntity>>> fetchFinanceOrderProductList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFinanceOrderProductList(map);
    }

    /**
     * addPayment and submitPayment reach different service methods. This class gives both the same
     * kind of map and adds nothing to tell them apart.
     */
    public Observable<BaseResponse> addPayment(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .addPayment(map);
    }

    /**
     * Agrees to a payment approval. refusePaymentApproval and revokePayment are the other payment
     * actions.
     */
    public Observable<BaseResponse> agreePaymentApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .agreePaymentApproval(map);
    }

    /**
     * Fetches a single PaymentDetailEntity. fetchPaymentList returns rows of PaymentListEntity,
     * and fetchApprovalPaymentList returns ApprovalPaymentEntity rows.
     */
    public Observable<BaseResponse<PaymentDetailEntity>> fetchPaymentDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getPaymentDetail(map);
    }

    public Observable<BaseResponse> agreeAssetBuyApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .agreeAssetBuyApproval(map);
    }

    public Observable<BaseResponse<List<PaymentListEntity>>> fetchPaymentList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getPaymentList(map);
    }

    /**
     * Sends an order advance request. It has a raw BaseResponse result like the other action
     * calls.
     */
    public Observable<BaseResponse> applyOrderAdvance(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .applyOrderAdvance(map);
    }

    public Observable<BaseResponse> refusePaymentApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refusePaymentApproval(map);
    }

    /**
     * The service method is getExpendApprovalList, and its rows are ApprovalExpendListEntity.
     */
    public Observable<BaseResponse<List<ApprovalExpendListEntity>>> fetchApprovalExpendList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getExpendApprovalList(map);
    }

    /**
     * The service call is getProductConversionRateDetailList, and it returns a List of
     * ProductConversionDetailEntity.
     */
    public Observable<BaseResponse<List<ProductConversionDetailEntity>>> fetchProductConversionDetailList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getProductConversionRateDetailList(map);
    }

    public Observable<BaseResponse<List<ApprovalInComeEntity>>> fetchApprovalInComeList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getApprovalIncomeList(map);
    }

    /**
     * addReceipt is the only receipt write here. fetchReceiptDetail and fetchReceiptList are its
     * read counterparts.
     */
    public Observable<BaseResponse> addReceipt(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .addReceipt(map);
    }

    public Observable<BaseResponse<List<ApprovalPaymentEntity>>> fetchApprovalPaymentList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getApprovalPaymentList(map);
    }

    public Observable<BaseResponse<ReceiptDetailEntity>> fetchReceiptDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getReceiptDetail(map);
    }

    /**
     * Sends a bank conversion request. fetchBankConvertList and the two detail lookups read the
     * results.
     */
    public Observable<BaseResponse> bankConvert(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .bankConvert(map);
    }

    public Observable<BaseResponse<List<ReceiptListEntity>>> fetchReceiptList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getReceiptList(map);
    }

    /**
     * Shares BankConvertDetailEntity with fetchBankConvertDetailByOrderNo. The two differ only in
     * the service lookup they call.
     */
    public Observable<BaseResponse<BankConvertDetailEntity>> fetchBankConvertDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getBankConvertDetail(map);
    }

    /**
     * Fetches one refund record. fetchRefundyList and fetchRefundyProductList are the list and
     * product-line calls for refunds.
     */
    public Observable<BaseResponse<RefundyInfoEntity>> fetchRefundyInfo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getRefundyInfo(map);
    }

    public Observable<BaseResponse<BankConvertDetailEntity>> fetchBankConvertDetailByOrderNo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getBankConvertDetailByOrderNo(map);
    }



    public Observable<BaseResponse<List<RefundyListEntity>>> fetchRefundyList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getRefundyList(map);
    }

    public Observable<BaseResponse<List<BankConvertListEntity>>> fetchBankConvertList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getBankConvertList(map);
    }

    /**
     * Returns the product lines of a refund as RefundyProductListEntity rows.
     */
    public Observable<BaseResponse<List<RefundyProductListEntity>>> fetchRefundyProductList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getRefundyProductList(map);
    }

    /**
     * Fetches one BankDetailEntity. fetchBankDetailList, below, returns a different entity type.
     */
    public Observable<BaseResponse<BankDetailEntity>> fetchBankDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getBankDetail(map);
    }

    public Observable<BaseResponse> refuseAssetBuyApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseAssetBuyApproval(map);
    }

    /**
     * Despite "List" in its name, the result is one BankDetailLlistEntity, not a List.
     */
    public Observable<BaseResponse<BankDetailLlistEntity>> fetchBankDetailList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getBankDetailList(map);
    }

    /**
     * Revokes an expense. It is a separate service call from refuseExpendApproval and goes through
     * revokeExpend.
     */
    public Observable<BaseResponse> revokeExpend(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .revokeExpend(map);
    }

    /**
     * The service call is getBuyApprovalList, which returns BuyListEntity rows.
     * refuseBuyOrderApproval is the refusal call for buy orders.
     */
    public Observable<BaseResponse<List<BuyListEntity>>> fetchBuyList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getBuyApprovalList(map);
    }

    public Observable<BaseResponse> revokeIncome(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .revokeIncome(map);
    }

    public Observable<BaseResponse> refuseBuyOrderApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseBuyOrderApproval(map);
    }

    public Observable<BaseResponse> revokePayment(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .revokePayment(map);
    }

    public Observable<BaseResponse<List<ApprovalCustomerOrderEntity>>> fetchApprovalCustomerOrderList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseCompletedOrderApproval(map);
    }

    /**
     * Revokes a completed order through revokeSimpleCompleted. verifyCompletedRevoke, further
     * down, is a separate service call with a related name.
     */
    public Observable<BaseResponse> revokeSimpleCompleted(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .revokeSimpleCompleted(map);
    }

    /**
     * This method and fetchConversionDetailSummary both return ConversionDetailEntity. This one
     * goes through getConversionDetail, the other through getCustomerConversionDetail.
     */
    public Observable<BaseResponse<ConversionDetailEntity>> fetchConversionDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getConversionDetail(map);
    }

    /**
     * submitExpend and addExpend reach different service methods with the same kind of map. The
     * map alone decides what each request carries.
     */
    public Observable<BaseResponse> submitExpend(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .submitExpend(map);
    }

    /**
     * Fetches a ConversionRateInfoEntity. fetchConversionRate, below, returns a
     * ConversionRateEntity from getConversionRateIndex.
     */
    public Observable<BaseResponse<ConversionRateInfoEntity>> fetchConversionRateInfo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getConversionRateInfo(map);
    }

    public Observable<BaseResponse> submitIncome(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .submitIncome(map);
    }

    /**
     * Forwards to getConversionRateIndex, and the result is typed as ConversionRateEntity.
     */
    public Observable<BaseResponse<ConversionRateEntity>> fetchConversionRate(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getConversionRateIndex(map);
    }

    public Observable<BaseResponse> submitPayment(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .submitPayment(map);
    }


    /**
     * The result is one CustomerArrearListEntity, not a List, so callers unwrap a single object.
     */
    public Observable<BaseResponse<CustomerArrearListEntity>> fetchCustomerArrearList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getCustomerArrearList(map);
    }

    /**
     * The verify calls here each forward to a service method of the same name. None returns a
     * typed payload.
     */
    public Observable<BaseResponse> verifyCompletedRevoke(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .verifyCompletedRevoke(map);
    }

    /**
     * Fetches one customer bill. fetchCustomerBillList returns rows of CustomerBillListEntity.
     */
    public Observable<BaseResponse<CustomerBillInfoEntity>> fetchCustomerBillInfo(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getCustomerBillInfo(map);
    }

    public Observable<BaseResponse> verifyOrderCancel(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .verifyOrderCancel(map);
    }

    public Observable<BaseResponse<List<CustomerBillListEntity>>> fetchCustomerBillList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getCustomerBillList(map);
    }

    public Observable<BaseResponse> verifyOrderModify(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .verifyOrderModify(map);
    }

    /**
     * Goes through getCustomerConversionDetail but gives back the same ConversionDetailEntity type
     * as fetchConversionDetail.
     */
    public Observable<BaseResponse<ConversionDetailEntity>> fetchConversionDetailSummary(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getCustomerConversionDetail(map);
    }

    public Observable<BaseResponse> verifyOrderPutStorageNoPrice(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .verifyOrderPutStorageNoPrice(map);
    }

    /**
     * The service call is getCustomerPanelConversionDetailList, which returns
     * CustomerConversionRateDetailEntity rows.
     */
    public Observable<BaseResponse<List<CustomerConversionRateDetailEntity>>> fetchCustomerConversionRateDetailList(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getCustomerPanelConversionDetailList(map);
    }

    /**
     * Fetches a single CustomerReceiptEntity, a different type from the ReceiptDetailEntity that
     * fetchReceiptDetail returns.
     */
    public Observable<BaseResponse<CustomerReceiptEntity>> fetchCustomerReceipt(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getCustomerReceipt(map);
    }

    /**
     * Refuses a customer refund. refuseFactoryRefund is the factory-side counterpart, through its
     * own service call.
     */
    public Observable<BaseResponse> refuseCustomerRefund(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .refuseCustomerRefund(map);
    }

    public Observable<BaseResponse> addExpend(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .addExpend(map);
    }

    public Observable<BaseResponse> agreeExpendApproval(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .agreeExpendApproval(map);
    }

    /**
     * Fetches one AssetDetailEntity for an asset approval. The list comes from
     * fetchAssetManagementApprovalList.
     */
    public Observable<BaseResponse<AssetDetailEntity>> fetchAssetApprovalDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getAssetApprovalDetail(map);
    }

    /**
     * Fetches one FinancingDetailEntity for a financing approval. The list comes from
     * fetchFinancingApprovalList.
     */
    public Observable<BaseResponse<FinancingDetailEntity>> fetchFinancingApprovalDetail(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .getFinancingApprovalDetail(map);
    }

    /**
     * Forwards to agreeFinancingApproval. refuseFinancingApproval is the matching refusal call.
     */
    public Observable<BaseResponse> agreeFinancing(Map<String,Object> map) {
        return RetrofitFactory.createService(FinanceApprovalApi.class)
                .agreeFinancingApproval(map);
    }
}
