/*
 * Drives the news tab of the main activity under Robolectric, with a local server started before
 * each test, and checks the tab pager that the tab builds. One test reads the page titles from the
 * pager adapter and the tab count from the TabLayout once the adapter exists. The other test stops
 * the server so the first load fails, waits for the retry button, restarts the server, and clicks
 * retry until four pages appear.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.newsFragment;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.openNewsTab;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.pager;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.PagerAdapter;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The news tab: the server's categories become tabs after 成长营; a failed load can be retried. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void setUp() {
        // Started before every test, because the tab asks the server for its categories as soon as
        // it opens.
        TestSupport.startServer();
    }

    @Test
    public void categoriesBecomeTabsAfterTheGrowthTab() {
        AMMainActivity main = openNewsTab();
        // The adapter is set only after the categories arrive asynchronously, so the test polls
        // rather than reading it at once.
        waitFor(() -> pager(main).getAdapter() != null);
        PagerAdapter tabs = pager(main).getAdapter();
        // Four pages: the fixed page at position 0, then the server's categories at positions 1 to
        // 3. Position 2 is not checked by title.
        assertEquals(4, tabs.getCount());
        assertEquals("成长营", tabs.getPageTitle(0));
        assertEquals("行业资讯", tabs.getPageTitle(1));
        assertEquals("运营干货", tabs.getPageTitle(3));
        // The tab strip is counted separately because it must agree with the pager adapter.
        TabLayout tabLayout = newsFragment(main).requireView().findViewById(R.id.tabLayout);
        assertEquals(4, tabLayout.getTabCount());
    }

    @Test
    public void retryAfterAFailedLoadShowsTheTabs() {
        // Stopping the server before the tab opens makes the first category request fail, which is
        // what brings up the retry button.
        StandInServer.stop();
        AMMainActivity main = openNewsTab();
        // The finally block restarts the server even if waitFor throws, so the retry below, and
        // any later test, reaches a running server.
        try {
            waitFor(() -> newsFragment(main).requireView().findViewById(R.id.btnRetry) != null);
        } finally {
            StandInServer.start();
        }
        // Retry only after the restart. Success means the adapter is set and holds the same four
        // pages as in the first test.
        newsFragment(main).requireView().findViewById(R.id.btnRetry).performClick();
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 4);
    }
}
