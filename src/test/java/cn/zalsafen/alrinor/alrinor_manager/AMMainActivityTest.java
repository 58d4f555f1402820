/*
 * Robolectric tests of AMMainActivity, launched with an intent the way the splash launches it.
 * Before each test, setUp resets the server and statics, clears the push service's registered and
 * account fields by reflection, and marks the terms as accepted. A test then stores a login where
 * needed and launches through launch(), which builds the activity, runs setup and idles the main
 * looper once. Assertions read the visible tagged fragment through shown, plus the bottom
 * navigation, dialogs, started intents, analytics events or push state. Where an answer comes from
 * a background thread, the test polls with waitFor or tryWaitFor.
 */
package cn.zalsafen.alrinor.alrinor_manager;

import static android.os.Looper.getMainLooper;
import static cn.alrinor.acewillmanager.TestSupport.tryWaitFor;
import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.growth.fragment.NotificationFragment;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.DefaultOpenBean;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;
import cn.zalsafen.alrinor.alrinor_manager.widgets.NoticePermissionDialog;
import cn.zalsafen.alrinor.alrinor_manager.widgets.NoticePrivateDialog;
import cn.zalsafen.alrinor.alrinor_manager.work.event.RequestMessageNumEvent;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen's jobs, launched as the splash launches it. */
@RunWith(RobolectricTestRunner.class)
public class AMMainActivityTest {

    /**
     * URLs built from SERVER are compared with the URLs the app loads, so the address is read from
     * the same am.server property.
     */
    private static final String SERVER = System.getProperty("am.server", "http://127.0.0.1");

