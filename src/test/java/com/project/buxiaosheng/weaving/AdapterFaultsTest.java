/*
 * Binds several weaving row adapters, either to bare RecyclerViews created by the list helper or
 * to the one real screen that hosts them. It then types into row fields, clicks through the unit
 * dialog, or calls adapter methods directly. Entity lists are built from JSON with Gson, so every
 * field starts at a known value. The assertions read the backing data objects rather than the
 * views, so they check what the adapters write back into their entities. The show helper gives a
 * fixed-height layout pass, which the rebind test needs to keep only part of its data on screen.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.AddReverseMaterialActivity;
import com.project.buxiaosheng.View.adapter.InstructionProductAdapter;
import com.project.buxiaosheng.View.adapter.PartitionSelectAdapter;
import com.project.buxiaosheng.View.adapter.ProcessClothAdapter;
import com.project.buxiaosheng.View.adapter.ProductionModifyNumAdapter;
import com.project.buxiaosheng.View.adapter.SelectDeductMaterialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Row adapters on the input their rows take: typed counts, rebinds after a unit pick, their own rows, rolled-up totals. */
@RunWith(RobolectricTestRunner.class)
public class AdapterFaultsTest extends WeavingTestBase {
    /** A list of a plain screen, for adapters that no screen shows today; only the test lays it out. */
    private static RecyclerView list() {
        // A bare Activity only supplies a Context here; no screen code fills or lays out the list,
        // so each test decides when binding and layout happen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        // Without a layout manager a RecyclerView attaches no children, so every later row lookup
        // would find nothing.
        list.setLayoutManager(new LinearLayoutManager(screen));
        return list;
    }

