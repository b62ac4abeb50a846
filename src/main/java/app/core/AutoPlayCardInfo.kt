/*
 * Pairs an auto-play card with its title, subtitle, cover URL and link URL for display.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

class AutoPlayCardInfo(
    card: AutoPlayCard?,
    val title: String?,
    val subtitle: String?,
    val coverUrl: String?,
    val linkUrl: String?
) : AutoPlayCardHolder(card)
