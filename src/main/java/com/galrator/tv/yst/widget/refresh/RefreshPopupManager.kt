/*
 * Shows a refresh prompt popup anchored to a view and closes it after a delay or on any key
 * release. The first successful show creates a popup of the configured type, then each show
 * applies the stored text and focusability, asks the popup for its offsets, and displays it
 * through TabPopupStateManager. A single timer job is shared by show, delayToDismiss and
 * dismissPopup: starting one cancels the previous one, and dismissing cancels it. Set the type
 * before the first show, because it is only read when the window is created.
 */
package com.galrator.tv.yst.widget.refresh

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.PopupWindowCompat
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.tab.TabPopupStateManager
import com.vallevan.lib.util.isFullVisibleToUser
import com.vallevan.lib.util.logReport
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefreshPopupManager(view: View?) {

    var onOKClickListener: OnOKClickListener? = null

    var focusable = true

    /**
     * Default auto-dismiss delay used by show; delayToDismiss takes its own value instead.
     */
    private var mDismissDelayTime = 5000L // [ms]

    /**
     * Only read when mWindow is still null, so changing it after the first show does not replace
     * an existing popup.
     */
    private var mPopupType = RefreshPopupType.NORMAL

    private var mView: View? = view
    private var mWindow: RefreshPromptPopup? = null

    val window get() = mWindow

    /**
     * Stays null until setText is called; in that case show leaves the popup's text views
     * untouched.
     */
    private var mText: Pair<String?, String?>? = null

    private var mTimeJob: Job? = null

    fun setDismissDelayTime(mDismissDelayTime: Long) {
        this.mDismissDelayTime = mDismissDelayTime
    }

    fun setPopupType(type: RefreshPopupType) {
        mPopupType = type
    }

    /**
     * Replaces any pending timer with one of the given length; the GlobalScope job is stopped only
     * by cancel or by finishing.
     */
    fun delayToDismiss(millis: Long) {
        mTimeJob?.cancel()
        mTimeJob = GlobalScope.launch(Dispatchers.Main) {
            delay(millis)
            dismissPopup()
        }
    }

    fun show(xOff: Int, yOff: Int, callback: PopupShownCallback? = null) {
        val view = mView ?: return
        // When the anchor is detached or fails the isFullVisibleToUser check, nothing happens and
        // no timer starts.
        if (ViewCompat.isAttachedToWindow(view) && view.isFullVisibleToUser) {
            if (mWindow == null) {
                mWindow = when(mPopupType) {
                    RefreshPopupType.LEFT -> LeftSideRefreshPromptPopup(mView?.context)
                    RefreshPopupType.RIGHT -> RightSideRefreshPromptPopup(mView?.context)
                    else -> RefreshPromptPopup(mView?.context)
                }
            }
            // Text is applied on every show, so a setText call made between shows reaches an
            // existing window.
            mText?.let { (prefixText, suffixText) ->
                mWindow?.setPrefixText(prefixText)
                mWindow?.setSuffixText(suffixText)
            }
            mWindow?.isFocusable = focusable
            // Already showing: return before the timer is cancelled, so the running countdown is
            // neither reset nor extended.
            if (mWindow?.isShowing.orFalse()) {
                return
            }
            mTimeJob?.cancel()
            TabPopupStateManager.show {
                // Null coordinates mean there is not enough side space, so nothing is shown and
                // neither callback fires, although the timer below still starts.
                val cordinates = mWindow?.calculatePopupCordinate(xOff, yOff, mView!!)
                try {
                    cordinates?.let { (x, y) ->
                        callback?.onPrepareShow()
                        PopupWindowCompat.showAsDropDown(mWindow!!, mView!!, x, y, DEFAULT_ANCHORED_GRAVITY)
                        callback?.onShown()
                    }
                } catch (e: Exception) {
                    // Failures while showing are logged and not rethrown.
                    logReport("Exception happens when popup window is showing.", e.toString())
                }
                // Any key-up closes the popup, and only center or enter also notify
                // onOKClickListener; other events return false and are not consumed.
                mWindow?.contentView?.setOnKeyListener { v, keyCode, event ->
                    when {
                        event?.action == KeyEvent.ACTION_UP -> {
                            dismissPopup()
                            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                                onOKClickListener?.onOKClick()
                            }
                            true
                        }
                        else -> false
                    }
                }
            }
            // Starts the auto-dismiss countdown with mDismissDelayTime, which is 5000 ms unless
            // changed.
            mTimeJob = GlobalScope.launch(Dispatchers.Main) {
                delay(mDismissDelayTime)
                dismissPopup()
            }
        }
    }

    /**
     * The block closes a showing window and cancels the timer whether or not the window was
     * showing.
     */
    fun dismissPopup() {
        TabPopupStateManager.dismiss {
            if (mWindow?.isShowing.orFalse()) {
                try {
                    mWindow?.dismiss()
                } catch (e: Exception) {
                }
            }
            mTimeJob?.cancel()
        }
    }

    fun setText(prefixText: String?, suffixText: String?) {
        mText = Pair(prefixText, suffixText)
    }

    companion object {
        /**
         * Makes showAsDropDown apply the x and y offsets from the anchor's start-top alignment.
         */
        private const val DEFAULT_ANCHORED_GRAVITY = Gravity.START or Gravity.TOP
    }
}
