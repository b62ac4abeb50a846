/*
 * Contract for creating IChronosView instances with an optional AttributeSet and logger.
 * IChronosView's companion calls only getVersion on it.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import android.util.AttributeSet

interface IChronosViewFactory {
    fun createChronosView(
        context: Context,
        attrs: AttributeSet?,
        rendererMode: IChronosView.RendererMode,
        transparencyMode: IChronosView.TransparencyMode,
        externalLogger: ExternalLogger?,
    ): IChronosView
    
    fun getVersion(): String 
}
