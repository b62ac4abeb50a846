/*
 * Contract for tab data: a title string plus one extra string value.
 */
package com.galrator.tv.yst.widget.cardlist

interface ITabData {
    val title: String
    val extraStr: String
}
