/*
 * Builds renderers for IChronosRenderer.createRenderer, accepting a null surface and logger, and
 * reports a version string.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import android.view.Surface

interface IChronosRendererFactory {
    fun createChronosRenderer(
        context: Context,
        surface: Surface?,
        logger: ExternalLogger?,
    ): IChronosRenderer

    val version: String 
}
