/*
 * Shows a full-screen logout confirmation with a title, a subtitle, a row of icon-and-caption
 * items, a save-account toggle, and confirm and cancel buttons. The Builder fills one
 * LogoutDialogParams object and hands it to the dialog it creates. initView looks the views up by
 * id, and initData then copies params into them and wires the click and focus listeners, so
 * initData needs initView to have run first. Clicks report back through OnButtonClickListener with
 * the current toggle state, and dispatchKeyEvent shakes a focused button on certain D-pad presses.
 * release drops params, and after that clicks reach no listener.
 */
package com.galrator.tv.yst.widget.dialogfs.base.impl

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import bl.DimenIds
import bl.IdRes2
import bl.LayoutIds
import bl.StringRes2
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.dialogfs.base.BaseFullScreenDialog
import com.galrator.tv.yst.widget.dialogfs.base.IBaseDialog

/**
 * 退出登录确认弹窗
 */

class LogoutDialog private constructor(context: Context): BaseFullScreenDialog(context) {

    private var root: View?=null

    private var tvTitleView: TextView?=null
    private var tvSubtitleView: TextView?=null
    private var multiIconTextLayout: LinearLayout?=null

    private var tvLogoutSaveAccountTextView: TextView?=null
    private var tvBtnLogoutSaveAccountTextView: TextView?=null

    private var btnLogoutSaveAccountLayout: ConstraintLayout?=null

    private var btnLogoutSureLayout: ConstraintLayout?=null
    private var btnLogoutCancelLayout: ConstraintLayout?=null

    private var tvBtnLogoutSureTextView: TextView?=null
    private var tvBtnLogoutCancelTextView: TextView?=null

    /**
     * Set only by Builder.build and cleared by release; every handler reads it through safe calls,
     * so after release the handlers skip the listener.
     */
    private var params: LogoutDialogParams?=null

    private class LogoutDialogParams{
        var title: String?=null
        var subtitle: String?=null
        var icons: ArrayList<String?>?=null
        var iconsText: ArrayList<String?>?=null
        var saveAccountText: String?=null
        /**
         * Read by the toggle label and by both callbacks that take a switch argument.
         */
        var saveAccountSwitch: Boolean=true
        var listener: OnButtonClickListener?=null
    }

