/*
 * Returns false only when a non-null player's onBackPressed returns false; with no player the
 * press counts as handled.
 */
package app.core

import com.galrator.tv.yst.player.facade.ICompatiblePlayer

class BackPressHandler {
  companion object

  /**
   * @return boolean whether is handled
   */
  fun handleBackPressed(player: ICompatiblePlayer?): Boolean {
    if (player != null) {
      if (!player.onBackPressed()) { // 返回键拦截
        return false
      }
    }
    return true
  }
}
