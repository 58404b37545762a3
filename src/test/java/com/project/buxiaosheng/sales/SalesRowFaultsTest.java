/*
 * Checks how rows on the sales screens behave when they are bound again, typed into, picked from,
 * swiped or scrolled, using Robolectric and the backend from SalesTestBase, which records every
 * request. Each test first registers canned JSON replies for backend paths. It then builds its
 * activity with setup(), drives rows through the base helpers (row, click, text, waitFor) and the
 * local pick, pickPiece, popup, swipeOpen and frontLeft. Finally it asserts on bound views or on
 * the requests the backend recorded. The stock-popup tests pick a product with pick before
 * pickPiece opens the colour popup for that row.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ClientManageActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicVirtualOrderActivity;
import com.project.buxiaosheng.View.activity.sales.OrderSaleListActivity;
import com.project.buxiaosheng.View.activity.sales.SalesDemandActivity;
import com.project.buxiaosheng.View.adapter.SalesDemandAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Rows of the sales screens as they are bound again, typed into, picked from, swiped or scrolled. */
@RunWith(RobolectricTestRunner.class)
public class SalesRowFaultsTest extends SalesTestBase {

    @Test
    public void typingAProductInTheSecondBillSearchesNothing() throws Exception {
        // A reply that would match "雪" is registered, so a request count of zero at the end means
        // no search was sent, not that a search came back empty.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"shearPrice\":\"10\",\"unitName\":\"米\"}]}");
        DirectBillingActivity bill = Robolectric.buildActivity(DirectBillingActivity.class, new Intent("com.buxiaosheng.sales.BILLING")).setup().get();
        // Adding an item creates a second bill row at adapter position 1, and its nested product
        // list is reached through row(bills, 1).
        click(bill.findViewById(R.id.iv_add_item));
        RecyclerView bills = bill.findViewById(R.id.rv_list);
        View product = row(row(bills, 1).findViewById(R.id.recycler_view), 0);
        ((EditText) product.findViewById(R.id.producttv)).setText("雪");
        // Twenty rounds of 100 ms looper idle plus 50 ms real sleep give about 2 s of virtual time
        // and 1 s of wall time for a delayed or background search to show up before the count is
        // read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(0, backend.requests("product/fun_product_list.do").size());
    }

    @Test
    public void aCustomerWithoutAMemberShowsNoMemberName() throws Exception {
        // The customer carries no memberName field, which is the case under test.
        backend.put("customer/customers.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":12,\"name\":\"华美纺织\",\"createTime\":0}]}");
        ClientManageActivity manage = Robolectric.buildActivity(ClientManageActivity.class, new Intent("com.buxiaosheng.sales.CLIENT_MANAGE")).setup().get();
        // waitFor polls until the lambda returns non-null, so this yields the list only once the
        // customers.do reply has filled the adapter.
        RecyclerView clients = waitFor(() -> {
            RecyclerView list = manage.findViewById(R.id.rv_client_list);
            return list != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0 ? list : null;
        });
        // The manager cell must read exactly "负责", with nothing appended for the missing member.
        assertEquals("负责", text(row(clients, 0).findViewById(R.id.client_manager_tv)));
    }

    @Test
    public void aProductNameRetypedAfterPickingNoLongerCarriesThePickedProduct() throws Exception {
        // The reply holds a single product with id 5, so suggestion 0 is that product.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"shearPrice\":\"10\"}]}");
        SalesDemandActivity demand = Robolectric.buildActivity(SalesDemandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesDemandActivity.class)).setup().get();
        RecyclerView rows = demand.findViewById(R.id.rv_sales);
        View item = row(rows, 0);
        AutoCompleteTextView name = item.findViewById(R.id.et_product_name);
        name.setText("雪纺");
        assertTrue(waitFor(() -> name.getAdapter().getCount() > 0));
        // The item listener is called directly with null parent and view, the way the dropdown
        // reports position 0. This works only while the listener reads nothing from those
        // arguments.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Picking copies the product id 5 into the row's entity in the adapter data.
        assertEquals(5, ((SalesDemandAdapter) rows.getAdapter()).getData().get(0).getProductId());

