/*
 * Fills the widget library's order page with fixed local data. The instance initializer adds three
 * header rows, initAdapter supplies one type row and two goods rows, and viewLimitsSetting sets
 * the order number, the totals and two signature slots. The signature list is a single shared
 * field: the save listener writes a saved picture's src into the slot with the same seq, then
 * hands the same list back to signRecyclerView. Every button and picker hook only shows a toast
 * naming its action.
 */
package cn.zalsafen.alrinor.example;

import cn.zalsafen.alrinor.core.utils.T;
import cn.zalsafen.alrinor.widget.order.bean.OrderDetailHearderBean;
import cn.zalsafen.alrinor.widget.order.detail.AbsOrderDetailActivity;
import cn.zalsafen.alrinor.widget.order.list.OrderItem;
import cn.zalsafen.alrinor.widget.shopping.adapter.SelectGoodsAdapter;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The widget library's order page: a detail page (or, with EXTRA_CREATE, a create page) with its
 * header, goods and two signature slots. Each button's hook shows a toast naming it.
 */
public class ExampleOrderActivity extends AbsOrderDetailActivity<GoodsBean, BaseViewHolder, ExamplePresenter> {
    public static final String EXTRA_CREATE = "create";
    /**
     * The list comes from Arrays.asList, so it has a fixed size. Slots can be updated in place
     * through setSrc, but they cannot be added or removed.
     */
    private final List<OrderItem.SignpicBean> signatures = Arrays.asList(signature(1, "制单人"), signature(2, "收货人"));

    {
        // This runs during construction, after the superclass constructor, so the header rows are
        // in mHearderBeans before onCreate runs.
        mHearderBeans.add(new OrderDetailHearderBean("入库部门", "中央厨房,一号库"));
        mHearderBeans.add(new OrderDetailHearderBean("定价时间", "2020-06-01"));
        mHearderBeans.add(new OrderDetailHearderBean("制单人", "张三"));
    }

    private static OrderItem.SignpicBean signature(int seq, String name) {
        OrderItem.SignpicBean signature = new OrderItem.SignpicBean();
        signature.setSeq(seq);
        signature.setName(name);
        return signature;
    }

    /**
     * The name is set as both the goods name and the type name. Callers pass viewType 0 with a
     * null number for the 蔬菜 row and viewType 1 for the goods rows.
     */
    private static GoodsBean goods(int viewType, String id, String name, String number) {
        GoodsBean goods = new GoodsBean();
        goods.setViewType(viewType);
        goods.setGoodsId(id);
        goods.setGoodsName(name);
        goods.setGoodsTypeName(name);
        goods.setGoodsNorm("500g");
        goods.setGoodsUnit("袋");
        goods.setGoodsNumber(number);
        return goods;
    }

    @Override
    protected String pageTitle() {
        return "入库单";
    }

    @Override
    protected boolean isCreateOrderPage() {
        // Defaults to false, so the page opens as a detail page unless the intent sets
        // EXTRA_CREATE.
        return getIntent().getBooleanExtra(EXTRA_CREATE, false);
    }

    @Override
    protected BaseQuickAdapter<GoodsBean, BaseViewHolder> initAdapter() {
        // The rows are copied into a new ArrayList, so the adapter gets a list that can grow. The
        // quantities 2 and 1.5 feed the totals in viewLimitsSetting.
        return new SelectGoodsAdapter(this, new ArrayList<>(Arrays.asList(goods(0, "1", "蔬菜", null),
                goods(1, "101", "白菜", "2"), goods(1, "102", "土豆", "1.5"))), false, false);
    }

    @Override
    protected void viewLimitsSetting() {
        detailOrderId.setText("SC20200601001");
        // 2 is the number of goods rows (白菜 and 土豆), and 3.5 is their quantities added up: 2 +
        // 1.5.
        updateGoodsMessage("品种 ", 2, "合计 ", 3.5);
        // Shows both slots before any picture is saved.
        signRecyclerView.setData(signatures);
        // A saved signature fills its slot.
        signRecyclerView.setOnSaveClickListener(json -> {
            // The saved JSON is read as an array and only its first element is used. If the array
            // is empty, the index throws.
            OrderItem.SignpicBean saved = new Gson().fromJson(json, OrderItem.SignpicBean[].class)[0];
            for (OrderItem.SignpicBean slot : signatures) {
                // Slots are matched by seq: 1 is the 制单人 slot and 2 is the 收货人 slot. A seq that
                // matches neither changes nothing.
                if (slot.getSeq() == saved.getSeq()) {
                    slot.setSrc(saved.getSrc());
                }
            }
            // The same list is passed again so the updated src is redrawn.
            signRecyclerView.setData(signatures);
            signRecyclerView.dismissSignPop();
        });
    }

    @Override
    protected void showInUserPop() {
        T.show(this, "选择入库人");
    }

    @Override
    protected void showProductionTimePop(CharSequence content) {
        T.show(this, "选择生产时间 " + content);
    }

    @Override
    protected void showProductionTimePop(CharSequence content, int type) {
        // type 0 picks the start time; any other value picks the end time.
        T.show(this, (type == 0 ? "选择开始时间 " : "选择结束时间 ") + content);
    }

    @Override
    protected void showInDepotsPop() {
        T.show(this, "选择入库部门");
    }

    @Override
    protected void showProcessDepotsPop() {
        T.show(this, "选择加工部门");
    }

    @Override
    protected void jumpToAddGoods() {
        T.show(this, "添加商品");
    }

    @Override
    protected void jumpToEditOrder() {
        T.show(this, "编辑订单");
    }

    @Override
    protected void jumpToAppendGoods() {
        T.show(this, "追加商品");
    }

    @Override
    protected void onOptionBtnLeftClick() {
        T.show(this, "左侧按钮");
    }

    @Override
    protected void onOptionBtnRightClick() {
        T.show(this, "右侧按钮");
    }

    @Override
    protected void onAppendGoodsCkick() {
        T.show(this, "追加商品");
    }

    @Override
    protected void onFilterGoodsClick() {
        T.show(this, "筛选商品");
    }
}
