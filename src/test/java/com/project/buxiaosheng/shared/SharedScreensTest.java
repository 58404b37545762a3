/*
 * Starts shared screens with the extras their callers put in the Intent, then checks what they
 * show or send. PhotoActivity opens its pager at the given position with an index/count indicator
 * when given a url list, and shows a web view instead when given a single url. The print preview
 * test runs the main looper until the preview request appears and then reads its fields. Two
 * paged-screen tests check that a fragment whose view is destroyed and built again loads its data
 * again and still receives EventBus posts.
 */
package com.project.buxiaosheng.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerAnalysisActivity;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.fragment.FactoryReturnFormFragment;
import com.project.buxiaosheng.View.fragment.NotApprovedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BackendStandIn;

/** The shared screens started with the extras their callers give, and the fragment base the paged screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest extends ScreenTestBase {
    @Test
    public void photoShowsTheTappedImageOfTheListOrTheSinglePage() {
        // Position 1 is the second of three images, so the indicator is 1-based and reads 2/3.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg")))
                .putExtra("position", 1);
        PhotoActivity gallery = Robolectric.buildActivity(PhotoActivity.class, list).setup().get();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp_photo)).getCurrentItem());
        assertEquals("2/3", ((TextView) gallery.findViewById(R.id.tv_indicator)).getText().toString());

        // With only "url" and no "urls", the web view is shown and the pager is gone.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("url", "http://example.invalid/help");
        PhotoActivity web = Robolectric.buildActivity(PhotoActivity.class, page).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.web).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.vp_photo).getVisibility());
    }

    @Test
    public void printPreviewAsksForThePassedOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPerviewActivity.class)
                .putExtra("orderId", 42L).putExtra("type", 0).putExtra("orderType", 1).putExtra("customerId", 9L);
        Robolectric.buildActivity(PrintPerviewActivity.class, intent).setup();
        List<BackendStandIn.Request> sent = null;
        // Tries up to 1000 rounds, each advancing the main looper by 100 ms and sleeping 20 ms of
        // real time, so that work on other threads can also finish.
        for (int i = 0; i < 1000 && (sent == null || sent.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            sent = backend.requests("print/print_preview.do");
        }
        assertTrue(sent != null && !sent.isEmpty());
        // Request fields are read as strings, so the long extra 42L is checked as "42".
        assertEquals("42", sent.get(0).field("orderId"));
        assertEquals("1", sent.get(0).field("orderType"));
        assertEquals("9", sent.get(0).field("customerId"));
    }

    /**
     * Returns the first fragment that is an instance of type, or null when none is.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void aPageWhoseViewThePagerDestroyedLoadsAgainWhenShownAgain() throws Exception {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1}");
        String path = "analysis/customer_analysis.do";
        CustomerAnalysisActivity screen = Robolectric.buildActivity(CustomerAnalysisActivity.class).setup().get();
        // Only requests with dateType 1 are counted, so requests from other pages don't change the
        // count; setup alone must produce exactly one.
        assertTrue(waitFor(() -> backend.requests(path).stream().filter(r -> "1".equals(r.field("dateType"))).count() == 1));
        @SuppressWarnings("unchecked")
        Fragment today = ((List<Fragment>) field(screen, "fragments")).get(0);
        // the pager keeps one page beside the shown one: on the last page the first page's view is gone
        ViewPager pager = screen.findViewById(R.id.vp_pager);
        // Jumps to page 3 without scrolling; idling the looper lets the pager destroy page 0's
        // view.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(today.getView());
        // Going back to page 0 builds its view again, and a second request with dateType 1 must
        // follow.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(today.getView());
        assertTrue(waitFor(() -> backend.requests(path).stream().filter(r -> "1".equals(r.field("dateType"))).count() == 2));
    }

    @Test
    public void aPageWhoseViewIsMadeAgainStillGetsItsEvents() throws Exception {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1}");
        ApprovalActivity screen = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // FactoryReturnFormFragment lives in NotApprovedFragment's child fragment manager, not in
        // the activity's own.
        FragmentManager pages = find(screen.getSupportFragmentManager().getFragments(), NotApprovedFragment.class).getChildFragmentManager();
        Fragment returns = find(pages.getFragments(), FactoryReturnFormFragment.class);
        // Detaching and then attaching with commitNow destroys and rebuilds the view right away,
        // before the event is posted.
        pages.beginTransaction().detach(returns).commitNow();
        pages.beginTransaction().attach(returns).commitNow();
        assertNotNull(returns.getView());
        // a changed approval reloads the pending factory returns
        EventBus.getDefault().post("1", "update_approval");
        // The reload must ask for the list with status "0".
        BackendStandIn.Request sent = sent("approval/factory_refundy_list.do");
        assertNotNull(sent);
        assertEquals("0", sent.field("status"));
    }
}
