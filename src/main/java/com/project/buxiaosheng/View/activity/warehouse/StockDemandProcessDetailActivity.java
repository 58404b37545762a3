/*
 * Shows one stock-demand processing record, chosen by the "buyId" intent extra, with its header
 * fields, its item rows and a summed demand total. initViews sets the title and list, then calls
 * loadDetail. loadDetail sends a signed request on the io scheduler and fills the views on the
 * main thread. The item list is a single instance that is given to the adapter and refilled on
 * each successful reply. The back button goes through exitWithConfirm rather than closing at once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.View.adapter.StockDemandDetailProcessAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.order.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDemandProcessDetailActivity extends BaseActivity {
    /**
     * Record id sent as "buyId" in the detail request; it stays 0 when the intent carries no such
     * extra.
     */
    private long buyId = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_designate)
    TextView tvDesignate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_totalDemand)
    TextView tvTotalDemand;
    @BindView(R.id.ll_demand_total)
    LinearLayout llDemandTotal;
    @BindView(R.id.ll_out_total)
    LinearLayout llOutTotal;
    /**
     * The same instance is handed to the adapter in initViews and is later cleared and refilled
     * rather than reassigned, so the adapter never has to be given a new list.
     */
    private List<StockNeedDetailEntity.ItemListBean> itemList = new ArrayList<>();
    private StockDemandDetailProcessAdapter demandProcessAdapter;
    @BindView(R.id.tv_productName)
    TextView tvProductName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_process_detail;
    }

    @Override
    protected void initViews() {
        // Read before loadDetail runs, because loadDetail puts this value into its request
        // parameters.
        buyId = getIntent().getLongExtra("buyId", 0);
        tvTitle.setText("备货需求加工详情");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Rows use item_product_demand_detail_process and read from itemList; bindToRecyclerView
        // attaches the adapter to rvList.
        demandProcessAdapter = new StockDemandDetailProcessAdapter(R.layout.item_product_demand_detail_process, itemList);
        demandProcessAdapter.bindToRecyclerView(rvList);
        loadDetail();
    }

    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", buyId);
        // The signed parameter map, not the raw HashMap, is what goes to the server.
        Map<String, Object> paramsMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getStockNeedDetail(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StockNeedDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<StockNeedDetailEntity> response) {
                        // The dialog is dismissed first, so it closes whatever the response turns
                        // out to be.
                        dismissDialog();
                        super.onNext(response);
                        // A null response only shows a toast, and a non-200 code shows the
                        // server's message; in both cases the views keep their earlier text.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(response.getData().getCreateTime()));
                                tvName.setText(response.getData().getFactoryName());
                                tvContact.setText(response.getData().getContactName());
                                tvPhone.setText(response.getData().getMobile());
                                tvAddress.setText(response.getData().getAddress());
                                tvDesignate.setText(response.getData().getPurchaserName());
                                tvRemark.setText(response.getData().getRemark());
                                // Only the product name gets a label prefix; every other field is
                                // shown as the raw value.
                                tvProductName.setText("品名：" + response.getData().getProductName());
                                // When the reply has no item list, the rows and the total keep
                                // their previous contents, which on first load means an empty list
                                // and no total text.
                                if (response.getData().getItemList() != null) {
                                    itemList.clear();
                                    itemList.addAll(response.getData().getItemList());
                                    demandProcessAdapter.notifyDataSetChanged();
                                    // The total is carried as a string and starts at "0". Each
                                    // row's number is folded in with NumberUtils.add, so two rows
                                    // give add(add("0", n1), n2). An empty item list leaves "0".
                                    String total = "0";
                                    for (int i = 0; i < itemList.size(); i++) {
                                        total = NumberUtils.add(total, itemList.get(i).getNumber());
                                    }
                                    // NumberUtils.format turns the accumulated string into the
                                    // displayed text.
                                    tvTotalDemand.setText(NumberUtils.format(total));
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取备货详情失败");
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Leaving goes through a confirmation step rather than calling finish directly.
        exitWithConfirm();
    }
}
