/*
 * Tests for the product colour page and the product alias page, both built from the extras the
 * product form passes them. The colour test adds a numbered batch and checks the count limit. It
 * shows that a repeated name blocks saving, then checks the colours handed back. The alias test
 * edits one colour's alias and the product's own alias, then reads both from the result intent.
 * Each save is confirmed in the most recent dialog.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddAliasActivity;
import com.project.buxiaosheng.View.activity.setting.AddColorActivity;
import com.project.buxiaosheng.Widget.DeleteEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The product screen's colour and alias pages, opened with the extras AddProductActivity gives. */
@RunWith(RobolectricTestRunner.class)
public class ProductColorsTest extends SettingsTestBase {

    /**
     * Two existing colours named 1# and 2# with empty aliases, passed as a JSON string extra.
     */
    private static final String COLORS = "[{\"name\":\"1#\",\"alias\":\"\"},{\"name\":\"2#\",\"alias\":\"\"}]";

    /**
     * Save shows a confirmation dialog, and only tapping its confirm view goes ahead with the
     * save.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void coloursAreAddedNumberedAndReturnedWithoutDuplicates() throws Exception {
        AddColorActivity screen = Robolectric.buildActivity(AddColorActivity.class,
                new Intent().putExtra("colors", COLORS).putExtra("nums", 2)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        TextView count = screen.findViewById(R.id.tv_count);
        // The counter shows the colours present out of a 2000 maximum. Here 2 come from the
        // "colors" extra.
        assertEquals("2/2000 ", count.getText().toString());

        EditText batch = screen.findViewById(R.id.et_num);
        batch.setText("1999");
        // With 2 colours present, a batch of 1999 would bring the total to 2001, past the 2000
        // limit, so the batch button is disabled.
        assertFalse("past the cap the batch button is off", screen.findViewById(R.id.tv_add_color).isEnabled());
        batch.setText("2");
        click(screen.findViewById(R.id.tv_add_color));
        // A batch of 2 adds 3# and 4# after 1# and 2#, giving 4 colours. The adapter holds one row
        // that is not a colour, hence the minus one.
        assertEquals(4, list.getAdapter().getItemCount() - 1);

        // a repeated name stops the save
        ((DeleteEditTextView) row(list, 3).findViewById(R.id.et_color_name)).setText("1#");
        // Row 3 now repeats 1#, so even after confirming, the duplicate check keeps the page open.
        click(screen.findViewById(R.id.tv_comfirm));
        confirm();
        assertFalse(screen.isFinishing());

        ((DeleteEditTextView) row(list, 3).findViewById(R.id.et_color_name)).setText("4#");
        click(screen.findViewById(R.id.tv_comfirm));
        confirm();
        // With the names unique again, the page finishes with result code 1 and returns every
        // colour as a JSON string under "color".
        assertEquals(1, shadowOf(screen).getResultCode());
        String colors = shadowOf(screen).getResultIntent().getStringExtra("color");
        assertTrue(colors, colors.contains("\"3#\"") && colors.contains("\"4#\""));
    }

    @Test
    public void aliasAndColourAliasesGoBackToTheProduct() throws Exception {
        AddAliasActivity screen = Robolectric.buildActivity(AddAliasActivity.class,
                new Intent().putExtra("alias", "旧名").putExtra("colors", COLORS)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_colors);
        // Colour rows keep the order of the "colors" extra, so row 1 is 2#.
        assertEquals("2#", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        ((EditText) row(list, 1).findViewById(R.id.et_alias)).setText("深蓝");
        ((EditText) screen.findViewById(R.id.et_alias)).setText("新名");
        click(screen.findViewById(R.id.comfirm));
        // This page returns `RESULT_OK`, unlike the colour page's result code 1. The caller must
        // accept each page's own code.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("新名", result.getStringExtra("alias"));
        assertTrue(result.getStringExtra("colors").contains("深蓝"));
    }
}
