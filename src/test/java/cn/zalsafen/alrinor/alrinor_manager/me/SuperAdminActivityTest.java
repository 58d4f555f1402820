/*
 * Checks the admin screen opened from the Me tab. The server returns one admin for company C001,
 * and that admin's name and phone are read from the row. Tapping the row opens HotLineDialog with
 * the same number, and a tap on that number must start a dial intent.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SuperAdminActivity;
import cn.zalsafen.alrinor.alrinor_manager.widgets.HotLineDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company's admins, opened from the "我的" tab; a tap offers the hotline to call. */
@RunWith(RobolectricTestRunner.class)
public class SuperAdminActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        MeScreens.logIn("U1001", "13800000001", "C001");
    }

    @Test
    public void listsTheCompanysAdminsAndDialsOne() {
        SuperAdminActivity a = MeScreens.launch(SuperAdminActivity.class, MeScreens.tapMe(MeScreens.openMe(), R.id.mivAdmin));
        RecyclerView list = a.findViewById(R.id.rcvContentView);
        // The list fills after a network round trip, so the test waits for its single row before
        // reading it.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = MeScreens.row(list, 0);
        assertEquals("王强", text(row.findViewById(R.id.tvNameView)));
        assertEquals("13800000003", text(row.findViewById(R.id.tvPhoneView)));

        // A tap on the row itself, not on its phone text, is what opens the hotline dialog.
        MeScreens.tapRow(list, 0);
        HotLineDialog hotline = MeScreens.dialog(a, HotLineDialog.class);
        View phone = hotline.requireView().findViewById(R.id.tvPhoneView);
        assertEquals("13800000003", text(phone));
        MeScreens.drain(a);
        phone.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in, so the test
        // asserts the action and the data and needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
    }
}
