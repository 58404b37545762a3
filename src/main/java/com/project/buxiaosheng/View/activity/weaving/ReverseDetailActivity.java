/*
 * Shows, for the receipt whose id arrives in the "id" extra, how much of each product was consumed
 * and from which warehouses. initViews first binds an adapter to an empty list, then requests the
 * detail through WeavingApiService with signed params on an IO thread. On the main thread it
 * refills that same list in place and notifies the adapter. houses turns one product's warehouse
 * list into the multi-line text used by each row.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.network.weaving.WeavingApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 已倒冲的收货单：各物料倒冲了多少，从哪些仓库出的。
 */
public class ReverseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Shared by reference with the adapter and refilled in place, never replaced, so the adapter
     * always sees the current rows.
     */
    private final List<ReverseInitEntity.CollectProductListBean> products = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reverse_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("倒冲详情");
        // Binding before the request starts means rvList already has an adapter when onNext
        // reaches it through getAdapter.
        new ProductAdapter(products).bindToRecyclerView(rvList);
        HashMap<String, Object> map = new HashMap<>();
        // A missing extra sends id 0, and the request is still made.
        map.put("id", getIntent().getLongExtra("id", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new WeavingApiService().getReverseDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReverseInitEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ReverseInitEntity> response) {
                        super.onNext(response);
                        // The dialog is dismissed before the code check, so it also closes on a
                        // failed response.
                        dismissDialog();
                        // A non-200 code or an empty body shows the server message and leaves the
                        // current rows untouched.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        products.clear();
                        // A null product list leaves the screen empty instead of throwing.
                        if (response.getData().getCollectProductList() != null) products.addAll(response.getData().getCollectProductList());
                        rvList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A fixed message is shown whatever the throwable says, and the list keeps
                        // its previous rows.
                        showToast("获取倒冲详情失败");
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /** 出库仓位写成“仓库 数量单位”，一个仓位一行 */
    static String houses(List<ReverseInitEntity.CollectProductListBean.OutHouseBean> houses) {
        StringBuilder sb = new StringBuilder();
        // A null list gives an empty string, so the row's warehouse cell stays blank.
        if (houses == null) return "";
        for (ReverseInitEntity.CollectProductListBean.OutHouseBean house : houses) {
            // A newline goes before every entry except the first, so there is no trailing break.
            // For example, warehouses A and B with numbers 5 and 3 and unit kg give "A 5kg", a
            // newline, then "B 3kg".
            if (sb.length() > 0) sb.append("\n");
            // A null unit name appends nothing instead of the text "null".
            sb.append(house.getHouseName()).append(" ").append(house.getNumber()).append(house.getUnitName() == null ? "" : house.getUnitName());
        }
        return sb.toString();
    }

    private static class ProductAdapter extends BaseQuickAdapter<ReverseInitEntity.CollectProductListBean, BaseViewHolder> {
        ProductAdapter(List<ReverseInitEntity.CollectProductListBean> data) {
            super(R.layout.item_reverse_detail_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReverseInitEntity.CollectProductListBean item) {
            helper.setText(R.id.tv_product_name, item.getProductName() + "/" + item.getProductColorName());
            helper.setText(R.id.tv_number, item.getNumber() + (item.getUnitName() == null ? "" : item.getUnitName()));
            helper.setText(R.id.tv_houses, houses(item.getHouseBeanList()));
        }
    }
}
