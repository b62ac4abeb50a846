package com.galrator.tv.yst.ui.main.content.my

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.booking.BookingItem
import com.galrator.tv.yst.api.booking.BookingsResponseData
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.booking.BaseBookingViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingModuleViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingMoreViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingTitleViewData
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.util.setVisible
import tv.danmaku.android.log.BLog

class MyTabFragment :
    BaseLazyFragment(),
    IMainPagerFragment,
    IPvTracker,
    View.OnFocusChangeListener,
    View.OnClickListener,
    AdapterListener,
    FirstItemAttachedListener {

    private var mineTabCall: BiliCall<ModPageResponse<MineTabRes>>? = null
    private var mineTabCardRefreshCall: BiliCall<GeneralResponse<MineCardRefreshRes>>? = null
    private var rvUp: RecyclerView? = null

    private var meta: CategoryMeta? = null
    // 上次曝光的 UP 列表 key
    private var lastUpExposeListKey: String = ""

    private var currentUp: MineUpFilterItem? = null

    private var myTabCardItemBinder: MyTabCardItemBinder? = null

    fun buildBookingViewData(booking: BookingsResponseData?): List<BaseBookingViewData> {
        // A section is added only for a non-empty list, but its module can still be empty if every
        // item is null.
        val hasPublished = booking?.published?.isNotEmpty() == true
        val hasUnpublished = booking?.unpublished?.isNotEmpty() == true

        // -1 in the log means the response or that list was null.
        BLog.i(
                "MyTabFragment",
                "[focus24_trace][buildBookingViewData:start] publishedSize=${booking?.published?.size ?: -1},unpublishedSize=${booking?.unpublished?.size ?: -1}"
        )

        val out = mutableListOf<BaseBookingViewData>()

        // A. 已经开播
        if (hasPublished) {
            val titleVM = BookingTitleViewData("已经开播")
            out += titleVM

            val moduleItems = mutableListOf<BaseBookingViewData>()
            // Published items use relative position 1 and unpublished items use 2.
            booking?.published?.forEach { item ->
                buildBookingItemViewData(
                        item = item,
                        baseRelativePosition = 1
                )?.let {
                    moduleItems += it
                }
            }

            out += BookingModuleViewData(moduleItems, titleVM)
        }

        // B. 还未上线
        if (hasUnpublished) {
            val titleVM = BookingTitleViewData("还未上线")
            out += titleVM

            val moduleItems = mutableListOf<BaseBookingViewData>()
            booking?.unpublished?.forEach { item ->
                buildBookingItemViewData(
                        item = item,
                        baseRelativePosition = 2
                )?.let {
                    moduleItems += it
                }
            }

            out += BookingModuleViewData(moduleItems, titleVM)
        }

        val titlesDump =
                out.filterIsInstance<BookingTitleViewData>().joinToString {
                    it.title
                }
        BLog.i(
                "MyTabFragment",
                "[focus24_trace][buildBookingViewData:end] viewDataSize=${out.size},titles=[$titlesDump]"
        )

        return out
    }

    fun buildBookingPrimaryGuestFlatViewData(booking: BookingsResponseData?): List<BaseBookingViewData> {
        val maxCount = 4

        fun filterPublished(itemList: List<BookingItem>): List<BookingItem> {
            // Null items and cardType 24 "more" entries are dropped, then at most 4 are kept. With
            // 6 published items including one type 24, the first 4 of the other 5 are kept.
            return itemList.filterNotNull().filter { it.cardType != 24 }.take(maxCount)
        }

        val items = filterPublished(booking?.published ?: emptyList())
        if (items.isEmpty()) return emptyList()

        return items.map { item ->
            BookingCardViewData(
                        item = item,
                        spmidContent = meta?.spmid
                )
        }
    }

    private fun buildBookingItemViewData(
        item: BookingItem?,
        baseRelativePosition: Int
    ): BaseBookingViewData? {
        if (item == null) {
            return null
        }

        // cardType 24 becomes a "more" entry. A null or blank title falls back to "全部预约".
        return if (item.cardType == 24) {
            val title = item.title?.ifBlank { null } ?: "全部预约"
            BookingMoreViewData(title = title, item = item, baseRelativePosition = baseRelativePosition)
        } else {
            BookingCardViewData(item = item, spmidContent = meta?.spmid)
        }
    }

    fun buildUpList(res: MineTabRes?, source: String): List<MineUpAvatarViewData> {
        // 仅 update_remind 场景展示 UP 筛选列表
        return when (source) {
            "update_remind" -> {
                // Only update_remind yields avatars. A null or empty list gives an empty result.
                val upList =
                        res?.upFilter?.list
                                ?.takeIf { it.isNotEmpty() }
                                ?.map { MineUpAvatarViewData(raw = it) }
                                .orEmpty()
                upList
            }
            else -> emptyList()
        }
    }

    fun bindUpList(list: List<MineUpAvatarViewData>) {
        val adapter = (rvUp?.adapter as? MultiTypeAdapter) ?: return
        val isVisible = list.isNotEmpty()
        // 列表为空且 UP 列表持有焦点时，先把焦点移回 Tab
        if (!isVisible && rvUp?.hasFocus() == true) {
            focusTab()
        }
        rvUp?.setVisible(isVisible)
        applyLayoutMode(showUpFilter = isVisible)
        if (isVisible) {
            // 选中项：优先沿用当前 UP，其次「全部」，最后取第一个
            val selected = currentUp?.upMid?.let { mid ->
                list.firstOrNull { it.raw.upMid == mid }?.raw
                    ?: list.firstOrNull { it.raw.isAll }?.raw
                    ?: list.firstOrNull()?.raw
            } ?: list.firstOrNull { it.raw.isAll }?.raw
                ?: list.firstOrNull()?.raw
            currentUp = selected

            val isAllSelected = currentUp?.isAll == true
            myTabCardItemBinder?.setAllFilter(isAllSelected)
            // 清掉当前获得焦点的 UP 的红点
            val focusedDataUpMid = (rvUp?.focusedChild?.getTag(IdRes6.item_data) as? MineUpFilterItem)?.upMid
            if (focusedDataUpMid != null) {
                list.firstOrNull { !it.raw.isAll && it.raw.upMid == focusedDataUpMid }
                    ?.raw?.let { raw ->
                        if (raw.redDot) {
                            raw.redDot = false
                        }
                    }
            }
            // 按 UP 列表内容生成 key，用于判断列表是否变化
            val listKey = list.joinToString("_") { it.raw.upMid.toString() }
            // A matching key alone is not enough: if the adapter was emptied, the full list must
            // be set again even though the UP list is unchanged.
            val isSameList = listKey == lastUpExposeListKey && adapter.itemCount != 0
            if (!isSameList) {
                adapter.set(buildUpSelectedItems(list))
                // Exposure records are reset only when the UP list itself changes, so refilling an
                // emptied adapter with the same list does not report the same avatars twice.
                if (listKey != lastUpExposeListKey) {
                    getUpExposeHelper().clean()
                    lastUpExposeListKey = listKey
                }
            } else {
                // 列表与上次相同：只更新各条目的选中态与红点
                val selectedUpMid = currentUp?.upMid
                // If the adapter items are not a mutable list, nothing is updated in this pass.
                val listMutable = adapter.items as? MutableList<Any>
                if (listMutable != null) {
                    list.forEachIndexed { index, vm ->
                        val newSelected = when {
                            // An item is selected when its upMid matches the current UP; any other
                            // item is selected only if it is the "all" entry and the current UP is
                            // also "all".
                            vm.raw.upMid != selectedUpMid -> vm.raw.isAll && currentUp?.isAll == true
                            else -> true
                        }
                        // The focused non-"all" UP is shown as seen, so its red dot is cleared
                        // before comparing with the old item.
                        val firstItemFocusRedDotExecption =
                                !vm.raw.isAll &&
                                        vm.raw.upMid == focusedDataUpMid &&
                                        vm.raw.redDot
                        if (firstItemFocusRedDotExecption) {
                            vm.raw.redDot = false
                        }
                        // 旧条目为 MineUpAvatarViewData 且有变化时才替换并局部刷新
                        (listMutable.getOrNull(index) as? MineUpAvatarViewData)?.let { old ->
                            if (old.isSelected != newSelected || old.raw.redDot != vm.raw.redDot) {
                                listMutable[index] = old.copy(raw = vm.raw, isSelected = newSelected)
                                adapter.notifyItemChanged(index, "payload_selected_changed")
                            }
                        }
                    }
                }
            }

            // Posted so the exposure check runs after the RecyclerView has laid out the new items.
            rvUp?.post { rvUp?.let { getUpExposeHelper().tryReportShow(it) } }
        } else {
            (adapter as? MultiTypeAdapter)?.clear()
            // Clearing the selection makes the next non-empty bind pick "all" or the first item.
            currentUp = null
            if (lastUpExposeListKey.isNotEmpty()) {
                getUpExposeHelper().clean()
                lastUpExposeListKey = ""
            }
        }
        tryReportUpFilterShow("bindUpList")
    }

    /** 构建 UP 选中态列表。 */
    private fun buildUpSelectedItems(list: List<MineUpAvatarViewData>): MutableList<MineUpAvatarViewData> {
        val selectedUpMid = currentUp?.upMid
        return list.map { vm ->
            val isSel = when {
                vm.raw.upMid != selectedUpMid -> vm.raw.isAll && currentUp?.isAll == true
                else -> true
            }
            vm.copy(isSelected = isSel)
        }.toMutableList()
    }

    // 超过 4 个时，第一个 UP 完整可见返回 4，否则返回 5
    private fun calculateWhiteUpNum(count: Int): Int {
        if (count <= 4) {
            return count
        }
        val manager = rvUp?.layoutManager as? LinearLayoutManager
        val firstView = manager?.findViewByPosition(0)
        var fullyVisible = false
        if (firstView != null) {
            val rect = Rect()
            val rvRect = Rect()
            firstView.getGlobalVisibleRect(rect)
            rvUp?.getGlobalVisibleRect(rvRect)
            // The first view counts as fully visible only when its visible height reaches its full
            // height. With count 7 this returns 4 if so, else 5. A count of 4 or less is returned
            // unchanged.
            if (rect.height() >= firstView.height) {
                fullyVisible = true
            }
        }
        return if (!fullyVisible) 5 else 4
    }

    private fun cancelCall() {
        // Both requests are cancelled. Null calls are skipped.
        val calls = arrayOf<BiliCall<*>?>(
                mineTabCall,
                mineTabCardRefreshCall
        )
        for (call in calls) {
            call?.cancel()
        }
    }

}
