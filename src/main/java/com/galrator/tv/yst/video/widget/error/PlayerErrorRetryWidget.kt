/*
 * Shows an error panel over the player with a title, a message and a retry button, and reloads the
 * current video item when an enter key is pressed on it. bindPlayerContainer has to run before
 * createContentView, because view creation reads the current playable params to find the UpEvent
 * to observe. Binding also attaches TipService and DecouplingPlayerControl clients, and onRelease
 * unbinds them. onConfigurationChanged fills the texts from an ErrorConfiguration, falling back to
 * built-in strings when the config has none. Showing the widget registers it as a key listener,
 * and dismissing it removes that listener.
 */
package com.galrator.tv.yst.video.widget.error

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.core.FunctionWidget
import app.core.IdRes
import app.core.LayoutRes
import app.core.TipService

import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerErrorRetryWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget,PageListShowingListener {
    companion object {

    }

    override fun getTag(): String {
        return "PlayerErrorRetryWidget"
    }

    private var playerContainer: PlayerContainer? = null

    class ErrorConfiguration(val errorCode: Int, val errorMsg: String) : Configuration() {
        /**
         * Always returning true makes every ErrorConfiguration count as a change, even one with
         * the same code and message.
         */
        override fun different(other: Configuration): Boolean {
            return true
        }

    }

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var retryButton: TextView? = null

    private var upEvent: UpEvent? = null
    private var loadingView: LoadingImageView? = null

    private fun requestFocusOnRetry() {
        retryButton?.requestFocus()
    }

    /**
     * Posting delays the focus request until the view's message queue runs it; an exception thrown
     * while posting is logged and not rethrown.
     */
    private fun requestFocusSafely() {
        try {
            view.post {
                requestFocusOnRetry()
            }
        } catch (e: Exception) {
            BLog.e("PlayerErrorRetryWidget", "safeRequestFocus fail: ${e.message}")
        }
    }

    private fun setControlsVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the controls' layout space while the loading indicator
        // shows.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        retryButton?.visibility = visibility
        titleView?.visibility = visibility
        messageView?.visibility = visibility
    }


    /**
     * Only enter key-downs are handled. While loading is already refreshing, the key is left
     * unconsumed, so repeated presses start no second reload. Otherwise it starts loading, hides
     * the controls, reloads the current item and consumes the key.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && TvUtils.isKeycodeEnter(keyCode)) {
            if (loadingView?.isRefreshing() == true) return false
            loadingView?.setRefreshing()
            //控制器隐藏
            setControlsVisible(false)
            playerContainer?.videoPlayDirectorService?.reloadCurrentVideoItem(true)
            return true
        }
        return false
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            retryServiceClient
        )
        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            playbackServiceClient
        )
    }

    override fun createContentView(context: Context): View {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.video_player_error_retry_widget, null)
        retryButton = view.findViewById(IdRes.video_play_error_retry_btn)
        titleView = view.findViewById(IdRes.video_play_error_title)
        messageView = view.findViewById(IdRes.video_play_error_msg)
        // If no container is bound yet, upEvent stays null, so no observer is added and focus is
        // never requested on show.
        val directorService = playerContainer?.videoPlayDirectorService
        upEvent = if (directorService != null) {
            // TvPlayableParams has to extend Video.PlayableParams directly
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            // If the current params are not TvPlayableParams, the safe cast gives null and upEvent
            // is null as well.
            val params = directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
            params?.extraInfoParam?.playerInTopListener
        } else {
            null
        }
        upEvent?.addObserver(this)

        // 初始化 LoadingImageView
        if (view is ViewGroup) {
            loadingView = LoadingImageView.attachTo(view)
        }

        return view
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val errorConfig = newConfig as? ErrorConfiguration
        if (errorConfig == null) return
        // A null configured title becomes an empty string.
        titleView?.text = getErrorTitle() ?: ""
        messageView?.text = when {
            // Codes -2001 and -5 get the network message, either the configured one or the
            // built-in text. Any other code shows errorMsg unchanged.
            errorConfig.errorCode == -2001 || errorConfig.errorCode == -5 -> {
                // 如果配置了 playerbusiness.error_msg_for_neterror，则使用配置的文案，否则使用默认文案
                getNetworkErrorMsg() ?: "网络有些慢，请稍后再试\n若无法修复可以尝试：\n方法一：切换网络\n方法二：断电重启路由器\n方法三：退出并重进应用"
            }
            else -> errorConfig.errorMsg
        }
        retryButton?.text = getRetryButtonText()
    }

    /**
     * lazy reads the config once per widget instance, so later config changes are not seen by this
     * widget.
     */
    private val networkErrorMsgLazy = lazy {
        ConfigManager.config().get("playerbusiness.error_msg_for_neterror") as String?
    }

    private fun getNetworkErrorMsg(): String? = networkErrorMsgLazy.value

    private val retryButtonTextLazy = lazy {
        ConfigManager.config().get("playerbusiness.error_btn", "重试") as String?
    }

    private fun getRetryButtonText(): String? = retryButtonTextLazy.value

    private val errorTitleLazy = lazy {
        ConfigManager.config().get("playerbusiness.error_title", "啊呀~播放报错了") as String?
    }

    private fun getErrorTitle(): String? = errorTitleLazy.value

    /**
     * Unbinding uses the same descriptors and client objects passed in bindPlayerContainer. hide
     * then sets the view to GONE.
     */
    override fun onRelease() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            retryServiceClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            playbackServiceClient
        )
        upEvent?.removeObserver(this)
        hide()
    }

    /**
     * A client's service is null before binding and after unbinding, which is why every use goes
     * through a safe call.
     */
    private val retryServiceClient: PlayerServiceManager.Client<TipService> =
        PlayerServiceManager.Client()
    private val playbackServiceClient =
        PlayerServiceManager.Client<DecouplingPlayerControl>()


    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Without this removal, the widget would keep receiving keys from TipService after it is
        // dismissed.
        retryServiceClient.service?.removeKeyListener(this)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // 显示时重置loading状态
        loadingView?.setRefreshComplete()
        //控制器显示
        setControlsVisible(true)
        retryServiceClient.service?.addKeyListener(this)
        // Focus is requested only when isPlayerNotInTop returns false; a null upEvent gives null,
        // which skips it.
        if (upEvent?.isPlayerNotInTop() == false) {
            requestFocusSafely()
        }
        playbackServiceClient.service?.showUniteControlWidget(0 ,-1L)
    }

    fun hide() {
        view.visibility = View.GONE
    }

    /**
     * When the player reports it is no longer in top, focus is moved back to the retry button.
     */
    override fun isInTopChange(isInTop: Boolean) {
        if (!isInTop) {
            requestFocusSafely()
        }
    }
}
