package com.galrator.tv.yst.video.unite.decoupling

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCardHelper
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.LongIntCache
import app.core.MenuContext
import app.core.MenuItem2
import app.core.PanelController
import app.core.PrimaryMenuProvider
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IQualityChangedListener

class PlayerControlWidget : PlayerUniteControlWidget, PanelController<MenuItem2>, IQualityChangedListener, LiveStateListener {
    private var tagHorizontalView: TagHorizontalView? = null
        private set
    private var menuViewStub: ViewStub? = null
    private var menuRecycler: RecyclerView? = null
    private var menuAdapter: UniteMenuAdapter? = null
    private var menuStrategy: MenuContext? = null
        private set
    private lateinit var menuDataHelper: PrimaryMenuProvider
    private var adLabelView: TextView? = null
    private var isAutoShown = false
    private var broadcastReceiver: PlayerBroadcastReceiver = PlayerBroadcastReceiver(
        WeakReference(this)
    )
    private var detailBg: View? = null
    private var isAutoPlayPending = false
    private var episodeHintShown = false
    private var adapterLazy: Lazy<*>? = null
    private var panelState: Int = 2
    private var pendingState = 0

    protected fun getMenuStyle(): Int {
        return 4
    }
    /**
     * Moves the first item whose type parses to 1 to the front and renumbers every menuIndex to
     * match its new position. Without such an item, or when it already has menuIndex 0, the list
     * is left untouched.
     */
    private fun moveDetailMenuItem(data: MutableList<MenuItem2>) {
        val target = data.firstOrNull { it.type?.toIntOrNull() == 1 } ?: return

        if (target.menuIndex != 0) {
            val targetIndex = target.indexInList
            // Removal goes by the item's indexInList, so that value has to match its current
            // position in data.
            data.removeAt(targetIndex)
            data.add( 0,target)

            data.forEachIndexed { index, menuItem ->
                menuItem.menuIndex = index
            }

        }
    }

    private fun setBottomMenu(fromCloseAutoPlay: Boolean) {
        if (mUniteMenuAdapter == null) {
            mUniteMenuAdapter = UniteMenuAdapter(context as? FragmentActivity,
                mPlayerContainer
            )
            mUniteMenuAdapter?.callback = TripleConnectSuccessAction(this)
        }

        mMenuRecycler?.adapter = mUniteMenuAdapter
        // Each rule below drops a menu type whose condition does not hold. Every other type passes
        // unchanged.
        val menus = menuDataHelper.getSubMenus(fromCloseAutoPlay)?.filter { menu ->
            if (MenuV2Manager.isUpdateNotifyMenu(menu.type) && !shouldShowFollowButton()) {
                return@filter false
            }

            // Type 37 needs the menu to be enabled and not locked at the same time.
            if (menu.type.toIntOrNull() == 37 && !(isMenuEnabled() && !isMenuLocked())) {
                return@filter false
            }

            if (menu.type.toIntOrNull() == 1 && !canShowDetailMenu()) {
                return@filter false
            }
            if (menu.type.toIntOrNull() == 50 && !AutoPlayUtils.isOGV(autoPlayCard?.cardType)) {
                return@filter false
            }

            // Type 53 is kept only when the card's ad extension reports a link QR code. A missing
            // card or extension drops it.
            if (menu.type.toIntOrNull() == 53 && autoPlayCard?.adExt?.hasLinkQrCode() != true) {
                return@filter false
            }
            if (menu.type.toIntOrNull() == 57 && !hasPurchaseEntry()) {
                return@filter false
            }
            return@filter true
        }?.toMutableList()

        // With too many entries the update-notify menus are dropped
        if ((menus?.size ?: 0) > 5) {
            val filterNotifyMenus = menus?.filter {
                !MenuV2Manager.isUpdateNotifyMenu(it.type)
            }
            menus?.clear()
            menus?.addAll(filterNotifyMenus ?: emptyList())
        }
        // An empty result, or mShouldShowMenu being false, clears the adapter and hides the bar.
        if (!menus.isNullOrEmpty() && mShouldShowMenu) {
            val style = getMenuStyle()
            mMenuRecycler?.visibility = View.VISIBLE
            var translateMenuData = mAssistant.convertMenuData(menus)
            // The purchase entry is applied before the reorder, so the detail item still ends up
            // first afterwards.
            applyPurchaseEntry(translateMenuData)
            moveDetailMenuItem(translateMenuData)

            val isPurchaseEntry = translateMenuData.find { it.type?.toIntOrNull() == 57 } != null
            val focusView = (mPlayerContainer?.context as? Activity)?.currentFocus
            mUniteMenuAdapter?.setData2(
                translateMenuData,
                this,
                style,
                mPlayerContainer!!,
                2
            )
            val focus = (mPlayerContainer?.context as? Activity)?.currentFocus
            if (!isAutoPlayPending && focus != null && mProgressBar?.hasFocus() == true) {
            }
        } else {
            mUniteMenuAdapter?.clear()
            mMenuRecycler?.visibility = View.GONE
        }
    }

