/*
 * Holds two optional URL lists for MMA macro replacement, and integer codes naming the replacement
 * types.
 */
package com.bilibili.cm.bean

import androidx.annotation.Keep

@Keep
class MMAReplaceUrls(
    var emptyList: Array<String>? = null,
    var originMacroList: Array<String>? = null,
) {

    companion object ReplaceType {

        const val REPLACE_TYPE_DEFAULT = 0

        const val REPLACE_TYPE_MACRO = 1

        const val REPLACE_TYPE_EMPTY = 2

    }

}
