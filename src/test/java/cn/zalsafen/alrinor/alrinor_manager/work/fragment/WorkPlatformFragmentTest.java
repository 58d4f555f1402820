/*
 * Robolectric tests of the main activity's work tab, run against the test server that setUp
 * starts, with a user logged in before each test. Each test builds AMMainActivity, lets it settle
 * and drives the views of the fragment tagged "work". Tapping an app grid cell starts a
 * WebViewActivity, and the test checks that page's loaded URL, dialog or toast. The voice and text
 * search controls either start a report page or start nothing. openApp waits for the grid adapter
 * to fill before it scans the cells, so it needs an activity that openWorkTab has already settled.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.fragment;

import static cn.alrinor.acewillmanager.TestSupport.tryWaitFor;
import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.launchNext;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.loadedUrl;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.row;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.BindMappingActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.intelligent_search.VoiceView;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** The work tab: the app grid opening product pages with their ticket or the binding, and the voice report search. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlatformFragmentTest {

    /**
     * Read once from the am.server system property, and every URL assertion uses it as the prefix;
     * if the property is unset, the concatenation yields a "null/..." prefix and those assertions
     * fail.
     */
    private static final String SERVER = System.getProperty("am.server");

    @Before
    public void setUp() {
        // The server starts first and the default user logs in second, so each test begins with
        // that user; a test that needs someone else calls logIn again before it builds the
        // activity.
        TestSupport.startServer();
        logIn("U1001", "13800000001", "C001");
    }

    private static AMMainActivity openWorkTab() {
        // setup() takes the activity through create, start and resume; settle then lets pending
        // work finish, so the "work" fragment exists and has a view when work() looks it up.
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        settle();
        return main;
    }

    private static View work(AMMainActivity main) {
        // requireView throws if the fragment has no view yet, and a missing "work" tag gives a
        // null fragment, so either case fails the test here.
        return main.getSupportFragmentManager().findFragmentByTag("work").requireView();
    }

    /** Taps the app grid cell with this name and returns the page it started, once it loaded a URL or closed. */
    private static WebViewActivity openApp(AMMainActivity main, String name) {
        RecyclerView grid = work(main).findViewById(R.id.rvAppList);
        // Right after settle the grid's adapter may still be unset or empty, so the scan waits for
        // at least one item.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            // Cells are matched on the exact text of their name label, and the first match wins.
            if (name.equals(((TextView) cell.findViewById(R.id.tvAppName)).getText().toString())) {
                cell.performClick();
                // The returned page may already be finishing; the approval test relies on this to
                // watch the page close itself.
                return launchNext(main, WebViewActivity.class).get();
            }
        }
        // Reached only when no cell carries the name, which turns a missing app into a test
        // failure that names it.
        throw new AssertionError("no app " + name);
    }

    @Test
    public void aBoundAppOpensItsPageWithItsTicket() {
        AMMainActivity main = openWorkTab();
        TextView userName = work(main).findViewById(R.id.tvUserName);
        // The greeting text shows that the user's info has loaded before the grid is used.
        waitFor(() -> "您好，张伟".equals(userName.getText().toString()));

        WebViewActivity page = openApp(main, "收银系统");

        waitFor(() -> loadedUrl(page.getWindow().getDecorView()) != null);
        String url = loadedUrl(page.getWindow().getDecorView());
        // The message argument is the URL itself, so a failure shows what actually loaded; the URL
        // must carry a ticket parameter whose value begins with "ST-".
        assertTrue(url, url.startsWith(SERVER + "/h5/app/cashier?ticket=ST-"));
    }

    @Test
    public void anUnboundAppLeadsToAMappingTheServerThenHolds() {
        AMMainActivity main = openWorkTab();
        WebViewActivity page = openApp(main, "会员营销");
        // For an app without a mapping, the page opens a dialog and loads no URL while the dialog
        // waits for an answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(loadedUrl(page.getWindow().getDecorView()));
        Dialog offer = ShadowDialog.getLatestDialog();
        // Confirming the dialog makes the page start BindMappingActivity, which launchNext then
        // picks up from the page rather than from main.
        offer.findViewById(R.id.btn_sure).performClick();

        BindMappingActivity bind = launchNext(page, BindMappingActivity.class).get();
        // The binding page receives the tapped product as the serializable "bean" extra.
        assertEquals("会员营销", ((ProductBean) bind.getIntent().getSerializableExtra("bean")).getProductName());
        bind.findViewById(R.id.btnCancelView).performClick(); // "no": bind another account
        ((EditText) bind.findViewById(R.id.etAccountView)).setText("zw_crm");
        bind.findViewById(R.id.btnSureView).performClick();
        // The binding page finishes only after the account has been submitted; opening the same
        // app again must then load the crm page with a ticket, which shows the new mapping was
        // kept.
        waitFor(bind::isFinishing);

        WebViewActivity again = openApp(main, "会员营销");
        waitFor(() -> loadedUrl(again.getWindow().getDecorView()) != null);
        assertTrue(loadedUrl(again.getWindow().getDecorView()).startsWith(SERVER + "/h5/app/crm?ticket=ST-"));
    }

    @Test
    public void anAppWhoseMappingAwaitsApprovalSaysSoAndCloses() {
        // This login replaces the one from setUp, and it happens before openWorkTab builds the
        // activity, so the grid belongs to this user.
        logIn("U1002", "13800000002", "C001"); // their 收银系统 mapping is pending
        WebViewActivity page = openApp(openWorkTab(), "收银系统");
        // The page closes itself, shows the approval toast and never loads a URL.
        waitFor(page::isFinishing);
        assertEquals("正在审批中", ShadowToast.getTextOfLatestToast());
        assertNull(loadedUrl(page.getWindow().getDecorView()));
    }

    @Test
    public void aVoiceSearchOpensTheReportWithTheAnsweredDates() {
        Application app = RuntimeEnvironment.getApplication();
        // The recorder needs the RECORD_AUDIO permission granted before the voice view is used.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registers a service that answers RecognitionService.SERVICE_INTERFACE, so a
        // package-manager query for a speech recognizer finds one; the component name itself is
        // arbitrary.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));

        AMMainActivity main = openWorkTab();
        View search = work(main).findViewById(R.id.search_cl);
        waitFor(() -> search.getVisibility() == View.VISIBLE); // the mobile report product was found
        work(main).findViewById(R.id.imgStart).performClick(); // voice mode
        VoiceView voice = work(main).findViewById(R.id.voice_view);
        assertEquals(View.VISIBLE, voice.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A press followed by a release 500 ms later; this must create a SpeechRecognizer, because
        // the results below go to the latest one.
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("帮我看看上个月的会员报表")));
        // Delivers the phrase as the only recognition result, as if it had been spoken.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);

        Intent[] report = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the one-element array keeps
        // the intent that the polling lambda saw.
        waitFor(() -> (report[0] = shadowOf(main).getNextStartedActivity()) != null);
        LocalDate firstOfMonth = LocalDate.now().withDayOfMonth(1);
        assertEquals(WebViewActivity.class.getName(), report[0].getComponent().getClassName());
        assertEquals("data", report[0].getStringExtra("from"));
        // Dates use LocalDate's yyyy-MM-dd form; if the test runs in March of a leap year, stime
        // is the first of February and etime is February 29.
        assertEquals("&stime=" + firstOfMonth.minusMonths(1) + "&etime=" + firstOfMonth.minusDays(1),
                report[0].getStringExtra("&stime&etime"));
        assertEquals("会员报表", report[0].getStringExtra("tab_select"));
        assertEquals("移动报表", ((ProductBean) report[0].getSerializableExtra("bean")).getProductDesc());
    }

    @Test
    public void anEmptySearchAsksNothing() {
        AMMainActivity main = openWorkTab();
        View search = work(main).findViewById(R.id.search_cl);
        waitFor(() -> search.getVisibility() == View.VISIBLE);
        EditText text = work(main).findViewById(R.id.tv_search);
        // Focusing the text field switches the search to text mode.
        text.requestFocus(); // text mode
        text.setText("");
        work(main).findViewById(R.id.imgEnd).performClick();

        // The test passes only if tryWaitFor never sees an activity start while it polls, so an
        // empty query must start no report page.
        assertFalse(tryWaitFor(() -> shadowOf(main).getNextStartedActivity() != null, 1500));
    }
}
