/*
 * Exercises the settings screen reached from the Me tab and checks each change against the user
 * record the test server returns from user/getUserInfo.spi. open logs a user in, opens the Me tab,
 * taps the settings row and waits until the name row shows that user's name, so every test starts
 * with the profile loaded. It also keeps the main activity in the main field for checks on the Me
 * tab. Screens started for a result are run by hand: the child is launched from the recorded
 * intent and driven, then its result code and intent are handed back with receiveResult.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.meView;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.text;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.userInfo;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ImagesKt.REQUEST_CODE_SELECT_IMAGE;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.dialog.LogoutDialog;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.ModifyMobileActivityOne;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.ModifyMobileActivityTwo;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.ModifyNameActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SelectAccountActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SettingActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.SelectAccountAdapter;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotosActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Settings, opened from the "我的" tab: what each row changes is stored by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set by open, and read by tests that check the Me tab follows a change made in settings.
     */
    private AMMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private SettingActivity open(String userId, String mobile, String company, String name) {
        MeScreens.logIn(userId, mobile, company);
        main = MeScreens.openMe();
        SettingActivity s = MeScreens.launch(SettingActivity.class, MeScreens.tapMe(main, R.id.mivSetting));
        // The name row filling in shows that the user info request has answered before the test
        // acts.
        waitFor(() -> name.equals(value(s, R.id.sivName)));
        return s;
    }

    private static IntentForResult nextForResult(Activity a) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        IntentForResult[] r = new IntentForResult[1];
        // Each getNextStartedActivityForResult call consumes the queued entry, so the assignment
        // inside the condition keeps the one that ended the wait.
        waitFor(() -> (r[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return r[0];
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        SettingActivity s = open("U1001", "13800000001", "C001", "张伟");
        MeScreens.drain(s);
        s.findViewById(R.id.sivAvatar).performClick();
        // Row 1 of the BottomSelectDialog is the choice that starts EasyPhotosActivity for a
        // result.
        MeScreens.choose(s, 1);
        IntentForResult picker = nextForResult(s);
        assertEquals(EasyPhotosActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(REQUEST_CODE_SELECT_IMAGE, picker.requestCode);

        File png = MeScreens.png("avatar.png", 0x3366CC);
        // Handing the picker's intent back as RESULT_OK with the PNG makes the settings screen
        // upload the picked file.
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, MeScreens.picked(png));
        waitForToast("头像修改成功");
        String headPic = userInfo("U1001").get("headPic").getAsString();
        // The stored headPic must be a file URL on the test server, and its bytes must equal the
        // PNG's, so the upload kept the file unchanged.
        assertTrue(headPic, headPic.startsWith(System.getProperty("am.server") + "/files/"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), MeScreens.download(headPic));
    }

    @Test
    public void nameAndGenderAreSavedAndTheMeTabFollows() {
        SettingActivity s = open("U1001", "13800000001", "C001", "张伟");
        MeScreens.drain(s);
        s.findViewById(R.id.sivName).performClick();
        IntentForResult edit = nextForResult(s);
        // The request code the name row starts the editor with. The result below is returned with
        // this same intent so the two are matched.
        assertEquals(0x102, edit.requestCode);
        ModifyNameActivity name = MeScreens.launch(ModifyNameActivity.class, edit.intent);
        assertEquals("张伟", text(name.findViewById(R.id.etName)));
        ((EditText) name.findViewById(R.id.etName)).setText("张伟明");
        name.findViewById(R.id.tvRightText).performClick();
        // The editor's result code and intent are passed back by hand, because the two activities
        // were built separately.
        shadowOf(s).receiveResult(edit.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        waitForToast("姓名修改成功");
        assertEquals("张伟明", value(s, R.id.sivName));
        assertEquals("张伟明", userInfo("U1001").get("name").getAsString());
        // The Me tab in the main activity must pick up the new name as well.
        waitFor(() -> "张伟明".equals(text(meView(main, R.id.tvName))));

        s.findViewById(R.id.sivGender).performClick();
        // Row 1 of the gender dialog is the option shown afterwards as 女.
        MeScreens.choose(s, 1);
        waitForToast("性别修改成功");
        assertEquals("女", value(s, R.id.sivGender));
        assertEquals("女", userInfo("U1001").get("gender").getAsString());
    }

    @Test
    public void notificationSwitchesAreSaved() {
        SettingActivity s = open("U1001", "13800000001", "C001", "张伟");
        SwitchCompat company = s.findViewById(R.id.sivCompanyMessageNotice).findViewById(R.id.switchView);
        SwitchCompat general = s.findViewById(R.id.sivGeneralMessagePush).findViewById(R.id.switchView);
        // The starting states come from the server's record for U1001: company notices on, general
        // push off.
        assertTrue(company.isChecked());
        assertFalse(general.isChecked());

        company.performClick();
        // Each click is followed by a wait on the server record, so the two updates are checked
        // one at a time; msgNotice is read only after both.
        waitFor(() -> "2".equals(userInfo("U1001").get("companyNotice").getAsString()));
        general.performClick();
        waitFor(() -> "1".equals(userInfo("U1001").get("commonNotice").getAsString()));
        assertEquals("1", userInfo("U1001").get("msgNotice").getAsString());
    }

    @Test
    public void switchingCompanyAccountSavesItAndRebindsPush() {
        // The account list loaded below holds two entries for this user, one of them under user id
        // U2001.
        SettingActivity s = open("U1002", "13800000002", "C001", "李娜");
        assertEquals("奥林餐饮集团", value(s, R.id.sivAccountSelect));
        MeScreens.drain(s);
        s.findViewById(R.id.sivAccountSelect).performClick();
        IntentForResult pick = nextForResult(s);
        assertEquals(1, pick.requestCode);
        SelectAccountActivity select = MeScreens.launch(SelectAccountActivity.class, pick.intent);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        SelectAccountAdapter accounts = (SelectAccountAdapter) list.getAdapter();
        waitFor(() -> accounts.getData().size() == 2);
        // The list order is not relied on: the row whose user id is U2001 is chosen, whichever
        // position it has.
        int other = "U2001".equals(accounts.getData().get(0).getUserId()) ? 0 : 1;
        MeScreens.tapRow(list, other);
        // Choosing an account finishes the select screen with its result.
        waitFor(select::isFinishing);

        // The select screen's result is passed back to settings under the same intent that started
        // it.
        shadowOf(s).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        CloudPushService push = PushServiceFactory.getCloudPushService();
        // Both the shown company and the push account must change. The push account is bound to
        // the new user id U2001.
        waitFor(() -> "新川茶饮".equals(value(s, R.id.sivAccountSelect)) && "U2001".equals(push.getAccount()));
        assertEquals("U2001", AMSPUtils.INSTANCE.getUserId(s));
        // The switch replaces the stored user id and company code: C001 becomes C002.
        assertEquals("C002", AMSPUtils.INSTANCE.getString(s, AMSPUtils.AM_COMPANY_CODE));
    }

    @Test
    public void clearCacheEmptiesGlidesDiskCache() throws Exception {
        Glide.tearDown();   // Glide is static: let it start again in this test's application (its cache folder)
        File cached = new File(Glide.getPhotoCacheDir(MeScreens.app()), "picture.0");
        // Writes 300 KiB of zeros into Glide's photo cache folder, so the cache row shows a size
        // other than 0.00M.
        Files.write(cached.toPath(), new byte[300 * 1024]);
        SettingActivity s = open("U1001", "13800000001", "C001", "张伟");
        assertFalse("0.00M".equals(value(s, R.id.sivClearCache)));

        s.findViewById(R.id.sivClearCache).performClick();
        // The toast and the 0.00M label are checked right after the click, while the file's
        // removal is only waited for, so the file may go away after the label changes.
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00M", value(s, R.id.sivClearCache));
        waitFor(() -> !cached.exists());
    }

    @Test
    public void changeMobileInTwoStepsRefusesAWrongCode() {
        SettingActivity s = open("U1001", "13800000001", "C001", "张伟");
        assertEquals("13800000001", value(s, R.id.sivModifyMobile));
        MeScreens.drain(s);
        s.findViewById(R.id.sivModifyMobile).performClick();
        // This row starts step one with a plain startActivity, not for a result.
        ModifyMobileActivityOne one = MeScreens.launch(ModifyMobileActivityOne.class, shadowOf(s).getNextStartedActivity());
        // The current number is shown masked, keeping its first three and last four digits.
        assertEquals("138****0001", text(one.findViewById(R.id.tvMobileValue)));
        String code = askCode(one, "13800000001");

        // Sends a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        enterCode(one, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        // A wrong code must not move on to step two.
        assertNull(shadowOf(one).getNextStartedActivity());
        enterCode(one, code);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(one).getNextStartedActivity()) != null);
        ModifyMobileActivityTwo two = MeScreens.launch(ModifyMobileActivityTwo.class, next[0]);

        ((EditText) two.findViewById(R.id.etMobile)).setText("13800000011");
        enterCode(two, askCode(two, "13800000011"));
        // Finishing step two also finishes step one. The new number must then be stored both
        // locally and on the server, and shown in settings.
        waitFor(two::isFinishing);
        assertTrue(one.isFinishing());
        assertEquals("13800000011", AMSPUtils.INSTANCE.getString(s, AMSPUtils.AM_MOBILE));
        assertEquals("13800000011", userInfo("U1001").get("mobile").getAsString());
        waitFor(() -> "13800000011".equals(value(s, R.id.sivModifyMobile)));
    }

    /** Taps "get code" and gives the code the stand-in sent once the screen has its answer. */
    private static String askCode(Activity screen, String mobile) {
        // The toast count is taken before the tap, so a toast from an earlier step cannot end the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tvGetVerifyCode).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The code is read from the test server's record of the last SMS sent to that number.
        return StandInServer.lastSmsCode(mobile);
    }

    private static void enterCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.etVerifyCodeValue)).setText(code);
        // On both mobile steps, the right-hand text view submits the entered code.
        screen.findViewById(R.id.tvRightText).performClick();
    }

    @Test
    public void logoutClearsTheLoginClosesSettingsAndResetsTheMeTab() {
        SettingActivity s = open("U1001", "13800000001", "C001", "张伟");
        s.findViewById(R.id.tvLogout).performClick();
        LogoutDialog dialog = MeScreens.dialog(s, LogoutDialog.class);
        // The confirm button inside LogoutDialog shares the tvLogout id with the settings row that
        // opened it.
        dialog.requireView().findViewById(R.id.tvLogout).performClick();

        // Confirming logout finishes settings, clears the login flag, empties the stored user id
        // and unbinds the push account. The Me tab shows the logged-out text again.
        waitFor(s::isFinishing);
        assertFalse(AMSPUtils.INSTANCE.getBoolean(s, AMSPUtils.AM_IS_LOGIN, false));
        assertEquals("", AMSPUtils.INSTANCE.getUserId(s));
        assertNull(PushServiceFactory.getCloudPushService().getAccount());
        assertEquals("请点击登录", text(meView(main, R.id.tvName)));
    }
}
