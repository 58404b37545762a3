/*
 * Lets the user tick individual stock entries, grouped by batch and then shelf, for one warehouse,
 * product and color, and returns the ticked entries to the caller as a DistributionDetailEntity.
 * When the launching Intent carries a "productInfo" entity, the three keys are fixed and stock
 * loads at once. Otherwise the warehouse list is fetched, and the user picks warehouse, product
 * and color through dialogs; each completed choice reloads stock. The two event-bus subscribers
 * flip select flags in the shared stockProductVal tree and then call refreshSelection. That method
 * recomputes the per-batch counts and the selectedRows/selectedTotal totals that the submit button
 * reads.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.StockProductValEntity;
import com.project.buxiaosheng.View.adapter.StockBatchAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.Widget.NestedExpandaleListView;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * Screen state is one tree: batches hold shelves, and shelves hold stock entries. Only the
 * entry-level select flags are the source of truth; shelf and batch flags and all counts are
 * rebuilt from them by refreshSelection.
 */
public class SelectCodeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.include_title)
    RelativeLayout includeTitle;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_inventory_count)
    TextView tvInventoryCount;
    @BindView(R.id.tv_inventory_row)
    TextView tvInventoryRow;
    @BindView(R.id.tv_usable_count)
    TextView tvUsableCount;
    @BindView(R.id.rv_list)
    NestedExpandaleListView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set from the "id" extra; 0 means none was passed, which keeps tv_comfirm hidden.
     */
    private long orderId;

    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;


    /**
     * Zero in houseId or productColorId means "not chosen yet"; the pickers check this before
     * calling loadStockProduct.
     */
    private int houseId;
    private long productId;
    private long productColorId;
    private ProductSelectPopup2 productPopup;
    private ColorSearchPopup colorPopup;
    private StockBatchAdapter batchAdapter;
    /**
     * Created once and never replaced. loadStockProduct copies fields into it and clears and
     * refills its batch list, so the list given to the adapter in initViews is the same one that
     * refreshSelection and submit walk.
     */
    private StockProductValEntity stockProductVal = new StockProductValEntity();
    private List<OptionItem> houseList = new ArrayList<>();
    /**
     * Non-null only when the caller passed a "productInfo" entity. That locks the warehouse,
     * product and color choices.
     */
    private DistributionDetailEntity distributionDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_code;
    }

    /**
     * The response to loadStockProduct is delivered through the main-thread scheduler, so it runs
     * after this method returns and batchAdapter exists when refreshSelection uses it.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("选择细码");
        orderId = getIntent().getLongExtra("id", 0);
        distributionDetail = (DistributionDetailEntity) getIntent().getSerializableExtra("productInfo");
        // Preset keys: the three selectors are made unclickable and their drawables removed, and
        // stock loads directly, so the warehouse list is never fetched on this path.
        if (distributionDetail != null) {
            tvWarehouse.setClickable(false);
            tvProduct.setClickable(false);
            tvProductColor.setClickable(false);
            tvWarehouse.setCompoundDrawables(null, null, null, null);
            tvProduct.setCompoundDrawables(null, null, null, null);
            tvProductColor.setCompoundDrawables(null, null, null, null);
            houseId = distributionDetail.getHouseId();
            productId = distributionDetail.getProductId();
            productColorId = distributionDetail.getProductColorId();
            tvWarehouse.setText(distributionDetail.getHouseName());
            tvProduct.setText(distributionDetail.getProductName());
            tvProductColor.setText(distributionDetail.getProductColorName());
            loadStockProduct();
        } else {
            loadHouseList();

        }
        batchAdapter = new StockBatchAdapter(context, stockProductVal.getBatchJson(), R.layout.item_stock_shelves, R.layout.item_stock_sel_value);
        rvList.setAdapter(batchAdapter);

        // The confirm action only makes sense with an order to open, so it stays hidden for
        // orderId 0.
        if (orderId != 0) {
            tvComfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the stock breakdown for the current houseId, productId and productColorId, sent as
     * signed parameters. On code 200 the summary fields and the batch list are copied into
     * stockProductVal and the header counts are shown. On any other code, a null response or an
     * error, the batch list is emptied and refreshSelection runs, so entries and totals from an
     * earlier key cannot be submitted.
     */
    private void loadStockProduct() {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        params = SignedParamsBuilder.getInstance().buildParams(SelectCodeActivity.this, params);
        new DistributionApi().getStockProductVal(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StockProductValEntity>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<StockProductValEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                stockProductVal.setTotal(response.getData().getTotal());
                                stockProductVal.setAvailableStock(response.getData().getAvailableStock());
                                stockProductVal.setHouseName(response.getData().getHouseName());
                                stockProductVal.setNumber(response.getData().getNumber());
                                stockProductVal.setProductColorId(response.getData().getProductColorId());
                                stockProductVal.setProductColorName(response.getData().getProductColorName());
                                stockProductVal.setProductId(response.getData().getProductId());
                                stockProductVal.setProductName(response.getData().getProductName());
                                stockProductVal.setUnitId(response.getData().getUnitId());
                                stockProductVal.setUnitName(response.getData().getUnitName());
                                // Clear then addAll keeps the adapter's list object and drops any
                                // selections made under the previous key.
                                stockProductVal.getBatchJson().clear();
                                stockProductVal.getBatchJson().addAll(response.getData().getBatchJson());
                                tvInventoryRow.setText(stockProductVal.getTotal() + "");
                                tvInventoryCount.setText(NumberUtils.format(1, stockProductVal.getNumber()));
                                tvUsableCount.setText(NumberUtils.format(1, stockProductVal.getAvailableStock()));
                                // New entries arrive with whatever flags the server sent, so
                                // totals and shelf/batch flags are rebuilt before display.
                                refreshSelection();
                            } else {
                                stockProductVal.getBatchJson().clear();
                                refreshSelection();
                            }

                        } else {
                            stockProductVal.getBatchJson().clear();
                            refreshSelection();
                            showToast("获取列表失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stockProductVal.getBatchJson().clear();
                        refreshSelection();
                        showToast("获取列表失败");
                    }
                });
    }

    /**
     * Loads warehouses as OptionItem(name, id) into houseList for the warehouse dialog. A non-200
     * code shows the server message and leaves the list unchanged.
     */
    private void loadHouseList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ApiService().getHouseList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Cleared first so a reload does not duplicate options.
                                houseList.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem entity = new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId());
                                    houseList.add(entity);
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }

                    }
                });
    }

    /**
     * Handles clicks on the six views wired in the binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_warehouse, R.id.tv_product, R.id.tv_product_color, R.id.tv_submit, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // The dialog reads houseList as it is at click time, so it is empty until
            // loadHouseList has succeeded. Picking a warehouse reloads stock only if a color is
            // already chosen.
            case R.id.tv_warehouse:
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(context, houseList);
                choiceListDialog.setOnChoiceListSelectListener(new ChoiceListDialog.OnChoiceListSelectListener() {
                    @Override
                    public void onChoiceListSelect(OptionItem option) {
                        if (option != null) {
                            tvWarehouse.setText(option.getText());
                            houseId = option.getValue();
                            if (productColorId != 0) {
                                loadStockProduct();
                            }
                        } else {
                            showToast("请选择入库仓");
                        }

                    }
                });
                choiceListDialog.showList();
                break;
            // Picking a product opens the color picker for it straight away. Stock reloads only
            // once a color is picked and a warehouse is set.
            case R.id.tv_product:
                productPopup = new ProductSelectPopup2(context);
                productPopup.setOnProductSelectListener(entity -> {
                    tvProduct.setText(entity.getName());
                    productId = entity.getId();
                    colorPopup = new ColorSearchPopup(context, entity.getId());
                    colorPopup.setOnColorPickedListener(result -> {
                        productColorId = result.getId();
                        tvProductColor.setText(result.getName());
                        if (houseId != 0) {
                            loadStockProduct();
                        }
                    });
                    colorPopup.showAtLocation(layoutMain, Gravity.END, 0, 0);
                });
                productPopup.showAtGravity(layoutMain, Gravity.END);
                break;
            // Opens the color picker for the current productId, which is 0 if no product has been
            // picked yet.
            case R.id.tv_product_color:
                colorPopup = new ColorSearchPopup(context, productId);
                colorPopup.setOnColorPickedListener(result -> {
                    productColorId = result.getId();
                    tvProductColor.setText(result.getName());
                    if (houseId != 0) {
                        loadStockProduct();
                    }
                });
                colorPopup.showAtLocation(layoutMain, Gravity.END, 0, 0);
                break;
            // Builds the result from the tallies of the last refreshSelection. Each batch's total
            // and number come from its selRow and selNumber. Each selected entry becomes one
            // NumberJsonBean whose value fills stockOutNum, houseValue, value and stockNum.
            // Batches with no selected entry are left out. With nothing selected, only the toast
            // is shown.
            case R.id.tv_submit:
                if (selectedRows > 0) {
                    DistributionDetailEntity detailEntity = new DistributionDetailEntity();
                    detailEntity.setProductId(productId);
                    // For example, selectedTotal 15.5 is stored as "15.5" and selectedRows 2 as
                    // total.
                    detailEntity.setNumber(selectedTotal + "");
                    detailEntity.setTotal(selectedRows);
                    detailEntity.setHouseId(houseId);
                    detailEntity.setHouseName(tvWarehouse.getText().toString());
                    detailEntity.setProductColorId(productColorId);
                    detailEntity.setProductName(tvProduct.getText().toString());
                    detailEntity.setProductColorName(tvProductColor.getText().toString());
                    detailEntity.setUnitName(stockProductVal.getUnitName());
                    // unitId and productUnitId both take the unit from the loaded stock data.
                    detailEntity.setUnitId(stockProductVal.getUnitId());
                    detailEntity.setProductUnitId(stockProductVal.getUnitId());
                    for (StockProductValEntity.BatchJsonBean batchJsonBean : stockProductVal.getBatchJson()) {
                        DistributionDetailEntity.BatchJsonBean batchBean = new DistributionDetailEntity.BatchJsonBean();
                        batchBean.setTotal(batchJsonBean.getSelRow());
                        batchBean.setNumber(batchJsonBean.getSelNumber());
                        batchBean.setBatchNumber(batchJsonBean.getBatchNumber());
                        boolean isSelected = false;
                        if (batchJsonBean.getShelvesJson() != null) for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelvesJsonBean : batchJsonBean.getShelvesJson()) {
                            for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stockListBean : shelvesJsonBean.getStockList()) {
                                if (stockListBean.isSelect()) {
                                    isSelected = true;
                                    DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberbBean = new DistributionDetailEntity.BatchJsonBean.NumberJsonBean();
                                    numberbBean.setStockOutNum(stockListBean.getValue());
                                    numberbBean.setBatchNumber(stockListBean.getBatchNumber());
                                    numberbBean.setBhsId(stockListBean.getId());
                                    numberbBean.setPinNumber(stockListBean.getPinNumber());
                                    numberbBean.setTid(stockListBean.getTid());
                                    numberbBean.setHouseId(stockListBean.getHouseId());
                                    numberbBean.setHouseName(stockListBean.getHouseName());
                                    numberbBean.setHouseValue(stockListBean.getValue());
                                    numberbBean.setIsReduce(stockListBean.getIsReduce());
                                    numberbBean.setLockValue(stockListBean.getLockValue());
                                    numberbBean.setProductColorId(stockListBean.getProductColorId());
                                    numberbBean.setProductColorName(stockListBean.getProductColorName());
                                    numberbBean.setProductId(stockListBean.getProductId());
                                    numberbBean.setProductName(stockListBean.getProductName());
                                    numberbBean.setShelvesNumber(stockListBean.getShelvesNumber());
                                    numberbBean.setStorage_type(stockListBean.getStorage_type());
                                    numberbBean.setTotal(stockListBean.getTotal());
                                    numberbBean.setUnitName(stockListBean.getUnitName());
                                    numberbBean.setUnitId(stockListBean.getUnitId());
                                    numberbBean.setValue(stockListBean.getValue());
                                    numberbBean.setStockNum(stockListBean.getValue());
                                    batchBean.getNumberJson().add(numberbBean);
                                }

                            }
                        }
                        // Only batches with at least one selected entry are sent; selRow and
                        // selNumber are still set on the skipped ones.
                        if (isSelected) {
                            detailEntity.getBatchJson().add(batchBean);
                        }
                    }
                    // Uses the same "productInfo" key that initViews reads, so a caller can pass
                    // this result back in to reopen the screen with its keys fixed.
                    setResult(RESULT_OK, new Intent().putExtra("productInfo", detailEntity));
                    exitWithConfirm();
                } else {
                    showToast("请先选择细码");
                }
                break;
            case R.id.tv_comfirm:
                Intent intent = new Intent(context, BeforehandOrderDetailsActivity.class).putExtra("id", orderId).putExtra("isCorrelation", false);
                startIntent(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Event-bus handler for one entry's checkbox. It sets the flag on every entry whose id equals
     * the "id" extra, in all batches and shelves, and then rebuilds the parent flags and totals.
     */
    @Subscriber(tag = "UPDATE_SEL_STOCK_VAL")
    private void updateSelStockVal(Intent intent) {
        int id = intent.getIntExtra("id", 0);
        boolean selected = intent.getBooleanExtra("isChecked", false);
        for (StockProductValEntity.BatchJsonBean batchJsonBean : stockProductVal.getBatchJson()) {
            if (batchJsonBean.getShelvesJson() != null) for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelvesJsonBean : batchJsonBean.getShelvesJson()) {
                for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stockListBean : shelvesJsonBean.getStockList()) {
                    if (stockListBean.getId() == id) {
                        stockListBean.setSelect(selected);
                    }
                }
            }
        }
        refreshSelection();
    }

    /**
     * Event-bus handler for group checkboxes. With type 1 (the default) it applies isChecked to
     * the batch at groupPosition, each of its shelves and each of their entries. With any other
     * type it applies it to the shelf at childPosition inside that batch and to that shelf's
     * entries. The shelf and batch flags set here are then recomputed by refreshSelection from the
     * entry flags.
     */
    @Subscriber(tag = "update_set_stock_all")
    private void updateSelStockAll(Intent intent) {
        boolean isChecked = intent.getBooleanExtra("isChecked", false);
        int groupPosition = intent.getIntExtra("groupPosition", 0);
        int type = intent.getIntExtra("type", 1);
        if (type == 1) {
            stockProductVal.getBatchJson().get(groupPosition).setSelect(isChecked);
            if (stockProductVal.getBatchJson().get(groupPosition).getShelvesJson() != null) for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelvesJsonBean : stockProductVal.getBatchJson().get(groupPosition).getShelvesJson()) {
                shelvesJsonBean.setSelect(isChecked);
                for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stockListBean : shelvesJsonBean.getStockList()) {
                    stockListBean.setSelect(isChecked);
                }
            }
        } else {
            int childPosition = intent.getIntExtra("childPosition", 0);
            stockProductVal.getBatchJson().get(groupPosition).getShelvesJson().get(childPosition).setSelect(isChecked);
            for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stockListBean : stockProductVal.getBatchJson().get(groupPosition).getShelvesJson().get(childPosition).getStockList()) {
                stockListBean.setSelect(isChecked);
            }
        }
        refreshSelection();
    }

    /**
     * Written only by refreshSelection; read by submit and shown in tvTotal and tvCount.
     */
    private double selectedTotal = 0;
    private int selectedRows = 0;

    /**
     * Recomputes everything from entry flags. A shelf is selected only if all its entries are, and
     * a batch only if all its shelves are, so an empty shelf or batch counts as selected. Example:
     * shelf A has entries "10" and "5.5", both ticked, and shelf B has "3", unticked. A is
     * selected and B is not; the batch gets selRow 2, selNumber "15.5" and select false, and the
     * totals gain 2 rows and 15.5.
     */
    private void refreshSelection() {
        selectedTotal = 0;
        selectedRows = 0;
        for (StockProductValEntity.BatchJsonBean batchJsonBean : stockProductVal.getBatchJson()) {

            int selRows = 0;
            double selNumber = 0;
            boolean isAllShelvesSelected = true;
            if (batchJsonBean.getShelvesJson() != null) for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelvesJsonBean : batchJsonBean.getShelvesJson()) {
                boolean isAllStocksSelected = true;
                for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stockBean : shelvesJsonBean.getStockList()) {
                    if (stockBean.isSelect()) {
                        selRows = selRows + 1;
                        // The value is a string parsed by Double.valueOf, so each entry value must
                        // be numeric text.
                        selNumber = selNumber + Double.valueOf(stockBean.getValue());
                        selectedTotal = selectedTotal + Double.valueOf(stockBean.getValue());
                    } else {
                        isAllStocksSelected = false;
                    }

                }
                shelvesJsonBean.setSelect(isAllStocksSelected);
                if (!shelvesJsonBean.isSelect()) {
                    isAllShelvesSelected = false;
                }

            }
            batchJsonBean.setSelRow(selRows);
            // Stored as text via concatenation: 2.0 becomes "2.0" and 15.5 becomes "15.5".
            batchJsonBean.setSelNumber(selNumber + "");
            batchJsonBean.setSelect(isAllShelvesSelected);

            // Read back just after setRow, so this adds selRows for the batch.
            selectedRows = selectedRows + batchJsonBean.getSelRow();
        }
        tvTotal.setText(selectedRows + "");
        tvCount.setText(NumberUtils.format(1, String.valueOf(selectedTotal)));
        // Redraws the list so recomputed shelf and batch checkboxes match the entries.
        batchAdapter.notifyDataSetChanged();
    }
}
