package cn.zalsafen.alrinor.alrinor_manager.work;

import static android.os.Looper.getMainLooper;
import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the work-tab tests: who is logged in, the screens the app starts, list rows, web pages. */
public final class WorkScreens {

    private WorkScreens() {
    }

    /** Stores a logged-in user the way LoginActivity does (privacy terms already accepted, tips seen). */
    public static void logIn(String userId, String mobile, String companyCode) {
        Context app = RuntimeEnvironment.getApplication();
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_USER_ID, userId);
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_MOBILE, mobile);
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_LOGIN_TOKEN, "token-" + userId);
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_COMPANY_CODE, companyCode);
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_IS_LOGIN, true);
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_PRIVATE, true);
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_FIRST_LOGIN, false);
    }

    /** Lets posted and frame work (layout) run. */
    public static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The activity that `from` started last, launched as the system would; fails if none or another one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launchNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The laid-out row at adapter position pos, once the list has that many rows. */
    public static View row(RecyclerView list, int pos) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        list.scrollToPosition(pos);
        settle();
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The URL the TBS web view in this tree was told to load, or null while there is none. */
    public static String loadedUrl(View root) {
        com.tencent.smtt.sdk.WebView web = find(root, com.tencent.smtt.sdk.WebView.class);
        if (web == null) return null;
        String url = web.getUrl();
        if (url == null && web.getView() instanceof android.webkit.WebView) {
            url = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        }
        return url;
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
