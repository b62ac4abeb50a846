/*
 * Unit-typed data source keyed by an id, logging under its own tag.
 */
package app.core

class FrescoPreloadImageSource(identityId: String) : AbstractDataSource<Unit>(identityId) {
    override fun getLogTag(): String {
        return "FrescoPreloadImageSource"
    }
}
