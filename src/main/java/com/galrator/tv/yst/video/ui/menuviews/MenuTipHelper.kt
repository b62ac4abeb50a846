/*
 * Picks at most one guide bubble per menu session and shows it in a PopupWindow anchored to a
 * fully visible item of the player's top or bottom menu list. showGuides starts a session and
 * fetches the panel console config, from the server on the first call of a day and from
 * SharedPreferences otherwise. It then offers the danmaku guide through the caller's callback,
 * next a subscribe tip, and otherwise falls back to the triple guide. The fields active, session,
 * currentGuide, guideReady and pendingTriggers are shared by every entry point and keep the guides
 * mutually exclusive; onLikeDone can add a trigger later. release() ends the session, so async
 * work still pending is dropped and the next showGuides starts from a clean state.
 */
package com.galrator.tv.yst.video.ui.menuviews

import android.content.SharedPreferences
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.MenuItem
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.support.PlayControl186Config
import com.vallevan.lib.util.isFullVisibleToUser
import com.vallevan.lib.util.res2Dimension
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.MenuParam

/**
 * 播放器底部菜单气泡引导管理器
 * 管理面板脚本控制、三连引导、顶部弹幕引导三种气泡的生命周期和互斥逻辑
 */
class MenuTipHelper {

    /**
     * The guide chosen for the current session; once it leaves NONE, claimGuide refuses to pick
     * another until release() resets it.
     */
    private enum class GuideType { NONE, DANMAKU, SUBSCRIBE, TRIPLE }

    /**
     * True between the first showGuides call and release(); every public entry point and async
     * step checks it first.
     */
    private var active = false
    /**
     * Set once the console fetch and the danmaku check have settled, or when a guide is claimed;
     * until then showTripleGuide does nothing and triggers only accumulate.
     */
    private var guideReady = false
    /**
     * Guards against launching a second console fetch while one is in flight within the same
     * session.
     */
    private var guideRequested = false
    private var currentGuide = GuideType.NONE
    // bit 1: 由控制触发, bit 2: 由点赞触发
    private var pendingTriggers = 0
    /**
     * Bumped on every session start and on release(); the coroutine and the posted Runnable
     * capture it and abort if it has changed.
     */
    private var session = 0
    /**
     * Produces day keys such as 20240105, so isNewDay compares calendar days in the default
     * locale's time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    private val menuTipPrefs = SharedPreferencesHelper(fapp, "MENU_TIP").sharedPreferences
    private val danmakuGuidePrefs = SharedPreferencesHelper(fapp, "MENU_DANMAKU_GUIDE_TIP").sharedPreferences
    private val tripleGuidePrefs = SharedPreferencesHelper(fapp, "MENU_TRIPLE_GUIDE_TIP").sharedPreferences

    /**
     * One popup slot shared by the subscribe and triple bubbles, so the isShowing checks keep them
     * from overlapping.
     */
    private var popupWindow: PopupWindow? = null
    private var consoleCall: BiliCall<GeneralResponse<PanelConsoleData>>? = null
    private var consoleDeferred: Deferred<Pair<PanelConsole?, PanelConsoleData?>>? = null
    /**
     * Set by showGuides with the top list first, so showTripleGuide prefers an anchor in the top
     * menu.
     */
    private var menuRecyclers: List<RecyclerView?> = emptyList()

    /**
     * A single lazy instance, so HandlerThreads.remove can cancel the exact Runnable posted by
     * scheduleDismiss.
     */
    private val dismissRunnable: Runnable by lazy {
        Runnable {
            popupWindow?.dismiss()
        }
    }

    /**
     * 检查三连操作引导是否已展示
     */
    private fun isTripleGuideShown(typePre: Int): Boolean = when (typePre) {
        // Any typePre other than 1 or 2 counts as shown, so it never enables a trigger.
        1 -> tripleGuidePrefs.getBoolean("triple_guide_by_control_shown", false)
        2 -> tripleGuidePrefs.getBoolean("triple_guide_by_like_shown", false)
        else -> true
    }

