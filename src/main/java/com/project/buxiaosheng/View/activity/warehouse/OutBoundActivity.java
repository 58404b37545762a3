/*
 * Loads the unshipped detail of one order, given by the "id" extra, and lets the user pick item
 * rows to ship. Tapping a row toggles its selection and posts an "update_total" event. The
 * subscriber recomputes the shipped-quantity and piece-count totals from the selected rows' out
 * lists. Confirm asks for a second confirmation and then submits the out lists of all selected
 * rows as JSON. Success returns result 1 to the caller.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.NotOutDetailEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OutBoundAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OutBoundActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_outbound)
    RecyclerView rvOutbound;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_imgs)
    View llImgs;

    private OutBoundAdapter outBoundAdapter;
    private ShowImageAdapter imageAdapter;
    /**
     * Shared with the adapter. Each element carries its own selection flag and out list, which the
     * totals and submission read.
     */
    private List<NotOutDetailEntity.ItemListBean> items = new ArrayList<>();

    /**
     * -1 marks a missing id and is also the default when reading the extra.
     */
    private long orderId = -1;
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void initViews() {
        tvTitle.setText("出库");
        orderId = getIntent().getLongExtra("id",-1);
        if(orderId == -1){
            showToast("订单数据出错");
            exitWithConfirm();
        }
        rvOutbound.setLayoutManager(new LinearLayoutManager(this));
        outBoundAdapter = new OutBoundAdapter(R.layout.adapter_outbound, items, mRootView);
        outBoundAdapter.bindToRecyclerView(rvOutbound);
        // Flips the flag of the tapped row only. The loop matches position to the index.
        outBoundAdapter.setOnItemClickListener((adapter, view, position) -> {
            for(int i = 0; i < items.size(); i++){
                if(position == i){
                    items.get(i).setSelect(!items.get(i).isSelect());
                    outBoundAdapter.notifyDataSetChanged();
                    // Posts with the tag the subscriber below listens on, so the totals are
                    // refreshed.
                    EventBus.getDefault().post("", "update_total");
                }
            }
        });

        // Attached images are shown five per row.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);

        loadOrderDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outbound;
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Submission only happens after the user confirms in this dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("确认填写信息是否正确？");
                confirmDialog.setOnConfirmListener(this::submitOutbound);
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
        }
    }

    private void loadOrderDetail(){
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, param);
        new OrderApi().getNotOutDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NotOutDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<NotOutDetailEntity> notWarehouseDetailEntity) {
                        // Closes the progress dialog before any result handling.
                        dismissDialog();
                        super.onNext(notWarehouseDetailEntity);
                        if(notWarehouseDetailEntity != null){
                            if(notWarehouseDetailEntity.getCode() == 200){
                                // Replaces the rows rather than appending, so a reload does not
                                // duplicate them.
                                if(items.size() > 0){
                                    items.clear();
                                }
                                items.addAll(notWarehouseDetailEntity.getData().getItemList());
                                outBoundAdapter.notifyDataSetChanged();

                                // A blank notes field is shown as "无".
                                if(!TextUtils.isEmpty(notWarehouseDetailEntity.getData().getMatter())){
                                    tvAttention.setText(notWarehouseDetailEntity.getData().getMatter());
                                }else{
                                    tvAttention.setText("无");
                                }
                                tvOrderNum.setText("订单号：" + notWarehouseDetailEntity.getData().getOrderNo());

                                // The images field holds comma-separated URLs, for example
                                // "a.jpg,b.jpg" gives two entries.
                                if(!TextUtils.isEmpty(notWarehouseDetailEntity.getData().getImgs())){
                                    String urls[] = notWarehouseDetailEntity.getData().getImgs().split(",");
                                    imageUrls.addAll(Arrays.asList(urls));
                                    if(imageUrls.size() == 0){
                                        llImgs.setVisibility(View.GONE);
                                    }else{
                                        llImgs.setVisibility(View.VISIBLE);
                                        imageAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    llImgs.setVisibility(View.GONE);
                                }

                            }else{
                                showToast(notWarehouseDetailEntity.getMessage());
                                exitWithConfirm();
                            }

                        }else{
                            showToast("获取数据失败");
                            exitWithConfirm();
                        }
                    }

                });
    }

    private void submitOutbound(){
        // First pass: if no row is selected, nothing is sent.
        int count = 0;
        for(int i = 0; i < items.size(); i++){
            if(items.get(i).isSelect()){
                count ++;
            }
        }
        if(count > 0){
            List<OutStorageSelectEntity> selectList = new ArrayList<>();
            for(int i = 0; i < items.size(); i++){
                if(items.get(i).isSelect()){
                    // Any selected row with zero or negative stock aborts the whole submission,
                    // even if other rows are fine.
                    if(NumberUtils.parseNumber(items.get(i).getStock()) <= 0){
                        showToast(items.get(i).getProductName() + "没有库存");
                        return;
                    }else{
                        // Rows with a null out list add nothing, which can leave selectList empty.
                        if(items.get(i).getOutList() != null){
                            selectList.addAll(items.get(i).getOutList());
                        }
                    }
                }
            }
            // Selected rows without out entries fall through to the "please add items" toast.
            if(selectList.size() > 0){
                Map<String, Object> param = new HashMap<>();
                // The entries are sent as one JSON string under a single key, together with the
                // order id.
                param.put("orderHouseItems", JsonUtils.toJson(selectList));
                param.put("orderId", orderId);
                Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, param);
                new OrderApi().submitOutStorage(signedParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse>(this) {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                dismissDialog();
                                super.onNext(baseResponse);
                                if (baseResponse != null) {
                                    if (baseResponse.getCode() == 200) {
                                        showToast(baseResponse.getMessage());
                                        // Result code 1 signals to the caller that the shipment
                                        // was recorded.
                                        setResult(1);
                                        exitWithConfirm();
                                    } else {
                                        showToast(baseResponse.getMessage());
                                    }
                                } else {
                                    showToast("出库失败");
                                }
                            }
                        });
            }else{
                showToast("请添加出库条目");
            }
        }else{
            showToast("请选择出库条目");
        }
    }

    /**
     * Runs on the main thread whenever an event tagged "update_total" is posted. It recalculates
     * from scratch each time rather than adjusting the previous totals.
     */
    @Subscriber(tag = "update_total", mode = ThreadMode.MAIN)
    private void updateTotal(String msg) {
        String labelNumbers = "0";
        int count = 0;
        for(int i = 0; i < items.size(); i++){
            if(items.get(i).isSelect()){
                List<OutStorageSelectEntity> outList = items.get(i).getOutList();
                // A selected row with no out list contributes nothing to either total.
                if(outList == null){
                    continue;
                }
                for(int j = 0; j < outList.size(); j++){
                    // Piece counts add as integers, and quantities add as strings through
                    // NumberUtils. For example, out entries with totals 3 and 2 give a count of 5.
                    count = count + outList.get(j).getTotal();
                    labelNumbers = NumberUtils.add(labelNumbers, outList.get(j).getLabelNumber());
                }
            }
        }
        // The summed quantity is shown through NumberUtils.format with argument 1.
        tvTotalNum.setText(String.valueOf("总出库数量:" + NumberUtils.format(1,labelNumbers)));
        tvTotalCount.setText(String.valueOf("总条数:" + count));
    }


}
