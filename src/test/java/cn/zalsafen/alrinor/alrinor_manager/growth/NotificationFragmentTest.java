/*
 * Opens the main screen with the extras a seat notice brings (product, target URL, company, shop)
 * and checks that the fragment tagged "notification" loads the target with token, merchantId,
 * userId and storeId parameters. setUp logs in user U2001 of company C002 before each test, which
 * supplies userId. The offline test clears the active network before opening, expects the retry
 * button of the error view, restores the network and checks that a retry loads the same URL.
 */
package cn.zalsafen.alrinor.alrinor_manager.growth;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.loadedUrl;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.growth.fragment.NotificationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seat-notice tab a notice opens: its page for the target, company, user and store. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    /**
     * The target_url extra is the server address plus this path, and the expected URLs add a query
     * to it.
     */
    private static final String NOTICE = "/h5/seat/notice";

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The session set here gives the expected URLs their userId=U2001.
        logIn("U2001", "13800000002", "C002");
    }

    /** The main screen as the push receiver opens it for a seat notice. */
    private static NotificationFragment openNotice() {
        // merchantId in the loaded URL comes from company_id C002 and storeId from shop_id S3001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AMMainActivity.class)
                .putExtra("product_id", "P006").putExtra("target_url", server() + NOTICE)
                .putExtra("company_id", "C002").putExtra("shop_id", "S3001");
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class, intent).setup().get();
        // The fragment is read straight after setup without waiting, so it must already have been
        // added while the activity was set up.
        return (NotificationFragment) main.getSupportFragmentManager().findFragmentByTag("notification");
    }

    @Test
    public void seatNoticePageForItsCompanyUserAndStore() {
        NotificationFragment notice = openNotice();
        // A plain string comparison, so the order of the query parameters matters too.
        assertEquals(server() + NOTICE + "?token=YOUR_TOKEN&merchantId=C002&userId=U2001&storeId=S3001",
                loadedUrl(notice.requireView()));
    }

    @Test
    public void offlineShowsTheErrorViewAndRetryLoadsAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored; setting null makes
        // getActiveNetworkInfo report no network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NotificationFragment notice = openNotice();
        View retry = notice.requireView().findViewById(R.id.btnRetry);
        // The retry button belongs to the error view, so finding it shows the fragment detected it
        // was offline.
        assertNotNull(retry);

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        // Retry succeeded once the button is gone from the fragment's view tree.
        waitFor(() -> notice.requireView().findViewById(R.id.btnRetry) == null);
        // The URL is read from the AgentWeb's own WebView, the same URL an online start loads.
        assertEquals(server() + NOTICE + "?token=YOUR_TOKEN&merchantId=C002&userId=U2001&storeId=S3001",
                loadedUrl(notice.getAgentWeb().getWebCreator().getWebView()));
    }
}
