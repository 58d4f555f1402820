/*
 * Tests the Me tab inside the main activity in two states. Logged out, the name and company rows
 * show placeholder text, and both the profile row and the settings row start LoginActivity. After
 * logIn stores the login and a LoginSuccessEvent is posted on EventBus, the tab reloads the
 * profile from the test server. Logged in, the invite row opens ShareDialog. Tapping its first row
 * records a ShareAction and an analytics event, which the test reads back from the lists those
 * library classes expose.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.meView;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.tapMe;
import static cn.zalsafen.alrinor.alrinor_manager.me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity;
import cn.zalsafen.alrinor.alrinor_manager.login.LoginSuccessEvent;
import cn.zalsafen.alrinor.share.ShareDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "我的" tab: the profile, the login offer when logged out, and sharing the invitation. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void loggedOutOffersLoginThenShowsTheProfileAfterLogin() {
        AMMainActivity main = MeScreens.openMe();
        assertEquals("请点击登录", text(meView(main, R.id.tvName)));
        assertEquals("登录后查看企业信息", text(meView(main, R.id.tvCompanyName)));
        // Each tapMe call drains earlier intents first, so each assertion sees only the screen its
        // own tap started.
        assertEquals(LoginActivity.class.getName(), tapMe(main, R.id.clInfo).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tapMe(main, R.id.mivSetting).getComponent().getClassName());

        // LoginActivity stores the login and posts its event.
        MeScreens.logIn("U1001", "13800000001", "C001");
        EventBus.getDefault().post(new LoginSuccessEvent());
        // The name comes from the server's user record, so seeing it shows the posted event made
        // the tab reload.
        waitFor(() -> "张伟".equals(text(meView(main, R.id.tvName))));
        assertEquals("奥林餐饮集团", text(meView(main, R.id.tvCompanyName)));
    }

    @Test
    public void invitationGoesThroughTheShareDialog() {
        // The package is registered with the shadow package manager before the main screen is
        // built. The test then expects the first share row to target SHARE_MEDIA.WEIXIN.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(MeScreens.app().getPackageManager()).installPackage(wechat);
        MeScreens.logIn("U1001", "13800000001", "C001");
        AMMainActivity main = MeScreens.openMe();
        waitFor(() -> "张伟".equals(text(meView(main, R.id.tvName))));

        meView(main, R.id.mivInviteNewCoworker).performClick();
        ShareDialog share = MeScreens.dialog(main, ShareDialog.class);
        // Row 0 of the share dialog's list is the platform checked below.
        MeScreens.tapRow(share.requireView().findViewById(R.id.recyclerView), 0);

        List<ShareAction> shared = ShareAction.getShared();
        // Only the newest entry is checked, because the recorded list may hold shares made before
        // this tap.
        ShareAction last = shared.get(shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.getPlatform());
        UMWeb web = (UMWeb) last.getMedia();
        // The invitation URL carries the logged-in user id as its userId parameter, and the title
        // is built from the user's name and company name.
        assertEquals("https://oss.company.example/invite.html?userId=U1001", web.getUrl());
        assertEquals("张伟邀请您加入奥林餐饮集团", web.getTitle());
        List<MobclickAgent.Event> events = MobclickAgent.getEvents();
        // The newest analytics event must name the invite row as its source and the chosen
        // platform as its channel.
        MobclickAgent.Event event = events.get(events.size() - 1);
        assertEquals("share_source_channel", event.id);
        assertEquals("邀请新同事", event.attributes.get("source"));
        assertEquals("微信", event.attributes.get("channel"));
    }
}
