/*
 * Routes the player's unite control calls to one of three services, chosen again on every call.
 * The choice is UrlAdUniteService when the effective control container type is URL_AD_FULLSCREEN,
 * CardService when the player config flags a decoupling player, and UniteController otherwise. A
 * delegate is bound through the container's PlayerServiceManager the first time it is needed, and
 * onStop unbinds them. bindPlayerContainer must run first: until then every forwarded call does
 * nothing and returns null or false. A separate pause ad service is bound when the pause widget is
 * shown and released when the unite widgets are dismissed.
 */
package com.galrator.tv.yst.video.unite.decoupling

import android.view.KeyEvent
import app.core.CardService
import app.core.PlayerUniteTopFunctionWidget
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.video.service.pauseAd.service.MixPauseAdService
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteService
import com.galrator.tv.yst.video.unite.UniteController
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.widget.IControlWidget

class DecouplingPlayerControl : PlayerUniteService, PageListShowingListener {
    /**
     * Bound only from showPauseWidget until dismissUniteWidgets. isPauseAdShowing and
     * dispatchPauseAdKeyEvent read it directly, so both return false while it is unbound.
     */
    private val pauseAdClient by lazy { PlayerServiceManager.Client<MixPauseAdService>() }
    /**
     * Delegate for normal containers when the decoupling flag is off.
     */
    private val uniteClient by lazy { PlayerServiceManager.Client<UniteController>() }
    /**
     * Delegate when the config marks a decoupling player and the container is not in URL ad
     * fullscreen.
     */
    private val decouplingClient by lazy { PlayerServiceManager.Client<CardService>() }
    /**
     * Delegate for URL_AD_FULLSCREEN. That check runs first, so it wins even when the decoupling
     * flag is set.
     */
    private val unitePlayerClient by lazy { PlayerServiceManager.Client<UrlAdUniteService>() }

    /**
     * Set only by bindPlayerContainer. While it is null, resolveDelegate cannot bind anything and
     * returns null.
     */
    private var mPlayerContainer: PlayerContainer? = null

    /**
     * Returns false when the container, its params or its config is missing, so those cases fall
     * back to UniteController.
     */
    private fun isDecouplingPlayer(): Boolean = mPlayerContainer?.playerParams?.config?.isDecouplingPlayer == true

    override fun showCommonTipWidget(delay: Long) {
        resolveDelegate()?.showCommonTipWidget(delay)
    }

    override fun getUniteControlWidget(): PlayerUniteControlWidget? {
        return resolveDelegate()?.getUniteControlWidget()
    }

    override fun hideMoreTipWidget(delay: Long): Boolean {
        // The == true comparison turns a missing delegate into false instead of null.
        return resolveDelegate()?.hideMoreTipWidget(delay) == true
    }

    override fun hideUniteControlWidget(delay: Long, type: Int) {
        resolveDelegate()?.hideUniteControlWidget(delay, type)
    }

    override fun clearUniteState() {
        resolveDelegate()?.clearUniteState()
    }

    override fun isUniteVisible(): Boolean {
        return resolveDelegate()?.isUniteVisible() == true
    }

    override fun showUniteControlWidget(type: Int, delay: Long) {
        resolveDelegate()?.showUniteControlWidget(type, delay)
    }

    override fun hideMarketingWidget(delay: Long): Boolean {
        return resolveDelegate()?.hideMarketingWidget(delay) == true
    }

    override fun addControlWidget(widget: IControlWidget) {
        resolveDelegate()?.addControlWidget(widget)
    }

    override fun setMenuEnabled(enabled: Boolean) {
        resolveDelegate()?.setMenuEnabled(enabled)
    }

    override fun hideTopMenu() {
        resolveDelegate()?.hideTopMenu()
    }

    override fun isAnyWidgetShowing(): Boolean {
        return resolveDelegate()?.isAnyWidgetShowing() == true
    }

