/*
 * Exercises one category list of the news tab. It covers paging in category 1 and the rows of
 * category 2. It also covers like and unlike by a logged-in user, a share counted through the
 * share dialog, and the login redirect for a logged-out like. Finally it checks the activities a
 * row and its comment button start, and how a comment raises only its own row's count. NewsScreens
 * helpers open the tab, return a category's RecyclerView, read or click views inside a row, and
 * let the main looper settle. Values written to the server are read back by opening a fresh main
 * activity in the same test.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.click;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.clickPlatform;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.commentPage;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.delivered;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.failThenLoadNextPage;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.installWeChat;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.openNewsTab;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.row;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.settle;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.showCategory;
import static cn.zalsafen.alrinor.alrinor_manager.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean;
import cn.zalsafen.alrinor.alrinor_manager.news.activity.NewsOperationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One news category: paging, like/unlike, share, opening an item, the login gate, comment counts. */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    @Before
    public void setUp() {
        // Every test needs the server for categories and pages. Like, share and comment changes go
        // to it and are read back from it.
        TestSupport.startServer();
    }

    @Test
    public void pagesThroughOneCategoryAndListsAnother() {
        AMMainActivity main = openNewsTab();
        RecyclerView industry = showCategory(main, 1);
        // The first page of category 1 holds 10 rows.
        assertEquals(10, industry.getAdapter().getItemCount());
        row(industry, 9); // the last row in view asks for page 2, which is the last
        // Page 2 adds 2 rows, so 10 + 2 = 12.
        waitFor(() -> industry.getAdapter().getItemCount() == 12);
        // Scrolling to the new last row must not fetch a page 3. settle lets any such request run,
        // and the count must still be 12.
        row(industry, 11);
        settle();
        assertEquals(12, industry.getAdapter().getItemCount());

        RecyclerView product = showCategory(main, 2);
        // Category 2 holds 3 rows, and row 0 is N015, the first of the order noted below.
        assertEquals(3, product.getAdapter().getItemCount());
        assertEquals("会员营销支持储值活动", text(product, 0, R.id.tvNewsTitleMulti));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        RecyclerView industry = showCategory(openNewsTab(), 1);
        // The helper makes page 2 fail, then expects the list to ask again and reach 12 rows.
        failThenLoadNextPage(industry, 12); // page 2 fails, then is asked for again
    }

    @Test
    public void likeThenUnlikeIsStoredByTheServer() {
        // Like needs a stored user; the logged-out case is the separate test below.
        logIn("U1001");
        AMMainActivity main = openNewsTab();
        RecyclerView product = showCategory(main, 2); // N015, N014, N013: no likes yet
        // Row 1 is N014. Its count goes from "0" to "1" only after the server answers, hence the
        // wait.
        click(product, 1, R.id.llLikeCountView);
        waitFor(() -> "1".equals(text(product, 1, R.id.tvLikeCountView)));

        // a fresh screen reads the like back from the server
        RecyclerView again = showCategory(openNewsTab(), 2);
        assertEquals("1", text(again, 1, R.id.tvLikeCountView));
        // Clicking an item that is already liked removes the like. The fresh screen on the next
        // line proves the server now holds "0".
        click(again, 1, R.id.llLikeCountView);
        waitFor(() -> "0".equals(text(again, 1, R.id.tvLikeCountView)));
        assertEquals("0", text(showCategory(openNewsTab(), 2), 1, R.id.tvLikeCountView));
    }

    @Test
    public void aShareThroughTheDialogIsCounted() {
        logIn("U1001");
        // Done before the tab opens, so the share dialog exists with the platform chosen below.
        installWeChat();
        AMMainActivity main = openNewsTab();
        RecyclerView product = showCategory(main, 2);
        assertEquals("0", text(product, 0, R.id.tvForwardCountView));
        click(product, 0, R.id.llForwardCountView);
        clickPlatform(main, "微信");
        // The forward count rises only after the share is reported. The fresh screen on the next
        // line shows the server kept it.
        waitFor(() -> "1".equals(text(product, 0, R.id.tvForwardCountView)));
        assertEquals("1", text(showCategory(openNewsTab(), 2), 0, R.id.tvForwardCountView));
    }

    @Test
    public void loggedOutLikeSendsToLoginAndChangesNothing() {
        AMMainActivity main = openNewsTab();
        RecyclerView product = showCategory(main, 2);
        click(product, 0, R.id.llLikeCountView);
        // With no stored user, the like click starts LoginActivity instead of sending anything.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // settle gives any stray request time to land; the count must still read "0".
        settle();
        assertEquals("0", text(product, 0, R.id.tvLikeCountView));
    }

    @Test
    public void anItemOpensItsPageOrItsComments() {
        logIn("U1001");
        AMMainActivity main = openNewsTab();
        RecyclerView product = showCategory(main, 2);
        // A click on the row body opens the item's page. Row 2 is N013, which travels as the
        // serialized "bean" extra with from set to "news".
        row(product, 2).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("news", page.getStringExtra("from"));
        assertEquals("N013", ((NewsInfoBean) page.getSerializableExtra("bean")).getId());

        // The comment button of the same row opens the comment screen with the same bean.
        click(product, 2, R.id.llCommentCountView);
        Intent comments = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsOperationActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("N013", ((NewsInfoBean) comments.getSerializableExtra("bean")).getId());
    }

    @Test
    public void aCommentWrittenOnAnItemRaisesOnlyThatRowsCount() {
        logIn("U1001");
        AMMainActivity main = openNewsTab();
        RecyclerView industry = showCategory(main, 1); // loaded, kept alive beside the next tab
        // Taken before commenting, so the industry row can be shown to be untouched afterwards.
        String industryFirst = text(industry, 0, R.id.tvCommentCountView);
        RecyclerView product = showCategory(main, 2);
        click(product, 1, R.id.llCommentCountView); // N014, no comments
        Intent open = delivered(shadowOf(main).getNextStartedActivity());
        // The started intent is built into a real activity, so its comment page can be filled in
        // and published.
        NewsOperationActivity operation = Robolectric.buildActivity(NewsOperationActivity.class, open).setup().get();
        View comments = commentPage(operation, 0);
        ((EditText) comments.findViewById(R.id.etCommentContentView)).setText("储值活动很实用");
        comments.findViewById(R.id.tvPublishView).performClick();

        // Only N014's row moves from "0" to "1". Row 0 of the same list and row 0 of the other
        // category keep their counts.
        waitFor(() -> "1".equals(text(product, 1, R.id.tvCommentCountView)));
        assertEquals("0", text(product, 0, R.id.tvCommentCountView));
        assertEquals(industryFirst, text(industry, 0, R.id.tvCommentCountView));
    }
}
