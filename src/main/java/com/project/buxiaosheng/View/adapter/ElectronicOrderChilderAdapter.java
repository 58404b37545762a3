/*
 * Binds each product row of an order list and writes every edit straight back into the row's entry
 * in mData. A row is filled in steps: typing a name runs a server search whose results feed the
 * suggestion dropdown; picking a suggestion sets the product; tapping the colour opens a colour
 * popup and then a stock-piece popup whose result sets the row's pieces, number and total. Two
 * pieces of state are shared by all rows: the products list of the latest search, and
 * selectedPosition for swipe-open rows. Changes reach the host through listener callbacks and
 * EventBus posts.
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
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.pop.OutStockSelectPopup;
import com.project.buxiaosheng.View.pop.ProductColorPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ElectronicOrderChilderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean, BaseViewHolder> {
    private ColorSelectValidator colorSelectValidator;
    private ItemLongClickListener longClickListener;
    private ChangeListener changeListener;
    private DeleteListener deleteListener;
    private PriceChangeListener priceChangeListener;
    private CountClickListener countClickListener;
    /**
     * Holds the latest colour popup; a new one is created on each colour tap.
     */
    private ProductColorPopup colorPopup;

    /**
     * Position of the row last swiped open or tapped, so it can be closed when another row opens;
     * -1 means none has been recorded yet.
     */
    private int selectedPosition = -1;

    /**
     * Results of the latest product search, one list shared by every row and every suggestion
     * adapter, so a search from one row replaces the suggestions seen by all rows. The item-click
     * handler reads a product by its dropdown position in this list.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    /**
     * When mode is 1, tapping the unit does nothing and the name field gets no suggestions, item
     * click or colour and stock selection. The mode is also passed to PriceChangeListener.
     */
    private int mode;
    /**
     * Anchor view for the colour and stock popups.
     */
    private View parentView;

    public ElectronicOrderChilderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean> data, int mode, View view) {
        super(layoutResId, data);
        this.mode = mode;
        this.parentView = view;
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setColorSelectValidator(ColorSelectValidator colorSelectValidator) {
        this.colorSelectValidator = colorSelectValidator;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPriceChangeListener(PriceChangeListener priceChangeListener) {
        this.priceChangeListener = priceChangeListener;
    }

    public void setCountClickListener(CountClickListener countClickListener) {
        this.countClickListener = countClickListener;
    }

    /**
     * Callbacks look up the row through holder.getLayoutPosition() when they run, so they reach
     * the row's current position after inserts or deletes; item is the entry captured when the row
     * was bound.
     */
    @Override
    protected void convert(BaseViewHolder holder, DirectBillingOrderEntity.ProductListBean item) {
        AutoCompleteTextView actvProductName = holder.getView(R.id.actv_product_name);
        TextView tvProductColor = holder.getView(R.id.tv_product_color);
        TextView tvDelete = holder.getView(R.id.tv_delete);
        EditText etPrice = holder.getView(R.id.et_price);
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView tvUnit = holder.getView(R.id.tv_unit);

        tvUnit.setText(item.getUnitName());

        // unitBefore is seeded from unitName on the first bind if it is empty; the name watcher
        // and the item-click handler set it again later.
        if (TextUtils.isEmpty(mData.get(holder.getLayoutPosition()).getUnitBefore()))
            mData.get(holder.getLayoutPosition()).setUnitBefore(mData.get(holder.getLayoutPosition()).getUnitName());

        // Long-press on the price is reported only when the host is an ElectronicOrderActivity.
        // Returning true consumes the event in every case, so the field's own long-press handling
        // does not run.
        etPrice.setOnLongClickListener(v -> {
            if (mContext instanceof ElectronicOrderActivity) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(holder.getLayoutPosition());
                }
            }

            return true;
        });

        // The quantification screen is not started here. An Intent carrying the row as JSON, its
        // index and its storage type is posted on "start_activity" for a subscriber to launch.
        // This needs a unit name, set once a product is chosen, and house type 0; otherwise a
        // toast is shown.
        tvUnit.setOnClickListener(v -> {
            if (mode != 1) {
                if (!TextUtils.isEmpty(item.getUnitName())) {
                    if (item.getHouseType() == 0) {
                        Intent intent = new Intent(mContext, DirectQuantificationActivity.class);
                        intent.putExtra("entity", JsonUtils.toJson(mData.get(holder.getLayoutPosition())));
                        intent.putExtra("index", holder.getLayoutPosition());
                        intent.putExtra("type", mData.get(holder.getLayoutPosition()).getStroageType());
                        EventBus.getDefault().post(intent, "start_activity");
                    } else
                        Toasts.showShortToast(mContext, "使用虚拟仓库不能量化细码");
                } else
                    Toasts.showShortToast(mContext, "请选择产品");
            }
        });

        // The adapter does not remove the row itself; the listener gets the current position and
        // must do it.
        tvDelete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(holder.getLayoutPosition());
            }
        });

        // The count display below and the colour and stock handlers iterate itemList, so it must
        // not be null.
        if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
            mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
        }

        // Only one row stays swiped open: close the previously opened one
        ((SwipeEditeLayout)holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {

            @Override
            public void onSlideChanged(boolean isOpen) {
                // Opening a row closes the row recorded before it and records the new one. A close
                // reports isOpen false and leaves selectedPosition unchanged.
                if (isOpen) {
                    if (selectedPosition != -1) {
                        // findViewByPosition returns null when that row is not laid out. In that
                        // case nothing is closed.
                        SwipeEditeLayout lastOpenView = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (lastOpenView != null) {
                            lastOpenView.close();
                        }
                    }
                    selectedPosition = holder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap also closes the recorded row and records the tapped one, even when both
                // are the same row.
                if (selectedPosition != -1) {
                    SwipeEditeLayout lastOpenView = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (lastOpenView != null) {
                        lastOpenView.close();
                    }
                }
                selectedPosition = holder.getLayoutPosition();
            }
        });

        // Row views are recycled. The watcher from the earlier binding is kept in a tag and
        // removed before setText; otherwise setText would fire it and clear this row's fields, and
        // watchers would pile up on the view.
        if (actvProductName.getTag(R.id.actv_product_name) instanceof TextWatcher) {
            actvProductName.removeTextChangedListener((TextWatcher) actvProductName.getTag(R.id.actv_product_name));
        }
        // Setting the text before the new watcher is added keeps binding from being treated as
        // typing.
        actvProductName.setText(item.getProductName());
        // Any change to the name starts a search and resets the product, colour, rate, price,
        // total and productName. The row counts as unselected until the item-click handler sets
        // these again.
        DecimalInputWatcher nameWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                searchProducts(actvProductName);

                item.setProductColorId(0L);
                item.setProductColorName("");

                item.setProductId(0L);

                item.setRateType(0);
                item.setRateValue("");
                // unitBefore takes the row's unit name before that name is cleared.
                item.setUnitBefore(mData.get(holder.getLayoutPosition()).getUnitName());
                item.setProductName("");
                item.setPrice("");
                item.setTotal(0);

                // When the field is emptied, the unit and the chosen pieces are cleared too, and
                // the colour, unit, count, price and piece-count views are reset.
                if (TextUtils.isEmpty(s.toString())) {
                    item.setUnitName("");
                    item.setUnitBefore("");

                    item.getItemList().clear();

                    tvProductColor.setText("");
                    tvUnit.setText("");
                    tvCount.setText("0");
                    etPrice.setText("");
                    holder.setText(R.id.tv_choose_count, String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().size()));
                }
            }
        };
        // The tag lets the next binding of this view find and remove this watcher.
        actvProductName.addTextChangedListener(nameWatcher);
        actvProductName.setTag(R.id.actv_product_name, nameWatcher);

        if (mode != 1) {
            actvProductName.setDropDownWidth(FileUtils.getScreenWidth(mContext));
            // Each binding creates a new suggestion adapter, but all of them read the shared
            // products list.
            actvProductName.setAdapter(new ProductSuggestAdapter(mContext));
            actvProductName.setOnItemClickListener((parent, view, position, id) -> {
                // Fills the row from the chosen product, using the shear price as the price, plus
                // rate and unit. The colour id, number and chosen pieces are reset, so pieces
                // picked for an earlier product don't carry over.
                etPrice.setText(products.get(position).getShearPrice());

                mData.get(holder.getLayoutPosition()).setProductId(products.get(position).getId());
                mData.get(holder.getLayoutPosition()).setProductName(products.get(position).getName());
                mData.get(holder.getLayoutPosition()).setPrice(products.get(position).getShearPrice());
                mData.get(holder.getLayoutPosition()).setRateValue(products.get(position).getRateValue());
                mData.get(holder.getLayoutPosition()).setRateType(products.get(position).getRateType());
                mData.get(holder.getLayoutPosition()).setUnitBefore(products.get(position).getUnitName());

                mData.get(holder.getLayoutPosition()).setUnitName(products.get(position).getUnitName());

                tvUnit.setText(products.get(position).getUnitName());

                tvProductColor.setText("");
                mData.get(holder.getLayoutPosition()).setProductColorId(0L);

                mData.get(holder.getLayoutPosition()).setNumber("0");

                if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                    mData.get(holder.getLayoutPosition()).getItemList().clear();
                } else {
                    mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                }

                tvCount.setText("0");
                holder.setText(R.id.tv_choose_count, "0");
            });

            // A colour can be picked only when the name field is not empty. The popup loads
            // colours for item's productId, which stays 0 if the name was typed but no suggestion
            // was chosen.
            tvProductColor.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(actvProductName.getText().toString())) {
                    colorPopup = new ProductColorPopup(mContext, item.getProductId(), 2);
                    colorPopup.showAtLocation(parentView, Gravity.END, 0, 0);

                    colorPopup.setOnProductSelectListener((entity, position) -> {
                        if (entity != null) {
                            // The colour is accepted only when a validator is set and returns true
                            // for this colour and position; without a validator no colour is
                            // applied.
                            if (colorSelectValidator != null && colorSelectValidator.validate(entity.getId(), holder.getLayoutPosition())) {
                                tvProductColor.setText(entity.getName());

                                if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
                                    mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                                }

                                // Switching to a different colour drops the chosen pieces and
                                // zeroes the counts. Picking the same colour again keeps them, so
                                // they reach the stock popup as already selected.
                                if (mData.get(holder.getLayoutPosition()).getProductColorId() != entity.getId()) {
                                    if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                                        mData.get(holder.getLayoutPosition()).getItemList().clear();
                                    }

                                    tvCount.setText("0");
                                    holder.setText(R.id.tv_choose_count, "0");
                                }

                                mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
                                mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());

                                // Joins the stock ids of the chosen pieces. For ids 5 and 9 the
                                // loop builds "5,9," and the trailing comma is removed, giving
                                // "5,9"; with no pieces the string is "".
                                StringBuilder stockIds = new StringBuilder();

                                if (item.getItemList() != null && item.getItemList().size() > 0) {
                                    for (int i = 0; i < item.getItemList().size(); i++)
                                        stockIds.append(item.getItemList().get(i).getStockId()).append(",");
                                }

                                String tempIds = stockIds.length() > 0 ? stockIds.deleteCharAt(stockIds.length() - 1).toString() : "";
                                // The stock popup gets the product, the colour, the colour popup's
                                // position and the preselected ids.
                                OutStockSelectPopup stockSelectPopup = new OutStockSelectPopup(mContext, item.getProductId(), item.getProductColorId(), position, tempIds);
                                stockSelectPopup.showAtGravity(parentView, Gravity.END);
                                stockSelectPopup.setOnComfirmListener(list -> {
                                    // A null result changes nothing.
                                    if (list != null) {
                                        int count = 0;

                                        if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
                                            mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                                        }
                                        String totalNumber = "0";
                                        // The row's itemList is emptied once, then each entry adds
                                        // its pieces. count and totalNumber add up over every
                                        // entry.
                                        mData.get(holder.getLayoutPosition()).getItemList().clear();
                                        for (int i = 0; i < list.size(); i++) {
                                            // Unit name and house type are overwritten by each
                                            // entry in turn, so the last entry's values stay.
                                            mData.get(holder.getLayoutPosition()).setUnitName(list.get(i).getUnitName());
                                            mData.get(holder.getLayoutPosition()).getItemList().addAll(list.get(i).getItemList());
                                            mData.get(holder.getLayoutPosition()).setHouseType(list.get(i).getHouseType());

                                            // With storage type 1, count is the number of pieces.
                                            // Otherwise it is the sum of each piece's total. Index
                                            // j reads this entry's itemList.
                                            if (mData.get(holder.getLayoutPosition()).getStroageType() == 1) {
                                                count += list.get(i).getItemList().size();
                                            } else {
                                                for (int j = 0; j < list.get(i).getItemList().size(); j++) {
                                                    count += list.get(i).getItemList().get(j).getTotal();
                                                }
                                            }

                                            // Numbers are added as strings through NumberUtils;
                                            // for entries "12.5" and "7" totalNumber becomes
                                            // "19.5".
                                            totalNumber = NumberUtils.add(totalNumber, list.get(i).getNumber());
                                        }

                                        mData.get(holder.getLayoutPosition()).setNumber(totalNumber);
                                        mData.get(holder.getLayoutPosition()).setTotal(count);

                                        // The host is told first, the position is then posted on
                                        // "save_bill_backup", and finally every row is rebound so
                                        // the counts shown are refreshed.
                                        if (changeListener != null) {
                                            changeListener.onChanged();
                                        }

                                        EventBus.getDefault().post(holder.getLayoutPosition(), "save_bill_backup");

                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    Toasts.showShortToast(mContext, "请先输入品名");
                }
            });
        }

        holder.setText(R.id.tv_product_color, item.getProductColorName());

        // Shows how many pieces the row holds, not their quantity.
        holder.setText(R.id.tv_choose_count, String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().size()));

        // Adds each piece's showNumber scaled to one decimal; for pieces "2.5" and "1.3" the count
        // shown is "3.8", and with no pieces it stays "0".
        String showCount = "0";

        for (int i = 0; i < item.getItemList().size(); i++) {
            showCount = NumberUtils.add(showCount, NumberUtils.scale(1, item.getItemList().get(i).getShowNumber()));
        }

        tvCount.setText(NumberUtils.scale(1, showCount));

        // The price watcher writes back only while the field has focus. Setting the price here,
        // and the resets made from the name field, are therefore not taken as user edits.
        etPrice.setText(item.getPrice());
        etPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                if (etPrice.isFocused()) {
                    mData.get(holder.getLayoutPosition()).setPrice(s.toString());
                    if (priceChangeListener != null) {
                        priceChangeListener.onPriceChanged(mode);
                    }
                }
            }
        });

        // Count taps are passed on with the row's current position.
        tvCount.setOnClickListener(v -> {
            if (countClickListener != null) {
                countClickListener.onCountClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Does nothing for blank text. Otherwise it sends the text as searchName in signed parameters,
     * makes the request on the io scheduler and handles the result on the main thread.
     */
    private void searchProducts(AutoCompleteTextView actvProductName) {
        if (TextUtils.isEmpty(actvProductName.getText().toString()))
            return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("searchName", actvProductName.getText().toString());

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(mContext, params);

        new ProductApiImpl().getFunProductList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // The result counts only with code 200 and non-null data. It then replaces
                        // the shared products and refreshes the suggestion adapter of the field
                        // that searched; any other response shows the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            products.clear();
                            products.addAll(response.getData());
                            if (actvProductName.getAdapter() instanceof ProductSuggestAdapter) {
                                ((ProductSuggestAdapter) actvProductName.getAdapter()).notifyDataSetChanged();
                            }
                        } else {
                            Toasts.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShortToast(mContext, "获取产品失败");
                    }
                });
    }

    /**
     * Returns whether colorId may be used by the row at position.
     */
    public interface ColorSelectValidator {
        boolean validate(long colorId, int position);
    }

    public interface ChangeListener {
        void onChanged();
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

    /**
     * Receives the adapter's mode as billtype.
     */
    public interface PriceChangeListener {
        void onPriceChanged(int billtype);
    }

    public interface CountClickListener {
        void onCountClick(int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Dropdown adapter over the shared products list. getItem returns the product name, which is
     * what the field shows when a suggestion is selected.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Filter getFilter() {
            return new SuggestFilter();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductSuggestAdapter.SuggestViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_common_suggest, null, false);
                holder = new ProductSuggestAdapter.SuggestViewHolder();
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.aliasView = convertView.findViewById(R.id.tv_alias);

                convertView.setTag(holder);
            } else {
                holder = (ProductSuggestAdapter.SuggestViewHolder) convertView.getTag();
            }

            holder.nameView.setText(products.get(position).getName());
            holder.aliasView.setText(products.get(position).getAlias());

            return convertView;
        }

        private class SuggestViewHolder {
            public TextView nameView;
            public TextView aliasView;
        }

        // Results come from the server search, so the filter passes the current list through unchanged
        private class SuggestFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = products;
                results.count = products.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (products != null)
                    notifyDataSetChanged();
            }
        }
    }
}
