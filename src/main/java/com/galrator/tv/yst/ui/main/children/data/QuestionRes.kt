/*
 * Wraps a nullable list of LevelQuestion groups; unlike the other models, its field has no
 * explicit JSON name.
 */
package com.galrator.tv.yst.ui.main.children.data

import androidx.annotation.Keep

@Keep
class QuestionRes {
    var list: List<LevelQuestion>? = null
}
