/*
 * Builds a two-tab pager of app and company message fragments linked to the tab strip, and keeps
 * the title showing the unread count from the presenter. Selecting the company tab asks the
 * presenter to mark messages read; when that succeeds, the count is fetched again and a
 * RequestMessageNumEvent is posted. The count is also fetched on every onResume, so coming back
 * from a message screen refreshes it.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.MessagePresenter
import cn.zalsafen.alrinor.alrinor_manager.work.event.RequestMessageNumEvent
import cn.zalsafen.alrinor.alrinor_manager.work.fragment.MessageAppFragment
import cn.zalsafen.alrinor.alrinor_manager.work.fragment.MessageCompanyFragment
import kotlinx.android.synthetic.main.activity_message.*
import org.greenrobot.eventbus.EventBus
import unnamed.getUserId

/**
 * Message centre: app messages (page 0) and company messages (page 1), opened on the page of the
 * "messagePos" extra. Showing the company page marks the company messages read; the title shows
 * the unread count.
 */
class MessageActivity : AMBaseMvpActivity<MessageContract.View, MessageContract.Presenter>(), MessageContract.View {

    /**
     * The order of the titles fixes the pages: index 0 is app messages and 1 is company messages,
     * matching getItem and the "messagePos" extra.
     */
    private val titles = listOf("应用消息", "企业消息")

    override fun createPresenter(): MessageContract.Presenter = MessagePresenter()

    override fun getLayoutId(): Int = R.layout.activity_message

    override fun getNeedOffsetView(): View? = wTitleBarView.offsetView

    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = titles.size

            override fun getItem(position: Int): Fragment =
                if (position == 0) MessageAppFragment() else MessageCompanyFragment()

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Only page 1 triggers the read request, and it fires each time that page is
                // selected, not just the first time.
                if (position == 1) mPresenter?.requestReadMsg(getUserId(this@MessageActivity), "")
            }
        })
        // The page listener is added before currentItem is set, so opening on page 1 through
        // "messagePos" also marks the company messages read.
        viewPager.currentItem = intent.getIntExtra("messagePos", 0)
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.requestMessageCount(getUserId(this))
    }

    override fun requestMessageCountSuccess(messageNumBean: MessageNumBean?) {
        // A missing or non-numeric unread value counts as 0; for example "3" shows 消息(3), while 0
        // or "abc" shows 消息.
        val unread = messageNumBean?.unread?.toIntOrNull() ?: 0
        wTitleBarView.setTitle(if (unread > 0) "消息($unread)" else "消息")
    }

    override fun requestReadMsgSuccess(commonBean: CommonBean?) {
        mPresenter?.requestMessageCount(getUserId(this))
        // the work tab reloads its unread dot
        EventBus.getDefault().post(RequestMessageNumEvent())
    }
}
