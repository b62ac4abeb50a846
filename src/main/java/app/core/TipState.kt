package app.core

import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * The texts of the single-line key tip: [action] (the key to press) and [message] (what it does).
 */
class TipState(val action: String? = null, val message: String? = null) : AbsFunctionWidget.Configuration() {

    override fun different(other: AbsFunctionWidget.Configuration): Boolean =
        other !is TipState || other.action != action || other.message != message
}
