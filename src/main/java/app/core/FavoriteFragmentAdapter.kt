/*
 * Supplies the pages of a side-tabbed favorites screen, one fragment per FolderInfo given through
 * setFolders. getItem picks the fragment class from the folder's fid: fixed negative fids map to
 * bangumi, watch-later and collection pages, and any other fid to a video favorites page that
 * carries the folder's ids. Before each page switch, setCurrentItem runs purgeStaleFragments,
 * which uses isFragmentForFolder to remove cached fragments whose class or arguments no longer
 * match the folder now at their position. With no folders, the adapter reports one page with a
 * default title but creates no fragment for it.
 */
package app.core

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.favorite.fragments.BangumiFavoriteFragmentV2
import com.galrator.tv.yst.ui.favorite.fragments.CollectionFragment
import com.galrator.tv.yst.ui.favorite.fragments.VideoFavoriteFragmentV3
import com.galrator.tv.yst.ui.favorite.fragments.WatchLaterFragment
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.widget.base.BaseSideFragmentAdapter
import tv.danmaku.android.log.BLog

class FavoriteFragmentAdapter(fragmentManager: FragmentManager, @IdRes containerId: Int,
    private val callback: VideoFavoriteFragmentV3.OnEmptyListener, private val pageType: String,
    private val fromSpmid: String? = null
) : BaseSideFragmentAdapter(fragmentManager, containerId) {

    /**
     * Holds the caller's own list, since setFolders assigns the reference, so later changes the
     * caller makes to that list show up here.
     */
    private var folders: MutableList<FolderInfo> = mutableListOf()

    /**
     * Checks the same markers getItem writes: fid -2 and -4 need a bangumi fragment whose
     * bundle_key_type is 1 or 2, -8 and -16 check only the class, and other fids need a video
     * fragment whose folder_fid equals the folder's fid. Example: a VideoFavoriteFragmentV3 built
     * for fid 42 fails for a folder with fid 57 and gets purged.
     */
    private fun isFragmentForFolder(info: FolderInfo, fragment: Fragment): Boolean {
        return when (info.fid) {
            -2L -> fragment is BangumiFavoriteFragmentV2 &&
                fragment.arguments?.getInt("bundle_key_type") == 1
            -4L -> fragment is BangumiFavoriteFragmentV2 &&
                fragment.arguments?.getInt("bundle_key_type") == 2
            -8L -> fragment is WatchLaterFragment
            -16L -> fragment is CollectionFragment
            else -> fragment is VideoFavoriteFragmentV3 &&
                fragment.arguments?.getLong("folder_fid", Long.MIN_VALUE) == info.fid
        }
    }

    // Removes cached fragments that no longer match the folder at their position.
    @Suppress("TooGenericExceptionCaught")
    private fun purgeStaleFragments() {
        // With no folders, getItem creates nothing, so there are no fragments to check.
        if (folders.isEmpty()) return
        var transaction: FragmentTransaction? = null
        var removedCount = 0
        for (position in folders.indices) {
            val info = folders[position]
            // Positions for which getItemByPosition returns null are skipped.
            val existing = getItemByPosition(position) ?: continue
            if (isFragmentForFolder(info, existing)) continue
            // The transaction is opened on the first mismatch, from that fragment's manager, so
            // all removals commit together and no transaction is opened when every fragment
            // matches.
            if (transaction == null) {
                transaction = existing.parentFragmentManager.beginTransaction()
            }
            transaction?.remove(existing)
            removedCount++
            BLog.i(
                TAG,
                "[focus18_trace] purgeStaleFragment position=$position expectedFid=${info.fid} " +
                    "expectedName=${info.name ?: ""} existing=${existing.javaClass.simpleName} " +
                    "existingHash=${existing.hashCode()}"
            )
        }
        if (removedCount > 0) {
            try {
                // A synchronous commit lets the removals take effect before setCurrentItem
                // continues into the base class.
                transaction?.commitNowAllowingStateLoss()
            } catch (e: Throwable) {
                BLog.e(TAG, "[focus18_trace] purgeStaleFragment commitNow failed: ${e.message}")
                // If the synchronous commit throws, the removals are queued instead and may land
                // after the page switch.
                transaction?.commitAllowingStateLoss()
            }
            BLog.i(TAG, "[focus18_trace] purgeStaleFragment done count=$removedCount")
        }
    }

    /**
     * With folders present, a null folder name throws here; without folders, the single
     * placeholder page gets the default folder string.
     */
    override fun getPageTitle(position: Int): String {
        return if (folders.size > 0) {
            folders[position].name!!
        } else {
            TvUtils.getString(R.string.default_favorite_folder)
        }
    }

    override val count: Int get() {
        // Never returns 0, so an empty folder list still yields one placeholder page.
        return if (folders.size > 0) folders.size else 1
    }

    /**
     * Builds a fresh fragment for each call; from_spmid falls back to an empty string when none
     * was given.
     */
    override fun getItem(position: Int): Fragment? {
        if (folders.isEmpty()) return null
        val info = folders[position]
        val bundle = Bundle()
        bundle.putString("from_spmid", fromSpmid ?: "")

        BLog.i(TAG, "[focus18_trace] getItem position=$position fid=${info.fid} folderName=${info.name ?: ""} pageType=$pageType")

        // Negative fids select dedicated fragment types
        return when (info.fid) {
            -2L -> {
                // Type 1 for fid -2 and type 2 for fid -4 are the values isFragmentForFolder later
                // checks.
                bundle.putInt("bundle_key_type", 1)
                bundle.putString("from_spmid", fromSpmid ?: "")
                bundle.putString("folder_name", folders[position].name)
                BLog.i(TAG, "[focus18_trace] createBangumiFragment position=$position type=1 folderName=${folders[position].name ?: ""}")
                BangumiFavoriteFragmentV2.newInstance(bundle)
            }
            -4L -> {
                bundle.putInt("bundle_key_type", 2)
                bundle.putString("from_spmid", fromSpmid ?: "")
                bundle.putString("folder_name", folders[position].name)
                BLog.i(TAG, "[focus18_trace] createBangumiFragment position=$position type=2 folderName=${folders[position].name ?: ""}")
                BangumiFavoriteFragmentV2.newInstance(bundle)
            }
            -8L -> {
                // Watch-later pages also receive the empty-state callback, as video pages do.
                bundle.putLong("folder_id", folders[position].id)
                bundle.putLong("folder_fid", folders[position].fid)
                bundle.putString("folder_name", folders[position].name)
                WatchLaterFragment.create(bundle, callback)
            }
            -16L -> {
                bundle.putString("folder_name", folders[position].name)
                CollectionFragment.newInstance(bundle)
            }
            else -> {
                bundle.putLong("folder_id", folders[position].id)
                bundle.putLong("folder_fid", folders[position].fid)
                bundle.putString("folder_name", folders[position].name)
                bundle.putString("page_type", "${position + 1}")
                // The fid -128 folder gets the fixed page_type "fav_class"; every other video
                // folder gets the adapter's pageType.
                if (-128L == info.fid) {
                    bundle.putString("page_type", "fav_class")
                } else {
                    bundle.putString("page_type", pageType)
                }

                VideoFavoriteFragmentV3.create(bundle, info.buttonList, callback)
            }
        }
    }

    /**
     * Purging first ensures that the base class, when it switches, finds only fragments that match
     * the current folder list; the title is read only for the log and is empty for an out-of-range
     * position.
     */
    override fun setCurrentItem(position: Int) {
        purgeStaleFragments()
        val title = if (position in folders.indices) folders[position].name else ""
        BLog.i(
            TAG,
            "[focus18_trace] setCurrentItem position=$position title=${title}" +
                " pageType=$pageType count=${folders.size}"
        )
        super.setCurrentItem(position)
        // Read after the switch, so the log shows the fragment that is actually current.
        val current = currentItem
        BLog.i(
            TAG,
            "[focus18_trace] setCurrentItem done position=$position" +
                " currentFragment=${current?.javaClass?.simpleName ?: ""} hash=${current?.hashCode() ?: -1}"
        )
    }

    /**
     * Neither refreshes nor purges; fragments that no longer match the new list are removed only
     * on the next setCurrentItem.
     */
    fun setFolders(datas: MutableList<FolderInfo>) {
        folders = datas
    }

    companion object {
        private const val TAG = "FavoriteFragmentAdapter"
    }
}
