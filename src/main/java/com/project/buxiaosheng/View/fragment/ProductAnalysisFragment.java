/*
 * Shows a pie chart of per-product getMaori values for one period, fetched from AnalysisApi with
 * the company id and a date type. newInstance turns a zero-based index into a date type of 1 to 4.
 * initViews configures the chart once, with a data set backed by the shared entries list, and
 * loadData fetches the figures. showPieData then refills entries in place and builds a custom
 * legend, so the chart keeps the same data set object between loads. The detail link opens
 * ProductAnalysisDetailActivity with the same date type.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductAnalysisEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.model.analysis.AnalysisApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAnalysisFragment extends BaseFragment {
  @BindView(R.id.tv_look_product_detail)
  TextView tvLookProductDetail;
  @BindView(R.id.chart)
  PieChart chart;
  @BindView(R.id.tv_top_text)
  TextView tvTopText;
  /**
   * Date type 1 to 4 as set by newInstance; it is sent with the request and picks the no-data
   * text. It stays 1 until initViews reads the arguments.
   */
  private int dateType = 1;
  private PieDataSet pieDataSet;
  /**
   * Shared with pieDataSet: showPieData refills this list rather than building a new data set.
   */
  private ArrayList<PieEntry> entries;
  /**
   * Five fixed colours, used in the same order for the slices and their legend entries.
   */
  private final int[] sliceColors = {Color.rgb(123, 154, 242), Color.rgb(35, 188, 147), Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83)};
  private List<Integer> colorList;

  public ProductAnalysisFragment() {
    this.entries = new ArrayList<>();
    this.colorList = new ArrayList<>();
  }

  private void loadProductAnalysis() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("companyId", UserManager.getInstance().getUserInfo(this.activity).getData().getCompanyId());
    map.put("dateType", this.dateType);
    Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this.activity, map);
    new AnalysisApi().getProductAnalysis(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseObserver<BaseResponse<List<ProductAnalysisEntity>>>(this.activity) {
        @Override
        public void onNext(BaseResponse<List<ProductAnalysisEntity>> response) {
          dismissLoading();
          super.onNext(response);
          if (response != null) {
            if (response.getCode() == 200) {
              showPieData(response.getData());
            } else {
              showToast(response.getMessage());
            }
          } else {
            showToast("获取数据失败");
          }
        }
      });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_product_analysis;
  }

  @Override
  protected void initViews() {
    tvTopText.setText("产品利润TOP5");
    dateType = getArguments().getInt("type");
    // This guard stops a rebuilt view from appending the five colours again to a list that
    // outlives the view.
    if (colorList.size() == 0) {
      for (int color : sliceColors) {
        colorList.add(color);
      }
    }
    chart.setUsePercentValues(true);
    chart.setExtraOffsets(10.0F, 10.0F, 10.0F, 10.0F);
    chart.setDragDecelerationFrictionCoef(0.95F);
    chart.setTransparentCircleColor(Color.WHITE);
    chart.setTransparentCircleAlpha(110);
    chart.setRotationAngle(0.0F);
    chart.setHighlightPerTapEnabled(true);
    chart.getDescription().setEnabled(false);
    chart.animateXY(1000, 1000);
    chart.setEntryLabelTextSize(8);
    chart.setDrawHoleEnabled(false);
    chart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
    MarkerView mv = new ClothMarkView(this.activity, R.layout.cloth_mark_view);
    mv.setChartView(chart);
    chart.setMarker(mv);
    Legend l = chart.getLegend();
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
    l.setOrientation(Legend.LegendOrientation.VERTICAL);
    l.setDrawInside(false);
    l.setXEntrySpace(7.0F);
    l.setYEntrySpace(0.0F);
    l.setYOffset(0.0F);
    // The data set wraps the entries list, which may still be empty here; later loads fill it in
    // place.
    pieDataSet = new PieDataSet(entries, "");
    pieDataSet.setDrawIcons(false);
    pieDataSet.setSliceSpace(3f);
    pieDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0.0F, 40.0F));
    pieDataSet.setSelectionShift(5f);
    pieDataSet.setColors(colorList);
    pieDataSet.setDrawValues(false);
    PieData data = new PieData(pieDataSet);
    data.setValueFormatter(new PercentFormatter());
    data.setValueTextSize(8.0F);
    data.setValueTextColor(Color.WHITE);
    chart.setData(data);
    // Passing null clears any highlighted slice.
    chart.highlightValues(null);
    // Any date type outside 1 to 4 keeps the chart's default no-data text.
    switch (dateType) {
      case 1:
        chart.setNoDataText("暂无今日产品分析数据");
        break;
      case 2:
        chart.setNoDataText("暂无本月产品分析数据");
        break;
      case 3:
        chart.setNoDataText("暂无季度产品分析数据");
        break;
      case 4:
        chart.setNoDataText("暂无今年产品分析数据");
        break;
    }
    chart.invalidate();
  }

  @Override
  protected void loadData() {
    loadProductAnalysis();
  }

  @OnClick(R.id.tv_look_product_detail)
  public void onViewClicked() {
    Intent intent = new Intent(activity, ProductAnalysisDetailActivity.class);
    intent.putExtra("type", dateType);
    startIntent(intent);
  }

  /**
   * Index 0 becomes date type 1, so indexes 0 to 3 map to types 1 to 4.
   */
  public static ProductAnalysisFragment newInstance(int index) {
    Bundle args = new Bundle();
    args.putInt("type", index + 1);
    ProductAnalysisFragment fragment = new ProductAnalysisFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Runs on the main thread with the response data and treats the list as non-null.
   */
  private void showPieData(List<ProductAnalysisEntity> analysisEntities) {
    entries.clear();
    List<LegendEntry> legends = new ArrayList<>();
    if (analysisEntities.size() > 0) {
      for (int i = 0; i < analysisEntities.size(); i++) {
        // Each slice takes the absolute value of getMaori parsed as a float, so values -20 and 20
        // draw slices of equal size. The entity is attached as the entry's data, and a non-numeric
        // string makes parseFloat throw.
        entries.add(new PieEntry(Math.abs(Float.parseFloat(analysisEntities.get(i).getMaori())), analysisEntities.get(i).getProductName(), analysisEntities.get(i)));
        // Legend entry i takes the colour of slice i because colorList was filled from sliceColors
        // in the same order; both start again from the first colour after the fifth product.
        legends.add(new LegendEntry(analysisEntities.get(i).getProductName(), pieDataSet.getForm(), pieDataSet.getFormSize(), pieDataSet.getFormLineWidth(), pieDataSet.getFormLineDashEffect(), sliceColors[i % sliceColors.length]));
      }
      // chart may already be unbound when the response arrives. The entries stay filled for the
      // view that is built again.
      if (null != chart) {
        chart.getLegend().setCustom(legends);
        // notifyDataSetChanged is needed because entries changed in place, so the chart recomputes
        // its totals before it redraws.
        chart.notifyDataSetChanged();
        chart.invalidate();
      }
    } else {
      // An empty list clears the chart, which then shows the no-data text chosen in initViews.
      if (null != chart) {
        chart.clear();
      }
    }
  }
}
