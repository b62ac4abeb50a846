/*
 * A horizontal module row, built on HorizontalModuleView, that adds child-mode exposure reporting
 * and D-pad focus handling. bindData first binds through the parent class. Only in child mode does
 * it then attach an exposure listener to videoList, which reports each exposed card through
 * reportChildExposure. dispatchKeyEvent marks the row active in the shared ChildModeGuard state
 * and may drop throttled keys. It moves focus within the focused list on left or right. On key
 * release it moves focus between groupList and videoList. ProjectionBottomVerticalView calls
 * setActive and setTitleVisible on its first row.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ModuleData2
import app.core.R
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

class PROJHorizontalModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val forTab: Boolean = false,
    tabPlayInfo: TabModuleView.TabPlayInfo? = null
) : HorizontalModuleView(context, attrs, forTab, tabPlayInfo) {

    /**
     * One helper per row. bindData removes its scroll listener before setting a new one.
     */
    private val exposeHelper = RecyclerViewItemExposeHelper()

    companion object {
        // Reports only when the view holder at that position is laid out and its itemView tag is
        // an AutoPlayCard. Any other position reports nothing.
        private fun reportChildExposure(
            host: PROJHorizontalModelView,
            item: Play,
            position: Int,
        ) {
            val viewHolder = host.videoList.findViewHolderForAdapterPosition(position)
            viewHolder?.itemView?.tag?.let {
                if (it is AutoPlayCard) {
                    // A null playSceneModule is passed as an empty string, and a null
                    // playSceneCard is stored the same way.
                    val params = host.moduleData.buildTrackParams(item.playSceneModule ?: "")
                    params["play_scene_card"] = it.playSceneCard ?: ""
                    // home mode storage: 1 = default, 5 = kid, anything else = family
                    params["mode"] = when (BiliConfig.getHomeModeStorage()) {
                        1 -> "default"
                        5 -> "kid"
                        else -> "family"
                    }
                    // 特效广告
                    val currentVideo =
                        host.moduleData.getDataSource()?.getPlayerContainer()?.videoPlayDirectorService?.currentVideo
                    // Adds effect-ad parameters taken from the player's current video, but only if
                    // that video's extra is an AutoPlayCard. Otherwise null is passed.
                    EffectAdReportHelper.appendEffectAdParams(
                        params,
                        currentVideo?.extra as? AutoPlayCard,
                        true,
                        true
                    )
                    NeuronReportHelper.reportExposure(
                        "ott-platform.play-control.card.all.show",
                        params
                    )
                    // A card whose cardType AutoPlayUtils counts as blank sends a second event
                    // with the same params, so it is reported twice.
                    if (AutoPlayUtils.isBlank(it.cardType)) {
                        NeuronReportHelper.reportExposure(
                            "ott-platform.ott-detail.group.misscard.show",
                            params
                        )
                    }
                }
            }
        }
    }

    override fun getLayout(): Int {
        // Tab rows and standalone rows inflate different layouts.
        return if (forTab) R.layout.layout_module_list_for_tab else R.layout.layout_horizontal_module_view_v2
    }

    override fun bindData(
        data: ModuleData2?,
        playCardPair: Pair<Boolean, AutoPlayCard?>,
        tabInfo: TabModuleView.TabPlayInfo?,
        item: Play
    ) {
        // The parent bind runs first, so videoList and moduleData hold the new data before the
        // listener uses them.
        super.bindData(data, playCardPair, tabInfo, item)

        if (!BiliConfig.isChildMode()) return
        exposeHelper.removeScrollListener()
        // The lambda captures the item from this bind, so every exposure reported later uses this
        // item's playSceneModule.
        exposeHelper.setRecyclerItemExposeListener(videoList) { exposePos ->
            reportChildExposure(this, item, exposePos)
        }
    }

    /** Marks the child-mode row active (a key reached it or it took the first focus); a custom focus request clears it. */
    fun setActive(active: Boolean) {
        app.core.ChildModeGuard.state.setActive(active)
    }

    fun handleVisibleItems() {
        exposeHelper.handleCurrentVisibleItems()
    }

    fun setTitleVisible(isVisible: Boolean) {
        // INVISIBLE, unlike GONE, keeps the title's space, so the row height does not change when
        // the title is hidden.
        tvTitle?.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key event marks the row active, including releases and keys dropped by throttling
        // below.
        setActive(true)

        // For non-tab rows, a true result from reduceSpeed() consumes the event, so neither focus
        // handling nor the parent class sees it.
        if (forTab.not() && KeyReduceHelper.reduceSpeed()) return true

        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Left and right act only on ACTION_DOWN, and only when the directly focused
                    // child is a RecyclerView. moveFocusInList gets 0 for left and 1 for right.
                    // Any other case falls through to the parent class.
                    if (focusedChild is RecyclerView) {
                        moveFocusInList(focusedChild as RecyclerView, 0)
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (focusedChild is RecyclerView) {
                        moveFocusInList(focusedChild as RecyclerView, 1)
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up acts on release, so its ACTION_DOWN goes to the parent class. When paging
                // applies, the group binder's selection is cleared with -1 and focus moves to the
                // group item at the page index. For example, page index 2 focuses the third group
                // item.
                if (event.action == KeyEvent.ACTION_UP) {
                    return if (videoList.hasFocus() && moduleData.needsPagingForCurrent()) {
                        groupBinder?.setSelectedPosition(-1)
                        val viewHoder = findFocusView(groupList,moduleData.getPageIndex())
                        // If findFocusView returns null, focus stays where it is but the event is
                        // still consumed.
                        viewHoder?.requestFocus()
                        true
                    } else {
                        false
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    return if (groupList.hasFocus()) {
                        // Moving down marks the current page's group item as selected, then
                        // focuses the video at resolveCurrentPosition().
                        groupBinder?.setSelectedPosition(moduleData.getPageIndex())
                        val viewHoder = findFocusView(videoList,moduleData.resolveCurrentPosition())
                        viewHoder?.requestFocus()
                        true
                    } else {
                        false
                    }
                }
            }
        }

        // All other keys, and the cases above that are not handled, go to HorizontalModuleView.
        return super.dispatchKeyEvent(event)
    }
}
