package com.project.buxiaosheng.home;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.project.buxiaosheng.ScreenTestBase;

import java.util.function.BooleanSupplier;

/** The signed-in user and the waits the home tests share. */
public abstract class HomeTestBase extends ScreenTestBase {
    /** Stores the logged-in user the data screens read. */
    protected void signIn() {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}");
    }

    /** The view with this id in whichever window shows it (a popup's own window too), or null. */
    static View popupView(int id) {
        View found = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(id) != null) found = root.findViewById(id);
        }
        return found;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> done.getAsBoolean());
    }
}
