package app.core

import com.galrator.tv.yst.api.rank.RankTabCategory

/**
 * Title and category are fixed. Only selected and highlighted change after creation.
 */
class RankTabState(
  private val title: String?,
  private var selected: Boolean = false,
  private var highlighted: Boolean = false,
  private val raw: RankTabCategory,
) {
  fun getTitle(): String? = title

  /**
   * Returns the raw category itself.
   */
  fun getCategory(): RankTabCategory = raw

  fun isSelected(): Boolean = selected

  fun setSelected(selected: Boolean) {
    this.selected = selected
  }

  fun isHighlighted(): Boolean = highlighted

  fun setHighlighted(highlighted: Boolean) {
    this.highlighted = highlighted
  }
}
