/*
 * Dialog button callback that dismisses the given TvDialog and then finishes the captured Activity
 * only when needFinishContext is true.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.view.View

import com.galrator.tv.yst.widget.TvDialog

internal class DismissAndFinishAction(
    private val needFinishContext: Boolean,
    private val context: Activity,
) : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        if (needFinishContext) {
            context.finish()
        }
    }
}
