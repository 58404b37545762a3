/*
 * Shows conversion figures for one period: a rate with sheet-cloth and big-goods counts, plus two
 * pie charts broken down by product and by customer. initViews reads the period code from the
 * arguments. It configures both charts over entry lists owned by the fragment and sets the
 * period-specific empty text. loadData sends a summary request, and when that succeeds it triggers
 * a second request for the per-product and per-customer lists. The two update methods clear and
 * refill those same lists, rebuild the legends, and skip chart calls once the views are unbound.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ConversionEntity;
import com.project.buxiaosheng.Entity.ConversionRateEntity;
import com.project.buxiaosheng.Entity.ConversionRateInfoEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerConversionDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClothConversionFragment extends BaseFragment {

    @BindView(R.id.tv_conversion)
    TextView tvConversion;
    @BindView(R.id.tv_cloth_num)
    TextView tvClothNum;
    @BindView(R.id.tv_big_num)
    TextView tvBigNum;
    @BindView(R.id.tv_look_product_detail)
    TextView tvLookProductDetail;
    @BindView(R.id.product_chart)
    PieChart productChart;
    @BindView(R.id.tv_look_client_detail)
    TextView tvLookClientDetail;
    @BindView(R.id.client_chart)
    PieChart clientChart;

    /**
     * Built in initViews over productEntries and clientEntries. The update methods read their form
     * settings so that the legend keys match the slices.
     */
    private PieDataSet productDataSet;
    private PieDataSet clientDataSet;
    /**
     * Period code 1 to 4, read from the "type" argument. It is sent as "dateType" in both requests
     * and passed on to the detail screens.
     */
    private int dateType = 1;
    /**
     * These lists outlive the chart views. The data sets are built over them, and the update
     * methods clear and refill them in place instead of creating new data sets.
     */
    private ArrayList<PieEntry> productEntries = new ArrayList<>();
    private ArrayList<PieEntry> clientEntries = new ArrayList<>();

    /**
     * Legend keys index these colors modulo five, so a sixth item reuses the first color.
     */
    private final int[] sliceColors = {
            Color.rgb(123, 154, 242),//第一段颜色
            Color.rgb(35, 188, 147),//第二段颜色
            Color.rgb(74, 212, 213),//第三段颜色
            Color.rgb(247, 181, 94),//第四段颜色
            Color.rgb(242, 102, 83)//第五段颜色
    };

    /**
     * A boxed copy of sliceColors, because setColors is given a List here. It is filled in
     * initViews.
     */
    private List<Integer> colorList = new ArrayList<>();

    @OnClick({R.id.tv_look_product_detail, R.id.tv_look_client_detail})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_look_product_detail:
                intent = new Intent(activity, ClothConversionDetailActivity.class);
                intent.putExtra("type", dateType);
                startIntent(intent);
                break;
            case R.id.tv_look_client_detail:
                intent = new Intent(activity, CustomerConversionDetailActivity.class);
                intent.putExtra("type", dateType);
                startIntent(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloth_conversion;
    }

    @Override
    protected void initViews() {
        // The period comes only from the arguments that newInstance sets.
        dateType = getArguments().getInt("type");

        // The size check keeps a repeated initViews call from appending the five colors a second
        // time.
        if (colorList.size() == 0) {
            for (int color : sliceColors) {
                colorList.add(color);
            }
        }

        // The product chart converts slice values to percentages; the client chart below turns
        // this off.
        productChart.setUsePercentValues(true);
        productChart.setExtraOffsets(10, 10, 10, 10);
        productChart.setDragDecelerationFrictionCoef(0.95f);
        productChart.setTransparentCircleColor(Color.WHITE);
        productChart.setTransparentCircleAlpha(110);

        productChart.setRotationAngle(0);
        productChart.setHighlightPerTapEnabled(true);
        productChart.getDescription().setEnabled(false);
        productChart.animateXY(1000, 1000);
        productChart.setEntryLabelTextSize(8f);
        productChart.setDrawHoleEnabled(false);
        productChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));

        // Each chart gets its own marker instance, bound to that chart.
        MarkerView mv = new ClothMarkView(activity, R.layout.view_cloth_marker);
        mv.setChartView(productChart); // For bounds control
        productChart.setMarker(mv); // Set the marker to the chart

        // The legend sits top-left, outside the chart, in one column. updateProductChart later
        // replaces its entries through setCustom.
        Legend l = productChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        /////////////////////////////////////////////productChart 设置数据
        productDataSet = new PieDataSet(productEntries, "");
        // Values are not drawn on the slices; only the entry labels appear, and those carry the
        // percentage text built in updateProductChart.
        productDataSet.setDrawIcons(false);
        productDataSet.setSliceSpace(3f);
        productDataSet.setIconsOffset(new MPPointF(0f, 40f));
        productDataSet.setSelectionShift(5f);

        productDataSet.setColors(colorList);
        productDataSet.setDrawValues(false);

        ChartData<IPieDataSet> data = new PieData(productDataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        productChart.setData(data);
        // Passing null clears any highlighted slice.
        productChart.highlightValues(null);
        /////////////////////////////////////////////productChart 设置数据



        clientChart.setUsePercentValues(false);
        // The client chart repeats the product chart setup, except that percent values stay off,
        // so its slices use the rate numbers as given.
        clientChart.setExtraOffsets(10, 10, 10, 10);
        clientChart.setDragDecelerationFrictionCoef(0.95f);
        clientChart.setTransparentCircleColor(Color.WHITE);
        clientChart.setTransparentCircleAlpha(110);

        clientChart.setRotationAngle(0);
        clientChart.setHighlightPerTapEnabled(true);
        clientChart.getDescription().setEnabled(false);
        clientChart.animateXY(1000, 1000);
        clientChart.setEntryLabelTextSize(8f);
        clientChart.setDrawHoleEnabled(false);
        clientChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));

        MarkerView mv2 = new ClothMarkView(activity, R.layout.view_cloth_marker);
        mv2.setChartView(clientChart); // For bounds control
        clientChart.setMarker(mv2); // Set the marker to the chart

        Legend l2 = clientChart.getLegend();
        l2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l2.setOrientation(Legend.LegendOrientation.VERTICAL);
        l2.setDrawInside(false);
        l2.setXEntrySpace(7f);
        l2.setYEntrySpace(0f);
        l2.setYOffset(0f);

        /////////////////////////////////////////////clientChart 设置数据
        clientDataSet = new PieDataSet(clientEntries, "");
        clientDataSet.setDrawIcons(false);
        clientDataSet.setSliceSpace(3f);
        clientDataSet.setIconsOffset(new MPPointF(0f, 40f));
        clientDataSet.setSelectionShift(5f);

        // Shares colorList with the product data set, so both charts use the same color order.
        clientDataSet.setColors(colorList);
        clientDataSet.setDrawValues(false);

        ChartData<IPieDataSet> clientData = new PieData(clientDataSet);
        clientData.setValueFormatter(new PercentFormatter());
        clientData.setValueTextSize(8f);
        clientData.setValueTextColor(Color.WHITE);
        clientChart.setData(clientData);
        clientChart.highlightValues(null);
        /////////////////////////////////////////////clientChart 设置数据


        switch (dateType) {
            // Sets the text shown when a chart has no data: today, this month, quarter and this
            // year for codes 1 to 4. Any other code keeps the chart's default text.
            case 1:
                productChart.setNoDataText("暂无今日产品统计数据");
                clientChart.setNoDataText("暂无今日客户统计数据");
                break;
            case 2:
                productChart.setNoDataText("暂无本月产品统计数据");
                clientChart.setNoDataText("暂无本月客户统计数据");
                break;
            case 3:
                productChart.setNoDataText("暂无季度产品统计数据");
                clientChart.setNoDataText("暂无季度客户统计数据");
                break;
            case 4:
                productChart.setNoDataText("暂无今年产品统计数据");
                clientChart.setNoDataText("暂无今年客户统计数据");
                break;
        }

        // Redraws both charts so the empty text, or entries kept from an earlier response, appear.
        productChart.invalidate();
        clientChart.invalidate();
    }

    @Override
    protected void loadData() {
        // Starts the request chain; the breakdown request runs only after the summary request
        // succeeds.
        loadConversionInfo();
    }

    public static ClothConversionFragment newInstance(int type) {

        Bundle args = new Bundle();
        // Stores the caller's index plus one; for example, index 2 gives type 3, which selects the
        // quarter texts in initViews.
        args.putInt("type", type + 1);
        ClothConversionFragment fragment = new ClothConversionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadConversionInfo() {
        Map<String, Object> params = new HashMap<>();
        // Both requests send the same company id and period. The map returned by buildParams
        // replaces the plain one and is the map that gets sent.
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("dateType", dateType);
        params = SignedParamsBuilder.getInstance().buildParams(activity, params);
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // views are updated.
        new FinanceRepository().fetchConversionRateInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ConversionRateInfoEntity>>(activity) {
                    @Override
                    public void onNext(BaseResponse<ConversionRateInfoEntity> conversionRateInfoEntityBaseResponse) {
                        // The loading shown in onSubscribe is hidden as soon as a response
                        // arrives.
                        dismissLoading();
                        super.onNext(conversionRateInfoEntityBaseResponse);
                        if (conversionRateInfoEntityBaseResponse != null) {
                            if (conversionRateInfoEntityBaseResponse.getCode() == 200) {
                                // unbind sets the views to null when the pager drops this page's
                                // view before the answer comes; the charts are still asked for.
                                if (tvClothNum != null) {
                                    // Only tvClothNum is checked because unbind clears all bound
                                    // views together. The rate is shown with "%" appended.
                                    tvClothNum.setText(String.valueOf(conversionRateInfoEntityBaseResponse.getData().getSheetCloth()));
                                    tvBigNum.setText(String.valueOf(conversionRateInfoEntityBaseResponse.getData().getBigGoods()));
                                    tvConversion.setText(conversionRateInfoEntityBaseResponse.getData().getRate() + "%");
                                }
                                // Chained here so the breakdown is fetched only after a 200
                                // summary. Any other code, or a null response, ends the chain with
                                // a toast.
                                loadConversionRate();
                            } else {
                                dismissLoading();
                                showToast(conversionRateInfoEntityBaseResponse.getMessage());
                            }
                        } else {
                            dismissLoading();
                            showToast("获取转化率信息失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown before the request starts; this class hides it in
                        // onNext.
                        showLoading();
                        super.onSubscribe(d);
                    }
                });
    }

    private void loadConversionRate() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("dateType", dateType);
        params = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new FinanceRepository().fetchConversionRate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ConversionRateEntity>>(activity) {
                    // The second request shows no loading indicator of its own.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ConversionRateEntity> conversionRateEntityBaseResponse) {
                        dismissLoading();
                        super.onNext(conversionRateEntityBaseResponse);
                        if (conversionRateEntityBaseResponse != null) {
                            if (conversionRateEntityBaseResponse.getCode() == 200) {
                                // Product and customer lists go to separate charts, and each
                                // update method replaces only its own chart's entries.
                                updateProductChart(conversionRateEntityBaseResponse.getData().getProductSheetList());
                                updateClientChart(conversionRateEntityBaseResponse.getData().getCustomerPanelList());
                            } else {
                                showToast(conversionRateEntityBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取转化率失败");
                        }
                    }
                });
    }

    /**
     * Rebuilds the product slices and a matching custom legend from the list. An empty list clears
     * the chart instead.
     */
    private void updateProductChart(List<ConversionRateEntity.ProductSheetListBean> list) {
        productEntries.clear();
        List<LegendEntry> legendEntries = new ArrayList<>();

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The big-goods and sheet-cloth counts travel with each slice as the entry's data
                // object.
                ConversionEntity entity = new ConversionEntity();
                entity.setBig(list.get(i).getBigGoods());
                entity.setSheet(list.get(i).getSheetCloth());
                // A rate of 0 becomes 100, so that item still gets a visible slice. For example,
                // rate 0 gives value 100 and the label "Name:100.0%", because a float prints with
                // one decimal.
                float value = (float) list.get(i).getRate() == 0 ? 100 : (float) list.get(i).getRate();
                productEntries.add(new PieEntry(value, list.get(i).getProductName() + ":" + value + "%", entity));
                // The legend color uses i % 5, matching how the five-color list is applied to
                // slices in order; for example, the sixth product's key takes the first color.
                legendEntries.add(new LegendEntry(list.get(i).getProductName(), productDataSet.getForm(), productDataSet.getFormSize(),
                        productDataSet.getFormLineWidth(), productDataSet.getFormLineDashEffect(), sliceColors[i % sliceColors.length]));
            }

            // The entries stay filled for the view that is built again if this one is gone.
            if (productChart != null) {
                productChart.getLegend().setCustom(legendEntries);
                productChart.invalidate();
                // Makes the chart recompute from the refilled entries.
                productChart.notifyDataSetChanged();
            }
        } else {
            //显示没有数据
            if (productChart != null) {
                // Drops the chart's data, so the period's no-data text set in initViews can
                // appear.
                productChart.clear();
            }
        }
    }

    /**
     * Follows the same steps as updateProductChart, using customer names and the client chart's
     * data set.
     */
    private void updateClientChart(List<ConversionRateEntity.CustomerPanelListBean> list) {
        clientEntries.clear();
        List<LegendEntry> legendEntries = new ArrayList<>();

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ConversionEntity entity = new ConversionEntity();
                entity.setBig(list.get(i).getBigGoods());
                entity.setSheet(list.get(i).getSheetCloth());
                float value = (float) list.get(i).getRate() == 0 ? 100 : (float) list.get(i).getRate();
                clientEntries.add(new PieEntry(value, list.get(i).getCustomerName() + ":" + value + "%", entity));
                legendEntries.add(new LegendEntry(list.get(i).getCustomerName(), clientDataSet.getForm(), clientDataSet.getFormSize(),
                        clientDataSet.getFormLineWidth(), clientDataSet.getFormLineDashEffect(), sliceColors[i % sliceColors.length]));
            }

            // Skipped once the views are unbound; clientEntries still holds the new slices.
            if (clientChart != null) {
                clientChart.getLegend().setCustom(legendEntries);
                clientChart.invalidate();
                clientChart.notifyDataSetChanged();
            }
        } else {
            //显示没有数据
            if (clientChart != null) {
                // An empty customer list clears only the client chart; the product chart keeps its
                // own result.
                clientChart.clear();
            }
        }
    }

}
