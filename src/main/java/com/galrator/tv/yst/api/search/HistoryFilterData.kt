/*
 * Holds a nullable list of strings, null by default.
 */
package com.galrator.tv.yst.api.search

import androidx.annotation.Keep

@Keep
data class HistoryFilterData(var list: List<String>? = null)
