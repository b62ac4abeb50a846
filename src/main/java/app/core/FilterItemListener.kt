package app.core

import android.view.View

/**
 * Told which option of the history/favourite filter pop-up was clicked.
 */
interface FilterItemListener {
    fun onFavNewFilterItemClick(item: TabFilterItem, position: Int)

    fun onFavNewFilterItemChildClick(view: View?, item: TabFilterItem, position: Int)
}
