/*
 * Binds a two-type list of goods. Type 0 rows show a category title. Type 1 rows show a swipeable
 * goods row with a styled name, a collect icon, stock figures and editable price, tax-rate and
 * note fields. Edits in these fields are written back onto the bound GoodsBean and reported
 * through EventBusUtil as event 65537 or 65554. Each EditText keeps its current TextWatcher in its
 * view tag, so a rebind of a recycled row can detach the previous item's watcher before setText.
 * addAmount and subAmount change goodsNumber on behalf of callers outside the list.
 */
package cn.zalsafen.alrinor.widget.shopping.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zalsafen.alrinor.core.utils.BigDecimalUtils;
import cn.zalsafen.alrinor.core.utils.LogUtils;
import cn.zalsafen.alrinor.core.utils.NumberUtils;
import cn.zalsafen.alrinor.widget.EditNoteInfoDialog;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.eventbus.Event;
import cn.zalsafen.alrinor.widget.eventbus.EventBusUtil;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.swipe.SwipeLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * convert dispatches on GoodsBean.getItemType; a row of any type other than 0 or 1 gets nothing
 * bound here.
 */
public class SelectAskGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsBean, SelectAskGoodsAdapter.ViewHolder> {
    public static final String price = "￥";

    /**
     * Fixed at construction. When true, goods rows bind only the name and swipe state, hide the
     * collect icon and attach no input watchers, so field edits are not stored.
     */
    private boolean mIsSelectGroup;
    private Context mContext;
    //是否显示商品收藏
    private boolean isShowCollect = true;
    /**
     * Passed to every goods row's SwipeLayout; when false the row cannot be swiped open to reach
     * btnDelete_goodsItem.
     */
    private boolean canDelete;//是否可删除

    /**
     * The item type returned by each GoodsBean selects the layout: 0 is the header view, 1 is the
     * editable goods row.
     */
    public SelectAskGoodsAdapter(Context context, List<GoodsBean> data, boolean isSelectGroup, boolean canDelete) {
        super(data);
        // 0: 分类标题, 1: 商品
        addItemType(0, R.layout.item_header_view_widget);
        addItemType(1, R.layout.item_ask_goods_shop_editnum_widget);
        mIsSelectGroup = isSelectGroup;
        this.mContext = context;
        this.canDelete = canDelete;
    }

    @Override
    public void remove(int position) {
        // getViewByPosition yields null when the row has no bound view; then only the data entry
        // is removed. Closing first keeps the recycled view from coming back already swiped open.
        final SwipeLayout swipeLayout = (SwipeLayout) getViewByPosition(position, R.id.swipeLayout);
        if (swipeLayout != null) {
            swipeLayout.close();
        }
        super.remove(position);
    }

