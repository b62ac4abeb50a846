/*
 * Top-level question response: a list of per-level question groups, keyed by the property name.
 */
package com.galrator.tv.yst.ui.children.data

import androidx.annotation.Keep

@Keep
class QuestionRes {
    var list: List<LevelQuestion>? = null
}
