/*
 * Lists production-plan products so the user can select several lines of the same product to
 * merge. The adapter's item-check callback runs refreshTotals, which counts distinct product names
 * and sums the number of the selected lines. On confirm, getSelectedProducts requires all selected
 * lines to share one product name. The result goes to the listener, and the popup then closes.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.MergeProductPopAdapter;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

public class MergeProductPopup extends BasePopup implements View.OnClickListener{

    public interface OnMergeConfirmListener {
        void onConfirm(List<ProductionPlanEntity.ProJsonBean> proJsonBeans);
    }

    private MergeProductPopAdapter adapter;

    private TextView countText, totalText,confirmButton;

    private RecyclerView recyclerView;

    private View closeButton,extraButton;

    /**
     * Handed to the adapter; selection state is read from each bean's select flag.
     */
    private List<ProductionPlanEntity.ProJsonBean> products;

    private OnMergeConfirmListener confirmListener;


    public MergeProductPopup(Context context, List<ProductionPlanEntity.ProJsonBean> products) {
        super(context);
        this.products = products;

        initPopup();
    }

    /**
     * The first selected product's name becomes the reference. A later selected product with
     * another name shows a toast and an empty list is returned; for example, names A, A, B give
     * nothing.
     */
    private List<ProductionPlanEntity.ProJsonBean> getSelectedProducts() {
        List<ProductionPlanEntity.ProJsonBean> selectedProducts = new ArrayList<>();
        String productName = "";
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isSelect()) {
                if (!TextUtils.isEmpty(productName)) {
                    if (!productName.equals(products.get(i).getProductName())) {
                        Toasts.showShortToast(context,"只能合并相同品名的商品");
                        selectedProducts.clear();
                        return selectedProducts;
                    }
                } else {
                    productName = products.get(i).getProductName();
                }
                selectedProducts.add(products.get(i));
            }
        }
        return selectedProducts;
    }

    /**
     * Counts distinct product names among the selected items and sums their number strings; A with
     * 10, A with 5 and B with 2 show 2 and 17. A null product list leaves the labels unchanged.
     */
    private void refreshTotals() {
        List<String> productNames = new ArrayList<>();
        if (products != null) {
            String sum = "0";
            int sku = 0;
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isSelect()) {
                    if (!productNames.contains(products.get(i).getProductName())) {
                        sku += 1;
                        productNames.add(products.get(i).getProductName());
                    }
                    sum = NumberUtils.add(sum, products.get(i).getNumber());
                }
            }
            countText.setText(String.valueOf(sku));
            totalText.setText(sum);
        }
    }

    @Override
    protected void initViews() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        this.setAnimationStyle(R.style.MyPopupAnimation);
        this.setOutsideTouchable(false);
        this.setFocusable(true);

        closeButton = findView(R.id.pop_merge_close);
        recyclerView = findView(R.id.pop_merge_recycler);
        countText = findView(R.id.pop_merge_count);
        totalText = findView(R.id.tv_total);
        confirmButton = findView(R.id.tv_confirm);
        extraButton = findView(R.id.pop_merge_extra);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);
    }

    /**
     * Labels start at 0 until the first check callback; the views must already be bound by
     * initViews.
     */
    protected void initPopup() {
        countText.setText("0");
        totalText.setText("0");
        adapter = new MergeProductPopAdapter(R.layout.list_merge_list,products);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemCheckListener(MergeProductPopup.this::refreshTotals);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_merge;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_merge_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    // A selection with mixed names reaches the listener as an empty list, and the
                    // popup closes either way.
                    confirmListener.onConfirm(getSelectedProducts());
                }
                dismiss();
                break;
        }
    }

    public void setOnComfirmListener(OnMergeConfirmListener listener) {
        confirmListener = listener;
    }
}