    /**
     * Goes to the interface's own implementation rather than the delegate.
     */
    override fun isInTopChange(show: Boolean) {
        super.isInTopChange(show)
    }

    override fun hideUnitKeyTipWidget(delay: Long): Boolean {
        return resolveDelegate()?.hideUnitKeyTipWidget(delay) == true
    }

    override fun resetPlayerState() {
        resolveDelegate()?.resetPlayerState()
    }

    /**
     * 注册监听
     */
    override fun addFullControlVisibleObserver(listener: FullControlVisibleObserver) {
        resolveDelegate()?.addFullControlVisibleObserver(listener)
    }

    override fun onPlayerReset() = super.onPlayerReset()

    /**
     * Does nothing here. Delegates are bound lazily in resolveDelegate instead.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
    }

    override fun hideCommonTipWidget(delay: Long): Boolean {
        return resolveDelegate()?.hideCommonTipWidget(delay) == true
    }

    override fun clearFullControl() {
        resolveDelegate()?.clearFullControl()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
    }

    override fun refreshScore(autoPlayCard: AutoPlayCard?) {
        resolveDelegate()?.refreshScore(autoPlayCard)
    }

    override fun refreshTopMenu() {
        resolveDelegate()?.refreshTopMenu()
    }

    override fun setPlayerCallback(callback: PlayerUniteTopFunctionWidget?) {
        resolveDelegate()?.setPlayerCallback(callback)
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig = super.serviceConfig()

    override fun showAdQr(eventExt: AdExt?): Boolean {
        return resolveDelegate()?.showAdQr(eventExt) == true
    }

    override fun syncQuickBtn(b: Boolean) {
        resolveDelegate()?.syncQuickBtn(b)
    }

    override fun collectPlayingVideo(show: Boolean, isGoTop: Boolean) {
        resolveDelegate()?.collectPlayingVideo(show, isGoTop)
    }

    override fun collectPlayingVideoForVoiceControl(show: Boolean, isGoTop: Boolean) {
        resolveDelegate()?.collectPlayingVideoForVoiceControl(show, isGoTop)
    }

    override fun setSeekEnabled(enabled: Boolean) {
        resolveDelegate()?.setSeekEnabled(enabled)
    }

    override fun setVoiceControlEnabled(enabled: Boolean) {
        resolveDelegate()?.setVoiceControlEnabled(enabled)
    }

    override fun setUniteVisible(visible: Boolean, animate: Boolean) {
        resolveDelegate()?.setUniteVisible(visible, animate)
    }

    override fun showQuickMenu() {
        resolveDelegate()?.showQuickMenu()
    }

    override fun hideQuickMenu() {
        resolveDelegate()?.hideQuickMenu()
    }

    override fun getControlWidget(): IControlWidget? {
        return resolveDelegate()?.getControlWidget()
    }

    /**
     * The pause ad service is bound before the delegate draws the pause widget. onPlayStart is
     * then sent only if that binding produced a service.
     */
    override fun showPauseWidget() {
        bindPauseAdService()
        resolveDelegate()?.showPauseWidget()
        pauseAdClient.service?.onPlayStart()
    }

    /**
     * Runs in the reverse order of showPauseWidget: the delegate hides its widgets, the pause ad
     * gets onPlayEnd while still bound, and only then is it released.
     */
    override fun dismissUniteWidgets() {
        resolveDelegate()?.dismissUniteWidgets()
        pauseAdClient.service?.onPlayEnd()
        unbindPauseAdService()
    }

    /**
     * True only while a bound pause ad service reports that its ad is blocking.
     */
    fun isPauseAdShowing(): Boolean {
        return pauseAdClient.service?.isAdBlocking() == true
    }

    /**
     * Returns false when no pause ad service is bound, which leaves the key to other handlers.
     */
    fun dispatchPauseAdKeyEvent(event: KeyEvent): Boolean {
        return pauseAdClient.service?.dispatchKeyEvent(event) == true
    }

