/*
 * Full-screen form for picking one product, one of its colors and a quantity, collected into a
 * ProductionPlanEntity that goes to a listener on confirm. The name field opens a
 * ProductSelectPopup2, and the color field opens a ColorSearchPopup for the chosen product. Both
 * write into the first entry of the plan's product list, the only entry this form uses. The
 * quantity field mirrors its text into that entry, and validateInput checks the product, the color
 * and, in production mode, the quantity before the plan is handed over. initPopup picks the title,
 * the quantity hint and the visibility of an extra view from the two mode flags.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;

public class ProductionPlanPopup extends BasePopup {
    private View anchorView;
    /**
     * Production mode shows the extra view and makes the quantity required; otherwise the quantity
     * may be empty.
     */
    private boolean isProduction;
    /**
     * Only the four-argument constructor sets this. It switches the title and hint to the plan
     * wording in both modes.
     */
    private boolean isProductPlan = false;
    //对象
    private ProductionPlanEntity plan;
    private TextView titleView;
    private TextView clearView;
    private EditText numberInput;


    private ProductionPlanConfirmListener confirmListener;

    public ProductionPlanPopup(Context context, View anchorView, boolean isProduction) {
        super(context);
        this.anchorView = anchorView;
        this.isProduction = isProduction;
        initPopup();
    }

    @Override
    protected void initViews() {
        plan = new ProductionPlanEntity();
        setAnimationStyle(R.style.PopupBottomAnim);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView nameView = findView(R.id.tv_product_name);
        TextView colorView = findView(R.id.tv_color);
        ImageView closeView = findView(R.id.img_close);
        numberInput = findView(R.id.edt_number);
        TextView confirmView = findView(R.id.tv_confirm);
        titleView = findView(R.id.textView15);
        clearView = findView(R.id.textView46);


        nameView.setOnClickListener((none) -> {
            ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(context);
            productSelectPopup.setOnProductSelectListener(product -> {
                // The first pick creates the single entry; later picks overwrite it in place.
                if (plan.getProJson() == null) {
                    plan.setProJson(new ArrayList<>());
                }
                if (plan.getProJson().size() == 0) {
                    ProductionPlanEntity.ProJsonBean proJsonBean = new ProductionPlanEntity.ProJsonBean();
                    proJsonBean.setProductName(product.getName());
                    proJsonBean.setProductId(product.getId());
                    proJsonBean.setUnit(product.getUnitName());
                    // Quantity typed before any product was chosen had no entry to go into, so it
                    // is copied in now.
                    proJsonBean.setNumber(numberInput.getText().toString());
                    plan.getProJson().add(proJsonBean);
                } else {
                    // Picking another product resets the color, because that color was chosen for
                    // the previous product; the color label is cleared below to match.
                    plan.getProJson().get(0).setProductColorId(0);
                    plan.getProJson().get(0).setProductColorName("");
                    plan.getProJson().get(0).setNumber(numberInput.getText().toString());
                    plan.getProJson().get(0).setUnit(product.getUnitName());
                    plan.getProJson().get(0).setProductId(product.getId());
                    plan.getProJson().get(0).setProductName(product.getName());
                }
                colorView.setText("");
                nameView.setText(product.getName());
            });
            // Opens the product picker at the end side of the anchor view.
            productSelectPopup.showAtGravity(anchorView, Gravity.END);
        });

        colorView.setOnClickListener((none) -> {
            // Colors can be searched only once a product with a non-zero id is chosen; otherwise a
            // prompt asks for the product first.
            if (plan.getProJson() != null && plan.getProJson().get(0) != null && plan.getProJson().get(0).getProductId() != 0) {
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(context, plan.getProJson().get(0).getProductId());
                colorSearchPopup.setOnColorPickedListener(productColor -> {
                    colorView.setText(productColor.getName());
                    plan.getProJson().get(0).setProductColorId(productColor.getId());
                    plan.getProJson().get(0).setProductColorName(productColor.getName());
                    plan.getProJson().get(0).setNumber(numberInput.getText().toString());
                });
                colorSearchPopup.showAtLocation(anchorView, Gravity.END, 0, 0);
            } else {
                Toasts.showShortToast(context, "请先选择品名");
            }
        });

        numberInput.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Before a product is chosen there is no entry, so the text is stored only once
                // one exists.
                if (plan.getProJson() != null && plan.getProJson().size() > 0) {
                    plan.getProJson().get(0).setNumber(s.toString());
                }
            }
        });

        confirmView.setOnClickListener((none) -> {
            // A failed check shows its own message and keeps the form open. With no listener set,
            // a valid form also stays open.
            if (validateInput()) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(plan);
                    dismiss();
                }
            }

        });

        // Closing never calls the listener.
        closeView.setOnClickListener((none) -> {
            dismiss();
        });
    }

    protected void initPopup() {
        // Plan mode gives the same title and hint whether or not isProduction is set. Otherwise
        // the wording depends on isProduction alone.
        if (isProduction) {
            if (isProductPlan) {
                titleView.setText("添加生产商品品名");
                numberInput.setHint("请输入计划生产数量");
            } else {
                titleView.setText("添加生产品名");
                numberInput.setHint("请输入生产数量");
            }
            clearView.setVisibility(View.VISIBLE);
        } else {
            if (isProductPlan) {
                titleView.setText("添加生产商品品名");
                numberInput.setHint("请输入计划生产数量");
            } else {
                titleView.setText("添加投产物料");
                numberInput.setHint("请输入物料需求量");
            }
            clearView.setVisibility(View.GONE);
        }

    }

    public void setOnComfirmListener(ProductionPlanConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows. For a plan
     * with a product but color id 0, the color message shows and false is returned.
     */
    private boolean validateInput() {
        if (plan == null) {
            Toasts.showShortToast(context, "请选择产品");
            return false;
        }
        if (plan.getProJson() == null) {
            Toasts.showShortToast(context, "请选择产品");
            return false;
        }
        if (plan.getProJson().size() == 0) {
            Toasts.showShortToast(context, "请选择产品");
            return false;
        }
        if (plan.getProJson().get(0).getProductId() <= 0) {
            Toasts.showShortToast(context, "请选择产品品名");
            return false;
        }

        if (plan.getProJson().get(0).getProductColorId() <= 0) {
            Toasts.showShortToast(context, "请选择产品颜色");
            return false;
        }
        // The quantity is required only in production mode; otherwise an empty number passes.
        if (isProduction) {
            if (TextUtils.isEmpty(plan.getProJson().get(0).getNumber())) {
                Toasts.showShortToast(context, "请输入数量");
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_production_add_product;
    }

    /**
     * Same as the three-argument constructor, but sets isProductPlan before initPopup reads it.
     */
    public ProductionPlanPopup(Context context, View anchorView, boolean isProduction, boolean isProductPlan) {
        super(context);
        this.anchorView = anchorView;
        this.isProduction = isProduction;
        this.isProductPlan = isProductPlan;
        initPopup();
    }

    public interface ProductionPlanConfirmListener {
        void onConfirm(ProductionPlanEntity plan);
    }
}
