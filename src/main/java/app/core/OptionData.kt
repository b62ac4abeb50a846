/*
 * Value holder pairing a numeric type id and a type name with a Content item.
 */
package app.core

import com.galrator.tv.yst.api.play.Content

data class OptionData(
    val typeId: Int,
    val type:String,
    val content:Content
)
