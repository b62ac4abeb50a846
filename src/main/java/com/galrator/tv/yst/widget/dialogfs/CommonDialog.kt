/*
 * Base for full-screen dialogs that show themselves on a given activity and can hide themselves.
 */
package com.galrator.tv.yst.widget.dialogfs

import androidx.appcompat.app.AppCompatActivity

abstract class CommonDialog : FullScreenDialog() {

    abstract fun showThisDialog(act: AppCompatActivity)

    abstract fun hideThisDialog()
}
