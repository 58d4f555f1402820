/*
 * Binds an AbsOrderDetailActivity's view fields to views in its layout by resource id and sends
 * clicks on 19 of those views to the activity's single onViewClicked method. The constructor does
 * all lookups and listener setup in one pass. For each clickable view it also keeps a private View
 * reference so that unbind can later detach the listener. unbind reverses the work: it nulls every
 * field it set on the activity, then removes each stored listener. It can succeed only once per
 * binding object, because it clears target and treats a null target as already unbound.
 */
package cn.zalsafen.alrinor.widget.order.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zalsafen.alrinor.widget.DragFloatActionButton;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.SCMQuickIndexBar;
import cn.zalsafen.alrinor.widget.search.simple.SimpleSearchView;
import cn.zalsafen.alrinor.widget.sign.SignRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements Butterknife's Unbinder, so the owner holds one instance from construction until it
 * calls unbind, typically when the activity's views are torn down.
 */
public class AbsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects a second call.
   */
  private AbsOrderDetailActivity target;

  /**
   * Each of these View fields mirrors one clickable target field. They are kept separately because
   * unbind nulls the activity's fields before it detaches listeners, and it needs these references
   * to do that.
   */
  private View bottomButtonView;

  private View createProcessDepotValueView;

  private View createInDepotValueView;

  private View createProductionTimeValueView;

  private View createInquirerValueView;

  private View createInquirerValuesView;

  private View createRecallValueView;

  private View createInUserValueView;

  private View detailBtnEditOrderView;

  private View createStartTimeValueView;

  private View createStartTimeValuesView;

  private View createEndTimeValueView;

  private View createEndTimeValuesView;

  private View modeDatasView;

  private View modeDataView;

  private View optionButtonLeftView;

  private View optionButtonRightView;

  private View floatingActionButtonView;

  private View createProcessDepotValuesView;

  /**
   * Convenience constructor for binding straight from the activity.
   */
  @UiThread
  public AbsOrderDetailActivity_ViewBinding(AbsOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the whole window can be
    // found. The activity's content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each bound id under source, assigns it to the matching field of target, and attaches
   * click listeners. A missing id or a view of the wrong class throws partway through, leaving the
   * earlier fields and listeners in place.
   */
  @UiThread
  public AbsOrderDetailActivity_ViewBinding(final AbsOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class; the quoted text
    // only feeds the exception message when the view is absent or of another type.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.headCardView = Utils.findRequiredViewAsType(source, R.id.headCardView, "field 'headCardView'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expandLayout'", ExpandableLayout.class);
    target.ivExpandHandle = Utils.findRequiredViewAsType(source, R.id.iv_expand_handle, "field 'ivExpandHandle'", ImageView.class);
    // Clickable views use two steps instead of findRequiredViewAsType: the untyped View from
    // findRequiredView is kept for the listener and for bottomButtonView, and castView then checks
    // and narrows it to FrameLayout for the field.
    view = Utils.findRequiredView(source, R.id.bt_bottom, "field 'bt_bottom' and method 'onViewClicked'");
    target.bt_bottom = Utils.castView(view, R.id.bt_bottom, "field 'bt_bottom'", FrameLayout.class);
    bottomButtonView = view;
    // DebouncingOnClickListener wraps the click so that a second tap arriving before the first has
    // been handled is dropped rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls this same method, so onViewClicked must tell
        // them apart itself, for example by p0.getId(). The listener captures target, which keeps
        // the activity reachable from the view until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    // Same find, cast, store and listen sequence as bt_bottom; only the id, field and stored View
    // change. The blocks below follow this pattern.
    view = Utils.findRequiredView(source, R.id.createProcessDepotValue, "field 'createProcessDepotValue' and method 'onViewClicked'");
    target.createProcessDepotValue = Utils.castView(view, R.id.createProcessDepotValue, "field 'createProcessDepotValue'", TextView.class);
    createProcessDepotValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two labels are bound for display only and get no listener.
    target.createInDepotName = Utils.findRequiredViewAsType(source, R.id.createInDepotName, "field 'createInDepotName'", TextView.class);
    target.createInUserName = Utils.findRequiredViewAsType(source, R.id.createInUserName, "field 'createInUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.createInDepotValue, "field 'createInDepotValue' and method 'onViewClicked'");
    target.createInDepotValue = Utils.castView(view, R.id.createInDepotValue, "field 'createInDepotValue'", TextView.class);
    createInDepotValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createProductionTimeValue, "field 'createProductionTimeValue' and method 'onViewClicked'");
    target.createProductionTimeValue = Utils.castView(view, R.id.createProductionTimeValue, "field 'createProductionTimeValue'", TextView.class);
    createProductionTimeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createInquirerValue, "field 'createInquirerValue' and method 'onViewClicked'");
    target.createInquirerValue = Utils.castView(view, R.id.createInquirerValue, "field 'createInquirerValue'", TextView.class);
    createInquirerValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // createInquirerValues is a separate id and field from createInquirerValue above, with its own
    // stored View and listener.
    view = Utils.findRequiredView(source, R.id.createInquirerValues, "field 'createInquirerValues' and method 'onViewClicked'");
    target.createInquirerValues = Utils.castView(view, R.id.createInquirerValues, "field 'createInquirerValues'", TextView.class);
    createInquirerValuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createRecallValue, "field 'createRecallValue' and method 'onViewClicked'");
    target.createRecallValue = Utils.castView(view, R.id.createRecallValue, "field 'createRecallValue'", TextView.class);
    createRecallValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createInUserValue, "field 'createInUserValue' and method 'onViewClicked'");
    target.createInUserValue = Utils.castView(view, R.id.createInUserValue, "field 'createInUserValue'", TextView.class);
    createInUserValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailOrderId = Utils.findRequiredViewAsType(source, R.id.detailOrderId, "field 'detailOrderId'", TextView.class);
    // The edit button is cast to ImageView, not TextView, so its layout view must be an ImageView
    // or a subclass.
    view = Utils.findRequiredView(source, R.id.detailBtnEditOrder, "field 'detailBtnEditOrder' and method 'onViewClicked'");
    target.detailBtnEditOrder = Utils.castView(view, R.id.detailBtnEditOrder, "field 'detailBtnEditOrder'", ImageView.class);
    detailBtnEditOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail fields from here on are plain display bindings; only creation-side values and the
    // edit button react to clicks.
    target.detailProcessDepotValue = Utils.findRequiredViewAsType(source, R.id.detailProcessDepotValue, "field 'detailProcessDepotValue'", TextView.class);
    target.detailInDepotName = Utils.findRequiredViewAsType(source, R.id.detailInDepotName, "field 'detailInDepotName'", TextView.class);
    target.detailInDepotValue = Utils.findRequiredViewAsType(source, R.id.detailInDepotValue, "field 'detailInDepotValue'", TextView.class);
    target.detailProductionTimeValue = Utils.findRequiredViewAsType(source, R.id.detailProductionTimeValue, "field 'detailProductionTimeValue'", TextView.class);
    target.detailInUserName = Utils.findRequiredViewAsType(source, R.id.detailInUserName, "field 'detailInUserName'", TextView.class);
    target.detailInUserValue = Utils.findRequiredViewAsType(source, R.id.detailInUserValue, "field 'detailInUserValue'", TextView.class);
    target.createProcessPlanOrdersValue = Utils.findRequiredViewAsType(source, R.id.createProcessPlanOrdersValue, "field 'createProcessPlanOrdersValue'", TextView.class);
    target.createCommentValue = Utils.findRequiredViewAsType(source, R.id.createCommentValue, "field 'createCommentValue'", EditText.class);
    // findRequiredView without a type leaves these fields as plain View, so the activity can only
    // toggle generic properties such as visibility on them without casting.
    target.createUpInclude = Utils.findRequiredView(source, R.id.createUpInclude, "field 'createUpInclude'");
    target.detailUpInclude = Utils.findRequiredView(source, R.id.detailUpInclude, "field 'detailUpInclude'");
    target.createDownInclude = Utils.findRequiredView(source, R.id.createDownInclude, "field 'createDownInclude'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SimpleSearchView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    // Start and end time each have a singular and a plural id, bound as four separate clickable
    // TextViews, each with its own stored View.
    view = Utils.findRequiredView(source, R.id.createStartTimeValue, "field 'createStartTimeValue' and method 'onViewClicked'");
    target.createStartTimeValue = Utils.castView(view, R.id.createStartTimeValue, "field 'createStartTimeValue'", TextView.class);
    createStartTimeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createStartTimeValues, "field 'createStartTimeValues' and method 'onViewClicked'");
    target.createStartTimeValues = Utils.castView(view, R.id.createStartTimeValues, "field 'createStartTimeValues'", TextView.class);
    createStartTimeValuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailProcessDepotName = Utils.findRequiredViewAsType(source, R.id.detailProcessDepotName, "field 'detailProcessDepotName'", TextView.class);
    target.detailProductionTimeName = Utils.findRequiredViewAsType(source, R.id.detailProductionTimeName, "field 'detailProductionTimeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.createEndTimeValue, "field 'createEndTimeValue' and method 'onViewClicked'");
    target.createEndTimeValue = Utils.castView(view, R.id.createEndTimeValue, "field 'createEndTimeValue'", TextView.class);
    createEndTimeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createEndTimeValues, "field 'createEndTimeValues' and method 'onViewClicked'");
    target.createEndTimeValues = Utils.castView(view, R.id.createEndTimeValues, "field 'createEndTimeValues'", TextView.class);
    createEndTimeValuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mode_datas and mode_data are two distinct ids; both route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mode_datas, "field 'mode_datas' and method 'onViewClicked'");
    target.mode_datas = Utils.castView(view, R.id.mode_datas, "field 'mode_datas'", TextView.class);
    modeDatasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_data, "field 'mode_data' and method 'onViewClicked'");
    target.mode_data = Utils.castView(view, R.id.mode_data, "field 'mode_data'", TextView.class);
    modeDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id here: R.id.option_button_left is bound to
    // optionButtonLeft, and the exception text uses the field name.
    view = Utils.findRequiredView(source, R.id.option_button_left, "field 'optionButtonLeft' and method 'onViewClicked'");
    target.optionButtonLeft = Utils.castView(view, R.id.option_button_left, "field 'optionButtonLeft'", TextView.class);
    optionButtonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_button_right, "field 'optionButtonRight' and method 'onViewClicked'");
    target.optionButtonRight = Utils.castView(view, R.id.option_button_right, "field 'optionButtonRight'", TextView.class);
    optionButtonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field mRadioGroup comes from R.id.radioGroup.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // The field mGridLayout comes from R.id.grid_detail_order_header_down, so searching the layout
    // for a GridLayout id named after the field finds nothing.
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_detail_order_header_down, "field 'mGridLayout'", GridLayout.class);
    target.ask_price_title_layout = Utils.findRequiredView(source, R.id.ask_price_title_layout, "field 'ask_price_title_layout'");
    target.createUpAskPrice = Utils.findRequiredView(source, R.id.createUpAskPrice, "field 'createUpAskPrice'");
    // The field layout_2 is bound to R.id.layout, and the error message names field 'layout'; use
    // that text when matching a failure to this line.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
    target.createAppendGoods = Utils.findRequiredView(source, R.id.createAppendGoods, "field 'createAppendGoods'");
    // The view with id index_bar must be an SCMQuickIndexBar or a subclass, or castView throws.
    target.index_bar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'index_bar'", SCMQuickIndexBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // The draggable floating button still gets an ordinary click listener here; telling a drag
    // from a tap is left to DragFloatActionButton itself.
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton' and method 'onViewClicked'");
    target.floatingActionButton = Utils.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'", DragFloatActionButton.class);
    floatingActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMarket = Utils.findRequiredViewAsType(source, R.id.editMarket, "field 'editMarket'", EditText.class);
    target.editMarkets = Utils.findRequiredViewAsType(source, R.id.editMarkets, "field 'editMarkets'", EditText.class);
    // The checkbox and the two radio buttons are bound without listeners, so their state changes
    // must be observed elsewhere.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.mRlAppend = Utils.findRequiredViewAsType(source, R.id.rlAppend, "field 'mRlAppend'", RelativeLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.editDesc, "field 'editDesc'", EditText.class);
    target.transferEditDesc = Utils.findRequiredViewAsType(source, R.id.transferEditDesc, "field 'transferEditDesc'", EditText.class);
    target.radioBtnShoppingCart = Utils.findRequiredViewAsType(source, R.id.radioBtnShoppingCart, "field 'radioBtnShoppingCart'", RadioButton.class);
    target.radioBtnGoodsCollect = Utils.findRequiredViewAsType(source, R.id.radioBtnGoodsCollect, "field 'radioBtnGoodsCollect'", RadioButton.class);
    target.createUpTransfer = Utils.findRequiredView(source, R.id.createUpTransfer, "field 'createUpTransfer'");
    // The view with id signRecyclerView must be a SignRecyclerView, the custom subclass imported
    // above, not a plain RecyclerView.
    target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.signRecyclerView, "field 'signRecyclerView'", SignRecyclerView.class);
    // Last lookup in the constructor. Because the lookups run in order, a missing
    // createProcessDepotValues leaves every earlier binding and listener attached while this one
    // and its stored View stay null.
    view = Utils.findRequiredView(source, R.id.createProcessDepotValues, "field 'createProcessDepotValues' and method 'onViewClicked'");
    target.createProcessDepotValues = Utils.castView(view, R.id.createProcessDepotValues, "field 'createProcessDepotValues'", TextView.class);
    createProcessDepotValuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first, so the field can be cleared before the long nulling sequence
    // below runs.
    AbsOrderDetailActivity target = this.target;
    // A second unbind fails fast here instead of hitting a NullPointerException on the already
    // nulled stored Views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work so the binding no longer counts as active even if a later step
    // throws.
    this.target = null;

    // Nulls each activity field the constructor set, dropping the activity's references to the
    // view tree. After this the activity must not touch these fields until it binds again.
    target.collapsingToolbarLayout = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.headCardView = null;
    target.mRecyclerView = null;
    target.toolbarTitle = null;
    target.expandLayout = null;
    target.ivExpandHandle = null;
    target.bt_bottom = null;
    target.tv_bottom = null;
    target.createProcessDepotValue = null;
    target.createInDepotName = null;
    target.createInUserName = null;
    target.createInDepotValue = null;
    target.createProductionTimeValue = null;
    target.createInquirerValue = null;
    target.createInquirerValues = null;
    target.createRecallValue = null;
    target.createInUserValue = null;
    target.detailOrderId = null;
    target.detailBtnEditOrder = null;
    target.detailProcessDepotValue = null;
    target.detailInDepotName = null;
    target.detailInDepotValue = null;
    target.detailProductionTimeValue = null;
    target.detailInUserName = null;
    target.detailInUserValue = null;
    target.createProcessPlanOrdersValue = null;
    target.createCommentValue = null;
    target.createUpInclude = null;
    target.detailUpInclude = null;
    target.createDownInclude = null;
    target.searchView = null;
    target.bottomNavigationView = null;
    target.createStartTimeValue = null;
    target.createStartTimeValues = null;
    target.detailProcessDepotName = null;
    target.detailProductionTimeName = null;
    target.createEndTimeValue = null;
    target.createEndTimeValues = null;
    target.mode_datas = null;
    target.mode_data = null;
    target.optionButtonLeft = null;
    target.optionButtonRight = null;
    target.mRadioGroup = null;
    target.mGridLayout = null;
    target.ask_price_title_layout = null;
    target.createUpAskPrice = null;
    // Still the layout_2 field, even though its id is R.id.layout.
    target.layout_2 = null;
    target.totalText = null;
    target.createAppendGoods = null;
    target.index_bar = null;
    target.tvTip = null;
    target.floatingActionButton = null;
    target.editMarket = null;
    target.editMarkets = null;
    target.checkBox = null;
    target.mRlAppend = null;
    target.filter = null;
    target.editDesc = null;
    target.transferEditDesc = null;
    target.radioBtnShoppingCart = null;
    target.radioBtnGoodsCollect = null;
    target.createUpTransfer = null;
    target.signRecyclerView = null;
    // Last field; every field assigned in the constructor has a matching null assignment above it,
    // and a field added to the constructor needs one here too.
    target.createProcessDepotValues = null;

    // The anonymous listeners capture target, so a view would keep the activity reachable after
    // unbind; setting the listener to null breaks that link before the stored reference is
    // dropped.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    // Each listener is removed through its stored View because the matching activity field is
    // already null at this point.
    createProcessDepotValueView.setOnClickListener(null);
    createProcessDepotValueView = null;
    createInDepotValueView.setOnClickListener(null);
    createInDepotValueView = null;
    createProductionTimeValueView.setOnClickListener(null);
    createProductionTimeValueView = null;
    createInquirerValueView.setOnClickListener(null);
    createInquirerValueView = null;
    createInquirerValuesView.setOnClickListener(null);
    createInquirerValuesView = null;
    createRecallValueView.setOnClickListener(null);
    createRecallValueView = null;
    createInUserValueView.setOnClickListener(null);
    createInUserValueView = null;
    detailBtnEditOrderView.setOnClickListener(null);
    detailBtnEditOrderView = null;
    createStartTimeValueView.setOnClickListener(null);
    createStartTimeValueView = null;
    createStartTimeValuesView.setOnClickListener(null);
    createStartTimeValuesView = null;
    createEndTimeValueView.setOnClickListener(null);
    createEndTimeValueView = null;
    createEndTimeValuesView.setOnClickListener(null);
    createEndTimeValuesView = null;
    // The stored Views must all be non-null here. That holds because the constructor either
    // finishes and fills every one, or throws before this binding object is returned.
    modeDatasView.setOnClickListener(null);
    modeDatasView = null;
    modeDataView.setOnClickListener(null);
    modeDataView = null;
    optionButtonLeftView.setOnClickListener(null);
    optionButtonLeftView = null;
    optionButtonRightView.setOnClickListener(null);
    optionButtonRightView = null;
    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;
    // Final pair; each clickable view bound in the constructor has one detach and one clear here,
    // and a new clickable binding needs the same pair.
    createProcessDepotValuesView.setOnClickListener(null);
    createProcessDepotValuesView = null;
  }
}
