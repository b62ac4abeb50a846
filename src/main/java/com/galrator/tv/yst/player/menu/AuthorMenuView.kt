/*
 * Shows the uploader row of the player menu. The row has an avatar and name that open the
 * uploader's continuous-play page, and a follow button handled by FollowMenuBase. The constructor
 * inflates the stub once and caches the child views. bind fills them from playerDataRepository,
 * installs click and focus listeners, reports an exposure and sets isReady; handleKeyEvent and
 * refreshView act only when ready() is true. D-pad left and right move focus between the two
 * targets, center or enter clicks whichever one has focus, and release clears the listeners that
 * bind installed.
 */
package com.galrator.tv.yst.player.menu

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import app.core.DimenRes2
import app.core.FollowMenuBase
import app.core.IdRes3
import app.core.LayoutRes3
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.auth.AuthorContent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class AuthorMenuView(stub: ViewStub, spmid: String, fromSpmid: String) :
    FollowMenuBase(stub, spmid, fromSpmid) {
    private val rootView: View
    private val upperLayout: View
    private val followLayout: View
    private val avatarView: CircleImageView
    private val nameText: TextView
    private val followImageView: ImageView
    private val followTextView: TextView

    /**
     * Built once and reused by dispatchPlayNext for each bind and unbind of the menu service.
     */
    private val serviceDescriptor =
        PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java)
    private val serviceClient = PlayerServiceManager.Client<PlayerMenuService>()

    init {
        // A ViewStub can be inflated only once, so each stub serves a single AuthorMenuView, and
        // the layout must be set before inflate is called.
        stub.layoutResource = LayoutRes3.player_menu2_upper
        rootView = stub.inflate()
        upperLayout = rootView.findViewById(IdRes3.uper_layout1)
        followLayout = rootView.findViewById(IdRes3.up_follow1)
        avatarView = rootView.findViewById(IdRes3.avatar1)
        nameText = rootView.findViewById(IdRes3.uper1)
        followImageView = rootView.findViewById(IdRes3.up_follow_img1)
        followTextView = rootView.findViewById(IdRes3.up_follow_tx1)
    }

    override fun bind(playerContainer: PlayerContainer) {
        val item = playerDataRepository.getAuthorInfo()
        // Hides the row and clears isReady in three cases: there is no author, the name is null or
        // empty, or the current video is missing or its type is not 10. A later bind can therefore
        // hide a row that was shown before.
        if (item == null || item.name.isNullOrEmpty() || playerContainer.videoPlayDirectorService.currentVideo?.type != 10) {
            rootView.visibility = View.GONE
            isReady = false
            return
        }
        isReady = true
        rootView.visibility = View.VISIBLE
        nameText.text = item.name
        item.avatar?.let {
            // The same pixel size is used for width and height, so the avatar URL asks for a
            // square image.
            val size = TvUtils.getDimensionPixelSize(DimenRes2.px_60)
            val url = ImageUrlHelper.forCustom(it, size, size)
            TvImageLoader.get().displayImage(url, avatarView)
        }
        // Each bind replaces the previous listeners, and the closures capture this bind's item and
        // container.
        upperLayout.setOnClickListener {
            onUpperClick(item, playerContainer, it)
        }
        followLayout.setOnClickListener {
            onFollowClick(item, playerContainer, it)
        }
        upperLayout.setOnFocusChangeListener { v, hasFocus ->
            onUpperFocusChanged(v, hasFocus)
        }
        followLayout.setOnFocusChangeListener { v, hasFocus ->
            onFollowFocusChanged(v, hasFocus)
        }
        updateFollowView(item.isFollowed)
        // The exposure is reported only when the current params are TvPlayableParams; the card is
        // null when the video extra is not an AutoPlayCard.
        val playableParamsV2 = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
                as? TvPlayableParams
        playableParamsV2?.let {
            val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
            reportExposure("3", it, card)
        }
    }

    private fun onUpperClick(content: AuthorContent, container: PlayerContainer, v: View) {
        routeToAuthorSpace(v, content, container)
    }

    private fun onFollowClick(content: AuthorContent, container: PlayerContainer, v: View) {
        onFollowClicked(v, content, container)
    }

    private fun onUpperFocusChanged(v: View, hasFocus: Boolean) {
        toggleTextStyle(hasFocus, nameText)
    }

    private fun onFollowFocusChanged(v: View, hasFocus: Boolean) {
        toggleTextStyle(hasFocus, followTextView)
    }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (!ready()) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Only key-down moves focus, and key-up is returned unhandled. Key-down is
                // consumed even when focus is already on the target side, so the event is not
                // passed on.
                if (event.action == KeyEvent.ACTION_UP) return false
                if (followLayout.isFocused) {
                    upperLayout.requestFocus()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_UP) return false
                if (upperLayout.isFocused) {
                    followLayout.requestFocus()
                }
                return true
            }
            // Consumed whenever the menu is ready, even when neither target has focus.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (upperLayout.isFocused) {
                    upperLayout.performClick()
                } else if (followLayout.isFocused) {
                    followLayout.performClick()
                }
                return true
            }
        }
        // Any other key is returned unhandled.
        return false
    }

    override fun refreshView() {
        if (!ready()) return
        // Puts focus on the name target, which is the starting point for left and right
        // navigation.
        upperLayout.requestFocus()
    }

    private fun routeToAuthorSpace(v: View, content: AuthorContent, container: PlayerContainer?) {
        // Does nothing when the author content already came from the author space or there is no
        // container.
        if (!content.fromAuthSpace && container != null) {
            val directorService = container.videoPlayDirectorService
            // the current params can only be read as a direct subclass of Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val param = directorService.currentPlayableParamsV2 as? TvPlayableParams
            // Bangumi reports its season id with type 2, and anything else reports its avid with
            // type 1. If the params are not TvPlayableParams, videoId is null and is sent as the
            // string "null".
            val videoId = if (param?.isBangumi() == true) {
                param.getSeasonId()
            } else {
                param?.getAvid()
            }
            val type = if (param?.isBangumi() == true) {
                "2"
            } else {
                "1"
            }
            NeuronReportHelper.reportClick(
                "ott-platform.ott-detail.element-detail.all.click",
                mapOf("type" to type, "videoid" to videoId.toString(), "option" to "25")
            )
            // Opens the continuous page for this author's mid, and only after that does
            // dispatchPlayNext send the finish event.
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("mid", "${content.mid}")
                    put("type", "up")
                }
                .requestCode(9991)
                .build(), v.context)
            dispatchPlayNext(container)
        }
    }

    private fun dispatchPlayNext(container: PlayerContainer) {
        // The client is bound only for this one call. If no service is bound, service is null and
        // no finish event is sent.
        container.playerServiceManager.bindService(serviceDescriptor, serviceClient)
        serviceClient.service?.dispatchFinishEvent()
        container.playerServiceManager.unbindService(serviceDescriptor, serviceClient)
    }

    override fun release() {
        // Drops the listeners set in bind, whose closures hold the player container.
        upperLayout.setOnClickListener(null)
        followLayout.setOnClickListener(null)
        upperLayout.onFocusChangeListener = null
        followLayout.onFocusChangeListener = null
    }

    /**
     * Null when the follow layout is not a ViewGroup.
     */
    override val followContainer: ViewGroup?
        get() = followLayout as? ViewGroup

    override val followIcon: ImageView
        get() = followImageView

    override val followText: TextView
        get() = followTextView
}
