/*
 * Builds one favourites sub-page fragment per list item. The fragment class is chosen by the
 * item's folder fid, and folder details are passed to it in a bundle. Each time setDataAndNotify
 * swaps in a new list, it moves an id offset past the old ids. As a result, getItemId,
 * containsItem and the tags from makeFragmentTag produce fresh ids, and the pager treats older
 * fragments as gone. Created fragments are kept by tag until the next swap.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.core.FavSubPageViewData

import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubPagerAdapter
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavBangumiFavoriteFragmentV2
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavVideoFavoriteFragmentV3
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavWatchLaterFragment
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.vallevan.lib.util.TAG

import java.util.LinkedHashMap

import tv.danmaku.android.log.BLog

internal class FavSubPagerAdapter(f: Fragment) : BaseSubPagerAdapter(f) {
    private val fragmentCache: MutableMap<String, Fragment> = LinkedHashMap()
    private val items: MutableList<Any> = mutableListOf()
    /**
     * This is the same list object as items, so a change made through either one is seen by both.
     */
    private val itemsView: MutableList<Any> = items
    /**
     * Item ids are position plus this offset. containsItem accepts only the ids of the current
     * list.
     */
    private var idOffset = 0L

    @Suppress("SpellCheckingInspection")
    override fun createFragment(position: Int): Fragment {
        val item = items[position] as? FavSubPageViewData
        BLog.d(TAG, "item?.raw?.fid" + item?.raw?.fid)
        BLog.d(TAG, "item?.raw?.name" + item?.raw?.name)
        // fid -2 and -4 both use the bangumi fragment, with types 1 and 2. fid -8 uses watch
        // later. Any other fid, or an item that is not FavSubPageViewData, goes to the video
        // fragment.
        val fragment: BaseFavTitleSideRecyclerViewFragment = when (item?.raw?.fid) {
            -2L -> FavBangumiFavoriteFragmentV2.newInstance(bundleOf("bundle_key_type" to 1,
                "folder_name" to item.raw?.name,
                "primary_tab" to item.primaryTabName))
            -4L -> FavBangumiFavoriteFragmentV2.newInstance(bundleOf("bundle_key_type" to 2,
                "folder_name" to item.raw?.name,
                "primary_tab" to item.primaryTabName))
            -8L -> FavWatchLaterFragment.newInstance(bundleOf("folder_id" to item.raw?.id,
                "folder_fid" to item.raw?.fid,
                "folder_name" to item.raw?.name,
                "primary_tab" to item.primaryTabName)
            )
            else -> {
                // A missing id or fid becomes 0L. fid -128 gives page_type fav_class and every
                // other fid gives favorite. button_text is the text of the first button whose type
                // is 1, or null.
                FavVideoFavoriteFragmentV3.create(bundleOf(
                    "folder_id" to (item?.raw?.id ?: 0L),
                    "folder_fid" to (item?.raw?.fid ?: 0L),
                    "folder_name" to item?.raw?.name,
                    "page_type" to if (item?.raw?.fid == -128L) {
                        "fav_class"
                    } else {
                        "favorite"
                    },
                    "button_text" to (item?.raw?.buttonList?.find {
                        it.type == 1
                    }?.text),
                    "primary_tab" to item?.primaryTabName), item?.raw?.buttonList)
            }
        }
        // The tag comes from the item id rather than the position, so a swap never reuses an old
        // tag.
        val tag = makeFragmentTag(getItemId(position))
        // Entries are added for every created fragment and cleared when the data set is replaced.
        fragmentCache[tag] = fragment
        return fragment
    }

    override fun setDataAndNotify(dataList: List<Any>?) {
        // A null list is ignored, and the current pages stay.
        if (dataList != null) {
            // The old size is added before clearing. Starting empty, a list of 3 leaves the offset
            // at 0, the next list moves it to 3, and a list after that 2-item list moves it to 5.
            idOffset += itemsView.size
            fragmentCache.clear()
            itemsView.clear()
            itemsView.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    private fun makeFragmentTag(position: Long): String {
        return "android:fav_sub:$position"
    }

    override fun getItemCount(): Int {
        return itemsView.size
    }

    override fun getItemId(position: Int): Long {
        return position + idOffset
    }

    /**
     * This is the same range that getItemId produces. With offset 3 and 2 items, only ids 3 and 4
     * count.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId >= idOffset && itemId < idOffset + itemCount
    }
}
