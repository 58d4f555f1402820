/*
 * Checks the help screen reached from the Me tab's suggestion row. The intent carries the help
 * URL, and the launched screen loads it into a WebView found inside the multiple-status view. The
 * screen also registers a JavaScript interface and sets a cookie holding the logged-in company
 * code. Once the page-finished callback runs, the bottom bar is visible: its hotline button opens
 * a dialog and its feedback button starts SuggestionActivity.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.FeedbackAndHelpActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SuggestionActivity;
import cn.zalsafen.alrinor.alrinor_manager.widgets.HotLineDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AndroidInterface;

/** The help page, opened from the "我的" tab, with its JS object, hotline and the way to a suggestion. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndHelpActivityTest {

    /**
     * The URL the Me tab must pass in the "url" extra. It is also the key used below to look up
     * the cookie.
     */
    private static final String HELP = "https://oss.company.example/feedbackAndHelp.html";

    @Before
    public void setUp() {
        TestSupport.startServer();
        MeScreens.logIn("U1001", "13800000001", "C001");
    }

    @Test
    public void helpPageLoadsWithItsJsObjectAndOffersHotlineAndFeedback() {
        Intent intent = MeScreens.tapMe(MeScreens.openMe(), R.id.mivSuggestion);
        assertEquals(HELP, intent.getStringExtra("url"));
        FeedbackAndHelpActivity f = MeScreens.launch(FeedbackAndHelpActivity.class, intent);

        // The WebView is found by type inside the status view rather than by id.
        WebView web = MeScreens.find(f.findViewById(R.id.mMultipleStatusView), WebView.class);
        assertEquals(HELP, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("AMHelpCenterCall") instanceof AndroidInterface);
        // The cookie value comes from the company code given to logIn in setUp, so it changes if a
        // different company logs in there.
        assertEquals("companyId=C001", CookieManager.getInstance().getCookie(HELP));

        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand on
        // the client the screen registered.
        shadowOf(web).getWebViewClient().onPageFinished(web, HELP);
        assertEquals(View.VISIBLE, f.findViewById(R.id.mClBottomView).getVisibility());
        f.findViewById(R.id.mBtnHotLineView).performClick();
        HotLineDialog hotline = MeScreens.dialog(f, HotLineDialog.class);
        assertEquals("4000000000", MeScreens.text(hotline.requireView().findViewById(R.id.tvPhoneView)));

        // Empties the queue of earlier started intents, so the next assertion sees only the screen
        // the feedback button started.
        MeScreens.drain(f);
        f.findViewById(R.id.mBtnFeedbackView).performClick();
        assertEquals(SuggestionActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }
}