    override fun showUniteWidgets() {
        resolveDelegate()?.showUniteWidgets()
    }

    override fun hideUniteWidgets() {
        resolveDelegate()?.hideUniteWidgets()
    }

    override fun updateUniteWidgets() {
        resolveDelegate()?.updateUniteWidgets()
    }

    override fun onStop() {
        // The pause ad and URL ad clients are unbound whether or not they were ever bound.
        mPlayerContainer?.playerServiceManager?.unbindService(ServiceDescriptor.obtain(MixPauseAdService::class.java), pauseAdClient)
        mPlayerContainer?.playerServiceManager?.unbindService(ServiceDescriptor.obtain(UrlAdUniteService::class.java), unitePlayerClient)
        // Picks the card or unite client from the decoupling flag as it stands now, not as it was
        // when the delegate was bound.
        if (isDecouplingPlayer()) {
            mPlayerContainer?.playerServiceManager?.unbindService(
                ServiceDescriptor.obtain(CardService::class.java),
                decouplingClient
            )
        } else {
            mPlayerContainer?.playerServiceManager?.unbindService(
                ServiceDescriptor.obtain(UniteController::class.java),
                uniteClient
            )
        }
    }

    /**
     * 按控制容器类型和播放器模式选择对应的服务，未绑定时先绑定
     */
    private fun resolveDelegate(): PlayerUniteService? {
        // For example, if the container reports INITIAL and the config's initial type is
        // URL_AD_FULLSCREEN, UrlAdUniteService is used even when the decoupling flag is on.
        return if (resolveControlContainerType() == ControlContainerType.URL_AD_FULLSCREEN) {
            // The service is read back right after bindService. If it is still null, this call
            // becomes a no-op and the next call tries to bind again.
            unitePlayerClient.service ?: run {
                mPlayerContainer?.playerServiceManager?.bindService(
                    ServiceDescriptor.obtain(UrlAdUniteService::class.java),
                    unitePlayerClient
                )
                unitePlayerClient.service
            }
        } else if (isDecouplingPlayer()) {
            // Same bind-then-read pattern, for CardService.
            decouplingClient.service ?: run {
                mPlayerContainer?.playerServiceManager?.bindService(
                    ServiceDescriptor.obtain(CardService::class.java),
                    decouplingClient
                )
                decouplingClient.service
            }
        } else {
            // Default branch, also taken when mPlayerContainer is null. In that case nothing can
            // bind and null is returned.
            uniteClient.service ?: run {
                mPlayerContainer?.playerServiceManager?.bindService(
                    ServiceDescriptor.obtain(UniteController::class.java),
                    uniteClient
                )
                uniteClient.service
            }
        }
    }

    /**
     * Returns the container's live type, except that INITIAL is replaced by the configured initial
     * type. That value may be null when the params or config are missing.
     */
    private fun resolveControlContainerType(): ControlContainerType? {
        var controlContainerType = mPlayerContainer?.controlContainerType
        if (controlContainerType == ControlContainerType.INITIAL) {
            controlContainerType = mPlayerContainer?.playerParams?.config?.initialControlContainerType
        }
        return controlContainerType
    }

    private fun bindPauseAdService() {
        // The null check prevents binding twice when showPauseWidget runs repeatedly before a
        // dismiss.
        if (pauseAdClient.service == null) {
            mPlayerContainer?.playerServiceManager?.bindService(
                ServiceDescriptor.obtain(MixPauseAdService::class.java),
                pauseAdClient
            )
        }
    }

    private fun unbindPauseAdService() {
        mPlayerContainer?.playerServiceManager?.unbindService(
            ServiceDescriptor.obtain(MixPauseAdService::class.java),
            pauseAdClient
        )
        // The reference is cleared by hand after unbinding. As a result, isPauseAdShowing reports
        // false and the next showPauseWidget binds a fresh service.
        pauseAdClient.service = null
    }
}
