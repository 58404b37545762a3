/*
 * Checks how two screens fill their rows from canned replies: the pricing plan detail's nested
 * procedure and material lists, and the back-flush material rows with their unit conversion and
 * the JSON they hand back as the activity result.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.SelectBackFlushActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleScheduleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rows of the pricing plan detail's materials and of the back-flush materials, as their screens fill them. */
@RunWith(RobolectricTestRunner.class)
public class WeavingRowSelectionTest extends WeavingTestBase {
    @Test
    public void planDetailListsTheMaterialsOfEveryDetailsEntryAndNoneForAnEmptyOne() throws Exception {
        // The first procedure has an empty details array. The second has two details, each with
        // one material. All materials of one procedure are expected in a single inner list.
        backend.put("pricing/plan_detail.do", "{\"code\":200,\"data\":{\"pricingPlan\":{\"id\":5,\"planNo\":\"HJ05\",\"unit\":\"米\"},"
                + "\"pricingMaterielList\":[{\"procedureSort\":1,\"procedureName\":\"织布\",\"pricingMaterielDetails\":[]},"
                + "{\"procedureSort\":2,\"procedureName\":\"染色\",\"pricingMaterielDetails\":["
                + "{\"factoryName\":\"一厂\",\"pricingMaterielInfos\":[{\"productName\":\"棉纱\"}]},"
                + "{\"factoryName\":\"二厂\",\"pricingMaterielInfos\":[{\"productName\":\"涤纶\"}]}]}]}}");
        SimpleScheduleDetailActivity detail = Robolectric.buildActivity(SimpleScheduleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleScheduleDetailActivity.class).putExtra("id", 5L)).setup().get();
        RecyclerView procedures = detail.findViewById(R.id.rv_materials_list);
        // Waits only for the adapter, and reads the rows as soon as it is set.
        assertTrue(waitFor(() -> procedures.getAdapter() != null));
        assertEquals(0, ((RecyclerView) row(procedures, 0).findViewById(R.id.rv_materials)).getAdapter().getItemCount());
        RecyclerView materials = row(procedures, 1).findViewById(R.id.rv_materials);
        // One row per detail entry, so the second factory's material is at index 1.
        assertEquals(2, materials.getAdapter().getItemCount());
        assertEquals("涤纶", text(row(materials, 1), R.id.tv_user));
    }

    @Test
    public void backFlushInKilogramsOfAMaterialInMetresMultipliesByTheRatePerKilogram() throws Exception {
        // One material counted in one unit and carrying rateValue 2, settled in the other unit.
        backend.put("production/backflush_materials.do", "{\"code\":200,\"data\":{\"demand\":\"500\",\"unitName\":\"公斤\",\"productionMaterials\":["
                + "{\"productId\":21,\"productName\":\"纱\",\"unitName\":\"米\",\"number\":\"10\",\"rateValue\":\"2\"}]}}");
        // The settlement unit comes from the intent, not from the reply.
        Intent intent = new Intent().putExtra("padId", 3).putExtra("settlementUnit", "公斤").putExtra("settlementNum", "50").putExtra("position", 2);
        SelectBackFlushActivity screen = Robolectric.buildActivity(SelectBackFlushActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        View first = row(rows, 0);
        // 1 公斤 = 2 米, so 10 公斤 is 20 米
        assertEquals("20.00", text(first, R.id.tv_addition));
        click(first.findViewById(R.id.cb_all));
        click(screen.findViewById(R.id.tv_confirm));
        // The confirmed rows come back as a JSON string in the result extra "data". numberBefore
        // carries the converted amount with two decimals.
        String data = shadowOf(screen).getResultIntent().getStringExtra("data");
        assertTrue(data, data.contains("\"numberBefore\":\"20.00\""));
    }
}
