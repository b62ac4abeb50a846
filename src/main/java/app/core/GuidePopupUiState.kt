/*
 * Pairs an optional top-bar popup with optional display text, which defaults to null.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarPopup

data class GuidePopupUiState(val raw: TopBarPopup?, val text: CharSequence? = null)
