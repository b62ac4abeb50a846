/*
 * Shows and dismisses a single input dialog, found by a fixed fragment tag in the FragmentActivity
 * behind the supplied context. Each lookup calls contextProvider again, so after release every
 * call returns early.
 */
package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.common.chronoscommon.plugins.InputBoxPlugin

/**
 * 软键盘弹窗控制器，负责查找、显示和关闭输入框弹窗。
 */
class SoftKeyboardDialogController(private var contextProvider: (() -> Context?)?) {

    private var textCallback: ((String) -> Unit)? = null

    /**
     * The dialog is dismissed before the provider is cleared, because findExistingDialog needs the
     * provider to locate it.
     */
    fun release() {
        dismissDialog()
        textCallback = null
        contextProvider = null
    }

    /**
     * Nothing happens when there is no context or FragmentActivity. An existing dialog is only
     * reconfigured, not shown again. A new one is shown synchronously with showNow, but only if
     * the FragmentManager has not saved state; otherwise it is configured and then dropped.
     */
    fun show(options: InputOptions?, function: ((String?) -> Unit)?) {
        val host = contextProvider?.invoke() ?: return
        val fragmentActivity: FragmentActivity = host.findFragmentActivityOrNull() ?: return
        val fm = fragmentActivity.supportFragmentManager
        var fragment = findExistingDialog()
        val isNew = fragment == null
        if (isNew) fragment = InputBoxPlugin.TextFieldDialogFragment()
        fragment!!.setConfig(options, textCallback, function)
        if (isNew && !fm.isStateSaved) {
            fragment.showNow(fm, "chronos-soft-keyboard-dialog-fragment")
        }
    }

    private fun findExistingDialog(): InputBoxPlugin.TextFieldDialogFragment? {
        val host = contextProvider?.invoke() ?: return null
        val fragmentActivity = host.findFragmentActivityOrNull() ?: return null
        val fm = fragmentActivity.supportFragmentManager
        return fm.findFragmentByTag("chronos-soft-keyboard-dialog-fragment") as? InputBoxPlugin.TextFieldDialogFragment
    }

    fun dismissDialog() {
        val fragment = findExistingDialog()
        fragment?.dismissAllowingStateLoss()
    }

    /**
     * The callback is handed over in setConfig, so a change takes effect on the next show.
     */
    fun setTextCallback(callback: ((String) -> Unit)?) { textCallback = callback }

}
