/*
 * Turns an auto-play card into a numeric category, from 1 to 5, by testing its card type with
 * AutoPlayUtils.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils

object AutoPlayCardClassifier {
    fun classify(card: AutoPlayCard?): Int {
        // The first matching check wins, so the order sets the result if a type passes more than
        // one test; an unmatched type gives 0.
        return when {
            AutoPlayUtils.isUGC(card?.cardType) -> 1
            AutoPlayUtils.isOGV(card?.cardType) -> 2
            AutoPlayUtils.isSerial(card?.cardType) -> 3
            AutoPlayUtils.isClass(card?.cardType) -> 4
            AutoPlayUtils.isLive(card?.cardType) -> 5
            else -> 0
        }
    }
}
