/*
 * Wraps a single Fragment so it can be passed as item data.
 */
package com.galrator.tv.yst.ui.main.content.my.children.entities

import androidx.fragment.app.Fragment

data class ChildVideoHistoryFavPageItemData(val fragment: Fragment)
