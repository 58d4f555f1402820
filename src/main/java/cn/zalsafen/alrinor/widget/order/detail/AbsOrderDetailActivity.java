/*
 * Builds a shared order screen for creating or viewing an order, which concrete subclasses
 * specialise through abstract and overridable hooks. initData first places the search bar and
 * wires the expandable header with its rotating arrow. It then sets the title, sets up the goods
 * list and fills a two-column grid with header name/value pairs, and last hands control to
 * viewLimitsSetting. initListView uses isCreateOrderPage to choose between the create layout and
 * the detail layout. Only the detail path attaches the adapter and builds the sticky goods header,
 * whose text views updateGoodsMessage later fills. Clicks on the bound views funnel through
 * onViewClicked into popup and navigation hooks, and initData reads the ask-price flag set by
 * showAskPriceTitle to decide which buttons and titles show.
 */
package cn.zalsafen.alrinor.widget.order.detail;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalsafen.alrinor.core.base.DaggerBaseActivity;
import cn.zalsafen.alrinor.core.mvp.IPresenter;
import cn.zalsafen.alrinor.core.utils.NumberUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.SettingParamUtils;
import cn.zalsafen.alrinor.widget.DragFloatActionButton;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.SCMQuickIndexBar;
import cn.zalsafen.alrinor.widget.order.bean.OrderDetailHearderBean;
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils;
import cn.zalsafen.alrinor.widget.search.simple.SimpleSearchView;
import cn.zalsafen.alrinor.widget.sign.SignRecyclerView;
import cn.zalsafen.alrinor.widget.sticky.StickyHeaderItem;
import cn.zalsafen.alrinor.widget.sticky.StickyHeaderItemDecoration;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * 订单详情页面的抽象基类
 */
public abstract class AbsOrderDetailActivity<T, VH extends BaseViewHolder, P extends IPresenter> extends DaggerBaseActivity<P> {

    @BindView(2131427605)
    protected SCMQuickIndexBar index_bar;
    @BindView(2131427744)
    protected TextView optionButtonLeft;
    @BindView(2131427745)
    protected TextView optionButtonRight;
    @BindView(2131427930)
    protected TextView tv_bottom;
    @BindView(2131427391)
    protected FrameLayout bt_bottom;
    @BindView(2131427892)
    protected TextView toolbarTitle;
    @BindView(2131427838)
    protected SignRecyclerView signRecyclerView;
    @BindView(2131427492)
    protected ImageView detailBtnEditOrder;
    @BindView(2131427657)
    protected RelativeLayout layout_2;
    @BindView(2131427524)
    protected EditText editMarket;
    @BindView(2131427525)
    protected EditText editMarkets;
    @BindView(2131427499)
    protected TextView detailInDepotName;
    @BindView(2131427500)
    protected TextView detailInDepotValue;
    @BindView(2131427509)
    protected TextView detailProductionTimeName;
    @BindView(2131427510)
    protected TextView detailProductionTimeValue;
    @BindView(2131427501)
    protected TextView detailInUserName;
    @BindView(2131427502)
    protected TextView detailInUserValue;
    @BindView(2131427504)
    protected TextView detailOrderId;
    @BindView(2131427897)
    protected EditText transferEditDesc;
    @BindView(2131427511)
    protected View detailUpInclude;
    @BindView(2131427505)
    protected TextView detailProcessDepotName;
    @BindView(2131427506)
    protected TextView detailProcessDepotValue;
    @BindView(2131427455)
    protected View createDownInclude;
    @BindView(2131427459)
    protected TextView createInDepotValue;
    @BindView(2131427458)
    protected TextView createInDepotName;
    @BindView(2131427466)
    protected TextView createProcessDepotValue;
    @BindView(2131427471)
    protected TextView createProductionTimeValue;
    @BindView(2131427472)
    protected TextView createRecallValue;
    @BindView(2131427477)
    protected View createUpTransfer;
    @BindView(2131427581)
    protected CardView headCardView;
    @BindView(2131427558)
    protected TextView filter;
    @BindView(2131427414)
    protected CheckBox checkBox;
    @BindView(2131427776)
    protected RadioGroup mRadioGroup;
    @BindView(2131427774)
    protected RadioButton radioBtnGoodsCollect;
    @BindView(2131427775)
    protected RadioButton radioBtnShoppingCart;
    @BindView(2131427449)
    protected CoordinatorLayout coordinatorLayout;
    @BindView(2131427371)
    protected AppBarLayout appBarLayout;
    @BindView(2131427423)
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(2131427372)
    protected View ask_price_title_layout;
    @BindView(2131427522)
    protected EditText editDesc;//编辑订单备注
    @BindView(2131427778)
    protected RecyclerView mRecyclerView;
    @BindView(2131427575)
    protected GridLayout mGridLayout;//头部详情
    @BindView(2131427629)
    protected ImageView ivExpandHandle;//头部详情箭头
    @BindView(2131427549)
    protected ExpandableLayout expandLayout;
    @BindView(2131427816)
    protected SimpleSearchView searchView;
    @BindView(2131427564)
    protected DragFloatActionButton floatingActionButton;
    @BindView(2131427383)
    protected BottomNavigationView bottomNavigationView;
    @BindView(2131427476)
    protected View createUpInclude;


