/*
 * Pages a caller-supplied fragment list with tab titles, hiding pages instead of destroying them
 * so that each fragment keeps its view. Every tag handed out by instantiateItem is recorded.
 * setNewFragments removes those fragments from the FragmentManager before swapping lists, and
 * getItemPosition returning POSITION_NONE then makes the pager rebuild every page.
 */
package cn.zalsafen.alrinor.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotifyFragmentPagerAdapter  extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private FragmentManager fragmentManager;
    //tag的list
    private List<String> tags = new ArrayList<>();
    /**
     * Must hold at least getCount entries, since getPageTitle indexes it directly.
     */
    private String[] tabs;
    public NotifyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments, String[] tabs)
    {
        super(fm);
        fragmentManager = fm;
        this.mFragments = mFragments;
        this.tabs = tabs;
    }

    /**
     * Only swaps the titles, without notifying the pager.
     */
    public void setList(String[] tabs) {
        this.tabs = tabs;
    }

    public void setNewFragments(List<Fragment> fragments) {
        if (null != tags) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                //移除remove
                transaction.remove(fragmentManager.findFragmentByTag(tags.get(i)));
            }
            transaction.commit();
            // Runs the removal now, so the superclass's instantiateItem cannot find an old
            // fragment under the same tag and reattach it instead of calling getItem for the new
            // list.
            fragmentManager.executePendingTransactions();
            tags.clear();
        }
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //这里利用了Fragment 里面的 位置 拼接出tag
        String tag = makeFragmentName(container.getId(), getItemId(position));
        // The tag matches FragmentPagerAdapter's own format; with the default item id equal to the
        // position, container id 100 and position 2 give "android:switcher:100:2". A tag is added
        // on every call, so the list can hold duplicates until setNewFragments clears it.
        tags.add(tag);
        // The superclass reattaches the fragment found under that tag or adds getItem(position);
        // the show that follows undoes a hide done earlier by destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //显示出来
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //不调用 super，只隐藏不销毁
        if (position >= mFragments.size()) {
            // After a shorter list is set, a stale position has no fragment to hide and is
            // skipped.
            return;
        }
        //隐藏掉
        Fragment fragment = mFragments.get(position);
        // Hiding instead of the superclass's detach keeps the fragment's view and state alive.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    /**
     * 拼接出tag
     *
     * @param viewId id
     * @param id     position
     * @return tag
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //告诉FragmentPagerAdapter，数据源已经改变需要刷新，这里返回
        // POSITION_NONE，就是pagerAdapter里面的item是NONE的
        return PagerAdapter.POSITION_NONE;
    }

}
