package com.galrator.tv.yst.video.unite.decoupling

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.DrawableIds5
import app.core.IdRes9
import app.core.LongIntCache
import app.core.MenuItem2
import app.core.PanelController
import app.core.PlayerUniteStateListener
import app.core.PrimaryMenuProvider
import app.core.ProviderFactory
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.PurchaseEntry
import com.galrator.tv.yst.api.ShareText
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.unite.ui.HorizontalModuleViewV2
import com.galrator.tv.yst.video.unite.v2.NewHorizontalModuleView
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService

class PlayerControlWidget : PlayerUniteControlWidget(), PanelController<MenuItem2>,
    IQualityChangedListener, LiveStateListener {

    private var episodeHintShown = false

    private lateinit var menuDataHelper: PrimaryMenuProvider

    private var menuAdapter: UniteMenuAdapter? = null

    private var tagHorizontalView: TagHorizontalView? = null

    private var imageView: ImageView? = null

    private var bottomView: BottomVerticalView? = null

    private var llRecommend: LinearLayout? = null

    private var controlObserver: PlayerUniteStateListener = ProviderFactory.getProvider(2)

    /**
     * The receiver holds the widget weakly, so a registration that outlives the widget does not
     * keep it reachable.
     */
    private var broadcastReceiver: PlayerBroadcastReceiver = PlayerBroadcastReceiver(WeakReference(this))

    private lateinit var adapterLazy: Lazy<*>

    private var pendingState = 0

    private fun showShareQrCode(shareText: ShareText?) {
        val param = shareText?.let {
            DanmakuQrParam().apply {
                this@apply.share_login = it.shareToPhone
                this@apply.title = it.title
                this@apply.qr_title = it.qrTitle
                this@apply.qr_url = it.qrUrl
                this@apply.qr_img = it.qrImg
                this@apply.user_name = it.userName
                this@apply.user_face = it.userFace
                this@apply.share_style = it.shareStyle
                this@apply.share_login_tip = it.shareLoginTip
                this@apply.text = it.text
            }
        }
        // A null shareText passes a null param. Hiding the share view hides the control widget
        // with no delay.
        mPlayerContainer?.getPlayerServiceManager()?.getService(DynamicInteractService::class.java)?.openShareViewController(param, object : IChronosVc {
            override fun hideWidget() {
                mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
            }
        })
    }

    private fun postResumeCheck() {
        val needCheck = mPlayerContainer?.let {
            it.playerParams?.config?.isDecouplingPlayer == false
        } ?: false

        // Only an explicit isDecouplingPlayer == false skips the check; a missing container,
        // params or config still posts it.
        if (needCheck) return

        HandlerThreads.post(0) {
            // The check runs later on the handler, so the released and stopped states are tested
            // again at that point.
            if (!isReleased() && !isStopped()) {
                val playerCore = mPlayerContainer?.getPlayerCoreService()
                if (playerCore != null && playerCore.getState() == 5) {
                    if (mPlayerContainer?.getPlayerCoreService()?.isCutInPlaying() == true) {
                        // While a cut-in is playing, the main playback is restored through the
                        // director service rather than resuming the core, which would resume the
                        // cut-in.
                        mPlayerContainer?.getVideoPlayDirectorService()?.restoreMainPlay()
                    } else {
                        mPlayerContainer?.getPlayerCoreService()?.resume()
                    }
                    mUniteServiceClient.getService()?.dismissUniteWidgets()
                }
            }
        }
    }

    private fun refreshMenuDecorations() {
        // Nothing changes unless the control widget is showing and the detail view is not.
        if (!isWidgetShowing || isDetailShowing) return

        val card = getAutoPlayCard() ?: return
        val isIntOrPush = TvUtils.isInternalResource(card.pgcExt?.resourceFrom)
        val menuItems = menuDataHelper.getSubMenus(isIntOrPush) ?: return
        val scoreItem = menuItems.firstOrNull { it.type.toIntOrNull() == 37 } ?: return

        val uiMenuItem = mAssistant.translateMenuData(listOf(scoreItem)).firstOrNull() ?: return
        val controller = mUniteMenuAdapter
        // Decorations are invalidated only when the adapter returns 0 for the insert.
        if (controller?.insertAfterIconItem(uiMenuItem) == 0) {
            mMenuRecycler?.invalidateItemDecorations()
        }
    }

    private fun updateModuleViewFocus(moduleView: View) {
        // OGV cards in experiment group 2 keep their default top visibility.
        if (PlayControl186Config.isOgvExpGroup2() && AutoPlayUtils.isOGV(getAutoPlayCard()?.cardType)) {
            return
        }
        if (moduleView is HorizontalModuleViewV2) {
            moduleView.hideTopWhenNotFocused = true
        } else if (moduleView is NewHorizontalModuleView) {
            moduleView.hideTopWhenNotFocused = true
        }
    }

    private fun applyRootConstraints(builder: ConstraintSet) {
        val rootView = findViewById<ConstraintLayout?>(IdRes9.cl_root)
        rootView?.let {
            // The delayed transition must begin before applyTo so that the constraint change is
            // animated.
            androidx.transition.TransitionManager.beginDelayedTransition(it)
            builder.applyTo(it)
        }
    }

    private fun applyPurchaseEntry(menuItems: MutableList<MenuItem2>?) {
        val card = getAutoPlayCard()
        if (PlayControl186Config.isOgvPurchaseExperiment() &&
            AutoPlayUtils.isOGV(card?.cardType) &&
            LongIntCache.get(card?.cardId) != 2) {
            return
        }

        val entry: PurchaseEntry = card?.purchaseEntry ?: return
        val item = menuItems?.firstOrNull { it.itemType?.toIntOrNull() == 57 } ?: return

        // An empty buttonText keeps the item's own text, but style and image URLs are always
        // overwritten, even with null.
        if (!entry.buttonText.isNullOrEmpty()) {
            item.buttonText = entry.buttonText
            item.buttonLabel = entry.buttonText
        }
        item.buttonStyle = entry.buttonStyle
        item.imageUrl = entry.imageUrl
        item.imageFocusUrl = entry.imageFocusUrl

        // Icons are copied for every style except 2. An empty iconFocus falls back to icon, both
        // as the focus icon and as its fallback.
        if (entry.buttonStyle != 2) {
            val focusIcon = if (entry.iconFocus.isNullOrEmpty()) entry.icon else entry.iconFocus
            item.icon = entry.icon
            item.iconFocus = focusIcon
            item.iconFallback = entry.icon
            item.iconFocusFallback = focusIcon
        }
    }

    private fun routeToMainActivity() {
        val request = RouteRequest.Builder(schemeUri("/main"))
            .extras(BackHomeExtrasBuilder)
            .build()
        BLRouter.routeTo(request)

        val activity = context as? Activity
        // The route is started before the current activity finishes. MainActivity itself is never
        // finished.
        if (activity != null && activity.javaClass.name != "com.galrator.tv.yst.ui.main.MainActivity") {
            activity.finish()
        }
    }

    private fun isPlayableCardAvailable(): Boolean {
        // A missing type-26 item counts as unavailable.
        return PlayControl186Config.isExpGroup1OrAbove(getAutoPlayCard()) &&
                (findMenuItemTypeTwentySix()?.isDisabled() == false)
    }

    private fun registerAndRefresh() {
        controlObserver.onWidgetDetached(this)
        syncPlayerPauseState()
    }

    private fun setProgressColor(color: String) {
        if (!isProgressColorChangeEnabled()) return

        // Color.parseColor throws on a malformed string. The exception is swallowed, so the
        // progress layer keeps its previous tint. SRC_IN keeps the layer's shape and replaces only
        // its color.
        try {
            val layerDrawable = mProgressBar?.progressDrawable as? LayerDrawable
            layerDrawable?.findDrawableByLayerId(android.R.id.progress)?.colorFilter =
                PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
        } catch (_: Exception) {}
    }

    private fun setPlayPauseIcon(isPlaying: Boolean) {
        val resId = if (isPlaying) DrawableIds5.decoupling_play else DrawableIds5.decoupling_pause
        imageView?.setImageResource(resId)
    }

    private fun hideDetailViews() {
        val card = getAutoPlayCard()
        // Runs only when a card exists and isDetail is exactly false.
        if (card?.isDetail != false) return

        bottomView?.apply {
            clearFocus()
            // Running animations are cancelled first so they cannot make the views visible again
            // after GONE.
            animate()?.cancel()
            visibility = View.GONE
            // tag = false marks the view as hidden for code that reads the tag.
            tag = false
        }

        llRecommend?.apply {
            animate()?.cancel()
            visibility = View.GONE
            tag = false
        }

        mUniteServiceClient.getService()?.hideUniteControlWidget(0L)
        mPlayerContainer?.getControlContainerService()?.hide()
    }

    private fun registerBroadcastReceiver() {
        // Registration failures are swallowed, and the widget then receives no window_hide
        // broadcasts.
        try {
            mPlayerContainer?.getContext()?.let { context ->
                LocalBroadcastManager.getInstance(context).registerReceiver(
                    broadcastReceiver,
                    IntentFilter().apply {
                        addAction("com.galrator.tv.yst.video.controller.broadcast.window_hide")
                    }
                )
            }
        } catch (_: Exception) {}
    }

    /**
     * 当在channel内播放时需要显示"回到channel"按钮
     */
    private fun updateChannelViews() {
        val isFromChannel = TvUtils.is158Detail() && IChannelReturnConfig.get()?.mIsFromChannel == true
        mTextViewForChannel?.visibility = if (isFromChannel) View.VISIBLE else View.GONE
        mLottieViewForChannel?.visibility = if (isFromChannel) View.VISIBLE else View.GONE
    }

    private fun moveDetailMenuItem(menuItems: MutableList<MenuItem2>?) {
        if (!AutoPlayUtils.isOGV(getAutoPlayCard()?.cardType) || menuItems == null) return

        // The detail item is removed before the purchase item is searched, so the index already
        // reflects the removal. For [A, 57, B, 37]: removing 37 leaves [A, 57, B], 57 is at index
        // 1, and the item goes to index 2, giving [A, 57, 37, B]. With no 57 it goes to the front.
        val detailIndex = menuItems.indexOfFirst { it.itemType?.toIntOrNull() == 37 }.takeIf { it >= 0 } ?: return
        val item = menuItems.removeAt(detailIndex)
        val purchaseIndex = menuItems.indexOfFirst { it.itemType?.toIntOrNull() == 57 }
        val targetIndex = if (purchaseIndex >= 0) purchaseIndex + 1 else 0
        menuItems.add(targetIndex, item)
    }

    companion object
}
