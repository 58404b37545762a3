/*
 * Shows a customer profit TOP5 pie chart for one period. newInstance stores the period as the
 * given type plus one, and initViews reads it, sets the title and builds the chart around a
 * long-lived entry list. loadData sends one request, and its result list refills that entry list
 * and a matching custom legend. The detail link opens the customer analysis detail screen for the
 * same period. The chart is checked for null after the response arrives, because the view may
 * already be unbound.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerAnalysisEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.CustomerAnalysisDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.analysis.AnalysisApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAnalysisFragment extends BaseFragment {

    @BindView(R.id.chart)
    PieChart chart;//饼状图

    /**
     * Built in initViews around entries; updateChart reads its form settings for the legend, so
     * initViews must have run before any update.
     */
    private PieDataSet dataSet;//绑定数据
    /**
     * Cleared and refilled in place by updateChart; the data set keeps this same list, so the
     * field must not be replaced.
     */
    private ArrayList<PieEntry> entries = new ArrayList<>();//总数据
    private final int[] chartColors = {Color.rgb(123, 154, 242),
            Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94),
            Color.rgb(242, 102, 83)
    };//颜色选择
    private List<Integer> colorList = new ArrayList<>();//颜色集合
    /**
     * Period code read from the arguments, sent with the request and passed on to the detail
     * screen.
     */
    private int dateType = 1;//1今日 2本月 3季度 4年度
    @BindView(R.id.tv_look_product_detail)
    TextView tvLookProductDetail;
    @BindView(R.id.tv_top_text)
    TextView tvTopText;

    /**
     * Sends companyId, dateType and the user id through buildParams. The request runs on the IO
     * scheduler and the result is handled on the main thread. On code 200 the list goes to
     * updateChart. Otherwise the server message or a fixed failure text is shown, and the chart
     * keeps its previous content.
     */
    private void loadCustomerAnalysis() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("dateType", dateType);
        params.put("userId", UserManager.getInstance().getUserId(activity));
        Map<String, Object> finalParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        /**
         * 获取到请求接口，然后进行数据请求
         */
        AnalysisApi api = new AnalysisApi();
        api.getCustomerAnalysis(finalParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerAnalysisEntity>>>(activity) {


                    @Override
                    public void onNext(BaseResponse<List<CustomerAnalysisEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                updateChart(response.getData());
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Only one link is bound, so no view argument is needed; the extra carries the same period
     * code.
     */
    @OnClick({
            R.id.tv_look_product_detail,
    })
    public void onViewClicked() {
        Intent intent = new Intent(activity, CustomerAnalysisDetailActivity.class);
        intent.putExtra("type", dateType);
        startIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_analysis;
    }



    @Override
    protected void initViews() {
        tvTopText.setText("客户利润TOP5");//标题
        dateType = getArguments().getInt("type");
        // Fills colorList only once per instance, so a rebuilt view still has five colors.
        if (colorList.size() == 0) {
            for (int c : chartColors) colorList.add(c);
        }

        //图表样式设置
        chart.setUsePercentValues(true);//显示百分数
        chart.setExtraOffsets(10f, 10f, 10f, 10f);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setRotationAngle(0);// 初始旋转角度
        chart.setHighlightPerTapEnabled(true);// 点击可高亮
        chart.getDescription().setEnabled(false);//此处为右下角图表描述文字，设置false即可
        chart.animateXY(1000, 1000);
        chart.setEntryLabelTextSize(8f);//文字大小
        chart.setDrawHoleEnabled(false);//不显示中间镂空
        chart.setNoDataTextColor(Color.parseColor("#3d9bfa"));//无数据情况下的文字颜色
        MarkerView mv2 = new ClothMarkView(activity, R.layout.piechart_markview);
        mv2.setChartView(chart);
        chart.setMarker(mv2);
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        //处理数据
        dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        // Slice colors cycle by index, so a sixth customer would take the first color again.
        dataSet.setColors(colorList);
        dataSet.setDrawValues(false);
        //设置数据
        ChartData<IPieDataSet> productData = new PieData(dataSet);
        productData.setValueFormatter(new PercentFormatter());
        productData.setValueTextSize(8f);
        productData.setValueTextColor(Color.WHITE);
        chart.setData(productData);
        chart.highlightValues(null);

        // A period code outside 1 to 4 keeps the chart's default no-data text.
        switch (dateType) {
            case 1:
                chart.setNoDataText("暂无今日客户分析数据");
                break;
            case 2:
                chart.setNoDataText("暂无本月客户分析数据");
                break;
            case 3:
                chart.setNoDataText("暂无季度客户分析数据");
                break;
            case 4:
                chart.setNoDataText("暂无今年客户分析数据");
                break;
        }
        chart.invalidate();
    }

    @Override
    protected void loadData() {
        loadCustomerAnalysis();
    }

    //采用此方法来进行 该Fragment的初始定义
    public static CustomerAnalysisFragment newInstance(int type) {
        Bundle bundle = new Bundle();

        // Given type plus one: type 0 becomes dateType 1 (today) and type 3 becomes 4 (year).
        bundle.putInt("type", type + 1);//类型

        CustomerAnalysisFragment fragment = new CustomerAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新图表内容及样式
     *
     * @param data
     */
    private void updateChart(List<CustomerAnalysisEntity> data) {
        // Refills the list the data set wraps and builds one legend row per customer. data must be
        // non-null. An empty list clears the chart and returns before the legend is touched.
        entries.clear();
        List<LegendEntry> legendEntries = new ArrayList<>();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                //添加数据
                entries.add(new PieEntry(Math.abs(Float.parseFloat(data.get(i).getMaori())), data.get(i).getCustomerName(), data.get(i)));

                // The legend color is the slice's: chartColors by position, starting again from the
                // first after the fifth customer, as the data set's colors do.
                LegendEntry customerLegend = new LegendEntry(
                        data.get(i).getCustomerName(),
                        dataSet.getForm(),
                        dataSet.getFormSize(),
                        dataSet.getFormLineWidth(),
                        dataSet.getFormLineDashEffect(),
                        chartColors[i % chartColors.length]);
                legendEntries.add(customerLegend);
            }
        } else {
            if (chart != null) {
                chart.clear();
            }
            return;
        }
        // The entries stay filled when the view is gone; only the legend and redraw calls are
        // skipped.
        if (chart == null) {
            return;
        }
        chart.getLegend().setCustom(legendEntries);
        // Recomputes totals and angles from the refilled list before the redraw.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