    @BindView(2131427473)
    protected TextView createStartTimeValue;

    @BindView(2131427474)
    protected TextView createStartTimeValues;

    @BindView(2131427456)
    protected TextView createEndTimeValue;

    @BindView(2131427457)
    protected TextView createEndTimeValues;

    @BindView(2131427726)
    protected TextView mode_data;

    @BindView(2131427727)
    protected TextView mode_datas;

    @BindView(2131427452)
    protected View createAppendGoods;

    @BindView(2131427464)
    protected TextView createInquirerValues;

    @BindView(2131427463)
    protected TextView createInquirerValue;

    @BindView(2131427460)
    protected TextView createInUserName;

    @BindView(2131427462)
    protected TextView createInUserValue;

    @BindView(2131427475)
    protected View createUpAskPrice;

    @BindView(2131427919)
    protected TextView tvTip;
    @BindView(2131427454)
    protected EditText createCommentValue;

    @BindView(2131427469)
    protected TextView createProcessPlanOrdersValue;

    @BindView(2131427467)
    protected TextView createProcessDepotValues;

    @BindView(2131427895)
    protected TextView totalText;
    @BindView(2131427790)
    protected RelativeLayout mRlAppend;
    // 绑定商品数据到头部或者被悬浮
    protected TextView showGoodsTypeCount;
    /**
     * These fields and showGoodsTypeCount above are not bound by Butter Knife: createStickyHeader
     * looks them up in the inflated sticky header layout, so they stay null on the create page,
     * where that method never runs.
     */
    protected TextView showGoodsTotal;
    protected FrameLayout btnAppendGoods;

    /**
     * Created by initAdapter in initListView; it is attached to mRecyclerView only when
     * isCreateOrderPage returns false.
     */
    protected BaseQuickAdapter<T, VH> orderAdapter;

    /**
     * Name/value rows shown in the header grid; initData lays out whatever the list holds at that
     * moment, and later changes appear only after updateHearderLayout is called again.
     */
    protected List<OrderDetailHearderBean> mHearderBeans = new ArrayList<>();
    //是否询价的操作
    private boolean mIsAskPrice;

