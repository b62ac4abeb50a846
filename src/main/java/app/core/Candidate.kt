/*
 * Holds an anchor paired with a float offset from it.
 */
package app.core

data class Candidate(val anchor: Anchor, val offset: Float)
