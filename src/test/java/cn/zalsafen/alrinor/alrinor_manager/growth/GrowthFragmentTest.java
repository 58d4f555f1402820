/*
 * Logs in, opens the main screen's news tab and finds the GrowthFragment among the news fragment's
 * child fragments, then checks the exact URL its web view loaded. Clicking flTrainMore adds a
 * TrainMenuPop to the main window's decor view. Clicking the menu's first row starts an activity
 * marked from="growth" and detaches the popup. The test then builds WebViewActivity from that
 * intent and checks the course URL carries an "ST-" ticket.
 */
package cn.zalsafen.alrinor.alrinor_manager.growth;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.loadedUrl;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.dialog.TrainMenuPop;
import cn.zalsafen.alrinor.alrinor_manager.growth.fragment.GrowthFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The growth camp: its page (sys/getPeixunBaoAddr) and a menu page opened with its ticket (sys/getPeixunBaoSt). */
@RunWith(RobolectricTestRunner.class)
public class GrowthFragmentTest {

    @Before
    public void setUp() {
        // Runs before the test, so the server is up before logIn and the main screen's requests.
        TestSupport.startServer();
    }

    @Test
    public void growthPageAndAMenuPageWithItsTicket() {
        logIn("U1001", "13800000001", "C001");
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_news);
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals.
        GrowthFragment[] growth = new GrowthFragment[1];
        waitFor(() -> {
            // the news pager lays out its pages on the next frame
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The news fragment is found by its tag "news"; the pager's pages are its child
            // fragments, and the loop keeps the last GrowthFragment it meets.
            Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
            for (Fragment f : news.getChildFragmentManager().getFragments()) {
                if (f instanceof GrowthFragment) growth[0] = (GrowthFragment) f;
            }
            // It also waits for getAgentWeb to be non-null, so loadedUrl has a web view to read.
            return growth[0] != null && growth[0].getAgentWeb() != null;
        });
        // An exact match: the userId query comes from the U1001 session set by logIn.
        assertEquals(server() + "/h5/growth?userId=U1001", loadedUrl(growth[0].requireView()));

        growth[0].requireView().findViewById(R.id.flTrainMore).performClick();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The popup is taken as the decor view's last child, the view most recently added; the
        // cast throws ClassCastException if something else is on top.
        TrainMenuPop pop = (TrainMenuPop) decor.getChildAt(decor.getChildCount() - 1);
        RecyclerView menu = pop.findViewById(R.id.recyclerView);
        waitFor(() -> menu.findViewHolderForAdapterPosition(0) != null);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("growth", open.getStringExtra("from"));
        // A null parent shows the popup removed itself from the decor view when the row was
        // clicked.
        assertTrue(pop.getParent() == null);

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> loadedUrl(root) != null);
        // The menu row's page is the onboarding course, opened with a ticket starting with "ST-".
        assertTrue(loadedUrl(root), loadedUrl(root).startsWith(server() + "/h5/growth/course/onboarding?ticket=ST-"));
    }
}
