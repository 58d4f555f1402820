/*
 * Builds one CommentFragment per tab title. Each fragment gets the same informationId and its own
 * tab position as informationType, so the order of data decides which type each tab requests.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.zalsafen.alrinor.alrinor_manager.news.fragment.CommentFragment

class CommentTabAdapter(private val informationId:String,private val data:List<String>, private val fm: FragmentManager)
    :FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {

        var fragment = CommentFragment()

        var bundle = Bundle()
        bundle.putString("informationId", informationId)
        bundle.putInt("informationType", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
            return data.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data[position]
    }

    /**
     * POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager rebuilds
     * them through getItem.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
