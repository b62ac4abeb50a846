package app.core

import android.os.Bundle

/**
 * The router's bundle of extras or props over an Android Bundle: writable, and read-only once a
 * request is built ([toReadOnly]).
 */
class BundleWrapper(bundle: Bundle = Bundle()) : BaseMutableBundle(bundle) {

    override val rawBundle: Bundle
        get() = bundle

    override fun toReadOnly(): MutableRouteBundle = ReadOnlyBundle(bundle)

    override fun toMutable(): MutableRouteBundle = BundleWrapper(Bundle(bundle))

    override fun merge(bundle: Bundle) {
        this.bundle.putAll(bundle)
    }

    override fun snapshotBundle(): Bundle = Bundle(bundle)

    override fun toString(): String = "BundleWrapper($bundle)"

    /** Reads as the bundle it was made from; any write throws. */
    private class ReadOnlyBundle(bundle: Bundle) : BaseMutableBundle(bundle) {
        override val rawBundle: Bundle
            get() = throw UnsupportedOperationException("Read-only bundle")

        override fun toReadOnly(): MutableRouteBundle = this

        override fun toMutable(): MutableRouteBundle = BundleWrapper(Bundle(bundle))

        override fun merge(bundle: Bundle) {
            throw UnsupportedOperationException("Read-only bundle")
        }

        override fun snapshotBundle(): Bundle = Bundle(bundle)

        override fun toString(): String = "ReadOnlyBundle($bundle)"
    }
}
