/*
 * Concrete KeyDescription passing key and description straight to the superclass, adding no
 * members.
 */
package app.core

class KeyDescriptionEntry(key: String, description: String) : KeyDescription(key, description)
