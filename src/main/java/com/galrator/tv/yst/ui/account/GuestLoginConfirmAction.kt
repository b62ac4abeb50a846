/*
 * Dialog confirm callback that enqueues a guestLoginAdvice request for accessKey without waiting
 * for its result. It then clears the history store built on showActivity, dismisses the dialog,
 * and finishes context only when needFinishContext is true. showActivity and context may be
 * different activities.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.view.View

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.history.HistoryDBStorage
import com.galrator.tv.yst.widget.TvDialog

internal class GuestLoginConfirmAction(
    private val accessKey: String,
    private val showActivity: Activity,
    private val needFinishContext: Boolean,
    private val context: Activity,
) : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .guestLoginAdvice(accessKey, false).enqueue()
        HistoryDBStorage(showActivity).clearHistorySync()
        dialog.dismiss()
        if (needFinishContext) {
            context.finish()
        }
    }
}
