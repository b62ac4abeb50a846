/*
 * Two popular-list modes; parse gives WEEKLY only for "weekly", ignoring case.
 */
package com.galrator.tv.yst.ui.popular

enum class PopularType {
    HOT,
    WEEKLY,
    ;

    companion object {
        fun parse(s: String?): PopularType = if (s.equals("weekly", true)) WEEKLY else HOT
    }
}
