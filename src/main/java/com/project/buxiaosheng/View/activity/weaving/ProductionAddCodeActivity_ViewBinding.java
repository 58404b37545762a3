/*
 * Connects ProductionAddCodeActivity's annotated fields to the views in the inflated layout and
 * routes its clicks. The constructor finds each view by id in source, casts it to the field's type
 * and stores it on the target; a missing view or wrong type fails right there, with the field name
 * in the message. Four clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and those views are kept so unbind can detach them. unbind nulls every field and
 * listener and throws if called a second time.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionAddCodeActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind sets this to null, which also marks the binding as
     * cleared.
     */
    private ProductionAddCodeActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View addCodeView;
    private View modifyView;
    private View cancelView;
    private View confirmView;

    @UiThread
    public ProductionAddCodeActivity_ViewBinding(final ProductionAddCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.et_factory_name, "field 'etFactoryName'", EditText.class);
        target.etFactoryColor = Utils.findRequiredViewAsType(source, R.id.et_factory_color, "field 'etFactoryColor'", EditText.class);

        target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
        // The add-code icon is both a field and a click source, so it is found untyped, cast to
        // ImageView separately, and then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_add_code, "field 'ivAddCode' and method 'onViewClicked'");
        target.ivAddCode = Utils.castView(view, R.id.iv_add_code, "field 'ivAddCode'", ImageView.class);
        addCodeView = view;
        // The debouncing listener ignores further clicks until the main thread has run once more
        // after a click, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvDeliveryList = Utils.findRequiredViewAsType(source, R.id.rv_delivery_list, "field 'rvDeliveryList'", RecyclerView.class);
        target.llDeliveryView = Utils.findRequiredViewAsType(source, R.id.ll_delivery_view, "field 'llDeliveryView'", LinearLayout.class);

        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
        target.etShelf = Utils.findRequiredViewAsType(source, R.id.et_shelf, "field 'etShelf'", EditText.class);
        target.tvInStockInfo = Utils.findRequiredViewAsType(source, R.id.tv_in_stock_info, "field 'tvInStockInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rvInStockList = Utils.findRequiredViewAsType(source, R.id.rv_in_stock_list, "field 'rvInStockList'", RecyclerView.class);
        target.llInStockView = Utils.findRequiredViewAsType(source, R.id.ll_in_stock_view, "field 'llInStockView'", LinearLayout.class);
        target.llZongMaView = Utils.findRequiredViewAsType(source, R.id.ll_zongMa_view, "field 'llZongMaView'", LinearLayout.class);


        // The root view stays a plain View with no cast, since it only serves as the popup's
        // anchor.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");


        // Cancel and confirm have no fields, only the shared click handler, so their views are
        // kept here just for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ProductionAddCodeActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etFactoryName = null;
        target.etFactoryColor = null;
        target.tvDeliveryInfo = null;
        target.ivAddCode = null;
        target.rvDeliveryList = null;
        target.llDeliveryView = null;
        target.etNumber = null;
        target.etTotal = null;
        target.etShelf = null;
        target.tvInStockInfo = null;
        target.tvModify = null;
        target.rvInStockList = null;
        target.llInStockView = null;
        target.llZongMaView = null;
        target.mRootView = null;


        // Listeners are removed so these views no longer call into the activity after unbind.
        addCodeView.setOnClickListener(null);
        addCodeView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
