/*
 * Shows the top salesperson profit breakdown for one period as a pie chart with a custom legend,
 * and opens a detail screen for that period. newInstance stores the period in the arguments, and
 * initViews reads it, styles the chart and attaches a PieDataSet backed by the entries list.
 * loadData then requests the figures for the company, user and period. On a 200 response
 * showPieData refills entries and the legend and redraws; an empty list clears the chart so the
 * period's no-data text is drawn instead.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SalerAnalysisEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.analysis.SalesAnalysisDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.model.analysis.AnalysisApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link SalerAnalysisFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SalerAnalysisFragment extends BaseFragment {

    /**
     * Overwritten in initViews from the "type" argument, so the default 1 only holds before that;
     * the same value goes into the request and into the detail intent.
     */
    private int dateType = 1; // 1 今日 2 本月 3 本季 4 本年
    @BindView(R.id.tvLookProductDetail) TextView tvLookProductDetail;
    @BindView(R.id.chart) PieChart chart;
    @BindView(R.id.tvTopText) TextView tvTopText;

    /**
     * This is the list handed to pieDataSet in initViews; showPieData clears and refills this same
     * list rather than building new chart data.
     */
    private ArrayList<PieEntry> entries = new ArrayList<>();
    /**
     * Kept as a field so showPieData can read its legend form settings when building custom legend
     * rows.
     */
    private PieDataSet pieDataSet;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saler_analysis;
    }

    /**
     * Sends companyId, dateType and userId through SignedParamsBuilder. The call runs on the io
     * scheduler and its result is delivered on the main thread, where the chart views may be
     * touched.
     */
    private void loadSalerAnalysis() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("dateType", dateType);
        params.put("userId", UserManager.getInstance().getUserId(activity));
        Map<String, Object> maps = SignedParamsBuilder.getInstance().buildParams(activity, params);
        AnalysisApi authenticationApi = new AnalysisApi();
        authenticationApi.getSalerAnalysis(maps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SalerAnalysisEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<SalerAnalysisEntity>> arrivalResponseBaseResponse) {
                        dismissLoading();
                        super.onNext(arrivalResponseBaseResponse);
                        if (arrivalResponseBaseResponse != null) {
                            // Only code 200 redraws; any other code shows the server's message and
                            // leaves the chart as it was.
                            if (arrivalResponseBaseResponse.getCode() == 200) {
                                showPieData(arrivalResponseBaseResponse.getData());
                            } else {
                                showToast(arrivalResponseBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        tvTopText.setText("业务员利润TOP5");
        // Needs the Bundle from newInstance. A missing "type" yields 0, which matches no case in
        // the switch below, so no period-specific no-data text is set.
        dateType = getArguments().getInt("type");
        // Filled only when empty, so a repeat call on the same instance keeps five colors instead
        // of growing to ten.
        if (sliceColorList.size() == 0) {
            for (int i : sliceColors) {
                sliceColorList.add(i);
            }
        }
        // Slice values are taken as shares of the total, so profits 30 and 10 become 75 and 25
        // percent.
        chart.setUsePercentValues(true);
        chart.setExtraOffsets(10f, 10f, 10f, 10f);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setRotationAngle(0f);
        chart.setHighlightPerTapEnabled(true);
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.animateXY(1000, 1000);
        chart.setEntryLabelTextSize(8f);
        chart.setDrawHoleEnabled(false);
        chart.setNoDataTextColor(Color.parseColor("#3d9bfa"));

        // The marker appears over a tapped slice; setChartView tells it which chart it is drawn
        // within.
        ClothMarkView mv = new ClothMarkView(activity, R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);

        //图例样式
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // Starts over the empty entries list and is filled later by showPieData.
        pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setDrawIcons(false);
        //设置块之间的空白
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        pieDataSet.setSelectionShift(5f);

        //颜色
        pieDataSet.setColors(sliceColorList);
        // Slice values are not drawn as text, so the formatter and value text settings below only
        // matter if drawing is turned back on.
        pieDataSet.setDrawValues(false);
        ChartData<IPieDataSet> data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        // Passing null clears any highlight, so no marker is showing at start.
        chart.highlightValues(null);

        // Picks the empty-state text by period. For example, dateType 2 gives the this-month
        // message, which appears once showPieData calls clear() on an empty list.
        switch (dateType) {
            case 1:
                chart.setNoDataText("暂无今日业务员分析数据");
                break;
            case 2:
                chart.setNoDataText("暂无本月业务员分析数据");
                break;
            case 3:
                chart.setNoDataText("暂无季度业务员分析数据");
                break;
            case 4:
                chart.setNoDataText("暂无今年业务员分析数据");
                break;
        }

        chart.invalidate();
    }

    @Override
    protected void loadData() {
        loadSalerAnalysis();
    }

    @OnClick(R.id.tvLookProductDetail)
    public void onViewClicked() {
        // Passes the same period, already in its 1 to 4 form, to the detail screen under "type".
        Intent intent = new Intent(activity, SalesAnalysisDetailActivity.class);
        intent.putExtra("type", dateType);
        startIntent(intent);
    }

    public static SalerAnalysisFragment newInstance(int dateType) {
        Bundle bundle = new Bundle();
        // Stores dateType plus one, so a caller's 0 becomes type 1 (today, per the field's
        // comment) and 3 becomes 4 (year); the pre-increment changes only the local parameter.
        bundle.putInt("type", ++dateType);
        SalerAnalysisFragment fragment = new SalerAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示饼图数据
     */
    private void showPieData(List<SalerAnalysisEntity> list) {
        // Clearing first makes a reload replace the slices rather than append to them; the legend
        // rows are rebuilt from scratch each time.
        entries.clear();
        List<LegendEntry> legendList = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {// 输入数据
                // Profit strings are parsed as floats and made non-negative, so "-12.5" draws as a
                // 12.5 slice, and a non-numeric string throws NumberFormatException. The entity
                // itself rides along as the entry's data.
                entries.add(new PieEntry(Math.abs(Float.parseFloat(list.get(i).getMaori())), list.get(i).getDrawerName(), list.get(i)));
                // Legend row i takes sliceColors by position, the same array, in the same order,
                // that fills sliceColorList, starting again from the first after the fifth row.
                LegendEntry m = new LegendEntry(list.get(i).getDrawerName(), pieDataSet.getForm(), pieDataSet.getFormSize(), pieDataSet.getFormLineWidth(), pieDataSet.getFormLineDashEffect(), sliceColors[i % sliceColors.length]);
                legendList.add(m);
            }
            if (chart != null) {
                // The custom legend replaces the one the chart would compute from the data set, so
                // its rows follow the list's names and colors.
                chart.getLegend().setCustom(legendList);
                chart.notifyDataSetChanged(); // refresh
                chart.invalidate();
            }
        } else {
            if (chart != null) {
                // clear() drops the chart's data, so the no-data text chosen in initViews is
                // drawn.
                chart.clear();
            }
        }
    }

    private final int[] sliceColors = new int[] { Color.rgb(123, 154, 242), Color.rgb(35, 188, 147), Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83) };
    /**
     * Boxed copy of sliceColors that is passed to setColors; it is filled once per instance.
     */
    private List<Integer> sliceColorList = new ArrayList<>();
}
