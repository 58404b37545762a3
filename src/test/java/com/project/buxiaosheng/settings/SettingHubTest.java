/*
 * Tests for the settings hub, whose button groups come from a backend reply. The tests check that
 * tapping a button starts the action it names and that every action in the shipped button data
 * resolves to a registered screen. They also cover logout clearing the stored user, a web button
 * opening the web page, and an update check that opens nothing when the reply has no URL. Intents
 * are read with `nextStarted` and resolved through the package manager.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.WebActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.activity.setting.SettingActivity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The settings hub: its button list comes from the stand-in and each button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingHubTest extends SettingsTestBase {

    @Test
    public void hubShowsTheServersButtonsAndEachOpensARegisteredScreen() throws Exception {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView groups = hub.findViewById(R.id.rv_list);
        // The default reply for this path holds three groups, so the hub shows three rows.
        assertTrue(waitFor(() -> groups.getAdapter().getItemCount() == 3));
        // The hub requests its buttons with buttonId "5". The file read below is the default reply
        // for that id.
        assertEquals("5", backend.requests("home/set_button_page_data.do").get(0).field("buttonId"));

        RecyclerView first = row(groups, 0).findViewById(R.id.rv_btnlist);
        assertEquals("组织架构", ((TextView) row(first, 0).findViewById(R.id.tv_btn_name)).getText().toString());
        // Tapping a button starts the intent action given in its `paramsAndroid` value.
        click(row(first, 0));
        Intent opened = nextStarted();
        assertEquals("com.buxiaosheng.setting.ORGANIZATION", opened.getAction());
        assertEquals(OrganizationActivity.class.getName(), resolve(opened).activityInfo.name);

        // the main screen opens the hub by its action; every action the shipped list names is registered
        assertEquals(SettingActivity.class.getName(), resolve(new Intent("com.buxiaosheng.setting")).activityInfo.name);
        // Every action in the shipped button file must resolve. Actions ending in checkUpdate are
        // skipped because they run inside the hub instead of starting a screen.
        String shipped = new String(Files.readAllBytes(Paths.get("stubs/backend/data/home/set_button_page_data.do/buttonId=5.json")), "UTF-8");
        for (JsonElement group : JsonParser.parseString(shipped).getAsJsonObject().getAsJsonArray("data")) {
            for (JsonElement button : group.getAsJsonObject().getAsJsonArray("list")) {
                String action = button.getAsJsonObject().get("paramsAndroid").getAsString();
                if (!action.endsWith("checkUpdate")) assertNotNull(action, resolve(new Intent(action)));
            }
        }
    }

    /**
     * Returns null when no registered activity handles the intent, which the loop above reports
     * with the action as its message.
     */
    private ResolveInfo resolve(Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 0);
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(hub.findViewById(R.id.tv_out_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent next = nextStarted();
        // Other intents may be started before the login screen, so the test skips started intents
        // until one targets `LoginActivity`. Intents with no component count as no match.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertNotNull(next);
        // Exactly one logout request is sent, and the stored user is cleared afterwards.
        assertEquals(1, backend.requests("user/logout.do").size());
        assertNull(UserManager.getInstance().getUserInfo(context));
    }

    @Test
    public void webButtonsOpenTheWebPageAndCheckUpdateAsksTheServer() throws Exception {
        backend.put("home/set_button_page_data.do", "{\"code\":200,\"data\":[{\"group\":\"服务\",\"list\":["
                + "{\"id\":1,\"groupId\":2,\"name\":\"帮助\",\"paramsAndroid\":\"http://help.example/page\"},"
                + "{\"id\":2,\"groupId\":1,\"name\":\"检查更新\",\"remarkType\":1,\"paramsAndroid\":\"com.buxiaosheng.setting.checkUpdate\"}]}]}");
        // An empty URL in the update reply means no update is available.
        backend.put("app/check_update.do", "{\"code\":200,\"data\":{\"url\":\"\"}}");
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView groups = hub.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> groups.getAdapter().getItemCount() == 1));
        RecyclerView buttons = row(groups, 0).findViewById(R.id.rv_btnlist);

        click(row(buttons, 0));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://help.example/page", web.getStringExtra("url"));
        assertEquals("帮助", web.getStringExtra("title"));
        // Opening the web button is also expected to send a device info request, and the test
        // waits until one arrives.
        assertNotNull(waitFor(() -> backend.requests("user/upload_device_info.do").isEmpty() ? null : true));

        click(row(buttons, 1));
        // The update check sends type "1".
        assertEquals("1", waitFor(() -> backend.requests("app/check_update.do").isEmpty() ? null : backend.requests("app/check_update.do").get(0)).field("type"));
        // With an empty URL, the update check starts no screen.
        assertNull("no update: nothing is opened", shadowOf(hub).getNextStartedActivity());
    }
}
