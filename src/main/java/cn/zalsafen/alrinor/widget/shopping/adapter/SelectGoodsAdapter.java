/*
 * Shows goods grouped under type headers. Item type 0 is a header row, and type 1 is a goods row
 * with amount controls, a collect icon and a swipe-to-delete layout. The amount is kept as a
 * string on GoodsBean. amountOf normalises it, addAmount and subAmount step it by one, and convert
 * shows it. The page that owns the adapter receives the child clicks and calls the step methods,
 * which redraw just that row.
 */
package cn.zalsafen.alrinor.widget.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zalsafen.alrinor.core.utils.BigDecimalUtils;
import cn.zalsafen.alrinor.core.utils.NumberUtils;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.swipe.SwipeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Goods picker list of header rows (type 0) and goods rows (type 1). A goods row shows the
 * selected amount between minus and plus buttons and a collect icon; the page handles those
 * clicks (tvMinus, tvAdd, mIvCollect, btnDelete_goodsItem) and calls subAmount/addAmount.
 */
public class SelectGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * When true, the collect icon is always hidden.
     */
    private final boolean mIsSelectGroup;
    /**
     * Enables the swipe layout that reveals the delete button.
     */
    private final boolean canDelete;
    //是否显示商品收藏
    private boolean isShowCollect = true;

    public SelectGoodsAdapter(Context context, List<GoodsBean> data, boolean isSelectGroup, boolean canDelete) {
        super(data);
        // 0: 分类标题, 1: 商品
        addItemType(0, R.layout.item_header_view_widget);
        // Other item types map to no layout here.
        addItemType(1, R.layout.item_goods_shop_editnum_widget);
        this.mContext = context;
        this.mIsSelectGroup = isSelectGroup;
        this.canDelete = canDelete;
    }

    @Override
    public void remove(int position) {
        // The row's view may be reused for another item, and convert never closes the swipe.
        // Closing it here stops an open state from carrying over. The lookup can return null, in
        // which case only the removal happens.
        final SwipeLayout swipeLayout = (SwipeLayout) getViewByPosition(position, R.id.swipeLayout);
        if (swipeLayout != null) {
            swipeLayout.close();
        }
        super.remove(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.typeName, item.getGoodsTypeName());
        } else if (item.getItemType() == 1) {
            // Child clicks are only registered. The page's child-click listener decides what each
            // one does.
            helper.addOnClickListener(R.id.btnDelete_goodsItem)
                    .addOnClickListener(R.id.mIvCollect)
                    .addOnClickListener(R.id.tvMinus)
                    .addOnClickListener(R.id.tvAdd);
            SwipeLayout swipeLayout = helper.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnabled(canDelete);
            helper.setText(R.id.tvGoodsName, item.getGoodsName());
            // Normally shows the norm followed by the unit in brackets, e.g. "500g" and "bag" give
            // "500g(bag)".
            helper.setText(R.id.unit, item.getGoodsNorm() + "(" + item.getGoodsUnit() + ")");
            String amount = amountOf(item);
            // amountOf returns either "0" or a string it has already parsed as positive, so this
            // parse succeeds.
            boolean selected = Double.parseDouble(amount) > 0;
            helper.setText(R.id.tvGoodsNumber, amount);
            helper.setVisible(R.id.tvGoodsNumber, selected);
            // The minus button and the amount only show once at least one is selected.
            helper.setVisible(R.id.tvMinus, selected);
            ImageView collectView = helper.getView(R.id.mIvCollect);
            // The collect icon shows only when the list is not for selecting a group and showing
            // is enabled. Its drawable reflects isCollect.
            if (!mIsSelectGroup && isShowCollect) {
                int resId = item.isCollect() ? R.drawable.icon_goods_collection_pressed_core_lib : R.drawable.icon_goods_collection_normal_core_lib;
                collectView.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
                collectView.setVisibility(View.VISIBLE);
            } else {
                collectView.setVisibility(View.GONE);
            }
            TextView mTvDesc = helper.getView(R.id.mTvDesc);
            mTvDesc.setVisibility(!TextUtils.isEmpty(item.getGroupName()) ? View.VISIBLE : View.GONE);
            // The text is set even when the view is hidden, so an empty group name never shows.
            mTvDesc.setText(String.format("备注: %s", item.getGroupName()));
        }
    }

    /**
     * The selected amount; empty, non-numeric and negative (removed) amounts count as "0".
     */
    private static String amountOf(GoodsBean item) {
        String amount = item.getGoodsNumber();
        // For example, "2.5" stays "2.5", while "", "abc", "0" and "-1" all become "0".
        return NumberUtils.isNumber(amount) && Double.parseDouble(amount) > 0 ? amount : "0";
    }

    public void addAmount(int position) {
        GoodsBean goods = getItem(position);
        if (goods != null) {
            // Adds one to the normalised amount, e.g. "2.5" becomes 3.5 and "-1" becomes 1.
            // NumberUtils.deletZeroAndDot converts the sum before it is stored.
            goods.setGoodsNumber(NumberUtils.deletZeroAndDot(BigDecimalUtils.add(amountOf(goods), "1")));
            notifyItemChanged(position);
        }
    }

    /**
     * One less, never below 0.
     */
    public void subAmount(int position) {
        GoodsBean goods = getItem(position);
        if (goods != null) {
            double amount = BigDecimalUtils.sub(amountOf(goods), "1");
            // From "0", the subtraction gives -1 and max brings it back to 0. From "3", it gives
            // 2.
            goods.setGoodsNumber(NumberUtils.deletZeroAndDot(Math.max(0d, amount)));
            notifyItemChanged(position);
        }
    }

    /**
     * 设置是否显示商品收藏
     */
    public void setShowCollect(boolean showCollect) {
        // Takes effect when rows are next bound, since convert reads it.
        isShowCollect = showCollect;
    }
}
