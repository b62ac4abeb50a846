/*
 * Extends the top-bar state with private copies of its constructor arguments and forces focus off
 * at construction. It also ties isShowBadge to the copied focused value rather than to isFocused.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

open class TopBarViewData(
    topBarData: TopBarData? = null,
    focused: Boolean = false,
    uiBizType: ClickActionTypes
) : TopBarViewState(topBarData, focused, uiBizType) {

  private var topBarData2: TopBarData? = topBarData
  private var focused2: Boolean = focused
  private var uiBizType2: ClickActionTypes = uiBizType

  init {
    // Folded items are not focused, so ViewHolderAnimator does not animate them.
    isFocused = false
  }

  override var isShowBadge: Boolean
    get() = focused2
    set(showBadge) {
      focused2 = showBadge
    }

}
