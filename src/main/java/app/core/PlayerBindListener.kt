package app.core

/** The listener a top-group widget gets when it is attached to a player: PlayerContainerListener. */
typealias PlayerBindListener = PlayerContainerListener