    private fun setTopMenu(fromCloseAutoPlay: Boolean) {
        val menus = menuDataHelper.getTopMenus(fromCloseAutoPlay)
        if (menus.isNullOrEmpty()) {
            menuAdapter?.clear()
            menuRecycler?.visibility = View.GONE
        } else {
            val filterMenu = menus.filter {
                // Types 44 and 27 are matched as exact strings, while 50 is matched after parsing
                // to an integer.
                if ((it.type == "44") && !canShareInLandscape()) {
                    return@filter false
                }
                if ((it.type == "27") && !isAutoPlayEligible()) {
                    return@filter false
                }
                if (it.type.toIntOrNull() == 50 && !AutoPlayUtils.isOGV(autoPlayCard?.cardType)) {
                    return@filter false
                }
                if (MenuV2Manager.isUpdateNotifyMenu(it.type) && !shouldShowFollowButton()) {
                    return@filter false
                }
                return@filter true
            }

            // A ViewStub loses its parent once inflated, so the recycler, adapter, layout manager
            // and decoration are set up only on the first call.
            if (menuViewStub?.parent != null) {
                menuRecycler = menuViewStub?.inflate() as? RecyclerView
                menuRecycler?.let {
                    menuAdapter = UniteMenuAdapter(
                        context as? FragmentActivity,
                        mPlayerContainer
                    )
                    menuAdapter?.callback = TripleConnectSuccessHandler(this)
                    it.adapter = menuAdapter
                }

                menuRecycler?.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                menuRecycler?.addItemDecoration(getMenuItemDecoration())
            }
            val translateMenuData = mAssistant.translateMenuData(filterMenu, menuStrategy)
            menuAdapter?.setData2(translateMenuData, this, 4, mPlayerContainer!!, 1)

            (context as? FragmentActivity)?.let {
                // The flag is true only for an OGV card whose top menu holds a follow item.
                PlayerViewModel
                    .get(it)
                    .setTripleConnectEpCollection(AutoPlayUtils.isOGV(autoPlayCard?.cardType) && menuAdapter?.hasFollowItem() == true)
            }

            // The data is still refreshed while the panel is in any state other than 2, but the
            // bar stays hidden.
            if (panelState != 2) {
                menuRecycler?.visibility = View.GONE
            }
        }
    }


    private fun shouldAutoShowPlayControl(autoPlayCard: AutoPlayCard?): Boolean {
        // Every condition must hold: an OGV detail card plus all three config switches.
        return AutoPlayUtils.isOGV(autoPlayCard?.cardType) && autoPlayCard?.isDetail == true &&
                PlayControl186Config.isOgvPurchaseExperiment() &&
                PlayControl186Config.isOgvExpGroup1OrAbove() &&
                PlayControl186Config.getIfAutoShowPlayControl()
    }

    private fun isMainIndividuationPlay(): Boolean {
        val fromPageStr = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return PlaySource.isMainIndividuation(fromPageStr?.fromPage)
    }
    private fun setupWidgetViews(playerContainer: PlayerContainer) {
        // Without a play-list panel none of these views are inflated or bound.
        if (!playerContainer.playerParams.config.hasPlayListPanel) {
            return
        }
        val viewStub = findViewById<ViewStub>(IdRes9.viewStubV3)
        if (viewStub != null) {
            viewStub.inflate()
            val viewStubTop = findViewById<ViewStub>(IdRes9.vs_top_layout)
            // The top layout is inflated only when no top group exists yet, so an existing one is
            // kept.
            if (mTopGroupLayout == null) {
                viewStubTop.setLayoutResource(LayoutRes10.video_layout_top_layout_dynamic)
                val topGroupWidget = viewStubTop.inflate() as? TopGroupWidget
                mTopGroupLayout = topGroupWidget
            }

            detailBg = findViewById(IdRes9.detail_bg)
            mBottomView = findViewById(IdRes9.bottom_View)
            mBottomView?.setBottomButtonsListener(object : BottomVerticalView.BottomButtonsListener {
                override fun onClick(id: String?) {
                    handleStringEvent(id)
                }

                override fun onClose() {
                    resetRecommend(this@PlayerControlWidget)
                }

                override fun onMore() {
                    refreshRecommend(this@PlayerControlWidget)

                }
            })
            mTextViewForChannel = findViewById<TextView?>(IdRes9.channelStr)
            mLottieViewForChannel = findViewById(IdRes9.channelLottie)
            updateChannelViews()
        }
    }

