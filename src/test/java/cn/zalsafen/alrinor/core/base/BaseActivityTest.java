/*
 * Tests the core library's base page behaviour through ExampleActivity under ExampleApp, with the
 * test server started before each test. launch builds the activity with or without the event-bus
 * extra and idles the main looper so work posted during setup has run. The tests then check the
 * toolbar, the page-state layout's transitions and retry, presenter injection and release,
 * event-bus registration, and the stored login parameters read by the settings utils. The message
 * and navigationButton helpers find children by type and visibility rather than by id.
 */
package cn.zalsafen.alrinor.core.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.core.R;
import cn.zalsafen.alrinor.core.base.state.PageStateLayout;
import cn.zalsafen.alrinor.core.utils.userPrivilege.SettingParamUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.UserInfoOrParamUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.LoginParam;
import cn.zalsafen.alrinor.example.ExampleActivity;
import cn.zalsafen.alrinor.example.ExampleApp;
import cn.zalsafen.alrinor.example.ExamplePresenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The core library's pages, driven through the example (example/): ExampleActivity extends
 * DaggerBaseAdaptActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static ActivityController<ExampleActivity> launch(boolean useEventBus) {
        // The extra decides whether the example registers on the default EventBus;
        // eventBusRegistrationFollowsUseEventBus launches both ways.
        Intent intent = new Intent().putExtra(ExampleActivity.EXTRA_USE_EVENT_BUS, useEventBus);
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class, intent).setup();
        // Idling runs the tasks posted during setup, so the page state and views are settled
        // before the assertions read them.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The visible state message (empty / error / net error) of the page-state layout. */
    private static TextView message(PageStateLayout layout) {
        // Returns the first visible TextView child; it returns null in the loading and content
        // states, where no message shows, and the tests assert exactly that.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return (TextView) child;
            }
        }
        return null;
    }

    private static ImageButton navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation icon is drawn by an ImageButton child of the toolbar; without one
            // this returns null and the click that follows throws.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void toolbarIsTheActionBarAndItsBackActionFinishesThePage() {
        ExampleActivity activity = launch(false).get();

        assertNotNull(activity.toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        assertNotNull(actionBar);
        // Masking with DISPLAY_SHOW_TITLE gives 0, so the action bar shows no title of its own.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertNotNull(activity.toolbar.getNavigationIcon());

        // Tapping the navigation button must finish the activity.
        navigationButton(activity.toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageStatesSwitchAndRetryReloads() {
        ExampleActivity activity = launch(false).get();
        PageStateLayout states = activity.pageStateLayout;
        View content = activity.findViewById(R.id.exampleParams);

        // nothing stored: the example shows the empty state
        assertEquals(PageStateLayout.STATE_EMPTY, activity.getState());
        // In the empty state the content view is hidden behind the state layout.
        assertFalse(content.isShown());
        assertEquals("暂无数据", message(states).getText().toString());

        // showLoading(true) keeps the content shown under the loading state with no message;
        // showLoading(false) hides the content again.
        activity.showLoading(true);
        assertEquals(PageStateLayout.STATE_LOADING, activity.getState());
        assertTrue(content.isShown());
        assertNull(message(states));
        activity.showLoading(false);
        assertFalse(content.isShown());

        activity.showError();
        assertEquals(PageStateLayout.STATE_ERROR, activity.getState());
        assertEquals("加载失败，点击重试", message(states).getText().toString());

        activity.showNetError();
        assertEquals(PageStateLayout.STATE_NET_ERROR, activity.getState());
        TextView netError = message(states);
        assertEquals("网络异常，点击重试", netError.getText().toString());

        // retry runs the example's load again, which now finds the stored parameters
        UserInfoOrParamUtils.setLoginParam(activity, new LoginParam());
        // Tapping the net-error message is the retry; it reloads and, now that a LoginParam is
        // stored, ends in the content state.
        netError.performClick();
        assertEquals(PageStateLayout.STATE_CONTENT, activity.getState());
        assertTrue(content.isShown());

        activity.showContent();
        // showContent removes any visible state message.
        assertNull(message(states));
    }

    @Test
    public void presenterIsInjectedAndReleasedOnDestroy() {
        ActivityController<ExampleActivity> controller = launch(false);
        // The presenter field is filled by injection during setup.
        ExamplePresenter presenter = controller.get().presenter;
        assertNotNull(presenter);
        assertFalse(presenter.isReleased());

        // Destroying releases the presenter and also clears the activity's field, which the next
        // two assertions check separately.
        controller.pause().stop().destroy();

        assertTrue(presenter.isReleased());
        assertNull(controller.get().presenter);
    }

    @Test
    public void eventBusRegistrationFollowsUseEventBus() {
        ActivityController<ExampleActivity> withBus = launch(true);
        ExampleActivity activity = withBus.get();
        assertTrue(EventBus.getDefault().isRegistered(activity));
        // While registered, a posted String reaches the activity, which writes it into the
        // exampleParams view.
        EventBus.getDefault().post("来自总线");
        assertEquals("来自总线", ((TextView) activity.findViewById(R.id.exampleParams)).getText().toString());
        withBus.pause().stop().destroy();
        // Destroying unregisters the activity, so later posts can no longer reach it.
        assertFalse(EventBus.getDefault().isRegistered(activity));

        // With the extra false, the activity is never registered.
        assertFalse(EventBus.getDefault().isRegistered(launch(false).get()));
    }

    @Test
    public void settingParamUtilsAnswerFromTheStoredLoginParam() {
        ExampleActivity activity = launch(false).get();
        // nothing stored: the utils read null and dereference it
        assertNull(UserInfoOrParamUtils.getLoginParam(activity));
        assertThrows(NullPointerException.class, () -> SettingParamUtils.getAmountDigit(activity));

        // Saves a numeric first value and a non-numeric second value, so the display shows both
        // the plain read and the fallback.
        activity.saveParams("2", "两位");

        // The stored LoginParam keeps the first value verbatim.
        assertEquals("2", UserInfoOrParamUtils.getLoginParam(activity).getAmountDigit());
        // a digit count that is no number falls back to 4
        assertEquals("数量小数位 2, 金额小数位 4",
                ((TextView) activity.findViewById(R.id.exampleParams)).getText().toString());
        // Saving also puts the page into the content state.
        assertEquals(PageStateLayout.STATE_CONTENT, activity.getState());
    }
}
