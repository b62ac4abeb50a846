/*
 * Open holder for an optional auto-play card, null by default.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

open class AutoPlayCardHolder(open val card: AutoPlayCard? = null)
