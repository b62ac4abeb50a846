/*
 * Holds a titled media entry and checks whether all of its fields are filled.
 */
package com.galrator.tv.yst.tvchannel.model

data class TVChannelMediaModel(
    val title: String,
    val subTitle: String = "",
    val pic: String = "",
    val schema: String = ""
) {

    fun isNotBlank(): Boolean {
        // A default empty subtitle, pic or schema, or whitespace-only text, makes this false.
        return title.isNotBlank() && pic.isNotBlank() && subTitle.isNotBlank() && schema.isNotBlank()
    }
}
