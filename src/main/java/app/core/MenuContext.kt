/*
 * Applies interaction overrides to menu items. create builds the lookup map, isVisible decides
 * whether an item is hidden, and applyInteraction rewrites the display fields. An item whose type
 * has no entry passes through unchanged and stays visible.
 */
package app.core

import com.galrator.tv.yst.api.UgcInteraction
import tv.danmaku.android.log.BLog

/**
 * Keyed by interaction type; menu items find their overrides through MenuItem.type.
 */
class MenuContext(private val interactions: Map<String, UgcInteraction>) {

    fun isVisible(menuData: MenuItem): Boolean {
        val interaction = interactions[menuData.type]
        // Only hide == 1 hides the item. A missing interaction or any other value keeps it
        // visible.
        return if (interaction?.hide == 1) {
            //0-不隐藏，1-隐藏
            BLog.i("MenuIntervene", "menu hide: $menuData")
            false
        } else {
            true
        }
    }

    /**
     * Mutates and returns the same MenuItem. Text, checked text, icon and checked icon are each
     * replaced only when the override is non-empty, so a null or empty field keeps the current
     * value.
     */
    fun applyInteraction(menuData: MenuItem): MenuItem {
        return interactions.get(menuData.type)?.let { interaction ->

            if (interaction.text?.isNotEmpty() == true) {
                BLog.i(
                    "MenuIntervene",
                    "menu text modify: oldParam=${menuData.displayText}, newParam=${interaction.text}"
                )
                menuData.displayText = interaction.text
            }
            if (interaction.checkedText?.isNotEmpty() == true) {
                BLog.i(
                    "MenuIntervene",
                    "menu checkedText modify: oldParam=${menuData.selectedDisplayText}, newParam=${interaction.checkedText}"
                )
                menuData.selectedDisplayText = interaction.checkedText
            }

            if (interaction.icon?.isNotEmpty() == true) {
                BLog.i(
                    "MenuIntervene",
                    "menu icon modify: oldParam=${menuData.iconUrl}, newParam=${interaction.icon}"
                )
                menuData.iconUrl = interaction.icon
            }
            if (interaction.checkedIcon?.isNotEmpty() == true) {
                BLog.i(
                    "MenuIntervene",
                    "menu check_icon modify: oldParam=${menuData.selectedIconUrl}, newParam=${interaction.checkedIcon}"
                )
                menuData.selectedIconUrl = interaction.checkedIcon
            }
            menuData
        } ?: menuData
    }

    companion object {
        fun create(interactions: List<UgcInteraction>?): MenuContext? {
            // Null or empty input yields no context at all, so callers receive null rather than an
            // empty map.
            if (interactions.isNullOrEmpty()) {
                return null
            }
            val interactMap = mutableMapOf<String, UgcInteraction>()
            interactions.forEach {
                // A null type is stored under the empty key. A later entry with the same type
                // replaces an earlier one.
                interactMap[it.type ?: ""] = it
            }
            return MenuContext(interactMap)
        }
    }
}
