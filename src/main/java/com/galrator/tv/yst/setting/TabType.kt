/*
 * Distinguishes a region-management tab from every other tab kind.
 */
package com.galrator.tv.yst.setting

enum class TabType {
    REGION_MANAGEMENT, OTHER
}
