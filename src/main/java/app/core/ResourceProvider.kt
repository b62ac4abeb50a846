/*
 * Declares a single accessor that returns a UriResult.UriResultListener for callers.
 */
package app.core

interface ResourceProvider {
    fun uriResultListener(): UriResult.UriResultListener
}
