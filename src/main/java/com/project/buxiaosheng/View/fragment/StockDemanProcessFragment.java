/*
 * A form that builds one machining order from stock demand rows and submits it to the server. Rows
 * live in demandList, which StockDemandProcessAdapter displays. Row and cloth edits open pickers
 * with startActivityForResult, and demandPosition and clothPosition record which row and cloth a
 * returning result writes into, so they must be set before each picker is launched. Typing in the
 * vendor field runs loadVendors, which refills vendorList for the drop-down; picking a vendor sets
 * factoryId. submitDemand checks the form, groups rows by product into JSON and posts the signed
 * parameters, and it finishes the activity when the reply code is 200.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.RequestPurchaseEntity;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductActivity;
import com.project.buxiaosheng.View.adapter.StockDemandProcessAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ColorSearchPopup2;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.vendor.VendorRepositoryImpl;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class StockDemanProcessFragment extends BaseFragment {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.tv_processType)
    TextView tvProcessType;
    @BindView(R.id.ll_selectProcess)
    LinearLayout llSelectProcess;
    @BindView(R.id.tv_designated)
    TextView tvDesignated;
    @BindView(R.id.ll_selectDesignated)
    LinearLayout llSelectDesignated;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_process)
    AutoCompleteTextView etProcess;
    @BindView(R.id.view_root)
    View mRootView;
    @BindView(R.id.tv_totalNum)
    TextView tvTotalNum;
    @BindView(R.id.tv_totalDemand)
    TextView tvTotalDemand;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    /**
     * Read directly by VendorAdapter2 and by the drop-down click listener, which uses the clicked
     * position as an index here. The field is never reassigned, and loadVendors refills it in
     * place.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * The same list object is handed to the adapter in initViews. Rows added or edited here appear
     * once notifyDataSetChanged runs.
     */
    private List<StockDemandPurchasEntity> demandList = new ArrayList<>();
    private StockDemandProcessAdapter demandAdapter;

    private ChoiceListDialog processTypePopup;
    private ColorSearchPopup2 colorPopup;
    /**
     * Passed to ColorSearchPopup2 when it is built. loadColors refills it in place and then calls
     * refreshColors, so the popup's reference stays valid.
     */
    private List<FunColorListEntity> colorList = new ArrayList<>();
    /**
     * Row index and cloth index that the next picker result or color choice writes into. The cloth
     * callbacks set both before launching. The row-product listener sets only demandPosition, so
     * clothPosition keeps its last value.
     */
    private int demandPosition = 0;
    private int clothPosition = 0;

    /**
     * Each id starts at 0, which submitDemand treats as "not chosen". factoryId comes from the
     * vendor drop-down, purchaserId from the member picker result, and processTypeId from the
     * choice dialog.
     */
    private int factoryId = 0;
    private int purchaserId = 0;
    private int processTypeId = 0;
    /**
     * Filled once in initViews with eight options valued 1 to 8. The size check keeps a rebuilt
     * view from adding them twice.
     */
    private List<OptionItem> processTypes = new ArrayList<>();

    public StockDemanProcessFragment() {
    }

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static StockDemanProcessFragment newInstance() {
        StockDemanProcessFragment fragment = new StockDemanProcessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EventBus handler for the "update_total" tag; the string payload is ignored. Both totals are
     * strings folded with NumberUtils.add starting from "0". For example, rows with numbers "2"
     * and "3" are passed as add("0","2") and then add(result,"3").
     */
    @Subscriber(tag = "update_total")
    private void updateDemand(String str) {
        String totalDemand = "0";
        String totalNum = "0";
        for (int i = 0; i < demandList.size(); i++) {
            totalDemand = NumberUtils.add(totalDemand, demandList.get(i).getNumber());
        }
        // Rows with null cloths are skipped. For the cloths of a row that has them, getItemList()
        // is called without a null check, so each cloth is expected to hold a list.
        for (int i = 0; i < demandList.size(); i++) {
            if (demandList.get(i).getCloths() == null) {
                continue;
            }
            for (int j = 0; j < demandList.get(i).getCloths().size(); j++) {
                for (int k = 0; k < demandList.get(i).getCloths().get(j).getItemList().size(); k++) {
                    totalNum = NumberUtils.add(totalNum, demandList.get(i).getCloths().get(j).getItemList().get(k).getNumber());
                }
            }
        }
        tvTotalNum.setText(String.valueOf("总数量:" + totalNum));
        tvTotalDemand.setText(String.valueOf("总需求量:" + totalDemand));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the member picker opened from ll_selectDesignated, and it answers with
        // result code 2. A missing "id" extra gives 0, which submitDemand rejects.
        if ((requestCode == 1) && (resultCode == 2)) {
            purchaserId = data.getIntExtra("id", 0);
            tvDesignated.setText(data.getStringExtra("name"));
        }
        // Request 2 is the cloth product picker. The new product resets the cloth's color to an
        // empty name with id 0 and clears its item list, so a color or items chosen for the
        // previous product are not kept.
        if ((requestCode == 2) && (resultCode == 1)) {
            FormulaItemEntity formulaItemEntity = (FormulaItemEntity) data.getSerializableExtra("entity");
            demandList.get(demandPosition).getCloths().get(clothPosition).setProductId(formulaItemEntity.getProductId());
            demandList.get(demandPosition).getCloths().get(clothPosition).setProductName(formulaItemEntity.getProductName());
            demandList.get(demandPosition).getCloths().get(clothPosition).setStorageType(formulaItemEntity.getStorageType());
            demandList.get(demandPosition).getCloths().get(clothPosition).setProductColor("");
            demandList.get(demandPosition).getCloths().get(clothPosition).setProductColorId(0);
            if (demandList.get(demandPosition).getCloths().get(clothPosition).getItemList() != null)
                demandList.get(demandPosition).getCloths().get(clothPosition).getItemList().clear();
            demandAdapter.notifyDataSetChanged();
        }
        // Request 3 is the row product picker. It resets the row color to an empty name with id 0
        // and empties all the row's cloths, which also removes their items from the total.
        if ((requestCode == 3) && (resultCode == 1)) {
            FormulaItemEntity formulaItemEntity = (FormulaItemEntity) data.getSerializableExtra("entity");
            demandList.get(demandPosition).setProductId(formulaItemEntity.getProductId());
            demandList.get(demandPosition).setProductName(formulaItemEntity.getProductName());
            demandList.get(demandPosition).setColorName("");
            demandList.get(demandPosition).setProductColorId(0);
            if (demandList.get(demandPosition).getCloths() != null && demandList.get(demandPosition).getCloths().size() > 0)
                demandList.get(demandPosition).getCloths().clear();
            demandAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_comfirm, R.id.ll_selectProcess, R.id.ll_selectDesignated, R.id.iv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                // Submission runs only from the dialog's confirm callback; cancel just closes the
                // dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("确认填写信息是否正确？");
                confirmDialog.setOnConfirmListener(this::submitDemand);
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.iv_add_product:
                // A new row is blank and must get a product, a color and a number before
                // submitDemand lets the order through.
                demandList.add(new StockDemandPurchasEntity());
                demandAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_selectDesignated:
                Intent intent = new Intent(activity, SelectMemberActivity.class);
                intent.putExtra("title", "选择指派人");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_selectProcess:
                // The dialog is rebuilt on each click from the shared processTypes. A null option
                // resets processTypeId to 0, which then blocks submission.
                processTypePopup = new ChoiceListDialog(activity, processTypes);
                processTypePopup.showList();
                processTypePopup.setOnChoiceListSelectListener(option -> {
                    if (option != null) {
                        processTypeId = option.getValue();
                        tvProcessType.setText(option.getText());
                    } else {
                        processTypeId = 0;
                        tvProcessType.setText("无");
                    }
                });
                break;
        }
    }

    /**
     * Checks the rows in order and stops at the first one missing a product, a color or a number,
     * naming it with a 1-based index. It then checks the vendor, the process type and the
     * assignee, flattens cloth items, groups rows by product and posts the order.
     */
    private void submitDemand() {
        // An empty list fails here, before the per-row checks.
        if (demandList.size() == 0) {
            showToast("请添加产品");
            return;
        }
        for (int i = 0; i < demandList.size(); i++) {
            if (demandList.get(i).getProductId() == 0) {
                showToast("请选择第" + (i + 1) + "项产品");
                return;
            } else if (demandList.get(i).getProductColorId() == 0) {
                showToast("请选择第" + (i + 1) + "项产品颜色");
                return;
            } else if (TextUtils.isEmpty(demandList.get(i).getNumber())) {
                showToast("请输入第" + (i + 1) + "项产品需求量");
                return;
            }
        }
        if (factoryId == 0) {
            showToast("请输入选择加工商");
            return;
        } else if (processTypeId == 0) {
            showToast("请选择加工类型");
            return;
        } else if (purchaserId == 0) {
            showToast("请选择指派人");
            return;
        }
        // For each row, the item lists of all its cloths are joined in cloth order and stored as
        // clothList. For example, cloth A with 2 items and cloth B with 1 item give a clothList of
        // 3 items. Rows with null cloths are skipped, and their clothList is not set here.
        for (int i = 0; i < demandList.size(); i++) {
            List<OutStorageSelectEntity> clothItems = new ArrayList<>();
            if (demandList.get(i).getCloths() == null) {
                continue;
            }
            for (int j = 0; j < demandList.get(i).getCloths().size(); j++) {
                clothItems.addAll(demandList.get(i).getCloths().get(j).getItemList());
            }
            demandList.get(i).setClothList(clothItems);
        }
        // Group demand rows by product, one request entry per product
        List<RequestPurchaseEntity> requestPurchaseEntityList = new ArrayList<>();
        // Example: rows with product ids 5, 7 and 5 and colors 10, 11 and 12 produce two entries
        // in order of first appearance. Product 5 gets items for colors 10 and 12, and product 7
        // gets one item for color 11. The first row always takes the else branch because the list
        // is still empty.
        for (int i = 0; i < demandList.size(); i++) {
            if (requestPurchaseEntityList.size() != 0) {
                boolean productExist = false;
                int realPosition = -1;
                // Linear search by product id; realPosition holds the index of the first matching
                // entry.
                for (int k = 0; k < requestPurchaseEntityList.size(); k++) {
                    if (demandList.get(i).getProductId() == requestPurchaseEntityList.get(k).getProductId()) {
                        productExist = true;
                        realPosition = k;
                        break;
                    }
                    if (k == requestPurchaseEntityList.size() - 1) {
                        if (demandList.get(i).getProductId() == requestPurchaseEntityList.get(k).getProductId()) {
                            productExist = true;
                            realPosition = k;
                            break;
                        }
                    }
                }
                // A matching entry gets one more item carrying this row's number, color id and
                // clothList, and no new entry is created.
                if (productExist) {
                    RequestPurchaseEntity entity = requestPurchaseEntityList.get(realPosition);
                    List<RequestPurchaseEntity.ItemListBean> itemList = entity.getItemList();
                    RequestPurchaseEntity.ItemListBean itemListBean = new RequestPurchaseEntity.ItemListBean();
                    itemListBean.setNumber(demandList.get(i).getNumber());
                    itemListBean.setProductColorId(demandList.get(i).getProductColorId());
                    itemListBean.setClothList(demandList.get(i).getClothList());
                    itemList.add(itemListBean);
                    entity.setItemList(itemList);
                } else {
                    RequestPurchaseEntity entity = new RequestPurchaseEntity();
                    entity.setProductId(demandList.get(i).getProductId());
                    List<RequestPurchaseEntity.ItemListBean> itemList = new ArrayList<>();
                    RequestPurchaseEntity.ItemListBean itemListBean = new RequestPurchaseEntity.ItemListBean();
                    itemListBean.setNumber(demandList.get(i).getNumber());
                    itemListBean.setProductColorId(demandList.get(i).getProductColorId());
                    itemListBean.setClothList(demandList.get(i).getClothList());
                    itemList.add(itemListBean);
                    entity.setItemList(itemList);
                    requestPurchaseEntityList.add(entity);
                }
            } else {
                RequestPurchaseEntity entity = new RequestPurchaseEntity();
                entity.setProductId(demandList.get(i).getProductId());
                List<RequestPurchaseEntity.ItemListBean> itemList = new ArrayList<>();
                RequestPurchaseEntity.ItemListBean itemListBean = new RequestPurchaseEntity.ItemListBean();
                itemListBean.setNumber(demandList.get(i).getNumber());
                itemListBean.setProductColorId(demandList.get(i).getProductColorId());
                itemListBean.setClothList(demandList.get(i).getClothList());
                itemList.add(itemListBean);
                entity.setItemList(itemList);
                requestPurchaseEntityList.add(entity);
            }
        }
        // productItems is sent as a JSON string of the grouped entries. remark is added only when
        // it is not empty, and type is always 1. SignedParamsBuilder then produces the map that is
        // actually sent.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("factoryId", factoryId);
        params.put("initiatorId", UserManager.getInstance().getUserId(activity));
        params.put("machiningType", processTypeId);
        params.put("productItems", JsonUtils.toJson(requestPurchaseEntityList));
        params.put("purchaserId", purchaserId);
        if(!TextUtils.isEmpty(etRemark.getText().toString()))
            params.put("remark", etRemark.getText().toString());
        params.put("type", 1);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        // The request runs on the io scheduler and is observed on the Android main thread, so the
        // toasts and finish() below run on the UI thread.
        new OrderApi().addMachiningOrder(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The loading indicator is dismissed before the base observer handles the
                        // reply. On code 200 the host activity finishes, which closes this form;
                        // any other code shows the server's message.
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("新增加工单成功");
                                activity.finish();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("新增加工单失败");
                        }
                    }
                });
    }

    /**
     * Returns early when the field is empty, leaving vendorList as it was. Each text change starts
     * its own request, so replies can arrive out of order; the searchName stored in params is
     * compared with the current text when the reply comes back.
     */
    private void loadVendors() {
        if (TextUtils.isEmpty(etProcess.getText().toString()))
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("type", 2);
        params.put("searchName", etProcess.getText().toString());
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new VendorRepositoryImpl().fetchFunVendorList(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunVendorListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<FunVendorListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        // A reply for text that has since changed is dropped.
                        if (!etProcess.getText().toString().equals(params.get("searchName"))) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The contents are replaced in place and the drop-down adapter is
                                // notified, so positions in the drop-down match indexes in
                                // vendorList.
                                if (vendorList.size() > 0)
                                    vendorList.clear();
                                vendorList.addAll(response.getData());
                                ((VendorAdapter2) etProcess.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_demand_process;
    }

    @Override
    protected void initViews() {
        if (processTypes.size() == 0) {
            processTypes.add(new OptionItem("印花", 1));
            processTypes.add(new OptionItem("复合", 2));
            processTypes.add(new OptionItem("洗水", 3));
            processTypes.add(new OptionItem("烫金", 4));
            processTypes.add(new OptionItem("染色", 5));
            processTypes.add(new OptionItem("织布", 6));
            processTypes.add(new OptionItem("压花", 7));
            processTypes.add(new OptionItem("烧花", 8));
        }
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setNestedScrollingEnabled(false);
        // The form always opens with at least one empty row.
        if (demandList.size() == 0)
            demandList.add(new StockDemandPurchasEntity());
        demandAdapter = new StockDemandProcessAdapter(R.layout.item_stock_demand_purchase_order, demandList, mRootView);
        demandAdapter.bindToRecyclerView(rvList);
        // Row product click: the row index is stored first, then the product picker opens with
        // request code 3.
        demandAdapter.setListener(position -> {
            demandPosition = position;
            Intent intent = new Intent(activity, SelectProductActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 3);
        });
        demandAdapter.setClothListener(new StockDemandProcessAdapter.ClothCountListener() {
            @Override
            public void onClothProductClick(int demandPosition, int position) {
                StockDemanProcessFragment.this.demandPosition = demandPosition;
                clothPosition = position;
                Intent intent = new Intent(activity, SelectProductActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onClothColorClick(int demandPosition, int position) {
                StockDemanProcessFragment.this.demandPosition = demandPosition;
                clothPosition = position;
                // Colors are requested only when the cloth's product id is not -1; otherwise a
                // toast is shown. loadColors opens the popup once its request succeeds.
                if (demandList.get(StockDemanProcessFragment.this.demandPosition).getCloths().get(clothPosition).getProductId() != -1) {
                    loadColors(demandList.get(StockDemanProcessFragment.this.demandPosition).getCloths().get(clothPosition).getProductId(), "");
                } else {
                    showToast("请先选择品名");
                }
            }
        });
        colorPopup = new ColorSearchPopup2(activity, colorList);
        // A search typed in the popup reloads colors for the current cloth's product, filtered by
        // the typed text.
        colorPopup.setOnSearchListener(val -> loadColors(demandList.get(demandPosition).getCloths().get(clothPosition).getProductId(), val));
        // A chosen color sets the cloth's color name and id, clears the cloth's items and closes
        // the popup.
        colorPopup.setOnColorSelectListener(entity -> {
            demandList.get(demandPosition).getCloths().get(clothPosition).setProductColor(entity.getName());
            demandList.get(demandPosition).getCloths().get(clothPosition).setProductColorId(entity.getId());
            if (demandList.get(demandPosition).getCloths().get(clothPosition).getItemList() != null)
                demandList.get(demandPosition).getCloths().get(clothPosition).getItemList().clear();
            demandAdapter.notifyDataSetChanged();
            colorPopup.dismiss();
        });
        etProcess.setAdapter(new VendorAdapter2());
        // The clicked position indexes vendorList directly, filling the address, contact and phone
        // views and setting factoryId.
        etProcess.setOnItemClickListener((parent, view, position, id) -> {
            etAddress.setText(vendorList.get(position).getAddress());
            tvContact.setText(vendorList.get(position).getContactName());
            etPhone.setText(vendorList.get(position).getMobile());
            factoryId = vendorList.get(position).getId();
        });
        // Every edit to the vendor field triggers a new vendor search.
        etProcess.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                loadVendors();
            }
        });
    }

    /**
     * First vendor fetch. With an empty field, loadVendors returns at once.
     */
    @Override
    protected void loadData() {
        loadVendors();
    }

    /**
     * searchName is left out when it is empty, so the request carries only company, product and
     * business. On success, colorList is refilled and the popup refreshed. The popup is shown at
     * END of mRootView only if it is not already showing, so the first success opens it and later
     * searches only update it.
     */
    private void loadColors(int productId, String searchName) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("productId", productId);
        if (!TextUtils.isEmpty(searchName))
            params.put("searchName", searchName);
        params.put("businessId", UserManager.getInstance().getBusinessId(activity));
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new ProductApiImpl().getFunColorList(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunColorListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<FunColorListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                colorList.clear();
                                colorList.addAll(response.getData());
                                colorPopup.refreshColors();
                                if (!colorPopup.isShowing())
                                    colorPopup.showAtGravity(mRootView, Gravity.END);
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取颜色列表失败");
                        }
                    }
                });
    }

    /**
     * Drop-down adapter for the vendor field that reads vendorList directly. getItem returns the
     * vendor name, so choosing an entry writes that name into the field, which fires the text
     * watcher and a new search for that name.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return vendorList.size();
        }

        @Override
        public Object getItem(int position) {
            return vendorList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are inflated from android.R.layout.simple_list_item_1 once, and the text1 view is
         * cached in a tag holder for recycled views.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;

            if (view == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflator = LayoutInflater.from(activity);
                view = inflator.inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder.nameText = view.findViewById(android.R.id.text1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.nameText.setText(vendorList.get(position).getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        private class ViewHolder {
            public TextView nameText;
        }

        /**
         * performFiltering ignores the constraint and hands back the whole vendorList with its
         * size. Narrowing by name is left to the server search in loadVendors.
         */
        private class VendorFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.count = vendorList.size();  //返回数据的个数
                filterResults.values = vendorList; //返回数据
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }
    }
}
