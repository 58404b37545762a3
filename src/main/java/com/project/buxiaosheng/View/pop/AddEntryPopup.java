/*
 * Shows a small popup menu with three entries: two close the popup and open a screen for adding a
 * vendor or a product, and the third closes it and hands control to the caller through the import
 * listener. The layout comes from getLayoutId and the entries are wired in initViews.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.AddVendorActivity;

public class AddEntryPopup extends BasePopup {
    private TextView addVendorView;
    private TextView addProductView;
    private TextView importView;
    public AddEntryPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_add_entry;
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        addVendorView=findView(R.id.tv_vendor_subject);
        addProductView=findView(R.id.tv_product_subject);
        importView=findView(R.id.tv_import);

        addVendorView.setOnClickListener(view -> {
            // Dismissing before startActivity closes the popup as the new screen opens; the
            // product entry uses the same order.
            dismiss();
            context.startActivity(new Intent(context, AddVendorActivity.class));
        });
        addProductView.setOnClickListener(view -> {
            dismiss();
            context.startActivity(new Intent(context, AddProductActivity.class));
        });
        importView.setOnClickListener(view -> {
            //import
            dismiss();
            // With no listener registered, the import entry only closes the popup.
            if(listener!=null){
                listener.onImport();
            }
        });
    }

    private OnImportClickListener listener;

    public void setOnImportClickListener(OnImportClickListener listener) {
        this.listener = listener;
    }

    public interface OnImportClickListener{
        void onImport();
    }
}
