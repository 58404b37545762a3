/*
 * Robolectric tests that walk the analysis screens against a scripted backend. They cover the
 * hub's button list, the three top-five pie chart screens and their period tabs, and the paged
 * detail lists with their summary rate, search and date popup. They also cover the conversion
 * summaries, stock costs, profit orders, the shop filter that depends on permission, and a retry
 * of a failed later page. Each test primes answers with backend.put and opens a screen through
 * setup(). It polls with waitFor until the requests or views it expects appear, then checks the
 * shown text and the recorded request fields.
 */
package com.project.buxiaosheng.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.AnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionActivity;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCardConversionActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCardConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCustomerConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerAnalysisDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProfitActivity;
import com.project.buxiaosheng.View.activity.analysis.SalerAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.SalesAnalysisDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.StockCostsActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import standin.BackendStandIn;

/**
 * The analysis module as the app joins it: the hub from the main screen, the chart screens and
 * their detail lists, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreensTest extends ScreenTestBase {
    @Before
    public void setUp() {
        // Every test starts as a user with shopPermission 1. The permission test calls storeUser
        // again to switch between 0 and 1.
        storeUser(1);
    }

    private void storeUser(int shopPermission) {
        // Only shopPermission varies. userId 7, companyId 1, companyShopId 5 and the role fields
        // stay fixed, and the request field checks below rely on these values.
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"companyShopId\":5,"
                + "\"shopPermission\":" + shopPermission + ",\"shopScope\":1,\"userType\":1,\"roleType\":1,\"userRole\":1,\"role\":1,\"staffPost\":1}");
    }

    private static void layOut(View view) {
        // Measuring and laying out at 1080x1800 makes a RecyclerView create its row views, so
        // getChildAt returns real rows. Before this it has no children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setClass keeps the intent's action and extras and points the intent at the screen class.
        // setup() then takes the screen to resumed.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The first page of a tab screen: its fragment for 本日 (dateType 1). */
    private static View firstPage(FragmentActivity activity) {
        // Index 0 of the fragment manager's list is taken as the first page of the pager.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(0).getView();
    }

    private static IPieDataSet slices(PieChart chart) {
        // Returns null until the chart has data, and the waits below treat that as "not loaded
        // yet".
        return chart.getData() == null ? null : chart.getData().getDataSetByIndex(0);
    }

    /**
     * Covers the hub list, the tap on its first button, and one opening of each of the seven
     * actions.
     */
    @Test
    public void hubListsTheAnalysisScreensAndOpensTheTappedOne() throws Exception {
        // parentId 4 goes out as the buttonId of home/button_page.do, which the assertion below
        // checks.
        AnalysisActivity hub = open(AnalysisActivity.class, new Intent("com.buxiaosheng.analysis").putExtra("parentId", 4));
        RecyclerView buttons = hub.findViewById(R.id.rv_btns);
        // Seven buttons, one for each of the seven actions the loop below resolves.
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() == 7));
        assertEquals("4", backend.requests("home/button_page.do").get(0).field("buttonId"));

        // Lay out first, so the first button row exists as a child that can be clicked.
        layOut(buttons);
        click(buttons.getChildAt(0));
        Intent next = nextStarted();
        assertEquals("com.buxiaosheng.analysis.customer", next.getAction());
        assertEquals(41, next.getIntExtra("parentId", -1));
        // every button of the shipped list reaches a registered screen, which opens on the shipped data
        for (String action : new String[]{"customer", "product", "saler", "profit", "stock_cost", "cloth_conversion", "color_card_conversion"}) {
            Intent intent = new Intent("com.buxiaosheng.analysis." + action);
            // Looks up the manifest entry for the action. A null result means no screen answers
            // that button.
            ResolveInfo screen = context.getPackageManager().resolveActivity(intent, 0);
            assertNotNull(action, screen);
            // Counts every request sent so far, so the wait below sees that the new screen sent at
            // least one request when it opened.
            int sent = backend.requests().size();
            Robolectric.buildActivity(Class.forName(screen.activityInfo.name).asSubclass(Activity.class), intent).setup();
            assertTrue(action, waitFor(() -> backend.requests().size() > sent));
            // Lets this screen's pending main-thread work run out before the next screen starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * The checks repeat for each of the three top-five screens.
     */
    @Test
    public void topFiveScreensChartProfitAsSlicesAndOpenTheirDetailForTheSamePeriod() throws Exception {
        // Columns: screen, chart path, name field of a row, detail link id, detail screen class
        // and tab bar id.
        Object[][] screens = {
                {CustomerAnalysisActivity.class, "analysis/customer_analysis.do", "customerName", R.id.tv_look_product_detail, CustomerAnalysisDetailActivity.class, R.id.tab_layout},
                {ProductAnalysisActivity.class, "analysis/product_analysis.do", "productName", R.id.tv_look_product_detail, ProductAnalysisDetailActivity.class, R.id.tabLayout},
                {SalerAnalysisActivity.class, "analysis/saler_analysis.do", "drawerName", R.id.tvLookProductDetail, SalesAnalysisDetailActivity.class, R.id.tab_layout},
        };
        // Each screen gets its answer set just before it opens, so the loop does not rely on
        // answers left by earlier screens.
        for (Object[] s : screens) {
            // The path is also the failure message for this screen's checks.
            String path = (String) s[1];
            // Two rows: a loss of -120.5 and a profit of 79.5.
            backend.put(path, "{\"code\":200,\"data\":[{\"" + s[2] + "\":\"甲\",\"maori\":\"-120.5\"},{\"" + s[2] + "\":\"乙\",\"maori\":\"79.5\"}]}");
            @SuppressWarnings("unchecked")
            FragmentActivity screen = open((Class<FragmentActivity>) s[0], new Intent());
            View page = firstPage(screen);
            PieChart chart = page.findViewById(R.id.chart);
            // Polls until the chart holds exactly the two rows.
            assertTrue(path, waitFor(() -> slices(chart) != null && slices(chart).getEntryCount() == 2));
            // a loss is drawn by its size; the legend takes the slice colours in order
            assertEquals(120.5f, slices(chart).getEntryForIndex(0).getValue(), 0.001f);
            // The second row keeps its value of 79.5.
            assertEquals(79.5f, slices(chart).getEntryForIndex(1).getValue(), 0.001f);
            // The first legend label is the first row's name, so the legend keeps the row order.
            assertEquals("甲", chart.getLegend().getEntries()[0].label);
            // Legend entry 1 carries the second slice colour, rgb(35, 188, 147).
            assertEquals(Color.rgb(35, 188, 147), chart.getLegend().getEntries()[1].formColor);
            // The first page asks with dateType 1.
            assertEquals("1", backend.requests(path).get(0).field("dateType"));

            // the period tabs move the pager; the third page asks for the quarter
            click(((ViewGroup) screen.findViewById((Integer) s[5])).getChildAt(2));
            // Uses anyMatch because other pages' requests share this path. Only a request with
            // dateType 3 shows that the third page asked.
            assertTrue(path, waitFor(() -> backend.requests(path).stream().anyMatch(r -> "3".equals(r.field("dateType")))));

            // The detail link is on the first page's view, which was looked up before the tab
            // switch.
            click(page.findViewById((Integer) s[3]));
            Intent detail = nextStarted();
            // The detail screen is matched by class name, so each top-five screen opens its own
            // detail screen.
            assertEquals(((Class<?>) s[4]).getName(), detail.getComponent().getClassName());
            // The detail opens with type 1, the first page's period, even after the tab switch.
            assertEquals(1, detail.getIntExtra("type", 0));
        }
    }

    /**
     * The steps below run for every detail screen in the table.
     */
    @Test
    public void detailScreensShowTheSummaryRateAndTheRowsOfTheirPeriod() throws Exception {
        // Columns: screen, summary path, list path, one row of JSON, name view, rate view and date
        // button id.
        Object[][] screens = {
                {CustomerAnalysisDetailActivity.class, "analysis/customer_rate_summary.do", "analysis/customer_rate_list.do",
                        "{\"customerName\":\"甲\",\"turnover\":\"1200\",\"maori\":\"300\",\"rate\":\"37.5\"}", R.id.tv_drawer, R.id.tv_percent, R.id.iv_date},
                {ProductAnalysisDetailActivity.class, "analysis/product_sum_rate.do", "analysis/product_detail_list.do",
                        "{\"productName\":\"甲\",\"turnover\":\"1200\",\"maori\":\"300\",\"rate\":\"37.5\"}", R.id.product_name, R.id.text_rate, R.id.iv_date},
                {SalesAnalysisDetailActivity.class, "analysis/salesperson_summary.do", "analysis/salesperson_list.do",
                        "{\"drawerName\":\"甲\",\"turnover\":\"1200\",\"maori\":\"300\",\"rate\":\"37.5\"}", R.id.tv_product_name, R.id.tv_rate, R.id.iv_date},
                {ColorCardConversionDetailActivity.class, "analysis/color_conversion_detail.do", "analysis/color_product_conversion_list.do",
                        "{\"productName\":\"甲\",\"colorNumber\":4,\"sheetCloth\":\"1\",\"rate\":37.5}", R.id.tv_drawer, R.id.tv_percent, R.id.date},
                {ColorCustomerConversionDetailActivity.class, "analysis/color_conversion_detail.do", "analysis/customer_panel_list.do",
                        "{\"customerName\":\"甲\",\"colorNumber\":4,\"sheetCloth\":1,\"rate\":37.5}", R.id.tv_drawer, R.id.tv_percent, R.id.tv_date},
                {ClothConversionDetailActivity.class, "finance_rate/conversion_detail.do", "finance_rate/product_conversion_rate_detail.do",
                        "{\"productName\":\"甲\",\"sheetCloth\":2,\"bigGoods\":1,\"rate\":37.5}", R.id.product_name, R.id.text_rate, R.id.iv_date},
                {CustomerConversionDetailActivity.class, "finance_rate/customer_detail.do", "finance_rate/customer_panel_conversion_detail.do",
                        "{\"customerName\":\"甲\",\"sheetCloth\":2,\"bigGoods\":1,\"rate\":37.5}", R.id.txt_name, R.id.txt_rate, R.id.iv_date},
        };
        // Each screen gets its summary and page answers set just before it opens.
        for (Object[] s : screens) {
            // The list path is also the failure message for this screen's checks.
            String list = (String) s[2];
            // Every summary answers sumRate 12.5, which is shown as "12.5%".
            backend.put((String) s[1], "{\"code\":200,\"data\":{\"sumRate\":12.5}}");
            // Page 1 gets the single row, and the plain path answers later pages with an empty
            // array, which ends the paging.
            backend.put(list + "/pageNo=1", "{\"code\":200,\"data\":[" + s[3] + "]}");
            // This empty answer serves every page after the first.
            backend.put(list, "{\"code\":200,\"data\":[]}");
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) s[0], new Intent().putExtra("type", 2));
            // The rows list is read after the first page arrives.
            RecyclerView rows = screen.findViewById(R.id.rv_list);
            // The summary rate is shown once the summary answer arrives.
            TextView rate = screen.findViewById(R.id.tv_rate);
            // the shown page asks for the next one; an empty page ends the paging
            waitFor(() -> backend.requests(list).size() == 2 && rate.getText().toString().equals("12.5%"));
            // The summary rate shows sumRate 12.5 with a percent sign.
            assertEquals(list, "12.5%", rate.getText().toString());
            // Still one row, because the empty second page added nothing.
            assertEquals(list, 1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
            // Lay out the list so its first row exists as a child view.
            layOut(rows);
            // The first child is the single data row.
            View row = rows.getChildAt(0);
            // The name view shows the row's name.
            assertEquals("甲", ((TextView) row.findViewById((Integer) s[4])).getText().toString());
            // A rate of 37.5 is shown as "37.5%" in the row.
            assertEquals("37.5%", ((TextView) row.findViewById((Integer) s[5])).getText().toString());
            // The first list request carries the period, page size and shop fields checked below.
            BackendStandIn.Request first = backend.requests(list).get(0);
            assertEquals("2", first.field("dateType"));
            // Pages are requested 15 rows at a time.
            assertEquals("15", first.field("pageSize"));
            // With shopPermission 1 the list is not narrowed to a shop. The permission test below
            // shows the other case.
            assertEquals(null, first.field("companyShopId"));
            // The second request asks for page 2 after page 1 was shown.
            assertEquals("2", backend.requests(list).get(1).field("pageNo"));

            EditText search = screen.findViewById(R.id.et_search);
            search.setText("甲");
            // The IME search action sends a new request that carries searchName and starts again
            // from page 1.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> backend.requests(list).size() >= 3);
            // Fails with the list path if the search sent no new request.
            assertTrue(list, backend.requests(list).size() >= 3);
            // The third request is the search, because paging stopped after two requests.
            assertEquals("甲", backend.requests(list).get(2).field("searchName"));
            // The search starts again from page 1.
            assertEquals("1", backend.requests(list).get(2).field("pageNo"));

            // the date button opens the range choice under the title bar
            click(screen.findViewById((Integer) s[6]));
            // The date button has opened a popup that is now showing.
            assertTrue(list, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        }
    }

    @Test
    public void conversionScreensShowTheSummaryAndDrawARateOfZeroAsAFullSlice() throws Exception {
        // Summaries for the two conversion screens. The colour card screen gets colorTotal 8 and
        // sheetCloth 3, the cloth screen sheetCloth 8 and bigGoods 3, and both get a rate of 37.5.
        backend.put("analysis/color_card_conversion.do", "{\"code\":200,\"data\":{\"colorTotal\":8,\"sheetCloth\":3,\"rate\":37.5}}");
        // The cloth screen's summary carries its counts as sheetCloth 8 and bigGoods 3.
        backend.put("finance_rate/conversion_rate_info.do", "{\"code\":200,\"data\":{\"sheetCloth\":8,\"bigGoods\":3,\"rate\":37.5}}");
        // Product rates of 0 and 37.5 and one customer rate of 12.5. The same answer serves both
        // screens' chart paths.
        String charts = "{\"code\":200,\"data\":{"
                + "\"productSheetList\":[{\"productName\":\"甲\",\"rate\":0},{\"productName\":\"乙\",\"rate\":37.5}],"
                + "\"customerPanelList\":[{\"customerName\":\"丙\",\"rate\":12.5}]}}";
        // Colour card screen's chart path.
        backend.put("analysis/color_rate_index.do", charts);
        // Cloth screen's chart path.
        backend.put("finance_rate/index.do", charts);
        // Columns: screen, product chart, customer chart, two count views, conversion view and the
        // expected counts. The cloth screen shows its counts with one decimal, as "8.0".
        Object[][] screens = {
                {ColorCardConversionActivity.class, R.id.chart1, R.id.clientChart, R.id.tvClothNum, R.id.tvBigNum, R.id.tvConversion, "8", "3"},
                {ClothConversionActivity.class, R.id.product_chart, R.id.client_chart, R.id.tv_cloth_num, R.id.tv_big_num, R.id.tv_conversion, "8.0", "3.0"},
        };
        // Both screens run through the same checks on their first page.
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            View page = firstPage(open((Class<FragmentActivity>) s[0], new Intent()));
            // The chart that takes productSheetList.
            PieChart products = page.findViewById((Integer) s[1]);
            // The chart that takes customerPanelList.
            PieChart customers = page.findViewById((Integer) s[2]);
            // The customer chart's single slice shows that the chart answer has been drawn.
            assertTrue(waitFor(() -> slices(customers) != null && slices(customers).getEntryCount() == 1));
            // The first count view shows the summary's first count.
            assertEquals(s[6], ((TextView) page.findViewById((Integer) s[3])).getText().toString());
            // The second count view shows the summary's second count.
            assertEquals(s[7], ((TextView) page.findViewById((Integer) s[4])).getText().toString());
            // The conversion view shows the summary rate as "37.5%".
            assertEquals("37.5%", ((TextView) page.findViewById((Integer) s[5])).getText().toString());
            // A rate of 0 is drawn as a full slice of 100, and the label below also reads 100.0%.
            assertEquals(100f, slices(products).getEntryForIndex(0).getValue(), 0.001f);
            // The label joins the name and rate with a colon.
            assertEquals("甲:100.0%", slices(products).getEntryForIndex(0).getLabel());
            // Other rates keep their own value, so 乙 at 37.5 reads 乙:37.5%.
            assertEquals("乙:37.5%", slices(products).getEntryForIndex(1).getLabel());
            // The customer slice labels its row the same way.
            assertEquals("丙:12.5%", slices(customers).getEntryForIndex(0).getLabel());
        }

        // the charts are asked for only after a good summary
        backend.put("analysis/color_card_conversion.do", "{\"code\":500,\"message\":\"失败\"}");
        // Opens a fresh colour card screen against the failing summary.
        open(ColorCardConversionActivity.class, new Intent());
        // Two summary requests: one from the loop's colour card screen and one from this screen.
        assertTrue(waitFor(() -> backend.requests("analysis/color_card_conversion.do").size() == 2));
        // 300 ms of main-looper time gives a wrong follow-up request the chance to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Only the loop's chart request exists, so the failed summary sent no chart request.
        assertEquals(1, backend.requests("analysis/color_rate_index.do").size());
    }

    /**
     * A stock cost answer with two warehouses is shown and its first row is tapped.
     */
    @Test
    public void stockCostsShowTheTotalsAndEachWarehouseAndOpenItsStock() throws Exception {
        // Two warehouses: id 9, named 一号仓库, with costs, and id 10, named 东, with zeros. totalAll
        // is 3.
        backend.put("analysis/stock_cost.do", "{\"code\":200,\"data\":{\"totalCostAmount\":\"1234.5\",\"totalCode\":\"10\",\"totalKg\":\"5\","
                + "\"totalRice\":\"20\",\"totalAll\":\"3\",\"itemList\":[{\"id\":9,\"houseName\":\"一号仓库\",\"rice\":20,\"code\":10,\"kg\":5,\"costAmount\":1234.5},"
                + "{\"id\":10,\"houseName\":\"东\",\"rice\":0,\"code\":0,\"kg\":0,\"costAmount\":0}]}}");
        // The screen takes no extras.
        StockCostsActivity screen = open(StockCostsActivity.class, new Intent());
        // The warehouse list.
        RecyclerView rows = screen.findViewById(R.id.rv_stock);
        // One row per warehouse in itemList.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
        // totalAll 3 is shown as the total count.
        assertEquals("总条数:3", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        // Compared against the app's own formatter, so the check follows whatever format it
        // produces.
        assertEquals(NumberUtils.format("1234.5"), ((TextView) screen.findViewById(R.id.tv_cost_amount)).getText().toString());
        // Lay out the list so its rows exist as child views.
        layOut(rows);
        // the round badge shows the first two characters of a longer warehouse name
        assertEquals("一号", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_customer_name)).getText().toString());
        // The full name appears in its own view.
        assertEquals("一号仓库", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_storehouse_name)).getText().toString());
        // A name shorter than two characters is shown whole in the badge.
        assertEquals("东", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_customer_name)).getText().toString());
        // The row amount goes through formatAmount, a different formatter from the total.
        assertEquals(NumberUtils.formatAmount("1234.5"), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        // Tapping the first row opens that warehouse's stock.
        click(rows.getChildAt(0));
        // Waits for the screen started by the tap.
        Intent next = nextStarted();
        // The tap opens the stock detail screen.
        assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
        // The warehouse id travels as a long extra, so 9 must be read with getLongExtra.
        assertEquals(9L, next.getLongExtra("id", -1));
        // The warehouse name also travels in the intent.
        assertEquals("一号仓库", next.getStringExtra("name"));
    }

    /**
     * Page 1 holds a sale and a return; each row opens its own detail screen.
     */
    @Test
    public void profitListsOrdersWithTheTotalsAndOpensTheSaleOrTheReturn() throws Exception {
        // Totals shared by both answers. The plain path's empty list ends the paging after page 1.
        String totals = "\"costPrice\":\"800\",\"totalNum\":\"20\",\"totalMaori\":\"20\",\"maori\":\"200\",\"turnover\":\"1000\"";
        // Row type 0 is a sale. Type 1 is a return with negative amounts.
        backend.put("analysis/profit_analysis.do/pageNo=1", "{\"code\":200,\"data\":{" + totals + ",\"nalysiList\":["
                + "{\"type\":0,\"orderNo\":\"S1\",\"customerName\":\"甲\",\"outNumber\":\"10.50\",\"turnover\":\"500\",\"cost\":\"400\",\"maori\":\"100\",\"createTime\":\"2026-12-01\"},"
                + "{\"type\":1,\"orderNo\":\"R1\",\"customerName\":\"乙\",\"outNumber\":\"2\",\"turnover\":\"-50\",\"cost\":\"-40\",\"maori\":\"-10\",\"createTime\":\"2026-12-02\"}]}}");
        // This empty list ends the paging after page 1.
        backend.put("analysis/profit_analysis.do", "{\"code\":200,\"data\":{" + totals + ",\"nalysiList\":[]}}");
        // The screen takes no extras.
        ProfitActivity screen = open(ProfitActivity.class, new Intent());
        // The order list.
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        // Uses >= 2 because the list can hold a row past the two orders, such as the footer shown
        // in the retry test below.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() >= 2));
        // The total turnover shows as 1000.
        assertEquals("1000", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());
        // The total cost shows costPrice 800.
        assertEquals("800", ((TextView) screen.findViewById(R.id.tv_total_cost)).getText().toString());
        // The total profit shows maori 200.
        assertEquals("200", ((TextView) screen.findViewById(R.id.tv_total_profit)).getText().toString());
        // companyId 1 comes from the stored user.
        assertEquals("1", backend.requests("analysis/profit_analysis.do").get(0).field("companyId"));
        // Lay out the list so its rows exist as child views.
        layOut(rows);
        // outNumber "10.50" is shown as 10.5, without the trailing zero.
        assertEquals("10.5", ((TextView) rows.getChildAt(0).findViewById(R.id.cp_number_tv)).getText().toString());

        // a sale opens the sale detail as seen from profit; anything else opens the return order
        click(rows.getChildAt(0));
        // The first row is the type 0 sale.
        Intent sale = nextStarted();
        // The sale opens the sale detail screen.
        assertEquals(ReconciliationSaleDetailActivity.class.getName(), sale.getComponent().getClassName());
        // The order number travels as a string id.
        assertEquals("S1", sale.getStringExtra("id"));
        // type 1 marks the sale detail as opened from profit.
        assertEquals(1, sale.getIntExtra("type", 0));
        // The second row is the type 1 return.
        click(rows.getChildAt(1));
        // Waits for the screen started by the second tap.
        Intent ret = nextStarted();
        // Opens the return order detail screen.
        assertEquals(FinanceReturnOrderDetailActivity.class.getName(), ret.getComponent().getClassName());
        // The return's order number is its id.
        assertEquals("R1", ret.getStringExtra("id"));
    }

    /**
     * Runs once without and once with the shop permission.
     */
    @Test
    public void staffWithoutTheShopPermissionSeeOnlyTheirOwnShop() throws Exception {
        // Two shops, ids 5 and 6. The stored user's companyShopId is 5.
        backend.put("member/company_shop_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"一店\"},{\"id\":6,\"name\":\"二店\"}]}");
        // The list whose shop field is checked.
        String list = "analysis/customer_rate_list.do";
        // Each round counts the earlier requests, so only this round's screen is checked.
        for (final int permission : new int[]{0, 1}) {
            // Stores the user again with the permission for this round.
            storeUser(permission);
            // Requests already sent to the list before this round.
            int sent = backend.requests(list).size();
            // Shop list requests already sent before this round.
            int shopsSent = backend.requests("member/company_shop_list.do").size();
            // type 1 is the period this screen opens with.
            CustomerAnalysisDetailActivity screen = open(CustomerAnalysisDetailActivity.class, new Intent().putExtra("type", 1));
            // The shop filter's view.
            View filter = screen.findViewById(R.id.tv_filter);
            // only the permission shows the shop filter once the shops arrive
            waitFor(() -> backend.requests("member/company_shop_list.do").size() > shopsSent && (permission == 0 || filter.getVisibility() == View.VISIBLE));
            // Extra real time and a looper idle let a late visibility change happen before the
            // check.
            Thread.sleep(300);
            // Runs the main-thread work left after the pause.
            shadowOf(Looper.getMainLooper()).idle();
            // The filter is visible only with the permission.
            assertEquals(permission == 1 ? View.VISIBLE : View.GONE, filter.getVisibility());
            // Without the permission the list asks only for the user's shop 5. With it, no shop is
            // sent.
            assertEquals(permission == 1 ? null : "5", backend.requests(list).get(sent).field("companyShopId"));
        }
    }

    /**
     * The steps below run for every paged screen in the table.
     */
    @Test
    public void aLaterPageThatFailsIsOfferedAgainAndAskedForAgain() throws Exception {
        // Columns: screen, list path and page 1 data. The profit screen wraps its rows in
        // nalysiList.
        Object[][] screens = {
                {CustomerAnalysisDetailActivity.class, "analysis/customer_rate_list.do", "[{\"customerName\":\"甲\"}]"},
                {ProductAnalysisDetailActivity.class, "analysis/product_detail_list.do", "[{\"productName\":\"甲\"}]"},
                {SalesAnalysisDetailActivity.class, "analysis/salesperson_list.do", "[{\"drawerName\":\"甲\"}]"},
                {ColorCardConversionDetailActivity.class, "analysis/color_product_conversion_list.do", "[{\"productName\":\"甲\"}]"},
                {ColorCustomerConversionDetailActivity.class, "analysis/customer_panel_list.do", "[{\"customerName\":\"甲\"}]"},
                {ClothConversionDetailActivity.class, "finance_rate/product_conversion_rate_detail.do", "[{\"productName\":\"甲\"}]"},
                {CustomerConversionDetailActivity.class, "finance_rate/customer_panel_conversion_detail.do", "[{\"customerName\":\"甲\"}]"},
                {ProfitActivity.class, "analysis/profit_analysis.do", "{\"nalysiList\":[{\"type\":0,\"orderNo\":\"S1\"}]}"},
        };
        // Each screen gets its page answers set just before it opens.
        for (Object[] s : screens) {
            // The list path is also the failure message for this screen's checks.
            String list = (String) s[1];
            // Page 1 has one row.
            backend.put(list + "/pageNo=1", "{\"code\":200,\"data\":" + s[2] + "}");
            // Page 2 fails with code 500.
            backend.put(list + "/pageNo=2", "{\"code\":500,\"message\":\"繁忙\"}");
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) s[0], new Intent().putExtra("type", 2));
            // The paged list.
            RecyclerView rows = screen.findViewById(R.id.rv_list);
            // the shown page asks for the next one; its failure shows on the last row, which asks again
            TextView more = waitFor(() -> {
                // Lays out the list on every round, so the footer row appears as a child view.
                layOut(rows);
                // Child 1 is the row after the single data row, where the failure text appears.
                View last = rows.getChildAt(1);
                return last instanceof TextView && ((TextView) last).getText().toString().equals("加载失败，点击重试") ? (TextView) last : null;
            });
            // The failure row appeared before the wait ran out.
            assertNotNull(list, more);
            // Tapping the failure row asks for the page again.
            click(more);
            // Three requests: page 1, the failed page 2 and the retry.
            assertTrue(list, waitFor(() -> backend.requests(list).size() == 3));
            // The retry asks for page 2 again, not page 1.
            assertEquals(list, "2", backend.requests(list).get(2).field("pageNo"));
        }
    }
}
