/*
 * Holds a bottom control layout inflated into this FrameLayout and hides it when the player's
 * event bus delivers event type 10041. setPlayerContainer must be called before subscribe or
 * unsubscribe, because the event bus is reached through the lateinit container. The listener only
 * moves a visible layout to GONE, and nothing here shows it again.
 */
package com.galrator.tv.yst.video.widget.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import tv.danmaku.biliplayerv2.PlayerContainer
import bl.PlayerContainerWidget

import com.galrator.tv.yst.video.LayoutIds

import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventObserver

class PlayerBottomGroupWidget : FrameLayout, PlayerContainerWidget {
    private var controlView: View? = null
    private lateinit var mPlayContainer: PlayerContainer

    /**
     * Looked up on each access. It is null when the container has no playback service, and then
     * subscribe and unsubscribe do nothing.
     */
    private val mPlayerEventBus: PlayerEventBus?
        get() = mPlayContainer.playbackService()?.eventBus()

    private val eventListener = PlayerEventListener()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        controlView = LayoutInflater.from(context)
            .inflate(LayoutIds.player_bottom_group, this, false)

        addView(controlView)
    }

    override fun subscribe() {
        mPlayerEventBus?.register(eventListener, 10041)
    }

    override fun unsubscribe() {
        mPlayerEventBus?.unregister(eventListener)
    }

    override fun setPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayContainer = playerContainer
    }

    private inner class PlayerEventListener : PlayerEventObserver {
        override fun onEvent(type: Int, vararg data: Any?) {
            // register is passed 10041 too, but onEvent still checks the type itself before hiding
            // the layout.
            if (type == 10041) {
                if (controlView?.visibility == View.VISIBLE) {
                    controlView?.visibility = View.GONE
                }
            }
        }

    }

}
