/*
 * Shows a full-screen logout confirmation with a title, a subtitle, rows of icons and captions, a
 * save-account switch, and sure and cancel buttons. A Builder fills one DialogOptions and build()
 * hands that object to a new dialog. initView binds the view fields, and initData reads them to
 * fill texts, attach click and focus listeners and focus the sure button. Clicks are forwarded to
 * OnButtonClickListener along with the current switch state, and release clears options so later
 * clicks call nothing.
 */
package com.galrator.tv.yst.account.impl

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
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.dialogfs.base.BaseFullScreenDialog
import com.galrator.tv.yst.widget.dialogfs.base.IBaseDialog

/**
 * The private constructor means instances come only from Builder.build, which sets options
 * immediately after construction.
 */
class LogoutDialog private constructor(context: Context) : BaseFullScreenDialog(context) {

    private var rootView: View? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var saveAccountTextView: TextView? = null
    private var quickLoginText: TextView? = null
    private var sureText: TextView? = null
    private var cancelText: TextView? = null

    private var quickLoginLayout: ConstraintLayout? = null
    private var sureLayout: ConstraintLayout? = null
    private var cancelLayout: ConstraintLayout? = null
    private var iconsLayout: LinearLayout? = null

    /**
     * Every read goes through ?. so a null options leaves the layout's default texts in place and
     * makes button clicks call no listener.
     */
    private var options: DialogOptions? = null

    override fun layout(): Int = R.layout.lib_dialog_account_logout

    override fun initView() {

        rootView = findViewById(R.id.dialog_logout_root)
        titleView = findViewById(R.id.dialog_logout_title)
        subtitleView = findViewById(R.id.dialog_logout_subtitle)
        iconsLayout = findViewById(R.id.dialog_logout_icons_and_text_layout)
        saveAccountTextView = findViewById(R.id.tv_save_account_text)
        quickLoginText = findViewById(R.id.tv_quick_login)
        quickLoginLayout = findViewById(R.id.btn_quick_login_layout)
        sureLayout = findViewById(R.id.btn_logout_sure_layout)
        cancelLayout = findViewById(R.id.btn_logout_cancel_layout)
        sureText = findViewById(R.id.tv_logout_sure_text)
        cancelText = findViewById(R.id.tv_logout_cancel_text)
    }

    /**
     * Row i of iconsLayout receives icons[i] in each of its ImageView children and iconsText[i] in
     * each of its TextView children. Nothing is filled unless the icon count, the caption count
     * and the row count all match. For example, 3 icons, 3 captions and 3 rows fill every row,
     * while 3 icons and 2 captions fill none.
     */
    private fun populateIconsAndText() {
        val iconsCount = options?.getIcons()?.size
        val iconsTextCount = options?.getIconsText()?.size
        if (iconsCount != iconsTextCount) {
            return
        }
        // If icons is null but the layout has rows, null is compared with an Int and the method
        // returns here.
        if (options?.getIcons()?.size != iconsLayout?.childCount) {
            return
        }
        val rowCount = iconsLayout?.childCount ?: 0
        for (i in 0 until rowCount) {
            // Each direct child of iconsLayout must be a LinearLayout or null, because any other
            // view type throws ClassCastException at this cast.
            val row = iconsLayout?.getChildAt(i) as LinearLayout?
            val columnCount = row?.childCount ?: 0
            for (j in 0 until columnCount) {
                val columnChild = row?.get(j)
                if (columnChild is ImageView) {
                    val iconUrl = options?.getIcons()?.get(i)
                    if (!iconUrl.isNullOrEmpty()) {
                        // The URL is requested at px_50 by px_50. A null or empty entry leaves
                        // that ImageView as it was laid out.
                        TvImageLoader.get().displayImage(
                            ImageUrlHelper.forCustomWithVer(
                                iconUrl,
                                TvUtils.getDimensionPixelSize(R.dimen.px_50),
                                TvUtils.getDimensionPixelSize(R.dimen.px_50)
                            ), columnChild
                        )
                    }
                } else if (columnChild is TextView) {
                    val iconText = options?.getIconsText()?.get(i)
                    if (!iconText.isNullOrEmpty()) {
                        // A null or empty caption keeps the TextView's layout text.
                        columnChild.text = iconText
                    }
                }
            }
        }
    }

