/*
 * Tests the goods picker fragment and two cart adapters through ExampleShoppingFragment hosted by
 * ExampleActivity. Before each test the server starts, a default LoginParam is stored and a Sent
 * recorder registers on the default EventBus; every posted Event is appended, and lastSent and
 * lastData read the newest one and check its type code. launch picks ask-price mode through an
 * extra, launchTransfer swaps in a transfer-price picker after adjusting its 猪肉 bean, and cartRow
 * lays a cart adapter's list over the picker. doubleUnit replaces the stored LoginParam, and the
 * tests call it before launching.
 */
package cn.zalsafen.alrinor.widget.shopping.shoppingcard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import cn.alrinor.acewillmanager.TestSupport;
import cn.zalsafen.alrinor.core.utils.userPrivilege.UserInfoOrParamUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.LoginParam;
import cn.zalsafen.alrinor.example.ExampleActivity;
import cn.zalsafen.alrinor.example.ExampleApp;
import cn.zalsafen.alrinor.example.ExampleShoppingFragment;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.eventbus.Event;
import cn.zalsafen.alrinor.widget.eventbus.EventBusUtil;
import cn.zalsafen.alrinor.widget.shopping.adapter.SelectedAskAdapter;
import cn.zalsafen.alrinor.widget.shopping.adapter.SelectedTransferAdapter;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsAndGroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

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
        /**
         * Events are kept in posting order; with EventBus's default posting thread mode, delivery
         * is synchronous, so a click's event is already present when the click returns.
         */
        final List<Event> events = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            events.add(event);
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty recorder.
     */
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
        // The picker is found by its container id in the example layout.
        return (AbstractShoppingChildFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.exampleGoods);
    }

    /** The transfer list: the example's picker opened with the transfer argument, 猪肉 set up first. */
    private static AbstractShoppingChildFragment<?> launchTransfer(Consumer<GoodsBean> pork) {
        Bundle args = new Bundle();
        args.putBoolean(AbstractShoppingChildFragment.INTENT_PASS_KEY_IS_TRANSFER_PRICE, true);
        ExampleShoppingFragment transfer = new ExampleShoppingFragment();
        transfer.setArguments(args);
        // Index 4 is the 猪肉 row; the list is already filled when the fragment is constructed, so
        // the bean can be changed before the fragment is attached and its first bind shows the
        // change.
        pork.accept(transfer.mTotalGoodsList.get(4));
        // commitNow attaches the transfer picker synchronously, so its views exist when this
        // method returns.
        launch(false).requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.exampleGoods, transfer).commitNow();
        return transfer;
    }

    /** Shows a selected-goods (cart) list with one row over the picker and gives that row. */
    private static View cartRow(AbstractShoppingChildFragment<?> fragment, RecyclerView.Adapter<?> adapter) {
        RecyclerView cart = new RecyclerView(fragment.requireContext());
        cart.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        cart.setAdapter(adapter);
        ((ViewGroup) fragment.requireActivity().findViewById(android.R.id.content)).addView(cart);
        // Idling runs the layout that binds position 0; without it the holder lookup returns null.
        shadowOf(getMainLooper()).idle();
        return cart.findViewHolderForAdapterPosition(0).itemView;
    }

    private static SelectGoodsAndGroupBean selectedPork() {
        SelectGoodsAndGroupBean pork = new SelectGoodsAndGroupBean();
        pork.setItemType(1);
        pork.setGoodsId("201");
        pork.setGoodsName("猪肉");
        pork.setGoodsUnit("袋");
        return pork;
    }

    private static void doubleUnit() {
        LoginParam param = new LoginParam();
        param.setDepotmove_multi_unit("1");
        UserInfoOrParamUtils.setLoginParam(RuntimeEnvironment.getApplication(), param);
    }

    private static View row(AbstractShoppingChildFragment<?> fragment, int position) {
        // Off-screen rows have no holder, so the list scrolls first and idles to let the layout
        // bind the row.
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
        return (GoodsBean) lastData(type);
    }

    private Object lastData(int type) {
        // Reads the newest event, which throws if none was posted, and fails unless its type code
        // matches.
        Event event = sent.events.get(sent.events.size() - 1);
        assertEquals(type, event.getEventType());
        return event.getData();
    }

    @Test
    public void amountsAddAndRemoveSendEventsAndTheTypeCountFollows() {
        AbstractShoppingChildFragment<?> fragment = launch(false);
        assertEquals("蔬菜", text(typeRow(fragment, 0), R.id.tvTypeName));
        assertEquals("白菜", text(row(fragment, 1), R.id.tvGoodsName));

        row(fragment, 1).findViewById(R.id.tvAdd).performClick();
        // The first add sends the 白菜 bean with an amount of 1.
        assertEquals("1", lastSent(65537).getGoodsNumber());
        row(fragment, 1).findViewById(R.id.tvAdd).performClick();
        row(fragment, 2).findViewById(R.id.tvAdd).performClick();
        assertEquals("2", text(row(fragment, 1), R.id.tvGoodsNumber));
        // The type count counts goods, not units: 白菜 at 2 and 土豆 at 1 give 2 under 蔬菜.
        assertEquals("2", text(typeRow(fragment, 0), R.id.tvTypeCount));

        row(fragment, 1).findViewById(R.id.tvMinus).performClick();
        assertEquals("1", lastSent(65537).getGoodsNumber());
        row(fragment, 1).findViewById(R.id.tvMinus).performClick();
        GoodsBean cabbage = lastSent(65537);
        assertEquals("101", cabbage.getGoodsId());
        // Removing the last unit sends the bean with "0" rather than dropping the event.
        assertEquals("0", cabbage.getGoodsNumber());
        // INVISIBLE keeps the minus button's space, so the row layout does not shift.
        assertEquals(View.INVISIBLE, row(fragment, 1).findViewById(R.id.tvMinus).getVisibility());
        // The type count falls to 1 (only 土豆), and 肉类, with nothing chosen, hides its count.
        assertEquals("1", text(typeRow(fragment, 0), R.id.tvTypeCount));
        assertEquals(View.GONE, typeRow(fragment, 1).findViewById(R.id.tvTypeCount).getVisibility());
    }

    @Test
    public void aNoteEditedInTheAskPriceListIsKeptShownAndSent() {
        AbstractShoppingChildFragment<?> fragment = launch(true);

        row(fragment, 4).findViewById(R.id.editDesc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editNoteInfo)).setText("切片");
        // Confirming the note dialog writes the note and sends the goods event.
        dialog.findViewById(R.id.tvNoteConfirm).performClick();

        assertEquals("备注: 切片", text(row(fragment, 4), R.id.mTvDesc));
        GoodsBean pork = lastSent(65537);
        assertEquals("切片", pork.getGroupName());
        // The event carries the same bean instance that the picker's list holds, so the note is
        // stored in that list's bean.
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
        // An event of this type carrying a selected bean updates the picker row whose goods id
        // matches, here 201 for 猪肉.
        EventBusUtil.sendEvent(new Event<>(65556, selected));

        View pork = row(fragment, 4);
        assertEquals("3", text(pork, R.id.tvGoodsNumber));
        assertEquals("备注: 切片", text(pork, R.id.mTvDesc));

        // tapping a type selects it
        typeRow(fragment, 1).performClick();
        // The tapped type's name takes the textDarkBlue colour while the others keep a different
        // one.
        int selectedColor = ContextCompat.getColor(fragment.requireContext(), R.color.textDarkBlue);
        assertEquals(selectedColor, ((TextView) typeRow(fragment, 1).findViewById(R.id.tvTypeName)).getCurrentTextColor());
        assertTrue(selectedColor != ((TextView) typeRow(fragment, 0).findViewById(R.id.tvTypeName)).getCurrentTextColor());
    }

    @Test
    public void aPriceClearedAndTypedAgainIsKeptAndSent() {
        AbstractShoppingChildFragment<?> fragment = launch(true);
        View pork = row(fragment, 4);
        EditText price = pork.findViewById(R.id.editPrice);
        price.requestFocus();
        price.setText("12");
        price.setText("");
        // Moving focus to the tariff field makes the price field lose focus before it is focused
        // and typed into again.
        pork.findViewById(R.id.editTariff).requestFocus(); // leaves the price field
        price.requestFocus();
        price.setText("12");

        // The retyped price is sent and also written into the list's bean, in its goods number.
        assertEquals("12", lastSent(65537).getGoodsNumber());
        assertEquals("12", fragment.mTotalGoodsList.get(4).getGoodsNumber());
    }

    @Test
    public void aLoneDecimalPointInTheAskCartWaitsForItsDigits() {
        AbstractShoppingChildFragment<?> fragment = launch(true);
        View row = cartRow(fragment, new SelectedAskAdapter(fragment.requireContext(),
                new ArrayList<>(Collections.singletonList(selectedPork())), false));
        EditText quantity = row.findViewById(R.id.editPrice);
        // A lone "." is held rather than sent, and ".5" then reaches the picker as 0.5; the tariff
        // works the same way, ".13" giving 0.13.
        quantity.setText(".");
        quantity.setText(".5");
        EditText tariff = row.findViewById(R.id.editTariff);
        tariff.setText(".");
        tariff.setText(".13");

        // the picker follows the cart
        View pork = row(fragment, 4);
        assertEquals("0.5", text(pork, R.id.editPrice));
        assertEquals("0.13", text(pork, R.id.editTariff));
    }

    @Test
    public void anAddOrderRowInTheTransferCartTakesOnlyNumbers() {
        doubleUnit();
        AbstractShoppingChildFragment<?> fragment = launch(false);
        SelectGoodsAndGroupBean pork = selectedPork(); // no group id
        pork.setAddOrder(true);
        pork.setGroupName("大包");
        pork.setGroupCode("A1");
        View row = cartRow(fragment, new SelectedTransferAdapter(fragment.requireContext(),
                new ArrayList<>(Collections.singletonList(pork)), false));
        // With multi unit on, an add-order row shows the first unit field.
        assertEquals(View.VISIBLE, row.findViewById(R.id.editUnitOneLayout).getVisibility());

        EditText first = row.findViewById(R.id.editUnitOne);
        // The first field starts with the row's group name.
        assertEquals("大包", first.getText().toString());
        // A non-digit such as "大" is refused; "2" then sends the cart bean itself.
        first.setText("大");
        first.setText("2");
        assertSame(pork, lastData(65574));
        EditText second = row.findViewById(R.id.editUnitTwo);
        second.setText("A");
        second.setText("3");
        assertSame(pork, lastData(65575));
        // The first field's value lands in selectGoodsNumber and the second field's in scantime.
        assertEquals("2", pork.getSelectGoodsNumber());
        assertEquals("3", pork.getScantime());
    }

    @Test
    public void aTransferQuantityIsComparedWithAndClearedInTheAmountItShows() {
        // double unit off: the field shows and edits amount, whatever the store amount
        AbstractShoppingChildFragment<?> fragment = launchTransfer(pork -> pork.setStoreamount("2"));
        EditText quantity = row(fragment, 4).findViewById(R.id.editUnitTwo);
        quantity.requestFocus();
        // Typing "2" sends the bean with amount 2.
        quantity.setText("2");
        GoodsBean pork = lastSent(65572);
        assertEquals("2", pork.getAmount());

        // Clearing the field stores "0" in amount rather than an empty string.
        quantity.setText("");
        assertEquals("0", pork.getAmount());
    }

    @Test
    public void aZeroOrClearedApplyAmountIsKept() {
        doubleUnit();
        AbstractShoppingChildFragment<?> fragment = launchTransfer(pork -> {
            pork.setApplyunit("箱");
            pork.setUnitlguname("袋");
            pork.setApplycode_type("0");
        });
        // 白菜 has no apply unit: one amount only
        assertEquals(View.INVISIBLE, row(fragment, 1).findViewById(R.id.editUnitOneLayout).getVisibility());
        EditText apply = row(fragment, 4).findViewById(R.id.editUnitOne);
        apply.requestFocus();
        apply.setText("5");
        // A typed 0 is kept as "0", and clearing the field after a 5 also leaves "0".
        apply.setText("0");
        GoodsBean pork = lastSent(65571);
        assertEquals("0", pork.getApplyamount());

        apply.setText("5");
        apply.setText("");
        assertEquals("0", pork.getApplyamount());
    }
}
