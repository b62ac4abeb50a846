/*
 * Helpers for the history screen: one resolves the content filter value, the others look up views
 * by id in a binding's root. The lookups return null when the binding or root is null or no view
 * has that id.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilterSwitch

/**
 * Only "0" is replaced, by "1" when logged in and "2" when not; any other value is returned
 * unchanged.
 */
fun getSwitchFilterValue(): String {
    var switchValue = ContentFilterSwitch.getSwitchFilter()
    if (switchValue == "0") {
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin()
        switchValue = if (isLogin) "1" else "2"
    }
    return switchValue
}

// 扩展函数：View可见时请求焦点
fun View.requestFocusIfVisible(): Boolean {
    return if (visibility == View.VISIBLE) requestFocus() else false
}

fun ViewDataBinding?.findLoginFavoriteButton(): TextView? {
    return this?.root?.findViewById<TextView>(R.id.btn_login_favorite)
}

/**
 * The view is looked up as a LinearLayout but returned as a plain View.
 */
fun ViewDataBinding?.findPlayAllLayout(): View? {
    return this?.root?.findViewById<LinearLayout>(R.id.btn_playall)
}

fun ViewDataBinding?.findPlayAllText(): TextView? {
    return this?.root?.findViewById<TextView>(R.id.text_playall)
}

fun ViewDataBinding?.findFilterButton(): TextView? {
    return this?.root?.findViewById<TextView>(R.id.filter_button)
}

fun ViewDataBinding?.findSwitchLayout(): LinearLayout? {
    return this?.root?.findViewById<LinearLayout>(R.id.ll_switch)
}

// 扩展函数：判断View是否可见且获得焦点
fun View.isVisibleAndFocused(): Boolean {
    // hasFocus is also true when a descendant holds focus, not only the view itself.
    return visibility == View.VISIBLE && hasFocus()
}
