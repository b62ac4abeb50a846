/*
 * Marker type whose two singleton values, HEAD and TAIL, name the append side.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

interface AppendDirection {
    object HEAD : AppendDirection
    object TAIL : AppendDirection
}
