package app.core

import android.os.Bundle

/**
 * A bundle wrapper, which can be immutable.
 */
open class BundleWrapper constructor(
        bundle: Bundle = Bundle.EMPTY,
        private var mutable: Boolean = true
) : BaseMutableBundle(bundle) {

    /**
     * Throws once read-only. It swaps the shared Bundle.EMPTY for a fresh Bundle so writes never
     * reach it.
     */
    override val rawBundle: Bundle
        get() {
            if (!mutable) {
                throw IllegalStateException("Immutable!!")
            }

            var b = bundle
            if (b === Bundle.EMPTY) {
                b = Bundle()
                bundle = b
            }

            return b
        }

    /**
     * Copying is deferred until the first rawBundle access.
     */
    override fun toMutable(): MutableRouteBundle = BundleSnapshotWrapper(bundle)

    /**
     * Locks this instance itself, not a copy, and later rawBundle access throws.
     */
    override fun toReadOnly(): MutableRouteBundle {
        mutable = false
        return this
    }

    /** Puts all of [bundle]'s entries into this one; read-only ones throw like any write. */
    override fun merge(bundle: Bundle) {
        rawBundle.putAll(bundle)
    }

    /** A copy of the entries as they are now. */
    override fun snapshotBundle(): Bundle = Bundle(bundle)

    override fun toString(): String {
        return "BundleWrapper(bundle=$bundle, mutable=$mutable)"
    }
}
