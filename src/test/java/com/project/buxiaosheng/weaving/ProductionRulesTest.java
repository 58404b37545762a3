/*
 * Plain JUnit tests, run without Robolectric, that call static helpers of three weaving activities
 * directly. They cover transfer-quantity validation against each warehouse's stock, rework fee
 * arithmetic rounded to cents, and matching an id against a comma-separated id list.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.project.buxiaosheng.Entity.MaterialStockEntity;
import com.project.buxiaosheng.View.activity.weaving.MaterialTransferActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkCostActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectCodeWeavingActivity;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import com.project.buxiaosheng.util.JsonUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The production rules the weaving screens compute. */
public class ProductionRulesTest {

    @Test
    public void transferNumbersMustBePositiveSomewhereAndWithinEachStock() {
        List<MaterialStockEntity> stocks = JsonUtils.parseList("[{\"houseName\":\"一号仓\",\"number\":\"10\"},{\"houseName\":\"二号仓\",\"number\":\"4\"}]", MaterialStockEntity.class);
        Map<Integer, String> numbers = new HashMap<>();
        // Keys are stock positions. An empty map, or entries that are all zero, count as nothing
        // filled in. 4.5 against a stock of 4 names that warehouse in the message. A quantity
        // exactly equal to the stock passes and returns null.
        assertEquals("请填写调拨数量", MaterialTransferActivity.checkNumbers(stocks, numbers));
        numbers.put(0, "0");
        assertEquals("请填写调拨数量", MaterialTransferActivity.checkNumbers(stocks, numbers));
        numbers.put(1, "4.5");
        assertEquals("二号仓调拨数量不能大于库存", MaterialTransferActivity.checkNumbers(stocks, numbers));
        numbers.put(1, "4");
        assertNull(MaterialTransferActivity.checkNumbers(stocks, numbers));
    }

    @Test
    public void reworkFeesCountEmptyFieldsAsZeroAndKeepCents() {
        // An empty price counts as zero, giving 0.00. 3.333 × 10 = 33.33 is kept to cents.
        assertEquals("0.00", ReworkCostActivity.proAmount("", "1.5"));
        assertEquals("33.33", ReworkCostActivity.proAmount("3.333", "10"));
        // The extra is added to the fee: 33.33 + 5 = 38.33. A null extra counts as zero.
        assertEquals("38.33", ReworkCostActivity.totalAmount("33.33", "5"));
        assertEquals("33.33", ReworkCostActivity.totalAmount("33.33", null));
    }

    @Test
    public void aStockCodeCountsAsAddedOnlyForItsOwnId() {
        // Ids are compared whole: 1 does not match within 3,11, and a null list matches nothing.
        assertTrue(SelectCodeWeavingActivity.isAdded("3,11", 11));
        assertFalse(SelectCodeWeavingActivity.isAdded("3,11", 1));
        assertFalse(SelectCodeWeavingActivity.isAdded(null, 3));
    }
}
