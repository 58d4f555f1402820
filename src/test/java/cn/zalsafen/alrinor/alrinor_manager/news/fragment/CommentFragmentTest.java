/*
 * Tests CommentFragment, the comment page of a news item hosted in NewsOperationActivity and
 * reached through NewsScreens.openComments. loadedComments finds page 0 and waits for an exact row
 * count. The tests use it on the open screen and on a freshly opened one, so each change must be
 * stored by the server. Covered are publishing a trimmed comment, paging past a failed load, the
 * publish button's blank check, and toggling a like.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.click;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.commentList;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.commentPage;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.failThenLoadNextPage;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.openComments;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.news.activity.NewsOperationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comment list of one news item: write a comment, the blank-comment check, liking a comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        logIn("U1001");
    }

    /**
     * The helper waits for an exact count, not just a non-empty list, so a list that has not yet
     * caught up with an update is not taken.
     */
    private static RecyclerView loadedComments(NewsOperationActivity operation, int count) {
        RecyclerView list = commentList(commentPage(operation, 0));
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void aWrittenCommentIsListedFirstAndCounted() {
        NewsOperationActivity operation = openComments(2, 2); // N013 with comment C4
        loadedComments(operation, 1);
        View page = commentPage(operation, 0);
        ((EditText) page.findViewById(R.id.etCommentContentView)).setText("  升级后很稳定  ");
        page.findViewById(R.id.tvPublishView).performClick();

        ViewPager pages = operation.findViewById(R.id.vpView);
        // The tab title changes once the publish returns, from 评论1 to 评论2, and the list is read
        // only after that.
        waitFor(() -> "评论2".equals(pages.getAdapter().getPageTitle(0)));
        RecyclerView list = loadedComments(operation, 2);
        // The new comment comes first and the existing one second.
        assertEquals("升级后很稳定", text(list, 0, R.id.tvCommentView));
        assertEquals("新版本收银速度快了不少", text(list, 1, R.id.tvCommentView));
        // After a successful publish the input is emptied.
        assertEquals("", ((EditText) page.findViewById(R.id.etCommentContentView)).getText().toString());
        // A newly opened screen loading 2 rows shows the comment was stored by the server.
        assertEquals(2, loadedComments(openComments(2, 2), 2).getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        NewsOperationActivity operation = openComments(2, 1); // N014, no comments yet
        ViewPager pages = operation.findViewById(R.id.vpView);
        // Eleven comments fill more than the first page of 10 rows.
        for (int i = 1; i <= 11; i++) {
            View page = commentPage(operation, 0); // each comment rebuilds the pages
            ((EditText) page.findViewById(R.id.etCommentContentView)).setText("第" + i + "条");
            page.findViewById(R.id.tvPublishView).performClick();
            String title = "评论" + i;
            // The title count is awaited so each comment is stored before the next one is written.
            waitFor(() -> title.equals(pages.getAdapter().getPageTitle(0)));
        }
        // A new screen loads only the first page, 10 of the 11 comments.
        RecyclerView list = loadedComments(openComments(2, 1), 10);
        failThenLoadNextPage(list, 11); // page 2 fails, then is asked for again
        // Comments run newest first, so row 10 holds the first comment written.
        assertEquals("第1条", text(list, 10, R.id.tvCommentView));
    }

    @Test
    public void aBlankCommentCannotBePublished() {
        NewsOperationActivity operation = openComments(2, 2);
        View page = commentPage(operation, 0);
        EditText input = page.findViewById(R.id.etCommentContentView);
        // With no text the button starts disabled and stays disabled for whitespace only, while
        // any other character, even between spaces, enables it.
        assertFalse(page.findViewById(R.id.tvPublishView).isEnabled());
        input.setText("   ");
        assertFalse(page.findViewById(R.id.tvPublishView).isEnabled());
        input.setText(" 好 ");
        assertTrue(page.findViewById(R.id.tvPublishView).isEnabled());
    }

    @Test
    public void likingACommentAndTakingItBack() {
        NewsOperationActivity operation = openComments(2, 2); // C4 has one like, not U1001's
        RecyclerView list = loadedComments(operation, 1);
        // C4's one like comes from another user, so this user's tap raises the count from 1 to 2,
        // and a tap on a new screen takes it back from 2 to 1.
        assertEquals("1", text(list, 0, R.id.tvLikeView));
        click(list, 0, R.id.ivLikeView);
        waitFor(() -> "2".equals(text(list, 0, R.id.tvLikeView)));

        // Reopening reads the count from the server, which shows the like was stored.
        RecyclerView again = loadedComments(openComments(2, 2), 1);
        assertEquals("2", text(again, 0, R.id.tvLikeView));
        click(again, 0, R.id.ivLikeView);
        waitFor(() -> "1".equals(text(again, 0, R.id.tvLikeView)));
    }
}