    /**
     * Only on key down, the focused button is shaken for these moves: left from sure, right from
     * cancel or quick login, down from sure or cancel, and up from quick login. shake gets true
     * for up and down and false for left and right. The event is always passed on to the base
     * dispatch, so normal focus handling still runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (sureLayout?.hasFocus() == true) {
                        ViewShakable.get()
                            .shake(sureLayout, false)
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (cancelLayout?.hasFocus() == true) {
                        ViewShakable.get()
                            .shake(cancelLayout, false)
                    }
                    if (quickLoginLayout?.hasFocus() == true) {
                        ViewShakable.get()
                            .shake(quickLoginLayout, false)
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (sureLayout?.hasFocus() == true) {
                        ViewShakable.get()
                            .shake(sureLayout, true)
                    }
                    if (cancelLayout?.hasFocus() == true) {
                        ViewShakable.get().shake(cancelLayout, true)
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (quickLoginLayout?.hasFocus() == true) {
                        ViewShakable.get()
                            .shake(quickLoginLayout, true)
                    }
                }
                else -> {
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Uses the fields bound in initView, so it must run after initView. Null or empty title,
     * subtitle and save-account strings keep the layout texts. The switch label follows the stored
     * state, and if options is null, checked stays false and the close text is shown.
     */
    override fun initData() {
        populateIconsAndText()
        options?.getTitle()?.let { title ->
            if (title.isNotEmpty()) {
                titleView?.text = title
            }
        }
        options?.getSubtitle()?.let { subtitle ->
            if (subtitle.isNotEmpty()) {
                subtitleView?.text = subtitle
            }
        }
        options?.getSaveAccountText()?.let { saveAccountText ->
            if (saveAccountText.isNotEmpty()) {
                saveAccountTextView?.text = saveAccountText
            }
        }
        var checked = false
        options?.let {
            checked = it.isSaveAccountSwitch()
        }
        quickLoginText?.text =
            if (checked) {
                context.getString(R.string.dialog_save_account_switch_open_text) ?: ""
            } else {
                context.getString(R.string.dialog_save_account_switch_close_text) ?: ""
            }
        quickLoginLayout?.setOnClickListener {
            onSwitchClick(it)
        }
        quickLoginLayout?.setOnFocusChangeListener { _, hasFocus ->
            onQuickLoginFocusChange(hasFocus)
        }
        cancelLayout?.setOnClickListener {
            onCancelClick(it)
        }
        cancelLayout?.setOnFocusChangeListener { _, hasFocus ->
            onCancelFocusChange(hasFocus)
        }
        sureLayout?.setOnClickListener {
            onSureClick(it)
        }
        sureLayout?.setOnFocusChangeListener { _, hasFocus ->
            onSureFocusChange(hasFocus)
        }
        // The sure button starts with focus, so pressing left or down right away shakes it.
        sureLayout?.requestFocus()
    }

    /**
     * Flips the stored state, relabels the switch, then reports the new value. For example, a
     * state of true becomes false, the close text is shown and the listener receives false. If
     * options is null, the label is set to the close text and no listener is called.
     */
    private fun onSwitchClick(@Suppress("UNUSED_PARAMETER") view: View) {
        options?.setSaveAccountSwitch(options?.isSaveAccountSwitch()?.not() ?: false)
        quickLoginText?.text =
            if (options?.isSaveAccountSwitch() == true) {
                context.getString(R.string.dialog_save_account_switch_open_text) ?: ""
            } else {
                context.getString(R.string.dialog_save_account_switch_close_text) ?: ""
            }
        options?.getListener()?.onSwitchButtonClick(options?.isSaveAccountSwitch() ?: false, this)
    }

    /**
     * Sends the switch state as it is now, including any toggles made while this dialog was open.
     */
    private fun onSureClick(@Suppress("UNUSED_PARAMETER") view: View) {
        options?.getListener()?.onSureButtonClick(options?.isSaveAccountSwitch() ?: false, this)
    }

