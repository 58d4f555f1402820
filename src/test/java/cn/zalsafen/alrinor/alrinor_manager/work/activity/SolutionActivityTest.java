/*
 * Tests the solution detail page reached from solution lists, where one button either applies for
 * a trial or opens the product. A user without the product gets a trial application, which the
 * server keeps. A user who has the product but is not bound goes through the web view's dialog and
 * BindMappingActivity, after which the same button opens a ticketed URL. Logged out, the work
 * tab's feature list leads to ApplyTrialActivity. After a stored login and a restart of the page,
 * the button switches to its open state. openSolution searches the product grid in the first row
 * of a list and launches the page that the click starts.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.activity;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.launchNext;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.loadedUrl;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.BindMappingActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.SolutionDetailActivity;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.login.ApplyTrialActivity;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Solutions of the work tab: a trial applied from a solution page; a product bound from it; logged out, the tab's solutions, whose page turns to "use now". */
@RunWith(RobolectricTestRunner.class)
public class SolutionActivityTest {

    @Before
    public void setUp() {
        // The page asks the server whether the user has the product, and the trial and the binding
        // are both sent to it.
        TestSupport.startServer();
    }

    /** In a solutions list (rows of product grids), opens the page of the solution with this product name. */
    private static ActivityController<SolutionDetailActivity> openSolution(Activity host, RecyclerView list, String productName) {
        // Only the grid in the list's first row is searched.
        RecyclerView products = row(list, 0).findViewById(R.id.rcvProductList);
        // The loop has no bound; it ends only when a product with that name is clicked.
        for (int i = 0; ; i++) {
            View product = row(products, i);
            if (productName.equals(((TextView) product.findViewById(R.id.tvProductName)).getText().toString())) {
                product.performClick();
                return launchNext(host, SolutionDetailActivity.class);
            }
        }
    }

    /**
     * The label of this button is how the tests tell the trial state from the open state.
     */
    private static String button(SolutionDetailActivity page) {
        return ((TextView) page.findViewById(R.id.tv_apply_trial)).getText().toString();
    }

    @Test
    public void aTrialIsAppliedForFromTheSolutionPage() {
        logIn("U1002", "13800000002", "C001"); // does not have 会员营销
        SolutionActivity solutions = Robolectric.buildActivity(SolutionActivity.class,
                new Intent().putExtra("productType", "1")).setup().get();
        SolutionDetailActivity page = openSolution(solutions, solutions.findViewById(R.id.recyclerView), "会员营销").get();
        assertEquals("申请试用", button(page));
        page.findViewById(R.id.cvApplyTrial).performClick();

        // The toast appears only after the server accepts the application.
        waitFor(() -> "申请成功，我们会尽快联系您".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps each application, so exactly one entry is expected, carrying the
        // product id and the logged-in user.
        List<JsonObject> held = StandInServer.tryUseApplications();
        assertEquals(1, held.size());
        assertEquals("P002", held.get(0).get("productId").getAsString());
        assertEquals("U1002", held.get(0).get("userId").getAsString());
    }

    @Test
    public void anUnboundProductOfASolutionIsBoundWithTheStoredMobileAndThenOpens() {
        logIn("U1003", "13800000003", "C001"); // has 会员营销, not bound
        SolutionActivity solutions = Robolectric.buildActivity(SolutionActivity.class,
                new Intent().putExtra("productType", "1")).setup().get();
        SolutionDetailActivity page = openSolution(solutions, solutions.findViewById(R.id.recyclerView), "会员营销").get();
        // The label starts in one state and changes once the server says the user has the product.
        waitFor(() -> "立即使用".equals(button(page)));
        page.findViewById(R.id.cvApplyTrial).performClick();
        WebViewActivity web = launchNext(page, WebViewActivity.class).get();
        // For an unbound product, the web view shows a dialog whose confirm button leads to
        // BindMappingActivity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        BindMappingActivity bind = launchNext(web, BindMappingActivity.class).get();
        bind.findViewById(R.id.btnSureView).performClick(); // "yes": bind the stored mobile
        // The bind screen finishes once binding with the stored mobile succeeds.
        waitFor(bind::isFinishing);

        // Pressing the same button again now goes straight to a web view that loads the product
        // URL with a ticket.
        page.findViewById(R.id.cvApplyTrial).performClick();
        WebViewActivity again = launchNext(page, WebViewActivity.class).get();
        waitFor(() -> loadedUrl(again.getWindow().getDecorView()) != null);
        assertTrue(loadedUrl(again.getWindow().getDecorView()).contains("/h5/app/crm?ticket=ST-"));
    }

    @Test
    public void aLoggedOutWorkTabOffersSolutionsWhosePageOffersUseNowAfterLoggingInAsAnOwner() {
        // Only the privacy flag is stored and no user is set, so the work tab shows its logged-out
        // panel.
        AMSPUtils.INSTANCE.setBoolean(RuntimeEnvironment.getApplication(), AMSPUtils.AM_PRIVATE, true);
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        View work = main.getSupportFragmentManager().findFragmentByTag("work").requireView();
        assertEquals(View.VISIBLE, work.findViewById(R.id.clNoLogin).getVisibility());
        // Logged out, the solutions are reached through the work tab's feature list rather than
        // through SolutionActivity.
        ActivityController<SolutionDetailActivity> controller = openSolution(main, work.findViewById(R.id.rl_feature), "收银系统");
        SolutionDetailActivity page = controller.get();
        assertEquals("申请试用", button(page));
        page.findViewById(R.id.cvApplyTrial).performClick();
        // Logged out, the button sends the user to the trial application screen.
        assertEquals(ApplyTrialActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        logIn("U1001", "13800000001", "C001"); // has 收银系统
        // Cycles the page through stop and restart, so that it runs its resume path again with the
        // newly stored user.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "立即使用".equals(button(page)));
        page.findViewById(R.id.cvApplyTrial).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // "from" is "solution" here, unlike the "news" and "work_platform" values used by other
        // routes.
        assertEquals("solution", web.getStringExtra("from"));
    }
}
