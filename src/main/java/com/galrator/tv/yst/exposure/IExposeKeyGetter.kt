/*
 * Maps an integer position to a string key through one function, so a lambda can implement it.
 */
package com.galrator.tv.yst.exposure

fun interface IExposeKeyGetter {
    fun getKey(position: Int): String
}
