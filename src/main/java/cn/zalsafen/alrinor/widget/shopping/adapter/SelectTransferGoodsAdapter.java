/*
 * Binds a two-type list of goods being transferred. Type 0 rows show a category title. Type 1 rows
 * show a swipeable goods row with a styled name, a group code, units, a note and up to two
 * quantity fields. The first field edits applyamount and is shown only when SettingParamUtils
 * enables double units and the row's units and code type qualify. The second field edits
 * storeamount when double units are on, and amount when they are off. Each field's watcher acts
 * only while that field has focus, writes the normalized value onto the GoodsBean and sends event
 * 65571 or 65572 through EventBusUtil. Watchers are kept in view tags and detached before the next
 * bind's setText. isAppend sets a flag that convert copies onto each item it binds.
 */
package cn.zalsafen.alrinor.widget.shopping.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zalsafen.alrinor.core.utils.BigDecimalUtils;
import cn.zalsafen.alrinor.core.utils.LogUtils;
import cn.zalsafen.alrinor.core.utils.NumberUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.SettingParamUtils;
import cn.zalsafen.alrinor.widget.EditNoteInfoDialog;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.eventbus.Event;
import cn.zalsafen.alrinor.widget.eventbus.EventBusUtil;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.swipe.SwipeLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * convert handles item types 0 and 1 only; any other type gets nothing bound beyond the append
 * flag.
 */
public class SelectTransferGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsBean, SelectTransferGoodsAdapter.ViewHolder> {

    /**
     * Fixed at construction. When true, goods rows get no collect icon and no watchers, so
     * quantity edits are never written back.
     */
    private boolean mIsSelectGroup;
    private Context mContext;
    //是否显示商品收藏
    private boolean isShowCollect = true;
    /**
     * Enables swiping on each goods row, which exposes btnDelete_goodsItem.
     */
    private boolean canDelete;//是否可删除
    /**
     * Copied onto every item in convert, header rows included, so a new value reaches an item only
     * when its row is bound again.
     */
    private boolean mIsAppend;//是否是追加


    public SelectTransferGoodsAdapter(Context context, List<GoodsBean> data, boolean isSelectGroup, boolean canDelete) {
        super(data);
        // 0: 分类标题, 1: 商品
        addItemType(0, R.layout.item_header_view_widget);
        addItemType(1, R.layout.item_transefr_goods_shop_editnum_widget);
        mIsSelectGroup = isSelectGroup;
        this.mContext = context;
        this.canDelete = canDelete;
    }

    @Override
    public void remove(int position) {
        // getViewByPosition yields null for a row with no bound view. Closing first keeps the
        // recycled view from reappearing open.
        final SwipeLayout swipeLayout = (SwipeLayout) getViewByPosition(position, R.id.swipeLayout);
        if (swipeLayout != null) {
            swipeLayout.close();
        }
        super.remove(position);
    }

    /**
     * Stores the flag only; no rows are refreshed, so the caller must rebind rows for it to reach
     * the items.
     */
    public void isAppend(boolean isAppend) {
        mIsAppend = isAppend;
    }

