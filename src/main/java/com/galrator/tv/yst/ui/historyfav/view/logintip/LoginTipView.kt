/*
 * Shows the login card of the history and favourites screen: a title, subtitle and login button
 * over a background image taken from a LoginWall, or only a default image when no wall is given.
 * bindWall fills the views, keeps the fragment's arguments and the fromFeed flag, and reports an
 * exposure. Those stored values are reused to build the extras for the click report and for the
 * exposure reported again on each attach to a window. Nothing is reported until arguments have
 * been bound.
 */
package com.galrator.tv.yst.ui.historyfav.view.logintip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.core.Dimens
import app.core.Drawables
import app.core.Ids
import app.core.Layouts
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.setVisible
import tv.danmaku.android.log.BLog

class LoginTipView(context: Context) : ConstraintLayout(context) {

    val loginBtn: TextView by lazy { findViewById<TextView>(Ids.tv_history_fav_login_now) }
    val imageView: BiliImageView by lazy {
        findViewById<BiliImageView>(Ids.iv_history_fav_login_bg)
    }
    val ivDefault: BiliImageView by lazy {
        findViewById<BiliImageView>(Ids.iv_history_fav_login_default)
    }
    val tvTitle: TextView by lazy {
        findViewById<TextView>(Ids.tv_history_fav_title)
    }
    val subTitle by lazy {
        findViewById<TextView>(Ids.tv_history_fav_sub_title)
    }

    /**
     * Copied from the fragment in bindWall; while null, neither exposure nor click reports are
     * sent.
     */
    private var arguments: Bundle? = null
    private var fromFeed = false

    /**
     * With no wall only the default image is shown and the layout's own texts stay as they are.
     * Otherwise the texts and background URL come from the wall, with a fallback drawable if
     * loading fails. Always ends with an exposure report.
     */
    fun bindWall(fragment: Fragment, wall: LoginWall?, fromFeed: Boolean = false){
        if (wall == null) {
            ivDefault.setVisible(true)
            BiliImageLoader.with(fragment).backgroundImageResId(Drawables.ic_his_fav_default).into(ivDefault)
        } else {
            ivDefault.setVisible(false)
            tvTitle.setText(wall.title)
            subTitle.setText(wall.subtitle)
            loginBtn.setText(wall.buttonText)
            BLog.d("LoginTipView","bindData bgUrl = ${wall.bgUrl}")
            BiliImageLoader.with(fragment)
                .url(wall.bgUrl)
                .failureImageResId(Drawables.background_popup_option_item)
                .into(imageView)
        }
        BLog.d("LoginTipView","fragment ${fragment.arguments}")
        BLog.d("LoginTipView","measuredHeight $measuredHeight")
        arguments = fragment.arguments
        this.fromFeed = fromFeed
        reportLoginExposure()
    }

    private fun reportLoginExposure(){
        arguments?.let {
            NeuronReportHelper.reportExposure("ott-platform.history-and-favourite.login-card.button.show", LoginTipHelper.buildReportExtras(fromFeed, it))
        }
    }

    /**
     * Moves focus to the button at once. The wrapped listener runs the caller's handler first and
     * then reports the click, but only if arguments were bound.
     */
    fun setLoginClickListener(clickListener: View.OnClickListener) {
        loginBtn.requestFocus()
        loginBtn.setOnClickListener { clickListener.onClick(it) ; arguments?.let {
            NeuronReportHelper.reportClick("ott-platform.history-and-favourite.login-card.button.click", LoginTipHelper.buildReportExtras(fromFeed, it))
        } }
    }

    /**
     * Reports again on every attach, so a card bound before attaching reports exposure both at
     * bind and at each later attach; attached before binding, it reports nothing here.
     */
    override fun onAttachedToWindow() {
        BLog.d("LoginTipView","onAttachedToWindow arguments" + arguments)
        super.onAttachedToWindow()
        reportLoginExposure()
    }

    /**
     * Fills the parent's width and wraps its height; the root takes no focus, leaving it to the
     * login button.
     */
    init {
        inflate(context, Layouts.view_history_fav_login_tip, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setPadding(
            TvUtils.getDimensionPixelSize(Dimens.px_79),
            0,
            TvUtils.getDimensionPixelSize(Dimens.px_87),
            0
        )
        isFocusable = false
        isFocusableInTouchMode = false
    }

    companion object
}
