/*
 * A full-screen sign-in dialog that is configured through chained setters and filled in once its
 * view exists. The setters store values in a SignInDialogParams holder and return the dialog, so
 * they must be called before the dialog starts. afterStart then looks up the views, fills the icon
 * and text row, loads the user avatar, builds the title and sets the subtitle. The login button
 * forwards clicks to the listener and makes its label bold while focused. showThisDialog adds the
 * dialog through a state-loss-tolerant transaction, and hideThisDialog dismisses it.
 */
package com.galrator.tv.yst.widget.dialogfs

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView
import com.vallevan.lib.DimenIds
import com.galrator.tv.yst.R
import com.vallevan.lib.VideoDetailLoadingIds
import com.vallevan.lib.VideoDetailLoadingLayouts

class SignInDialog : CommonDialog() {
    private var listener: OnButtonClickListener? = null

    private var root: View? = null
    private var userIconView: CircleImageView? = null
    private var tvTitleView: TextView? = null
    private var tvSubtitleView: TextView? = null
    private var btnLoginLayout: ConstraintLayout? = null
    private var tvBtnLoginTextView: TextView? = null
    private var multiIconTextLayout: LinearLayout? = null

    /**
     * Holds the setter values until afterStart reads them. A value set after that is not shown
     * unless afterStart runs again.
     */
    private val params = SignInDialogParams()

    override fun getLayoutId(): Int {
        return VideoDetailLoadingLayouts.signInDialog
    }

    override fun getTagOfDialog(): String = "signInDialog"

    override fun showThisDialog(act: AppCompatActivity) {
        val manager = act.supportFragmentManager
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        manager.beginTransaction().add(this, "signInDialog").commitAllowingStateLoss()
    }

    override fun hideThisDialog() {
        dismiss()
    }

    public fun setUsername(username: String?): SignInDialog {
        params.username = username
        return this
    }

    fun setSubtitle(subtitle: String?): SignInDialog {
        params.subtitle = subtitle
        return this
    }

    public fun setIconText(iconsText: ArrayList<String>?): SignInDialog {
        params.iconsText = iconsText
        return this
    }

    public fun setIcons(icons: ArrayList<String>?): SignInDialog {
        params.icons = icons
        return this
    }

    public fun setUserIcon(userIcon: String?): SignInDialog {
        params.userIcon = userIcon
        return this
    }

    public fun setListener(listener: OnButtonClickListener): SignInDialog {
        this.listener = listener
        return this
    }

    override fun afterStart() {
        super.afterStart()
        makeAccessTokenFailureDialog()
    }

    /**
     * Views are looked up again from the current view on every afterStart. If the view is null,
     * every lookup yields null.
     */
    private fun makeAccessTokenFailureDialog() {
        val view = this.view
        root = view?.findViewById<View>(VideoDetailLoadingIds.dialogRoot)
        userIconView = view?.findViewById<CircleImageView>(VideoDetailLoadingIds.userIcon)
        tvTitleView = view?.findViewById<TextView>(VideoDetailLoadingIds.title)
        tvSubtitleView = view?.findViewById<TextView>(VideoDetailLoadingIds.subtitle)
        multiIconTextLayout = view?.findViewById<LinearLayout>(VideoDetailLoadingIds.multiIconTextLayout)
        btnLoginLayout = view?.findViewById<ConstraintLayout>(VideoDetailLoadingIds.btnLoginLayout)
        tvBtnLoginTextView = view?.findViewById<TextView>(VideoDetailLoadingIds.btnLoginText)

        setMiddleIconAndText()
        TvImageLoader.get().displayImage(ImageUrlHelper.forTimeOutLoginDialog(params.userIcon), userIconView)
        // The title is built as prefix, space, username, space, suffix. For example, prefix "Hi",
        // name "Ann" and suffix "!" give "Hi Ann !".
        tvTitleView?.setText(StringBuffer().append(this.activity?.getString(R.string.yst_sign_in_dialog_title_prefix)).append(" ").append(params.username).append(" ").append(this.activity?.getString(R.string.yst_sign_in_dialog_title_suffix)).toString())
        // The subtitle is set only when it is non-null and non-empty; otherwise the layout's own
        // text stays.
        if (params.subtitle?.length?.let { it > 0 } == true) {
            tvSubtitleView?.setText(params.subtitle)
        }
        btnLoginLayout?.setOnClickListener { listener?.onSignInButtonClick() }
        btnLoginLayout?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tvBtnLoginTextView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                tvBtnLoginTextView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }

    // fills each icon/text pair only when the counts match the layout's children
    private fun setMiddleIconAndText() {
        val iconCount = params.icons?.size
        val iconTextCount = params.iconsText?.size
        // Sizes of null lists are null, so two null lists pass this check. One null list and one
        // non-null list returns here.
        if (iconCount != iconTextCount) {
            return
        }

        // childCount is nullable here. With no layout, this check passes only when both lists are
        // null, and then count below is 0 and the method returns.
        if (iconCount != multiIconTextLayout?.childCount) {
            return
        }

        val count = multiIconTextLayout?.childCount ?: 0
        if (count <= 0) {
            return
        }

        // For example, with three icons, three texts and three rows, row i gets icons[i] in each
        // ImageView and iconsText[i] in each TextView that is its direct child.
        for (i in 0 until count) {
            // Each direct child must be a LinearLayout or null for this cast. A null child gives 0
            // children and is skipped.
            val layout = multiIconTextLayout?.getChildAt(i) as LinearLayout?
            val childCount = layout?.childCount ?: 0
            if (childCount <= 0) {
                continue
            }
            for (j in 0 until childCount) {
                val child = layout?.get(j)
                if (child is ImageView) {
                    val icon = params.icons?.get(i)
                    // A null or empty entry leaves the ImageView's existing image, and the text
                    // branch below treats its entries the same way.
                    if (!icon.isNullOrEmpty()) {
                        // Width and height both come from the same icon-size dimen, so the
                        // requested image is square.
                        TvImageLoader.get().displayImage(ImageUrlHelper.forCustomWithVer(icon, TvUtils.getDimensionPixelSize(DimenIds.iconSize), TvUtils.getDimensionPixelSize(DimenIds.iconSize)), child)
                    }
                } else if (child is TextView) {
                    val text = params.iconsText?.get(i)
                    if (!text.isNullOrEmpty()) {
                        child.text = text
                    }
                }
            }
        }
    }

    interface OnButtonClickListener {
        fun onSignInButtonClick()
    }

    /**
     * Inner class, so each holder belongs to its dialog; every field starts as null.
     */
    inner class SignInDialogParams {
        var username: String? = null
        var subtitle: String? = null
        var iconsText: ArrayList<String>? = null
        var icons: ArrayList<String>? = null
        var userIcon: String? = null
    }
}