    @Override
    protected void convert(final ViewHolder helper, final GoodsBean item) {
        item.setAdd(mIsAppend);
        if (item.getItemType() == 0) {
            TextView typeName = helper.getView(R.id.typeName);
            typeName.setText(item.getGoodsTypeName());
        } else if (item.getItemType() == 1) {
            // True only when the double-unit setting is on, applyunit differs from unitlguname,
            // and applycode_type is exactly "0". TextUtils.equals treats two nulls as equal.
            // Example: setting on, "box" versus "pcs", type "0" shows the applied-quantity field.
            boolean isDoubleUnit=SettingParamUtils.isOpenDoubleUnit(mContext) && (!TextUtils.equals(item.getApplyunit(), item.getUnitlguname()))&&("0".equals(item.getApplycode_type()));
            // Delete and collect clicks go to the adapter's item-child click listener, which the
            // caller registers.
            helper.addOnClickListener(R.id.btnDelete_goodsItem);
            helper.addOnClickListener(R.id.mIvCollect);
            final SwipeLayout swipeLayout = helper.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnabled(canDelete);
            TextView des = helper.getView(R.id.tvGoodsName);
            final ImageView collectView =  helper.getView(R.id.mIvCollect);
            TextView unit = helper.getView(R.id.unit);
            final EditText editUnitTwo = helper.getView(R.id.editUnitTwo);
            final TextView mTvDesc = helper.getView(R.id.mTvDesc);

            // Name at 16sp, then "norm(unit)" at 12sp in gray, as one spanned string.
            SpanUtils.with(des)
                    .append(item.getGoodsName())
                    .setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_16sp))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.status_color_haven))
                    .append(item.getGoodsNorm() + "(" + item.getGoodsUnit() + ")")
                    .setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_12sp))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.textGray))
                    .create();

            TextView mTvStock = helper.getView(R.id.mTvStock);
            // An empty groupCode shows an empty label.
            mTvStock.setText((TextUtils.isEmpty(item.getGroupCode()))?"":item.getGroupCode());

            final EditText editUnitOne = helper.getView(R.id.editUnitOne);

            // tv_applyunit shows groupId, and tv_unitlguname below shows goodsUnit; both show
            // empty for empty values.
            helper.setText(R.id.tv_applyunit,TextUtils.isEmpty(item.getGroupId()) ? "" : item.getGroupId() );
            helper.setText(R.id.tv_applyunit,TextUtils.isEmpty(item.getGroupId()) ? "" : item.getGroupId() );
            // In non-group mode this text is replaced below by a value chosen from the double-unit
            // setting.
            editUnitTwo.setText(TextUtils.isEmpty(item.getStoreamount()) ? "" : item.getStoreamount() );

            // The applied-quantity field appears only for double-unit rows; the second quantity
            // field is always shown.
            helper.setVisible(R.id.editUnitOneLayout, isDoubleUnit);
            helper.setVisible(R.id.editUnitTwoLayout, true);
            helper.setText(R.id.tv_unitlguname,TextUtils.isEmpty(item.getGoodsUnit()) ? "" : item.getGoodsUnit() );

            if (!mIsSelectGroup) {
                int resId = item.isCollect() ? R.drawable.icon_goods_collection_pressed_core_lib : R.drawable.icon_goods_collection_normal_core_lib;
                collectView.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
                collectView.setVisibility(isShowCollect ? View.VISIBLE : View.GONE);


                //修改申请数量输入属性与监听

                String editUnitOneStr = (!TextUtils.isEmpty(item.getApplyamount()) && !"0".equals(item.getApplyamount()))
                        ? item.getApplyamount() : "";

                // Detaches the previous bind's watcher, found in the view tag, so setText below
                // does not write into the item that last used this view.
                if (editUnitOne.getTag() instanceof TextWatcher) {
                    editUnitOne.removeTextChangedListener((TextWatcher) editUnitOne.getTag());
                }

                // An applyamount of "0" or empty shows as an empty field.
                editUnitOne.setText(editUnitOneStr);




                //修改数量输入属性与监听
                String editUnitTwoStr = (!TextUtils.isEmpty(item.getStoreamount()) && !"0".equals(item.getStoreamount())) ? item.getStoreamount() : "";
                // amount is used as-is, so unlike storeamount a "0" shows as "0" rather than an
                // empty field.
                String editUnitTwoStr0 = item.getAmount();

                if (editUnitTwo.getTag() instanceof TextWatcher) {
                    editUnitTwo.removeTextChangedListener((TextWatcher) editUnitTwo.getTag());
                }
                // The setting decides which stored quantity the second field shows; the watcher
                // uses the same setting to decide which one it writes.
                if(SettingParamUtils.isOpenDoubleUnit(mContext)){
                    editUnitTwo.setText(editUnitTwoStr);
                }else{
                    editUnitTwo.setText(editUnitTwoStr0);
                }




                mTvDesc.setVisibility(!TextUtils.isEmpty(item.getGroupName()) ? View.VISIBLE : View.GONE);
                mTvDesc.setText(String.format("备注: %s", item.getGroupName()));
                // The position is read at click time, so later inserts or removals do not
                // misdirect the note update.
                helper.getView(R.id.editDesc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditNoteInfoDialog(item, helper.getAdapterPosition());
                    }
                });


                //修改申请数量输入属性与监听
                editUnitOne.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            editUnitOne.setSelection(editUnitOne.getText().toString().length()); //设置光标移动到最后
                        }
                    }
                });

                TextWatcher applyAmountTextWatcher =new  TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Changes made while the field lacks focus are ignored, so text set during
                        // binding never writes back.
                        boolean isEditUnitOneHasFocus=editUnitOne.hasFocus();

                        if(isEditUnitOneHasFocus){
                            if(!TextUtils.isEmpty(s)){
                                String input = TextUtils.isEmpty(s) ? "0" : s.toString();
                                // A lone "." is skipped because Double.parseDouble(".") would
                                // throw.
                                if (!".".equals(input)){
                                    String normalized = NumberUtils.deletZeroAndDot(Double.parseDouble(input));
                                    double unitOne = Double.parseDouble(input);
                                    // An empty stored applyamount counts as 0. Example: stored "2"
                                    // and typed "2.0" write nothing. Typed "0" over a stored "3"
                                    // is written and sends 65571.
                                    double oldUnitOneDouble = Double.parseDouble(!TextUtils.isEmpty(item.getApplyamount()) ? item.getApplyamount() : "0");
                                    // Only a value of zero or more that differs from the stored
                                    // applyamount is written, and event 65571 is sent.
                                    if ((unitOne!=oldUnitOneDouble)&& (unitOne>=0)){
                                        //光标定位到末端
                                        if (editUnitOne.length() >= input.length()) {
                                            editUnitOne.setSelection(input.length());
                                        }
                                        item.setApplyamount(normalized);
                                        EventBusUtil.sendEvent(new Event<>(65571, item));
                                    }
                                }
                            }
                            else{
                                // Clearing the field sets applyamount to "0" without sending an
                                // event.
                                item.setApplyamount("0");
                            }
                            // Runs on every focused change, including the empty case.
                            editUnitOne.setSelection(editUnitOne.getText().toString().length()); //设置光标移动到最后

                        }
                    }
                };

                editUnitOne.addTextChangedListener(applyAmountTextWatcher);//修改申请数量输入属性与监听
                // Stored so the next bind of this view can remove it before setting new text.
                editUnitOne.setTag(applyAmountTextWatcher);//修改申请数量输入属性与监听


                //修改数量输入属性与监听
                TextWatcher amountTextWatcher =new  TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same focus gate as the first field, so programmatic text changes are not
                        // stored.
                        boolean isEditUnitTwoHasFocus=editUnitTwo.hasFocus();
                        if(isEditUnitTwoHasFocus){
                            if(!TextUtils.isEmpty(s)){
                                String input = TextUtils.isEmpty(s) ? "0" : s.toString();
                                if (!".".equals(input)){
                                    String normalized = NumberUtils.deletZeroAndDot(Double.parseDouble(input));
                                    double unitTwo = Double.parseDouble(input);
                                    // Compares against storeamount when double units are on,
                                    // otherwise against amount. Example: setting off, amount "5",
                                    // typing "5" writes nothing.
                                    String oldUnitTwo = SettingParamUtils.isOpenDoubleUnit(mContext) ? item.getStoreamount() : item.getAmount();
                                    double oldUnitTwoDouble = Double.parseDouble(!TextUtils.isEmpty(oldUnitTwo) ? oldUnitTwo : "0");
                                    // Only a positive value that differs from the stored
                                    // storeamount or amount (by the double-unit setting) is
                                    // written into that same field, and event 65572 is sent.
                                    if ((unitTwo!=oldUnitTwoDouble)&& (unitTwo>0)) {
                                        //光标定位到末端
                                        if (editUnitTwo.length() >= input.length()) {
                                            editUnitTwo.setSelection(input.length());
                                        }
                                        if(SettingParamUtils.isOpenDoubleUnit(mContext)){
                                            item.setStoreamount(normalized);
                                        }else{
                                            item.setAmount(normalized);
                                        }
                                        EventBusUtil.sendEvent(new Event<>(65572, item));
                                    }
                                }
                            }
                            else{
                                // Clearing the field sets storeamount or amount (by the
                                // double-unit setting) to "0" without sending an event.
                                if(SettingParamUtils.isOpenDoubleUnit(mContext)){
                                    item.setStoreamount("0");
                                }else{
                                    item.setAmount("0");
                                }
                            }
                            editUnitTwo.setSelection(editUnitTwo.getText().toString().length());
                        }
                    }
                };
                editUnitTwo.addTextChangedListener(amountTextWatcher);//修改数量输入属性与监听
                // Stored in the tag so the next bind can detach it.
                editUnitTwo.setTag(amountTextWatcher);//修改数量输入属性与监听

               } else {
                   // Only the collect icon is hidden here; the quantity fields still show their
                   // bound text.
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
            // The rebind refreshes mTvDesc with the new note and goes through the tag-based
            // watcher swap.
            notifyItemChanged(position);

        });
        editNoteInfoDialog.show();
    }

    /**
     * An empty goodsNumber counts as "0" before 1 is added with BigDecimalUtils, and the row is
     * then rebound.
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
     * Same increment with no refresh; the caller must rebind the row.
     */
    public void addAmount(GoodsBean goods) {
        if (goods != null) {
            String amount = goods.getGoodsNumber();
            goods.setGoodsNumber(String.valueOf(BigDecimalUtils.add(TextUtils.isEmpty(amount) ? "0" : amount, "1")));
        }
    }

    public void subAmount(int position) {
        GoodsBean goods = getItem(position);
        if (goods != null) {
            double amount = BigDecimalUtils.sub(goods.getGoodsNumber(), "1");
            // The result is clamped at 0 and formatted with String.valueOf(double). For example,
            // "3" becomes "2.0" and "0.5" becomes "0.0".
            goods.setGoodsNumber(String.valueOf(0d > amount ? 0 : amount));
            notifyItemChanged(position);
        }
    }

    /**
     * 设置是否显示商品收藏
     */
    public void setShowCollect(boolean showCollect) {
        // Read only in convert, so a change affects rows bound after the call.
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