    /**
     * Scans only the recycler's current child views in layout order, so an item that is scrolled
     * out of the list is never used as an anchor.
     */
    private fun findVisibleTipView(recycler: RecyclerView?, filter: (MenuItem) -> Boolean): View? {
        if (recycler == null) return null
        // Only attached, fully visible children tagged with a MenuItem that passes the filter can
        // anchor a bubble.
        return recycler.children.firstOrNull { child ->
            val item = child.tag as? MenuItem ?: return@firstOrNull false
            filter(item) && ViewCompat.isAttachedToWindow(child) && child.isFullVisibleToUser()
        }
    }

    private suspend fun fetchConsolePair(): Pair<PanelConsole?, PanelConsoleData?> =
        suspendCancellableCoroutine { cont ->
            if (isNewDay()) {
                // The server request carries whether danmaku is open, the inverse of the current
                // MenuParam.closed flag.
                val isOpen = !(DanmakuBtnFlow.danmakuBtnFlow.value as MenuParam).closed
                consoleCall = ServiceGenerator.createService(VideoApiService::class.java)
                    .getPlayerPanelConsole(isOpen)
                consoleCall?.enqueueSafe(object : retrofit2.Callback<GeneralResponse<PanelConsoleData>> {
                    override fun onFailure(call: retrofit2.Call<GeneralResponse<PanelConsoleData>>, t: Throwable) {
                        BLog.i("MenuTipHelper", "getConsolePair() called from server fail ${t.message}")
                        // On failure nothing is saved, including the date, so the next call on the
                        // same day asks the server again.
                        cont.resume(Pair(null, null)) { }
                    }

                    override fun onResponse(
                        call: retrofit2.Call<GeneralResponse<PanelConsoleData>>,
                        response: Response<GeneralResponse<PanelConsoleData>>
                    ) {
                        // The subscribe entry has type 1 and the danmaku entry type 3. If the
                        // entry is missing, frequency 0 and empty text are stored, which keeps the
                        // subscribe tip hidden for the rest of the day.
                        val subscribe = response.body()?.data?.consoleList?.firstOrNull { it.type == 1 }
                        menuTipPrefs.edit().apply {
                            putInt("menu_tip_subscribe_frequency", subscribe?.frequency ?: 0)
                            // Saving today's date makes isNewDay false, so later calls that day
                            // read these cached values and skip the request.
                            putString("menu_tip_date", dateFormat.format(System.currentTimeMillis()))
                            putString("menu_tip_text", subscribe?.text ?: "")
                            putLong("menu_tip_delay", subscribe?.duration ?: 0)
                            apply()
                        }
                        BLog.i("MenuTipHelper", "getConsolePair() called from server: ${response.body()?.data?.consoleList}")
                        val danmaku = response.body()?.data?.consoleList?.firstOrNull { it.type == 3 }
                        danmakuGuidePrefs.edit().apply {
                            putInt("menu_tip_danmaku_guide_frequency", danmaku?.frequency ?: 0)
                            putString("menu_tip_date", dateFormat.format(System.currentTimeMillis()))
                            // Without a danmaku entry, a built-in prompt text and a 5-second
                            // duration are saved.
                            putString("menu_tip_danmaku_guide_text", danmaku?.text ?: "想保持开启或关闭弹幕，点击查看弹幕设置")
                            putLong("menu_tip_danmaku_guide_duration", danmaku?.duration ?: 5)
                            apply()
                        }
                        cont.resume(
                            Pair(subscribe, response.body()?.data)
                        ) { }
                    }
                })
            } else {
                // The cached path rebuilds only the subscribe console; the second element is null
                // because no full server data is kept.
                val freq = menuTipPrefs.getInt("menu_tip_subscribe_frequency", 0)
                val text = menuTipPrefs.getString("menu_tip_text", "") ?: ""
                val delay = menuTipPrefs.getLong("menu_tip_delay", 0)
                val localConsole = PanelConsole().apply {
                    type = 1; duration = delay; this.text = text; frequency = freq
                }
                BLog.i("MenuTipHelper", "getConsolePair() called from local: $localConsole")
                cont.resume(Pair(localConsole, null)) { }
            }
        }

