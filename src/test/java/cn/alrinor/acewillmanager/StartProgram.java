package cn.alrinor.acewillmanager;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program: mvn -q test -Dtest=StartProgram -Dstart=true [-Dstart.user=U1001]
 * Boots Robolectric, starts the stand-in server, launches the manifest's launcher activity, waits
 * for its ad and prints what the screen shows. Skipped unless -Dstart=true is given.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        assumeTrue("start the program with -Dstart=true", Boolean.getBoolean("start"));
        TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("start.user");
        if (user != null) AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_USER_ID, user);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        boolean shown = TestSupport.tryWaitFor(() -> hasText(root), 10_000);

        System.out.println("=== " + launcher.getName() + (shown ? "" : " (nothing arrived within 10 s)"));
        print(root);
    }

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
