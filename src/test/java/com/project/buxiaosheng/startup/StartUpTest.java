/*
 * Runs start-up through StartActivity, LoginActivity and HomaActivity, and judges each run by the
 * next activity started. The GUIDE preference isGuide decides whether the guide opens first. After
 * the login-status check, a stored user's pwdResetStaus chooses between ModifyPwdActivity and
 * HomaActivity. Both session code 9000 and an unreachable server end at LoginActivity, and the
 * update check has already been sent in those runs.
 */
package com.project.buxiaosheng.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.ModifyPwdActivity;
import com.project.buxiaosheng.View.activity.StartActivity;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.PasswordEncoder;
import com.project.buxiaosheng.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import standin.BackendStandIn;

/**
 * The start-up jobs as Android runs them: App, then StartActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends ScreenTestBase {
    /**
     * 0 sends start-up to ModifyPwdActivity and 1 lets it through to HomaActivity, as the tests
     * below show.
     */
    private void storeUser(int pwdResetStaus) {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":" + pwdResetStaus + "}");
    }

    @Test
    public void firstStartShowsGuideThenNoStoredUserReachesLogin() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        // With isGuide unset, the guide opens first.
        assertEquals("com.project.buxiaosheng.View.activity.GuideActivity", nextStarted().getComponent().getClassName());

        // Once isGuide is true and no user is stored, start-up goes to login.
        PreferenceUtil.getInstance(context, "GUIDE").put("isGuide", true);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginReachesMainScreenWithTheBackendsButtons() throws Exception {
        PreferenceUtil.getInstance(context, "GUIDE").put("isGuide", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.project.buxiaosheng.R.id.et_account)).setText("boss");
        ((EditText) login.findViewById(com.project.buxiaosheng.R.id.et_password)).setText("123456");
        login.findViewById(com.project.buxiaosheng.R.id.tv_login).performClick();

        Intent next = nextStarted();
        assertEquals(HomaActivity.class.getName(), next.getComponent().getClassName());
        BackendStandIn.Request sent = backend.requests("user/login.do").get(0);
        assertEquals("boss", sent.field("loginName"));
        // The password is sent as the uppercased PasswordEncoder hash of the typed text, not as
        // the text itself.
        assertEquals(PasswordEncoder.encode("123456").toUpperCase(), sent.field("password"));
        assertNull("login is signed without session fields", sent.field("token"));
        // The token from the login answer is saved for later requests.
        assertEquals("standin-token", UserManager.getInstance().getToken(context));

        HomaActivity home = Robolectric.buildActivity(HomaActivity.class, next).setup().get();
        RecyclerView buttons = home.findViewById(com.project.buxiaosheng.R.id.rv_func);
        // The home answer yields five buttons; measure(0, 0) uses unspecified specs, and layout
        // then creates the child views that are read below.
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() == 5));
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1080, 1000);
        TextView first = buttons.getChildAt(0).findViewById(com.project.buxiaosheng.R.id.tv_name);
        assertEquals("销售", first.getText().toString());
        // The home request carries the companyId saved from the login answer.
        assertEquals("1", backend.requests("home/button_home.do").get(0).field("companyId"));
    }

    @Test
    public void storedUserWhosePasswordMustChangeReachesModifyPwd() throws Exception {
        PreferenceUtil.getInstance(context, "GUIDE").put("isGuide", true);
        storeUser(0);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(ModifyPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The login-status request carries the stored userId 7.
        assertEquals("7", backend.requests("user/check_login_status.do").get(0).field("userId"));

        storeUser(1);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(HomaActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginStatusCode9000ClearsTheUserAndGoesToLogin() throws Exception {
        PreferenceUtil.getInstance(context, "GUIDE").put("isGuide", true);
        storeUser(1);
        // 9000 is one of the expiry codes; a stored user with pwdResetStaus 1 would otherwise go
        // on to HomaActivity.
        backend.put("user/check_login_status.do", "{\"code\":9000,\"message\":\"账号已在别处登录\"}");
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(UserManager.getInstance().getUserInfo(context));
        // The update check is still sent even though the session ends at login.
        assertFalse(backend.requests("app/check_update.do").isEmpty());
    }

    @Test
    public void loginStatusRequestThatCannotReachTheServerStillLeavesTheSplashForLogin() throws Exception {
        PreferenceUtil.getInstance(context, "GUIDE").put("isGuide", true);
        storeUser(1);
        // The returned latch is released below, only after the release URL points at a closed
        // port.
        CountDownLatch slow = slowNetwork();
        Robolectric.buildActivity(StartActivity.class).setup();
        // the update check is made for the stand-in; the login-status request made on its answer finds no server
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the latch is released, so the login-status request goes to the closed port.
        System.setProperty("api.release.url", "http://localhost:" + closedPort + "/");
        slow.countDown();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(backend.requests("app/check_update.do").isEmpty());
        // This toast shows that the network-error path ran.
        assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
    }
}