    private fun isNewDay(): Boolean {
        val date = menuTipPrefs.getString("menu_tip_date", null)
        // A missing or empty date counts as a new day; only menuTipPrefs' date is read, not the
        // copy in danmakuGuidePrefs.
        return date.isNullOrEmpty() || date != dateFormat.format(System.currentTimeMillis())
    }

    private fun claimGuide(type: GuideType) {
        // First claim wins: a later call in the same session, or any call after release(), is
        // ignored.
        if (!active || currentGuide != GuideType.NONE) return
        currentGuide = type
        guideReady = true
        pendingTriggers = 0
    }

    private fun showTripleGuide() {
        // Needs a live session, a settled guide decision and at least one pending trigger.
        if (!active || !guideReady || pendingTriggers == 0) return
        if (currentGuide == GuideType.DANMAKU || currentGuide == GuideType.SUBSCRIBE) return
        if (popupWindow?.isShowing == true) return

        // Config with any empty text or a non-positive duration disables the triple guide
        // entirely.
        val tripleGuide = PlayControl186Config.tripleGuide?.takeIf {
            it.startText.isNotEmpty() && it.btnText.isNotEmpty() &&
                    it.endText.isNotEmpty() && it.durationSec > 0
        } ?: return

        val anchor = menuRecyclers.firstNotNullOfOrNull { findVisibleTipView(it, PlayerFunctionLong.playerController) } ?: return
        val tipView = LayoutInflater.from(anchor.context).inflate(LayoutRes10.video_layout_player_long_press_tip, null).apply {
            findViewById<TextView>(IdRes9.long_press_tip_prefix).text = tripleGuide.startText
            findViewById<TextView>(IdRes9.long_press_tip_action).text = tripleGuide.btnText
            findViewById<TextView>(IdRes9.long_press_tip_suffix).text = tripleGuide.endText
            // Measuring with UNSPECIFIED and laying out by hand gives arrow.left and
            // measuredHeight real values before the popup exists, which the offsets below require.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, measuredWidth, measuredHeight)
        }
        val arrow = tipView.findViewById<View>(IdRes9.long_press_tip_arrow)
        // Centers the arrow over the anchor: with an anchor width of 200, arrow.left 30 and an
        // arrow width of 20, xOff = 100 - 30 - 10 = 60.
        val xOff = anchor.width / 2 - arrow.left - arrow.measuredWidth / 2
        // showAsDropDown starts below the anchor, so going up by the anchor height, a px_10 gap
        // and the tip height places the bubble above the item.
        val yOff = -anchor.height - res2Dimension(DimenRes6.px_10) - tipView.measuredHeight

        popupWindow = createPopup(tipView)
        PopupWindowCompat.showAsDropDown(popupWindow!!, anchor, xOff, yOff, Gravity.TOP)

        currentGuide = GuideType.TRIPLE
        // Marks every trigger that led to this bubble as shown, so each trigger shows the guide at
        // most once across sessions.
        saveTripleGuideShown(pendingTriggers)
        pendingTriggers = 0
        scheduleDismiss(tripleGuide.durationSec.toLong())
    }

    private fun saveTripleGuideShown(triggers: Int) {
        tripleGuidePrefs.edit().apply {
            if (triggers and 1 != 0) putBoolean("triple_guide_by_control_shown", true)
            if (triggers and 2 != 0) putBoolean("triple_guide_by_like_shown", true)
            apply()
        }
    }

