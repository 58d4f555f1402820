/*
 * Shows a two-pane goods picker: a left list of goods types and a right list of header and goods
 * rows, kept in step by click and scroll listeners. initData reads the launch arguments, may ask
 * the subclass to fetch goods, then initView picks one of three goods adapters from the ask-price
 * and transfer flags. Plus and minus taps in a row send events, and onReceiveEvent, on the main
 * thread, writes incoming events into mTotalGoodsList and into each type's selection map. Collect
 * requests go through abstract methods, with busy flags and mCollectGoodsBean held until the
 * matching success or failure callback runs.
 */
package cn.zalsafen.alrinor.widget.shopping.shoppingcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zalsafen.alrinor.core.base.DaggerBaseFragment;
import cn.zalsafen.alrinor.core.mvp.BaseResponse;
import cn.zalsafen.alrinor.core.mvp.IPresenter;
import cn.zalsafen.alrinor.core.utils.NumberUtils;
import cn.zalsafen.alrinor.core.utils.T;
import cn.zalsafen.alrinor.widget.R;
import cn.zalsafen.alrinor.widget.eventbus.Event;
import cn.zalsafen.alrinor.widget.eventbus.EventBusUtil;
import cn.zalsafen.alrinor.widget.shopping.adapter.GoodsTypeAdapter;
import cn.zalsafen.alrinor.widget.shopping.adapter.SelectAskGoodsAdapter;
import cn.zalsafen.alrinor.widget.shopping.adapter.SelectGoodsAdapter;
import cn.zalsafen.alrinor.widget.shopping.adapter.SelectTransferGoodsAdapter;
import cn.zalsafen.alrinor.widget.shopping.bean.GoodsBean;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsAndGroupBean;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsListBean;
import cn.zalsafen.alrinor.widget.shopping.bean.SelectGoodsTabBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is the presenter type handed to DaggerBaseFragment; subclasses supply the goods fetch, the
 * collect and cancel-collect requests and the collect-sort navigation.
 */
public abstract class AbstractShoppingChildFragment<P extends IPresenter> extends DaggerBaseFragment<P> {
    /**
     * Argument key for the goods type id; with the select-goods entrance, an empty value shows an
     * error toast instead of the first fetch.
     */
    public static String INTENT_PASS_KEY_GOODS_TYPE_ID = "goodsTypeId";
    public static final String INTENT_PASS_KEY_IS_ASK_PRICE = "askPrice";
    public static final String INTENT_PASS_KEY_IS_TRANSFER_PRICE = "transfer";
    public static final String INTENT_PASS_KEY_CREATE_TIME = "createTime";
    /**
     * Argument key for the entrance type; initData compares it only with
     * ENTRANCE_TYPE_SELECT_GOODS, and a missing key reads as 0, which matches neither entrance
     * constant.
     */
    public static String INTENT_PASS_KEY_ENTRANCE_TYPE = "entranceType";
    public static int ENTRANCE_TYPE_SELECT_GOODS = 0x1001;
    public static int ENTRANCE_TYPE_COLLECT_GOODS = 0x1002;
    /**
     * Maps a type-list position to the goods-list position that a tap on that type scrolls to the
     * top; the click handler unboxes the lookup, so each tapped position needs an entry.
     */
    protected final Map<Integer, Integer> indexMap = new HashMap<>();
    protected String mGoodsTypeId;
    protected int mEntranceType;
    /**
     * Backs whichever goods adapter initView creates; events and collect callbacks edit its beans
     * in place and then notify the adapter.
     */
    public List<GoodsBean> mTotalGoodsList;
    protected GoodsTypeAdapter mTypeAdapter;
    /**
     * Data of the type adapter; each entry holds a map from goods id to selected number that
     * onReceiveEvent keeps current.
     */
    protected ArrayList<SelectGoodsListBean> mSelectGoodsList;


    /**
     * mIsAskPrice and mIsTranSfer pick the goods adapter in initView; ask price wins when both are
     * true.
     */
    protected boolean mIsAskPrice;
    protected boolean mIsTranSfer;
    protected SelectGoodsAdapter mGoodsAdapter;
    protected SelectAskGoodsAdapter mGoodsAskAdapter;
    protected SelectTransferGoodsAdapter mTransferAdapter;
    /**
     * Set before a collect request and cleared by onCollectSucceed or onCollectFailure; while it
     * is set, further collect taps and events are ignored.
     */
    protected boolean mIsCollecting;
    /**
     * Bean of the latest collect or cancel request; the success callbacks toggle the collect state
     * of rows sharing its goods id.
     */
    protected GoodsBean mCollectGoodsBean;
    /**
     * Cancel-collect counterpart of mIsCollecting, cleared by onCancelCollectSucceed or
     * onCancelCollectFailure.
     */
    protected boolean mIsCancelCollecting;
    protected boolean isAppend;
    @BindView(R.id.tvCount)
    protected TextView tvCount;