    /**
     * Fills the icon row only when icons, captions and child layouts all have the same count; any
     * mismatch returns and leaves the layout as inflated. Child j gets icon j and caption j, so
     * three urls, three captions and three children pair up by index. If both lists and the layout
     * are null, all three sizes are null, the checks pass and the loop runs zero times.
     */
    private fun setMiddleIconAndText() {
        if (params?.icons?.size != params?.iconsText?.size)
            return

        if (params?.icons?.size != multiIconTextLayout?.childCount)
            return

        for (j in 0 until (multiIconTextLayout?.childCount ?: 0)) {
            // Each child must be a LinearLayout or null, otherwise the cast throws.
            val itemLayout = multiIconTextLayout?.getChildAt(j) as LinearLayout?
            for (i in 0 until (itemLayout?.childCount ?: 0)) {
                val v = itemLayout?.get(i)
                // Every ImageView in a child gets the same url and every TextView the same
                // caption; null or empty entries keep the view's inflated content.
                if (v is ImageView) {
                    val url = params?.icons?.get(j)
                    if (!url.isNullOrEmpty()) {
                        // The image is requested at logout_icon_size pixels for both width and
                        // height.
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustomWithVer(
                                url,
                                TvUtils.getDimensionPixelSize(DimenIds.logout_icon_size),
                                TvUtils.getDimensionPixelSize(DimenIds.logout_icon_size)
                            ), v
                        )
                    }

                } else if (v is TextView) {
                    val text = params?.iconsText?.get(j)
                    if (!text.isNullOrEmpty()) {
                        v.text = text
                    }
                }
            }
        }

    }

    /**
     * Only key-down events are checked, so holding a key shakes again on each repeat. The shake
     * gets true for up and down keys and false for left and right.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (btnLogoutSureLayout?.hasFocus() == true){
                        ViewShakable.get().shake(btnLogoutSureLayout, false)
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (btnLogoutCancelLayout?.hasFocus() == true){
                        ViewShakable.get().shake(btnLogoutCancelLayout, false)
                    }
                    if (btnLogoutSaveAccountLayout?.hasFocus() == true){
                        ViewShakable.get().shake(btnLogoutSaveAccountLayout, false)
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (btnLogoutSureLayout?.hasFocus() == true){
                        ViewShakable.get().shake(btnLogoutSureLayout, true)
                    }
                    if (btnLogoutCancelLayout?.hasFocus() == true){
                        ViewShakable.get().shake(btnLogoutCancelLayout, true)
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (btnLogoutSaveAccountLayout?.hasFocus() == true){
                        ViewShakable.get().shake(btnLogoutSaveAccountLayout, true)
                    }
                }
            }
        }
        // The event always goes on to the base dialog, so a shake never consumes the key.
        return super.dispatchKeyEvent(event)
    }

    override fun initData() {
        setMiddleIconAndText()

        // Title, subtitle and toggle caption are replaced only when non-empty; otherwise the
        // layout's own text stays.
        if (!params?.title.isNullOrEmpty()) {
            tvTitleView?.text = params?.title
        }
        if (!params?.subtitle.isNullOrEmpty()) {
            tvSubtitleView?.text = params?.subtitle
        }

        if (!params?.saveAccountText.isNullOrEmpty()) {
            tvLogoutSaveAccountTextView?.text = params?.saveAccountText
        }

        // The label shows the on string only when the switch is true; a null params shows the off
        // string.
        tvBtnLogoutSaveAccountTextView?.text = if (params?.saveAccountSwitch == true) context.getString(StringRes2.delete_account_switch_on) else context.getString(StringRes2.delete_account_switch_off)

        // The click flips the stored flag first, then redraws the label, then tells the listener
        // the new value. Once release has cleared params, the flip and the callback are skipped
        // and the label falls to the off string.
        btnLogoutSaveAccountLayout?.setOnClickListener {
            params?.let { params ->
                params.saveAccountSwitch = !params.saveAccountSwitch
            }
            tvBtnLogoutSaveAccountTextView?.text = if (params?.saveAccountSwitch == true) context.getString(StringRes2.delete_account_switch_on) else context.getString(StringRes2.delete_account_switch_off)
            params?.let { params ->
                params.listener?.onSwitchButtonClick(params.saveAccountSwitch, this)
            }
        }
        // Each button layout passes its focus state to its label's style, so the label follows the
        // layout's focus rather than its own.
        btnLogoutSaveAccountLayout?.setOnFocusChangeListener { view, hasFocus ->
            tvBtnLogoutSaveAccountTextView?.toggleStyle(hasFocus)
        }

        // Cancel reports no toggle state, and none of these handlers dismisses the dialog, so
        // closing it is up to the listener.
        btnLogoutCancelLayout?.setOnClickListener {
            params?.let { params ->
                params.listener?.onCancelButtonClick(this)
            }
        }
        btnLogoutCancelLayout?.setOnFocusChangeListener { view, hasFocus ->
            tvBtnLogoutCancelTextView?.toggleStyle(hasFocus)
        }

        // Confirm passes the toggle as it stands, including any flips made since the dialog
        // opened.
        btnLogoutSureLayout?.setOnClickListener {
            params?.let { params ->
                params.listener?.onSureButtonClick(params.saveAccountSwitch, this)
            }
        }
        btnLogoutSureLayout?.setOnFocusChangeListener { view, hasFocus ->
            tvBtnLogoutSureTextView?.toggleStyle(hasFocus)
        }

        // The confirm button gets the initial focus.
        btnLogoutSureLayout?.requestFocus()
    }

    /**
     * Each lookup returns null if the id is absent from the inflated layout; every later use goes
     * through safe calls.
     */
    override fun initView() {


        root = findViewById(IdRes2.root)
        tvTitleView = findViewById(IdRes2.title)
        tvSubtitleView = findViewById(IdRes2.subtitle)
        multiIconTextLayout = findViewById(IdRes2.multi_icon_text_layout)

        tvLogoutSaveAccountTextView = findViewById(IdRes2.tv_logout_save_account_textview)
        tvBtnLogoutSaveAccountTextView = findViewById(IdRes2.tv_btn_logout_save_account_textview)

        btnLogoutSaveAccountLayout = findViewById(IdRes2.btn_logout_save_account_layout)

        btnLogoutSureLayout = findViewById(IdRes2.btn_logout_sure_layout)
        btnLogoutCancelLayout = findViewById(IdRes2.btn_logout_cancel_layout)

        tvBtnLogoutSureTextView = findViewById(IdRes2.tv_btn_logout_sure_textview)
        tvBtnLogoutCancelTextView = findViewById(IdRes2.tv_btn_logout_cancel_textview)





    }

    override fun layout(): Int {
        return LayoutIds.dialog_fragment_logout_layout
    }

    /**
     * Only params is cleared; the view fields stay set.
     */
    override fun release() {
        params = null
    }



    /**
     * The dialog's constructor is private, so this Builder is the only way to create it.
     */
    class Builder(context: Context) {
        private val mContext: Context = context

        /**
         * Each build hands over this same instance, so dialogs built from one Builder share it,
         * and later setter calls change dialogs already built.
         */
        private val params: LogoutDialogParams = LogoutDialogParams()

        fun setTitle(title: String?): Builder {
            params.title = title
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            params.subtitle = subtitle
            return this
        }

        fun setIcons(icons: ArrayList<String?>?): Builder {
            params.icons = icons
            return this
        }

        fun setIconsText(iconsText: ArrayList<String?>?): Builder {
            params.iconsText = iconsText
            return this
        }

        fun setSaveAccountText(saveAccountText: String?): Builder {
            params.saveAccountText = saveAccountText
            return this
        }

        /**
         * Calling this with no argument sets false, while never calling it leaves the params
         * default of true.
         */
        fun setSaveAccountSwitch(switch: Boolean=false): Builder {
            params.saveAccountSwitch = switch
            return this
        }

        fun setOnClickListener(listener: OnButtonClickListener?=null): Builder{
            params.listener = listener
            return this
        }

        fun build(): IBaseDialog {
            val dialog = LogoutDialog(mContext)
            dialog.params = params
            return dialog
        }

    }

    /**
     * onSwitchButtonClick gets the value after the flip and onSureButtonClick the value at confirm
     * time; every callback receives this dialog.
     */
    interface OnButtonClickListener {
        fun onSureButtonClick(switch: Boolean, dialog: IBaseDialog)
        fun onCancelButtonClick(dialog: IBaseDialog)
        fun onSwitchButtonClick(switch: Boolean, dialog: IBaseDialog)
    }



}
