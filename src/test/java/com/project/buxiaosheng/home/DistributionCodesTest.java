/*
 * Drives the scanned-code editor end to end. EditScanCodeActivity receives a product with one
 * batch of two codes and refuses to tailor until a code is selected. It then starts
 * TailorEditScanCodeActivity for a result, passing only the selected codes. It takes back the
 * tailored out quantity, writing it into the product and into the shown total.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.EditScanCodeActivity;
import com.project.buxiaosheng.View.activity.distribution.TailorEditScanCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Scanned codes of a distribution: selecting codes, tailoring them and bringing the new quantities back.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionCodesTest extends HomeTestBase {
    /**
     * Builds the product from JSON: batch B1 with codes 1 and 2 holding 10.2 and 20.3, whose out
     * quantities add up to the batch and product number 30.5.
     */
    private static DistributionDetailEntity product() {
        return new Gson().fromJson("{\"productName\":\"棉布\",\"productColorName\":\"红\",\"total\":2,\"number\":\"30.5\","
                + "\"batchJson\":[{\"batchNumber\":\"B1\",\"total\":2,\"number\":\"30.5\",\"numberJson\":["
                + "{\"bhsId\":1,\"pinNumber\":\"1\",\"stockNum\":\"10.2\",\"stockOutNum\":\"10.2\"},"
                + "{\"bhsId\":2,\"pinNumber\":\"2\",\"stockNum\":\"20.3\",\"stockOutNum\":\"20.3\"}]}]}", DistributionDetailEntity.class);
    }

    @Test
    public void tailoredCodesComeBackWithinTheirStock() {
        ActivityController<EditScanCodeActivity> edit = Robolectric.buildActivity(EditScanCodeActivity.class,
                new Intent().putExtra("productInfo", product())).setup();
        EditScanCodeActivity screen = edit.get();
        screen.findViewById(R.id.btnTailor).performClick();
        // With nothing selected the click only toasts and starts no screen.
        assertEquals("请选择需要裁剪的细码", ShadowToast.getTextOfLatestToast());

        // The selection is made on the product read back from the screen's own intent; the next
        // click finding a selected code depends on the screen working on this same data.
        DistributionDetailEntity shown = (DistributionDetailEntity) screen.getIntent().getSerializableExtra("productInfo");
        shown.getBatchJson().get(0).getNumberJson().get(1).setSelect(true);
        screen.findViewById(R.id.btnTailor).performClick();
        Intent tailor = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TailorEditScanCodeActivity.class.getName(), tailor.getComponent().getClassName());
        // Only the selected second code is passed on, so the list holds one entry.
        assertEquals(1, ((ArrayList<?>) tailor.getSerializableExtra("productInfo")).size());

        TailorEditScanCodeActivity cut = Robolectric.buildActivity(TailorEditScanCodeActivity.class, tailor).setup().visible().get();
        EditText number = cut.findViewById(R.id.rvList).findViewById(R.id.et_number);
        number.setText("25");
        cut.findViewById(R.id.tvFinish).performClick();
        // 25 is more than the code's stock of 20.3, so finishing is refused and the screen stays
        // open.
        assertFalse("more than the code holds is refused", cut.isFinishing());
        number.setText("15");
        cut.findViewById(R.id.tvFinish).performClick();
        // 15 is within 20.3, so the screen closes with RESULT_OK.
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());

        Serializable back = shadowOf(cut).getResultIntent().getSerializableExtra("productInfo");
        // The tailored list goes back under the same productInfo key; idling the main looper lets
        // the editor apply the result before it is checked.
        shadowOf(screen).receiveResult(tailor, Activity.RESULT_OK, new Intent().putExtra("productInfo", back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15", shown.getBatchJson().get(0).getNumberJson().get(1).getStockOutNum());
        // The total is recomputed from the out quantities: 10.2 for the untouched first code plus
        // 15 for the tailored one gives 25.2.
        assertEquals("25.2", ((TextView) screen.findViewById(R.id.tvCount)).getText().toString());
    }
}
