/*
 * Walks the app from StartActivity through guide and login to the main screen's module list,
 * building each next activity by hand from the intent the previous one started. Every reached
 * screen is laid out at 1080×1920, drawn to a PNG, and its visible texts are written to a numbered
 * .txt file in out. nextStarted polls the application's queue of started activities, resolve maps
 * an intent to a class, and settle advances the looper between steps. Each module is opened one
 * level deeper: the rows of its lists are clicked and the screens they start are recorded, with
 * failures printed instead of ending the run.
 */
package com.project.buxiaosheng.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Not a test: runs the app from its real start (App, then StartActivity) under Robolectric against the
 * backend named by -Dapi.release.url, logs in with -Dapp.login / -Dapp.password, opens every module
 * button of the main screen, and leaves the visible texts and a PNG of each screen in target/app-run.
 * See README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * Relative to the working directory; record writes every file here.
     */
    private final File out = new File("target/app-run");
    /**
     * Counts recorded screens so file names sort in visit order.
     */
    private int screens = 0;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        record(activity);
        // At most six hops from the start screen; the loop ends early when nothing is started or
        // once the main screen's modules are done.
        for (int step = 0; step < 6; step++) {
            Intent next = nextStarted();
            if (next == null) break;
            // Each step builds a fresh activity from the started intent; earlier activities are
            // left as they are.
            activity = Robolectric.buildActivity(resolve(next), next).setup().get();
            settle();
            record(activity);
            // Screens are told apart by the views they hold: tv_go marks the guide, tv_login the
            // login screen, rv_func the main screen.
            if (activity.findViewById(R.id.tv_go) != null) {
                // the guide: its last page leads on to the login screen
                ((android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
                // Lets the pager reach its last page before tv_go is clicked.
                settle();
                // The click only starts the next activity; the following loop round picks it up
                // through nextStarted.
                activity.findViewById(R.id.tv_go).performClick();
            } else if (activity.findViewById(R.id.tv_login) != null) {
                ((EditText) activity.findViewById(R.id.et_account)).setText(System.getProperty("app.login", "admin"));
                ((EditText) activity.findViewById(R.id.et_password)).setText(System.getProperty("app.password", "123456"));
                // Account and password come from the app.login and app.password system properties,
                // with fixed defaults when those are unset.
                activity.findViewById(R.id.tv_login).performClick();
            } else if (activity.findViewById(R.id.rv_func) != null) {
                openModules((RecyclerView) activity.findViewById(R.id.rv_func));
                // The main screen is the last stop; everything past it is reached from
                // openModules.
                break;
            }
        }
    }

    private void openModules(RecyclerView buttons) throws Exception {
        // Loops over adapter positions but reads laid-out children by index, so positions without
        // a child view are skipped as null.
        for (int i = 0; i < buttons.getAdapter().getItemCount(); i++) {
            // Layout is redone every round so the list's children exist before getChildAt.
            layout(buttons.getRootView());
            View button = buttons.getChildAt(i);
            if (button == null) continue;
            button.performClick();
            Intent next = nextStarted();
            if (next == null) continue;
            Class<? extends Activity> target = resolve(next);
            if (target == null) continue;
            // Unlike openScreens, a module that fails to build ends the whole run.
            Activity module = Robolectric.buildActivity(target, next).setup().get();
            settle();
            record(module);
            openScreens(module);
        }
    }

    /** Opens each button of a hub's lists (the settings hub's groups hold lists of their own) and records the screen it starts. */
    private void openScreens(Activity hub) throws Exception {
        View root = hub.getWindow().getDecorView();
        // Buttons are collected once from this layout, and the same views are clicked in turn.
        layout(root);
        for (View button : buttons(root, new java.util.ArrayList<>())) {
            button.performClick();
            Intent next = nextStarted();
            if (next == null) continue;
            Class<? extends Activity> target = resolve(next);
            if (target == null) continue;
            // A screen that throws while being built is printed and skipped, so the rest of the
            // hub is still visited.
            try {
                Activity screen = Robolectric.buildActivity(target, next).setup().get();
                settle();
                record(screen);
            } catch (RuntimeException e) {
                System.out.println("screen " + target.getSimpleName() + " failed: " + e);
            }
        }
    }

    /**
     * Depth-first search for clickable rows. Inside a RecyclerView, a child that adds nothing of
     * its own is itself added, and a child that holds a nested list adds that list's rows instead.
     * Example: a settings group row holding a nested list of three rows adds those three, not the
     * group. Views outside any RecyclerView are never added.
     */
    private java.util.List<View> buttons(View view, java.util.List<View> found) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                int before = found.size();
                buttons(list.getChildAt(i), found);
                if (found.size() == before) found.add(list.getChildAt(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        // Implicit intents go through the package manager; null means no activity matches, and
        // callers skip it.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) return null;
            return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        }
        // Explicit intents name their class directly.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private Intent nextStarted() throws InterruptedException {
        // Up to 150 rounds of 100 ms looper time and 20 ms sleep (about 3 s real). Each call takes
        // one intent off the application's queue, so intents started earlier and not yet taken
        // come out first.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        return null;
    }

    private void settle() throws InterruptedException {
        // Always runs all 40 rounds: 2 s of looper time and about 0.8 s of real sleep, whether or
        // not anything is pending.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private void layout(View root) {
        // Exact 1080×1920, the same size as the bitmap record draws into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private void record(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        layout(root);
        // The third recorded screen gets "03-" followed by its simple class name.
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Drawing real pixels depends on the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // UTF-8 keeps the non-ASCII screen texts intact.
        try (PrintWriter text = new PrintWriter(new File(out, name + ".txt"), StandardCharsets.UTF_8)) {
            texts(root, text);
        }
        System.out.println("screen " + name);
    }

    private void texts(View view, PrintWriter text) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A non-empty text is written as it is; only an empty text view with a hint writes the
        // hint, in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.println(((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            text.println("[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