    /**
     * Measures at full width and an exact height, unlike an open-ended measure, so only as many
     * rows as fit get views; with a height of two rows, a third entry has to borrow a recycled
     * holder.
     */
    private static void show(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    @Test
    public void reverseMaterialTakesADecimalOrALoneDotInTheCountField() {
        // The entity extra is the screen's JSON input: product 5 with one house line in stock 15,
        // starting at total 2, which the count field then overwrites.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReverseMaterialActivity.class)
                .putExtra("entity", "{\"productId\":5,\"storageType\":0,\"houseBeanList\":[{\"houseId\":2,\"stockId\":15,\"number\":\"6\",\"total\":2}]}");
        AddReverseMaterialActivity screen = Robolectric.buildActivity(AddReverseMaterialActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        EditText count = row(rows, 0).findViewById(R.id.et_reverse_count);
        // A decimal, then a lone dot, then a whole number typed in turn; the test only passes if
        // the first two edits do not throw and the last lands in the bean, so total must end at 4,
        // not 2.
        count.setText("3.5");
        count.setText(".");
        count.setText("4");
        assertEquals(4, ((ReverseInitEntity.CollectProductListBean.OutHouseBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getTotal());
    }

    @Test
    public void instructionRowsKeepTheirQuantitiesWhenRowsAreBoundAgainAfterAUnitPick() {
        // Every entry starts with number and numberBefore at 10.123 in the same unit as the
        // adapter's last argument; three copies make sure one position has no view once only two
        // rows fit.
        String entry = "{\"unitName\":\"码\",\"number\":\"10.123\",\"numberBefore\":\"10.123\",\"canUpdateData\":true}";
        List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> data = new Gson().fromJson("[" + entry + "," + entry + "," + entry + "]",
                new TypeToken<List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean>>() {
                }.getType());
        // Rows are built by hand instead of from the adapter's layout: bare TextViews and
        // EditTexts under the ids the test touches, plus an inflated item_shelves_child as the
        // swipe container, and mContext is taken from the parent before any view is made with it.
        InstructionProductAdapter adapter = new InstructionProductAdapter(0, data, 0, "", 0, "码") {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                mContext = parent.getContext();
                LinearLayout row = new LinearLayout(mContext);
                for (int id : new int[]{R.id.item_instruction_product_unit, R.id.item_instruction_product_delete, R.id.item_instruction_product_stock, R.id.item_order_product_house_name}) {
                    TextView view = new TextView(mContext);
                    view.setId(id);
                    row.addView(view);
                }
                for (int id : new int[]{R.id.item_instruction_product_total, R.id.item_instruction_product_number}) {
                    EditText view = new EditText(mContext);
                    view.setId(id);
                    row.addView(view);
                }
                // Inflated with attachToRoot false and then added explicitly, so it can be given
                // the R.id.item_order_product_sl id first.
                View swipe = LayoutInflater.from(mContext).inflate(R.layout.item_shelves_child, row, false);
                swipe.setId(R.id.item_order_product_sl);
                row.addView(swipe);
                return new BaseViewHolder(row);
            }
        };
        RecyclerView list = list();
        adapter.bindToRecyclerView(list);
        // One bound row's measured height, doubled, is the list height used below, so exactly two
        // of the three entries are on screen.
        int twoRows = 2 * row(list, 0).getHeight();
        // a rebind (e.g. the host refreshing the list) with two rows in sight, the unit pick and the rebind it asks for
        adapter.notifyDataSetChanged();
        show(list, twoRows);
        // Clicking the first row's unit opens a dialog; choosing its first entry asks for the
        // rebind that the second show lays out.
        click(list.getChildAt(0).findViewById(R.id.item_instruction_product_unit));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        show(list, twoRows);
        // the first row's view taken for the third entry, as scrolling does
        adapter.bindViewHolder((BaseViewHolder) list.getChildViewHolder(list.getChildAt(0)), 2);
        // All three entries, including the third, which was only bound through the borrowed
        // holder, must still hold 10.123 in numberBefore, so neither the unit pick nor any rebind
        // may overwrite it.
        for (int i = 0; i < 3; i++) {
            assertEquals("10.123", data.get(i).getNumberBefore());
        }
    }

    /** A stock entry's piece count lowered and the rows bound again (the process row rebuilds its list) can go back up to the entry's count. */
    @Test
    public void processClothCountLoweredBeforeARebindCanBeRestored() {
        // A total of 5 pieces; the same object goes into both adapters below, so edits made
        // through the first list are already present when the second one binds.
        OutStorageSelectEntity entry = new Gson().fromJson("{\"stockId\":15,\"total\":5,\"stock\":\"100\",\"number\":\"100\",\"houseName\":\"一号仓\"}", OutStorageSelectEntity.class);
        RecyclerView first = list();
        // List.of returns an immutable list, so it is copied into an ArrayList before being handed
        // to the adapter as its data.
        new ProcessClothAdapter(R.layout.item_add_instorage_cloth, new ArrayList<>(List.of(entry)), 0, null).bindToRecyclerView(first);
        ((EditText) row(first, 0).findViewById(R.id.stringEditText)).setText("3");
        assertEquals(3, entry.getTotal());

        // A fresh adapter over the same entry stands for the process row rebuilding its list; at
        // this point the entry's total is already down to 3.
        RecyclerView again = list();
        new ProcessClothAdapter(R.layout.item_add_instorage_cloth, new ArrayList<>(List.of(entry)), 0, null).bindToRecyclerView(again);
        EditText count = row(again, 0).findViewById(R.id.stringEditText);
        // Raising the count back to 5 must be accepted even though the entry now says 3, because
        // the limit is the entry's full count and not the lowered value.
        count.setText("5");
        assertEquals(5, entry.getTotal());
        count.setText("2");
        // Typing 2 and then clearing the field must not leave 2 or 3 behind; an empty field falls
        // back to 5.
        count.setText("");
        assertEquals("an emptied count is the entry's full count", 5, entry.getTotal());
    }

    @Test
    public void partitionListShowsItsRows() {
        RecyclerView list = list();
        // An empty anonymous subclass, filled through setNewData before binding rather than
        // through a constructor argument.
        PartitionSelectAdapter adapter = new PartitionSelectAdapter() {
        };
        // The first zone carries select true and the second omits it; both rows must still show
        // their own name in R.id.item_rcy.
        adapter.setNewData(new Gson().<List<ShelvesListEntity>>fromJson("[{\"id\":3,\"name\":\"A区\",\"select\":true},{\"id\":4,\"name\":\"B区\"}]",
                new TypeToken<List<ShelvesListEntity>>() {
                }.getType()));
        adapter.bindToRecyclerView(list);
        assertEquals("A区", text(row(list, 0), R.id.item_rcy));
        assertEquals("B区", text(row(list, 1), R.id.item_rcy));
    }

    @Test
    public void modifyNumListShowsItsValues() {
        RecyclerView list = list();
        ProductionModifyNumAdapter adapter = new ProductionModifyNumAdapter() {
        };
        // A single value given as the string 12.5 must reach the row text unchanged, with no
        // reformatting.
        adapter.setNewData(new Gson().<List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean>>fromJson("[{\"value\":\"12.5\"}]",
                new TypeToken<List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean>>() {
                }.getType()));
        adapter.bindToRecyclerView(list);
        assertEquals("12.5", text(row(list, 0), R.id.tv_modify_num));
    }

    @Test
    public void deductMaterialTotalsKeepNumberAndNumberBeforeApart() {
        // One material with two house lines: numbers 9.144 and 1.8288, numbersBefore 10 and 2.
        List<AppointCollectMaterialEntity.ProductionMaterialsBean> data = new Gson().fromJson(
                "[{\"houseJson\":[{\"number\":\"9.144\",\"numberBefore\":\"10\",\"total\":1},{\"number\":\"1.8288\",\"numberBefore\":\"2\",\"total\":1}]}]",
                new TypeToken<List<AppointCollectMaterialEntity.ProductionMaterialsBean>>() {
                }.getType());
        // updateTotals(0) rolls up the house lines of material 0, each field summed separately:
        // number 9.144 + 1.8288 = 10.9728 and numberBefore 10 + 2 = 12.
        new SelectDeductMaterialAdapter(0, data, null, 0).updateTotals(0);
        assertEquals("10.9728", data.get(0).getNumber());
        assertEquals("12", data.get(0).getNumberBefore());
    }
}
