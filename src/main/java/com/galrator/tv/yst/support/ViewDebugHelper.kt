/*
 * Finds the debug label inside a given view and sets it GONE, returning early when the label is
 * absent.
 */
package com.galrator.tv.yst.support

import android.view.View

import app.core.R

import tv.danmaku.app.AppBuildConfig

object ViewDebugHelper {

    fun debugVH(view: View, text: String) {
        val debugVH: View = view.findViewById(R.id.fl_vh_label)
                ?: return

        if (AppBuildConfig.DEBUG) {

        }
        debugVH.visibility = View.GONE
    }
}
