/*
 * Shows a checked flag on a checkbox setting row: root selection plus a check icon visible only
 * when checked.
 */
package app.core

import android.view.View
import androidx.annotation.MainThread
import com.vallevan.tab.databinding.LayoutChildSettingItemCheckboxBinding

@MainThread
fun LayoutChildSettingItemCheckboxBinding.setChecked(checked: Boolean) {
    this.root.isSelected = checked
    this.ivRightIconCheck.visibility = if (checked) View.VISIBLE else View.GONE
}
