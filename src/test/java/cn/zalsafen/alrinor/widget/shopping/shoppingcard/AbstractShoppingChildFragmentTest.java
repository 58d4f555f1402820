package cn.zalsafen.alrinor.widget.shopping.shoppingcard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.core.utils.userPrivilege.UserInfoOrParamUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.LoginParam;
import cn.zalsafen.alrinor.example.ExampleActivity;
import cn.zalsafen.alrinor.example.ExampleApp;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.eventbus.Event;
import cn.zalsafen.alrinor.widget.eventbus.EventBusUtil;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsAndGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The goods picker, driven through the example's ExampleShoppingFragment (hosted by
 * ExampleActivity): types 蔬菜 (白菜, 土豆) and 肉类 (猪肉) give rows 0 蔬菜, 1 白菜, 2 土豆, 3 肉类, 4 猪肉.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class AbstractShoppingChildFragmentTest {

    /** Records the goods events the adapters send. */
    public static class Sent {
        final List<Event> events = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            events.add(event);
        }
    }

    private final Sent sent = new Sent();

    @Before
    public void setUp() {
        TestSupport.startServer();
        UserInfoOrParamUtils.setLoginParam(RuntimeEnvironment.getApplication(), new LoginParam());
        EventBus.getDefault().register(sent);
    }

    private static AbstractShoppingChildFragment<?> launch(boolean askPrice) {
        Intent intent = new Intent().putExtra(ExampleActivity.EXTRA_ASK_PRICE, askPrice);
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return (AbstractShoppingChildFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.exampleGoods);
    }

    private static View row(AbstractShoppingChildFragment<?> fragment, int position) {
        fragment.mValueRecycler.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return fragment.mValueRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View typeRow(AbstractShoppingChildFragment<?> fragment, int position) {
        shadowOf(getMainLooper()).idle();
        return fragment.mRecyclerViewType.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private GoodsBean lastSent(int type) {
        Event event = sent.events.get(sent.events.size() - 1);
        assertEquals(type, event.getEventType());
        return (GoodsBean) event.getData();
    }

    @Test
    public void amountsAddAndRemoveSendEventsAndTheTypeCountFollows() {
        AbstractShoppingChildFragment<?> fragment = launch(false);
        assertEquals("蔬菜", text(typeRow(fragment, 0), R.id.tvTypeName));
        assertEquals("白菜", text(row(fragment, 1), R.id.tvGoodsName));

        row(fragment, 1).findViewById(R.id.tvAdd).performClick();
        assertEquals("1", lastSent(65537).getGoodsNumber());
        row(fragment, 1).findViewById(R.id.tvAdd).performClick();
        row(fragment, 2).findViewById(R.id.tvAdd).performClick();
        assertEquals("2", text(row(fragment, 1), R.id.tvGoodsNumber));
        assertEquals("2", text(typeRow(fragment, 0), R.id.tvTypeCount));

        row(fragment, 1).findViewById(R.id.tvMinus).performClick();
        assertEquals("1", lastSent(65537).getGoodsNumber());
        row(fragment, 1).findViewById(R.id.tvMinus).performClick();
        GoodsBean cabbage = lastSent(65537);
        assertEquals("101", cabbage.getGoodsId());
        assertEquals("0", cabbage.getGoodsNumber());
        assertEquals(View.INVISIBLE, row(fragment, 1).findViewById(R.id.tvMinus).getVisibility());
        assertEquals("1", text(typeRow(fragment, 0), R.id.tvTypeCount));
        assertEquals(View.GONE, typeRow(fragment, 1).findViewById(R.id.tvTypeCount).getVisibility());
    }

    @Test
    public void aNoteEditedInTheAskPriceListIsKeptShownAndSent() {
        AbstractShoppingChildFragment<?> fragment = launch(true);

        row(fragment, 4).findViewById(R.id.editDesc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editNoteInfo)).setText("切片");
        dialog.findViewById(R.id.tvNoteConfirm).performClick();

        assertEquals("备注: 切片", text(row(fragment, 4), R.id.mTvDesc));
        GoodsBean pork = lastSent(65537);
        assertEquals("切片", pork.getGroupName());
        assertSame(fragment.mTotalGoodsList.get(4), pork);
    }

    @Test
    public void goodsListFollowsTheSelectedListAndTheTypeColumnFollowsTaps() {
        AbstractShoppingChildFragment<?> fragment = launch(false);

        // a change in the selected (cart) list
        SelectGoodsAndGroupBean selected = new SelectGoodsAndGroupBean();
        selected.setGoodsId("201");
        selected.setSelectGoodsNumber("3");
        selected.setGoodsDesc("切片");
        EventBusUtil.sendEvent(new Event<>(65556, selected));

        View pork = row(fragment, 4);
        assertEquals("3", text(pork, R.id.tvGoodsNumber));
        assertEquals("备注: 切片", text(pork, R.id.mTvDesc));

        // tapping a type selects it
        typeRow(fragment, 1).performClick();
        int selectedColor = ContextCompat.getColor(fragment.requireContext(), R.color.textDarkBlue);
        assertEquals(selectedColor, ((TextView) typeRow(fragment, 1).findViewById(R.id.tvTypeName)).getCurrentTextColor());
        assertTrue(selectedColor != ((TextView) typeRow(fragment, 0).findViewById(R.id.tvTypeName)).getCurrentTextColor());
    }
}
