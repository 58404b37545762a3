/*
 * Opens MatchActivity for one roll, opens its picker popup and picks a roll in two houses, one
 * after the other. Each house's rolls come from match_house_product_val.do answered per houseId,
 * so house 5 offers stock 99 and house 6 offers stock 98. After confirming, the stock_detail
 * request must name the roll picked last.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.MatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match screen's roll picker, whose houses each list their own rolls. */
@RunWith(RobolectricTestRunner.class)
public class MatchStockPickTest extends WarehouseTestBase {
    /**
     * The picker is the application's latest popup window, and its content view holds both lists.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks the first roll of house i in the showing picker. */
    private static void pickRoll(int house) {
        // Tapping a house in the left list loads its rolls on the right; then the first roll
        // inside the first batch's nested recycler is tapped.
        click(row(popup().findViewById(R.id.list_left), house));
        click(row(row(popup().findViewById(R.id.list_right), 0).findViewById(R.id.recycler), 0));
    }

    /** A roll picked in a second house and then one in the first: the last one picked is asked for. */
    @Test
    public void theLastRollPickedIsTheOneMatched() throws Exception {
        backend.put("house/match_house_list.do", "{\"code\":200,\"data\":[{\"houseId\":5,\"houseName\":\"二号仓\"},{\"houseId\":6,\"houseName\":\"三号仓\"}]}");
        backend.put("house/match_house_product_val.do/houseId=5", "{\"code\":200,\"data\":[{\"batcNumber\":\"B2\",\"number\":\"10\",\"total\":1,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":99,\"value\":\"10\",\"total\":1}]}]}");
        backend.put("house/match_house_product_val.do/houseId=6", "{\"code\":200,\"data\":[{\"batcNumber\":\"B3\",\"number\":\"8\",\"total\":1,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":98,\"value\":\"8\",\"total\":1}]}]}");
        backend.put("house/stock_detail.do", "{\"code\":200,\"data\":{\"stockId\":99,\"number\":\"10\",\"total\":1,\"productName\":\"雪纺\",\"createTime\":1700000000000}}");
        // The roll the screen opens with is stock 88, passed as the "entity" extra.
        HouseProductDetailEntity roll = new Gson().fromJson("{\"stockId\":88,\"number\":\"40\",\"total\":1,\"productName\":\"雪纺\",\"createTime\":1700000000000}", HouseProductDetailEntity.class);
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, new Intent().putExtra("entity", roll)).setup().get();
        click(match.findViewById(R.id.ll_select_match));
        // Waits until the popup exists and its confirm view can be found.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.confirm_tv) != null));
        // Position 1 (house 6, stock 98) is picked first, then position 0 (house 5, stock 99); the
        // request must name 99.
        pickRoll(1);
        pickRoll(0);
        click(popup().findViewById(R.id.confirm_tv));
        assertEquals("99", sent("house/stock_detail.do").field("stockId"));
    }
}