    fun canNavigateCard(): Boolean {
        return PlayControl186Config.isOgvPurchaseExperiment() || (autoPlayCard?.let { AutoPlayUtils.isOGV(it.cardType) } == true); }

    private fun updateAdCards(card: AutoPlayCard) {
        // The ad style is worked out once and shared by all four steps, so they cannot disagree
        // within one update.
        val isAdStyle = adStyleV160() || adStyleV186()
        applyAdLayout(card, isAdStyle)
        updateAdForbidOpView(card, isAdStyle)
        updateAdBtnBar(card, isAdStyle)
        applyTagStyle(card, isAdStyle)
    }

    /**
     * Class content depends only on the card's purchase entry. Any other non-OGV content never
     * shows it, and a config value of 0 turns it off for OGV.
     */
    private fun hasPurchaseEntry(): Boolean {
        val card = getAutoPlayCard()
        val cardType = card?.cardType
        val isClassContent = AutoPlayUtils.isClass(cardType)
        if (isClassContent) {
            return card?.purchaseEntry != null
        }
        val isOgvContent = AutoPlayUtils.isOGV(cardType)
        if (!isOgvContent) {
            return false
        }

        if (PlayControl186Config.getOgvPurchaseEntry() == 0) {
            return false
        }
        if (PlayControl186Config.isOgvPurchaseExperiment()) {
            // Experiment group is looked up by the card id
            return when (LongIntCache.get(card?.cardId)) {
                2 -> card?.purchaseEntry != null
                3 -> {
                    val watchRight = mPlayerContainer?.let {
                        val result = card?.let { it1 -> AutoPlayCardHelper.findCid(it, it1) }
                        result?.first?.watchRight
                    }
                    watchRight == 3 && !TvUtils.isTvVipAndGuestVip()
                }

                else -> {
                    false
                }
            }
        }
        // Outside the experiment, the first match wins: purchase entry, then the current cid's
        // watch right, then the watch right string on the card.
        if (card?.purchaseEntry != null) {
            return true
        }
        val watchRight =  mPlayerContainer?.let {
            val result = card?.let { it1 -> AutoPlayCardHelper.findCid(it, it1) }
            result?.first?.watchRight
        }
        if (watchRight == 3 && !TvUtils.isTvVipAndGuestVip()) {
            return true
        }
        val watchRightFromCard = card?.watchRight?.toIntOrNull()
        return watchRightFromCard == 3 && !TvUtils.isTvVipAndGuestVip()
    }

    private fun showAdMark(card: AutoPlayCard) {
        // The ad mark stub is inflated on first use only, and the same TextView is reused after
        // that.
        if (adLabelView == null) {
            val adLabelVs = findViewById<ViewStub>(IdRes9.vs_ad_mark)
            adLabelView = adLabelVs?.inflate() as? TextView
        }

        adLabelView?.setVisible(true)
        // When the card has no ad tag text, the label is still shown, with an empty text.
        val adText = card.adExt?.adTag?.fullPlayText ?: ""
        adLabelView?.text = adText
    }

    /**
     * The widget is held weakly, so a registered receiver does not keep it alive.
     */
    class PlayerBroadcastReceiver(private val widget: WeakReference<PlayerControlWidget>) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    companion object {
        private const val TAG = "PlayerControlWidget"

        private const val MAX_SHOWN_AUTO_CARD_COUNT = 5
        private const val MAX_SHOWN_MORE_CARD_COUNT = 3

        private const val FOCUS_ON_BOTTOM_PROGRESS = -2
        private const val NULL_FOCUS = -1
        const val POS_TIME_TRANSLATION_EDIT = 0
        const val POS_TIME_CLOCK = 1
        const val POS_TIME_WHOLE_CLOCK = 2
        private const val SHOULD_SHOW_DANMAKU_FUNCTION_BAR = true
    }
}
