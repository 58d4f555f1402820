/*
 * Tests the order page skeleton through ExampleOrderActivity, with the server started and a
 * default LoginParam stored before each test. launch(create) chooses the create or the detail
 * layout through an extra and idles the main looper. click performs a click, idles so that the
 * debounced listener's posted handling runs, and returns the latest toast, which is how each hook
 * reports that it was reached. The tests cover the header grid and goods list, the two-column
 * layout after expanding, the button hooks, routing from create-page fields to pickers, the
 * loading dialog across pages, and the signature slots with their sign board and viewer.
 */
package cn.zalsafen.alrinor.widget.order.detail;

import static android.os.Looper.getMainLooper;
import static cn.alrinor.acewillmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.core.utils.DataHelper;
import cn.zalsafen.alrinor.core.utils.userPrivilege.UserInfoOrParamUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.LoginParam;
import cn.zalsafen.alrinor.example.ExampleApp;
import cn.zalsafen.alrinor.example.ExampleOrderActivity;
import cn.zalsafen.alrinor.widget.MyProgressDialog;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.order.list.OrderItem;
import cn.zalsafen.alrinor.widget.sign.SignView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order page skeleton, driven through the example's ExampleOrderActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class AbsOrderDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // the page reads the login parameters (production-time setting)
        UserInfoOrParamUtils.setLoginParam(RuntimeEnvironment.getApplication(), new LoginParam());
    }

    private static ExampleOrderActivity launch(boolean create) {
        // false gives the detail layout and true the create layout, as the visibility assertions
        // in the tests show.
        Intent intent = new Intent().putExtra(ExampleOrderActivity.EXTRA_CREATE, create);
        ExampleOrderActivity activity = Robolectric.buildActivity(ExampleOrderActivity.class, intent).setup().get();
        // Idling lets data posted during setup reach the views before the tests read them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Clicks through the ButterKnife (debounced) listener and names the hook's toast. */
    private static String click(View view) {
        view.performClick();
        // Without this idle the debounced listener's work would not have run, and the toast read
        // next would be stale or null.
        shadowOf(getMainLooper()).idle();
        // Returns null if no toast has been shown since the last reset; a toast from an earlier
        // click stays latest if this click shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPageShowsOrderHeaderAndGoods() {
        ExampleOrderActivity activity = launch(false);

        // Detail mode shows the detail header and hides both the create header and the bottom
        // button.
        assertEquals("入库单", activity.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.detailUpInclude.getVisibility());
        assertEquals(View.GONE, activity.createUpInclude.getVisibility());
        assertEquals(View.GONE, activity.bt_bottom.getVisibility());

        // header: two columns, a value with "," broken into lines
        assertEquals(3, activity.mGridLayout.getChildCount());
        assertEquals(2, activity.mGridLayout.getColumnCount());
        View depot = activity.mGridLayout.getChildAt(0);
        assertEquals("入库部门", text(depot, R.id.detailName));
        // The comma is kept and a CRLF follows it, so "A,B" is shown as "A,\r\nB".
        assertEquals("中央厨房,\r\n一号库", text(depot, R.id.detailValue));

        // goods list with its counts in the sticky header
        assertEquals(3, activity.mRecyclerView.getAdapter().getItemCount());
        View cabbage = activity.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("白菜", text(cabbage, R.id.tvGoodsName));
        assertEquals("2", text(cabbage, R.id.tvGoodsNumber));
        assertEquals("蔬菜", text(activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView, R.id.typeName));
        assertEquals("品种 2", activity.showGoodsTypeCount.getText().toString());
        assertEquals("合计 3.5", activity.showGoodsTotal.getText().toString());
    }

    @Test
    public void expandedHeaderShowsItsItemsInTwoColumns() {
        ExampleOrderActivity activity = launch(false);
        activity.ivExpandHandle.performClick();
        // Advances the looper clock by one second, so delayed work started by the expand has
        // finished before the widths are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.mGridLayout.getWidth() > 0);
        for (int i = 0; i < activity.mGridLayout.getChildCount(); i++) {
            View cell = activity.mGridLayout.getChildAt(i);
            // Each cell is half the grid width by integer division; a grid 1081 wide gives cells
            // of 540.
            assertEquals(activity.mGridLayout.getWidth() / 2, cell.getWidth());
            assertTrue(cell.findViewById(R.id.detailValue).getWidth() > 0);
        }
        View depot = activity.mGridLayout.getChildAt(0);
        // The second cell starts exactly where the first one ends, so the two columns sit side by
        // side with no gap.
        assertEquals(depot.getWidth(), activity.mGridLayout.getChildAt(1).getLeft());
        assertEquals("中央厨房,\r\n一号库", text(depot, R.id.detailValue));
    }

    @Test
    public void detailButtonsReachTheirHooks() {
        ExampleOrderActivity activity = launch(false);

        assertEquals("编辑订单", click(activity.detailBtnEditOrder));
        assertEquals("左侧按钮", click(activity.optionButtonLeft));
        assertEquals("右侧按钮", click(activity.optionButtonRight));
        // Clearing the toasts makes the next assertion see a toast from that click only; this
        // matters most for the second "追加商品", which would otherwise pass on the earlier toast.
        ShadowToast.reset();
        assertEquals("追加商品", click(activity.floatingActionButton));
        ShadowToast.reset();
        assertEquals("追加商品", click(activity.btnAppendGoods));
        // the sticky header's own filter, not the page's
        assertEquals("筛选商品", click(activity.btnAppendGoods.getRootView().findViewById(R.id.filter)));

        // Clicks every ImageButton in the toolbar, the navigation button among them; that click
        // must finish the page.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createPageRoutesItsFieldsToThePickers() {
        ExampleOrderActivity activity = launch(true);

        assertEquals(View.VISIBLE, activity.createUpInclude.getVisibility());
        assertEquals(View.GONE, activity.detailUpInclude.getVisibility());
        // Create mode hides the header grid and leaves the goods list without an adapter.
        assertEquals(View.GONE, activity.mGridLayout.getVisibility());
        assertNull(activity.mRecyclerView.getAdapter());
        // production time setting off: the field gets its drop-down arrow
        assertNotNull(activity.createProductionTimeValue.getCompoundDrawables()[2]);

        assertEquals("选择加工部门", click(activity.createProcessDepotValue));
        assertEquals("选择入库部门", click(activity.createInDepotValue));
        assertEquals("选择入库人", click(activity.createInUserValue));
        // The time hooks echo the field's current text, so the text set before each click appears
        // in its toast.
        activity.createStartTimeValue.setText("08:00");
        assertEquals("选择开始时间 08:00", click(activity.createStartTimeValue));
        activity.createStartTimeValues.setText("09:00");
        assertEquals("选择开始时间 09:00", click(activity.createStartTimeValues));
        activity.createEndTimeValues.setText("18:00");
        assertEquals("选择结束时间 18:00", click(activity.createEndTimeValues));
        // In create mode the bottom button leads to adding goods.
        assertEquals("添加商品", click(activity.bt_bottom));
    }

    @Test
    public void aLoadingDialogLeftByAFinishedPageGivesWayOnTheNextPage() {
        ExampleOrderActivity first = launch(false);
        // MyProgressDialog is used through static calls, so a dialog shown on a page that finishes
        // without dismissing it is still held when the next page asks for one.
        MyProgressDialog.show(first);
        first.finish(); // without dismiss

        ExampleOrderActivity next = launch(false);
        MyProgressDialog.show(next);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The dialog now showing wraps the new page as its base context, not the finished one.
        assertSame(next, ((ContextWrapper) shown.getContext()).getBaseContext());
        // Dismissed at the end so no shown dialog remains after the test.
        MyProgressDialog.dismiss();
    }

    @Test
    public void signatureListShowsTwoSlotsAndASignatureFillsOne() {
        // the signatures sit with the create page's fields
        ExampleOrderActivity activity = launch(true);
        // The create page lists two signature slots, each with its own description.
        assertEquals(2, activity.signRecyclerView.getChildCount());
        View first = activity.signRecyclerView.getChildAt(0);
        assertEquals("制单人", text(first, R.id.tvSignDesc));
        assertEquals("收货人", text(activity.signRecyclerView.getChildAt(1), R.id.tvSignDesc));

        // an empty slot opens the sign board
        first.findViewById(R.id.ivAddSign).performClick();
        shadowOf(getMainLooper()).idle();
        // The sign board opens in a PopupWindow; the application shadow returns the latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        SignView board = pop.getContentView().findViewById(R.id.sv_new_purchasein_to_sign);
        // Fixes the board's bounds at 300 by 200, so the stroke from (10,10) to (120,80) lies
        // inside a known area.
        board.layout(0, 0, 300, 200);
        long t = SystemClock.uptimeMillis();
        // Down, move and up with rising event times draw one stroke.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 80, 0));
        pop.getContentView().findViewById(R.id.tv_new_purchasein_sign_save).performClick();
        shadowOf(getMainLooper()).idle();

        // Saving closes the popup and stores the signature in slot 0.
        assertFalse(pop.isShowing());
        OrderItem.SignpicBean slot = ((com.chad.library.adapter.base.BaseQuickAdapter<OrderItem.SignpicBean, ?>)
                activity.signRecyclerView.getAdapter()).getItem(0);
        // The stored source is a PNG encoded as a base64 data URI.
        assertTrue(slot.getSrc().startsWith("data:image/png;base64,"));
    }

    @Test
    public void aRelativeSignatureOpensInTheViewerFromTheBaseUrl() {
        // The base URL is stored with a trailing slash, so the relative source resolves to
        // <server>/files/sign_U1001.png.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "baseUrl", System.getProperty("am.server") + "/");
        ExampleOrderActivity activity = launch(true);
        OrderItem.SignpicBean stored = new OrderItem.SignpicBean();
        stored.setName("制单人");
        stored.setSrc("files/sign_U1001.png");
        // Replaces the slots with one stored signature, then waits until the list shows exactly
        // one child.
        activity.signRecyclerView.setData(Collections.singletonList(stored));
        waitFor(() -> activity.signRecyclerView.getChildCount() == 1);

        // Tapping a slot that already has a source opens an image viewer popup instead of the sign
        // board.
        activity.signRecyclerView.getChildAt(0).findViewById(R.id.ivAddSign).performClick();
        ImageView viewer = (ImageView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The drawable appears once the image has loaded from the server.
        waitFor(() -> viewer.getDrawable() != null);
    }
}
