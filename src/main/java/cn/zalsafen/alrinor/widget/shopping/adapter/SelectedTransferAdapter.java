/*
 * Binds header rows and editable goods rows for a transfer selection, where each goods row has two
 * numeric fields backed by the bean's selectGoodsNumber and scantime. A user edit that changes
 * either value to a new positive number saves it in the bean and posts an EventBus event (65574
 * for the first field, 65575 for the second). Removing the only or first character of a field
 * posts 65576 or 65577 instead. As in the sibling adapter, each EditText keeps its watcher in its
 * view tag, so a recycled view drops the old watcher before the new item's text is set. When the
 * item is an add-order entry, the two fields show the group name and group code in place of the
 * two amounts.
 */
package cn.zalsafen.alrinor.widget.shopping.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zalsafen.alrinor.core.utils.BigDecimalUtils;
import cn.zalsafen.alrinor.core.utils.LogUtils;
import cn.zalsafen.alrinor.core.utils.NumberUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.SettingParamUtils;
import cn.zalsafen.alrinor.widget.EditNoteInfoDialog;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.eventbus.Event;
import cn.zalsafen.alrinor.widget.eventbus.EventBusUtil;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsAndGroupBean;
import cn.zalsafen.alrinor.widget.swipe.SwipeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectedTransferAdapter extends BaseMultiItemQuickAdapter<SelectGoodsAndGroupBean, SelectedTransferAdapter.ViewHolder> {


    private boolean isShowCollect = true;//用来判断时候显示 收藏和问题的开关
    private boolean mIsSelectGroup;

    private boolean canDelete;

    private Context mContext;

    public SelectedTransferAdapter(Context context, List<SelectGoodsAndGroupBean> data, boolean isSelectGroup) {
        super(data);
        addItemType(0, R.layout.item_header_view_widget);
        addItemType(1, R.layout.item_transfer_select_goods_shop_widget);
        mIsSelectGroup = isSelectGroup;
        mContext = context;
    }

    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void remove(int position) {
        SwipeLayout swipeLayout = (SwipeLayout) getViewByPosition(position, R.id.swipeLayout);
        if (swipeLayout != null)
            swipeLayout.close();
        super.remove(position);
    }

    @Override
    protected void convert(final ViewHolder helper, final SelectGoodsAndGroupBean item) {
        if (item.getItemType() == 0) {
            TextView typeName = helper.getView(R.id.typeName);
            typeName.setText(item.getGoodsTypeName());
        } else if (item.getItemType() == 1) {

            // The double-unit setting is read on every bind, and the first field's layout is
            // visible only when it is on and the group id differs from the goods unit.
            boolean isOpenDoubleUnit = SettingParamUtils.isOpenDoubleUnit(mContext);
            helper.addOnClickListener(R.id.tvMinus).addOnClickListener(R.id.tvAdd).addOnClickListener(R.id.btnDelete_goodsItem);
            SwipeLayout swipeLayout = helper.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnabled(canDelete);

            //商品名称
            TextView tvGoodsName = helper.getView(R.id.tvGoodsName);
            //商品备注
            TextView mTvDesc = helper.getView(R.id.mTvDesc);
            //商品单位
            TextView unitStandard = helper.getView(R.id.unit);
            //区域一
            EditText editUnitOne = helper.getView(R.id.editUnitOne);
            // The group id is shown as the apply unit label, or an empty string when there is
            // none.
            helper.setText(R.id.tv_applyunit, TextUtils.isEmpty(item.getGroupId()) ? "" : item.getGroupId());
            helper.setText(R.id.tv_applyunit, TextUtils.isEmpty(item.getGroupId()) ? "" : item.getGroupId());
            //区域二
            EditText editUnitTwo = helper.getView(R.id.editUnitTwo);
            //配置双单位的启用情况
            helper.setVisible(R.id.editUnitOneLayout, isOpenDoubleUnit && !TextUtils.equals(item.getGroupId(), item.getGoodsUnit()));
            helper.setText(R.id.tv_unitlguname, TextUtils.isEmpty(item.getGoodsUnit()) ? "" : item.getGoodsUnit());
            helper.getView(R.id.ivEditGoodsDesc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditNoteInfoDialog(item, helper.getAdapterPosition());
                }
            });

            tvGoodsName.setText(item.getGoodsName());
            unitStandard.setText(item.getGoodsNorm() + "(" + item.getGoodsUnit() + ")");
            // The old item's watcher is removed before setText so that filling the field during a
            // bind fires neither the deletion event nor an update.
            if (editUnitOne.getTag() instanceof TextWatcher) {
                editUnitOne.removeTextChangedListener((TextWatcher) editUnitOne.getTag());
            }
            // Add-order items show the group name here instead of the stored quantity.
            editUnitOne.setText(item.isAddOrder() ? item.getGroupName() : item.getSelectGoodsNumber());

            if (editUnitTwo.getTag() instanceof TextWatcher) {
                editUnitTwo.removeTextChangedListener((TextWatcher) editUnitTwo.getTag());
            }
            // Likewise, add-order items show the group code in place of scantime.
            editUnitTwo.setText(item.isAddOrder() ? item.getGroupCode() : item.getScantime());
            mTvDesc.setText(String.format("备注：%s", TextUtils.isEmpty(item.getGoodsDesc()) ? "" : item.getGoodsDesc()));
            TextWatcher quantityTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // This matches one character removed at index 0 with nothing inserted, for
                    // example backspacing "5" to empty, which then returns early in
                    // afterTextChanged without storing anything.
                    if (start == 0 && before == 1 && count == 0) {
                        EventBusUtil.sendEvent(new Event<>(65576, item));
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The single character ￥ counts as no input, so it is neither parsed nor
                    // stored.
                    if (editable != null && "￥".equals(editable.toString())) {
                        return;
                    }

                    if (TextUtils.isEmpty(editable) || !NumberUtils.isNumber(editable))
                        return;
                    String orderNumber = TextUtils.isEmpty(editable) ? "0" : editable + "";
                    String normalized = NumberUtils.deletZeroAndDot(Double.parseDouble(orderNumber));
                    // The normalized value is compared with the stored quantity: stored "2" with
                    // typed "3" saves the new value and posts 65574, and "0" or a repeat of the
                    // stored number posts nothing.
                    if (Double.parseDouble(normalized) != Double.parseDouble(TextUtils.isEmpty(item.getSelectGoodsNumber()) ? "0" : item.getSelectGoodsNumber()) &&
                            Double.parseDouble(normalized) > 0) {
                        // The length guard keeps the cursor index within the text, since
                        // setSelection past the end throws.
                        if (editUnitOne.length() >= orderNumber.length())
                            editUnitOne.setSelection(orderNumber.length());
                        item.setSelectGoodsNumber(normalized);
                        EventBusUtil.sendEvent(new Event<>(65574, item));
                    }
                }
            };

            editUnitOne.addTextChangedListener(quantityTextWatcher);
            editUnitOne.setTag(quantityTextWatcher);


            // Works the same way as the quantity watcher but for scantime, posting 65577 on a
            // first-character deletion and 65575 on a saved change.
            TextWatcher scanTextwatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (start == 0 && before == 1 && count == 0) {
                        EventBusUtil.sendEvent(new Event<>(65577, item));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && "￥".equals(editable.toString())) {
                        return;
                    }
                    if (TextUtils.isEmpty(editable) || !NumberUtils.isNumber(editable))
                        return;
                    String orderNumber = TextUtils.isEmpty(editable) ? "0" : editable + "";
                    String normalized = NumberUtils.deletZeroAndDot(Double.parseDouble(orderNumber));
                    // An empty stored scantime counts as 0, so any positive entry is taken as a
                    // change.
                    if (Double.parseDouble(normalized) != Double.parseDouble(TextUtils.isEmpty(item.getScantime()) ? "0" : item.getScantime()) &&
                            Double.parseDouble(normalized) > 0) {
                        if (editUnitTwo.length() >= orderNumber.length())
                            editUnitTwo.setSelection(orderNumber.length());
                        item.setScantime(normalized);
                        EventBusUtil.sendEvent(new Event<>(65575, item));
                    }
                }
            };

            editUnitTwo.addTextChangedListener(scanTextwatcher);
            editUnitTwo.setTag(scanTextwatcher);

        }
    }

    //展示修改备注详情的对话框
    private void showEditNoteInfoDialog(final SelectGoodsAndGroupBean item, final int position) {
        final EditNoteInfoDialog editNoteDialog = new EditNoteInfoDialog(mContext);
        editNoteDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debugInfo("showEditNoteInfoDialog", "showEditNoteInfoDialog() calcel");
            }
        });
        editNoteDialog.setEditNoteInfoText(item.getGoodsDesc());
        // Confirming stores the note, using an empty string for a null, then rebinds the row so
        // the note label is updated; no event is posted here.
        editNoteDialog.setPositiveButton(view -> {
            String note = editNoteDialog.getEditNoteText();
            item.setGoodsDesc(note == null ? "" : note);
            editNoteDialog.dismiss();
            notifyItemChanged(position);
        });

        editNoteDialog.show();
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void addAmount(int position) {
        SelectGoodsAndGroupBean selectgoods = getItem(position);
        if (selectgoods != null) {
            // A null item from getItem, such as for a position outside the list, is skipped;
            // otherwise the sum is saved as a string and the row rebound.
            selectgoods.setSelectGoodsNumber(String.valueOf(BigDecimalUtils.add(selectgoods.getSelectGoodsNumber(), "1")));
            notifyItemChanged(position);
        }
    }

    public void subAmount(int position) {
        SelectGoodsAndGroupBean selectgoods = getItem(position);
        if (selectgoods != null) {
            double amount = BigDecimalUtils.sub(selectgoods.getSelectGoodsNumber(), "1");
            // Both branches of the ternary are doubles, so "1" gives "0.0", and any result below
            // zero is clamped to "0.0".
            selectgoods.setSelectGoodsNumber(String.valueOf(0 > amount ? 0 : amount));
            notifyItemChanged(position);
        }
    }


    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }


}
