/*
 * Closed set of three singleton actions, exhaustively matchable in a when.
 */
package app.core

sealed class AuditionAction : NonInstantiable() {
    object PrimaryAction : AuditionAction()

    object SecondaryAction : AuditionAction()

    object TertiaryAction : AuditionAction()
}
