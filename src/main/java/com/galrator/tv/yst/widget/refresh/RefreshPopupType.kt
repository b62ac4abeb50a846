/*
 * Chooses which popup variant RefreshPopupManager creates on first show.
 */
package com.galrator.tv.yst.widget.refresh

enum class RefreshPopupType {
    NORMAL,
    LEFT,
    RIGHT,
}
