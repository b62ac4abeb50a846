/*
 * Used by ITouchableChronosView.createView, it takes the same arguments as
 * IChronosViewFactory.createChronosView but returns the touchable type, and it also reports a
 * version string.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import android.util.AttributeSet

interface ITouchableChronosViewFactory {
    fun createTouchableChronosView(
        context: Context ,
        attrs: AttributeSet?,
        rendererMode: IChronosView.RendererMode,
        transparencyMode: IChronosView.TransparencyMode,
        externalLogger: ExternalLogger?,
    ): ITouchableChronosView

    fun getVersion(): String
}
