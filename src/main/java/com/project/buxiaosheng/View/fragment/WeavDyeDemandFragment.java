/*
 * Form screen whose many bound fields are filled by the binding class. Seven of the views send
 * their clicks to onViewClicked, but only the formula row acts on a click. Each formula click
 * grows the formulas list and binds a new adapter over it to rvFormula. loadData does nothing, and
 * nothing here reads or saves the form fields.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.WeavDyeFormulaAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeavDyeDemandFragment extends BaseFragment {
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvManufacturerName)
    TextView tvManufacturerName;
    @BindView(R.id.llSelectManufacturer)
    LinearLayout llSelectManufacturer;
    @BindView(R.id.tvWarehouse)
    TextView tvWarehouse;
    @BindView(R.id.llSelectWarehouse)
    LinearLayout llSelectWarehouse;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.llProductPlan)
    LinearLayout llProductPlan;
    @BindView(R.id.tvColor)
    TextView tvColor;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etCountNum)
    EditText etCountNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llDeliveryTime)
    LinearLayout llDeliveryTime;
    @BindView(R.id.tvReplyDate)
    TextView tvReplyDate;
    @BindView(R.id.llReplyDate)
    LinearLayout llReplyDate;
    @BindView(R.id.etMissionRemark)
    EditText etMissionRemark;
    @BindView(R.id.tvFormula)
    TextView tvFormula;
    @BindView(R.id.llSelectFormula)
    LinearLayout llSelectFormula;
    @BindView(R.id.rvFormula)
    RecyclerView rvFormula;
    @BindView(R.id.etPlanRemark)
    EditText etPlanRemark;

    /**
     * Null until the first formula click creates it.
     */
    private WeavDyeFormulaAdapter adapter;
    /**
     * Shared by every adapter created in onViewClicked and never cleared, so rows add up across
     * clicks.
     */
    private List<String> formulas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.weav_dye_demand_fragment;
    }

    public static WeavDyeDemandFragment newInstance(int type) {
        Bundle args = new Bundle();
        WeavDyeDemandFragment fragment = new WeavDyeDemandFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        getArguments().getInt("type");

        // The layout manager is set up front so rvFormula can show rows once an adapter is bound
        // later.
        rvFormula.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tvSave, R.id.llSelectManufacturer, R.id.llSelectWarehouse, R.id.llProductPlan, R.id.llDeliveryTime, R.id.llReplyDate, R.id.llSelectFormula})
    public void onViewClicked(View view) {
        // Each formula click adds two empty entries and binds a new adapter over the same list.
        // For example, after three clicks the list holds six entries. Clicks on the other six
        // views fall through without effect.
        if (view.getId() == R.id.llSelectFormula) {
            formulas.add("");
            formulas.add("");
            adapter = new WeavDyeFormulaAdapter(R.layout.weav_dye_formula_item, formulas);
            adapter.bindToRecyclerView(rvFormula);
        }
    }
}
