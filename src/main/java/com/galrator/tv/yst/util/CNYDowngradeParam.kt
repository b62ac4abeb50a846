/*
 * Holds an action string and an int value, defaulting to empty and -1.
 */
package com.galrator.tv.yst.util

data class CNYDowngradeParam(val action: String = "", val value: Int = -1)
