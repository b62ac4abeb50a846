/*
 * Holds an autoplay trigger's card, type and duration; toString prints -1 for card type and id
 * when no card is set.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

class TriggerContext {
    var autoPlayCard: AutoPlayCard? = null
    var triggerType: String = ""
    var duration: Long = 0

    override fun toString(): String {
        return "TriggerContext(cardType='${autoPlayCard?.cardType ?: -1}', cardId='${autoPlayCard?.cardId ?: -1L}', triggerType='$triggerType', duration=$duration)"
    }
}
