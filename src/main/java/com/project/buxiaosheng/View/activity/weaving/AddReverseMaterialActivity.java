/*
 * Builds the list of stock rows to draw from for one product in a reverse-deduction (倒冲) material
 * step, then hands the edited product back to the screen that opened it. initViews decodes the
 * product passed in and seeds outHouseList from it. The add button queries stock for the product,
 * colour and factory and opens SelectCodeWeavingActivity. onActivityResult appends the rows picked
 * there. updateSummary runs after every add, delete or amount edit and refreshes the needed,
 * added, remaining and stock totals. Confirm writes outHouseList back into the product and returns
 * it as JSON along with the original position.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AddReversMaterialAdapter;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReverseMaterialActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_remain_num)
    TextView tvRemainNum;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_color_name)
    TextView tvColorName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.tv_out_stock_num)
    TextView tvOutStockNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Row index supplied by the caller and returned unchanged on confirm, so the caller knows
     * which entry the edited entity replaces; -1 when the extra is absent.
     */
    private int position = -1;
    private ReverseInitEntity.CollectProductListBean productBean;
    /**
     * Comma-joined stock ids of the rows in outHouseList, for example "12,15". It is used to skip
     * picks already in the list and is forwarded to the picker.
     */
    private String stockIds = "";
    private AddReversMaterialAdapter adapter;
    /**
     * Backing list of the adapter. The same list object is stored into productBean on confirm, so
     * adapter edits travel back with it.
     */
    private List<ReverseInitEntity.CollectProductListBean.OutHouseBean> outHouseList = new ArrayList<>();
    /**
     * Sent with the stock query; 0 when the caller passed no factoryId extra.
     */
    private long factoryId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_reverse_material;
    }

    /**
     * Recomputes the header figures from outHouseList using NumberUtils string arithmetic. For
     * example, with a need of 10 and rows numbered 3 and 4.5, added and out-stock show 7.50, and
     * remaining is 10.00 minus 7.5.
     */
    private void updateSummary() {
        if (productBean != null) {
            tvNeedNum.setText(NumberUtils.formatScale(2, productBean.getNumberBefore()));
        }

        StringBuilder builder = new StringBuilder();
        String addNumSum = "0";
        String stockSum = "0";
        for (int i = 0; i < outHouseList.size(); i++) {
            builder.append(outHouseList.get(i).getStockId()).append(",");
            addNumSum = NumberUtils.add(addNumSum, outHouseList.get(i).getNumber());
            stockSum = NumberUtils.add(stockSum, outHouseList.get(i).getStock());
        }
        if (builder.length() > 2) {
            stockIds = builder.delete(builder.length() - 1, builder.length()).toString();
        }

        tvAddNum.setText(NumberUtils.formatScale(2, addNumSum));
        // Remaining is read back from the tvNeedNum label rather than from productBean, so that
        // label must be set before this line.
        tvRemainNum.setText(NumberUtils.subtract(tvNeedNum.getText().toString(), addNumSum));
        tvStockNum.setText(NumberUtils.formatScale(2, stockSum));
        // The out-stock label shows the same sum as the added label.
        tvOutStockNum.setText(NumberUtils.formatScale(2, addNumSum));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//添加选中的库存物料
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the stock picker opened by queryProStock. Any other result,
        // including a cancelled pick, leaves the list untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            List<QueryProStockEntity.ProListBean> listBeans = JsonUtils.parseList(code, QueryProStockEntity.ProListBean.class);
            for (int i = 0; i < listBeans.size(); i++) {
                // A pick whose stock id already appears in stockIds is not added again. The test
                // matches whole ids in the joined string.
                if (!SelectCodeWeavingActivity.isAdded(stockIds, listBeans.get(i).getStockId())) {
                    ReverseInitEntity.CollectProductListBean.OutHouseBean outhouse = new ReverseInitEntity.CollectProductListBean.OutHouseBean();
                    outhouse.setHouseId(listBeans.get(i).getHouseId());
                    // A new row starts with its outgoing number equal to the picked stock value,
                    // so by default it draws the whole stock. Editing the amount in the list then
                    // triggers updateSummary.
                    outhouse.setNumber(listBeans.get(i).getValue());
                    outhouse.setStock(listBeans.get(i).getValue());
                    outhouse.setStockId(listBeans.get(i).getStockId());
                    outhouse.setTotal(listBeans.get(i).getTotal());
                    outhouse.setUnitName(listBeans.get(i).getUnitName());
                    outhouse.setHouseName(listBeans.get(i).getHouseName());
                    outHouseList.add(outhouse);
                }
            }
            // The list is refreshed once after all picks are merged, and the totals and stockIds
            // are then recomputed.
            adapter.notifyDataSetChanged();
            updateSummary();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("添加倒冲物料");

        factoryId = getIntent().getLongExtra("factoryId", 0);
        position = getIntent().getIntExtra("position", -1);
        productBean = JsonUtils.parseObject(getIntent().getStringExtra("entity"), ReverseInitEntity.CollectProductListBean.class);

        // Rows chosen on an earlier visit are copied in, so reopening the screen continues from
        // the previous selection.
        if (productBean.getHouseBeanList() != null) {
            outHouseList.addAll(productBean.getHouseBeanList());
        }

        tvProductName.setText(productBean.getProductName());
        tvColorName.setText(productBean.getProductColorName());
        tvUnit.setText(productBean.getUnitName());

        adapter = new AddReversMaterialAdapter(R.layout.item_add_reverse_material, outHouseList, productBean.getStorageType());
        adapter.bindToRecyclerView(rvList);
        // The lambda's position is the adapter row index; it shadows the field of the same name
        // and does not change it.
        adapter.setOnDeleteClickListener(position -> {
            outHouseList.remove(position);
            adapter.notifyDataSetChanged();
            updateSummary();
        });
        adapter.setOnTextChangedListener(this::updateSummary);
        updateSummary();

    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_add:
                // stockIds is rebuilt from the current list before querying. An empty list gives
                // "", which the picker receives as its ids.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < outHouseList.size(); i++) {
                    builder.append(outHouseList.get(i).getStockId()).append(",");
                }
                stockIds = builder.length() > 0 ? builder.delete(builder.length() - 1, builder.length()).toString() : "";
                queryProStock(productBean.getProductId(), productBean.getProductColorId(), factoryId, stockIds);
                break;
            case R.id.tv_comfirm:
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // Stores the working list into the product so that the returned JSON carries the
                // rows chosen here.
                productBean.setHouseBeanList(outHouseList);
                intent.putExtra("entity", JsonUtils.toJson(productBean));
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
        }
    }

    /**
     * Only product, colour and factory go to the server. ids is not sent; it is passed on to the
     * picker so it can know which stock rows are already chosen.
     */
    private void queryProStock(long productId, long productColorId, long factoryId, String ids) {
        HashMap<String, Object> bizParams = new HashMap<>();
        bizParams.put("productId", productId);
        bizParams.put("productColorId", productColorId);
        bizParams.put("factoryId", factoryId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, bizParams);

        ProductApiImpl productApi = new ProductApiImpl();
        productApi.getProStockList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryProStockEntity>>>(this) {

                    @Override
                    public void onNext(BaseResponse<List<QueryProStockEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {//获取成功，选择库存信息
                            // An empty stock list shows a toast and opens no picker.
                            if (response.getData().isEmpty()) {
                                showToast("暂无库存");
                                return;
                            }
                            Intent intent = new Intent(context, SelectCodeWeavingActivity.class);
                            intent.putExtra("product", productBean.getProductName());
                            intent.putExtra("productColor", productBean.getProductColorName());
                            // The house label comes from the first entry only, while the full list
                            // goes over as JSON.
                            intent.putExtra("house", response.getData().get(0).getHouseName());
                            intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                            intent.putExtra("showIv", false);
                            intent.putExtra("ids", ids);
                            // Its result arrives in onActivityResult under request code 100.
                            startIntentForResult(intent, 100);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parse failure shows a generic toast and leaves the current
                        // rows as they were.
                        showToast("获取数据失败");
                    }
                });
    }
}