    /**
     * Assigned again in setUp because Robolectric gives each test its own application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Comes first so the preference writes in setUp and in the tests land after the cached
        // preferences are cleared.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The push stand-in is one object per process: forget the earlier tests' registration.
        CloudPushService push = PushServiceFactory.getCloudPushService();
        // Sets "registered" to false and "account" to null. The (Object) cast makes both ternary
        // branches Object, so f.set gets a boxed false or null.
        for (String name : new String[]{"registered", "account"}) {
            // getDeclaredField throws NoSuchFieldException if the push class lacks either field,
            // and every test then fails in setUp.
            Field f = CloudPushService.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(push, name.equals("registered") ? (Object) false : null);
        }
        // The terms were accepted on an earlier run.
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_PRIVATE, true);
    }

    /**
     * Writes the four login keys. The token is derived from the id, so "U1001" gives "T-U1001".
     */
    private void logIn(String userId, String companyCode) {
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_USER_ID, userId);
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_COMPANY_CODE, companyCode);
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_LOGIN_TOKEN, "T-" + userId);
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_IS_LOGIN, true);
    }

    private AMMainActivity launch(Intent intent) {
        AMMainActivity activity = Robolectric.buildActivity(AMMainActivity.class, intent).setup().get();
        // This extra idle runs messages posted during setup, such as fragment transactions and
        // dialog shows, so callers see the first screen settled.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private AMMainActivity launch() {
        return launch(new Intent(app, AMMainActivity.class));
    }

    /**
     * Looks at the five tags the activity uses. It fails if more than one is visible and returns
     * null if none is.
     */
    private static Fragment shown(AMMainActivity activity) {
        Fragment found = null;
        for (String tag : new String[]{"work", "data", "news", "me", "notification"}) {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && !f.isHidden()) {
                assertNull("two tabs shown", found);
                found = f;
            }
        }
        return found;
    }

    private static BottomNavigationView nav(AMMainActivity activity) {
        return activity.findViewById(R.id.bottomNavigationView);
    }

    @Test
    public void tabsAddEachFragmentOnceAndReportEverySwitch() {
        logIn("U1001", "C001");
        AMMainActivity activity = launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment work = fm.findFragmentByTag("work");
        assertSame(work, shown(activity));

        // The event list is read through a static call, so its size is taken first and only the
        // events added by this test's clicks are checked.
        int before = MobclickAgent.getEvents().size();
        List<String> titles = new ArrayList<>();
        String[] tags = {"data", "news", "me", "work"};
        int[] items = {R.id.nav_data, R.id.nav_news, R.id.nav_me, R.id.nav_work};
        for (int i = 0; i < items.length; i++) {
            // Clicking the item view whose id is the menu id stands in for a user's tap on that
            // tab.
            activity.findViewById(items[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(tags[i], shown(activity).getTag());
        }
        // Coming back to work shows the very instance from launch, not a new fragment.
        assertSame(work, shown(activity));
        for (String tag : tags) {
            // Each tag appears exactly once among the fragment manager's fragments, so switching
            // tabs never adds a second copy.
            assertEquals(1, fm.getFragments().stream().filter(f -> tag.equals(f.getTag())).count());
        }
        for (MobclickAgent.Event e : MobclickAgent.getEvents().subList(before, MobclickAgent.getEvents().size())) {
            assertEquals("menu_tab_click", e.id);
            // The "total" attribute must be title, "-", time joined. For example, title "X" with
            // time "3" gives "X-3".
            assertEquals(e.attributes.get("title") + "-" + e.attributes.get("time"), e.attributes.get("total"));
            titles.add((String) e.attributes.get("title"));
        }
        // Exactly four events in click order, one per click. This also means showing the work tab
        // at launch logs no event.
        assertEquals(Arrays.asList("数据", "资讯", "我的", "工作台"), titles);
    }

    @Test
    public void privacyTermsShowUntilAcceptedThenPushRegisters() {
        // Overrides setUp's accepted flag so the terms dialog appears on launch.
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_PRIVATE, false);
        AMMainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticePrivateDialog && dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The two prefixes mark where each link starts in the dialog text. The span query from at
        // to at + 1 picks the ClickableSpan covering the link's first character.
        String[] links = {"《用", "《隐"};
        String[] froms = {"user_protocol", "user_private"};
        int[] titles = {R.string.user_protocol, R.string.private_protocol};
        for (int i = 0; i < links.length; i++) {
            int at = text.toString().indexOf(links[i]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(froms[i], page.getStringExtra("from"));
            assertEquals(app.getString(titles[i]), page.getStringExtra("title"));
        }

        // Push stays unregistered while the terms are unaccepted, and registers only after the
        // sure button.
        assertFalse(PushServiceFactory.getCloudPushService().isRegistered());
        dialog.findViewById(R.id.btn_sure).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The getBoolean default is false, so the assertion also fails if the key was never
        // written.
        assertTrue(AMSPUtils.INSTANCE.getBoolean(app, AMSPUtils.AM_PRIVATE, false));
        assertTrue(PushServiceFactory.getCloudPushService().isRegistered());

        // A second launch with the terms accepted creates no new dialog, so the latest dialog is
        // still the first one.
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void notificationsOffPromptOpensTheAppsSettings() {
        // Makes notifications report as disabled, which is the condition that brings up the
        // permission prompt.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AMMainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticePermissionDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_sure).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a "package:" URI built from the package
        // name.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }

    @Test
    public void newerVersionDownloadsFromTheServerAndHandsItToTheInstaller() {
        // Sets the installed versionName below the V2.0.0 the check reports, so an update is
        // offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        // Lets canRequestPackageInstalls answer true, so the flow proceeds to hand the file to the
        // installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        AMMainActivity activity = launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The version answer arrives from a background thread, and the update prompt shows as a
        // fragment tagged "VersionInfoDialog".
        waitFor(() -> fm.findFragmentByTag("VersionInfoDialog") != null);
        View dialog = fm.findFragmentByTag("VersionInfoDialog").requireView();
        assertEquals("检测到新版本：V2.0.0", ((TextView) dialog.findViewById(R.id.tvNewVersionName)).getText().toString());

        dialog.findViewById(R.id.tvUpdate).performClick();
        // peekNextStartedActivity does not remove the intent, so the getNextStartedActivity call
        // below still returns the install intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK URI comes from FileProvider with this authority; startServer clears that
        // provider's cached roots before each test.
        assertEquals("cn.alrinor.acewillmanager.fileprovider", install.getData().getAuthority());
        File apk = new File(cn.zalsafen.alrinor.core.utils.FolderConfig.getInstance().getNewVersionAPK(), "alrinor_2.0.0");
        // The full 20480 bytes must be on disk under the versioned file name.
        assertEquals(20480, apk.length());
    }

    @Test
    public void theNewestVersionShowsNoUpdateDialog() {
        AMMainActivity activity = launch();
        // A negative check: tryWaitFor must return false after about 2 s of idling with no update
        // fragment present.
        assertFalse(tryWaitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("VersionInfoDialog") != null, 2000));
    }

    private static String defaultOpen(String userId, String from) {
        // The report's product id is "P005" and its link lies under SERVER. The other positional
        // arguments only fill the bean.
        ProductBean report = new ProductBean(null, "经营分析", "bi", SERVER + "/h5/product/P005", "", "", "", "经营分析", "P005", 1);
        // The stored JSON names the owning user and the tab the page came from, so the main screen
        // can tell whose default it is.
        return GsonUtils.toJson(new DefaultOpenBean(userId, from, report));
    }

    @Test
    public void theUsersDefaultDataPageOpensAtStartOnTheDataTab() {
        logIn("U1001", "C001");
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_DEFAULT_OPEN, defaultOpen("U1001", "data"));
        AMMainActivity activity = launch();
        // The page was started by the launch alone, without any tap.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("data", page.getStringExtra("from"));
        assertEquals("经营分析", page.getStringExtra("title"));
        assertEquals("P005", ((ProductBean) page.getSerializableExtra("bean")).getProductId());
        // Besides opening the page, the main screen switches to the data tab and selects its
        // navigation item.
        assertEquals("data", shown(activity).getTag());
        assertEquals(R.id.nav_data, nav(activity).getSelectedItemId());
    }

    @Test
    public void anotherUsersDefaultPageIsIgnored() {
        logIn("U1001", "C001");
        AMSPUtils.INSTANCE.setString(app, AMSPUtils.AM_DEFAULT_OPEN, defaultOpen("U1002", "data"));
        AMMainActivity activity = launch();
        // Null means nothing was started, and the screen stays on the work tab because the stored
        // default belongs to U1002.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("work", shown(activity).getTag());
    }

    private static String seatPage(AMMainActivity activity) {
        NotificationFragment f = (NotificationFragment) activity.getSupportFragmentManager().findFragmentByTag("notification");
        // Under Robolectric, getUrl on the web view inside the fragment's AgentWeb reports the
        // last URL loaded into it.
        return f.getAgentWeb().getWebCreator().getWebView().getUrl();
    }

    @Test
    public void pushExtrasOpenTheSeatNoticeTab() {
        logIn("U2001", "C002");
        // Push extras naming a product, company, target URL and shop open the seat-notice tab
        // directly.
        Intent intent = new Intent(app, AMMainActivity.class)
                .putExtra("product_id", "P006").putExtra("company_id", "C002")
                .putExtra("target_url", SERVER + "/h5/seat/notice").putExtra("shop_id", "S01");
        AMMainActivity activity = launch(intent);
        assertTrue(nav(activity).getMenu().findItem(R.id.nav_seated_notification).isVisible());
        assertEquals(R.id.nav_seated_notification, nav(activity).getSelectedItemId());
        assertEquals("notification", shown(activity).getTag());
        // The loaded URL is the target URL plus token, merchantId from company C002, userId U2001
        // and storeId from shop S01.
        assertEquals(SERVER + "/h5/seat/notice?token=YOUR_TOKEN&merchantId=C002&userId=U2001&storeId=S01", seatPage(activity));
    }

    @Test
    public void aUserWithASeatNoticeGetsTheSeatNoticeTab() {
        logIn("U2001", "C002");
        AMMainActivity activity = launch();
        // With no extras the tab appears only after an answer for U2001 arrives, so the test polls
        // until the menu item turns visible.
        waitFor(() -> nav(activity).getMenu().findItem(R.id.nav_seated_notification).isVisible());
        assertEquals(R.id.nav_seated_notification, nav(activity).getSelectedItemId());
        assertEquals("notification", shown(activity).getTag());
        // Only the prefix up to userId is pinned, so whatever follows it is not checked.
        assertTrue(seatPage(activity).startsWith(SERVER + "/h5/seat/notice?token=YOUR_TOKEN&merchantId=C002&userId=U2001"));
    }

    @Test
    public void theStoredUserIsBoundToPush() {
        logIn("U1001", "C001");
        // setUp wrote the terms flag after the application's own onCreate had run, so onCreate is
        // called again.
        app.onCreate(); // a start with the terms accepted registers push
        launch();
        // The push account bound is the stored user id.
        assertEquals("U1001", PushServiceFactory.getCloudPushService().getAccount());
    }

    @Test
    public void withoutAStoredUserNoBindingIsAsked() {
        app.onCreate();
        shadowOf(getMainLooper()).idle();
        // Counts the push log lines written after the application starts; launching must add none,
        // which means no binding was asked for.
        int calls = ShadowLog.getLogsForTag("CloudPushService").size();
        launch();
        assertEquals(calls, ShadowLog.getLogsForTag("CloudPushService").size());
    }

    @Test
    public void theWorkTabsRedDotFollowsTheUnreadCount() throws Exception {
        logIn("U1001", "C001");
        AMMainActivity activity = launch();
        View dot = activity.findViewById(R.id.nav_work).findViewById(R.id.clRedDot);
        // The dot becomes visible once the unread count for U1001 comes back.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        OkHttpClient http = new OkHttpClient();
        // Marks messages read for four product codes, including the empty one, by posting straight
        // to the server.
        for (String code : new String[]{"cashier", "crm", "mreport", ""}) {
            String body = "{\"userId\":\"U1001\",\"productCode\":\"" + code + "\"}";
            http.newCall(new Request.Builder().url(SERVER + "/spi/msg/readMsg.spi")
                    .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().close();
        }
        // The event makes the activity ask for the count again, and the dot should then turn GONE.
        EventBus.getDefault().post(new RequestMessageNumEvent());
        waitFor(() -> dot.getVisibility() == View.GONE);
    }
}
