/*
 * Declares read access to a heap graph: its GC roots, shared context, sequences of instances,
 * classes and arrays, and lookup by object id or class name.
 */
package app.core

import kshark.d

interface HeapGraph {

  val context: LazyValueMap
  val gcRoots: List<GcRootSource>

  val classCount: Int
  val instances: Sequence<d.d_2>
  val classes: Sequence<d.c>
  val arrays: Sequence<d.e>

  fun findObjectOrNull(objectId: Long): d?

  @Throws(IllegalArgumentException::class)
  fun findObject(objectId: Long): d

  fun containsObject(objectId: Long): Boolean

  fun findClassByName(className: String): d.b?

}
