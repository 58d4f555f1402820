/*
 * Puts one fixed page in front of the news categories. Position 0 is always GrowthFragment, and
 * each later position p maps to typeList[p-1] as a NewsListFragment built from that type's id and
 * name. getCount and getPageTitle use the same offset.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.zalsafen.alrinor.alrinor_manager.growth.fragment.GrowthFragment
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsTypeBean
import cn.zalsafen.alrinor.alrinor_manager.news.fragment.NewsListFragment

class NewsPagerAdapter(fragmentManager: FragmentManager,
                       private val typeList: MutableList<NewsTypeBean>
                        ): FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        //第0个固定for成长营
        if (position == 0) return GrowthFragment.getInstance()
            // Throws if the matching type's id or name is null.
            return NewsListFragment.getInstance(typeList[position-1].id!!,typeList[position-1].name!!)

    }

    override fun getCount(): Int {
        // The extra page is the fixed first one; three types give four pages.
        return typeList.size +1
    }


    override fun getPageTitle(position: Int): CharSequence? {
        if (position == 0) return "成长营"
        return typeList[position-1].name
    }

}
