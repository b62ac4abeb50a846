/*
 * Builds and runs a sign-out confirmation dialog. Callers chain setters that store a title,
 * subtitle, icon URLs with labels, save-account text and a switch state in a params holder, then
 * show the dialog through the activity's fragment manager. When afterStart runs, the dialog looks
 * up its views, copies the params into them, wires click and focus handlers, and gives focus to
 * the confirm button. The save-account switch lives in the params and is flipped by its own
 * button, and confirm hands its current value to the listener. Lifecycle callbacks fire before
 * attach and after detach.
 */
package com.galrator.tv.yst.widget.dialogfs

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.lifecycle.LifecycleObserver
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.R
import android.content.Context

/**
 * Every view lookup can yield null, and each later use goes through a safe call, so a view missing
 * from the layout is simply skipped rather than failing.
 */
class SignOutDialog : CommonDialog(), LifecycleObserver{

    private var root: View? = null
    private var tvTitleView: TextView? = null
    private var tvSubtitleView: TextView? = null
    private var multiIconTextLayout: LinearLayout? = null
    private var tvLogoutSaveAccountTextView: TextView? = null
    private var tvBtnLogoutSaveAccountTextView: TextView? = null
    private var btnLogoutSaveAccountLayout: ConstraintLayout? = null
    private var btnLogoutSureLayout: ConstraintLayout? = null
    private var btnLogoutCancelLayout: ConstraintLayout? = null
    private var tvBtnLogoutCancelTextView: TextView? = null
    private var tvBtnLogoutSureTextView: TextView? = null
    private var listener: OnButtonClickListener? = null

    private var lifecycleCallback: OnDialogLifecycleCallback? = null
    /**
     * Params are read into the views only once, in makeLogoutDialog. Setters called after that
     * point do not refresh what is shown, except saveAccountSwitch, which the handlers read again
     * on each click.
     */
    private val params = LogoutDialogParams()

    override fun getLayoutId(): Int {
        return R.layout.yst_layout_dialog_base
    }

    override fun getTagOfDialog(): String = "signOutDialog"

    private fun  makeLogoutDialog(){
        root = view?.findViewById(R.id.yst_dialog_sign_out_root)
        tvTitleView = view?.findViewById(R.id.yst_tv_dialog_sign_out_title)
        tvSubtitleView = view?.findViewById(R.id.yst_tv_dialog_sign_out_subtitle)
        multiIconTextLayout = view?.findViewById(R.id.yst_layout_dialog_sign_out_middle_contain)
        tvLogoutSaveAccountTextView = view?.findViewById(R.id.yst_tv_dialog_logout_save_account)
        tvBtnLogoutSaveAccountTextView = view?.findViewById(R.id.yst_btn_dialog_logout_save_account)
        btnLogoutSaveAccountLayout = view?.findViewById(R.id.yst_btn_dialog_logout_save_account_layout)
        btnLogoutSureLayout = view?.findViewById(R.id.yst_btn_dialog_logout_sure_layout)
        btnLogoutCancelLayout = view?.findViewById(R.id.yst_btn_dialog_logout_cancel_layout)
        tvBtnLogoutSureTextView = view?.findViewById(R.id.yst_btn_dialog_logout_sure)
        tvBtnLogoutCancelTextView = view?.findViewById(R.id.yst_btn_dialog_logout_cancel)

        // A null or empty title or subtitle keeps the layout's default text.
        params.title?.takeIf { it.isNotEmpty() }?.let { tvTitleView?.text = it }
        params.subtitle?.takeIf { it.isNotEmpty() }?.let { tvSubtitleView?.text = it }

        //初始化多中图标
        setMiddleIconAndText()

        //初始化保存账号提示文字
        val text = params.saveAccountText
        // Only non-empty text replaces the layout's default hint.
        if (text != null && text.isNotEmpty() && tvLogoutSaveAccountTextView != null) {
            tvLogoutSaveAccountTextView!!.text = text
        }

        //初始化保存账号按钮文字
        tvBtnLogoutSaveAccountTextView?.let { tv ->
            tv.text = if (params.saveAccountSwitch) {
                // If the fragment is detached, activity is null and the label becomes an empty
                // string.
                activity?.getString(R.string.yst_sign_out_dialog_save_account_open) ?: ""
            } else {
                activity?.getString(R.string.yst_sign_out_dialog_save_account_close) ?: ""
            }
        }

        //设置保存账号按钮点击事件
        btnLogoutSaveAccountLayout?.setOnClickListener {
            // The switch is flipped first, then relabelled, then the listener is notified, so the
            // listener gets the new state. For example, true becomes false, the label shows the
            // close string, and onSwitchButtonClick(false) is called.
            params.saveAccountSwitch = !params.saveAccountSwitch
            tvBtnLogoutSaveAccountTextView?.let { tv ->
                tv.text = if (params.saveAccountSwitch) {
                    activity?.getString(R.string.yst_sign_out_dialog_save_account_open) ?: ""
                } else {
                    activity?.getString(R.string.yst_sign_out_dialog_save_account_close) ?: ""
                }
            }
            listener?.onSwitchButtonClick(params.saveAccountSwitch)
        }
        //设置保存账号按钮焦点改变事件
        btnLogoutSaveAccountLayout?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Each of the three buttons bolds its own label while it has focus and restores
                // normal weight when focus leaves.
                tvBtnLogoutSaveAccountTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvBtnLogoutSaveAccountTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        //设置取消按钮点击事件
        btnLogoutCancelLayout?.setOnClickListener {
            listener?.onCancelButtonClick()
        }
        //设置取消按钮焦点改变事件
        btnLogoutCancelLayout?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tvBtnLogoutCancelTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvBtnLogoutCancelTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        //设置确定按钮点击事件
        btnLogoutSureLayout?.setOnClickListener {
            // Passes the switch as it stands now, including any toggles made while the dialog was
            // open. This handler does not dismiss the dialog.
            listener?.onSureButtonClick(params.saveAccountSwitch)
        }
        //设置确定按钮焦点改变事件
        btnLogoutSureLayout?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tvBtnLogoutSureTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvBtnLogoutSureTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        //加载完毕后，默认“确定”获取焦点
        btnLogoutSureLayout?.requestFocus()
    }

