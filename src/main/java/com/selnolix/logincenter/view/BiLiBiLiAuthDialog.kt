/*
 * Builds a title-less dialog that shows "<name> 申请授权" over two buttons whose sizes, margins and
 * focus colours are set in code. The owner assigns onCheck and onCancel. Both are read only when a
 * button is clicked, so they can be set any time after construction. show() moves focus to the
 * check button, and the focus listeners then swap the button colours as focus moves.
 */
package com.selnolix.logincenter.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.selnolix.logincenter.R

class BiLiBiLiAuthDialog(activity: Activity, name: String) : Dialog(activity) {
    lateinit var nameTV: TextView
    lateinit var check: Button
    lateinit var cancel: Button
    var onCheck : (() -> Unit)? = null
    var onCancel : (() -> Unit)? = null
    init {
        // This must run before setContentView, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_auth_selnolix)
        initView(name)
    }

    private fun initView(name: String){
        // The !! makes a layout without these ids fail at construction rather than at first use.
        nameTV = findViewById<TextView>(R.id.name)!!
        check = findViewById<Button>(R.id.check)!!
        cancel = findViewById<Button>(R.id.cancel)!!
        nameTV.text = "$name 申请授权"

        // This cast requires the parent to supply MarginLayoutParams. All sizes are raw pixels,
        // edited in place before the first layout.
        val nameParams = nameTV.layoutParams as MarginLayoutParams
        nameParams.topMargin = 30
        nameParams.marginStart = 30
        nameTV.textSize = 24f

        check.textSize = 28f
        cancel.textSize = 28f

        val cancelParams = cancel.layoutParams as MarginLayoutParams
        cancelParams.width = 200
        cancelParams.height = 112
        cancelParams.topMargin = 300
        cancelParams.marginStart = 30

        val checkParams = check.layoutParams as MarginLayoutParams
        checkParams.width = 200
        checkParams.height = 112
        checkParams.topMargin = 300

        // A focused button gets the primary colour with white text, and an unfocused one gets
        // grey-white with black text.
        check.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus){
                check.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                check.setTextColor(Color.parseColor("#FFFFFF"))
            } else{
                check.setBackgroundColor(context.resources.getColor(R.color.grey_white))
                check.setTextColor(Color.parseColor("#000000"))
            }

        }
        cancel.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus){
                cancel.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                cancel.setTextColor(Color.parseColor("#FFFFFF"))
            } else{
                cancel.setBackgroundColor(context.resources.getColor(R.color.grey_white))
                cancel.setTextColor(Color.parseColor("#000000"))
            }
        }
        // Unlike cancel, check does not dismiss, so onCheck must close the dialog if needed.
        check.setOnClickListener {
            onCheck?.invoke()
        }
        cancel.setOnClickListener {
            onCancel?.invoke()
            this.dismiss()
        }
        }

    override fun show() {
        super.show()
        // Posting defers the focus request until the views are attached after super.show().
        check.post {
            check.requestFocus()
        }

    }
}
