/*
 * Opens the sales hub by its intent action with parentId 1, checks that the button request carries
 * that id as buttonId and that the first button has the expected label, then taps every button in
 * turn and checks each starts an intent that resolves to an activity in the sales activity
 * package.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.SalesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sales hub against the backend stand-in: its button list, and the screens its actions open.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesHubTest extends SalesTestBase {
    @Test
    public void hubListsTheServersButtonsAndEachActionOpensASalesScreen() throws Exception {
        // parentId 1 must reach home/button_page.do as buttonId.
        Intent open = new Intent("com.buxiaosheng.sales").putExtra("parentId", 1);
        ResolveInfo hub = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(SalesActivity.class.getName(), hub.activityInfo.name);

        SalesActivity activity = Robolectric.buildActivity(SalesActivity.class, open).setup().get();
        RecyclerView buttons = activity.findViewById(R.id.rv_saes_func);
        // The button list fills after its request is answered, so the test waits for a non-empty
        // adapter.
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() > 0));
        assertEquals("1", backend.requests("home/button_page.do").get(0).field("buttonId"));
        // A 4000-high layout makes every button a child view; the loop reaches each one by
        // getChildAt(i).
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1080, 4000);
        assertEquals("直接开单", ((TextView) buttons.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        for (int i = 0; i < buttons.getAdapter().getItemCount(); i++) {
            buttons.getChildAt(i).performClick();
            // Runs the work the click posted so the start is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            ResolveInfo screen = activity.getPackageManager().resolveActivity(started, 0);
            // The action is the failure message, naming the button whose intent resolves to no
            // activity.
            assertNotNull(started.getAction(), screen);
            assertTrue(screen.activityInfo.name.startsWith("com.project.buxiaosheng.View.activity.sales"));
        }
    }
}
