/*
 * Drives the favourites screen end to end against the test server. setUp logs user U1001 in and
 * adds favourites through the server's favourite API. The test then opens the list from the Me
 * tab, loads page two, pulls to refresh after one favourite is removed, and taps a row. Each phase
 * waits on the adapter's data, so the order matters: the refresh check depends on both pages
 * having loaded, and the tap depends on the refreshed list.
 */
package cn.zalsafen.alrinor.alrinor_manager.me;

import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.alrinor_manager.R;
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.activity.AMCollectActivity;
import cn.zalsafen.alrinor.alrinor_manager.me.adapter.CollectAdapter;
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My favourites, opened from the "我的" tab: paged, refreshed, and opened. */
@RunWith(RobolectricTestRunner.class)
public class AMCollectActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        MeScreens.logIn("U1001", "13800000001", "C001");
        // U1001 keeps N002 and N013; eleven more make a second page (10 a page).
        for (int i = 1; i <= 12; i++) {
            // N002 is already kept, so the loop adds the eleven ids N001 and N003 to N012
            // (formatted with %03d). With N002 and N013 that makes 13 favourites: 10 on page one
            // and 3 on page two.
            if (i == 2) continue;
            MeScreens.call("infomation/favoriteInfomation.spi",
                    String.format("{\"userId\":\"U1001\",\"infoId\":\"N%03d\",\"add\":\"1\"}", i));
        }
    }

    @Test
    public void favouritesArePagedRefreshedAndOpened() throws Exception {
        AMCollectActivity c = MeScreens.launch(AMCollectActivity.class, MeScreens.tapMe(MeScreens.openMe(), R.id.mivFavorite));
        RecyclerView list = c.findViewById(R.id.recyclerView);
        CollectAdapter adapter = (CollectAdapter) list.getAdapter();
        // The first page has loaded once at least 10 rows are present.
        waitFor(() -> adapter.getData().size() >= 10);

        MeScreens.row(list, 9);   // the last row in view asks for the next page
        // 13 is 10 rows from page one plus 3 from page two.
        waitFor(() -> adapter.getData().size() == 13);

        // Setting add to "0" removes N002 on the server, so the refresh has something to drop.
        MeScreens.call("infomation/favoriteInfomation.spi", "{\"userId\":\"U1001\",\"infoId\":\"N002\",\"add\":\"0\"}");
        SwipeRefreshLayout pull = c.findViewById(R.id.refreshLayout);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and invoked directly, as a pull gesture would invoke it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // After the refresh the list restarts at page one. 12 favourites remain, so exactly 10
        // rows show, and none of them may be N002.
        waitFor(() -> adapter.getData().size() == 10
                && adapter.getData().stream().noneMatch(n -> "N002".equals(n.getId())));
        assertFalse(pull.isRefreshing());

        // Empties the queue of started intents, so the getNextStartedActivity call below returns
        // the one the row tap started.
        MeScreens.drain(c);
        NewsInfoBean first = adapter.getData().get(0);
        MeScreens.tapRow(list, 0);
        Intent web = shadowOf(c).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("collect", web.getStringExtra("from"));
        assertEquals("我的收藏", web.getStringExtra("type"));
        assertEquals(first.getId(), ((NewsInfoBean) web.getSerializableExtra("bean")).getId());
    }
}
