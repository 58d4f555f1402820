/*
 * Loads the user's news categories and shows one tab page per category in a ViewPager linked to a
 * TabLayout. lazyLoad asks NewsPresenter for the list, and the retry button calls lazyLoad again.
 * On success the category list is refilled in place and the pager adapter is attached. The status
 * view then shows empty or content, and showError switches it to the error state.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.fragment

import android.view.View

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpFragment
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsTypeBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.NewsPresenter
import cn.zalsafen.alrinor.alrinor_manager.news.adapter.NewsPagerAdapter
import cn.zalsafen.alrinor.widget.order.list.layout.StatusBarUtils

import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.fragment_news.*

import unnamed.userId

/**
 *<pre>
 *@Description: 动态信息主界面
 *</pre>
 */
class NewsFragment : AMBaseMvpFragment<NewsContract.View, NewsContract.Presenter>(), NewsContract.View {

    override fun createPresenter(): NewsContract.Presenter = NewsPresenter()


    private val newsTypeList: MutableList<NewsTypeBean> = mutableListOf()
    /**
     * Built on first use over newsTypeList, so refilling that list in place changes what the pager
     * shows.
     */
    private val newsTypeAdapter by lazy { NewsPagerAdapter(childFragmentManager, newsTypeList) }

    companion object {
        fun getInstance(): NewsFragment = NewsFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_news

    override fun initView(view: View) {
        super.initView(view)
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        bTitleBarView.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
        // Page swipes move the selected tab; together with setupWithViewPager this keeps tabs and
        // pages in step both ways.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.setupWithViewPager(viewPager)
        multipleStatusView.setOnRetryClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                lazyLoad()
            }
        })
    }

    override fun lazyLoad() {
        mPresenter?.requestNewsList(userId)
    }

    /** 请求动态信息列表成功 */
    override fun requestNewsListSuccess(newsBean: NewsBean?) {
        val list = newsBean?.typeList
        newsTypeList.clear()
        // typeList must be non-null here, because list!! throws otherwise.
        newsTypeList.addAll(list!!)
        viewPager.adapter = newsTypeAdapter
        // Keeps every category page alive off-screen, e.g. 4 categories give a limit of 4, so
        // switching tabs does not rebuild pages.
        viewPager.offscreenPageLimit = newsTypeList.size

        // An empty category list shows the empty view instead of the pager content.
        if (newsBean?.typeList?.isEmpty()!!){
            multipleStatusView?.showEmpty()
        } else {
            multipleStatusView?.showContent()
        }
    }

    /** 请求错误 */
    override fun showError(errorMsg:String?) {
        super.showError(errorMsg)
        multipleStatusView.showError()
    }
}
