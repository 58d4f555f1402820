/*
 * Tests LoginActivity's SMS login. codeEntered builds the activity, types the mobile, requests a
 * code and enters either the code StandInServer recorded or a different one. A single-account
 * mobile logs in at once: it stores the session, posts one LoginSuccessEvent, binds the push
 * account and opens the pending page. A two-account mobile first starts SelectAccountActivity for
 * a result, and only the result fed back completes the login. A wrong code or a bad mobile leaves
 * the session empty.
 */
package cn.zalsafen.alrinor.alrinor_manager.login;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.AMApplication;
import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SelectAccountActivity;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Sign-in by SMS code: one account, a choice of two accounts, a wrong code, the mobile check. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Receives what the app posts after a login. */
    public static class Events {
        /**
         * Collects every LoginSuccessEvent the bus delivers while this object is registered.
         */
        final List<LoginSuccessEvent> logins = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            logins.add(event);
        }
    }

    /**
     * The application context is used to read stored values through AMSPUtils and to build
     * intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The user has accepted the privacy terms, so push is registered as at every later start.
        ((AMApplication) app).checkPrivateInit();
    }

    /** Types the mobile, asks for a code and types the code the stand-in sent. */
    private LoginActivity codeEntered(Intent intent, String mobile, boolean rightCode) {
        // The intent is passed through, so extras such as url and title reach the activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        View getCode = login.findViewById(R.id.tvGetVerifyCode);
        getCode.performClick();
        waitFor(() -> !getCode.isEnabled()); // the countdown runs once the code was sent
        String code = StandInServer.lastSmsCode(mobile);
        // A wrong code is the right one plus one, wrapped to six digits: "123456" becomes "123457"
        // and "999999" becomes "000000", so it always differs and keeps its length.
        if (!rightCode) code = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        ((EditText) login.findViewById(R.id.etVerifyCode)).setText(code);
        // The button is enabled for the right and the wrong code alike, so any refusal comes from
        // the server's reply.
        assertTrue(login.findViewById(R.id.cvLogin).isEnabled());
        return login;
    }

    @Test
    public void oneAccountLogsInAtOnceAndOpensThePendingPage() {
        Events events = new Events();
        // Registered before the click, so the event posted after login is caught.
        EventBus.getDefault().register(events);
        Intent intent = new Intent(app, LoginActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/notice").putExtra("title", "通知");
        LoginActivity login = codeEntered(intent, "13800000001", true);
        login.findViewById(R.id.cvLogin).performClick();

        // The other stored values are read only once am_is_login is true.
        waitFor(() -> AMSPUtils.INSTANCE.getBoolean(app, "am_is_login", false));
        assertEquals("U1001", AMSPUtils.INSTANCE.getString(app, "am_user_id"));
        assertEquals("13800000001", AMSPUtils.INSTANCE.getString(app, "am_mobile"));
        assertEquals("C001", AMSPUtils.INSTANCE.getString(app, "am_company_code"));
        assertFalse(AMSPUtils.INSTANCE.getString(app, "am_login_token").isEmpty());
        assertEquals(1, events.logins.size());
        // Waiting for the started page means the login flow has gone as far as opening it before
        // the push account is checked.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("U1001", PushServiceFactory.getCloudPushService().getAccount());
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/notice", page.getStringExtra("url"));
        assertEquals("通知", page.getStringExtra("title"));
    }

    @Test
    public void twoAccountsLogInWithTheOneChosen() {
        LoginActivity login = codeEntered(new Intent(app, LoginActivity.class), "13800000002", true);
        login.findViewById(R.id.cvLogin).performClick();
        // With two accounts the login starts the selection screen for a result and stores no
        // session yet.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SelectAccountActivity.class.getName(), started.intent.getComponent().getClassName());
        assertFalse(AMSPUtils.INSTANCE.getBoolean(app, "am_is_login", false));

        SelectAccountActivity select = Robolectric.buildActivity(SelectAccountActivity.class, started.intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand at 480 by 800 so that getChildCount covers the
        // rows bound to the two items.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The row is chosen by its company name, not by its position.
            if ("新川茶饮".contentEquals(((TextView) row.findViewById(R.id.tvCompanyName)).getText())) row.performClick();
        }
        waitFor(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // Hands the selection's result code and intent to the login activity, as the system would
        // when the selection screen finishes.
        shadowOf(login).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(login::isFinishing);
        assertTrue(AMSPUtils.INSTANCE.getBoolean(app, "am_is_login", false));
        assertEquals("U2001", AMSPUtils.INSTANCE.getString(app, "am_user_id"));
        assertEquals("C002", AMSPUtils.INSTANCE.getString(app, "am_company_code"));
        assertEquals("U2001", PushServiceFactory.getCloudPushService().getAccount());
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsStored() {
        LoginActivity login = codeEntered(new Intent(app, LoginActivity.class), "13800000001", false);
        login.findViewById(R.id.cvLogin).performClick();

        // After the error toast every value stays at its default: getString gives "" for a key
        // never written, and the activity stays open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AMSPUtils.INSTANCE.getBoolean(app, "am_is_login", false));
        assertEquals("", AMSPUtils.INSTANCE.getString(app, "am_user_id"));
        assertEquals("", AMSPUtils.INSTANCE.getString(app, "am_login_token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyMobileGetsNoCodeAndAMalformedOneCannotLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicked with the mobile field still empty.
        login.findViewById(R.id.tvGetVerifyCode).performClick();
        String askForMobile = login.getString(R.string.input_mobile);
        assertEquals(askForMobile, ShadowToast.getTextOfLatestToast());
        // Nothing was sent: no answer of the server replaces that toast.
        assertFalse(TestSupport.tryWaitFor(() -> !askForMobile.equals(ShadowToast.getTextOfLatestToast()), 1000));

        EditText mobile = login.findViewById(R.id.etMobile);
        ((EditText) login.findViewById(R.id.etVerifyCode)).setText("123456");
        // With a six-digit code in place, ten digits keep the login button disabled and eleven
        // enable it.
        mobile.setText("1380000000");
        assertFalse(login.findViewById(R.id.cvLogin).isEnabled());
        mobile.setText("13800000001");
        assertTrue(login.findViewById(R.id.cvLogin).isEnabled());
    }
}
