/*
 * Two Robolectric checks run on the shared home test base. The first is that an implicit intent
 * with the agreement action resolves to UserAgreementActivity, which shows its title and loads a
 * page ending in agreement.html. The second is that WXEntryActivity.onResp ignores an auth
 * response, while a share response with an error code shows a toast and finishes the screen.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.UserAgreementActivity;
import com.project.buxiaosheng.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The user agreement opened by its action, and the WeChat share callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementAndWeChatTest extends HomeTestBase {
    @Test
    public void agreementActionOpensTheAgreementPage() {
        Intent byAction = new Intent("com.buxiaosheng.setting.USER_AGREEMENT");
        // resolveActivity goes through the package manager, so this fails if the manifest no
        // longer declares this action for the activity.
        assertEquals(UserAgreementActivity.class.getName(), byAction.resolveActivity(
                RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, byAction).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Only the file name of the URL the shadow WebView recorded is checked, so the base path
        // may change freely.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("agreement.html"));
    }

    @Test
    public void failedShareIsToldAndClosesWhileOtherAnswersLeaveItOpen() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp failed = new SendMessageToWX.Resp();
        failed.errCode = -2;
        // An auth response is sent first so that the finishing checks below show that only the
        // failed share response closes the screen.
        entry.onResp(new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp());
        assertFalse(entry.isFinishing());
        entry.onResp(failed);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
