/*
 * Grid of signature slots that also handles the slot actions: it lays out a SignAdapter in four
 * columns and acts as its OptionListener. Images load through signImageUrl, which keeps absolute
 * http/https and base64 data sources and puts the stored base URL in front of any other value.
 * Tapping an empty slot opens a SignPop. When the user saves a non-empty drawing, the pad is
 * rendered to a PNG data URI, copied into a new bean with the slot's other fields, and reported as
 * JSON through OnSaveClickListener. Slot data comes in through setData.
 */
package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalsafen.alrinor.core.utils.DataHelper;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.order.list.OrderItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SignRecyclerView extends RecyclerView implements SignAdapter.OptionListener {

    private Context mContext;
    private SignAdapter mSignAdapter;
    private List<OrderItem.SignpicBean> signPicList = new ArrayList<>();
    private SignPop mSignPop;
    private OnSaveClickListener mListener;

    public SignRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SignRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        mContext = context;
        // Tells RecyclerView that item changes do not resize the view itself, so a full relayout
        // can be skipped.
        setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(gridLayoutManager);
        // The adapter starts with null data; the slots arrive later through setData.
        mSignAdapter = new SignAdapter(context, R.layout.item_sign,
                null, SignRecyclerView.this);
        setAdapter(mSignAdapter);
    }

    @Override
    public void deleteSign(int position) {

    }

    @Override
    public void displaySignImage(String src, ImageView view) {
        // Empty shows the add placeholder.
        if (!TextUtils.isEmpty(src)) {
            GlideUtils.showImage(mContext, signImageUrl(src), view);
        } else {
            GlideUtils.showImage(mContext, -1, R.drawable.ic_add_gray, view);
        }
    }

    /**
     * Where a non-empty signature src loads from, in its slot and in the viewer: http or https
     * URLs and base64 data URIs as they are, any other value as a path relative to the stored
     * "baseUrl" preference.
     */
    private String signImageUrl(String src) {
        if (SignatureBean.isHttpOrHttpsStarWith(src) || src.startsWith(SignatureBean.IMAGE_BASE64_PREFIX)) {
            return src;
        }
        // Plain concatenation with no separator: a base of B/ and a src of x.png give B/x.png, so
        // exactly one side must carry the slash.
        return DataHelper.getStringSF(mContext, "baseUrl") + src;
    }

    @Override
    public void showSignBoard(int position, View view) {
        // A new SignPop is built on every tap and replaces the reference, so dismissSignPop acts
        // only on the latest one.
        mSignPop = new SignPop(mContext, view, new SignPop.OnSignListener() {
            @Override
            public void onSaveClick(SignView signView) {
                if (signView.isSignature()) {
                    // Cleared on each save, so any JSON sent holds a single-element array
                    // describing just this slot.
                    signPicList.clear();
                    //拿到Bitmap
                    Bitmap bitmap = View2BitmapUtils.createView2Bitmap(signView);
                    //生成base64字符串
                    String base64String = Base64.encodeToString(BitmapUtils.bitmapToByte(bitmap), Base64.NO_WRAP);
                    String src = SignatureBean.IMAGE_BASE64_PREFIX + base64String;
                    // The position was taken at tap time; if it no longer maps to an item, getItem
                    // yields null and nothing is reported.
                    OrderItem.SignpicBean signpic = mSignAdapter.getItem(position);
                    if (signpic != null) {
                        // A fresh bean copies flag, name, seq and type, so the adapter's own item
                        // keeps its old src until the owner supplies new data.
                        OrderItem.SignpicBean bean = new OrderItem.SignpicBean();
                        bean.setFlag(signpic.getFlag());
                        bean.setName(signpic.getName());
                        bean.setSeq(signpic.getSeq());
                        bean.setType(signpic.getType());
                        bean.setSrc(src);
                        signPicList.add(bean);
                        String signPic = new Gson().toJson(signPicList);
                        if (mListener != null) {
                            // The popup stays open after a successful save, and the owner can
                            // close it through dismissSignPop.
                            mListener.onSaveClick(signPic);
                        }
                    }
                } else {
                    //没有签字，直接关闭
                    dismissSignPop();
                    return;
                }
            }
        });
        mSignPop.show();
    }

    //查看
    @Override
    public void showSignImage(String src, View view) {
        // The cast needs the tapped slot view to be an AppCompatImageView at runtime, otherwise it
        // throws ClassCastException.
        PopUtils.showSingleImagePop(mContext, (AppCompatImageView) view, signImageUrl(src));
    }

    public void dismissSignPop() {
        if (mSignPop != null) {
            mSignPop.dismiss();
        }
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        mListener = listener;
    }

    public interface OnSaveClickListener {
        void onSaveClick(String json);
    }

    public void setData(List<OrderItem.SignpicBean> data) {
        if (mSignAdapter !=null) {
            // Replaces the whole slot list and redraws the grid.
            mSignAdapter.setNewData(data);
        }
    }
}