    @Override
    protected void convert(final ViewHolder helper, final GoodsBean item) {
        if (item.getItemType() == 0) {
            TextView typeName = helper.getView(R.id.typeName);
            typeName.setText(item.getGoodsTypeName());
        } else if (item.getItemType() == 1) {
            // Clicks on the delete button and the collect icon are delivered to the adapter's
            // item-child click listener, which the caller registers.
            helper.addOnClickListener(R.id.btnDelete_goodsItem);
            helper.addOnClickListener(R.id.mIvCollect);
            final SwipeLayout swipeLayout = helper.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnabled(canDelete);
            TextView des = helper.getView(R.id.tvGoodsName);
            final ImageView collectView =  helper.getView(R.id.mIvCollect);
            TextView unit = helper.getView(R.id.unit);
            TextView priceType= helper.getView(R.id.priceType);
            TextView stockNum= helper.getView(R.id.tv_stock_number);
            TextView stockPrice= helper.getView(R.id.stock_price);
            final EditText editPrice = helper.getView(R.id.editPrice);
            final TextView mTvDesc = helper.getView(R.id.mTvDesc);

            // Renders the name at 16sp, followed by norm and unit as "norm(unit)" at 12sp in gray.
            // For example, name "Rice", norm "5kg" and unit "bag" give "Rice5kg(bag)".
            SpanUtils.with(des)
                    .append(item.getGoodsName())
                    .setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_16sp))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.status_color_haven))
                    .append(item.getGoodsNorm() + "(" + item.getGoodsUnit() + ")")
                    .setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_12sp))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.textGray))
                    .create();

            if (!mIsSelectGroup) {
                int resId = item.isCollect() ? R.drawable.icon_goods_collection_pressed_core_lib : R.drawable.icon_goods_collection_normal_core_lib;
                collectView.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
                collectView.setVisibility(isShowCollect ? View.VISIBLE : View.GONE);
                priceType.setText(item.getPricecircleComment());
                stockNum.setText(item.getLastamount());
                stockPrice.setText(item.getRecentdepotinprice());

                //修改价格输入属性与监听
                String editOne = !TextUtils.isEmpty(item.getGoodsNumber()) && !"0".equals(item.getGoodsNumber())
                        ? item.getGoodsNumber() : "";
                // The tag holds the watcher from the previous bind of this recycled view. Removing
                // it before setText keeps the old item from receiving this item's text, and keeps
                // watchers from piling up on the view.
                if (editPrice.getTag() instanceof TextWatcher) {
                    editPrice.removeTextChangedListener((TextWatcher) editPrice.getTag());
                }
                // Called while no watcher is attached, so binding fires no event. A goodsNumber of
                // "0" or empty shows as an empty field.
                editPrice.setText(editOne);


                mTvDesc.setVisibility(!TextUtils.isEmpty(item.getGroupName()) ? View.VISIBLE : View.GONE);
                mTvDesc.setText(String.format("备注: %s", item.getGroupName()));
                // The position is read at click time, so rows inserted or removed since binding do
                // not make the dialog update the wrong row.
                helper.getView(R.id.editDesc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditNoteInfoDialog(item, helper.getAdapterPosition());
                    }
                });

                //修改税率属性
                final EditText editTariff = helper.getView(R.id.editTariff);
                // Same detach step as for the price field, using the tax-rate watcher stored in
                // this view's tag.
                if (editTariff.getTag() instanceof TextWatcher) {
                    editTariff.removeTextChangedListener((TextWatcher) editTariff.getTag());
                }
                editTariff.setText(!TextUtils.isEmpty(item.getTariff()) ? item.getTariff() : "");

                mTvDesc.setVisibility(!TextUtils.isEmpty(item.getGroupName()) ? View.VISIBLE : View.GONE);
                mTvDesc.setText(String.format("备注: %s", item.getGroupName()));
                helper.getView(R.id.editDesc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditNoteInfoDialog(item, helper.getAdapterPosition());
                    }
                });
                //修改税率输入属性与监听
                editTariff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            editTariff.setSelection(editTariff.getText().toString().length()); //设置光标移动到最后
                        }
                    }
                });

                TextWatcher tariffTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires when the edit starts at index 1 and inserts nothing. Example:
                        // backspacing "12" to "1" gives start 1, count 0 and sends 65554.
                        // Backspacing "0.15" to "0.1" starts at 3 and sends nothing.
                        if(start==1 && count==0){
                            EventBusUtil.sendEvent(new Event<>(65554, item));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty field leaves the stored tariff unchanged.
                        if (s!=null && TextUtils.isEmpty(s.toString())){
                            return;
                        }


                        // Text that NumberUtils.isNumber rejects stays in the field and is not
                        // stored.
                        if (!NumberUtils.isNumber(s)){
                            return;
                        }
                        // 税率须小于1
                        if (NumberUtils.isNumber(String.valueOf(s)) && Double.parseDouble(String.valueOf(s)) >= 1.0) {
                            editTariff.setText("");
                            ToastUtils.showShort("请输入正确的税率");
                            return;
                        }

                        String tariffRateStr = NumberUtils.deletZeroAndDot(Double.parseDouble(s.toString()));
                        double tariffRate = Double.parseDouble(tariffRateStr);
                        // An empty stored tariff counts as 0 for the comparison.
                        double oldTariffRateDouble = Double.parseDouble(TextUtils.isEmpty(item.getTariff()) ? "0" : item.getTariff());
                        // A value equal to the stored tariff, or a value of 0 or less, is not
                        // written. Example: typing "0.13" over a stored "0.13" does nothing, and
                        // "0" keeps whatever tariff was stored before.
                        if(tariffRate==oldTariffRateDouble || (tariffRate <= 0)){
                            editTariff.setSelection(editTariff.getText().toString().length()); //设置光标移动到最后

                            return;
                        }

                        //光标定位到末端
                        if (editTariff.length() >= tariffRateStr.length()) {
                            editTariff.setSelection(tariffRateStr.length());
                        }

                        // Stores the normalized string and sends 65537 with the whole item.
                        item.setTariff(tariffRateStr);
                        EventBusUtil.sendEvent(new Event<>(65537, item));


                        editTariff.setSelection(editTariff.getText().toString().length()); //设置光标移动到最后
                    }
                };

                editTariff.addTextChangedListener(tariffTextWatcher);
                // Kept in the tag so the next bind of this view can detach it.
                editTariff.setTag(tariffTextWatcher);

                //修改价格输入属性与监听
                editPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            editPrice.setSelection(editPrice.getText().toString().length()); //设置光标移动到最后
                        } else{
                            String result = editPrice.getText().toString();
                            // The price watcher ignores empty and zero input. Leaving the field is
                            // therefore the only path that clears the amount: an empty or zero
                            // value is written to goodsNumber and uprice, and event 65554 is sent.
                            if (TextUtils.isEmpty(result) || (NumberUtils.isNumber(result)&&Double.parseDouble(result)==0.0)) {
                                // The typed text is stored exactly as typed, so goodsNumber and
                                // uprice may become "", "0" or "0.0".
                                item.setGoodsNumber(result);
                                item.setUprice(result);
                                EventBusUtil.sendEvent(new Event<>(65554, item));
                            }
                        }
                    }
                });

                TextWatcher priceTextWatcher =new  TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same index-1 deletion rule as the tax-rate watcher, sending 65554 with
                        // this item.
                        if(start==1 && count==0){
                            EventBusUtil.sendEvent(new Event<>(65554, item));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.i("+++afterTextChanged","输入结束后的内容为 [" + s.toString() + " ] 即将显示在屏幕上");
                        if(!TextUtils.isEmpty(s)){
                            String input = TextUtils.isEmpty(s) ? "0" : s.toString();
                            // A lone "." is skipped because Double.parseDouble(".") throws
                            // NumberFormatException.
                            if (!".".equals(input)){
                                String normalized = NumberUtils.deletZeroAndDot(Double.parseDouble(input));
                                double unitOne = Double.parseDouble(input);
                                // The comparison uses uprice, but the normalized value is written
                                // to both uprice and goodsNumber. Example: with uprice "12",
                                // typing "12.0" writes nothing, while "12.5" writes to both fields
                                // and sends 65537.
                                double oldUnitOneDouble = Double.parseDouble(!TextUtils.isEmpty(item.getUprice()) ? item.getUprice() : "0");

                                // Zero is never written here; only the focus-loss handler stores
                                // an empty or zero price.
                                if ((unitOne!=oldUnitOneDouble)&& (unitOne>0)){
                                    //光标定位到末端
                                    if (editPrice.length() >= input.length()) {
                                        editPrice.setSelection(input.length());
                                    }
                                    item.setGoodsNumber(normalized);
                                    item.setUprice(normalized);
                                    EventBusUtil.sendEvent(new Event<>(65537, item));
                                }
                            }
                        }
                        // Runs for every change, including empty and skipped input.
                        editPrice.setSelection(editPrice.getText().toString().length()); //设置光标移动到最后
                    }
                };
                editPrice.addTextChangedListener(priceTextWatcher);//修改价格输入属性与监听
                editPrice.setTag(priceTextWatcher);//修改价格输入属性与监听

            } else {
                collectView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品备注弹框
     */
    private void showEditNoteInfoDialog(GoodsBean bean, int position) {
        EditNoteInfoDialog editNoteInfoDialog = new EditNoteInfoDialog(mContext);
        editNoteInfoDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debugInfo("showEditNoteInfoDialog", "showEditNoteInfoDialog() calcel");
            }
        });

        editNoteInfoDialog.setEditNoteInfoText(bean.getGroupName());

        editNoteInfoDialog.setPositiveButton(v -> {
            String newText = editNoteInfoDialog.getEditNoteText();
            bean.setGroupName(newText);
            editNoteInfoDialog.dismiss();
            // The rebind shows the new note in mTvDesc. The rebind goes through the tag-based
            // watcher swap, so refreshing the price and tax fields sends no event.
            notifyItemChanged(position);
            // Sends 65537, the same event the field edits use, so note changes reach the same
            // listeners.
            EventBusUtil.sendEvent(new Event<>(65537, bean));
        });
        editNoteInfoDialog.show();
    }

    /**
     * An empty goodsNumber counts as "0", so the first call stores the BigDecimalUtils sum of "0"
     * and "1" as a string. The row is then rebound to show it.
     */
    public void addAmount(int position) {
        GoodsBean goods = getItem(position);
        if (goods != null) {
            String amount = goods.getGoodsNumber();
            goods.setGoodsNumber(String.valueOf(BigDecimalUtils.add(TextUtils.isEmpty(amount) ? "0" : amount, "1")));
            notifyItemChanged(position);
        }
    }

    /**
     * Same increment, for an item that need not be at a known position. No refresh is requested,
     * so the caller must rebind the row.
     */
    public void addAmount(GoodsBean goods) {
        if (goods != null) {
            String amount = goods.getGoodsNumber();
            goods.setGoodsNumber(String.valueOf(BigDecimalUtils.add(TextUtils.isEmpty(amount) ? "0" : amount, "1")));
        }
    }

    /**
     * The result is clamped at 0 and written without trailing zeros, so "3" becomes "2" and "0.5"
     * becomes "0", which a rebind shows as an empty field.
     */
    public void subAmount(int position) {
        GoodsBean goods = getItem(position);
        if (goods != null) {
            double amount = BigDecimalUtils.sub(goods.getGoodsNumber(), "1");
            goods.setGoodsNumber(NumberUtils.deletZeroAndDot(0d > amount ? 0 : amount));
            notifyItemChanged(position);
        }
    }

    /**
     * 设置是否显示商品收藏
     */
    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }

    /**
     * Gives BaseMultiItemQuickAdapter a holder type for these rows; it adds nothing to
     * BaseViewHolder.
     */
    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
