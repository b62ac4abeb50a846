/*
 * Shows a horizontal strip of high-energy tags in the player control overlay, with a tip label
 * above it. The adapter picks one of two item binders from each item's style. bindPlayerContainer
 * must run before onWidgetActive, because activation works only through that container. Activation
 * binds the high-energy and decoupling services and subscribes to player state and
 * control-container visibility. Player state 3, or the container becoming visible, calls
 * refreshTags, which rebuilds the tip, list width and items. scrollToCurrentEnergy, showFocus and
 * selectEnergy reach the progress bar and focus view through the decoupling service.
 */
package com.galrator.tv.yst.video.widget.control.progressbar

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.PlayControlReporter
import app.core.HighEnergyService
import app.core.IdRes
import app.core.LayoutRes
import app.core.RectangleTagBinder
import app.core.StringResourceIds
import app.core.TagInfoBinder
import com.bilibili.lib.media.resource.IHighEnergy
import com.bilibili.lib.media.resource.TagInfo
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.DisplayUtil
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.vallevan.lib.util.res2String
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.widget.IControlWidget

/**
 * Inflates its own layout in init, so the child views exist as soon as construction finishes.
 */
class TagHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IControlWidget,
    ControlContainerVisibleObserver {

    /**
     * Set only by bindPlayerContainer; while it is null, onWidgetActive and onWidgetInactive do
     * nothing.
     */
    private var playerContainer: PlayerContainer? = null
    /**
     * Each dimension is resolved to whole pixels once, at construction.
     */
    private val spacingPx26 = TvUtils.getDimension(DimenRes.px_26).toInt()
    private val edgeSpacing = TvUtils.getDimension(DimenRes.px_50).toInt()
    private val spacingPx70 = TvUtils.getDimension(DimenRes.px_70).toInt()
    private val widthSmall = TvUtils.getDimension(DimenRes.px_210).toInt()
    private val widthLarge = TvUtils.getDimension(DimenRes.px_280).toInt()
    private val widthStandard = TvUtils.getDimension(DimenRes.px_338).toInt()
    private val spacingPx18 = TvUtils.getDimension(DimenRes.px_18).toInt()

    /**
     * These clients hold a service only between onWidgetActive and onWidgetInactive, so every use
     * checks for null.
     */
    private val highEnergyClient =
        PlayerServiceManager.Client<HighEnergyService>()
    private val uniteClient =
        PlayerServiceManager.Client<DecouplingPlayerControl>()

    private lateinit var highDotTipView: TextView
    private lateinit var tabRecyclerView: TvRecyclerView
    /**
     * Kept in a field so that onWidgetInactive can unregister the same instance that
     * onWidgetActive registered.
     */
    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            handlePlayerState(state, playCause)
        }
    }

    init {
        inflate(context, LayoutRes.layout_tag_horizontal_view, this)

        highDotTipView = findViewById(IdRes.tv_high_dot_tip)
        tabRecyclerView = findViewById(IdRes.rv_tab_select)

        tabRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabRecyclerView.adapter = MultiTypeAdapter().apply {
            // Style 3 maps to TagInfoBinder and every other style to RectangleTagBinder. Both
            // binders get a WeakReference, so they do not keep this view reachable.
            register(IHighEnergy::class)
                .to(TagInfoBinder(WeakReference(this@TagHorizontalView)), RectangleTagBinder(WeakReference(this@TagHorizontalView)))
                .withKotlinClassLinker { _, data ->
                    when (data.getStyle()) {
                        3 -> TagInfoBinder::class
                        else -> RectangleTagBinder::class
                    }
                }
            // Starts empty; refreshTags replaces the contents whenever tags are reloaded.
            items = mutableListOf()
        }

        tabRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // If the view has no IHighEnergy under this tag, item is null and the non-style-3
                // spacing applies.
                val item = view.getTag(IdRes.item_data) as? IHighEnergy

                // Each item after the first gets half the gap on each side. With style 1 items,
                // two neighbours end up spacingPx18 apart, while style 3 items sit flush.
                if (position != 0) {
                    outRect.left = getItemSpacing(item) / 2
                    outRect.right = getItemSpacing(item) / 2
                }

                // Edge padding only when the list spans the full width
                if (item is TagInfo && isFullWidth(parent)) {
                    // The first TagInfo gets edgeSpacing on its left, and the last one gets it on
                    // its right in place of the half gap.
                    if (position == 0) {
                        outRect.left = edgeSpacing
                    }
                    if (position == state.itemCount - 1) {
                        outRect.right = edgeSpacing
                    }
                }
            }
        })
    }

    /**
     * Style 3 gives 0, and any other style or a null item gives spacingPx18.
     */
    private fun getItemSpacing(item: IHighEnergy?) = when (item?.getStyle()) {
        3 -> 0
        else -> spacingPx18
    }

    /**
     * Style 3 items use widthLarge, and everything else, including null, uses widthStandard.
     */
    private fun getItemWidth(item: IHighEnergy?) = when (item?.getStyle()) {
        3 -> widthLarge
        else -> widthStandard
    }

    /**
     * A first item with style 2 selects the section text; otherwise, including for an empty or
     * null list, the highlight text is used. The topText from the view model's config wins over
     * the string resource, but only when the context is a FragmentActivity.
     */
    private fun getTipText(list: List<IHighEnergy>?): String {
        val activity = context as? FragmentActivity
        val interactionData =
            activity?.let { PlayerViewModel.get(it).interactionData }
        val seekIntervalCfg = interactionData?.seekIntervalCfg
        val isSection = list?.firstOrNull()?.getStyle() == 2
        return if (isSection) {
            seekIntervalCfg?.sectionSeekBar?.topText
                ?: StringResourceIds.video_seek_high_energy_section_tip.res2String()
        } else {
            seekIntervalCfg?.highlightSeekBar?.topText
                ?: StringResourceIds.video_seek_high_energy_point_tip.res2String()
        }
    }

    /**
     * Returns false when no layout params are set, so no edge padding is added before the first
     * layout.
     */
    private fun isFullWidth(recyclerView: RecyclerView): Boolean {
        val layoutParams = recyclerView.layoutParams ?: return false
        return layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Does nothing until the high-energy service is bound. Expired tags are cleared before the
     * list is read, so the tip and items reflect the same list.
     */
    private fun refreshTags() {
        highEnergyClient.service?.apply {
            clearExpiredTags()
            val list = getHighEnergyList()
            highDotTipView.text = getTipText(list)
            list?.let {
                val param = tabRecyclerView.layoutParams
                param?.apply {
                    // Only the first item sizes every entry. For example, 10 style-3 items give 10
                    // × widthLarge; if that exceeds the screen width, the width becomes
                    // MATCH_PARENT, which also turns on the edge padding in the decoration.
                    val itemSize = getItemSpacing(list.firstOrNull()) + getItemWidth(list.firstOrNull())
                    val totalItemWidth = itemSize * list.size
                    width =
                        if (totalItemWidth > DisplayUtil.getDisplayMetrics().widthPixels) ViewGroup.LayoutParams.MATCH_PARENT else totalItemWidth
                }
                // Assigning the params back triggers a new layout with the new width.
                tabRecyclerView.layoutParams = param

                val adapter = tabRecyclerView.adapter
                (adapter as? MultiTypeAdapter)?.set(it)
            }
        }
    }

    private fun focusAndScroll(
        view: TagHorizontalView,
        position: Int
    ) {
        // The holder is null if the position is not laid out yet, and then no item takes focus.
        val holder = view.tabRecyclerView.findViewHolderForAdapterPosition(position)
        holder?.itemView?.requestFocus()
        view.tabRecyclerView.scrollBy(0, 1)
    }

    /**
     * indexOf gives -1 when the nearby tag is not in the list, and the safe call gives null when
     * there is no list. The range check rejects both, as well as positions past the adapter's
     * count.
     */
    fun scrollToCurrentEnergy() {
        val service = highEnergyClient.service
        if (service != null) {
            val currentTag = service.getNearbyHighEnergy()
            val index = service.getHighEnergyList()?.indexOf(currentTag)

            val adapter = tabRecyclerView.adapter
            if (adapter != null && index in 0..<adapter.itemCount) {
                tabRecyclerView.scrollToPosition(index!!)
                tabRecyclerView.scrollToPositionCenter(index)
                // Posted so the focus request runs after the scroll has laid out the target
                // holder.
                post { focusAndScroll(this@TagHorizontalView, index) }
            }
        }
    }

    /**
     * A null item is ignored; otherwise the item is forwarded to the focus view of the unite
     * control widget, if there is one.
     */
    fun showFocus(item: IHighEnergy?) {
        if (item == null) return
        val service = uniteClient.service
        service?.getUniteControlWidget()?.highEnergyFocusView?.setHighEnergy(item)
    }

    /**
     * Subscribes to player state 3, which is the only state handlePlayerState acts on.
     */
    override fun onWidgetActive() {
        playerContainer?.apply {
            playerServiceManager?.apply {
                bindService(PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java), highEnergyClient)
                bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), uniteClient)
            }
            playerCoreService?.registerState(
                playerStateObserver,
                3
            )
            controlContainerService?.registerControlContainerVisible(this@TagHorizontalView)
        }
    }

    /**
     * Mirrors onWidgetActive, using the same descriptors, clients and observer instances.
     */
    override fun onWidgetInactive() {
        playerContainer?.apply {
            playerServiceManager?.apply {
                unbindService(PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java), highEnergyClient)
                unbindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), uniteClient)
            }
            playerCoreService?.unregisterState(playerStateObserver)
            controlContainerService?.unregisterControlContainerVisible(this@TagHorizontalView)
        }
    }

    /**
     * Passes energy through, even when it is null, to the progress bar. It then hides the unite
     * widget with a 0L delay and clears the focus highlight.
     */
    fun selectEnergy(energy: IHighEnergy?) {
        val service = uniteClient.service
        if (service != null) {
            val widget = service.getUniteControlWidget()
            widget?.mProgressBar?.onHighEnergyUpdated(energy)
            service.hideUniteControlWidget(0L)
            widget?.highEnergyFocusView?.clearHighEnergy()
        }
    }

    /**
     * Any state other than 3 is ignored.
     */
    private fun handlePlayerState(state: Int, cause: PlayCause) {
        when (state) {
            3 -> {
                refreshTags()
            }
        }
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        this.playerContainer = container
    }

    /**
     * Only showing the container refreshes the tags; hiding it changes nothing.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            refreshTags()
        }
    }

    /**
     * Reports a play-control click with the fixed code "13" for the current container, which may
     * be null.
     */
    fun reportTag() {
        PlayControlReporter.reportPlayControlClick("13", playerContainer)
    }

    companion object
}
