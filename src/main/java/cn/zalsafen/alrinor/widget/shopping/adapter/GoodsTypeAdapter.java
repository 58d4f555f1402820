/*
 * Lists goods types, one row each, and highlights the row at selectedPosition. setSelectedPosition
 * redraws only the old and new rows. convert picks the background and text colours from the
 * selection, then shows a badge with the size of the item's selected-goods map, which is hidden
 * when it is 0.
 */
package cn.zalsafen.alrinor.widget.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The goods type column of a goods picker: each row shows the type name and how many of its goods
 * are selected; the selected type is highlighted.
 */
public class GoodsTypeAdapter extends BaseQuickAdapter<SelectGoodsListBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * The first row starts out highlighted.
     */
    private int selectedPosition = 0;

    public GoodsTypeAdapter(Context context, List<SelectGoodsListBean> data) {
        super(R.layout.item_goods_type_widget, data);
        this.mContext = context;
    }

    public void setSelectedPosition(int position) {
        // Selecting the current row again triggers no redraw.
        if (position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Both rows must be redrawn: the old one to lose its highlight and the new one to gain it.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectGoodsListBean item) {
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext,
                selected ? R.color.goods_type_selected_widget : R.color.transparent_background));
        TextView typeName = helper.getView(R.id.tvTypeName);
        typeName.setText(item.getTypeName());
        typeName.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.textDarkBlue : R.color.textGray));
        // Counts 0 when getList() is null. Otherwise it counts the entries in
        // getmSelectGoodsMap().
        int count = item.getList() == null ? 0 : item.getmSelectGoodsMap().size();
        TextView typeCount = helper.getView(R.id.tvTypeCount);
        typeCount.setText(String.valueOf(count));
        // A count of 0 hides the badge.
        typeCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
