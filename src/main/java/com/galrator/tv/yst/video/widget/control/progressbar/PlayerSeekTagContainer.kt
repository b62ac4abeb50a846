/*
 * Places one tag view per high-energy item above the seek track, offset horizontally in proportion
 * to the item's first segment point. The first tags are added when player state 3 arrives. After
 * that, shown progress ticks and the controls becoming visible call refreshTags. refreshTags diffs
 * the service's list against the child views, using each item as its view's tag: unseen items are
 * added, known ones are repositioned, and leftover children are removed. Positions need the bound
 * HighEnergyService, a nonzero totalDuration and a measured width.
 */
package com.galrator.tv.yst.video.widget.control.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.core.Dimens
import app.core.HighEnergyService
import app.core.Ids
import app.core.Layouts
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.media.resource.IHighEnergy
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.widget.IControlWidget

class PlayerSeekTagContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs),
    IControlWidget, ControlContainerVisibleObserver, IProgressObserver {

    private var playerContainer: PlayerContainer? = null

    /**
     * This is set from the service in state 3 and on shown progress ticks. While it is zero,
     * refreshTags does nothing.
     */
    private var totalDuration: Int = 0

    /**
     * Time of the last full refresh, used to throttle later refreshes.
     */
    private var lastRefreshTime:Long? = null

    private val leftPadding = TvUtils.getDimension(Dimens.px_153)
    private val markerOffset = TvUtils.getDimension(Dimens.px_24)
    private val largeIconWidth = TvUtils.getDimension(Dimens.px_42)
    private val iconWidth = TvUtils.getDimension(Dimens.px_48)
    private val borderIconWidth = TvUtils.getDimension(Dimens.px_54)
    private val rightPadding = TvUtils.getDimension(Dimens.px_90)

    private val minGap = TvUtils.getDimension(Dimens.px_4)

    // X position where the progress track starts inside this container
    private var originX = leftPadding - markerOffset + minGap

    private val serviceClient = PlayerServiceManager.Client<HighEnergyService>()

    /**
     * Copy of the list last laid out, compared with the service's current list for throttling.
     */
    private var energyList: List<IHighEnergy>? = null

    /**
     * Items with no segment get no view. Adding is deferred until the container is measured. The
     * margin stays 0 if the width is still zero or the service cannot convert the first point.
     */
    private fun addTag(IHighEnergy: IHighEnergy) {
        val curTagView = inflateTagView(IHighEnergy)
        curTagView.tag = IHighEnergy
        if (IHighEnergy.getSegment().isEmpty()) {
            return
        }

        runWhenLaidOut {
            addView(
                curTagView,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    if (measuredWidth != 0) {
                        serviceClient.service?.toPlaybackTime(IHighEnergy.getSegment()[0])?.let {
                            leftMargin = toLeftMargin(it)
                        }
                    }
                })
        }

        // Style 3 loads a square icon of largeIconWidth. Other styles use iconWidth wide by
        // borderIconWidth high.
        IHighEnergy.getLogoUrl()?.let {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(
                    it,
                    if (IHighEnergy.getStyle() == 3) largeIconWidth.toInt() else iconWidth.toInt(),
                    if (IHighEnergy.getStyle() == 3) largeIconWidth.toInt() else borderIconWidth.toInt()
                ),
                curTagView.findViewById<ImageView>(
                    Ids.iv_tag_icon
                )
            )
        }
    }

    /**
     * Scales time over the width between the paddings, starting at originX. For example, with
     * width 1000, paddings 153 and 90 and originX 133, time 30000 of totalDuration 60000 gives 133
     * + 0.5 × 757 = 511.
     */
    private fun toLeftMargin(playbackTime: Long): Int {
        val originWidth = measuredWidth - leftPadding - rightPadding
        return (originX + playbackTime.toFloat() / totalDuration * originWidth).toInt()
    }


    private fun inflateTagView(IHighEnergy: IHighEnergy): View {
        // Style 1 uses the plain tag layout; any other style uses the bordered one.
        return when (IHighEnergy.getStyle()) {
            1 -> View.inflate(context, Layouts.player_seek_tag, null)
            else -> View.inflate(context, Layouts.player_seek_tag_for_border, null)
        }
    }

    private val stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                3 -> {
                    serviceClient.service?.let { highEnergyService ->
                        totalDuration = highEnergyService.getDuration().toInt()
                        // Only single-point items are added here. Other items with a segment first
                        // appear through refreshTags.
                        highEnergyService.getHighEnergyList()?.forEach {
                            if (it.getSegment().size == 1) {
                                addTag(it)
                            }
                        }
                    }

                }
            }
        }

    }

    private fun refreshTags(sync:Boolean = false) {
        if(totalDuration==0){
            return
        }
        if(measuredWidth == 0){
            return
        }
        val sameList = serviceClient.service?.getHighEnergyList()

        val isSameList = serviceClient.service?.isSameHighEnergyList(sameList, energyList)?:false

        // A non-forced refresh is skipped if the last one ran under 3000 ms ago and the list is
        // unchanged.
        if(!sync&&lastRefreshTime!=null&&System.currentTimeMillis() - lastRefreshTime!!<3000&&isSameList){
            return
        }
        // Starts with every child. Matched views are taken out of this set, so only stale or
        // out-of-range views remain to be removed.
        val viewSet = HashSet<View>()
        for (index in 0 until childCount) {
            viewSet.add(getChildAt(index))
        }
        sameList?.map {
            //是否超过端点
            val outRange = it.getSegment().isNotEmpty() && serviceClient.service?.toPlaybackTime(it.getSegment()[0]) ?: 0L < 0
            // findViewWithTag matches tags by equals, so reuse depends on how IHighEnergy defines
            // equality.
            val view = findViewWithTag<View>(it)
            if (!outRange) {
                if (view == null) {
                    addTag(it)
                } else {
                    viewSet.remove(view)
                    updateTagPosition(it, view)
                }
            }
        }
        viewSet.forEach {
            removeView(it)
        }

        // Saves a copy so the next comparison is not affected by later changes to the service's
        // list.
        energyList = sameList?.toMutableList()
        lastRefreshTime = System.currentTimeMillis()
    }

    private fun runWhenLaidOut(runnable: () -> Unit) {
        if (measuredWidth == 0) {
            // Retries only once, after 200 ms, and then runs even if the width is still zero.
            postDelayed({ runnable.invoke() }, 200)
        } else {
            runnable.invoke()
        }
    }
    private fun updateTagPosition(
        it: IHighEnergy,
        view: View
    ) {
        if (it.getSegment().isEmpty()) {
            return
        }
        // A playback time of 0 leaves the view's current margin unchanged.
        serviceClient.service?.toPlaybackTime(it.getSegment()[0])?.let { playbackTime ->
            if (playbackTime != 0L) {
                ((view.layoutParams as? LayoutParams)?.apply {
                    leftMargin = toLeftMargin(playbackTime)
                }).also {
                    view.layoutParams = it
                }
            }
        }
    }

    override fun onProgressChanged(duration: Int, currentDuration: Int, updateDuration: Float) {
        if (!isShown) {
            return
        }
        serviceClient.service?.let { highEnergyService ->
            totalDuration = highEnergyService.getDuration().toInt()
        }
        refreshTags()
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
    }

    override fun onWidgetActive() {
        playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                HighEnergyService::class.java
            ), serviceClient
        )
        playerContainer?.playerCoreService?.run {
            // Only state 3 is registered, which is the one stateObserver handles.
            registerState(stateObserver, 3)
            addProgressListener(this@PlayerSeekTagContainer)
        }
        // Showing the controls triggers a forced reposition.
        playerContainer?.controlContainerService?.registerControlContainerVisible(this)
    }

    override fun onWidgetInactive() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                HighEnergyService::class.java
            ), serviceClient
        )
        playerContainer?.playerCoreService?.run {
            unregisterState(stateObserver)
            removeProgressListener(this@PlayerSeekTagContainer)
        }
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(this)
    }

    override fun onControlContainerVisibleChanged(visible: Boolean) {
        // Reposition all tags once the controls become visible
        if (visible) {
            // Posting lets pending layout run first. Passing true bypasses the 3-second throttle.
            post {
                refreshTags(true)
            }
        }
    }
}
