/*
 * Top-level counter that starts at zero and can be written only within this file.
 */
package app.core

var counter: Int = 0
    private set
