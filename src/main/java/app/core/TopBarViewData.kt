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
    setActive(false)
  }

  override fun isShowBadge(): Boolean = focused2

  override fun setShowBadge(showBadge: Boolean) {
    focused2 = showBadge
  }

}
