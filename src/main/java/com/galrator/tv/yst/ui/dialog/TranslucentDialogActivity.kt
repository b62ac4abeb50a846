/*
 * Shows a dialog as soon as the activity is created. Its title is the "msg" extra of the launching
 * intent, it cannot be cancelled, and its only button calls ActivityStackManager's AppExit.
 */
package com.galrator.tv.yst.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.StringIds
import com.vallevan.lib.dialog.YstDialog

class TranslucentDialogActivity : AppCompatActivity() {
    fun showMessageDialog() {
        try {
            // This is null when the intent carries no "msg" extra.
            val message = intent.getStringExtra("msg");
            YstDialog.Builder().setTitle(message)
                .setCancelable(false)
                .setPositiveButton(getString(StringIds.positiveButton), ExitClickListener())
                .show(supportFragmentManager)
        } catch (e: Exception) {
            // Any exception from building or showing the dialog is only printed. The activity then
            // stays open with no dialog.
            e.printStackTrace()
        }

    }

    class ExitClickListener internal constructor() : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // This calls AppExit with the value of FoundationAlias.getFapp(). The dialog is not
            // dismissed here.
            ActivityStackManager.getInstance().AppExit(FoundationAlias.getFapp())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showMessageDialog()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The context returned by Hooks.hookAttachContext replaces newBase before the base class
        // attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
