/*
 * Lets the user set up one procedure row of a pricing schedule. The intent supplies the row index,
 * a colour index, the procedure type and the unit. Vendor and product popups fill the factory and
 * output product into a single SimpleFactoryInfoEntity, and a toggle switches its sales type
 * between 0 and 1. Confirm requires a factory and a product, copies the type, unit and three typed
 * amounts into the entity, returns it with the index under result code 1, then finishes.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.observer.ColorPalette;

/**
 * 核价规划表-工序设定
 */
public class SimpleProcessSettingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTag)
    ImageView ivTag;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    @BindView(R.id.etAttrition)
    EditText etAttrition;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etUnitPrice)
    EditText etUnitPrice;
    @BindView(R.id.etOtherPrice)
    EditText etOtherPrice;
    @BindView(R.id.tvOtherPrice)
    TextView tvOtherPrice;
    @BindView(R.id.tvSalesUnit)
    TextView tvSalesUnit;
    @BindView(R.id.tvSalesType)
    TextView tvSalesType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_process_setting;
    }

    /**
     * The row being set: its index in the schedule's procedure list, and what was chosen so far.
     */
    private int index;
    /**
     * The same instance is filled by the popups and the toggle and sent whole on confirm.
     * initViews gives it its starting sales unit and type.
     */
    private final SimpleFactoryInfoEntity info = new SimpleFactoryInfoEntity();

    /**
     * SimpleScheduleActivity sends the row index, its colour index, the procedure type and the
     * finished product's unit.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("核价规划表-工序设定");
        // A missing index gives -1, so the header would read "工序0".
        index = getIntent().getIntExtra("index", -1);
        tvIndex.setText("工序" + (index + 1));
        // The colour extra is clamped to at least 0 and taken modulo 10, so 13 picks COLORS[3] and
        // -2 picks COLORS[0].
        ivTag.setBackgroundColor(Color.parseColor(ColorPalette.COLORS[Math.max(getIntent().getIntExtra("color", 0), 0) % 10]));
        tvType.setText(getIntent().getStringExtra("type"));
        tvUnit.setText(getIntent().getStringExtra("unit"));
        // The sales unit starts as the unit passed in; nothing on this screen changes it
        // afterwards.
        info.setSalesUnit(getIntent().getStringExtra("unit"));
        tvSalesUnit.setText(info.getSalesUnit());
        info.setSalesType(0);
        tvSalesType.setText("产前计价");
    }

    @OnClick({R.id.ivBack, R.id.tvFactory, R.id.tvProduct, R.id.tvSalesType, R.id.tvConfirm, R.id.tvAddMaterials})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tvFactory:
                VendorSelectPopup vendorPopup = new VendorSelectPopup(this);
                // Each selection overwrites the previous choice in both the entity and the label.
                vendorPopup.setOnVendorSelectListener(vendor -> {
                    info.setFactoryId(vendor.getId());
                    info.setFactoryName(vendor.getName());
                    tvFactory.setText(vendor.getName());
                });
                vendorPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.tvProduct:
                ProductSelectPopup2 productPopup = new ProductSelectPopup2(this);
                productPopup.setOnProductSelectListener(product -> {
                    info.setProductId(product.getId());
                    info.setProductName(product.getName());
                    tvProduct.setText(product.getName());
                });
                productPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.tvSalesType:
                // 0 is pre-production pricing and 1 is post-production, as the schedule list shows them.
                info.setSalesType(info.getSalesType() == 0 ? 1 : 0);
                tvSalesType.setText(info.getSalesType() == 0 ? "产前计价" : "产后计价");
                break;
            case R.id.tvConfirm:
                // Factory and product are checked by name only. The attrition, unit price and
                // other price fields are not checked, so empty text is passed on as it is.
                if (TextUtils.isEmpty(info.getFactoryName())) {
                    showToast("请选择加工厂");
                    return;
                }
                if (TextUtils.isEmpty(info.getProductName())) {
                    showToast("请选择产出品名");
                    return;
                }
                // Type and unit are read back from their labels, which still hold the intent
                // values.
                info.setType(tvType.getText().toString());
                info.setUnitName(tvUnit.getText().toString());
                info.setArrition(etAttrition.getText().toString());
                info.setUnitPrice(etUnitPrice.getText().toString());
                info.setOtherPrice(etOtherPrice.getText().toString());
                // Result code 1 with the row index is what SimpleScheduleActivity waits for.
                Intent data = new Intent();
                // The entity travels as an extra, so SimpleFactoryInfoEntity must be Parcelable or
                // Serializable for this putExtra call to compile.
                data.putExtra("info", info);
                data.putExtra("index", index);
                setResult(1, data);
                finish();
                break;
        }
    }

}
