package app.core

/**
 * Where the user is in the audition (trial) pop-up's click flow: no confirm yet, after the first
 * confirm, or a confirm that opens the pop-up's schema.
 */
enum class ClickPhase {
    BeforeFirstClick,
    AfterFirstClick,
    SchemaClick
}
