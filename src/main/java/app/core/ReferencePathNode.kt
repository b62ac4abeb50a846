/*
 * Models one step of a reference path through a heap as a sealed tree of node types. A path starts
 * at a RootNode, which holds its GcRootSource, and continues through ChildNodes that each point to
 * their parent and record how they were reached. Walking getParent from any child therefore ends
 * at a root. Both roots and children come in a matched and an unmatched form, and the matched form
 * also carries the LibraryLeakRule that applied, exposed through Matchable.
 */
package app.core

sealed class ReferencePathNode {
    abstract  fun getObjectId(): Long

    /**
     * Implemented only by the two matched node classes, so checking for Matchable tells whether a
     * node has a rule attached.
     */
    interface Matchable {
        fun getMatcher(): LibraryLeakRule
    }

    sealed class RootNode : ReferencePathNode() {
        abstract fun getGcRoot(): GcRootSource

        class RootUnmatched(
            private val objectId: Long,
            private val gcRoot: GcRootSource
        ) : RootNode() {
            override fun getObjectId(): Long {
                return objectId
            }

            override fun getGcRoot(): GcRootSource {
                return gcRoot
            }
        }

        class RootMatched(
            private val objectId: Long,
            private val gcRoot: GcRootSource,
            private val matcher: LibraryLeakRule
        ) : RootNode(), Matchable {
            override fun getMatcher(): LibraryLeakRule {
                return matcher
            }

            override fun getObjectId(): Long {
                return objectId
            }

            override fun getGcRoot(): GcRootSource {
                return gcRoot
            }
        }
    }

    sealed class ChildNode : ReferencePathNode() {
        abstract fun getParent(): ReferencePathNode
        /**
         * Together with getRefFromParentName, gives the kind of access and the name through which
         * the parent refers to this node.
         */
        abstract fun getRefFromParentType(): HeapReferenceTypes.AccessKind
        abstract fun getRefFromParentName(): String
        abstract fun getDeclaredClassName(): String

        /**
         * Child reached without a matching rule. Its fields are fixed at construction and only
         * read through the getters.
         */
        class ChildNodeUnmatched(
            private val objectId: Long,
            private val parent: ReferencePathNode,
            private val refFromParentType: HeapReferenceTypes.AccessKind,
            private val refFromParentName: String,
            private val declaredClassName: String,
        ) : ChildNode() {

            override fun getObjectId(): Long {
                return objectId;
            }

            override fun getParent(): ReferencePathNode {
                return parent
            }

            override fun getRefFromParentType(): HeapReferenceTypes.AccessKind {
                return refFromParentType
            }

            override fun getRefFromParentName(): String {
                return refFromParentName
            }

            override fun getDeclaredClassName(): String {
                return declaredClassName
            }
        }

        /**
         * Holds the same data as ChildNodeUnmatched plus the rule that matched. Its constructor
         * takes the rule before declaredClassName, so positional arguments must follow that order.
         */
        class ChildNodeMatched(
            private val objectId: Long,
            private val parent: ReferencePathNode,
            private val refFromParentType: HeapReferenceTypes.AccessKind,
            private val refFromParentName: String,
            private val matcher: LibraryLeakRule,
            private val declaredClassName: String
        ) : ChildNode(), Matchable {
            override fun getObjectId(): Long {
                return objectId;
            }

            override fun getMatcher(): LibraryLeakRule {
                return matcher
            }

            override fun getParent(): ReferencePathNode {
                return parent
            }

            override fun getRefFromParentType(): HeapReferenceTypes.AccessKind {
                return refFromParentType
            }

            override fun getRefFromParentName(): String {
                return refFromParentName
            }

            override fun getDeclaredClassName(): String {
                return declaredClassName
            }
        }
    }
}
