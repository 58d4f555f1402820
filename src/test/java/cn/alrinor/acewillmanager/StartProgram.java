/*
 * Launches the app by hand inside Robolectric and prints what each screen shows, but only when the
 * start system property is true. It resets server data and app statics, can store a signed-in
 * user, then builds the manifest's launcher activity and dumps its visible views. Next it moves
 * the main looper's clock past SplashActivity.SHOW_MILLIS and builds whatever activity the splash
 * started. For that screen it prints the bottom-navigation tabs, every visible fragment and the
 * latest dialog that is still showing. The helpers text, hasText and print all walk the view tree
 * depth-first and drop any view that is not VISIBLE, together with its whole subtree.
 */
package cn.alrinor.acewillmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program: mvn -q test -Dtest=StartProgram -Dstart=true [-Dstart.user=U1001]
 * Boots Robolectric, starts the stand-in server, launches the manifest's launcher activity, waits
 * for its ad and prints what the screen shows; then follows the splash's hand-over to the main
 * screen and prints its tabs and the work tab. With start.user the program starts as that signed-in
 * user. Skipped unless -Dstart=true is given.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // assumeTrue makes JUnit report the test as skipped, not failed. Boolean.getBoolean is
        // false when the property is absent or is anything other than "true" (case-insensitive).
        assumeTrue("start the program with -Dstart=true", Boolean.getBoolean("start"));
        // Runs first so the cached preferences, EventBus and FileProvider roots are reset before
        // the user is stored or any activity starts.
        TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("start.user");
        // Without start.user nothing is written, and the app starts with whatever login state the
        // reset preferences hold.
        if (user != null) {
            AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_USER_ID, user);
            AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_IS_LOGIN, true);
        }

        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity of the merged manifest.
        // Its component class name is loaded reflectively on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, postCreate, resume and visible, so the decor view is
        // attached before the screen is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Idles the looper every 20 ms until some visible TextView has text. When 10 000 ms pass
        // the wait ends quietly, and the result only changes the header printed below.
        boolean shown = TestSupport.tryWaitFor(() -> hasText(root), 10_000);
        // The wait goes on until the text stops changing, so content that arrives after the first
        // text, such as the ad, is still printed.
        settle(root);

        System.out.println("=== " + launcher.getName() + (shown ? "" : " (nothing arrived within 10 s)"));
        print(root);

        // The splash hands over to the next screen after it has shown its ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SHOW_MILLIS));
        // getNextStartedActivity removes and returns the first intent the splash started. Null
        // means it started nothing in the idled time, so only the splash is printed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return;
        // Robolectric does not launch a started intent by itself, so the next activity is built
        // here from that same intent and its extras.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        View mainRoot = main.getWindow().getDecorView();
        settle(mainRoot);
        System.out.println("=== " + main.getClass().getName());
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        if (tabs != null) {
            StringBuilder line = new StringBuilder("tabs:");
            // Hidden menu items are skipped so the line matches the visible tabs, and the selected
            // one is bracketed. For example, three visible tabs with the first selected print
            // "tabs: [A] B C".
            for (int i = 0; i < tabs.getMenu().size(); i++) {
                MenuItem item = tabs.getMenu().getItem(i);
                if (!item.isVisible()) continue;
                line.append(item.getItemId() == tabs.getSelectedItemId() ? " [" + item.getTitle() + "]" : " " + item.getTitle());
                // The menu item's id is also the id of its item view, so the red dot is looked up
                // inside that tab's own view.
                View dot = main.findViewById(item.getItemId()).findViewById(R.id.clRedDot);
                if (dot != null && dot.getVisibility() == View.VISIBLE) line.append("(red dot)");
            }
            System.out.println(line);
        }
        if (main instanceof FragmentActivity) {
            // getFragments lists every added fragment. Ones without a view or marked hidden are
            // skipped, so only the fragment on screen is printed.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f.getView() == null || f.isHidden()) continue;
                System.out.println("--- tab \"" + f.getTag() + "\" (" + f.getClass().getSimpleName() + ")");
                print(f.getView());
            }
        }
        // getLatestDialog can return a dialog that has already been dismissed, which is why
        // isShowing is checked too.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView());
        }
    }

    /** Runs the main looper until what the screen shows stops changing for a second (at most 10 s). */
    private static void settle(View root) {
        // Single-element arrays carry state across lambda calls, because captured locals must be
        // effectively final.
        String[] last = {""};
        int[] unchanged = {0};
        // The 10 s cap lets settle return even when the screen never stops changing. The result is
        // ignored either way.
        TestSupport.tryWaitFor(() -> {
            String now = text(root);
            // Any change resets the counter. For example, the texts "a", "a", "b" leave it at 1
            // and then 0.
            unchanged[0] = now.equals(last[0]) ? unchanged[0] + 1 : 0;
            last[0] = now;
            return unchanged[0] > 50; // about a second of 20 ms rounds
        }, 10_000);
    }

    /**
     * Builds a depth-first fingerprint of the visible content: each TextView's text and each
     * ImageView's "has a drawable" flag, each followed by '|'. A hidden subtree adds nothing, so
     * hiding a view counts as a change.
     */
    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        // Only whether a drawable is set is recorded, so swapping one image for another does not
        // look like a change.
        if (view instanceof ImageView) out.append(((ImageView) view).getDrawable() != null).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(text(group.getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Returns true at the first visible TextView with non-empty text, and returns false if the
     * walk reaches the end without one.
     */
    private static boolean hasText(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Prints the visible text and image views, with their ids. */
    private static void print(View view) {
        // An invisible or gone view stops the recursion, so its children are not printed even if
        // they are marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            System.out.println(describe(view) + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView) {
            System.out.println(describe(view) + (((ImageView) view).getDrawable() == null ? " (no image)" : " (image shown)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    /**
     * Produces, for example, "TextView #tv_title:", with "-" for a view that has no id.
     */
    private static String describe(View view) {
        String id = "-";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
        }
        return view.getClass().getSimpleName() + " #" + id + ":";
    }
}