    @BindView(R.id.tvCost)
    protected TextView tvCost;

    @BindView(R.id.tvTips)
    protected TextView tvTips;

    @BindView(R.id.tvSubmit)
    protected TextView tvSubmit;

    @BindView(R.id.img_cart)
    protected ImageView imgCart;


    @BindView(R.id.empty_text)
    protected TextView mTvEmptyText;

    @BindView(R.id.ivEmptyImage)
    protected ImageView mIvEmptyImage;

    @BindView(R.id.mEmptyLayout)
    protected LinearLayout mEmptyLayout;

    @BindView(R.id.mGoodsListLayout)
    protected View mGoodsListLayout;

    @BindView(R.id.anim_mask_layout)
    protected ViewGroup anim_mask_layout;

    @BindView(R.id.rv_type)
    protected RecyclerView mRecyclerViewType;

    @BindView(R.id.mValueRecycler)
    protected RecyclerView mValueRecycler;

    protected String mCreateTimeStr;

    /**
     * Goods number written into beans by the 65554 event branch.
     */
    public static final String REMOVE_TAG = "-1";

    @Override
    public View layoutId(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_child_layout_widget, null);
    }

    @Override
    public void initData(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // Subscribes to the event bus; onDestroy unsubscribes.
        EventBusUtil.register(this);
        Bundle args = getArguments();
        if (args != null) {
            mEntranceType = args.getInt(INTENT_PASS_KEY_ENTRANCE_TYPE);
            mGoodsTypeId = args.getString(INTENT_PASS_KEY_GOODS_TYPE_ID);
            mCreateTimeStr = args.getString(INTENT_PASS_KEY_CREATE_TIME);
            mIsAskPrice = args.getBoolean(INTENT_PASS_KEY_IS_ASK_PRICE);
            mIsTranSfer = args.getBoolean(INTENT_PASS_KEY_IS_TRANSFER_PRICE);
            // Read with a literal key and defaults to false when absent.
            isAppend = args.getBoolean("isAppend",false);
            // Only the select-goods entrance fetches here; every entrance fetches again in
            // onResume.
            if (mEntranceType == ENTRANCE_TYPE_SELECT_GOODS) {
                if (TextUtils.isEmpty(mGoodsTypeId)) {
                    showIntentParamErrToast();
                }else{
                    fetchGoodsListByTypeId();
                }
            }
        }
        // Runs even with no arguments, in which case both flags are false and the default goods
        // adapter is used.
        initView();
    }

    /**
     * Takes effect only in later decisions such as which adapter the collect callbacks refresh;
     * the adapter chosen in initView is not replaced.
     */
    public void setIsAskPrice(boolean isAskPrice){
        this.mIsAskPrice = isAskPrice;
    }

    public void setIsTransfer(boolean isTranSfer){
        this.mIsTranSfer = isTranSfer;
    }

    /**
     * Empty hooks; subclasses may override them to react to presenter messages and request start
     * or end.
     */
    public void showMessage(@NonNull String message) {

    }


    public void onStartWithPresenter() {

    }

    public void onCompleteWithPresenter() {

    }

    /**
     * Called from initData for the select-goods entrance and from every onResume.
     */
    public abstract void fetchGoodsListByTypeId();

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, whatever the entrance type or type id.
        fetchGoodsListByTypeId();
    }

    /**
     * Declared sticky, so a sticky Event already posted is delivered when initData registers; MAIN
     * mode runs it on the main thread, where adapters are notified.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event == null) {
            return;
        }
        // Dispatches on the payload class and then on the event type number; a GoodsBean payload
        // with any other number changes nothing.
        if (event.getData() instanceof GoodsBean) {
            GoodsBean goodsBean = (GoodsBean) event.getData();
            // Starts a collect request unless one is already pending, taking the same path as a
            // collect tap.
            if (event.getEventType() == 65538 && goodsBean != null && !mIsCollecting) {
                mIsCollecting = true;
                mCollectGoodsBean = goodsBean;
                collectGoods(goodsBean);
            } else if (event.getEventType() == 65539 && goodsBean != null && !mIsCancelCollecting) {
                mCollectGoodsBean = goodsBean;
                mIsCancelCollecting = true;
                cancelCollectGoods(goodsBean);
            }else if (event.getEventType() == 65537 && goodsBean != null) {
                for (GoodsBean tmpBean : mTotalGoodsList) {
                    if (!goodsBean.getGoodsId().equals(tmpBean.getGoodsId()))
                        continue;
                    tmpBean.setGoodsNumber(goodsBean.getGoodsNumber());
                    tmpBean.setStoreamount(goodsBean.getStoreamount());
                    tmpBean.setTariff(goodsBean.getTariff());
                    tmpBean.setGroupName(goodsBean.getGroupName());
                }

                // For the type row whose id matches, a numeric non-zero number is stored under the
                // goods id and a numeric zero removes it; every type row is notified either way.
                for (int i = 0; i < mTypeAdapter.getData().size(); i++) {
                    SelectGoodsListBean bean = mTypeAdapter.getData().get(i);
                    if (NumberUtils.isNumber(goodsBean.getGoodsNumber()) && bean.getTypeId().equals(goodsBean.getGoodsTypeId())) {
                        if (Double.parseDouble(goodsBean.getGoodsNumber()) != 0) {
                            bean.getmSelectGoodsMap().put(goodsBean.getGoodsId(), goodsBean.getGoodsNumber());
                        } else {
                            bean.getmSelectGoodsMap().remove(goodsBean.getGoodsId());
                        }
                    }
                    // Example: number "0" with store amount "5" first removes the id, then this
                    // step stores "0" under it again, so the entry stays.
                    if (NumberUtils.isNumber(goodsBean.getStoreamount()) && Double.parseDouble(goodsBean.getStoreamount()) != 0 && bean.getTypeId().equals(goodsBean.getGoodsTypeId())) {
                        bean.getmSelectGoodsMap().put(goodsBean.getGoodsId(), goodsBean.getGoodsNumber());
                    }
                    //刷新适配器
                    mTypeAdapter.notifyItemChanged(i);
                }
            } else if (event.getEventType() == 65554 && goodsBean != null) {
                // Marks each bean with this goods id with REMOVE_TAG instead of dropping it from
                // the list.
                for (GoodsBean tmpBean : mTotalGoodsList) {
                    if (!goodsBean.getGoodsId().equals(tmpBean.getGoodsId()))
                        continue;
                    tmpBean.setGoodsNumber(REMOVE_TAG);
                }

                for (int i = 0; i < mTypeAdapter.getData().size(); i++) {
                    SelectGoodsListBean bean = mTypeAdapter.getData().get(i);
                    // Removes the goods id from the map of the matching type; setSelectGoodsMap
                    // gets back the map just edited.
                    if (bean.getTypeId().equals(goodsBean.getGoodsTypeId())) {
                        Map<String, String> tMap = bean.getmSelectGoodsMap();
                        tMap.remove(goodsBean.getGoodsId());
                        bean.setSelectGoodsMap(tMap);
                    }
                    //刷新适配器
                    mTypeAdapter.notifyItemChanged(i);
                }
            }

        } else if (event.getData() instanceof SelectGoodsAndGroupBean) {
            // Only event type 65556 is handled for this payload.
            if (event == null || event.getEventType() != 65556) {
                return;
            }

            SelectGoodsAndGroupBean selectGoodsAndGroupBean = (SelectGoodsAndGroupBean) event.getData();
            if (selectGoodsAndGroupBean != null) {
                // Index i in mTotalGoodsList is used as the adapter position, since each adapter
                // was built from this list; every adapter that exists is notified.
                for (int i = 0; i < mTotalGoodsList.size(); i++) {
                    GoodsBean tmpBean = mTotalGoodsList.get(i);
                    if (!selectGoodsAndGroupBean.getGoodsId().equals(tmpBean.getGoodsId()))
                        continue;
                    tmpBean.setGoodsNumber(selectGoodsAndGroupBean.getSelectGoodsNumber());
                    tmpBean.setTariff(selectGoodsAndGroupBean.getTariff());
                    tmpBean.setGroupName(selectGoodsAndGroupBean.getGoodsDesc());
                    if (mGoodsAdapter != null) {
                        mGoodsAdapter.notifyItemChanged(i);
                    }
                    if (mGoodsAskAdapter != null) {
                        mGoodsAskAdapter.notifyItemChanged(i);
                    }
                    if (mTransferAdapter != null) {
                        mTransferAdapter.notifyItemChanged(i);
                    }
                }
            }

        }
    }

    /**
     * Returns the index of the first ask-adapter row with the same goods id, and 0 when none
     * matches or no ask adapter exists, so a match at index 0 and no match give the same result.
     */
    private int getNotifyDataSetChangedPosition(GoodsBean goodsBean) {
        if (mGoodsAskAdapter != null) {
            List<GoodsBean> goodsBeanList = mGoodsAskAdapter.getData();
            if (goodsBeanList != null) {
                for (int i = 0; i < goodsBeanList.size(); i++) {
                    if (goodsBeanList.get(i).getGoodsId().equals(goodsBean.getGoodsId())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the base teardown so no event reaches a destroyed fragment.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    private void initView() {
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(getContext()));
        // The type list is backed by mSelectGoodsList as it stands at this point.
        mTypeAdapter = new GoodsTypeAdapter(getActivity(), mSelectGoodsList);
        mRecyclerViewType.setAdapter(mTypeAdapter);
        mRecyclerViewType.addItemDecoration(createParentItemDecoration());
        // The three branches differ only in adapter class; each sends a 65537 event after a plus
        // or minus tap and routes collect taps the same way.
        if (mIsAskPrice) {
            mGoodsAskAdapter = new SelectAskGoodsAdapter(getContext(), mTotalGoodsList, false, false);
            mValueRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mValueRecycler.setAdapter(mGoodsAskAdapter);
            mGoodsAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // subAmount or addAmount changes the row's bean, which is then sent as a 65537
                    // event, the type onReceiveEvent uses to copy quantities into mTotalGoodsList
                    // and the type maps.
                    if (view.getId() == R.id.tvMinus) {

                        mGoodsAskAdapter.subAmount(position);
                        EventBusUtil.sendEvent(new Event<GoodsBean>(65537, (GoodsBean) adapter.getData().get(position)));

                    } else if (view.getId() == R.id.tvAdd) {
                        mGoodsAskAdapter.addAmount(position);
                        EventBusUtil.sendEvent(new Event<GoodsBean>(65537, (GoodsBean) adapter.getData().get(position)));

                    } else if (view.getId() == R.id.mIvCollect) {
                        GoodsBean goodsBean = (GoodsBean) adapter.getItem(position);
                        // A collect tap is ignored while either request is pending; isCollect
                        // decides between cancelling and collecting.
                        if (goodsBean != null && !mIsCollecting && !mIsCancelCollecting) {
                            if (goodsBean.isCollect()) {
                                mCollectGoodsBean = goodsBean;
                                mIsCancelCollecting = true;
                                cancelCollectGoods(goodsBean);
                            } else {
                                mIsCollecting = true;
                                mCollectGoodsBean = goodsBean;
                                collectGoods(goodsBean);
                            }

                        }

                    }
                }
            });
        } else if (mIsTranSfer) {
            // Same handling as the ask-price branch, on the transfer adapter.
            mTransferAdapter = new SelectTransferGoodsAdapter(getContext(), mTotalGoodsList, false, false);
            mValueRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mValueRecycler.setAdapter(mTransferAdapter);
            mTransferAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tvMinus) {
                        mTransferAdapter.subAmount(position);
                        EventBusUtil.sendEvent(new Event<GoodsBean>(65537, (GoodsBean) adapter.getData().get(position)));

                    } else if (view.getId() == R.id.tvAdd) {
                        mTransferAdapter.addAmount(position);
                        EventBusUtil.sendEvent(new Event<GoodsBean>(65537, (GoodsBean) adapter.getData().get(position)));

                    } else if (view.getId() == R.id.mIvCollect) {
                        GoodsBean goodsBean = (GoodsBean) adapter.getItem(position);
                        if (goodsBean != null && !mIsCollecting && !mIsCancelCollecting) {
                            if (goodsBean.isCollect()) {
                                mCollectGoodsBean = goodsBean;
                                mIsCancelCollecting = true;
                                cancelCollectGoods(goodsBean);
                            } else {
                                mIsCollecting = true;
                                mCollectGoodsBean = goodsBean;
                                collectGoods(goodsBean);
                            }

                        }

                    }
                }
            });
        } else {
            // Default adapter, used when neither flag is set.
            mGoodsAdapter = new SelectGoodsAdapter(getContext(), mTotalGoodsList, false, false);
            mValueRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mValueRecycler.setAdapter(mGoodsAdapter);
            mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ((GoodsBean) adapter.getData().get(position)).getItemType();
                }
            });
            mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tvMinus) {
                        mGoodsAdapter.subAmount(position);
                        EventBusUtil.sendEvent(new Event<GoodsBean>(65537, (GoodsBean) adapter.getData().get(position)));

                    } else if (view.getId() == R.id.tvAdd) {
                        mGoodsAdapter.addAmount(position);
                        EventBusUtil.sendEvent(new Event<GoodsBean>(65537, (GoodsBean) adapter.getData().get(position)));

                    } else if (view.getId() == R.id.mIvCollect) {
                        GoodsBean goodsBean = (GoodsBean) adapter.getItem(position);
                        if (goodsBean != null && !mIsCollecting && !mIsCancelCollecting) {
                            if (goodsBean.isCollect()) {
                                mCollectGoodsBean = goodsBean;
                                mIsCancelCollecting = true;
                                cancelCollectGoods(goodsBean);
                            } else {
                                mIsCollecting = true;
                                mCollectGoodsBean = goodsBean;
                                collectGoods(goodsBean);
                            }
                        }

                    }
                }
            });
        }

        // Selecting a type highlights it, centres it in the type list and scrolls the goods list
        // so the indexMap position is at the top.
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTypeAdapter.setSelectedPosition(position);
                moveToMiddle(mRecyclerViewType, position);
                ((LinearLayoutManager) mValueRecycler.getLayoutManager()).scrollToPositionWithOffset(indexMap.get(position), 0);
            }
        });
        // Keeps the type list in step while the goods list scrolls.
        mValueRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = ((LinearLayoutManager) mValueRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                // Follows only rows whose position field is not -1; convertSelectList writes the
                // type index into each header row's position.
                if (firstVisibleItemPosition >= 0 && mTotalGoodsList.get(firstVisibleItemPosition).position != -1) {
                    // 右侧列表滚动时，左侧分类列表跟随选中
                    moveToMiddle(mRecyclerViewType, mTotalGoodsList.get(firstVisibleItemPosition).position);
                    mTypeAdapter.setSelectedPosition(mTotalGoodsList.get(firstVisibleItemPosition).position);
                }
            }
        });
    }


    /**
     * Scrolls the list so position moves toward the middle of the visible range. Example: first
     * 10, last 20, middle 15, position 18: skipCount 3; with 11 attached children, 3 < 11 and 18
     * >= 15, so it scrolls down by the top of child 3.
     */
    public void moveToMiddle(RecyclerView recyclerView, int position) {
        int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int middleItem = (firstItem + lastItem) / 2;
        int skipCount = Math.abs(position - middleItem);
        // When the offset reaches the number of attached children, getChildAt would have no view
        // to measure, so it jumps straight to the position.
        if (skipCount >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(position);
        } else if (position < middleItem) {
            recyclerView.scrollBy(0, -recyclerView.getChildAt(skipCount).getTop());
        } else {
            recyclerView.scrollBy(0, recyclerView.getChildAt(skipCount).getTop());
        }
    }

    public void showSelectGoodsTabWidget(SelectGoodsTabBean goodsTabBean) {

    }

    public void showAppendOrderToast(BaseResponse baseResponse) {

    }

    public void showCreateOrderSucceedToast(String orderNo, String scId) {

    }

    public void showCreateOrderFailureToast(String orderNo) {

    }

    /**
     * 将 goodsBean 的规格、id、名称写入 target 的分组字段
     *
     * @param target
     * @param goodsBean
     * @return
     */
    public GoodsBean getGroupResultData(GoodsBean target, GoodsBean goodsBean) {
        // Returns null if either bean is null. Otherwise it writes into target itself and returns
        // it, with empty or null source fields stored as "".
        if (target == null || goodsBean == null) {
            return null;
        }
        target.setGroupCode(TextUtils.isEmpty(goodsBean.getGoodsNorm()) ? "" : goodsBean.getGoodsNorm());
        target.setGroupId(TextUtils.isEmpty(goodsBean.getGoodsId()) ? "" : goodsBean.getGoodsId());
        target.setGroupName(!TextUtils.isEmpty(goodsBean.getGoodsName()) ? goodsBean.getGoodsName() : "");

        return target;

    }

    public abstract void gotoCollectSortActivity();

    /**
     * Divider for the type list, drawn in a transparent colour.
     */
    protected RecyclerView.ItemDecoration createParentItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.transparent_background), 4, 18);
    }

    /**
     * Flattens groups into one list: a header bean per group (view type 0, position set to the
     * group index) followed by that group's goods (view type 1). Example: A with a1, a2 and B with
     * b1 gives [A(0), a1, a2, B(1), b1].
     */
    public List<GoodsBean> convertSelectList(List<SelectGoodsListBean> list) {
        List<GoodsBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GoodsBean typeHeader = new GoodsBean();
            SelectGoodsListBean bean = list.get(i);
            typeHeader.setViewType(0);
            typeHeader.setGoodsTypeId(bean.getTypeId());
            typeHeader.setGoodsTypeName(bean.getTypeName());
            typeHeader.position = i;
            result.add(typeHeader);
            int itemCount = list.get(i).getList().size();
            for (int j = 0; j < itemCount; j++) {
                GoodsBean goodsBean = list.get(i).getList().get(j);
                // Changes the view type on the caller's goods beans themselves; the same objects
                // go into the result.
                goodsBean.setViewType(1);
                result.add(goodsBean);
            }
        }
        return result;
    }

    /**
     * Subclasses start the request; the pending flag stays set until onCollectSucceed or
     * onCollectFailure is called.
     */
    public abstract void collectGoods(GoodsBean goods);

    /**
     * Clears the pending flag and refreshes the adapter chosen by the same flag order as initView,
     * so the collect icon of mCollectGoodsBean changes.
     */
    public void onCollectSucceed() {
        mIsCollecting = false;
        if(mIsAskPrice) {
            checkGoodsBeanNotifyDataSetChanged(mTotalGoodsList, mCollectGoodsBean, mGoodsAskAdapter);
        }else if(mIsTranSfer){
            checkGoodsBeanNotifyDataSetChanged(mTotalGoodsList, mCollectGoodsBean, mTransferAdapter);
        }else {
            checkGoodsBeanNotifyDataSetChanged(mTotalGoodsList, mCollectGoodsBean, mGoodsAdapter);

        }

    }

    /**
     * Toggles isCollect on every bean with the same goods id, duplicates included, then redraws
     * the whole list; a null list, bean or adapter does nothing, not even the toggle.
     */
    public void checkGoodsBeanNotifyDataSetChanged(List<GoodsBean> list, GoodsBean goodsBean, SelectGoodsAdapter adapter) {
        if (list != null && goodsBean != null && adapter != null) {
            for (GoodsBean tmpBean : list) {
                if (tmpBean.getGoodsId().equals(goodsBean.getGoodsId())) {
                    tmpBean.setCollect(!tmpBean.isCollect());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void checkGoodsBeanNotifyDataSetChanged(List<GoodsBean> list, GoodsBean goodsBean, SelectAskGoodsAdapter adapter) {
        if (list != null && goodsBean != null && adapter != null) {
            for (GoodsBean tmpBean : list) {
                if (tmpBean.getGoodsId().equals(goodsBean.getGoodsId())) {
                    tmpBean.setCollect(!tmpBean.isCollect());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void checkGoodsBeanNotifyDataSetChanged(List<GoodsBean> list, GoodsBean goodsBean, SelectTransferGoodsAdapter adapter) {
        if (list != null && goodsBean != null && adapter != null) {
            for (GoodsBean tmpBean : list) {
                if (tmpBean.getGoodsId().equals(goodsBean.getGoodsId())) {
                    tmpBean.setCollect(!tmpBean.isCollect());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag so the user can retry, and shows a toast.
     */
    public void onCollectFailure() {
        mIsCollecting = false;
        T.show(getActivity(), "收藏失败");
    }

    /**
     * Same toggle as onCollectSucceed; toggling works for both directions because it flips the
     * current state.
     */
    public void onCancelCollectSucceed() {
        mIsCancelCollecting = false;
        if(mIsAskPrice) {
            checkGoodsBeanNotifyDataSetChanged(mTotalGoodsList, mCollectGoodsBean, mGoodsAskAdapter);
        }else if(mIsTranSfer){
            checkGoodsBeanNotifyDataSetChanged(mTotalGoodsList, mCollectGoodsBean, mTransferAdapter);
        }else {
            checkGoodsBeanNotifyDataSetChanged(mTotalGoodsList, mCollectGoodsBean, mGoodsAdapter);

        }
    }

    public abstract void cancelCollectGoods(GoodsBean goods);

    /**
     * Clears the flag with no toast and no change to the rows.
     */
    public void onCancelCollectFailure() {
        mIsCancelCollecting = false;
    }

}
