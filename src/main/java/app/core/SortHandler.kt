package app.core

/**
 * Re-sorts a list when one of its order options (OrderInfo.type) is picked.
 */
interface SortHandler {

    fun select(type: Int)
}
