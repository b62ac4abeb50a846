/*
 * Shows a live-stream pay guide card filled from a GuideWindow: a title, a subtitle, a bottom text
 * that can carry a countdown, and one button. setData binds the data only once until resetDataFlag
 * is called, and later calls only refresh the countdown text through updateCountDownUi. Key
 * handling consumes confirm keys to report a click and notify the listener.
 * CountDownCallback.isFullScreenPlay decides whether arrow keys are swallowed, and the same flag
 * picks the card_location sent in reports.
 */
package com.galrator.tv.yst.widget.unite

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.DrawableIds
import app.core.LayoutRes
import app.core.ResourceIds
import app.core.ViewIds
import com.bilibili.base.MainThread
import com.galrator.tv.yst.api.interactiondb.GuideData.GuideWindow
import com.galrator.tv.yst.api.interactiondb.GuideData.LiveExt
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

class LivePayGuideView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {


    private val tag = "LivePayGuideView"

    private var mPayGuideTitle: TextView? = null
    private var mPayGuideSubtitle: TextView? = null
    private var mPayGuideContent: TextView? = null
    private var mPayGuideBtn: TextView? = null

    /**
     * Guards setData so that views and references are bound only on the first call after creation
     * or after resetDataFlag.
     */
    private var mIsSetData = false
    private var mGuideWindow: GuideWindow? = null
    private var mListener: PayBtnClickListener? = null
    private var mLiveExt: LiveExt? = null
    private var mTimer: IVipPayGuideTimer? = null
    private var mCountDownCallback: CountDownCallback? = null

    /**
     * Starts at 10 and is replaced only by a positive value passed to setCountDownCallback.
     */
    private var countDownDuration = 10L

