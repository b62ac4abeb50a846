/*
 * Holds a single sub-view payload of any type, or null, and it can be reassigned.
 */
package app.core

data class CategoryOperateViewData(
    var subViewData: Any?
)
