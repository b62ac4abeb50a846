/*
 * Runs a full-screen premium topic player on TV: a view model loads topic cards, and this activity
 * reacts to its flows by showing a cover for the held card, reporting exposure and clicks, and
 * starting playback through a controller fetched from the router after a short delay.
 * continueCreate starts four collectors before asking for the first load. Topic state picks the
 * starting position, position changes clear the loading animation and hold that position,
 * hold-state events show the card, and the holding flow shows a toast. Player callbacks move the
 * hold forward or stop it, while lifecycle methods set and clear a global premium-play flag and
 * the voice-control full-screen state.
 */
package com.galrator.tv.yst.ui.main.premium.play.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.core.AutoPlayCardHolder
import app.core.LayoutIds
import app.core.PlayStateHelper
import app.core.PremiumSweepState
import app.core.PremiumTopicUiState
import app.core.PremiumTracker
import app.core.PvTrackerUtils
import app.core.SweepFlowController
import app.core.TopicRepository
import app.core.TopicRepositoryImpl
import app.core.ViewIds
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.ui.main.premium.play.domain.PremiumTopicLoader
import com.galrator.tv.yst.ui.main.premium.play.source.TopicGroupDataSource
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.tribe.IPremiumPlayCallback
import com.vallevan.lib.tribe.IPremiumPlayController
import com.vallevan.lib.tribe.PlayParams
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.orFalse
import com.vallevan.tab.databinding.YsttabFragmentPremiumPlayBinding
import kotlinx.coroutines.launch

