/*
 * Collects one material line for an appointment in a full-screen popup. The user picks a product
 * through ProductSelectPopup2, then a color through ColorSearchPopup limited to that product, then
 * types a quantity. Every choice is written into one MaterielJsonBean held by the popup, where a
 * product or color id of 0 means nothing is chosen yet. Color picking is refused until a product
 * id is set. Confirming checks product, color and quantity before passing the bean to the confirm
 * listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.R;

public class AppointMaterielPopup extends BasePopup implements View.OnClickListener {

    private OnConfirmListener confirmListener;
    private TextView tvConfirm, tvProductName, tvColorName;
    private EditText etQuantity;
    private String productKind;
    /**
     * Built fresh in initViews. Picking a product clears its color fields, so the bean does not
     * keep a color from an earlier product.
     */
    private AppointInitEntity.ProJsonBean.MaterielJsonBean materiel;
    /**
     * View that the product and color pickers are shown against, docked to its end side.
     */
    private View anchorView;

    public AppointMaterielPopup(Context context, View anchorView, String productKind) {
        super(context);
        this.productKind = productKind;
        this.anchorView = anchorView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_add_materiel_layout;
    }

    @Override
    protected void initViews() {
        // Both ids start at 0L because the color branch and validateInput treat 0L as the
        // not-selected marker.
        materiel = new AppointInitEntity.ProJsonBean.MaterielJsonBean();
        materiel.setProductColorId(0L);
        materiel.setProductId(0L);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.RightAnimStyle);

        tvConfirm = findView(R.id.btnConfirm);
        tvProductName = findView(R.id.tvProductName);
        tvColorName = findView(R.id.tvColorName);

        etQuantity = findView(R.id.etQuantity);

        findView(R.id.cvBack).setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvProductName.setOnClickListener(this);
        tvColorName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvBack:
                dismiss();
                break;
            case R.id.tvProductName: {
                ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(context, productKind);
                productSelectPopup.setOnProductSelectListener(productColor -> {
                    tvProductName.setText(productColor.getName());
                    materiel.setProductName(productColor.getName());
                    materiel.setProductId(productColor.getId());

                    // a new product invalidates the previously chosen color
                    materiel.setProductColorId(0L);
                    materiel.setProductColorName("");

                    // Unit and rate data are taken from the chosen product, and the unit name is
                    // stored both as unit and as unitNameBefore.
                    materiel.setUnit(productColor.getUnitName());
                    materiel.setRateType(productColor.getRateType());
                    materiel.setRateValue(productColor.getRateValue());
                    materiel.setUnitNameBefore(productColor.getUnitName());

                    tvColorName.setText("");
                });
                productSelectPopup.showAtGravity(anchorView, Gravity.END);
                break;
            }
            case R.id.tvColorName:
                // Colors are searched by product id, so a product must be picked first. For
                // example, opening the screen and tapping color straight away only shows a toast.
                if (materiel.getProductId() == 0L) {
                    showToast("请先选择产品");
                    return;
                }
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(context, materiel.getProductId());
                colorSearchPopup.setOnColorPickedListener(colorEntity -> {
                    tvColorName.setText(colorEntity.getName());
                    materiel.setProductColorId(colorEntity.getId());
                    materiel.setProductColorName(colorEntity.getName());
                });
                colorSearchPopup.showAtLocation(anchorView, Gravity.END, 0, 0);
                break;
            case R.id.btnConfirm:
                // The quantity text is copied into the bean only after validation passes. If no
                // listener is set, the popup stays open and nothing is reported.
                if (validateInput()) {
                    materiel.setPlanned(etQuantity.getText().toString());
                    if (confirmListener != null) {
                        confirmListener.onConfirm(materiel);
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Checks product, then color, then quantity, and stops at the first missing one, so each tap
     * shows at most one toast. The quantity is only checked for being non-empty, not for its
     * numeric value.
     */
    private boolean validateInput() {
        if (materiel.getProductId() == 0L) {
            showToast("请选择产品");
            return false;
        }
        if (materiel.getProductColorId() == 0L) {
            showToast("请选择产品颜色");
            return false;
        }
        if (TextUtils.isEmpty(etQuantity.getText().toString())) {
            showToast("请输入物料数量");
            return false;
        }
        return true;
    }

    public void setOnComfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(AppointInitEntity.ProJsonBean.MaterielJsonBean materiel);
    }

}
