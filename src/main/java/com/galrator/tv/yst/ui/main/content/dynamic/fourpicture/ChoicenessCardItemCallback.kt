/*
 * Receives clicks on a card item with its position; only whole-item clicks must be implemented.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.view.View
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel

interface ChoicenessCardItemCallback {
    fun onItemClick(item: ChoicenessCardItemModel, position: Int)
    fun onItemElementClick(view: View?, item: ChoicenessCardItemModel, position: Int) {}
}
