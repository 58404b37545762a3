// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base) written for this app.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list (kept by reference, not copied) whose rows are inflated from one
 * layout and filled by convert. Rows are laid out as: header block, data rows, footer block, then a
 * load-more row while paging is on; with no data and an empty view set, only the empty view shows.
 * Click positions reported to the listeners are data indexes (header excluded).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000333;
    private static final int TYPE_LOAD_MORE = 0x10000222;
    private static final int TYPE_EMPTY = 0x10000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;

    private RequestLoadMoreListener loadMoreListener;
    private int loadState = LOAD_IDLE;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Fills one row from its item. */
    protected abstract void convert(K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Shows this list in place of the current one (kept by reference, as in the constructor). */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Removes the item at this data position and updates the rows after it. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            // The load-more row or the empty view changes with the last row: redraw all.
            notifyDataSetChanged();
            return;
        }
        int row = position + getHeaderLayoutCount();
        notifyItemRemoved(row);
        notifyItemRangeChanged(row, mData.size() - position);
    }

    /** Sets this adapter on the RecyclerView and remembers it (getRecyclerView, setEmptyView(int)). */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView && recyclerView.getAdapter() == this) {
            return;
        }
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** The view with this id in the row at this adapter position, or null when the row is not laid out. */
    @Nullable
    public View getViewByPosition(int position, @IdRes int viewId) {
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    // ---- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- header, footer, empty view

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    /** Adds a view at the end of the header block, which is the first row. */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newBlock(header.getContext());
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(0);
        }
        return headerLayout.getChildCount() - 1;
    }

    /** Adds a view at the end of the footer block, the row after the data. */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newBlock(footer.getContext());
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return footerLayout.getChildCount() - 1;
    }

    private static LinearLayout newBlock(Context context) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return block;
    }

    /** Shown in place of the rows while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** Inflates the layout into the bound RecyclerView's context; bind the RecyclerView first. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        if (mRecyclerView == null) {
            throw new RuntimeException("please bind recyclerView first!");
        }
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    // ---- load more

    /** Turns paging on: when the load-more row at the end is shown, the listener is asked for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.loadState = LOAD_IDLE;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** The page asked for has arrived; the next one may be asked for. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreRow());
        }
    }

    /** There are no more pages; the load-more row says so. */
    public void loadMoreEnd() {
        loadState = LOAD_END;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreRow());
        }
    }

    /** The page asked for has failed; the load-more row says so, and a tap on it asks for the page again. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreRow());
        }
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    private int getLoadMoreRow() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return TYPE_EMPTY;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return 0;
        }
        index -= mData.size();
        if (index < getFooterLayoutCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = detach(headerLayout);
                break;
            case TYPE_FOOTER:
                view = detach(footerLayout);
                break;
            case TYPE_EMPTY:
                view = detach(emptyLayout);
                break;
            case TYPE_LOAD_MORE:
                TextView loadMore = new TextView(mContext);
                loadMore.setGravity(Gravity.CENTER);
                int pad = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
                loadMore.setPadding(pad, pad, pad, pad);
                loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = loadMore;
                break;
            default:
                view = mLayoutInflater.inflate(mLayoutResId, parent, false);
                break;
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_LOAD_MORE) {
            bindLoadMore((TextView) holder.itemView);
            return;
        }
        if (type != 0) {
            return;
        }
        bindClicks(holder);
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    private void bindClicks(final K holder) {
        View row = holder.itemView;
        if (onItemClickListener != null) {
            row.setOnClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            row.setOnLongClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
    }

    private void bindLoadMore(TextView view) {
        view.setOnClickListener(null);
        if (loadState == LOAD_END) {
            view.setText("没有更多数据了");
            return;
        }
        if (loadState == LOAD_FAIL) {
            view.setText("加载失败，点击重试");
            view.setOnClickListener(v -> {
                loadState = LOAD_IDLE;
                bindLoadMore(view);
            });
            return;
        }
        view.setText("正在加载...");
        if (loadState == LOAD_IDLE) {
            loadState = LOAD_LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            if (mRecyclerView != null) {
                mRecyclerView.post(listener::onLoadMoreRequested);
            } else {
                listener.onLoadMoreRequested();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            // Header, footer, empty and load-more rows take the whole width.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? rows.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }
}
