package cn.zalsafen.alrinor.example;

import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsListBean;
import cn.zalsafen.alrinor.widget.shopping.shoppingcard.AbstractShoppingChildFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The widget library's goods picker over two goods types held locally: types on the left,
 * goods on the right, amounts, notes and collecting.
 */
public class ExampleShoppingFragment extends AbstractShoppingChildFragment<ExamplePresenter> {

    public ExampleShoppingFragment() {
        mSelectGoodsList = new ArrayList<>(Arrays.asList(
                type("1", "蔬菜", goods("101", "白菜"), goods("102", "土豆")),
                type("2", "肉类", goods("201", "猪肉"))));
        mTotalGoodsList = convertSelectList(mSelectGoodsList);
        // type position -> row of its header in mTotalGoodsList
        indexMap.put(0, 0);
        indexMap.put(1, 3);
    }

    private static SelectGoodsListBean type(String id, String name, GoodsBean... goods) {
        SelectGoodsListBean type = new SelectGoodsListBean();
        type.setTypeId(id);
        type.setTypeName(name);
        type.setList(new ArrayList<>(Arrays.asList(goods)));
        return type;
    }

    private static GoodsBean goods(String id, String name) {
        GoodsBean goods = new GoodsBean();
        goods.setGoodsId(id);
        goods.setGoodsName(name);
        goods.setGoodsNorm("500g");
        goods.setGoodsUnit("袋");
        return goods;
    }

    /**
     * The goods are local: fetching redraws the type column with the amounts selected so far.
     */
    @Override
    public void fetchGoodsListByTypeId() {
        if (mTypeAdapter != null) {
            mTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collecting is kept locally, so it always succeeds.
     */
    @Override
    public void collectGoods(GoodsBean goods) {
        onCollectSucceed();
    }

    @Override
    public void cancelCollectGoods(GoodsBean goods) {
        onCancelCollectSucceed();
    }

    @Override
    public void gotoCollectSortActivity() {
    }
}
