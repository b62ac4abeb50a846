/*
 * Shows a title bar over the TV player with the current item's title and a projection icon. The
 * container is injected through bindPlayerContainer, which must run before onWidgetActive because
 * both activation and title building read it. On activation the widget registers a playback
 * listener so the title is rebuilt every time a new item starts, and onWidgetInactive removes it.
 * The title is derived only from SeriesPlayableParams, so any other params give an empty title.
 */
package com.galrator.tv.yst.video.widget.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import bl.MediaSource2
import bl.PlaybackService
import tv.danmaku.biliplayerv2.PlayerContainer
import bl.PlayerContainerWidget
import bl.PlaylistItem
import bl.SeriesPlayableParams
import com.bilibili.commons.StringUtils

import com.galrator.tv.yst.video.LayoutIds
import com.galrator.tv.yst.video.ResourceIds

import java.util.Locale

class PlayerTopGroupWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr), PlayerContainerWidget {
    private var titleView: TextView? = null
    private var projIcon: ImageView? = null
    /**
     * Being lateinit, reading this before bindPlayerContainer throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPlayerContainer: PlayerContainer

    init {
        // Inflated without attaching so the child views can be looked up first, then the root is
        // added at the end of init.
        val root = LayoutInflater.from(context).inflate(LayoutIds.player_top_group, this, false)
        titleView = root.findViewById(ResourceIds.title)
        projIcon = root.findViewById(ResourceIds.iv_proj)
        addView(root)
    }

    /**
     * Only the title is refreshed per item; the projection icon keeps the state set at activation.
     */
    private val playbackListener = object : PlaybackService.PlaybackEventListener {
        override fun onItemStart(item: PlaylistItem, video: MediaSource2) {
            super.onItemStart(item, video)
            titleView?.text = getTitle()
        }
    }

    override fun onWidgetActive() {
        // Must stay paired with the removal in onWidgetInactive, or the listener keeps updating a
        // detached view.
        mPlayerContainer.getPlaybackService()?.let {
            it.addPlaybackListener(playbackListener)
        }
        titleView?.text = getTitle()

        val params = mPlayerContainer.getPlaybackService()?.getCurrentPlayableParams()
        if (params is SeriesPlayableParams && params.isProjection()) {
            projIcon?.visibility = VISIBLE
        } else {
            projIcon?.visibility = GONE
        }
    }

    /**
     * Season, series or episodic items with a numeric index become "mainTitle-第index话", e.g. "Foo"
     * and "3" give "Foo-第3话". A non-numeric index with short title "Intro" gives "Foo-Intro", and
     * a null short title leaves the title empty.
     */
    private fun getTitle(): String {
        val params = mPlayerContainer.getPlaybackService()?.getCurrentPlayableParams()
        var title = ""
        if (params is SeriesPlayableParams) {
            if (params.isSeason() || params.isSeries() || params.isEpisodic()) {
                val index = params.getEpisodeIndex()
                val mainTitle = params.getMainTitle()
                if (StringUtils.isNumeric(index)) { // 显示系列的第n集
                    title = String.format(
                        Locale.US,
                        "%s-第%s话",
                        mainTitle ?: "",
                        index
                    )
                } else {
                    if (params.getShortTitle() != null) { // 显示short title
                        title = String.format(Locale.US, "%s-%s", mainTitle ?: "", params.getShortTitle())
                    }
                }
            } else if (params.isMultiPartVideo() || params.isPlaylistVideo()) {
                val playlist = mPlayerContainer.getPlaybackService().getPlaylist()
                // A missing playlist counts as zero items, so the main title is used; more than
                // one available item switches to the per-item title.
                if (playlist?.getAvailableVideoItemCount() ?: 0 > 1) {
                    title = String.format(Locale.US, "%s", params.getItemTitle())
                }else{
                    title = String.format(Locale.US, "%s", params.getMainTitle())
                }
            } else if (params.isProjection() && title.isEmpty()) {
                title = String.format(Locale.US, "%s", params.getItemTitle() ?: "")
            }
        }
        return title
    }

    override fun onWidgetInactive() {
        mPlayerContainer.getPlaybackService()?.let {
            it.removePlaybackListener(playbackListener)
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
    }
}
