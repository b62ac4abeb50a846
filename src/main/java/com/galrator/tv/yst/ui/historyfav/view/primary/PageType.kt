/*
 * Closed set of two page kinds, each holding an integer code: 1 for AllHistory and 2 for MyFav.
 * HistoryFavPageViewData stores this code. Each object overrides equality so that it matches only
 * its own type. Each also returns a fixed hash and prints a fixed label.
 */
package com.galrator.tv.yst.ui.historyfav.view.primary

sealed class PageType private constructor(val type: Int) {
    object AllHistory : PageType(1) {
        override
        fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is AllHistory
        }

        override
        fun hashCode(): Int {
            return -194043409
        }

        override
        fun toString(): String {
            return "TYPE_ALL_HISTORY"
        }
    }

    object MyFav : PageType(2) {
        override
        fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is MyFav
        }

        override
        fun hashCode(): Int {
            return -152718321
        }

        override
        fun toString(): String {
            return "TYPE_MY_FAV"
        }
    }
}
