/*
 * Checks how a tapped push notification is routed. Each test builds a "content" JSON holding a
 * pushDirection and extra key/value pairs, and passes it to MessageReceiver.openNotification along
 * with a fixed msgId and title. It then runs the main looper and reads the activity the
 * application started next. Directions 1 to 5 each lead to their own screen and extras, and
 * direction 1 also depends on the stored login flag. Direction 9 opens the main activity without a
 * target URL, and an extra map without content starts nothing. assertStarts also requires
 * FLAG_ACTIVITY_NEW_TASK, since each start is read from the application.
 */
package cn.zalsafen.alrinor.alrinor_manager.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.AMMainActivity;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.login.LoginActivity;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductBean;
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils;
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageActivity;
import cn.zalsafen.alrinor.alrinor_manager.work.activity.MessageCompanyDetailActivity;

import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a push notification: the push stand-in delivers it to the receiver the manifest
 * declares, which routes it by its pushDirection.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPushReceiverTest {

    /**
     * The host comes from the system property am.server, with a local default, so the links follow
     * whatever host the run is configured with.
     */
    private static final String LINK = System.getProperty("am.server", "http://127.0.0.1") + "/h5/news/N001";

    private Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The application serves as the receiver's context, as the store for the login flag, and
        // as the place where started activities are read.
        app = RuntimeEnvironment.getApplication();
    }

    /** Taps a notification whose extra map carries these details as its "content" JSON. */
    private Intent open(JSONObject details) {
        Map<String, String> extra = new HashMap<>();
        extra.put("msgId", "9001");
        extra.put("title", "智慧管家");
        // A null argument leaves out "content" entirely, which is the case the last test checks.
        if (details != null) extra.put("content", details.toString());
        MessageReceiver.openNotification(app, "智慧管家", "您有一条新消息", extra);
        // The routing may be posted to the main looper, so the looper is idled before reading the
        // result.
        shadowOf(getMainLooper()).idle();
        // This returns null when nothing was started, which the last test asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds the payload from alternating key and value arguments. For example, details(2,
     * "operateType", "0", "msgId", 2001) gives pushDirection 2, operateType "0" and msgId 2001. An
     * odd number of pairs throws ArrayIndexOutOfBoundsException, and a non-String key throws
     * ClassCastException.
     */
    private static JSONObject details(int direction, Object... pairs) throws Exception {
        JSONObject o = new JSONObject().put("pushDirection", direction);
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void direction1LoggedOutAsksForLoginFirstWithThePage() throws Exception {
        // No login flag has been stored, so the page waits behind LoginActivity, which receives
        // its url and title.
        Intent intent = open(details(1, "link", LINK, "title", "周报已生成"));
        assertStarts(LoginActivity.class, intent);
        assertEquals(LINK, intent.getStringExtra("url"));
        assertEquals("周报已生成", intent.getStringExtra("title"));
    }

    @Test
    public void direction1LoggedInOpensThePage() throws Exception {
        // Once logged in, the web screen gets the app name as its title rather than the push
        // title, and an empty "from".
        AMSPUtils.INSTANCE.setBoolean(app, AMSPUtils.AM_IS_LOGIN, true);
        Intent intent = open(details(1, "link", LINK, "title", "周报已生成"));
        assertStarts(WebViewActivity.class, intent);
        assertEquals(LINK, intent.getStringExtra("url"));
        assertEquals(app.getString(R.string.alrinor_manager), intent.getStringExtra("title"));
        assertEquals("", intent.getStringExtra("from"));
    }

    @Test
    public void direction2OpensTheMessageListOrTheCompanyMessage() throws Exception {
        // operateType "0" opens the message list at messagePos 1. msgId is sent as a number here.
        Intent list = open(details(2, "operateType", "0", "msgId", 2001));
        assertStarts(MessageActivity.class, list);
        assertEquals(1, list.getIntExtra("messagePos", -1));

        // operateType "1" opens the company message. The numeric msgId 2002 arrives as the string
        // "2002", and type carries the operateType.
        Intent detail = open(details(2, "operateType", "1", "msgId", 2002));
        assertStarts(MessageCompanyDetailActivity.class, detail);
        assertEquals("2002", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("type"));
    }

    @Test
    public void direction3OpensTheNewsPage() throws Exception {
        // Direction 3 rebuilds a NewsInfoBean from "ID" and "link" and marks the start as coming
        // from news.
        Intent intent = open(details(3, "ID", "N001", "title", "门店经营月报", "link", LINK));
        assertStarts(WebViewActivity.class, intent);
        assertEquals("news", intent.getStringExtra("from"));
        NewsInfoBean news = (NewsInfoBean) intent.getSerializableExtra("bean");
        assertEquals("N001", news.getId());
        assertEquals(LINK, news.getLink());
    }

    @Test
    public void direction4OpensTheProductPage() throws Exception {
        // Direction 4 rebuilds a ProductBean from productId and link and passes the push title
        // through unchanged.
        Intent intent = open(details(4, "productId", "P004", "productCode", "mreport", "title", "移动报表", "link", LINK));
        assertStarts(WebViewActivity.class, intent);
        assertEquals("work_platform", intent.getStringExtra("from"));
        assertEquals("移动报表", intent.getStringExtra("title"));
        ProductBean product = (ProductBean) intent.getSerializableExtra("bean");
        assertEquals("P004", product.getProductId());
        assertEquals(LINK, product.getProductLink());
    }

    @Test
    public void direction5OpensTheMainScreensSeatNotice() throws Exception {
        String route = System.getProperty("am.server", "http://127.0.0.1") + "/h5/seat/notice";
        // extraJson is a JSON string nested inside the payload. Its route and shopId become
        // target_url and shop_id, while pcProductId and companyCode become product_id and
        // company_id.
        Intent intent = open(details(5, "pcProductId", "P006", "companyCode", "C002",
                "extraJson", new JSONObject().put("route", route).put("shopId", "S01").toString()));
        assertStarts(AMMainActivity.class, intent);
        assertEquals("P006", intent.getStringExtra("product_id"));
        assertEquals("C002", intent.getStringExtra("company_id"));
        assertEquals(route, intent.getStringExtra("target_url"));
        assertEquals("S01", intent.getStringExtra("shop_id"));
    }

    @Test
    public void anyOtherDirectionOpensTheMainScreen() throws Exception {
        // 9 stands for any direction without its own route.
        Intent intent = open(details(9));
        assertStarts(AMMainActivity.class, intent);
        assertFalse(intent.hasExtra("target_url"));
    }

    @Test
    public void anExtraMapWithoutDetailsOpensNothing() {
        // Without "content", the receiver starts no activity at all.
        assertNull(open(null));
    }
}
