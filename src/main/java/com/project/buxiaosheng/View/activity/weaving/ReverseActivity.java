/*
 * Loads the materials to be back-flushed for the ids from the launch intent and shows them in a
 * list. The list and the adapter share the same collectProducts list. Tapping an item opens
 * AddReverseMaterialActivity with request code 100. The item it returns replaces the one at that
 * position, and its per-process quantities are scaled to the new warehouse total. Confirming
 * checks that every item has warehouse entries, then sends the whole list to the server with the
 * ids.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RequestReverseEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReverseAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 倒冲物料
 */
public class ReverseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * This list object is the adapter's data set. It is changed in place (clear, addAll, set) and
     * followed by notifyDataSetChanged.
     */
    private List<ReverseInitEntity.CollectProductListBean> collectProducts = new ArrayList<>();

    private ReverseAdapter adapter;
    /**
     * Stays 0 until a load succeeds. It is taken from the first production-procedure entry and
     * passed to AddReverseMaterialActivity.
     */
    private long factoryId = 0;
    /**
     * The ids string is read from the "ids" extra and sent as "mrIds" both to load and to submit.
     */
    private String ids;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reverse;
    }

    /**
     * 倒冲
     */
    private void submitReverse() {
        List<RequestReverseEntity> list = new ArrayList<>();
        for (int i = 0; i < collectProducts.size(); i++) {
            RequestReverseEntity entity = new RequestReverseEntity();
            entity.setUnitName(collectProducts.get(i).getUnitName());
            entity.setProductName(collectProducts.get(i).getProductName());
            entity.setProductColorName(collectProducts.get(i).getProductColorName());
            entity.setProductId(collectProducts.get(i).getProductId());
            entity.setProductColorId(collectProducts.get(i).getProductColorId());
            // An item with no warehouse list is still sent, but it has no houseJson, total or
            // outNumber. validateMaterials stops such items before submit is reached.
            if (collectProducts.get(i).getHouseBeanList() != null) {
                String sum = "0";
                int total = 0;
                for (int j = 0; j < collectProducts.get(i).getHouseBeanList().size(); j++) {
                    // total adds the integer totals. sum adds the number strings with
                    // NumberUtils.add. For example, numbers "1.5" and "2" give an outNumber of
                    // 3.5.
                    total += collectProducts.get(i).getHouseBeanList().get(j).getTotal();
                    sum = NumberUtils.add(sum, collectProducts.get(i).getHouseBeanList().get(j).getNumber());
                    RequestReverseEntity.HouseJsonBean bean = new RequestReverseEntity.HouseJsonBean();
                    bean.setHouseId(collectProducts.get(i).getHouseBeanList().get(j).getHouseId());
                    bean.setStockId(collectProducts.get(i).getHouseBeanList().get(j).getStockId());
                    bean.setNumber(collectProducts.get(i).getHouseBeanList().get(j).getNumber());
                    bean.setUnitName(collectProducts.get(i).getHouseBeanList().get(j).getUnitName());
                    if (entity.getHouseJson() == null) {
                        entity.setHouseJson(new ArrayList<>());
                    }
                    entity.getHouseJson().add(bean);
                }
                entity.setTotal(String.valueOf(total));
                entity.setOutNumber(sum);
            }
            list.add(entity);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mrIds", ids);
        map.put("materielJson", JsonUtils.toJson(list));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new WeavingApiService().reverse(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // After the server returns code 200 the activity sets RESULT_OK, so the
                        // caller can reload, and then closes. Any other code shows the server
                        // message and leaves the screen open.
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("倒冲成功");
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("请求失败");
                    }
                });
    }


    /**
     * 获取数据
     */
    private void loadReverseData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mrIds", ids);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new WeavingApiService().getReverseInit(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReverseInitEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ReverseInitEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            // The list is refilled in place and not replaced, so the adapter keeps
                            // its reference.
                            collectProducts.clear();
                            collectProducts.addAll(response.getData().getCollectProductList());
                            for (int i = 0; i < collectProducts.size(); i++) {
                                if (collectProducts.get(i).getPcmArray() != null) {
                                    for (int j = 0; j < collectProducts.get(i).getPcmArray().size(); j++) {
                                        // The server's numberBefore is copied into originalSpeed.
                                        // onActivityResult later overwrites numberBefore, and this
                                        // copy keeps the first value for that scaling.
                                        collectProducts.get(i).getPcmArray().get(j).setOriginalSpeed(collectProducts.get(i).getPcmArray().get(j).getNumberBefore());
                                    }
                                }
                            }
                            factoryId = response.getData().getProductionProcedureCollects().get(0).getFactoryId();
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    //验证物料
    private boolean validateMaterials() {
        // Stops at the first item with no warehouse entries and names it by a 1-based position.
        // For example, the item at index 2 gives "请添加第3项倒冲物料".
        boolean isAllFinished = true;
        for (int i = 0; i < collectProducts.size(); i++) {
            if (collectProducts.get(i).getHouseBeanList() == null || collectProducts.get(i).getHouseBeanList().size() == 0) {
                isAllFinished = false;
                showToast("请添加第" + (i + 1) + "项倒冲物料");
                break;
            }
        }
        return isAllFinished;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // -1 means the result carried no position, and nothing changes in that case.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // The returned JSON replaces the whole item, including the warehouse entries
                // picked on the other screen.
                collectProducts.set(position, JsonUtils.fromJson(data.getStringExtra("entity"), ReverseInitEntity.CollectProductListBean.class));
                String numberToConsume = "0";
                //合计消耗数量
                for (int j = 0; j < collectProducts.get(position).getHouseBeanList().size(); j++) {
                    numberToConsume = NumberUtils.add(numberToConsume, collectProducts.get(position).getHouseBeanList().get(j).getNumber());
                }
                // Each process line is marked as consumed when the total is above 0. Its
                // numberBefore becomes total × originalSpeed ÷ the item's numberBefore. For
                // example, warehouse numbers 3 and 2 give a total of 5, and with originalSpeed 4
                // and an item numberBefore of 10 the line becomes 5 × 4 ÷ 10 = 2.
                for (int j = 0; collectProducts.get(position).getPcmArray() != null && j < collectProducts.get(position).getPcmArray().size(); j++) {
                    collectProducts.get(position).getPcmArray().get(j).setConsume(
                            //总数量大于0视为已消耗
                            NumberUtils.toDouble(numberToConsume) > 0
                    );
                    collectProducts.get(position).getPcmArray().get(j).setNumberBefore(
                            NumberUtils.multiply(numberToConsume,//总数量
                                    NumberUtils.divide(
                                            collectProducts.get(position).getPcmArray().get(j).getOriginalSpeed(),
                                            collectProducts.get(position).getNumberBefore()
                                    ))
                    );
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                break;
            case R.id.tv_comfirm:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("确认完成倒冲？");
                dialog.setTitleColor(ContextCompat.getColor(this, R.color.color_title));
                dialog.setMessage("确认后生成投料物料成本");
                dialog.setMessageColor(ContextCompat.getColor(this, R.color.color_ok));
                dialog.setOnCancelListener(() -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                // Submission happens only after confirming, and only when every item has warehouse
                // entries. Otherwise validateMaterials shows a toast naming the item.
                dialog.setOnConfirmListener(() -> {
                    if (validateMaterials()) {
                        submitReverse();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("倒冲物料");
        ivSearch.setImageResource(R.mipmap.reverse_search);
        ids = getIntent().getStringExtra("ids");
        adapter = new ReverseAdapter(R.layout.item_reverse_head, collectProducts);
        adapter.bindToRecyclerView(rvList);
        // When the stock is lower than the back-flush quantity, a warning dialog must be confirmed
        // first. Both paths then open the same screen with request code 100 and the same extras.
        adapter.setOnBackFlushClickListener((position, bean) -> {
            //如果物料的仓库数量小于待倒冲数量
            if (NumberUtils.toDouble(collectProducts.get(position).getHouseNumber()) < NumberUtils.toDouble(collectProducts.get(position).getNumber())) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("库存量小于待倒冲量");
                dialog.setTitleColor(ContextCompat.getColor(this, R.color.color_cancel));
                dialog.setMessage("确认要进行倒冲？");
                dialog.setMessageColor(ContextCompat.getColor(this, R.color.color_ok));
                dialog.setOnConfirmListener(() -> {
                    Intent intent = new Intent(this, AddReverseMaterialActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("entity", JsonUtils.toJson(bean));
                    intent.putExtra("factoryId", factoryId);
                    startIntentForResult(intent, 100);
                });
                dialog.setOnCancelListener(() -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                Intent intent = new Intent(this, AddReverseMaterialActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("entity", JsonUtils.toJson(bean));
                intent.putExtra("factoryId", factoryId);
                startIntentForResult(intent, 100);
            }
        });
        // With no ids nothing is loaded, and the list stays empty.
        if (!TextUtils.isEmpty(ids)) {
            loadReverseData();
        }
    }
}
