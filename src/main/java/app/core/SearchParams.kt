/*
 * Read-only contract describing a single search request and its paging.
 */
package app.core

interface SearchParams{

    fun getKeyword():String?

    fun getSearchType():String

    fun getSource():String?

    fun getPage():Int

    fun getExtra():String?
}
