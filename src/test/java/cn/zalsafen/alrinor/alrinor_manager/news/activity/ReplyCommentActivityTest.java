/*
 * Tests ReplyCommentActivity, the replies screen of one comment, opened from a row of
 * NewsOperationActivity's comment list. openReplies taps the row's reply button and builds the
 * activity from the intent after passing it through a parcel, so the screen gets copies of the
 * extras. The tests cover three things: writing replies and reading them back in the title and
 * list, paging past a failed load, and liking the comment. The like test also checks that the
 * change reaches the still-open comment row with no EventBus subscriber failures.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.activity;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.click;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.commentList;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.commentPage;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.delivered;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.failThenLoadNextPage;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.openComments;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.settle;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.Events;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The replies of one comment, opened from the comment list: list, write a reply, like the comment. */
@RunWith(RobolectricTestRunner.class)
public class ReplyCommentActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        logIn("U1001");
    }

    /** Opens the replies of row pos of the item's comment list, as a tap on its reply button does. */
    private static ReplyCommentActivity openReplies(NewsOperationActivity operation, RecyclerView comments, int pos) {
        // The click records the start intent on the operation activity, which the next line reads.
        click(comments, pos, R.id.tvCommentReplyView);
        // Passing the intent through delivered gives the new screen copies of its Serializable
        // extras, so the originating row can change only through what the reply screen sends back,
        // not through a shared object.
        Intent open = delivered(shadowOf(operation).getNextStartedActivity());
        ReplyCommentActivity replies = Robolectric.buildActivity(ReplyCommentActivity.class, open).setup().get();
        settle();
        return replies;
    }

    /**
     * The title carries the reply count, for example 0条回复 before any reply and 1条回复 after one.
     */
    private static String title(ReplyCommentActivity replies) {
        return ((TextView) replies.findViewById(R.id.tvTitleView)).getText().toString();
    }

    @Test
    public void aReplyIsWrittenAndReadBack() {
        NewsOperationActivity operation = openComments(2, 2); // N013, comment C4 without replies
        RecyclerView comments = commentList(commentPage(operation, 0));
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        ReplyCommentActivity replies = openReplies(operation, comments, 0);
        // The title is set once the replies have loaded, so waiting for the zero count also waits
        // for the load.
        waitFor(() -> "0条回复".equals(title(replies)));
        assertEquals("新版本收银速度快了不少", ((TextView) replies.findViewById(R.id.tvCommentView)).getText().toString());

        ((EditText) replies.findViewById(R.id.etCommentContentView)).setText("确实快了");
        replies.findViewById(R.id.tvPublishView).performClick();
        waitFor(() -> "1条回复".equals(title(replies)));
        // The reply list is found from the activity's content view with the same lookup that a
        // comment page uses.
        RecyclerView list = commentList(replies.findViewById(android.R.id.content));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("确实快了", text(list, 0, R.id.tvCommentView));

        // Reopening the item from the news list shows the reply count the server stored on the
        // comment row, as 1回复.
        RecyclerView reopened = commentList(commentPage(openComments(2, 2), 0));
        waitFor(() -> reopened.getAdapter().getItemCount() == 1);
        assertEquals("1回复", text(reopened, 0, R.id.tvCommentReplyView));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        NewsOperationActivity operation = openComments(2, 2); // N013, comment C4 without replies
        RecyclerView comments = commentList(commentPage(operation, 0));
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        ReplyCommentActivity replies = openReplies(operation, comments, 0);
        // Eleven replies fill more than one page; each publish is awaited through its title so the
        // replies are stored in order.
        for (int i = 1; i <= 11; i++) {
            ((EditText) replies.findViewById(R.id.etCommentContentView)).setText("第" + i + "条");
            replies.findViewById(R.id.tvPublishView).performClick();
            String title = i + "条回复";
            waitFor(() -> title.equals(title(replies)));
        }
        RecyclerView list = commentList(replies.findViewById(android.R.id.content));
        // With the first page holding rows 0 to 9, the list reaches 11 rows only if the failed
        // second page is requested again.
        failThenLoadNextPage(list, 11); // page 2 fails, then is asked for again
        // Row 10, the last one, holds the first reply written, so the list runs newest first.
        assertEquals("第1条", text(list, 10, R.id.tvCommentView));
    }

    @Test
    public void likingTheCommentUpdatesTheRowItWasOpenedFrom() {
        // If row 11 is not loaded yet, openComments scrolls to load the next page before tapping
        // it.
        NewsOperationActivity operation = openComments(1, 11); // N001: C3 (no likes), C1 (liked by U1001 and U1003)
        RecyclerView comments = commentList(commentPage(operation, 0));
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // Row 1 is C1, with two likes, one of them from this user.
        assertEquals("2", text(comments, 1, R.id.tvLikeView));
        ReplyCommentActivity replies = openReplies(operation, comments, 1);
        waitFor(() -> "1条回复".equals(title(replies)));
        // Recording starts just before the like, to catch any subscriber exception raised while
        // the comment list updates.
        Events events = Events.record();

        replies.findViewById(R.id.ivLikeView).performClick(); // U1001 takes the like back
        TextView likes = replies.findViewById(R.id.tvLikeView);
        waitFor(() -> "1".equals(likes.getText().toString()));
        settle();
        // The still-open comment list now shows one like on row 1, while row 0 keeps the label 赞
        // it shows with no likes.
        assertEquals("1", text(comments, 1, R.id.tvLikeView));
        assertEquals("赞", text(comments, 0, R.id.tvLikeView));
        // EventBus posts a SubscriberExceptionEvent when a subscriber throws, so an empty list
        // means the row update ran without errors.
        assertTrue("subscriber failures: " + events.failures, events.failures.isEmpty());
    }
}
