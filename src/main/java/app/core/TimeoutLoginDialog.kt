/*
 * A full-screen dialog showing an avatar, a title built around a user name, an optional subtitle,
 * a row of icon-and-text pairs and a login button. It can only be created through Builder, which
 * fills a DialogParams object. initData fills the views that initView looks up, so initView has to
 * run first. Clicks on the login button go to Listener.onClick and back presses go to onCancel.
 * D-pad presses shake the button while it has focus, and voice commands stay blocked while the
 * dialog is attached to a window.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.dialogfs.base.BaseFullScreenDialog
import com.galrator.tv.yst.widget.dialogfs.base.IBaseDialog
import java.util.ArrayList

class TimeoutLoginDialog private constructor(context: Context) :
    BaseFullScreenDialog(context) {

    private var rootView: View? = null
    private var icon: CircleImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var loginTextView: TextView? = null
    private var loginLayout: ConstraintLayout? = null

    private var iconsAndTextLayout: LinearLayout? = null
    /**
     * Null until Builder.build assigns it. Every read goes through a safe call, so a missing value
     * leaves that view as the layout set it.
     */
    private var params: DialogParams? = null

    override fun layout(): Int = LayoutRes3.lib_dialog_timeout_login

    override fun initData() {
        bindIconsAndText()
        // Only a non-empty URL is loaded; otherwise the icon keeps its layout image.
        if (params?.avatarUrl?.isNotEmpty() == true) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forTimeOutLoginDialog(params?.avatarUrl), icon)
        }
        // A null userName is appended as the text "null", because StringBuffer.append writes null
        // that way.
        val titleBuilder: StringBuffer =
            StringBuffer().append(context.getString(StringRes2.dialog_timeout_title_prefix_text))
                .append(" ").append(params?.userName).append(" ")
                .append(context.getString(StringRes2.dialog_timeout_title_suffix_text))

        titleView?.text = titleBuilder.toString()
        if (params?.subtitle?.isNotEmpty() == true) {
            subtitleView?.text = params?.subtitle
        }

        loginLayout?.setOnClickListener { v -> handleClick(v) }
        loginLayout?.setOnFocusChangeListener { v, hasFocus -> handleFocusChange(v, hasFocus) }
    }

    override fun initView() {
        rootView = findViewById(IdRes3.dialog_timeout_root)
        icon = findViewById(IdRes3.dialog_time_out_icon)
        titleView = findViewById(IdRes3.dialog_timeout_title)
        subtitleView = findViewById(IdRes3.dialog_timeout_subtitle)
        iconsAndTextLayout = findViewById(IdRes3.dialog_logout_icons_and_text_layout)
        loginLayout = findViewById(IdRes3.btn_login_layout)
        loginTextView = findViewById(IdRes3.tv_login_text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unblock in onDetachedFromWindow, so blocking lasts exactly while the
        // dialog is attached.
        SelsarixVoiceControlManager.blockVoiceCommand(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The base handling runs first, then the listener hears the cancel.
        params?.listener?.onCancel()
    }

    override fun onDetachedFromWindow() {
        SelsarixVoiceControlManager.unblockVoiceCommand(this)
        super.onDetachedFromWindow()
    }

    override fun release() {}

    private fun handleClick(v: View?) {
        params?.listener?.onClick(this)
    }

    private fun handleFocusChange(v: View?, hasFocus: Boolean) {
        loginTextView?.toggleStyle(hasFocus)
    }

    private class DialogParams {
        var userName: String? = null
        var avatarUrl: String? = null
        var subtitle: String? = null
        var imageUrls: ArrayList<String?>? = null
        var texts: ArrayList<String?>? = null
        var listener: Listener? = null
    }

    private fun bindIconsAndText() {
        // Binding needs equal list sizes and exactly one child layout per pair; any mismatch skips
        // all binding. For example, 3 URLs, 3 texts and 3 children bind pair i to child i. Two
        // null lists pass this check, but the next one then compares null with the child count and
        // returns.
        if (params?.imageUrls?.size != params?.texts?.size) {
            return
        }
        val bindCount = params?.imageUrls?.size
        if (bindCount != iconsAndTextLayout?.childCount) {
            return
        }

        for (i in 0 until (iconsAndTextLayout?.childCount ?: 0)) {
            // Each direct child must be a LinearLayout, or this cast throws ClassCastException.
            val layout = iconsAndTextLayout?.getChildAt(i) as LinearLayout?
            for (j in 0 until (layout?.childCount ?: 0)) {
                // Within child i, every ImageView gets URL i and every TextView gets text i. A
                // null or empty entry skips only that view, and views of other types are left
                // alone.
                when (val child = layout?.get(j)) {
                    is ImageView -> {
                        val url = params?.imageUrls?.get(i)
                        if (url.isNullOrEmpty()) {
                            continue
                        }
                        // The image is requested at the px_50 dimension for both width and height.
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustomWithVer(
                                url,
                                TvUtils.getDimensionPixelSize(DimenRes2.px_50),
                                TvUtils.getDimensionPixelSize(DimenRes2.px_50)
                            ), child
                        )
                    }
                    is TextView -> {
                        val text = params?.texts?.get(i)
                        if (text.isNullOrEmpty()) {
                            continue
                        }
                        child.text = text
                    }
                }
            }
        }
    }

    /**
     * Only key-down events are checked. Left and right shake the button with false, up and down
     * with true, and the event still reaches super, so normal focus handling goes on.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (loginLayout?.hasFocus() == true) {
                            ViewShakable.get().shake(loginLayout, false)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                        if (loginLayout?.hasFocus() == true) {
                            ViewShakable.get().shake(loginLayout, true)
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    interface Listener {
        fun onClick(stub: IBaseDialog)
        fun onCancel()
    }

    class Builder(private val context: Context) {
        private val params = DialogParams()

        fun setListener(listener: Listener?): Builder {
            params.listener = listener
            return this
        }

        fun setTexts(texts: ArrayList<String?>?): Builder {
            params.texts = texts
            return this
        }

        fun setImageUrls(imageUrls: ArrayList<String?>?): Builder {
            params.imageUrls = imageUrls
            return this
        }

        fun setAvatarUrl(avatarUrl: String?): Builder {
            params.avatarUrl = avatarUrl
            return this
        }

        fun setUserName(userName: String?): Builder {
            params.userName = userName
            return this
        }

        /**
         * Every build creates a new dialog that shares this Builder's params object, so later
         * setter calls also change dialogs already built.
         */
        fun build(): IBaseDialog {
            val dialog = TimeoutLoginDialog(context)
            dialog.params = params
            return dialog
        }
    }
}
