/*
 * Exercises NewsOperationActivity, opened for one item through NewsScreens.openComments with a
 * category and a row. The favourite test opens the same item three times, so each toggle must be
 * stored by the server and read back by a fresh screen. The tabs test reads the counts in the
 * pager titles and the loaded comment list. The share test records ShareEvents on the EventBus and
 * then checks the shares tab's list.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.activity;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.clickPlatform;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.commentList;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.commentPage;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.installWeChat;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.openComments;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.Events;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One news item's screen: favourite state and toggle, share, and its comment/share/like tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsOperationActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Every helper below acts as this user, whose favourites and likes decide the starting
        // states the tests expect.
        logIn("U1001");
    }

    /**
     * The favourite state is shown only by the icon's drawable, so it is read as the resource the
     * drawable was created from.
     */
    private static int collectIcon(NewsOperationActivity operation) {
        ImageView icon = operation.findViewById(R.id.bTitleBarView).findViewById(R.id.ivCollect);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFavouriteIsClearedAndSetAgain() {
        // Category 2, row 2 is the item named in the comment; it starts as a favourite, so the
        // first tap clears it.
        NewsOperationActivity operation = openComments(2, 2); // N013, a favourite of U1001
        waitFor(() -> collectIcon(operation) == R.mipmap.icon_collect_checked);
        operation.findViewById(R.id.flCollect).performClick();
        waitFor(() -> collectIcon(operation) == R.mipmap.icon_collect_normal);

        // A new screen for the same item must read its state from the server, so the normal icon
        // here shows the clear was stored and not only drawn.
        NewsOperationActivity again = openComments(2, 2);
        settle();
        assertEquals(R.mipmap.icon_collect_normal, collectIcon(again));
        again.findViewById(R.id.flCollect).performClick();
        waitFor(() -> collectIcon(again) == R.mipmap.icon_collect_checked);
        // A third opening shows that setting the favourite again was stored as well.
        NewsOperationActivity third = openComments(2, 2);
        waitFor(() -> collectIcon(third) == R.mipmap.icon_collect_checked);
    }

    @Test
    public void tabsCountTheItemsCommentsSharesAndLikes() {
        NewsOperationActivity operation = openComments(2, 2); // N013: one comment, no shares or likes
        ViewPager pages = operation.findViewById(R.id.vpView);
        // Each page title joins the tab label with its count, for example 评论 and 1 give 评论1.
        assertEquals("评论1", pages.getAdapter().getPageTitle(0));
        assertEquals("分享0", pages.getAdapter().getPageTitle(1));
        assertEquals("点赞0", pages.getAdapter().getPageTitle(2));
        RecyclerView comments = commentList(commentPage(operation, 0));
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aShareIsCountedInTheSharesTab() {
        installWeChat();
        NewsOperationActivity operation = openComments(2, 1); // N014, never shared
        // Recording starts after the screen opened, so only ShareEvents from this share are
        // counted.
        Events events = Events.record();
        operation.findViewById(R.id.flShare).performClick();
        // installWeChat ran before the screen opened so that the share dialog offers this entry.
        clickPlatform(operation, "微信");
        waitFor(() -> events.shares.size() == 1);
        ((ViewPager) operation.findViewById(R.id.vpView)).setCurrentItem(1);
        // Selecting page 1 builds its CommentFragment, and its list must hold the one share just
        // made, since the item had none before.
        RecyclerView shares = commentList(commentPage(operation, 1));
        waitFor(() -> shares.getAdapter().getItemCount() == 1);
    }
}
