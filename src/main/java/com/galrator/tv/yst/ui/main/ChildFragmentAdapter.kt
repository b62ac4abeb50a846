/*
 * Supplies a ViewPager with child-mode pages, one per entry of a position-keyed title map, picking
 * a router path from flags on each entry's category meta and instantiating the fragment class the
 * router resolves. A SparseArray mirrors fragments attached through instantiateItem and detached
 * through destroyItem, while primaryFragment holds the item last passed to setPrimaryItem.
 * updateTitles swaps the map and clears both, but does not notify the pager, so callers must call
 * notifyDataSetChanged afterwards (resetTitles does this itself).
 */
package com.galrator.tv.yst.ui.main

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.extra.findFragment
import com.bilibili.lib.foundation.FoundationAlias
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

class ChildFragmentAdapter(
    fm: FragmentManager,
    private var titles: HashMap<Int, MainTitle>?,
) : FragmentStatePagerAdapter(fm) {
    private val fragmentManager: FragmentManager = fm
    private val fragmentCache = SparseArray<Fragment>()
    private var primaryFragment: Fragment? = null

    private var selectedPosition: Int = 0

    /**
     * Clears the titles only when pages exist and returns whether it did, so an already empty
     * adapter is never notified.
     */
    fun resetTitles(): Boolean {
        if (count > 0) {
            updateTitles(null)
            notifyDataSetChanged()
            primaryFragment = null
            return true
        }
        return false
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        if (obj is Fragment) {
            // Keyed by position, matching instantiateItem, so the cache only holds currently
            // attached pages.
            fragmentCache.remove(position)
        }
    }

    fun clearCache() {
        resetTitles()
        BLog.i(TAG, "clear child fragment cache")
        fragmentCache.clear()
    }

    @Suppress("ExplicitThis")
    override fun getItem(position: Int): Fragment {
        // The shared meta object is mutated before it is parcelled: with 3 titles and position 1,
        // it gets position 1 and totalSize 3.
        val meta = titles?.get(position)?.categoryMeta
        meta?.position = position
        meta?.totalSize = titles?.size ?: 0
        BLog.i(TAG, "childFragmentAdapter getItem, pos:$position， type = ${meta?.type}")
        // Branch order decides the route when several flags are set; a null meta falls through to
        // the last branch.
        val target = if (meta?.isChildSelected == true || meta?.isChildKnowledge == true) {
            RouteRequest.Builder(schemeUri("/child_main/selected")).extras {
                val childFragmentBundle = Bundle()
                childFragmentBundle.putParcelable("content_page_category", meta)
                put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, childFragmentBundle)
            }.build()
        } else if (meta?.isChildRecommend == true) {
            BLog.i(TAG, "load child feed, position = $position")
            RouteRequest.Builder(schemeUri("/main/child/feed")).extras {
                // Every feed extra is passed as a string, so numeric ids are converted here.
                put("feed_id", meta.feedId.toString())
                put("spmid", meta.spmid ?: "")
                put("server_info", meta.serverInfo ?: "")
                put("region_name", meta.name)
                put("region_id", meta.realId.toString())
                put("lazy_load", "true")
            }.build()

        } else if (meta?.isChildMine == true) {
            RouteRequest.Builder(schemeUri("/child/history")).extras {
                val childFragmentBundle = Bundle()
                childFragmentBundle.putParcelable("content_page_category", meta)
                put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, childFragmentBundle)
            }.build()
        } else if (meta?.isPlayList == true) {
            BLog.i(TAG, "load child play list")
            RouteRequest.Builder(schemeUri("/child_main/playlist")).extras {
                put("spmid", meta.spmid ?: "")
                put("server_info", meta.serverInfo ?: "")
                put("region_name", meta.name)
                put("region_id", meta.realId.toString())
            }.build()
        } else {
            RouteRequest.Builder(schemeUri("/child_main/selected")).extras {
                val childFragmentBundle = Bundle()
                meta?.let { childFragmentBundle.putParcelable("content_page_category", it) } ?: run {
                    // Without a meta the selected page receives only a page id of 0.
                    childFragmentBundle.putInt("content_page_id", 0)
                }
                put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, childFragmentBundle)
            }.build()
        }

        // Throws if no fragment is registered for the route.
        val info = BLRouter.findFragment(target)!!
        BLog.i(TAG, "getItem ChildFragmentAdapter getItem:${info.clazz.name},targetUri:${target.targetUri}")
        // The route's args become the fragment's arguments, the same bundle updateTitles may later
        // tag with need_reuse.
        return Fragment.instantiate(FoundationAlias.getFapp(), info.clazz.name, info.args)
    }

    /**
     * With isNeedCache, a fragment is tagged for reuse only when pos equals the previously
     * selected position, the categoryMeta values compare equal, and a cached fragment exists
     * there.
     */
    fun updateTitles(titles: HashMap<Int, MainTitle>?, pos: Int = 0, isNeedCache: Boolean = false) {
        if (isNeedCache) {
            //检查当前新切换的position是否可以复用
            if (titles != null && pos == selectedPosition) {
                val newTitle = titles.get(pos)
                val oldTitle = this.titles?.get(selectedPosition)
                val cacheFragment = fragmentCache.get(selectedPosition)
                if (newTitle?.categoryMeta == oldTitle?.categoryMeta && cacheFragment != null) {
                    // If the fragment has no arguments, no flag is set.
                    cacheFragment.arguments?.apply {
                        putBoolean("need_reuse", true)
                    }
                }
            }
        }

        primaryFragment = null
        BLog.i(TAG, "refresh needRefreshTab:${MainFragmentHelper.needRefreshTab}")
        // The cache is emptied even after tagging, since the pages are rebuilt on the next notify.
        fragmentCache.clear()
        this.titles = titles
        this.selectedPosition = pos
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            fragmentCache.put(position, fragment)
        }

        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
        // Identity check; a non-Fragment item leaves primaryFragment null.
        if (primaryFragment !== any) {
            primaryFragment = any as? Fragment
        }
        super.setPrimaryItem(container, position, any)
    }

    fun getPrimaryFragment(): Fragment? = primaryFragment

    /**
     * Null for any position not currently attached.
     */
    fun getCachedFragment(position: Int): Fragment? = fragmentCache[position]

    override fun getCount(): Int {
        return titles?.size ?: 0
    }

    override fun getItemPosition(obj: Any): Int {
        // Every page is destroyed and rebuilt on each notify, so getItem reruns against the new
        // titles.
        return POSITION_NONE
    }

    companion object {
        private const val TAG = "ChildFragmentAdapter"
    }
}
