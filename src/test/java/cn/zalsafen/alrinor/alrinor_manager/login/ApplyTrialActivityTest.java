/*
 * Fills in the trial form, asks for an SMS code, types the code StandInServer recorded for that
 * mobile, and applies. After the success toast it checks that StandInServer holds exactly one
 * application, carrying the typed name, mobile and company and the contact time chosen by the
 * morning radio button.
 */
package cn.zalsafen.alrinor.alrinor_manager.login;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A trial application, checked by SMS code, reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTrialActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void theApplicationIsHeldByTheServer() {
        ApplyTrialActivity activity = Robolectric.buildActivity(ApplyTrialActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etTrialName)).setText("李雷");
        ((EditText) activity.findViewById(R.id.etTrialMobile)).setText("13900000088");
        ((EditText) activity.findViewById(R.id.etTrialCompany)).setText("雷记小馆");
        ((RadioButton) activity.findViewById(R.id.rbContactMorning)).setChecked(true);
        // lastSmsCode is read only after the button has been disabled, so it returns the code sent
        // by this request.
        View getCode = activity.findViewById(R.id.tvTrialGetCheckCode);
        getCode.performClick();
        waitFor(() -> !getCode.isEnabled()); // the countdown runs once the code was sent
        ((EditText) activity.findViewById(R.id.etTrialCheckCode)).setText(StandInServer.lastSmsCode("13900000088"));
        activity.findViewById(R.id.tvTrialApply).performClick();

        // Waiting for the success toast means the apply request has completed before the held
        // applications are read.
        waitFor(() -> "申请成功，我们会尽快联系您".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> held = StandInServer.tryUseApplications();
        assertEquals(1, held.size());
        JsonObject application = held.get(0);
        assertEquals("李雷", application.get("userName").getAsString());
        assertEquals("13900000088", application.get("mobile").getAsString());
        assertEquals("雷记小馆", application.get("companyName").getAsString());
        // Checking rbContactMorning is what sends contactTime "1".
        assertEquals("1", application.get("contactTime").getAsString());
    }
}
