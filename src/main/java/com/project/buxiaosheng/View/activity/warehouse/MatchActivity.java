/*
 * Lets the user pair one stock record with a second one from another warehouse and submit the pair
 * as a single match. The starting record comes from the intent and sits at index 0 of
 * selectedProducts. Tapping the selector fetches candidate warehouses, then requests each
 * warehouse's detail list in parallel. MatchHandler opens the picker popup only when all of those
 * replies have come back. Picking an entry fetches that stock's detail and appends it at index 1,
 * and confirming sends both stock ids to the server; houseCount and loadedCount are the shared
 * counters that tie the parallel loads to the handler.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.InventoryAdapter;
import com.project.buxiaosheng.View.pop.MatchStockPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.warehouse.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_match)
    TextView tvMatch;
    @BindView(R.id.ll_select_match)
    LinearLayout llSelectMatch;
    @BindView(R.id.ll_match)
    LinearLayout llMatch;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.view_layout)
    View mRootView;
    /**
     * Renders selectedProducts directly, so adding to that list and calling notifyDataSetChanged
     * is how rows appear.
     */
    private InventoryAdapter adapter;
    private List<MatchHouseListEntity> houseList = new ArrayList<>();
    /**
     * Index 0 holds the stock passed in through the intent; index 1, once loadStock fills it,
     * holds the stock chosen to match against it.
     */
    private List<HouseProductDetailEntity> selectedProducts = new ArrayList<>();
    private MatchStockPopup houseListPopup;
    /**
     * houseCount is set from the house list size in loadMatchHouses, and loadedCount grows by one
     * per successful detail reply; the popup opens when they are equal. For example, with three
     * houses the first two replies leave 1 and 2 against 3, and only the third brings them level.
     */
    private int houseCount = 0, loadedCount = 0;
    private HouseProductDetailEntity stockEntity;
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on that thread's looper.
     */
    private MatchHandler handler = new MatchHandler();
    /**
     * Read from the "showPrice" extra, defaulting to 0, and handed to the adapter.
     */
    private int showPrice = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    protected void initViews() {
        showPrice = getIntent().getIntExtra("showPrice", 0);
        tvTitle.setText("合匹");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InventoryAdapter(R.layout.item_inventory, selectedProducts, showPrice);
        adapter.bindToRecyclerView(rvList);
        rvList.setNestedScrollingEnabled(false);
        // Without a starting stock there is nothing to pair, so the screen exits; otherwise that
        // stock becomes the first row.
        stockEntity = (HouseProductDetailEntity) getIntent().getSerializableExtra("entity");
        if (stockEntity == null) {
            exitWithConfirm();
        } else {
            selectedProducts.add(stockEntity);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_match:
                loadMatchHouses();
                break;
            case R.id.tv_comfirm:
                submitMatch();
                break;
        }
    }

    private void submitMatch() {
        // A single entry means only the starting stock is present, so no match partner has been
        // chosen yet.
        if (selectedProducts.size() == 1) {
            showToast("请选择合匹细码");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
            // The chosen stock at index 1 is sent as matchStockId together with its number, while
            // the starting stock at index 0 goes as stockId.
            params.put("matchStockId", selectedProducts.get(1).getStockId());
            params.put("number", selectedProducts.get(1).getNumber());
            params.put("stockId", selectedProducts.get(0).getStockId());
            // remark is added only when the field is non-empty, so a blank remark is left out of
            // the request rather than sent empty.
            if (!TextUtils.isEmpty(etRemark.getText().toString())) {
                params.put("remark", etRemark.getText().toString());
            }
            // The raw parameters go through SignedParamsBuilder, and the map it returns is what
            // the API receives.
            Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
            new ApiService().matchStock(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>(this) {
                        @Override
                        public void onNext(BaseResponse defaultResponse) {
                            dismissDialog();
                            super.onNext(defaultResponse);
                            if (defaultResponse != null) {
                                // Code 200 counts as success: the server message is shown and the
                                // screen closes. Any other code only shows the message and keeps
                                // the current selection.
                                if (defaultResponse.getCode() == 200) {
                                    showToast(defaultResponse.getMessage());
                                    exitWithConfirm();
                                } else {
                                    showToast(defaultResponse.getMessage());
                                }
                            } else {
                                showToast("合匹失败");
                            }
                        }
                    });
        }
    }

    /**
     * Messages carry no data; each one only signals that one more warehouse's details have been
     * stored and the counters should be rechecked.
     */
    private class MatchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the house picker once every house's detail list has arrived
            if (loadedCount == houseCount) {
                dismissDialog();
                // A new popup is built each time, over houseList, whose entries now carry their
                // detail lists.
                houseListPopup = new MatchStockPopup(context, houseList);
                houseListPopup.showAtGravity(mRootView, Gravity.END);
                houseListPopup.setOnSelectListener(position -> {
                    loadStock(position);
                });
            }
        }
    }

    /**
     * Sends the value reported by the popup's select listener as stockId. A successful reply is
     * appended to selectedProducts and the selector row is hidden.
     */
    private void loadStock(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("stockId", id);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getStockDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HouseProductDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HouseProductDetailEntity> defaultResponse) {
                        dismissDialog();
                        super.onNext(defaultResponse);
                        if (defaultResponse != null) {
                            if (defaultResponse.getCode() == 200) {
                                selectedProducts.add(defaultResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Hiding llMatch removes the selector once a partner stock is in
                                // the list.
                                llMatch.setVisibility(View.GONE);
                            } else {
                                showToast(defaultResponse.getMessage());
                            }
                        } else {
                            showToast("获取库存失败");
                        }
                    }
                });
    }

    /**
     * Queries the warehouses that can match the starting stock, identified by its product, colour
     * and stock ids.
     */
    private void loadMatchHouses() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("productColorId", stockEntity.getProductColorId());
        params.put("productId", stockEntity.getProductId());
        params.put("stockId", stockEntity.getStockId());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getMatchHouseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchHouseListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<MatchHouseListEntity>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Clearing first keeps results from an earlier tap from mixing
                                // with the new ones.
                                if (houseList.size() > 0) {
                                    houseList.clear();
                                }
                                houseList.addAll(listBaseResponse.getData());
                                houseCount = houseList.size();
                                // Both counters are reset before any detail request goes out, so
                                // the handler compares against this round's house total.
                                loadedCount = 0;
                                // An empty list leaves both counters at 0. No detail request is
                                // sent and no message reaches the handler, so only the toast is
                                // shown.
                                if (houseCount == loadedCount) {
                                    dismissDialog();
                                    showToast("该库存无法合匹");
                                }
                                // The loop index is passed along so each reply is stored on the
                                // house at that position, whatever order the replies arrive in.
                                // Null entries get no request.
                                for (int i = 0; i < houseList.size(); i++) {
                                    if (houseList.get(i) != null) {
                                        loadHouseProducts(i, houseList.get(i).getHouseId());
                                    }
                                }
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }
                });
    }

    /**
     * Fetches the detail list for one warehouse, scoped to the starting stock's product, colour
     * and stock ids.
     */
    private void loadHouseProducts(int position, int houseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("houseId", houseId);
        params.put("productColorId", stockEntity.getProductColorId());
        params.put("productId", stockEntity.getProductId());
        params.put("stockId", stockEntity.getStockId());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(context, params);
        new ApiService().getMatchHouseProductVal(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MatchHouseProductValEntity>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<MatchHouseProductValEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // The counter is raised before the message is posted, and the
                                // handler later checks it against houseCount.
                                houseList.get(position).setList(listBaseResponse.getData());
                                loadedCount++;
                                handler.sendEmptyMessage(0);
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取细码出错");
                        }
                    }

                    // Skips the base observer's subscribe handling
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
