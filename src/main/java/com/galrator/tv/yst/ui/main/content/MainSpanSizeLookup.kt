/*
 * Gives the width of each main-list row, measured in spans out of 24. A size of 24 fills a whole
 * row, 8 fits three items, 6 fits four and 4 fits six.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.ui.main.content.other.MainOtherRvAdapter

class MainSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return try {
            // A missing or different adapter, an out-of-range position and any exception thrown
            // while checking all fall back to a full row of 24.
            val adapter = recyclerView.adapter as? MainOtherRvAdapter ?: return 24
            if (position >= 0 && position < adapter.contents.size) {
                // For example, view type 110 returns 4, which puts six items on a row. An unknown
                // type such as 99 takes a whole row.
                when (adapter.getItemViewType(position)) {
                    2,
                    3 -> 24/*一行显示1个*/

                    4,
                    5,
                    13,
                    110 -> 4/*一行显示6个*/

                    6,
                    7,
                    30 -> 6/*一行显示4个*/

                    49,
                    101,
                    113 -> 8/*一行显示3个*/

                    112,
                    50 ->6/*一行显示4个*/
                    34,
                    35,
                    36 -> 6/*一行显示4个*/

                    else -> 24/*一行显示1个*/
                }
            } else {
                24
            }
        } catch (e: Exception) {
            24
        }
    }
}
