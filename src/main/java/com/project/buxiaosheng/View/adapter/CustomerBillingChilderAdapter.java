/*
 * Builds the editable rows of a billing order: each row picks a product, a color and stock, and
 * edits a price. Typing a product name calls searchProducts, which fills the shared products list
 * behind every row's dropdown. Choosing a color opens OutStockSelectPopup, whose confirmed stock
 * becomes the row's item list, number and total, and the row totals are recomputed from that list
 * on every bind. All rows share swipedPosition, so opening one row closes the row opened before
 * it. The optional listeners and the EventBus tags "start_activity" and "save_bill_backup" pass
 * row events to the hosting screen, and billingType 1 turns off unit clicks and product and color
 * picking.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.DirectQuantificationActivity;
import com.project.buxiaosheng.View.pop.OutStockSelectPopup;
import com.project.buxiaosheng.View.pop.ProductColorPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CustomerBillingChilderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean, BaseViewHolder> {

    /**
     * Layout position of the row last opened or tapped, or -1 when none is recorded; it is shared
     * by all rows so one row's callback can close another's.
     */
    private int swipedPosition = -1;
    /**
     * View that the color and stock popups are shown against, at Gravity.END.
     */
    private View anchorView;
    private StockCheckListener stockCheckListener;
    private ItemActionListener actionListener;
    private PriceChangeListener priceChangeListener;
    private QuantityClickListener quantityClickListener;
    private BillingChangeListener billingChangeListener;
    /**
     * Results of the latest searchProducts call from any row; every row's dropdown reads this one
     * list, and dropdown click positions index into it directly.
     */
    private List<FunProductListEntity> products = new ArrayList<>();
    /**
     * Replaced by a new popup each time a row's color text is clicked.
     */
    private ProductColorPopup productPopup;
    /**
     * When 1, unit clicks return at once and convert installs no product dropdown, dropdown click
     * or color click handler, so those row fields can't be picked.
     */
    private int billingType;

    public CustomerBillingChilderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean> data, int billingType, View anchorView) {
        super(layoutResId, data);
        this.billingType = billingType;
        this.anchorView = anchorView;
    }

    public void setStockCheckListener(StockCheckListener listener) {
        this.stockCheckListener = listener;
    }

    public void setBillingChangeListener(BillingChangeListener listener) {
        this.billingChangeListener = listener;
    }

    public void setActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setPriceChangeListener(PriceChangeListener listener) {
        this.priceChangeListener = listener;
    }

    public void setQuantityClickListener(QuantityClickListener listener) {
        this.quantityClickListener = listener;
    }

    /**
     * Rebinds a recycled row, so every listener is set again here. Callbacks read mData at
     * holder.getLayoutPosition() when they fire, while item is the entity bound now.
     */
    @Override
    protected void convert(BaseViewHolder holder, DirectBillingOrderEntity.ProductListBean item) {

        AutoCompleteTextView productNameText = holder.getView(R.id.auto_name);
        TextView colorText = holder.getView(R.id.txt_color);
        TextView actionView = holder.getView(R.id.txt_action);
        EditText priceEdit = holder.getView(R.id.edit_price);
        TextView quantityText = holder.getView(R.id.txt_quantity);
        TextView unitText = holder.getView(R.id.txt_unit);

        unitText.setText(item.getUnitName());

        // Seeds unitBefore with the current unit name the first time the row is bound with it
        // empty; the name watcher and dropdown selection later overwrite it.
        if (TextUtils.isEmpty(mData.get(holder.getLayoutPosition()).getUnitBefore())) {
            mData.get(holder.getLayoutPosition()).setUnitBefore(mData.get(holder.getLayoutPosition()).getUnitName());
        }

        unitText.setOnClickListener(view -> {


            if (billingType == 1) {
                return;
            }

            // An empty unit name means no product has been chosen, since the unit is only set by
            // dropdown selection or confirmed stock and is cleared when the name is emptied.
            if (TextUtils.isEmpty(item.getUnitName())) {
                Toasts.showShortToast(mContext, "请选择产品");
            }else {
                // The row goes out as JSON with its index and storage type, and the Intent is
                // posted on EventBus under "start_activity" instead of being started here.
                Intent intent = new Intent(mContext, DirectQuantificationActivity.class);
                intent.putExtra("entity", JsonUtils.toJson(mData.get(holder.getLayoutPosition())));
                intent.putExtra("index", holder.getLayoutPosition());
                intent.putExtra("type", mData.get(holder.getLayoutPosition()).getStroageType());
                EventBus.getDefault().post(intent, "start_activity");
            }
        });

        actionView.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onActionClick(holder.getLayoutPosition());
            }
        });

        // Guarantees a non-null item list before the totals loop near the end of convert iterates
        // it.
        if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
            mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
        }

        // Only one row may stay swiped open at a time
        SwipeEditeLayout layout = (SwipeEditeLayout) holder.itemView;
        layout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                // If no view is laid out for swipedPosition, nothing is closed and the new
                // position is still recorded.
                if (isOpen) {
                    if (swipedPosition != -1) {
                        SwipeEditeLayout editeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(swipedPosition);
                        if (editeLayout != null) {
                            editeLayout.close();
                        }
                    }
                    swipedPosition = holder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap also closes the recorded row, which may be this one, and then records this
                // row as the swiped one.
                if (swipedPosition != -1) {
                    SwipeEditeLayout editeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(swipedPosition);
                    if (editeLayout != null) {
                        editeLayout.close();
                    }
                }

                swipedPosition = holder.getLayoutPosition();
            }
        });

        // The watcher from the view's previous binding is kept in its tag and removed before
        // setText. Otherwise setting the bound name would search and wipe the new item, and the
        // old watcher would keep writing into the item it was made for.
        Object oldNameWatcher = productNameText.getTag(R.id.auto_name);
        if (oldNameWatcher instanceof TextWatcher) productNameText.removeTextChangedListener((TextWatcher) oldNameWatcher);
        productNameText.setText(item.getProductName());
        TextWatcher nameWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchProducts(productNameText);
                item.setProductColorId(0);
                item.setProductColorName("");
                item.setProductId(0);
                item.setRateType(0);
                item.setRateValue("");
                item.setUnitBefore(mData.get(holder.getLayoutPosition()).getUnitName());
                item.setProductName("");
                item.setPrice("");
                item.setTotal(0);
                // Clearing the name also drops the unit and selected stock and resets the shown
                // quantity to "0". The total shown is the item list size, which is 0 after the
                // clear.
                if (TextUtils.isEmpty(s.toString())) {
                    item.setUnitName("");
                    item.setUnitBefore("");
                    item.getItemList().clear();
                    colorText.setText("");
                    unitText.setText("");
                    quantityText.setText("0");
                    priceEdit.setText("");
                    holder.setText(R.id.txt_total, String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().size()));
                }
            }
        };
        productNameText.addTextChangedListener(nameWatcher);
        productNameText.setTag(R.id.auto_name, nameWatcher);

        if (billingType != 1) {
            productNameText.setDropDownWidth(FileUtils.getScreenWidth(mContext));
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dropdown is as tall as its
            // contents.
            productNameText.setDropDownHeight(-2);
            productNameText.setAdapter(new ProductNameAdapter(mContext));
            final AutoCompleteTextView finalProductNameText = productNameText;
            // i is the dropdown position, which matches the products index because
            // ProductNameAdapter maps rows one to one and its filter returns the list unchanged.
            productNameText.setOnItemClickListener((adapterView, view, i, l) -> {
                // The text is set first because it fires the name watcher, which clears the
                // product fields; the fields are then filled from the chosen product after it.
                finalProductNameText.setText(products.get(i).getName());
                // The price field isn't focused here, so its watcher ignores this text; the price
                // is stored by setPrice below instead.
                priceEdit.setText(products.get(i).getShearPrice());
                mData.get(holder.getLayoutPosition()).setProductId(products.get(i).getId());
                mData.get(holder.getLayoutPosition()).setProductName(products.get(i).getName());
                mData.get(holder.getLayoutPosition()).setPrice(products.get(i).getShearPrice());
                mData.get(holder.getLayoutPosition()).setRateValue(products.get(i).getRateValue());
                mData.get(holder.getLayoutPosition()).setRateType(products.get(i).getRateType());
                mData.get(holder.getLayoutPosition()).setUnitBefore(products.get(i).getUnitName());
                mData.get(holder.getLayoutPosition()).setUnitName(products.get(i).getUnitName());
                mData.get(holder.getLayoutPosition()).setStroageType(products.get(i).getStorageType());
                unitText.setText(products.get(i).getUnitName());
                colorText.setText("");
                // A new product resets color, number and selected stock, so stock from the
                // previous product is not kept.
                mData.get(holder.getLayoutPosition()).setProductColorId(0);
                mData.get(holder.getLayoutPosition()).setNumber("0");
                if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                    mData.get(holder.getLayoutPosition()).getItemList().clear();
                } else {
                    mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                }
                quantityText.setText("0");
                holder.setText(R.id.txt_total, "0");
            });

            colorText.setOnClickListener(view -> {
                // Checks the typed name text, not productId.
                if (TextUtils.isEmpty(finalProductNameText.getText().toString())) {
                    Toasts.showShortToast(mContext, "请先输入品名");
                } else {
                    productPopup = new ProductColorPopup(mContext, item.getProductId(), 1);
                    productPopup.showAtLocation(anchorView, Gravity.END, 0, 0);
                    productPopup.setOnColorSelectListener(entity -> {
                        if (entity != null) {
                            // A color is applied only when a StockCheckListener is set and returns
                            // true; with no listener every choice is ignored and the row is
                            // unchanged.
                            if (stockCheckListener != null && stockCheckListener.isColorAllowed(entity.getId(), holder.getLayoutPosition())) {
                                colorText.setText(entity.getName());
                                if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
                                    mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                                }

                                // Choosing a different color drops the selected stock and zeroes
                                // the shown quantity and total. Re-choosing the same color keeps
                                // the items, so their ids go to the stock popup below.
                                if (mData.get(holder.getLayoutPosition()).getProductColorId() != entity.getId()) {
                                    if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                                        mData.get(holder.getLayoutPosition()).getItemList().clear();
                                    }

                                    quantityText.setText("0");
                                    holder.setText(R.id.txt_total, "0");
                                }
                                mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
                                mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());

                                // Comma-separated ids of the stock already selected for this row
                                StringBuilder builder = new StringBuilder();
                                if (item.getItemList() != null && item.getItemList().size() > 0) {
                                    for (int i = 0; i < item.getItemList().size(); i++) {
                                        builder.append(item.getItemList().get(i).getStockId());
                                        builder.append(",");
                                    }
                                }

                                // For example, items with stock ids 5 and 9 build "5,9," and the
                                // trailing comma is removed to give "5,9"; with no items the
                                // string is "".
                                String stockIds = builder.length() > 0 ? builder.deleteCharAt(builder.length()-1).toString() : "";

                                OutStockSelectPopup outStockSelectPopup = new OutStockSelectPopup(mContext, item.getProductId(),
                                        item.getProductColorId(), stockIds);
                                outStockSelectPopup.showAtGravity(anchorView, Gravity.END);

                                outStockSelectPopup.setOnComfirmListener(beanList -> {
                                    // A null result leaves the row as it was. For each returned
                                    // bean, the row's unit name and item list are set from that
                                    // bean, its number is added to the running number starting
                                    // from "0", and total grows by the item count when the storage
                                    // type is 1 or by the items' totals otherwise. For example,
                                    // storage type 1 with 3 items gives total 3.
                                    if (beanList != null) {

                                        if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
                                            mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                                        }
                                        int total = 0;
                                        String number = "0";
                                        for (int i = 0; i < beanList.size(); i++) {
                                            mData.get(holder.getLayoutPosition()).setUnitName(beanList.get(i).getUnitName());
                                            mData.get(holder.getLayoutPosition()).getItemList().clear();
                                            mData.get(holder.getLayoutPosition()).getItemList().addAll(beanList.get(i).getItemList());

                                            if (mData.get(holder.getLayoutPosition()).getStroageType() == 1) {
                                                total += beanList.get(i).getItemList().size();
                                            } else {
                                                for (int j = 0; j < beanList.get(i).getItemList().size(); j++) {
                                                    total += mData.get(holder.getLayoutPosition()).getItemList().get(j).getTotal();
                                                }
                                            }

                                            number = NumberUtils.add(number, beanList.get(i).getNumber());
                                        }

                                        mData.get(holder.getLayoutPosition()).setNumber(number);
                                        mData.get(holder.getLayoutPosition()).setTotal(total);

                                        // The billing listener runs first, then the row position
                                        // is posted under "save_bill_backup". notifyDataSetChanged
                                        // then rebinds every row, which recomputes the shown
                                        // quantity and total from the new item list.
                                        if (billingChangeListener != null) {
                                            billingChangeListener.onBillingChanged();
                                        }

                                        EventBus.getDefault().post(holder.getLayoutPosition(), "save_bill_backup");

                                        notifyDataSetChanged();
                                    }
                                });

                            }
                        }
                    });
                }
            });
        }

        // The shown quantity and total are rebuilt from the item list on each bind, not read from
        // the stored number and total. For example, items with totals 2 and 3 show a total of 5,
        // and the quantity is the NumberUtils sum of each item's formatted showNumber.
        holder.setText(R.id.txt_color, item.getProductColorName());
        String number = "0";
        int total = 0;
        for (int i = 0; i < item.getItemList().size(); i++) {
            number = NumberUtils.add(number, NumberUtils.format(1, item.getItemList().get(i).getShowNumber()));
            total += item.getItemList().get(i).getTotal();
        }

        holder.setText(R.id.txt_total, String.valueOf(total));
        quantityText.setText(NumberUtils.format(1, number));

        // The same watcher swap as the name field, so binding the price neither writes it back nor
        // fires the price listener.
        Object oldPriceWatcher = priceEdit.getTag(R.id.edit_price);
        if (oldPriceWatcher instanceof TextWatcher) priceEdit.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        priceEdit.setText(item.getPrice());
        TextWatcher priceWatcher = new DecimalInputWatcher(2) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Only user edits count: programmatic setText calls happen while the field is
                // unfocused, so they store nothing and don't notify.
                if (priceEdit.isFocused()) {
                    mData.get(holder.getLayoutPosition()).setPrice(s.toString());

                    if (priceChangeListener != null) {
                        // The listener gets the adapter's billingType, not the row position.
                        priceChangeListener.onPriceChanged(billingType);
                    }
                }
            }
        };
        priceEdit.addTextChangedListener(priceWatcher);
        priceEdit.setTag(R.id.edit_price, priceWatcher);

        quantityText.setOnClickListener(view -> {
            if (quantityClickListener != null) {
                quantityClickListener.onQuantityClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * An empty name sends no request. Otherwise the search text is sent as "searchName" in signed
     * params, run on the io scheduler and handled on the main thread. A code 200 reply with data
     * replaces products and refreshes the field's dropdown; any other reply shows the server
     * message, and an error shows a fixed toast.
     */
    private void searchProducts(AutoCompleteTextView productNameText) {

        if (TextUtils.isEmpty(productNameText.getText().toString())) return;

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("searchName", productNameText.getText().toString());

        Map<String, Object> postMap = SignedParamsBuilder.getInstance()
                .buildParams(mContext, parameters);
        new ProductApiImpl()
                .getFunProductList(postMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);

                        if (response.getCode() == 200 && response.getData() != null) {
                            // The list is cleared and refilled, not replaced, because every
                            // ProductNameAdapter and the dropdown click handler hold this same
                            // list.
                            products.clear();
                            products.addAll(response.getData());
                            ProductNameAdapter adapter = (ProductNameAdapter) productNameText.getAdapter();
                            adapter.notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        Toasts.showShortToast(mContext, "获取产品失败");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }
                });
    }

    /**
     * Dropdown adapter over the shared products list; each row shows a product's name and alias,
     * and getItem gives the name as the item's value.
     */
    private class ProductNameAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater inflater;

        public ProductNameAdapter(Context context) {
            CustomerBillingChilderAdapter.this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count follows the latest search results.
            return products.size();
        }

        @Override
        public Object getItem(int i) {
            return products.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            // The id is just the list position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflated views keep their two TextViews in the view tag, so a reused view skips
            // findViewById.
            ProductViewHolder viewHolder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_product_name_item, null, false);
                viewHolder = new ProductViewHolder();
                viewHolder.nameText = view.findViewById(R.id.txt_name);
                viewHolder.aliasText = view.findViewById(R.id.txt_alias);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ProductViewHolder) view.getTag();
            }

            viewHolder.nameText.setText(products.get(i).getName());
            viewHolder.aliasText.setText(products.get(i).getAlias());

            return view;
        }

        private class ProductViewHolder {
            public TextView nameText;
            public TextView aliasText;
        }

        @Override
        public Filter getFilter() {
            // A new filter is made on each call.
            return new ProductFilter();
        }

        // Results come from the server search, so the filter passes the list through unchanged
        private class ProductFilter extends Filter {

            /**
             * The constraint is ignored and the shared list itself is returned, so the dropdown
             * shows whatever the last search produced.
             */
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults results = new FilterResults();
                results.values = products;
                results.count = products.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Refreshes the dropdown with the current products once filtering is published.
                if (products != null) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Receives the row's layout position when its txt_action view is clicked.
     */
    public interface ItemActionListener {
        void onActionClick(int position);
    }

    /**
     * Called after confirmed stock has updated a row's item list, number and total, before the row
     * data is reposted and redrawn.
     */
    public interface BillingChangeListener {
        void onBillingChanged();
    }

    /**
     * Decides whether colorId may be used for the row at position; true applies the color and
     * opens stock selection, false leaves the row unchanged.
     */
    public interface StockCheckListener {
        boolean isColorAllowed(long colorId, int position);
    }


    /**
     * Called on each focused price edit, after the new price is stored in the row, with the
     * adapter's billingType.
     */
    public interface PriceChangeListener {
        void onPriceChanged(int type);
    }

    /**
     * Receives the row's layout position when its quantity text is clicked.
     */
    public interface QuantityClickListener {
        void onQuantityClick(int position);
    }
}
