package com.galrator.tv.yst.video.unite.decoupling

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCardHelper
import app.core.DimenRes6
import app.core.HighEnergyService
import app.core.MenuItem2
import app.core.PanelController
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.PurchaseEntry
import com.galrator.tv.yst.player.service.PlayerStateListener
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.ui.menuviews.MenuTipHelper
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.unite.ui.BottomVerticalViewV2
import com.galrator.tv.yst.video.unite.ui.FixedLayoutManager
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import java.lang.ref.WeakReference

class PlayerControlWidget @JvmOverloads constructor(
    currentContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): PlayerUniteControlWidget(currentContext, attrs, defStyleAttr),
   PanelController<MenuItem2>,
   IQualityChangedListener,
   PlayerStateListener
{
    private val menuTipHelper: MenuTipHelper by lazy {
        MenuTipHelper()
    }

    private var pendingState = -1
    private var constraintSetHidden: ConstraintSet = ConstraintSet()
    private var group1Constraints: ConstraintSet = ConstraintSet()
    private var group2Constraints: ConstraintSet = ConstraintSet()

    private var detailBg: View? = null
    private var coinView: View? = null
    private var bottomView: BottomVerticalView? = null
    private var recommendLayout: LinearLayout? = null
    private var autoPlayHintView: View? = null
    private var isFirstCallbackDone = false
    private var isSecondCallbackDone = false
    private var isExtraStateSet = false
    private var bottomClosePending = false

    private val highEnergyClient = PlayerServiceManager.Client<HighEnergyService>()

    // Descendant focusability and focusable flag applied to the recommend list when it is shown
    private var recommendDescendantFocusability = 131072
    private var recommendFocusable = true

    // Distance the recommend layout slides down when it is hidden
    private val recommendTranslationY: Float = TvUtils.getDimension(DimenRes6.px_392)

    // First use also attaches the layout manager to the list; NONE means it must only be touched
    // on the main thread.
    private val recommendAdapter: MultiTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        recommendList?.layoutManager = layoutManager
        MultiTypeAdapter()
    }

    private val layoutManager: FixedLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        FixedLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    private val helper: RecyclerViewItemExposeHelper by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerViewItemExposeHelper()
    }

    private val bvRecommendFirstCard: View?
        get() = bottomView?.layoutManager?.findViewByPosition(0)

    private var expectantFocusListId = -1

    private val cardAdapter = ModuleDataStore()

    // The receiver holds the widget weakly, so it does not keep the widget alive.
    private var broadcastReceiver = PlayerBroadcastReceiver(WeakReference(this))

    // False whenever the container, params or config is missing.
    private val isExpectantFocusEnabled: Boolean
        get() = mPlayerContainer?.playerParams?.config?.enableExpectantFocus ?: false

    fun hideRecommendLayout() {

        // The tag marks a hide already under way; while it is true, repeat calls return before
        // starting a second animation.
        if (!TvUtils.getLiveFeatureEnable() || recommendLayout?.tag == true) return

        // Slides the layout from its resting place down by recommendTranslationY over 200 ms.
        val animator = ObjectAnimator.ofFloat(recommendLayout, FrameLayout.TRANSLATION_Y, 0f, recommendTranslationY)
        animator.duration = 200
        recommendLayout?.tag = true
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // Once the slide ends, the panel moves to state 2 and focus returns to the menu
                // list.
                panelState = 2
                mMenuRecycler?.requestFocus()
                llRecommend?.tag = false
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        // Exposure tracking treats the list as hidden at once, without waiting for the animation
        // to finish.
        helper.setIsRecyclerViewVisibleInLogic(false)
    }

    fun isEligibleForGroup2(cardDetail: AutoPlayCard?): Boolean {
        // A UGC card counts only with more than one page; a null page count counts as 0.
        val isMultiPageUgc = AutoPlayUtils.isUGC(cardDetail?.cardType) &&
                (cardDetail?.pageCount ?: 0L) > 1L
        // Both conditions must hold: the card is in experiment group 2 and is OGV, class, or
        // multi-page UGC.
        return PlayControl186Config.isExpGroup2(cardDetail) &&
                (AutoPlayUtils.isOGV(cardDetail?.cardType) ||
                        AutoPlayUtils.isClass(cardDetail?.cardType) ||
                        isMultiPageUgc)
    }

    // Waits for the first card to be attached when it has not been laid out yet
    fun hideFirstCardTop() {
        // Position 0 has no view until the list has laid it out, so the update waits for that
        // child to attach.
        if (bvRecommendFirstCard == null) {
            bottomView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Only the child at adapter position 0 triggers the update, and the listener
                    // removes itself so it runs once.
                    if (bvRecommend?.getChildAdapterPosition(view) == 0) {
                        bvRecommend?.removeOnChildAttachStateChangeListener(this)
                        updateFirstCardTop(view)
                        bvRecommendFirstCardTopVisible = false
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
            return
        }
        updateFirstCardTop(bvRecommendFirstCard)
        bvRecommendFirstCardTopVisible = false
    }

    fun showBvRecommend() {
        if (!TvUtils.getLiveFeatureEnable() || bottomView?.tag == true) return

        // Without children there is nothing to animate or focus yet.
        if ((bottomView?.childCount ?: 0) <= 0) {
            val itemCount = bottomView?.bottomListAdapter?.itemCount ?: 0
            // Items exist but are not laid out yet: retry once the first child is attached
            if (itemCount > 0) {
                // The listener removes itself on the first attach and calls this method again, and
                // requestLayout makes that attach happen.
                bottomView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        bvRecommend?.removeOnChildAttachStateChangeListener(this)
                        showBvRecommend()
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                    }
                })
                bottomView?.requestLayout()
            }
            // With no items at all, the list is never shown.
            return
        }
        val cardDetail: AutoPlayCard? = autoPlayCard
        val ogv = AutoPlayUtils.isOGV(cardDetail?.cardType)
        val flattenOgv = ogv && PlayControl186Config.shouldFlattenOgv()
        // Focusability is restored before the slide so the focus requests below can land in the
        // list.
        bottomView?.descendantFocusability = recommendDescendantFocusability
        bottomView?.isFocusable = recommendFocusable
        // Slides up from translateBvRecommend to its resting place.
        val animator = ObjectAnimator.ofFloat(bottomView, FrameLayout.TRANSLATION_Y, translateBvRecommend, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                bvRecommend?.tag = false
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        // True while the show animation runs; repeat calls return early until it ends.
        bottomView?.tag = true
        animator.duration = 200
        animator.start()
        // Flattened OGV takes item focus before the panel state changes, plain OGV after it, and
        // other cards use the default focus.
        if (flattenOgv) {
            (bottomView as? BottomVerticalViewV2)?.requestItemFocus(true)
        }
        panelState = 6
        onRecommendShown()
        if (!flattenOgv && ogv) {
            (bottomView as? BottomVerticalViewV2)?.requestItemFocus(true)
        } else if (!ogv) {
            bottomView?.requestDefaultFocus(true)
        }
    }

    fun markBottomClosePending() {
        bottomClosePending = true
    }

    fun showAutoPlayHint() {
        autoPlayHintView?.visibility = View.VISIBLE
    }

    fun shouldShowVipPurchase(): Boolean {
        val cardDetail: AutoPlayCard? = autoPlayCard
        val purchaseEntry: PurchaseEntry? = cardDetail?.purchaseEntry
        // A watch right from the resolved pair wins over the card's own text value, which gives
        // null when it is not a number.
        val rightInt = cardDetail?.let {
            mPlayerContainer
                ?.let { host ->
                    AutoPlayCardHelper.findCid(host, it)
                }
        }?.first?.watchRight
        val watchRightValue = cardDetail?.watchRight?.toIntOrNull()

        val watchRight = rightInt ?: watchRightValue
        val isTvVip = TvUtils.isTvVipAndGuestVip()

        val meetsDisplayCondition = AutoPlayUtils.isClass(cardDetail?.cardType) ||
                purchaseEntry?.jumpType in setOf(2, 5, 6, 8) ||
                (watchRight == 4 || watchRight == 8 || watchRight == 9)

        // Without TV VIP this is always true; with VIP it holds only for the listed card, jump and
        // watch-right cases.
        return !isTvVip || meetsDisplayCondition
    }

    private fun isTeenagerModeWithoutLogin(): Boolean {
        if (BiliConfig.isTeenagerMode() && context != null) {
            val loginAccessKey: CharSequence? = BiliAccount.get(context)?.loginAccessKey
            // A null or empty access key counts as not logged in.
            if (loginAccessKey.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    private fun isProgressBarColorChangeEnabled(): Boolean {
        // With no A/B value the feature stays on.
        return ConfigManager.ab().get("player_progressbar_color_change") ?: true
    }

    private fun isDynamicInteractEnabled(force: Boolean = false): Boolean {
        return mPlayerContainer?.useDynamicInteract() == true
    }

    companion object
}
