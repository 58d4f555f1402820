/*
 * Binds each signature slot of an order to one grid cell: the slot's name goes into a text view,
 * and the OptionListener given at construction draws its image. Tapping the image asks the
 * listener to open a signing board when the slot has no src yet, or to show the stored image when
 * it has one. Every listener call goes through a private wrapper that does nothing when the
 * listener is null.
 */
package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.order.list.OrderItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<OrderItem.SignpicBean, BaseViewHolder> {

    private Context mContext;
    private int widthAndHeight = -1;

    private OptionListener mOptionListener;

    /**
     * Callbacks the owner implements, since the adapter loads no images and opens no dialogs
     * itself.
     */
    public interface OptionListener {
        void displaySignImage(String src, ImageView view);

        void showSignBoard(int position, View view);

        void showSignImage(String src, View view);

        void deleteSign(int position);
    }

    public SignAdapter(Context mContext, int layoutResId, @Nullable List<OrderItem.SignpicBean> data, OptionListener optionListener) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.mOptionListener = optionListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderItem.SignpicBean item) {
        // src is captured at bind time, and a rebind after the data changes installs a new click
        // listener with the new value.
        final String src = item.getSrc();
        ImageView signImage = helper.getView(R.id.ivAddSign);
        helper.setText(R.id.tvSignDesc, item.getName());
        displaySignImage(src, signImage);
        signImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(src)) {
                    // The position is read when the tap happens, not at bind time, so it follows
                    // moves in the list. It is RecyclerView.NO_POSITION (-1) if the item is being
                    // removed.
                    SignAdapter.this.showSignBoard(helper.getAdapterPosition(), signImage);
                } else {
                    SignAdapter.this.showSignImage(src, signImage);
                }

            }
        });
    }

    //删除
    private void deleteSign(int position) {
        if (mOptionListener != null) {
            mOptionListener.deleteSign(position);
        }
    }

    //显示
    private void displaySignImage(String src, ImageView view) {
        if (mOptionListener != null) {
            mOptionListener.displaySignImage(src, view);
        }
    }

    //签字
    private void showSignBoard(int position, View view) {
        if (mOptionListener != null) {
            mOptionListener.showSignBoard(position, view);
        }
    }

    //查看
    private void showSignImage(String src, View view) {
        if (mOptionListener != null) {
            mOptionListener.showSignImage(src, view);
        }
    }
}
