/*
 * Shows a dialog that cannot be cancelled as soon as the activity is created, titled with the
 * "msg" intent extra. Its only button exits the whole app through ActivityStackManager.
 */
package com.galrator.tv.yst.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.dialog.YstDialog

class TranslucentDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDialog()
    }

    fun showDialog() {

        // An exception while building or showing the dialog is printed and swallowed, which leaves
        // the activity open without a dialog.
        try {
            val msg = intent.getStringExtra("msg")
            YstDialog.Builder().setTitle(msg)
                .setCancelable(false)
                .setPositiveButton(getString(StringRes2.confirm), DialogInterface.OnClickListener { dialog, which ->
                    ActivityStackManager.getInstance().AppExit(FoundationAlias.getFapp())
                }).show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The incoming context goes through Hooks.hookAttachContext before the base class attaches
        // it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
