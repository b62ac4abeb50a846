package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.FunctionWidget
import app.core.TipService
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.EntranceV3
import com.galrator.tv.yst.video.databinding.LayoutRecOgvFollowWidgetBinding
import com.galrator.tv.yst.video.service.RecommendOgvService
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * The recommended-OGV insert that [RecommendOgvService] shows for a card with an entranceV3: the
 * cover, title and subtitle, a follow button and a watch button, and the countdown after which
 * the service removes the insert. BACK removes it at once.
 */
class RecOgvFollowWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {
    private val serviceClient = PlayerServiceManager.Client<RecommendOgvService>()
    private val tipClient = PlayerServiceManager.Client<TipService>()
    private var playerContainer: PlayerContainer? = null
    private var entrance: EntranceV3? = null
    /** The countdown starts from the configured seconds on the first show and resumes on later ones. */
    private var countdownStarted = false
    private lateinit var binding: LayoutRecOgvFollowWidgetBinding

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            tipClient
        )
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(RecommendOgvService::class.java),
            serviceClient
        )
    }

    override fun createContentView(context: Context): View {
        binding = LayoutRecOgvFollowWidgetBinding.inflate(LayoutInflater.from(context), null, false)
        binding.btnFollow.isFocusable = true
        binding.btnWatch.isFocusable = true
        return binding.root
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
            .persistent(true)
            .dismissWhenVideoChange(true)
            .dismissWhenVideoCompleted(true)
            .dismissWhenScreenModeChange(false)
            .launchType(2)
            .setPriority(16)
            .setShowTimeLength(Long.MAX_VALUE - 1)
            .setChronosLevel(0)
            .build()
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        tipClient.service?.addKeyListener(this)
        tipClient.service?.setPanelSuppressed(true)
        val service = serviceClient.service
        entrance = (playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.pgcExt?.entranceV3
        bindEntrance()
        // dismissWidget drops both callbacks, so they are set on every show.
        service?.countdownCallback = { remaining -> binding.tvCountdownHint.text = countdownText(remaining) }
        service?.followCallback = { followed -> bindFollow(followed) }
        val seasonId = entrance?.seasonId
        bindFollow(seasonId?.let { service?.syncFollowState(it) } ?: (service?.isFollowed() == true))
        if (countdownStarted) {
            service?.resumeCountdown()
        } else {
            countdownStarted = true
            service?.startCountdown()
        }
        binding.tvCountdownHint.text = countdownText(service?.getCountdownRemaining() ?: 0)
        binding.btnWatch.requestFocus()
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        serviceClient.service?.pauseCountdown()
        tipClient.service?.setPanelSuppressed(false)
        tipClient.service?.removeKeyListener(this)
    }

    override fun onRelease() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            tipClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(RecommendOgvService::class.java),
            serviceClient
        )
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        val handled = keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER ||
            keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
            keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        // The keys act on release; their down events are only consumed.
        if (!handled || event.action != KeyEvent.ACTION_UP) return handled
        val service = serviceClient.service
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> service?.dismissWidget(RecommendOgvService.DismissReason.USER_BACK)
            KeyEvent.KEYCODE_DPAD_LEFT -> binding.btnFollow.requestFocus()
            KeyEvent.KEYCODE_DPAD_RIGHT -> binding.btnWatch.requestFocus()
            else -> if (binding.btnFollow.isFocused) {
                service?.toggleFollow()
            } else {
                BLog.i(TAG, "jump to target: ${service?.jumpToTarget()}")
            }
        }
        return true
    }

    override fun getTag(): String = TAG

    private fun bindEntrance() {
        val entrance = entrance
        binding.tvTitle.text = entrance?.title
        binding.tvEpisodeInfo.text = entrance?.subtitle
        binding.tvBackDismissTipPrefix.text = entrance?.cancelTextPrefix
        binding.tvBackDismissTipSuffix.text = entrance?.cancelTextSuffix
        binding.btnWatch.setText(entrance?.buttons?.jump?.text.orEmpty())
        BiliImageLoader.with(binding.root.context)
            .url(entrance?.img)
            .placeholderImageDrawable(ColorDrawable(Color.parseColor("#414141")))
            .failureImageDrawable(ColorDrawable(Color.parseColor("#414141")))
            .fadeDuration(0)
            .into(binding.bivCover)
    }

    /** The follow button reads its clicked text once the season is followed. */
    private fun bindFollow(followed: Boolean) {
        val follow = entrance?.buttons?.follow
        binding.btnFollow.setText((if (followed) follow?.clickText else follow?.text).orEmpty())
    }

    /** The number goes into the "{}" slot of the configured text, e.g. "{}s" and 5 give "5s". */
    private fun countdownText(remaining: Int): String {
        val text = entrance?.countdownText ?: return remaining.toString()
        return if (text.contains("{}")) text.replace("{}", remaining.toString()) else "$remaining$text"
    }

    companion object {
        private const val TAG = "RecOgvFollowWidget"
    }
}
