/*
 * Passes a BundleMeta to the BundleInfoBase constructor and adds no members of its own.
 */
package app.core

class MetaBinding : BundleInfoBase, DeviceBridge {
    constructor(meta: BundleMeta) : super(meta)
}
