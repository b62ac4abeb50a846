/*
 * Hosts a caller-supplied renderer view inside a full-screen, transparent dialog fragment.
 * onCreateDialog makes the window translucent and blocks back-key dismissal. onViewCreated fills
 * the inflated container with the renderer view. onStart stretches the window edge to edge with no
 * dim and matches the status bar appearance to the host activity's status bar color. onDestroyView
 * detaches the renderer view again.
 */
package com.bilibili.common.chronoscommon.effects.presenter

import android.app.Dialog
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment

import app.core.LayoutRes
import app.core.StyleRes

import com.bilibili.common.chronoscommon.renderView.ChronosRendererView

class `ChronosEffectsActivityAdaptivePresenter$FullScreenEffectsDialog`(
    private val rendererView: ChronosRendererView
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleRes.ChronosEffectsFullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setFormat(PixelFormat.TRANSLUCENT)
        // Swallow the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes.chronos_fullscreen_effects_dialog_layout, container, false)

    /**
     * Removes the renderer view from its current parent before the hierarchy is torn down, because
     * a View can have only one parent and adding the same instance elsewhere later would throw.
     */
    override fun onDestroyView() {
        (rendererView.getView().parent as? ViewGroup)?.removeView(rendererView.getView())
        super.onDestroyView()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setWindowAnimations(StyleRes.ChronosEffectsFullScreenDialog)
                window.attributes.gravity = Gravity.BOTTOM
                window.attributes.dimAmount = 0F
                // Lets the window extend past the screen decor, so content can draw under the
                // system bars.
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                applyStatusBarAppearance(window = window, color = requireActivity().window.statusBarColor)
            }
        }
    }

    /**
     * If the inflated root is not a ViewGroup, the safe cast yields null and the renderer view is
     * never attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? ViewGroup)?.addView(rendererView.getView(), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun applyStatusBarAppearance(window: Window, @ColorInt color: Int) {
        // Luminance runs from 0.0 to 1.0: white gives 1.0 and turns light appearance on, and black
        // gives 0.0 and turns it off.
        val luminance = ColorUtils.calculateLuminance(color)
        val lightStatusBarIcon = luminance >= 0.5
        val insetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
        // A fully transparent color leaves the current appearance untouched, since its luminance
        // says nothing about what shows behind the bar.
        if (color != Color.TRANSPARENT) {
            insetsControllerCompat.isAppearanceLightStatusBars = lightStatusBarIcon
        }
    }
}