        // Retyping a different name is checked without waitFor, so the text watcher itself must
        // reset productId to -1 and clear the price.
        name.setText("棉麻");
        assertEquals(-1, ((SalesDemandAdapter) rows.getAdapter()).getData().get(0).getProductId());
        assertEquals("", text(item.findViewById(R.id.et_product_price)));
    }

    /**
     * There are two products, so suggestion index 1 is id 8 with shear price "12". Tests that pick
     * index 1 expect that id and price.
     */
    private static final String PRODUCTS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"shearPrice\":\"10\",\"unitName\":\"米\"},"
            + "{\"id\":8,\"name\":\"棉布\",\"shearPrice\":\"12\",\"unitName\":\"米\"}]}";
    /**
     * There is one colour with id 6, so colour row 0 is always that colour.
     */
    private static final String COLORS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":6,\"name\":\"红\"}]}";

    /**
     * This returns the latest popup window shown, so after any click that opens a new popup it
     * must be called again to get the new content.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into a server-searched field and picks suggestion i, as the dropdown does. */
    private void pick(AutoCompleteTextView field, String name, int i) throws InterruptedException {
        // Requests are counted before typing, so an earlier search's request or adapter contents
        // cannot satisfy the wait below.
        int before = backend.requests("product/fun_product_list.do").size();
        field.setText(name);
        // The wait needs both a new product request and more than i suggestions, so that index i
        // exists when it is clicked.
        assertTrue(waitFor(() -> backend.requests("product/fun_product_list.do").size() > before && field.getAdapter().getCount() > i));
        field.getOnItemClickListener().onItemClick(null, null, i, 0);
    }

    /** Picks the row's colour, then in the stock popup piece i of the first batch; returns the popup. */
    private static View pickPiece(View product, int i) throws InterruptedException {
        // Tapping the colour cell opens the colour popup, and tapping colour row 0 replaces it
        // with the stock popup, which popup() then returns.
        click(product.findViewById(R.id.tv_product_color));
        click(row(popup().findViewById(R.id.rv_list), 0));
        View stock = popup();
        RecyclerView batches = stock.findViewById(R.id.rv_detail);
        // The batch adapter is set only after the house_stock_list.do reply arrives.
        assertTrue(waitFor(() -> batches.getAdapter() != null));
        // This taps piece i inside batch 0's nested piece list.
        click(row(row(batches, 0).findViewById(R.id.rv_item_stock_list), i).findViewById(R.id.items));
        return stock;
    }

    @Test
    public void electronicOrderStockPopupLetsAPieceBePickedWhoseIdIsPartOfAChosenOnesId() throws Exception {
        backend.put("product/fun_product_list.do", PRODUCTS);
        backend.put("product/fun_color_list.do", COLORS);
        // There is one warehouse, and its batch holds pieces with stockId 12 and 1, so the text of
        // the first id contains the second.
        backend.put("order/product_house_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"houseId\":1,\"houseName\":\"一号仓\",\"type\":0}]}");
        backend.put("order/house_stock_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"batcNumber\":\"B1\",\"number\":\"11\",\"total\":2,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":12,\"value\":\"6\",\"total\":1},{\"stockId\":1,\"value\":\"5\",\"total\":1}]}]}");
        ElectronicOrderActivity order = Robolectric.buildActivity(ElectronicOrderActivity.class, new Intent("com.buxiaosheng.sales.ELECTRONIC_ORDER")).setup().get();
        RecyclerView products = row(order.findViewById(R.id.rv_list), 0).findViewById(R.id.recyclerview);
        // Typing "布" and picking index 1 selects product id 8.
        pick(row(products, 0).findViewById(R.id.actv_product_name), "布", 1);
        // Piece 0 (stockId 12) is chosen and confirmed, then the same colour is opened again
        // below.
        click(pickPiece(row(products, 0), 0).findViewById(R.id.tvConfirm));

        // the same colour again: piece 12 comes already chosen, piece 1 can still be picked
        View stock = pickPiece(row(products, 0), 1);
        assertEquals("1", text(stock.findViewById(R.id.tv_count)));
    }

    /** A warehouse whose pieces the server refused is asked for again when it is tapped, and its pieces then show. */
    @Test
    public void electronicOrderStockPopupAsksAgainForAWarehouseWhosePiecesFailed() throws Exception {
        backend.put("product/fun_product_list.do", PRODUCTS);
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("order/product_house_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"houseId\":1,\"houseName\":\"一号仓\",\"type\":0}]}");
        // The first stock reply fails with code 500 and message "busy".
        backend.put("order/house_stock_list.do", "{\"code\":500,\"message\":\"busy\",\"data\":null}");
        ElectronicOrderActivity order = Robolectric.buildActivity(ElectronicOrderActivity.class, new Intent("com.buxiaosheng.sales.ELECTRONIC_ORDER")).setup().get();
        RecyclerView products = row(order.findViewById(R.id.rv_list), 0).findViewById(R.id.recyclerview);
        pick(row(products, 0).findViewById(R.id.actv_product_name), "布", 1);
        click(row(products, 0).findViewById(R.id.tv_product_color));
        click(row(popup().findViewById(R.id.rv_list), 0));
        View stock = popup();
        // The server message reaches the user as a toast.
        assertTrue(waitFor(() -> "busy".equals(ShadowToast.getTextOfLatestToast())));

        // The path now answers with one batch holding one piece, and that reply is used from the
        // next request on.
        backend.put("order/house_stock_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"batcNumber\":\"B1\",\"number\":\"6\",\"total\":1,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":12,\"value\":\"6\",\"total\":1}]}]}");
        // This taps warehouse row 0 again in the popup's warehouse list.
        click(row(stock.findViewById(R.id.id_7f080302), 0));
        // A second recorded request shows the tap sent a new fetch after the failure.
        assertTrue(waitFor(() -> backend.requests("order/house_stock_list.do").size() == 2));
        RecyclerView batches = stock.findViewById(R.id.rv_detail);
        // The single batch from the new reply must be bound.
        assertTrue(waitFor(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() == 1));
    }

    @Test
    public void electronicAdvanceOrderSendsAProductNameTypedWithoutASuggestion() throws Exception {
        backend.put("customer/customer_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":3,\"name\":\"华美纺织\",\"mobile\":\"13800000000\",\"quota\":100000}]}");
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("order/create_order.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderId\":502}}");
        ElectronicVirtualOrderActivity order = Robolectric.buildActivity(ElectronicVirtualOrderActivity.class,
                new Intent("com.buxiaosheng.sales.ELECTRONIC_VIRTUAL_ORDER")).setup().get();
        // The customer is chosen by calling the item listener for suggestion 0 once the adapter
        // has entries, without the request count that pick checks.
        AutoCompleteTextView customer = order.findViewById(R.id.et_name);
        customer.setText("华美纺织");
        assertTrue(waitFor(() -> customer.getAdapter().getCount() > 0));
        customer.getOnItemClickListener().onItemClick(null, null, 0, 0);
        View item = row(order.findViewById(R.id.rv_list), 0);
        ((EditText) item.findViewById(R.id.et_product)).setText("新纱");
        // Colour row 0 of the search popup is colour id 6.
        click(item.findViewById(R.id.tv_color));
        click(row(popup().findViewById(R.id.search_recyclerView), 0));
        ((EditText) item.findViewById(R.id.tv_number)).setText("20");

        // Next opens a confirm dialog, and confirming sends create_order.do.
        click(order.findViewById(R.id.tv_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // sent returns the recorded create_order.do request, and orderNeedItems is its JSON text
        // field.
        String items = sent("order/create_order.do").field("orderNeedItems");
        // The items text is the assertion message, so a failure prints what was actually sent.
        assertTrue(items, items.contains("\"productName\":\"新纱\"") && items.contains("\"productColorId\":6"));
    }

    /** A searched order without a drawer name shows an empty badge, not the name of the order the row showed before. */
    @Test
    public void anOrderWithoutDrawerNameClearsTheBadgeOfItsRow() throws Exception {
        backend.put("order/sale_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":101,\"customerName\":\"华美纺织\",\"drawerName\":\"张三\",\"orderStatus\":1}]}");
        OrderSaleListActivity list = Robolectric.buildActivity(OrderSaleListActivity.class, new Intent().putExtra("type", 0)).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_order_list);
        assertEquals("张三", text(row(orders, 0).findViewById(R.id.tv_name)));

        // The search reply's order 102 has no drawerName field.
        backend.put("order/sale_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":102,\"customerName\":\"锦绣布行\",\"orderStatus\":1}]}");
        ((EditText) list.findViewById(R.id.et_search)).setText("锦绣");
        // The wait lasts until row 0's data is order 102, so the badge below is read from the
        // rebound view.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<NeedListEntity, ?>) orders.getAdapter()).getData().get(0).getId() == 102));
        assertEquals("", text(row(orders, 0).findViewById(R.id.tv_name)));
    }


    /** Drags the row's front view fully left, as a finger does, and lets it settle. */
    private static void swipeOpen(View row) {
        // The events go straight to the row's onTouchEvent, bypassing RecyclerView dispatch.
        long t = SystemClock.uptimeMillis();
        int y = row.getHeight() / 2;
        // The drag runs from x=1000 to x=300, 700 px to the left, at the row's vertical middle.
        row.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        row.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 300, y, 0));
        row.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 300, y, 0));
        // One second of looper idle lets any settle animation finish before the row is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int frontLeft(View row) {
        // computeScroll advances any running scroll before child 0, the front view, is read. A
        // negative left means the menu is open, and 0 means it is closed.
        row.computeScroll();
        return ((ViewGroup) row).getChildAt(0).getLeft();
    }

    @Test
    public void openingASwipeMenuAfterAScrollClosesTheOneLeftOpen() {
        ColorCardActivity card = Robolectric.buildActivity(ColorCardActivity.class, new Intent()).setup().get();
        // Thirty rows make the list far taller than the 800 px viewport.
        for (int i = 0; i < 30; i++) {
            click(card.findViewById(R.id.iv_add_product));
        }
        RecyclerView list = card.findViewById(R.id.rv_produt_list);
        // The list is measured and laid out at a fixed 1080x800, so scrollBy has a viewport to
        // move through.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        // Scrolling 2000 px must leave a first visible position above 0, so the rows used below
        // were bound after a scroll.
        list.scrollBy(0, 2000);
        int first = list.getChildAdapterPosition(list.getChildAt(0));
        assertTrue(first > 0);

        View open = list.getLayoutManager().findViewByPosition(first + 1);
        swipeOpen(open);
        assertTrue(frontLeft(open) < 0);
        // Opening the next row's menu must bring the first open row's front view back to 0.
        swipeOpen(list.getLayoutManager().findViewByPosition(first + 2));
        assertEquals(0, frontLeft(open));
    }
}
