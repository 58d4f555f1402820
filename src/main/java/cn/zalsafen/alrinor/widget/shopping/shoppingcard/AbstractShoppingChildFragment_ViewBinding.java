/*
 * Connects AbstractShoppingChildFragment's view fields to the views in its layout. The constructor
 * finds each view in source by id and assigns it to target, and unbind sets every one of those
 * fields back to null. Bind once per view creation and unbind once; a second unbind throws.
 */
package cn.zalsafen.alrinor.widget.shopping.shoppingcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalsafen.alrinor.widget.R;

/**
 * Binds the @BindView fields of AbstractShoppingChildFragment (ButterKnife finds it by name for
 * every subclass). Written by hand: the ButterKnife compiler does not run in this build.
 */
public class AbstractShoppingChildFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Null marks the bindings as cleared.
   */
  private AbstractShoppingChildFragment target;

  @UiThread
  public AbstractShoppingChildFragment_ViewBinding(AbstractShoppingChildFragment target, View source) {
    this.target = target;

    // ButterKnife's Utils throws if a required view is missing, and the quoted field description
    // appears in that error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    // Several field names differ from their ids: imgCart/img_cart, mTvEmptyText/empty_text,
    // mRecyclerViewType/rv_type. Renaming an id means changing the matching line here.
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTvEmptyText'", TextView.class);
    target.mIvEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'mIvEmptyImage'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", LinearLayout.class);
    // The field is a plain View, so the lookup has no type cast.
    target.mGoodsListLayout = Utils.findRequiredView(source, R.id.mGoodsListLayout, "field 'mGoodsListLayout'");
    target.anim_mask_layout = Utils.findRequiredViewAsType(source, R.id.anim_mask_layout, "field 'anim_mask_layout'", ViewGroup.class);
    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRecyclerViewType'", RecyclerView.class);
    target.mValueRecycler = Utils.findRequiredViewAsType(source, R.id.mValueRecycler, "field 'mValueRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractShoppingChildFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the fragment let go of views it no longer shows.
    target.tvCount = null;
    target.tvCost = null;
    target.tvTips = null;
    target.tvSubmit = null;
    target.imgCart = null;
    target.mTvEmptyText = null;
    target.mIvEmptyImage = null;
    target.mEmptyLayout = null;
    target.mGoodsListLayout = null;
    target.anim_mask_layout = null;
    target.mRecyclerViewType = null;
    target.mValueRecycler = null;
  }
}
