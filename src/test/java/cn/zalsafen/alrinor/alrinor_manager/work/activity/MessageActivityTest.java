/*
 * Covers two message centre flows, with the user written to shared preferences before any screen
 * starts. For U2001, an unread app message shows red dots on the work tab and the main screen;
 * opening it through MessageActivity and MessageAppActivity hides both dots. For admin U1003, the
 * company page lists a join request, which is approved in MessageCompanyDetailActivity; afterwards
 * the request shows as passed in both the detail and the list. Screens started by other screens
 * are launched through launchNext. Lists are found by polling the fragment manager until the
 * wanted fragment has a view.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.activity;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.launchNext;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.logIn;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.row;
import static cn.zalsafen.alrinor.alrinor_manager.work.WorkScreens.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.work.fragment.MessageAppFragment;
import cn.zalsafen.alrinor.alrinor_manager.work.fragment.MessageCompanyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre: reading an app's messages clears the unread dot; a company request is approved. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        // Needed for the unread counts, the message lists and the approval call.
        TestSupport.startServer();
    }

    /**
     * Throws if the id is missing from root or does not name a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, Class<? extends Fragment> page) {
        // A one-element array lets the polling lambda store its result, because the lambda can
        // only capture effectively final locals.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            // Fragments whose view is not created yet are skipped, so polling continues until the
            // page is laid out. If several match, the last one wins.
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        // Both message fragments are expected to keep their list under the same recyclerView id.
        return found[0].requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void readingAnAppsMessagesLowersTheUnreadCountAndClearsTheRedDot() {
        logIn("U2001", "13800000002", "C002"); // one unread message, from 收银系统
        AMMainActivity main = Robolectric.buildActivity(AMMainActivity.class).setup().get();
        // The work tab fragment is looked up by its tag "work". Its view exists once setup has
        // run.
        View work = main.getSupportFragmentManager().findFragmentByTag("work").requireView();
        View redDot = work.findViewById(R.id.ivRedDot);
        // The dot appears only after the unread count has loaded from the server.
        waitFor(() -> redDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clRedDot).getVisibility());

        work.findViewById(R.id.clMessage).performClick();
        MessageActivity messages = launchNext(main, MessageActivity.class).get();
        // The title shows the total unread count, 1 for this user.
        waitFor(() -> "消息(1)".equals(text(messages, R.id.tvWhiteTitle)));
        View app = row(list(messages, MessageAppFragment.class), 0);
        assertEquals("收银系统", text(app, R.id.tvProductName));
        assertEquals("1", text(app, R.id.tvUnreadNum));
        app.performClick();
        // The app message screen must really start; the dots are then expected to clear without
        // any further action here.
        launchNext(messages, MessageAppActivity.class);

        // Both the tab's dot and the main screen's dot must hide.
        waitFor(() -> redDot.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.clRedDot).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void anApprovedJoinRequestIsPassedInTheListAndTheDetail() {
        logIn("U1003", "13800000003", "C001"); // admin with a join request and a mapping request
        // messagePos 1 is the same extra the push route for operateType "0" sends, and it selects
        // the page holding MessageCompanyFragment.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("messagePos", 1)).setup().get();
        RecyclerView list = list(messages, MessageCompanyFragment.class);
        int pos = 0;
        while (!"加入申请".equals(text(row(list, pos), R.id.tvApplyName))) pos++;
        int joinRow = pos;
        assertEquals(messages.getString(R.string.waiting_deal), text(row(list, joinRow), R.id.tvMessageState));
        row(list, joinRow).findViewById(R.id.cvMessage).performClick();

        MessageCompanyDetailActivity detail = launchNext(messages, MessageCompanyDetailActivity.class).get();
        waitFor(() -> "陈晨".equals(text(detail, R.id.tvName)));
        // The agree controls are shown only while the request is still waiting.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.groupAgree).getVisibility());
        detail.findViewById(R.id.tvAgree).performClick();

        // The status text appears once the approval call returns.
        waitFor(() -> detail.findViewById(R.id.tvStatus).getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.passed), text(detail, R.id.tvStatus));
        // settle lets the list redraw with the new state before its row is read again.
        settle();
        assertEquals(messages.getString(R.string.passed), text(row(list, joinRow), R.id.tvMessageState));
    }
}
