/*
 * Declares one accessor for the content source an implementer holds.
 */
package app.core

interface TargetHolder {
  fun getSource(): ContentSources.ContentSource
}
