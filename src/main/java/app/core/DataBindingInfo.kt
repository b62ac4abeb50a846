/*
 * Holds a bundle name paired with a package name, compared by value.
 */
package app.core

data class DataBindingInfo(val bundleName: String, val packageName: String)
