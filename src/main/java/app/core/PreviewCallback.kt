/*
 * Declares an empty interface; implementers take on no members.
 */
package app.core

interface PreviewCallback
