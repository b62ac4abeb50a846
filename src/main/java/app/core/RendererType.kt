/*
 * Pairs each of the two renderer choices with the IChronosView.RendererMode it stands for, held in
 * value.
 */
package app.core

import com.bilibili.common.chronosinterface.IChronosView

enum class RendererType(
    val value: IChronosView.RendererMode
) {
    Surface(IChronosView.RendererMode.SURFACE),
    Texture(IChronosView.RendererMode.TEXTURE),
    ;

    companion object
}