    private fun createPopup(contentView: View) =
        PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // An animation style of 0 shows and dismisses the popup without a window animation.
            animationStyle = 0
        }

    /**
     * 显示引导气泡：面板脚本控制优先于三连引导
     */
    fun showGuides(
        menuRecycler: RecyclerView?,
        topMenuRecycler: RecyclerView?,
        byControl: Boolean,
        tryShowDanmakuGuide: () -> Boolean
    ) {
        // Session state is reset only when no session is active; repeated calls within one session
        // keep their decision and only add triggers.
        if (!active) {
            active = true
            session++
            guideReady = false
            guideRequested = false
            currentGuide = GuideType.NONE
            pendingTriggers = 0
        }

        menuRecyclers = listOf(topMenuRecycler, menuRecycler)

        // The control trigger is added only while its guide has not been recorded as shown.
        if (byControl && !isTripleGuideShown(1)) pendingTriggers = pendingTriggers or 1

        // Once a decision exists, later calls go straight to the triple guide path, which stays
        // blocked if danmaku or subscribe won.
        if (guideReady || currentGuide != GuideType.NONE) {
            showTripleGuide()
            return
        }
        if (guideRequested) return
        guideRequested = true

        val mySession = session
        // A new scope is made per request; release() cancels only the deferred, and the session
        // checks stop every later step.
        CoroutineScope(Dispatchers.Main).launch {
            consoleDeferred = async {
                fetchConsolePair()
            }
            // Any exception from the fetch or await, cancellation included, is treated as having
            // no console.
            val (console, _) = try { consoleDeferred?.await() ?: Pair(null, null) } catch (e: Exception) {
                Pair(null, null)
            }
            if (!active || mySession != session) return@launch
            // The danmaku guide takes priority; once claimed, no subscribe or triple bubble
            // appears this session.
            if (tryShowDanmakuGuide()) {
                claimGuide(GuideType.DANMAKU)
                guideRequested = false
                return@launch
            }
            val showTip = Runnable {
                if (!active || mySession != session) return@Runnable
                if (currentGuide != GuideType.NONE) { guideRequested = false; return@Runnable }

                // A subscribe tip needs non-empty text and a remaining frequency above 0; the
                // Boolean records whether the anchor came from the top menu, which is searched
                // first.
                val candidate: Pair<View, Boolean>? = if (console?.text?.isNotEmpty() == true &&
                    (console.frequency ?: 0) > 0) {
                    findVisibleTipView(topMenuRecycler, PlayerMenusViewOutside.topMenuPopupTipHandle)?.let {
                        Pair(it, true)
                    } ?: findVisibleTipView(menuRecycler, PlayerMenusViewOutside.menuPopupTipHandle)?.let {
                        Pair(it, false)
                    }
                } else null

                // With no anchor, or with a bubble already showing, the decision settles and the
                // triple guide gets its chance.
                if (candidate == null || popupWindow?.isShowing == true) {
                    guideReady = true
                    showTripleGuide()
                    guideRequested = false
                    return@Runnable
                }

                val (tipAnchor, isTopMenu) = candidate
                val tipView = LayoutInflater.from(tipAnchor.context).inflate(
                    if (isTopMenu) LayoutRes10.video_layout_player_top_menu_popupwindow
                    else LayoutRes10.video_layout_player_menu_popupwindow,
                    null
                ).apply {
                    findViewById<TextView>(IdRes9.video_tv_tip).text = console!!.text
                }

                popupWindow = createPopup(tipView)
                val xOff = if (isTopMenu) 0 else -res2Dimension(DimenRes6.px_41)
                // Each layout gets its own fixed upward offset (px_156 for the top menu, px_126
                // for the bottom menu) and the bottom bubble is also moved left by px_41.
                val yOff = -if (isTopMenu) res2Dimension(DimenRes6.px_156) else res2Dimension(DimenRes6.px_126)
                PopupWindowCompat.showAsDropDown(popupWindow!!, tipAnchor, xOff, yOff, Gravity.TOP)
                currentGuide = GuideType.SUBSCRIBE
                pendingTriggers = 0
                // Each show uses up one unit: a stored frequency of 3 becomes 2, and at 0 the tip
                // stays hidden until the next day's fetch resets it.
                menuTipPrefs.edit()
                    .putInt("menu_tip_subscribe_frequency", (console!!.frequency ?: 0) - 1)
                    .apply()
                scheduleDismiss(console.duration ?: 0)
                guideRequested = false
            }
            // 优先在菜单列表上 post，两个列表都为空时直接执行
            val group: ViewGroup? = topMenuRecycler ?: menuRecycler
            // Posting runs showTip on the list's main-thread queue after messages already posted
            // there.
            if (group != null) group.post(showTip) else showTip.run()
        }
    }

    fun release() {
        // Removing the pending dismiss first keeps a timer from an ended session from dismissing a
        // later popup.
        HandlerThreads.remove(0, dismissRunnable)
        consoleCall?.cancel()
        consoleDeferred?.cancel()
        popupWindow?.dismiss()
        active = false
        // Bumping the session makes any still-pending coroutine or posted showTip return without
        // touching state.
        session++
        guideReady = false
        guideRequested = false
        currentGuide = GuideType.NONE
        pendingTriggers = 0
        menuRecyclers = emptyList()
    }

    /**
     * 面板脚本控制气泡单独关闭
     */
    fun dismissSubscribeTip() {
        // Acts only when the subscribe tip owns the popup, so it never closes a triple bubble.
        if (currentGuide === GuideType.SUBSCRIBE) {
            HandlerThreads.remove(0, dismissRunnable)
            popupWindow?.dismiss()
        }
    }

    /**
     * 三连引导气泡单独关闭
     */
    fun dismissTripleTip() {
        // Acts only when the triple bubble owns the popup, so it never closes a subscribe tip.
        if (currentGuide === GuideType.TRIPLE) {
            HandlerThreads.remove(0, dismissRunnable)
            popupWindow?.dismiss()
        }
    }

    /**
     * 触发三连点赞逻辑
     */
    fun onLikeDone() {
        if (!active) return
        if (currentGuide == GuideType.DANMAKU || currentGuide == GuideType.SUBSCRIBE ||
            isTripleGuideShown(2)) return

        // When the triple bubble is already visible, a like only records the like trigger as shown
        // and restarts the dismiss timer.
        if (currentGuide == GuideType.TRIPLE && popupWindow?.isShowing == true) {
            saveTripleGuideShown(2)
            scheduleDismiss(PlayControl186Config.tripleGuide?.durationSec?.toLong() ?: 0)
            return
        }

        pendingTriggers = pendingTriggers or 2
        // Before the decision settles, the like bit waits in pendingTriggers and is used once
        // guideReady is set.
        if (guideReady) showTripleGuide()
    }

    /**
     * 定时关闭气泡
     */
    private fun scheduleDismiss(delaySec: Long) {
        HandlerThreads.remove(0, dismissRunnable)
        // The delay is in seconds, so 5 posts the dismiss after 5000 ms; 0 or less leaves the
        // bubble open until it is dismissed explicitly.
        if (delaySec > 0) HandlerThreads.postDelayed(0, dismissRunnable, delaySec * 1000L)
    }

    /**
     * Exposes the store where the daily fetch saves the danmaku guide's frequency, text and
     * duration.
     */
    fun getDanmakuGuidePrefs(): SharedPreferences = danmakuGuidePrefs

    /**
     * 当前会话中是否已确定引导类型
     */
    fun isGuideActive(): Boolean = active && currentGuide != GuideType.NONE

    /**
     * 声明弹幕引导状态（弹幕引导不走 gate 异步逻辑，直接声明占位）
     */
    fun startDanmakuGuide() {
        claimGuide(GuideType.DANMAKU)
    }

    companion object
}
