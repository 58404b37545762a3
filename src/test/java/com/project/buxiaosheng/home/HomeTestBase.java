package com.project.buxiaosheng.home;

import com.project.buxiaosheng.ScreenTestBase;

import java.util.function.BooleanSupplier;

/** The signed-in user and the waits the home tests share. */
public abstract class HomeTestBase extends ScreenTestBase {
    /** Stores the logged-in user the data screens read. */
    protected void signIn() {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}");
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> done.getAsBoolean());
    }
}
