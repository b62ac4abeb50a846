/*
 * Declares five selection modes with no fields or behaviour.
 */
package app.core

enum class SelectionMode {
    NONE,

    ALL,

    HEAD,

    TAIL,

    REMOVE
}
