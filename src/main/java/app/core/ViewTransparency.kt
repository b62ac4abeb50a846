/*
 * Maps each transparency choice to its IChronosView.TransparencyMode value.
 */
package app.core

import com.bilibili.common.chronosinterface.IChronosView

enum class ViewTransparency(val value: IChronosView.TransparencyMode){
    Opaque(IChronosView.TransparencyMode.OPAQUE),
    Transparent(IChronosView.TransparencyMode.TRANSPARENT)
}
