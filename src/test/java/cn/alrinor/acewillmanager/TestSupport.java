package cn.alrinor.acewillmanager;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.content.FileProvider;

import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import standin.StandInServer;

/**
 * What the tests share: the stand-in server (at the am.server setting) and waiting for the app,
 * whose answers arrive from a background thread onto the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once and gives it back its seed data. Also drops what the app
     * keeps in statics across Robolectric's per-test applications: the cached preferences, the
     * default EventBus with the earlier tests' subscribers and FileProvider's path roots (resolved
     * under an earlier test's folders).
     */
    public static void startServer() {
        StandInServer.start();
        StandInServer.reset();
        clearStatic(AMSPUtils.INSTANCE, AMSPUtils.class, "sharedPreferences");
        clearStatic(null, EventBus.class, "defaultInstance");
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearStatic(Object owner, Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until condition holds; fails after 30 s (the first screen of a run is slow). */
    public static void waitFor(BooleanSupplier condition) {
        if (!tryWaitFor(condition, 30_000)) throw new AssertionError("condition not met within 30 s");
    }

    /**
     * Runs the main looper until condition holds or timeoutMillis pass; tells which. Counts real
     * sleeps: Robolectric's clock, which System.currentTimeMillis gives here, can jump ahead.
     */
    public static boolean tryWaitFor(BooleanSupplier condition, long timeoutMillis) {
        for (long waited = 0; ; waited += 20) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (waited > timeoutMillis) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
