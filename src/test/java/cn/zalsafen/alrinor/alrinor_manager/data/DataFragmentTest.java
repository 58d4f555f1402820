/*
 * Drives the main screen's data tab under Robolectric, with the test server started before each
 * test. openDataTab builds AMMainActivity and selects the data navigation item, dataTab waits for
 * the fragment tagged "data", and clickRow waits for the two-row report list, clicks one row and
 * returns the intent that click started. The logged-in tests call logIn before openDataTab, then
 * build the web activity from the captured intent and check that the URL it loads carries a ticket
 * starting with "ST-". The logged-out test checks the login panel, the solution list and where the
 * login and trial buttons lead.
 */
package cn.zalsafen.alrinor.alrinor_manager.data;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.loadedUrl;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.post;
import static cn.zalsafen.alrinor.alrinor_manager.WebPages.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.NewWebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.WebPages;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.login.ApplyTrialActivity;
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data tab: who is logged in, the data reports opening with their ticket; logged out, the data solutions. */
@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test, so the server is up before any logIn call or activity setup in
        // the test body.
        TestSupport.startServer();
    }

    /**
     * setup() takes the activity through create, start and resume; only then does selecting
     * nav_data make the main screen add the data fragment that dataTab looks up.
     */
    private AMMainActivity openDataTab() {
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_data);
        return main;
    }

    /** The data tab's own view, once the main screen has added it. */
    private static View dataTab(AMMainActivity main) {
        // findFragmentByTag returns null until the transaction that adds the fragment has run, and
        // requireView throws if the view is not created yet, so the lookup waits first.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("data") != null);
        return main.getSupportFragmentManager().findFragmentByTag("data").requireView();
    }

    private static Intent clickRow(AMMainActivity main, int position) {
        RecyclerView list = dataTab(main).findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null until the list has laid out that row, so
        // clicking before the wait would throw; only positions 0 and 1 can match once the count is
        // two.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Pops the intent the click started from the main activity; it is null if the click
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void dataReportOpensWithItsTicket() {
        // Sets the session for user U1001 of company C001 before the main screen is built, so the
        // tab shows the logged-in content.
        logIn("U1001", "13800000001", "C001");
        AMMainActivity main = openDataTab();
        View tab = dataTab(main);
        TextView userName = tab.findViewById(R.id.tvUserName);
        // The company name is read only after the greeting has changed to the expected text, so
        // both come from the loaded user info.
        waitFor(() -> userName.getText().toString().equals("您好，张伟"));
        assertEquals("奥林餐饮集团", ((TextView) tab.findViewById(R.id.tvCompanyName)).getText().toString());

        // Row 0 is the report: its intent targets WebViewActivity, is marked with from="data" and
        // carries its ProductBean as a serializable extra.
        Intent open = clickRow(main, 0);
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("data", open.getStringExtra("from"));
        assertEquals("移动报表", ((ProductBean) open.getSerializableExtra("bean")).getProductName());

        // Building the activity from the captured intent replays what the system would start after
        // the click.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> loadedUrl(root) != null);
        // The first argument is the assertion message, so a failure shows the URL that was
        // actually loaded.
        assertTrue(loadedUrl(root), loadedUrl(root).startsWith(server() + "/h5/report/mreport?ticket=ST-"));
    }

    @Test
    public void reportOfWebviewTypeOneOpensTheNewReportPage() throws Exception {
        logIn("U1001", "13800000001", "C001");
        // Row 1 is a report that opens NewWebViewActivity instead of WebViewActivity.
        Intent open = clickRow(openDataTab(), 1);
        assertEquals(NewWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("经营分析", ((ProductBean) open.getSerializableExtra("bean")).getProductName());

        // once bound, the report loads with its ticket; its close icon (return value 1) steps the page back
        post("userMapping/saveUserMapping.spi", "{\"userId\":\"U1001\",\"productId\":\"P005\",\"mappingLoginName\":\"zw_bi\"}");
        // The page is built only after the mapping post, so it starts with the user already bound
        // to product P005.
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> loadedUrl(root) != null);
        assertTrue(loadedUrl(root), loadedUrl(root).startsWith(server() + "/h5/report/bi?ticket=ST-"));
        View close = page.findViewById(R.id.ivClose);
        assertEquals(View.VISIBLE, close.getVisibility());
        // setCanGoBack(true) makes the web view answer that it can go back; the close click must
        // then call goBack exactly once.
        shadowOf(WebPages.inner(root)).setCanGoBack(true);
        close.performClick();
        assertEquals(1, shadowOf(WebPages.inner(root)).getGoBackInvocations());
    }

    @Test
    public void loggedOutShowsTheDataSolutionsWithLoginAndTrial() {
        // No logIn here, so the tab is built in its logged-out state.
        AMMainActivity main = openDataTab();
        View tab = dataTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.clNoLogin).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.svContent).getVisibility());
        RecyclerView solutions = tab.findViewById(R.id.rv_feature);
        // The solutions list has one section; its row holds a nested rcvProductList whose
        // BaseQuickAdapter data starts with product S201.
        waitFor(() -> solutions.getAdapter().getItemCount() == 1);
        RecyclerView products = solutions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcvProductList);
        SolutionProductListBean first = (SolutionProductListBean) ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().get(0);
        assertEquals("S201", first.getId());

        // Each getNextStartedActivity call pops one intent, so the login screen must come from the
        // first click and the trial screen from the second.
        tab.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.tv_apply_trial).performClick();
        assertEquals(ApplyTrialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