class PremiumPlayActivity :
    PageStateActivity(),
    IPremiumPlayCallback,
    PlayerKeyEventDelegate.Callback,
    IPvTracker,
    FullscreenBackConsumer,
    PlayerEventConsumer {

    /**
     * The binding comes from contentLayout, or else the first child of the content root; it is
     * nullable, so every view access goes through a safe call and does nothing when it is null.
     */
    private val mBinding: YsttabFragmentPremiumPlayBinding? by ViewBindingBinder(YsttabFragmentPremiumPlayBinding::class.java) {
        contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }

    override fun getContentLayoutId(): Int =
        LayoutIds.ysttab_fragment_premium_play

    /**
     * The factory runs on first access; the sweep controller starts from a fresh PremiumSweepState
     * each time the view model is created.
     */
    private val viewModel: PremiumPlayViewModel by viewModels {
        // The loader and the view model share one repository instance
        val repository = TopicRepository(
            remoteSource = TopicGroupDataSource(),
            memorySource = TopicRepositoryImpl(),
        )
        PremiumPlayViewModel.newFactory(
            app = FoundationAlias.getFapp(),
            loadUseCase = PremiumTopicLoader(
                parseUseCase = PremiumTracker(),
                repository = repository,
            ),
            holoUseCase = SweepFlowController(PremiumSweepState()),
            repository = repository
        )
    }

    /**
     * Looked up on first use; if the router returns null, every playback, title and release call
     * in this activity does nothing. The activity registers itself as the player callback only
     * once, at that first lookup.
     */
    private val controller: IPremiumPlayController? by lazy {
        BLRouter.get(IPremiumPlayController::class.java)?.apply {
            setPlayerCallback(this@PremiumPlayActivity)
        }
    }
    /**
     * The container is read from the binding at first access, so a null binding at that moment
     * leaves the cover controller with a null container.
     */
    private val coverController: PremiumCoverController by lazy {
        PremiumCoverController().apply {
            setContainer(mBinding?.flVideoCoverContainer)
        }
    }
    /**
     * Mirrors the firstLoad flag of the most recent topic state; startPlay uses it to decide
     * whether the sweep transition runs.
     */
    private var firstLoad = true

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Global flag that stays true for this activity's lifetime and is cleared in onDestroy.
        PlayControl186Config.isPremiumPlay = true
        // Topic params must be parsed first, because the loading icon URL, tracking ids and
        // auto-play flag are all read from them later.
        viewModel.parseBundle(intent?.extras)
        lifecycleScope.launch {
            viewModel.cardEvents.collect { onTopicState(it) }
        }
        lifecycleScope.launch {
            viewModel.holdStateFlow.collect {
                // A Hidden cover reports a click with button type 4 and may trigger a reload; a
                // Visible cover reports type 3. In both cases the card is then shown.
                if (it.seq == PlayCoverState.Hidden) {
                    onHiddenCardClicked(it.position)
                } else if (it.seq == PlayCoverState.Visible) {
                    onVisibleCardClicked(it.position)
                }
                showCardAt(it.position, it.viewData, it.sweepNeeded)
            }
        }
        lifecycleScope.launch {
            // Each new position stops the loading animation, which also ends the key blocking done
            // by isLottieBlocking, and then holds that position.
            viewModel.positionFlow.collect {
                mBinding?.lottieAnimation?.cancelAnimation()
                mBinding?.clLoadingContainer?.visibility = View.GONE
                viewModel.holdAt(it)
            }
        }
        lifecycleScope.launch {
            // Every emission shows the same short toast; the emitted value is ignored.
            viewModel.holdingFlow.collect {
                "已经到底啦~".asShortToastShown()
            }
        }
        loadLoadingIcon()
        viewModel.reloadTopic()
        controller?.bindFragmentOrActivity(this@PremiumPlayActivity)
    }

    /**
     * A state whose firstLoad is false only updates the field, and no position is selected.
     */
    private fun onTopicState(state: PremiumTopicUiState) {
        firstLoad = state.firstLoad
        if (!state.firstLoad) return

        if (state.viewData.isNullOrEmpty()) {
            showNothing()
            return
        }
        viewModel.selectPosition(state.playPosition)
    }

    private fun onHiddenCardClicked(position: Int) {
        // With 5 cards, lastIndex is 4, so a position of 4 or more asks for a reload before the
        // click is reported.
        if (position >= viewModel.cardList.lastIndex
        ) {
            viewModel.reloadTopic()
        }
        // getOrNull gives a null card for an out-of-range position, and that null is still passed
        // to buildTrackingParams.
        val card = viewModel.cardList.getOrNull(position)?.card
        NeuronReportHelper.reportClick(
            eventId = "ott-platform.ott-region.high-quality-card.0.click",
            params = buildMap {
                put("click_button_type", "4")
                putAll(viewModel.buildTrackingParams(card))
            },
        )
    }

    private fun onVisibleCardClicked(position: Int) {
        val card = viewModel.cardList.getOrNull(position)?.card
        NeuronReportHelper.reportClick(
            eventId = "ott-platform.ott-region.high-quality-card.0.click",
            params = buildMap {
                put("click_button_type", "3")
                putAll(viewModel.buildTrackingParams(card))
            },
        )
    }

    private fun showCardAt(position: Int, holder: AutoPlayCardHolder, shouldSweep: Boolean) {
        coverController.setData(holder)
        coverController.show()
        // The external title is hidden 3000 ms after the cover appears.
        coverController.hideTitleDelayed(3000) {
            controller?.setExternalTitleShowState(false)
        }

        // Clearing the pending token first means rapid card changes start only the last one. For
        // example, three calls within 500 ms lead to a single startPlay, for the third holder.
        handler.removeCallbacksAndMessages(PLAY_DELAY_TOKEN)
        HandlerCompat.postDelayed(handler, { startPlay(holder, shouldSweep) }, PLAY_DELAY_TOKEN, 500L)
        NeuronReportHelper.reportExposure(
            eventId = "ott-platform.ott-region.high-quality-card.0.show",
            params = buildMap {
                // The reported position is 1-based: position 0 is sent as "1".
                put("pos", (position + 1).toString())
                putAll(viewModel.buildTrackingParams(viewModel.cardList.getOrNull(position)?.card))
            },
        )
    }

    private fun startPlay(holder: AutoPlayCardHolder, allowSweep: Boolean) {
        // A holder without a card starts nothing and leaves hasStartedPlay unchanged.
        val card = holder.card ?: return
        card.fromPage = 27
        // The sweep runs only when the caller allows it and the last topic state was a first load;
        // it then waits 800 ms, otherwise 0 ms.
        val needSweep = firstLoad && allowSweep
        val duration = if (needSweep) 800L else 0L
        val bundle = CommonData.ReportData().apply {
            fromSpmid = viewModel.getTopicParams().fromSpmid
            spmid = "ott-platform.ott-region.high-quality-card.0"
            launchTrackId = viewModel.getTopicParams().trackId
        }
        // Only the first play follows the auto-play flag from the launch parameters
        val autoPlay = if (hasStartedPlay) false else viewModel.getTopicParams().fromOutside
        controller?.startPlay(
            card, PlayParams(
                playerContainerRes = ViewIds.ystuiPremiumVideoContainer,
                sweep = needSweep,
                sweepDelayMillis = duration,
                fromOutSide = autoPlay,
                reportData = bundle,
            )
        )
        controller?.setExternalTitleShowState(true)
        // Set only after a card reaches the controller, so only that first call can pass the
        // launch auto-play flag.
        hasStartedPlay = true
    }

    private var hasStartedPlay = false

    override fun getFrom(): Int = 11

    /**
     * Created with the looper of the thread that constructs the activity; delayed plays are posted
     * here and all of them are cleared in onDestroy.
     */
    private val handler = Handler()

    private val playerKeyEventDelegate: PlayerKeyEventDelegate by lazy {
        PlayerKeyEventDelegate.create(this)
    }

    /**
     * The transmitter sees every key event before the lottie check and the player delegate do.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return originDispatchKeyEvent(event)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (isLottieBlocking(event)) {
            return true
        }
        val businessPerfParams = BusinessPerfParams()
        businessPerfParams.keyEventNode.start()
        // Events that the player delegate consumes return true here; all others fall through to
        // the default activity dispatch.
        if (playerKeyEventDelegate.dispatchKeyEvent(event, getFrom(), businessPerfParams)) {
            businessPerfParams.keyEventNode.end()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    // While the loading animation runs, every key except Back is swallowed
    private fun isLottieBlocking(event: KeyEvent?): Boolean {
        return mBinding?.lottieAnimation?.isAnimating.orFalse() && event?.keyCode != KeyEvent.KEYCODE_BACK
    }

    /**
     * Completion and next both advance through startHold, while previous only stops the hold.
     */
    override fun onComplete() {
        viewModel.startHold()
    }

    override fun playPrev(params: BusinessPerfParams?) {
        viewModel.stopHold()
    }

    override fun playNext(params: BusinessPerfParams?) {
        viewModel.startHold()
    }

    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollEnabled(this)

    /**
     * Only a change to visible schedules the title hide, using the cover controller's default
     * delay.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            coverController.hideTitleDelayed {
                controller?.setExternalTitleShowState(false)
            }
        }
    }

    override fun switchEpSuccess() {
        // Picks the PlayerKeyEventDelegate.Callback implementation, leaving out the other
        // supertypes.
        super<PlayerKeyEventDelegate.Callback>.switchEpSuccess()
    }

    /**
     * Reads the URL from the topic params, so it must run after parseBundle.
     */
    private fun loadLoadingIcon() {
        mBinding?.bivLoadingIcon?.let {
            BiliImageLoader.with(this)
                .url(viewModel.getTopicParams().loadingIconUrl)
                .into(it)
        }
    }

    override fun onPrepared() {
        // The cover stays up for 500 ms after the player reports it is prepared.
        coverController.hideCover(500L)
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return controller?.getPlayer()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * resources_id is taken from the card at holdPosition; an out-of-range position passes a null
     * card to AutoPlayUtils.
     */
    override fun getNeuronMap(): Map<String, String> =
        mapOf(
            "switch" to "1",
            "is_live" to "0",
            "resources_id" to AutoPlayUtils.getResourcesId(
                viewModel.cardList.getOrNull(viewModel.holdPosition)?.card,
            ),
            "is_serial_page" to "0",
        )

    override fun getPageSpmid(): String = PvTrackerUtils.getPageName(this)
    override fun getPvEventId(): String = "ott-platform.ott-region.high-quality-card.0.pv"
    override fun getPvExtra(): Bundle {
        return bundleOf("is_vip" to AccountHelper.isTvVip().toString())
    }

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)
    override fun inFullPlay(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passing null removes every pending callback, so no delayed startPlay can run after the
     * controller has been released.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayControl186Config.isPremiumPlay = false
        handler.removeCallbacksAndMessages(null)
        controller?.release()
        playerKeyEventDelegate.destroy()
        hasStartedPlay = false
    }

    /**
     * The voice-control listener is installed in onResume and cleared here, so it exists only
     * while the activity is resumed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.reportTopicView()
        SelsarixVoiceControlManager.fullScreenListener = null
        SelsarixVoiceControlManager.isFullScreen = false
    }

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.isScreenOffAdEnabled(this)

    override fun onResume() {
        super.onResume()
        // The listener always reports full-screen mode, and any request to leave full screen
        // closes the activity.
        SelsarixVoiceControlManager.fullScreenListener = object : PlayControlListener {
            override fun isFullScreenMode(): Boolean {
                return true
            }

            override fun onFullScreen(fullScreen: Boolean) {
                if (!fullScreen) {
                    finish()
                }
            }
        }
        SelsarixVoiceControlManager.isFullScreen = true
    }

    companion object {
        /**
         * Handler matches tokens by identity, so posting and removal have to use this same string
         * instance.
         */
        private val PLAY_DELAY_TOKEN = "delayPlay"
    }
}
