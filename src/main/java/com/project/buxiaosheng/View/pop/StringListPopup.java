/*
 * Read-only popup that shows a title over a list of strings. The constructor stores both, and
 * initPopup writes the title and binds the list to an adapter; nothing here reacts to taps or
 * returns a result.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ShowListPopAdapter;

import java.util.List;

public class StringListPopup extends BasePopup {
    private String title;
    private List<String> items;
    private ShowListPopAdapter adapter;
    private TextView titleView;
    private RecyclerView listView;

    public StringListPopup(Context context, String title,List<String> items) {
        super(context);
        this.items = items;
        this.title = title;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.style_7f0e00cd); // 设置动画
        titleView = findView(R.id.textView15);
        listView = findView(R.id.filter_list);
    }

    /**
     * Relies on initViews having already found titleView and listView, since it writes to both.
     */
    protected void initPopup() {
        titleView.setText(this.title);
        listView.setNestedScrollingEnabled(false);
        adapter = new ShowListPopAdapter(items);
        adapter.bindToRecyclerView(listView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_string_list;
    }
}
