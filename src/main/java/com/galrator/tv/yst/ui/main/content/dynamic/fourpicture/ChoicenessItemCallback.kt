/*
 * Receives clicks from inside a choiceness module with the parent module model, an index and a
 * position, and answers whether the page has focus.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.view.View
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleBaseModel

interface ChoicenessItemCallback {
    fun pageHasFocus(): Boolean
    fun onItemClick(model: ChoicenessCardItemModel?, parent: ChoicenessModuleBaseModel, index: Int, position: Int)
    /**
     * The empty default body lets implementers ignore element clicks; the model may be null, as in
     * onItemClick.
     */
    fun onItemElementClick(view: View?, model: ChoicenessCardItemModel?, parent: ChoicenessModuleBaseModel, index: Int, position: Int) {

    }
}
