/*
 * Data holder for a settings page item with an optional Fragment.
 */
package app.core

import androidx.fragment.app.Fragment

data class SettingPageItemData(
    val fragment: Fragment?,
)
