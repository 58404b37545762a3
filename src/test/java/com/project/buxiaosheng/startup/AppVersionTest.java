package com.project.buxiaosheng.startup;

import static org.junit.Assert.assertEquals;

import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.View.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manifest's version name reaches the requests, where the server's update check reads it. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionTest extends ScreenTestBase {
    @Test
    public void theUpdateCheckSendsTheManifestsVersion() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals("1.0.0", sent("app/check_update.do").field("appVersion"));
    }
}
