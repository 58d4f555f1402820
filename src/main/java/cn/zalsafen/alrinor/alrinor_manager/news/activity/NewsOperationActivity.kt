/*
 * Shows one news item's comment, share and like tabs over a transparent background, with collect
 * and share actions. initView pads the title bar below the status bar, registers a layout listener
 * that lifts the content above the soft keyboard, then loads the NewsInfoBean from the intent,
 * asks the presenter for its collect state and fills the tab titles that feed the lazily built
 * CommentTabAdapter. Presenter callbacks keep isCollected and the title bar icon in step, and a
 * successful share is reported back and then broadcast as a ShareEvent. Incoming CommentEvents
 * raise the comment count shown on the first tab.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.activity

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.CommentEvent
import cn.zalsafen.alrinor.alrinor_manager.me.event.ShareEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsOperationContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.NewsOperationPresenter
import cn.zalsafen.alrinor.alrinor_manager.news.adapter.CommentTabAdapter
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.share.IShareChannelListener
import cn.zalsafen.alrinor.share.ShareBean
import cn.zalsafen.alrinor.share.SharePlatform
import cn.zalsafen.alrinor.share.ShareUtils
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils
import cn.zalsafen.alrinor.widget.scaning.qrcode.core.BGAQRCodeUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_news_operation.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.getUserId
import unnamed.showToast

class NewsOperationActivity : AMBaseMvpActivity<NewsOperationContract.View, NewsOperationContract.Presenter>(),
        NewsOperationContract.View, View.OnClickListener {
    /**
     * Stays null until initData reads it from the intent.
     */
    private var newsInfoBean: NewsInfoBean? = null

    /**
     * Follows the server's collect state and is flipped only after a collect request succeeds, so
     * the next click sends the opposite action.
     */
    private var isCollected: Boolean = false
    /**
     * Fixed order of comment, share, like; receiveCommentEvent relies on the comment title being
     * at index 0.
     */
    private val tabs: ArrayList<String> = arrayListOf()
    /**
     * Lazy so it is built only after initData has set the bean and filled the tabs; touching it
     * earlier would fail on the non-null assertion.
     */
    private val tabAdapter: CommentTabAdapter by lazy {
        CommentTabAdapter(newsInfoBean?.id!!, tabs, supportFragmentManager)
    }

    override fun createPresenter(): NewsOperationContract.Presenter = NewsOperationPresenter()

    override fun getLayoutId(): Int = R.layout.activity_news_operation

    override fun initView() {
        super.initView()
        bTitleBarView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        // The listener has to be in place before data loads, and the bean must exist before the
        // adapter is first read in initData.
        initListener()
        initData()
    }

    private fun initListener() {
        val rootView = window.decorView
        val contentView = findViewById<View>(android.R.id.content)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            // Runs on every layout pass. With a 2000 px screen and a visible frame bottom of 1200,
            // the keyboard height is 800, so the bottom padding becomes 800 plus 20 dp.
            override fun onGlobalLayout() {
                val rect = Rect()
                contentView.getWindowVisibleDisplayFrame(rect)
                // 屏幕高度
                val screenHeight = contentView.context.resources.displayMetrics.heightPixels
                //键盘高度
                val keyboardHeight = screenHeight - rect.bottom
                Log.d("=======111===", "$keyboardHeight")
                Log.d("=======111==222=", "${contentView.paddingBottom}")
                // 键盘打开
                if (keyboardHeight != 0) {
                    if (contentView.paddingBottom != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight + BGAQRCodeUtil.dp2px(this@NewsOperationActivity, 20.0f))
                    }
                } else {// 键盘关闭
                    // Resets the padding only when it is non-zero, which avoids a needless
                    // setPadding on every pass while the keyboard is closed.
                    if (contentView.paddingBottom != 0)
                        contentView.setPadding(0, 0, 0, 0)
                }
            }

        })
        flCollect.setOnClickListener(this)
        flShare.setOnClickListener(this)
    }

    override fun beforeLayout() {
        super.beforeLayout()
        window.decorView.setBackgroundColor(resources.getColor(R.color.transparent_background))
    }

    private fun initData() {
        newsInfoBean = intent.getSerializableExtra("bean") as NewsInfoBean

        newsInfoBean?.let {
            // The answer arrives in checkNewsCollectSuccess.
            mPresenter?.checkNewsCollect(getUserId(this), it.id
                    ?: throw NullPointerException())
            // Each title is the label followed directly by the count; for example, a count of 5
            // gives the label plus "5".
            tabs.add(getString(R.string.news_comment) + it.contentCount)
            tabs.add(getString(R.string.news_share) + it.forwardCount)
            tabs.add(getString(R.string.news_like) + it.niceCount)
        }

        vpView.adapter = tabAdapter
        tabView.setupWithViewPager(vpView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCommentEvent(event: CommentEvent) {
        // Updates the stored count first, so the rebuilt title shows the new value; notifying the
        // adapter makes the linked tab view refresh its titles.
        newsInfoBean?.let { it.contentCount += 1 }
        tabs[0] = getString(R.string.news_comment) + newsInfoBean?.contentCount
        tabAdapter.notifyDataSetChanged()
    }

    override fun checkNewsCollectSuccess(checkNewsCollectBean: CheckNewsCollectBean?) {
        // A null bean, or any value other than "YES", counts as not collected.
        isCollected = checkNewsCollectBean?.yesNo == "YES"
        bTitleBarView.setIsCollect(isCollected)
    }

    override fun requestCollectNewsSuccess() {
        // The message is picked from the state before the flip, so a news item that was collected
        // shows the cancel tip.
        showToast(this, if (isCollected) resources.getString(R.string.cancel_collect_tips) else resources.getString(R.string.add_collect_tips))
        isCollected = !isCollected
        bTitleBarView.setIsCollect(isCollected)
    }

    override fun requestShareSuccess(bean: CommonBean) {
        EventBus.getDefault().post(ShareEvent())
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Sends "2" when the news item is already collected and "1" otherwise.
            R.id.flCollect -> mPresenter?.requestCollectNews(getUserId(this), newsInfoBean?.id
                    ?: throw NullPointerException(), if (isCollected) "2" else "1")
            R.id.flShare -> {
                shareNews()
            }
        }
    }

    private fun shareNews() {
        // When the income field contains this marker, the shorter platform list without the
        // moments and WX entries is used, and the same flag is passed to showShare.
        val isYiOu = newsInfoBean?.income?.contains("亿欧") ?: false
        (if (isYiOu)
            ShareUtils.setSharePlatforms(SharePlatform.PLATFORM_DING, SharePlatform.PLATFORM_SINA, SharePlatform.PLATFORM_QQ, SharePlatform.PLATFORM_COPY_LINK, SharePlatform.PLATFORM_SYSTEM) else
            ShareUtils.setSharePlatforms(SharePlatform.PLATFORM_DING, SharePlatform.PLATFORM_MOMENTS, SharePlatform.PLATFORM_WX, SharePlatform.PLATFORM_SINA, SharePlatform.PLATFORM_QQ, SharePlatform.PLATFORM_COPY_LINK, SharePlatform.PLATFORM_SYSTEM))
            .setShareChannelListener(object : IShareChannelListener {

                override fun shareChannelClick(channel: String) {
                    val sourceMap = mutableMapOf<String, String>()

                    sourceMap["time"] = DateUtils.getCurrDateString()
                    sourceMap["source"] = "评论"
                    sourceMap["channel"] = channel
                    // Joins the source, channel and time with hyphens, for example
                    // "source-channel-time".
                    sourceMap["total"] = sourceMap["source"] + "-" + sourceMap["channel"] + "-" + sourceMap["time"]

                    Log.d("===umeng====", "====share_source_channel=====")
                    MobclickAgent.onEventObject(applicationContext, "share_source_channel", sourceMap)
                }

                // Reports the share only after the share library signals success; the presenter's
                // result comes back in requestShareSuccess.
                override fun shareSuccess() {
                    mPresenter?.requestShare(getUserId(this@NewsOperationActivity), newsInfoBean?.id
                            ?: throw NullPointerException())
                }
            })
            .showShare(this, ShareBean(newsInfoBean?.title, newsInfoBean?.title, "“智慧管家”是示例集团推出的一款餐饮全链路管理工具，旨在帮助餐饮管理人员用扁平化运营提升管理效率、用流程化管理降低经营风险。", "分享自智慧管家：" + newsInfoBean?.title + "https://cdn.example/resources/news/news.html?url=" + newsInfoBean?.link + " @示例账号", newsInfoBean?.thumb, "https://cdn.example/resources/news/news.html?url=" + newsInfoBean?.link), isYiOu)
    }

    /**
     * Opts this activity in to EventBus, which receiveCommentEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
