/*
 * Shows a non-cancelable dialog as soon as the activity is created, titled with the launching
 * intent's "msg" extra, and confirming it asks ActivityStackManager to exit the app.
 * attachBaseContext passes the incoming context through Hooks before the activity uses it.
 */
package com.galrator.tv.yst.ui.main.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bl.StringRes2
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.dialog.YstDialog

class TranslucentDialogActivity : AppCompatActivity() {

    fun showExitDialog() {
        try {
            val builder = YstDialog.Builder()
            val message = intent.getStringExtra("msg")
            // Because the dialog is not cancelable, its single positive button, which exits the
            // app, is the way it is meant to close.
            builder.setTitle(message).setCancelable(false)
                .setPositiveButton(getString(StringRes2.confirm), ExitClickListener())
                .show(supportFragmentManager)
        }catch (e : Exception){
            // Any failure while building or showing the dialog is only printed, and the activity
            // stays open with no dialog.
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExitDialog()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    // Exits the whole app once the dialog is confirmed.
    private class ExitClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            ActivityStackManager.getInstance().AppExit(fapp)
        }
    }

}
