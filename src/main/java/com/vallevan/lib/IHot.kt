/*
 * Single-method contract for making an implementer refresh its content.
 */
package com.vallevan.lib

interface IHot {
    fun forceRefresh()
}
