/*
 * Seek bar that places itself between the framework and the caller's change listener, and binds
 * the thumbnail preview service while its widget is active. setOnSeekBarChangeListener installs
 * this class as the real listener and keeps the caller's listener, so every progress, start and
 * stop event passes through here before being forwarded. The preview binding lets canShowPreview
 * check whether the current video offers thumbnail previews. bindPlayerContainer must run before
 * onWidgetActive, because mPlayerContainer is lateinit.
 */
package com.galrator.tv.yst.video.widget.control

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.SeekBar
import app.core.ThumbnailPreviewFeature
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class PlayerUniteSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerUniteSeekBarSupport(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {
    /**
     * The caller's listener, which receives the forwarded callbacks; while it is null, events are
     * dropped.
     */
    private var userSeekListener: SeekBar.OnSeekBarChangeListener? = null
    private var internalSeekListener: SeekBar.OnSeekBarChangeListener? = null
    private var initialized: Boolean = false
    private var fromUser: Boolean = false
    private lateinit var mPlayerContainer: PlayerContainer
    private val serviceClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()

    init {
        initialize(context, attrs)
    }

    /**
     * The flag makes any repeat call return at once, so the setup runs only once per instance.
     */
    private fun initialize(context: Context, attrs: AttributeSet?) {
        if (initialized) return
        initialized = true
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        super.bindPlayerContainer(playerContainer)
        this.mPlayerContainer = playerContainer
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The framework's flag, or the stored flag, is forwarded; the stored flag is then
        // cleared, so it applies to only one progress change.
        val wasFromUser = fromUser || this.fromUser
        this.fromUser = false
        userSeekListener?.onProgressChanged(seekBar, progress, wasFromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        userSeekListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        userSeekListener?.onStopTrackingTouch(seekBar)
    }

    /**
     * The parent activates first, then the preview service is bound through the stored container;
     * unbinding in onWidgetInactive uses the same descriptor and client.
     */
    override fun onWidgetActive() {
        super.onWidgetActive()
        mPlayerContainer.getPlayerServiceManager().bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java),
            serviceClient
        )
        mPlayerContainer.getPlayerCoreService().getDuration()
    }

    override fun onWidgetInactive() {
        super.onWidgetInactive()
        mPlayerContainer.getPlayerServiceManager().unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java),
            serviceClient
        )
    }

    /**
     * The framework always receives this instance, and the argument is only stored, so setting a
     * new listener replaces the forwarding target and never bypasses it.
     */
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        internalSeekListener = this
        super.setOnSeekBarChangeListener(this)
        userSeekListener = l
    }

    /** A thumbnail preview exists for the playing video (not the loader's disabled stand-in), so the preview panel can open. */
    fun canShowPreview(): Boolean = serviceClient.service?.getThumbnailInfo()?.isEnable == true

    /**
     * Through the framework, setProgress reports this change with fromUser false, unless the
     * stored flag is set.
     */
    fun resetProgress() {
        setProgress(0)
    }

    override fun setProgressDrawable(drawable: Drawable?) {
        super.setProgressDrawable(drawable)
    }
}
