package app.core

/**
 * Typed accessors over a [ValueHolder] read from a [HeapGraph].
 */
class HeapValueAccessor(
  private val graph: HeapGraph,
  private val holder: ValueHolder?
) {

  /**
   * Returns the value if this is a boolean field, returns null otherwise.
   */
  val booleanValue: Boolean?
    get() = when (holder) {
      is ValueHolder.BooleanHolder -> holder.value
      else -> null
    }

  /**
   * Returns the value if this is an int field, returns null otherwise.
   */
  val intValue: Int?
    get() = when (holder) {
      is ValueHolder.IntHolder -> holder.value
      else -> null
    }

  /**
   * Returns the value if this is a long field, returns null otherwise.
   */
  val longValue: Long?
    get() = when (holder) {
      is ValueHolder.LongHolder -> holder.value
      else -> null
    }

  /**
   * Returns the object id if this is a non null reference, returns null otherwise.
   */
  val objectIdIfReference: Long?
    get() = when (holder) {
      is ValueHolder.ReferenceHolder -> holder.value.takeIf { !holder.isZero }
      else -> null
    }

  /**
   * Returns the referenced object if this is a non null reference, returns null otherwise.
   */
  val heapObject: kshark.d?
    get() = when (holder) {
      is ValueHolder.ReferenceHolder -> if (!holder.isZero) {
        // A zero reference id is never looked up. This lookup uses findObject, not
        // findObjectOrNull as className does, so an id missing from the graph is handled
        // differently here.
        graph.findObject(holder.value)
      } else null
      else -> null
    }

  /**
   * Returns the object id if this is a reference, returns null otherwise.
   */
  val objectId: Long?
    get() = when (holder) {
      is ValueHolder.ReferenceHolder -> holder.value
      else -> null
    }

  /**
   * Returns true if this is a reference field pointing to a non null object.
   */
  val isNonNullReference: Boolean
    get() = holder is ValueHolder.ReferenceHolder && !holder.isZero

  /**
   * Looks up the referenced object through [HeapGraph.findObjectOrNull] if this is a non null
   * reference; returns null otherwise or when nothing is found.
   */
  val className: String?
    get() = when (holder) {
      is ValueHolder.ReferenceHolder -> if (!holder.isZero) {
          // A zero id or an id the graph cannot find gives null rather than a value.
          graph.findObjectOrNull(holder.value)?.a()?.m()
      } else null
      else -> null
    }
}
