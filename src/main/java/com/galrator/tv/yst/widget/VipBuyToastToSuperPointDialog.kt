/*
 * Shows a full-screen countdown toast and reports how it ended through one callback. show stores
 * the title, the subtitle pattern, the start count and the callback, then adds the dialog with
 * commitAllowingStateLoss. onViewCreated draws the first text and starts a Timer that ticks once
 * per second and runs each tick on the main thread. When the count reaches zero the dialog sends
 * COUNT_DOWN_FINISH and dismisses itself; if it stops before then, onStop sends COUNT_DOWN_CANCEL.
 * The tick and onStop share cancelFlag, so only one of the two codes is sent.
 */
package com.galrator.tv.yst.widget

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.LayoutRes
import app.core.StringRes
import app.core.ViewIds
import com.bilibili.base.MainThread
import com.bilibili.droid.StringFormatter
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.res2String
import com.vallevan.vip.databinding.DialogBuyToastBinding
import java.util.Timer
import java.util.TimerTask

class VipBuyToastToSuperPointDialog : FullScreenDialog() {

    private var title: String? = null
    private var subTitle: String? = null
    private var callback: ((action: Int) -> Unit)? = null
    private val binding by ViewBindingBinder(DialogBuyToastBinding::class.java) { _: Fragment? ->
        view?.findViewById<View>(ViewIds.content)
    }
    private var timer: Timer? = null
    /**
     * Seconds left. show replaces it only when a non-null count is passed, so a null count keeps
     * 3.
     */
    private var count = 3
    /**
     * Stays true until the final tick, and onStop reads it to tell a stop before the end from the
     * dialog's own dismiss.
     */
    private var cancelFlag = true

    override fun getTagOfDialog() = "VipBuyToastToSuperPointDialog"

    override fun getLayoutId() = LayoutRes.dialog_buy_toast

    override fun onStop() {
        super.onStop()
        if (cancelFlag) {
            timer?.cancel()
            timer = null
            callback?.invoke(COUNT_DOWN_CANCEL)
        }
    }

    fun show(activity: AppCompatActivity, title: String?, subTitle: String?, count: Int?, callback: ((action: Int) -> Unit)? = null): VipBuyToastToSuperPointDialog {
        this.callback = callback
        this.title = title
        this.subTitle = subTitle
        count?.apply {
            this@VipBuyToastToSuperPointDialog.count = this
        }
        activity.supportFragmentManager.beginTransaction().add(this, getTagOfDialog()).commitAllowingStateLoss()
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title view keeps its layout text when the title is empty or equals the default
        // success string.
        if (!title.isNullOrEmpty() && title != res2String(StringRes.vip_super_point_vip_buy_success)) {
            binding?.title?.text = title
        }

        // With no subtitle the built-in countdown string is used; otherwise subTitle itself is the
        // pattern, with count as its argument.
        binding?.tvCountDown?.text = if (subTitle.isNullOrEmpty())
            StringFormatter.format(
                getString(StringRes.vip_super_point_vip_buy_success_count_down, count.toString())
            )
        else
            StringFormatter.format(subTitle, count)

        timer = Timer()
        // The delay is 0 and the period is 1000 ms. With count 3, the ticks at 0, 1 and 2 s show
        // 3, 2 and 1, and the tick at 3 s finishes, so the dialog lasts about three seconds.
        timer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    MainThread.runOnMainThread {
                        when {
                            count <= 0 -> {
                                callback?.invoke(COUNT_DOWN_FINISH)
                                // Cleared before dismiss so that the onStop which follows does not
                                // also send COUNT_DOWN_CANCEL.
                                cancelFlag = false
                                dismiss()
                                if (timer != null) {
                                    timer?.cancel()
                                    timer = null
                                }
                            }
                            else -> {
                                binding?.tvCountDown?.text = if (subTitle.isNullOrEmpty())
                                    StringFormatter.format(
                                        getString(StringRes.vip_super_point_vip_buy_success_count_down, count.toString())
                                    )
                                else
                                    StringFormatter.format(subTitle, count)
                                // Decremented after drawing, so the first tick redraws the value
                                // already set before the timer started.
                                count--
                            }
                        }
                    }
                }
            }, 0, 1000
        )
    }

    companion object {
        const val COUNT_DOWN_FINISH = 1
        const val COUNT_DOWN_CANCEL = 2
    }
}
