/*
 * Lists the product entries of a colour card, each row with a one-based label, an auto-complete
 * product name field and a swipe-to-delete layout. Typing in a name field calls searchProducts. It
 * sends the text to the product API on an io thread and, back on the main thread, refills the
 * shared searchResults list and refreshes that field's ProductSuggestAdapter. Picking a suggestion
 * puts the chosen entity into mData at that row's position. selectedPosition holds the row last
 * swiped open or tapped, so the next swipe or tap can close it, and callers can read or set it.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ColorCardAdapter extends BaseQuickAdapter<FunProductListEntity, BaseViewHolder> {

    /**
     * -1 means no row is recorded; otherwise it is the layout position of the row last swiped open
     * or tapped.
     */
    private int selectedPosition = -1;
    /**
     * Holds the latest successful search response for every row at once; suggestion indexes map
     * straight into this list.
     */
    private List<FunProductListEntity> searchResults = new ArrayList<>();

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ColorCardAdapter(int layoutResId, @Nullable List<FunProductListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunProductListEntity item) {
        TextView panelIndex = helper.getView(R.id.tv_item_panel_index);
        AutoCompleteTextView panelName = helper.getView(R.id.autocomplete_product_name);
        TextView delete = helper.getView(R.id.tv_delete);
        // The label uses the layout position plus one, so the first row shows 品名1.
        panelIndex.setText(String.format(Locale.getDefault(), "品名%d", helper.getLayoutPosition() + 1));

        // A new suggestion adapter is set on each bind; it keeps no data of its own and reads
        // searchResults.
        panelName.setAdapter(new ProductSuggestAdapter(mContext));
        // A null name and an empty name both give an empty field.
        panelName.setText(TextUtils.isEmpty(item.getName())? "" : item.getName());

        // The entity is removed from mData and the removal is reported at the same layout
        // position, so the rows below animate up.
        delete.setOnClickListener(view -> {
                    mData.remove(helper.getLayoutPosition());
                    notifyItemRemoved(helper.getLayoutPosition());
                }
        );

        // Every text change launches a search with the field's current text once the watcher's own
        // handling has run.
        RowWatchers.replace(panelName, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchProducts(panelName);
            }
        });

        // i indexes the dropdown, which getView draws from searchResults in order, so it picks the
        // matching entity; the row's previous entity is replaced.
        panelName.setOnItemClickListener((adapterView, view, i, l) -> {
            FunProductListEntity productListEntity = searchResults.get(i);
            FunProductListEntity oldItem = mData.set(helper.getLayoutPosition(), productListEntity);
        });

        // The cast assumes the item layout's root view is a SwipeEditeLayout.
        SwipeEditeLayout swipeLayout = (SwipeEditeLayout)helper.itemView;
        swipeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isChanged) {
                if(isChanged) {
                    // findViewByPosition finds only rows that are laid out, so an earlier row that
                    // has scrolled off is not closed.
                    if(selectedPosition != -1) {
                        // findViewByPosition returns null when no view is laid out for that
                        // position, and that case is skipped.
                        SwipeEditeLayout prevSwipeLayout = (SwipeEditeLayout)getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if(prevSwipeLayout != null) {
                            prevSwipeLayout.close();
                        }
                    }
                    selectedPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap closes the recorded row the same way a slide does, but it records the
                // tapped position even when no slide happened.
                if(selectedPosition != -1) {
                    SwipeEditeLayout prevSwipeLayout = (SwipeEditeLayout)getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if(prevSwipeLayout != null) {
                        prevSwipeLayout.close();
                    }
                }
                selectedPosition = helper.getLayoutPosition();
            }
        });
    }

    /**
     * Empty text returns before any request, so clearing a field leaves the earlier suggestions in
     * place.
     */
    private void searchProducts(AutoCompleteTextView view) {
        if (TextUtils.isEmpty(view.getText().toString()))
            return ;

        Map<String,Object> paramMap= new HashMap<>();
        paramMap.put("searchName", view.getText().toString());
        // The search text is passed through SignedParamsBuilder together with the context, and the
        // map it returns is sent to the API.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(mContext, paramMap);

        new ProductApiImpl().getFunProductList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> productInfoEntityBaseResponse) {
                        super.onNext(productInfoEntityBaseResponse);
                        // Results are replaced only for code 200 with non-null data; any other
                        // response keeps the earlier results and shows the server's message as a
                        // toast.
                        if(productInfoEntityBaseResponse.getCode() == 200 && productInfoEntityBaseResponse.getData() != null) {
                            searchResults.clear();
                            searchResults.addAll(productInfoEntityBaseResponse.getData());
                            ((ProductSuggestAdapter)view.getAdapter()).notifyDataSetChanged();
                        }else{
                            Toasts.showShortToast(mContext, productInfoEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the earlier results stay, and a fixed failure
                        // message is shown.
                        super.onError(e);
                        Toasts.showShortToast(mContext, "获取产品失败");
                    }
                });
    }


    /**
     * Feeds searchResults to an AutoCompleteTextView dropdown; the count, items and row views all
     * read the outer list directly.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            // The item is the product name, so when a suggestion is picked, AutoCompleteTextView's
            // default result conversion puts that name into the field.
            return searchResults.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Recycled rows reuse the holder kept in the view's tag, so each simple_list_item_1
            // row is inflated and looked up only once.
            if(convertView == null){
                convertView = inflater.inflate(android.R.layout.simple_list_item_1,null,false);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(searchResults.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new ProductFilter();
        }

        private class ViewHolder {
            public TextView nameView;
        }

        private class ProductFilter extends Filter{
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = searchResults;
                results.count = searchResults.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }
    }



}
