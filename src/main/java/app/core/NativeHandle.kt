/*
 * Holds a native id and clears that id's node tree when the object is finalized.
 */
package app.core

class NativeHandle(nativeId: Long) {
    val nativeId: Long = nativeId

    protected fun finalize() {
        NodeTreeCleaner.clearNodeTree(nativeId)
    }
}
