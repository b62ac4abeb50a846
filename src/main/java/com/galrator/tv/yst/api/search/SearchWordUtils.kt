/*
 * Classifies integer search query type codes as default, algorithm, verb or noun, and hot search,
 * and checks whether a query is usable for searching.
 */
package com.galrator.tv.yst.api.search

import android.text.TextUtils

object SearchWordUtils {

    // 默认的联想，0
    private val SEARCH_QUERY_TYPE_DEFAULT = 0
    // 算法
    private val SEARCH_QUERY_TYPE_ALGO = 1
    // 动词或名词,2
    private val SEARCH_QUERY_TYPE_VERB = 2
    // 热搜,3
    private val SEARCH_QUERY_TYPE_HOT = 3


    //搜索有效：当为算法，名词，热搜，并且非空
    fun isSearchValid(integer: Int?, strings: String?): Boolean {
        val isAlgorithmType = isAlgorithmType(integer)
        val isVerbType = isVerbType(integer)
        val isHotType = isHotType(integer)
        // A null type or the default type 0 always fails. For example, type 3 with text "abc"
        // passes, but type 3 with null or empty text fails.
        return (isAlgorithmType || isVerbType || isHotType) && !TextUtils.isEmpty(strings)
    }

    fun getDefaultType(): Int {
        return SEARCH_QUERY_TYPE_DEFAULT
    }

    fun isAlgorithmType(type: Int?): Boolean {
        // Each type check returns false for null instead of throwing, so callers can pass codes
        // that may be absent.
        return type != null && (type == SEARCH_QUERY_TYPE_ALGO)
    }

    fun isDefaultType(type: Int?): Boolean {
        return type != null && (type == SEARCH_QUERY_TYPE_DEFAULT)
    }

    fun isHotType(type: Int?): Boolean {
        return type != null && (type == SEARCH_QUERY_TYPE_HOT)
    }

    fun isVerbType(type: Int?): Boolean {
        return type != null && (type == SEARCH_QUERY_TYPE_VERB)
    }
}
