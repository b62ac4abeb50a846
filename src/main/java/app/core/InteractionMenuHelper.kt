/*
 * Decides which interaction buttons (like, coin, favorite, follow) a player menu shows for a card,
 * and whether each one is already set. filterMenuTypes walks the raw menu type codes. It drops
 * unknown or hidden codes and, for OGV cards, may rewrite favorite into follow, using a remote
 * switch, child mode and per-season lists from theme config. It keys each kept code by its
 * original index. buildMenuSnapshot turns those codes into de-duplicated actions, in order, and
 * pairs each action with its state from InteractionDolby.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.remote.InteractionMenuAction
import com.galrator.tv.yst.player.remote.InteractionMenuItem
import com.galrator.tv.yst.player.remote.InteractionMenuSnapshot
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.util.AutoPlayUtils

object InteractionMenuHelper {
    private fun toMenuAction(menuType: String): InteractionMenuAction? {
        return when (menuType) {
            "26" -> InteractionMenuAction.LIKE
            "27" -> InteractionMenuAction.COIN
            "28" -> InteractionMenuAction.FAVORITE
            "50" -> InteractionMenuAction.OGV_FOLLOW
            else -> null
        }
    }

    /**
     * Keys of the result are positions in menuTypes, so a caller can place each kept button at its
     * original slot. Config values are read once, before the loop, so every element is judged
     * against the same settings.
     */
    fun filterMenuTypes(menuTypes: List<String>, card: AutoPlayCard?): Map<Int, String> {
        val isOGV = AutoPlayUtils.isOGV(card?.cardType)
        val isChildMode = BiliConfig.isChildMode()
        val ogvCollectEp174 = TvUtils.ogvCollectEp174
        val ogvEntryControl = ThemeConfigHelper.getOgvEntryControl()
        // A missing card or catalog gives seasonId 0, which only matches hide lists that contain
        // 0.
        val seasonId = card?.catalog?.catalogId ?: 0
        val resourceFrom = card?.pgcExt?.resourceFrom
        val isInternal = TvUtils.isInternalResource(resourceFrom)

        val resultMap = mutableMapOf<Int, String>()

        // Example, assuming nothing is hidden and the season is on no list: ["26","28","99"] for
        // an internal OGV card, with ogvCollectEp174 = 0 outside child mode, gives {0:"26",
        // 1:"50"}, and "99" drops out.
        menuTypes.forEachIndexed { index, type ->
            val resolvedType = when (type) {
                "26", "27" -> {
                    if (isButtonHidden(card, type)) null else type
                }
                "28" -> {
                    when {
                        isButtonHidden(card, type) -> null
                        isOGV && ogvEntryControl?.hideFavorite?.contains(seasonId) == true -> null
                        isOGV && ogvCollectEp174 == 1L && !isChildMode -> null
                        // With setting 1, OGV cards outside child mode lose favorite entirely;
                        // with setting 0, favorite is rewritten into follow instead.
                        isOGV && ogvCollectEp174 == 0L && !isChildMode -> "50"
                        else -> type
                    }
                }
                "50" -> {
                    when {
                        isButtonHidden(card, type) -> null
                        // Settings 0 and 3 drop an explicit follow code. Under 0, follow can still
                        // appear through a rewritten favorite, so the two codes never yield two
                        // follows.
                        isOGV && ogvCollectEp174 == 0L && !isChildMode -> null
                        isOGV && ogvCollectEp174 == 3L && !isChildMode -> null
                        else -> type
                    }
                }
                else -> null
            }

            // This check covers both original and rewritten follow codes. Because && binds tighter
            // than ||, a non-internal resource hides follow for any card, while the hideFollow
            // list applies only to OGV cards.
            val shouldHide = resolvedType == "50" && (
                !isInternal || isOGV && ogvEntryControl?.hideFollow?.contains(seasonId) == true
            )

            val finalType = if (shouldHide) null else resolvedType
            if (finalType != null) {
                resultMap.put(index, finalType)
            }
        }
        return resultMap
    }

    /**
     * The when is exhaustive over the enum, so a new action will not compile until it gets a
     * branch here.
     */
    fun isActionChecked(interactionData: InteractionDolby, action: InteractionMenuAction): Boolean {
        return when (action) {
            InteractionMenuAction.LIKE -> interactionData.isHas_like()
            InteractionMenuAction.COIN -> interactionData.isHas_coin()
            InteractionMenuAction.FAVORITE -> interactionData.isHas_favorite()
            InteractionMenuAction.OGV_FOLLOW -> interactionData.isPgc_is_following()
        }
    }

    fun buildMenuSnapshot(
        menuTypes: List<String>,
        card: AutoPlayCard?,
        dolby: InteractionDolby?,
    ): InteractionMenuSnapshot {
        // LinkedHashSet keeps first-seen order and drops repeats; for example, two favorite codes
        // give one menu item.
        val actions = LinkedHashSet<InteractionMenuAction>()
        val filteredTypes = filterMenuTypes(menuTypes, card).values

        filteredTypes.forEach { menuType ->
            toMenuAction(menuType)?.let { actions.add(it) }
        }

        return InteractionMenuSnapshot(
            actions.map { action ->
                InteractionMenuItem(
                    action,
                    dolby?.let { isActionChecked(it, action) },
                )
            },
        )
    }

    private fun isButtonHidden(card: AutoPlayCard?, type: String): Boolean {
        // Codes listed in the card's charging extension are suppressed; a missing extension or
        // list hides nothing.
        return card?.chargingExt?.hideControllerButtons?.contains(type) == true
    }

    /**
     * Accepts exactly the four codes that filterMenuTypes can keep; null counts as unknown.
     */
    fun isKnownMenuType(menuType: String?): Boolean {
        return when (menuType) {
            "26", "27", "28", "50" -> true
            else -> false
        }
    }
}
