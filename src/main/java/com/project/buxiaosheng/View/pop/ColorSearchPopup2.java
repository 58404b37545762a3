/*
 * Shows a color list with a search box in a popup and hands user actions back to the caller
 * through two listeners. The constructor stores the caller's list and then runs initPopup, which
 * needs searchEdit and colorRecycler to have been found by initViews already. The keyboard's
 * search action passes the typed text to OnSearchListener, and tapping a row passes that row's
 * entry to OnColorSelectListener. Nothing here filters the list; refreshColors only redraws it.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectColorAdapter;

import java.util.List;

/**
 * 选择颜色弹窗
 */
public class ColorSearchPopup2 extends BasePopup {

    private EditText           searchEdit;
    private RecyclerView       colorRecycler;
    /**
     * The caller's list, held by reference. The click handler reads it by adapter position, so its
     * order must match the rows shown.
     */
    private List<FunColorListEntity> colorList;
    private SelectColorAdapter       colorAdapter;
    private OnSearchListener         searchListener;
    private OnColorSelectListener    colorSelectListener;

    public ColorSearchPopup2(Context context, List<FunColorListEntity> colorEntityList) {
        super(context);
        this.colorList = colorEntityList;
        initPopup();
    }

    public void setOnColorSelectListener(OnColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.base_popup_animation);
        searchEdit = findView(R.id.search_edit);
        colorRecycler = findView(R.id.color_recycler);
        colorRecycler.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_color_search_layout2;
    }

    protected void initPopup() {
        // Only the IME search action reports the text, and only when a search listener has been
        // set.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchListener != null) {
                    searchListener.onSearch(searchEdit.getText().toString());
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });


        colorAdapter = new SelectColorAdapter(R.layout.item_select_color_layout, colorList);
        colorAdapter.bindToRecyclerView(colorRecycler);
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Listeners are read when the event happens, so setting them after construction is
            // enough.
            if (colorSelectListener != null) {
                colorSelectListener.onColorSelected(colorList.get(position));
            }
        });

    }

    /**
     * 刷新颜色列表
     */
    public void refreshColors() {
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
    }

    public void setOnSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface OnSearchListener {
        void onSearch(String queryStr);
    }

    public interface OnColorSelectListener {
        void onColorSelected(FunColorListEntity color);
    }
}
