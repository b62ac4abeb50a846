/*
 * Carries a single image string read from JSON, empty by default.
 */
package com.galrator.tv.yst.api.category

import androidx.annotation.Keep

@Keep
class TabCornerMark {
    var image: String? = ""
}
