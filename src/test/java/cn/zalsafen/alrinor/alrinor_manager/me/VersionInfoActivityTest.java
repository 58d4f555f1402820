/*
 * Tests the manual update check on the version screen, which open() reaches through the Me tab and
 * Settings. With the package's own version name, the check answers with a toast saying the app is
 * current. After versionName is lowered to 1.9.0 before the screen opens, the same tap makes
 * VersionInfoDialog appear among the activity's fragments.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SettingActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.VersionInfoActivity;
import cn.zalsafen.alrinor.alrinor_manager.widgets.VersionInfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Version info, opened from Settings: the manual update check. */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        MeScreens.logIn("U1001", "13800000001", "C001");
    }

    /**
     * Follows the route a user takes: the Me tab, its settings row, then the version row,
     * launching each screen from the intent the previous one recorded.
     */
    private VersionInfoActivity open() {
        SettingActivity s = MeScreens.launch(SettingActivity.class, MeScreens.tapMe(MeScreens.openMe(), R.id.mivSetting));
        MeScreens.drain(s);
        s.findViewById(R.id.sivVersionInfo).performClick();
        return MeScreens.launch(VersionInfoActivity.class, shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void theNewestVersionIsSaidToBeNewest() {
        VersionInfoActivity v = open();
        // With the package left unchanged, the version text is expected to read V2.0.0.
        assertEquals("智慧管家 V2.0.0", text(v.findViewById(R.id.tvVersionInfo)));
        v.findViewById(R.id.mivCheckUpdate).performClick();
        // The answer arrives after a server request, so the toast is waited for rather than
        // checked right after the click.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdate() {
        String pkg = MeScreens.app().getPackageName();
        // getInternalMutablePackageInfo changes the installed package's record in place, so from
        // here on in this test the app reads 1.9.0 as its own version.
        shadowOf(MeScreens.app().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.9.0";
        VersionInfoActivity v = open();
        // The main screen offers it at start too; the check here is the manual one.
        v.findViewById(R.id.mivCheckUpdate).performClick();
        // No toast is checked here; the offered update is detected as a VersionInfoDialog among
        // the activity's fragments.
        waitFor(() -> v.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VersionInfoDialog));
    }
}