    /**
     * Cancel passes only the dialog and no switch state.
     */
    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        options?.getListener()?.onCancelButtonClick(this)
    }

    /**
     * The three focus handlers restyle only the label inside the focused button through
     * toggleStyle.
     */
    private fun onQuickLoginFocusChange(hasFocus: Boolean) {
        quickLoginText?.toggleStyle(hasFocus)
    }

    private fun onSureFocusChange(hasFocus: Boolean) {
        sureText?.toggleStyle(hasFocus)
    }

    private fun onCancelFocusChange(hasFocus: Boolean) {
        cancelText?.toggleStyle(hasFocus)
    }

    /**
     * After this, the click handlers find no listener and do nothing. The Builder still holds the
     * same DialogOptions.
     */
    override fun release() {
        options = null
    }

    /**
     * @desc Builder 构建对话框
     */
    class Builder constructor(
        private val context: Context
    ) {
        /**
         * One DialogOptions exists per builder, and build() passes that same instance to every
         * dialog it creates. A switch toggled in one dialog therefore shows in the next dialog
         * built from the same builder.
         */
        private val options: DialogOptions = DialogOptions()

        fun setTitle(title: String?): Builder {
            options.setTitle(title)
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            options.setSubtitle(subtitle)
            return this
        }

        /**
         * The list is stored by reference, not copied. Its size must equal both the iconsText size
         * and the number of icon rows, otherwise no icons or captions are filled.
         */
        fun setIcons(icons: ArrayList<String>?): Builder {
            options.setIcons(icons)
            return this
        }

        fun setIconsText(iconsText: ArrayList<String>?): Builder {
            options.setIconsText(iconsText)
            return this
        }

        /**
         * With the default null, the dialog's buttons still react to focus but trigger no
         * callbacks.
         */
        fun setOnClickListener(listener: OnButtonClickListener? = null): Builder {
            options.setListener(listener)
            return this
        }

        /**
         * Calling this with no argument sets the switch to false. Never calling it leaves the
         * DialogOptions default of true.
         */
        fun setSaveAccountSwitch(saveAccountSwitch: Boolean = false): Builder {
            options.setSaveAccountSwitch(saveAccountSwitch)
            return this
        }

        fun setSaveAccountText(saveAccountText: String?): Builder {
            options.setSaveAccountText(saveAccountText)
            return this
        }

        /**
         * The same options instance is handed over, not a copy, so later setter calls on this
         * builder also change dialogs already built.
         */
        fun build(): IBaseDialog {
            return LogoutDialog(context).also {
                it.options = options
            }
        }
    }

    /**
     * Mutable state shared between Builder and LogoutDialog, with plain accessors and no
     * validation.
     */
    private class DialogOptions {
        private var title: String? = null
        private var subtitle: String? = null
        private var icons: ArrayList<String>? = null
        private var iconsText: ArrayList<String>? = null
        private var saveAccountText: String? = null

        private var listener: OnButtonClickListener? = null
        /**
         * Starts as true, so a dialog built without setSaveAccountSwitch opens with the switch on
         * and shows the open text.
         */
        private var saveAccountSwitch: Boolean = true

        fun getIcons() = icons

        fun getIconsText() = iconsText

        fun getListener() = listener

        fun isSaveAccountSwitch(): Boolean = saveAccountSwitch

        fun getSaveAccountText(): String? = saveAccountText

        fun getTitle(): String? = title

        fun getSubtitle(): String? = subtitle

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setSubtitle(subtitle: String?) {
            this.subtitle = subtitle
        }

        fun setIcons(icons: ArrayList<String>?) {
            this.icons = icons
        }

        fun setIconsText(iconsText: ArrayList<String>?) {
            this.iconsText = iconsText
        }

        fun setListener(listener: OnButtonClickListener?) {
            this.listener = listener
        }

        fun setSaveAccountSwitch(saveAccountSwitch: Boolean) {
            this.saveAccountSwitch = saveAccountSwitch
        }

        fun setSaveAccountText(saveAccountText: String?) {
            this.saveAccountText = saveAccountText
        }
    }

    /**
     * Every callback receives the dialog as an IBaseDialog. The switch and sure callbacks also
     * receive the save-account state at the moment of the click.
     */
    interface OnButtonClickListener {
        /**
         * 点击切换按钮 是否需要自动登录
         */
        fun onSwitchButtonClick(saveAccountSwitch: Boolean, dialog: IBaseDialog)

        /**
         * 点击确定
         */
        fun onSureButtonClick(saveAccountSwitch: Boolean, dialog: IBaseDialog)

        /**
         * 点击取消
         */
        fun onCancelButtonClick(dialog: IBaseDialog)
    }
}
