package cn.alrinor.acewillmanager;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What the tests share: the stand-in server (at the am.server setting) and waiting for the app,
 * whose answers arrive from a background thread onto the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server once and gives it back its seed data. */
    public static void startServer() {
        StandInServer.start();
        StandInServer.reset();
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        if (!tryWaitFor(condition, 10_000)) throw new AssertionError("condition not met within 10 s");
    }

    /** Runs the main looper until condition holds or timeoutMillis pass; tells which. */
    public static boolean tryWaitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