    /**
     * Every subclass uses this one layout, which holds both the create and the detail sections;
     * initListView and the show/hide methods switch between them.
     */
    @Override
    public int layoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.abs_order_detail_activity_layout;
    }

    /**
     * Called as the last step of initData, after every default visibility has been set, so any
     * visibility it changes is not overwritten by this class's setup.
     */
    protected abstract void viewLimitsSetting();

    /**
     * Order matters here: initListView decides which sections are visible before the grid is
     * filled, and viewLimitsSetting runs last so its changes stand.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pushes the search view down by the status bar height so it sits below the status bar;
        // the cast relies on the search view's parent being a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchView.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getApplicationContext());
        searchView.setLayoutParams(layoutParams);
        ivExpandHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandLayout.toggle();
            }
        });
        // Rotates the arrow to 180 degrees once fully expanded and back to 0 once fully collapsed;
        // updates in the intermediate expanding and collapsing states leave it where it is.
        expandLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                if (state == ExpandableLayout.State.COLLAPSED) {
                    ivExpandHandle.animate().rotation(0).start();
                } else if (state == ExpandableLayout.State.EXPANDED) {
                    ivExpandHandle.animate().rotation(180).start();
                }
            }
        });
        collapsingToolbarLayout.setContentScrimResource(R.drawable.gradient_toolbar_shape_core_widget);
        toolbarTitle.setText(pageTitle());
        initListView();
        // mIsAskPrice is false unless showAskPriceTitle ran before initData; when it is true, the
        // left option button and the floating button are hidden and the ask-price title is shown.
        optionButtonLeft.setVisibility(mIsAskPrice ? View.GONE : View.VISIBLE);
        //询价的标题和内容
        ask_price_title_layout.setVisibility(mIsAskPrice ? View.VISIBLE : View.GONE);
        floatingActionButton.setVisibility(mIsAskPrice ? View.GONE : View.VISIBLE);
        // When the processing check-time setting is off, a down arrow is drawn at the end of the
        // production time field. setCompoundDrawables uses the drawable's own bounds, so they are
        // first set to its minimum size; without that the arrow would have empty bounds and not
        // show.
        if (!SettingParamUtils.isOpenProcessingCheckTime(getApplicationContext())) {
            Drawable downDrawable = ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.ic_spinner_arrow_down_core_widget);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            createProductionTimeValue.setCompoundDrawables(null, null, downDrawable, null);
        }
        // Lays out whatever header rows the field holds at this point; an empty list leaves an
        // empty grid with zero rows.
        updateHearderLayout(mHearderBeans);
        viewLimitsSetting();
    }

    /**
     * Lays out the header items in a two-column grid.
     */
    protected void updateHearderLayout(List<OrderDetailHearderBean> mHearderBeans) {
        // Two items per row, so rows = ceil(total / 2): 5 items give 3 rows with one cell in the
        // last; 0 items give 0 rows and the loops add nothing.
        int total = mHearderBeans.size();
        int rows = (int) Math.ceil(total / 2d);
        // Clearing first lets the method run repeatedly, including the deferred rerun below,
        // without stacking duplicate cells.
        mGridLayout.removeAllViews();
        mGridLayout.setRowCount(rows);
        mGridLayout.setColumnCount(2);
        // Before the header's first layout (or while it is hidden) it has no width to halve yet:
        // the items are laid out again once it has one.
        if (mGridLayout.getWidth() == 0) {
            // The listener waits for a layout pass that gives the grid a positive width, removes
            // itself so it fires once, and posts the rerun so views are not added from inside that
            // layout pass. Until then the cells below are added with width 0.
            mGridLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right > left) {
                        v.removeOnLayoutChangeListener(this);
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reruns with the list instance passed in, not the field, which
                                // the parameter shadows.
                                updateHearderLayout(mHearderBeans);
                            }
                        });
                    }
                }
            });
        }
        // The loops fill row by row, left cell then right cell, taking items in list order.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        int childIndex = 0;
        for (int childRow = 0; childRow < rows; childRow++) {
            for (int childCol = 0; childCol < 2; childCol++) {
                //Stop once every item has been placed
                if (total <= childIndex) {
                    // Returning ends the whole method; with an odd count the right cell of the
                    // last row stays empty.
                    return;
                }
                GridLayout.LayoutParams childParams = new GridLayout.LayoutParams();
                childParams.setGravity(Gravity.START);
                View itemView =
                        inflater.inflate(R.layout.abs_detail_order_header_down_item_layout,
                                null, false);
                // childIndex advances once per placed cell, so it always equals the number of
                // cells already added.
                OrderDetailHearderBean orderDetailHearderBean =
                        mHearderBeans.get(childIndex++);
                // 处理换行
                String value = orderDetailHearderBean.getValue();
                StringBuilder formatValue = new StringBuilder();
                // Each comma-separated part goes on its own line with its comma kept: "A,B,C"
                // becomes "A,\r\nB,\r\nC". A null value yields empty text.
                if (value != null) {
                    String[] split = value.split(",");
                    for (int i = 0; i < split.length; i++) {
                        formatValue.append(split[i]);
                        // 不是最后一个
                        if (split.length - 1 != i) {
                            formatValue.append(",\r\n");
                        }
                    }
                }

                //设置当前宽度
                ((TextView) itemView.findViewById(R.id.detailValue)).setWidth(mGridLayout.getWidth() / 2);
                TextView detailValue = itemView.findViewById(R.id.detailValue);
                detailValue.setText(formatValue);
                ((TextView) itemView.findViewById(R.id.detailName)).setText(orderDetailHearderBean.getName());

                //字段为定价时间时缩小字号
                if (orderDetailHearderBean.getName().contains("\u5b9a\u4ef7\u65f6\u95f4")) {
                    // When the name contains the escaped label string, the value text drops to a
                    // fixed size derived from 27 px through the density conversion.
                    detailValue.setTextSize(DensityUtil.px2dp(27));
                }
                // Measuring with the screen size as an AT_MOST limit yields the item's content
                // height, which becomes its cell height, so a row grows to fit its wrapped values.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                itemView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
                int height = itemView.getMeasuredHeight();
                childParams.height = height;
                //Auto layout, in order to maintain consistent
                childParams.width = mGridLayout.getWidth() / 2;
                mGridLayout.addView(itemView, childParams);
            }
        }
    }

    /**
     * Read once by initData for the toolbar title.
     */
    protected abstract String pageTitle();

    /**
     * 处理listView的一些共同样式
     */
    public void initListView() {
        // initAdapter is called on every run, so each call of initListView creates a new adapter.
        orderAdapter = initAdapter();
        // The default of true shows the create layout and leaves the adapter unattached; a
        // subclass returning false gets the list, the sticky header and the detail layout instead.
        if (isCreateOrderPage()) {
            showCreateButton();
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
            mRecyclerView.setAdapter(orderAdapter);
            // Turning off change animations stops the cross-fade that DefaultItemAnimator plays
            // when an item is changed in place.
            RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // Links the adapter to the list through the adapter library's own binding.
            orderAdapter.bindToRecyclerView(mRecyclerView);
            // Builds the sticky header that hosts the goods count, total, append and filter views,
            // then switches to the detail layout.
            createStickyHeader();
            hideCreateButton();
        }
    }

    protected abstract BaseQuickAdapter<T, VH> initAdapter();

    /**
     * Default true; initListView reads it once to pick the create or detail layout.
     */
    protected boolean isCreateOrderPage() {
        return true;
    }

    /**
     * Butter Knife registers this one handler for every listed id, and the handler then tells the
     * views apart by id.
     */
    @OnClick({2131427466, 2131427467, 2131427459, 2131427471, 2131427462, 2131427492, 2131427744, 2131427745,
            2131427391, 2131427564, 2131427463, 2131427464, 2131427473, 2131427474, 2131427456, 2131427457, 2131427726,
            2131427727, 2131427472})
    @SuppressLint("InvalidR2Usage")
    public void onViewClicked(View view) {
        // Both process depot fields open the same popup; the in depot field, mode_data and
        // mode_datas share the in depot popup, and the in user and both inquirer fields share the
        // in user popup.
        if (view.getId() == R.id.createProcessDepotValue || view.getId() == R.id.createProcessDepotValues) {
            showProcessDepotsPop();
        } else if (view.getId() == R.id.createInDepotValue) {
            showInDepotsPop();
        } else if (view.getId() == R.id.createProductionTimeValue) {
            showProductionTimePop(createProductionTimeValue.getText());
        } else if (view.getId() == R.id.createInUserValue) {
            showInUserPop();
        } else if (view.getId() == R.id.bt_bottom) {
            jumpToAddGoods();
        } else if (view.getId() == R.id.detailBtnEditOrder) {
            jumpToEditOrder();
        } else if (view.getId() == R.id.option_button_left) {
            onOptionBtnLeftClick();
        } else if (view.getId() == R.id.option_button_right) {
            onOptionBtnRightClick();
        } else if (view.getId() == R.id.floatingActionButton) {
            jumpToAppendGoods();
        } else if (view.getId() == R.id.createStartTimeValue) {
            // Start time fields pass type 0 and end time fields pass type 1 to the two-argument
            // popup, together with the field's current text.
            showProductionTimePop(createStartTimeValue.getText(), 0);
        } else if (view.getId() == R.id.createStartTimeValues) {
            showProductionTimePop(createStartTimeValues.getText(), 0);
        } else if (view.getId() == R.id.createEndTimeValue) {
            showProductionTimePop(createEndTimeValue.getText(), 1);
        } else if (view.getId() == R.id.createEndTimeValues) {
            showProductionTimePop(createEndTimeValues.getText(), 1);
        } else if (view.getId() == R.id.mode_data) {
            showInDepotsPop();
        } else if (view.getId() == R.id.mode_datas) {
            showInDepotsPop();
        } else if (view.getId() == R.id.createInquirerValue) {
            showInUserPop();
        } else if (view.getId() == R.id.createInquirerValues) {
            showInUserPop();
        } else if (view.getId() == R.id.rlAppend) {
            // The rlAppend branch uses the one-argument time popup with the end time text.
            showProductionTimePop(createEndTimeValue.getText());
        } else if (view.getId() == R.id.createRecallValue) {
            // The recall field shares jumpToAddGoods with the bottom button.
            jumpToAddGoods();
        }
    }

    /**
     * The hooks from here to jumpToAddGoods do nothing by default; onViewClicked calls them, so a
     * click whose hook a subclass does not override has no effect.
     */
    protected void onOptionBtnRightClick() {
    }

    protected void onOptionBtnLeftClick() {
    }

    protected void jumpToAppendGoods() {
    }

    protected void jumpToEditOrder() {
    }

    protected void jumpToAddGoods() {
    }

    protected abstract void showInUserPop();

    /**
     * Called with the production time field's text, and by the rlAppend branch with the end time
     * text.
     */
    protected abstract void showProductionTimePop(CharSequence content);

    /**
     * type is 0 for the start time fields and 1 for the end time fields, as passed by
     * onViewClicked.
     */
    protected abstract void showProductionTimePop(CharSequence content, int type);

    /**
     * Default no-op hook, like selectEndTime and selectModelData below.
     */
    protected void selectStartTime() {

    }

    protected abstract void showInDepotsPop();

    protected void selectEndTime() {
    }

    protected void selectModelData() {
    }

    protected abstract void showProcessDepotsPop();

    /**
     * 关闭编辑入口
     */
    protected void closeEdit() {
        // Each step is null-checked, so closeEdit can run on either layout; btnAppendGoods exists
        // only after createStickyHeader, so on the create page the floating button keeps its
        // visibility here.
        if (this.detailBtnEditOrder != null) {
            detailBtnEditOrder.setVisibility(View.GONE);
        }

        if (this.btnAppendGoods != null) {
            btnAppendGoods.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.GONE);
        }

        if (this.bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示创建相对应得布局
     */
    public void showCreateButton() {
        // Create layout: the bottom button and create sections are visible; the detail section,
        // header grid, bottom navigation and, when present, the page state layout are hidden.
        // hideCreateButton sets each of these views to the opposite state.
        bt_bottom.setVisibility(View.VISIBLE);
        // pageStateLayout comes from the base class and is checked for null before use.
        if (pageStateLayout != null) {
            pageStateLayout.setVisibility(View.GONE);
        }
        bottomNavigationView.setVisibility(View.GONE);
        createUpInclude.setVisibility(View.VISIBLE);
        detailUpInclude.setVisibility(View.GONE);
        createDownInclude.setVisibility(View.VISIBLE);
        mGridLayout.setVisibility(View.GONE);
    }


    /**
     * 隐藏创建相对得布局
     */
    public void hideCreateButton() {
        // Called from initListView on the detail path after the sticky header exists; a later
        // closeEdit can hide the bottom navigation again.
        bt_bottom.setVisibility(View.GONE);
        if (pageStateLayout != null) {
            pageStateLayout.setVisibility(View.VISIBLE);
        }
        bottomNavigationView.setVisibility(View.VISIBLE);
        createUpInclude.setVisibility(View.GONE);
        detailUpInclude.setVisibility(View.VISIBLE);
        createDownInclude.setVisibility(View.GONE);
        mGridLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Writes two-span texts into the sticky header: a label in dark blue at 12sp, followed by the
     * number in main black at 20sp. It does nothing until createStickyHeader has set
     * showGoodsTypeCount, which happens only on the detail page.
     */
    public void updateGoodsMessage(String showGoodsTypeCountStr,
                                   int showGoodsTypeCountInt, String showGoodsTotalStr,
                                   double showGoodsTotalDou) {
        if (mRecyclerView != null) {
            if (showGoodsTypeCount != null) {
                SpanUtils.with(showGoodsTypeCount)
                        .append(showGoodsTypeCountStr)
                        .setForegroundColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.textDarkBlue))
                        .setFontSize(getResources()
                                .getDimensionPixelSize(R.dimen.font_size_12sp), false)
                        .append(String.valueOf(showGoodsTypeCountInt))
                        .setForegroundColor(ContextCompat
                                .getColor(getApplicationContext(), R.color.textBlackMain))
                        .setFontSize(getResources()
                                .getDimensionPixelSize(R.dimen.font_size_20sp), false)
                        .create();
                // The total line is rewritten only when its label is non-empty, otherwise the
                // previous total text stays; the number passes through NumberUtils.deletZeroAndDot
                // before display.
                if (!TextUtils.isEmpty(showGoodsTotalStr)) {
                    SpanUtils.with(showGoodsTotal)
                            .append(showGoodsTotalStr)
                            .setForegroundColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.textDarkBlue))
                            .setFontSize(getResources()
                                    .getDimensionPixelSize(R.dimen.font_size_12sp), false)
                            .append(String.valueOf(NumberUtils.deletZeroAndDot(showGoodsTotalDou)))
                            .setForegroundColor(ContextCompat
                                    .getColor(getApplicationContext(), R.color.textBlackMain))
                            .setFontSize(getResources()
                                    .getDimensionPixelSize(R.dimen.font_size_20sp), false).create();
                }
                // A one-pixel scroll makes the list redraw, which redraws its item decorations,
                // including the sticky header holding these texts.
                mRecyclerView.scrollBy(0, 1);
            }
        }
    }


    /**
     * Hook for the sticky header's filter button, wired in createStickyHeader like
     * onAppendGoodsCkick below; both do nothing by default.
     */
    protected void onFilterGoodsClick() {
    }

    protected void onAppendGoodsCkick() {
    }

    /**
     * The header is inflated without a parent and handed to the decoration, so its views are
     * reachable only through the fields and listeners set here.
     */
    private void createStickyHeader() {
        View createActionLayout = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.abs_order_detail_header_option_layout, null);
        // These lookups make showGoodsTypeCount, showGoodsTotal and btnAppendGoods non-null for
        // updateGoodsMessage and closeEdit.
        showGoodsTypeCount = createActionLayout.findViewById(R.id.showGoodsTypeCount);
        showGoodsTotal = createActionLayout.findViewById(R.id.showGoodsTotal);
        btnAppendGoods = createActionLayout.findViewById(R.id.toAppendGoods);
        // This local filter view from the inflated header shadows the bound filter field; only the
        // local one gets the click listener here.
        TextView filter = createActionLayout.findViewById(R.id.filter);
        StickyHeaderItemDecoration decoration = new StickyHeaderItemDecoration(getApplicationContext(),
                createActionLayout, new StickyHeaderItemDecoration.DecorationCallback() {


            @Override
            public void setStickyHeaderList(List<StickyHeaderItem> items) {
                // Registers a single sticky header at adapter position 0.
                items.add(new StickyHeaderItem(0));
            }

            @Override
            public void buildStickyHeader(View headerLayout, StickyHeaderItem stickyHeader) {
                // The header gets a listener with an empty body, so tapping it runs no action.
                headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        btnAppendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppendGoodsCkick();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterGoodsClick();
            }
        });
        // The decoration is added here each time, so every call of createStickyHeader adds another
        // one.
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void onToolBarBackPressed() {
        // Toolbar back goes through the activity's normal back handling.
        onBackPressed();
    }

    /**
     * Sets the ask-price flag and at once hides the title, search view, left option button and
     * floating button; the ask-price title layout is shown only when initData reads the flag, not
     * here.
     */
    public void showAskPriceTitle() {
        mIsAskPrice = true;
        toolbarTitle.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        optionButtonLeft.setVisibility(View.GONE);
        floatingActionButton.setVisibility(View.GONE);

    }
}
