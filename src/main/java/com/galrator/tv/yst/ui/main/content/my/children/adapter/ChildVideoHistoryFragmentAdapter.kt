/*
 * Backs a ViewPager2 with history and favourite page fragments built from the tab list passed to
 * setData. createFragment caches each new fragment weakly by position, and getFragmentAt reads
 * that cache first. If the cached fragment is gone, it looks the fragment up in the fragment
 * manager by the pager's tag. Item ids equal positions, so containsItem accepts any id below the
 * tab count.
 */
package com.galrator.tv.yst.ui.main.content.my.children.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galrator.tv.yst.ui.main.content.my.children.entities.ChildTab
import com.galrator.tv.yst.ui.main.content.my.children.subfragments.ChildFavFragment
import com.galrator.tv.yst.ui.main.content.my.children.subfragments.ChildHistoryFragment

import java.lang.ref.WeakReference

/**
 * 儿童版历史收藏fragment适配器
 * 继承：FragmentStateAdapter
 * 职责：
 * 1. 负责历史播放和收藏的fragment
 */
class ChildVideoHistoryFragmentAdapter(private val parentFragment: Fragment) :
    FragmentStateAdapter(parentFragment) {
    /**
     * Tab list in page order; its size is the item count.
     */
    private val mData: MutableList<ChildTab> = mutableListOf()
    //负责将引用缓存起来
    private val fragmentCache: MutableMap<Int, WeakReference<Fragment?>> = mutableMapOf()

    override fun createFragment(position: Int): Fragment {
        // The tab type picks the page: "history" or "favorite"; a position past the list or any
        // other type throws.
        val fragment = when (mData.getOrNull(position)?.type) {
            "history" -> ChildHistoryFragment.newInstance()
            "favorite" -> ChildFavFragment.newInstance()
            else -> throw IllegalStateException("Unknown tab at position $position")
        }
        // A weak reference, so the cache does not by itself keep a fragment alive after the
        // manager drops it.
        fragmentCache[position] = WeakReference(fragment)

        return fragment
    }

    /**
     * 获取所有的fragment
     */
    fun getAllFragments(): List<Fragment?> {
        return (0 until itemCount).map { position ->
            getFragmentAt(position)
        }
    }

    /**
     * 获取指定位置的fragment
     */
    fun getFragmentAt(position: Int): Fragment? {
        // 先从缓存获取
        fragmentCache[position]?.get()?.let {
            if (isFragmentAlive(it)) return it
            fragmentCache.remove(position) // 清理无效引用
        }

        // 通过id匹配获取
        val tag = "f${getItemId(position)}"
        return parentFragment.childFragmentManager.findFragmentByTag(tag)?.takeIf {
            isFragmentAlive(it)
        }?.also {
            fragmentCache[position] = WeakReference(it) // 更新缓存
        }
    }

    override fun getItemCount(): Int = mData.size

    fun setData(data: List<ChildTab>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    private fun isFragmentAlive(fragment: Fragment): Boolean {
        return fragment.isAdded &&
                !fragment.isDetached &&
                !fragment.isRemoving
    }


    override fun getItemId(position: Int): Long = position.toLong()

    override fun containsItem(itemId: Long): Boolean {
        return itemId in 0 until mData.size
    }

    fun clearCache() {
        fragmentCache.clear()
    }
}
