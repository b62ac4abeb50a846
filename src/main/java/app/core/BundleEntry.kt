/*
 * Pairs a bundle name with its NamedTyped component.
 */
package app.core

class BundleEntry(
    val bundleName: String,
    val component: NamedTyped,
)
