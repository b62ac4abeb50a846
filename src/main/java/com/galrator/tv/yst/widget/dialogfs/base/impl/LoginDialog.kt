/*
 * Full-screen login prompt that shows a user's avatar, a greeting built around the username, an
 * optional subtitle, a row of icon-and-text items and a login button. Instances come only from
 * Builder, which stores every setting in one LoginDialogParams object and hands it to the dialog.
 * initView caches the views, and initData fills them from those params and wires the button's
 * click and focus handlers. Button clicks and back presses are forwarded to the caller's
 * OnButtonClickListener, and D-pad presses while the button has focus make it shake without
 * consuming the key.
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
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.dialogfs.base.BaseFullScreenDialog
import com.galrator.tv.yst.widget.dialogfs.base.IBaseDialog

/**
 * The private constructor leaves params unset; only Builder.build assigns them.
 */
class LoginDialog private constructor(context: Context) : BaseFullScreenDialog(context) {

    private var root: View? = null
    private var userIconView: CircleImageView? = null
    private var tvTitleView: TextView? = null
    private var tvSubtitleView: TextView? = null
    private var multiIconTextLayout: LinearLayout? = null
    private var btnLoginLayout: ConstraintLayout? = null
    private var tvBtnLoginTextView: TextView? = null
    /**
     * Null until build assigns it, and every use is null-safe, so without params the views keep
     * their layout defaults except the greeting.
     */
    private var params: LoginDialogParams? = null

    public override fun layout(): Int {
        return LayoutIds.dialog_login
    }

    public override fun release() {}
    override fun initView() {
        root = findViewById(IdRes2.login_root)
        userIconView = findViewById(IdRes2.login_user_icon)
        tvTitleView = findViewById(IdRes2.login_title)
        tvSubtitleView = findViewById(IdRes2.login_subtitle)
        multiIconTextLayout = findViewById(IdRes2.login_icon_text_layout)
        btnLoginLayout = findViewById(IdRes2.btn_login)
        tvBtnLoginTextView = findViewById(IdRes2.btn_login_text)
    }

    /**
     * The listener is told after the base handling, and only when both params and a listener were
     * set.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (params != null) {
            params!!.listener?.onBackPressClick()
        }
    }

    /**
     * Fills the items only when the icon list size, the text list size and the child count of
     * multiIconTextLayout all match. For example, 3 icons, 3 texts and 3 rows put icons[1] and
     * iconsText[1] into row 1. Any mismatch, including a null list beside a layout that has rows,
     * leaves every row untouched.
     */
    private fun setMiddleIconAndText() {
        if (params?.icons?.size == params?.iconsText?.size &&
            params?.icons?.size == multiIconTextLayout?.childCount
        ) {
            for (i in 0 until (multiIconTextLayout?.childCount ?: 0)) {
                // Each row must be a LinearLayout. Every ImageView in it gets the row's icon and
                // every TextView gets the row's text; a null or empty entry leaves that view as
                // laid out.
                val childLayout = multiIconTextLayout?.getChildAt(i) as LinearLayout?
                for (j in 0 until (childLayout?.childCount ?: 0)) {
                    val childView = childLayout?.get(j)
                    if (childView is ImageView) {
                        val url = params?.icons?.get(i)
                        if (!url.isNullOrEmpty()) {
                            // The URL is sized to login_icon_size in both dimensions before
                            // loading.
                            TvImageLoader.get()
                                .displayImage(
                                    ImageUrlHelper.forCustomWithVer(
                                        url,
                                        TvUtils.getDimensionPixelSize(DimenIds.login_icon_size),
                                        TvUtils.getDimensionPixelSize(DimenIds.login_icon_size)
                                    ), childView
                                )
                        }
                    } else if (childView is TextView) {
                        val text = params?.iconsText?.get(i)
                        if (!text.isNullOrEmpty()) {
                            childView.setText(text)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only key-down events while the login button holds focus trigger a shake, with false for
     * horizontal and true for vertical keys. The event is passed to the base class in every case,
     * so the shake never consumes it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> if (btnLoginLayout != null && btnLoginLayout!!.hasFocus()) {
                    ViewShakable.get().shake(btnLoginLayout, false)
                }

                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> if (btnLoginLayout != null && btnLoginLayout!!.hasFocus()) {
                    ViewShakable.get().shake(btnLoginLayout, true)
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Relies on the fields set by initView; any view it did not find is skipped by the null
     * checks.
     */
    override fun initData() {
        setMiddleIconAndText()
        // Without a non-empty avatar URL, the icon view keeps its layout default.
        if (params?.userIcon != null && params?.userIcon!!.isNotEmpty()) {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forTimeOutLoginDialog(params?.userIcon),
                userIconView
            )
        }
        // The greeting is prefix, space, username, space, suffix, so prefix P, username Ann and
        // suffix S give "P Ann S". A null username is appended by StringBuffer as the text null.
        val title = StringBuffer().append(context.getString(StringRes2.login_title_prefix)).append(" ")
            .append(params?.username)
            .append(" ").append(context.getString(StringRes2.login_title_suffix))
        tvTitleView?.text = title.toString()
        // A null or empty subtitle keeps the text from the layout.
        if (params?.subtitle != null && params?.subtitle!!.isNotEmpty() && tvSubtitleView != null) {
            tvSubtitleView!!.text = params?.subtitle
        }
        if (btnLoginLayout != null) {
            // The click hands this dialog to the listener, and nothing here dismisses it.
            btnLoginLayout!!.setOnClickListener {
                if (params != null) {
                    params!!.listener?.onButtonClick(this@LoginDialog)
                }
            }
        }
        if (btnLoginLayout != null) {
            // Restyles the button label on every focus change, passing the focus state as the
            // flag.
            btnLoginLayout!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (tvBtnLoginTextView != null) {
                    tvBtnLoginTextView!!.toggleStyle(hasFocus)
                }
            }
        }
    }

    /**
     * Settings shared between Builder and the dialog; icons and iconsText are parallel lists
     * matched by index.
     */
    private class LoginDialogParams {
        var username: String? = null
        var subtitle: String? = null
        var userIcon: String? = null
        var icons: java.util.ArrayList<String?>? = null
        var iconsText: java.util.ArrayList<String?>? = null
        var listener: OnButtonClickListener? = null
    }

    class Builder(context: Context) {
        /**
         * There is one params object per Builder, and each build call gives its new dialog this
         * same instance, so setters called after build also change dialogs already built.
         */
        private val params: LoginDialogParams = LoginDialogParams()
        private val mContext: Context = context
        fun setUsername(username: String?): Builder {
            params.username = username
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            params.subtitle = subtitle
            return this
        }

        fun setUserIcon(userIcon: String?): Builder {
            params.userIcon = userIcon
            return this
        }

        fun setIcons(icons: java.util.ArrayList<String?>?): Builder {
            params.icons = icons
            return this
        }

        fun setIconText(icon: java.util.ArrayList<String?>?): Builder {
            params.iconsText = icon
            return this
        }

        fun setClickListener(listener: OnButtonClickListener?): Builder {
            params.listener = listener
            return this
        }

        /**
         * Only creates the dialog and returns it as IBaseDialog; nothing is shown here.
         */
        fun build(): IBaseDialog {
            val dialog = LoginDialog(mContext)
            dialog.params = params
            return dialog
        }
    }

    /**
     * onButtonClick receives the clicked dialog, and onBackPressClick runs after the base back
     * handling.
     */
    interface OnButtonClickListener {
        fun onButtonClick(dialog: IBaseDialog)
        fun onBackPressClick()
    }
}
