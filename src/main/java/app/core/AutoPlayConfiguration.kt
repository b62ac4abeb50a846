/*
 * Wraps an optional AutoPlayCard as widget configuration; different() always returns true, so no
 * two configurations ever count as equal.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class AutoPlayConfiguration(val card: AutoPlayCard?) : AbsFunctionWidget.Configuration() {

    override fun different(other: AbsFunctionWidget.Configuration): Boolean {
        return true
    }
}
