/*
 * Generic interface with type parameters U and R and no members.
 */
package app.core

interface PairContract<U, R>
