/*
 * Binds a list of header rows and editable goods rows to the shared SelectGoodsAndGroupBean list,
 * with a tariff field and a quantity field on each goods row. When a user edit changes a row's
 * tariff, quantity or note, the adapter writes the new value into that bean and posts an EventBus
 * event (mostly code 65556) carrying it. Each EditText stores its current TextWatcher in its view
 * tag, so a recycled view can drop the watcher of the item it showed before. addAmount and
 * subAmount change a quantity directly, then rebind the row through notifyItemChanged.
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
import cn.zalsafen.alrinor.widget.EditNoteInfoDialog;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.eventbus.Event;
import cn.zalsafen.alrinor.widget.eventbus.EventBusUtil;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsAndGroupBean;
import cn.zalsafen.alrinor.widget.swipe.SwipeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectedAskAdapter extends BaseMultiItemQuickAdapter<SelectGoodsAndGroupBean, SelectedAskAdapter.ViewHolder> {


    private boolean isShowCollect = true;//用来判断时候显示 收藏和问题的开关
    private boolean mIsSelectGroup;

    /**
     * Read on every bind of a goods row to enable or disable swiping, so a change only shows on
     * rows that are bound again.
     */
    private boolean canDelete;

    private Context mContext;

    public SelectedAskAdapter(Context context, List<SelectGoodsAndGroupBean> data, boolean isSelectGroup) {
        super(data);
        // Type 0 is a header row showing the type name, and type 1 is a goods row; convert
        // branches on the same two values and leaves any other type unbound.
        addItemType(0, R.layout.item_header_view_widget);
        addItemType(1, R.layout.item_ask_select_goods_shop_widget);
        mIsSelectGroup = isSelectGroup;
        mContext = context;
    }

    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The swipe layout is closed before the row is removed so the recycled view is not reused
     * while still swiped open; getViewByPosition gives null when the row has no bound view, hence
     * the check.
     */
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
            // These clicks go to the adapter's item child click listener rather than being handled
            // here.
            helper.addOnClickListener(R.id.tvMinus)
                    .addOnClickListener(R.id.tvAdd)
                    .addOnClickListener(R.id.btnDelete_goodsItem);

            SwipeLayout swipeLayout = helper.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnabled(canDelete);

            //商品名称
            TextView tvGoodsName = helper.getView(R.id.tvGoodsName);
            //商品备注
            TextView mTvDesc = helper.getView(R.id.mTvDesc);
            //商品单位
            TextView unitStandard = helper.getView(R.id.unit);
            //区域一
            EditText editPrice = helper.getView(R.id.editPrice);
            EditText editTariff = helper.getView(R.id.editTariff);
            helper.getView(R.id.ivEditGoodsDesc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the icon is clicked, not at bind time, so it
                    // follows any moves made after binding.
                    showEditNoteInfoDialog(item, helper.getAdapterPosition());
                }
            });

            tvGoodsName.setText(item.getGoodsName());
            unitStandard.setText(item.getGoodsNorm() + "(" + item.getGoodsUnit() + ")");
            // Recycled EditTexts still hold the watcher of the item they showed before; removing
            // it before setText keeps the bind itself from writing into the old item or posting
            // events.
            if (editPrice.getTag() instanceof TextWatcher) {
                editPrice.removeTextChangedListener((TextWatcher) editPrice.getTag());
            }
            if (editTariff.getTag() instanceof TextWatcher) {
                editTariff.removeTextChangedListener((TextWatcher) editTariff.getTag());
            }
            editTariff.setText(item.getTariff());
            mTvDesc.setText(String.format("备注：%s", TextUtils.isEmpty(item.getGoodsDesc()) ? "" : item.getGoodsDesc()));
            // Tariff watcher: a value of 1 or more is rejected, and only a positive value that
            // differs from the stored one is saved and announced.
            TextWatcher tariffTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // For example, typing "1.5" clears the field and shows a toast; the clear
                    // fires this watcher again with empty text, which returns at the next check.
                    if (NumberUtils.isNumber(String.valueOf(editable)) && (Double.parseDouble(String.valueOf(editable)) >= 1)) {
                        editTariff.setText("");
                        ToastUtils.showShort("请输入正确的税率");
                        return;
                    }
                    // Empty or non-numeric text such as "." while typing is ignored, so partial
                    // input never reaches parseDouble.
                    if (TextUtils.isEmpty(editable) || !NumberUtils.isNumber(editable))
                        return;
                    String tariff = TextUtils.isEmpty(editable) ? "0" : editable + "";
                    String normalized = NumberUtils.deletZeroAndDot(Double.parseDouble(tariff));
                    // Example: with a stored tariff of "0.13", typing "0.13" matches and posts
                    // nothing, and typing "0" fails the positive test, so the stored tariff stays
                    // as it was.
                    if (Double.parseDouble(normalized) != Double.parseDouble(TextUtils.isEmpty(item.getTariff()) ? "0" : item.getTariff()) &&
                            Double.parseDouble(normalized) > 0) {
                        // The length check keeps setSelection within the text, since a cursor
                        // index past the end throws.
                        if (editTariff.length() >= tariff.length())
                            editTariff.setSelection(tariff.length());
                        item.setTariff(normalized);
                        EventBusUtil.sendEvent(new Event<>(65556, item));
                    }
                }
            };

            editTariff.addTextChangedListener(tariffTextWatcher);
            editTariff.setTag(tariffTextWatcher);

            // The quantity text is set while no watcher is attached, because the new one is only
            // added further down.
            editPrice.setText(item.getSelectGoodsNumber());
            mTvDesc.setText(String.format("备注：%s", TextUtils.isEmpty(item.getGoodsDesc()) ? "" : item.getGoodsDesc()));

            TextWatcher quantityTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(editable) || !NumberUtils.isNumber(editable))
                        return;
                    String orderNumber = TextUtils.isEmpty(editable) ? "0" : editable + "";
                    String normalized = NumberUtils.deletZeroAndDot(Double.parseDouble(orderNumber));
                    // Unlike the tariff check, the raw text is compared with the stored quantity;
                    // stored "2" and typed "3" stores the normalized value and posts 65556, while
                    // "0" is left for the focus handler below.
                    if (Double.parseDouble(orderNumber) != Double.parseDouble(TextUtils.isEmpty(item.getSelectGoodsNumber()) ? "0" : item.getSelectGoodsNumber()) &&
                            Double.parseDouble(orderNumber) > 0) {
                        if (editPrice.length() >= orderNumber.length())
                            editPrice.setSelection(orderNumber.length());
                        item.setSelectGoodsNumber(normalized);
                        EventBusUtil.sendEvent(new Event<>(65556, item));
                    }
                }
            };

            editPrice.addTextChangedListener(quantityTextWatcher);
            editPrice.setTag(quantityTextWatcher);
            // Zero or empty quantities skip the watcher and are only committed here, when focus
            // leaves the field: the text is stored, a GoodsBean copy is posted as 65554, then the
            // item as 65556.
            editPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String text = editPrice.getText().toString();
                    if (!hasFocus && (TextUtils.isEmpty(text) || (NumberUtils.isNumber(text) && (Double.parseDouble(text) == 0)))) {
                        item.setSelectGoodsNumber(text);
                        GoodsBean goodsBean = goodsAndGroup2Goods(item);
                        EventBusUtil.sendEvent(new Event<>(65554, goodsBean));
                        EventBusUtil.sendEvent(new Event<>(65556, item));
                    }
                }
            });

        }
    }

    /**
     * Copies the fields the 65554 event needs, with the quantity taken from selectGoodsNumber and
     * the view type fixed at 1.
     */
    private GoodsBean goodsAndGroup2Goods(SelectGoodsAndGroupBean item) {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoodsName(item.getGoodsName());
        goodsBean.setGoodsId(item.getGoodsId());
        goodsBean.setGoodsUnit(item.getGoodsUnit());
        goodsBean.setGoodsNorm(item.getGoodsNorm());
        goodsBean.setGoodsNumber(item.getSelectGoodsNumber());
        goodsBean.setTariff(item.getTariff());
        goodsBean.setViewType(1);
        return goodsBean;

    }

    //展示修改备注详情的对话框
    private void showEditNoteInfoDialog(final SelectGoodsAndGroupBean item, final int position) {
        // The dialog opens with the current note; confirming saves it, storing an empty string in
        // place of a null, then rebinds the row and posts 65556, while cancelling only logs.
        final EditNoteInfoDialog editNoteDialog = new EditNoteInfoDialog(mContext);
        editNoteDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debugInfo("showEditNoteInfoDialog", "showEditNoteInfoDialog() calcel");
            }
        });
        editNoteDialog.setEditNoteInfoText(item.getGoodsDesc());
        editNoteDialog.setPositiveButton(view -> {
            String note = editNoteDialog.getEditNoteText();
            item.setGoodsDesc(note == null ? "" : note);
            editNoteDialog.dismiss();
            // Rebinding the row refreshes the note label, which is only written during convert.
            notifyItemChanged(position);
            EventBusUtil.sendEvent(new Event<>(65556, item));

        });

        editNoteDialog.show();
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void addAmount(int position) {
        SelectGoodsAndGroupBean selectgoods = getItem(position);
        if (selectgoods != null) {
            // getItem returns null for a position outside the list, so a bad position is ignored;
            // the sum is saved as a string and the row rebound to show it.
            selectgoods.setSelectGoodsNumber(String.valueOf(BigDecimalUtils.add(selectgoods.getSelectGoodsNumber(), "1")));
            notifyItemChanged(position);
        }
    }

    public void subAmount(int position) {
        SelectGoodsAndGroupBean selectgoods = getItem(position);
        if (selectgoods != null) {
            double amount = BigDecimalUtils.sub(selectgoods.getSelectGoodsNumber(), "1");
            // The ternary mixes int 0 with a double, so both branches are doubles: "3" becomes
            // "2.0", and "0.5" gives -0.5, which is clamped and saved as "0.0".
            selectgoods.setSelectGoodsNumber(String.valueOf(0 > amount ? 0 : amount));
            notifyItemChanged(position);
        }
    }

    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }
}
