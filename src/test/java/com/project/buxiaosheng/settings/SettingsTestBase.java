/*
 * Gives every settings test a signed-in boss user before it runs, plus a way to reach list rows as
 * views. storeUser runs under @Before and goes through signIn, which saves a login name and a
 * password before handing the user JSON to the base class.
 */
package com.project.buxiaosheng.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.session.UserManager;

import org.junit.Before;

/** A signed-in user and the small helpers the settings tests share. */
public abstract class SettingsTestBase extends ScreenTestBase {
    @Before
    public void storeUser() {
        signIn("boss", "{\"userId\":7,\"token\":\"t\",\"companyId\":3,\"businessId\":4,\"companyName\":\"甲公司\",\"userName\":\"老板\",\"pwdResetStaus\":1,\"authority\":1,\"userType\":1}");
    }

    /**
     * Saves the password as loginName + "-pwd", so "boss" is saved with "boss-pwd".
     */
    protected void signIn(String loginName, String userJson) {
        UserManager.getInstance().saveLoginName(context, loginName);
        UserManager.getInstance().savePassword(context, loginName + "-pwd");
        signIn(userJson);
    }

    /** Lays the list out so its rows exist as child views. */
    protected static View row(RecyclerView list, int position) {
        // Width is exactly 1080 and height at most 4000, so rows past 4000 pixels are never laid
        // out and come back as null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // Returns null when no laid-out child holds that position.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