    private fun setTextTypeFace() {
        mPayGuideTitle?.setTypeface(mPayGuideTitle?.typeface, Typeface.BOLD)
        mPayGuideContent?.setTypeface(mPayGuideContent?.typeface, Typeface.NORMAL)
        // The button switches between bold and normal as focus moves. A null typeface applies the
        // style to the default family rather than the current one.
        mPayGuideBtn?.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                (view as? TextView)?.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
            }
    }

    private fun updateBottomText(updateRemainingTime: Long?) {

        // Null means no countdown, so the raw bottomText is shown unchanged, posted to the main
        // thread.
        if (updateRemainingTime == null) {
            MainThread.runOnMainThread {
                mPayGuideContent?.text = mGuideWindow?.bottomText
            }
        } else {
            updateCountDownUi(updateRemainingTime)
        }
    }

    private fun reportBtnClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.live-vip-pay-guide.0.click",
            getReportParams()
        )
    }

    /**
     * Keys are handled only while the view is visible. Any key not handled below returns false.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (visibility == View.VISIBLE) {
            when (event?.keyCode) {
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                    // Both the down and up events of a confirm key are consumed, but the click
                    // fires only on key up, so one press reports once. The card location is
                    // written into the guide window before the report and the listener call.
                    if (event.action == KeyEvent.ACTION_UP) {
                        // 点击事件埋点
                        mGuideWindow?.cardLocation = getCardLocation()
                        reportBtnClick()
                        mListener?.onClick(mGuideWindow)
                    }
                    return true

                }
                // Returns true only when a callback exists and reports non-full-screen play.
                // Without a callback these keys are not consumed.
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 非全屏播放时拦截上下键
                    return mCountDownCallback?.isFullScreenPlay() == false
                }
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    BLog.d(tag, "dispatchKeyEvent: ${event.keyCode}, action: ${event.action}")
                    // In full screen, left and right are swallowed. Otherwise they fall through to
                    // return false.
                    if (mCountDownCallback?.isFullScreenPlay() == true) {
                        return true
                    }
                }
            }
        }
        return false
    }


    fun setCountDownCallback(countDownDuration: Long, callback: CountDownCallback?) {
        mCountDownCallback = callback
        // A zero or negative duration keeps the previous value, while the callback is always
        // replaced, even by null.
        if(countDownDuration > 0) {
            this.countDownDuration = countDownDuration
        }

    }

    /**
     * 设置数据
     *
     * @param guideWindow 运营数据
     * @param liveExt     直播扩展消息
     * @param timer       倒计时定时器
     * @param listener    点击事件监听器
     * @param lastCountDownTime 剩余倒计时时间，为null时显示原始文案
     */
    fun setData(guideWindow: GuideWindow?, liveExt: LiveExt?, timer : IVipPayGuideTimer?, listener: PayBtnClickListener?, lastCountDownTime : Long?) {
        // Example: the first call binds everything and shows text for lastCountDownTime. A second
        // call with 3000 only shows the countdown for 3000 ms and ignores the new guideWindow,
        // liveExt, timer and listener.
        if(!mIsSetData) {
            mIsSetData = true

            mListener = listener
            mLiveExt = liveExt
            mTimer = timer
            mGuideWindow = guideWindow

            mGuideWindow?.let {
                mPayGuideTitle?.text = it.title
                mPayGuideSubtitle?.text = it.content
                updateBottomText(lastCountDownTime)
                // The button style follows leftButton.windowEvent. "4" gets the white background
                // and login text colours, while "3" and any other value get the whitegrey
                // background and buy text colours.
                when(it.leftButton?.windowEvent){

                    "3" -> {
                        mPayGuideBtn?.background = ContextCompat.getDrawable(mPayGuideBtn!!.context,
                            DrawableIds.shape_button_bg_whitegrey_focuse_and_15grey_unfocus_new)
                        mPayGuideBtn?.setTextColor(TvUtils.getColorStateList(ResourceIds.selector_vip_bug_btn))
                        BLog.d(tag, "setData: jump event")
                    }
                    "4" -> {
                        mPayGuideBtn?.background = ContextCompat.getDrawable(mPayGuideBtn!!.context,
                            DrawableIds.shape_button_bg_white_focuse_and_15grey_unfocus_new)
                        mPayGuideBtn?.setTextColor(TvUtils.getColorStateList(ResourceIds.selector_vip_login_btn))
                        BLog.d(tag, "setData: login event")
                    }
                    else -> {
                        mPayGuideBtn?.background = ContextCompat.getDrawable(mPayGuideBtn!!.context,
                            DrawableIds.shape_button_bg_whitegrey_focuse_and_15grey_unfocus_new)
                        mPayGuideBtn?.setTextColor(TvUtils.getColorStateList(ResourceIds.selector_vip_bug_btn))
                        BLog.d(tag, "setData: other event")
                    }

                }
                mPayGuideBtn?.text = it.leftButton?.title
            }

        } else {
            BLog.d(tag,"LivePayGuideView has set data, only update timer, remaining time: $lastCountDownTime")
            lastCountDownTime?.let { updateCountDownUi(it) }
        }
        /**重新设置字体*/
        setTextTypeFace()
    }

    //更新倒数Ui
    fun updateCountDownUi(time : Long){
        BLog.d(tag, "updateCountDownUi is: $time")
        // A zero time logs the current call stack and changes no text.
        if(time == 0L){
            BLog.d(tag, Log.getStackTraceString(Throwable()))
        }
        // Seconds are rounded up from milliseconds: 4500 gives 4500/1000+1 = 5, and 1000 gives 2.
        // Each %d in bottomText is replaced. If the window or its text is null, nothing changes.
        if(time > 0) {
            MainThread.runOnMainThread {
                mGuideWindow?.bottomText?.replace(
                    "%d",
                    (time / 1000 + 1).toString()
                )?.let { mPayGuideContent?.text = it }
            }
        }
    }

    /**
     * Inflates the layout into this LinearLayout and caches its four text views, which every other
     * method reads through these fields.
     */
    init {
        inflate(context, LayoutRes.player_live_pay_guide_widget, this)
        mPayGuideTitle = findViewById(ViewIds.mPayGuideTitle)
        mPayGuideSubtitle = findViewById(ViewIds.mPayGuideSubtitle)
        mPayGuideContent = findViewById(ViewIds.mPayGuideContent)
        mPayGuideBtn = findViewById(ViewIds.mPayGuideBtn)
        countDownDuration = 10


    }

    /**
     * 获取卡片位置信息
     */
    private fun getCardLocation(): String = if (mCountDownCallback == null || mCountDownCallback!!.isFullScreenPlay()) "2" else "1"

    /**
     * Each value falls back to an empty string, so the map never holds null. card_location is "2"
     * when there is no callback or playback is full screen, and "1" otherwise.
     */
    fun getReportParams(): Map<String, String> {
        val cardLocation = getCardLocation()
        return mapOf(
            "video_type" to (mLiveExt?.videoType ?: ""),
            "live_pay_type" to (mLiveExt?.livePayType ?: ""),
            "sub_session_key" to (mLiveExt?.subSessionKey ?: ""),
            "room_id" to (mGuideWindow?.roomId ?: ""),
            "mid" to (mLiveExt?.upMid ?: ""),
            "spmid" to (mGuideWindow?.spmid ?: ""),
            "from_spmid" to (mGuideWindow?.spmidFrom ?: ""),
            "internal_track_id" to (mGuideWindow?.internalTrackId ?: ""),
            "card_location" to cardLocation,
            "is_ad_content" to (mLiveExt?.isAdContent ?: "")
        )
    }

    fun handleLeftFocus(view: View?): Boolean? {
        return if (mPayGuideBtn?.hasFocus() == true) {
            // Searches leftward from view within this layout. Focus moves only if a different view
            // is found, and requestFocus's result is returned. The result is null when nothing is
            // found or the search throws, and false when the button is not focused.
            runCatching { FocusFinder.getInstance().findNextFocus(this, view, FOCUS_LEFT)}.getOrNull().takeIf { it != view && it != null }?.requestFocus()
        } else {
            return false
        }
    }

    fun handleRightFocus(): View? {
        // Returns null when the button already has focus. Otherwise it requests focus and returns
        // the button, which is null if it was not found.
        if(mPayGuideBtn?.hasFocus() == true) {
            return null
        }
        mPayGuideBtn?.requestFocus()
        return mPayGuideBtn
    }




    fun interface PayBtnClickListener {
        fun onClick(guideWindow: GuideWindow?)
    }

    /**
     * isFullScreenPlay drives key interception and card_location. callback is never invoked in
     * this view.
     */
    interface CountDownCallback {
        fun callback()
        fun isFullScreenPlay(): Boolean
    }

    fun isBtnFocusd(): Boolean {
        return mPayGuideBtn?.isFocused ?: false
    }

    /**
     * Lets the next setData call bind fresh data instead of only updating the countdown.
     */
    fun resetDataFlag(){
        mIsSetData = false
    }

}
