/*
 * Shows a short success toast for interaction results. Only InteractionResult.Success triggers it;
 * any other result shows nothing.
 */
package app.core

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.interaction.InteractionResult
import com.galrator.tv.yst.support.TvToastHelper

/**
 * @description 三联结果Toast显示
 */
object InteractionToast {

  /**
   * 显示Toast. 失败时不显示
   */
  fun showSuccessToast(result: InteractionResult) {
    if (result is InteractionResult.Success) {
      TvToastHelper.showToastShort(
        FoundationAlias.getFapp(),
        FoundationAlias.getFapp().getString(R.string.tv_assistant_triple_success),
      )
    }
  }
}
