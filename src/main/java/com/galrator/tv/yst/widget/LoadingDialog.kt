/*
 * A title-less dialog that inflates dialog_loading and shows an optional message. onCreate hides
 * the message view and clears the root background when the message is null or blank. onStart makes
 * the window background transparent and sizes the window to 500 by 300 pixels. It then passes the
 * decor view to AppConfigManager.setGray.
 */
package com.galrator.tv.yst.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.gray.AppConfigManager

class LoadingDialog(
    context: Context,
    val message: String? = null,
) : Dialog(context, 0) {

    private var tvMessage: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        var view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        setContentView(view)
        tvMessage = view.findViewById(R.id.tv_message)

        if (message.isNullOrBlank()) {
            tvMessage?.visibility = View.GONE
            view.setBackgroundResource(0)
        } else {
            tvMessage?.visibility = View.VISIBLE
            tvMessage?.text = message
        }
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(500, 300)
        // The dialog must have a window by onStart; a null window throws here.
        val decorView = window!!.decorView
        AppConfigManager.setGray(decorView)
    }
}
