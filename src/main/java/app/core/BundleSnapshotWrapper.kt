/*
 * A copy-on-write wrapper that BundleWrapper.toMutable returns: the first write access replaces
 * the shared snapshot with a copy, so later writes never reach the original bundle.
 */
package app.core

import android.os.Bundle

class BundleSnapshotWrapper constructor(private val snapshot: Bundle): BundleWrapper(snapshot, mutable = true) {
    override val rawBundle: Bundle
        get() {
            var b = super.rawBundle
            if (b === snapshot) {
                b = Bundle(b)
                bundle = b
            }

            return b
        }
}
