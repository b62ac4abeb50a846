/*
 * Settings list with two choices that turn P2P upload on or off. initialize fills the rows and
 * selects the one matching the stored preference. It then reports a show exposure, either at once
 * if the RecyclerView is attached or on its first attach. A click selects the row, moves the
 * selected state between SettingItem views, stores the new value and reports the click.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class P2pUploadRecycler : BaseConfigRecycler<ConfigContent>() {

  /**
   * Index order matters: row 0 enables and row 1 disables, and the clicked position maps back
   * through this array.
   */
  private val options = arrayOf(
    "开启" to true,
    "关闭" to false
  )

  override fun initialize() {
    options.forEachIndexed { index, item ->
      datas.add(ConfigContent(item.first, false, index))
    }
    val context = FoundationAlias.getFapp()
    val isEnabled = TvPreferenceHelper.isP2PUploadEnabled(context)
    // Both boolean values appear in options, so this yields 0 or 1, never -1.
    val initialPosition = options.indexOfFirst { it.second == isEnabled }

    selectPosition(datas, initialPosition)

    recyclerView?.let { rv ->
      if (ViewCompat.isAttachedToWindow(rv)) {
        reportP2pShowExposure(rv)
      } else {
        val listener = object : View.OnAttachStateChangeListener {
          override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself before reporting, so the exposure is sent only on the
            // first attach.
            rv.removeOnAttachStateChangeListener(this)
            reportP2pShowExposure(rv)
          }
          override fun onViewDetachedFromWindow(v: View) {}
        }
        rv.addOnAttachStateChangeListener(listener)
      }
    }
  }

  private fun reportP2pShowExposure(rv: View) {
    val extra = mapOf(
      "button_name" to "P2P上传"
    )
    NeuronReportHelper.reportExposure("ott-platform.set.p2p-upload.0.show", extra)
  }

  override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
    selectPosition(datas, position)
    if (view is SettingItem) {
      selectedItem?.isSelected = false
      view.isSelected = true
      selectedItem = view

      // A position outside the array falls back to enabled; the report sends switch "1" for
      // enabled and "0" for disabled.
      val isEnabled = options.getOrNull(position)?.second ?: true
      val context = FoundationAlias.getFapp()
      TvPreferenceHelper.setP2PUploadEnabled(context, isEnabled)

      NeuronReportHelper.reportClick(
        "ott-platform.set.p2p-upload.0.click",
        mapOf("switch" to if (isEnabled) "1" else "0")
      )
    }
  }

  override fun getSettingType(): Any = 2
}