    /**
     * Fills the rows of the middle container in order and returns early, leaving the layout
     * untouched, when the counts do not line up.
     */
    private fun setMiddleIconAndText(){
        val icons = params.icons
        val texts = params.iconsText
        val iconSize = icons?.size
        val textSize = texts?.size
        // Both lists must have the same size. Two null lists pass this check because null equals
        // null.
        if (iconSize != textSize) {
            return
        }

        // The icon count must also equal the row count. With null icons this passes only when the
        // container is null too, in which case childCount is 0 and nothing is drawn.
        if (icons?.size != multiIconTextLayout?.childCount) {
            return
        }

        val childCount = multiIconTextLayout?.childCount ?: 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                // Each row must be a LinearLayout, or the cast throws. A null row yields zero
                // children.
                val temp: LinearLayout? = multiIconTextLayout?.getChildAt(i) as LinearLayout?
                val secondChildCount = temp?.childCount ?: 0
                for (j in 0 until secondChildCount) {
                    // Row i takes icons[i] for any ImageView child and iconsText[i] for any
                    // TextView child, and other views are skipped. With three rows, three URLs and
                    // three labels, row 1 gets the second URL and the second label.
                    val temp1 = temp?.get(j)
                    when (temp1) {
                        is ImageView -> {
                            val url = params.icons?.get(i)
                            if (url != null && url.isNotEmpty()) {
                                // The URL is requested at the same pixel width and height, both
                                // taken from yst_w_px_73.
                                TvImageLoader.get().displayImage(ImageUrlHelper.forCustomWithVer(url, TvUtils.getDimensionPixelSize(R.dimen.yst_w_px_73), TvUtils.getDimensionPixelSize(R.dimen.yst_w_px_73)), temp1)
                            }
                        }
                        is TextView -> {
                            val text = params.iconsText?.get(i)
                            if (text != null && text.isNotEmpty()) {
                                temp1.text = text
                            }
                        }
                    }
                }
            }

        }

        return
    }

    override fun afterStart() {
        super.afterStart()
        // Views are found and filled only here, after the base class's afterStart has run.
        makeLogoutDialog()
    }

    override fun onAttach(context: Context) {
        // Runs before the base attach, so the callback sees the fragment not yet attached.
        lifecycleCallback?.onBeforeAttach()
        super.onAttach(context)
    }

    override fun hideThisDialog() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the base detach has finished.
        lifecycleCallback?.onAfterDetach()
    }

    override fun showThisDialog(act: AppCompatActivity) {
        // commitAllowingStateLoss lets the add proceed even after the activity has saved its
        // state, at the cost that the transaction may not survive a state restore.
        act.supportFragmentManager.beginTransaction().add(this, "signOutDialog").commitAllowingStateLoss()
    }

    /**
     * Each setter stores its value and returns this, so calls can be chained before
     * showThisDialog.
     */
    public fun setLifeCycleListener(listener: OnDialogLifecycleCallback):SignOutDialog {
        this.lifecycleCallback = listener
        return this
    }

    public fun setButtonClickListener(listener: OnButtonClickListener):SignOutDialog {
        this.listener = listener
        return this
    }

    public fun setTitle(title: String?):SignOutDialog {
        params.title = title
        return this
    }

    public fun setSubtitle(subtitle: String?): SignOutDialog{
        params.subtitle = subtitle
        return this
    }

    public fun setIcons(icons: ArrayList<String>?):SignOutDialog {
        params.icons = icons
        return this
    }

    public fun setIconText(iconsText: ArrayList<String>?):SignOutDialog {
        params.iconsText = iconsText
        return this
    }

    public fun setSaveAccountText(text: String?):SignOutDialog {
        params.saveAccountText = text
        return this
    }

    public fun setSaveAccountSwitchOpen(isOpen: Boolean):SignOutDialog {
        params.saveAccountSwitch = isOpen
        return this
    }

    inner class LogoutDialogParams {
        var title: String? = null
        var subtitle: String? = null
        var icons: ArrayList<String>? = null
        var iconsText: ArrayList<String>? = null
        var saveAccountText: String? = null
        /**
         * The switch starts on unless setSaveAccountSwitchOpen says otherwise.
         */
        var saveAccountSwitch: Boolean = true
    }

    interface OnDialogLifecycleCallback {
        fun onBeforeAttach()
        fun onAfterDetach()
    }

    /**
     * Confirm and switch callbacks receive the switch value as it is at the moment of the click.
     */
    interface OnButtonClickListener {
        fun onSureButtonClick(isSwitchOpen: Boolean)
        fun onCancelButtonClick()
        fun onSwitchButtonClick(isSwitchOpen: Boolean)
    }

}
