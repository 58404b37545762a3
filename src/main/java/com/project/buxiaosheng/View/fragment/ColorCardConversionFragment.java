/*
 * Shows color card conversion figures for one period. A summary request fills three counters, and
 * only when it succeeds does a second request fill two TOP5 pie charts, one for products and one
 * for customers. initViews reads the period from the arguments that newInstance writes. It also
 * builds each chart once around a long-lived entry list. The update methods later clear and refill
 * those same lists, set a custom legend and tell the chart to recompute. Both requests and both
 * detail screens send the same dateType.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.project.buxiaosheng.Entity.ColorCardConversionEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.ColorCardConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCustomerConversionDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.analysis.AnalysisApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 色卡转化率分析界面（子界面）
 */
public class ColorCardConversionFragment extends BaseFragment {

    /**
     * Customer TOP5 chart; like every bound view it is null after unbind, so code reached from a
     * request callback checks it first.
     */
    @BindView(R.id.clientChart)
    PieChart clientChart;
    @BindView(R.id.tvBigNum)
    TextView tvBigNum;
    @BindView(R.id.tvClothNum)
    TextView tvClothNum;
    @BindView(R.id.tvConversion)
    TextView tvConversion;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.tvCustomerTitle)
    TextView tvCustomerTitle;
    /**
     * Period code sent as dateType to both requests and as the "type" extra to the detail screens;
     * initViews replaces this default with the argument, which newInstance stores as the given
     * type plus one.
     */
    private int dateType = 1;//1今日 2本月 3季度 4年度
    @BindView(R.id.chart1)
    PieChart productChart;//饼状图

    /**
     * Created once in initViews around productEntries; updateProductChart reads its form settings
     * for the legend rows, so initViews must have run before any chart update.
     */
    private PieDataSet productDataSet;//绑定数据
    private PieDataSet clientDataSet;//绑定数据
    /**
     * The list the product data set draws from; it is cleared and refilled in place rather than
     * replaced, so the data set keeps seeing the current rows.
     */
    private ArrayList<PieEntry> productEntries = new ArrayList<>();//产品数据
    private ArrayList<PieEntry> clientEntries = new ArrayList<>();//客户数据
    /**
     * Five colors, one per slice of a TOP5 chart. The legend reads chartColors by row index and
     * starts again from the first after the fifth row, as the slices do.
     */
    private final int[] chartColors = {Color.rgb(123, 154, 242),
            Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94),
            Color.rgb(242, 102, 83)
    };//颜色选择
    /**
     * Boxed copy of chartColors handed to both data sets, which pick each slice color by cycling
     * through it by index.
     */
    private List<Integer> colorList = new ArrayList<>();//颜色集合
    @BindView(R.id.tvLookProductDetail)
    TextView tvLookProductDetail;
    @BindView(R.id.tvLookClientDetail)
    TextView tvLookClientDetail;

    /**
     * Requests the summary for companyId and dateType, sending the map that buildParams returns
     * for those two values. The call runs on the IO scheduler and results arrive on the main
     * thread, so the views can be set directly. The chart request is started only from the success
     * branch.
     */
    private void loadColorCardConversion() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("dateType", dateType);
        Map<String, Object> finalParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        AnalysisApi api = new AnalysisApi();
        api.getColorCardConversion(finalParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ColorCardConversionEntity>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Shown as the request starts and dismissed at the top of onNext, whatever
                        // the response holds.
                        showLoading();
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ColorCardConversionEntity> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            // Only code 200 counts as success; any other code shows the server's
                            // message and leaves the counters and charts as they were.
                            if (response.getCode() == 200) {
                               //更新顶部内容
                                // unbind sets the views to null when the pager drops this page's
                                // view before the answer comes; the charts are still asked for.
                                if (tvClothNum != null) {
                                    tvClothNum.setText(String.valueOf(response.getData().getColorTotal()));
                                    tvBigNum.setText(String.valueOf(response.getData().getSheetCloth()));
                                    // The rate is shown as sent with a percent sign appended, so a
                                    // rate of 35.5 reads "35.5%".
                                    tvConversion.setText(response.getData().getRate() + "%");
                                }
                                //获取底部分类数据
                                loadColorRateIndex();
                            } else {
                                dismissLoading();
                                showToast(response.getMessage());
                            }
                        } else {
                            dismissLoading();
                            showToast("获取转化率信息失败");
                        }
                    }
                });
    }

    /**
     * Fetches the product and customer TOP5 lists with the same companyId and dateType. It shows
     * no loading indicator of its own. On code 200 both charts are rebuilt from the two lists.
     * Otherwise the server message or a fixed failure text is shown, and the charts keep their
     * previous content.
     */
    private void loadColorRateIndex() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("dateType", dateType);
        Map<String, Object> finalParams = SignedParamsBuilder.getInstance().buildParams(activity, params);

        AnalysisApi api = new AnalysisApi();
        api.getColorRateIndex(finalParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ColorRateIndexEntity>>(activity) {


                    @Override
                    public void onNext(BaseResponse<ColorRateIndexEntity> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                //更新图表数据
                                updateProductChart(response.getData().getProductSheetList());
                                updateClientChart(response.getData().getCustomerPanelList());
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
     * Opens the product or customer detail screen and passes the current dateType as the "type"
     * extra, so the detail covers the same period; any other id does nothing.
     */
    @OnClick({R.id.tvLookProductDetail, R.id.tvLookClientDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLookProductDetail://色卡转化率明细
                Intent intent = new Intent(activity, ColorCardConversionDetailActivity.class);
                intent.putExtra("type", dateType);
                startIntent(intent);
                break;
            case R.id.tvLookClientDetail:
                Intent intent2 = new Intent(activity, ColorCustomerConversionDetailActivity.class);
                intent2.putExtra("type", dateType);
                startIntent(intent2);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color_card_conversion;
    }

    @Override
    protected void loadData() {
        loadColorCardConversion();
    }

    @Override
    protected void initViews() {
        // Must be read before the no-data text switch below, which picks its message from this
        // value.
        dateType = getArguments().getInt("type");
        // The size check keeps colorList at five colors when initViews runs again on the same
        // instance, for example after its view is rebuilt.
        if (colorList.size() == 0) {
            for (int c : chartColors) colorList.add(c);
        }

        tvProductTitle.setText("产品色卡转化率TOP5");//标题
        tvCustomerTitle.setText("客户色卡转化率TOP5");
        //图表样式设置----产品
        productChart.setUsePercentValues(true);//显示百分数
        productChart.setExtraOffsets(10f, 10f, 10f, 10f);
        productChart.setDragDecelerationFrictionCoef(0.95f);
        productChart.setTransparentCircleColor(Color.WHITE);
        productChart.setTransparentCircleAlpha(110);
        productChart.setRotationAngle(0);// 初始旋转角度
        productChart.setHighlightPerTapEnabled(true);// 点击可高亮
        productChart.getDescription().setEnabled(false);//此处为右下角图表描述文字，设置false即可
        productChart.animateXY(1000, 1000);
        productChart.setEntryLabelTextSize(8f);//文字大小
        productChart.setDrawHoleEnabled(false);//不显示中间镂空
        productChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));//无数据情况下的文字颜色
        // Marker shown for a tapped slice; each chart gets its own instance tied to it through
        // setChartView.
        MarkerView mv1 = new ClothMarkView(activity, R.layout.piechart_markview);
        mv1.setChartView(productChart);
        productChart.setMarker(mv1);
        Legend legend = productChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        //处理数据
        productDataSet = new PieDataSet(productEntries, "");
        productDataSet.setDrawIcons(false);
        productDataSet.setSliceSpace(3f);
        productDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0, 40));
        productDataSet.setSelectionShift(5f);
        // Colors cycle by slice index, so a sixth slice would take the first color again.
        productDataSet.setColors(colorList);
        productDataSet.setDrawValues(false);
        //设置数据
        ChartData<IPieDataSet> productData = new PieData(productDataSet);
        productData.setValueFormatter(new PercentFormatter());
        productData.setValueTextSize(8f);
        productData.setValueTextColor(Color.WHITE);
        productChart.setData(productData);
        // Passing null removes any highlighted slice.
        productChart.highlightValues(null);

        //图表样式设置----客户
        clientChart.setUsePercentValues(false);//不显示百分数
        clientChart.setExtraOffsets(10f, 10f, 10f, 10f);
        clientChart.setDragDecelerationFrictionCoef(0.95f);
        clientChart.setTransparentCircleColor(Color.WHITE);
        clientChart.setTransparentCircleAlpha(110);
        clientChart.setRotationAngle(0);// 初始旋转角度
        clientChart.setHighlightPerTapEnabled(true);// 点击可高亮
        clientChart.getDescription().setEnabled(false);//此处为右下角图表描述文字，设置false即可
        clientChart.animateXY(1000, 1000);
        clientChart.setEntryLabelTextSize(8f);//文字大小
        clientChart.setDrawHoleEnabled(false);//不显示中间镂空
        clientChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));//无数据情况下的文字颜色
        MarkerView mv2 = new ClothMarkView(activity, R.layout.piechart_markview);
        mv2.setChartView(clientChart);
        clientChart.setMarker(mv2);
        Legend legend2 = clientChart.getLegend();
        legend2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend2.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend2.setDrawInside(false);
        legend2.setXEntrySpace(7f);
        legend2.setYEntrySpace(0f);
        legend2.setYOffset(0f);
        //处理数据
        clientDataSet = new PieDataSet(clientEntries, "");
        clientDataSet.setDrawIcons(false);
        clientDataSet.setSliceSpace(3f);
        clientDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0, 40));
        clientDataSet.setSelectionShift(5f);
        clientDataSet.setColors(colorList);
        clientDataSet.setDrawValues(false);
        //设置数据
        ChartData<IPieDataSet> clientData = new PieData(clientDataSet);
        clientData.setValueFormatter(new PercentFormatter());
        clientData.setValueTextSize(8f);
        clientData.setValueTextColor(Color.WHITE);
        clientChart.setData(clientData);
        clientChart.highlightValues(null);

        // Picks the no-data message for the period; a code outside 1 to 4 leaves the chart's
        // default message.
        switch (dateType) {
            case 1:
                productChart.setNoDataText("暂无今日产品色卡统计数据");
                clientChart.setNoDataText("暂无今日客户色卡统计数据");
                break;
            case 2:
                productChart.setNoDataText("暂无本月产品色卡统计数据");
                clientChart.setNoDataText("暂无本月客户色卡统计数据");
                break;
            case 3:
                productChart.setNoDataText("暂无季度产品色卡统计数据");
                clientChart.setNoDataText("暂无季度客户色卡统计数据");
                break;
            case 4:
                productChart.setNoDataText("暂无今年产品色卡统计数据");
                clientChart.setNoDataText("暂无今年客户色卡统计数据");
                break;
        }
        productChart.invalidate();
        clientChart.invalidate();
    }

    //采用此方法来进行 该Fragment的初始定义
    public static ColorCardConversionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // Stores the given type plus one, so type 0 becomes dateType 1 (today) and type 3 becomes
        // 4 (year).
        bundle.putInt("type", type + 1);//类型

        ColorCardConversionFragment fragment = new ColorCardConversionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新产品数据图表
     *
     * @param productSheetList
     */
    private void updateProductChart(List<ColorRateIndexEntity.ProductSheetListBean> productSheetList) {
        // Cleared in place because productDataSet holds this same list; the refill below reaches
        // the chart once notifyDataSetChanged recomputes it.
        productEntries.clear();
        List<LegendEntry> legendEntries = new ArrayList<>();
        if (productSheetList.size() > 0) {
            for (int i = 0; i < productSheetList.size(); i++) {
                // A zero rate becomes a slice value of 100, so that row still draws a slice. Rate
                // 0 gives value 100 and the label "Name:100.0%", and rate 12.5 gives 12.5 and
                // "Name:12.5%".
                float piece = (float) productSheetList.get(i).getRate() == 0 ? 100 : (float) productSheetList.get(i).getRate();
                //添加数据
                productEntries.add(new PieEntry(piece, productSheetList.get(i).getProductName() + ":" + piece + "%", productSheetList.get(i)));

                // The legend row shows the product name alone, not the "name:rate%" slice label,
                // and copies the data set's form shape, size and line settings.
                LegendEntry customerLegend = new LegendEntry(
                        productSheetList.get(i).getProductName(),
                        productDataSet.getForm(),
                        productDataSet.getFormSize(),
                        productDataSet.getFormLineWidth(),
                        productDataSet.getFormLineDashEffect(),
                        chartColors[i % chartColors.length]);
                legendEntries.add(customerLegend);
            }
            // The entries stay filled for the view that is built again if this one is gone.
            if (productChart != null) {
                productChart.getLegend().setCustom(legendEntries);
                productChart.invalidate();
                // Recomputes totals and angles from the refilled list; the invalidate above
                // requests the redraw.
                productChart.notifyDataSetChanged();
            }
        } else {
            if (productChart != null) {
                // Clearing drops the chart's data, so it stops drawing the previous slices and
                // shows its no-data text instead.
                productChart.clear();
            }
        }
    }

    /**
     * 更新客户数据图表
     *
     * @param customerPanelList
     */
    private void updateClientChart(List<ColorRateIndexEntity.CustomerPanelListBean> customerPanelList) {
        // Follows the same steps as updateProductChart for the customer list. clientEntries is
        // cleared in place because clientDataSet wraps it. The legend rows use the customer name
        // alone.
        clientEntries.clear();
        List<LegendEntry> legendEntries = new ArrayList<>();
        if (customerPanelList.size() > 0) {
            for (int i = 0; i < customerPanelList.size(); i++) {
                // Zero again maps to 100. Because this chart does not use percent values, slice
                // sizes are the rates compared with each other, so rates 30 and 10 split the pie 3
                // to 1.
                float piece = (float) customerPanelList.get(i).getRate() == 0 ? 100 : (float) customerPanelList.get(i).getRate();
                //添加数据
                clientEntries.add(new PieEntry(piece, customerPanelList.get(i).getCustomerName() + ":" + piece + "%", customerPanelList.get(i)));

                LegendEntry customerLegend = new LegendEntry(
                        customerPanelList.get(i).getCustomerName(),
                        clientDataSet.getForm(),
                        clientDataSet.getFormSize(),
                        clientDataSet.getFormLineWidth(),
                        clientDataSet.getFormLineDashEffect(),
                        chartColors[i % chartColors.length]);
                legendEntries.add(customerLegend);
            }
            // The entries are kept even when the view is gone; only the chart calls are skipped.
            if (clientChart != null) {
                clientChart.getLegend().setCustom(legendEntries);
                clientChart.invalidate();
                clientChart.notifyDataSetChanged();
            }
        } else {
            if (clientChart != null) {
                clientChart.clear();
            }
        }
    }
}
