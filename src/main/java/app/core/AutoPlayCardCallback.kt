/*
 * Callback that receives an auto-play card, which may be null.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

interface AutoPlayCardCallback {
    fun invoke(card: AutoPlayCard?)
}
