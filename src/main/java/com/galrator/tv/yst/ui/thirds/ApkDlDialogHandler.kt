/*
 * Applies download events to an ApkDlDialog. START shows a toast, and PROGRESSING writes an Int
 * percent to the progress bar and text. FINISHED stores the String path in the shared installPath,
 * runs installProcess and dismisses the dialog. ERROR shows a failure toast and text. Messages
 * whose obj has an unexpected type are ignored.
 */
package com.galrator.tv.yst.ui.thirds

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias

import java.lang.ref.WeakReference

/**
 * 安装包下载消息处理Handler
 */
internal class ApkDlDialogHandler(
        looper: Looper, private val dialog: ApkDlDialog
) : Handler(looper) {

    /**
     * The dialog must already be attached to an activity when the handler is built, since the cast
     * fails otherwise; the activity is captured only once, here.
     */
    private val activityRef = WeakReference<Activity>(dialog.activity as Activity)
    private val activity = activityRef.get()

    private fun updateProgress(progress: Int) {
        dialog.mProgressBar?.progress = progress

        dialog.mProgressText?.text = String.format("应用正在下载中，%s %%", progress)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            ApkDlDialog.START -> {
                ToastHelper.showToastShort(FoundationAlias.getFapp(), "开始下载")
            }
            ApkDlDialog.PROGRESSING -> {
                (msg.obj as? Int)?.let {
                    updateProgress(it)
                }
            }
            ApkDlDialog.FINISHED -> {
                if (msg.obj is String) {
                    var path: String = msg.obj as String
                    ApkDlDialog.installPath = path
                    ApkDlDialog.installProcess(activityRef)

                    dialog.dismissAllowingStateLoss()

                }
            }

            ApkDlDialog.ERROR -> {
                Log.d("UpgradeCheck", "obtain ERROR")
                if (msg.obj is String) {
                    ToastHelper.showToastShort(activity, "安装包下载异常！")
                    dialog.mProgressText?.text = "安装包下载异常！"
                }
            }
        }
    }
}
