package app.core

/**
 * Where the popular page gets its hot list, weekly series and weekly lists from.
 */
class PopularRepository(private val source: PopularDataSource) : PopularDataSource by source
