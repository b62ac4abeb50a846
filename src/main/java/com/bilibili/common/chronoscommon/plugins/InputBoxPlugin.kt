/*
 * Shows a bottom-anchored, transparent dialog holding one text field styled from InputOptions.
 * Each edit is pushed to textChangeListener, and the confirmed text reaches dismissListener when
 * the dialog closes. The text is confirmed by a remote icon, by a text button, or by the Enter
 * key; each path stores resultText and then dismisses. TextField defers showing the soft keyboard
 * until its window gains focus, which covers the call made while the view is being created.
 */
package com.bilibili.common.chronoscommon.plugins

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment

import app.core.ChronosIds
import app.core.ChronosLayouts
import app.core.InputOptions
import app.core.parseColorOrNull

import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.magicasakura.widgets.TintEditText
import com.bilibili.magicasakura.widgets.TintImageView
import com.bilibili.magicasakura.widgets.TintTextView

class InputBoxPlugin {
    class TextFieldDialogFragment : DialogFragment() {
        private var config: InputOptions? = null
        private var textChangeListener: ((String) -> Unit)? = null
        private var dismissListener: ((String?) -> Unit)? = null
        /**
         * Stays null when the dialog closes without confirming, for example on back or an outside
         * tap, so dismissListener then receives null.
         */
        private var resultText: String? = null

        /**
         * Must run before the view is created, because onViewCreated reads these fields. They are
         * plain fields and are not written to the arguments bundle.
         */
        fun setConfig(config: InputOptions?, textChangeListener: ((String) -> Unit)?, dismissListener: ((String?) -> Unit)?) {
            this.config = config
            this.textChangeListener = textChangeListener
            this.dismissListener = dismissListener
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return super.onCreateDialog(savedInstanceState).apply {
                window?.apply {
                    attributes?.format = PixelFormat.TRANSPARENT
                }
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(ChronosLayouts.chronos_publish_dialog_layout, container, false)
        }

        override fun onDismiss(dialog: DialogInterface) {
            // The listener fires before the fragment's own dismiss handling runs.
            dismissListener?.invoke(resultText)
            super.onDismiss(dialog)
        }

        /**
         * Applied on every start: hides the system bars (a swipe shows them briefly) and resizes
         * for the keyboard. It also pins the window to the bottom at full width with no dim behind
         * it.
         */
        override fun onStart() {
            super.onStart()
            dialog?.window?.apply {
                val controller = WindowInsetsControllerCompat(this, decorView)
                controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                WindowCompat.setDecorFitsSystemWindows(this, true)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.gravity = Gravity.BOTTOM
                attributes.dimAmount = 0f
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // A color string that parseColorOrNull cannot read leaves the layout's default in
            // place.
            config?.backgroundColor?.let {
                parseColorOrNull(it)?.let { c ->
                    view.findViewById<View>(ChronosIds.background).background = ColorDrawable(c)
                }
            }
            val textField = view.findViewById<TextField>(ChronosIds.edit_text)
            textField.hint = config?.hint
            parseColorOrNull(config?.hintColor)?.let {
                textField.setHintTextColor(it)
            }
            // The initial text is set before the watcher is attached, so it does not trigger
            // textChangeListener.
            textField.setText(config?.text)
            parseColorOrNull(config?.textColor)?.let {
                textField.setTextColor(it)
            }
            textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    textChangeListener?.invoke(s.toString())
                }
            })
            // A null or blank URL falls back to the text button.
            val url = config?.confirmIconUrl.takeIf { !it.isNullOrBlank() }
            val iv = view.findViewById<TintImageView>(ChronosIds.confirm_iv)
            val tv = view.findViewById<TintTextView>(ChronosIds.confirm_tv)
            if (url != null) {
                tv.visibility = View.GONE
                iv.visibility = View.VISIBLE
                // The icon may be animated and loops endlessly; ImageLoadCallback puts the loaded
                // drawable into the view.
                BiliImageLoader.acquire(iv).with(iv)
                        .asDrawable().enableAnimatable().animationPlayEndlessLoop(true).url(url).submit()
                        .subscribe(ImageLoadCallback(iv))
                iv.setOnClickListener {
                    resultText = textField.text.toString()
                    dismissAllowingStateLoss()
                }
            } else {
                iv.visibility = View.GONE
                tv.visibility = View.VISIBLE
                config?.confirmText?.let {
                    tv.text = it
                }
                parseColorOrNull(config?.confirmTextColor)?.let {
                    tv.setTextColor(it)
                }
                tv.setOnClickListener {
                    resultText = textField.text.toString()
                    dismissAllowingStateLoss()
                }
            }
            // Only ACTION_UP confirms, so one Enter press dismisses once. Returning false leaves
            // the key event to the field's default handling.
            textField.setOnKeyListener { _, _, event ->
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    // Only the Enter path hides the keyboard explicitly before dismissing.
                    textField.hideKeyboard()
                    resultText = textField.text.toString()
                    dismissAllowingStateLoss()
                }
                false
            }
            textField.showKeyboard()
        }

        /**
         * Sets the drawable only when a result is present. On failure the source is closed, and a
         * cancellation does nothing.
         */
        private class ImageLoadCallback(private val view: TintImageView) : ImageDataSubscriber<DrawableHolder> {
            override fun onResult(source: ImageDataSource<DrawableHolder>?) {
                source?.result?.get()?.let { result ->
                    view.setImageDrawable(result)
                }
            }

            override fun onCancellation(source: ImageDataSource<DrawableHolder>?) {}

            override fun onFailure(source: ImageDataSource<DrawableHolder>?) {
                source?.close()
            }

        }
    }

    /**
     * Edit field that can request the soft keyboard before it has window focus and shows it once
     * focus arrives.
     */
    class TextField : TintEditText {
        // Set when the keyboard was requested before the field had window focus.
        private var keyboardPending = false

        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

        fun hideKeyboard() {
            keyboardPending = false
            InputMethodManagerHelper.hideSoftInput(context, this, 2)
        }

        /**
         * Takes focus first, because isWindowFocused also needs the view itself to be focused.
         * Without window focus, the request is deferred through keyboardPending.
         */
        fun showKeyboard() {
            requestFocus()
            if (!isWindowFocused()) {
                keyboardPending = true
                return
            }
            InputMethodManagerHelper.showSoftInput(context, this, 0)
        }

        private fun isWindowFocused(): Boolean = (hasWindowFocus() && hasFocus())

        override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
            super.onWindowFocusChanged(hasWindowFocus)
            if (hasWindowFocus && keyboardPending) {
                keyboardPending = false
                // This retry checks focus again and may defer once more if the view lost focus in
                // the meantime.
                showKeyboard()
            }
        }
    }
}
