/*
 * Holds a page index that starts at zero and can be written only within this file.
 */
package app.core

internal var pageIndex: Int = 0
    private set
